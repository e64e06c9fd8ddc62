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
import java.util.StringTokenizer;

/**
 * Processes the input of a form in the HTML 4 client. At interactivity level 0 only the posted
 * command counts; at higher levels the request also carries the values of the controls the user
 * changed (parameters named by the control's id), the controls the user left (evtSeq) and the one
 * with the page's focus (activeElement), grid and QBE changes (parameters named after their grid),
 * and the command is routed to the tree, parent/child, calendar, form or click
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
        // Only a form on top has controls to route the request to; anything else queues nothing
        // and reports 0 events.
        if (!(virtual.getTopObject() instanceof VTForm)) {
            return 0;
        }
        VTForm form = (VTForm) virtual.getTopObject();
        // At level 0 the page posts no control values, so the command is the only source of an
        // event, and a blank command yields none.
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
        // The silent-post event is queued before the value changes, so it is handled ahead of
        // them.
        if (isSilentPost(req)) {
            events += createAndAddSilentPostSpecialEvent(req, virtual, form);
        }
        for (Enumeration names = req.getParameterNames(); names.hasMoreElements();) {
            String name = (String) names.nextElement();
            // A parameter named by a control's id is taken as a value change before the grid and
            // QBE prefixes are tried.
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
        // the controls the user left (evtSeq, in order) take the focus in turn, so that each is
        // left on the server too and runs its exit; the page's focus (activeElement) takes it
        // from the last one, as a click does
        String sequence = req.getParameter(VTREQ_EVT_SEQUENCE);
        // A missing sequence gives no tokens, and the tokenizer skips empty entries, so "a||b"
        // focuses a, then b.
        for (StringTokenizer exited = new StringTokenizer(sequence == null ? "" : sequence, "|"); exited.hasMoreTokens();) {
            events += addFocusEvent(virtual, form, exited.nextToken(), 10);
        }
        // This runs after the sequence so that the page's focus ends on the active element; a
        // missing or non-control id adds nothing.
        events += addFocusEvent(virtual, form, req.getParameter(VTREQ_ACTIVE_ELEMENT), 8);
        // The command is queued last, after every value and focus change of the same request.
        String command = MafletRequestUtils.getParameter(req, VTREQ_COMMAND);
        if (command == null || command.trim().length() == 0) {
            return events;
        }
        // Prefixes are matched in this order and are case-sensitive; a command matching none of
        // them is handled as a plain click.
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

    /** Queues the focus event (operation) of the form's control named id, if it is one. */
    private static int addFocusEvent(OWVirtual virtual, VTForm form, String id, int operation) {
        // Returns the number of events queued, 0 or 1, so the callers can sum the counts.
        if (id == null || !(form.getVTEventListener(id) instanceof IControl)) {
            return 0;
        }
        virtual.addHTMLEvent(new VTControlEvent(id, operation, form.getName(), null));
        return 1;
    }

    /**
     * Form-level click commands ("form:..."). A plain form has none of its own: the commands of
     * special forms (application recovery) are added by their processors.
     */
    protected int createAndAddFormClickEvents(String formClickID, OWVirtual owVirtual) {
        return 0;
    }
}
