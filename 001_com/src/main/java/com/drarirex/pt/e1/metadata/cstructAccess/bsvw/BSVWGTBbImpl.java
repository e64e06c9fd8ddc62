package com.drarirex.pt.e1.metadata.cstructAccess.bsvw;

import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.JdeNativeAlignmentMember;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * Represents a single GT entry of a BSVW GT structure.
 */  
public class BSVWGTBbImpl extends MDObjBbImpl
{
	private SpecFieldUInt mIdFormatNum;
	private SpecFieldNID mSzGT;
	private JdeNativeAlignmentMember mNativeAlignMember;
	
	/**
	 * The fields are read from the spec buffer at construction. The GT header creates one entry
	 * per GT, in turn, from its shared buffer.
	 */
	public BSVWGTBbImpl(ByteBuffer bbMD)
	{
		super(bbMD);
		setupStructureAttributes();
	}
   
	/**
	 * @see MDObjBbImpl#getFieldValue(Field)
	 */
	protected Object getFieldValue(Field f) throws IllegalAccessException
	{
		return f.get(this);
	}

	/**
	 * @see MDObjBbImpl#setupStructureAttributes()
	 */
	protected void setupStructureAttributes()
	{
		ByteBuffer bbSD = getSpecData();
		
		mIdFormatNum = new SpecFieldUInt(bbSD);
		mSzGT = new SpecFieldNID(bbSD);
		// The alignment member stays last, after the name, to keep the entry's layout in step with
		// the native structure.
		mNativeAlignMember = new JdeNativeAlignmentMember(bbSD);
		
		dumpFieldValues();
	}

	/**
	 * Set the name of this GT; the format number is reset to zero.
	 */ 
	public void setGT(NID dictItem)
	{
		mIdFormatNum.setValue(0L);
		mSzGT.setNID(dictItem);
	}

	/**
	 * Get the name of this GT.
	 */	
	public String getGT()
	{
		return mSzGT.toString();
	}
}
