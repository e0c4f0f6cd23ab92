/*
 * JAXB binding for the ReturnInfo element of the service's answers: with FIELD access the
 * marshaller reads and writes the two fields directly, and propOrder fixes their order in the XML.
 */
package com.zennetia.at.dmis.ws.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Outcome of a submission: ReturnCode, then ReturnMessage.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReturnInfoType", propOrder = {
    "returnCode",
    "returnMessage"
})
public class ReturnInfoType {

    // A primitive int, so a ReturnCode missing from an answer leaves 0 here.
    @XmlElement(name = "ReturnCode")
    protected int returnCode;
    @XmlElement(name = "ReturnMessage", required = true)
    protected String returnMessage;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int value) {
        this.returnCode = value;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(String value) {
        this.returnMessage = value;
    }

}
