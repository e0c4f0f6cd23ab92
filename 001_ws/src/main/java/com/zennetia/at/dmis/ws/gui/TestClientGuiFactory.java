/*
 * Builds the Swing test client panel and wires its Test button to a SOAP call.
 * createTestClientGuiPanel fills the panel with default credentials, the endpoint list, an XML
 * syntax editor and wrapping log areas, then calls addActionListeners. That method routes a logger
 * into the two log text areas. The button handler clears those areas, checks each input in turn,
 * parses the request body into a namespace-aware DOM and passes it with the endpoint and
 * credentials to DmisClientProxy. Any exception from the call is logged with its stack trace and
 * shown in a dialog.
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
 * Static-only factory; the private constructor prevents instances.
 */
public final class TestClientGuiFactory {

    private static final String DATAPOWER_QUA_HTTPS_INTERNET_ENDPOINT = "https://servicos.portaldasfinancas.gov.pt:721/DmisServiceImplService";
    /**
     * Choices for the endpoint combo box; endPointConvert also accepts entries written as a label,
     * a space, a hyphen, a space and then the URL.
     */
    private static final String[] ENDPOINTS = { DATAPOWER_QUA_HTTPS_INTERNET_ENDPOINT };
    private static final String DEFAULT_NIFUSER = "599999993/0235";
    private static final String DEFAULT_PASSWORD = "PASSWORD_PLACEHOLDER";

    /**
     * Shared by every panel and set on the panel's parent while an invocation runs.
     */
    private static Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    private static Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);

    private TestClientGuiFactory() {
        // private empty constructor
    }

    /**
     * Returns a panel ready to be placed in a window; listeners are attached before the panel is
     * made visible.
     */
    public static TestClientPanel createTestClientGuiPanel() {
        final TestClientPanel panel = new TestClientPanel();

        panel.getUserTf().setText(DEFAULT_NIFUSER);
        panel.getPasswordTf().setText(DEFAULT_PASSWORD);

        // endpoints
        panel.getEndpointCb().setModel(new DefaultComboBoxModel<>(ENDPOINTS));

        // soap body editor
        final JEditorPane editorPane = panel.getSoapBodyEditorPane();
        // The syntax kits are registered before the content type is set, so the editor pane can
        // pick up XML highlighting for text/xml.
        DefaultSyntaxKit.initKit();
        editorPane.setContentType("text/xml");

        // request/response
        panel.getRequestLogTextArea().setLineWrap(true);
        // Word wrapping keeps long SOAP messages readable without horizontal scrolling.
        panel.getRequestLogTextArea().setWrapStyleWord(true);
        panel.getResponseLogTextArea().setLineWrap(true);
        panel.getResponseLogTextArea().setWrapStyleWord(true);

        // listeners
        addActionListeners(panel);

        // make visible
        panel.setVisible(true);

        return panel;
    }

    /**
     * The logger configured here is passed into DmisClientProxy, so request and response traffic
     * ends up in the panel's two text areas.
     */
    private static void addActionListeners(final TestClientPanel panel) {
        // logger
        final Logger logger = Logger.getLogger(TestClientApp.class.getSimpleName());
        // Stops records from also reaching the parent handlers, so the text-area handler becomes
        // their only output.
        logger.setUseParentHandlers(false);
        logger.addHandler(new JTextAreaLoggerHandler(panel.getRequestLogTextArea(),
            panel.getResponseLogTextArea()));

        // service test
        panel.getTestBt().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                // clear logs contents before making the service invocation
                panel.getRequestLogTextArea().setText("");
                // The logs are cleared before the call is queued, so old logs disappear even if
                // validation later fails.
                panel.getResponseLogTextArea().setText("");

                // service invocation
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // validar inputs
                            String endpoint = endPointConvert(String.valueOf(panel.getEndpointCb().getSelectedItem()));
                            String user = panel.getUserTf().getText();
                            String pass = panel.getPasswordTf().getText();
                            String soapBody = panel.getSoapBodyEditorPane().getText();

                            // The checks run in the order endpoint, user, password, body; the
                            // first empty value shows an error dialog and returns without calling
                            // the service.
                            if (endpoint == null || endpoint.equals("")) {
                                JOptionPane.showMessageDialog(panel, "Endere\u00ef\u00bf\u00bdo Inv\u00ef\u00bf\u00bdlido", "Error", JOptionPane.ERROR_MESSAGE);
                                return;
                            }

                            if (user == null || user.equals("")) {
                                JOptionPane.showMessageDialog(panel, "NIF Inv\u00ef\u00bf\u00bdlido", "Error", JOptionPane.ERROR_MESSAGE);
                                return;
                            }

                            if (pass == null || pass.equals("")) {
                                JOptionPane.showMessageDialog(panel, "Password Inv\u00ef\u00bf\u00bdlida", "Error", JOptionPane.ERROR_MESSAGE);
                                return;
                            }

                            if (soapBody == null || soapBody.equals("")) {
                                JOptionPane.showMessageDialog(panel, "Request Body Inv\u00ef\u00bf\u00bdlido", "Error",
                                    JOptionPane.ERROR_MESSAGE);
                                return;
                            }

                            // validar que o soapbody é um xml well-formed
                            Document xmlBody = null;
                            try {
                                DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
                                // Namespace awareness is needed so that getLocalName on the root
                                // node returns the element name instead of null; DmisClientProxy
                                // uses that name to pick the operation.
                                docBuilderFactory.setNamespaceAware(true);
                                // no DTDs, so no external entities are resolved
                                docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                                DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
                                // A malformed body throws SAXException here and is reported before
                                // any network work starts.
                                xmlBody = docBuilder.parse(new InputSource(new StringReader(soapBody)));
                            } catch (ParserConfigurationException ex) {
                                JOptionPane.showMessageDialog(panel, "Request Body XML Inv\u00ef\u00bf\u00bdlido: " + ex.getMessage(),
                                    "Error", JOptionPane.ERROR_MESSAGE);
                                return;
                            } catch (SAXException ex) {
                                JOptionPane.showMessageDialog(panel, "Request Body XML Inv\u00ef\u00bf\u00bdlido: " + ex.getMessage(),
                                    "Error", JOptionPane.ERROR_MESSAGE);
                                return;
                            }

                            // make the invocation
                            panel.getParent().setCursor(waitCursor);
                            // A new proxy is built on each click, carrying the endpoint and
                            // credentials read above.
                            DmisClientProxy taxFreeClientProxy = new DmisClientProxy(logger, endpoint, user, pass);
                            taxFreeClientProxy.invokeWs(xmlBody);
                        } catch (Exception ex) {
                            panel.getParent().setCursor(defaultCursor);
                            // print stacktrace to log file
                            StringWriter sw = new StringWriter();
                            // The full stack trace goes to the logger, and so to the panel's log
                            // areas; the dialog shows only the exception's class name and message.
                            ex.printStackTrace(new PrintWriter(sw));
                            String stacktrace = sw.toString();
                            logger.severe("***StackTrace***\n" + stacktrace);
                            // print error to user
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

    private static String endPointConvert(String displayed) {
        if (displayed.contains("-")) {
            // label before the URL. Returns only the URL
            return displayed.substring(displayed.indexOf("-") + 2);
        } else {
            // Only the URL. No need to convert
            return displayed;
        }
    }
}
