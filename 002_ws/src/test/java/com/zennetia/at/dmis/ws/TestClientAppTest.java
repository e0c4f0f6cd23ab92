/*
 * GUI tests of the main window's defaults and of the gerarRequest button, run on the window that
 * GuiFixture shares. generate fills the user field, seeds both logs with old text, accepts the
 * dialog's first choice and reads the sample's TaxableEntityTaxID. Each call therefore shows both
 * that the logs were cleared and which tax ID was used.
 */
package com.zennetia.at.dmis.ws;

import static com.zennetia.at.dmis.ws.GuiFixture.click;
import static com.zennetia.at.dmis.ws.GuiFixture.dialog;
import static com.zennetia.at.dmis.ws.GuiFixture.onEdt;
import static com.zennetia.at.dmis.ws.GuiFixture.press;
import static com.zennetia.at.dmis.ws.GuiFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zennetia.at.dmis.ws.gui.TestClientPanel;

import javax.swing.JOptionPane;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 1 and 2: the main window, and generating a sample request body.
 */
public class TestClientAppTest {

    private static TestClientPanel panel;

    @BeforeClass
    public static void startProgram() throws Exception {
        panel = GuiFixture.start();
    }

    @Test
    public void windowHoldsThePanelWithItsDefaults() throws Exception {
        // Run on the event dispatch thread; onEdt rethrows a failed assertion to the test.
        onEdt(() -> {
            assertTrue(panel.getTopLevelAncestor().isShowing());
            assertEquals("599999993/0037", panel.getUserTf().getText());
            assertFalse(new String(panel.getPasswordTf().getPassword()).isEmpty());
            assertEquals("https://servicos.portaldasfinancas.gov.pt:721/DmisServiceImplService",
                    panel.getEndpointCb().getSelectedItem());
            assertEquals("text/xml", panel.getSoapBodyEditorPane().getContentType());
            return null;
        });
    }

    @Test
    public void generatingASampleClearsTheLogsAndUsesTheNif() throws Exception {
        // The tax ID is the user's part before the slash: 123456789/0001 gives 123456789.
        assertEquals("123456789", generate("123456789/0001"));
        assertEquals("599999993", generate("599999993/0037"));

        // Cancel leaves the editor as it was.
        onEdt(() -> {
            panel.getSoapBodyEditorPane().setText("<keep/>");
            return null;
        });
        click("gerarRequest");
        press(dialog(), "OptionPane.cancelButtonText");
        // Cancel changes nothing, so there is no event to wait for; a short pause lets any queued
        // update land before the check.
        Thread.sleep(300);
        assertEquals("<keep/>", onEdt(() -> panel.getSoapBodyEditorPane().getText()).trim());
    }

    /** Generates the sample for the user and returns its TaxableEntityTaxID; checks the logs. */
    private static String generate(final String user) throws Exception {
        onEdt(() -> {
            panel.getUserTf().setText(user);
            // The editor is emptied so that the wait below sees only the new sample.
            panel.getSoapBodyEditorPane().setText("");
            panel.getRequestLogTextArea().setText("old request");
            panel.getResponseLogTextArea().setText("old response");
            return null;
        });
        click("gerarRequest");
        final JOptionPane pane = dialog();
        assertEquals("Submissão de Declaração", onEdt(() -> pane.getSelectionValues()[0]));
        press(pane, "OptionPane.okButtonText");
        final String body = waitFor(() -> {
            final String text = panel.getSoapBodyEditorPane().getText();
            return text.contains("DmisWsSubmissionRequest") ? text : null;
        });
        onEdt(() -> {
            assertEquals("", panel.getRequestLogTextArea().getText());
            assertEquals("", panel.getResponseLogTextArea().getText());
            return null;
        });
        // Keeps only the text of the TaxableEntityTaxID element; (?s) lets .* run across lines.
        return body.replaceAll("(?s).*<dmis:TaxableEntityTaxID>(.*?)</dmis:TaxableEntityTaxID>.*", "$1");
    }
}
