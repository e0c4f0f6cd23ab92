/*
 * JAX-WS handler that replaces the body of each outbound SOAP message with a DOM Document supplied
 * at construction, discarding whatever body the runtime marshalled. Inbound messages and faults
 * pass through untouched. Every path returns true, so the handler chain always continues.
 */
package com.zennetia.at.dmis.ws.core;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Set;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

import org.w3c.dom.Document;

public class SoapBodyHandler implements SOAPHandler<SOAPMessageContext> {

    private final Logger logger;

    /**
     * Document whose root element becomes the body content of outbound messages.
     */
    private final Document xmlBody;

    public SoapBodyHandler(Logger logger, Document xmlBody) {
        this.logger = logger;
        this.xmlBody = xmlBody;
    }

    @Override
    public Set<QName> getHeaders() {
        return null;
    }

    @Override
    public boolean handleMessage(SOAPMessageContext messageContext) {
        //replace body of outbound messages
        Boolean isRequest = (Boolean) messageContext.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY);

        // MESSAGE_OUTBOUND_PROPERTY is true for a request being sent and false for a response
        // arriving.
        if (isRequest) {
            try {
                // get SOAP Message
                SOAPMessage soapMsg = messageContext.getMessage();
                //get SOAP Envelope
                SOAPEnvelope soapEnv = soapMsg.getSOAPPart().getEnvelope();
                //get SOAP Body
                SOAPBody soapBody = soapEnv.getBody();
                //remove current body
                soapBody.removeContents();
                //append the prepared body document
                soapBody.addDocument(xmlBody);
            } catch (Exception ex) {
                // The stack trace is rendered into one string so it lands in a single log record.
                // The message then goes on in whatever state the failure left it.
                final StringWriter sw = new StringWriter();
                ex.printStackTrace(new PrintWriter(sw));
                String stacktrace = sw.toString();
                logger.severe("Could not intercept and add Soap Body\n\n" + stacktrace);
            }
        }

        return true;
    }

    @Override
    public boolean handleFault(SOAPMessageContext smc) {
        return true;
    }

    @Override
    public void close(MessageContext messageContext) {
    }
}
