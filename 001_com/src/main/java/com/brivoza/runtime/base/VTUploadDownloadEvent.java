/*
 * Carries one request from the template upload/download window: an operation code, a target name
 * and a parameter map, all set by the constructor and only read afterwards.
 */
package com.brivoza.runtime.base;

import java.util.HashMap;

/**
 * Event of the template upload/download window: its operation, target and parameters.
 */
public class VTUploadDownloadEvent extends VTEvent {

    private int mOperation = INVALID_VALUE;
    private String mTargetName = null;
    private HashMap mParameters = null;

    public VTUploadDownloadEvent(int operation, String targetName, HashMap parameters){
        mOperation = operation;
        mTargetName = targetName;
        mParameters = parameters;
    }

    public int getOperation(){
        return mOperation;
    }

    public String getTargetName(){
        return mTargetName;
    }

    /**
     * Returns the map passed to the constructor itself, not a copy, so it may be null.
     */
    public HashMap getParams(){
        return mParameters;
    }
}
