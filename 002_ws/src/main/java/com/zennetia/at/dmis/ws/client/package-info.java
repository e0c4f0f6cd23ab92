/**
 * Qualified form puts every element of these classes, children included, in the service namespace.
 */
@XmlSchema(namespace = "http://servicos.portaldasfinancas.gov.pt/dmis/dmisService", elementFormDefault = XmlNsForm.QUALIFIED)
package com.zennetia.at.dmis.ws.client;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
