/*
 * JAXB mapping of a tax base entry: a cheque count and an amount, marshalled as BankCheckQuantity
 * then TaxBaseAmount in the order propOrder fixes.
 */
package com.zennetia.at.dmis.ws.client;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TaxBaseType", propOrder = {
    "bankCheckQuantity",
    "taxBaseAmount"
})
public class TaxBaseType {

    // Field access is used, so these annotations, not the getters, set the element names. A null
    // wrapper value leaves its element out of the XML.
    @XmlElement(name = "BankCheckQuantity")
    protected Integer bankCheckQuantity;
    @XmlElement(name = "TaxBaseAmount")
    protected BigDecimal taxBaseAmount;

    public Integer getBankCheckQuantity() {
        return bankCheckQuantity;
    }

    public void setBankCheckQuantity(Integer value) {
        this.bankCheckQuantity = value;
    }

    public BigDecimal getTaxBaseAmount() {
        return taxBaseAmount;
    }

    public void setTaxBaseAmount(BigDecimal value) {
        this.taxBaseAmount = value;
    }

}
