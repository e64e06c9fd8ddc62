package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.runtime.engine.form.PowerBrowseEngine;
import com.brivoza.runtime.model.form.PowerBrowseModel;

import java.io.IOException;
import java.io.ObjectInputStream;

public class VTPowerBrowse extends VTPowerForm {

    /**
     * setUp() runs last, after both the engine and the model have been assigned.
     */
    public VTPowerBrowse(PowerBrowseModel model) {
        super();
        mEngine = PowerBrowseEngine.getPowerBrowseEngine();
        mModel = model;
        setUp();
    }

    /**
     * Build where clause of query statement and the grid query.
     * 
     */    
    public void buildFormWhereClause() {
        // Order matters: filter fields go into the where clause before the grid query is built,
        // and the AQ part is added last. mGrid must already be set here.
        mEngine.addFilterFieldsToWhereClause(this, mModel);
        // Build query
        mGrid.createQuery(mModel.getBusinessView());
        // let the AQ model add its part of the where clause
        if (isAQEnabledForm()) {
            getAQAppModel(false).buildFormWhereClause(mModel);
        }
    }   
    
    /**
     * Always a browse form, regardless of model content.
     */
    public boolean isBrowseForm() {
        return true;
    }

    /**
     * Re-attach the engine after deserialization
     */
    private void readObject(ObjectInputStream in) throws IOException, 
                                                       ClassNotFoundException {
      // Re-reads default fields, then reattaches the shared power browse engine.
      in.defaultReadObject();
      mEngine = PowerBrowseEngine.getPowerBrowseEngine();
    }
            
}
