/*
 * Sends a caller-supplied XML document to a SOAP service through a JAX-WS port built from a WSDL
 * on the classpath. invokeWs sets the port's request context: endpoint, timeouts, HTTP basic
 * credentials and, for https endpoints, a client-certificate TLS socket factory from
 * getSslContext. It then adds three handlers to the binding: one gets the user and password, one
 * the body document, and one logs. The operation is chosen from the root element name, and only
 * one operation can be dispatched. Each call builds a fresh service and port, sharing only the
 * constructor fields.
 */
package com.zennetia.at.dmis.ws.proxy;

import com.zennetia.at.dmis.ws.client.DmisService;
import com.zennetia.at.dmis.ws.client.DmisServiceImplService;
import com.zennetia.at.dmis.ws.core.LoggingHandler;
import com.zennetia.at.dmis.ws.core.SoapBodyHandler;
import com.zennetia.at.dmis.ws.core.WSSHeaderHandler;
import com.sun.xml.ws.developer.JAXWSProperties;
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

public class DmisClientProxy {

	/**
	 * Both values are milliseconds, so connecting and the whole request each get one second before
	 * failing.
	 */
	private static final int DEFAULT_CONNECT_TIMEOUT = 1000; // ms
	private static final int DEFAULT_REQUEST_TIMEOUT = 1000; // ms
	private static final String BASIC_AUTH_USERNAME = "dmisws";
	private static final String BASIC_AUTH_PASSWORD = "<BASIC_AUTH_PASSWORD>";
	private static final String WSDL_URL = "dmisWSDL/dmisSoapWebServices.wsdl";
	private static final String KEYSTORE_FILE_TESTE = "TesteWebServices.pfx"; // ambiente de teste
	private static final String KEYSTORE_PASSWORD_TESTE = "<KEYSTORE_PASSWORD_TESTE>"; // ambiente de teste

	// Ambiente de produção
	private static final String KEYSTORE_FILE = "599999993.pfx";
	private static final String KEYSTORE_PASSWORD = "<KEYSTORE_PASSWORD>";

	private final Logger logger;

	private final String endpoint;
	private final String user;
	private final String password;

	/**
	 * The user and password given here go only to the WS-Security header handler, separately from
	 * the fixed basic-auth constants.
	 */
	public DmisClientProxy(final Logger logger, final String endpoint, final String user, final String password) {
		this.logger = logger;
		this.endpoint = endpoint;
		this.user = user;
		this.password = password;
	}

	public final void invokeWs(final Document xmlBody) throws UnrecoverableKeyException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {
		// Create service factory
		final URL wsdlUrl = this.getClass().getClassLoader().getResource(DmisClientProxy.WSDL_URL);
		final DmisServiceImplService dmisService = new DmisServiceImplService(wsdlUrl);
		final DmisService dmisPort = dmisService.getDmisServicePort();

		// Define binding provider
		WSBindingProvider bp = (WSBindingProvider) dmisPort;
		// Overrides the address declared in the WSDL, so one bundled WSDL serves any environment.
		bp.getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, this.endpoint);
		bp.getRequestContext().put(JAXWSProperties.CONNECT_TIMEOUT, DmisClientProxy.DEFAULT_CONNECT_TIMEOUT);
		bp.getRequestContext().put(JAXWSProperties.REQUEST_TIMEOUT, DmisClientProxy.DEFAULT_REQUEST_TIMEOUT);
		bp.getRequestContext().put(BindingProvider.USERNAME_PROPERTY, DmisClientProxy.BASIC_AUTH_USERNAME);
		bp.getRequestContext().put(BindingProvider.PASSWORD_PROPERTY, DmisClientProxy.BASIC_AUTH_PASSWORD);
		// The check is case-sensitive and plain http endpoints get no client certificate.
		if (this.endpoint.startsWith("https")) {
			// A "421" anywhere in the URL, whether host, port or path, selects the production
			// keystore; every other https endpoint uses the test keystore.
			if(this.endpoint.contains("421")){
				// ambiente de produção
				bp.getRequestContext().put(JAXWSProperties.SSL_SOCKET_FACTORY, this.getSslContext(false).getSocketFactory());
			} else {
				// ambiente de teste
				bp.getRequestContext().put(JAXWSProperties.SSL_SOCKET_FACTORY, this.getSslContext(true).getSocketFactory());
			}
		}

		// Configure binding
		List<Handler> handlersChain = bp.getBinding().getHandlerChain();
		// getHandlerChain returns a copy, so these additions only take effect through the
		// setHandlerChain call below.
		handlersChain.add(new WSSHeaderHandler(this.logger, this.user, this.password));
		handlersChain.add(new SoapBodyHandler(this.logger, xmlBody));
		handlersChain.add(new LoggingHandler(this.logger));
		bp.getBinding().setHandlerChain(handlersChain);

		// Operation dependent code
		// Check operation to invoke based on the xml structure
		final String theRootNodeQueryString = xmlBody.getFirstChild().getLocalName();
		// Example: "DmisWsSubmissionRequest" gives index 16, so the operation name becomes
		// "DmisWsSubmission".
		final int requestIndex = theRootNodeQueryString.indexOf("Request");
		if (requestIndex < 0) {
			throw new RuntimeException("Soap Body XML com estrutura desconhecida: " + theRootNodeQueryString);
		} else {
			final String theOperationName = theRootNodeQueryString.substring(0, requestIndex);
			if (theOperationName.equals("DmisWsSubmission")) {
				// Invoke operation
				dmisPort.dmisSubmission(null);
			} else {
				// Operation not implemented
				throw new RuntimeException("Soap Body XML com estrutura desconhecida: " + theRootNodeQueryString);				
			}
		}
	}

	// returns custom sslcontext
	private SSLContext getSslContext(boolean isTeste) throws KeyStoreException, IOException, NoSuchAlgorithmException, CertificateException, UnrecoverableKeyException, KeyManagementException {
		// ler o ficheiro pfx
		InputStream keyStoreInputStream = this.getClass().getClassLoader().getResourceAsStream(isTeste ? DmisClientProxy.KEYSTORE_FILE_TESTE : DmisClientProxy.KEYSTORE_FILE);
		// PKCS12 is the format of the .pfx files; the same password unlocks the store and, below,
		// recovers the private key.
		KeyStore keyStore = KeyStore.getInstance("pkcs12");
		keyStore.load(keyStoreInputStream , isTeste ? DmisClientProxy.KEYSTORE_PASSWORD_TESTE.toCharArray() : DmisClientProxy.KEYSTORE_PASSWORD.toCharArray());

		// construir sslcontext
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
		kmf.init(keyStore, isTeste ? DmisClientProxy.KEYSTORE_PASSWORD_TESTE.toCharArray() : DmisClientProxy.KEYSTORE_PASSWORD.toCharArray());
		SSLContext sslContext = SSLContext.getInstance("TLS");
		// Null trust managers and random source make the JDK use its default truststore and
		// SecureRandom, so only the client key is customised.
		sslContext.init(kmf.getKeyManagers(), null, null);

		// A new context is built on every call; nothing is cached between invocations.
		return sslContext;
	}

}
