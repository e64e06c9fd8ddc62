package com.brivoza.database.services.pathcode;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;

import java.util.Hashtable;

/**
 * This class retrieves the AppsReleaseInfo based on the Environment. The Environment information
 * is located in F00941. The AppsReleaseInfo is a static that needs to get the information from the database.
 */
public abstract class AppsReleaseInfo {
    ///////////////////////////////////////////////////////////////////////////
    // Constants
    ///////////////////////////////////////////////////////////////////////////

    /** This means the release wasn't found.*/
    public static final String RELEASE_ERROR = "RELEASE_ERROR";
    
    /** B732.*/
    public static final String B732 = "B732";
    /** B7321.*/
    public static final String B7321 = "B7321";

    /** B7322.*/
    public static final String B7322 = "B7322";

    /** B733.*/
    public static final String B733 = "B733";

    /** B7331.*/
    public static final String B7331 = "B7331";

    /** B7332.*/
    public static final String B7332 = "B7332";

    /** B7333.*/
    public static final String B7333 = "B7333";

    /** B7334. */
    public static final String B7334 = "B7334";

    /** B81.*/
    public static final String B81 = "B81";

    /** B9.*/
    public static final String B9 = "B9";
    /** E89.*/
    public static final String E89 = "E89";

    /** B91.*/
    public static final String B91 = "B91";
    /** E810.*/
    public static final String E810 = "E810";

    /** B10.*/
    public static final String B10 = "B10";
    /** E811.*/
    public static final String E811 = "E811";

    /** E8110.*/
    public static final String E8110 = "E8110";
    /** E8111.*/
    public static final String E8111 = "E8111";
    /** E8112.*/
    public static final String E8112 = "E8112";

    /** E812.*/
    public static final String E812 = "E812";
    /** E8120.*/
    public static final String E8120 = "E8120";
    /** E8121.*/
    public static final String E8121 = "E8121";
    /** E8122.*/
    public static final String E8122= "E8122";

    /** E813.*/
    public static final String E813 = "E813";
    /** E814.*/
    public static final String E814= "E814";
    /** E815.*/
    public static final String E815 = "E815";
    /** E816.*/
    public static final String E816= "E816";
    /** E817.*/
    public static final String E817 = "E817";

    /** E90.*/
    public static final String E90 = "E90";
    /** E900.*/
    public static final String E900 = "E900";

    /** E910.*/
    public static final String E910 =  "E910";

    /** Staging.*/
    public static final String STAGING = "STAGING";
    
    ///////////////////////////////////////////////////////////////////////////
    // Class Methods
    ///////////////////////////////////////////////////////////////////////////
    /**
     * Returns a singleton object for this class.
     *
     * @return A singleton for this class.
     */
    public static synchronized AppsReleaseInfo getSingleton() {
        // The instance is created lazily under the class lock. An instance installed through
        // setSingleton beforehand is returned as is, and the implementation class is never loaded.
        if (sInstance == null) {
            ClassLoader classLoader = AppsReleaseInfo.class.getClassLoader();
            
            try {
                // The implementation is loaded by name through this class's own class loader.
                Class c = classLoader.loadClass("com.brivoza.database.services.pathcode.AppReleaseInfoImpl");
                // newInstance needs an accessible no-argument constructor. AppReleaseInfoImpl has
                // only the implicit one.
                sInstance = (AppsReleaseInfo) c.newInstance();
            }
            
            catch (ClassNotFoundException e) {
                // 286 is only the initial capacity, and the buffer grows if the message is longer.
                StringBuffer o = new StringBuffer(286);
                o.append("Failed to find ").append("com.brivoza.database.services.pathcode.AppReleaseInfoImpl");
                o.append(".  Do you have System_JAR.jar in your classpath?");
                sE1Logger.severe(JdeLogComponent.JDBJ, o.toString(), null, null, e);
                throw new RuntimeException(o.toString(), e);
            }
            
            catch (Throwable e) {
                // This catches every other failure, including errors and a ClassCastException when
                // the loaded class is not an AppsReleaseInfo. sInstance stays null, so the next
                // call tries again.
                StringBuffer o = new StringBuffer(286);
                o.append("Failed to instantiate an instance of ").append("com.brivoza.database.services.pathcode.AppReleaseInfoImpl");
                o.append(".  Do you have the right version of System_JAR.jar in your classpath?");
                sE1Logger.severe(JdeLogComponent.JDBJ, o.toString(), null, null, e);
                throw new RuntimeException(o.toString(), e);
            }
        }

        return sInstance;
    }

    /**
     * Set the singleton instance of this object.
     *
     * @param instance The instance to set to.
     */
    public static synchronized void setSingleton(AppsReleaseInfo instance) {
        // Null is rejected so that getSingleton keeps returning the installed instance. Setting an
        // instance replaces any existing one.
        if (instance == null) throw new NullPointerException("instance");
        sInstance = instance;
    }
    
    /**
     * Get a hashtable of JDE releases, and their respective ordinal. This is used to map to the other table releases
     *
     */
    public static Hashtable getReleaseMap() { return sReleaseMap; }
    
    /**
     * Returns the last release fetched. 
     * @return The last release fetched.
     */
    public synchronized String getLastReleaseFetched() { return mLastReleaseFetched; }
    
    /**
     * Set the last release fetched.
     * 
     * @param releaseFetched The last release fetched.
     * @throws IllegalArgumentException Thrown if the releaseFetched is not a valid JDE release.
     */
    protected void setLastReleaseFetched(String releaseFetched) {
        // Only names in the release map are accepted, including RELEASE_ERROR and STAGING. Null or
        // an unknown name throws and leaves the previous value in place. Only the write is
        // synchronized; the map is filled once in the static initializer.
        if (releaseFetched != null && sReleaseMap.keySet().contains(releaseFetched)) {
            synchronized (this) {
                mLastReleaseFetched = releaseFetched;
            }
        }
        
        else {
            throw new IllegalArgumentException("Invalid release - " + releaseFetched);
        }
    }
    
    ///////////////////////////////////////////////////////////////////////////
    // Instance Methods
    ///////////////////////////////////////////////////////////////////////////
    /**
     * This method determines the release for an environment.
     *
     * getAppsReleaseInfo
     * @param  logicalConnection	The connection this service will use.
     * @param  pEnvironment 	The environment name.
     *
     * @return  The release associated with the passed in environment.
     * @throws JDBException Database exception.
     */
    public abstract String getAppsReleaseInfo(JDBDatabaseAccess logicalConnection, String pEnvironment) throws JDBException;
    
    /**
     * This method compares the releases of the passed in environment to that of the user defined release.
     *
     * compareAppsRelease
     * @param  logicalConnection	The connection this service will use.
     * @param  pEnvironment	The environment name
     * @param  userDefinedRelease 	The user defined release.
     *
     * @return -1, 0, or 1 if the passed in environment release is <, ==, > to that of the user defined release.
     * @throws JDBException Database exception
     */
    public abstract int compareAppsRelease(JDBDatabaseAccess logicalConnection, String pEnvironment, String userDefinedRelease) throws JDBException;
    
    /**
     * Checks if the fetched release is pre-E90. 
     * @return <b>true</b> if the fetched release is less than E90; otherwise, <b>false</b>. 
     */
    public static boolean isPreE90AppsRelease() {
        // The last fetched release starts as RELEASE_ERROR (ordinal -1), so before any fetch this
        // returns true. B81 (8) is below E90 (18) and gives true, while E900 (18) gives false.
        String releaseFetched = AppsReleaseInfo.getSingleton().getLastReleaseFetched();
        if (((Integer) sReleaseMap.get(releaseFetched)).intValue() < ((Integer) sReleaseMap.get(AppsReleaseInfo.E90)).intValue()) return true;
        return false;
    }
    
    /**
     * Checks if the fetched release is pre-E910.
     * @return <b>true</b> if the fetched release is less than E910; otherwise, <b>false</b>
     */
    public static boolean isPreE91AppsRelease() {
        String releaseFetched = AppsReleaseInfo.getSingleton().getLastReleaseFetched();
        // STAGING shares ordinal 19 with E910, so it does not count as pre-E910.
        if (((Integer) sReleaseMap.get(releaseFetched)).intValue() < ((Integer) sReleaseMap.get(AppsReleaseInfo.E910)).intValue()) return true;
        return false;
    }
    
    ///////////////////////////////////////////////////////////////////////////
    // Class Fields
    ///////////////////////////////////////////////////////////////////////////
    /** The singleton instance.*/
    private static AppsReleaseInfo sInstance = null;
    
    /** Logger for the AppsReleaseInfo.*/
    private static E1Logger sE1Logger = JdeLog.getE1Logger(AppsReleaseInfo.class.getName());
    
    /** A hashtable of JDE releases, and their respective ordinal. This is used to map to the other table releases.*/
    private static Hashtable sReleaseMap = new Hashtable();
    
    /* static block */
    static {
        // The ordinals alone define release order for compareAppsRelease and the isPre checks.
        // RELEASE_ERROR at -1 sorts below every real release. A new release needs both a constant
        // and an entry here; otherwise setLastReleaseFetched rejects it.
        sReleaseMap.put(RELEASE_ERROR, new Integer(-1));

        sReleaseMap.put(B732, new Integer(0));
        sReleaseMap.put(B7321, new Integer(1));
        sReleaseMap.put(B7322, new Integer(2));
        sReleaseMap.put(B733, new Integer(3));
        sReleaseMap.put(B7331, new Integer(4));
        sReleaseMap.put(B7332, new Integer(5));
        sReleaseMap.put(B7333, new Integer(6));
        sReleaseMap.put(B7334, new Integer(7));
        sReleaseMap.put(B81, new Integer(8));
        sReleaseMap.put(B9, new Integer(9));
        // Names that share an ordinal compare as equal. B9 and E89 are both 9, and B91, E810 and
        // B10 are all 10.
        sReleaseMap.put(E89, new Integer(9));
        sReleaseMap.put(B91, new Integer(10));
        sReleaseMap.put(E810, new Integer(10));
        sReleaseMap.put(B10, new Integer(10));
        sReleaseMap.put(E811, new Integer(11));
        sReleaseMap.put(E8110, new Integer(11));
        sReleaseMap.put(E8111, new Integer(11));
        sReleaseMap.put(E8112, new Integer(11));

        sReleaseMap.put(E812, new Integer(12));
        sReleaseMap.put(E8120, new Integer(12));
        sReleaseMap.put(E8121, new Integer(12));
        sReleaseMap.put(E8122, new Integer(12));

        sReleaseMap.put(E813, new Integer(13));
        sReleaseMap.put(E814, new Integer(14));
        sReleaseMap.put(E815, new Integer(15));
        sReleaseMap.put(E816, new Integer(16));
        sReleaseMap.put(E817, new Integer(17));


        // E90 and E900 both map to 18, the threshold used by isPreE90AppsRelease.
        sReleaseMap.put(E90, new Integer(18));
        sReleaseMap.put(E900, new Integer(18));

        sReleaseMap.put(E910, new Integer(19));
        // STAGING ranks with E910 at 19, the highest ordinal in the map.
        sReleaseMap.put(STAGING, new Integer(19));
    };

    ///////////////////////////////////////////////////////////////////////////
    // Instance Fields
	///////////////////////////////////////////////////////////////////////////
	/** The last release fetched.*/
    private String mLastReleaseFetched = RELEASE_ERROR;
}
