package com.brivoza.database.services.packagelookup;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.IniFileLoader;
import com.brivoza.base.util.UserLoginInfo;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBPropertyName;
import com.brivoza.database.impl.config.JDBSystemProperties;
import com.brivoza.database.impl.signon.JDBSignon;
import com.brivoza.database.jdb.JDBSystem;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.database.services.pathcode.PathcodeLookupService;
import com.brivoza.database.services.pathcode.PathcodeMasterLookupService;
import com.brivoza.database.services.spec.SpecGenOnDemandFlag;
import com.brivoza.system.lib.JdeUtil;
import com.brivoza.system.security.Session;

import java.io.IOException;

/**
 * A caching class that tells the caller whether to use automated package
 * discovery (versus the static object listing).
 * 
 */
public class PackageLookupMethod
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(PackageLookupMethod.class.getName());
    /**
     * Guards the one-time resolution. Both useDiscovery overloads share this lock, so either
     * overload can resolve the flag first.
     */
    private static Object sLock = new Object();
    private static boolean sUseDiscovery = false;
    /**
     * Once set, sUseDiscovery is returned with no locking and no re-evaluation. Configuration
     * changes made after the first resolution are not seen for the life of the class.
     */
    private static boolean sLookupMethodResolved = false;

    /**
     * Returns whether this environment uses automatic package discovery.  Note: the status is
     * only resolved once; afterwards the original cached result is always returned.
     * 
     * @param creds -- user identification credentials (user id, password, etc.)
     * @return true == the environment will discover updated packages and regenerate serialized
     *   objects on-demand. false == the environment uses preloaded objects and can only change
     *   when some set of objects is regenerated manually.
     * @throws JDBException if something goes wrong when signing on, when the machine attribute
     *   information is retrieved or when local system property configurations cannot be read.
     */
    public static boolean useDiscovery(UserLoginInfo creds)
        throws JDBException
    {
        // Fast path. After the first resolution, no sign-on and no table lookup happens.
        if (sLookupMethodResolved)
            return sUseDiscovery;

        // Only the sign-on and the resolution are synchronized, not the cached check above.
        Session session = null;
        // Threads that pass the unlocked check before the flag is set each resolve again, one at a
        // time, inside the lock. The last result stored is the one kept.
        synchronized (sLock)
        {
            // This overload signs on because it receives credentials rather than a session. A
            // sign-on failure propagates as JDBException and leaves the flag unresolved.
            session = JDBSignon.signon(creds);
            sUseDiscovery = useDiscoveryImpl(session, null);
            // Set only after useDiscoveryImpl returns. An exception therefore leaves the method
            // unresolved, and the next call tries again.
            sLookupMethodResolved = true;
            return sUseDiscovery;
        }
    }

    /**
     * Returns whether this environment uses automatic package discovery.  Note: the status is
     * only resolved once; afterwards the original cached result is always returned.
     * 
     * @param session -- session with user identification
     * @param con logical database connection or null
     * @return true == the environment will discover updated packages and regenerate serialized
     *   objects on-demand. false == the environment uses preloaded objects and can only change
     *   when some set of objects is regenerated manually.
     * @throws JDBException if the machine attribute information cannot be retrieved or local
     *   system property configurations cannot be read.
     */
    public static boolean useDiscovery(Session session, JDBDatabaseAccess con)
        throws JDBException
    {
        if (sLookupMethodResolved)
            return sUseDiscovery;

        synchronized (sLock)
        {
            // con may be null. In that case isXMLPathcode opens and closes its own connection.
            sUseDiscovery = useDiscoveryImpl(session, con);
            sLookupMethodResolved = true;
            return sUseDiscovery;
        }
    }

    /**
     * Resolves whether this environment uses automatic package discovery.  The environment must
     * meet the following requirements in order to be eligible:
     * <ol>
     *  <li>Web development must not be enabled.
     *  <li>On-demand serialized object generation must be turned on.
     *  <li>The auto-detect package system property must be set to true.
     * </ol>
     * If these conditions are not met then the automatic package discovery is turned off.
     * 
     * @param session -- session with user identification
     * @param con -- logical database connection object or null
     * @return true if automatic package discovery is used
     * @throws JDBException if the machine attribute information cannot be retrieved or local
     *   system property configurations cannot be read.
     */
    private static boolean useDiscoveryImpl(Session session, JDBDatabaseAccess con)
        throws JDBException
    {
        boolean result = false;
        JDBSystemProperties systemProperties = JDBSystemProperties.getInstance();
        boolean developmentEnabled = JdeUtil.getIsWebDevelopmentEnabled();
        boolean generationOnDemandEnabled = SpecGenOnDemandFlag.getFlag(session);
        // All three values are read before the check, so every lookup runs even when an earlier
        // value already rules discovery out.
        boolean autoPackageDiscovery = systemProperties.getBoolean(JDBPropertyName.AUTO_DETECT_PACKAGE);

        if (!developmentEnabled && generationOnDemandEnabled && autoPackageDiscovery)
            result = true;

        // Only the first branch changes the result. The other two branches just log why discovery
        // is off: on-demand generation without discovery, or no on-demand generation at all.
        if (result)
        {
            sE1Logger.mandatory(JdeLogComponent.JDBJ, "This server is using Automatic Package discovery.", null, null, null);
            sE1Logger.mandatory(JdeLogComponent.JDBJ, "The serialized object database will be maintained by the system.", null, null, null);
        }
        else if (generationOnDemandEnabled)
        {
            // The installation is eligible for generation on-demand but not for automatic package
            // discovery.
            if (developmentEnabled)
            {
                sE1Logger.mandatory(JdeLogComponent.JDBJ, "This server is running as part of a H4A, Mobile, or StandAlone Win32 E1 client.", null, null, null);
                sE1Logger.mandatory(JdeLogComponent.JDBJ, "The attached Win32 E1 Development Client will notify this server when to regenerate Serialized Objects automatically.", null, null, null);
            }

            // If the pathcode is an XML pathcode, the package specs are accessed through a
            // spec.ini file for on-demand generation.
            String pathcodeToUse = null;
            try
            {
                pathcodeToUse = PathcodeLookupService.getPathcode(session, con);
            }
            catch (JDBException e)
            {
                // The original exception is dropped; only NO_PATHCODE_IN_F00941 reaches the
                // caller, with no cause attached.
                throw new JDBException(JDBErrorCode.NO_PATHCODE_IN_F00941);
            }
                        
            // For an XML pathcode only the spec.ini location is logged. The result stays false
            // either way.
            if (isXMLPathcode(pathcodeToUse, session, con))
            {
                String specIniLocation = null;
                // With web development enabled, this path is placeholder text for the log message,
                // not a resolved file.
                if (developmentEnabled)
                    specIniLocation = "<E1 Client Install Location>/" + pathcodeToUse + "/spec/" + "spec.ini";
                else
                {
                    try
                    {
                        // A missing spec.ini fails the whole resolution with
                        // MISSING_CONFIG_SECTION, so the flag stays unresolved and the next call
                        // retries.
                        specIniLocation = IniFileLoader.getAbsoluteFileName_NoConfigLocation("spec.ini");
                    }
                    catch (IOException e)
                    {
                        throw new JDBException(JDBErrorCode.MISSING_CONFIG_SECTION, e);
                    }
                }

                sE1Logger.mandatory(JdeLogComponent.JDBJ, "This server will use the the " + specIniLocation + " file to access the package specs for on-demand generation.", null, null, null);
                if (!developmentEnabled)
                    sE1Logger.mandatory(JdeLogComponent.JDBJ, "This system will *not* automatically detect any changes to the underlying package the spec.ini file referenced above points to.  The administrator must manually regenerate serialized objects when changes occur in the package.", null, null, null);
            }
        }
        else
        {
            sE1Logger.mandatory(JdeLogComponent.JDBJ, "This server has generation-on-demand turned off or is not capable of generating Serialized Objects on-demand.  It must run against a full set of Serialized Objects.", null, null, null);
            sE1Logger.mandatory(JdeLogComponent.JDBJ, "The administrator must manually regererate the serialized object database for deployed packages to take effect.", null, null, null);
        }

        return result;
    }

    /**
     * Returns whether the pathcode is an XML pathcode.
     * 
     * @param pathcode - fully-qualified pathcode to check
     * @param session - valid server session
     * @param con - logical database connection object or null if not available
     */
    private static boolean isXMLPathcode(String pathcode, Session session, JDBDatabaseAccess con)
        throws JDBException
    {
        boolean result = false;
        JDBServiceCache securityCache = JDBBootstrapCaches.getBootstrapSecurityCache();
        JDBDatabaseAccess db = null;
        try
        {
            PathcodeMasterLookupService pathcodeLS = null;
            // db is assigned only on this branch. That is what lets the finally block tell an
            // opened connection from the caller's.
            if (con == null)
            {
                db = JDBSystem.getLogicalConnection(session, null);
                pathcodeLS = new PathcodeMasterLookupService(db, securityCache);
            }
            else
            {
                pathcodeLS = new PathcodeMasterLookupService(con, securityCache);
            }
            result = pathcodeLS.getPathcodeInformation(pathcode).isXML();
        }
        finally
        {
            // Only a connection opened here is closed here.
            if (db != null)
                db.close();
        }
        return result;
    }
}
