/*
 * Stand-in for the DMIS declaration web service of AT (the Portuguese tax authority), which can't
 * be had here. It runs with the JDK alone, from the project's root: java stubs/DmisServiceStub.java
 *
 * HTTPS on 127.0.0.1 port 721, path /DmisServiceImplService, with the key in stubs/tls.jks. It
 * checks HTTP basic auth for the user dmisws and the WS-Security UsernameToken (Nonce decrypted with
 * the RSA key in stubs/sa.jks, Password and Created with the AES key it holds), keeps in memory the
 * declaration line blocks received per TaxableEntityTaxID and TaxPeriod, and registers the
 * declaration once its last block is in.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.time.Duration;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DmisServiceStub {

    static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String WSS_NS = "http://schemas.xmlsoap.org/ws/2002/12/secext";
    static final String DMIS_NS = "http://servicos.portaldasfinancas.gov.pt/dmis/dmisService";
    static final String STORE_PASSWORD = "dmisstub";

    /** Lines and tax of one block received. */
    record Block(int lines, BigDecimal tax) {
    }

    /** Blocks received per TaxableEntityTaxID and TaxPeriod, by BlockId. */
    static final Map<String, Map<Integer, Block>> pending = new HashMap<>();
    static long lastRegistrationId;
    static PrivateKey saKey;

    public static void main(String[] args) throws Exception {
        saKey = (PrivateKey) load("stubs/sa.jks").getKey("sa", STORE_PASSWORD.toCharArray());
        final KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(load("stubs/tls.jks"), STORE_PASSWORD.toCharArray());
        final SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        final HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 721), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/DmisServiceImplService", DmisServiceStub::handle);
        server.start();
        System.out.println("DMIS stand-in listening on https://127.0.0.1:721/DmisServiceImplService");
    }

    static KeyStore load(String path) throws Exception {
        final KeyStore store = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(path)) {
            store.load(in, STORE_PASSWORD.toCharArray());
        }
        return store;
    }

    static void handle(HttpExchange exchange) throws IOException {
        final byte[] request = exchange.getRequestBody().readAllBytes();
        final String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Basic ")
                || !new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).startsWith("dmisws:")) {
            exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"dmis\"");
            exchange.sendResponseHeaders(401, -1);
            exchange.close();
            return;
        }
        String answer;
        int status = 200;
        try {
            synchronized (DmisServiceStub.class) {
                answer = envelope(submit(parse(request)));
            }
        } catch (Exception ex) {
            status = 500;
            answer = envelope("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(String.valueOf(ex.getMessage()))
                    + "</faultstring></soap:Fault>");
        }
        final byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Checks the UsernameToken and returns the body's DmisWsSubmissionRequest. */
    static Element parse(byte[] request) throws Exception {
        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        final Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(request));

        final Element token = first(doc.getDocumentElement(), WSS_NS, "UsernameToken");
        if (token == null) {
            throw new Exception("Cabeçalho WS-Security UsernameToken em falta");
        }
        if (base64(token, "Password").length == 0) {
            throw new Exception("Password vazia");
        }
        final byte[] requestKey;
        try {
            final Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, saKey);
            requestKey = rsa.doFinal(base64(token, "Nonce"));
        } catch (Exception ex) {
            throw new Exception("Nonce não decifrável: " + ex.getMessage());
        }
        final String password = decrypt(requestKey, token, "Password");
        if (password.isEmpty()) {
            throw new Exception("Password vazia");
        }
        final Instant created;
        try {
            created = Instant.parse(decrypt(requestKey, token, "Created"));
        } catch (java.time.format.DateTimeParseException ex) {
            throw new Exception("Created inválido: " + ex.getMessage());
        }
        if (Duration.between(created, Instant.now()).abs().compareTo(Duration.ofMinutes(5)) > 0) {
            throw new Exception("Created fora do prazo de cinco minutos: " + created);
        }

        final Element body = first(doc.getDocumentElement(), SOAP_NS, "Body");
        final Element submission = body == null ? null : first(body, DMIS_NS, "DmisWsSubmissionRequest");
        if (submission == null || submission.getParentNode() != body) {
            throw new Exception("O Body não contém um DmisWsSubmissionRequest de " + DMIS_NS);
        }
        return submission;
    }

    /** Stores the request's block and answers the DmisWsSubmissionResponse content. */
    static String submit(Element request) {
        final String declaration = text(request, "TaxableEntityTaxID") + "/" + text(request, "TaxPeriod");
        final int blocksQuantity = Integer.parseInt(text(request, "DeclarationLinesBlocksQuantity"));
        final int blockId = Integer.parseInt(text(request, "BlockId"));
        if (blockId < 1 || blockId > blocksQuantity) {
            return returnInfo(2, "BlockId " + blockId + " fora de 1.." + blocksQuantity);
        }
        final NodeList lines = request.getElementsByTagNameNS(DMIS_NS, "DeclarationLine");
        BigDecimal tax = BigDecimal.ZERO;
        for (int i = 0; i < lines.getLength(); i++) {
            final Element amount = first((Element) lines.item(i), DMIS_NS, "TaxAmount");
            if (amount != null) {
                tax = tax.add(new BigDecimal(amount.getTextContent().trim()));
            }
        }
        final Map<Integer, Block> blocks = pending.computeIfAbsent(declaration, k -> new TreeMap<>());
        blocks.put(blockId, new Block(lines.getLength(), tax));

        final String counts = "<dmis:SubmittedDeclarationLinesBlocksQuantity>" + blocks.size() + "</dmis:SubmittedDeclarationLinesBlocksQuantity>"
                + "<dmis:NotSubmittedDeclarationLinesBlocksQuantity>" + (blocksQuantity - blocks.size()) + "</dmis:NotSubmittedDeclarationLinesBlocksQuantity>";
        if (blocks.size() < blocksQuantity) {
            return returnInfo(0, "Bloco " + blockId + " recebido") + "<dmis:DmisRegistrationData>" + counts + "</dmis:DmisRegistrationData>";
        }

        pending.remove(declaration);
        final int linesQuantity = Integer.parseInt(text(request, "DeclarationLinesQuantity"));
        final int received = blocks.values().stream().mapToInt(Block::lines).sum();
        if (received != linesQuantity) {
            return returnInfo(3, "Declaração rejeitada: " + received + " linhas recebidas, DeclarationLinesQuantity " + linesQuantity);
        }
        final long id = ++lastRegistrationId;
        final BigDecimal total = blocks.values().stream().map(Block::tax).reduce(BigDecimal.ZERO, BigDecimal::add);
        return returnInfo(0, "Declaração registada com o número " + id) + "<dmis:DmisRegistrationData>" + counts
                + "<dmis:DmisRegistrationID>" + id + "</dmis:DmisRegistrationID>"
                + "<dmis:DmisRegistrationTimeStamp>" + OffsetDateTime.now(ZoneOffset.UTC) + "</dmis:DmisRegistrationTimeStamp>"
                + "<dmis:TaxPaymentReference>" + (900000000L + id) + "</dmis:TaxPaymentReference>"
                + "<dmis:TaxPaymentAmount>" + total.toPlainString() + "</dmis:TaxPaymentAmount>"
                + "</dmis:DmisRegistrationData>";
    }

    static String returnInfo(int code, String message) {
        return "<dmis:ReturnInfo><dmis:ReturnCode>" + code + "</dmis:ReturnCode><dmis:ReturnMessage>" + escape(message)
                + "</dmis:ReturnMessage></dmis:ReturnInfo>";
    }

    static String envelope(String content) {
        final String body = content.startsWith("<soap:Fault>") ? content
                : "<dmis:DmisWsSubmissionResponse xmlns:dmis=\"" + DMIS_NS + "\">" + content + "</dmis:DmisWsSubmissionResponse>";
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_NS + "\"><soap:Body>" + body
                + "</soap:Body></soap:Envelope>";
    }

    static String decrypt(byte[] key, Element token, String name) throws Exception {
        try {
            final Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return new String(aes.doFinal(base64(token, name)), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            throw new Exception(name + " não decifrável: " + ex.getMessage());
        }
    }

    /** The element's Base64 value, line breaks allowed; a missing element reads as empty. */
    static byte[] base64(Element parent, String name) {
        final Element element = first(parent, WSS_NS, name);
        return element == null ? new byte[0] : Base64.getMimeDecoder().decode(element.getTextContent());
    }

    static String text(Element parent, String name) {
        final Element element = first(parent, DMIS_NS, name);
        if (element == null) {
            throw new IllegalArgumentException(name + " em falta");
        }
        return element.getTextContent().trim();
    }

    static Element first(Element parent, String ns, String name) {
        return (Element) parent.getElementsByTagNameNS(ns, name).item(0);
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
