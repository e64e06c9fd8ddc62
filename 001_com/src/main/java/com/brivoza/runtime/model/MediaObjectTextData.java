package com.brivoza.runtime.model;

/**
 * One media object text row. MORtfToHtmlModel counts rows by comparing the text type exactly with
 * "CONVERTED", "NON-RTF" and "UNKNOWN".
 */
public class MediaObjectTextData 
{	
	private String mTxky;
    private String mObnm;
    private int mSeqNo = 0;
    /**
     * Null after the default constructor, so a row counts under none of the three types.
     */
    private String mTextType = null;
	//Constructor
    
	public MediaObjectTextData ()
    {
		
    }
	
	/**
	 * Takes pObnm before pTxky. Both are String, so passing them swapped still compiles.
	 */
	public MediaObjectTextData (String pObnm, String pTxky, int pSeqNo, String pTextType)
    {
		mSeqNo = pSeqNo;
		mObnm = pObnm;
		mTxky = pTxky;
		mTextType = pTextType;
    }
	
	//setter method for mSeqNo.
	public void setSeqNo (int pSeqNo)
    {
		mSeqNo = pSeqNo;
    }
    
    //getter method for mSeqNo
    public int getSeqNo()
    {
        return mSeqNo;
    }
    
    //setter method for mObnm.
    public void setObnm (String pObnm)
    {
        mObnm = pObnm;
    }
    
    //getter method for mObnm
    public String getObnm()
    {
        return mObnm;
    }
    
    //setter method for mTxky.
    public void setTxky (String pTxky)
    {
        mTxky = pTxky;
    }
    
    //getter method for mTxky
    public String getTxky()
    {
        return mTxky;
    }
    
    //setter method for mTextType.
    public void setTextType (String pTextType)
    {
        mTextType = pTextType;
    }
    
    //getter method for mTextType
    public String getTextType()
    {
        return mTextType;
    }
}
