/*
 * Turns one post from the processing option prompt into the event the virtual client runs next.
 * processInput finds the client and its top object, then collects the page's field values through
 * copyInputDataIntoParameter and adds the tab keys. It then picks an event in a fixed order:
 * visual assist first, then the OK, Cancel and mask buttons, then a tab change. If it picks one,
 * it queues the event with addHTMLEvent and returns 1. Otherwise it returns 0.
 */
package com.brivoza.runtime.virtual.input;

import com.brivoza.base.util.MafletRequestUtils;
import com.brivoza.runtime.base.VTPOEvent;
import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.virtual.InputProcessor;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OWVirtualGroup;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.util.Enumeration;
import java.util.HashMap;

/**
 * Processes input from the processing option prompt. Each request queues at most one VTPOEvent:
 * a visual assist (vaCur), a button (go: y OK, b Cancel, m mask the value) or a tab change (tab
 * differs from previoustab). The values of the page left (fields E&lt;ID&gt;) travel with the
 * event under the keys T&lt;tab&gt;ID&lt;ID&gt;.
 */
public class POInputProcessor extends InputProcessor {

    public static final String VAR_TAB = "tab";
    public static final String VAR_PREVIOUS_TAB = "previoustab";
    public static final String VAR_CUR_VA = "vaCur";
    public static final String VAR_BUTTON_CLICK = "go";
    public static final String VAR_FIELD_PREFIX = "E";
    public static final String OK_BUTTON = "y";
    public static final String CANCEL_BUTTON = "b";
    public static final String MASK_VALUE = "m";

    public POInputProcessor() {
        super();
    }

    public int processInput(MafletRequest req, LoginEnvironment env) {
        OWVirtual virtual = OWVirtualGroup.getOWVirtual(env, req);
        IApplicationStackObject topObject = virtual.getTopObject();
        HashMap params = new HashMap();
        String tab = MafletRequestUtils.getParameter(req, VAR_TAB);
        String previousTab = MafletRequestUtils.getParameter(req, VAR_PREVIOUS_TAB);
        String va = MafletRequestUtils.getParameter(req, VAR_CUR_VA);
        String button = MafletRequestUtils.getParameter(req, VAR_BUTTON_CLICK);
        // The field values go into params before any event is built, so the OK, mask and tab
        // change events carry them. Cancel is built with a fresh map instead.
        copyInputDataIntoParameter(req, topObject, params);
        if (tab != null) {
            params.put(VTPOEvent.EV_KEY_SELECTED_TAB, tab);
        }
        if (previousTab != null) {
            params.put(VTPOEvent.EV_KEY_PREV_TAB, previousTab);
        }

        VTPOEvent event = null;
        // A visual assist wins over any button or tab change posted in the same request. A blank
        // or whitespace-only value counts as absent.
        if (va != null && va.trim().length() > 0) {
            String id = va.trim();
            // Leading non-digit characters are stripped, so "va123" becomes "123". If no digit is
            // found, id ends up empty. Long.valueOf then throws, and the request queues nothing.
            while (id.length() > 0 && !Character.isDigit(id.charAt(0))) {
                id = id.substring(1);
            }
            try {
                event = new VTPOEvent(Long.valueOf(id), topObject.getName(), params);
            } catch (NumberFormatException e) {
                // A visual assist id that does not parse ends processing with 0. The request falls
                // through to no button or tab handling.
                return 0;
            }
        } else if (OK_BUTTON.equals(button)) {
            event = new VTPOEvent(716, topObject.getName(), params);
        } else if (CANCEL_BUTTON.equals(button)) {
            // Cancel gets an empty map, so neither the entered values nor the tab keys reach the
            // event.
            event = new VTPOEvent(717, topObject.getName(), new HashMap());
        } else if (MASK_VALUE.equals(button)) {
            event = new VTPOEvent(518, topObject.getName(), params);
        } else if (tab != null && !tab.equals(previousTab)) {
            event = new VTPOEvent(719, topObject.getName(), params);
        }
        if (event == null) {
            return 0;
        }
        virtual.addHTMLEvent(event);
        return 1;
    }

    /**
     * Copies the field values of the page that was shown (previoustab) into the event parameters.
     */
    protected void copyInputDataIntoParameter(MafletRequest req, IApplicationStackObject topObject, HashMap inputParameters) {
        // The values belong to the page being left, so previoustab is preferred and tab is the
        // fallback. If both are absent, the key holds the text "null" in place of the tab.
        String previousTab = MafletRequestUtils.getParameter(req, VAR_PREVIOUS_TAB);
        if (previousTab == null) {
            previousTab = MafletRequestUtils.getParameter(req, VAR_TAB);
        }
        for (Enumeration names = req.getParameterNames(); names.hasMoreElements();) {
            String name = (String) names.nextElement();
            // Only names of E followed by a digit are taken. "E12" matches; "E" and "Edit" do not.
            // With previoustab "2", "E12" is stored under the tab prefix, then "2", then the id
            // prefix, then "12".
            if (name.startsWith(VAR_FIELD_PREFIX) && name.length() > 1 && Character.isDigit(name.charAt(1))) {
                inputParameters.put(VTPOEvent.EV_KEY_TAB_PREFIX + previousTab + VTPOEvent.EV_KEY_ID_PREFIX + name.substring(1),
                        MafletRequestUtils.getParameter(req, name));
            }
        }
    }
}
