package com.brivoza.runtime.engine;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.base.ComboBoxException;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.model.JDEComboBoxModel;
import com.brivoza.runtime.vtcomponent.VTComboBox;

/**
 * Help process combo box logic (form combo boxes and editable combo boxes in grid cells). The
 * list always starts with the default prompt; a combo box whose data dictionary item edits
 * against user defined codes (edit rule UDC) lists the codes of its system code and type.
 */
public class ComboBoxEngine {

    static private E1Logger sE1Logger = JdeLog.getE1Logger(ComboBoxEngine.class.getName());

    /** Table I/O operation that selects rows. */
    private static final int SELECT = 8;

    /** Change reported to the control when its item list changed. */
    private static final int LIST_CHANGED = 115;

    /**
     * Fills the list: the default prompt, then the user defined codes when the item uses them.
     */
    public static void initRunTime(IForm form, JDEComboBoxModel model) {
        // Without a data dictionary item the list is left untouched, prompt included.
        if (model.getDDInfo() == null) {
            return;
        }
        // The list is cleared before loading so repeated calls do not add the codes twice.
        model.clearComboBox(form);
        try {
            loadUDC(form, model, model.getDDInfo());
        } catch (ComboBoxException e) {
            sE1Logger.warn(JdeLogComponent.RUNTIME, "ComboBoxEngine.initRunTime(): " + e.getMessage(), null, null, e);
        }
    }

    /**
     * Selects the item of the value (the prompt for null). Returns true when the selection
     * changed; a value not in the list changes nothing.
     */
    public static boolean setValue(IForm form, JDEComboBoxModel model, Object value) {
        try {
            // An exact key is tried first, then the trimmed text: "A  " selects key "A". An
            // unknown non-null value returns false with the selection unchanged.
            if (value == null || !model.doesKeyExist(value)) {
                if (value != null && model.doesKeyExist(value.toString().trim())) {
                    return model.setSelectedItemEx(value.toString().trim(), false);
                }
                // Null selects row 0, the prompt, and only when the list has items.
                return value == null && model.getItemCount() > 0 && model.setSelectedRow(0, false);
            }
            return model.setSelectedItemEx(value, false);
        } catch (ComboBoxException e) {
            return false;
        }
    }

    /**
     * The key of the selected item.
     */
    public static Object getValue(IForm form, JDEComboBoxModel model) {
        return model.getSelectedKey();
    }

    public static String getSelectedDescription(JDEComboBoxModel model) {
        Object description = model.getSelectedDescription();
        return description == null ? null : description.toString();
    }

    /**
     * Back to the prompt, unless bit 2 of the control options keeps the value on a clear.
     */
    public static void reset(IForm form, JDEComboBoxModel model) {
        // With bit 2 set, or with an empty list, neither the selection nor the change flag is
        // touched.
        if ((model.getControlOption() & 2) == 0 && model.getItemCount() > 0) {
            model.setSelectedRow(0, false);
            model.setDataChangedFlagForSLBF(false);
        }
    }

    /**
     * Entering the control: it counts as entered until it is left.
     */
    public static void onGetFocus(IForm form, JDEComboBoxModel model) {
        model.setHasCntrlIsEnteredRan(true);
    }

    public static void onExit(IForm form, VTComboBox comboBox, JDEComboBoxModel model) {
        model.setHasCntrlIsEnteredRan(false);
    }

    /**
     * The user picked another item: the change flags are set and the selection changed event
     * rules run.
     */
    public static void onPreSelectionChanged(IForm form, JDEComboBoxModel model, VTComboBox comboBox) {
        comboBox.setDataChangedFlagForSLBF();
        // The form is marked dirty only when it has OK or Cancel confirmation.
        if (form.isOKConf() || form.isCancelConf()) {
            form.setDirtyForm(true);
        }
        // Event rules run after the change flags are set so they see the change.
        form.doEvent(model.getIDObject(), 0, -2);
    }

    public static boolean selectItemByKey(IForm form, JDEComboBoxModel model, Object key) throws ComboBoxException {
        return model.setSelectedItemEx(key, false);
    }

    // system functions

    public static int sysGetItemCount(JDEComboBoxModel model) {
        return model.getItemCount();
    }

    public static String sysGetItemAtIndex(JDEComboBoxModel model, int index) throws ComboBoxException {
        Object description = model.getItemDescrAtIndex(index);
        return description == null ? null : description.toString();
    }

    public static Object sysGetKeyAtIndex(JDEComboBoxModel model, int index) throws ComboBoxException {
        return model.getKeyAtIndex(index);
    }

    public static int sysGetIndexOfKey(JDEComboBoxModel model, Object key) throws ComboBoxException {
        return model.getIndexOfKey(key);
    }

    /**
     * Adds an item at location (an index, or 10031 for the end of the list).
     */
    public static void sysAddItem(IForm form, JDEComboBoxModel model, Object key, Object description, int location)
            throws ComboBoxException {
        boolean added;
        // A location of 0 or less appends rather than inserting at the front. With 5 items,
        // location 3 inserts at index 3, while 0, 5 and 10031 append.
        if (location <= 0 || location == 10031 || location >= model.getItemCount()) {
            added = model.addItem(description, key);
        } else {
            added = model.insertItemAtIndex(description, key, location);
        }
        // The client is told of the change only when an item was actually added.
        if (added) {
            model.updateComboBoxGUI(LIST_CHANGED, null, -2, -100);
        }
    }

    /**
     * Removes the item of the key. optionFlag 1 keeps the selection on the prompt when the removed
     * item was selected.
     */
    public static void sysRemoveItemByKey(IForm form, JDEComboBoxModel model, Object key, int optionFlag)
            throws ComboBoxException {
        // An unknown key throws rather than being ignored, and the GUI is not updated.
        if (!model.doesKeyExist(key)) {
            throw new ComboBoxException("ComboBoxEngine.sysRemoveItemByKey(): key \"" + key + "\" does not exist",
                    String.valueOf(model.getIDObject()));
        }
        // Read before the removal, since afterwards the removed key can no longer be selected.
        boolean wasSelected = key.equals(model.getSelectedKey());
        model.removeItemByKey(key);
        // Row 0 is selected only when the removed item was selected and items remain.
        if (wasSelected && model.getItemCount() > 0) {
            model.setSelectedRow(0, optionFlag == 1);
        }
        model.updateComboBoxGUI(LIST_CHANGED, null, -2, -100);
    }

    /**
     * Removes the items from index start to index end (both included).
     */
    public static void sysRemoveItemByIndex(IForm form, JDEComboBoxModel model, int start, int end)
            throws ComboBoxException {
        // Removing from the highest index down keeps lower indexes valid: start 2, end 4 removes
        // 4, 3, 2. With end below start, only start is removed.
        int last = Math.max(start, end);
        for (int index = last; index >= start; index--) {
            model.removeItemByIndex(index);
        }
        model.updateComboBoxGUI(LIST_CHANGED, null, -2, -100);
    }

    /**
     * Loads the list from the rows of a table: the first two columns of the selected rows are
     * the key and the description. className names the table; serviceName, when given, a data
     * source. maxRows limits the rows (0 for all) after skipping begRow rows; dupFlag 1 skips
     * duplicate keys silently. filterType 1 filters the first column by filterObj.
     */
    public static void sysCBLoadFromCache(JDEComboBoxModel model, IForm form, String serviceName, String className,
            int maxRows, int begRow, int dupFlag, int filterType, Object filterObj) throws ComboBoxException {
        // No select columns are added, so every column is read and only the first two are used.
        STemplate template = new STemplate(className, SELECT);
        JASResultSet rs = fetch(form.getNetManager(), className, template, serviceName);
        if (rs == null) {
            throw new ComboBoxException("ComboBoxEngine.sysCBLoadFromCache(): unable to read " + className,
                    String.valueOf(model.getIDObject()));
        }
        int loaded = 0;
        // A negative begRow counts as 0. begRow 2 with maxRows 3 reads from row 2 until 3 items
        // are added; filtered rows and skipped duplicates do not count.
        for (int row = Math.max(begRow, 0); row < rs.getRows() && (maxRows <= 0 || loaded < maxRows); row++) {
            Object key = rs.getValue(row, 0);
            // Only rows whose trimmed key equals the trimmed filter are kept; a row with a null
            // key passes.
            if (filterType == 1 && filterObj != null && key != null
                    && !key.toString().trim().equals(filterObj.toString().trim())) {
                continue;
            }
            // A one-column table uses the key as the description.
            Object description = rs.getColumns() > 1 ? rs.getValue(row, 1) : key;
            if (model.addItem(description, key)) {
                loaded++;
            } else if (dupFlag != 1) {
                throw new ComboBoxException("ComboBoxEngine.sysCBLoadFromCache(): duplicate key \"" + key + "\"",
                        String.valueOf(model.getIDObject()));
            }
        }
        model.updateComboBoxGUI(LIST_CHANGED, null, -2, -100);
    }

    public static void updateComboBoxUDC(IForm form, JDEComboBoxModel model) throws ComboBoxException {
        updateComboBoxUDC(form, model, model.getDDInfo());
    }

    /**
     * Reloads the list for the (new) data dictionary item, keeping the selection when its key is
     * still listed.
     */
    public static void updateComboBoxUDC(IForm form, JDEComboBoxModel model, DDInfo ddInfo) {
        // The selected key is read before the list is cleared, which would lose it.
        Object selected = model.getSelectedKey();
        // A null ddInfo keeps the item the model already has.
        if (ddInfo != null) {
            model.setDDInfo(ddInfo);
        }
        if (model.getDDInfo() == null) {
            return;
        }
        model.clearComboBox(form);
        try {
            loadUDC(form, model, model.getDDInfo());
        } catch (ComboBoxException e) {
            sE1Logger.warn(JdeLogComponent.RUNTIME, "ComboBoxEngine.updateComboBoxUDC(): " + e.getMessage(), null, null, e);
        }
        // The selection is restored only if the reloaded list still has its key.
        if (selected != null && model.doesKeyExist(selected)) {
            setValue(form, model, selected);
        }
        model.updateComboBoxGUI(LIST_CHANGED, null, -2, -100);
    }

    /**
     * Adds the user defined codes (F0005, code KY and description DL01) of the item's system code
     * and type when it edits against them.
     */
    private static void loadUDC(IForm form, JDEComboBoxModel model, DDInfo ddInfo) throws ComboBoxException {
        String rule = ddInfo.getAS400EditRule();
        // The edit rule must start with "UDC" after trimming; a null form loads nothing.
        if (form == null || rule == null || !rule.trim().startsWith("UDC")) {
            return;
        }
        String systemCode = ddInfo.getAS400EditParm1();
        // A blank first edit parameter falls back to the item's own system code.
        if (systemCode == null || systemCode.trim().length() == 0) {
            systemCode = ddInfo.getSystemCode();
        }
        STemplate template = new STemplate("F0005", SELECT);
        template.addSelectColumn("KY");
        template.addSelectColumn("DL01");
        // A missing system code or type is searched as "" rather than left out of the where
        // clause.
        template.addWhereColumn("SY", systemCode == null ? "" : systemCode.trim(), "=");
        template.addWhereColumn("RT", ddInfo.getAS400EditParm2() == null ? "" : ddInfo.getAS400EditParm2().trim(), "=");
        JASResultSet rs = fetch(form.getNetManager(), "F0005", template, null);
        for (int row = 0; rs != null && row < rs.getRows(); row++) {
            Object key = rs.getValue(row, "KY");
            Object description = rs.getValue(row, "DL01");
            // Keys and descriptions are trimmed and null becomes "", so lookups must use trimmed
            // keys.
            model.addItem(description == null ? "" : description.toString().trim(),
                    key == null ? "" : key.toString().trim());
        }
    }

    private static JASResultSet fetch(NetManager netManager, String table, STemplate template, String dataSource) {
        try {
            // The data source overload is used only when one is given; both calls are synchronous.
            Object response = dataSource == null
                    ? netManager.callTableIO(table, SELECT, 0L, template, null, NetManager.SYNC, null)
                    : netManager.callTableIO(table, SELECT, 0L, template, null, NetManager.SYNC, null, dataSource);
            if (response instanceof DBResponse) {
                return ((DBResponse) response).getJASResultSet();
            }
        } catch (JASServiceException e) {
            // Failures are only logged. null is returned, which sysCBLoadFromCache turns into an
            // exception and loadUDC into an empty load.
            sE1Logger.warn(JdeLogComponent.RUNTIME, "ComboBoxEngine: unable to read " + table, null, null, e);
        } catch (BadResponseDataException e) {
            sE1Logger.warn(JdeLogComponent.RUNTIME, "ComboBoxEngine: bad response reading " + table, null, null, e);
        }
        return null;
    }
}
