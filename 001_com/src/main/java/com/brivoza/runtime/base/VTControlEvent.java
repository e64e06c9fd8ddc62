/*
 * Holds a control event's id object, operation code, target name, value and a user-change flag,
 * all set at construction. Inherited VTEvent equality and hashing use only target name and
 * operation, so events that differ only in value or id object compare equal.
 */
package com.brivoza.runtime.base;

/**
 * Control Event object. Carries the data of a control event.
 */
public class VTControlEvent  extends VTEvent {

    private Object  mIdObject           = null;
    private int     mOperation          = INVALID_VALUE;
    private String  mTargetName         = null;
    private String   mValue             = null;
    /**
     * Defaults to true, and only the five-argument constructor can set it to false.
     */
    private boolean mChangedByUser      = true;

    public VTControlEvent(Object idObject, int operation, String targetName, String value){
        this(idObject, operation, targetName, value, true);
    }

    public VTControlEvent(Object idObject, int operation, String targetName, String value, boolean changedByUser){
        mIdObject       = idObject;
        mOperation      = operation;
        mTargetName     = targetName;
        mValue          = value;
        mChangedByUser  = changedByUser;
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

    public String getValue(){
        return mValue;
    }
    
    public boolean changedByUser(){
        return mChangedByUser;
    }

}
