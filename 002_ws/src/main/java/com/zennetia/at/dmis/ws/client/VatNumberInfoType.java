/*
 * JAXB mapping of a foreign VAT number as two string elements, CountryCode followed by TaxID.
 */
package com.zennetia.at.dmis.ws.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VatNumberInfoType", propOrder = {
    "countryCode",
    "taxID"
})
public class VatNumberInfoType {

    // Both elements are marked required for the schema mapping, but the setters accept any value,
    // including null, without checking.
    @XmlElement(name = "CountryCode", required = true)
    protected String countryCode;
    @XmlElement(name = "TaxID", required = true)
    protected String taxID;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String value) {
        this.countryCode = value;
    }

    public String getTaxID() {
        return taxID;
    }

    public void setTaxID(String value) {
        this.taxID = value;
    }

}
