/*
 * Carries a form event as an operation code, a target name and an optional value. Inherited
 * equality ignores the value.
 */
package com.brivoza.runtime.base;

public class VTFormEvent  extends VTEvent {

    private int     mOperation          = INVALID_VALUE;
    private String  mTargetName         = null;
    private String  mValue              = null;

    /**
     * This constructor leaves the value null, so getValue returns null for events built with it.
     */
    public VTFormEvent(int operation, String targetName){
        mOperation      = operation;
        mTargetName     = targetName;
    }
    
    public VTFormEvent(int operation, String targetName, String value){
        mOperation      = operation;
        mTargetName     = targetName;
        mValue          = value;
    }

    public int getOperation(){
        return mOperation;
    }

    public String getTargetName(){
        return mTargetName;
    }
    
    public String getValue(){
        return mValue;
    }

}
