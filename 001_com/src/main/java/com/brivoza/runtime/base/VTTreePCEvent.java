/*
 * Carries a tree event as an id object, operation code, target name, value, row index and
 * parameter map, all set in the constructor.
 */
package com.brivoza.runtime.base;

import java.util.HashMap;

public class VTTreePCEvent extends VTEvent {

    private Object      mIdObject           = null;
    private int         mOperation          = INVALID_VALUE;
    private String      mTargetName         = null;
    private HashMap     mParameters         = null;
    private int         mRow                = INVALID_VALUE;
    private String      mValue              = null;
    
    public VTTreePCEvent(Object idObject, int operation, String targetName, String value, int row, HashMap params){
        mIdObject       = idObject;
        mOperation      = operation;
        mTargetName     = targetName;
        mValue          = value;
        mRow            = row;
        mParameters     = params;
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
    
    public HashMap getParams(){
        return mParameters;
    }
    
    /**
     * Only the row is overridden, so getCol keeps VTEvent's -1. Row, value, id object and
     * parameters play no part in inherited equality.
     */
    public int getRow(){
        return mRow;
    }

}
