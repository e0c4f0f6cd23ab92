/*
 * Lays out the client form with JGoodies FormLayout. It has a top block with user, password,
 * endpoint and two buttons, an XML request body editor, and a split pane holding read-only request
 * and response log areas. The constructor builds everything through initComponents, and the
 * getters expose the fields the factory fills and wires. The sample-request button replaces the
 * editor text with a submission template whose taxpayer ID is taken from the user field.
 */
package com.zennetia.at.dmis.ws.gui;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.MatteBorder;

/**
 * Principal Java Swing component containing other
 * GUI components concerning the DMIS WebService client
 *
 */
public class TestClientPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    //Request form field GUI elements
    private JPanel mainPanel;
    private JLabel userLb;
    private JTextField userTf;
    private JLabel endPointLb;
    /**
     * This is a raw JComboBox type; the factory installs a String model holding the endpoint
     * choices.
     */
    private JComboBox endpointCb;
    private JButton testBt;
    private JLabel passwordLb;
    private JPasswordField passwordTf;
    /**
     * This button opens the operation picker handled by gerarRequestActionPerformed. It is the
     * only button wired inside this class; the test button is wired by the factory.
     */
    private JButton gerarRequest;
    private JLabel soapBodyLabel;
    private JScrollPane soapBodyScrollPane;
    private JEditorPane soapBodyEditorPane;
    private JSplitPane logsSplitPane;
    //Request log GUI elements
    private JPanel requestLogPanel;
    private JLabel requestLogLabel;
    private JScrollPane requestAreaScrollPane;
    private JTextArea requestLogTextArea;
    //Response log GUI elements
    private JPanel responseLogPanel;
    private JLabel responseLogLabel;
    private JScrollPane responseAreaScrollPane;
    private JTextArea responseLogTextArea;

    /**
     * This string serves both as the dialog's option label and as the key compared against the
     * selection, so changing it changes both.
     */
    private static final String DMIS_SUBMISSION = "Submissão de Declaração";

    /**
     * Sample request body. The literal text DEFAULT_NIFUSER inside it is replaced with the
     * requester ID when the sample is generated; all other values stay fixed.
     */
    private static final String DMIS_SUBMISSION_XML = "<dmis:DmisWsSubmissionRequest xmlns:dmis=\"http://servicos.portaldasfinancas.gov.pt/dmis/dmisService\">\n" +
            "  <dmis:TaxableEntityTaxOfficeCode>3492</dmis:TaxableEntityTaxOfficeCode>\n" +
            "   <dmis:TaxableEntityTaxID>DEFAULT_NIFUSER</dmis:TaxableEntityTaxID>\n" +
            "    <dmis:TaxPeriod>2020-01</dmis:TaxPeriod>\n" +
            "  <dmis:SubstitutionDeclaration>false</dmis:SubstitutionDeclaration>\n" +
            "    <dmis:DeclarationLinesQuantity>1</dmis:DeclarationLinesQuantity>\n" +
            "  <dmis:DeclarationLinesBlocksQuantity>1</dmis:DeclarationLinesBlocksQuantity>\n" +
            "  <dmis:DeclarationLinesBlock>\n" +
            "      <dmis:BlockId>1</dmis:BlockId>\n" +
            "        <dmis:DeclarationLinesList>\n" +
            "           <dmis:DeclarationLine>\n" +
            "                <dmis:LineId>1</dmis:LineId>\n" +
            "              <dmis:TaxChargeHolder>\n" +
            "                    <dmis:ForeignTaxID>\n" +
            "                       <dmis:CountryCode>586</dmis:CountryCode>\n" +
            "                      <dmis:TaxID>123456789012</dmis:TaxID>\n" +
            "                 </dmis:ForeignTaxID>\n" +
            "              </dmis:TaxChargeHolder>\n" +
            "               <dmis:TaxCode>17.3.1</dmis:TaxCode>\n" +
            "               <dmis:TerritorialConstituencyCode>C</dmis:TerritorialConstituencyCode>\n" +
            "                <dmis:TerritorialityCode>2</dmis:TerritorialityCode>\n" +
            "              <dmis:OperationTypeCode>14</dmis:OperationTypeCode>\n" +
            "               <dmis:OperationPerformedByRepresentative>true</dmis:OperationPerformedByRepresentative>\n" +
            "               <dmis:TaxBase>\n" +
            "                    <dmis:TaxBaseAmount>10</dmis:TaxBaseAmount>\n" +
            "               </dmis:TaxBase>\n" +
            "           </dmis:DeclarationLine>\n" +
            "       </dmis:DeclarationLinesList>\n" +
            "  </dmis:DeclarationLinesBlock>\n" +
            "</dmis:DmisWsSubmissionRequest>\n";

    /**
     * All components are created before the constructor returns and are never reassigned, so the
     * getters below do not return null afterwards.
     */
    public TestClientPanel() {
        initComponents();
    }

    public JTextField getUserTf() {
        return userTf;
    }

    public JComboBox getEndpointCb() {
        return endpointCb;
    }

    public JButton getTestBt() {
        return testBt;
    }

    public JPasswordField getPasswordTf() {
        return passwordTf;
    }

    public JEditorPane getSoapBodyEditorPane() {
        return soapBodyEditorPane;
    }

    public JTextArea getRequestLogTextArea() {
        return requestLogTextArea;
    }

    public JTextArea getResponseLogTextArea() {
        return responseLogTextArea;
    }

    /**
     * Shows a one-entry choice dialog; on cancel the dialog returns null and nothing changes.
     * Otherwise both logs are cleared, and for the submission entry the editor is filled with the
     * template after its placeholder is replaced by the user field text, cut at the first slash.
     */
    private void gerarRequestActionPerformed(ActionEvent event) {
        final String[] values = new String[]{DMIS_SUBMISSION};

        final Object selected = JOptionPane.showInputDialog(null, "Selecione a Operação a invocar",
                "Operação", JOptionPane.PLAIN_MESSAGE, null, values, "0");
        if (selected != null) {
            getRequestLogTextArea().setText("");
            getResponseLogTextArea().setText("");
            final String selectedString = selected.toString();
            // Example: user text "123/4" gives "123". Text without a slash is used whole,
            // including an empty string.
            final String requesterNif = userTf.getText().contains("/") ? userTf.getText().substring(0, userTf.getText().indexOf("/")) : userTf.getText();
            if (selectedString.equals(DMIS_SUBMISSION)) {
                getSoapBodyEditorPane().setText(DMIS_SUBMISSION_XML.replace("DEFAULT_NIFUSER", requesterNif));
            }
        }
    }

    private void initComponents() {
        mainPanel = new JPanel();
        userLb = new JLabel();
        userTf = new JTextField();
        endPointLb = new JLabel();
        endpointCb = new JComboBox<>();
        testBt = new JButton();
        passwordLb = new JLabel();
        passwordTf = new JPasswordField();
        gerarRequest = new JButton();
        soapBodyLabel = new JLabel();
        soapBodyScrollPane = new JScrollPane();
        soapBodyEditorPane = new JEditorPane();
        logsSplitPane = new JSplitPane();
        requestLogPanel = new JPanel();
        requestLogLabel = new JLabel();
        requestAreaScrollPane = new JScrollPane();
        requestLogTextArea = new JTextArea();
        responseLogPanel = new JPanel();
        responseLogLabel = new JLabel();
        responseAreaScrollPane = new JScrollPane();
        responseLogTextArea = new JTextArea();
        // One CellConstraints object is reused for every add. Each cc.xy or cc.xywh call
        // overwrites it and returns it, and the layout stores its own copy.
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBackground(Color.white);
        // The border is cleared before the listener below is added, so this call does not trigger
        // it.
        setBorder(null);
        setName("this");
        // After this point, any change to the panel's border property throws a RuntimeException,
        // so nothing may set a border on this panel.
        addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                if ("border".equals(e.getPropertyName()))
                    throw new RuntimeException();
            }
        });

        //======== mainPanel ========
        {
            mainPanel.setBackground(Color.white);
            mainPanel.setName("mainPanel");

            //---- userLb ----
            userLb.setText("NIF/User:");
            userLb.setName("userLb");

            //---- userTf ----
            userTf.setBackground(new Color(204, 204, 255));
            userTf.setName("userTf");

            //---- endPointLb ----
            endPointLb.setText("Endereço:");
            endPointLb.setName("endPointLb");

            //---- endpointCb ----
            endpointCb.setName("endpointCb");

            //---- testBt ----
            testBt.setText("Testar");
            testBt.setBackground(new Color(102, 153, 255));
            testBt.setForeground(Color.white);
            testBt.setOpaque(true);
            testBt.setIcon(null);
            testBt.setBorder(new MatteBorder(1, 1, 1, 1, Color.black));
            testBt.setFont(new Font("Dialog", Font.BOLD, 14));
            testBt.setName("testBt");

            //---- passwordLb ----
            passwordLb.setText("Password:");
            passwordLb.setName("passwordLb");

            //---- passwordTf ----
            passwordTf.setBackground(new Color(204, 204, 255));
            passwordTf.setName("passwordTf");

            //---- gerarRequest ----
            gerarRequest.setText("Gerar Exemplo de Request Body");
            gerarRequest.setName("gerarRequest");
            gerarRequest.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    gerarRequestActionPerformed(e);
                }
            });

            // Thirteen columns alternate components and gaps: the user label sits in column 1, the
            // 60dlu user field in 3, the endpoint label in 7, the growing endpoint combo in 9 and
            // the 50dlu test button in 13. Rows 1 and 3 hold components, with gap row 2 between
            // them.
            PanelBuilder mainPanelBuilder = new PanelBuilder(
                    new FormLayout(
                            "default, $lcgap, 60dlu, 2*($lcgap, default), $lcgap, default:grow, $lcgap, default, $lcgap, 50dlu",
                            "default, $lgap, default"),
                    mainPanel);
            mainPanelBuilder.add(userLb, cc.xy(1, 1));
            mainPanelBuilder.add(userTf, cc.xy(3, 1));
            mainPanelBuilder.add(endPointLb, cc.xy(7, 1));
            mainPanelBuilder.add(endpointCb, cc.xy(9, 1));
            // xywh spans the test button over rows 1 to 3, so it stands beside both the user row
            // and the password row.
            mainPanelBuilder.add(testBt, cc.xywh(13, 1, 1, 3));
            mainPanelBuilder.add(passwordLb, cc.xy(1, 3));
            mainPanelBuilder.add(passwordTf, cc.xy(3, 3));
            // Column 9 is shared with the endpoint combo, so the sample button takes the combo's
            // column width beneath it.
            mainPanelBuilder.add(gerarRequest, cc.xy(9, 3));
        }

        //---- soapBodyLabel ----
        soapBodyLabel.setText("Request Body:");
        soapBodyLabel.setName("soapBodyLabel");

        //======== soapBodyScrollPane ========
        {
            soapBodyScrollPane.setName("soapBodyScrollPane");
            //---- soapBodyEditorPane ----
            soapBodyEditorPane.setName("soapBodyEditorPane");
            // The editor is placed in a scroll pane; the factory later gives it the XML content
            // type.
            soapBodyScrollPane.setViewportView(soapBodyEditorPane);
        }

        //======== logsSplitPane ========
        {
            // The divider starts 400 pixels from the left, and a resize weight of 0.5 splits any
            // later extra width evenly between the two logs.
            logsSplitPane.setDividerLocation(400);
            logsSplitPane.setDoubleBuffered(true);
            logsSplitPane.setResizeWeight(0.5);
            logsSplitPane.setName("logsSplitPane");

            //======== requestLogPanel ========
            {
                requestLogPanel.setName("requestLogPanel");

                //---- requestLogLabel ----
                requestLogLabel.setText("Request Log");
                requestLogLabel.setName("requestLogLabel");

                //======== requestAreaScrollPane ========
                {
                    requestAreaScrollPane.setName("requestAreaScrollPane");

                    //---- requestLogTextArea ----
                    requestLogTextArea.setEditable(false);
                    requestLogTextArea.setName("requestLogTextArea");
                    // The read-only area is wrapped in a scroll pane; its text is set through the
                    // getter by the factory and the logger handler.
                    requestAreaScrollPane.setViewportView(requestLogTextArea);
                }

                // One growing column and three rows: the label is in row 1, and the scroll pane
                // spans gap row 2 and growing row 3 so it takes the remaining height.
                PanelBuilder requestLogPanelBuilder = new PanelBuilder(
                        new FormLayout(
                                "default:grow",
                                "default, $lgap, default:grow"),
                        requestLogPanel);
                requestLogPanelBuilder.add(requestLogLabel, cc.xy(1, 1));
                requestLogPanelBuilder.add(requestAreaScrollPane, cc.xywh(1, 2, 1, 2));
            }
            logsSplitPane.setLeftComponent(requestLogPanel);

            //======== responseLogPanel ========
            {
                responseLogPanel.setName("responseLogPanel");

                //---- responseLogLabel ----
                responseLogLabel.setText("Response Log");
                responseLogLabel.setName("responseLogLabel");

                //======== responseAreaScrollPane ========
                {
                    responseAreaScrollPane.setName("responseAreaScrollPane");

                    //---- responseLogTextArea ----
                    responseLogTextArea.setEditable(false);
                    responseLogTextArea.setName("responseLogTextArea");
                    responseAreaScrollPane.setViewportView(responseLogTextArea);
                }

                // Uses the same label-over-scroll-pane layout as the request log panel, so both
                // sides line up.
                PanelBuilder responseLogPanelBuilder = new PanelBuilder(
                        new FormLayout(
                                "default:grow",
                                "default, $lgap, default:grow"),
                        responseLogPanel);
                responseLogPanelBuilder.add(responseLogLabel, cc.xy(1, 1));
                responseLogPanelBuilder.add(responseAreaScrollPane, cc.xywh(1, 2, 1, 2));
            }
            logsSplitPane.setRightComponent(responseLogPanel);
        }

        // Rows 1 to 10 alternate default and gap, row 11 grows from at least 100dlu, row 12 is a
        // gap, and row 13 grows from at least 50dlu, followed by gap and default rows 14 to 17.
        // Column 3 is the content column, at least 400dlu wide.
        PanelBuilder builder = new PanelBuilder(
                new FormLayout(
                        "default, $lcgap, [400dlu,default]:grow, $lcgap, default",
                        "5*(default, $lgap), [100dlu,default]:grow, $lgap, [50dlu,default]:grow, 2*($lgap, default)"),
                this);
        // The form block goes in row 5 and the body label in row 9, leaving the other default rows
        // before them empty.
        builder.add(mainPanel, cc.xy(3, 5));
        builder.add(soapBodyLabel, cc.xy(3, 9));
        // The body editor covers the 100dlu growing row and the split pane covers the 50dlu one,
        // each also spanning the gap row that follows it.
        builder.add(soapBodyScrollPane, cc.xywh(3, 11, 1, 2));
        builder.add(logsSplitPane, cc.xywh(3, 13, 1, 2));
    }
}
