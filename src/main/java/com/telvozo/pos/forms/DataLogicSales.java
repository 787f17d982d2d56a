/*
 * Writes and sums sales on the shared connection through the query helpers of DataLogicItems.
 * saveTicket stores a ticket and gets its generated id back, then stores each line and each
 * payment under that id. getTotal and cloture use the same period text as
 * DataLogicItems.isClotured, so a closure written here is found by that check.
 */
package com.telvozo.pos.forms;

import static com.telvozo.pos.forms.DataLogicItems.execute;
import static com.telvozo.pos.forms.DataLogicItems.sql;

import com.telvozo.basic.BasicException;
import com.telvozo.pos.payment.PaymentInfo;
import com.telvozo.pos.ticket.TicketInfo;
import com.telvozo.pos.ticket.TicketLineInfo;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Date;
import java.util.List;

public class DataLogicSales {
    private final Connection con;

    public DataLogicSales(Connection con) {
        this.con = con;
    }

    public double getTotal(Date day) throws BasicException {
        return sql(() -> {
            // The day is given as yyyy-MM-dd text to match the timestamp cast to a date. COALESCE
            // makes a day with no tickets give 0 rather than null.
            ResultSet rs = execute(con, "SELECT COALESCE(SUM(total), 0) FROM tickets WHERE CAST(date_ticket AS DATE)=?", DataLogicItems.period("j", day));
            rs.next();
            return rs.getDouble(1);
        });
    }

    public void cloture(String type, Date date, double total) throws BasicException {
        // Each call inserts a new row, with the period derived from the type, for example "j"
        // gives the day.
        sql(() -> execute(con, "INSERT INTO cloture VALUES(?, ?, ?)", type, DataLogicItems.period(type, date), total));
    }

    public void openCaisse() throws BasicException {
        // No WHERE clause, so every row of caisse is marked open.
        sql(() -> execute(con, "UPDATE caisse SET ouverte=TRUE"));
    }

    public void saveTicket(TicketInfo ticket, String table, int bipp, String typeBipp, String typeOrder, List<PaymentInfo> payments) throws BasicException {
        sql(() -> {
            // FINAL TABLE (H2 syntax) returns the generated id from the insert itself, so no
            // second query is needed to find the new ticket.
            ResultSet rs = execute(con, "SELECT id FROM FINAL TABLE(INSERT INTO tickets(date_ticket, table_name, bip, type_bip, type_order, total) VALUES(CURRENT_TIMESTAMP, ?, ?, ?, ?, ?))",
                    table, bipp, typeBipp, typeOrder, ticket.getTotal());
            rs.next();
            int id = rs.getInt(1);
            // Lines and then payments are inserted under the new id. If one insert fails,
            // BasicException is thrown, and the rows already written stay.
            for (TicketLineInfo line : ticket.getLines()) {
                execute(con, "INSERT INTO ticket_lines VALUES(?, ?, ?, ?, ?)", id, line.getName(), line.getQuantity(), line.getPrice(), line.getTaxRate());
            }
            for (PaymentInfo payment : payments) {
                execute(con, "INSERT INTO payments VALUES(?, ?, ?)", id, payment.getMode(), payment.getAmount());
            }
            // Returned only because Sql must produce a value; saveTicket itself returns nothing.
            return id;
        });
    }
}
