package com.zennetia.at.dmis.ws.client;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DeclarationLineType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="DeclarationLineType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="LineId" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="TaxChargeHolder" type="{http://servicos.portaldasfinancas.gov.pt/dmis/dmisService}TaxChargeHolderType" minOccurs="0"/>
 *         &lt;element name="TaxCode" type="{http://servicos.portaldasfinancas.gov.pt/dmis/dmisService}TaxCodeType"/>
 *         &lt;element name="TerritorialConstituencyCode" type="{http://servicos.portaldasfinancas.gov.pt/dmis/dmisService}TerritorialConstituencyCodeType"/>
 *         &lt;element name="TerritorialityCode" type="{http://servicos.portaldasfinancas.gov.pt/dmis/dmisService}TerritorialityCodeType"/>
 *         &lt;element name="OperationTypeCode" type="{http://servicos.portaldasfinancas.gov.pt/dmis/dmisService}OperationTypeCodeType" minOccurs="0"/>
 *         &lt;element name="OperationPerformedByRepresentative" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="TaxBase" type="{http://servicos.portaldasfinancas.gov.pt/dmis/dmisService}TaxBaseType"/>
 *         &lt;element name="TaxAmount" type="{http://servicos.portaldasfinancas.gov.pt/dmis/dmisService}TaxAmountType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeclarationLineType", propOrder = {"lineId", "taxChargeHolder", "taxCode", "territorialConstituencyCode", "territorialityCode", "operationTypeCode", "operationPerformedByRepresentative", "taxBase",
		"taxAmount"})
public class DeclarationLineType {

	// FIELD access binds these fields directly, so JAXB never calls the getters and setters below.
	// The propOrder names must stay in step with these field names, because that list sets the
	// element order. LineId is a primitive, so it is always written, as 0 when never set.
	@XmlElement(name = "LineId")
	protected int lineId;

	// A null holder leaves the TaxChargeHolder element out of the output.
	@XmlElement(name = "TaxChargeHolder")
	protected TaxChargeHolderType taxChargeHolder;

	// The required flag only shapes schema generation; a null code is left out of the output
	// rather than rejected.
	@XmlElement(name = "TaxCode", required = true)
	protected String taxCode;

	@XmlElement(name = "TerritorialConstituencyCode", required = true)
	protected String territorialConstituencyCode;

	@XmlElement(name = "TerritorialityCode", required = true)
	protected String territorialityCode;

	// A primitive short cannot be null, so this element is always written, as 0 when never set,
	// unlike the nullable fields here.
	@XmlElement(name = "OperationTypeCode")
	protected short operationTypeCode;

	// Always written as true or false; false when never set.
	@XmlElement(name = "OperationPerformedByRepresentative")
	protected boolean operationPerformedByRepresentative;

	// A null base is left out, not rejected; required does not make JAXB check it.
	@XmlElement(name = "TaxBase", required = true)
	protected TaxBaseType taxBase;

	// Null leaves TaxAmount out. Otherwise the value is printed in plain decimal form keeping its
	// scale, so new BigDecimal("12.50") goes out as 12.50, not 12.5.
	@XmlElement(name = "TaxAmount")
	protected BigDecimal taxAmount;

	/**
	 * Gets the value of the lineId property.
	 * 
	 */
	public int getLineId() {
		return lineId;
	}

	/**
	 * Sets the value of the lineId property.
	 * 
	 */
	public void setLineId(int value) {
		this.lineId = value;
	}

	/**
	 * Gets the value of the taxChargeHolder property.
	 * 
	 * @return possible object is {@link TaxChargeHolderType }
	 * 
	 */
	public TaxChargeHolderType getTaxChargeHolder() {
		return taxChargeHolder;
	}

	/**
	 * Sets the value of the taxChargeHolder property.
	 * 
	 * @param value
	 *            allowed object is {@link TaxChargeHolderType }
	 * 
	 */
	public void setTaxChargeHolder(TaxChargeHolderType value) {
		this.taxChargeHolder = value;
	}

	/**
	 * Gets the value of the taxCode property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTaxCode() {
		return taxCode;
	}

	/**
	 * Sets the value of the taxCode property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTaxCode(String value) {
		this.taxCode = value;
	}

	/**
	 * Gets the value of the territorialConstituencyCode property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTerritorialConstituencyCode() {
		return territorialConstituencyCode;
	}

	/**
	 * Sets the value of the territorialConstituencyCode property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTerritorialConstituencyCode(String value) {
		this.territorialConstituencyCode = value;
	}

	/**
	 * Gets the value of the territorialityCode property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTerritorialityCode() {
		return territorialityCode;
	}

	/**
	 * Sets the value of the territorialityCode property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTerritorialityCode(String value) {
		this.territorialityCode = value;
	}

	/**
	 * Gets the value of the operationTypeCode property.
	 * 
	 */
	public short getOperationTypeCode() {
		return operationTypeCode;
	}

	/**
	 * Sets the value of the operationTypeCode property.
	 * 
	 */
	public void setOperationTypeCode(short value) {
		this.operationTypeCode = value;
	}

	/**
	 * Gets the value of the operationPerformedByRepresentative property.
	 * 
	 */
	public boolean isOperationPerformedByRepresentative() {
		return operationPerformedByRepresentative;
	}

	/**
	 * Sets the value of the operationPerformedByRepresentative property.
	 * 
	 */
	public void setOperationPerformedByRepresentative(boolean value) {
		this.operationPerformedByRepresentative = value;
	}

	/**
	 * Gets the value of the taxBase property.
	 * 
	 * @return possible object is {@link TaxBaseType }
	 * 
	 */
	public TaxBaseType getTaxBase() {
		return taxBase;
	}

	/**
	 * Sets the value of the taxBase property.
	 * 
	 * @param value
	 *            allowed object is {@link TaxBaseType }
	 * 
	 */
	public void setTaxBase(TaxBaseType value) {
		this.taxBase = value;
	}

	/**
	 * Gets the value of the taxAmount property.
	 * 
	 * @return possible object is {@link BigDecimal }
	 * 
	 */
	public BigDecimal getTaxAmount() {
		return taxAmount;
	}

	/**
	 * Sets the value of the taxAmount property.
	 * 
	 * @param value
	 *            allowed object is {@link BigDecimal }
	 * 
	 */
	public void setTaxAmount(BigDecimal value) {
		this.taxAmount = value;
	}

}
