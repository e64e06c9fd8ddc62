package com.brivoza.runtime.base;

import java.util.HashMap;

/**
 * Abstract event class. All form/control events have a single object
 * that holds all the data related to the event. This class should be
 * extended for each type of event we create or send.
 */
public abstract class VTEvent {

    /**
     * Sentinel returned by the default getters when a subclass does not supply a value.
     */
    public static final int INVALID_VALUE = -1;

    /**
     * Default get id object method
     * @return null
     */
    public Object	getIdObject(){
        return null;
    }

    /**
     * Default get operation method
     * @return -1 = invalid
     */
    public int		getOperation(){
        return INVALID_VALUE;
    }


    /**
     * Default get target name method
     * @return null
     */
    public String    getTargetName(){
        return null;
    }

    /**
     * Defaulte get value method
     * @return null
     */
    public String    getValue(){
        return null;
    }
    
    /**
     * Default getRow method
     * @return -1 = invalid
     */
    public int			getRow(){
        return INVALID_VALUE;
    }

    /**
     * Default getCol method
     * @return -1 = invalid
     */
    public int			getCol(){
        return INVALID_VALUE;
    }

    /**
     * Default getParams method
     * @return null
     */
    public HashMap		getParams(){
        return null;
    }
    
    /**
     * Any two VTEvent subclasses are equal when their target names match, with two nulls counting
     * as a match, and their operations match. Values, rows and params are ignored.
     */
    public boolean equals(Object obj){
    	
    	if ( obj == null)
    		return false;

    	// Need to be an event.
    	if ( !(obj instanceof VTEvent) )
    		return false;
    	
    	VTEvent evt = (VTEvent)obj;
    	if ( getTargetName() == null ? evt.getTargetName() == null : getTargetName().equals(evt.getTargetName()) ){
    		if ( getOperation() == evt.getOperation() )
    			return true;
    	}
    	
    	return false;
    }
    
    /**
     * Same fields as equals. For example, a null name with operation 5 hashes to 17 * 37 + 5 =
     * 634.
     */
    public int hashCode(){
    	
    	int hash = 17;
    	
    	if ( getTargetName() != null ){
    		hash = hash * 37 + getTargetName().hashCode();
    	}
    	
		return hash * 37 + getOperation();
    }

}
