package com.brivoza.runtime.base;

import java.util.HashMap;

/**
 * Event carrying a message published to the client through XAPI (under the key
 * "PublishedMessage" of its parameters).
 */
public class VTXAPIEvent extends VTEvent {

    private HashMap mParameters = null;

    public VTXAPIEvent(HashMap parameters){
        // Holds the caller's map itself, so later changes to it show through getParams.
        mParameters = parameters;
    }

    public HashMap getParams(){
        return mParameters;
    }
}
