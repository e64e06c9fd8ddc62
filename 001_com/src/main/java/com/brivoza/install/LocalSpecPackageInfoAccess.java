/*
 * Supplies the package name and data source that a user session's specs come from, choosing on
 * each call between a database-driven discovery lookup and a spec.ini file found through the
 * environment's path code. createPackageInfo asks PackageLookupMethod whether discovery applies.
 * If it does, the environment's path code is resolved and PackageLookupService is asked for the
 * package; otherwise the SPEC LOCATIONS section of spec.ini is read. The ini result is stored once
 * in a static field and returned to every instance, while discovery results are rebuilt on each
 * call. Each database lookup opens its own logical connection and closes it in a finally block.
 */
package com.brivoza.install;

import com.brivoza.base.install.JDEPackageInfo;
import com.brivoza.base.install.JDEPackageInfoErrorCode;
import com.brivoza.base.install.JDEPackageInfoException;
import com.brivoza.base.install.PackageInfo;
import com.brivoza.base.install.PackageInfoAccess;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.IniFile;
import com.brivoza.base.util.IniFileLoader;
import com.brivoza.base.util.UserLoginInfo;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.impl.signon.JDBSignon;
import com.brivoza.database.jdb.JDBSystem;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.database.services.packagelookup.PackageLookupMethod;
import com.brivoza.database.services.packagelookup.PackageLookupService;
import com.brivoza.database.services.packagelookup.PackageLookupServiceException;
import com.brivoza.database.services.pathcode.PathcodeEntry;
import com.brivoza.database.services.pathcode.PathcodeLookupService;
import com.brivoza.system.lib.JdeUtil;
import com.brivoza.system.security.Session;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;

/**************************************************************************
 *
 * This class provides access to package information.  The package is
 * either discovered through the package lookup service or read from
 * the spec.ini file of the user's path code.
 *
 **************************************************************************/
public class LocalSpecPackageInfoAccess implements PackageInfoAccess {
    
    private final static E1Logger sE1Logger = JdeLog.getE1Logger(LocalSpecPackageInfoAccess.class.getName());
    /**
     * Guards the one-time build of sFixedPackageInfo in getCachedOverridePackageInfo; no other
     * code here locks on it.
     */
    static private Object sLock = new Object();

    /**
     * Ini-derived package shared by all instances, whatever their session or environment; it is
     * set once by getCachedOverridePackageInfo and never cleared, so the first successful build is
     * returned for the life of the class.
     */
    static private PackageInfo sFixedPackageInfo = null; 
    private final Session mUserSession;
    /**
     * Install top directory from the B9 key of jde.ini's INSTALL section. It stays null outside
     * web development mode or when jde.ini cannot be read, and getSpecIniFileLocation starts the
     * spec.ini path with it.
     */
    private static String E1_WIN32_CLNT_INSTL_LOCATION;

    /**
     * Raw-typed cache from environment name to path code, filled by getUserEnvironmentPathCode and
     * never evicted; every access synchronizes on the map itself.
     */
    private static HashMap sEnvToPathCodeMap = new HashMap();
    
    static
    {   // Initialize statics. 
        if (JdeUtil.getIsWebDevelopmentEnabled())
        {   // We're running in an H4A environment.  Can work out where INSTALL top directory is.
            IniFile winIni = null;
            Reader jdeIniReader = null;
            try
            {
                try
                {
                    // This exception is caught by the Throwable handler below, so a missing
                    // location only logs a severe message and leaves the install location null
                    // instead of failing class initialization.
                    if (JdeUtil.JDE_INI_FILE_LOCATION == null)
                    {   // We required that the path to jde.ini be in the java.library.path java.lang.System property.
                        throw new IllegalStateException("Unable to locate jde.ini file.  Must be able to locate this file in an H4A configuration.  The path to the jde.ini must in the \"java.library.path\" java.lang.System property.");
                    }
                    if (sE1Logger.isDebug())
                    {
                        sE1Logger.debug(JdeLogComponent.METADATA, "Path to jde.ini = "+JdeUtil.JDE_INI_FILE_LOCATION, null, null, null);
                    }
                    jdeIniReader = new InputStreamReader(IniFileLoader.getInputStream("jde.ini", JdeUtil.JDE_INI_FILE_LOCATION));
                    // Read jde.ini.  
                    winIni = new IniFile(jdeIniReader);
                }
                catch (Throwable ex)
                {   // Log severe error here.
                    sE1Logger.severe(JdeLogComponent.METADATA, "Unable to initialize LocalSpecPackageInfoAccess - will not be able to access specs.", null, null, ex);
                }
                if (winIni != null)
                {   // Read install location.
                    E1_WIN32_CLNT_INSTL_LOCATION = winIni.getValue("INSTALL", "B9");
                }
                else
                {   // Just being safe here.
                    E1_WIN32_CLNT_INSTL_LOCATION = null;
                }
            }
            finally
            {
                // Closes the jde.ini reader whether or not parsing succeeded; a close failure is
                // only logged because the install value has already been read.
                if (jdeIniReader != null)
                {
                    try
                    {   
                        jdeIniReader.close();
                    }
                    catch (Throwable ex)
                    {   // Can't close, not fatal cause we have what we need.  Just write warning
                        sE1Logger.warn(JdeLogComponent.METADATA, "Errors closing jde.ini file reader.  NOT a fatal error.", null, null, ex);
                    }
                }
            }
        }
        else
        {   // Running in classic BrivoZa.  No file to get this out of.
            E1_WIN32_CLNT_INSTL_LOCATION = null;
        }
        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "E1_WIN32_CLNT_INSTL_LOCATION = "+E1_WIN32_CLNT_INSTL_LOCATION, null, null, null);
        }
    }

    /**
     * Signs on with the login info to obtain a session and delegates to the session constructor; a
     * JDBException from sign-on propagates to the caller.
     */
    public LocalSpecPackageInfoAccess(UserLoginInfo userInfo)
                              throws JDBException
    {
        this(JDBSignon.signon(userInfo));
    }
    
    /**
     * Keeps the session for every later lookup: its environment selects the path code and it opens
     * each logical connection. Nothing is looked up at construction.
     */
    public LocalSpecPackageInfoAccess(Session userSession)
                              throws JDBException
    {
        mUserSession = userSession;
    }

    /**************************************************************************
     * Create a PackageInfo object.
     * 
     * @return a PackageInfo object.
     * @throws JDEPackageInfoException if anything goes wrong.
     **************************************************************************/
    @Override
    public PackageInfo createPackageInfo()
                            throws JDEPackageInfoException
    {
        PackageInfo packageInfo = null;

        // The discovery check queries the database on every call, so the route is chosen afresh
        // each time rather than fixed per instance.
        if (useDiscoveryDeployment()) { 
            packageInfo = getDiscoveredPackageInfo();
        }
        else{ 
            // Unlike the discovery route, this one returns a statically cached value after the
            // first success.
            packageInfo = getCachedOverridePackageInfo();
        }
        return packageInfo;
    }
    
    private PackageInfo getCachedOverridePackageInfo()
    throws JDEPackageInfoException {
        
        // Fast path without locking once the value exists. The check is repeated inside the lock
        // so concurrent first callers build it only once. If getOverridePackageInfo throws, the
        // field stays null and the next call tries again.
        if (sFixedPackageInfo != null) { 
            return sFixedPackageInfo;
        }
        synchronized (sLock) {    
            if (sFixedPackageInfo == null) { 
                sFixedPackageInfo = getOverridePackageInfo(); 
            } 
        }
        return sFixedPackageInfo;
    }
    
    private boolean useDiscoveryDeployment() 
    throws JDEPackageInfoException {
        
        JDBDatabaseAccess dbAccess = null;

        try {
            // Opens a logical connection solely for the discovery decision; it is closed in the
            // finally block before the result reaches createPackageInfo.
            dbAccess = JDBSystem.getLogicalConnection(mUserSession, null);
            
            return PackageLookupMethod.useDiscovery(mUserSession, dbAccess);
        } 
        catch (JDBException jdbEx) {
            // Database failures are wrapped with the load-failed code so callers only have to
            // handle JDEPackageInfoException.
            throw new JDEPackageInfoException(
                    JDEPackageInfoErrorCode.PACKAGE_INFO_ACCESS_LOAD_FAILED, jdbEx);
        }
        finally {
            if (dbAccess != null) 
            { 
                // A close failure is logged rather than thrown so it cannot replace the returned
                // flag or an exception already in flight.
                try { 
                    dbAccess.close();
                    dbAccess = null;
                } 
                catch (JDBException jdbEx) {
                    sE1Logger.severe(JdeLogComponent.METADATA, "Failure closing dbAccess connection.", null, null, jdbEx);
                }
            }
        }
    }

    private PackageInfo getDiscoveredPackageInfo() 
    throws JDEPackageInfoException {
 
        String pathCode = null;
        JDBDatabaseAccess dbAccess = null;
        PackageInfo packageInfo = null;

        try {
            try {
                // This route resolves the path code from the database on every call and does not
                // consult or fill sEnvToPathCodeMap.
                String environment = mUserSession.getEnvironment();
                JDBServiceCache bootstrapSecurityCache = JDBBootstrapCaches.getBootstrapSecurityCache();
                dbAccess = JDBSystem.getLogicalConnection(mUserSession, null);
                PathcodeLookupService pcService = new PathcodeLookupService(dbAccess, bootstrapSecurityCache);
                PathcodeEntry entry = pcService.getPathcodeInformation(environment);
                // An environment with no path code entry is treated as a load failure, not as an
                // empty result.
                if (entry == null) {
                    throw new JDEPackageInfoException(
                            JDEPackageInfoErrorCode.PACKAGE_INFO_ACCESS_LOAD_FAILED);
                }
                // Trimmed before use as the lookup key, whereas getUserEnvironmentPathCode caches
                // the value untrimmed.
                pathCode = entry.getPathcode().trim();
            
            } catch (JDBException jdbEx) {
                throw new JDEPackageInfoException(
                    JDEPackageInfoErrorCode.PACKAGE_INFO_ACCESS_LOAD_FAILED, jdbEx);
            } 
    
            try {
                // Reuses the connection opened for the path code lookup, so one connection serves
                // both queries and is closed once in the finally block.
                PackageLookupService pkgService = new PackageLookupService(mUserSession, dbAccess);
                // The package is looked up by the enterprise server host and port reported by the
                // service, together with the path code.
                packageInfo = pkgService.getPackageInfo(pkgService.getEnterPriseSvrHostPort(), pathCode);
               
            } catch (PackageLookupServiceException pkgSvcEx) {
                throw new JDEPackageInfoException(
                                                  JDEPackageInfoErrorCode.PACKAGE_INFO_ACCESS_LOAD_FAILED, pkgSvcEx);
            } 
        } 
        finally {
            if (dbAccess != null) 
            { 
                try { 
                    dbAccess.close();
                    dbAccess = null;
                } 
                catch (JDBException jdbEx) {
                    sE1Logger.severe(JdeLogComponent.METADATA, "Failure closing dbAccess connection.", null, null, jdbEx);
                }
            }
        }

        return packageInfo;
    }

    private PackageInfo getOverridePackageInfo() 
    throws JDEPackageInfoException {

        String pathCode;
        PackageInfo packageInfo;
        Reader iniReader = null;
        try
        {
            // The path code comes from the per-environment cache, so repeat calls for one
            // environment query the database only once.
            pathCode = getUserEnvironmentPathCode(mUserSession.getEnvironment());
            if (JdeUtil.getIsWebDevelopmentEnabled())
            {   // We are developing in an H4A environment
                // In web development mode spec.ini lies under the install directory in the path
                // code's spec folder; the String overload opens and closes its own reader.
                String iniLocationString = getSpecIniFileLocation(pathCode);
                packageInfo = getSpecInfoFromIni(pathCode, iniLocationString);
            }
            else
            {   // Running in classic BrivoZa.  Ini is in default spec directory.  Just use default IniFileLoader.
                // This reader is opened here, so the finally block below closes it; the Reader
                // overload that parses it never closes it.
                iniReader = IniFileLoader.getAbsoluteFileName_NoConfig("spec.ini");
                packageInfo = getSpecInfoFromIni(pathCode, iniReader);
            }
        }
        catch (JDBException ex)
        {
            throw new JDEPackageInfoException(JDEPackageInfoErrorCode.PACKAGE_INFO_ACCESS_LOAD_FAILED, ex);
        }
        catch (IOException ex)
        {
            throw new JDEPackageInfoException(JDEPackageInfoErrorCode.PACKAGE_INFO_ACCESS_LOAD_FAILED, ex);
        }
        finally
        {
            if (iniReader != null)
            {
                try
                {
                    iniReader.close();
                    iniReader = null;
                }
                catch (IOException ex)
                {
                    sE1Logger.warn(JdeLogComponent.METADATA, "Failure closing ini reader.", null, null, ex);
                }
            }
        }
        return packageInfo;
    }


    /**************************************************************************
     * Helper function to actually read the provided spec.ini file.
     * 
     * @param pathCode current user environment path code string.  used to determine local spec package info.
     * 
     * @param iniFileLocationString location of the spec ini string that we wish to read.
     * 
     * @return PackageInfo read from the spec.ini file.
     * 
     * @exception JDEPackageInfoException thrown if any error occurs in ini file reading logic. 
     ***************************************************************************/
    private PackageInfo getSpecInfoFromIni(String pathCode, String iniFileLocationString)
                       throws JDEPackageInfoException
    {
        Reader iniFileReader = null;
        try
        {   // Read the spec.ini file to determine the Specs for the current environment.
            // Existence is checked first so a missing file yields the load-failed code, distinct
            // from the bad-ini code used when the file exists but lacks a key.
            File iniFile = new File(iniFileLocationString);
            if (!iniFile.exists())
            {
                if (sE1Logger.isDebug())
                {
                    // Capacity fits the message exactly: for a 20-character path it is 6 + 20 + 17
                    // = 43.
                    int sbSize = "File <".length()+iniFileLocationString.length()+"> does not exist.".length();
                    StringBuffer sb = new StringBuffer(sbSize);
                    sb.append("File <");
                    sb.append(iniFileLocationString);
                    sb.append("> does not exist.");
                    sE1Logger.debug(JdeLogComponent.METADATA, sb.toString(), null, null, null);
                }
                throw new JDEPackageInfoException(JDEPackageInfoErrorCode.PACKAGE_INFO_ACCESS_LOAD_FAILED);
            }
            else
            {   
                // The reader is kept in iniFileReader so the finally block closes it even when
                // parsing throws.
                InputStream iniInputStream = IniFileLoader.getInputStream("spec.ini", iniFileLocationString);
                iniFileReader = new InputStreamReader(iniInputStream);
                if (sE1Logger.isDebug())
                {
                    StringBuffer sb = new StringBuffer(">Checking the file <".length()+iniFileLocationString.length()+">> for spec location information.".length());
                    sb.append("Checking the file <");
                    sb.append(iniFileLocationString);
                    sb.append("> for spec location information.");
                    sE1Logger.debug(JdeLogComponent.METADATA, sb.toString(), null, null, null);
                }
                // The Reader overload throws instead of returning null, so packageInfo can be
                // dereferenced in the debug block below.
                PackageInfo packageInfo = getSpecInfoFromIni(pathCode, iniFileReader);
                
                if (sE1Logger.isDebug())
                {
                    StringBuffer sb = new StringBuffer();
                    sb.append("Found a package in file <");
                    sb.append(iniFileLocationString);
                    sb.append(">, package name = <");
                    sb.append(packageInfo.getPackageName());
                    sb.append(">, package data source = <");
                    sb.append(packageInfo.getDataSourceName());
                    sb.append(">.");
                    sE1Logger.debug(JdeLogComponent.METADATA, sb.toString(), null, null, null);
                }
                return packageInfo;
            }
        }
        catch (IOException ex)
        {
            throw new JDEPackageInfoException(JDEPackageInfoErrorCode.PACKAGE_INFO_ACCESS_LOAD_FAILED, ex);
        }
        finally
        {
            if (iniFileReader != null)
            {
                try
                {
                    iniFileReader.close();
                    iniFileReader = null;
                }
                catch (IOException ex)
                {
                    sE1Logger.warn(JdeLogComponent.METADATA, "Failure closing ini reader.", null, null, ex);
                }
            }
        }
    }
        
    private PackageInfo getSpecInfoFromIni(String pathCode, Reader iniReader)
                       throws JDEPackageInfoException
    {
        // Parses only; the reader is left open and each caller closes the one it opened.
        try
        {
            IniFile ini = new IniFile(iniReader);
            // Both values come from the SPEC LOCATIONS section with keys formed from the path
            // code; for path code DV they are DV_Package and DV_DataSource.
            String packageName = ini.getValue("SPEC LOCATIONS", pathCode + "_Package");
            // A missing key maps to the bad-ini code, and the data source is only read after the
            // package name is found.
            if (packageName == null)
            {
                throw new JDEPackageInfoException(JDEPackageInfoErrorCode.PACKAGE_INFO_FAILED_BAD_INI);
            }
            String dataSource = ini.getValue("SPEC LOCATIONS", pathCode + "_DataSource");
            if (dataSource == null)
            {
                throw new JDEPackageInfoException(JDEPackageInfoErrorCode.PACKAGE_INFO_FAILED_BAD_INI);
            }
            return new JDEPackageInfo(packageName, dataSource);
        }
        catch (IOException ex)
        {
            // Read errors while parsing are also reported as a bad ini, not as a load failure.
            throw new JDEPackageInfoException(JDEPackageInfoErrorCode.PACKAGE_INFO_FAILED_BAD_INI, ex);
        }
    }

    
    /**************************************************************************
     * Builds the INI file location string to be used in reading a spec ini file (string returned in this
     * method also can be used in an H4A boot.ini file to read the spec.ini file).
     * 
     * @param pathCode current user environment path code string.
     * 
     * @return String containing spec.ini location of the specs containing package info to be used.
     ***************************************************************************/
    private String getSpecIniFileLocation(String pathCode)
    {
        // Joins the install directory, path code, spec folder and file name with the platform
        // separator; with install directory C:\E1 and path code DV on Windows the result is
        // C:\E1\DV\spec\spec.ini.
        StringBuffer specIniLocation = new StringBuffer(E1_WIN32_CLNT_INSTL_LOCATION);
        specIniLocation.append(File.separatorChar);
        specIniLocation.append(pathCode);
        specIniLocation.append(File.separatorChar);
        specIniLocation.append("spec");
        specIniLocation.append(File.separatorChar);
        specIniLocation.append("spec.ini");
        return specIniLocation.toString();
    }
    

    /**************************************************************************
     * Determines the path code of the user's environment.
     *
     * @param environment current user environment.
     * @return String containing path code information for user requested environment.
     * @exception JDEPackageInfoException thrown if no path code information is found for the environment. 
     ***************************************************************************/
    private String getUserEnvironmentPathCode(String environment)
            throws JDBException, JDEPackageInfoException {

        String pathcode = null;

        // Check the cache.
        synchronized (sEnvToPathCodeMap)
        {
            // The lock is held only for the get, not for the lookup below, so two threads missing
            // on the same environment may both query the database; each then stores its result,
            // the later put replacing the earlier.
            pathcode = (String) sEnvToPathCodeMap.get(environment);
        }

        // Not found, do look up pathcode.
        if (pathcode == null) {
            JDBDatabaseAccess dbAccess = null;
            // Get the pathcode from the user environment
            try
            {
                JDBServiceCache bootstrapSecurityCache = JDBBootstrapCaches.getBootstrapSecurityCache();
                dbAccess = JDBSystem.getLogicalConnection(mUserSession, null);
                PathcodeLookupService pcService = new PathcodeLookupService(dbAccess,
                                                                            bootstrapSecurityCache);
                PathcodeEntry entry = pcService.getPathcodeInformation(environment);
                // A missing entry throws before anything is cached, so that environment is looked
                // up again on the next call.
                if (entry == null) {
                    throw new JDEPackageInfoException(
                            JDEPackageInfoErrorCode.PACKAGE_INFO_ACCESS_LOAD_FAILED);
                }
                // Stored untrimmed, so the ini keys and the spec.ini path are built from this
                // exact value.
                pathcode = entry.getPathcode();

                // Add to the cache.
                synchronized (sEnvToPathCodeMap)
                {
                    sEnvToPathCodeMap.put(environment, pathcode);
                }

            } finally {
                // The connection is closed even when the lookup throws; a close failure is only
                // logged so it cannot mask the lookup's outcome.
                if (dbAccess != null) {
                    try {
                        dbAccess.close();
                        dbAccess = null;
                    } catch (JDBException jdbEx) {
                        sE1Logger.severe(JdeLogComponent.METADATA, "Failure closing dbAccess connection.", null, null,
                                         jdbEx);
                    }
                }
            }
        }
        return pathcode;
    }
}
