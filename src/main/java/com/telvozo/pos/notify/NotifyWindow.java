/*
 * Shows the message in an orange, padded, borderless window centred on the screen, and disposes it
 * after millis. All building happens later on the Swing event thread, so the window is not yet
 * visible when the constructor returns.
 */
package com.telvozo.pos.notify;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class NotifyWindow extends JWindow {
    public NotifyWindow(JFrame owner, NotifyType type, String message, int millis, NPosition position) {
        super(owner);
        SwingUtilities.invokeLater(() -> {
            JLabel label = new JLabel(message);
            label.setBorder(BorderFactory.createEmptyBorder(20, 30, 20, 30));
            add(label);
            getContentPane().setBackground(Color.ORANGE);
            pack();
            setLocationRelativeTo(null);
            setVisible(true);
            // A one-shot timer, started once the window is visible.
            Timer timer = new Timer(millis, e -> dispose());
            timer.setRepeats(false);
            timer.start();
        });
    }
}
