/*
 * Declares the client contract for one SOAP operation: a caller passes one request object and gets
 * one response object back, and both are bound through the JAXB types that the object factory
 * registers.
 */
package com.zennetia.at.dmis.ws.client;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * With the bare parameter style, the request object itself becomes the SOAP body element instead
 * of being wrapped inside an element named after the operation.
 */
@WebService(targetNamespace = "http://servicos.portaldasfinancas.gov.pt/dmis/dmisService", name = "DmisService")
@XmlSeeAlso({ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface DmisService {

    
	/**
	 * Submit declaration lines for processing.
	 */
    @WebResult(name = "DmisWsSubmissionResponse", targetNamespace = "http://servicos.portaldasfinancas.gov.pt/dmis/dmisService", partName = "parameters")
    @WebMethod(operationName = "DmisSubmission", action = "http://servicos.portaldasfinancas.gov.pt/dmis/dmisService/DmisSubmission")
    public DmisWsSubmissionResponseType dmisSubmission(
        @WebParam(partName = "parameters", name = "DmisWsSubmissionRequest", targetNamespace = "http://servicos.portaldasfinancas.gov.pt/dmis/dmisService")
        DmisWsSubmissionRequestType parameters
    );
}
