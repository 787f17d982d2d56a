/*
 * Options popup: shows "name size : price", and Valider sets a single true flag and hides the
 * window.
 */
package com.telvozo.controllers;

import javafx.fxml.FXML;
import javafx.scene.control.Label;

// Options popup: the product, its size and price; result: 0 confirmed
public class optionsController {
    @FXML
    Label product;
    /**
     * Stays {false} unless Valider runs.
     */
    private Object[] result = {false};

    void init(String name, String size, double price) {
        product.setText(String.format("%s %s : %.2f €", name, size, price));
    }

    public Object[] getResult() {
        return result;
    }

    @FXML
    private void valider() {
        result = new Object[]{true};
        product.getScene().getWindow().hide();
    }
}
