/*
 * Search/select variant of the find/browse form. It uses the shared search select engine and
 * reports itself as a search select form.
 */
package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.runtime.engine.form.SearchSelectEngine;
import com.brivoza.runtime.model.form.FormModel;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class VTSearchSelect extends VTFindBrowse implements Serializable {

    /**
     * This constructor sets only the engine; the model is left for later assignment or
     * deserialization.
     */
    public VTSearchSelect() {
        super();
        mEngine = SearchSelectEngine.getSearchSelectEngine();
    }
    
    public VTSearchSelect(FormModel model) {
        super();
        mEngine = SearchSelectEngine.getSearchSelectEngine();
        mModel = model;
    }

    public boolean isSearchSelectForm() {
        return true;
    }

    /**
     * Re-attach the engine after deserialization
     */
    private void readObject(ObjectInputStream in) throws IOException,
    ClassNotFoundException {
        // The engine reference is set again after the default fields are read, because
        // deserialization does not call a constructor.
        in.defaultReadObject();
        mEngine = SearchSelectEngine.getSearchSelectEngine();
    }
}
