/*
 * Holds one signed-in user's identity and opens that user's database access lazily. The first
 * getUserDBAccess signs on with the token, environment and role, finds an object lookup service
 * for the resulting session and connects through JDBSystem. The session and the access are shared
 * state: the first call sets them and signOff clears them, closing the access before signing off.
 * The language comes from the session, so it is only real after the first connection. Four
 * independent description flags are parsed from property strings.
 */
package com.brivoza.jdbc.base;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.impl.signon.JDBSignon;
import com.brivoza.database.jdb.JDBSystem;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.services.objectlookup.ObjectLookupServiceLoader;
import com.brivoza.system.security.SecurityServer;
import com.brivoza.system.security.SecurityServerException;
import com.brivoza.system.security.SecurityServerInstance;
import com.brivoza.system.security.SecurityServerResponse;
import com.brivoza.system.security.SecurityToken;
import com.brivoza.system.security.Session;

import java.sql.SQLException;
import java.util.Properties;

/**
 * The user behind a driver connection: who logged in, in which environment and role, the
 * database connection opened for that user and the description settings of the connection.
 */
public class JDBCUserSession
{
    private long mId;
    private String mUserName;
    private SecurityToken mToken;
    private String mEnvironment;
    private String mRole;
    private SecurityServerResponse mResponse;
    /**
     * Null until connect runs and again after signOff; getLanguagePreference reads it.
     */
    private Session mSession;
    /**
     * Guarded by this object's lock in both getUserDBAccess and signOff, so only one thread opens
     * or closes it at a time.
     */
    private JDBDatabaseAccess mUserDBAccess;
    private boolean mTableDescription = false;
    private boolean mColumnDescription = false;
    private boolean mUDCDescription = false;
    private boolean mRemoveOneEqOne = false;

    public JDBCUserSession( long id, String userName, SecurityToken token, String environment, String role,
                            SecurityServerResponse response )
    {
        mId = id;
        mUserName = userName;
        mToken = token;
        mEnvironment = environment;
        mRole = role;
        mResponse = response;
    }

    public static SecurityServer getSecurityServer() throws SecurityServerException
    {
        return SecurityServerInstance.getInstance();
    }

    public String getUserName()
    {
        return mUserName;
    }

    /**
     * @return the database connection of the user, opened on first use with the user's token.
     */
    public synchronized JDBDatabaseAccess getUserDBAccess() throws SQLException
    {
        // If connect throws, the field stays null and the next call tries the whole sign-on again.
        if ( mUserDBAccess == null )
        {
            try
            {
                mUserDBAccess = connect();
            }
            catch ( JDBException e )
            {
                // The JDBException is both the cause and, through its message, the argument of the
                // BASE_JDBJ_ERROR message.
                throw new JDBCException( JDBCErrorCode.BASE_JDBJ_ERROR, e, e.getMessage() );
            }
        }
        return mUserDBAccess;
    }

    private JDBDatabaseAccess connect() throws JDBException
    {
        // Sign-on must come first, because the lookup service is found from properties that carry
        // this session.
        mSession = JDBSignon.signon( mToken, mEnvironment, mRole );
        Properties props = new Properties();
        props.put( "session", mSession );
        ObjectLookupService objectLookupService;
        try
        {
            objectLookupService = ObjectLookupServiceLoader.findService( props );
        }
        catch ( Exception e )
        {
            // Any failure to create the service becomes a JDBException, which getUserDBAccess then
            // turns into a JDBCException.
            throw new JDBException( com.brivoza.database.base.JDBErrorCode.OBJECT_LOOKUP_SERVICE_CREATE_FAILED, e );
        }
        return JDBSystem.connect( mSession, objectLookupService );
    }

    /**
     * @return the user's language, blank when none is set.
     */
    public String getLanguagePreference()
    {
        String language = null;
        if ( mSession != null && mSession.getUserEnv() != null )
        {
            language = mSession.getUserEnv().getUserLanguage();
        }
        // Two spaces are returned when there is no session yet or the user has no language, for
        // example before the first getUserDBAccess.
        return language == null ? "  " : language;
    }

    /**
     * Closes the user's database connection and signs the user off.
     */
    public synchronized void signOff() throws JDBException
    {
        if ( mUserDBAccess != null )
        {
            // The access is closed while the session is still signed on. If close throws, both
            // fields keep their values and signoff is not reached.
            mUserDBAccess.close();
            // Clearing both fields makes a second signOff do nothing, and lets a later
            // getUserDBAccess sign on afresh.
            mUserDBAccess = null;
        }
        if ( mSession != null )
        {
            JDBSignon.signoff( mSession );
            mSession = null;
        }
    }

    public boolean canDisplayTableDescription()
    {
        return mTableDescription;
    }

    public boolean canDisplayColumnDescription()
    {
        return mColumnDescription;
    }

    public boolean canDisplayUDCDescription()
    {
        return mUDCDescription;
    }

    public boolean removeOneEqOne()
    {
        return mRemoveOneEqOne;
    }

    public void setTableDescriptionFlag( String flag )
    {
        mTableDescription = isSet( flag );
    }

    public void setColumnDescriptionFlag( String flag )
    {
        mColumnDescription = isSet( flag );
    }

    public void setUDCDescriptionFlag( String flag )
    {
        mUDCDescription = isSet( flag );
    }

    public void setRemoveOneEqOne( String flag )
    {
        mRemoveOneEqOne = isSet( flag );
    }

    /**
     * A flag property is set by "true", "Y" or "1", in any case; missing means unset.
     */
    private static boolean isSet( String flag )
    {
        if ( flag == null )
            return false;
        flag = flag.trim();
        // Examples: " y " is trimmed to "y" and counts as set, "TRUE" is set, "yes" and "01" are
        // not; "1" must match exactly after trimming.
        return flag.equalsIgnoreCase( "true" ) || flag.equalsIgnoreCase( "Y" ) || flag.equals( "1" );
    }

    public String toString()
    {
        // The token and the security response are left out of the text.
        return "JDBCUserSession[" + mId + ", " + mUserName + ", " + mEnvironment + ", " + mRole + "]";
    }
}
