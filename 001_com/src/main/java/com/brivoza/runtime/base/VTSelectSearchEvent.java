/*
 * Carries a select-search request as an operation code, a target name and a parameter map.
 * Equality inherited from VTEvent ignores the map.
 */
package com.brivoza.runtime.base;

import java.util.HashMap;

/** 
 * Select Search Event object. 
 */
public class VTSelectSearchEvent  extends VTEvent {
    
    public static final String EV_KEY_RESULT = "result_";
    public static final String EV_KEY_FORMFILTER = "formFilter_";

    private int     mOperation          = INVALID_VALUE;
    private String  mTargetName         = null;
    private HashMap mParams             = null;
    
    
    public VTSelectSearchEvent(int operation, String targetName, HashMap params){
        mOperation      = operation;
        mTargetName     = targetName;
        // The map is kept by reference, so changes the caller makes after construction show
        // through getParams.
        mParams         = params;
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
