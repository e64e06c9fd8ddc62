/*
 * Carries a portlet preferences event as a type code, an item id, a target name and a value, all
 * final, with type codes 1 to 5 defined as constants.
 */
package com.brivoza.runtime.base;

public class VTPortletPreferencesEvent extends VTEvent {

    public static final int EV_CLOSE_AND_SAVE = 1;
	public static final int EV_VA = 3;
    public static final int EV_OK     = 4;
    public static final int EV_CHANGE = 5;
    public static final int EV_CANCEL = 2;
    
    private final int mEventType;
    private final Long mIdItem;
    private final String mTargetName;
    private final String mValue;
    
    public VTPortletPreferencesEvent(int eventType, String name,Long idItem, String value) {
        mEventType = eventType;
        mIdItem = idItem;
        mValue = value;
        mTargetName = name;
    }
    
    /**
     * Get event type.
     * 
     * @return Event type.
     */
    public int getType() {
        // The type is returned here, not by getOperation, which stays -1. Inherited equality
        // therefore compares only target names.
        return mEventType;
    }

    public Object getIdObject() {
    	return mIdItem;
    }
    
    public String getTargetName() {
    	return mTargetName;
    }
    
    public String getValue() {
    	return mValue;
    }

}
