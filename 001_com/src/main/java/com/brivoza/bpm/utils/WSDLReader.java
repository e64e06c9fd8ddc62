/*
 * Parses a WSDL document with a namespace-aware DOM parser and keeps two results from the latest
 * parse: the name of every wsdl:service element in document order, and one Operation per distinct
 * operation name holding the namespace its calls use. parse must run before the getters give
 * anything. Each parse clears the earlier results only after the new document has been read, so a
 * parse that fails while reading keeps the previous results.
 */
package com.brivoza.bpm.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the services and operations of a WSDL 1.1 file.
 */
public class WSDLReader {

    private static final String WSDL_NS = "http://schemas.xmlsoap.org/wsdl/";

    private final List mServiceNames = new ArrayList();

    /**
     * Keyed by operation name, so same-named operations under a portType and a binding share one
     * entry; replacing an entry with put keeps its original position in the LinkedHashMap.
     */
    private final Map mOperations = new LinkedHashMap();

    /** An operation of the WSDL and the namespace of its RPC element. */
    public static class Operation {

        private final String mName;

        private final String mTargetNamespace;

        Operation(String name, String targetNamespace) {
            mName = name;
            mTargetNamespace = targetNamespace;
        }

        public String getName() {
            return mName;
        }

        public String getTargetNamespace() {
            return mTargetNamespace;
        }
    }

    /**
     * Reads a WSDL file given as a URL or as a file path.
     */
    public void parse(String location) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document doc = location.indexOf(":/") > 1 ? factory.newDocumentBuilder().parse(location)
                : factory.newDocumentBuilder().parse(new File(location));
        String targetNamespace = doc.getDocumentElement().getAttribute("targetNamespace");
        mServiceNames.clear();
        mOperations.clear();
        NodeList services = doc.getElementsByTagNameNS(WSDL_NS, "service");
        for (int i = 0; i < services.getLength(); i++) {
            mServiceNames.add(((Element) services.item(i)).getAttribute("name"));
        }
        // operations of the port types, with the namespace of the binding's soap:body if given
        NodeList operations = doc.getElementsByTagNameNS(WSDL_NS, "operation");
        for (int i = 0; i < operations.getLength(); i++) {
            Element op = (Element) operations.item(i);
            String name = op.getAttribute("name");
            String namespace = bodyNamespace(op);
            Operation known = (Operation) mOperations.get(name);
            // The first operation of a name is stored; a later one replaces it only if it has a
            // body namespace and the stored one fell back to the document's targetNamespace.
            // Example: a portType "getOrder" without a body stores "urn:t", then the binding's
            // "getOrder" with namespace "urn:rpc" replaces it, and a third with "urn:x" is
            // ignored.
            if (known == null || (namespace != null && known.getTargetNamespace().equals(targetNamespace))) {
                mOperations.put(name, new Operation(name, namespace != null ? namespace : targetNamespace));
            }
        }
    }

    /**
     * Checks only direct children of each input element, matching local name "body" in any
     * namespace; the first with a non-empty namespace wins, and null means none.
     */
    private static String bodyNamespace(Element operation) {
        NodeList inputs = operation.getElementsByTagNameNS(WSDL_NS, "input");
        for (int i = 0; i < inputs.getLength(); i++) {
            for (Node n = inputs.item(i).getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && "body".equals(n.getLocalName())
                        && ((Element) n).getAttribute("namespace").length() > 0) {
                    return ((Element) n).getAttribute("namespace");
                }
            }
        }
        return null;
    }

    public String[] getServiceNames() {
        return (String[]) mServiceNames.toArray(new String[mServiceNames.size()]);
    }

    /** The operation of the given name, or null. */
    public Operation getOperation(String name) {
        return (Operation) mOperations.get(name);
    }
}
