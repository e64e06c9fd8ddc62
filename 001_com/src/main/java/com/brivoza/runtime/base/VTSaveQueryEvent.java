package com.brivoza.runtime.base;

import java.util.HashMap;

/**
 * Event used to Save or Open a query. It requires the operation, a target name and
 * parameters needed to handle the event.
 */
public class VTSaveQueryEvent extends VTEvent{
	
    private int     mOperation          = INVALID_VALUE;
    private String  mTargetName         = null;
    private HashMap mParameters         = null;
    
    /**
     * The parameters map is kept by reference. Only the operation and target name take part in
     * equality.
     */
    public VTSaveQueryEvent(int operation, String targetName, HashMap parameters){
        mOperation  = operation;
        mTargetName = targetName;
        mParameters = parameters;
    }
    
    /**
     * Public operation accessor.
     * @return operation
     */
    public int getOperation(){
        return mOperation;
    }

    /**
     * Public targetName accessor.
     * @return targetName
     */
    public String getTargetName(){
        return mTargetName;
    }
    
    /**
     * Public parameters accessor.
     * @return parameters
     */
    public HashMap getParams(){
        return mParameters;
    }
}
