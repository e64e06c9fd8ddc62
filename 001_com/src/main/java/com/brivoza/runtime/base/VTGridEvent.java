package com.brivoza.runtime.base;

import java.util.HashMap;

/**
 * Grid Event object.
 */
public class VTGridEvent  extends VTEvent {

    /**
     * Key name exposed for grid row data.
     */
    public static final String GRID_ROW = "gridRow";
    
    private Object              mIdObject               = null;
    private int                 mOperation              = INVALID_VALUE;
    private String              mTargetName             = null;
    private String              mValue                  = null;
    private int                 mRow                    = INVALID_VALUE;
    private int                 mCol                    = INVALID_VALUE;
    private HashMap             mParams                 = null;
    private Object              mGridEvtParam           = null;
    /**
     * False unless setGridPaste is called after construction. The constructor has no parameter for
     * it.
     */
    private boolean             mIsPaste                = false;

    /**
     * Constructor.
     */
    public VTGridEvent(Object idObject, int operation, String targetName, String value, int row, int col, Object gridEvtParam){
        mIdObject       = idObject;
        mOperation      = operation;
        mTargetName     = targetName;
        mValue          = value;
        mRow            = row;
        mCol            = col;
        mGridEvtParam   = gridEvtParam;
    }
    
    /**
     * Get event id object.
     */
    public Object getIdObject(){
        return mIdObject;
    }


    /**
     * Get event operation type.
     */
    public int getOperation(){
        return mOperation;
    }

    /**
     * Get event target object name.
     */
    public String getTargetName(){
        return mTargetName;
    }

    /**
     * Get event value.
     */
    public String getValue(){
        return mValue;
    }
    
    /**
     * Get event row. 
     */
    public int getRow(){
        return mRow;
    }
    
    /**
     * Get event column.
     */
    public int getCol(){
        return mCol;
    }
    
    /**
     * Get event parameters.
     */
    public HashMap getParams(){
        return mParams;
    }
    
    /**
     * Get gridstates parameters
     */
    public Object getGridParams(){
        return mGridEvtParam;
    }

    /** 
     * Sets whether this event is for "Grid-Paste".
     */
    public void setGridPaste(boolean flag){
        mIsPaste = flag;
    }
    
    /**
     * Returns true if this event is for "Grid-Paste".
     */
    public boolean isGridPaste(){
        return mIsPaste;
    }


}
