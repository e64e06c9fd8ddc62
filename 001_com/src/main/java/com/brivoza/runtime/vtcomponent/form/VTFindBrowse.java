package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.base.AppObjKey;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.engine.form.FindBrowseEngine;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IFormGrid;
import com.brivoza.runtime.model.form.FindBrowseModel;
import com.brivoza.runtime.model.form.ModelessInterconnect;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base class for FB and DB forms.
 */
public class VTFindBrowse extends VTForm implements Serializable
{
    /** A FormGrid */
    protected IFormGrid mGrid;

    /** 
     * Constructor
     */
	public VTFindBrowse()
	{
		super();
		// readObject assigns the same engine after deserialization, so keep the two in step.
		mEngine = FindBrowseEngine.getFindBrowseEngine();
	}
	
	
    /**
     * Creates and returns a new find/browse object with the given model
     * @param aModel the find/browse model to use.
     */
	public VTFindBrowse(FindBrowseModel aModel)
	{
		super();
		mEngine = FindBrowseEngine.getFindBrowseEngine();
		// The model is assigned after super(), so the VTForm constructor runs without it.
		mModel = aModel;
	}


	/* (non-Javadoc)
	 * @see com.brivoza.runtime.vtcomponent.form.VTForm#getFormGrid()
	 */
	public IFormGrid getFormGrid(){ return mGrid; }
	
	public void setFormGrid(IFormGrid aGrid) 
	{	
	    this.mGrid = aGrid;
	    // bit 1 of the grid's control options turns on find on entry
	    if (aGrid != null && Util.BitTest(aGrid.getControlOption(), 1))
	    {
	        // This only ever turns find on entry on; a grid without bit 1 leaves the model's
	        // setting as it was. mModel must be set before a grid with bit 1 is attached.
	        mModel.setFindOnEntry(true);
	    }
	}
	
	/**
	 *  Builds the filter section of the from the 'where' clause.
	 */
	public void buildFormWhereClause()
	{
		// Filter fields are added to the where clause before the grid builds its query from the
		// business view. mGrid must already be set.
		mEngine.addFilterFieldsToWhereClause(this, mModel);
		mGrid.createQuery(mModel.getBusinessView());
		
		// Where clause parts from the AQ model are added after the base clause and grid query.
		if (isAQEnabledForm())
		{
			getAQAppModel(false).buildFormWhereClause(mModel);
		}
	}

	public boolean isBrowseForm(){
		return true;
	}
	
	/**
	 * Do the actions necessary to navigate to the next child.
	 */
	public void processNext()
    {
		((FindBrowseEngine)mEngine).processChildNext(this, mModel);
    }

	/**
	 * Do the actions necessary to navigate to the previous child.
	 */
    public void processPrevious()
    {
		((FindBrowseEngine)mEngine).processChildPrevious(this, mModel);	
    }
    
    /**  Called by our parent, so we need to just ask our model for the relatives data.
     *  for modeless forms, we need to pass modeless form's parent relatives array list 
     * @return  List of modeless children for this Find.Browse form
     */
    public ArrayList getRelatives()
    {
    	ArrayList list 		= null;
    	
    	// A modeless form returns its parent's relatives list, so the parent and its modeless
    	// children share one list.
    	if (mModel.isModeless())
    	{	// we are the modeless form
    		list 	= mModel.getParentForm().getRelatives();
    	}
    	else
    	{	// a parent form uses its own related forms
    		list 	= (((FindBrowseModel)mModel).getRelatives());
    	}
    	
        return list;
    }
    
	  /** adds this aForm to the list of modeless forms of the parent
	     * @param aForm - IForm
	     */
	    public void addRelative(IForm aForm)
	    {
	    	((FindBrowseModel)mModel).addRelative(aForm, this);
	    }
	    
	    /** removes this aForm from the list of modeless forms of the parent
	     * @param aForm - IForm
	     */
	    public void removeRelative(IForm aForm)
	    {
	    	((FindBrowseModel)mModel).removeRelative(aForm);
	       }
	
	/** Does nothing for find/browse forms.
	 */   
	public void addModelessButtons()
	{
	}
    
	/* (non-Javadoc)
	 * @see com.brivoza.runtime.base.IForm#setParentConnection(boolean)
	 */
	public void setParentConnection(boolean aSubscribe)
	{
		mModel.setParentConnection(aSubscribe);
	}
	
    /**
     * Called when a modeless child form opens; registers it with the model.
     * 
     * @param aCon - the interconnect of the modeless child
     */
	public void childOpening(ModelessInterconnect aCon)
	{
		((FindBrowseModel)mModel).addModelessChild(aCon, this);
	}

	/**
	 * 	Got notified that the modeless child is closing.
	 * @param aChild
	 */
	public void childClosing(IForm aChild)
	{

		((FindBrowseEngine)mEngine).childClosing(aChild, mModel);
	}		
   
	/**
	 * Updates the data of the modeless child for the given row.
	 * 
	 * @param aRow
	 */
	public void updateChildData(int aRow)
	{
		((FindBrowseEngine)mEngine).updateChildData(this, mModel, aRow );
	}
	
	/**
	 * Updates the modeless interconnect for a child form.
	 * @param aKey 					- the application key
	 * @param aChildFormMap 		- HashMap of modeless forms
	 * @param aRowHashMap 			- HashMap of row data
	 * @param aRow 					- the row index
	 */
	public IForm updateModelessInterconnect(AppObjKey aKey,	
			HashMap 	aChildFormMap,
			HashMap 	aRowHashMap,
			int 		aRow)	
	{	
		// Returns whatever form the engine's updateModelessInterconnect returns.
		IForm rc = null;
		rc = ((FindBrowseEngine) mEngine).updateModelessInterconnect(
				this, mModel, aKey, aChildFormMap,
				aRowHashMap, aRow);
		return rc;
	}
	
	/**
	 * Find and clear any data for the modeless forms.
	 */
	public void resetModelessForm()
	{
		((FindBrowseEngine)mEngine).resetModelessForm(mModel);
	}
		
	/*
	 * Disk caching is enabled when the grid can cache its sections.
	 * (non-Javadoc)
	 * @see com.brivoza.runtime.vtcomponent.form.VTForm#diskCacheEnabled()
	 */
	public boolean diskCacheEnabled()
	{
		// mGrid must be set before this is called.
		return mGrid.getGrid().canCacheSections();
	}
	
    /** Called when this object is de-serialized.  Restores the engine.
     * @param aIS
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private void readObject(ObjectInputStream aIS) 
    	throws IOException, ClassNotFoundException
	{
        // Fields are restored first; the engine is then assigned again, as in the constructors.
        aIS.defaultReadObject();

        mEngine 	= FindBrowseEngine.getFindBrowseEngine();
        
    }

}
