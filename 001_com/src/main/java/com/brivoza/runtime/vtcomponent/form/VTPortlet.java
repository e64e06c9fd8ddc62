package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.engine.form.PortletEngine;
import com.brivoza.runtime.interfac.ISubForm;
import com.brivoza.runtime.model.PortletPreferencesModel;
import com.brivoza.runtime.model.form.FormModel;
import com.brivoza.runtime.model.form.PortletModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.VTPortletPreferences;
import com.drarirex.e1.container.MafletRequest;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintWriter;

/**
 * Virtual portlet form. Title and browse behaviour come from the
 * portlet's root subform.
 */

public class VTPortlet extends VTPowerForm {

    /** Generated Serial Version UID */
    static final long serialVersionUID = -3102032525254491225L;

    /**
     * Only the engine and the model are assigned here. Unlike the other power forms in this
     * package, setUp() is not called.
     */
    public VTPortlet(FormModel model) {
        super();
        mEngine = PortletEngine.getPortletEngine();
        mModel = model;
    }
    
    /**
     * Delegates entirely to the root subform, so a root subform must be resolvable through
     * getRootSubForm() whenever this is asked.
     */
    public boolean isBrowseForm() {
        return getRootSubForm().isBrowseForm();
    }
    
    /**
     * Generate HTML for this object
     */
    public void renderHTML4(MafletRequest request, PrintWriter pw) {
        		
        // The renderer is created on the first render and reused on every later one.
        if (mRenderer == null) {
            // construct renderAdaptee to do actually rendering work
            mRenderer = new VTFormRenderAdaptee();
        }
        
        // The import flag is cleared once it is seen, so recording is re-enabled only on the first
        // render after an import.
        if (getIsImport()) {
        	suppressRecording(false);
        	setIsImport(false);
        }
        // execution mode 0 shows the close button
        if (((OWVirtual)getOwClient()).getExecutionMode() == 0) {
        	mModel.getControl(PortletModel.PORTLET_CLOSE_FQID).setVisible(true);
        }
        mRenderer.renderFormHTML4(pw, request, this);
    }
    
    /**
     * Clears the changed flag before the dialog opens, so isChanged() afterwards reflects only
     * edits made in this dialog.
     */
    public void processJSR168Edit(OWClient owc) {
        PortletPreferencesModel model = ((PortletModel)mModel).getPortletPreferencesModel();
        model.setChanged(false);
        VTPortletPreferences dlg = new VTPortletPreferences(this, model);
        // Edit the preferences in a dialog, then check if the model has
        // changed, and if so, apply the preferences to the portlet.
        owc.showWindow(dlg, true);
        if (model.isChanged()) {
        	((PortletEngine)mEngine).applyPreferences(this, mModel);
        	// Preferences are applied in every execution mode, but personalization is persisted
        	// only when the mode is not 0.
        	if (((OWVirtual)owc).getExecutionMode() != 0) {
        		PortletPreferencesModel.persistPersonalization(this);
        	}
        }
    }
    
    public void namespaceEncode(String namespace, short format) {
        mEngine.namespaceEncode(this, mModel, namespace, format);
    }
    
    /**
     * Re-attach the engine after deserialization
     */
    private void readObject(ObjectInputStream in) throws IOException,
    ClassNotFoundException {
        // Default fields are read first. The shared engine is then reassigned, whatever state
        // deserialization left in mEngine.
        in.defaultReadObject();
        mEngine = PortletEngine.getPortletEngine();
    }
    
    public String getControlType() {
        return "VTPortlet";
    }
    
    public String getTitle() {
    	// do not use super.getTitle
        return getRootSubForm().getTitle();
    }
    
    public String getEncodedTitle() {
        // HTML-encodes first, then doubles every backslash in the result. For example, an encoded
        // title a\b becomes a\\b.
        return Statics.replace(HTMLEncoder.encode(getTitle()),"\\", "\\\\");    	
    }
    
    public ISubForm getRootSubForm() {
        // With isUnderForm() true, the namespaced id gets a "uf" prefix, so "X" becomes "ufX". A
        // null id is passed on to getSubForm unchanged.
        String s = ((PortletModel)mModel).getNamespaceFQID(PortletModel.PORTLET_SUBFORM_FQID);
        
        if (isUnderForm() && s != null) {
            s = "uf" + s;
        }
        return mModel.getSubForm(s);
    }
}
