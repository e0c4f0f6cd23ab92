/*
 * Checks that DmisClientProxy gives up on a server that accepts the connection but never answers,
 * failing with a RuntimeException in under five seconds.
 */
package com.zennetia.at.dmis.ws.proxy;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class DmisClientProxyTest {

    /**
     * The JUnit timeout ends the test if the call hangs instead of failing.
     */
    @Test(timeout = 20000)
    public void aServerThatNeverAnswersFailsTheCallAfterItsTimeout() throws Exception {
        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        final Document body = factory.newDocumentBuilder().parse(new InputSource(new StringReader(
                "<DmisWsSubmissionRequest xmlns=\"http://servicos.portaldasfinancas.gov.pt/dmis/dmisService\"/>")));
        final Logger logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        // Port 0 takes a free port. The operating system completes connections into the backlog
        // although accept is never called, so the client connects and then waits for an answer.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            final String endpoint = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + silent.getLocalPort() + "/DmisServiceImplService";
            final long start = System.currentTimeMillis();
            try {
                new DmisClientProxy(logger, endpoint, "599999993/0037", "secret").invokeWs(body);
                fail("a server that never answers gave an answer");
            } catch (RuntimeException expected) {
                final long elapsed = System.currentTimeMillis() - start;
                assertTrue("took " + elapsed + " ms", elapsed < 5000);
            }
        }
    }
}
