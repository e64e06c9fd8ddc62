/*
 * Turns a request against the application recovery form into events queued on the user's virtual
 * session. processInput treats the top object of the session as the form. At interactivity level 0
 * it acts only on a non-blank cmd parameter; at other levels it hands off to the inherited
 * medium/high interactivity path. createAndAddFormClickEvents first lets the parent handle a form
 * click id, then adds the copy-form and copy-grid commands.
 */
package com.brivoza.runtime.virtual.input;

import com.brivoza.runtime.base.VTFormEvent;
import com.brivoza.runtime.base.VTGridEvent;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OWVirtualGroup;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

/**
 * Processess input from the Application Recovery Form.
 */
public class HTML4AppRecoveryInputProcessor extends HTML4FormInputProcessor {
    /** Command id for processing Application recovery form Copy Form click. */
    public static final String VTREQ_FORMCLICK_COPYFORM = "form:copyForm";
    /** Command id for processing Application recovery form Copy Grid click. */
    public static final String VTREQ_FORMCLICK_COPYGRID = "form:copyGrid";

    /**
     * @see com.brivoza.runtime.virtual.InputProcessor#processInput(com.drarirex.e1.container.MafletRequest, com.brivoza.services.login.LoginEnvironment)
     */
    public int processInput(MafletRequest req, LoginEnvironment env) {
        OWVirtual virtual = OWVirtualGroup.getOWVirtual(env, req);
        VTForm form = (VTForm) virtual.getTopObject();

        // Count of events queued and returned to the caller; it stays 0 when level 0 receives no
        // command.
        int inputHandled = 0;

        // Interactivity level 0: only explicit commands are processed.
        if (form.getInteractivityLevel() == 0) {
            String inputDetected = req.getParameter("cmd");

            // A cmd made only of spaces counts as absent, so nothing is queued and 0 is returned.
            if (inputDetected != null && inputDetected.trim().length() != 0) {
                inputHandled = super.createAndAddClickEvents(req, virtual, null);
            }
        } else {
            inputHandled = super.processInputMediumHighInteractivity(req, env, virtual, form);
        }

        return inputHandled;
    }

    /**
     * Create and add form click events.
     * 
     * @see com.brivoza.runtime.virtual.input.HTML4FormInputProcessor#createAndAddFormClickEvents(java.lang.String,
     *      com.brivoza.runtime.virtual.OWVirtual)
     */
    protected int createAndAddFormClickEvents(String formClickID, OWVirtual owVirtual) {
        int inputHandled = super.createAndAddFormClickEvents(formClickID, owVirtual);

        if (formClickID.equals(VTREQ_FORMCLICK_COPYFORM)) {
            VTForm form = (VTForm) owVirtual.getTopObject();
            owVirtual.addHTMLEvent(new VTFormEvent(614, form.getName()));
            inputHandled++;
        } else if (formClickID.startsWith(VTREQ_FORMCLICK_COPYGRID)) {
            VTForm form = (VTForm) owVirtual.getTopObject();
            // The grid id is whatever follows the prefix, e.g. "form:copyGridG5" yields "G5"; the
            // prefix alone matches too and gives an empty grid id.
            String gridID = formClickID.substring(VTREQ_FORMCLICK_COPYGRID.length());
            owVirtual.addHTMLEvent(new VTGridEvent(gridID, 615, form.getName(), null, -1, -1, null));
        }

        return inputHandled;
    }
}
