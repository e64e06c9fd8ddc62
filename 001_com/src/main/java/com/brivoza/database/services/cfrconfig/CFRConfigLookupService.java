package com.brivoza.database.services.cfrconfig;

import com.brivoza.base.util.ObjectDispenser;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.system.security.Session;

import java.security.InvalidParameterException;

/**
 * Main class for the 21 CFR config lookup service.
 */
public class CFRConfigLookupService {

    /**
     * Key dispenser so we don't have to keep making new objects.
     */
    static private ObjectDispenser sCfrKeyDispenser =
        new ObjectDispenser(new CFRConfigKey(), 5);

    /**
     * Table access object.
     */
    private CFRConfigTable mConfigTable;

    /**
     * A reference to a cache this service uses.
     */
    private JDBServiceCache mServiceCache;

    /**
     * Constructor.
     * @param a reference to the database access object to use.
     * @param a reference to the service cache to use.
     */
    public CFRConfigLookupService(
        final JDBDatabaseAccess dbAccess,
        final JDBServiceCache serviceCache
    ) throws JDBException
    {
        // With this constructor the table gets no object lookup service.
        mConfigTable = new CFRConfigTable (dbAccess, serviceCache, null);
        mServiceCache = serviceCache;
    }

    /**
     * Constructor.
     * @param a reference to the database access object to use.
     * @param a reference to the service cache to use.
     * @param a reference to the session object to use
     * @param a reference to an object lookup service to use.
     */
    public CFRConfigLookupService(
        final JDBDatabaseAccess dbAccess,
        final JDBServiceCache serviceCache,
        final Session session,
        final ObjectLookupService objectLookup
    ) throws JDBException
    {
        mConfigTable = new CFRConfigTable (dbAccess, serviceCache, objectLookup);
        mServiceCache = serviceCache;
    }

    /**
     * Gets the entry for this config code and path code.
     * @param a configcd of "1", "2", "3", "4" or "7".
     * @param a path code.
     * @return the entry found.
     * @exception NullPointerException if either parameter is null.
     * @exception InvalidParameterException if the config code passed is
     * invalid for this service.
     * @exception JDBException if the lookup fails.
     */
    public CFRConfigEntry get (
        final String configcd,
        final String pathcode
    ) throws JDBException, NullPointerException, InvalidParameterException {
        // Validate all parameters.
        if (configcd == null) {
            throw new NullPointerException ("configCode");
        }
        // Only codes 1, 2, 3, 4 and 7 use this single-entry lookup. Codes 5 and 6 go through the
        // other overloads.
        if ((!configcd.equals ("2")) &&
            (!configcd.equals ("1")) &&
            (!configcd.equals ("7")) &&
            (!configcd.equals ("4")) &&
            (!configcd.equals ("3"))) {
            throw new InvalidParameterException (configcd);
        }
        // The config code is checked first, so an unsupported code with a null path code raises
        // InvalidParameterException rather than NullPointerException.
        if (pathcode == null) {
            throw new NullPointerException ("pathCode");
        }

        // Set up.
        CFRConfigKey pk = null;
        // The finally block returns the key to the pool on every exit, including when the lookup
        // throws.
        try
        {
           // Create the key.
           pk = (CFRConfigKey) sCfrKeyDispenser.getObject() ;
           // Keys come from a shared pool built from an empty prototype, and a key may still hold
           // an earlier caller's values. Every field is therefore set here, including the ones
           // that must be null, since any leftover non-null field would add a condition to the
           // selection.
           pk.setConfigcd (configcd);
           pk.setPathcode (pathcode);
           pk.setSameEnv (true);
           pk.setEnvironment(null);
           pk.setEvent (null);
           pk.setFormOrVersion(null);
           pk.setDataSource(null);
           pk.setObjectName(null);

           // Lookup the equivalent entry and return if found.
           return (CFRConfigEntry) mConfigTable.getSingle (pk);
        }
        finally
        {
            // Release.
            sCfrKeyDispenser.releaseObject (pk);
        }
    }

    /**
     * Gets the entries for this object name.
     * @param a configcd of "6".
     * @param a environment
     * @param a object name this object.
     * @param a form or version this object.
     * @param a event - property name for application override
     * @return the entries for the object/version passed.
     * @exception NullPointerException if a required parameter is null.
     * @exception InvalidParameterException if the config code passed is
     * invalid for this service.
     * @exception JDBException if the lookup fails.
     */
    public CFRConfigEntry [] get (
        final String configcd,
        final String environment,
        final String application,
        final String formOrVersion,
        final String event
    ) throws JDBException, NullPointerException, InvalidParameterException {
        // Validate all parameters.
        if (configcd == null) {
            throw new NullPointerException ("configCode");
        }
        // Only config code 6 is served by this overload.
        if (!configcd.equals ("6")) {
            throw new InvalidParameterException (configcd);
        }
        if (environment == null) {
            throw new NullPointerException ("environment");
        }
        // An empty application name is rejected just like a null one, with NullPointerException.
        if ((application == null) || (application.length() == 0)) {
            throw new NullPointerException ("application");
        }
        
        // Set up.
        CFRConfigKey pk = null;
        try
        {
           // Setup the key.
           pk = (CFRConfigKey) sCfrKeyDispenser.getObject() ;
           pk.setConfigcd (configcd);
           pk.setObjectName (application);
           pk.setEnvironment (environment);
           // Event and form or version may be null. A null value drops that condition from the
           // selection, so more entries can match.
           pk.setEvent (event);
           pk.setFormOrVersion (formOrVersion);
           pk.setSameEnv (true);
           pk.setDataSource(null);
           pk.setPathcode(null);

           // Lookup the equivalent entry and return if found.
           return (CFRConfigEntry []) mConfigTable.get (pk);
        }
        finally
        {
            // Release.
            sCfrKeyDispenser.releaseObject (pk);
        }
    }
    
    /**
     * Gets the entries for this data source.
     * @param a configcd of "5".
     * @param a environment
     * @param a object name
     * @param a path code
     * @param a data source
     * @param a boolean indicating whether to match or negate the environment
     * @return the entries found.
     * @exception NullPointerException if any string parameter is null.
     * @exception InvalidParameterException if the config code passed is
     * invalid for this service.
     * @exception JDBException if the lookup fails.
     */
    public CFRConfigEntry [] get (
        final String configcd,
        final String environment,
        final String domain,
        final String pathcode,
        final String datasrc,
        final boolean sameToDifferent
    ) throws JDBException, NullPointerException, InvalidParameterException {
        // Validate all parameters.
        if (configcd == null) {
            throw new NullPointerException ("configCode");
        }
        // This overload and the four-argument one both accept code 5. Only this one filters on
        // data source.
        if (!configcd.equals ("5")) {
            throw new InvalidParameterException (configcd);
        }
        if (environment == null) {
            throw new NullPointerException ("environment");
        }
        if (domain == null) {
            throw new NullPointerException ("objectName");
        }
        if (pathcode == null) {
            throw new NullPointerException ("pathcode");
        }
        if (datasrc == null) {
            throw new NullPointerException ("dataSource");
        }
        
        // Set up.
        CFRConfigKey pk = null;
        try
        {
           // Setup the key.
           pk = (CFRConfigKey) sCfrKeyDispenser.getObject() ;
           pk.setConfigcd (configcd);
           pk.setObjectName (domain);
           pk.setEnvironment (environment);
           pk.setDataSource(datasrc);  
           pk.setPathcode(pathcode);
           // False makes the environment test not-equal, so entries from every other environment
           // are returned.
           pk.setSameEnv (sameToDifferent);
           pk.setEvent (null);
           pk.setFormOrVersion (null);


           // Lookup the equivalent entry and return if found.
           return (CFRConfigEntry []) mConfigTable.get (pk);
        }
        finally
        {
            // Release.
            sCfrKeyDispenser.releaseObject (pk);
        }
    }

    
    /**
     * Gets the entries for this object name.
     * @param a configcd of "5".
     * @param a environment
     * @param a object name this object.
     * @param a path code
     * @return the entries found.
     * @exception NullPointerException if any parameter is null.
     * @exception InvalidParameterException if the config code passed is
     * invalid for this service.
     * @exception JDBException if the lookup fails.
     */
    public CFRConfigEntry [] get (
        final String configcd,
        final String environment,
        final String application,
        final String pathcode
    ) throws JDBException, NullPointerException, InvalidParameterException {
        // Validate all parameters.
        if (configcd == null) {
            throw new NullPointerException ("configCode");
        }
        // For code 5 without a data source, the data source is cleared, so entries with any data
        // source match.
        if (!configcd.equals ("5")) {
            throw new InvalidParameterException (configcd);
        }
        if (environment == null) {
            throw new NullPointerException ("environment");
        }
        if (application == null) {
            throw new NullPointerException ("objectName");
        }
        if (pathcode == null) {
            throw new NullPointerException ("pathcode");
        }
        
        // Set up.
        CFRConfigKey pk = null;
        try
        {
           // Setup the key.
           pk = (CFRConfigKey) sCfrKeyDispenser.getObject() ;
           pk.setConfigcd (configcd);
           pk.setObjectName (application);
           pk.setEnvironment (environment);
           pk.setPathcode (pathcode);
           // Same environment is forced to true here, so only the given environment matches.
           pk.setSameEnv (true);
           pk.setEvent (null);
           pk.setFormOrVersion(null);
           pk.setDataSource(null);

           // Lookup the equivalent entry and return if found.
           return (CFRConfigEntry []) mConfigTable.get (pk);
        }
        finally
        {
            // Release.
            sCfrKeyDispenser.releaseObject (pk);
        }
    }

}
