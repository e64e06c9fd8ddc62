package com.brivoza.bpm.connector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads a service deployment descriptor: the service element's id, the class that implements
 * the service (the java element's class) and the methods it offers (the provider's methods, a
 * list separated by blanks; empty for all public methods).
 * <pre>
 * &lt;isd:service xmlns:isd="http://xml.apache.org/xml-soap/deployment" id="urn:Service"&gt;
 *   &lt;isd:provider type="java" methods="add remove"&gt;&lt;isd:java class="com.x.ServiceImpl"/&gt;&lt;/isd:provider&gt;
 * &lt;/isd:service&gt;
 * </pre>
 */
class DDReader {

    private String mServiceID;

    private String mClassName;

    /**
     * Empty means no restriction: all public methods of the class may be called.
     */
    private String[] mMethods = new String[0];

    void parse(String url) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace aware, so the lookups by local name under the "*" namespace find the elements
        // whatever their prefix.
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().parse(url);
        mServiceID = doc.getDocumentElement().getAttribute("id");
        Element provider = first(doc, "provider");
        if (provider != null && provider.getAttribute("methods").trim().length() > 0) {
            // Splits on runs of whitespace after trimming, so " add  remove " gives {add, remove}.
            mMethods = provider.getAttribute("methods").trim().split("\\s+");
        }
        Element java = first(doc, "java");
        mClassName = java == null ? null : java.getAttribute("class");
        // getAttribute gives an empty string for a missing id, so a missing id is rejected just
        // like a missing class.
        if (mServiceID.length() == 0 || mClassName == null || mClassName.length() == 0) {
            throw new ServiceException("The deployment descriptor " + url + " names no service id or class");
        }
    }

    private static Element first(Document doc, String localName) {
        NodeList nodes = doc.getElementsByTagNameNS("*", localName);
        // Only the first match counts; later provider or java elements are ignored.
        return nodes.getLength() == 0 ? null : (Element) nodes.item(0);
    }

    String getServiceID() {
        return mServiceID;
    }

    String getClassName() {
        return mClassName;
    }

    String[] getMethods() {
        return mMethods;
    }
}
