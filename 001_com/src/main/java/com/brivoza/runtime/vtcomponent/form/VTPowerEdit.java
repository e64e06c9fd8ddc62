/*
 * Binds a PowerEditModel to the shared power edit engine and sends where-clause building to that
 * engine. It reports an update grid only once a form grid has been stored.
 */
package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.runtime.engine.form.PowerEditEngine;
import com.brivoza.runtime.model.form.PowerEditModel;

import java.io.IOException;
import java.io.ObjectInputStream;

public class VTPowerEdit extends VTPowerForm {
    
    public VTPowerEdit(PowerEditModel model) {
    	
        super();
        mEngine = PowerEditEngine.getPowerEditEngine();
        mModel = model;
        setUp();
    }
    
    /**
     * Build the form where clause through the power edit engine.
     */
    public void buildFormWhereClause() {
        ((PowerEditEngine)mEngine).buildFormWhereClause(this, mModel);
    }
    
    /**
     * Overwrite super method
     */
    public boolean hasUpdateGrid() {
        // True only after setFormGrid has stored a non-null grid; a null grid makes this false
        // again.
        return mGrid!=null;
    }    

    
    /**
     * Re-attach the engine after deserialization
     */
    private void readObject(ObjectInputStream in) throws IOException, 
                                                       ClassNotFoundException {
      // readObject runs in place of the constructor, so the engine the constructor sets is
      // assigned again after the default fields are read.
      in.defaultReadObject();
      mEngine = PowerEditEngine.getPowerEditEngine();
    }
}
