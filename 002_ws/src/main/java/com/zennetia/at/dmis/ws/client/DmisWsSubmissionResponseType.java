package com.zennetia.at.dmis.ws.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DmisWsSubmissionResponseType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="DmisWsSubmissionResponseType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ReturnInfo" type="{http://servicos.portaldasfinancas.gov.pt/dmis/dmisService}ReturnInfoType"/>
 *         &lt;element name="DmisRegistrationData" type="{http://servicos.portaldasfinancas.gov.pt/dmis/dmisService}DmisRegistrationDataType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DmisWsSubmissionResponseType", propOrder = {"returnInfo", "dmisRegistrationData"})
public class DmisWsSubmissionResponseType {

	// Expected in every reply. Unmarshalling does not enforce required, though, so a reply lacking
	// ReturnInfo leaves this null.
	@XmlElement(name = "ReturnInfo", required = true)
	protected ReturnInfoType returnInfo;

	// Null when the service returns no registration data. Check it before reading block counts,
	// registration ID or payment fields from it.
	@XmlElement(name = "DmisRegistrationData")
	protected DmisRegistrationDataType dmisRegistrationData;

	/**
	 * Gets the value of the returnInfo property.
	 * 
	 * @return possible object is {@link ReturnInfoType }
	 * 
	 */
	public ReturnInfoType getReturnInfo() {
		return returnInfo;
	}

	/**
	 * Sets the value of the returnInfo property.
	 * 
	 * @param value
	 *            allowed object is {@link ReturnInfoType }
	 * 
	 */
	public void setReturnInfo(ReturnInfoType value) {
		this.returnInfo = value;
	}

	/**
	 * Gets the value of the dmisRegistrationData property.
	 * 
	 * @return possible object is {@link DmisRegistrationDataType }
	 * 
	 */
	public DmisRegistrationDataType getDmisRegistrationData() {
		return dmisRegistrationData;
	}

	/**
	 * Sets the value of the dmisRegistrationData property.
	 * 
	 * @param value
	 *            allowed object is {@link DmisRegistrationDataType }
	 * 
	 */
	public void setDmisRegistrationData(DmisRegistrationDataType value) {
		this.dmisRegistrationData = value;
	}

}
