package com.brivoza.base.spec;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.util.Statics;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteral;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteralItem;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteralList;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteralRange;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.dsobj.IllegalCallException;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CLiteralObject extends CGenericDSObject
{
	/***********       MEMBERS             ************/
	private int literalType;
	/**
	 * Both start empty. The constructors and setters store the caller's Vector itself, so later
	 * changes to it show here. Elements are expected to be Strings.
	 */
	private Vector values = new Vector();
	private Vector maskedValues = new Vector();

	// Note:  these values are passed to DSOLiteral.LiteralType.getEnumFromNum, so they
	//					must stay in sync with DSOLiteral.LiteralType
	public static final int LITERALTYPE_UNDEFINED = 0;
	public static final int LITERALTYPE_ITEM = 1;
	public static final int LITERALTYPE_LIST = 2;
	public static final int LITERALTYPE_RANGE = 3;
	
	/**
	 * Default constructor - doesn't do much!
	 */
	public CLiteralObject()
	{
		super();
	}

	/**
	 * Constructor that sets up the literal type and values
	 * 
	 * @param type
	 * @param v
	 */
	public CLiteralObject(int type, Vector v)
	{
		literalType = type;
		values = v;
	}
	
	/**
	 * Constructor that sets up the literal type, values and masked values
	 * 
	 * @param type
	 * @param v
	 * @param m
	 */
	public CLiteralObject(int type, Vector v, Vector m)
	{
		literalType = type;
		values = v;
		maskedValues = m;
	}
	

	/**
	 * Return the encoded string representing this object for a NetPacket.
	 *  
	 * @return the string representation of the object for a NetPacket.
	 */
    public String convertToNetPacket()
    {
	    // Layout: record tag 12, EVDT, literal type, value count, then each value's length and the
	    // value. Each value gets a NUL appended and the length counts it, so "AB" is sent as 3
	    // then AB plus NUL. Masked values are not written.
	    StringBuffer sb = new StringBuffer(1024);
	    
	    //Append the NetPacket IDEVDT for this object
	    sb.append("12" + "\n");
	    sb.append(getIdEVDT() + "\n");

	    sb.append(literalType + "\n");
	    int nVals = values.size();
	    sb.append(nVals + "\n");
	    for (int i = 0; i < nVals; i++)
	    {
			String val = (String) values.elementAt(i);
			String v = val + (char)0;;
			sb.append(v.length() + "\n");
			sb.append(v + "\n");
	    }

	    return sb.toString();
    }

    /**
     * creates a data structure metadata object representing the values found within the CLiteralObject.
     * 
     * @param builder the DSOBuilder object that the function will use to create the DataStructObject
     * 
     * @return a DataStructObject containing the values in this CLiteralObject
	 *          
     * @throws IllegalCallException if the user attempts to create an invalid DataStructObject
     */
    public DataStructObject convertToMetadataDataStructObject(DSOBuilder builder)
            throws IllegalCallException
    {
        // The int type is mapped through DSOLiteral.LiteralType, so it must match one of the
        // LITERALTYPE constants.
        DSOLiteral dsLit = (DSOLiteral) 
                    builder.buildDSO( DataStructObject.DataStructObjectRecordType.LITERAL, 
                                      DSOLiteral.LiteralType.getEnumFromNum( (short) literalType), null );

        switch( literalType )
        {
	        case LITERALTYPE_ITEM:
	            DSOLiteralItem dsLitItem = (DSOLiteralItem) dsLit;
	            // An item literal takes its data type from this object's EVDT, and that picks the
	            // setter below.
	            dsLitItem.setDataType( JdeEVDT.getEnumFromNum( this.getIdEVDT() ) );
	            JdeEVDT evDt = dsLitItem.getDataType();
	            switch( evDt.toInt() )
	            {
	                case DataTypes.EVDT_ID:
	                case DataTypes.EVDT_ID2:
	                    // EVDT codes 7 and 8 parse the first value as a decimal long. Non-digit
	                    // text throws NumberFormatException.
	                    dsLitItem.setIDLiteral( new UnsignedInt( 
	                            Long.parseLong( values.elementAt(0).toString())));
	                    break;
	                case DataTypes.EVDT_INT:
	                    // use null value for empty string
	                    if ("\0".equals( values.elementAt( 0 )))
	                    {
	                        // Code 15 maps a lone NUL value to 0. Any other text must parse as an
	                        // int.
	                        dsLitItem.setIntLiteral( 0 );
	                    }
	                    else
	                    {
	                        dsLitItem.setIntLiteral( Integer.parseInt(
	                            values.elementAt(0).toString() ) );     
	                    }
	                    break;
	                case DataTypes.EVDT_STRUCT:
	                    // This is an Error, not IllegalCallException, so handlers catching
	                    // Exception will not stop it.
	                    throw new Error( "convertToMetadataDataStructObject() does not " +
	                    		       "support literals containing complex structures.");
	                default:
	                    // Every item case reads element 0, so an empty values Vector throws here.
	                    dsLitItem.setStringLiteral( values.elementAt( 0 ).toString() );
	                    break;
	            }
	            break;
	            
	        case LITERALTYPE_LIST:
	            DSOLiteralList dsLitList = (DSOLiteralList) dsLit;
	            // Any non-String element makes toArray throw ArrayStoreException.
	            String[] saVals = (String[])values.toArray( new String[0] );
	            dsLitList.setLiteralValues( saVals );
	            break;
	            
	        case LITERALTYPE_RANGE:
	            DSOLiteralRange dsLitRange = (DSOLiteralRange) dsLit;
	            // A range uses exactly the first two values. Fewer throws, and extras are ignored.
	            dsLitRange.setStartValue( (String)values.elementAt(0) );
	            dsLitRange.setEndValue( (String)values.elementAt(1) );
	            break;
	            
	        default:
	            break;
        }
        
        return dsLit;
    }
	

	/**
	 * Instantiate the object from XML produced by convertToXML
	 * 
	 * @param node the node to retrieve the data from
	 */
	public CLiteralObject(Node node)
	{
		// get the nodes
		NodeList l = null;
		// A null node, or one without children, leaves type 0 and no values. Each child with text
		// is also offered to readBaseMembers.
		if (node != null)
			 l = node.getChildNodes();

		if (l != null)
		{
			// process nodes, adjusting object's properties
			for (int i = 0; i < l.getLength(); i++)
			{
				Node n = l.item(i);
				String attrVal = "";
				if (n != null)
				{
					String nName = n.getNodeName();
					n.getNodeValue();
					Node firstChild = n.getFirstChild();
					if (firstChild != null)
					{
						// Elements with no text child are skipped, so an empty displaystring adds
						// no value.
						attrVal = firstChild.getNodeValue();
						if ("type".equalsIgnoreCase(nName))
						{
							// The type text must be a decimal int, or NumberFormatException is
							// thrown.
							literalType = new Integer(attrVal).intValue();
						}
						if ("displaystring".equalsIgnoreCase(nName))
						{
							values.addElement(attrVal);
						}
					 	readBaseMembers(nName,attrVal);
					}
				}
			}
		}
	}


	/**
	 * Writes a CLiteral Object subtree from this element.
	 * 
	 * @param documentForNewNodes  Specifies the document that will receive these new Nodes
	 * @param xmlNode              Node in which child nodes will be written.
	 */
	public void writeXMLCDANode(Document documentForNewNodes, Element xmlNode)
	{
		// create literalobj node
		Element el = documentForNewNodes.createElement("literalobj");
		xmlNode.appendChild(el);

		// type node
		Element item = documentForNewNodes.createElement("type");
		item.appendChild(documentForNewNodes.createTextNode(Integer.toString(literalType)));
		el.appendChild(item);


		// display strings

		int size = values.size();
		for (int i = 0; i < size; i++)
		{
			String sVal = (String) values.elementAt(i);
			item = documentForNewNodes.createElement("displaystring");
			if (sVal != null)
			{
				// A single blank or NUL value also sets the base display string to a label, which
				// the base write below then includes.
				if ( size == 1 && " ".equals(sVal) )
					super.setDisplayString("Blank");
				else if ( size == 1 && "\0".equals(sVal) )
					super.setDisplayString("Null");
				item.appendChild(documentForNewNodes.createTextNode(sVal));
			}
			else
				item.appendChild(documentForNewNodes.createTextNode(""));
			el.appendChild(item);
		}
		// Base members go inside literalobj, where the XML constructor reads them back from the
		// same children.
		super.writeXMLCDANode(documentForNewNodes, el);
	}


	/**
	 * Get the literalType vale
	 * @return literalType
	 */
	public int getLiteralType()
	{
		return literalType;
	}

	/**
	 * Set the literal type to one of the LITERALTYPE_XX constants:
	 * <ul>
	 * <li><code>LITERALTYPE_UNDEFINED</code> = 0</li>
	 * <li><code>LITERALTYPE_ITEM</code> = 1</li>
	 * <li><code>LITERALTYPE_LIST</code> = 2</li>
	 * <li><code>LITERALTYPE_RANGE</code> = 3</li>
	 * </ul>
	 * 
	 */
	public void setLiteralType(int i)
	{
		literalType = i;
	}

	/**
	 * Get the values vector
	 * @return the values vector
	 */
	public Vector getValues()
	{
		return values;
	}

	/**
	 * Set the value for the values vector
	 * 
	 * @param v: the values vector.
	 */
	public void setValues(Vector v)
	{
		values = v;
	}

	/**
	 * Get the maskedValues vector
	 * @return the maskedValues vector
	 */	 
	public Vector getMaskedValues()
	{
		return maskedValues;
	}

	/**
	 * Set the value for the maskedValue vector
	 * 
	 * @param v: the masked values vector.
	 */
	public void setMaskedValues(Vector v)
	{
		maskedValues = v;
	}

	/**
	 * Returns a copy of the current Literal object.
	 * 
	 * @return a clone of the current Literal object.

	 */
	public Object clone()
	{
		CLiteralObject copy =  (CLiteralObject)super.clone();

		if (copy != null && this.values != null)
		{
			// The copy gets its own Vector, so adding or removing values does not touch this
			// object. The String elements are shared.
			Vector cloneValues = new Vector();

			for (int i =0; i < this.values.size(); i++)
				cloneValues.addElement(this.values.elementAt(i));

			copy.setValues(cloneValues);
		}

		return copy;
	}

	/**
	 * Returns a string representation of the object.
	 * 
	 * @return a string representation
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("Lit: " + super.toString());
		sb.append(" | ");
		sb.append(literalType);
		sb.append(" | ");
		if (null != values && values.size() >= 1)
		{
		    sb.append(values.size());
		    sb.append(" | ");
		    sb.append(Statics.toBarredString(values));
		}
		else
		{
		    // A null or empty values Vector prints only a count of 0.
		    sb.append("0");
		}

		return sb.toString();
	}
}
