/*
 * Routes java.util.logging records into two Swing text areas: messages starting with "REQ" are
 * appended to the request area with that prefix removed, and every other message goes to the
 * response area. Each append is queued on the event dispatch thread, so loggers can publish from
 * any thread.
 */
package com.zennetia.at.dmis.ws.gui;

import java.util.logging.Handler;
import java.util.logging.LogRecord;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Personalized {@link Handler}
 * who logs messages on two {@link JTextArea}s
 *
 */
public final class JTextAreaLoggerHandler extends Handler {

    private final JTextArea requestTextArea, responseTextArea;

    public JTextAreaLoggerHandler(final JTextArea requestTextArea, final JTextArea responseTextArea) {
        this.requestTextArea = requestTextArea;
        this.responseTextArea = responseTextArea;
    }

    @Override
    public void publish(final LogRecord record) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // The handler's level, filter and formatter are not consulted here, so only the
                // raw message text decides the target area. Each append adds a leading newline.
                if (record.getMessage().startsWith("REQ")) {
                    requestTextArea.setText(requestTextArea.getText() + "\n" + record.getMessage().substring(3));
                } else {
                    responseTextArea.setText(responseTextArea.getText() + "\n" + record.getMessage());
                }
            }
        });
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
