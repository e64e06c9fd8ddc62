package com.brivoza.base.audit;

import java.io.Serializable;

/**
 * This is a data container for a context of the user editing action, such
 * as the object name, version name etc.
 * 
 */
public class Context implements Serializable {

	/**
	 * Event codes are strings, compared against mEvent.
	 */
	public static final String CFR_OK_CLICKED_EVENT = "1";
	public static final String CFR_DELETE_CLICKED_EVENT = "2";

    private String mObjectName;
    private String mFormOrVersionName;
    private String mVersionName;
    private String mEvent;
    
    /**
     * All fields start as null.
     */
    public Context() {
    	
    }

    public Context(String objectName, String formorVersionName, String versionName, String event) {
        mObjectName = objectName;
        mFormOrVersionName = formorVersionName;
        mVersionName = versionName;
        mEvent = event;
    }

    /**
     * @return Returns the mObjectName.
     */
    public String getObjectName() {
        return mObjectName;
    }

    /**
     * @param objectName The mObjectName to set.
     */
    public void setObjectName(String objectName) {
        mObjectName = objectName;
    }

    /**
     * @return Returns the mFormOrVersionName.
     */
    public String getFormOrVersionName() {
        return mFormOrVersionName;
    }

    /**
     * @param formOrVersionName The mFormOrVersionName to set.
     */
    public void setFormOrVersionName(String formOrVersionName) {
        mFormOrVersionName = formOrVersionName;
    }

    /**
     * @return Returns the mVersionName.
     */
    public String getVersionName() {
        return mVersionName;
    }

    /**
     * @param versionName The mVersionName to set.
     */
    public void setVersionName(String versionName) {
        mVersionName = versionName;
    }

    /**
     * @return Returns the mEvent.
     */
    public String getEvent() {
        return mEvent;
    }

    /**
     * @param event The mEvent to set.
     */
    public void setEvent(String event) {
        mEvent = event;
    }
    
    /**
     * Joins the four fields with "_", and null fields print as "null". For example ("P01012",
     * "W01012A", null, "1") gives "P01012_W01012A_null_1". An underscore inside a field makes the
     * result ambiguous.
     */
    public String toString() {
    	StringBuffer sb = new StringBuffer(50);
        sb.append(mObjectName);
        sb.append("_");
        sb.append(mFormOrVersionName);
        sb.append("_");
        sb.append(mVersionName);
        sb.append("_");
        sb.append(mEvent);
    	return sb.toString();
    }
}
