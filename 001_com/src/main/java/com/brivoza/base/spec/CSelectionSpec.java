/*
 * Holds a report selection and converts it between DOM XML, a newline-separated text packet and an
 * RDA metadata spec. The selection is made up of the report and version names, a section ID and a
 * Vector of CCriterionNode objects. An instance comes from the field constructor, which leaves
 * critNodes null, or from the XML constructor, which reads the element names that writeXML emits.
 * Each output method walks critNodes in order and lets every node render itself, so node order is
 * kept in every format. A null critNodes counts as zero nodes in all output methods.
 */
package com.brivoza.base.spec;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.util.Statics;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.ICriteriaHeaderBuilder;
import com.drarirex.pt.e1.base.metadata.factory.ICriteriaNodeBuilder;
import com.drarirex.pt.e1.base.metadata.factory.MetadataFactory;
import com.drarirex.pt.e1.base.metadata.factory.rda.IRDACriterionBuilder;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDASpecBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDA;
import com.drarirex.pt.e1.base.metadata.rda.IRDACriterion;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

import java.io.Serializable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CSelectionSpec implements Serializable
{
	private String report;
	private String version;
	private int sectionID;
	/**
	 * Null until the XML constructor or setCritNodes assigns it. Elements must be CCriterionNode,
	 * because every reader casts them.
	 */
	private Vector critNodes = null;
	
	public CSelectionSpec(String report, String version, int sectionID)
	{
		super();
		this.report = report;
		this.version = version;
		this.sectionID = sectionID;
	}
	
	/**
	 * Expects an element whose children are reportname, versionname, sectionid and criterionnodes;
	 * any other child, such as owversion, is ignored. critNodes is created before the loop because
	 * readCriterionNodes appends to it.
	 */
	public CSelectionSpec (Node xCritNode)
	{
		super();
		critNodes = new Vector();
		NodeList childrenNodeList = xCritNode.getChildNodes();
		
		if (childrenNodeList != null)
		{
			for( int i = 0; i < childrenNodeList.getLength(); i++ )
			{
				Node xNode = childrenNodeList.item(i);
				String sDisplayText = "";
				if (xNode != null)
				{
					readDataMembersfromXMLDoc(xNode);	
				} 
			}
		}
	}
	
	
	/**
	 * Writes report, version, sectionID and the node count on one line each, then each node's own
	 * packet. A null String field is written as "null". Example: report R, version V, section 3
	 * and two nodes give "R\nV\n3\n2\n" followed by the two node packets.
	 */
	public String convertToNetPacket()
			{
				StringBuffer sb = new StringBuffer( 1024 );
				sb.append( report + "\n" );
				sb.append( version + "\n" );
				sb.append( sectionID + "\n" );
				int numCritNodes = 0;
				numCritNodes = critNodes == null ? 0 : critNodes.size();
				sb.append( numCritNodes + "\n" );

				for( int i = 0; i < numCritNodes; i++ )
				{
					sb.append(((CCriterionNode)critNodes.elementAt( i )).convertToNetPacket());
				}
				return sb.toString();
			}
	/**
	 * Builds one RDA spec that carries the report and version names and a single RDASELECT record
	 * holding the section ID. Each criterion node is converted through the shared node builder and
	 * added to the header in Vector order. Any exception from a node is rethrown as a
	 * SerializationException with VALIDATION_EXCEPTION.
	 */
	public IMetaDataObject convertToMetadataObject() throws SerializationException
	{	
		MetadataFactory factory = MetadataFactory.createToCastorFactory();						
		
		RDASpecBuilder b = (RDASpecBuilder)factory.createBuilder( JdeSpecType.RDASPEC );
		IRDA d =  b.buildRDASpec(null);
		d.setReportName( new NID(report) );								
		d.setVersionName( new NID(version) );			
		com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder rb =  b.getRDARecordBuilderDirectorFactory().createRDARecordBuilder( IRDARecord.RDARecordType.RDASELECT );					
		
		IRDACriterion rs = (IRDACriterion)rb.buildRDARecord();			
		rs.setSectionID( new UnsignedInt( sectionID ) );
		IRDACriterionBuilder cb = (IRDACriterionBuilder)rb;
		ICriteriaHeaderBuilder hb = cb.createHeaderBuilder();			
		ICriteriaNodeBuilder nb = hb.createNodeBuilder();
		if( null != critNodes )
		{
			try
			{							
				for (int i=0; i<critNodes.size(); i++)
				{		
					hb.addNode(((CCriterionNode)critNodes.elementAt(i)).convertToMetaDataCriterialNode(nb ));				
				}
			}
			catch( Exception e )
			{							
				throw new SerializationException( SerializationException.ErrorCode.VALIDATION_EXCEPTION, e.fillInStackTrace()  );
			}
		}	
		// The record is handed to the spec builder only after its header has received every node.
		b.setRDARecord( rs );
		return d;
	}
	
	/**
	 * Appends the fields to rowElem as child elements, and owversion carries constant text. The
	 * criterionnodes element and its numberofnodes count are written only when at least one node
	 * exists, so a null or empty list leaves them out.
	 */
	public void writeXML(Document doc, Element rowElem)
	{
		Element element = doc.createElement("owversion");
		element.appendChild(doc.createTextNode("Xe_SP16"));
		rowElem.appendChild(element); 
		
		element = doc.createElement("reportname");
		element.appendChild(doc.createTextNode(report));
		rowElem.appendChild(element); 
		
		element = doc.createElement("versionname");
		element.appendChild(doc.createTextNode(version));
		rowElem.appendChild(element); 
		
		element = doc.createElement("sectionid");
		element.appendChild(doc.createTextNode(Integer.toString(sectionID)));
		rowElem.appendChild(element); 
		
		if (critNodes != null)
		{
			int numCritNodes = critNodes.size();
			if (numCritNodes > 0)
			{
				Element critNodeParentElem = doc.createElement("criterionnodes");
				element = doc.createElement("numberofnodes");
				element.appendChild(doc.createTextNode(Integer.toString(numCritNodes)));
				critNodeParentElem.appendChild(element);
				for (int i = 0; i < numCritNodes; i++)
				{
					((CCriterionNode)critNodes.elementAt(i)).writeXML(doc, critNodeParentElem);
				}
				rowElem.appendChild(critNodeParentElem);
			}
		}
	}
	
	/**
	 * Adds one CCriterionNode for each criterionnode child, in document order. The numberofnodes
	 * element is not used, so the list length comes from the children actually found. A child
	 * without a first child is skipped.
	 */
	private void readCriterionNodes(Node xNode)
	{
		NodeList childrenNodeList = null;
		
		if (xNode != null)
			childrenNodeList = xNode.getChildNodes();
		
		if (childrenNodeList != null)
		{
			for( int i = 0; i < childrenNodeList.getLength(); i++ )
			{
				Node xChildNode = childrenNodeList.item(i);
				String sDisplayText = "";
				if (xChildNode != null)
				{
					String sNodeName = xChildNode.getNodeName();
					String sNodeValue = xChildNode.getNodeValue();
					Node xNodeValue = xChildNode.getFirstChild();
					if (xNodeValue != null)
					{
						sNodeValue = xNodeValue.getNodeValue();
						if ("criterionnode".equalsIgnoreCase(sNodeName))
						{
							CCriterionNode newCritNode = new CCriterionNode(xChildNode);
							critNodes.addElement(newCritNode);
						}
					}						
				}
			}
		}
	}
	
	
	
	/**
	 * Applies one child element, but only if it has a first child, whose value is taken as the
	 * text. Names are matched case-insensitively. A non-numeric sectionid throws
	 * NumberFormatException out of the constructor.
	 */
	private void readDataMembersfromXMLDoc(Node xNode)
	{
		String sNodeName = xNode.getNodeName();
		String sNodeValue = xNode.getNodeValue();
		Node xNodeValue = xNode.getFirstChild();
		if (xNodeValue != null)
		{
			sNodeValue = xNodeValue.getNodeValue();
			if ("reportname".equalsIgnoreCase(sNodeName))
			{
				report = sNodeValue;
			}
			if ("versionname".equalsIgnoreCase(sNodeName))
			{
				version = sNodeValue;
			}
			if ("sectionid".equalsIgnoreCase(sNodeName))
			{
				sectionID = (new Integer(sNodeValue)).intValue();
			}
			if ("criterionnodes".equalsIgnoreCase(sNodeName))
			{
							readCriterionNodes(xNode); 
						
			}
			
		}				
	}									
	
	public String getReport()
	{
		return report;
	}
	public String getVersion()
	{
		return version;
	}
	public int getSectionID()
	{
		return sectionID;
	}
	/**
	 * Returns the field itself, so changes made through it alter this spec.
	 */
	public Vector getCritNodes()
	{
		return critNodes;
	}
	
	public void setCritNodes(Vector newCritNode)
	{
		critNodes = newCritNode;
	}

	/**
	* @param akey
	*/
	public void setID(AppObjKey akey)
	{
		// Report comes from the key's app ID and version from its version. Section and nodes stay
		// as they were.
		report= 	akey.getAppID();
	  version = akey.getVersion();
	}

	/**
	 * Produces "report | version | section | " followed by either the node count, a newline and
	 * the nodes split by Statics.toLineSplitString, or "0" when there are none.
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
		if ((null != critNodes) && critNodes.size() >= 1){
			ret.append(critNodes.size());
			ret.append(Statics.gotoNewLine);
			ret.append(Statics.toLineSplitString(critNodes));
		}
		else
			ret.append("0");
	  return ret.toString();
	}
}
