/*
 * Subclass of BusinessView that turns its record and linked-value calls into stubs: delete, insert
 * and update report success without doing any work, and copy, save, clear, restore, insert and
 * update each raise their own counter.
 */
package com.brivoza.runtime.model;

import com.brivoza.runtime.interfac.IFormGrid;

import java.util.HashMap;

/**
 * <p>
 * The class allows you to intercept calls from BusinessView to the 
 * ER model.
 * </p>
 * @see com.brivoza.runtime.model.BusinessView
 */
public class BusinessViewOverRideForTest extends BusinessView
{
	/**
	 * Counters start at zero for each instance, and nothing in this class resets them.
	 */
	private int mCopy=0;
	private int mSave=0;
	private int mClear=0;
	private int mRestore=0;
	private int mInsert=0;
	private int mUpdate=0;

	public BusinessViewOverRideForTest()
	{
		super();
	}

	/**
	 * @see com.brivoza.runtime.model.BusinessView#deleteRecord(int)
	 */
	public boolean deleteRecord(int anIndex)
	{
		// Unlike insert and update, deletes are not counted.
		return true;
	}
	
    public void copyFromGrid(IFormGrid iFormGrid, int n)
    {
          mCopy++;
    }
    
    public void saveLinkedFCValues()
    {
    	mSave++;
    }
    
    public void clearValues()
    {
    	mClear++;
    }
    
    public void restoreLinkedFCValues()
    {
    	mRestore++;
    }
    
	public boolean insertRecord(int anIndex)
	{
		mInsert++;
		return true;
	}
	
	public boolean updateRecord(HashMap ht, int anIndex)
	{
		mUpdate++;
		return true;
	}
	
}
