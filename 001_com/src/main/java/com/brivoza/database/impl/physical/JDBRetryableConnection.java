package com.brivoza.database.impl.physical;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Retryable;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.impl.condensed.JDBCondensedAccessHandle;
import com.brivoza.database.impl.condensed.JDBPhysicalAccess;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.system.security.DatabaseSignon;

/**
 * One connection request driven by a Retryable loop. Only pool exhaustion asks for another try.
 * Any other outcome stops the loop, and the result or saved error is collected through
 * getSQLPhysicalConnection().
 */
class JDBRetryableConnection
    implements Retryable
{
  
    private static E1Logger sE1Logger = JdeLog.getE1Logger(JDBRetryableConnection.class);    
    /**
     * Instance variable to hold the JDBPhysicalAccess instance object.
     */
    private JDBPhysicalAccess mPhysicalConnection;
    
    /**
     * Instance variable to hold an instance of the  saved <code>JDBException</code> 
     */
    private JDBException mSavedException = null;

    /**
     * Instance variable to hold the JDBCondensedAccessHandle instance.
     */
    private JDBCondensedAccessHandle mHandle;
    
    /**
     * Instance variable to hold the DatabaseDataSource instance.
     */
    private DatabaseDataSource mDataSource;
    
    /**
     * Instance variable to hold the DatabaseSignon instance.
     */
    private DatabaseSignon mDatabaseSignon;

    /**
     * Instance variable to hold the ObjectLookupService instance.
     */
    private ObjectLookupService mObjectLookupService;

    /**
     * Constructor to create a new JDBRetryableConnection instance.
     */
    JDBRetryableConnection(JDBCondensedAccessHandle handle, //$JL-ARG$
                           DatabaseDataSource dataSource, //$JL-ARG$
                           DatabaseSignon signon, //$JL-ARG$
                           ObjectLookupService objectLookupService) //$JL-ARG$
    {
        mHandle = handle;
        mDataSource = dataSource;
        mDatabaseSignon = signon;
        mObjectLookupService = objectLookupService;
    }
    
    /**
     * Method to attempt to create a new JDBPhysicalAccess object from the 
     * JDBConnectionManager.
     *
     * @return returns false if the connection pool is exhausted, so that the
     *         attempt is retried; true otherwise. Any other JDBException is
     *         saved and rethrown by getSQLPhysicalConnection().
     */
    public boolean attempt()
    {
        try
        {
             mPhysicalConnection = JDBConnectionManager.getInstance().
                                        getPhysicalConnection(mHandle, 
                                                              mDataSource, 
                                                              mDatabaseSignon, 
                                                              mObjectLookupService);
             return true;
        }
        catch (JDBMaxPoolSizeException maxPoolSizeException)
        {
           if(sE1Logger.isDebug())
           {
                StringBuffer logMsg = new StringBuffer(286);
                logMsg.append("JDBMaxPoolSizeException occured in the JDBRetryableConnection.attempt():");
                logMsg.append("Connection pool for DataSource ");
                logMsg.append(mDataSource);
                logMsg.append(" has produced the max. connections - all of which are in use ");
                     sE1Logger.debug(JdeLogComponent.JDBJ,logMsg.toString(),null, null, maxPoolSizeException);
         }
            // Returning false means the pool is full for now, so the retry loop should try again.
            return false;
        }        
        catch (JDBException jdbException)
        {
            // Returning true stops retrying. The error is kept so getSQLPhysicalConnection() can
            // rethrow it to the caller.
            mSavedException = jdbException;
            return true;
        }
    }

    /**
     * Method to get the SQL physical connection.
     *
     * @return returns an JDBPhysicalAccess instance.
     */
    JDBPhysicalAccess getSQLPhysicalConnection()
        throws JDBException
    {
        // A saved error takes precedence over the connection. If every attempt hit a full pool,
        // nothing was set and null is returned.
        if (mSavedException != null)
        {
            throw mSavedException;
        }
        return mPhysicalConnection;
    }
}
