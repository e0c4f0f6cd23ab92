package com.zennetia.at.dmis.ws.client;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DeclarationLinesListType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="DeclarationLinesListType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="DeclarationLine" type="{http://servicos.portaldasfinancas.gov.pt/dmis/dmisService}DeclarationLineType" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeclarationLinesListType", propOrder = "declarationLine")
public class DeclarationLinesListType {

	/**
	 * There is no setter. JAXB fills this field directly when reading, and callers add lines
	 * through the getter.
	 */
	@XmlElement(name = "DeclarationLine")
	protected List<DeclarationLineType> declarationLine;

	/**
	 * Gets the value of the declarationLine property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the declarationLine property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getDeclarationLine().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DeclarationLineType }
	 * 
	 * 
	 */
	public List<DeclarationLineType> getDeclarationLine() {
		// The list is created on first access, so callers never get null. An empty list writes no
		// DeclarationLine elements at all.
		if (declarationLine == null) {
			declarationLine = new ArrayList<DeclarationLineType>();
		}
		// Returns the live list itself, so lines added to it appear the next time this object is
		// marshalled.
		return this.declarationLine;
	}

}
