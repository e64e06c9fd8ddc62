/*
 * Part of the stand-in for the XML parser (oracle.xml.parser.v2): XPath selection and printing
 * shared by XMLDocument and XMLElement, handed on to the JDK's javax.xml.xpath and identity
 * transformer.
 */
package oracle.xml.parser.v2;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;

import javax.xml.namespace.NamespaceContext;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final class XPathSupport {

	private XPathSupport() {
	}

	static Object select(Node context, String expression, final NSResolver resolver, boolean single) {
		XPath xpath = XPathFactory.newInstance().newXPath();
		if (resolver != null) {
			xpath.setNamespaceContext(new NamespaceContext() {
				public String getNamespaceURI(String prefix) {
					return resolver.resolveNamespacePrefix(prefix);
				}

				// Reverse lookup is left out here: getPrefix always gives null and getPrefixes an
				// empty iterator, whatever URI is asked, because an NSResolver can only map a
				// prefix to its URI.
				public String getPrefix(String uri) {
					return null;
				}

				public Iterator<String> getPrefixes(String uri) {
					return Collections.<String>emptyList().iterator();
				}
			});
		}
		try {
			if (single) {
				return xpath.evaluate(expression, context, XPathConstants.NODE);
			}
			return new XMLNodeList((NodeList) xpath.evaluate(expression, context, XPathConstants.NODESET));
		} catch (XPathExpressionException e) {
			throw new XSLException("XPath " + expression + ": " + e.getMessage(), e);
		}
	}

	static void print(Node node, Result result, String encoding) throws IOException {
		try {
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			if (encoding != null) {
				t.setOutputProperty(OutputKeys.ENCODING, encoding);
			}
			t.transform(new DOMSource(node), result);
		} catch (TransformerException e) {
			throw new IOException(e.getMessage(), e);
		}
	}
}
