/*
 * Writes an XML document to a file in UTF-8 through a StAX XMLStreamWriter. The constructor opens
 * the file and the writer, and initStreamWriter must then write the declaration before any
 * element. The write methods add elements, text and attributes, and pass values through
 * LCMUtilities.stripNonValidXMLCharacters first. Callers pair writeStartElement and
 * writeEndElement themselves. close releases the writer and then the file stream.
 */
package com.brivoza.runtime.lcmugc.util;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class LCMXMLStreamWriterWrapper
{
	private XMLStreamWriter mXmlsw;
	private FileOutputStream mFos;
	private static E1Logger sE1Logger = JdeLog.getE1Logger(LCMXMLStreamWriterWrapper.class);

	/**
	 * Opens the file and the writer. A missing file or a failure to create the writer is logged
	 * and then rethrown as a plain Exception that carries the same message and the cause.
	 */
	public LCMXMLStreamWriterWrapper(String p_UserGeneratedContentFileName)
	throws Exception
	{
		StringBuffer m_UserGeneratedContentFileName = 
											new StringBuffer(p_UserGeneratedContentFileName.length()).append(p_UserGeneratedContentFileName);
		try
		{
			mFos = new FileOutputStream(m_UserGeneratedContentFileName.toString());
			OutputStreamWriter lXsw = new OutputStreamWriter(mFos, Charset.forName("UTF-8"));
		    XMLOutputFactory lXmlof = getFactory();  
		    mXmlsw = lXmlof.createXMLStreamWriter(lXsw);  
		}
		catch (FileNotFoundException Fnf )
		{
			StringBuffer bf = new StringBuffer(572);
			bf.append("Cannot find file: ");
			bf.append(m_UserGeneratedContentFileName.toString());
			sE1Logger.severe(JdeLogComponent.JAS, bf.toString(), null, null, Fnf);
			throw new Exception(bf.toString(), Fnf);
		}
		catch (XMLStreamException Xse)
		{
			StringBuffer bf = new StringBuffer(572);
			bf.append("Failed to get xml stream writer for ");
			bf.append(m_UserGeneratedContentFileName.toString());
			sE1Logger.severe(JdeLogComponent.JAS, bf.toString(), null, null, Xse);
			throw new Exception(bf.toString(), Xse);
		}
	}
	
	public void initStreamWriter()
	throws Exception
	{
		// Call this once, before any element, so the declaration states encoding UTF-8 and version
		// 1.0.
		mXmlsw.writeStartDocument("UTF-8","1.0");
		mXmlsw.setPrefix("", "");
	}

	public void writeSingleElementData(String p_ElementName, String p_ElementValue)
	throws Exception
	{
		mXmlsw.writeStartElement(p_ElementName);
		String m_ElementValue = null;
		// A null or empty value leaves the element with no text between its start and end tags.
		if (p_ElementValue != null && p_ElementValue.length() > 0)
		{
			m_ElementValue = p_ElementValue == null ? " " : LCMUtilities.stripNonValidXMLCharacters(p_ElementValue);
			mXmlsw.writeCharacters(m_ElementValue);
		}
		mXmlsw.writeEndElement();
	}

	public void writeElementData(String p_ElementValue)
	throws Exception
	{
		String m_ElementValue = null;
		// A null or whitespace-only value becomes a single space, so "   " is written as " ".
		m_ElementValue = p_ElementValue != null && p_ElementValue.trim().length() >= 1 ? LCMUtilities.stripNonValidXMLCharacters(p_ElementValue) : " ";
		mXmlsw.writeCharacters(m_ElementValue);
	}

	public void writeElementAttributeData(String p_AttributeName, String p_AttributeValue)
	throws Exception
	{
		// A null or blank attribute name is skipped without error. By the StAX rules, this call
		// must come right after a start element and before any content.
		if ( p_AttributeName == null || p_AttributeName.trim().length() < 1) return;
		String m_AttributeValue = null;
		m_AttributeValue =  p_AttributeValue != null && p_AttributeValue.trim().length() >= 1 ? LCMUtilities.stripNonValidXMLCharacters(p_AttributeValue) : " ";
		mXmlsw.writeAttribute(p_AttributeName, m_AttributeValue);
	}

	private XMLOutputFactory getFactory()
	{
		XMLOutputFactory aXmlof;  
	    Thread curTh = Thread.currentThread();  
	    ClassLoader curCl = curTh.getContextClassLoader();  
	    try  
	    {  
	      // Looks up the factory under this class's own loader, so the StAX implementation it
	      // finds is visible to this class. The finally block restores the caller's loader even if
	      // the lookup fails.
	      curTh.setContextClassLoader(this.getClass().getClassLoader());  
	      aXmlof = XMLOutputFactory.newInstance();  
	    }  
	    finally  
	    {  
	      curTh.setContextClassLoader(curCl);  
	    }  
		return aXmlof;
	}

	public void writeStartElement(String p_ElementName)
	throws Exception
	{
		mXmlsw.writeStartElement(p_ElementName);
	}

	public void writeEndElement()
	throws Exception
	{
		mXmlsw.writeEndElement();
	}

	public void close() 
	{
		try
		{
			// The StAX contract says closing the writer does not close its output stream, so mFos
			// is closed separately. Nulling both fields makes a repeated close a no-op. Failures
			// are logged, not thrown.
			if (mXmlsw != null)
			{
				mXmlsw.close();
				mXmlsw = null;
			}
			if (mFos != null)
			{
				mFos.close();
				mFos = null;
			}
		}
		catch (Throwable t)
		{
			StringBuffer bf = new StringBuffer(286);
			bf.append("\"Cannot close XMLStreamWriterWrapper");
			sE1Logger.severe(JdeLogComponent.JAS, bf.toString(), null, null, t);
		}
	}
}
