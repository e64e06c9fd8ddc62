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
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVWColumnDDInfo;

/**
 * Reads one data dictionary item while the constructor runs; the getters then answer from that
 * single DDInfo.
 */
public class BSVWColumnDDInfoImpl implements IBSVWColumnDDInfo
{
    /**
     * Numeric value returned for fields the data dictionary spec does not provide.
     */
    private static final int NUMERIC_FIELD_NOT_IN_DDIFNO = -1;

    //character value returned for fields that are not available from the data dictionary spec
    private static final char CHAR_FIELD_NOT_IN_DDIFNO = ' ';

    private DDInfo ddInfo;
    private static final E1Logger sE1Logger = JdeLog.getE1Logger( BSVWColumnDDInfoImpl.class.getName() );

    /**
     * @param fullyQualifiedDataDictionaryItemName The fully qualified data dictionary item name
     * @param userLoginInfo The userLoginInfo information
     */
    public BSVWColumnDDInfoImpl(String fullyQualifiedDataDictionaryItemName, UserLoginInfo userLoginInfo )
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
            this.ddInfo = (DDInfo)specMap.getSpec( new SpecReference( fullyQualifiedDataDictionaryItemName, SpecType.DICT ) );
        }
        // Translate spec exception
        catch( SpecException se )
        {
            // Only SpecException is translated, to SPEC_NOT_FOUND_WITH_TYPE with the item name; a
            // JDBException from connecting or signing on propagates unchanged.
            throw new JDBException( JDBErrorCode.SPEC_NOT_FOUND_WITH_TYPE, se, fullyQualifiedDataDictionaryItemName,
                                    SpecType.DICT );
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
     * The help text Id is not available from the data dictionary spec, so -1 is returned.
     *
     * @see com.drarirex.pt.e1.base.metadata.bsvw.IBSVWColumnDDInfo#getIdHelpText()
     */
    public long getIdHelpText()
    {
        // The help text id is never read from the spec; the value is fixed.
        long retVal = -1;
        return retVal;
    }

    /**
     * Returns the display decimals of the data dictionary item
     *
     * @see com.drarirex.pt.e1.base.metadata.bsvw.IBSVWColumnDDInfo#getDispDecimals()
     */
    public int getDispDecimals()
    {
        // Display decimals are taken from the spec separately from the stored decimals read by
        // getNDecimals.
        return ddInfo.getDispDecimals();
    }

    /**
     * Returns the number of decimals of the data dictionary item
     *
     * @see com.drarirex.pt.e1.base.metadata.bsvw.IBSVWColumnDDInfo#getNDecimals()
     */
    public int getNDecimals()
    {
        return ddInfo.getDecimals();
    }

    /**
     * Returns the length of the data dictionary item
     *
     * @see com.drarirex.pt.e1.base.metadata.bsvw.IBSVWColumnDDInfo#getIdLength()
     */
    public long getIdLength()
    {
        long retVal = ddInfo.getLength();
        return retVal;
    }

    /**
     * The character class is not available from the data dictionary spec, so a blank is returned.
     *
     * @see com.drarirex.pt.e1.base.metadata.bsvw.IBSVWColumnDDInfo#getCClass()
     */
    public char getCClass()
    {
        return CHAR_FIELD_NOT_IN_DDIFNO;
    }

    /**
     * Returns the data type of the data dictionary item
     *
     * @see com.drarirex.pt.e1.base.metadata.bsvw.IBSVWColumnDDInfo#getIdEvType()
     */
    public long getIdEvType()
    {
        // The spec's type value is widened to long.
        long retVal = ddInfo.getType();
        return retVal;
    }

    /**
     * The Collation Sequence Code is not available from the data dictionary spec, so -1 is returned.
     *
     * @see com.drarirex.pt.e1.base.metadata.bsvw.IBSVWColumnDDInfo#getCType()
     */
    public int getCType()
    {
        // Fixed value; the spec gives no collation sequence code.
        return NUMERIC_FIELD_NOT_IN_DDIFNO;
    }

}
