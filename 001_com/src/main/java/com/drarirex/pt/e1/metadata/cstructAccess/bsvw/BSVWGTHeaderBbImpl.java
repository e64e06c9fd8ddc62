package com.drarirex.pt.e1.metadata.cstructAccess.bsvw;

import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.JdeNativeAlignmentMember;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * Represents the header of a BSVW GT structure, holding the GT count and its GT entries.
 */  
public class BSVWGTHeaderBbImpl extends MDObjBbImpl
{
	private SpecFieldUInt mNGTCount;
	private JdeNativeAlignmentMember mNativeAlignMember;
	private BSVWGTBbImpl[] mGTWrappers = null;
	private int mNumGTsAdded; // keep track of how many gts are added.  
   
	public BSVWGTHeaderBbImpl(ByteBuffer bbMD)
	{
		super(bbMD);
		setupStructureAttributes();
		
		// This is the reading constructor. The count stored in the buffer sets how many entries
		// are wrapped, and the cast to int assumes the count is below 2^31.
		setupCollections((int)mNGTCount.getValue());
	}

	public BSVWGTHeaderBbImpl(ByteBuffer bbMD, int numGTs)
	{
		super(bbMD);
		setupStructureAttributes();
		
		setupCollections(numGTs);
		// This is the writing constructor. The count is written after its entries are created, and
		// it records capacity, not how many GTs have been added.
		mNGTCount.setValue(numGTs);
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
		
		mNGTCount = new SpecFieldUInt(bbSD);
		mNativeAlignMember = new JdeNativeAlignmentMember(bbSD);
		
		dumpFieldValues();
	}

	/**
	 * Sets up the collections in the structure
	 */
	private void setupCollections(int numOfGTs)
	{
		ByteBuffer bbSD = getSpecData();

		// Create the GT collection
		mGTWrappers = new BSVWGTBbImpl[numOfGTs];
		for (int i = 0; i < numOfGTs; i++)
		{
			// Entries are created from the same spec buffer after the header fields, one per GT,
			// in order.
			mGTWrappers[i] = new BSVWGTBbImpl(bbSD);
		}
	}
	   
	/**
	 * This structure has no complex type fields; always returns null.
	 */
	public static int[] getComplexTypeFieldAndAlignmentSize(Field f)
	{
		return null;
	}

	/**
	 * Return the names of all GT data structures in this object.
	 */ 
	public String[] getGTDataStructures()
	{
		// Slots not yet filled by addGTDataStructure still return whatever name their field holds.
		String[] dataStructures = new String[mGTWrappers.length];
		
		for (int i = 0; i < mGTWrappers.length; i++)
		{
			dataStructures[i] = mGTWrappers[i].getGT();
		}

		return dataStructures;
	}

	/**
	 * Populates the next unused GT entry with the given data structure.
	 */
	public void addGTDataStructure(NID dataStructure)
	{
		if (null == dataStructure)
			throw new IllegalArgumentException("getDataStructure is null");
		
		// Entries fill in order from index 0. Once every slot is used, further adds throw.
		// Duplicate names are not checked.
		if (mNumGTsAdded == mGTWrappers.length)
		{
			throw new IllegalArgumentException(
				"All " + mNumGTsAdded + " GT(s) in array are populated.  " +
				"Cannot add GT, " + dataStructure);
		}			
		
		mGTWrappers[mNumGTsAdded++].setGT(dataStructure);
	}

	/**
	 * Return the number gts in this object.
	 */ 
	public int getNumOfGTs()
	{
		return mGTWrappers.length;
	}
}
