/*
 * Carries a literal event as an operation code, a target name and a parameter map. It is built
 * either from an explicit operation or from a control id, which fixes the operation at 724.
 */
package com.brivoza.runtime.base;

import java.util.HashMap;

public class VTLiteralEvent  extends VTEvent {
    
    /**
     * These keys are Integer objects, so map lookups match any Integer of equal value.
     */
    public static final Integer EV_KEY_SELECTED_TAB = new Integer(1);
    public static final Integer EV_KEY_TF           = new Integer(2);
    public static final Integer EV_KEY_TF_TO        = new Integer(3);
    public static final Integer EV_KEY_LIST_INDEX   = new Integer(4);

    private int     mOperation          = INVALID_VALUE;
    private String  mCtrlID             = null;
    private String  mTargetName         = null;
    private HashMap mParams             = null;

    public VTLiteralEvent(int operation, String targetName, HashMap params){
        mOperation      = operation;
        mTargetName     = targetName;
        mParams         = params;
    }
    
    public VTLiteralEvent(String ctrlID, String targetName, HashMap params){
        mCtrlID             = ctrlID;
        // Literal visual assist operation
        mOperation      = 724;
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
    public Object getVAID()
    {
    	// Only the control-id constructor sets this, so it is null for events built with an
    	// explicit operation.
    	return mCtrlID;
    }

}
