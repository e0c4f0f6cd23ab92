/*
 * JAXB mapping of a tax charge holder identified by a numeric PortugueseTaxID, by a ForeignTaxID
 * built from a country code and tax ID, or by both. PortugueseTaxID is written first.
 */
package com.zennetia.at.dmis.ws.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TaxChargeHolderType", propOrder = {
    "portugueseTaxID",
    "foreignTaxID"
})
public class TaxChargeHolderType {

    // Integer rather than int lets the field stay null, so an unset identifier is left out of the
    // marshalled element.
    @XmlElement(name = "PortugueseTaxID")
    protected Integer portugueseTaxID;
    @XmlElement(name = "ForeignTaxID")
    protected VatNumberInfoType foreignTaxID;

    public Integer getPortugueseTaxID() {
        return portugueseTaxID;
    }

    public void setPortugueseTaxID(Integer value) {
        this.portugueseTaxID = value;
    }

    public VatNumberInfoType getForeignTaxID() {
        return foreignTaxID;
    }

    public void setForeignTaxID(VatNumberInfoType value) {
        this.foreignTaxID = value;
    }

}
