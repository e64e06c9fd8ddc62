package com.brivoza.base.spec;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOReportVariable;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*****************************************************************************
 * CReportVarObject, this wrapper represents a Report Variable data structure
 * object, identified by its section ID and variable ID.
 *
 *****************************************************************************/
public class CReportVarObject extends CGenericDSObject
{
	/***********       MEMBERS             ************/
	private int sectionID;
	private int variableID;	

	/**
	 * Leaves both IDs at 0.
	 */
	public CReportVarObject()
	{
	}

	/**
	 * Constructor that sets up the section ID and variable ID.
	 * 
	 * @param secID the section ID
	 * @param varID the variable ID
	*/
	public CReportVarObject(int secID, int varID)
	{
		super();
		sectionID = secID;
		variableID = varID;
	}

	
	/**
	 * Return the encoded string representing this object for a NetPacket.
	 *  
	 * @return the string representation of the object for a NetPacket.
	 */
    public String convertToNetPacket()
    {
        // Net packet layout, one value per line: record tag 16, EVDT, section ID, variable ID.
        StringBuffer sb = new StringBuffer(256);

        //Append the NetPacket IDEVDT for this object
        sb.append("16" + "\n");
        sb.append(getIdEVDT() + "\n");
        sb.append(sectionID + "\n");
        sb.append(variableID + "\n");

        return sb.toString();
    }
	

	/**
	 * Instantiate the object from XML produced by convertToXML
	 * 
     * @param node node to be processed
	 */
	public CReportVarObject(Node node)
	{
		// get the child nodes
		NodeList l = null;
		// A null node, or one without children, leaves both IDs at 0. Names match ignoring case,
		// and every child with text is also offered to readBaseMembers.
		if (node != null)
			 l = node.getChildNodes();

		if (l != null)
		{
			// process child nodes, adjusting object's properties
			for (int i = 0; i < l.getLength(); i++)
			{
				Node n = l.item(i);
				String attrType = "";
				if (n != null)
				{
					String attrName = n.getNodeName();
					n.getNodeValue();
					Node firstChild = n.getFirstChild();
					if (firstChild != null)
					{
						attrType = firstChild.getNodeValue();
						// Non-numeric text throws NumberFormatException from the Integer
						// constructor.
						if ("sectionid".equalsIgnoreCase(attrName))
							this.sectionID = new Integer(attrType).intValue();
						if ("variableid".equalsIgnoreCase(attrName))
							this.variableID = new Integer(attrType).intValue();
					 	readBaseMembers(attrName,attrType);
					}
				}
			}
		}
	}


	/**
	 * Writes a CReportVarObject subtree from this element.
	 * 
	 * @param documentForNewNodes  Specifies the document that will receive these new Nodes
	 * @param xmlNode              Node in which child nodes will be written.
	 */
	public void writeXMLCDANode(Document documentForNewNodes, Element xmlNode)
	{
		// create reportvarobj node
		Element el = documentForNewNodes.createElement("reportvarobj");
		// The element is attached first and filled afterwards. Base members are written inside it,
		// so the XML constructor finds them among the same children.
		xmlNode.appendChild(el);

		// sectionid  node
		Element valElement = documentForNewNodes.createElement("sectionid");
		valElement.appendChild(documentForNewNodes.createTextNode(Integer.toString(sectionID)));
		el.appendChild(valElement);


		// variableid node
		valElement = documentForNewNodes.createElement("variableid");
		valElement.appendChild(documentForNewNodes.createTextNode(Integer.toString(variableID)));
		el.appendChild(valElement);
		
		super.writeXMLCDANode(documentForNewNodes, el);
	}

	/**
	* Get the section ID.
	*
	* @return the section ID
	*/
	public int getSectionID()
	{
		return sectionID;
	}

	/**
	 * Get the variable ID.
	 * 
	 * @return the variable ID
	 */
	public int getVariableID()
	{
		return variableID;
	}

	/**
	 * Returns a string representation of the object.
	 * 
	 * @return a string representation
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer(40);
		// The RV prefix and bar separators follow the same form as the other spec objects'
		// toString.
		sb.append("RV: " + super.toString());
		sb.append(" | ");
		sb.append(sectionID);
		sb.append(" | ");
		sb.append(variableID);
		return sb.toString();
	}
	
	/**
	 * no-GUI: report functionality: 
	 * converts this CReportVarObject object to its equivalent data structure metadata object 
	 * 
	 * @param builder the DSOBuilder object to be used for creating the 
	 *          metadata object
	 */
	public DataStructObject convertToMetadataDataStructObject( DSOBuilder builder ) throws Exception{
		
		// The cast relies on the builder returning a DSOReportVariable for REPORTVAR. Both IDs are
		// wrapped as UnsignedInt.
		DSOReportVariable dsoRptVar = (DSOReportVariable) 
			builder.buildDSO( DataStructObject.DataStructObjectRecordType.REPORTVAR );
		dsoRptVar.setSectionID( new UnsignedInt(sectionID) );
		dsoRptVar.setVariableID( new UnsignedInt(variableID) );
		
		return dsoRptVar;
	}

} //class

/* CReportVarObject */
