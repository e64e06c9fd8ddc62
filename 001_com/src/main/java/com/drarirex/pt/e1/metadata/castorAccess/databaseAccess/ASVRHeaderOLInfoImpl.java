package com.drarirex.pt.e1.metadata.castorAccess.databaseAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.UserLoginInfo;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldMap;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.fda.IASVRHeaderOLInfo;
import com.drarirex.pt.e1.base.metadata.types.ObjectDesc;
import com.drarirex.pt.e1.base.metadata.types.SystemCode;

/**
 * Implementation of the interface between application objects and the database to
 * retrieve Object browser data for the application.
 *                               
 * 
 */
public class ASVRHeaderOLInfoImpl implements IASVRHeaderOLInfo
{    
    /**
     * Column keys read from the F9860 field map.
     */
    private static final String SY_FIELD = "SY";
    private static final String MD_FIELD = "MD";
    
	/** 
	 * Logger for recording error/trace/debug entries 
	 */
	private static final E1Logger sE1Logger = JdeLog.getE1Logger( ASVRHeaderOLInfoImpl.class.getName() );

    // Path code to use
    private String mPathCode;
	// Application name
	private String mApplicationName;
	// Application description
	private ObjectDesc mApplicationDescription;
	// System code
	private SystemCode mSystemCode;
	// UserLoginInfo instance of data to pass to this class
	private UserLoginInfo mUserLoginInfo;

    /**
     * The default constructor for this instance
	 * @param applicationName The application name
	 * @param userLoginInfo The login information used for the database access
	 * @param pathCode The path code to use
     * 
     */
    public ASVRHeaderOLInfoImpl( String applicationName, UserLoginInfo userLoginInfo, String pathCode )
    {
		mApplicationName = applicationName;
        mUserLoginInfo = userLoginInfo;
        mPathCode = pathCode;
        // Must run after the fields above are assigned, because the lookup reads mApplicationName.
        fetchF9860();
    }
	
	/**
	 * @return The description of this application
	 */
	public ObjectDesc getApplicationDescription()
	{
		return mApplicationDescription;
	}

	/**
	  * @return The system code for the application
	  */
	 public SystemCode getSystemCode()
	 {
		 return mSystemCode;
	 }
	
	/**
	 * Private helper method that reads the F9860 OL values out of
	 * the database and sets member variables of this class.  
	 */
	private void fetchF9860()
	{
		if( sE1Logger.isDebug() )
		{
			sE1Logger.debug( JdeLogComponent.METADATA, "Entering ASVROLInfoCbImpl.fetchF9860() ", null, null, null );
		}
		
		// If either exception is thrown, description and system code stay null and the constructor
		// still returns normally.
		try
        {
            // A new OLFieldLookup is built for each fetch from the stored login and path code.
            JDBFieldMap params = getF9860FieldMap( new OLFieldLookup( mUserLoginInfo, mPathCode ) );

			// The description is assigned before the system code, so it can be set even when the
			// next line does not complete.
			mApplicationDescription = new ObjectDesc( params.getString( MD_FIELD ) );	
			mSystemCode = new SystemCode( params.getString( SY_FIELD ) );	

        }
		catch( JDBException je )
		{
			sE1Logger.warn( JdeLogComponent.METADATA, "ASVRHeaderOLInfoImpl.fetchF9860() failed for " + mApplicationName, null, null, je );
			// NOT closing these connections as the application may have pooled connections. 
		}
        catch (JDESpecException je )
        {
            sE1Logger.warn( JdeLogComponent.METADATA, "ASVRHeaderOLInfoImpl.fetchF9860() failed for " + mApplicationName, null, null, je );
        }

		if( sE1Logger.isDebug() )
		{
			// 286 is only the starting capacity; the buffer grows for longer messages.
			StringBuffer logMsg = new StringBuffer(286);
			logMsg.append("Exiting ASVROLInfoCbImpl.fetchF9860(). Set system code =  ").append(mSystemCode);
			logMsg.append(" Business View description = ").append(mApplicationDescription);

			sE1Logger.debug( JdeLogComponent.METADATA, logMsg.toString(), null, null, null );
		}
		
	}

	/**
	 * @param olFieldLookup The lookup used to read the F9860 record
	 * @return The F9860 field map of the application
	 * @throws JDBException
	 * @throws JDESpecException
	 */
	 protected JDBFieldMap getF9860FieldMap(OLFieldLookup olFieldLookup) throws JDBException, JDESpecException
	 {
		 // Called from the constructor, so an override runs before any subclass fields are
		 // initialised.
		 return olFieldLookup.fetchF9860( mApplicationName );
	 }
	 
	 
}
