package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.runtime.engine.form.WizardFormEngine;
import com.brivoza.runtime.interfac.IFormGrid;
import com.brivoza.runtime.interfac.IWizardControl;
import com.brivoza.runtime.model.form.WizardFormModel;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class VTWizardForm extends VTPowerForm implements Serializable {

    /**
     * Leaves the model unset. Methods that cast mModel to WizardFormModel need it assigned first.
     */
    public VTWizardForm() {
        super();
        mEngine = WizardFormEngine.getWizardFormEngine();
    }
    
    public VTWizardForm(WizardFormModel model) {
        super();
        mEngine = WizardFormEngine.getWizardFormEngine();
        mModel = model;
    }    
    
    /**
     * A wizard form keeps no form grid: the given grid is ignored and
     * mGrid is set to null.
     */
    public void setFormGrid(IFormGrid grid) {
        // Not calling super also skips the find-on-entry check on the grid's option bit.
        mGrid = null;
    }
    
    public IWizardControl getWizardControl() {
        return ((WizardFormModel)mModel).getWizardControl();
    }
    

    public void setFormMode(int mode) {
        // The form's mode is updated first, then copied to the wizard control so both hold the
        // same value.
        super.setFormMode(mode);
        // To syn mode value to wizard control
        ((WizardFormModel)mModel).getWizardControl().setFormMode(mode);
    }
    
    public boolean isBrowseForm() {
        return false;
    }
    
    /**
     * Overrides cancelWindow
     */
    public void cancelWindow() {
        // load the form data structure from the form before closing
        if (mModel.getFormDataStructure()!=null)
            mModel.getFormDataStructure().loadDSFromForm(mFormOwner.getFormOwner(), mModel);
        // When the model has a form data structure, it is loaded from the form's owner before the
        // window closes. mFormOwner must then be set.
        closeWindow();
    }    
    
    /**
     * Re-attach the engine after deserialization
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Reattaches the shared wizard engine after the default fields are read.
        mEngine = WizardFormEngine.getWizardFormEngine();
    }
}
