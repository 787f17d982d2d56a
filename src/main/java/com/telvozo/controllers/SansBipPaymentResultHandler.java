/*
 * Handles the window event of the payment popup opened from SansBipAction. When the result is
 * confirmed, it passes the collected payments, together with the stored bip number and type, to
 * the main controller's encaisserOrder for the current table.
 */
package com.telvozo.controllers;

import com.telvozo.pos.forms.AppLocal;
import com.telvozo.pos.payment.PaymentInfo;

import java.util.List;

import javafx.event.EventHandler;
import javafx.stage.WindowEvent;

// Settles the order once the payment popup is closed with a confirmed payment
class SansBipPaymentResultHandler implements EventHandler<WindowEvent> {
    final popUpPaymentController popUpController;
    final int bipp;
    final  String typeBipp ;
    final SansBipAction parent;

    SansBipPaymentResultHandler(
            SansBipAction parent,
            popUpPaymentController controller,
            int bipp,
            String typeBipp
    ) {
        this.parent = parent;
        this.popUpController = controller;
        this.bipp = bipp;
        this.typeBipp = typeBipp;

    }

    @Override
    public void handle(WindowEvent event) {
        Object[] result = popUpController.getResult();

        // Slot 1 is the confirmation flag and slot 0 the payment list, which is cast unchecked to
        // List<PaymentInfo>.
        if ((Boolean) result[1]) {
            List<PaymentInfo> m_aPaymentInfo = (List<PaymentInfo>) result[0];
            parent.mainController.encaisserOrder(AppLocal.table, bipp, typeBipp, m_aPaymentInfo);

        }
    }
}
