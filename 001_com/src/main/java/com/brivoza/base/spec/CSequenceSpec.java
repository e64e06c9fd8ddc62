/*
 * Holds a report's data-sequence settings: the report and version names, a section ID and a Vector
 * of COrderByCols. It turns them into a text packet, a UTF-8 XML stream rooted at datasequence, or
 * a set of RDASORT metadata records. The stream constructor parses such XML back into the fields
 * through parseXML, readDataMembersfromXMLDoc and readOrderByCols, keeping the parsed Document in
 * m_xDoc. toXML rebuilds m_xDoc from the fields on each call before writing it. update copies
 * sequence settings from one spec's columns onto the matching columns of another.
 */
package com.brivoza.base.spec;

import com.brivoza.base.util.Statics;
import com.brivoza.base.util.XmlDocument;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.MetadataFactory;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDASpecBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDA;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDASort;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.util.Vector;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class CSequenceSpec implements Serializable
{

	/**
	 * Transient, so it is not serialized. It holds only the document last parsed or built.
	 */
	private transient Document m_xDoc = null;
	/**
	 * Null after the no-argument constructor and after a failed parse. Every reader casts its
	 * elements to COrderByCols.
	 */
	private Vector orderByCols;
		
	private int sectionID;
	private String version;
	private String report;	
	
	public CSequenceSpec()
	{
		super();	
	}
	public CSequenceSpec(String report, String version, int sectionID, Vector orderByCols)
	{
		super();
		this.report = report;
		this.version = version;
		this.sectionID = sectionID;
		this.orderByCols = orderByCols;
	}

	/**
	 * Writes report, version, sectionID and the column count on separate lines, then each column's
	 * own packet. With no columns the count line is 0 and nothing follows it.
	 */
	public String convertToNetPacket()
	{
		StringBuffer sb = new StringBuffer( 1024 );
		sb.append( report + "\n" );
		sb.append( version + "\n" );
		sb.append( sectionID + "\n" );
		int numOrderByNodes = 0;
		numOrderByNodes = orderByCols == null ? 0 : orderByCols.size();
		sb.append( numOrderByNodes + "\n" );

		for( int i = 0; i < numOrderByNodes; i++ )
		{
			sb.append(((COrderByCols)orderByCols.elementAt( i )).convertToNetPacket());
		}
		return sb.toString();
	}
	/**
	 * Parses the stream as UTF-8. If parsing throws IOException or SAXException, the constructor
	 * returns early and every field keeps its default, so orderByCols stays null.
	 */
	public CSequenceSpec(ByteArrayInputStream byteArrayInputStream)
	{
		InputSource in = null;
		if (byteArrayInputStream != null)
		{
			in = new InputSource(byteArrayInputStream);
			in.setEncoding("UTF-8");
		}
		try {
			m_xDoc = XmlDocument.createXmlDocument(in,false);
		} catch (IOException e) {
			return;
		}
		catch(SAXException se)
		{
			return;
		}
		parseXML();
	}
	
	private void parseXML()
	{ 


		// A document without a root element leaves orderByCols null. Otherwise orderByCols is
		// reset to an empty Vector before the children are read.
		Element xRoot = m_xDoc.getDocumentElement();
		if (xRoot == null)
			return;

		orderByCols = new Vector();
	
		NodeList childrenNodeList = xRoot.getChildNodes();
		if (childrenNodeList != null)
		{
			for( int i = 0; i < childrenNodeList.getLength(); i++ )
			{
				Node xNode = childrenNodeList.item(i);
				
				if (xNode != null)
				{
					readDataMembersfromXMLDoc(xNode);	
				}
			}
		}
			
		
	}

	/**
	 * Handles one child of the root, but only if it has a first child. Names are matched
	 * case-insensitively, so owversion and unknown elements fall through. A non-numeric sectionid
	 * throws NumberFormatException.
	 */
	private void readDataMembersfromXMLDoc(Node xNode)
	{
		String sNodeName = xNode.getNodeName();
		String sNodeValue = xNode.getNodeValue();
		Node xNodeValue = xNode.getFirstChild();
		if (xNodeValue != null)
		{
			sNodeValue = xNodeValue.getNodeValue();
			if ("sectionid".equalsIgnoreCase(sNodeName))
			{
				sectionID = (new Integer(sNodeValue)).intValue();
			}	
			else if ("reportname".equalsIgnoreCase(sNodeName))
			{
				report = sNodeValue;
			}	
			else if ("versionname".equalsIgnoreCase(sNodeName))
			{
				version = sNodeValue;
			}
			else if ("orderbycols".equalsIgnoreCase(sNodeName))
			{
				readOrderByCols(xNode);
			}	
			

		}
	} 
	/**
	 * Appends a COrderByCols for each orderbycol child, in document order. numoforderbycols is
	 * parsed, so a non-numeric count throws, but the list length comes from the orderbycol
	 * children actually present.
	 */
	private void readOrderByCols (Node xNode)
	{
				NodeList childrenNodeList = null;
				
				int numOrderByCols  = 0;
				
				if (xNode != null)
					childrenNodeList = xNode.getChildNodes();
				
				if (childrenNodeList != null)
				{
					for( int i = 0; i < childrenNodeList.getLength(); i++ )
					{
						Node xChildNode = childrenNodeList.item(i);
						
						if (xChildNode != null)
						{
							String sNodeName = xChildNode.getNodeName();
							String sNodeValue = xChildNode.getNodeValue();
							Node xNodeValue = xChildNode.getFirstChild();
							if (xNodeValue != null)
							{
								sNodeValue = xNodeValue.getNodeValue();
								if ("numoforderbycols".equalsIgnoreCase(sNodeName))
								{
									numOrderByCols = Integer.parseInt(sNodeValue);	
								}
								else if ("orderbycol".equalsIgnoreCase(sNodeName))
								{
									orderByCols.addElement(new COrderByCols(xChildNode));
									
								}	
							}						
						}
					}
				}
	}

	/**
	 * Replaces m_xDoc with a fresh document in the layout that parseXML reads back, with constant
	 * text in owversion. The orderbycols section, with its count and one orderbycol element per
	 * column, appears only when the list is non-empty.
	 */
	private void createNewXMLDoc()
	{
		m_xDoc = XmlDocument.createXmlDocument();
		m_xDoc.appendChild(m_xDoc.createElement("datasequence"));
		Element xRoot = m_xDoc.getDocumentElement();
	
		Element xNode = m_xDoc.createElement("owversion");
		xNode.appendChild(m_xDoc.createTextNode("Xe_SP16"));
		xRoot.appendChild(xNode);
				
		
		xNode = m_xDoc.createElement("reportname");
		xNode.appendChild(m_xDoc.createTextNode(report));
		xRoot.appendChild(xNode);
		xNode = m_xDoc.createElement("versionname");
		xNode.appendChild(m_xDoc.createTextNode(version));
		xRoot.appendChild(xNode);		
		xNode = m_xDoc.createElement("sectionid");
		String sectionText = Integer.toString(sectionID);
		xNode.appendChild(m_xDoc.createTextNode(sectionText));
		xRoot.appendChild(xNode);
		
		if (orderByCols != null && orderByCols.size() > 0)
		{
			xNode = m_xDoc.createElement("orderbycols");
			Integer numOfOrderByCols = new Integer(orderByCols.size());
			String sNumOfOrderByCols = numOfOrderByCols.toString();
			Element rElt = m_xDoc.createElement("numoforderbycols");
			rElt.appendChild(m_xDoc.createTextNode(sNumOfOrderByCols));
			xNode.appendChild(rElt);
			
			for (int i = 0; i < orderByCols.size(); i++)
			{
				rElt= m_xDoc.createElement("orderbycol");
				xNode.appendChild(rElt);
				((COrderByCols)orderByCols.elementAt(i)).writeXMLCDANode(m_xDoc, rElt);
			}
			xRoot.appendChild(xNode);
		}

	}
	
	/**
	 * Returns a new stream holding the UTF-8 XML of the current fields. On IOException or
	 * TransformerException the error is printed to standard error and the stream is still
	 * returned.
	 */
	public ByteArrayOutputStream toXML()
	{
		String rString = null;
    ByteArrayOutputStream temp = null;	
    temp = new ByteArrayOutputStream();
		createNewXMLDoc();
		if( m_xDoc != null )
		{
			try
			{			
				rString = null;
				OutputStreamWriter writer =
					new OutputStreamWriter(temp, "UTF-8");
					BufferedWriter bufWriter = new BufferedWriter(writer);
					XmlDocument.write( m_xDoc, bufWriter);
			}
			catch( IOException exp )
			{
				System.err.println( exp );
			}
			catch( TransformerException exp )
			{
				System.err.println( exp );
			}
		}
		return temp;
		
		
}
	/**
	 * For each column of serverSpec, finds the first column in oldSpec with equal text and
	 * getDictItem equal by ==. It copies seq, ascend, level break and page break onto that column,
	 * and the break stops at the first match. Old columns with no match keep their settings. Both
	 * specs need a non-null orderByCols, and server column text must be non-null.
	 */
	public static void update(CSequenceSpec oldSpec, CSequenceSpec serverSpec)
	{
		for (int i = 0; i < serverSpec.getOrderByCols().size();i++)
		{
			COrderByCols serverOrderByCol= (COrderByCols)serverSpec.getOrderByCols().elementAt(i);
			for (int j = 0; j < oldSpec.getOrderByCols().size(); j++)
			{
				COrderByCols oldOrderByCol = (COrderByCols)oldSpec.getOrderByCols().elementAt(j);
				// same column: take over the server's sequence settings
				if (serverOrderByCol.getColText().equals(oldOrderByCol.getColText()) &&
					 (serverOrderByCol.getDictItem() == oldOrderByCol.getDictItem() ) 
					 )
				{
					oldOrderByCol.setSeq(serverOrderByCol.getSeq());
					oldOrderByCol.setAscend(serverOrderByCol.getAscend());
					oldOrderByCol.setLevelBreak(serverOrderByCol.getLevelBreak());
					oldOrderByCol.setPageBreak(serverOrderByCol.getPageBreak());
					break;
				}
			}
		}
	}
	public Vector getOrderByCols()
	{
		return orderByCols;
	}
	public int getSectionID()
	{
		return sectionID;
	}
	public String getVersion()
	{
		return version;
	}
	public String getReport()
	{
		return report;
	}
	
	
	/**
	 * @param version
	 */
	public void setVersion(String version)
	{
		this.version = version;
	}
	/**
	 * Produces "report | version | section | " followed by either the column count, a newline and
	 * the columns split by Statics.toLineSplitString, or "0" when the list is null or empty.
	 */
	public String toString()
	{
		StringBuffer ret = new StringBuffer(40);
		ret.append(report);
		ret.append(" | ");
		ret.append(version);
		ret.append(" | ");
		ret.append(sectionID);
		ret.append(" | ");
		if ((null != orderByCols) && orderByCols.size() >= 1){
			ret.append(orderByCols.size());
			ret.append(Statics.gotoNewLine);
			ret.append(Statics.toLineSplitString(orderByCols));
		}
		else
			ret.append("0");
	  return ret.toString();
	}
	/**
	 * Returns one RDA spec per record: first a dummy sort record with object ID 1, then one for
	 * each column whose seq is above zero, in Vector order. Columns with seq 0 or below produce
	 * nothing. Each column record gets object ID seq + 1, so seq 1 becomes 2 and cannot share the
	 * dummy's ID of 1.
	 */
	public IMetaDataObject[] convertToMetadataObject() throws SerializationException  
	{	
		MetadataFactory factory = MetadataFactory.createToCastorFactory();	
		RDASpecBuilder b = (RDASpecBuilder)factory.createBuilder( JdeSpecType.RDASPEC );
		Vector metaDataRecords = new Vector();
		
		// added the dummy record
		addDummyRecord(b, metaDataRecords);
		
		//Iterate over order by columns
		if( null != orderByCols )
		{
			for (int i=0; i<orderByCols.size(); i++)
			{
				COrderByCols col = (COrderByCols)orderByCols.elementAt(i);
				if ( col.getSeq() > 0)
				{
					// A fresh spec is built for each column, and its record is handed to the
					// builder before the next spec is started.
					IRDA d =  b.buildRDASpec(null);
					d.setReportName( new NID(report) );								
					d.setVersionName( new NID(version) );							
					
					RDARecordBuilder rb =  b.getRDARecordBuilderDirectorFactory().createRDARecordBuilder( IRDARecord.RDARecordType.RDASORT );					
					
					IRDASort rs = (IRDASort)rb.buildRDARecord();
					
					try
					{				
						// An exception from the column is rethrown as SerializationException with
						// VALIDATION_EXCEPTION, which ends the whole conversion.
						col.populateMetaDataRDASort(rs, sectionID);
						rs.setObjectID(new UnsignedInt( col.getSeq()+1 ));
					}
					catch( Exception e )
					{
						throw new SerializationException( SerializationException.ErrorCode.VALIDATION_EXCEPTION, e.fillInStackTrace()  );
					}
					b.setRDARecord( rs );		
					metaDataRecords.add(d);
				}
			}
		}
		return (IMetaDataObject[])metaDataRecords.toArray(new IMetaDataObject[] {} );
	}
	
	// adding a dummy record to a sequence spec
	private void addDummyRecord(RDASpecBuilder b, Vector metaDataRecords)
	{	
		// Builds the leading sort record, which carries only the names, the section ID and object
		// ID 1. convertToMetadataObject adds it first on every call, even when there are no
		// columns.
		IRDA d =  b.buildRDASpec(null);
		d.setReportName( new NID(report) );								
		d.setVersionName( new NID(version) );										
		RDARecordBuilder rb =  b.getRDARecordBuilderDirectorFactory().createRDARecordBuilder( IRDARecord.RDARecordType.RDASORT );						
		IRDASort rs = (IRDASort)rb.buildRDARecord();
		rs.setSectionID(new UnsignedInt(sectionID));
		rs.setObjectID(new UnsignedInt(1L));
		b.setRDARecord( rs );		
		metaDataRecords.add(d);
	}
}
