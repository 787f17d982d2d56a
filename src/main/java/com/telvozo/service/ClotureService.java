/*
 * Writes the day closure for yesterday, using the sales logic's daily total.
 */
package com.telvozo.service;

import com.telvozo.basic.BasicException;
import com.telvozo.pos.forms.DataLogicSales;
import com.telvozo.pos.forms.JRootApp;

import java.util.Calendar;
import java.util.Date;

public class ClotureService {
    private final DataLogicSales dlSales;

    public ClotureService(DataLogicSales dlSales, JRootApp app) {
        this.dlSales = dlSales;
    }

    // Records yesterday's day closure with yesterday's sales total
    public void closeCaisseAutomatique() throws BasicException {
        // The default calendar is used, and Calendar moves back across month and year boundaries
        // correctly.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        Date yesterday = cal.getTime();
        dlSales.cloture("j", yesterday, dlSales.getTotal(yesterday));
    }
}
