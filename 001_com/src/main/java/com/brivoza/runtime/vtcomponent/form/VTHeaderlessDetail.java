package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.engine.form.HeaderlessDetailEngine;
import com.brivoza.runtime.interfac.IFormGrid;
import com.brivoza.runtime.model.form.HeaderlessDetailModel;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * Runtime form for Headerless Detail forms. Header Less is just like a HeaderDetail,
 * but we are missing the header.
 */
public class VTHeaderlessDetail extends VTForm implements Serializable
{
 
    /**
     * Set only through setFormGrid. hasUpdateGrid reports whether it is non-null.
     */
    private IFormGrid mGrid;

    public VTHeaderlessDetail()
    {
        super();
        mEngine = HeaderlessDetailEngine.getHeaderlessDetailEngine();
    }

    public VTHeaderlessDetail(HeaderlessDetailModel aModel)
    {
        // this() selects the engine before the model is assigned.
        this();
        mModel = aModel;
    }

public void setFormModel(HeaderlessDetailModel aModel)
{ mModel = aModel; }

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
	        // This only ever turns find on entry on. mModel must be set before a grid with bit 1
	        // is attached.
	        mModel.setFindOnEntry(true);
	    }
	}

	/**
	 *  Builds the filter section of the from the 'where' clause.
	 */
	public void buildFormWhereClause()
	{
		((HeaderlessDetailEngine)mEngine).buildFormWhereClause(this, mModel);
		
		// AQ where clause parts are added after the engine builds the form's clause.
		if (isAQEnabledForm()) {
			getAQAppModel(false).buildFormWhereClause(mModel);
		}
	}
	
    /**
     * Does the dataitem have an update grid?
     */
    public boolean hasUpdateGrid()
    {
    	if (mGrid != null)
            return (true);
    	return (false);
    }

    private void readObject(ObjectInputStream ois) 
    throws IOException, ClassNotFoundException
{
    ois.defaultReadObject();
    // The engine is assigned again after deserialization, as in the no-argument constructor.
    mEngine = HeaderlessDetailEngine.getHeaderlessDetailEngine();

}
    public boolean isRecoverable() {
        return true;
    }
    
    
}
