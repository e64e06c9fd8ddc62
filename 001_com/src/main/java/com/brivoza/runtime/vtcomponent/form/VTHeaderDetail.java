package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.base.owsecurity.OWWebSecurity;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.util.ObjectID;
import com.brivoza.runtime.base.BCItem;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.engine.form.HeaderDetailEngine;
import com.brivoza.runtime.interfac.IBusinessView;
import com.brivoza.runtime.interfac.IFormGrid;
import com.brivoza.runtime.model.BusinessView;
import com.brivoza.runtime.model.form.HeaderDetailModel;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Vector;

/**
 * Header/detail form. mModel is expected to be a HeaderDetailModel, because several methods cast
 * it.
 */
public class VTHeaderDetail extends VTForm implements Serializable {
    
    private IFormGrid mGrid;
    

    
    public VTHeaderDetail()
    {
        super();
        mEngine = HeaderDetailEngine.getHeaderDetailEngine();
    }
    
    public VTHeaderDetail(HeaderDetailModel aModel)
    {
        this();
        mModel = aModel;
    }
    
	public void setFormModel(HeaderDetailModel aModel)
	{ mModel = aModel; }
	
	/* 
	 * Returns the detail business view.
	 * (non-Javadoc)
	 * @see com.brivoza.runtime.vtcomponent.form.VTForm#getBusinessView()
	 */
	public IBusinessView getBusinessView()
	{
        // This returns the detail view, not the header view; the header view is still reached
        // through mModel.getBusinessView().
        return (getDetailBusinessView());
	}
	
	/**
	 * Returns the detail business view of the model.
	 * @return the dataitems business view to use for detail stuff
	 */
	
	public BusinessView getDetailBusinessView()
	{
			return ((HeaderDetailModel)mModel).getDetailBusinessView();
	}
	/**
	 * Sets suppressRecAdd on the header and detail.
	 * @param aSuppress boolean
	 */
	public void setSuppressRecAdd(boolean aSuppress){
			
		// The header and detail views always get the same flag.
		mModel.getBusinessView().setSuppressRecAdd(aSuppress);
		((HeaderDetailModel)mModel).getDetailBusinessView().setSuppressRecAdd(aSuppress);

	}

	public void setSuppressRecUpdate(boolean aSuppress){
			
			
		mModel.getBusinessView().setSuppressRecUpdate(aSuppress);
		((HeaderDetailModel)mModel).getDetailBusinessView().setSuppressRecUpdate(aSuppress);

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
        	// This only ever turns find on entry on. mModel must be set before a grid with bit 1
        	// is attached.
        	mModel.setFindOnEntry(true);
        }
    }
     
    /**
     * Returns the value stored for the key.
     * @param aKey
     * @return the value of this
     */
    public Object getDBCValue(Object aKey)
    {
        
        return (((HeaderDetailModel)mModel).getDBCValue(aKey));
    }
    
    /**
     * Sets a value for this key
     * @param aKey
     * @param aValue
     */
    public void setDBCValue(Object aKey, Object aValue)
    {
        ((HeaderDetailModel)mModel).setDBCValue(aKey,aValue);
    }
    public DDInfo getDBCItemDDInfo(Object aKey)
    {
        DDInfo rc;
        BCItem bci;
        String dictItm;
        bci = ((HeaderDetailModel)mModel).getDBCItem(aKey);
        // DDInfo is cached on the BCItem. The first call looks it up by dictionary name and stores
        // it, and later calls reuse it.
        rc = bci.getDDInfo();
        if (rc == null){
            dictItm = bci.getDictName();
            rc = getDDInfo(dictItm);
            bci.setDDInfo(rc);
        }
        return rc;
    }

	/**
	 *  Builds the filter section of the from the 'where' clause.
	 */
	public void buildFormWhereClause()
	{
		((HeaderDetailEngine)mEngine).buildFormWhereClause(this, mModel);
		// AQ where clause parts are added after the engine builds the form's clause.
		if (isAQEnabledForm()) {
			getAQAppModel(false).buildFormWhereClause(mModel);
		}
	}

    /**
     * Returns true if the dataitem has an updategrid for
     * the update rules
     */
    public boolean hasUpdateGrid()
    {
        // True only after setFormGrid has attached a non-null grid.
        if (mGrid != null)
            return (true);
        	
        return (false);
    }
    
    
    private void readObject(ObjectInputStream ois) 
    throws IOException, ClassNotFoundException
{
    ois.defaultReadObject();
    // The engine is assigned again after deserialization, as in the no-argument constructor.
    mEngine = HeaderDetailEngine.getHeaderDetailEngine();
}
    /**
     * Uses this form's business views to retrieve user security.
     */
    public OWWebSecurity getUserSecurity(ObjectID oid)
    {
        String header = mModel.getBusinessView().getName();
        String detail = getDetailBusinessView().getName();
        Vector tables = new Vector();
        // Null or blank view names are skipped. If both are blank, an empty vector is passed on.
        if( header != null && header.trim().length() > 0 )
            tables.add( header );
        if( detail != null && detail.trim().length() > 0 )
            tables.add( detail );

        return fetchOWSecurity( oid, tables );
    }    
    
    public boolean isRecoverable() {
        return true;
    }
}
