/*
 * Handles Encaisser: reads the bip number, opens the payment popup set to the ticket total, and
 * attaches a BipPaymentResultHandler with that bip and the type "bipp".
 */
package com.telvozo.controllers;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

// "Encaisser" button: the payment popup, for the bip number typed
class EncaisserAction implements EventHandler<ActionEvent> {
    final Controller mainController;

    EncaisserAction(Controller mainController) {
        this.mainController = mainController;
    }

    @Override
    public void handle(ActionEvent event) {
        String bip = mainController.bipField.getText();
        // An empty field gives bip 0. Text that is not a number throws NumberFormatException
        // before any popup opens.
        int bipp = bip.isEmpty() ? 0 : Integer.parseInt(bip);
        mainController.<popUpPaymentController>popup("/fxml/payment.fxml", c -> {
            c.init(mainController.ticket.getTotal());
            return new BipPaymentResultHandler(this, c, bipp, "bipp");
        });
    }
}
