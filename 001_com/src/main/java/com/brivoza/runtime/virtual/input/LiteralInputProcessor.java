/*
 * Turns a literal prompt request into at most one event queued on the virtual session, returning 1
 * when an event is queued and 0 otherwise. processInput checks the vaCurLit parameter first. Only
 * when that is absent or empty does it read the button command in cmdLitPrompt, and only when no
 * known button matches does it check for a tab change. Private helpers fill a parameter map from
 * request fields, and that map travels with the event.
 */
package com.brivoza.runtime.virtual.input;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.MafletRequestUtils;
import com.brivoza.runtime.base.VTLiteralEvent;
import com.brivoza.runtime.virtual.InputProcessor;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OWVirtualGroup;
import com.brivoza.runtime.vtcomponent.version.VTLiteralPrompt;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.util.HashMap;

public class LiteralInputProcessor extends InputProcessor {
    private static E1Logger sE1Logger = JdeLog.getE1Logger(LiteralInputProcessor.class);

    /**
     * Request parameter naming a literal control; when non-empty it overrides any button command.
     */
    public static final String VAR_CUR_CTRL = "vaCurLit";

    public static final String VAR_BUTTON_CLICK = "cmdLitPrompt";

    public static final String VAR_TAB = "litPrompttab";

    /**
     * OK, cancel, add and delete are told apart by these single-letter values of the cmdLitPrompt
     * parameter.
     */
    public static final String OK_BUTTON = "y";

    public static final String CANCEL_BUTTON = "b";

    public static final String ADD_BUTTON = "a";

    public static final String DELETE_BUTTON = "d";

    public static final String VAR_LIT_LIST = "litList";

    /**
     * Text field names read by copyInputDataIntoParameter: Etf for tabs 0 and 2, EtfFrom and EtfTo
     * for tab 1; EtfList is read only for the add button.
     */
    public static final String VAR_TF = "Etf";

    public static final String VAR_TFFROM = "EtfFrom";

    public static final String VAR_TFTO = "EtfTo";

    public static final String VAR_TFLIST = "EtfList";

    public static final String MASK_ON_ENTER = "m";

    public LiteralInputProcessor() {
        super();
    }

    public int processInput(MafletRequest req, LoginEnvironment env) {
        int processed = 0;

        env.getNetManager().getNetConnection();
        OWVirtual virtual = OWVirtualGroup.getOWVirtual(env, req);

        HashMap param = new HashMap();

        VTLiteralPrompt vtLiteralPrompt = (VTLiteralPrompt) virtual.getTopObject();
        String vaCurLit = MafletRequestUtils.getParameter(req, VAR_CUR_CTRL);

        // A non-empty vaCurLit wins: the current tab's field values go into the event under that
        // control name, and cmdLitPrompt is never read.
        if (vaCurLit != null && vaCurLit.length() > 0) {

            copyInputDataIntoParameter(req, vtLiteralPrompt, param);
            virtual.addHTMLEvent(new VTLiteralEvent(vaCurLit, vtLiteralPrompt.getName(), param));
            processed++;
        } else {

            String cmdLitPrompt = MafletRequestUtils.getParameter(req, VAR_BUTTON_CLICK);

            if (OK_BUTTON.equals(cmdLitPrompt)) {
                copyInputDataIntoParameter(req, vtLiteralPrompt, param);
                virtual.addHTMLEvent(new VTLiteralEvent(720, vtLiteralPrompt.getName(), param));
                processed++;
            } else if (CANCEL_BUTTON.equals(cmdLitPrompt)) {
                // Cancel sends an empty parameter map, since no field values are copied.
                virtual.addHTMLEvent(new VTLiteralEvent(721, vtLiteralPrompt.getName(), param));
                processed++;
            } else if (ADD_BUTTON.equals(cmdLitPrompt)) {
                addListDataToParameter(req, vtLiteralPrompt, param);
                virtual.addHTMLEvent(new VTLiteralEvent(722, vtLiteralPrompt.getName(), param));
                processed++;
            } else if (DELETE_BUTTON.equals(cmdLitPrompt)) {
                addDeleteIndexToParamter(req, vtLiteralPrompt, param);
                virtual.addHTMLEvent(new VTLiteralEvent(723, vtLiteralPrompt.getName(), param));
                processed++;
            } else if (MASK_ON_ENTER.equals(cmdLitPrompt)) {
                copyInputDataIntoParameter(req, vtLiteralPrompt, param);
                virtual.addHTMLEvent(new VTLiteralEvent(740, vtLiteralPrompt.getName(), param));
                processed++;

            } else {
                // validate if the tab is different:

                int currentTab = getSelectedTab(req);
                // A tab event is sent only for a valid, changed tab: with litPrompttab=2 while the
                // prompt is on tab 0, event 725 carries Integer 2; a missing or non-numeric value
                // gives -1 and nothing is queued.
                if (currentTab >= 0 && currentTab != vtLiteralPrompt.getTabSelected()) {
                    param.put(VTLiteralEvent.EV_KEY_SELECTED_TAB, new Integer(currentTab));
                    virtual.addHTMLEvent(new VTLiteralEvent(725, vtLiteralPrompt.getName(), param));
                    processed++;
                }
            }
        }
        // Stays 0 when none of the branches queued an event.
        return processed;
    }

    private void addListDataToParameter(MafletRequest req, VTLiteralPrompt vtLiteralPrompt, HashMap param) {
        String listData = MafletRequestUtils.getParameter(req, VAR_TFLIST);

        // Without EtfList the add event carries no text key.
        if (listData != null) {
            param.put(VTLiteralEvent.EV_KEY_TF, listData);
        }
    }

    private void addDeleteIndexToParamter(MafletRequest req, VTLiteralPrompt vtLiteralPrompt, HashMap param) {
        String listSelectedIdx = MafletRequestUtils.getParameter(req, VAR_LIT_LIST);
        Integer intSelectedIdx = null;

        if (listSelectedIdx != null) {
            try {
                // A non-numeric index such as "x" is dropped, so the delete event is sent without
                // a list index key.
                intSelectedIdx = new Integer(listSelectedIdx);
                param.put(VTLiteralEvent.EV_KEY_LIST_INDEX, intSelectedIdx);
            } catch (NumberFormatException nfex) {
                // Ignore an invalid index.
            }

        }
    }

    /**
     * Copies the text field values of the selected tab into the event parameters.
     */
    private void copyInputDataIntoParameter(MafletRequest req, VTLiteralPrompt vtLiteralPrompt, HashMap param) {
        // The tab comes from the prompt's own state, not from litPrompttab in this request, so the
        // field names read follow the tab the prompt holds.
        int selectedTab = vtLiteralPrompt.getTabSelected();

        switch (selectedTab) {
        case 0:
        case 2:
            String usersInput = MafletRequestUtils.getParameter(req, VAR_TF);
            if (usersInput != null) {
                param.put(VTLiteralEvent.EV_KEY_TF, usersInput);
            }
            break;
        case 1:
            String tfFrom = MafletRequestUtils.getParameter(req, VAR_TFFROM);
            if (tfFrom != null) {
                param.put(VTLiteralEvent.EV_KEY_TF, tfFrom);
            }
            String tfTo = MafletRequestUtils.getParameter(req, VAR_TFTO);
            if (tfTo != null) {
                param.put(VTLiteralEvent.EV_KEY_TF_TO, tfTo);
            }
            break;
        default:
            ;// Ignore.
        }
    }

    /**
     * Returns the tab selected in the request, or -1 if none or invalid.
     */
    private int getSelectedTab(MafletRequest req) {
        String tabVal;
        int iTab = -1;

        // Get the selected tab value.

        tabVal = MafletRequestUtils.getParameter(req, VAR_TAB);

        if (tabVal != null && tabVal.length() > 0) {
            try {
                // A parse failure is logged as severe and leaves -1, e.g. for "abc".
                iTab = Integer.parseInt(tabVal);
            } catch (NumberFormatException ne) {
                sE1Logger.severe(JdeLogComponent.RUNTIME, "LiteralInputProcessor.getSelectedTab() - Caught " + "NumberFormatException exception.  "
                        + "Unable to process input for" + " processing options form.", null, null, ne);
            }
        }

        return iTab;
    }
}
