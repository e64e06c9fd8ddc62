package com.brivoza.base.spec;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOInputColumn;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

/**
 * InputColumnObject/Input Column data structure object.
 * 
 * represents the Input Column object. A Column object can have a data dictionary
 * item and a TableSequence number with it.
 * 
 * Strings: dictItem, table
 * Integers: nTableSeq, nDataItemSeq, instance
 */
 
public class CICObject extends CGenericDSObject
{
	/***********       MEMBERS             ************/
	private int nTableSeq = 0;
	private int nDataItemSeq = 0;
    private String dictItem;
    private String table;
    private int instance = 0;
    
    /**
     * Default constructor
     */
	public CICObject() {
		super();
    }

	/**
     * Constructor to initialize all the member data
	 * 
	 * @param nTableSeq
	 * @param nDataItemSeq
	 * @param dictItem
	 * @param table
	 */
	public CICObject(int nTableSeq,int nDataItemSeq,String dictItem,String table)
	{
		// The instance number is not taken here and stays 0 until setInstance is called.
		this.nTableSeq = nTableSeq;
		this.nDataItemSeq = nDataItemSeq;
		this.dictItem = dictItem;
		this.table = table;
	}

    /**
     * ConvertToNetPacket writes the net packet representation of the Input Column data structure
	 * object in a string format.
     * 
     * @return an encoded string containing all the member data for encoding in a NetPacket 
     */
    public String convertToNetPacket()
    {
        // Net packet layout, one value per line: record tag 34, the EVDT, table sequence, data
        // item sequence, dictionary item, table. The instance number is not written.
        StringBuffer sb = new StringBuffer(256);
        
        //Append the NetPacket IDEVDT for this object
        sb.append("34" + "\n");
        sb.append(getIdEVDT() + "\n");
        
        // Fields are positional, so this order is the layout. A null dictItem or table is written
        // as the text "null".
        sb.append(nTableSeq + "\n");
        sb.append(nDataItemSeq + "\n");
        sb.append(dictItem + "\n");
        sb.append(table + "\n");

        return sb.toString();
    }

	/**
	 * Get the table sequence number
	 * 
	 * @return the table sequence number
	 */
	public int getTableSeq()
	{
		return nTableSeq;
	}

	/**
	 * Get the dataItem Sequence value
	 * 
	 * @return dataItem Sequence value
	 */
	public int getDataItemSeq()
	{
		return nDataItemSeq;
	}

	/**
	 * Get the complete dictionary item name
	 * 
	 * @return dictionary Item name
	 */
	public String getDictItem()
	{
		return dictItem;
	}

	/**
	 * Get the table name
	 * 
	 * @return table name
	 */
	public String getTable()
	{
		return table;
	}

	/**
	 * Get the instance number
	 * 
	 * @return instance number
	 */
	public int getInstance()
		{ return instance; }

	/**
	 * Set the instance number
	 * 
	 * @param newInstance the new instance number
	 */
	public void setInstance(int newInstance)
		{ this.instance = newInstance;  }
	
	/**
	 * Returns a string representation of the object.
	 * 
	 * @return a string representation
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer(70);
		sb.append("IC: " + super.toString());
		sb.append(" | ");
		sb.append(nTableSeq);
		sb.append(" | ");
		sb.append(nDataItemSeq);
		sb.append(" | ");
		sb.append(table);
		sb.append(" | ");
		sb.append(dictItem);
		sb.append(" | ");
		sb.append(instance);
		return sb.toString();
	}

    /**
     * no-GUI: report functionality: 
     * converts the ICObject to its equivalent data structure metadata object 
	 * 
	 * @param builder the DSOBuilder object to be used for creating the 
	 *          metadata object
	 */
    
    public DataStructObject convertToMetadataDataStructObject( DSOBuilder builder ) 
               throws Exception
    {
        // The cast relies on the builder returning a DSOInputColumn for the INPUTCOLUMN record
        // type.
        DSOInputColumn dsoIC = (DSOInputColumn ) 
            builder.buildDSO( DataStructObject.DataStructObjectRecordType.INPUTCOLUMN );
        dsoIC.setDataItemSequence( nDataItemSeq );
        dsoIC.setTableSequence( nTableSeq );
        
        //set dataDictItem 
        if(dictItem != null && dictItem.trim().length() > 0) {
            // The data reference is filled only when the dictionary item has non-blank text. A
            // whitespace-only item counts as blank.
            dsoIC.getDBREF().setIdInstance( new UnsignedInt( instance ) );
            dsoIC.getDBREF().setSzDict( new NID( dictItem ) );
            dsoIC.getDBREF().setSzTable( NID.createNIDNoThrow( table ) );
        }
        else {
            // With no dictionary item the reference is dropped rather than left empty, so instance
            // and table are not carried over.
            dsoIC.setDBREF( null );
        }        
        return dsoIC;
    }

}
