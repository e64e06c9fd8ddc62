package com.drarirex.pt.e1.metadata.castorAccess.databaseAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.UserLoginInfo;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldMap;
import com.drarirex.pt.e1.base.metadata.bsfn.IBSFNOLInfo;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;

/**
 * Implementation of the interface between business function objects and the database to
 * retrieve Object browser data for the business function.
 *                               
 * 
 */
public class BSFNOLInfoImpl implements IBSFNOLInfo
{    
    /**
     * Column keys read from the F9860 and F9862 field maps.
     */
    private static final String SY_FIELD = "SY";
    private static final String MD_FIELD = "MD";
    private static final String BUF1_FIELD = "BUF1";
    private static final String BUF2_FIELD = "BUF2";
    
	/** 
	 * Logger for recording error/trace/debug entries 
	 */
	private static final E1Logger sE1Logger = JdeLog.getE1Logger( BSFNOLInfoImpl.class.getName() );

    // Path code to use
    private String mPathCode;
	// Module name
	private String mModuleName;
	// Function name
    private String mFunctionName;

	// Business function description
	private String mBsfnDescription;
	// System code
	private String mSysCode;
	// UserLoginInfo instance of data to pass to this class
	private UserLoginInfo mUserLoginInfo;
    // Category object
	private String mCategoryObject;
	// Category event
	private String mCategoryEvent;

    /**
     * The default constructor for this instance
	 * @param moduleName The business function module name
	 * @param functionName The business function name
	 * @param userLoginInfo The login information used for the database access
	 * @param pathCode The path code to use
     * 
     */
    public BSFNOLInfoImpl( String moduleName, String functionName, UserLoginInfo userLoginInfo, String pathCode )
    {
		mModuleName = moduleName;
        mFunctionName = functionName;
        mUserLoginInfo = userLoginInfo;
        mPathCode = pathCode;
        // F9862 is read before F9860; the two fetches set different fields and do not depend on
        // each other.
        fetchF9862();
        // Runs even when the F9862 fetch failed, so system code can be set while the description
        // fields stay null.
        fetchF9860();
    }

	/**
	 * @return The description of this business function
	 */
	public String getFunctionBriefDesc()
	{
		return mBsfnDescription;
	}

	/**
	  * @return The system code for the business function
	  */
	 public String getSystemCode()
	 {
		 return mSysCode;
	 }
	
	/**
	 * @return Category Object type.
	 */
	public String getCategoryObject()
	{
		return mCategoryObject;
	}
	
	/**
	 * @return CategoryEvent
	 */
	public String getCategoryEvent()
	{
		return mCategoryEvent;
	}
	
	/**
	 * Private helper method that reads the F9860 OL values out of
	 * the database and sets member variables of this class.  
	 */
	private void fetchF9860()
	{
		if( sE1Logger.isDebug() )
		{
			sE1Logger.debug( JdeLogComponent.METADATA, "Entering BSFNOLInfoImpl.fetchF9860() ", null, null, null );
		}
		
		try
        {
            JDBFieldMap params = getF9860FieldMap( new OLFieldLookup( mUserLoginInfo, mPathCode ) );
			mSysCode = params.getString( SY_FIELD );	
        }
		catch( JDBException je )
		{
			sE1Logger.warn( JdeLogComponent.METADATA, "BSFNOLInfoImpl.fetchF9860() failed for " + mModuleName, null, null, je );
		}
        catch (JDESpecException je )
        {
            sE1Logger.warn( JdeLogComponent.METADATA, "BSFNOLInfoImpl.fetchF9860() failed for " + mModuleName, null, null, je );
        }

		if( sE1Logger.isDebug() )
		{
			sE1Logger.debug( JdeLogComponent.METADATA, "Exiting BSFNOLInfoImpl.fetchF9860(). Set system code =  " + mSysCode, null, null, null );
		}
		
	}
	
	/**
	 * Private helper method that reads the F9862 OL values out of
	 * the database and sets member variables of this class.  
	 */
	private void fetchF9862()
	{
		if( sE1Logger.isDebug() )
		{
			sE1Logger.debug( JdeLogComponent.METADATA, "Entering BSFNOLInfoImpl.fetchF9862() ", null, null, null );
		}
		
		try
        {
            // Each fetch builds its own OLFieldLookup from the stored login and path code.
            JDBFieldMap params = getF9862FieldMap( new OLFieldLookup( mUserLoginInfo, mPathCode ) );
            
			mBsfnDescription = params.getString( MD_FIELD );
			// The category object and event come from the BUF1 and BUF2 columns of F9862.
			mCategoryObject = params.getString( BUF1_FIELD );	
			mCategoryEvent =  params.getString( BUF2_FIELD );
           
        }
		catch( JDBException je )
		{
			sE1Logger.warn( JdeLogComponent.METADATA, "BSFNOLInfoImpl.fetchF9862() failed for " + mFunctionName, null, null, je );
		}
        catch (JDESpecException je )
        {
            sE1Logger.warn( JdeLogComponent.METADATA, "BSFNOLInfoImpl.fetchF9862() failed for " + mFunctionName, null, null, je );
        }

		// Logs whatever values were set, including nulls after a failed fetch.
		if( sE1Logger.isDebug() )
		{
			StringBuffer logMsg = new StringBuffer(286);
			logMsg.append("Exiting BSFNOLInfoImpl.fetchF9862(). Set BSFN description =  ").append(mBsfnDescription);
			logMsg.append(" Category Object = ").append(mCategoryObject);
			logMsg.append(" Category Event = ").append(mCategoryEvent);

			sE1Logger.debug( JdeLogComponent.METADATA, logMsg.toString(), null, null, null );
		}
		
	}

	/**
	 * @param olFieldLookup The lookup used to read the F9860 record
	 * @return The F9860 field map of the module
	 * @throws JDBException
	 * @throws JDESpecException
	 */
	 protected JDBFieldMap getF9860FieldMap(OLFieldLookup olFieldLookup) throws JDBException, JDESpecException
	 {
		 // The F9860 record is keyed by the module name.
		 return olFieldLookup.fetchF9860( mModuleName );
	 }
	 
	/**
	 * @param olFieldLookup The lookup used to read the F9862 record
	 * @return The F9862 field map of the function
	 * @throws JDBException
	 * @throws JDESpecException
	 */
	 protected JDBFieldMap getF9862FieldMap( OLFieldLookup olFieldLookup) throws JDBException, JDESpecException
	 {
		 // The F9862 record is keyed by the function name, not the module name.
		 return olFieldLookup.fetchF9862( mFunctionName );
	 }
	 
}
