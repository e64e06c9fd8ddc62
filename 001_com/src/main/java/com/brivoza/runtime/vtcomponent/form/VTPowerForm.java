/*
 * Base for the power form types that own child subforms. Each subform request (notify, show, hide,
 * enable, disable, expand, collapse, counts, wizard page status, functional interface) goes to the
 * static ParentSubFormEngine, together with this form and its mModel. The form also holds the
 * optional form grid, whose option bit can turn on find-on-entry in the model. It collects the
 * form's business view names for the security lookup and builds its error summary through
 * PowerFormEngine.
 */
package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.base.owsecurity.OWWebSecurity;
import com.brivoza.base.util.ObjectID;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.engine.form.ParentSubFormEngine;
import com.brivoza.runtime.engine.form.PowerFormEngine;
import com.brivoza.runtime.interfac.IFormGrid;
import com.brivoza.runtime.interfac.IParentSubForm;
import com.brivoza.runtime.model.ErrorSummary;
import com.brivoza.runtime.vtcomponent.VTPowerFormFocusManager;

import java.util.Vector;

/**
 * ParentForm implementation
 */
public class VTPowerForm extends VTForm implements IParentSubForm {

    /**
     * Null until setFormGrid stores a grid; subclasses test it for null (hasUpdateGrid) or use it
     * to create the grid query.
     */
    protected IFormGrid mGrid;
  
  /* (non-Javadoc)
     * @see com.brivoza.runtime.interfac.IParentSubForm#sysNotifyChild(java.lang.Long, int)
     */
    public boolean sysNotifyChild(Long childSubFormId, int notification) {
        // The child id, this form and the model go to the engine together, so the engine can find
        // the child inside this form's model.
        return ParentSubFormEngine.sysNotifyChild(childSubFormId, this,
                mModel, notification);
    }
  
  /* (non-Javadoc)
     * @see com.brivoza.runtime.vtcomponent.VTForm#createFocusManager()
     */
    public void createFocusManager() {
        // Power forms replace the base focus manager with the power form variant.
        mFocusManager = new VTPowerFormFocusManager();
    } 


    public void setFormGrid(IFormGrid grid) {
        mGrid = grid;
        
        // option bit 1 of the grid turns on find on entry
        if (grid != null) {
			// Find-on-entry is only ever switched on here, never off: a grid without the bit, or a
			// null grid, leaves the model's earlier setting unchanged.
			if (Util.BitTest(grid.getControlOption(), 1)) {
				mModel.setFindOnEntry(true);
			}
        }
    }
    
    /**
     * @return IFormGrid
     */
    public IFormGrid getFormGrid() {
      return mGrid;
    }     
    

    public OWWebSecurity getUserSecurity(ObjectID owId) {
        // Security is looked up against every business view the form uses, not only its main one.
        Vector bsvws = getBSVWs();
        return fetchOWSecurity(owId, bsvws);
    }
    
    /**
     * Get all business view in that form
     * 
     * @return Vector 
     */
    private Vector getBSVWs() {
        // The form's own business view is added first, and only when its name has non-blank text;
        // a name of only spaces is skipped.
        Vector bsvws = new Vector();
        String bsvw = mModel.getBusinessView().getName();
        if (bsvw != null && bsvw.trim().length() > 0) {
            bsvws.add(bsvw);
        }
        // The engine adds the business views found by walking the model's controls to the same
        // vector.
        PowerFormEngine.getPowerFormBSVWs(mModel.getControls().iterator(), bsvws);
        return bsvws;
    }
    

    public ErrorSummary getErrorSummary() {
      // The summary is built from this form's error queue together with every event listener
      // registered in the model.
      return PowerFormEngine.getErrorSummary(getErrorQueue(), mModel.getVTEventListeners().values());
    }
    
    

    /**
     * Power forms add no modeless buttons.
     * @see com.brivoza.runtime.vtcomponent.VTForm#addModelessButtons()
     */
    public void addModelessButtons() {
    }
    

    public boolean sysTriggerDefaultChildAction(Long childSubFormId, int action, int typeOfPopup) {
      return ParentSubFormEngine.sysTriggerDefaultChildAction(childSubFormId, action, typeOfPopup, this, mModel);
    }

    public boolean sysHideSubform(Long subformId) {
      return ParentSubFormEngine.sysHideSubform(subformId, this, mModel);
    }

    public boolean sysShowSubform(Long subformId) {
      return ParentSubFormEngine.sysShowSubform(subformId, this, mModel);
    }

    public boolean sysEnableSubform(Long subformId) {
      return ParentSubFormEngine.sysEnableSubform(subformId, this, mModel);
    }

    public boolean sysDisableSubform(Long subformId) {
      return ParentSubFormEngine.sysDisableSubform(subformId, this, mModel);
    }

    public boolean sysExpandSubform(Long subformId) {
      return ParentSubFormEngine.sysExpandSubform(subformId, this, mModel);
    }

    public boolean sysCollapseSubform(Long subformId) {
      return ParentSubFormEngine.sysCollapseSubform(subformId, this, mModel);
    }

    /**
     * The array argument goes to the engine as given; this method returns only the engine's
     * boolean.
     */
    public boolean sysGetSubformWarningCount(Long subformId, int[] warningCountWrapper) {
      return ParentSubFormEngine.sysGetSubformWarningCount(subformId, warningCountWrapper, this, mModel);
    }

    public boolean sysGetSubformErrorCount(Long subformId, int[] errorCountWrapper) {
      return ParentSubFormEngine.sysGetSubformErrorCount(subformId, errorCountWrapper, this, mModel);
    }
	
    /**
     * Power forms always report themselves as recoverable.
     */
    public boolean isRecoverable() {
        return true;
    }
    
    public boolean sysSetWizardPageStatus(Long subformId, int ebWizardPageStatus) {
      return  ParentSubFormEngine.sysSetWizardPageStatus(subformId, ebWizardPageStatus, this, mModel);
    }
    
    public boolean sysSuppressWizardProcessing(Long subformId, boolean suppress) {
      return  ParentSubFormEngine.sysSuppressWizardProcessing(subformId, suppress, this, mModel);
    }
    
    public boolean sysCallFunctionalInterface(Long childSubFormId, Object args) {
      return ParentSubFormEngine.sysCallFunctionalInterface(childSubFormId, args, this, mModel);
    }    
      
    protected int getAdditionalAttributes() {
        return 2;
    }
}
