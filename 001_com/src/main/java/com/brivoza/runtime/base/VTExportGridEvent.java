/*
 * Carries a grid export request as an operation code, target name, control id, value and parameter
 * map, all set once in the constructor.
 */
package com.brivoza.runtime.base;

import java.util.HashMap;

public class VTExportGridEvent extends VTEvent{

    private int     mOperation          = INVALID_VALUE;
    private String  mTargetName         = null;
    private String  mCtrlId             = null;
    private String  mValue              = null;
    private HashMap mParams             = null;
    
    
    public VTExportGridEvent(int operation, String targetName, String ctrlId, String value, HashMap params){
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
     * getCtrlId is not declared on VTEvent, so callers need this concrete type to read it.
     * Inherited equality ignores the control id, the value and the parameters.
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
