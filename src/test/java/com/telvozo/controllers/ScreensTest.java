/*
 * Runs the whole application through its real screens. Each test gets a fresh in-memory H2
 * database and a new JRootApp. It acts only by firing buttons and setting fields on the JavaFX
 * thread through fx, finds the visible screen with top, and checks the results either on screen or
 * by querying the database over a second connection.
 */
package com.telvozo.controllers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvozo.pos.forms.AppLocal;
import com.telvozo.pos.forms.JRootApp;

import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Labeled;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.stage.Stage;
import javafx.stage.Window;

import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

// Each test runs as a user would, by firing the buttons of the window and its popups, on a new in-memory database
class ScreensTest {
    /**
     * Incremented for each test, so each test gets its own database name and sees no rows from
     * another.
     */
    static int databases;
    JRootApp app;
    Statement db;

    @BeforeEach
    void start() throws Exception {
        String url = "jdbc:h2:mem:test" + databases++;
        // JRootApp reads this property, so the application and db below share the same in-memory
        // database.
        System.setProperty("db.url", url);
        app = new JRootApp();
        db = DriverManager.getConnection(url).createStatement();
    }

    static void fx(Runnable work) throws Exception {
        // Runs on the JavaFX thread and waits up to 5 seconds. Anything thrown there fails the
        // test as an ExecutionException, and a stall fails it by timeout.
        CompletableFuture.runAsync(work, Platform::runLater).get(5, TimeUnit.SECONDS);
    }

    // The open popup's scene, else the window's
    Scene top() {
        // The main screen lives in the JFXPanel, not in a Stage, so any showing Stage is taken to
        // be the open popup.
        return Window.getWindows().stream().filter(Stage.class::isInstance).map(Window::getScene).findFirst().orElse(app.getFxPanel().getScene());
    }

    void click(String text) throws Exception {
        // Fires the first button whose text matches exactly; if none matches, get throws and the
        // test fails.
        fx(() -> top().getRoot().lookupAll(".button").stream().map(Button.class::cast).filter(b -> b.getText().equals(text)).findFirst().get().fire());
    }

    void cancel() throws Exception {
        fx(() -> top().getWindow().hide());
    }

    void type(String id, String text) throws Exception {
        fx(() -> ((TextField) top().lookup(id)).setText(text));
    }

    String text(String id) {
        // ids are passed with their '#', and the search covers only the top scene.
        return ((Labeled) top().lookup(id)).getText();
    }

    List<String> panier() {
        return ((ListView<String>) top().lookup("#panier")).getItems();
    }

    Object query(String sql) throws Exception {
        // Reads the first column of the first row; the query must return a row.
        ResultSet rs = db.executeQuery(sql);
        rs.next();
        return rs.getObject(1);
    }

    // Shows the role screen as the start does, opens the role's keypad and returns the role screen
    Scene keypad(String role) throws Exception {
        fx(() -> app.<RootAppController>show("/fxml/root.fxml").init(app));
        Scene roles = top();
        click(role);
        return roles;
    }

    Scene login(String role, String pin) throws Exception {
        Scene roles = keypad(role);
        for (char digit : pin.toCharArray()) {
            click(String.valueOf(digit));
        }
        click("Valider");
        return roles;
    }

    static boolean notified(String message) throws Exception {
        // The empty task waits for the Swing queue to drain, so notifications queued by
        // NotifyWindow are visible before the check.
        SwingUtilities.invokeAndWait(() -> { });
        // the only windows shown in tests are notifications
        return Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w.isVisible() && ((JLabel) ((JWindow) w).getContentPane().getComponent(0)).getText().contains(message));
    }

    void divers(String name, String price, String quantity) throws Exception {
        click("Divers");
        type("#name", name);
        type("#price", price);
        type("#quantity", quantity);
        click("Valider");
    }

    @Test
    void keypadShowsSevenDigitsAtMostDeletesTheLastAndGoesBack() throws Exception {
        Scene roles = keypad("Caissier");
        // Eight presses are expected to show only seven stars.
        for (int i = 0; i < 8; i++) {
            click("5");
        }
        assertEquals("*******", text("#labelPassword"));
        click("Effacer");
        assertEquals("******", text("#labelPassword"));
        click("Retour");
        assertSame(roles, top());
    }

    @Test
    void wrongPinWarnsAndKeepsTheDigits() throws Exception {
        login("Gérant", "99");
        assertTrue(notified("Mot de passe incorrect"));
        assertEquals("**", text("#labelPassword"));
    }

    @Test
    void managerReachesSalesAndYesterdayIsClosedOnceWithItsTotal() throws Exception {
        // A ticket of 12.5 dated yesterday, to be picked up by the day closure.
        db.execute("INSERT INTO tickets(date_ticket, total) VALUES(DATEADD(DAY, -1, CURRENT_TIMESTAMP), 12.5)");
        login("Gérant", "1234");
        assertNotNull(panier());
        assertEquals("Gérant", AppLocal.user.getName());
        // Logging in a second time must not add a second closure row. The expected "1 12.5" is
        // COUNT 1 and MAX 12.5 joined by a space.
        login("Gérant", "1234");
        assertEquals("1 12.5", query("SELECT CONCAT_WS(' ', COUNT(*), MAX(total)) FROM cloture WHERE type='j' AND period=CAST(DATEADD(DAY, -1, CURRENT_DATE) AS VARCHAR)"));
    }

    @Test
    void cashierOpensTheClosedRegisterThenGoesStraightToSales() throws Exception {
        login("Caissier", "0000");
        click("Ouvrir la caisse");
        assertEquals(true, query("SELECT ouverte FROM caisse"));
        assertNotNull(panier());
        login("Caissier", "0000");
        assertNotNull(panier());
    }

    @Test
    void cashierIsSentBackWhenTheMonthIsClosed() throws Exception {
        // Closes the current month, which the cashier's login is expected to refuse.
        app.getM_dlSales().cloture("m", new Date(), 0);
        Scene roles = login("Caissier", "0000");
        assertTrue(notified("la période est cloturé"));
        assertSame(roles, top());
    }

    @Test
    void diversLinesShowInTheBasketAndACancelledPopupAddsNothing() throws Exception {
        login("Gérant", "1234");
        divers("Café", "2.5", "2");
        divers("Eau", "1.5", "1");
        click("Divers");
        // Hiding the popup without Valider leaves its result unconfirmed, so the basket keeps two
        // lines.
        cancel();
        assertEquals(List.of("Café  x2.0  5.00 €", "Eau  x1.0  1.50 €"), panier());
        // 2.5×2 = 5.00 plus 1.5×1 = 1.50 gives 6.50.
        assertEquals("Total : 6.50 €", text("#totalLabel"));
    }

    @Test
    void sizePriceFollowsTheOrderTypeOrTheSizeAlone() throws Exception {
        login("Gérant", "1234");
        // Each row gives an order type, a product and a size. "Inconnu" is not an order type in
        // the box and is expected to fall back to the price of the size alone.
        for (String[] order : new String[][] {{"A Emporter", "Pizza", "senior"}, {"Inconnu", "Pizza", "mega"}, {"BAR", "Salade", "junior"}}) {
            fx(() -> ((ComboBox<String>) top().lookup("#typeOrderBox")).setValue(order[0]));
            click(order[1]);
            click(order[2]);
            click("Valider");
        }
        // Soda is cancelled first at the size popup, then at the options popup; neither adds a
        // line.
        click("Soda");
        cancel();
        click("Soda");
        click("mega");
        cancel();
        assertEquals(List.of("Pizza senior  x1.0  9.00 €", "Pizza mega  x1.0  12.00 €", "Salade junior  x1.0  5.00 €"), panier());
    }

    @ParameterizedTest
    @CsvSource({"Encaisser, 12, bipp", "Encaisser sans bip, 0, sans"})
    void payingSavesTheTicketAndEmptiesTheBasketUnlessCancelled(String button, int bip, String typeBipp) throws Exception {
        login("Gérant", "1234");
        divers("Café", "2.5", "2");
        divers("Eau", "1.5", "1");
        type("#tableField", "T4");
        type("#bipField", "12");
        click(button);
        // A cancelled payment must save no ticket and keep both lines.
        cancel();
        assertEquals(0L, query("SELECT COUNT(*) FROM tickets"));
        assertEquals(2, panier().size());
        click(button);
        click("Valider");
        assertEquals(List.of(), panier());
        // The expected row is table T4, the bip, the bip type, total 6.5, 2 ticket lines and
        // payments summing to 6.5, because the amount was left at its prefilled total.
        assertEquals("T4 " + bip + " " + typeBipp + " 6.5 2 6.5", query("SELECT CONCAT_WS(' ', table_name, bip, type_bip, total, "
                + "(SELECT COUNT(*) FROM ticket_lines), (SELECT SUM(amount) FROM payments)) FROM tickets"));
    }
}
