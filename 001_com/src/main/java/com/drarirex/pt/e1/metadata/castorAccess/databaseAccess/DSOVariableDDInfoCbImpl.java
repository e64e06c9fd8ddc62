package com.drarirex.pt.e1.metadata.castorAccess.databaseAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.SpecException;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.util.UserLoginInfo;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.impl.signon.JDBSignon;
import com.brivoza.database.jdb.JDB;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.database.services.bootstrap.JDBBootstrapSpecMap;
import com.brivoza.database.services.spec.SerializedSpecMap;
import com.brivoza.system.security.Session;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOVariableDDInfo;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;

/**
 * Purpose : This class implements the DSOVariableDDInfo interface
 */
public class DSOVariableDDInfoCbImpl implements DSOVariableDDInfo
{
	/** 
 	 * Instance of the E1Logger for logging purposes
 	 */
	private static final E1Logger sE1Logger = JdeLog.getE1Logger( DSOVariableDDInfoCbImpl.class.getName() );
	/**
	 * Set once in the constructor; every getter reads from it.
	 */
	private DDInfo ddInfo;

	/**
	* @param fullyQualifiedDataDictionaryItemName The fully qualified data dictionary item name
	* @param userLoginInfo The userLoginInfo information
	*/     
	public DSOVariableDDInfoCbImpl( String fullyQualifiedDataDictionaryItemName, UserLoginInfo userLoginInfo )
			throws JDBException
	{
		// Kept outside the try so the finally block can close it.
		JDBDatabaseAccess dbAccess = null;
		
		// Steps run in order: connect, sign on, get the bootstrap cache, then read the spec
		// through a spec map built from all three.
		try
		{
			// Obtain the database access object
			dbAccess = JDB.connect( userLoginInfo, JDBBootstrapSpecMap.getInstance() );
			
			// Obtain the session
			Session session = JDBSignon.signon( userLoginInfo );
			
			// Obtain the cache
			JDBServiceCache cache = JDBBootstrapCaches.getBootstrapServiceCache();
			
			// Obtain the spec map
			SerializedSpecMap specMap = new SerializedSpecMap( session, dbAccess, cache );
			
			// Obtain the spec
			this.ddInfo = ( DDInfo )specMap.getSpec( new SpecReference(	fullyQualifiedDataDictionaryItemName, SpecType.DICT ) );
		}
		// Translate spec exception
		catch( SpecException se )
		{
			// Only SpecException is translated; a JDBException from connecting or signing on
			// propagates unchanged.
			throw new JDBException( JDBErrorCode.SPEC_NOT_FOUND_WITH_TYPE, 
					se, fullyQualifiedDataDictionaryItemName, SpecType.DICT );
		}
		// Cleanup
		finally
		{
			// Closes on every exit, including failure; it is still null when the connect call
			// itself threw.
			if( dbAccess != null )
			{
				// Close the database access object
				dbAccess.close();
			}
		}
	}
	
	/**
	 * The size is the data dictionary item length.
	 */
	public int getSize()
	{		
		return ddInfo.getLength();
	}
	
	public JdeEVDT getEverestDataTypeID()
	{
		// The cast keeps only the low 16 bits, so for example 65537 would become 1 before the enum
		// lookup.
		return JdeEVDT.getEnumFromNum((short) ddInfo.getType());
	}
	
}
