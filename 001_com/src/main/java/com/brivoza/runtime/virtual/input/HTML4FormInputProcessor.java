package com.brivoza.runtime.virtual.input;

import com.brivoza.base.util.MafletRequestUtils;
import com.brivoza.runtime.base.VTControlEvent;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OWVirtualGroup;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.util.Enumeration;

/**
 * Processes the input of a form in the HTML 4 client. At interactivity level 0 only the posted
 * command counts; at higher levels the request also carries the values of the controls the user
 * changed (parameters named by the control's id), grid and QBE changes (parameters named after
 * their grid), and the command is routed to the tree, parent/child, calendar, form or click
 * handler it belongs to.
 */
public class HTML4FormInputProcessor extends FormInputProcessor {

    /** Prefix of the form-level click commands. */
    public static final String VTREQ_FORM_CLICK = "form:";

    public HTML4FormInputProcessor() {
        super();
    }

    public int processInput(MafletRequest req, LoginEnvironment env) {
        OWVirtual virtual = OWVirtualGroup.getOWVirtual(env, req);
        if (!(virtual.getTopObject() instanceof VTForm)) {
            return 0;
        }
        VTForm form = (VTForm) virtual.getTopObject();
        if (form.getInteractivityLevel() == 0) {
            String command = req.getParameter(VTREQ_COMMAND);
            if (command == null || command.trim().length() == 0) {
                return 0;
            }
            return createAndAddClickEvents(req, virtual, null);
        }
        return processInputMediumHighInteractivity(req, env, virtual, form);
    }

    /**
     * Queues the control, grid and QBE changes of the request, then the event of its command.
     */
    protected int processInputMediumHighInteractivity(MafletRequest req, LoginEnvironment env, OWVirtual virtual, VTForm form) {
        int events = 0;
        if (isSilentPost(req)) {
            events += createAndAddSilentPostSpecialEvent(req, virtual, form);
        }
        for (Enumeration names = req.getParameterNames(); names.hasMoreElements();) {
            String name = (String) names.nextElement();
            if (form.getVTEventListener(name) instanceof IControl) {
                // a control the user changed posts its value under its id: the value-changed event
                virtual.addHTMLEvent(new VTControlEvent(name, 1, form.getName(), req.getParameter(name)));
                events++;
            } else if (name.startsWith(VTREQ_ROW_SELECT)) {
                events += createAndAddGridEvents(name, req, virtual, form);
            } else if (name.startsWith(VTREQ_GRID_QBE_EDIT) && name.length() > VTREQ_GRID_QBE_EDIT.length()
                    && Character.isDigit(name.charAt(VTREQ_GRID_QBE_EDIT.length()))) {
                events += createAndAddQBEEvents(name, req, virtual, form);
            }
        }
        String command = MafletRequestUtils.getParameter(req, VTREQ_COMMAND);
        if (command == null || command.trim().length() == 0) {
            return events;
        }
        if (command.startsWith("tree")) {
            events += createAndAddTreeEvents(req, virtual, null);
        } else if (command.startsWith("pc") || command.startsWith("psync")) {
            events += createAndAddParentChildEvents(req, virtual, null);
        } else if (command.startsWith("Cal")) {
            events += createAndAddCalendarEvents(req, virtual, null);
        } else if (command.startsWith(VTREQ_FORM_CLICK)) {
            events += createAndAddFormClickEvents(command, virtual);
        } else {
            events += createAndAddClickEvents(req, virtual, null);
        }
        return events;
    }

    /**
     * Form-level click commands ("form:..."). A plain form has none of its own: the commands of
     * special forms (application recovery) are added by their processors.
     */
    protected int createAndAddFormClickEvents(String formClickID, OWVirtual owVirtual) {
        return 0;
    }
}
