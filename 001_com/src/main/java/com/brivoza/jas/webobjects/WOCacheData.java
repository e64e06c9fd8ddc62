package com.brivoza.jas.webobjects;

/**
 * WOCacheData holds the cached information of a single web object.
 * 
 */

public class WOCacheData
{
	private String mWOType = null;
	private String mWOCat = null;
	private String mWOSubCat = null;
	private String mWOObjectName = null;
	private String mWODescription = null;
	private String mObjectName = null;
	private String mFormName = null;
	private String mVersion = null;
	private String mProductCode = null;	
	private String mReportingCode = null;
	private String mObjectID = null;
    private String m3rdPartyVer = null;
	
    private boolean mIsPersonalObj = false;	
	private boolean mIsReserved = false;
	/**
	 * All flags start false, so an entry counts as unpublished until setIsPublished(true) is
	 * called.
	 */
	private boolean mIsPublished = false;
	/**
	 * WOCacheDataUtilities replaces the stored level when a matching entry has a lower one, so
	 * zero here stays until a lower value arrives.
	 */
	private int mSecurityLevel = 0;
	private int mRoleSequence = 0;
	


	/**
	 * Type, category and subcategory are fixed here; no setter changes them.
	 */
	public WOCacheData(	String strWOType, String strWOCat, String strWOSubCat)
	{
		mWOType = strWOType;
		mWOCat = strWOCat;
		mWOSubCat = strWOSubCat;
	}

	/**
	 * Sets the identifying strings only; the flags, security level, role sequence and third-party
	 * version keep their values.
	 */
	public void setWebOjectInfo(	String strWOObjectName, 		String strObjectName, 		String strFormName, 
							String strVersion,
							String strProductCode,
							String strWODesc,
							String strObjectID)
	{
		mWOObjectName = strWOObjectName;
		mObjectName = strObjectName;
		mFormName = strFormName;
		mVersion = strVersion;		
		mProductCode = strProductCode;		
		mObjectID = strObjectID;		
		mWODescription = strWODesc;					
	}
	
	/**
	 * setObjectID set the security object ID
	 */
	public void setObjectID(String strObjectID)
	{
		mObjectID = strObjectID;
	}
	
	/**
	 * setApplicationID set the application ID
	 */
	public void setApplicationID(String strABObjectID)
	{
		// The application ID is kept as the object name and read back through getObjectName().
		mObjectName = strABObjectID;
	}

	/**
	 * setWOObjectName set the web object short name
	 */
	public void setWOObjectName(String strWOObjectName)
	{
		mWOObjectName = strWOObjectName;
	}
	
	/**
	 * setFormName set the form name
	 */
	public void setFormName(String strFormName)
	{
		mFormName = strFormName;
	}
	
	/**
	 * setVersion set the version ID
	 */
	public void setVersion(String strVersion)
	{
		mVersion = strVersion;
	}		
	
	/**
	 * setProductCode set the product code
	 */
	public void setProductCode(String strProductCode)
	{
		mProductCode = strProductCode;
	}			
	
	/**
	 * setWODescription set the Web Object Description 
	 */
	public void setWODescription(String strWODesc)
	{
		mWODescription = strWODesc;
	}			

	
	/**
	 * set3rdPartyVer set the 3rd Party Web Object Version 
	 */
	public void set3rdPartyVer(String strWOVer)
	{
		m3rdPartyVer = strWOVer;
	}			

	/**
	 * setPersonal set the flag IsPersonalObj
	 */
	public void setPersonal(boolean flg)
	{
		mIsPersonalObj = flg;
	}	
	
	/**
	 * setObjectIsReserved set the flag IsReserved
	 */
	public void setObjectIsReserved(boolean flg)
	{
		mIsReserved = flg;
	}	

	/**
	 * setIsPublished set the flag mIsPublished
	 */
	public void setIsPublished(boolean flg)
	{
		mIsPublished = flg;
	}	
	
	
	/**
	 * isPublished 
	 */
	public boolean isPublished()
	{
		 return mIsPublished;
	}	

	/**
	 * isReserved 
	 */
	public boolean isReserved()
	{
		 return mIsReserved;
	}		

	/**
	 * isObjectPersonal 
	 */
	public boolean isObjectPersonal()
	{
		 return mIsPersonalObj;
	}
			
	
	/**
	 * Set the security level 
	 */
	public void setSecurityLevel(int securityLevel)
	{
		mSecurityLevel = securityLevel;
	}
	
	/**
	 * setRoleSequence set the Role Sequence 
	 */
	public void setRoleSequence(int flg)
	{
		mRoleSequence = flg;
	}	
	
	/**
	 * getRoleSequence 
	 */
	public int getRoleSequence()
	{
		 return mRoleSequence;
	}			
	
	
	/**
	 * Get the security level
	 */
	public int getSecurityLevel()
	{
		return mSecurityLevel;
	}
	

	/**
	 * getWOObjectShortName get the WO Object 
	 */
	public String getWOObjectShortName()
	{
		// Returns the value given to setWOObjectName or setWebOjectInfo.
		return mWOObjectName;
	}	

	/**
	 * getObjectName get the application name 
	 */
	public String getObjectName()
	{
		return mObjectName;
	}
	
	/**
	 * getFormName get the form name 
	 */
	public String getFormName()
	{
		return mFormName;
	}
	
	/**
	 * getVersion get the Version ID 
	 */
	public String getVersion()
	{
		return mVersion;
	}
	
	/**
	 * getProductCode get the Product Code 
	 */
	public String getProductCode()
	{
		return mProductCode;
	}	
	
	/**
	 * getObjectID get the security Object ID 
	 */
	public String getObjectID()
	{
		return mObjectID;
	}	
	
	/**
	 * getWODescription get the Web Object Description 
	 */
	public String getWODescription()
	{
		return mWODescription;
	}	
	

	/**
	 * get3rdPartyVer get the Web Object 3rd Party Version 
	 */
	public String get3rdPartyVer()
	{
		return m3rdPartyVer;
	}	
}
