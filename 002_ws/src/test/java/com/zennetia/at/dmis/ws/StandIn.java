package com.zennetia.at.dmis.ws;

import com.zennetia.at.dmis.ws.proxy.DmisClientProxy;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

/**
 * Starts the DMIS stand-in (stubs/DmisServiceStub.java) once for the test JVM, waits for it and
 * warms it up, so that it answers within the client's one-second timeouts.
 */
public final class StandIn {

    public static final String ENDPOINT = "https://servicos.portaldasfinancas.gov.pt:721/DmisServiceImplService";

    private static boolean started;

    private StandIn() {
    }

    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        // The path is relative, so the tests must run from the directory holding stubs.
        final Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/DmisServiceStub.java")
                .inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        final long end = System.currentTimeMillis() + 60000;
        while (true) {
            try (Socket socket = new Socket(InetAddress.getByName("servicos.portaldasfinancas.gov.pt"), 721)) {
                break;
            } catch (Exception notYet) {
                if (System.currentTimeMillis() > end) {
                    throw notYet;
                }
                Thread.sleep(200);
            }
        }
        final Logger quiet = Logger.getAnonymousLogger();
        // Keeps the warm-up messages off the console.
        quiet.setUseParentHandlers(false);
        final String body = "<DmisWsSubmissionRequest xmlns=\"http://servicos.portaldasfinancas.gov.pt/dmis/dmisService\">"
                + "<TaxableEntityTaxID>1</TaxableEntityTaxID><TaxPeriod>2000-01</TaxPeriod><DeclarationLinesQuantity>0</DeclarationLinesQuantity>"
                + "<DeclarationLinesBlocksQuantity>1</DeclarationLinesBlocksQuantity><DeclarationLinesBlock><BlockId>1</BlockId></DeclarationLinesBlock>"
                + "</DmisWsSubmissionRequest>";
        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        for (int i = 0; i < 3; i++) {
            try {
                new DmisClientProxy(quiet, ENDPOINT, "1/0001", "warm-up").invokeWs(factory.newDocumentBuilder().parse(new InputSource(new StringReader(body))));
            } catch (Exception slowFirstAnswer) {
                // Only warming up.
            }
        }
        started = true;
    }

    /** The RSA private key standing for AT's, whose certificate stubs/saPubKey.jks holds. */
    public static PrivateKey saPrivateKey() throws Exception {
        final KeyStore store = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream("stubs/sa.jks")) {
            store.load(in, "dmisstub".toCharArray());
        }
        return (PrivateKey) store.getKey("sa", "dmisstub".toCharArray());
    }
}
