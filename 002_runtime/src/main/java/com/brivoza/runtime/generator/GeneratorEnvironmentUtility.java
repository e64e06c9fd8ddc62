package com.brivoza.runtime.generator;

import com.brivoza.base.util.UserLoginInfo;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.jdb.JDB;
import com.brivoza.database.jdb.JDBSystem;
import com.brivoza.database.services.bootstrap.JDBBootstrapSpecMap;
import com.brivoza.services.ServiceException;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.services.objectlookup.ObjectLookupServiceLoader;
import com.brivoza.system.security.Session;

import java.util.Properties;

/**
*
* Provides common database connection handling
* for Generator environments
*
* @see GeneratorEnvironment
*
*/

public class GeneratorEnvironmentUtility
{
    /**
     * Set by either connectToDatabase() overload and cleared to null by closeDBConnection(), even
     * when closing fails.
     */
    private JDBDatabaseAccess mDbConnection;

    /**
     * Generator db connection
     *
     * @param session - session object wrapped up
     *        with info for the session
     * @throws JDBException
     */
    public void connectToDatabase(Session session) throws JDBException
    {
        if (Logger.usingStatusLogFile())
            Logger.writeStatusLog("Connecting to JDBj database with session info - " + session + " ...");

        // The lookup service is built from the same session before connecting; if it cannot be
        // created a JDBException is thrown and no connection is stored.
        mDbConnection = JDBSystem.connect(session, createObjectLookupService(session), JDBBootstrapSpecMap.getInstance());
        if (Logger.usingStatusLogFile())
            Logger.writeStatusLog("Successfully connected to JDBj database.");

        //Initialize singletons that depend on a JDBj database connection.
        initializeSingletons();
    }

    /**
     * Create, load, and initialize the object lookup service that JDBj requires.
     * 
     * @param session
     * @return ObjectLookupService
     *         
     * @throws JDBException
     */
    private ObjectLookupService createObjectLookupService(Session session) throws JDBException
    {
	    //The ObjectLookupServiceLoader needs a java.util.Properties object as a parameter.
	    Properties properties = new Properties();
	    // The loader receives the session under the key "session" inside a Properties object.
	    properties.put("session", session);
	    ObjectLookupService objectLookupService = null;
	    try {
	        objectLookupService = ObjectLookupServiceLoader.findService(properties);
	    } catch (ServiceException e) {
	        // The ServiceException cause is not kept; only the OBJECT_LOOKUP_SERVICE_CREATE_FAILED
	        // code reaches the caller.
	        throw new JDBException(JDBErrorCode.OBJECT_LOOKUP_SERVICE_CREATE_FAILED);
	    }
	    return objectLookupService;
    }

    /**
     * Generator db connection
     *
     * @param token - Authentication token
     * @throws JDBException
     */
    public void connectToDatabase(UserLoginInfo token) throws JDBException
    {
        if (Logger.usingStatusLogFile())
            Logger.writeStatusLog("Connecting to JDBj database with login info - " + token + " ...");
        // A token login uses the token and environment only; otherwise user, password, environment
        // and role are passed.
        if (token.usingToken())
        {
            // These two messages are written whether or not a status log file is in use, unlike
            // the surrounding ones.
            Logger.writeStatusLog("Attempting to connect with token.");
            mDbConnection = JDB.connect(token.getToken(), token.getEnvironment(), JDBBootstrapSpecMap.getInstance());

        }
        else
        {
            Logger.writeStatusLog("Attempting to connect with user/password.");
            mDbConnection = JDB.connect(token.getUser(), token.getPassword(), token.getEnvironment(), token.getRole(), JDBBootstrapSpecMap.getInstance());
        }

        if (Logger.usingStatusLogFile())
            Logger.writeStatusLog("Successfully connected to JDBj database.");

        //Initialize singletons that depend on a JDBj database connection.
        initializeSingletons();
    }


    /**
     * Initialize singletons that depend on a JDBj database connection and can't be
     * initialized successfully until one has been created.
     * @throws JDBException
     */
    private void initializeSingletons() throws JDBException
    {
        //Create the LanguagesContainer singleton
        if (Logger.usingStatusLogFile())
            Logger.writeStatusLog("Initializing LanguagesContainer singleton...");
        // Needs mDbConnection already assigned, so it must stay after the connect call in both
        // overloads.
        LanguagesContainer.createSingleton(mDbConnection);
        if (Logger.usingStatusLogFile())
            Logger.writeStatusLog("Successfully initialized LanguagesContainer singleton.");

    }
    /**
     *   Close database connection
     */
    public void closeDBConnection()
    {
        //close connection
        if ( null != mDbConnection )
        {
            // A failed close is logged, not rethrown, and the field is still cleared in finally so
            // a later close does nothing.
            try
            {
                if (Logger.usingStatusLogFile())
                    Logger.writeStatusLog("Closing JDBj connection...");
                mDbConnection.close();
                if (Logger.usingStatusLogFile())
                    Logger.writeStatusLog("Successfully closed JDBj connection.");
            }
            catch (JDBException jdbe)
            {
                Logger.writeErrorLog(jdbe);
            }
            finally
            {
                mDbConnection = null;
            }
        }

    }

    /* ****************************************************************************************************
     *                   accessor methods
     * ****************************************************************************************************/

    public JDBDatabaseAccess getDBConnection()             {return mDbConnection;}



}
