package com.brivoza.runtime.generator.engine;

import com.brivoza.runtime.vtcomponent.grid.VTFormGrid;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Per-form (or NER/TER) holder for event rule objects and grid state gathered during generation;
 * the getters return the live tables, so callers change the cache directly.
 */
public class DataCache {

	// value used to instantiate this object
	public static final int NER_DATA_CACHE = 1;
	/**
	 * Used when the no-argument constructor is called.
	 */
	public static final int FORM_DATA_CACHE = 2;	// default
	public static final int TER_DATA_CACHE = 3;

    private Hashtable mFcERObjects = new Hashtable();
    private Hashtable mGcERObjects = new Hashtable();
    private Hashtable mBcERObjects = new Hashtable();
    private Hashtable mDbcERObjects = new Hashtable();
    private Hashtable mGbERObjects = new Hashtable();
    private Hashtable mFiERObjects = new Hashtable();
    private Hashtable mVaERObjects = new Hashtable();
    private Hashtable mSvERObjects = new Hashtable();
    private Hashtable mSlERObjects = new Hashtable();
    private Hashtable mPoERObjects = new Hashtable();
    private Hashtable mHcERObjects = new Hashtable();
    private Hashtable mQcERObjects = new Hashtable();
    private Hashtable mGvERObjects = new Hashtable();
    private Hashtable mDsERObjects = new Hashtable();
    private Hashtable mTvERObjects = new Hashtable();
    private Hashtable mTkERObjects = new Hashtable();

    private HashMap mBcTable = new HashMap();
    /**
     * Returned directly by getBVKeys; there is no setter, so callers fill this vector in place.
     */
    private Vector mBcKeys = new Vector();

    // the data type of all the form items
    private Hashtable mEvdts = new Hashtable();

    // The following variables are for storing the form grid
    private VTFormGrid mGrid = null;
    private Object mTreeNodeColumnId = null;


    /**
     * The kind of cache this object is (NER, FORM or TER), so callers can tell
     * which type to expect.
     */
    private int mType = DataCache.FORM_DATA_CACHE;

    // The Node ID column of the tree
    private Object mNodeIdColumn = null;

    /**
     * Null means no override is in effect; clearDataTypeOverride restores that state.
     */
    private JdeEVDT mDataTypeOverride = null;
    private Hashtable mDwMoreFlags = new Hashtable();

    /**************************************************************************
     * Constructor
     */
    public  DataCache( ) {
    }

    /**************************************************************************
     * Constructor
     */
    public  DataCache( int cacheType ) {

    	this.mType = cacheType;
    }

    /**
     * Returns the type of cache this object is
     *
     * @return int The value of a static const value NER, FORM or TER (see above)
     */
    public int getType() {
    	return mType;
    }

	public Hashtable	getFCList()		{ return mFcERObjects; }
	public Hashtable	getGCList()		{ return mGcERObjects; }
	public Hashtable	getBCList()		{ return mBcERObjects; }
	public Hashtable 	getDBCList()	{ return mDbcERObjects; }
	public Hashtable	getGBList()		{ return mGbERObjects; }
	public Hashtable	getFIList()		{ return mFiERObjects; }
	public Hashtable	getVAList()		{ return mVaERObjects; }
	public Hashtable 	getSVList() 	{ return mSvERObjects; }
	public Hashtable 	getSLList() 	{ return mSlERObjects; }
	public Hashtable 	getPOList() 	{ return mPoERObjects; }
	public Hashtable 	getHCList() 	{ return mHcERObjects; }
	public Hashtable 	getQCList() 	{ return mQcERObjects; }
	public Hashtable 	getGVList() 	{ return mGvERObjects; }
	public Hashtable 	getDSList() 	{ return mDsERObjects; }
	public Hashtable 	getTVList() 	{ return mTvERObjects; }
	public Hashtable 	getTKList() 	{ return mTkERObjects; }

    public HashMap getBVTables() { return mBcTable; }
    public void setBVTables( HashMap bcTable ) {
        // Replaces the map outright, so callers holding the old map keep a detached copy; null is
        // accepted.
        if( null != mBcTable )
            mBcTable = null;
        mBcTable = bcTable;
    }

    public Vector getBVKeys() { return mBcKeys; }

    public Hashtable getEVDTs() { return mEvdts; }

    public VTFormGrid getFormGrid() {
        return mGrid;
    }
    public void setFormGrid( VTFormGrid grid ) {
        if( null != mGrid )
            mGrid = null;
        mGrid = grid;
    }


	/**
	 * Gets the treeNodeColumnID
	 * @return Returns a Object
	 */
	public Object getTreeNodeColumnID() {
		return mTreeNodeColumnId;
	}

	/**
	 * Sets the treeNodeColumnID
	 * @param treeNodeColumnID The treeNodeColumnID to set
	 */
	public void setTreeNodeColumnID(Object treeNodeColumnID) {
	    if( null != mTreeNodeColumnId )
	        mTreeNodeColumnId = null;
		mTreeNodeColumnId = treeNodeColumnID;
	}

	public Object getNodeIDColumn() {
		return mNodeIdColumn;
	}
	public void setNodeIDColumn(Object id) {
	    if( null != mNodeIdColumn )
	        mNodeIdColumn = null;
	    mNodeIdColumn = id;
	}

	public JdeEVDT getDataTypeOverride() {
		return mDataTypeOverride;
	}

	public void setDataTypeOverride(JdeEVDT override) {
	    if( null != mDataTypeOverride )
	        mDataTypeOverride = null;
		mDataTypeOverride = override;
	}

	public void clearDataTypeOverride() {
		mDataTypeOverride = null;
	}

    public Hashtable getMoreFlags() {
        return mDwMoreFlags;
    }

}
