package com.brivoza.runtime.generator.MD;

import com.brivoza.base.install.PackageInfo;
import com.brivoza.base.util.UserLoginInfo;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.runtime.generator.GeneratorEnvironment;
import com.brivoza.runtime.generator.GeneratorEnvironmentUtility;
import com.brivoza.runtime.generator.GeneratorSpecAccess;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.system.security.Session;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecManager;

/**
 * GeneratorEnvironmentMD contains all the connectivity variables and logic
 * needed for the 100% Java (MD = Meta Data) version of the Generator GUI
 * 
 */
class GeneratorEnvironmentMD implements GeneratorEnvironment
{
    /**
     * Null until one of the connectToData methods succeeds; getSpecs and closeConnections rely on
     * that to tell whether a spec connection exists.
     */
    private GeneratorSpecAccessMD mSpecAccess;
    private GeneratorEnvironmentUtility mUtility;
    private static final String BADTAMREQUEST = "connectToTAMData is not supported in the 100% Java configuration.";

        /**
     * Creates a new instance of GeneratorEnvironmentMD
     */
    GeneratorEnvironmentMD()
    {
        mUtility = new GeneratorEnvironmentUtility();
    }
    
    /**
     * Gets the spec access object for accessing spec data
     *
     * @return the spec access object
     */
    public GeneratorSpecAccess getSpecs()
    {
        // Callers must connect first, so a spec request before any successful connectToData fails
        // fast here instead of returning null.
        if (null == mSpecAccess)
        {
            throw new IllegalStateException("Spec Access not yet created.  Need to call one of the connectToData() methods in this interface first.");
        }
        return mSpecAccess;
    }
    
    /**
     * Logout of the Generator.
     */
    public void logout()
    {
    }

    /**
     * Connects to the JDE data from a Session
     *
     * @param s The session used to connect to the data
     * @return If the connection is successful or not
     */
    public boolean connectToData(Session s)
    {
        try
        {
            // The database connection is opened before the spec repository, so a spec failure can
            // leave the database connected while this method still returns false.
            mUtility.connectToDatabase(s);
            // Assigned only after both steps succeed, so a failed reconnect keeps the previous
            // spec access object in place.
            mSpecAccess = new GeneratorSpecAccessMD(s);
            return true;
        }
        catch (JDBException jdbe)
        {
            // Failures are logged and reported as false rather than thrown, so callers must check
            // the return value.
            Logger.writeErrorLog(jdbe);
            return false;
        }
        catch (JDESpecException jspece)
        {
            Logger.writeErrorLog(jspece);
            return false;
        }
    }

    /**
     * Connects to the JDE data from a standard JDE Login
     *
     * @param userInfo The user's login information
     * @return If the connection is successful or not
     */
    public boolean connectToData(UserLoginInfo userInfo)
    {
        try
        {
            mUtility.connectToDatabase(userInfo);
            // Same order as the Session variant: database first, then a local spec repository
            // opened from the login information.
            mSpecAccess = new GeneratorSpecAccessMD(userInfo);
            return true;
        }
        catch (JDBException jdbe)
        {
            Logger.writeErrorLog(jdbe);
            return false;
        }
        catch (JDESpecException jspece)
        {
            Logger.writeErrorLog(jspece);
            return false;
        }
    }

    /**
     * Connects to the JDE data from a Central Object Check In
     *
     * @param userInfo  The user's login information
     * @param pathCode  The current check in path code
     * @return If the connection is successful or not
     */
    public boolean connectToData(UserLoginInfo userInfo, String pathCode)
    {
        try
        {
            mUtility.connectToDatabase(userInfo);
            // A null pathCode makes this constructor throw IllegalArgumentException, which is not
            // caught here and reaches the caller.
            mSpecAccess = new GeneratorSpecAccessMD(userInfo, pathCode);
            return true;
        }
        catch (JDBException jdbe)
        {
            Logger.writeErrorLog(jdbe);
            return false;
        }
        catch (JDESpecException jspece)
        {
            Logger.writeErrorLog(jspece);
            return false;
        }
    }

    /**
     * Connects to the JDE data from a CRM Import Package
     *
     * @param userInfo  The user's login information
     * @param pkgInfo   The PackageInfo object describing the CRM Import Package
     * @return If the connection is successful or not
     */
    public boolean connectToData(UserLoginInfo userInfo, PackageInfo pkgInfo)
    {
        try
        {
            mUtility.connectToDatabase(userInfo);
            // A null pkgInfo throws IllegalArgumentException from the constructor, which escapes
            // this method uncaught.
            mSpecAccess = new GeneratorSpecAccessMD(userInfo, pkgInfo);
            return true;
        }
        catch (JDBException jdbe)
        {
            Logger.writeErrorLog(jdbe);
            return false;
        }
        catch (JDESpecException jspece)
        {
            Logger.writeErrorLog(jspece);
            return false;
        }
    }

    /**
     * Connects to the JDE data from an ERP base ZIP File
     *
     * @param userInfo  The user's login information
     * @param pathCode  The name of the ZIP file to connect to
     * @param mode        whether to connect to the file for read or write access
     * @return If the connection is successful or not
     */
    public boolean connectToData(UserLoginInfo userInfo, String pathCode, JDESpecManager.AccessMode mode)
    {
        try
        {
            mUtility.connectToDatabase(userInfo);
            // The spec access here is built from the ZIP file name and access mode only; userInfo
            // is used just for the database connection.
            mSpecAccess = new GeneratorSpecAccessMD(pathCode, mode);
            return true;
        }
        catch (JDBException jdbe)
        {
            Logger.writeErrorLog(jdbe);
            return false;
        }
        catch (JDESpecException jspece)
        {
            Logger.writeErrorLog(jspece);
            return false;
        }
    }

    /**
     * Connects to the JDE TAM data for a specific item
     *
     * @param userInfo  The user's login information
     * @param pathCode  The path code for connecting to the env/role/server
     * @return If the connection is successful or not
     */
    public boolean connectToTAMData(UserLoginInfo userInfo, String pathCode)
    {
        // TAM data has no support in this configuration, so every call throws rather than
        // returning false.
        throw new UnsupportedOperationException(BADTAMREQUEST);
    }
    
    /**
     * Gets the Generator's database connection
     *
     * @return The Generator's single database connection instance
     */
    public JDBDatabaseAccess getDBConnection()
    {
        return mUtility.getDBConnection();
    }
    
    /**
     * Closes the database connection if it hasn't been closed already.
     * Closes the spec connection if it hasn't been closed already.
     */
    public void closeConnections()
    {
        // Each resource is closed independently, so a missing spec connection never stops the
        // database connection from closing.
        if (null != mUtility)
        {
            mUtility.closeDBConnection();
        }
        if (null != mSpecAccess)
        {
            // mSpecAccess is non-null only after a successful connect, so calling this before
            // connecting closes just the database side.
            mSpecAccess.close();
        }
    }

    /**
     * Clears the thread local storage for the current thread
     */
    public void clearThreadLocalStorage()
    {
    }
}
