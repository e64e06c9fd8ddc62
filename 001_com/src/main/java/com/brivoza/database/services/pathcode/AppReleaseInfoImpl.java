package com.brivoza.database.services.pathcode;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;

import java.util.Hashtable;
import java.util.Map;

/**
 * This class retrieves the AppsReleaseInfo based on the Environment
 */
public class AppReleaseInfoImpl extends AppsReleaseInfo {
    ///////////////////////////////////////////////////////////////////////////
    // Instance Methods
    ///////////////////////////////////////////////////////////////////////////
    /**
     * This method determines the release for an environment.
     *
     * @param  logicalConnection
     *            The connection this service will use.
     * @param  pEnvironment
     *            The environment name.
     *
     * @return  The release associated with the passed in environment.
     * @throws JDBException Database exception.
     */
    public String getAppsReleaseInfo(JDBDatabaseAccess logicalConnection, String pEnvironment) throws JDBException {
        // Get the environment to release...
        String rel = (String) mEnvReleaseMap.get(pEnvironment);

        // A cache miss builds a new lookup service on every call and reads the environment's
        // F00941 row.
        if (rel == null) {
            PathcodeEntry pathcodeEntry = getPathcodeLookupService(logicalConnection).getPathcodeInformation(pEnvironment);

            // No F00941 row for the environment gives a null entry, reported here as an unchecked
            // argument error.
            if (pathcodeEntry == null)
                throw new IllegalArgumentException("Passed in environment not in Environment Master (F00941): " + pEnvironment);

            rel = pathcodeEntry.getRelease();
            // The environment and release are interned, so repeated lookups share one string
            // instance for each name.
            mEnvReleaseMap.put(pEnvironment.intern(), rel.intern());
        }

        // This throws IllegalArgumentException when the release is not a key of the release map,
        // for example an empty release. The release is already cached at this point, so later
        // calls for the same environment throw again without reading F00941.
        setLastReleaseFetched(rel);

        return rel;
    }

    /**
     * This method compares the releases of the passed in environment to that of the user defined release.
     *
     * @param  logicalConnection
     *            The connection this service will use.
     * @param  pEnvironment
     *            The environment name
     * @param  userDefinedRelease
     *            The user defined release.
     *
     * @return -1, 0, or 1 if the passed in environment release is <, ==, > to that of the user defined release.
     * @throws JDBException Database exception
     */
    public int compareAppsRelease(JDBDatabaseAccess logicalConnection, String pEnvironment, String userDefinedRelease) throws JDBException {
        // The user release is checked before any database access, so a bad argument fails without
        // a lookup.
        if (userDefinedRelease == null) throw new NullPointerException("appReleaseLevel");

        if (!getReleaseMap().containsKey(userDefinedRelease)) throw new IllegalArgumentException("Not a valid release : " + userDefinedRelease);

        String envRel = getAppsReleaseInfo(logicalConnection, pEnvironment);

        // RELEASE_ERROR is a key of the release map with ordinal -1. Without this check it would
        // compare as lower than every release instead of failing.
        if (RELEASE_ERROR.equals(envRel)) {
            throw new IllegalArgumentException("Unable to determine the release level for environment : " + pEnvironment);
        }

        // Just a simple comparator is what is needed.
        // If the environment release is not found in the map
        // we assume that it is going to be a higher version.
        int ret = 1;

        Hashtable releaseMap = getReleaseMap();

        if (!releaseMap.containsKey(envRel)) {
            // This is a new, unknown level
            return ret;
        }

        // Only ordinals are compared, and several names share one ordinal. For example,
        // environment E8121 (12) against user E812 (12) gives 0, and environment B733 (3) against
        // user E90 (18) gives -1.
        int locatedAppsRelInt = ((Integer) releaseMap.get(envRel)).intValue();
        int appsAppsRelInt = ((Integer) releaseMap.get(userDefinedRelease)).intValue();

        if (locatedAppsRelInt == appsAppsRelInt) ret = 0;

        else if (appsAppsRelInt > locatedAppsRelInt) ret = -1;

        return ret;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private Methods
    ///////////////////////////////////////////////////////////////////////////
    private PathcodeLookupService getPathcodeLookupService(JDBDatabaseAccess logicalConnection) throws JDBException {
        // The service uses the shared bootstrap security cache and has no object lookup service.
        return new PathcodeLookupService(logicalConnection, JDBBootstrapCaches.getBootstrapSecurityCache());
    }

    ///////////////////////////////////////////////////////////////////////////
    // Instance Fields
    ///////////////////////////////////////////////////////////////////////////
    private Map mEnvReleaseMap = new Hashtable();
}
