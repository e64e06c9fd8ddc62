/*
 * Represents a system value, chosen by an integer ID, as a data-structure object, and every
 * constructor types it as DSOBJTYPE_SYSTEMVAL. Setting the ID through setIdSystemValue also fills
 * in the EVDT and display text for the two known IDs. It reads and writes a systemvalobj element,
 * emits a three-line text packet and converts itself into a SYSTEMVALUE metadata object.
 */
package com.brivoza.base.spec;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOSystemValue;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CSystemValueObject extends CGenericDSObject
{

	public static final int SYSTEMVAL_DATEAGEASOF = 18;
	public static final int SYSTEMVAL_DATETODAY = 71;
	
	private int mSystemValueId;
	
	public CSystemValueObject()
	{
		super();
		setType(DSOBJTYPE_SYSTEMVAL);
	}

	public CSystemValueObject(int id)
	{
		super();
		setType(DSOBJTYPE_SYSTEMVAL);
		setIdSystemValue(id);
	}

	/**
	 * For each child with a first child, idsystemval is applied through setIdSystemValue before
	 * that same child goes to readBaseMembers. The type is set after the loop, so it ends as
	 * DSOBJTYPE_SYSTEMVAL whatever the children held.
	 */
	public CSystemValueObject(Node xParentNode)
	{
		super();
		NodeList xChildren = null;
		if (xParentNode != null)
		{
			xChildren = xParentNode.getChildNodes();
		}
		if (xChildren != null)
		{
			for( int i = 0; i < xChildren.getLength(); i++ )
			{
				Node xChildNode = xChildren.item(i);
				if (xChildNode != null)
				{
					String sNodeName = xChildNode.getNodeName();
					String sNodeValue = xChildNode.getNodeValue();
					Node xValueNode = xChildNode.getFirstChild();
					if (xValueNode != null)
					{
						sNodeValue = xValueNode.getNodeValue();
						if ("idsystemval".equalsIgnoreCase(sNodeName))
						{
							setIdSystemValue((new Integer(sNodeValue)).intValue());
						}
						readBaseMembers(sNodeName,sNodeValue);						
					}
				}
			}
		}
		setType(DSOBJTYPE_SYSTEMVAL);
	}
	
	/**
	 * Writes idsystemval first inside systemvalobj, then the base members into the same element,
	 * which matches the XML constructor.
	 */
	public void writeXMLCDANode(Document doc, Element parentElement)
	{
		Element focusSystemValObj = doc.createElement("systemvalobj");
		parentElement.appendChild(focusSystemValObj);
		Element systemValNode = doc.createElement("idsystemval");
		systemValNode.appendChild(doc.createTextNode(Integer.toString(mSystemValueId)));
		focusSystemValObj.appendChild(systemValNode);
		super.writeXMLCDANode(doc,focusSystemValObj);
	}

	public DataStructObject convertToMetadataDataStructObject (DSOBuilder b) throws Exception
	{
		DSOSystemValue dso = (DSOSystemValue)b.buildDSO (DataStructObject.DataStructObjectRecordType.SYSTEMVALUE);
		// The EVDT comes from the base field, which setIdSystemValue fills only for the two known
		// IDs.
		dso.setEverestDataTypeID( JdeEVDT.getEnumFromNum(getIdEVDT()));
		dso.setValueID(new UnsignedInt(mSystemValueId));
		return dso;
	}
	/**
	 * Writes three lines: the constant 21, the EVDT ID, then the system value ID.
	 */
	public String convertToNetPacket()
	{
		StringBuffer sb = new StringBuffer(256);
		sb.append("21\n");
		sb.append(getIdEVDT() + "\n");
		sb.append(mSystemValueId + "\n");
		return sb.toString();
	}
	public int getIdSystemValue()
	{
		return mSystemValueId;
	}
	/**
	 * Always stores the ID. For SYSTEMVAL_DATEAGEASOF or SYSTEMVAL_DATETODAY it also sets the EVDT
	 * to the date type and sets a display string. Any other ID leaves the EVDT and display text
	 * unchanged.
	 */
	private void setIdSystemValue(int id)
	{
		mSystemValueId = id;
		// Set the type and displayText associated with this id.
		switch (id)
		{
			case SYSTEMVAL_DATEAGEASOF:
			{
				setIdEVDT(JdeEVDT.JDEDateType.toInt());
				setDisplayString("DateAgeAsOf [SL]");
			}
			break;
			case SYSTEMVAL_DATETODAY:
			{
				setIdEVDT(JdeEVDT.JDEDateType.toInt());
				setDisplayString("DateToday [SL]");
			}
			break;
			default:  // Unknown id
		}
	}

	/**
	 * Prefixes the base text with "SL: " and appends the ID after " | ".
	 */
	public String toString() {
		StringBuffer ret = new StringBuffer();
		ret.append("SL: " + super.toString());
		ret.append(" | ");
		ret.append(mSystemValueId);
	  return ret.toString();
	}

}
