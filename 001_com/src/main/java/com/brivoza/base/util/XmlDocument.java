package com.brivoza.base.util;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * DOM document of the project: documents are made empty or parsed from XML, and written back as
 * XML text.
 */
public class XmlDocument extends DocumentImpl
{
    /**
     * Xerces property naming the class the parser creates as its result document; it is set to
     * this class so the cast after parsing holds.
     */
    private static final String DOCUMENT_CLASS =
        "http://apache.org/xml/properties/dom/document-class-name";

    public XmlDocument()
    {
        super();
    }

    /**
     * @return a new empty document
     */
    public static XmlDocument createXmlDocument()
    {
        return new XmlDocument();
    }

    public static XmlDocument createXmlDocument(InputStream in, boolean doValidate)
        throws IOException, SAXException
    {
        return createXmlDocument(new InputSource(in), doValidate);
    }

    /**
     * Parses a document.
     *
     * @param doValidate validate against the DTD or schema the document names
     */
    public static XmlDocument createXmlDocument(InputSource in, boolean doValidate)
        throws IOException, SAXException
    {
        return createXmlDocument(in, false, doValidate);
    }

    /**
     * Parses a document.
     *
     * @param namespaceAware keep the namespaces of elements and attributes
     * @param doValidate validate against the DTD or schema the document names
     */
    public static XmlDocument createXmlDocument(InputSource in, boolean namespaceAware,
                                                boolean doValidate)
        throws IOException, SAXException
    {
        DOMParser parser = new DOMParser();
        parser.setProperty(DOCUMENT_CLASS, XmlDocument.class.getName());
        parser.setFeature("http://xml.org/sax/features/namespaces", namespaceAware);
        parser.setFeature("http://xml.org/sax/features/validation", doValidate);
        // a non-validating parse does not fetch the DTD the document names
        parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", doValidate);
        // Deferred expansion is off, so the whole node tree is built during the parse rather than
        // on first access.
        parser.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
        parser.parse(in);
        // The cast holds because the document class property names XmlDocument.
        return (XmlDocument) parser.getDocument();
    }

    /**
     * Writes a document as indented XML text, with the DOCTYPE it was parsed with, and flushes the
     * writer.
     */
    public static void write(Document doc, Writer out) throws IOException, TransformerException
    {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        DocumentType type = doc.getDoctype();
        // The DOCTYPE is written only when a system id exists; a public id alone is dropped,
        // because the transformer writes a public id only together with a system id.
        if (type != null && type.getSystemId() != null)
        {
            t.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, type.getSystemId());
            if (type.getPublicId() != null)
                t.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, type.getPublicId());
        }
        t.transform(new DOMSource(doc), new StreamResult(out));
        // Flushed here so a caller that keeps the writer open still has the whole text written
        // out.
        out.flush();
    }
}
