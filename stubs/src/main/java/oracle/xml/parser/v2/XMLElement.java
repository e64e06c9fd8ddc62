/*
 * Stand-in for the XML parser's XMLElement (oracle.xml.parser.v2), handed on to xercesImpl's
 * DOM: an element (ElementImpl, namespace-aware) with XPath selection and printing.
 */
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

import javax.xml.transform.stream.StreamResult;

import org.apache.xerces.dom.CoreDocumentImpl;
import org.apache.xerces.dom.ElementNSImpl;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLElement extends ElementNSImpl implements XMLNode {

	protected XMLElement(CoreDocumentImpl owner, String tagName) {
		super(owner, tagName);
	}

	protected XMLElement(CoreDocumentImpl owner, String namespaceURI, String qualifiedName) {
		super(owner, namespaceURI, qualifiedName);
	}

	protected XMLElement(CoreDocumentImpl owner, String namespaceURI, String qualifiedName, String localName) {
		super(owner, namespaceURI, qualifiedName, localName);
	}

	/** The child elements (not deeper descendants) of the given name. */
	public NodeList getChildrenByTagName(String name) {
		final java.util.List<Node> children = new java.util.ArrayList<Node>();
		for (Node n = getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == ELEMENT_NODE && name.equals(n.getNodeName())) {
				children.add(n);
			}
		}
		return new NodeList() {
			public Node item(int i) {
				return i >= 0 && i < children.size() ? children.get(i) : null;
			}

			public int getLength() {
				return children.size();
			}
		};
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
