/*
 * Carries an event as an id object, an operation code, a target name and a parameter map, all
 * fixed at construction. The many string constants are available as keys for that map, and this
 * class does not read any of them. Equality and hashing come from VTEvent and use only target name
 * and operation, so the id object and the parameters never affect them.
 */
package com.brivoza.runtime.base;

import java.util.HashMap;

public class VTMOEvent   extends VTEvent {
	
    public static final String EV_KEY_NEWOLENAME    = "newOleName";
    public static final String EV_KEY_OLEFILENAME    = "oleFileName";
    public static final String EV_KEY_OLEQUEUEINDEX = "OLEQUEUE";
    public static final String EV_KEY_CURITEMNAME   = "CurItemName";
    public static final String EV_KEY_ISTEXTMODIFIED= "textModified";
    public static final String EV_KEY_CURITEMTEXT   = "motext";
    public static final String EV_KEY_ISOLEMODIFIED = "oleModified";
    public static final String EV_KEY_ACTIVATEINDEX = "ActivateIndex";
    public static final String EV_KEY_CONVERTINDEX  = "ConvertIndex";
    public static final String EV_KEY_ISADDURL      = "url";
    public static final String EV_KEY_QUEUENAME     = "queuename";
    public static final String EV_KEY_IMAGEPATH     = "imagepath";
    public static final String EV_KEY_IMAGENAME     = "imagename";
    public static final String EV_KEY_URLNAME       = "urlName";
    /**
     * FileName, UploadStatus and ErrorCode use the same strings as the matching
     * VTFileUploadDownloadEvent keys, so an entry written under one constant is found under the
     * other.
     */
    public static final String EV_KEY_FILENAME      = "FileName";
    public static final String EV_KEY_UPLOADSTATUS  = "UploadStatus";
    public static final String EV_KEY_DEFAULT_IMG   ="defaultImage";
    public static final String EV_KEY_ERRORCODE     = "ErrorCode";
    
    private Object  mIdObject           = null;
    private int     mOperation          = INVALID_VALUE;
    private String  mTargetName         = null;
    private HashMap mParams             = null;

    public VTMOEvent(Object idObject, int operation, String targetName, HashMap params){
        mIdObject       = idObject;
        mOperation      = operation;
        mTargetName     = targetName;
        mParams         = params;
    }
    
    public Object getIdObject(){
        return mIdObject;
    }
    
    public int getOperation(){
        return mOperation;
    }

    public String getTargetName(){
        return mTargetName;
    }
    
    public HashMap getParams(){
        return mParams;
    }

}
