/*
 * Size popup: every size button calls choose, which records the button's text with a true flag and
 * closes the window.
 */
package com.telvozo.controllers;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;

// Size popup; result: 0 size (the button's text), 1 confirmed
public class sizeProductController {
    private Object[] result = {"", false};

    public Object[] getResult() {
        return result;
    }

    @FXML
    private void choose(ActionEvent actionEvent) {
        Button btn = (Button) actionEvent.getSource();
        // For example, the "mega" button gives {"mega", true}.
        result = new Object[]{btn.getText(), true};
        btn.getScene().getWindow().hide();
    }
}
