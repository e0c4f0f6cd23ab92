package com.zennetia.at.dmis.ws;

import com.zennetia.at.dmis.ws.gui.TestClientGuiFactory;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Starts the DMIS web service test client: the main window holding the test client panel.
 */
public final class TestClientApp {

    private TestClientApp() {
    }

    public static void main(final String[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                final JFrame frame = new JFrame();
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.getContentPane().add(TestClientGuiFactory.createTestClientGuiPanel());
                frame.pack();
                frame.setVisible(true);
            }
        });
    }
}
