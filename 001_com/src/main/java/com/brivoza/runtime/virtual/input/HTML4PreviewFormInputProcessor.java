/*
 * Turns a request against a preview form into queued events. At interactivity level 0 only a
 * non-blank cmd parameter leads to the parent's click-event handling; at other levels the parent's
 * medium/high interactivity path does the work.
 */
package com.brivoza.runtime.virtual.input;

import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OWVirtualGroup;
import com.brivoza.runtime.vtcomponent.form.VTPreviewForm;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

/**
 * Processes input from preview forms.
 */
public class HTML4PreviewFormInputProcessor extends HTML4FormInputProcessor {

    public HTML4PreviewFormInputProcessor() {
        super();
        
    }

    /**
     * @see com.brivoza.runtime.virtual.InputProcessor#processInput(com.drarirex.e1.container.MafletRequest, com.brivoza.services.login.LoginEnvironment)
     */
    public int processInput(MafletRequest req, LoginEnvironment env) {
        int inputHandled = 0;

        OWVirtual virtual = OWVirtualGroup.getOWVirtual(env, req);
        // The cast assumes the top of the virtual stack is a preview form; any other top object
        // throws ClassCastException.
        VTPreviewForm vtForm = (VTPreviewForm) virtual.getTopObject();

        // Interactivity level 0: only explicit commands are processed.
        if (vtForm.getInteractivityLevel() == 0) {
            String command = req.getParameter("cmd");

            // A missing or all-space cmd returns 0 at once, so no click events are built.
            if (command == null || command.trim().length() == 0) {
                return 0;
            }

            inputHandled += super.createAndAddClickEvents(req, virtual, null);
        } else {
            inputHandled = super.processInputMediumHighInteractivity(req, env, virtual, vtForm);
        }

        return inputHandled;

    }

}
