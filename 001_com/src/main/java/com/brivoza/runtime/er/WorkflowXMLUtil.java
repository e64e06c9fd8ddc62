package com.brivoza.runtime.er;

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

import org.apache.xml.serialize.DOMSerializer;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Static helpers to build, serialize and parse workflow XML documents. There are no instances.
 */
public final class WorkflowXMLUtil
{
	public static E1Logger sE1Logger = JdeLog.getE1Logger(WorkflowXMLUtil.class);
	
private WorkflowXMLUtil() {
	//Prevent instantiation
}

/**
 * Parameters:
 * 		newChildTag - Name of the new tag to add to the parent
 * 		parentNode - Parent node to add the new child
 * 		obj - Value to give the new child tag
 * Returns: The generated child node
 */
public static Node addNewChildNode(	Document ioDoc,
									Node parentNode,
									String newChildTag,
									Object obj){
	// A null obj gives a null string, which creates the element with no text child.
	return addNewChildNode(ioDoc, parentNode, newChildTag, getAsString(obj));
}

/*
 * @param newChildTag - Name of the new tag to add to the parent
 * @param parentNode - Parent node to add the new child
 * @param textValue - Value to give the new child tag
 * @return The generated child node
 */
public static Node addNewChildNode(	Document ioDoc,
									Node parentNode,
									String newChildTag,
									String textValue){
	Node newChild = WorkflowXMLUtil.createChildNode(ioDoc, newChildTag, textValue);

	// Appended after existing children, so call order sets element order in the output.
	parentNode.appendChild(newChild);
	return newChild;
}
/**
 * Parameters:
 * 		newChildTag - Name of the new tag to create
 * 		textValue - Text Node to give the new child tag
 * Returns: The generated child node
 */
public static Node createChildNode(	Document ioDoc,
									String newChildTag,
									String textValue)
{
	Node newChild = ioDoc.createElement(newChildTag);

	// Only null skips the text node. An empty string still adds one.
	if (textValue != null) {
		Node nodeText = ioDoc.createTextNode(textValue);
		newChild.appendChild(nodeText);
	}
	return newChild;
}
/**
 * Creates a new document with the given root element.
 * @return org.w3c.dom.Document
 */
public static Document startXML(String tagName)
{
	Document newDoc = null;
	DocumentBuilder docBuilder = null;
	DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
	
	// Names passed to createElement are still plain names with no namespace.
	docBuilderFactory.setNamespaceAware(true);
	
	try {
		docBuilder = docBuilderFactory.newDocumentBuilder();
	} catch (ParserConfigurationException ex) {
		sE1Logger.severe(JdeLogComponent.RUNTIME, "ParserConfigurationException occured in the WorkflowXMLUtil.startXML():Unable to create XML", null, null, ex);
	}
	if (docBuilder != null) {
		newDoc = docBuilder.newDocument();
	}
	Element newDocElement = newDoc.createElement(tagName);
	newDoc.appendChild(newDocElement);
		
	return newDoc;
}

/**
 * Parameters:
 * 		ioDoc - DOM document object
 * Returns: A String representation of the XML.
 */
public static String createXMLString(Document ioDoc){

	String retStr = null;
	
	if (ioDoc == null)
		return retStr;
	// Arguments are method, encoding and indenting. The result is a Java String, so UTF-16 only
	// appears in the XML declaration.
	OutputFormat outFormat = new OutputFormat("XML", "UTF-16", true);

	// Keeps whitespace inside text values as given, despite indenting.
	outFormat.setPreserveSpace(true);

	try {
		StringWriter strWriter = new StringWriter();
		XMLSerializer docSerializer = new XMLSerializer(strWriter, outFormat);
		
		DOMSerializer docDOMSerializer = docSerializer.asDOMSerializer();
		// Only the root element is written. Top-level comments or processing instructions outside
		// it are dropped.
		docDOMSerializer.serialize(ioDoc.getDocumentElement());
		retStr = strWriter.toString(); 
	} catch (IOException ioex) {
		sE1Logger.severe(JdeLogComponent.RUNTIME, "IOException occured in the WorkflowXMLUtil.createXMLString(): Unable to format XML", null, null, ioex);
	}
	return retStr;
}

/*
 * Convert the given Object to a String
 *
 * Note: Use this method to prevent a NullPointerException.
 */
public static String getAsString(Object obj){

	String strRet = null;
	
	if (obj != null) {
	    strRet = obj.toString();
	} 
	return strRet;
}

/*
 * Convert the given XML String to a DOM Document
 *
 * @throws  SAXException  When errors occur in the construction of the Document.
 * @throws  IOException When input/output errors occur.
 */
public static Document parseXMLString(String inXML) throws java.io.IOException,org.xml.sax.SAXException
{
	Document doc = null;
	
	// Null or empty input returns null instead of a parse error.
	if ((inXML != null) && (!"".equals(inXML))) {
		StringReader strReader = new StringReader(inXML);
		doc = XmlDocument.createXmlDocument(new InputSource(strReader), false);
	}	
	return doc;
}

/*
 * Convert the given XML String to a DOM Document
 *
 * @throws  SAXException  When errors occur in the construction of the Document.
 * @throws  IOException When input/output errors occur.
 */
public static Document parseXMLString(String inXML, boolean validate) throws java.io.IOException,org.xml.sax.SAXException
{
	Document doc = null;
	
	if ((inXML != null) && (!"".equals(inXML))) {
		StringReader strReader = new StringReader(inXML);
		doc = XmlDocument.createXmlDocument(new InputSource(strReader), false, validate);
	}	
	return doc;
}

/*
 * Parameters:
 * 		tagName - Name of the node to get the text value from
 * Returns: A String of the text.
 */
public static String getTextValueForNode(Document inDoc, String tagName){
	
	String textVal = null;
	
	if (inDoc != null) {
		NodeList nl = inDoc.getElementsByTagName(tagName);
		
		if (nl != null && nl.getLength() > 0){
			Node nd = nl.item(0);
			// Reads only the first matching element's first child. An empty element gives null, a
			// first child that is an element gives its null node value, and text split across
			// several nodes returns only the first part.
			Node ndText = nd.getChildNodes().item(0);
			
			if (ndText != null)
				textVal = ndText.getNodeValue();
		}
	}
	return textVal;
}
}
