package com.brivoza.runtime.generator.JNI;

import com.brivoza.base.install.PackageInfo;
import com.brivoza.base.util.UserLoginInfo;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.runtime.generator.GeneratorEnvironment;
import com.brivoza.runtime.generator.GeneratorEnvironmentUtility;
import com.brivoza.runtime.generator.GeneratorSpecAccess;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.jniinclude.JNI4Gen;
import com.brivoza.runtime.generator.jniinclude.JNIException;
import com.brivoza.system.security.Session;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecManager;

/**
 * This class represents the location from which the generator will be reading spec
 * information when running in a JNI configuration. It also opens and closes the
 * database connection through GeneratorEnvironmentUtility.
 */
public class GeneratorEnvironmentJNI implements GeneratorEnvironment {
    
    /**
     * Stays null until a connectToData or connectToTAMData call succeeds, and closeConnections
     * resets it to null; getSpecs depends on this to detect the unconnected state.
     */
    private GeneratorSpecAccessJNI mSpecAccess;
    private GeneratorEnvironmentUtility mUtility = new GeneratorEnvironmentUtility();
    
    /**
     * Returns a GeneratorSpecAccessJNI instance for reading spec information.  The connectToData
     * or connectToTAMData methods in this interface must be called before this method returns a
     * valid instance.
     * @return GeneratorSpecAccessJNI Interface through which the generator will read spec information.
     */
    public GeneratorSpecAccess getSpecs(){
        // Fails fast rather than handing out null, so a caller that skipped or failed the connect
        // step gets a clear message instead of a later NullPointerException.
        if (null == mSpecAccess){
            throw new IllegalStateException("Spec Access not yet created.  Need to call " +
                    "one of the connectToData() methods in this interface first.");    
        }
        return mSpecAccess;
    }
    
    /**
     *
     * Terminates the JNI connection to the host interface.
     */
    public void logout(){
        // Always passes 0 to the native logout; this method does not close the spec files or
        // database connection, which closeConnections does separately.
        JNI4Gen.Logout(0); 
    }

    
    /**
     * Establishes a datasource connection using the connectionDetails provided by
     * the Session object.  The connectToData() methods in this interface must be
     * successfully called before any of the getSpecs methods will return a valid
     * GeneratorSpecAccessJNI object.
     * @param session - Passed in when the generator is launched from an EnterpriseOne session.  Provides
     * connection information necessary for accessing spec (and other runtime) data.
     * @return boolean - True if all data connections are successfully created.
     * 
     * @see Session
     */
    public boolean connectToData(Session session) {
        boolean success = false;
        try {
            mUtility.connectToDatabase(session);
            // Created only after the database connection succeeds, so a JDBException leaves
            // mSpecAccess unchanged and getSpecs keeps reporting that no connection exists.
            mSpecAccess = new GeneratorSpecAccessJNI();
            success = true;
        }
        catch (JDBException e) {
            Logger.writeErrorLog(e);
            success = false;
        } catch (JNIException e) {
            Logger.writeErrorLog(e);
            success = false; 
        }
        return success;
    }
    
    /**
     * Establishes a datasource connection using the userInformation provided.
     * The connectToData() methods in this interface must be successfully called before any of the
     * getSpecs methods will return a valid GeneratorSpecAccessJNI object.
     * @param userInfo Enterprise One user Information including role.
     * @return boolean True if all data connections are successfully created.
     * 
     * @see UserLoginInfo
     */
    public boolean connectToData(UserLoginInfo userInfo) {
        boolean success = false;
        try {
            mUtility.connectToDatabase(userInfo);
            // Opens the spec files with an empty path; the TAM variant passes a deployment path
            // instead.
            mSpecAccess = new GeneratorSpecAccessJNI();
            success = true;
        }
        catch (JDBException e) {
            Logger.writeErrorLog(e);
            success = false;
        } catch (JNIException e) {
            Logger.writeErrorLog(e);
            success = false;
        }
        return success;
    }
     
    /**
     * GetSpecs from Central Objects is not supported
     * in JNI configuration; always throws UnsupportedOperationException.
     */
    public boolean connectToData(UserLoginInfo userInfo, String userName) {
        // Rejected outright, so callers must choose one of the supported overloads when running
        // under JNI.
        throw new UnsupportedOperationException("connectToData to Central Objects " 
                + "is not supported in a JNI configuration.");    
    }

    /**
     * GetSpecs using package information is not supported
     * in JNI configuration; always throws UnsupportedOperationException.
     */
    public boolean connectToData(UserLoginInfo userInfo, PackageInfo pkg) {
        throw new UnsupportedOperationException("connectToData using package information " 
                + "is not supported in a JNI configuration.");
    }

    /**
     * GetSpecs from a zip file is not supported
     * in JNI configuration; always throws UnsupportedOperationException.
     */
    public boolean connectToData(UserLoginInfo userInfo, String fileName, JDESpecManager.AccessMode mode) {
        throw new UnsupportedOperationException("connectToData to a zip file " 
                + "is not supported in a JNI configuration.");    
    }


    /**
     * Establishes database connections using the userInformation provided to access system spec which reside in the host interface.
     * The connectToTAMData() methods in this interface must be successfully called before any of the TAM getSpecs methods will return
     * a valid GeneratorSpecAccessJNI object.
     * @param  userInfo Enterprise One user Information including role.
     * @param  deployment The path of the spec files to open.
     * @return boolean True if all data connections are successfully created.
     * 
     * @see UserLoginInfo
     */
    public boolean connectToTAMData(UserLoginInfo userInfo, String deployment) {
        boolean success = false;
        try {
            mUtility.connectToDatabase(userInfo);
            // A JNIException here comes after connectToDatabase has already succeeded, so the
            // method returns false while the database connection stays open until closeConnections
            // is called.
            mSpecAccess = new GeneratorSpecAccessJNI(deployment);
            success = true;
        }
        catch (JDBException e) {
            Logger.writeErrorLog(e);
            success = false;
        } catch (JNIException e) {
            Logger.writeErrorLog(e);
            success = false;
        }
        return success;
    }
    
    /**
     * Returns a JDBDatabaseAccess class to facilitate database access.  The
     * connectToData() methods in this interface must be successfully called
     * before this method returns a valid instance of the JDBDatabaseAccess
     * class.
     * @return JDBDatabaseAccess The object through which the generator
     * will access the datasource.
     * @see JDBDatabaseAccess
     */
    public JDBDatabaseAccess getDBConnection() {
         
        // Database access is checked separately from spec access, so this can pass even when
        // getSpecs would throw.
        if (mUtility.getDBConnection() == null){
            throw new IllegalStateException("Database access not yet created.  Need to call " +
                    "one of the connectToData() methods in this interface first.");    
        }
        return mUtility.getDBConnection();  
    }
    
    /**
     * Closes the spec files and the database connection created when
     * reading design-time data.
     */
    public void closeConnections(){
        // The null check keeps repeated calls, or calls before any connect, from failing; the
        // database close runs either way.
        if (null != mSpecAccess ) {
            mSpecAccess.closeConnection();
            mSpecAccess = null;
        }
        
        mUtility.closeDBConnection();
    }
    
    /**
     * Clears Thread Local Storage of Data Dictionary cache.
     */
    public void clearThreadLocalStorage(){
        // Clears only the native data dictionary cache held for the current thread.
        JNI4Gen.CleanTlsDD();
    }
    
        
}
