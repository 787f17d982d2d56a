/*
 * A tax's name and rate. toString returns the name, so the free line popup's combo box lists tax
 * names.
 */
package com.telvozo.pos.ticket;

public class TaxInfo {
    private final String name;
    private final double rate;

    public TaxInfo(String name, double rate) {
        this.name = name;
        this.rate = rate;
    }

    public double getRate() {
        return rate;
    }

    @Override
    public String toString() {
        return name;
    }
}
