/*
 * Stand-in for the XML parser's DOMParser (oracle.xml.parser.v2), handed on to xercesImpl's
 * DOM parser set up to build XMLDocument/XMLElement nodes.
 */
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class DOMParser {

	public static final int NONVALIDATING = 0;

	private static final String STANDALONE = "oracle.xml.parser.XMLParser.Standalone";

	private final org.apache.xerces.parsers.DOMParser parser = new org.apache.xerces.parsers.DOMParser();

	public DOMParser() {
		try {
			parser.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
			parser.setFeature("http://apache.org/xml/features/dom/include-ignorable-whitespace", false);
			parser.setProperty("http://apache.org/xml/properties/dom/document-class-name",
					XMLDocument.class.getName());
		} catch (SAXException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Validation modes above NONVALIDATING ask for DTD validation. */
	public void setValidationMode(int mode) {
		setFeature("http://xml.org/sax/features/validation", mode != NONVALIDATING);
	}

	/** A standalone document does not load its external DTD. */
	public void setAttribute(String name, Object value) {
		// Attributes other than Standalone are ignored here, unlike Oracle's parser, which acts on
		// further ones.
		if (STANDALONE.equals(name)) {
			setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", !Boolean.TRUE.equals(value));
		}
	}

	private void setFeature(String feature, boolean on) {
		try {
			parser.setFeature(feature, on);
		} catch (SAXException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public void parse(URL url) throws IOException, SAXException {
		parse(new InputSource(url.toExternalForm()));
	}

	public void parse(InputStream in) throws IOException, SAXException {
		parse(new InputSource(in));
	}

	public void parse(Reader in) throws IOException, SAXException {
		parse(new InputSource(in));
	}

	public void parse(String systemId) throws IOException, SAXException {
		parse(new InputSource(systemId));
	}

	private void parse(InputSource source) throws IOException, SAXException {
		try {
			parser.parse(source);
		} catch (SAXParseException e) {
			throw new XMLParseException(e);
		}
	}

	public XMLDocument getDocument() {
		return (XMLDocument) parser.getDocument();
	}
}
