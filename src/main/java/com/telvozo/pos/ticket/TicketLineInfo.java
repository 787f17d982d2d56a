/*
 * One basket line: name, quantity, unit price and tax rate, as shown in the basket and saved with
 * the ticket.
 */
package com.telvozo.pos.ticket;

import java.util.List;

public class TicketLineInfo {
    private final String name;
    private final double quantity;
    private final double price;
    private final double taxRate;

    public TicketLineInfo(String name, double quantity, double price, TaxInfo tax, double taxRate, boolean divers, List ingredients, List supplements, List products) {
        this.name = name;
        this.quantity = quantity;
        this.price = price;
        this.taxRate = taxRate;
    }

    public String getName() {
        return name;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getPrice() {
        return price;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public double getValue() {
        // For price 2.5 and quantity 2 this gives 5.0, the amount the basket shows and TicketInfo
        // sums.
        return price * quantity;
    }
}
