package com.brivoza.system.er;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.XmlDocument;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This utility class constructs and parses XML for use with System Functions
 * related to Workflow.
 */
public class WorkflowXMLUtil
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(WorkflowXMLUtil.class.getName());

	/**
	 * startXML sets up the XML document by creating the "head" of the document of a root-tag.
	 * 
	 * @param rootTag  
	 */
	public static Document startXML(String rootTag)
	{
		Document document = null;
				
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		DocumentBuilder builder = null;
		
		try
		{
			builder = dbf.newDocumentBuilder();
		}
		catch (ParserConfigurationException parserEx)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Unable to create XML.", null, null, parserEx);
		}
		
		if (builder != null)
		{
			document = builder.newDocument();
		}
		
		// The root element is the document's only child; callers add their nodes beneath it.
		Element rootElement = document.createElement(rootTag);
		document.appendChild(rootElement);
				
		return document;
	}

	/**
	 * addNewChildNode creates a new node with the passed in tag (childTag).
	 * It then sets the nodeValue to the toString method result of the passed in
	 * object and adds this new node to the node list under the passed in node.
	 * @param document Document  
	 * @param parentNode Node 
	 * @param childTag String 
	 * @param value Object 
	 */
	public static Node addNewChildNode(Document document, Node parentNode, String childTag, Object value)
	{
		// A null value becomes a null string, which yields the element with no text child.
		return addNewChildNode(document, parentNode, childTag, getAsString(value));
	}
	
	/**
	 * addNewChildNode creates a new node with the passed in tag (childTag).
	 * It then sets the nodeValue to the passed in value and adds this new
	 * node to the node list under the passed in node.
	 * @param document Document 
	 * @param parentNode Node 
	 * @param childTag String 
	 * @param childValue String 
	 */
	public static Node addNewChildNode(Document document, Node parentNode, String childTag, String childValue)
	{
		Node childNode = createChildNode(document, childTag, childValue);
		parentNode.appendChild(childNode);		
		return childNode;
	}

	/**
	 * createChildNode creates a new node with the passed in tag and value.
	 * @param document Document 
	 * @param nodeTag String 
	 * @param nodeValue String 
	 */
	public static Node createChildNode(Document document, String nodeTag, String nodeValue)
	{
		Node childNode = document.createElement(nodeTag);
		// With a null value the element gets no text child. An empty string still adds an empty
		// text node.
		if(nodeValue != null)
		{
			Text nodeText = document.createTextNode(nodeValue);
			childNode.appendChild(nodeText);
		}
		
		return childNode;			
	}

	/**
	 * createXMLString takes the passed in document and serializes it into an XML string.
	 * @param document Document 
	 */
	public static String createXMLString(Document document)
	{
		if (document == null)
		{
			return null;
		}
		else
		{
			// The declaration names UTF-16 while the result is a Java string, so any later byte
			// encoding should match it. Preserving space keeps whitespace in values, such as the
			// all-blank structure type, as given.
			OutputFormat format = new OutputFormat("XML", "UTF-16", true);
			format.setPreserveSpace(true);

			String xmlString = null;
					
			try
			{
				StringWriter strWriter = new StringWriter();
				XMLSerializer xmlWriter = new XMLSerializer(strWriter, format);
				xmlWriter.asDOMSerializer();
				xmlWriter.serialize(document.getDocumentElement());
			
				xmlString = strWriter.toString();				
			}
			catch (IOException ioEx)
			{
				// A write failure is logged and gives null, the same result as a null document.
				sE1Logger.severe(JdeLogComponent.RUNTIME, "Unable to format XML.", null, null, ioEx);
			}		
			return xmlString;
		}
	}

	/**
	 * getAsString returns the toString of the passed in object, or null if it is null.
	 * @param value Object 
	 */
	public static String getAsString(Object value)
	{
		return ((value == null) ? null : value.toString());
	}

	/**
	 * parseXMLString returns a DOM Document containing the xmlString element.
	 * @param xmlString  
	 */
	public static Document parseXMLString(String xmlString) throws IOException, SAXException
	{
		Document document = null;

		// Null or empty input gives a null document rather than a parse error. Whitespace-only
		// input is still parsed.
		if(xmlString != null && !"".equals(xmlString))
		{
			StringReader xmlStringReader = new StringReader(xmlString);

			document = XmlDocument.createXmlDocument(new InputSource(xmlStringReader), false);
		}

		return document;
	}

	/**
	 * Returns the value of the first child of the first element with the
	 * given tag name, or null if there is none.
	 * 
	 * @param xmlDoc Document 
	 * @param pattern String 
	 */
	public static String getTextValueForNode(Document xmlDoc, String pattern)
	{
		String value = null;

		if(xmlDoc != null)
		{
			// The search covers the whole document at any depth, in document order, and only the
			// first match is used.
			NodeList textNodes = xmlDoc.getElementsByTagName(pattern);

			if(textNodes != null && textNodes.getLength() > 0)
			{
				Node currNode = textNodes.item(0);
				// Only the first child is read. For <status>ok</status> this gives "ok". An empty
				// element gives null, and so does a first child that is an element.
				Node child = currNode.getChildNodes().item(0);

				if(child != null)
				{
					value = child.getNodeValue();
				}
			}
		}
		return value;
	}
}
