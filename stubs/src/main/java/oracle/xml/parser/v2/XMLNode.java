/*
 * Stand-in for the XML parser's XMLNode type (oracle.xml.parser.v2). Here it is an interface
 * that XMLDocument and XMLElement implement: XPath selection and printing over the DOM.
 */
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public interface XMLNode extends Node {

	Node selectSingleNode(String xpath) throws XSLException;

	Node selectSingleNode(String xpath, NSResolver resolver) throws XSLException;

	NodeList selectNodes(String xpath) throws XSLException;

	NodeList selectNodes(String xpath, NSResolver resolver) throws XSLException;

	void print(OutputStream out) throws IOException;

	void print(OutputStream out, String encoding) throws IOException;

	void print(Writer out) throws IOException;
}
