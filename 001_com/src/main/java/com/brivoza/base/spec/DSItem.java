/*
 * Describes one data-structure item: its identity and dictionary name, size and data type, an
 * input/output direction code, a display sequence, the linked data item name and a required flag.
 * The constructor fills the core values, and the description, data item name and display sequence
 * come later through setters. Every field except bRequired is public, so callers may also set
 * fields directly. toString joins everything with ' | ' and spells the known direction codes by
 * name.
 */
package com.brivoza.base.spec;

import java.io.Serializable;

/***************************************************************************************
 * 
 * DSItem.java
 *
 * A data structure item.
 ***************************************************************************************/
public class DSItem implements Serializable {

    public int idItem;
    public String szDict;
    public String szDesc;
    public int length;
    public int dataType;
    /**
     * Direction codes for ioType. Nothing checks the constructor's ioType against them, and
     * toString prints any other value as its number.
     */
    public static final int IOTYPE_UNMAPPED = 0;
    public static final int IOTYPE_INPUT    = 1;
    public static final int IOTYPE_OUTPUT   = 2;
    public static final int IOTYPE_INANDOUT = 3;
    public int ioType = IOTYPE_UNMAPPED;
    public String szDataItem;
    public short nDispSeq;
    /**
     * Private with no setter, so only the constructor decides it.
     */
    private boolean bRequired = false;

    public DSItem(final int idItem, 
				         final String szDict, 
					 	 final int length, 
					 	 final int dataType, 
					 	 final int ioType, 
					 	 final boolean bRequired) {
        this.idItem = idItem;
        this.szDict = szDict;
        this.length = length;
        this.dataType = dataType;
        this.ioType = ioType;
        this.bRequired = bRequired;
    }

    public void setSZDesc(String szDesc) { this.szDesc = szDesc; }
    public void setDataItem(String szDataItem) { this.szDataItem = szDataItem; }
    public int getDataType() { return dataType; }
    public int getLength() { return length; }
    public String getDataItemName() { return szDataItem; }
    public void setDisplaySequence(short nDispSeq) { this.nDispSeq = nDispSeq; }
    public short getDisplaySequence() { return nDispSeq; }
    public int getIOType() { return ioType; }
    public boolean getRequiredFlag() { return bRequired; } 

	public String toString()
    {
       // This is only the starting capacity; longer text grows the buffer.
       final int MAXLEN = 80;   
       StringBuffer sb = new StringBuffer( MAXLEN); 
       sb.append( idItem);
       sb.append( " | ");
       sb.append( nDispSeq);
       sb.append( " | ");
       sb.append( szDict);
       sb.append( " | ");
       sb.append( szDesc);
       sb.append( " | ");
       sb.append( length);
       sb.append( " | ");
       sb.append( dataType);
       sb.append( " | ");
       // Known codes print by name: for example, 3 prints INANDOUT, while an unknown code such as
       // 7 prints as 7.
       switch (ioType) {
          case IOTYPE_UNMAPPED: {
             sb.append("UNMAPPED");
             break;
          }
          case IOTYPE_INPUT: {
             sb.append("INPUT");
             break;
          }
          case IOTYPE_OUTPUT: {
             sb.append("OUTPUT");
             break;
          }
          case IOTYPE_INANDOUT: {
             sb.append("INANDOUT");
             break;
          }
          default: {
             sb.append(ioType);
             break;
          }
       }
       sb.append( " | ");
       sb.append( bRequired);
       sb.append( " | ");
       sb.append( szDataItem);
       return sb.toString();
    }
}
