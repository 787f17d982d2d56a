/*
 * Handles "Encaisser sans bip": opens the payment popup at the ticket total, ignores the bip
 * field, and attaches a result handler with bip 0 and the type "sans".
 */
package com.telvozo.controllers;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

// "Encaisser sans bip" button: the payment popup, without bip
class SansBipAction implements EventHandler<ActionEvent> {
    final Controller mainController;

    SansBipAction(Controller mainController) {
        this.mainController = mainController;
    }

    @Override
    public void handle(ActionEvent event) {
        mainController.<popUpPaymentController>popup("/fxml/payment.fxml", c -> {
            c.init(mainController.ticket.getTotal());
            return new SansBipPaymentResultHandler(this, c, 0, "sans");
        });
    }
}
