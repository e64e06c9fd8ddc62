/*
 * Carries a file upload or download request as an operation code, a target name and a parameter
 * map, with string constants usable as keys in that map.
 */
package com.brivoza.runtime.base;

import java.util.HashMap;

public class VTFileUploadDownloadEvent extends VTEvent{
	
    private int     operation               = INVALID_VALUE;
    private String  mTargetName             = null;
    public static final String EV_UPLOAD_DATA_KEY  = "DATA_KEY";
    public static final String EV_UPLOAD_FILENAME           = "FileName";
    public static final String EV_UPLOAD_UPLOADSTATUS       = "UploadStatus";
    public static final String EV_DOWNLOAD_DOWNLOADSTATUS   ="DownloadStatus";
    public static final String EV_UPLOAD_ERRORCODE          = "ErrorCode";
    private HashMap mParameters      = null;
    
    
    public VTFileUploadDownloadEvent(int operation, String targetName, HashMap parameters){
        this.operation  = operation;
        mTargetName     = targetName;
        // The map is stored by reference. Equality inherited from VTEvent looks only at target
        // name and operation, not at this map.
        mParameters     = parameters;
    }
    
    public int getOperation(){
        return operation;
    }

    public String getTargetName(){
        return mTargetName;
    }
    
    public HashMap getParams(){
        return mParameters;
    }
}
