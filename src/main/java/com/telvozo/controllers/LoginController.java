/*
 * Drives the numeric PIN login screen. Keypad buttons build a password of at most seven
 * characters, shown as asterisks in a label, and login checks it through the root app. A
 * successful login opens the main view. For a non-manager on a register that is not open, it
 * instead shows the closed-register screen, or warns and goes back if any of the three closure
 * checks reports closed. After the user is accepted, the previous day is closed automatically when
 * it has no "j" closure. init must run first, since it supplies the app and the scene used by
 * back.
 */
package com.telvozo.controllers;

import com.telvozo.basic.BasicException;
import com.telvozo.pos.forms.AppLocal;
import com.telvozo.pos.forms.AppUser;
import com.telvozo.pos.forms.JRootApp;
import com.telvozo.pos.notify.NPosition;
import com.telvozo.pos.notify.NotifyType;
import com.telvozo.pos.notify.NotifyWindow;
import com.telvozo.pos.ticket.CaisseInfo;
import com.telvozo.pos.util.AppVarUtils;
import com.telvozo.service.ClotureService;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

import javax.swing.JFrame;

public class LoginController {
    private JRootApp app;
    private Scene m_scene;
    @FXML
    private  Label labelPassword;
    @FXML
    Button btn_back;
    /**
     * Digits typed so far, kept in step with labelPassword, which shows one asterisk per key
     * press.
     */
    private String password = "";
    private int role;
    private final int MANAGER = 1;
    private final int CAISSIER = 2;
    private Scene scene;
    /**
     * Stores the app, the role and the scene to return to, and gives the back button its icon.
     * Call it before any handler runs.
     */
    public void init(JRootApp app, int role, Scene scene) {
        this.app = app;
        this.role = role;
        this.scene = scene;
        Image image = new Image("/com/telvozo/images/go_back_xhdpi.png");
        btn_back.setGraphic(new ImageView(image));
    }

    @FXML
    private void writeNumber(ActionEvent actionEvent) {
        // Caps input at seven characters; further presses are ignored.
        if (password.length() < 7) {

            labelPassword.setText(labelPassword.getText() +"*");
            Button btn = (Button) actionEvent.getSource();
            password += btn.getText();

        }

    }
    @FXML
    private void deleteNumber(ActionEvent actionEvent) {
        // Removes the last asterisk and the last character together, so the label and the password
        // shrink in step.
        if(labelPassword.getText().length()>0) {
            labelPassword.setText(labelPassword.getText().substring(0, labelPassword.getText().length() - 1));
            password = password.substring(0, password.length() - 1) ;
        }
    }
    @FXML
    private void login(ActionEvent actionEvent) {
        if(labelPassword.getText().length() >= 0 ) {
            try {
                // A null user is handled below as a wrong password.
                AppUser user = app.login(password);
                CaisseInfo caisse = app.getCaisse();
                Date today = new Date();


                if (user != null) {
                    // Managers skip the register check. Only other roles on a register that is not
                    // open reach the closure checks.
                    if ((!caisse.isOuverte() )&&(role!=MANAGER)) {
                         // isClotured is called with "j", "m" and "a" for today's date. The
                         // closed-register screen opens only when none of the three reports
                         // closed; otherwise the user is warned and sent back.
                         if ((!(app.getM_dlItems().isClotured("j", today)))
                                 && (!(app.getM_dlItems().isClotured("m", today)))
                                 && (!(app.getM_dlItems().isClotured("a", today))) ){
                        String fxmlFilelogin = "/fxml/error_caisse.fxml";
                        FXMLLoader loaderLogin = new FXMLLoader(getClass().getResource(fxmlFilelogin));
                        Parent rootNodeLogin ;
                        rootNodeLogin = loaderLogin.load();
                        // The new scene takes the screen size reported by AppVarUtils and uses the
                        // shared stylesheet.
                        Scene sceneCaisse = new Scene(rootNodeLogin, AppVarUtils.getScreenDimension().getWidth(), AppVarUtils.getScreenDimension().getHeight());
                        sceneCaisse.getStylesheets().add("/styles/styles.css");
                        caisseFermeController controller = loaderLogin.getController();
                        controller.init(this.role,app,user,sceneCaisse);
                        app.getFxPanel().setScene(sceneCaisse);}
                         else{
                             new NotifyWindow(new JFrame(), NotifyType.WARNING_NOTIFICATION, "la période est cloturé ,vous ne pouvez pas passer des commandes ", 4000, NPosition.CENTER);
                            back();
                         }
                    }

                    else {
                        // Opens the main view for this user and role, flags the user change, then
                        // switches the panel to the app's current scene.
                        app.openAppView(user,this.role,true);
                        AppLocal.changeUser = true;
                        this.app.getFxPanel().setScene(this.app.getCurrentScene());

                    }
                    // automatic closure of the previous day if it was not closed yet
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(today);
                    // Steps back one day. Calendar rolls over months, so a login on the 1st checks
                    // the last day of the previous month.
                    cal.add(Calendar.DATE,-1);
                    if ((!(app.getM_dlItems().isClotured("j", cal.getTime())))) {
                    System.out.println("clooooooooooooooooture automatique dans login");
                    ClotureService clotureService = new ClotureService(app.getM_dlSales(),app);
                    clotureService.closeCaisseAutomatique();}

                    // The accepted user is published through AppLocal.user, including when the
                    // closure warning sent the screen back.
                    AppLocal.user = user;
                }
                else {
                   new NotifyWindow(new JFrame(), NotifyType.WARNING_NOTIFICATION, "Mot de passe incorrect, veuillez réessayer !", 1500, NPosition.CENTER );
                }
            } catch (BasicException ex) {
                Logger.getLogger(RootAppController.class.getName()).log(Level.SEVERE, null, ex);
                new NotifyWindow(new JFrame(), NotifyType.WARNING_NOTIFICATION, ex.getMessage(), 4000, NPosition.CENTER);
            } catch (IOException ex) {
                Logger.getLogger(LoginController.class.getName()).log(Level.SEVERE, null, ex);
                new NotifyWindow(new JFrame(), NotifyType.WARNING_NOTIFICATION, ex.getMessage(), 4000, NPosition.CENTER);
            }
        }
    }
    public void back(){

        System.out.println("++++++++++++++++++++++++++back");
        app.getFxPanel().setScene(scene);
    }
}
