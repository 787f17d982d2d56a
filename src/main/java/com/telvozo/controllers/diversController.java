/*
 * Free line popup: init fills the tax choices, and Valider replaces the result with the parsed
 * fields and a true flag, then hides the window, which runs the handler attached by popup.
 */
package com.telvozo.controllers;

import com.telvozo.pos.ticket.TaxInfo;

import java.util.List;

import javafx.fxml.FXML;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;

// Free line popup; result: 0 tax, 1 unit price, 2 name, 3 quantity, 4 confirmed
public class diversController {
    @FXML
    TextField name;
    @FXML
    TextField price;
    @FXML
    TextField quantity;
    @FXML
    ComboBox<TaxInfo> tax;
    /**
     * Holds a false flag until Valider, so a popup closed any other way reads as not confirmed.
     */
    private Object[] result = {null, 0.0, "", 0.0, false};

    void init(List<TaxInfo> taxes) {
        tax.getItems().setAll(taxes);
        tax.getSelectionModel().selectFirst();
    }

    public Object[] getResult() {
        return result;
    }

    @FXML
    private void valider() {
        // Empty or non-numeric price or quantity throws NumberFormatException; the window then
        // stays open and the old result is kept.
        result = new Object[]{tax.getValue(), Double.parseDouble(price.getText()), name.getText(), Double.parseDouble(quantity.getText()), true};
        name.getScene().getWindow().hide();
    }
}
