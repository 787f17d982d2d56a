CREATE TABLE IF NOT EXISTS users(pin VARCHAR PRIMARY KEY, name VARCHAR);
CREATE TABLE IF NOT EXISTS caisse(ouverte BOOLEAN);
CREATE TABLE IF NOT EXISTS taxes(id INT PRIMARY KEY, name VARCHAR, rate DOUBLE);
-- prices as in ProductInfo
CREATE TABLE IF NOT EXISTS products(id INT PRIMARY KEY, name VARCHAR, tax_id INT, different_price BOOLEAN,
    price_junior DOUBLE, price_senior DOUBLE, price_mega DOUBLE, price_sp_junior DOUBLE, price_sp_senior DOUBLE, price_sp_mega DOUBLE, price_emp_junior DOUBLE, price_emp_senior DOUBLE, price_emp_mega DOUBLE, price_lv_junior DOUBLE, price_lv_senior DOUBLE, price_lv_mega DOUBLE, price_bar_junior DOUBLE, price_bar_senior DOUBLE, price_bar_mega DOUBLE, price_terasse_junior DOUBLE, price_terasse_senior DOUBLE, price_terasse_mega DOUBLE, price_happy_junior DOUBLE, price_happy_senior DOUBLE, price_happy_mega DOUBLE);
CREATE TABLE IF NOT EXISTS cloture(type VARCHAR, period VARCHAR, total DOUBLE);
CREATE TABLE IF NOT EXISTS tickets(id INT AUTO_INCREMENT PRIMARY KEY, date_ticket TIMESTAMP, table_name VARCHAR, bip INT,
    type_bip VARCHAR, type_order VARCHAR, total DOUBLE);
CREATE TABLE IF NOT EXISTS ticket_lines(ticket INT, name VARCHAR, quantity DOUBLE, price DOUBLE, tax_rate DOUBLE);
CREATE TABLE IF NOT EXISTS payments(ticket INT, mode VARCHAR, amount DOUBLE);
MERGE INTO users VALUES('1234', 'Gérant'), ('0000', 'Caissier');
INSERT INTO caisse SELECT FALSE WHERE NOT EXISTS(SELECT 1 FROM caisse);
MERGE INTO taxes VALUES(1, 'TVA 10%', 0.1), (2, 'TVA 20%', 0.2);
MERGE INTO products VALUES(1, 'Pizza', 1, TRUE, 0, 0, 0, 8, 10, 12, 7, 9, 11, 9, 11, 13, 8.5, 10.5, 12.5, 9.5, 11.5, 13.5, 6, 8, 10),
    (2, 'Salade', 1, FALSE, 5, 7, 9, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0), (3, 'Soda', 2, FALSE, 2, 3, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
