/*
 * Binds a PowerFixInspectModel to the shared fix/inspect engine. It can write the header query of
 * the model's business view into a caller's template. It reports an update grid only when a form
 * grid has been stored.
 */
package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.engine.form.PowerFixInspectEngine;
import com.brivoza.runtime.model.form.PowerFixInspectModel;

import java.io.IOException;
import java.io.ObjectInputStream;

public class VTPowerFixInspect extends VTPowerForm {
    
    public VTPowerFixInspect(PowerFixInspectModel model) {
        super();
        mEngine = PowerFixInspectEngine.getPowerFixInspectEngine();
        mModel = model;
        setUp();
    }
    
    /**
     * Get header query
     * 
     * @param template
     */
    public void getHeaderQuery(STemplate template) {
        // The select part goes into the template first and the where part after it, both built
        // from the same business view.
        mModel.getBusinessView().buildBCSelect(template);
        mModel.getBusinessView().buildBCWhere(template, true, false);
    }    
    
    
    /**
     * Overwrite super method
     */
    public boolean hasUpdateGrid() {
        // True only once setFormGrid has stored a non-null grid.
        return mGrid!=null;
    }    
    
    /**
     * Re-attach the engine after deserialization
     */
    private void readObject(ObjectInputStream in) throws IOException, 
                                                       ClassNotFoundException {
      // Deserialization skips the constructor, so the engine reference is set again here after the
      // default fields are read.
      in.defaultReadObject();
      mEngine = PowerFixInspectEngine.getPowerFixInspectEngine();
    }       
    
}
