/*
 * Role screen: a role button opens the login keypad, passing the role taken from the button's user
 * data and the role screen's scene.
 */
package com.telvozo.controllers;

import com.telvozo.pos.forms.JRootApp;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;

// Role screen: each button's user data is its role, 1 manager, 2 cashier
public class RootAppController {
    private JRootApp app;

    public void init(JRootApp app) {
        this.app = app;
    }

    @FXML
    private void role(ActionEvent actionEvent) {
        Button btn = (Button) actionEvent.getSource();
        // The user data must be a numeric string, or parseInt throws. The role scene is passed so
        // the login screen can return to it.
        app.<LoginController>show("/fxml/login.fxml").init(app, Integer.parseInt((String) btn.getUserData()), btn.getScene());
    }
}
