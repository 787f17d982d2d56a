/*
 * Handles one product's button: opens the size popup and attaches a SizeSelectionHandler that
 * receives this action, with its product, and the popup's controller.
 */
package com.telvozo.controllers;

import com.telvozo.pos.ticket.ProductInfo;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

// A product button: the size popup
class ProductAction implements EventHandler<ActionEvent> {
    final Controller mainController;
    /**
     * The product this button was built for in Controller.init.
     */
    final ProductInfo product;

    ProductAction(Controller mainController, ProductInfo product) {
        this.mainController = mainController;
        this.product = product;
    }

    @Override
    public void handle(ActionEvent event) {
        mainController.<sizeProductController>popup("/fxml/size.fxml", c -> new SizeSelectionHandler(this, c));
    }
}
