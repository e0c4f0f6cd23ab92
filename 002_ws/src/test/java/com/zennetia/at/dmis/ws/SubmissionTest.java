package com.zennetia.at.dmis.ws;

import static com.zennetia.at.dmis.ws.GuiFixture.click;
import static com.zennetia.at.dmis.ws.GuiFixture.dialog;
import static com.zennetia.at.dmis.ws.GuiFixture.onEdt;
import static com.zennetia.at.dmis.ws.GuiFixture.press;
import static com.zennetia.at.dmis.ws.GuiFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zennetia.at.dmis.ws.gui.TestClientPanel;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Job 3: "Testar" sends the editor's body to the stand-in, and its error paths.
 */
public class SubmissionTest {

    private static final String WSS_NS = "http://schemas.xmlsoap.org/ws/2002/12/secext";

    private static TestClientPanel panel;

    @BeforeClass
    public static void startProgramAndStandIn() throws Exception {
        StandIn.start();
        panel = GuiFixture.start();
    }

    @Test
    public void testarSendsTheSampleWithItsSecurityHeader() throws Exception {
        click("gerarRequest");
        press(dialog(), "OptionPane.okButtonText");
        // Generation is queued on the event dispatch thread, so the editor is polled until the
        // sample's TaxableEntityTaxID shows.
        waitFor(() -> panel.getSoapBodyEditorPane().getText().contains("TaxableEntityTaxID") ? "" : null);
        // The prefilled password, kept to compare with what the request carries once decrypted.
        final String password = onEdt(() -> new String(panel.getPasswordTf().getPassword()));

        click("testBt");
        // The response log is polled until an Envelope appears, as the call finishes after the
        // click returns.
        final String response = waitFor(() -> {
            final String text = panel.getResponseLogTextArea().getText();
            return text.contains("Envelope") ? text : null;
        });
        assertTrue(response, response.contains("<dmis:ReturnCode>0</dmis:ReturnCode>"));
        assertTrue(response, response.contains("<dmis:DmisRegistrationID>"));

        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        final Document request = factory.newDocumentBuilder().parse(new InputSource(new StringReader(
                onEdt(() -> panel.getRequestLogTextArea().getText()).trim())));
        assertEquals("wss:Security", request.getElementsByTagNameNS(WSS_NS, "Security").item(0).getNodeName());
        // The default user field; its part before the slash is the tax ID checked next.
        assertEquals("599999993/0037", value(request, "Username"));
        assertEquals("599999993",
                request.getElementsByTagNameNS("http://servicos.portaldasfinancas.gov.pt/dmis/dmisService", "TaxableEntityTaxID").item(0).getTextContent());

        // The Nonce holds the AES request key encrypted with the RSA public key, so the matching
        // private key recovers it; that key then decrypts Password and Created.
        final Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, StandIn.saPrivateKey());
        final Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(rsa.doFinal(decode(request, "Nonce")), "AES"));
        assertEquals(password, new String(aes.doFinal(decode(request, "Password")), StandardCharsets.UTF_8));
        final String created = new String(aes.doFinal(decode(request, "Created")), StandardCharsets.UTF_8);
        assertTrue(created, created.matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\.\\d{3}Z"));
    }

    @Test
    public void invalidInputShowsItsDialogAndSendsNothing() throws Exception {
        // Kept so that the second case can restore a valid password after the first empties it.
        final String password = onEdt(() -> new String(panel.getPasswordTf().getPassword()));
        setFields("", "<a/>");
        assertEquals("Password Inválida", closeDialog().getMessage());
        setFields(password, "<dmis:broken");
        assertTrue(String.valueOf(closeDialog().getMessage()).startsWith("Request Body XML Inválido: "));
        // Neither rejected input reaches the service, so nothing is logged as a request.
        assertEquals("", onEdt(() -> panel.getRequestLogTextArea().getText()));
    }

    @Test
    public void failedCallsShowTheErrorAndItsStackTrace() throws Exception {
        // A root of another operation is refused before anything is sent.
        setFields(null, "<dmis:DmisWsQueryRequest xmlns:dmis=\"http://servicos.portaldasfinancas.gov.pt/dmis/dmisService\"/>");
        assertTrue(String.valueOf(closeDialog().getMessage()).contains("estrutura desconhecida"));
        // The failure's stack trace is written to the response log under a marker, although no
        // request was logged.
        assertTrue(waitForResponseLog("***StackTrace***").contains("RuntimeException"));
        assertEquals("", onEdt(() -> panel.getRequestLogTextArea().getText()));

        // A submission in another namespace is sent, and the stand-in answers a fault.
        setFields(null, "<x:DmisWsSubmissionRequest xmlns:x=\"urn:other\"/>");
        assertTrue(String.valueOf(closeDialog().getMessage()).contains("SOAPFaultException"));
        final String log = waitForResponseLog("***StackTrace***");
        assertTrue(log, log.contains("<faultstring>O Body não contém um DmisWsSubmissionRequest"));
    }

    /** Sets the password (unless null) and the body, then presses "Testar". */
    private static void setFields(final String password, final String body) throws Exception {
        onEdt(() -> {
            if (password != null) {
                panel.getPasswordTf().setText(password);
            }
            panel.getSoapBodyEditorPane().setText(body);
            return null;
        });
        click("testBt");
    }

    /**
     * Returns the pane after closing it, so its message can still be checked.
     */
    private static JOptionPane closeDialog() throws Exception {
        final JOptionPane pane = dialog();
        press(pane, "OptionPane.okButtonText");
        return pane;
    }

    private static String waitForResponseLog(final String part) throws Exception {
        return waitFor(() -> {
            final String text = panel.getResponseLogTextArea().getText();
            return text.contains(part) ? text : null;
        });
    }

    private static String value(final Document doc, final String name) {
        return doc.getElementsByTagNameNS(WSS_NS, name).item(0).getTextContent();
    }

    private static byte[] decode(final Document doc, final String name) {
        // The MIME decoder ignores line breaks, so Base64 wrapped over several lines still
        // decodes.
        return Base64.getMimeDecoder().decode(value(doc, name));
    }
}
