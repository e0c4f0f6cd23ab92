/*
 * Creates JAX-WS proxies for the submission port. A static block parses the built-in WSDL location
 * once. If parsing fails, the error is stored rather than thrown, so the class still loads, and
 * the failure appears only when a constructor without a URL asks the lookup helper for that
 * location. Constructors that take a URL never use the built-in location.
 */
package com.zennetia.at.dmis.ws.client;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "DmisServiceImplService", wsdlLocation = "file:/C:/Dev/dmis-ws-test-client/src/main/resources/dmisWSDL/dmisSoapWebServices.wsdl", targetNamespace = "http://servicos.portaldasfinancas.gov.pt/dmis/dmisService")
public class DmisServiceImplService extends Service {

    /**
     * At most one of this URL and the exception below is non-null: a parse failure leaves the URL
     * null and sets the exception.
     */
    private final static URL DMISSERVICEIMPLSERVICE_WSDL_LOCATION;
    private final static WebServiceException DMISSERVICEIMPLSERVICE_EXCEPTION;

    private final static QName DMISSERVICEIMPLSERVICE_QNAME = new QName("http://servicos.portaldasfinancas.gov.pt/dmis/dmisService", "DmisServiceImplService");
    static {
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("file:/C:/Dev/dmis-ws-test-client/src/main/resources/dmisWSDL/dmisSoapWebServices.wsdl");
        } catch (MalformedURLException ex) {
            // Wrapping the parse error in an unchecked WebServiceException lets the helper rethrow
            // it from constructors that declare no checked exceptions.
            e = new WebServiceException(ex);
        }
        DMISSERVICEIMPLSERVICE_WSDL_LOCATION = url;
        DMISSERVICEIMPLSERVICE_EXCEPTION = e;
    }

    public DmisServiceImplService(URL wsdlLocation) {
        super(wsdlLocation, DMISSERVICEIMPLSERVICE_QNAME);
    }

    public DmisServiceImplService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Throws the stored WebServiceException here, at construction time, if the built-in location
     * could not be parsed.
     */
    public DmisServiceImplService() {
        super(__getWsdlLocation(), DMISSERVICEIMPLSERVICE_QNAME);
    }
    
    public DmisServiceImplService(WebServiceFeature ... features) {
        super(__getWsdlLocation(), DMISSERVICEIMPLSERVICE_QNAME, features);
    }

    public DmisServiceImplService(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, DMISSERVICEIMPLSERVICE_QNAME, features);
    }

    /**
     * The other constructors fill in the built-in location, the default service name, or both, and
     * pass them to this same base constructor.
     */
    public DmisServiceImplService(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns DmisService
     */
    @WebEndpoint(name = "DmisServicePort")
    public DmisService getDmisServicePort() {
        // Each call asks the base Service for a new proxy bound to the named port, so callers that
        // need shared settings should keep and reuse the returned proxy.
        return super.getPort(new QName("http://servicos.portaldasfinancas.gov.pt/dmis/dmisService", "DmisServicePort"), DmisService.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure
     *            on the proxy. Supported features not in the
     *            <code>features</code> parameter will have their default
     *            values.
     * @return returns DmisService
     */
    @WebEndpoint(name = "DmisServicePort")
    public DmisService getDmisServicePort(WebServiceFeature... features) {
        return super.getPort(new QName("http://servicos.portaldasfinancas.gov.pt/dmis/dmisService", "DmisServicePort"), DmisService.class, features);
    }

    /**
     * Returns the built-in WSDL location, or throws the error recorded if
     * that location could not be parsed.
     */
    private static URL __getWsdlLocation() {
        if (DMISSERVICEIMPLSERVICE_EXCEPTION != null) {
            throw DMISSERVICEIMPLSERVICE_EXCEPTION;
        }
        return DMISSERVICEIMPLSERVICE_WSDL_LOCATION;
    }

}
