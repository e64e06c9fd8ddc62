/*
 * Carries a grid customization request as an operation code, a target name and a parameter map,
 * with string constants available as keys for that map. Inherited VTEvent equality uses only
 * target name and operation.
 */
package com.brivoza.runtime.base;

import java.util.HashMap;

public class VTCustomizeGridEvent extends VTEvent {
    
    public static final String EV_KEY_SELECTED_TAB = "selectedTab";
    public static final String EV_KEY_DEFPERVASIVE = "defPervasiveFormat";
    public static final String EV_KEY_FORMATNAME = "gridtabformatName";
    public static final String EV_KEY_RESULT = "result_";
    public static final String EV_KEY_FONTCOLOR = "colorfont";
    public static final String EV_KEY_COLWIDTH = "colwidth"; 


    private int     mOperation          = INVALID_VALUE;
    private String  mTargetName         = null;
    private HashMap mParams             = null;
    
    public VTCustomizeGridEvent(int operation, String targetName, HashMap params){
        mOperation      = operation;
        mTargetName     = targetName;
        // The map is stored as passed, not copied, so later changes by the caller show through
        // getParams.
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
