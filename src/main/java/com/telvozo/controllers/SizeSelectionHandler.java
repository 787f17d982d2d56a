/*
 * Reacts to the size popup's window event by turning the chosen size into a price and passing it
 * to the main controller's options popup. For products flagged with different prices, the price
 * comes from a grid of size by order type. It is written into the product with setPriceSell and
 * then read back with getM_dPriceSell. Otherwise the product's single price for that size is
 * passed directly, without changing the product. Unknown sizes do nothing, and checked exceptions
 * from the options popup are logged.
 */
package com.telvozo.controllers;

import com.telvozo.basic.BasicException;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.EventHandler;
import javafx.stage.WindowEvent;

// Applies the chosen size's price (per order type when prices differ) and opens the options popup
        class SizeSelectionHandler implements EventHandler<WindowEvent> {
            /**
             * Supplies the result array: slot 0 is the size name and slot 1 the confirmation flag.
             */
            final sizeProductController popUpController;
            /**
             * Gives access to the product being sold and to the main controller, which holds the
             * current order type.
             */
            final ProductAction parent;

            SizeSelectionHandler(
                    ProductAction parent,
                    sizeProductController controller
            ) {
                this.parent = parent;
                this.popUpController = controller;
            }

            @Override
            public void handle(WindowEvent event) {
                try {
                    Object[] result = popUpController.getResult();

                    // Nothing happens when the popup was closed without confirming.
                    if ((boolean) result[1]) {
                        String sizeProduct = (String) result[0];

                        // With per-order-type pricing, the selected price is stored on the product
                        // itself before the options popup opens.
                        if (parent.product.isDifferent_price()) {
                            switch (sizeProduct) {
                                case "junior":
                                    // The order type is matched by exact string. For example, "A
                                    // Emporter" with size junior sets the price from
                                    // getPrice_emp_junior. Any order type not listed falls back to
                                    // the Sur Place price.
                                    switch (parent.mainController.typeOrder) {
                                        case "Sur Place":
                                            parent.product.setPriceSell(parent.product.getPrice_sp_junior());


                                            break;

                                        case "A Emporter":
                                            parent.product.setPriceSell(parent.product.getPrice_emp_junior());

                                            break;

                                        case "En Livraison":
                                            parent.product.setPriceSell(parent.product.getPrice_lv_junior());

                                            break;

                                        case "BAR":
                                            parent.product.setPriceSell(parent.product.getPrice_bar_junior());

                                            break;

                                        case "Terasse":
                                            parent.product.setPriceSell(parent.product.getPrice_terasse_junior());

                                            break;

                                        case "Happy Hour":
                                            parent.product.setPriceSell(parent.product.getPrice_happy_junior());

                                            break;
                                        default:
                                            parent.product.setPriceSell(parent.product.getPrice_sp_junior());
                                            break;
                                    }
                                    // The size label passed along matches the case, so the options
                                    // popup receives both the price and the chosen size.
                                    parent.mainController.loadPopOptions(parent.product, parent.product.getM_dPriceSell(), "junior");
                                    break;
                                case "senior":
                                    // Same order-type mapping as for junior, using the senior
                                    // price fields, with Sur Place as the fallback.
                                    switch (parent.mainController.typeOrder) {
                                        case "Sur Place":
                                            parent.product.setPriceSell(parent.product.getPrice_sp_senior());


                                            break;

                                        case "A Emporter":
                                            parent.product.setPriceSell(parent.product.getPrice_emp_senior());

                                            break;

                                        case "En Livraison":
                                            parent.product.setPriceSell(parent.product.getPrice_lv_senior());

                                            break;

                                        case "BAR":
                                            parent.product.setPriceSell(parent.product.getPrice_bar_senior());

                                            break;

                                        case "Terasse":
                                            parent.product.setPriceSell(parent.product.getPrice_terasse_senior());

                                            break;

                                        case "Happy Hour":
                                            parent.product.setPriceSell(parent.product.getPrice_happy_senior());

                                            break;
                                        default:
                                            parent.product.setPriceSell(parent.product.getPrice_sp_senior());
                                            break;
                                    }
                                    parent.mainController.loadPopOptions(parent.product, parent.product.getM_dPriceSell(), "senior");
                                    break;
                                case "mega":
                                    // Same mapping again, using the mega price fields.
                                    switch (parent.mainController.typeOrder) {
                                        case "Sur Place":
                                            parent.product.setPriceSell(parent.product.getPrice_sp_mega());


                                            break;

                                        case "A Emporter":
                                            parent.product.setPriceSell(parent.product.getPrice_emp_mega());

                                            break;

                                        case "En Livraison":
                                            parent.product.setPriceSell(parent.product.getPrice_lv_mega());

                                            break;

                                        case "BAR":
                                            parent.product.setPriceSell(parent.product.getPrice_bar_mega());

                                            break;

                                        case "Terasse":
                                            parent.product.setPriceSell(parent.product.getPrice_terasse_mega());

                                            break;

                                        case "Happy Hour":
                                            parent.product.setPriceSell(parent.product.getPrice_happy_mega());

                                            break;
                                        default:
                                            parent.product.setPriceSell(parent.product.getPrice_sp_mega());
                                            break;
                                    }parent.mainController.loadPopOptions(parent.product, parent.product.getM_dPriceSell(), "mega");
                                    break;
                                // A size other than junior, senior or mega leaves the price
                                // unchanged and opens no popup.
                                default:
                                    break;
                            }

                        } else {
                            // Without per-type pricing, the product's sell price is not touched;
                            // the fixed price for the size goes straight to loadPopOptions.
                            switch (sizeProduct) {
                                case "junior":
                                    parent.mainController.loadPopOptions(parent.product, parent.product.getPrice_junior(), "junior");
                                    break;
                                case "senior":
                                    parent.mainController.loadPopOptions(parent.product, parent.product.getPrice_senior(), "senior");
                                    break;
                                case "mega":
                                    parent.mainController.loadPopOptions(parent.product, parent.product.getPrice_mega(), "mega");
                                    break;
                                // An unmatched size likewise opens nothing.
                                default:
                                    break;
                            }
                        }
                    }
                } catch (BasicException | IOException ex) {
                    Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
                }

            }
        }
