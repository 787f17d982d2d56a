/*
 * Main window and entry point. The constructor connects to the database from db.url, runs the
 * schema script, builds the two data logic objects and puts a JFXPanel in a Swing frame the size
 * of the screen. Every screen is an FXML file shown through show, which replaces the panel's scene
 * and returns the screen's controller for the caller to initialise. main starts on the role
 * screen, and login and getCaisse are the queries the login path relies on.
 */
package com.telvozo.pos.forms;

import static com.telvozo.pos.forms.DataLogicItems.execute;
import static com.telvozo.pos.forms.DataLogicItems.sql;

import com.telvozo.basic.BasicException;
import com.telvozo.controllers.Controller;
import com.telvozo.controllers.RootAppController;
import com.telvozo.pos.ticket.CaisseInfo;
import com.telvozo.pos.util.AppVarUtils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;

import javax.swing.JFrame;

public class JRootApp extends JFrame {
    /**
     * Creating a JFXPanel starts the JavaFX runtime, which Platform.runLater in main relies on.
     */
    private final JFXPanel fxPanel = new JFXPanel();
    private final Connection con;
    private final DataLogicItems m_dlItems;
    private final DataLogicSales m_dlSales;
    private Scene currentScene;

    public JRootApp() throws SQLException {
        // Tests set db.url to an in-memory database; otherwise an H2 file database in the working
        // directory is used.
        con = DriverManager.getConnection(System.getProperty("db.url", "jdbc:h2:./telvozo"));
        // The schema script runs on every start, so it must tolerate a database that already
        // exists.
        con.createStatement().execute("RUNSCRIPT FROM 'classpath:/schema.sql'");
        m_dlItems = new DataLogicItems(con);
        m_dlSales = new DataLogicSales(con);
        // The screens live in a Swing frame, so JavaFX must keep running after its last popup
        // Stage closes.
        Platform.setImplicitExit(false);
        setSize(AppVarUtils.getScreenDimension());
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        add(fxPanel);
    }

    public static void main(String[] args) throws SQLException {
        JRootApp app = new JRootApp();
        app.setVisible(true);
        Platform.runLater(() -> app.<RootAppController>show("/fxml/root.fxml").init(app));
    }

    /**
     * Returns the loader after loading, so its root and controller are ready; IOException is
     * rethrown unchecked.
     */
    public static FXMLLoader load(String fxml) {
        FXMLLoader loader = new FXMLLoader(JRootApp.class.getResource(fxml));
        try {
            loader.load();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return loader;
    }

    // Shows a screen as the current scene and returns its controller
    public <T> T show(String fxml) {
        FXMLLoader loader = load(fxml);
        // The scene takes the frame's current size; the previous scene is dropped from the panel,
        // but a caller may still hold it.
        currentScene = new Scene(loader.getRoot(), getWidth(), getHeight());
        currentScene.getStylesheets().add("/styles/styles.css");
        fxPanel.setScene(currentScene);
        return loader.getController();
    }

    public AppUser login(String pin) throws BasicException {
        return sql(() -> {
            ResultSet rs = execute(con, "SELECT name FROM users WHERE pin=?", pin);
            // Returns null when no user has this pin, or the first match if several do.
            return rs.next() ? new AppUser(rs.getString(1)) : null;
        });
    }

    public CaisseInfo getCaisse() throws BasicException {
        return sql(() -> {
            ResultSet rs = execute(con, "SELECT ouverte FROM caisse");
            // Reads only the first row; an empty caisse table makes getBoolean fail, which
            // surfaces as BasicException.
            rs.next();
            return new CaisseInfo(rs.getBoolean(1));
        });
    }

    public DataLogicItems getM_dlItems() {
        return m_dlItems;
    }

    public DataLogicSales getM_dlSales() {
        return m_dlSales;
    }

    public JFXPanel getFxPanel() {
        return fxPanel;
    }

    public void openAppView(AppUser user, int role, boolean reload) throws BasicException {
        // Always shows main.fxml; the parameters are not read, and a BasicException from
        // Controller.init propagates.
        this.<Controller>show("/fxml/main.fxml").init(this);
    }

    public Scene getCurrentScene() {
        return currentScene;
    }
}
