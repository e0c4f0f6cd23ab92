package com.zennetia.at.dmis.ws.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.zennetia.at.dmis.ws.StandIn;
import com.zennetia.at.dmis.ws.core.WSSHeaderHandler;

import java.io.StringWriter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.handler.Handler;

import org.junit.Test;

/**
 * Job 4: the typed client and the ObjectFactory element wrappers.
 */
public class DmisServiceTest {

    private final ObjectFactory factory = new ObjectFactory();

    @Test
    public void typedSubmissionReturnsTheRegistration() throws Exception {
        StandIn.start();
        final DmisWsSubmissionRequestType request = factory.createDmisWsSubmissionRequestType();
        request.setTaxableEntityTaxOfficeCode((short) 3492);
        request.setTaxableEntityTaxID(500000000);
        request.setTaxPeriod(DatatypeFactory.newInstance().newXMLGregorianCalendar("2021-03"));
        request.setDeclarationLinesQuantity(1);
        request.setDeclarationLinesBlocksQuantity(1);
        final DeclarationLinesBlockType block = factory.createDeclarationLinesBlockType();
        block.setBlockId(1);
        block.setDeclarationLinesList(lines());
        request.setDeclarationLinesBlock(block);

        // The WSDL is read from the classpath rather than fetched from the service.
        final DmisService port = new DmisServiceImplService(getClass().getClassLoader().getResource("dmisWSDL/dmisSoapWebServices.wsdl"))
                .getDmisServicePort();
        final BindingProvider bp = (BindingProvider) port;
        bp.getRequestContext().put(BindingProvider.USERNAME_PROPERTY, "dmisws");
        bp.getRequestContext().put(BindingProvider.PASSWORD_PROPERTY, "secret");
        final List<Handler> chain = new ArrayList<>();
        chain.add(new WSSHeaderHandler(Logger.getAnonymousLogger(), "500000000/0001", "secret"));
        bp.getBinding().setHandlerChain(chain);

        final DmisWsSubmissionResponseType response = port.dmisSubmission(request);
        assertEquals(response.getReturnInfo().getReturnMessage(), 0, response.getReturnInfo().getReturnCode());
        final DmisRegistrationDataType registration = response.getDmisRegistrationData();
        // One block declared and one sent, so the declaration is complete: one submitted, none
        // left.
        assertEquals(1, registration.getSubmittedDeclarationLinesBlocksQuantity());
        assertEquals(Integer.valueOf(0), registration.getNotSubmittedDeclarationLinesBlocksQuantity());
        assertNotNull(registration.getDmisRegistrationID());
        assertNotNull(registration.getDmisRegistrationTimeStamp());
        assertNotNull(registration.getTaxPaymentReference());
        // The total is the sum of the lines' TaxAmount, here the single 2.30. BigDecimal equals
        // also compares scale, so 2.3 would fail.
        assertEquals(new BigDecimal("2.30"), registration.getTaxPaymentAmount());
    }

    @Test
    public void elementWrappersMarshalInSchemaOrder() throws Exception {
        final DmisFileSubmissionType file = factory.createDmisFileSubmissionType();
        file.setTaxPeriod(DatatypeFactory.newInstance().newXMLGregorianCalendar("2021-03"));
        file.setCertifiedAccountantTaxID(123456789);
        file.setDeclarationLinesList(lines());
        file.setAlreadyPaidTaxAmount(new BigDecimal("0.50"));
        // Properties that were never set, such as TaxableEntityTaxOfficeCode and
        // SubstitutionDeclaration, are still written. TaxPeriod and DeclarationLinesList drop out
        // of the second list because they are null there.
        assertEquals("DmisFileSubmission TaxableEntityTaxOfficeCode TaxableEntityTaxID TaxPeriod SubstitutionDeclaration CertifiedAccountantTaxID "
                + "DeclarationLinesQuantity DeclarationLinesList DeclarationLine LineId TaxCode OperationTypeCode OperationPerformedByRepresentative "
                + "TaxBase TaxBaseAmount TaxAmount AlreadyPaidTaxAmount", elementNames(factory.createDmisFileSubmission(file)));

        final DmisWsSubmissionRequestType request = factory.createDmisWsSubmissionRequestType();
        request.setDeclarationLinesBlock(factory.createDeclarationLinesBlockType());
        assertEquals("DmisWsSubmissionRequest TaxableEntityTaxOfficeCode TaxableEntityTaxID SubstitutionDeclaration DeclarationLinesQuantity "
                + "DeclarationLinesBlocksQuantity DeclarationLinesBlock BlockId", elementNames(factory.createDmisWsSubmissionRequest(request)));
    }

    /**
     * One line with tax base 10 and tax 2.30, shared by both tests.
     */
    private DeclarationLinesListType lines() {
        final DeclarationLineType line = factory.createDeclarationLineType();
        line.setLineId(1);
        line.setTaxCode("17.3.1");
        final TaxBaseType base = factory.createTaxBaseType();
        base.setTaxBaseAmount(BigDecimal.TEN);
        line.setTaxBase(base);
        line.setTaxAmount(new BigDecimal("2.30"));
        final DeclarationLinesListType list = factory.createDeclarationLinesListType();
        list.getDeclarationLine().add(line);
        return list;
    }

    /** The local names of the marshalled elements in document order, all in the service namespace. */
    private static String elementNames(final JAXBElement<?> element) throws Exception {
        final StringWriter xml = new StringWriter();
        JAXBContext.newInstance(ObjectFactory.class).createMarshaller().marshal(element, xml);
        // Trace for <ns2:LineId>1</ns2:LineId>: the closing tag and >1 become spaces and the <ns2:
        // prefix goes, leaving LineId. The XML declaration is removed first, xmlns attributes are
        // dropped and spaces are collapsed, so only names remain.
        return xml.toString().replaceAll("<\\?.*?\\?>", "").replaceAll("</[^>]*>|>[^<]*", " ")
                .replaceAll("<ns2:|<(?=\\w)", "").replaceAll(" xmlns:?\\w*=\"[^\"]*\"", "").trim().replaceAll("\\s+", " ");
    }
}
