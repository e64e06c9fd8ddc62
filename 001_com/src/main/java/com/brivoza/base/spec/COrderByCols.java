package com.brivoza.base.spec;

import com.brivoza.base.util.BitFlags;
import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.rda.IRDASort;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

import java.io.Serializable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * OrderByCols/Order By Column data structure object.
 * 
 * represents the Order By Column object. An Order by Column object can have the column label to be used in the 
 * user interface, the table in which this column can be found, a data dictionary
 * item and page break, level break, ascending/descending order data with it.
 * 
 * Strings: table, dictItem, colText
 * Integers: seq
 *  shorts: pageBreak, levelBreak
 *  byte: ascend
 *  
 */
 
public class COrderByCols implements Serializable
{
	/***********       MEMBERS             ************/
	private short pageBreak;
	/**
	 * As a Serializable class, renaming or retyping these fields changes its serialized form.
	 */
	private short levelBreak;
	private byte ascend;
	private int seq;
	private String table;
	private String dictItem;
	private String colText;
	
	/**
	 * Default constructor
	 */
	public COrderByCols() {
		super();
    }

	/**
     * Constructor to initialize all the member data
	 * 
	 * @param pageBreak
	 * @param levelBreak
	 * @param ascend
	 * @param seq
	 * @param table
	 * @param dictItem
	 * @param colText
	 */

	public COrderByCols(short pageBreak, short levelBreak, byte ascend, int seq, String table, String dictItem, String colText)
	{
		this.pageBreak = pageBreak;
		this.levelBreak = levelBreak;
		this.ascend = ascend;
		this.seq = seq;
		this.table = table;
		this.dictItem = dictItem;
		this.colText = colText;
	}

	/**
     * ConvertToNetPacket writes the net packet representation of the Order By Column data structure
	 * object in a string format.
     * 
     * @return an encoded string containing all the member data for encoding in a NetPacket 
     */

    public String convertToNetPacket()
    {
        // Net packet layout, with no record tag or EVDT: dictionary item, table, sequence, ascend
        // as a character, level break, page break. The byte is cast to char, so 65 is written as
        // "A". Null strings are written as "null".
        StringBuffer sb = new StringBuffer(1024);
        
        sb.append(dictItem + "\n");
        sb.append(table + "\n");
        sb.append(seq + "\n");
        sb.append((char)ascend + "\n");
        sb.append(levelBreak + "\n");
        sb.append(pageBreak + "\n");

        return sb.toString();
    }

	/**
	 * Writes a COrderByColsObject subtree from this element.
	 * 
	 * @param documentForNewNodes  Specifies the document that will receive these new Nodes
	 * @param xmlNode              Node in which child nodes will be written.
	 */
	public void writeXMLCDANode(Document documentForNewNodes, Element xmlNode)
	{
		// Element names here must match those the XML constructor looks for.
		Element item = documentForNewNodes.createElement("coltext");
		item.appendChild(documentForNewNodes.createTextNode(colText));
		xmlNode.appendChild(item);

		item = documentForNewNodes.createElement("table");
		if (table != null)
			item.appendChild(documentForNewNodes.createTextNode(table));
		else
			item.appendChild(documentForNewNodes.createTextNode(""));
		xmlNode.appendChild(item);

		item = documentForNewNodes.createElement("ascend");
		// In XML the ascend byte is written as a decimal number, so 65 becomes "65", unlike the
		// character form in the net packet. The reader parses it back with Byte.parseByte.
		String sVal = new Byte(ascend).toString();
		if (sVal != null)
			item.appendChild(documentForNewNodes.createTextNode(sVal));
		else
			item.appendChild(documentForNewNodes.createTextNode(""));
		xmlNode.appendChild(item);
		
		
		item = documentForNewNodes.createElement("datadict");
		if (dictItem != null)
			item.appendChild(documentForNewNodes.createTextNode(dictItem));
		else
			item.appendChild(documentForNewNodes.createTextNode(""));
		xmlNode.appendChild(item);
		
		item = documentForNewNodes.createElement("nSeq");
		sVal = new Integer(seq).toString();
		if (sVal != null)
			item.appendChild(documentForNewNodes.createTextNode(sVal));
		else
			item.appendChild(documentForNewNodes.createTextNode(""));
		xmlNode.appendChild(item);

		
		item = documentForNewNodes.createElement("nLevelBreak");
		sVal = new Short(levelBreak).toString();
		if (sVal != null)
			item.appendChild(documentForNewNodes.createTextNode(sVal));
		else
			item.appendChild(documentForNewNodes.createTextNode(""));
		xmlNode.appendChild(item);

		item = documentForNewNodes.createElement("nPageBreak");
		sVal = new Short(pageBreak).toString();
		if (sVal != null && sVal != null)
			item.appendChild(documentForNewNodes.createTextNode(sVal));
		else
			item.appendChild(documentForNewNodes.createTextNode(""));
		xmlNode.appendChild(item);	
	}	
	
	
	/****************	GETTERS		**********************/
	
	/**
	 * Get the page break value
	 * 
	 * @return page break value
	 */
	public short getPageBreak()
	{
		return pageBreak;
	}

	/**
	 * Get the level break value
	 * 
	 * @return level break value
	 */
	public short getLevelBreak()
	{
		return levelBreak;
	}

	/**
	 * Get the ascending flag value
	 * 
	 * @return ascending flag value
	 */
	public byte getAscend()
	{
		return ascend;
	}

	/**
	 * Get the sequence ID
	 * 
	 * @return sequence ID
	 */
	public int getSeq()
	{
		return seq;
	}

	/**
	 * Get the order by column table name
	 * 
	 * @return order by column table name
	 */
	public String getTable()
	{
		return table;
	}	

	/**
	 * Get the dictonary item
	 * 
	 * @return dictonary item
	 */
	public String getDictItem()
	{
		return dictItem;
	}

	/**
	 * Get the order by column text
	 * 
	 * @return order by column text
	 */
	public String getColText()
	{
		return colText;
	}

	/****************	SETTERS		**********************/
	
	/**
	 * Set the page break
	 * 
	 * @param pageBreak the new page break value
	 */
	public void setPageBreak(short pageBreak)
	{
		this.pageBreak = pageBreak;
	}	

	/**
	 * Set the level break
	 * 
	 * @param levelBreak the new level break value
	 */
	public void setLevelBreak(short levelBreak)
	{
		this.levelBreak = levelBreak;
	}	

	/**
	 * Set the ascend value -- making it ascend or descend
	 * 
	 * @param ascend the new ascending/descending value
	 */
	public void setAscend(byte ascend)
	{
		this.ascend = ascend;
	}	

	/**
	 * Set the sequence ID
	 * 
	 * @param seq the new sequence id value
	 */
	public void setSeq(int seq)
	{
		this.seq = seq;
	}	

	/**
     * Instantiate the object from XML produced by convertToXML
     * @param thisNode node from which data will be read
	 */
	public COrderByCols(Node thisNode)
	{
		// get the nodes
		NodeList l = null;
		// A null node leaves every field at its default. Names are matched ignoring case, and
		// unknown elements are ignored.
		if (thisNode != null)
			l = thisNode.getChildNodes();

		if (l != null)
		{
			// process nodes, adjusting object's properties
			for (int i = 0; i < l.getLength(); i++)
			{
				Node n = l.item(i);
				String attrValue = "";
				if (n != null)
				{
					String attrName = n.getNodeName();
					n.getNodeValue();

					Node firstChild = n.getFirstChild();
					if (firstChild != null)
					{
						// Elements with no text child are skipped, so a null table or dictionary
						// item written as empty text reads back as null. Unparsable numbers, or an
						// ascend outside -128..127, throw NumberFormatException.
						attrValue = firstChild.getNodeValue();
						if ("coltext".equalsIgnoreCase(attrName))
							this.colText = attrValue;
						else if ("table".equalsIgnoreCase(attrName))
							this.table = attrValue;
						else if ("ascend".equalsIgnoreCase(attrName))
							this.ascend = Byte.parseByte(attrValue);
						else if ("datadict".equalsIgnoreCase(attrName))
							this.dictItem = attrValue;
						else if ("nSeq".equalsIgnoreCase(attrName))
							this.seq = Integer.parseInt(attrValue);
						else  if ("nLevelBreak".equalsIgnoreCase(attrName))
							this.levelBreak = Short.parseShort(attrValue);
						else  if ("nPageBreak".equalsIgnoreCase(attrName))
							this.pageBreak = Short.parseShort(attrValue);
					}
				}
			}
		}
	}

		/**
	 * Returns a string representation of the object.
	 * 
	 * @return a string representation
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer(80);
		sb.append(pageBreak);
		sb.append(" | ");
		sb.append(levelBreak);
		sb.append(" | ");
		sb.append(ascend);
		sb.append(" | ");
		sb.append(seq);
		sb.append(" | ");
		sb.append(table);
		sb.append(" | ");
		sb.append(dictItem);
		sb.append(" | ");
		sb.append(colText);
		
		return sb.toString();
	}

	/**
	 * populates an IRDASort data structure object representing this column, so that
	 * the object can be used in the creation of a RDAReportDefinitionObject
	 * 
	 * @param irdaSort the IRDASort object to populate
	 * @param nSectionID the Section ID
	 * 
	 * @throws Exception for any problems occurred
	 */
	
	public void populateMetaDataRDASort( IRDASort irdaSort, int nSectionID ) throws Exception{
		
        // The ascend byte becomes a one-character label for the sort order, so 65 gives "A". A
        // value with no matching label is left to getEnumFromLabel.
        char[] c = new char[1];;
        c[0] = (char) ascend;
        
        irdaSort.setSortOrder(IRDASort.RDASortOrder.getEnumFromLabel( new String(c) ) );
                
        // bit 2: page break, bit 1: level break
        int nFlags = 0;
		// Only a value of exactly 1 sets a flag. Any other value, including 2 or -1, leaves that
		// bit clear.
		if( 1 == pageBreak ) {
			nFlags = BitFlags.set( nFlags, 2 );
		}
		if( 1 == levelBreak ) {
			nFlags = BitFlags.set( nFlags, 1 );
		}
		irdaSort.setSortPropertyFlags( new UnsignedInt(nFlags) );
		// The sequence number is used as the sort's object ID.
		irdaSort.setObjectID( new UnsignedInt(seq) );
		irdaSort.setSectionID( new UnsignedInt(nSectionID) );
		// The parent reference is created before it is fetched and filled with the dictionary item
		// and table.
		irdaSort.createParentDbRef();
		IDBREF parentDbRef = irdaSort.getParentDBRef();
		parentDbRef.setSzDict( NID.createNIDNoThrow(dictItem) );
		parentDbRef.setSzTable( NID.createNIDNoThrow(table) );				
	}
	
} //class
