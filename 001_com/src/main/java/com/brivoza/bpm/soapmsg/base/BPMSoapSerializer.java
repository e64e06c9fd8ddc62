/*
 * Builds envelopes as plain strings. serialize and serializeResponse wrap an ns1 RPC element named
 * after the method, with "Response" added for answers, in envelope(); serializeFault puts a Fault
 * element there instead. The method name and namespace must be set before serializing, while the
 * parameters matter only to serialize(). Every text value and the namespace go through escape().
 */
package com.brivoza.bpm.soapmsg.base;

import java.util.Vector;

/**
 * Writes SOAP 1.1 RPC envelopes (SOAP encoding, xsi:type on every value): the call of a method
 * with its parameters, the answer with its return value, or a fault.
 */
public class BPMSoapSerializer {

    public static final String ENVELOPE_NS = "http://schemas.xmlsoap.org/soap/envelope/";

    public static final String ENCODING_NS = "http://schemas.xmlsoap.org/soap/encoding/";

    public static final String XSI_NS = "http://www.w3.org/2001/XMLSchema-instance";

    public static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

    private String mMethodName;

    private String mMethodNamespaceURI;

    /**
     * Starts empty, so serialize() without setParameters writes an empty call element.
     */
    private Vector mParameters = new Vector();

    public void setMethodName(String methodName) {
        mMethodName = methodName;
    }

    public void setMethodNamespaceURI(String namespaceURI) {
        mMethodNamespaceURI = namespaceURI;
    }

    /** The parameters, BPMSoapParameter objects in call order. */
    public void setParameters(Vector parameters) {
        mParameters = parameters == null ? new Vector() : parameters;
    }

    /** The call of the method with the parameters. */
    public String serialize() {
        StringBuffer body = new StringBuffer();
        for (int i = 0; i < mParameters.size(); i++) {
            appendValue(body, (BPMSoapParameter) mParameters.get(i));
        }
        // Example: method getOrder with namespace urn:x and one Integer parameter id=7 gives an
        // element ns1:getOrder with xmlns:ns1="urn:x" around an element id with xsi:type="xsd:int"
        // and content 7.
        return envelope(rpcElement(mMethodName, body.toString()));
    }

    /** The answer of the method: its return value, or none for a void method. */
    public String serializeResponse(BPMSoapParameter returnValue) {
        StringBuffer body = new StringBuffer();
        if (returnValue != null) {
            appendValue(body, returnValue);
        }
        return envelope(rpcElement(mMethodName + "Response", body.toString()));
    }

    /** A fault with the given code (Client, Server) and text. */
    public String serializeFault(String faultCode, String faultString) {
        // The code gets the SOAP-ENV prefix, so "Client" becomes SOAP-ENV:Client; no method
        // element is written, so the method name may be unset.
        return envelope("<SOAP-ENV:Fault><faultcode>SOAP-ENV:" + escape(faultCode) + "</faultcode><faultstring>"
                + escape(faultString) + "</faultstring></SOAP-ENV:Fault>");
    }

    private String rpcElement(String name, String content) {
        // A null namespace is written as an empty xmlns:ns1 attribute.
        return "<ns1:" + name + " xmlns:ns1=\"" + escape(mMethodNamespaceURI == null ? "" : mMethodNamespaceURI)
                + "\" SOAP-ENV:encodingStyle=\"" + ENCODING_NS + "\">" + content + "</ns1:" + name + ">";
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"" + ENVELOPE_NS
                + "\" xmlns:xsi=\"" + XSI_NS + "\" xmlns:xsd=\"" + XSD_NS + "\"><SOAP-ENV:Body>" + body
                + "</SOAP-ENV:Body></SOAP-ENV:Envelope>";
    }

    private static void appendValue(StringBuffer out, BPMSoapParameter p) {
        out.append('<').append(p.getName());
        // A null value becomes a self-closing element with xsi:nil and no type.
        if (p.getValue() == null) {
            out.append(" xsi:nil=\"true\"/>");
            return;
        }
        // The declared type wins over the value's class; types with no mapping, such as Date, are
        // written as xsd:string using toString().
        out.append(" xsi:type=\"xsd:").append(xsdType(p.getType() != null ? p.getType() : p.getValue().getClass()))
                .append("\">").append(escape(p.getValue().toString())).append("</").append(p.getName()).append('>');
    }

    /** The XML schema type of a Java type; text for the types without one. */
    static String xsdType(Class type) {
        if (type == Integer.class || type == Integer.TYPE) {
            return "int";
        }
        if (type == Long.class || type == Long.TYPE) {
            return "long";
        }
        if (type == Short.class || type == Short.TYPE) {
            return "short";
        }
        if (type == Byte.class || type == Byte.TYPE) {
            return "byte";
        }
        if (type == Boolean.class || type == Boolean.TYPE) {
            return "boolean";
        }
        if (type == Double.class || type == Double.TYPE) {
            return "double";
        }
        if (type == Float.class || type == Float.TYPE) {
            return "float";
        }
        // String, char, BigDecimal and every other type not listed above fall through to string.
        return "string";
    }

    /**
     * s must not be null; apostrophes are left as they are, which is enough for text and
     * double-quoted attributes.
     */
    static String escape(String s) {
        StringBuffer out = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '&': out.append("&amp;"); break;
            case '<': out.append("&lt;"); break;
            case '>': out.append("&gt;"); break;
            case '"': out.append("&quot;"); break;
            default: out.append(c);
            }
        }
        return out.toString();
    }
}
