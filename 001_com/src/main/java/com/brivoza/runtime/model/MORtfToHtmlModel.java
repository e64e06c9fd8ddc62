package com.brivoza.runtime.model;

import java.util.Vector;

/**
 * Holds the values used by the media object RTF to HTML conversion
 * (ex. Batch Size, Selected Batch Size, the row counts ..etc) as the properties of a class.
 * 
 */
public class MORtfToHtmlModel 
{			
	private Vector mMoTextData 		= null;
	/**
	 * Default batch size until setBatchSize replaces it. Nothing in this class checks that a new
	 * value is positive.
	 */
	private int mBatchSize			= 100000;
	private int mErrorCount 		= 0;
	private String mdsName 			= null;    
    private int mSelectedBatchSize 	= 0;
    private int mConvertedCount		= 0;
    private int mNon_RtfCount		= 0;
    private int mUnknownCount		= 0;
    private int mTotTextAttchments 	= 0;
    private int mConvertedRowsInBatch = 0;
    
    private boolean mConversionCompleted = false;
    
    //constructor
    public MORtfToHtmlModel(String pdsName)
    {
    	this.mdsName = pdsName;
    }
    
    //setter method for mBatchSize
	public void setBatchSize (int pBatchSize)
	{
		mBatchSize = pBatchSize;
	}
	
	//getter method for mBatchSize
	public int getBatchSize()
    {
        return mBatchSize;
    }
	
	//setter method for mMoTextData.
	public void setMoTextData (Vector pMoTextData)
	{
		mMoTextData = pMoTextData;
	}
	
	//getter method for mMoTextData	
	public Vector getMoTextData()
	{
		return mMoTextData;		
	}
	
	/**
	 * Returns the converted rows
	 * @return int
	 */
	public int getConvertedRows()
	{
		// Counts entries whose text type is exactly "CONVERTED", case-sensitive. Null entries and
		// entries with a null type are skipped. The count is cached in mConvertedCount.
		int convertedCount = 0;
		MediaObjectTextData moTextData = null;
		Vector moData = getMoTextData();
		if(moData != null)
		{
			for (int i = 0; i < moData.size(); i++)
	  		{
				moTextData = (MediaObjectTextData)moData.elementAt(i);
	  			if(moTextData != null)
	  			{
	  				if("CONVERTED".equals(moTextData.getTextType()))
	  				{
	  					++convertedCount;
	  				}
	  			}
	  		}
			// The cache is written only when a vector is set. With no vector, this returns the
			// last value given to setConvertedCount, or 0.
			mConvertedCount = convertedCount;
		}
		return mConvertedCount;
	}
		
	/**
	 * Returns the non rtf rows
	 * @return int
	 */
	public int getNonRtfRows()
	{
		// Same rule as getConvertedRows, for type "NON-RTF". With no vector, the value from
		// setNon_RtfCount is returned.
		int nonRtfCount = 0;
		MediaObjectTextData moTextData = null;
		Vector moData = getMoTextData();
		if(moData != null)
		{
			for (int i = 0; i < moData.size(); i++)
	  		{
				moTextData = (MediaObjectTextData)moData.elementAt(i);
	  			if(moTextData != null)
	  			{
	  				if("NON-RTF".equals(moTextData.getTextType()))
	  				{
	  					++nonRtfCount;
	  				}
	  			}
	  		}
			mNon_RtfCount = nonRtfCount;
		}
		return mNon_RtfCount;
	}
	
	/**
	 * Returns the unknown rows
	 * @return int
	 */
	public int getUnknownTextRows()
	{		
		// Same rule as getConvertedRows, for type "UNKNOWN". With no vector, the value from
		// setUnknownCount is returned.
		int unknownCount = 0;
		MediaObjectTextData moTextData = null;
		Vector moData = getMoTextData();
		if(moData != null)
		{
			for (int i = 0; i < moData.size(); i++)
	  		{
				moTextData = (MediaObjectTextData)moData.elementAt(i);
	  			if(moTextData != null)
	  			{
	  				if("UNKNOWN".equals(moTextData.getTextType()))
	  				{
	  					++unknownCount;
	  				}
	  			}
	  		}
			mUnknownCount = unknownCount;
		}
		return mUnknownCount;
	}
		
	//setter method for mSelectedBatchSize.
	public void setSelectedBatchSize (int pSelectedBatchSize)
    {
		mSelectedBatchSize = pSelectedBatchSize;
    }
	
	//getter method for mSelectedBatchSize
	public int getSelectedBatchSize()
	{
		return mSelectedBatchSize;
	}
	
	//setter method for mErrorCount.
	public void setErrorCount (int pErrorCount)
	{
		mErrorCount = pErrorCount;
	}
		
	//getter method for mErrorCount
	public int getErrorCount()
	{
		return mErrorCount;
	}
	
	//setter method for mTotTextAttchments.
	public void setTotTextAttchments (int pTotTextAttchments)
    {
		mTotTextAttchments = pTotTextAttchments;
    }
	
	//getter method for mTotTextAttchments
	public int getTotTextAttchments()
	{
		return mTotTextAttchments;
	}
	
	//setter method for mdsName.
	public void setDsName (String pdsName)
	{
		mdsName = pdsName;
	}
	
	//getter method for mdsName
	public String getDsName()
	{
		return mdsName;
	}
		
	/**
	 * Once a vector is set, the next getConvertedRows call overwrites this value with a fresh
	 * count.
	 */
	public void setConvertedCount(int pConvertedCount)
	{
		mConvertedCount = pConvertedCount;
	} 
	
	public void setNon_RtfCount(int pNon_RtfCount)
	{
		mNon_RtfCount = pNon_RtfCount;
	}
	
	public void setConversionCompleted (boolean pConversionComplted)
	{
		mConversionCompleted = pConversionComplted;
	}
	
	public boolean isConversionCompleted ()
	{
		return mConversionCompleted;
	}
	
	public void setUnknownCount(int pUnknownCount)
	{
		mUnknownCount = pUnknownCount;		
	}
	public void setConvertedRowsInBatch (int pConvertedRowsInBatch)
	{
		mConvertedRowsInBatch = pConvertedRowsInBatch;
	}
	
	public int getConvertedRowsInBatch ()
	{
		return mConvertedRowsInBatch;
	}
		
}
