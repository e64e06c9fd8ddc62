package com.brivoza.system.kernel;

import java.util.List;

/**
 * Container for an action with its type, ID and parameters.
 */
public class Action {
    private int mActionType;
    private Long mId;
    private List mParameters;

    /**
     * Creates a new instance of Action.
     * 
     * @param eCode   The action type
     * @param idItem  The ID
     * @param parmID  The parameters
     */
    public Action(int eCode, Long idItem, List parmID) {
        // Values are stored exactly as passed; none is checked for null.
        mActionType = eCode;
        mId = idItem;
        // The list is kept by reference, not copied. Changes made by the caller, or through
        // getParameters, show up in both places.
        mParameters = parmID;
    }
    
    /**
     * Get the enumerated value of this action
     * @return int
     */
    public int getActionType() {
        return mActionType;
    }
    
    /**
     * Get the ID of this action
     * @return Long
     */
    public Long getId() {
        return mId;
    }
    
    /**
     * Parameters of this action.
     * @return a List
     */
    public List getParameters() {
        return mParameters;
    }
}
