package com.zennetia.at.dmis.ws.core;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

/**
 * Logs every message as its whole SOAP XML: outbound ones with the "REQ" prefix, which
 * JTextAreaLoggerHandler sends to the request log, inbound ones without, for the response log.
 */
public class LoggingHandler implements SOAPHandler<SOAPMessageContext> {

    private final Logger logger;

    public LoggingHandler(Logger logger) {
        this.logger = logger;
    }

    @Override
    public Set<QName> getHeaders() {
        return null;
    }

    @Override
    public boolean handleMessage(SOAPMessageContext smc) {
        log(smc);
        return true;
    }

    @Override
    public boolean handleFault(SOAPMessageContext smc) {
        log(smc);
        return true;
    }

    @Override
    public void close(MessageContext messageContext) {
    }

    private void log(SOAPMessageContext smc) {
        final Boolean outbound = (Boolean) smc.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY);
        try {
            final SOAPMessage message = smc.getMessage();
            // Without saveChanges the message is written as it was before the earlier handlers
            // changed it.
            message.saveChanges();
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            message.writeTo(out);
            logger.info((outbound ? "REQ" : "") + out.toString(StandardCharsets.UTF_8));
        } catch (Exception ex) {
            final StringWriter sw = new StringWriter();
            ex.printStackTrace(new PrintWriter(sw));
            logger.severe("Could not log Soap Message\n\n" + sw);
        }
    }
}
