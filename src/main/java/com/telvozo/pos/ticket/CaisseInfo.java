/*
 * The register's open state as read from the caisse table.
 */
package com.telvozo.pos.ticket;

public class CaisseInfo {
    private final boolean ouverte;

    public CaisseInfo(boolean ouverte) {
        this.ouverte = ouverte;
    }

    public boolean isOuverte() {
        return ouverte;
    }
}
