/*
 * Sends one SOAP request built from a DOM document. The constructor only stores the logger,
 * endpoint and credentials. invokeWs builds the generated service from a classpath WSDL and points
 * the port at the chosen endpoint. It then sets timeouts, HTTP basic auth and, for https, a
 * client-certificate socket factory from getSslContext, and appends WS-Security, body and logging
 * handlers. Finally it maps the body's root element name to a port operation and calls it with a
 * null argument, leaving SoapBodyHandler to supply the real body.
 */
package com.zennetia.at.dmis.ws.proxy;

import com.zennetia.at.dmis.ws.client.DmisService;
import com.zennetia.at.dmis.ws.client.DmisServiceImplService;
import com.zennetia.at.dmis.ws.core.LoggingHandler;
import com.zennetia.at.dmis.ws.core.SoapBodyHandler;
import com.zennetia.at.dmis.ws.core.WSSHeaderHandler;
import com.sun.xml.ws.developer.WSBindingProvider;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.List;
import java.util.logging.Logger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.handler.Handler;

import org.w3c.dom.Document;

/**
 * Each invokeWs call builds a fresh service and port, so an instance holds only call settings.
 */
public class DmisClientProxy {

	/**
	 * Milliseconds, used for the connect and request timeouts set in invokeWs.
	 */
	private static final int DEFAULT_CONNECT_TIMEOUT = 1000;
	private static final int DEFAULT_REQUEST_TIMEOUT = 1000;
	/**
	 * Fixed HTTP basic auth credentials sent on every call; the user and password given to the
	 * constructor go to WSSHeaderHandler instead.
	 */
	private static final String BASIC_AUTH_USERNAME = "dmisws";
	private static final String BASIC_AUTH_PASSWORD = "PASSWORD_PLACEHOLDER";
	private static final String WSDL_URL = "dmisWSDL/dmisSoapWebServices.wsdl";
	private static final String KEYSTORE_FILE_TESTE = "TesteWebServices.pfx";
	private static final String KEYSTORE_PASSWORD_TESTE = "KEYSTORE_PASSWORD_PLACEHOLDER";
	private static final String KEYSTORE_FILE = "599999993.pfx";
	private final Logger logger;
	private final String endpoint;
	private final String user;
	private final String password;

	public DmisClientProxy(Logger logger, String endpoint, String user, String password) {
		this.logger = logger;
		this.endpoint = endpoint;
		this.user = user;
		this.password = password;
	}

	/**
	 * Throws the key and certificate exceptions raised by getSslContext, and a RuntimeException
	 * when the body's root name matches no known request.
	 */
	public final void invokeWs(Document xmlBody) throws UnrecoverableKeyException, KeyManagementException,
			KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {
		// init ws endpoint
		URL wsdlUrl = getClass().getClassLoader().getResource(WSDL_URL);
		DmisServiceImplService service = new DmisServiceImplService(wsdlUrl);
		DmisService servicePort = service.getDmisServicePort();

		// overwrite default endpoint
		WSBindingProvider wsBindingProvider = (WSBindingProvider) servicePort;
		// Replaces the address taken from the WSDL, so one WSDL file serves any endpoint chosen in
		// the GUI.
		wsBindingProvider.getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, endpoint);

		// SET BASIC PROPERTIES
		// add timeouts
		wsBindingProvider.getRequestContext().put("com.sun.xml.internal.ws.connect.timeout", DEFAULT_CONNECT_TIMEOUT);
		wsBindingProvider.getRequestContext().put("com.sun.xml.internal.ws.request.timeout", DEFAULT_REQUEST_TIMEOUT);

		// add basic auth
		wsBindingProvider.getRequestContext().put(BindingProvider.USERNAME_PROPERTY, BASIC_AUTH_USERNAME);
		wsBindingProvider.getRequestContext().put(BindingProvider.PASSWORD_PROPERTY, BASIC_AUTH_PASSWORD);

		// client certificate for https
		if (endpoint.startsWith("https")) {
			// decide which keystore to use, teste ou cert pessoal
			if (endpoint.contains("421")) {
				wsBindingProvider.getRequestContext().put("com.sun.xml.ws.transport.https.client.SSLSocketFactory",
						getSslContext(false).getSocketFactory());
			} else {
				wsBindingProvider.getRequestContext().put("com.sun.xml.ws.transport.https.client.SSLSocketFactory",
						getSslContext(true).getSocketFactory());
			}
		}

		// ADD WS-SECURITY PROPERTIES
		List<Handler> handlersChain = wsBindingProvider.getBinding().getHandlerChain();
		handlersChain.add(new WSSHeaderHandler(logger, user, password));

		// ADD CUSTOM SOAPBODY
		handlersChain.add(new SoapBodyHandler(logger, xmlBody));

		// ADD LOGGING HANDLER TO LOG THE PAYLOAD AND HEADERS OF THE REQUEST/RESPONSE
		handlersChain.add(new LoggingHandler(logger));

		// Add the handlers chain to the binding
		wsBindingProvider.getBinding().setHandlerChain(handlersChain);

		// the actual body is set by SoapBodyHandler, so the operation is called with null
		String requestElement = xmlBody.getFirstChild().getLocalName();
		// Example: the root DmisWsSubmissionRequest gives index 16 and the prefix
		// DmisWsSubmission, which selects dmisSubmission; a root without "Request", or with any
		// other prefix, raises a RuntimeException before a request is sent.
		int requestIndex = requestElement.indexOf("Request");
		if (requestIndex < 0) {
			throw new RuntimeException("Soap Body XML com estrutura desconhecida: " + requestElement);
		}
		String request = requestElement.substring(0, requestIndex);
		if (request.equals("DmisWsSubmission")) {
			servicePort.dmisSubmission(null);
		} else {
			throw new RuntimeException("Soap Body XML com estrutura desconhecida: " + requestElement);
		}
	}

	private SSLContext getSslContext(boolean isTeste) throws KeyStoreException, IOException, NoSuchAlgorithmException,
			CertificateException, UnrecoverableKeyException, KeyManagementException {
		InputStream keyStoreInputStream = getClass().getClassLoader()
				.getResourceAsStream(isTeste ? KEYSTORE_FILE_TESTE : KEYSTORE_FILE);
		// The keystore is read from the classpath as PKCS#12, and the same password constant opens
		// the store and unlocks its private key for either file.
		KeyStore keyStore = KeyStore.getInstance("pkcs12");
		keyStore.load(keyStoreInputStream, KEYSTORE_PASSWORD_TESTE.toCharArray());
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509"); // puxa das libs o provider sunjsse
		kmf.init(keyStore, KEYSTORE_PASSWORD_TESTE.toCharArray());
		SSLContext sslContext = SSLContext.getInstance("TLS");
		// Only key managers are supplied; passing null trust managers and a null random source
		// makes the context use the JVM defaults for server certificate checks and randomness.
		sslContext.init(kmf.getKeyManagers(), null, null);
		return sslContext;
	}
}
