/*
 * Reads the catalogue and the closures over one shared JDBC connection. Each query goes through
 * execute, which binds the values in order, and through sql, which turns SQLException into
 * BasicException. period maps a closure type and a date to the text stored in the cloture table,
 * and DataLogicSales uses it too, so both sides write and read the same keys. getProducts depends
 * on the exact column layout of products, and getTaxes returns taxes in id order.
 */
package com.telvozo.pos.forms;

import com.telvozo.basic.BasicException;
import com.telvozo.pos.ticket.ProductInfo;
import com.telvozo.pos.ticket.TaxInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DataLogicItems {
    private final Connection con;

    public DataLogicItems(Connection con) {
        this.con = con;
    }

    interface Sql<T> {
        T run() throws SQLException;
    }

    /**
     * Only SQLException is wrapped; runtime exceptions from the work pass through unchanged.
     */
    static <T> T sql(Sql<T> work) throws BasicException {
        try {
            return work.run();
        } catch (SQLException e) {
            throw new BasicException(e);
        }
    }

    // Runs one statement with its values; the result set of a query, else null
    static ResultSet execute(Connection con, String sql, Object... values) throws SQLException {
        PreparedStatement ps = con.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            // Parameters are numbered from 1, so values[0] fills the first "?".
            ps.setObject(i + 1, values[i]);
        }
        // PreparedStatement.execute returns true only when the first result is a result set, so
        // INSERT and UPDATE give null and only a query can be read.
        return ps.execute() ? ps.getResultSet() : null;
    }

    // A closure's period: the day for "j", the month for "m", the year for "a"
    static String period(String type, Date date) {
        // "j" gives yyyy-MM-dd and "m" gives yyyy-MM. Any other type falls through to yyyy, so "a"
        // and unknown types alike are closed by year.
        return new SimpleDateFormat(type.equals("j") ? "yyyy-MM-dd" : type.equals("m") ? "yyyy-MM" : "yyyy").format(date);
    }

    public boolean isClotured(String type, Date date) throws BasicException {
        // True when at least one closure row has this type and the period of the date.
        return sql(() -> execute(con, "SELECT 1 FROM cloture WHERE type=? AND period=?", type, period(type, date)).next());
    }

    public List<TaxInfo> getTaxes() throws BasicException {
        return sql(() -> {
            // Ordered by id, so the first tax selected in the free line popup is the one with the
            // lowest id.
            ResultSet rs = execute(con, "SELECT name, rate FROM taxes ORDER BY id");
            List<TaxInfo> taxes = new ArrayList<>();
            while (rs.next()) {
                taxes.add(new TaxInfo(rs.getString(1), rs.getDouble(2)));
            }
            return taxes;
        });
    }

    public List<ProductInfo> getProducts() throws BasicException {
        return sql(() -> {
            ResultSet rs = execute(con, "SELECT p.*, t.name, t.rate FROM products p JOIN taxes t ON t.id=p.tax_id ORDER BY p.id");
            List<ProductInfo> products = new ArrayList<>();
            while (rs.next()) {
                // The 21 prices come from columns 5 to 25 of p.* (i = 0 reads column 5, i = 20
                // reads column 25). The tax name and rate are read at 26 and 27, so products must
                // have exactly 25 columns, with the name in column 2 and the flag in column 4.
                double[] prices = new double[21];
                for (int i = 0; i < prices.length; i++) {
                    prices[i] = rs.getDouble(i + 5);
                }
                products.add(new ProductInfo(rs.getString(2), new TaxInfo(rs.getString(26), rs.getDouble(27)), rs.getBoolean(4), prices));
            }
            return products;
        });
    }
}
