/*
 * Shown for a closed register: keeps the role, app and user from init, and its button marks the
 * register open in the database, then shows the sales screen.
 */
package com.telvozo.controllers;

import com.telvozo.basic.BasicException;
import com.telvozo.pos.forms.AppUser;
import com.telvozo.pos.forms.JRootApp;

import javafx.fxml.FXML;
import javafx.scene.Scene;

// Closed-register screen: opens the register and goes on to the sales screen
public class caisseFermeController {
    private int role;
    private JRootApp app;
    private AppUser user;

    public void init(int role, JRootApp app, AppUser user, Scene scene) {
        this.role = role;
        this.app = app;
        this.user = user;
    }

    @FXML
    private void ouvrirCaisse() throws BasicException {
        // If the update fails, BasicException propagates and the sales screen is not shown.
        app.getM_dlSales().openCaisse();
        app.openAppView(user, role, true);
    }
}
