/*
 * One payment, a mode text and an amount, as saved into the payments table.
 */
package com.telvozo.pos.payment;

public class PaymentInfo {
    private final String mode;
    private final double amount;

    public PaymentInfo(String mode, double amount) {
        this.mode = mode;
        this.amount = amount;
    }

    public String getMode() {
        return mode;
    }

    public double getAmount() {
        return amount;
    }
}
