package com.brivoza.base.behaviorcom;

/**
 * Plain holder for BehaviorCom values, with no synchronization and no range checks on mode or
 * counts.
 */
public class BehaviorComImpl implements BehaviorCom {

    // ****************************************************************************************************
    //                                M e m b e r   V a r i a b l e s
    // ****************************************************************************************************

    int bobMode;
    String appName;
    String userName;
    String szVersion;
    boolean databaseChanged;
    /**
     * Fixed at 5, since nothing in this class changes it.
     */
    int XAPIFieldCount = 5;
    int clientIP;
    short clientPort;
    int clientID;
    int errorCount = 0;
    int warnCount = 0;

    // ****************************************************************************************************
    //                                 C o n s t r u c t o r s
    // ****************************************************************************************************

    public BehaviorComImpl(String appName, String userName) {
        super();
        // The constructor stores appName and userName as given, even when null. Only the setters
        // ignore null.
        this.appName = appName;
        this.userName = userName;
        this.bobMode = BOB_MODE_INQUIRE;
        this.databaseChanged = false;
        // Starting from an empty string, with null ignored by setVersion, means getVersion never
        // returns null.
        this.szVersion = "";
    }

    // ****************************************************************************************************
    //                                M e t h o d s
    // ****************************************************************************************************

    public String getAppName() {
        return this.appName;
    }

    /**
     * Sets the application name; null is ignored.
     *
     * @param appName The new application name
     */
    public void setAppName(String appName) {
        if (appName != null) {
            this.appName = appName;
        }
    }

    public String getUserName() {
        return this.userName;
    }

    /**
     * Sets the user name; null is ignored.
     *
     * @param userName The new user name
     */
    public void setUserName(String userName) {
        if (userName != null) {
            this.userName = userName;
        }
    }

    /**
     * Sets the version; null is ignored.
     *
     * @param version The new version
     */
    public void setVersion(String version) {
        if (version != null) {
            this.szVersion = version;
        }
    }

    public String getVersion() {
        return this.szVersion;
    }

    /**
     * @return The bobMode value
     */
    public int getBOBMode() {
        return this.bobMode;
    }

    public void setBOBMode(int mode) {
        // Any int is accepted, not only the BOB_MODE_ constants.
        this.bobMode = mode;
    }

    public boolean getDatabaseChanged() {
        return this.databaseChanged;
    }

    public void setDatabaseChanged(boolean databaseChanged) {
        this.databaseChanged = databaseChanged;
    }

    public void setClientID(int clientID) {
        this.clientID = clientID;
    }

    public int getClientID() {
        return this.clientID;
    }

    public void setClientIP(int clientIP) {
        this.clientIP = clientIP;
    }

    public int getClientIP() {
        return this.clientIP;
    }

    public void setClientPort(short clientPort) {
        this.clientPort = clientPort;
    }

    public short getClientPort() {
        return this.clientPort;
    }

    public int getXAPIFieldCount() {
        return (this.XAPIFieldCount);
    }

    /**
     * Sets the ErrorCount attribute of the BehaviorCom object
     *
     * @param errCount The new ErrorCount value
     */
    public void setErrorCount(int errCount) {
        // Replaces the count rather than adding to it, so callers keep the running total.
        this.errorCount = errCount;
    }

    /**
     * Gets the ErrorCount attribute of the BehaviorCom object
     *
     * @return The ErrorCount value
     */
    public int getErrorCount() {
        return (this.errorCount);
    }

    /**
     * Sets the WarnCount attribute of the BehaviorCom object
     *
     * @param warnCount The new WarnCount value
     */
    public void setWarnCount(int warnCount) {
        // Replaces the count rather than adding to it, as with setErrorCount.
        this.warnCount = warnCount;
    }

    /**
     * Gets the WarnCount attribute of the BehaviorCom object
     *
     * @return The WarnCount value
     */
    public int getWarnCount() {
        return (this.warnCount);
    }

}
