package com.zennetia.at.dmis.ws.client;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for DmisRegistrationDataType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="DmisRegistrationDataType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SubmittedDeclarationLinesBlocksQuantity" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="NotSubmittedDeclarationLinesBlocksQuantity" type="{http://servicos.portaldasfinancas.gov.pt/dmis/dmisService}NotSubmittedDeclarationLinesBlocksQuantityType" minOccurs="0"/>
 *         &lt;element name="DmisRegistrationID" type="{http://servicos.portaldasfinancas.gov.pt/dmis/dmisService}DmisRegistrationIDType" minOccurs="0"/>
 *         &lt;element name="DmisRegistrationTimeStamp" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="TaxPaymentReference" type="{http://servicos.portaldasfinancas.gov.pt/dmis/dmisService}TaxPaymentReferenceType" minOccurs="0"/>
 *         &lt;element name="TaxPaymentAmount" type="{http://servicos.portaldasfinancas.gov.pt/dmis/dmisService}TaxPaymentAmountType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DmisRegistrationDataType", propOrder = {"submittedDeclarationLinesBlocksQuantity", "notSubmittedDeclarationLinesBlocksQuantity", "dmisRegistrationID", "dmisRegistrationTimeStamp",
		"taxPaymentReference", "taxPaymentAmount"})
public class DmisRegistrationDataType {

	// Filled from the service response. As an int, an absent element leaves 0 here, which cannot
	// be told apart from a reported 0.
	@XmlElement(name = "SubmittedDeclarationLinesBlocksQuantity")
	protected int submittedDeclarationLinesBlocksQuantity;

	// Null when the response carries no such element, so check before unboxing to int.
	@XmlElement(name = "NotSubmittedDeclarationLinesBlocksQuantity")
	protected Integer notSubmittedDeclarationLinesBlocksQuantity;

	// Long, so identifiers beyond the int range fit; null when the element is absent.
	@XmlElement(name = "DmisRegistrationID")
	protected Long dmisRegistrationID;

	// Bound as xs:dateTime, so the calendar carries date, time and possibly a timezone offset.
	// Null when the element is absent.
	@XmlElement(name = "DmisRegistrationTimeStamp")
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar dmisRegistrationTimeStamp;

	// Held as a number, so any leading zeros in the received value are not kept. Null when the
	// element is absent.
	@XmlElement(name = "TaxPaymentReference")
	protected Long taxPaymentReference;

	// Null when the response has no payment amount; otherwise the scale is kept as received.
	@XmlElement(name = "TaxPaymentAmount")
	protected BigDecimal taxPaymentAmount;

	/**
	 * Gets the value of the submittedDeclarationLinesBlocksQuantity property.
	 * 
	 */
	public int getSubmittedDeclarationLinesBlocksQuantity() {
		return submittedDeclarationLinesBlocksQuantity;
	}

	/**
	 * Sets the value of the submittedDeclarationLinesBlocksQuantity property.
	 * 
	 */
	public void setSubmittedDeclarationLinesBlocksQuantity(int value) {
		this.submittedDeclarationLinesBlocksQuantity = value;
	}

	/**
	 * Gets the value of the notSubmittedDeclarationLinesBlocksQuantity
	 * property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getNotSubmittedDeclarationLinesBlocksQuantity() {
		return notSubmittedDeclarationLinesBlocksQuantity;
	}

	/**
	 * Sets the value of the notSubmittedDeclarationLinesBlocksQuantity
	 * property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setNotSubmittedDeclarationLinesBlocksQuantity(Integer value) {
		this.notSubmittedDeclarationLinesBlocksQuantity = value;
	}

	/**
	 * Gets the value of the dmisRegistrationID property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getDmisRegistrationID() {
		return dmisRegistrationID;
	}

	/**
	 * Sets the value of the dmisRegistrationID property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setDmisRegistrationID(Long value) {
		this.dmisRegistrationID = value;
	}

	/**
	 * Gets the value of the dmisRegistrationTimeStamp property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getDmisRegistrationTimeStamp() {
		return dmisRegistrationTimeStamp;
	}

	/**
	 * Sets the value of the dmisRegistrationTimeStamp property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setDmisRegistrationTimeStamp(XMLGregorianCalendar value) {
		this.dmisRegistrationTimeStamp = value;
	}

	/**
	 * Gets the value of the taxPaymentReference property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getTaxPaymentReference() {
		return taxPaymentReference;
	}

	/**
	 * Sets the value of the taxPaymentReference property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setTaxPaymentReference(Long value) {
		this.taxPaymentReference = value;
	}

	/**
	 * Gets the value of the taxPaymentAmount property.
	 * 
	 * @return possible object is {@link BigDecimal }
	 * 
	 */
	public BigDecimal getTaxPaymentAmount() {
		return taxPaymentAmount;
	}

	/**
	 * Sets the value of the taxPaymentAmount property.
	 * 
	 * @param value
	 *            allowed object is {@link BigDecimal }
	 * 
	 */
	public void setTaxPaymentAmount(BigDecimal value) {
		this.taxPaymentAmount = value;
	}

}
