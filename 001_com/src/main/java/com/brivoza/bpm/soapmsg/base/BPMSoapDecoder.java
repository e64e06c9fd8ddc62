/*
 * Turns SOAP envelope text into typed parameters. parseBody finds the first Body element; decode
 * reads the body's first child element as either a Fault or a response wrapper whose first child
 * is the one result, and decodeRequest reads it as the RPC element whose child elements are the
 * parameters. Both use toParameter, which consults the part-type map that setWSDL fills and every
 * later decode shares, so setWSDL must run first for untyped values to take their WSDL types.
 */
package com.brivoza.bpm.soapmsg.base;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads SOAP 1.1 RPC envelopes: answers into a BPMSoapResponse and calls into the method name and
 * its parameters. A value's type is its xsi:type, or else the type of the matching message part of
 * the WSDL given to setWSDL, or else text.
 */
public class BPMSoapDecoder {

    /**
     * message and part elements are looked up only in this WSDL 1.1 namespace; a WSDL in any other
     * namespace yields no part types.
     */
    private static final String WSDL_NS = "http://schemas.xmlsoap.org/wsdl/";

    /** The part types of the WSDL messages, keyed by message name and part name. */
    private final Map mPartTypes = new HashMap();

    /** A decoded call: the method and its parameters in order. */
    public static class Call {

        private final String mMethodName;

        private final String mNamespaceURI;

        private final Vector mParameters;

        /**
         * The Vector is stored as given, so getParameters returns the very Vector that
         * decodeRequest filled.
         */
        Call(String methodName, String namespaceURI, Vector parameters) {
            mMethodName = methodName;
            mNamespaceURI = namespaceURI;
            mParameters = parameters;
        }

        public String getMethodName() {
            return mMethodName;
        }

        public String getNamespaceURI() {
            return mNamespaceURI;
        }

        /** BPMSoapParameter objects in call order. */
        public Vector getParameters() {
            return mParameters;
        }
    }

    /** Reads the message part types of a WSDL. */
    public void setWSDL(String wsdlURL) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().parse(wsdlURL);
        // Cleared only after the parse succeeds, so a WSDL that fails to parse leaves the previous
        // part types in place.
        mPartTypes.clear();
        NodeList messages = doc.getElementsByTagNameNS(WSDL_NS, "message");
        for (int i = 0; i < messages.getLength(); i++) {
            Element message = (Element) messages.item(i);
            NodeList parts = message.getElementsByTagNameNS(WSDL_NS, "part");
            for (int j = 0; j < parts.getLength(); j++) {
                Element part = (Element) parts.item(j);
                // Key is "message/part" and value the type without its prefix, e.g. message
                // "addRequest", part "a", type "xsd:int" gives "addRequest/a" -> "int"; a part
                // with no type attribute maps to "", which later decodes as text.
                mPartTypes.put(message.getAttribute("name") + "/" + part.getAttribute("name"), localName(part
                        .getAttribute("type")));
            }
        }
    }

    /** Reads an answer. */
    public BPMSoapResponse decode(String envelope) throws BPMSoapException {
        Element body = parseBody(envelope);
        Element first = firstElement(body);
        if (first == null) {
            throw new BPMSoapException("The SOAP body is empty");
        }
        // A Fault is recognized by local name alone, in any namespace.
        if ("Fault".equals(first.getLocalName())) {
            return new BPMSoapResponse(new BPMSoapFault(childText(first, "faultcode"), childText(first, "faultstring")));
        }
        // Only the wrapper's first child element is the result; any further children are ignored,
        // and an empty wrapper gives a response with a null parameter.
        Element value = firstElement(first);
        // The wrapper's local name is the WSDL message name, so a return part is looked up as e.g.
        // "addResponse/return".
        return new BPMSoapResponse(value == null ? null : toParameter(first.getLocalName(), value));
    }

    /** Reads a call. */
    public Call decodeRequest(String envelope) throws BPMSoapException {
        // The RPC element's local name serves both as the method name and as the WSDL message name
        // for its parameters.
        Element rpc = firstElement(parseBody(envelope));
        if (rpc == null) {
            throw new BPMSoapException("The SOAP body is empty");
        }
        Vector params = new Vector();
        // firstElement and nextElement skip text and whitespace nodes, so parameters keep document
        // order.
        for (Element e = firstElement(rpc); e != null; e = nextElement(e)) {
            params.add(toParameter(rpc.getLocalName(), e));
        }
        return new Call(rpc.getLocalName(), rpc.getNamespaceURI(), params);
    }

    private BPMSoapParameter toParameter(String messageName, Element e) throws BPMSoapException {
        String name = e.getLocalName();
        // Checked before the type, so a nil int is not parsed; only the exact text "true" marks
        // nil.
        if ("true".equals(e.getAttributeNS(BPMSoapSerializer.XSI_NS, "nil"))) {
            return new BPMSoapParameter(name, Object.class, null);
        }
        // xsi:type wins over the WSDL; an absent attribute gives "" here, which lets the WSDL
        // lookup run.
        String type = localName(e.getAttributeNS(BPMSoapSerializer.XSI_NS, "type"));
        if (type.length() == 0 && mPartTypes.get(messageName + "/" + name) != null) {
            type = (String) mPartTypes.get(messageName + "/" + name);
        }
        // The text of all descendants, joined; numeric branches trim it, the String fallback keeps
        // it as is.
        String text = e.getTextContent();
        try {
            if ("int".equals(type)) {
                // E.g. " 42 " typed int gives Integer 42, while "4x" makes a NumberFormatException
                // that is rethrown below as a BPMSoapException.
                return new BPMSoapParameter(name, Integer.class, Integer.valueOf(text.trim()));
            }
            if ("long".equals(type)) {
                return new BPMSoapParameter(name, Long.class, Long.valueOf(text.trim()));
            }
            if ("short".equals(type)) {
                return new BPMSoapParameter(name, Short.class, Short.valueOf(text.trim()));
            }
            if ("byte".equals(type)) {
                return new BPMSoapParameter(name, Byte.class, Byte.valueOf(text.trim()));
            }
            if ("boolean".equals(type)) {
                // Only "true" and "1" read as true; anything else, "TRUE" included, is false
                // without an error.
                return new BPMSoapParameter(name, Boolean.class, Boolean.valueOf("true".equals(text.trim())
                        || "1".equals(text.trim())));
            }
            if ("double".equals(type)) {
                return new BPMSoapParameter(name, Double.class, Double.valueOf(text.trim()));
            }
            if ("float".equals(type)) {
                return new BPMSoapParameter(name, Float.class, Float.valueOf(text.trim()));
            }
        } catch (NumberFormatException ex) {
            throw new BPMSoapException("The value of " + name + " is not a " + type + ": " + text, ex);
        }
        // Every other type, such as "string", "dateTime" or "", falls back to String.
        return new BPMSoapParameter(name, String.class, text);
    }

    private static Element parseBody(String envelope) throws BPMSoapException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            // a SOAP message carries no document type declaration, so none is read
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(envelope)));
            // The Body is searched anywhere in the document in the envelope namespace, and the
            // first one found is used.
            NodeList bodies = doc.getElementsByTagNameNS(BPMSoapSerializer.ENVELOPE_NS, "Body");
            if (bodies.getLength() == 0) {
                throw new BPMSoapException("The message has no SOAP body");
            }
            return (Element) bodies.item(0);
        } catch (BPMSoapException e) {
            // Rethrown as is so that a missing body is not rewrapped as "not a SOAP envelope".
            throw e;
        } catch (Exception e) {
            throw new BPMSoapException("The message is not a SOAP envelope: " + e, e);
        }
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    private static Element nextElement(Node node) {
        for (Node n = node.getNextSibling(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String childText(Element parent, String name) {
        for (Element e = firstElement(parent); e != null; e = nextElement(e)) {
            // Matched by local name, so a namespaced faultcode or faultstring is found too; null
            // comes back when the child is absent.
            if (name.equals(e.getLocalName())) {
                return e.getTextContent();
            }
        }
        return null;
    }

    private static String localName(String qname) {
        // Keeps the text after the first colon: "xsd:int" gives "int", while "int" stays whole
        // since indexOf gives -1 and the substring starts at 0.
        return qname == null ? "" : qname.substring(qname.indexOf(':') + 1);
    }
}
