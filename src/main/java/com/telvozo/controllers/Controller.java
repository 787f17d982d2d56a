/*
 * Runs the sales screen. init loads the taxes and products, makes one button per product, and ties
 * the order type box, the table field and the Divers, Encaisser and Sans bip buttons to their
 * action classes. Each action opens a popup through popup and gives the popup's controller to a
 * handler that runs when the popup closes. The shared ticket holds the sale, and loadPanier
 * redraws the basket and the total from it, so it must run after each change to the ticket.
 */
package com.telvozo.controllers;

import com.telvozo.basic.BasicException;
import com.telvozo.pos.forms.AppLocal;
import com.telvozo.pos.forms.JRootApp;
import com.telvozo.pos.payment.PaymentInfo;
import com.telvozo.pos.ticket.ProductInfo;
import com.telvozo.pos.ticket.TaxInfo;
import com.telvozo.pos.ticket.TicketInfo;
import com.telvozo.pos.ticket.TicketLineInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.layout.FlowPane;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

// Sales screen
public class Controller {
    JRootApp app;
    /**
     * The open sale. Each basket redraw reads it, and only a successful save replaces it with an
     * empty ticket.
     */
    TicketInfo ticket = new TicketInfo();
    /**
     * The action handler keeps this in step with typeOrderBox, and it is stored as the order type
     * of each saved ticket.
     */
    String typeOrder = "Sur Place";
    List<Object> listChoiceSupplement = new ArrayList<>();
    List<Object> listChoiceIngredient = new ArrayList<>();
    List<Object> listProducts = new ArrayList<>();
    List<TaxInfo> taxes;
    @FXML
    ComboBox<String> typeOrderBox;
    @FXML
    TextField tableField;
    @FXML
    TextField bipField;
    @FXML
    FlowPane productsPane;
    @FXML
    ListView<String> panier;
    @FXML
    Label totalLabel;
    @FXML
    Button btnDivers;
    @FXML
    Button btnEncaisser;
    @FXML
    Button btnSansBip;

    /**
     * Needs the injected controls, so it runs only after main.fxml is loaded. A failing taxes or
     * products query throws BasicException before any button is wired.
     */
    public void init(JRootApp app) throws BasicException {
        this.app = app;
        taxes = app.getM_dlItems().getTaxes();
        typeOrderBox.getItems().addAll("Sur Place", "A Emporter", "En Livraison", "BAR", "Terasse", "Happy Hour");
        typeOrderBox.setValue(typeOrder);
        typeOrderBox.setOnAction(e -> typeOrder = typeOrderBox.getValue());
        tableField.setText(AppLocal.table);
        // AppLocal.table is static, so the table typed here is shown again by the next sales
        // screen.
        tableField.textProperty().addListener((o, old, table) -> AppLocal.table = table);
        for (ProductInfo product : app.getM_dlItems().getProducts()) {
            Button btn = new Button(product.getName());
            btn.setOnAction(new ProductAction(this, product));
            productsPane.getChildren().add(btn);
        }
        btnDivers.setOnAction(new DiversAction(this));
        btnEncaisser.setOnAction(new EncaisserAction(this));
        btnSansBip.setOnAction(new SansBipAction(this));
        loadPanier();
    }

    // Opens a popup; onHidden prepares the popup's controller and returns the handler run when it closes
    <T> void popup(String fxml, Function<T, EventHandler<WindowEvent>> onHidden) {
        FXMLLoader loader = JRootApp.load(fxml);
        Stage stage = new Stage();
        stage.setScene(new Scene(loader.getRoot()));
        stage.getScene().getStylesheets().add("/styles/styles.css");
        // The controller is prepared before the popup shows. The handler runs on every hide,
        // whether from Valider or from closing the window, so it must check the confirmed flag.
        stage.setOnHidden(onHidden.apply(loader.getController()));
        stage.show();
    }

    void loadPanier() {
        panier.getItems().clear();
        for (TicketLineInfo line : ticket.getLines()) {
            // A line Café with quantity 2 and price 2.5 gives "Café  x2.0  5.00 €". The quantity
            // is a double, which is why it shows as x2.0.
            panier.getItems().add(String.format("%s  x%s  %.2f €", line.getName(), line.getQuantity(), line.getValue()));
        }
        totalLabel.setText(String.format("Total : %.2f €", ticket.getTotal()));
    }

    /**
     * On confirm, adds one line named "name size", quantity 1, at that price and the product's tax
     * rate. For example, Pizza, 9.0, "senior" gives "Pizza senior  x1.0  9.00 €". A popup closed
     * any other way leaves result[0] false and adds nothing.
     */
    void loadPopOptions(ProductInfo product, double price, String size) throws BasicException, IOException {
        this.<optionsController>popup("/fxml/options.fxml", c -> {
            c.init(product.getName(), size, price);
            return e -> {
                if ((boolean) c.getResult()[0]) {
                    ticket.addLine(new TicketLineInfo(product.getName() + " " + size, 1, price, product.getTax(), product.getTax().getRate(), false, listChoiceIngredient, listChoiceSupplement, listProducts));
                    loadPanier();
                }
            };
        });
    }

    void encaisserOrder(String table, int bipp, String typeBipp, List<PaymentInfo> payments) {
        try {
            // On BasicException the error is logged and the ticket and basket are kept, so the
            // sale can be paid again.
            app.getM_dlSales().saveTicket(ticket, table, bipp, typeBipp, typeOrder, payments);
            ticket = new TicketInfo();
            loadPanier();
        } catch (BasicException ex) {
            Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
