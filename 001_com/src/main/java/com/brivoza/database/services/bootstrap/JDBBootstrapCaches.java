package com.brivoza.database.services.bootstrap;

import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBPropertyName;
import com.brivoza.database.impl.config.JDBSystemProperties;
import com.brivoza.database.services.base.JDBServiceCache;

/**
 * This represents all of the caches used during the bootstrapping mechanism for JDBj.
 */
public class JDBBootstrapCaches
{
    /**
     * This constant is the name of the JDBj service cache category.
     */
    private static final String JDBJ_SERVICE_CACHE = "JDBj service cache";
    /**
     * This constant is the name of the JDBj OCM cache category.
     */
    private static final String JDBJ_OCM_CACHE = "JDBj ocm cache";
    /**
     * This constant is the name of the JDBj security cache category.
     */
    private static final String JDBJ_SECURITY_CACHE = "JDBj security cache";
    /**
     * This constant is the name of the JDBj spec cache category.
     */
    private static final String JDBJ_SPEC_CACHE = "JDBj spec cache";
    
    /**
     * The bootstrap service cache.
     */
    private static JDBServiceCache sBootstrapServiceCache;
    /**
     * The bootstrap OCM cache.
     */
    private static JDBServiceCache sBootstrapOCMCache;
    /**
     * The bootstrap security cache.
     */
    private static JDBServiceCache sBootstrapSecurityCache;
    /**
     * The bootstrap spec cache.
     */
    private static JDBServiceCache sBootstrapSpecCache;
    /**
     * The bootstrap exception.
     */
    private static Throwable sBootstrapException;
    
    /**
     * Set up the various caches in the static initializer.
     */
    static
    {
        // The bootstrap exception is not defined.
        sBootstrapException = null;
        // The bootstrap service cache is not defined.
        sBootstrapServiceCache = null;
        // The bootstrap OCM cache is not defined.
        sBootstrapOCMCache = null;
        // The bootstrap security cache is not defined.
        sBootstrapSecurityCache = null;
        // The bootstrap spec cache is not defined.
        sBootstrapSpecCache = null;

        // The caches are built in order: service, OCM, security, spec. If a property read or a
        // constructor fails, the later caches stay null. Every getter then throws BOOTSTRAP_ERROR,
        // so a partly built set is never returned. Only the spec cache is built with the extra
        // boolean argument set to true.
        try
        {
            // Get the system properties
            JDBSystemProperties jdbProperties = JDBSystemProperties.getInstance();
    
            // Get the service cache purge
            int serviceCachePurge = jdbProperties.getInt(JDBPropertyName.SERVICE_CACHE_PURGE);
    
            // Create the service cache
            sBootstrapServiceCache = new JDBServiceCache(serviceCachePurge, JDBJ_SERVICE_CACHE);
    
            // Get the OCM cache purge
            int ocmCachePurge = jdbProperties.getInt(JDBPropertyName.OCM_CACHE_PURGE);
    
            // Create the OCM cache
            sBootstrapOCMCache = new JDBServiceCache(ocmCachePurge, JDBJ_OCM_CACHE);
    
            // Get the security cache purge
            int securityCachePurge = jdbProperties.getInt(JDBPropertyName.SECURITY_CACHE_PURGE);
    
            // Create the security cache
            sBootstrapSecurityCache = new JDBServiceCache(securityCachePurge, JDBJ_SECURITY_CACHE);
    
            // Get the spec cache purge
            int specCachePurge = jdbProperties.getInt(JDBPropertyName.SPEC_CACHE_PURGE);
    
            // Create the spec cache
            sBootstrapSpecCache = new JDBServiceCache(specCachePurge, JDBJ_SPEC_CACHE, true);
        }
        catch (Exception e)
        {
            // Make note of the exception
            recordBootstrapException(e);
        }
    }

    /**
     * This is the private constructor that assures that an instance of this class cannot be created
     * because this class is only comprised of static methods.
     */
    private JDBBootstrapCaches()
    {
    }

    /**
     * Defensively check to see if the bootstrapping process has determined that there has been an
     * exception.
     *
     * @exception  JDBException thrown if the bootstrapping process has encountered an exception
     */
    private static void checkBootstrapException()
        throws JDBException
    {
        // Has the bootstrap exception occurred
        if (sBootstrapException != null)
        {
            // The stored failure is wrapped as the cause on every call; nothing resets it, so
            // these caches can't be recovered without reloading the class.
            throw new JDBException(JDBErrorCode.BOOTSTRAP_ERROR, sBootstrapException);
        }
    }

    /**
     * Record the bootstrap exception.
     *
     * @param  throwable  the throwable that represents the bootstrap exception
     */
    private static void recordBootstrapException(Throwable throwable)
    {
        // We only need to record the first exception
        if (sBootstrapException == null)
        {
            // Keeping only the first exception means the reported cause is the one that stopped
            // the initializer.
            sBootstrapException = throwable;
        }
    }

    /**
     * Get the bootstrap OCM cache.
     *
     * @return  the bootstrap OCM cache
     * @exception  JDBException thrown when the bootstrap process failed
     */
    public static JDBServiceCache getBootstrapOCMCache()
        throws JDBException
    {
        // Defensively check for the bootstrap exception
        checkBootstrapException();
        // Return the bootstrap OCM cache
        return sBootstrapOCMCache;
    }

    /**
     * Get the bootstrap security cache.
     *
     * @return  the bootstrap security cache
     * @exception  JDBException thrown when the bootstrap process failed
     */
    public static JDBServiceCache getBootstrapSecurityCache()
        throws JDBException
    {
        // Defensively check for the bootstrap exception.
        checkBootstrapException();
        // Return the bootstrap security cache.
        return sBootstrapSecurityCache;
    }

    /**
     * Get the bootstrap service cache.
     *
     * @return  the bootstrap service cache
     * @exception  JDBException thrown when the bootstrap process failed
     */
    public static JDBServiceCache getBootstrapServiceCache()
        throws JDBException
    {
        // Defensively check for the bootstrap exception.
        checkBootstrapException();
        // Return the bootstrap service cache.
        return sBootstrapServiceCache;
    }

    /**
     * Get the bootstrap spec cache.
     *
     * @return  the bootstrap spec cache
     * @exception  JDBException thrown when the bootstrap process failed
     */
    public static JDBServiceCache getBootstrapSpecCache()
        throws JDBException
    {
        // Defensively check for the bootstrap exception.
        checkBootstrapException();
       // Return the bootstrap spec cache. 
        return sBootstrapSpecCache;
    }

}
