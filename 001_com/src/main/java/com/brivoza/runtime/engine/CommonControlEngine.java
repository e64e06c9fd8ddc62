package com.brivoza.runtime.engine;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.PObject;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.util.Statics;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.runtime.base.DDTextLoader;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.vtcomponent.VTComponent;

/**
 * Control logic common to the control types: fetching a control's data dictionary item, its
 * filter for a query, replacing its data dictionary item and its jargon or language text.
 */
public class CommonControlEngine {

    static private E1Logger sE1Logger = JdeLog.getE1Logger(CommonControlEngine.class.getName());

    /**
     * The data dictionary item dictName, in the user's language; null when it cannot be fetched.
     */
    public static DDInfo fetchDDInfo(VTComponent control, String dictName, NetManager netManager) {
        // A blank name or no net manager fetches nothing and gives null, the same as a failed
        // fetch.
        if (Statics.isNullOrBlank(dictName) || netManager == null) {
            return null;
        }
        // Stays null when the control has no form or the form has no client; the spec is then
        // asked for without a language.
        String language = null;
        IForm form = control.getFormOwner();
        if (form != null && form.getOwClient() != null) {
            language = form.getOwClient().getLanguage();
        }
        try {
            Object pObject = netManager.getSpec(new SpecReference(dictName.trim(), SpecType.DICT), null, language);
            // A result that is not a PObject, or whose object is not a DDInfo, ends as null below.
            Object dd = pObject instanceof PObject ? ((PObject) pObject).getRecycledObject() : null;
            if (dd instanceof DDInfo) {
                return (DDInfo) dd;
            }
        } catch (JASServiceException e) {
            // A service failure is only logged, so the caller sees null just as for an unknown
            // item.
            sE1Logger.warn(JdeLogComponent.RUNTIME, "CommonControlEngine.fetchDDInfo(): unable to fetch data item " + dictName, null, null, e);
        }
        return null;
    }

    /**
     * A filter control filters on its value when it has one; the operator (the control's filter,
     * "=" by default) is appended to operation.
     */
    public static Object getFilterForQuery(VTComponent control, String dbFilter, StringBuffer operation) {
        Object value = control.getFilterInternalValue();
        // Null and all-blank strings count as no value: null is returned and operation is left
        // untouched.
        if (value == null || (value instanceof String && ((String) value).trim().length() == 0)) {
            return null;
        }
        // This appends and never replaces, so a caller reusing one buffer clears it between
        // controls.
        operation.append(Statics.isNullOrBlank(dbFilter) ? "=" : dbFilter.trim());
        return value;
    }

    /**
     * Gives the control another data dictionary item, keeping its value.
     */
    public static void sysSetDataDictionaryItem(IControl control, DDInfo ddInfo) {
        if (control == null || ddInfo == null) {
            return;
        }
        // Read before the item changes and set again after it, so the value survives the new item.
        Object value = control.getValue();
        control.setDDInfo(ddInfo);
        control.setSzDict(ddInfo.getDDict());
        control.setValue(value);
    }

    /**
     * The control's title in the user's language: the jargon text of its data item for the menu
     * system code when jargon is on, else the title of the same control on the language form
     * (sourceControl).
     */
    public static void setJargonAndLanguageTextOnControl(VTComponent control, IControl sourceControl, OWClient owClient) {
        IForm form = control.getFormOwner();
        String menuSystemCode = owClient.getMenuSystemCode();
        String jargon = null;
        // Jargon is looked up only for non-FDA text with a data item, when a menu system code is
        // set and differs from the form's own system code. A control without a form gets no
        // jargon.
        if (!control.isFDAText() && DDTextLoader.getInstance().isJargonTextOn() && !Statics.isNullOrBlank(control.getSzDict())
                && !Statics.isNullOrBlank(menuSystemCode) && form != null
                && !menuSystemCode.equals(form.getAppSystemCode())) {
            jargon = DDTextLoader.getInstance().getJargonText(control.getSzDict().trim(), menuSystemCode,
                    owClient.getLanguage().trim(), false, owClient);
        }
        // JARGON_NULL and empty text count as no jargon, so the language form's title is used
        // instead.
        if (jargon != null && !DDTextLoader.JARGON_NULL.equals(jargon) && jargon.length() > 0) {
            control.setTitle(jargon);
        } else if (sourceControl instanceof VTComponent) {
            String title = ((VTComponent) sourceControl).getTitle();
            // An empty source title leaves the control's current title.
            if (title != null && title.length() > 0) {
                control.setTitle(title);
            }
        }
    }
}
