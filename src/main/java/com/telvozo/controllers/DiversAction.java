/*
 * Handles the Divers button: opens the free line popup, fills it with the sales screen's taxes
 * before it shows, and attaches a LineAddHandler for when it closes.
 */
package com.telvozo.controllers;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

// "Divers" button: the free line popup
class DiversAction implements EventHandler<ActionEvent> {
    final Controller mainController;

    DiversAction(Controller mainController) {
        this.mainController = mainController;
    }

    @Override
    public void handle(ActionEvent event) {
        mainController.<diversController>popup("/fxml/divers.fxml", c -> {
            c.init(mainController.taxes);
            return new LineAddHandler(this, c);
        });
    }
}
