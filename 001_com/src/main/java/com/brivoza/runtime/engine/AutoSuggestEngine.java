package com.brivoza.runtime.engine;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.model.AutoSuggestConfCache;
import com.brivoza.runtime.model.AutoSuggestFeature;
import com.brivoza.runtime.model.AutoSuggestModel;
import com.brivoza.runtime.model.grid.ColumnInfo;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Auto suggest: while the user types into a grid cell or a QBE cell, the values of the column's
 * data item that start with the typed text are looked up in the view its auto suggest feature
 * names and sent to the client. A user may switch auto suggest on or off per form; that choice
 * is kept per user and form while the server runs.
 */
public class AutoSuggestEngine {

    static private E1Logger sE1Logger = JdeLog.getE1Logger(AutoSuggestEngine.class.getName());

    /** Most suggestions sent for one request. */
    private static final int MAX_SUGGESTIONS = 10;

    /** The form flags (1 on, 2 off) by user, application and form. */
    private static final ConcurrentHashMap sFormFlags = new ConcurrentHashMap();

    private static String key(String appID, String formID, String user) {
        // String.valueOf makes a null part "null" instead of throwing. The user comes first
        // although appID is the first parameter: user "U1", app "P1 ", form "W1" give "U1|P1|W1".
        return String.valueOf(user).trim() + "|" + String.valueOf(appID).trim() + "|" + String.valueOf(formID).trim();
    }

    /**
     * The user's flag for the form: 1 on, 2 off, 0 when none was stored.
     */
    public static int fetchFormAutoSuggestFlag(VTForm form, String appID, String formID, String user) {
        Integer flag = (Integer) sFormFlags.get(key(appID, formID, user));
        return flag == null ? 0 : flag.intValue();
    }

    public static void insertFormAutoSuggestFlag(VTForm form, String appID, String formID, String user, int flag) {
        // putIfAbsent keeps an existing flag, so insert never overwrites; use update to change it.
        sFormFlags.putIfAbsent(key(appID, formID, user), new Integer(flag));
    }

    public static void updateFormAutoSuggestFlag(VTForm form, String appID, String formID, String user, int flag) {
        sFormFlags.put(key(appID, formID, user), new Integer(flag));
    }

    public static void onQBEAutoSuggest(VTGrid grid, int col, String value) {
        suggest(grid, -1, col, value);
    }

    public static void onCellAutoSuggest(VTGrid grid, int row, int col, String value) {
        suggest(grid, row, col, value);
    }

    /**
     * Looks up the suggestions and records them as a GUI change of the grid cell (row -1: the
     * QBE cell) for the client: their values, separated by '|', in the HTML value.
     */
    private static void suggest(VTGrid grid, int row, int col, String value) {
        IForm form = grid.getFormOwner();
        // A null value sends nothing at all, not even an empty suggestion list.
        if (form.isAutoSuggestDisabledByUser() || value == null) {
            return;
        }
        AutoSuggestConfCache cache = form.getOwClient().getAutoSuggestConfCache(true);
        ColumnInfo column = grid.getModel().getColumnInfo(col);
        DDInfo ddInfo = column == null ? null : column.getDDInfo();
        if (cache == null || ddInfo == null) {
            return;
        }
        AutoSuggestFeature feature = cache.getFeatureForDD(form, ddInfo.getAlias());
        // The minimum length is checked on the trimmed text, so spaces do not count towards it.
        if (feature == null || feature.getViewName() == null || feature.getViewName().trim().length() == 0
                || value.trim().length() < feature.getMinCharacterRequired()) {
            return;
        }
        AutoSuggestModel model = new AutoSuggestModel();
        model.setSearchColumns(ddInfo.getAlias());
        model.setData(lookup(form, feature.getViewName().trim(), ddInfo.getAlias(), value.trim()));
        StringBuffer data = new StringBuffer();
        String[] values = model.getData();
        // With no values the change is still recorded, with an empty HTML value.
        for (int i = 0; values != null && i < values.length; i++) {
            if (i > 0) {
                data.append('|');
            }
            data.append(values[i]);
        }
        GUIChangeEvent event = form.recordGUIChangeEvent(GUIChangeEvent.EVAL_JSMETHOD, grid.getIDObject(), null, col, row);
        // recordGUIChangeEvent may return null; then the suggestions are dropped.
        if (event != null) {
            event.setHTMLValue(data.toString());
            event.setExtraParameter("AUTOSUGGEST", model.getSearchColumns());
        }
    }

    /**
     * The distinct values of column alias in view that start with prefix, at most MAX_SUGGESTIONS.
     */
    private static String[] lookup(IForm form, String view, String alias, String prefix) {
        ArrayList values = new ArrayList();
        STemplate template = new STemplate(view, 8);
        template.addSelectColumn(alias);
        // Typed "AB" becomes the pattern "AB%", a prefix match on the column.
        template.addWhereColumn(alias, prefix + "%", "LIKE");
        try {
            // The server returns at most MAX_SUGGESTIONS rows. Blanks and duplicates are dropped
            // afterwards, so fewer values can come back even when more distinct ones exist.
            Object response = form.getNetManager().callTableIO(view, 8, 0L, MAX_SUGGESTIONS, template, null, -1, null);
            if (response instanceof DBResponse) {
                JASResultSet rs = ((DBResponse) response).getJASResultSet();
                for (int r = 0; rs != null && r < rs.getRows() && values.size() < MAX_SUGGESTIONS; r++) {
                    Object v = rs.getValue(r, 0);
                    // Values are trimmed before the duplicate test, so "AB " and "AB" count once.
                    // Null and blank values are skipped.
                    String s = v == null ? "" : v.toString().trim();
                    if (s.length() > 0 && !values.contains(s)) {
                        values.add(s);
                    }
                }
            }
        } catch (JASServiceException e) {
            // Read failures are only logged; the empty result then reaches the client as an empty
            // list.
            sE1Logger.warn(JdeLogComponent.RUNTIME, "AutoSuggestEngine: unable to read " + view, null, null, e);
        } catch (BadResponseDataException e) {
            sE1Logger.warn(JdeLogComponent.RUNTIME, "AutoSuggestEngine: bad response reading " + view, null, null, e);
        }
        return (String[]) values.toArray(new String[values.size()]);
    }
}
