/*
 * Reacts to the free-line popup's window event. When the entry was confirmed, it builds a ticket
 * line from the entered name, price, quantity and tax, adds it to the main controller's ticket and
 * refreshes the basket view.
 */
package com.telvozo.controllers;

import com.telvozo.pos.ticket.TaxInfo;
import com.telvozo.pos.ticket.TicketLineInfo;

import java.util.ArrayList;

import javafx.event.EventHandler;
import javafx.stage.WindowEvent;

// Adds a free ("divers") line to the ticket when the popup is closed with a confirmed entry
class LineAddHandler implements EventHandler<WindowEvent> {
    final diversController popUpController;
    final DiversAction parent;

    LineAddHandler(
            DiversAction parent,
            diversController controller
    ) {
        this.parent = parent;
        this.popUpController = controller;
    }

    @Override
    public void handle(WindowEvent event) {
        Object[] result = popUpController.getResult();
        // Result layout: 0 is the tax, 1 the unit price, 2 the name, 3 the quantity and 4 the
        // confirmation flag.
        TaxInfo taxe = (TaxInfo) result[0];
        double priceProduct = (double) result[1];
        double quantity = (double) result[3];
        String nameProdut = (String) result[2];

        if ((boolean) result[4]) {
            // Fresh empty lists replace the controller's ingredient, supplement and product
            // selections. The new line receives these same list objects, so it starts with no
            // extras.
            parent.mainController.listChoiceSupplement = new ArrayList<>();
            parent.mainController.listChoiceIngredient = new ArrayList<>();
            parent.mainController.listProducts = new ArrayList<>();
            TicketLineInfo line = new TicketLineInfo(nameProdut, quantity, priceProduct, taxe, taxe.getRate(), true, parent.mainController.listChoiceIngredient, parent.mainController.listChoiceSupplement, parent.mainController.listProducts);
            parent.mainController.ticket.addLine(line);
            parent.mainController.loadPanier();
        }
    }
}
