/*
 * Carries an event as an operation code, a target name and a parameter map, with operation 718
 * reserved for the constructor that takes a Long control id. The general constructor logs and
 * throws UnsupportedOperationException for 718, so every event with that code comes from the Long
 * constructor. getIdObject returns that id, and it returns null for events from the general
 * constructor.
 */
package com.brivoza.runtime.base;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.util.HashMap;

public class VTPOEvent extends VTEvent{

    /**
     * One logger is shared by all instances and is used only for the rejected 718 case.
     */
    private static E1Logger sE1Logger = JdeLog.getE1Logger (VTPOEvent.class.getName());
    public static final Integer EV_KEY_SELECTED_TAB = new Integer(1);
    public static final Integer EV_KEY_PREV_TAB     = new Integer(2);
    
    public static final String  EV_KEY_TAB_PREFIX   = "T";
    public static final String  EV_KEY_ID_PREFIX    = "ID";

    private int     mOperation          = INVALID_VALUE;
    private String  mTargetName         = null;
    private HashMap mParams             = null;
    private Long mCtrlID                = null;
    
    public VTPOEvent(int operation, String targetName, HashMap params){
    	 // 718 is the VTE_PO_VA operation
    	 if(operation == 718)
         {
     		// The check runs before the target name and parameters are set, and the throw ends
     		// construction, so the caller gets no event object.
     		sE1Logger.severe(JdeLogComponent.RUNTIME, "VTPOEvent.VTPOEvent() - Cannot create VTE_PO_VA Event.", null, null, null);
             throw new UnsupportedOperationException("VTE_PO_VA event cannot created with this constructor.");
         }
         else
        	 mOperation = operation;
        mTargetName     = targetName;
        mParams         = params;
    }
    
    public VTPOEvent(Long ctrlID, String targetName, HashMap params){
        mCtrlID             = ctrlID;
        mOperation      = 718;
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
    
    public Object getIdObject()
    {
    	return mCtrlID;
    }
}
