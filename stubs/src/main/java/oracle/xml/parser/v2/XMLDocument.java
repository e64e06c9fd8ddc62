/*
 * Stand-in for the XML parser's XMLDocument (oracle.xml.parser.v2), handed on to xercesImpl's
 * DOM: a DocumentImpl whose elements are XMLElement, with XPath selection and printing.
 */
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

import javax.xml.transform.stream.StreamResult;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLDocument extends DocumentImpl implements XMLNode {

	public XMLDocument() {
		super();
	}

	public Element createElement(String tagName) throws DOMException {
		return new XMLElement(this, tagName);
	}

	public Element createElementNS(String namespaceURI, String qualifiedName) throws DOMException {
		return new XMLElement(this, namespaceURI, qualifiedName);
	}

	public Element createElementNS(String namespaceURI, String qualifiedName, String localpart)
			throws DOMException {
		return new XMLElement(this, namespaceURI, qualifiedName, localpart);
	}

	public Node selectSingleNode(String xpath) throws XSLException {
		return (Node) XPathSupport.select(this, xpath, null, true);
	}

	public Node selectSingleNode(String xpath, NSResolver resolver) throws XSLException {
		return (Node) XPathSupport.select(this, xpath, resolver, true);
	}

	public NodeList selectNodes(String xpath) throws XSLException {
		return (NodeList) XPathSupport.select(this, xpath, null, false);
	}

	public NodeList selectNodes(String xpath, NSResolver resolver) throws XSLException {
		return (NodeList) XPathSupport.select(this, xpath, resolver, false);
	}

	public void print(OutputStream out) throws IOException {
		print(out, "UTF-8");
	}

	public void print(OutputStream out, String encoding) throws IOException {
		XPathSupport.print(this, new StreamResult(out), encoding);
		out.flush();
	}

	public void print(Writer out) throws IOException {
		XPathSupport.print(this, new StreamResult(out), null);
		out.flush();
	}
}
