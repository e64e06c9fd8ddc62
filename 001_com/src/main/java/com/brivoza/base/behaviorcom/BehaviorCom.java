/*
 * Declares the shared state for one unit of work: an operating mode taken from the integer
 * constants below, application and user names, a version string, a database-changed flag, client
 * ID, IP and port, a field count, and error and warning tallies. Each value is read and written
 * through a paired getter and setter, except the field count, which is read-only.
 */
package com.brivoza.base.behaviorcom;

public interface BehaviorCom {


    // ****************************************************************************************************
    //                                C o n s t a n t s
    // ****************************************************************************************************

    public static final int BOB_MODE_UNDEFINED       = 0;
    /**
     * The mode constants are distinct values from 0 to 9, and BOB_MODE_UNDEFINED takes 0, the
     * value an unassigned int field holds.
     */
    public static final int BOB_MODE_SPECIAL         = 1;
    public static final int BOB_MODE_ADD             = 2;
    public static final int BOB_MODE_ADD_PRIMARY     = 3;
    public static final int BOB_MODE_ADD_SPECIAL     = 4;
    public static final int BOB_MODE_DELETE          = 5;
    public static final int BOB_MODE_UPDATE          = 6;
    public static final int BOB_MODE_UPDATE_SPECIAL  = 7;
    public static final int BOB_MODE_INQUIRE         = 8;
    public static final int BOB_MODE_COPY            = 9;

    // ****************************************************************************************************
    //                                M e t h o d s
    // ****************************************************************************************************

    public int getBOBMode();

    /**
     * Expects one of the BOB_MODE_ constants, but an int parameter does not restrict callers to
     * those values.
     */
    public void setBOBMode(int mode);

    public String getAppName();

    public void setAppName(String appName);

    public String getUserName();

    public void setUserName(String userName);

    public void setVersion(String version);

    public String getVersion();

    public boolean getDatabaseChanged();

    public void setDatabaseChanged(boolean databaseChanged);

    public void setClientID(int clientID);

    public int getClientID();

    /**
     * The IP is carried as one int, so it holds a 32-bit packed address, and the port is a signed
     * short, so port numbers above 32767 come back negative.
     */
    public void setClientIP(int clientIP);

    public int getClientIP();

    public void setClientPort(short clientPort);

    public short getClientPort();

    /**
     * Has no matching setter here, so callers can only read the count.
     */
    public int getXAPIFieldCount();

    /**
     * Error and warning tallies are set as whole values rather than incremented, so a caller that
     * adds to them reads the current count first.
     */
    public void setErrorCount(int errCount);

    public int getErrorCount();

    public void setWarnCount(int warnCount);

    public int getWarnCount();

}
