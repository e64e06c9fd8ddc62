/*
 * Record contract for one grid column on a form, identified by form name, grid id and sequence
 * number. It carries display and input settings, sort sequence and order, style and flag words,
 * text references, a read-only database reference and optional data dictionary overrides. The
 * integer constants are bit masks for those style and flag words, and SortOrder is a two-value
 * enum.
 */
package com.drarirex.pt.e1.base.metadata.fda;

import com.brivoza.base.util.EnumBase;
import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.IDdOverrides;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

public interface IFDAColumn extends IFDARecord
{	
	/**
	 * CGO_GCNORMAL is zero, so it means no bit is set and cannot be detected by masking; the other
	 * constants each use one distinct bit and can be combined with bitwise OR.
	 */
	public final static int CGO_GCNORMAL         = 0x00000000;
	public final static int CGO_GCSCHECKBOX		= 0x00010000;
	public final static int CGO_GCICONDISPLAY	 	= 0x00200000;	
	/**
	 * These three masks sit in the low bits 0x40, 0x80 and 0x100, apart from the CGO_ masks in the
	 * upper half.
	 */
	public final static int COLUMN_BELONGS_TO_TREE 	= 0x00000040;
	public final static int COLUMN_TREE_HIDEINGRID =  0x00000080;
	public final static int COLUMN_DISABLE_QBE     =  0x00000100; 
	
	
	
	/**
	 * Sort direction with labels "A" and "D" and numbers 0 and 1; unlike CompareStyle, a lookup of
	 * 0 returns ASCENDING rather than null.
	 */
	public final static class SortOrder extends EnumBase
	{
        public static final SortOrder ASCENDING = new SortOrder("A", (short) 0);
        public static final SortOrder DESCENDING = new SortOrder("D", (short) 1);

        private SortOrder(String label, short num)
        {
            super(label, SortOrder.class, num);
        }

        public static SortOrder getEnumFromNum(short num)
        {
           return (SortOrder) getEnumFromNum(SortOrder.class,num);
        }

        public static SortOrder getEnumFromLabel(String label)
        {
            return (SortOrder) EnumBase.getEnumFromLabel(SortOrder.class, label);
        }
	}
	
	
    NID getFormName();
    void setFormName(NID value);
   
    
    UnsignedInt getGridId();
    void setGridId(UnsignedInt value);	
	
	UnsignedInt getSequenceNumber();
	void setSequenceNumber(UnsignedInt value);
	
	UnsignedInt getObjectId();
	void setObjectId(UnsignedInt value);

	boolean getOverrideText();
	void setOverrideText(boolean value);
	
	UnsignedInt getColumnTitleId();
	void setColumnTitleId(UnsignedInt value);
	
	short getNumberOfTextChar();
	void setNumberOfTextChar(short value);
	
	UnsignedInt getWindowStyle();
	void setWindowStyle(UnsignedInt value);
	
	boolean getVisible();
	void setVisible(boolean value);
	
	boolean getInputCapable();
	void setInputCapable(boolean value);
	
	/**
	 * Only a getter is declared, so the database reference is obtained from the column rather than
	 * replaced.
	 */
	IDBREF getDbref();
	
	UnsignedShort getSortSequence();
	void setSortSequence(UnsignedShort value);
	
	SortOrder getSortOrder();
	void setSortOrder(SortOrder value);
	
	UnsignedInt getCgStyle();
	void setCgStyle(UnsignedInt value);
	
	UnsignedShort getDisplayStyle();
	void setDisplayStyle(UnsignedShort value);
	
	UnsignedInt getObjectAssocDesc();
	void setObjectAssocDesc(UnsignedInt value);
	
	UnsignedInt getValueText();
	void setValueText(UnsignedInt value);

	
	/**
	 * Overrides are added and dropped through createDdOverrides and removeDdOverrides instead of a
	 * setter.
	 */
	IDdOverrides getDdOverrides();
	void createDdOverrides();
	void removeDdOverrides();
		
	
	UnsignedInt getFlags();
	void setFlags(UnsignedInt value);
	
	UnsignedInt getMoreFlags();
	void setMoreFlags(UnsignedInt value);
	
	
}
