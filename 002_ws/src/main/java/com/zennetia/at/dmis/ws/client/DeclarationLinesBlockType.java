package com.zennetia.at.dmis.ws.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DeclarationLinesBlockType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="DeclarationLinesBlockType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="BlockId" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="DeclarationLinesList" type="{http://servicos.portaldasfinancas.gov.pt/dmis/dmisService}DeclarationLinesListType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeclarationLinesBlockType", propOrder = {"blockId", "declarationLinesList"})
public class DeclarationLinesBlockType {

	// One block wraps one list of lines. BlockId is a primitive, so it is always written, as 0 if
	// never set.
	@XmlElement(name = "BlockId")
	protected int blockId;

	// If null, the DeclarationLinesList element is left out; required here does not make JAXB
	// reject it.
	@XmlElement(name = "DeclarationLinesList", required = true)
	protected DeclarationLinesListType declarationLinesList;

	/**
	 * Gets the value of the blockId property.
	 * 
	 */
	public int getBlockId() {
		return blockId;
	}

	/**
	 * Sets the value of the blockId property.
	 * 
	 */
	public void setBlockId(int value) {
		this.blockId = value;
	}

	/**
	 * Gets the value of the declarationLinesList property.
	 * 
	 * @return possible object is {@link DeclarationLinesListType }
	 * 
	 */
	public DeclarationLinesListType getDeclarationLinesList() {
		return declarationLinesList;
	}

	/**
	 * Sets the value of the declarationLinesList property.
	 * 
	 * @param value
	 *            allowed object is {@link DeclarationLinesListType }
	 * 
	 */
	public void setDeclarationLinesList(DeclarationLinesListType value) {
		this.declarationLinesList = value;
	}

}
