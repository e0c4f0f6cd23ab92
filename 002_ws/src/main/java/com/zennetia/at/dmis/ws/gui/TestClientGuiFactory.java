/*
 * Builds the client panel, fills its fields with defaults, and wires its test button. The button
 * validates the inputs, parses the request body into a DOM and passes it to the web service proxy.
 * A named logger, shared with the proxy, is pointed at the panel's two log areas, so whatever the
 * proxy logs shows up there. The button's work runs through Swing's event queue.
 */
package com.zennetia.at.dmis.ws.gui;

import com.zennetia.at.dmis.ws.TestClientApp;
import com.zennetia.at.dmis.ws.proxy.DmisClientProxy;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import jsyntaxpane.DefaultSyntaxKit;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Factory class to easy instantiation logic of
 * Test Client GUI components
 *
 */
public final class TestClientGuiFactory {

    private static final String DATAPOWER_QUA_HTTPS_INTERNET_ENDPOINT = "https://servicos.portaldasfinancas.gov.pt:721/DmisServiceImplService";

    /**
     * These entries become the endpoint combo box choices; the chosen entry is passed through
     * endPointConvert before use.
     */
    private static final String[] ENDPOINTS = {DATAPOWER_QUA_HTTPS_INTERNET_ENDPOINT};

    private static final String DEFAULT_NIFUSER = "599999993/0037", DEFAULT_PASSWORD = "PASSWORD_PLACEHOLDER";

    /**
     * Both cursors are shared by every panel this factory creates. The wait cursor is shown on the
     * panel's parent while the proxy call runs.
     */
    private static Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR), defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);

    //No public instantiation following Factory pattern
    private TestClientGuiFactory() {
    }

    /**
     * Returns a visible panel with user, password and endpoint defaults set, XML highlighting in
     * the body editor, word-wrapped log areas and the test button wired up.
     */
    public static TestClientPanel createTestClientGuiPanel() {
        final TestClientPanel panel = new TestClientPanel();
        panel.getUserTf().setText(DEFAULT_NIFUSER);
        panel.getPasswordTf().setText(DEFAULT_PASSWORD);
        panel.getEndpointCb().setModel(new DefaultComboBoxModel<String>(ENDPOINTS));
        final JEditorPane editorPane = panel.getSoapBodyEditorPane();
        //Initialize SyntaxKit XML Hilightning textPane
        DefaultSyntaxKit.initKit();

        // The syntax kit must be registered by initKit before this call so that the editor pane
        // picks the highlighting kit for the XML content type.
        editorPane.setContentType("text/xml");
        //Initialize log textAreas with wrapLine
        panel.getRequestLogTextArea().setLineWrap(true);
        panel.getRequestLogTextArea().setWrapStyleWord(true);
        panel.getResponseLogTextArea().setLineWrap(true);
        panel.getResponseLogTextArea().setWrapStyleWord(true);
        addActionListeners(panel);
        panel.setVisible(true);
        return panel;
    }

    /**
     * Logger.getLogger returns the same instance for the same name, so each call adds one more
     * handler to that logger. If this runs for a second panel, every later record appears in both
     * panels' areas.
     */
    private static void addActionListeners(final TestClientPanel panel) {
        //Logger who logs messages on two JTextAreas
        final Logger logger = Logger.getLogger(TestClientApp.class.getSimpleName());
        // Stops records from also being passed up to the parent loggers' handlers, such as the
        // console.
        logger.setUseParentHandlers(false);
        logger.addHandler(
                new JTextAreaLoggerHandler(panel.getRequestLogTextArea(), panel.getResponseLogTextArea()));

        panel.getTestBt().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                panel.getRequestLogTextArea().setText("");
                panel.getResponseLogTextArea().setText("");

                // The logs are cleared directly in the listener, while the request is queued with
                // invokeLater to run after this event finishes. It still runs on the event
                // dispatch thread.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        try {
                            final String endpoint = endPointConvert(String.valueOf((Object) panel.getEndpointCb().getSelectedItem()));
                            final String user = panel.getUserTf().getText();
                            final String pass = panel.getPasswordTf().getText();
                            final String soapBody = panel.getSoapBodyEditorPane().getText();

                            // Fields are checked in the order endpoint, user, password, body. The
                            // first empty one shows an error dialog and returns before the wait
                            // cursor is set, so no cursor reset is needed.
                            if (endpoint == null || endpoint.equals("")) {
                                JOptionPane.showMessageDialog(panel, "Endereço Inválido", "Error",
                                        JOptionPane.ERROR_MESSAGE);
                                return;
                            } else if (user == null || user.equals("")) {
                                JOptionPane.showMessageDialog(panel, "NIF Inválido", "Error", JOptionPane.ERROR_MESSAGE);
                                return;
                            } else if (pass == null || pass.equals("")) {
                                JOptionPane.showMessageDialog(panel, "Password Inválida", "Error",
                                        JOptionPane.ERROR_MESSAGE);
                                return;
                            } else if (soapBody == null || soapBody.equals("")) {
                                JOptionPane.showMessageDialog(panel, "Request Body Inválido", "Error",
                                        JOptionPane.ERROR_MESSAGE);
                                return;
                            }

                            Document xmlBody = null;
                            try {
                                final DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
                                // Namespace awareness keeps element prefixes bound to their URIs
                                // in the DOM handed to the proxy. A malformed body or any DOCTYPE
                                // raises SAXException, which is reported as invalid XML.
                                docBuilderFactory.setNamespaceAware(true);
                                //Reject DOCTYPE declarations to avoid external entity resolution
                                docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                                final DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
                                xmlBody = docBuilder.parse(new InputSource(new StringReader(soapBody)));
                            } catch (ParserConfigurationException ex) {
                                JOptionPane.showMessageDialog(panel,
                                        "Request Body XML Inválido: " + ex.getMessage(), "Error",
                                        JOptionPane.ERROR_MESSAGE);
                                return;
                            } catch (SAXException ex) {
                                JOptionPane.showMessageDialog(panel,
                                        "Request Body XML Inválido: " + ex.getMessage(), "Error",
                                        JOptionPane.ERROR_MESSAGE);
                                return;
                            }

                            // The wait cursor is set only after validation and parsing succeed. It
                            // is reset in the catch block and again after it, so both success and
                            // failure restore the default cursor.
                            panel.getParent().setCursor(waitCursor);

                            //Initialize Client Proxy class with presented data in contained GUI fields
                            final DmisClientProxy taxFreeClientProxy = new DmisClientProxy(logger, endpoint, user, pass);

                            //Invoke the web service endpoint
                            taxFreeClientProxy.invokeWs(xmlBody);

                        } catch (final Exception ex) {
                            // The stack trace is logged without a REQ prefix, so the handler
                            // writes it to the response area. The dialog then names the exception
                            // class and message.
                            panel.getParent().setCursor(defaultCursor);
                            final StringWriter sw = new StringWriter();
                            ex.printStackTrace(new PrintWriter(sw));
                            final String stacktrace = sw.toString();
                            logger.severe("***StackTrace***\n" + stacktrace);
                            JOptionPane.showMessageDialog(panel,
                                    ex.getClass().getSimpleName() + "\n\n" + ex.getMessage(), "Erro",
                                    JOptionPane.ERROR_MESSAGE);
                        }
                        panel.getParent().setCursor(defaultCursor);
                    }
                });
            }
        });
    }

    /**
     * Drops a display label: if the text contains a hyphen, everything up to the first hyphen plus
     * the one character after it is removed, so "Label - value" becomes "value". Text without a
     * hyphen is returned unchanged.
     */
    private static String endPointConvert(final String displayed) {
        return displayed.contains("-") ? displayed.substring(displayed.indexOf("-") + 2) : displayed;
    }
}
