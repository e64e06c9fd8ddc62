/*
 * Carries a fetch update as a value and a target name, and redefines equality to compare both of
 * these instead of target name and operation.
 */
package com.brivoza.runtime.base;

/**
 * Fetch update event object.
 */
public class VTFetchUpdateEvent extends VTEvent {
    
    private String mValue         = null;
    private String mTargetName    = null;
    
    public VTFetchUpdateEvent(String value, String targetName){
        mValue          = value;
        mTargetName     = targetName;
    }
    
    public String getValue(){
        return mValue;
    }
    
    public String getTargetName(){
        return mTargetName;
    }
    
    public boolean equals(Object obj){
    	
    	if ( obj == null)
    		return false;

    	// Need to be same class type.
    	if ( !(obj instanceof VTFetchUpdateEvent) )
    		return false;
    	
    	VTFetchUpdateEvent evt = (VTFetchUpdateEvent)obj;
    	// Target names match when both are null or when they are equal. The value must also be
    	// non-null and equal, so an event with a null value matches no event, not even itself.
    	if ( (getTargetName() == null ? evt.getTargetName() == null : getTargetName().equals(evt.getTargetName()))
    			&& getValue() != null && 
    			getValue().equals(evt.getValue()) ){
    			return true;
    	}
    	
    	return false;
    }
    
    public int hashCode(){
    	
    	int hash = 17;
    	
    	if ( getTargetName() != null ){
    		hash = hash * 37 + getTargetName().hashCode();
    	}

    	if ( getValue() != null ){
    		hash = hash * 37 + getValue().hashCode();
    	}

		return hash;
    }
}
