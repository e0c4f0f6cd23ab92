/*
 * For each outbound SOAP message, adds a Security header holding a UsernameToken. A new request
 * key from CypherUtils encrypts both the password and a UTC timestamp, and that key is itself
 * encrypted with a public key loaded from a keystore. The three results go Base64-encoded into
 * Password, Nonce and Created, built by createSecurityHeader and then attached to the envelope's
 * header. Inbound messages and faults are left alone, and a failure is logged while the message is
 * still sent.
 */
package com.zennetia.at.dmis.ws.core;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Set;
import java.util.TimeZone;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPHeader;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

import java.util.Base64;

/**
 * Simple Authentication WS Security Header handler.
 *
 * NOTE: This solution is unsing an standard Public-Private Pair cypher
 * algorithm
 *
 */
public class WSSHeaderHandler implements SOAPHandler<SOAPMessageContext> {

    private static final String AUTH_NS = "http://schemas.xmlsoap.org/ws/2002/12/secext";
    private static final String AUTH_PREFIX = "wss";

    /**
     * Keystore file, its password and the key alias are handed to CypherUtils to load the public
     * key.
     */
    private static final String KS_PATH = "saPubKey.jks";
    private static final String KS_PWD = "KEYSTORE_PASSWORD";
    private static final String KEY_ALIAS = "sapubkey.prod";

    private final Logger logger;
    private final String userName;
    private final String password;

    /**
     * userName goes into the token as given. password is held in clear and encrypted anew for
     * every message.
     */
    public WSSHeaderHandler(Logger logger, String userName, String password) {
        this.logger = logger;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public boolean handleFault(SOAPMessageContext smc) {
        return true;
    }

    @Override
    public void close(MessageContext mc) {
    }

    @Override
    public boolean handleMessage(SOAPMessageContext smc) {
        //add security header
        Boolean isRequest = (Boolean) smc.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY);

        if (isRequest) {
            try {

                // The keystore is read on every outbound message. The key is later cast to
                // PublicKey, so a key of another type makes the cast throw, which the catch below
                // logs.
                Key publicKey = CypherUtils.getPublicKeyFromKeystore(KS_PATH, KS_PWD, KEY_ALIAS);

                // One key per message encrypts both the password and the timestamp. The same key
                // also travels as the Nonce, encrypted under the public key.
                byte[] simetricKey = generateAESKey();

                //Encrypt Password with Simetric KEY
                byte[] encryptedPassword = CypherUtils.cypherCredential(simetricKey, password);
                //Base64Encode Password
                String b64EncryptedPassword = Base64.getMimeEncoder().encodeToString(encryptedPassword);

                //Get Timestamp
                String timestamp = getTimestamp();
                //Encrypt Timestamp with Simetric KEY
                byte[] encryptedTimestamp = CypherUtils.cypherCredential(simetricKey, timestamp);
                //Base64 Encode Timestamp
                String b64EncryptedTimestamp = Base64.getMimeEncoder().encodeToString(encryptedTimestamp);

                //Encrypt Simetric Key with Public Key
                byte[] encriptedSimetricKey = CypherUtils.cypherRequestKey((PublicKey) publicKey, simetricKey);
                //Base64 Encode Simetric Key
                String b64EncryptedSimetricKey = Base64.getMimeEncoder().encodeToString(encriptedSimetricKey);

                // The values above come from the MIME Base64 encoder, which breaks output into
                // lines of at most 76 characters joined by CRLF, so long ciphertexts become
                // multi-line text.
                SOAPEnvelope envelope = smc.getMessage().getSOAPPart().getEnvelope();

                // The factory makes elements not yet tied to this envelope; they join the message
                // only at addChildElement below.
                SOAPFactory soapFactory = SOAPFactory.newInstance();

                SOAPElement wsSecHeaderElm = createSecurityHeader(soapFactory, userName, b64EncryptedPassword, b64EncryptedSimetricKey, b64EncryptedTimestamp);

                // The message may already have a Header, even an empty one: the Security element
                // goes into it, and a Header is added only where there is none.
                SOAPHeader soapHeader = envelope.getHeader();
                if (soapHeader == null) {
                    soapHeader = envelope.addHeader();
                }

                soapHeader.addChildElement(wsSecHeaderElm);

            } catch (Exception ex) {
                // An exception anywhere up to the attach leaves the message without a Security
                // element, and the full trace is logged as one record.
                final StringWriter sw = new StringWriter();
                ex.printStackTrace(new PrintWriter(sw));
                String stacktrace = sw.toString();
                logger.severe("Could not intercept and add WS Security Header\n\n" + stacktrace);
            }
        }

        // Returning true even after a failure lets the chain continue and the request go out.
        return true;
    }

    /**
     * Builds Security, then UsernameToken, then Username. Only for a non-empty password does it
     * append Password, Nonce and Created, in that order. The password, simetricKey and timestamp
     * arguments are the Base64 ciphertexts, not plain values.
     */
    private SOAPElement createSecurityHeader(final SOAPFactory soapFactory, final String username, String password, final String simetricKey, final String timestamp) throws SOAPException {

        // make <wss:Security>  header element
        final SOAPElement wsSecHeaderElm = soapFactory.createElement("Security", AUTH_PREFIX, AUTH_NS);

        // make <wss:UserNameToken>
        SOAPElement userNameTokenElm = soapFactory.createElement("UsernameToken", AUTH_PREFIX, AUTH_NS);

        // create <wss:Username>
        SOAPElement userNameElm = soapFactory.createElement("Username", AUTH_PREFIX, AUTH_NS);
        userNameElm.addTextNode(username);

        userNameTokenElm.addChildElement(userNameElm);

        // A null or empty password drops Nonce and Created as well, leaving a token with only the
        // Username.
        if (password != null && !password.isEmpty()) {
            // create <wss:Password> with the encrypted password
            SOAPElement passwdElm = soapFactory.createElement("Password", AUTH_PREFIX, AUTH_NS);
            passwdElm.addTextNode(password);

            // create <wss:Nonce> with the encrypted simetric key
            SOAPElement nonceElm = soapFactory.createElement("Nonce", AUTH_PREFIX, AUTH_NS);
            nonceElm.addTextNode(simetricKey);

            // create <wss:Created> with the encrypted timestamp
            SOAPElement createdElm = soapFactory.createElement("Created", AUTH_PREFIX, AUTH_NS);
            createdElm.addTextNode(timestamp);

            userNameTokenElm.addChildElement(passwdElm);
            userNameTokenElm.addChildElement(nonceElm);
            userNameTokenElm.addChildElement(createdElm);
        }

        wsSecHeaderElm.addChildElement(userNameTokenElm);

        return wsSecHeaderElm;
    }

    @Override
    public Set<QName> getHeaders() {
        return null;
    }

    private static byte[] generateAESKey() throws NoSuchAlgorithmException {
        return CypherUtils.generateRequestKey();
    }

    private static final SimpleDateFormat TIMESTAMP_FORMATER;

    static {
        // SSS prints milliseconds as three digits: 7 ms gives ".007". The literal Z marks the
        // value as UTC.
        TIMESTAMP_FORMATER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        TIMESTAMP_FORMATER.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * The Calendar's zone does not change the instant returned by getTime. It is the UTC zone on
     * the shared formatter that makes the output UTC, so 14:30 local time in a UTC+1 zone prints
     * as 13:30.
     */
    private static String getTimestamp() throws ParseException {

        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

        return TIMESTAMP_FORMATER.format(c.getTime());
    }
}
