/*
 * Carries a grid import request as an operation code, target name, control id, value and parameter
 * map, all set once in the constructor.
 */
package com.brivoza.runtime.base;

import java.util.HashMap;

public class VTImportGridEvent extends VTEvent{

    private int     mOperation          = INVALID_VALUE;
    private String  mTargetName         = null;
    private String  mCtrlId             = null;
    private String  mValue              = null;
    private HashMap mParams             = null;
    
    
    public VTImportGridEvent(int operation, String targetName, String ctrlId, String value, HashMap params){
        mOperation      = operation;
        mTargetName     = targetName;
        mCtrlId         = ctrlId;
        mValue          = value;
        mParams         = params;
    }
    
    public int getOperation(){
        return mOperation;
    }

    public String getTargetName(){
        return mTargetName;
    }
    
    /**
     * getCtrlId is not on VTEvent, so reading it needs this concrete type. Inherited equality
     * ignores it, along with the value and the parameters.
     */
    public String getCtrlId(){
        return mCtrlId;
    }

    public String getValue(){
        return mValue;
    }
    
    public HashMap getParams(){
        return mParams;
    }

}
