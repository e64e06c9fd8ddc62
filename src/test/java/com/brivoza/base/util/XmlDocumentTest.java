/*
 * Parses a small query document from a string and reads an attribute of its root. It then appends
 * an element, writes the document out as text and parses that text again, to check that the new
 * element and the original attribute survive.
 */
package com.brivoza.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Saved layouts (grid formats, queries, portlet preferences) are parsed into XmlDocuments and
 * written back as XML text.
 */
public class XmlDocumentTest
{
    @Test
    public void parsedDocumentsWriteBackTheirContent() throws Exception
    {
        XmlDocument doc = XmlDocument.createXmlDocument(
            new InputSource(new StringReader("<query GUID=\"G1\"><col name=\"AN8\"/></query>")), false);
        Element root = (Element) doc.getFirstChild();
        assertEquals("G1", root.getAttribute("GUID"));

        root.appendChild(doc.createElement("sort"));
        StringWriter out = new StringWriter();
        XmlDocument.write(doc, out);
        XmlDocument again = XmlDocument.createXmlDocument(new InputSource(new StringReader(out.toString())), false);
        // getElementsByTagName with * counts the descendant elements of the root, here col and the
        // appended sort, so 2.
        assertEquals(2, again.getDocumentElement().getElementsByTagName("*").getLength());
        assertTrue(out.toString().indexOf("name=\"AN8\"") > 0);
    }
}
