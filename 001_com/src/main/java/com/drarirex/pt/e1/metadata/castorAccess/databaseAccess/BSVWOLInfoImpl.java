package com.drarirex.pt.e1.metadata.castorAccess.databaseAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.UserLoginInfo;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldMap;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVWOLInfo;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.types.ObjectDesc;
import com.drarirex.pt.e1.base.metadata.types.SystemCode;

/**
 * Implementation of the application interface between BSVW objects and the database to
 * retrieve Object browser data for the BSVW.
 *                               
 * 
 */
public class BSVWOLInfoImpl implements IBSVWOLInfo
{    
    private static final String SY_FIELD = "SY";
    private static final String MD_FIELD = "MD";
    private static final String FUNU_FIELD = "FUNU";
    
	/** 
	 * Logger for recording error/trace/debug entries 
	 */
	private static final E1Logger sE1Logger = JdeLog.getE1Logger( BSVWOLInfoImpl.class.getName() );

    // Path code to use
    private String mPathCode;
	// Business view name
	private String mView;
	// Business view description
	private ObjectDesc mBsvwDescription;
	// System code
	private SystemCode mSysCode;
	// Business View use
	private BSVWUse mBsvwUse;
    // UserLoginInfo instance of data to pass to this class
    private UserLoginInfo mUserLoginInfo;

    /**
     * The default constructor for this instance
	 * @param view For the BSVW
	 * @param userLoginInfo login credentials
	 * @param pathCode The path code to use
     * 
     */
    public BSVWOLInfoImpl( String view, UserLoginInfo userLoginInfo, String pathCode )
    {
		mView = view;
        mUserLoginInfo = userLoginInfo;
        mPathCode = pathCode;
        // Must run after the fields above are assigned, because the lookup reads mView.
        fetchF9860();
    }
	
	/**
	 * @return The description of the business view
	 */
	public ObjectDesc getSzDescription()
	{
		return mBsvwDescription;
	}

	/**
	  * @return The system code for the business view
	  */
	 public SystemCode getSzSystemCode()
	 {
		 return mSysCode;
	 }
	
    /**
     * @return The usage for the business view
     */
    public BSVWUse getSzBusinessViewUse()
    {
        return mBsvwUse;
    }

	/**
	 * Private helper method that reads the F9860 OL values out of
	 * the database and sets member variables of this class.  
	 */
	private void fetchF9860()
	{
		if( sE1Logger.isDebug() )
		{
			sE1Logger.debug( JdeLogComponent.METADATA, "Entering BSVWOLInfoImpl.fetchF9860() ", null, null, null );
		}
		
		// If either exception is thrown, description, system code and use stay null and the
		// constructor still returns normally.
		try
        {
            JDBFieldMap params = getF9860FieldMap( new OLFieldLookup( mUserLoginInfo, mPathCode ) );

			// The use value is read from the FUNU column along with the description and system
			// code.
			mBsvwDescription = new ObjectDesc( params.getString( MD_FIELD ) );	
			mSysCode = new SystemCode( params.getString( SY_FIELD ) );	
			mBsvwUse = new BSVWUse(params.getString( FUNU_FIELD ) );

        }
		catch( JDBException je )
		{
			sE1Logger.warn( JdeLogComponent.METADATA, "BSVWOLInfoImpl.fetchF9860() failed for " + mView, null, null, je );
			// NOT closing these connections as the application may have pooled connections. 
		}
        catch (JDESpecException je )
        {
            sE1Logger.warn( JdeLogComponent.METADATA, "BSVWOLInfoImpl.fetchF9860() failed for " + mView, null, null, je );
        }

		if( sE1Logger.isDebug() )
		{
			StringBuffer logMsg = new StringBuffer(286);
			logMsg.append("Exiting BSVWOLInfoImpl.fetchF9860(). Set system code =  ").append(mSysCode);
			logMsg.append(" Business View description = ").append(mBsvwDescription);
			logMsg.append(" BSVW Use = ").append(mBsvwUse);

			sE1Logger.debug( JdeLogComponent.METADATA, logMsg.toString(), null, null, null );
		}
		
	}

	/**
	 * @param olFieldLookup The lookup used to read the F9860 record
	 * @return The F9860 field map of the business view
	 * @throws JDBException
	 * @throws JDESpecException
	 */
	 protected JDBFieldMap getF9860FieldMap(OLFieldLookup olFieldLookup) throws JDBException, JDESpecException
	 {
		 // The F9860 record is keyed by the business view name.
		 return olFieldLookup.fetchF9860( mView );
	 }
	 
	 
}
