/*
 * Carries a data sequencing request as an operation code, a target name and a parameter map, with
 * short string constants usable as keys in that map.
 */
package com.brivoza.runtime.base;

import java.util.HashMap;

public class VTDataSequencingEvent  extends VTEvent {

    public static final String EV_KEY_SEQ       = "S";
    public static final String EV_KEY_AVAIL     = "A";
    public static final String EV_KEY_ASCDESC   = "AD";
    public static final String EV_KEY_PAGEBR    = "PB";

    private int     mOperation          = INVALID_VALUE;
    private String  mTargetName         = null;
    private HashMap mParams             = null;
    
    
    public VTDataSequencingEvent(int operation, String targetName, HashMap params){
        mOperation      = operation;
        mTargetName     = targetName;
        // The caller's map is kept by reference, and a null map makes getParams return null.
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
