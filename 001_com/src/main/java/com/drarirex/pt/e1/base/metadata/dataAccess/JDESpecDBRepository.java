/*
 * A spec repository backed by a database, exposing its database access object and reading the
 * online-language record for a given loader version into an OLRecord.
 */
package com.drarirex.pt.e1.base.metadata.dataAccess;

import com.brivoza.database.base.JDBDatabaseAccess;

public interface JDESpecDBRepository extends JDESpecRepository
{
	public JDBDatabaseAccess getDBAccess();
	public OLRecord getOLRecord(String pLoaderVersion) throws JDESpecException;

   	/**
   	 * Holds one online-language row: object name, description, functional code, system code and
   	 * column prefix; the fields are set only in the constructor and no setters exist, so a record
   	 * does not change after creation.
   	 */
   	public static class OLRecord
   		{    
      		private String mObjectName;
      		private String mDescription;
      		private String mFunctionalCode;
      		private String mSystemCode;
      		private String mColumnPrefix;      
      
      	public OLRecord( String pObjectName, String pDescription, String pFunctionalCode, 
        	  String pSystemCode, String pColumnPrefix )
      		{
         	mObjectName     = pObjectName;
         	mDescription    = pDescription;
         	mFunctionalCode = pFunctionalCode;
         	mSystemCode     = pSystemCode;
         	mColumnPrefix   = pColumnPrefix;
      		}

		public String getObjectName()     { return mObjectName; }
      	public String getDescription()    { return mDescription; }
      	public String getFunctionalCode() { return mFunctionalCode; }
      	public String getSystemCode()     { return mSystemCode; }
      	public String getColumnPrefix()	  { return mColumnPrefix; }
   		}
	
}
