package com.zennetia.at.dmis.ws.client;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for DmisWsSubmissionRequestType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="DmisWsSubmissionRequestType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="TaxableEntityTaxOfficeCode" type="{http://servicos.portaldasfinancas.gov.pt/dmis/dmisService}TaxableEntityTaxOfficeCodeType"/>
 *         &lt;element name="TaxableEntityTaxID" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="TaxPeriod" type="{http://www.w3.org/2001/XMLSchema}gYearMonth"/>
 *         &lt;element name="SubstitutionDeclaration" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="TaxRepresentativeTaxID" type="{http://servicos.portaldasfinancas.gov.pt/dmis/dmisService}TaxRepresentativeTaxIDType" minOccurs="0"/>
 *         &lt;element name="CertifiedAccountantTaxID" type="{http://servicos.portaldasfinancas.gov.pt/dmis/dmisService}CertifiedAccountantTaxIDType" minOccurs="0"/>
 *         &lt;element name="DeclarationLinesQuantity" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="DeclarationLinesBlocksQuantity" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="DeclarationLinesBlock" type="{http://servicos.portaldasfinancas.gov.pt/dmis/dmisService}DeclarationLinesBlockType"/>
 *         &lt;element name="AlreadyPaidTaxAmount" type="{http://servicos.portaldasfinancas.gov.pt/dmis/dmisService}AlreadyPaidTaxAmountType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DmisWsSubmissionRequestType", propOrder = {"taxableEntityTaxOfficeCode", "taxableEntityTaxID", "taxPeriod", "substitutionDeclaration", "taxRepresentativeTaxID", "certifiedAccountantTaxID",
		"declarationLinesQuantity", "declarationLinesBlocksQuantity", "declarationLinesBlock", "alreadyPaidTaxAmount"})
public class DmisWsSubmissionRequestType {

	// Header fields mirror DmisFileSubmissionType, but this request carries a single block of
	// lines plus a block count. Primitive fields are always written, as 0 or false when unset.
	@XmlElement(name = "TaxableEntityTaxOfficeCode")
	protected short taxableEntityTaxOfficeCode;

	// Always written, 0 when unset; the int type caps the value at 2147483647.
	@XmlElement(name = "TaxableEntityTaxID")
	protected int taxableEntityTaxID;

	// The schema type is gYearMonth. Set only year and month, leaving day and time as
	// DatatypeConstants.FIELD_UNDEFINED, so the value prints in YYYY-MM form.
	@XmlElement(name = "TaxPeriod", required = true)
	protected XMLGregorianCalendar taxPeriod;

	// Always written; false when never set.
	@XmlElement(name = "SubstitutionDeclaration")
	protected boolean substitutionDeclaration;

	// Null leaves the element out of the request.
	@XmlElement(name = "TaxRepresentativeTaxID")
	protected Integer taxRepresentativeTaxID;

	// Null leaves the element out, as with the representative ID.
	@XmlElement(name = "CertifiedAccountantTaxID")
	protected Integer certifiedAccountantTaxID;

	// Set independently of the block. Nothing here counts the lines actually in
	// DeclarationLinesBlock.
	@XmlElement(name = "DeclarationLinesQuantity")
	protected int declarationLinesQuantity;

	// Also set independently. One request object holds exactly one DeclarationLinesBlock, whatever
	// this count says.
	@XmlElement(name = "DeclarationLinesBlocksQuantity")
	protected int declarationLinesBlocksQuantity;

	// A single block, not a list. A null block is left out of the output rather than rejected by
	// JAXB.
	@XmlElement(name = "DeclarationLinesBlock", required = true)
	protected DeclarationLinesBlockType declarationLinesBlock;

	// Null leaves the element out. Otherwise it is printed in plain decimal form with its scale
	// kept, so 0.50 stays 0.50.
	@XmlElement(name = "AlreadyPaidTaxAmount")
	protected BigDecimal alreadyPaidTaxAmount;

	/**
	 * Gets the value of the taxableEntityTaxOfficeCode property.
	 * 
	 */
	public short getTaxableEntityTaxOfficeCode() {
		return taxableEntityTaxOfficeCode;
	}

	/**
	 * Sets the value of the taxableEntityTaxOfficeCode property.
	 * 
	 */
	public void setTaxableEntityTaxOfficeCode(short value) {
		this.taxableEntityTaxOfficeCode = value;
	}

	/**
	 * Gets the value of the taxableEntityTaxID property.
	 * 
	 */
	public int getTaxableEntityTaxID() {
		return taxableEntityTaxID;
	}

	/**
	 * Sets the value of the taxableEntityTaxID property.
	 * 
	 */
	public void setTaxableEntityTaxID(int value) {
		this.taxableEntityTaxID = value;
	}

	/**
	 * Gets the value of the taxPeriod property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getTaxPeriod() {
		return taxPeriod;
	}

	/**
	 * Sets the value of the taxPeriod property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setTaxPeriod(XMLGregorianCalendar value) {
		this.taxPeriod = value;
	}

	/**
	 * Gets the value of the substitutionDeclaration property.
	 * 
	 */
	public boolean isSubstitutionDeclaration() {
		return substitutionDeclaration;
	}

	/**
	 * Sets the value of the substitutionDeclaration property.
	 * 
	 */
	public void setSubstitutionDeclaration(boolean value) {
		this.substitutionDeclaration = value;
	}

	/**
	 * Gets the value of the taxRepresentativeTaxID property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getTaxRepresentativeTaxID() {
		return taxRepresentativeTaxID;
	}

	/**
	 * Sets the value of the taxRepresentativeTaxID property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setTaxRepresentativeTaxID(Integer value) {
		this.taxRepresentativeTaxID = value;
	}

	/**
	 * Gets the value of the certifiedAccountantTaxID property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getCertifiedAccountantTaxID() {
		return certifiedAccountantTaxID;
	}

	/**
	 * Sets the value of the certifiedAccountantTaxID property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setCertifiedAccountantTaxID(Integer value) {
		this.certifiedAccountantTaxID = value;
	}

	/**
	 * Gets the value of the declarationLinesQuantity property.
	 * 
	 */
	public int getDeclarationLinesQuantity() {
		return declarationLinesQuantity;
	}

	/**
	 * Sets the value of the declarationLinesQuantity property.
	 * 
	 */
	public void setDeclarationLinesQuantity(int value) {
		this.declarationLinesQuantity = value;
	}

	/**
	 * Gets the value of the declarationLinesBlocksQuantity property.
	 * 
	 */
	public int getDeclarationLinesBlocksQuantity() {
		return declarationLinesBlocksQuantity;
	}

	/**
	 * Sets the value of the declarationLinesBlocksQuantity property.
	 * 
	 */
	public void setDeclarationLinesBlocksQuantity(int value) {
		this.declarationLinesBlocksQuantity = value;
	}

	/**
	 * Gets the value of the declarationLinesBlock property.
	 * 
	 * @return possible object is {@link DeclarationLinesBlockType }
	 * 
	 */
	public DeclarationLinesBlockType getDeclarationLinesBlock() {
		return declarationLinesBlock;
	}

	/**
	 * Sets the value of the declarationLinesBlock property.
	 * 
	 * @param value
	 *            allowed object is {@link DeclarationLinesBlockType }
	 * 
	 */
	public void setDeclarationLinesBlock(DeclarationLinesBlockType value) {
		this.declarationLinesBlock = value;
	}

	/**
	 * Gets the value of the alreadyPaidTaxAmount property.
	 * 
	 * @return possible object is {@link BigDecimal }
	 * 
	 */
	public BigDecimal getAlreadyPaidTaxAmount() {
		return alreadyPaidTaxAmount;
	}

	/**
	 * Sets the value of the alreadyPaidTaxAmount property.
	 * 
	 * @param value
	 *            allowed object is {@link BigDecimal }
	 * 
	 */
	public void setAlreadyPaidTaxAmount(BigDecimal value) {
		this.alreadyPaidTaxAmount = value;
	}

}
