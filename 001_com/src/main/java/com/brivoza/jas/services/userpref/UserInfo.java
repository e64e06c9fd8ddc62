/*
 * Record of one user's settings as 24 string values, and the type that UserPrefLookup.getUserInfo
 * casts its F0092 lookup result to. The constructor sets every field and only getters follow, so
 * equals and hashCode, which both cover all 24 fields, stay stable once an instance is cached or
 * used as a map key.
 */
package com.brivoza.jas.services.userpref;

public class UserInfo
{
    /**
     * The fields follow the constructor's parameter order, and none is reassigned after
     * construction.
     */
    private String addrNum;
    private String authMask;
    private String batchQueue;
    private String curLib;
    private String comEntry;
    private String deptMask;
    private String fastPath;
    private String iniProgram;
    private String jobMask;
    private String jobPriority;
    private String knowlMask;
    private String levelDisplay;
    private String loggingLevel;
    private String loggingMsg;
    private String loggingSeverity;
    private String menuID;
    private String menuTravel;
    private String outputPriority;
    private String outQueue;
    private String printFileLib;
    private String progID;
    private String user;
    private String userGroup;
    private String userType;

    /**
     * All 24 parameters are strings in one positional list. A caller that swaps two arguments,
     * such as curLib and comEntry, compiles without complaint and stores each value in the other
     * field.
     */
    public UserInfo( String addrNum, String authMask, String batchQueue, String curLib, String comEntry,
            String deptMask, String fastPath, String iniProgram, String jobMask, String jobPriority,
            String knowlMask, String levelDisplay, String loggingLevel, String loggingMsg,
            String loggingSeverity, String menuID, String menuTravel, String outputPriority,
            String outQueue, String printFileLib, String progID, String user, String userGroup,
            String userType )
    {
        this.addrNum = addrNum;
        this.authMask = authMask;
        this.batchQueue = batchQueue;
        this.curLib = curLib;
        this.comEntry = comEntry;
        this.deptMask = deptMask;
        this.fastPath = fastPath;
        this.iniProgram = iniProgram;
        this.jobMask = jobMask;
        this.jobPriority = jobPriority;
        this.knowlMask = knowlMask;
        this.levelDisplay = levelDisplay;
        this.loggingLevel = loggingLevel;
        this.loggingMsg = loggingMsg;
        this.loggingSeverity = loggingSeverity;
        this.menuID = menuID;
        this.menuTravel = menuTravel;
        this.outputPriority = outputPriority;
        this.outQueue = outQueue;
        this.printFileLib = printFileLib;
        this.progID = progID;
        this.user = user;
        this.userGroup = userGroup;
        this.userType = userType;
    }

    /**
     * These getters return the stored references exactly as given to the constructor, with no
     * trimming or defaulting. A value passed in as null comes back as null.
     */
    public String getAddrNum( )
    {
        return addrNum;
    }

    public String getAuthMask( )
    {
        return authMask;
    }

    public String getBatchQueue( )
    {
        return batchQueue;
    }

    public String getCurLib( )
    {
        return curLib;
    }

    public String getComEntry( )
    {
        return comEntry;
    }

    public String getDeptMask( )
    {
        return deptMask;
    }

    public String getFastPath( )
    {
        return fastPath;
    }

    public String getIniProgram( )
    {
        return iniProgram;
    }

    public String getJobMask( )
    {
        return jobMask;
    }

    public String getJobPriority( )
    {
        return jobPriority;
    }

    public String getKnowlMask( )
    {
        return knowlMask;
    }

    public String getLevelDisplay( )
    {
        return levelDisplay;
    }

    public String getLoggingLevel( )
    {
        return loggingLevel;
    }

    public String getLoggingMsg( )
    {
        return loggingMsg;
    }

    public String getLoggingSeverity( )
    {
        return loggingSeverity;
    }

    public String getMenuID( )
    {
        return menuID;
    }

    public String getMenuTravel( )
    {
        return menuTravel;
    }

    public String getOutputPriority( )
    {
        return outputPriority;
    }

    public String getOutQueue( )
    {
        return outQueue;
    }

    public String getPrintFileLib( )
    {
        return printFileLib;
    }

    public String getProgID( )
    {
        return progID;
    }

    public String getUser( )
    {
        return user;
    }

    public String getUserGroup( )
    {
        return userGroup;
    }

    public String getUserType( )
    {
        return userType;
    }

    public boolean equals( Object o )
    {
        if( o == this )
            return true;

        if( !(o instanceof UserInfo) )
            return false;

        UserInfo rhs = (UserInfo)o;

        // Every field is dereferenced, so equals needs all 24 fields to be non-null. The chain
        // stops at the first field that differs. Checking comEntry before curLib here, unlike the
        // constructor order, does not affect the result.
        return addrNum.equals( rhs.addrNum ) &&
               authMask.equals( rhs.authMask ) &&
               batchQueue.equals( rhs.batchQueue ) &&
               comEntry.equals( rhs.comEntry ) &&
               curLib.equals( rhs.curLib ) &&
               deptMask.equals( rhs.deptMask ) &&
               fastPath.equals( rhs.fastPath ) &&
               iniProgram.equals( rhs.iniProgram ) &&
               jobMask.equals( rhs.jobMask ) &&
               jobPriority.equals( rhs.jobPriority ) &&
               knowlMask.equals( rhs.knowlMask ) &&
               levelDisplay.equals( rhs.levelDisplay ) &&
               loggingLevel.equals( rhs.loggingLevel ) &&
               loggingMsg.equals( rhs.loggingMsg ) &&
               loggingSeverity.equals( rhs.loggingSeverity ) &&
               menuID.equals( rhs.menuID ) &&
               menuTravel.equals( rhs.menuTravel ) &&
               outputPriority.equals( rhs.outputPriority ) &&
               outQueue.equals( rhs.outQueue ) &&
               printFileLib.equals( rhs.printFileLib ) &&
               progID.equals( rhs.progID ) &&
               user.equals( rhs.user ) &&
               userGroup.equals( rhs.userGroup ) &&
               userType.equals( rhs.userType );
    }

    public int hashCode( )
    {
        // A 17/37 fold over the same 24 fields as equals, so equal instances always hash equally.
        // The fold order matters, because swapping two lines changes every resulting hash. For two
        // strings "A" (65) then "B" (66): 37*17+65 = 694, then 37*694+66 = 25744.
        int rc = 17;

        // Across 24 steps the int product overflows and wraps. Java defines this wrapping, so the
        // same field values always give the same hash.
        rc = 37*rc + addrNum.hashCode( );
        rc = 37*rc + authMask.hashCode( );
        rc = 37*rc + batchQueue.hashCode( );
        rc = 37*rc + comEntry.hashCode( );
        rc = 37*rc + curLib.hashCode( );
        rc = 37*rc + deptMask.hashCode( );
        rc = 37*rc + fastPath.hashCode( );
        rc = 37*rc + iniProgram.hashCode( );
        rc = 37*rc + jobMask.hashCode( );
        rc = 37*rc + jobPriority.hashCode( );
        rc = 37*rc + knowlMask.hashCode( );
        rc = 37*rc + levelDisplay.hashCode( );
        rc = 37*rc + loggingLevel.hashCode( );
        rc = 37*rc + loggingMsg.hashCode( );
        rc = 37*rc + loggingSeverity.hashCode( );
        rc = 37*rc + menuID.hashCode( );
        rc = 37*rc + menuTravel.hashCode( );
        rc = 37*rc + outputPriority.hashCode( );
        rc = 37*rc + outQueue.hashCode( );
        rc = 37*rc + printFileLib.hashCode( );
        rc = 37*rc + progID.hashCode( );
        rc = 37*rc + user.hashCode( );
        rc = 37*rc + userGroup.hashCode( );
        rc = 37*rc + userType.hashCode( );

        return rc;
    }
}
