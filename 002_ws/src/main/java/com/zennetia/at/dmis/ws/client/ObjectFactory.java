/*
 * JAXB registry for the DMIS service client. Each create…Type method returns a new, empty instance
 * of one bound class. The three JAXBElement methods wrap a request, a file submission or a
 * response object together with its element name, so the object can be marshalled or unmarshalled
 * as a top-level element. Those element names come from the static QName fields, whose local parts
 * match the @XmlElementDecl on each wrapper method.
 */
package com.zennetia.at.dmis.ws.client;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * All three QNames share the service namespace and differ only in local name. The wrappers
     * below read them, so renaming an element means changing both the constant and its annotation.
     */
    private static final QName _DmisWsSubmissionRequest_QNAME = new QName("http://servicos.portaldasfinancas.gov.pt/dmis/dmisService", "DmisWsSubmissionRequest");
    private static final QName _DmisFileSubmission_QNAME = new QName("http://servicos.portaldasfinancas.gov.pt/dmis/dmisService", "DmisFileSubmission");
    private static final QName _DmisWsSubmissionResponse_QNAME = new QName("http://servicos.portaldasfinancas.gov.pt/dmis/dmisService", "DmisWsSubmissionResponse");

    /**
     * JAXB instantiates the registry class itself, which needs this public no-argument
     * constructor.
     */
    public ObjectFactory() {
    }

    /**
     * Every plain creator returns a fresh object with all fields null, and callers fill them
     * through the setters.
     */
    public DmisFileSubmissionType createDmisFileSubmissionType() {
        return new DmisFileSubmissionType();
    }

    public DmisWsSubmissionRequestType createDmisWsSubmissionRequestType() {
        return new DmisWsSubmissionRequestType();
    }

    public DmisWsSubmissionResponseType createDmisWsSubmissionResponseType() {
        return new DmisWsSubmissionResponseType();
    }

    public DeclarationLinesListType createDeclarationLinesListType() {
        return new DeclarationLinesListType();
    }

    public DeclarationLinesBlockType createDeclarationLinesBlockType() {
        return new DeclarationLinesBlockType();
    }

    public TaxBaseType createTaxBaseType() {
        return new TaxBaseType();
    }

    public ReturnInfoType createReturnInfoType() {
        return new ReturnInfoType();
    }

    public VatNumberInfoType createVatNumberInfoType() {
        return new VatNumberInfoType();
    }

    public TaxChargeHolderType createTaxChargeHolderType() {
        return new TaxChargeHolderType();
    }

    public DmisRegistrationDataType createDmisRegistrationDataType() {
        return new DmisRegistrationDataType();
    }

    public DeclarationLineType createDeclarationLineType() {
        return new DeclarationLineType();
    }

    /**
     * Registers DmisWsSubmissionRequest as a global element of type DmisWsSubmissionRequestType,
     * so unmarshalling that element yields a JAXBElement holding the typed value.
     */
    @XmlElementDecl(namespace = "http://servicos.portaldasfinancas.gov.pt/dmis/dmisService", name = "DmisWsSubmissionRequest")
    public JAXBElement<DmisWsSubmissionRequestType> createDmisWsSubmissionRequest(DmisWsSubmissionRequestType value) {
        // A null scope makes JAXBElement use its global scope, matching the global declaration
        // above.
        return new JAXBElement<DmisWsSubmissionRequestType>(_DmisWsSubmissionRequest_QNAME, DmisWsSubmissionRequestType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://servicos.portaldasfinancas.gov.pt/dmis/dmisService", name = "DmisFileSubmission")
    public JAXBElement<DmisFileSubmissionType> createDmisFileSubmission(DmisFileSubmissionType value) {
        return new JAXBElement<DmisFileSubmissionType>(_DmisFileSubmission_QNAME, DmisFileSubmissionType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://servicos.portaldasfinancas.gov.pt/dmis/dmisService", name = "DmisWsSubmissionResponse")
    public JAXBElement<DmisWsSubmissionResponseType> createDmisWsSubmissionResponse(DmisWsSubmissionResponseType value) {
        return new JAXBElement<DmisWsSubmissionResponseType>(_DmisWsSubmissionResponse_QNAME, DmisWsSubmissionResponseType.class, null, value);
    }

}
