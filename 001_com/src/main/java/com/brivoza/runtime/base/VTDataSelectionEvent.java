/*
 * Carries a data selection request as an operation code, a target name and a parameter map, with
 * public constants for keys and for the OK and CANCEL strings. Inherited VTEvent equality uses
 * only target name and operation, so parameters never affect equals or hashCode.
 */
package com.brivoza.runtime.base;

import java.util.HashMap;

public class VTDataSelectionEvent  extends VTEvent {

    /**
     * These keys are Integer objects while the ones below are Strings, so one map can mix key
     * types. HashMap matches keys by equals, so an autoboxed 1 finds the entry stored under
     * EV_KEY_NUMLINES.
     */
    public static final Integer EV_KEY_NUMLINES	    = new Integer(1);
    public static final Integer EV_KEY_SELLINES     = new Integer(2);
    public static final Integer EV_KEY_LITLINE      = new Integer(3);
    public static final Integer EV_KEY_ADVLOCKED    = new Integer(4);

    public static final String EV_KEY_OP            = "Op";
    public static final String EV_KEY_LOP           = "LOp";
    public static final String EV_KEY_COMP          = "Comp";
    public static final String EV_KEY_ROP           = "ROp";
    public static final String EV_KEY_ROPOBJTYPE    = "ROpObjType";
    public static final String EV_KEY_PROT          = "ProtectedRow";

    public static final String  EV_VALUE_OK          = "OK";
    public static final String  EV_VALUE_CANCEL      = "CANCEL";

    private int     mOperation          = INVALID_VALUE;
    private String  mTargetName         = null;
    private HashMap mParams             = null;
    
    
    public VTDataSelectionEvent(int operation, String targetName, HashMap params){
        mOperation      = operation;
        mTargetName     = targetName;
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
