package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAApplication;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

/**
 * Implementation of the FDARecordBuilder to help build a new
 * IFDARecord.
 * 
 */
public class FDAApplicationBuilderBbImpl extends FDARecordBuilder
{  
   /**
	*  Initializes the builder with the given application record.
	* 
	*/
	public FDAApplicationBuilderBbImpl(final IFDAApplication application)
	{
		// The record is stored at construction, and the builder never creates another.
		setFDARecord(application);
	}
   
	/**
	 * Return the result as a IFDAApplication
	 * 
	 * @return Constructed record
	 */
	private IFDAApplication getFDAApplication()
	{
		return (IFDAApplication) fetchResult();
	}
	
	/**
	 * Returns the record given to the constructor; no buffer is allocated here.
	 */
	public IFDARecord buildFDARecord()
	{
		return fetchResult();
	}

}
