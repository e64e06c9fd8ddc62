package com.brivoza.base.audit;

import java.io.Serializable;

/**
 *
 *  This encapsulates all the information that is needed for audit processing.
 *
 */
public class AuditInfo implements Serializable {
    private static final String OW_WITHOUT_GUID = "OW Without GUID";
    /**
     * The sizes are compile-time constants, so this reference to fields declared later is legal
     * and folds to "c37c16c11c41".
     */
    private static final String formatString = "c" + AuditInfo.GUID_SIZE + "c" + AuditInfo.WORKSTATION_SIZE + "c" +
            AuditInfo.PROGRAMID_SIZE + "c" + AuditInfo.IPADDR_SIZE;
    public static final int GUID_SIZE = 37;
    public static final int IPADDR_SIZE = 41;
    public static final int WORKSTATION_SIZE = 16;
    public static final int PROGRAMID_SIZE = 11;
    public static final String DUMMYAUDITINFO = "DUMMYAUDITINFO";

    private Context mContext;
    private Context mTopFormContext;
    /**
     * isDefaultGUID stays true until setGUID stores a different value. Calling setGUID(null) also
     * makes it false.
     */
    private String mGUID = OW_WITHOUT_GUID;
    private String mWorkstationName;
    private String mIPAddress;
    private Approver[] mApprovers;

    public static String getFormatString() {
        return formatString;
    }

    /**
     * @return Returns the mContext.
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * @param context The mContext to set.
     */
    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * @return Returns the mTopFormContext.
     */
    public Context getTopFormContext() {
        return mTopFormContext;
    }

    /**
     * @param topFormContext The mTopFormContext to set.
     */
    public void setTopFormContext(Context topFormContext) {
        mTopFormContext = topFormContext;
    }

    /**
     * @return Returns the mGUID.
     */
    public String getGUID() {
        return mGUID;
    }

    /**
     * @param _guid The mGUID to set.
     */
    public void setGUID(String _guid) {
        mGUID = _guid;
    }

    /**
     * @return Returns the mWorkstationName.
     */
    public String getWorkstationName() {
        return mWorkstationName;
    }

    /**
     * @param workstationName The mWorkstationName to set.
     */
    public void setWorkstationName(String workstationName) {
        // The length is tested on the trimmed name, but the cut is taken from the untrimmed one. A
        // long name is replaced by the IP address only if setIPAddress was called first; otherwise
        // it is cut to 15 characters, e.g. "ABCDEFGHIJKLMNOPQ" becomes "ABCDEFGHIJKLMNO".
        if (workstationName != null && workstationName.trim().length() > 15) {
            if (mIPAddress != null) {
                mWorkstationName = mIPAddress;
            } else {
                mWorkstationName = workstationName.substring(0, 15);
            }
        } else {
            mWorkstationName = workstationName;
        }
    }

    /**
     * @return Returns the mIPAddress.
     */
    public String getIPAddress() {
        return mIPAddress;
    }

    /**
     * @param ipAddress The mIPAddress to set.
     */
    public void setIPAddress(String ipAddress) {
        mIPAddress = ipAddress;
    }

    /**
     * @return Returns the mApprovers.
     */
    public Approver[] getApprovers() {
        return mApprovers;
    }

    /**
     * @param approvers The mApprovers to set.
     */
    public void setApprovers(Approver[] approvers) {
        mApprovers = approvers;
    }

    public boolean isDefaultGUID() {
        return OW_WITHOUT_GUID.equals(mGUID);
    }
}
