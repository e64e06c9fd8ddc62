package com.brivoza.databrowser.engine;

import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.form.VTDataBrowser;

/**
 * Builds Data Browser forms. There is a plain variant and a WSRP variant.
 */
public interface IFormGenEngine {
    /**
     * Returns the VTDataBrowser built for the given path.
     */
    VTDataBrowser generateForm(String path);
    /**
     * WSRP variant of the form generation engine setup.
     * 
     * @param xmlFileName XML file name which holds the form description
     * @param ownerId owner ID of the VTDataBrowser 
     * @param formControlId form control ID of the VTDataBrowser
     * @param forceValidation whether force validation is needed
     * @param launchedWithIO virtual object the form is launched with
     */
    void FormGenEngineWSRP( 
            String xmlFileName,
            String ownerId, 
            String formControlId, 
            boolean forceValidation, 
            OWVirtual launchedWithIO);
}
