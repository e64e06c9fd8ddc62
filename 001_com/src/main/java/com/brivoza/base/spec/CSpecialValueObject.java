/*
 * Represents a special value, identified by an integer type, as a data-structure object whose base
 * members are handled by CGenericDSObject. It reads and writes a specialvarobj XML element, emits
 * a three-line text packet and converts itself into a SPCLVAL metadata object.
 */
package com.brivoza.base.spec;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOSpecialValue;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CSpecialValueObject extends CGenericDSObject
{
	public static final int SPCLVAL_NULLDATE = 6;
	public static final int SPCLVAL_NULLUTIME = 7;
	private int specialValType;
	
	public CSpecialValueObject () {}
	
	public CSpecialValueObject (int specialValType)
	{
		this.specialValType = specialValType;
	}
	/**
	 * Writes three lines: the constant 37, the EVDT ID from the base class, then the special value
	 * type.
	 */
	public String convertToNetPacket()
	{
		StringBuffer sb = new StringBuffer(256);
		sb.append("37\n");
		sb.append(getIdEVDT() + "\n");
		sb.append(specialValType + "\n");
		return sb.toString();
	}

	
	/**
	 * Expects the specialvarobj element. Every child that has a first child is also passed to
	 * readBaseMembers, so the base fields and specialvartype come from the same children. A
	 * non-numeric specialvartype throws NumberFormatException.
	 */
	public CSpecialValueObject(Node xNode)
	{
		NodeList xChildren = null;
		if (xNode != null)
		{
			xChildren = xNode.getChildNodes();
		}
		if (xChildren != null)
		{
			for( int i = 0; i < xChildren.getLength(); i++ )
			{
				Node xChildNode = xChildren.item(i);
				String sDisplayText = "";
				if (xChildNode != null)
				{
					String sNodeName = xChildNode.getNodeName();
					String sNodeValue = xChildNode.getNodeValue();
					Node xValueNode = xChildNode.getFirstChild();
					if (xValueNode != null)
					{
						sNodeValue = xValueNode.getNodeValue();
						if ("specialvartype".equalsIgnoreCase(sNodeName))
						{
							specialValType = (new Integer(sNodeValue)).intValue();
						}
						readBaseMembers(sNodeName,sNodeValue);						
					}
				}
			}
		}
	}

	
	/**
	 * Writes specialvartype first inside the new specialvarobj element, then lets the base class
	 * add its members to that same element, which is the layout the XML constructor reads.
	 */
	public void writeXMLCDANode(Document doc, Element parentElement)
	{
		Element focusSystemValObj = doc.createElement("specialvarobj");
		parentElement.appendChild(focusSystemValObj);
		Element specialValTypeNode = doc.createElement("specialvartype");
		specialValTypeNode.appendChild(doc.createTextNode(Integer.toString(specialValType)));
		focusSystemValObj.appendChild(specialValTypeNode);
		super.writeXMLCDANode(doc, focusSystemValObj);
	}	

	public int getSpecialValType()
	{
		return specialValType;
	}
	/**
	 * Prefixes the base text with "SV: " and appends the type after " | ".
	 */
	public String toString()
	{
		StringBuffer ret = new StringBuffer();
		ret.append("SV: " + super.toString());
		ret.append(" | ");
		ret.append(specialValType);
	  return ret.toString();
	}
    
	public DataStructObject convertToMetadataDataStructObject(DSOBuilder b) throws Exception
	{
		// The type is narrowed to short before the lookup, and no EVDT is set on this object.
		DSOSpecialValue dso = (DSOSpecialValue)b.buildDSO( DataStructObject.DataStructObjectRecordType.SPCLVAL );
		dso.setType( DSOSpecialValue.SpecialValueType.getEnumFromNum((short)specialValType));
		
		return dso;
	}
}
