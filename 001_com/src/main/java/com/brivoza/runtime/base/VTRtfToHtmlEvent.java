/*
 * Carries an event as an operation code, a target name and an optional parameter map, with two
 * string constants usable as keys in that map.
 */
package com.brivoza.runtime.base;

import java.util.HashMap;

public class VTRtfToHtmlEvent extends VTEvent
{
	private int     operation          = INVALID_VALUE;
    private String  mTargetName         = null;
    private HashMap mParameters             = null;
    public static final String EV_BATCH_SIZE ="convertBatch";
    public static final String EV_EDIT_BATCH_SIZE ="editBatchSize";
    
    
    public VTRtfToHtmlEvent(int operation, String targetName, HashMap parameters){
        this.operation          = operation;
        mTargetName         = targetName;
        mParameters             = parameters;
    }
	
	/**
	 * This constructor leaves the map null, so getParams returns null and callers must check for
	 * null before reading keys.
	 */
	public VTRtfToHtmlEvent(int operation, String targetName){
        this.operation          = operation;
        mTargetName         = targetName;

    }
    
    public int getOperation(){
        return operation;
    }

    public String getTargetName(){
        return mTargetName;
    }
    
    public HashMap getParams(){
        return mParameters;
    }
}
