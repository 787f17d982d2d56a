/*
 * Payment popup: init shows the total, offers two modes and prefills the amount with the total.
 * Valider stores one payment for the chosen mode and amount, then hides the window.
 */
package com.telvozo.controllers;

import com.telvozo.pos.payment.PaymentInfo;

import java.util.ArrayList;
import java.util.List;

import javafx.fxml.FXML;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;

// Payment popup; result: 0 the payments, 1 confirmed
public class popUpPaymentController {
    @FXML
    Label total;
    @FXML
    ComboBox<String> mode;
    @FXML
    TextField amount;
    /**
     * Starts with no payments and a false flag, so a cancelled popup reads as not confirmed.
     */
    private Object[] result = {new ArrayList<PaymentInfo>(), false};

    void init(double ticketTotal) {
        total.setText(String.format("Total : %.2f €", ticketTotal));
        mode.getItems().setAll("espèces", "carte");
        mode.getSelectionModel().selectFirst();
        // For a total of 6.5, String.valueOf prefills "6.5", so confirming without edits pays
        // exactly the total.
        amount.setText(String.valueOf(ticketTotal));
    }

    public Object[] getResult() {
        return result;
    }

    @FXML
    private void valider() {
        // Only one payment is made per confirmation, and the list from List.of cannot be changed.
        // A non-numeric amount throws, and the popup stays open.
        result = new Object[]{List.of(new PaymentInfo(mode.getValue(), Double.parseDouble(amount.getText()))), true};
        total.getScene().getWindow().hide();
    }
}
