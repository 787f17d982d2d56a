/*
 * Holds the user name found by login; the name is fixed once created.
 */
package com.telvozo.pos.forms;

public class AppUser {
    private final String name;

    public AppUser(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
