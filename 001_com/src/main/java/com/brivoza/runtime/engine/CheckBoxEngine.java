package com.brivoza.runtime.engine;

import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.model.JDECheckBoxModel;
import com.brivoza.runtime.vtcomponent.VTCheckBox;
import com.brivoza.system.lib.dataformat.OWFormatValidator;

/**
 * Help process check box logic. A check box holds one of two internal values, its on and off
 * values from the form design, converted to the type of its data dictionary item.
 */
public class CheckBoxEngine {

    /**
     * Converts the design on/off values to internal values of the data dictionary item and starts
     * the box unchecked.
     */
    public static void initRunTime(VTCheckBox checkBox, JDECheckBoxModel model) {
        if (model.getDDInfo() != null) {
            model.setOnValue(toInternalValue(checkBox, model, model.getOnValueFromFDA()));
            model.setOffValue(toInternalValue(checkBox, model, model.getOffValueFromFDA()));
            OWFormatValidator validator = model.getFormatValidator();
            validator.copyInternalValue(model.getOnValue());
            validator.formatInternalValue((model.getControlOption() & 0x80) > 0, model.getDBFilter(), false);
            model.setFormattedOnDispValue(validator.getDisplayValue());
        } else {
            model.setOnValue(model.getOnValueFromFDA());
            model.setOffValue(model.getOffValueFromFDA());
            model.setFormattedOnDispValue(model.getOnValueFromFDA());
        }
        if (model.getValue() == null) {
            model.setSelected(false);
        }
    }

    /**
     * The box is checked when the value equals its on value (compared as trimmed text), else
     * unchecked.
     */
    public static void setValue(VTCheckBox checkBox, JDECheckBoxModel model, Object value) {
        model.setSelected(isOnValue(model, value));
    }

    /**
     * Unchecks the box unless bit 2 of the control options keeps its value on a clear.
     */
    public static void clearControl(VTCheckBox checkBox, JDECheckBoxModel model) {
        if ((model.getControlOption() & 2) == 0) {
            model.setSelected(false);
            model.setDataChangedFlagForSLBF(false);
        }
    }

    /**
     * The display value: the formatted on value when checked, else blank.
     */
    public static Object getDisplayValue(JDECheckBoxModel model) {
        if (model.isSelected()) {
            return model.getFormattedOnDispValue();
        }
        return "";
    }

    /**
     * A user click toggles the box.
     */
    public static void onClick(VTCheckBox checkBox, JDECheckBoxModel model) {
        model.setSelected(!model.isSelected());
        onSelectionChanged(checkBox, model);
    }

    /**
     * The value changed by the user: the change flags are set and the box's event rules run.
     */
    public static void onSelectionChanged(VTCheckBox checkBox, JDECheckBoxModel model) {
        IForm form = checkBox.getFormOwner();
        checkBox.setDataChangedFlagForSLBF();
        if (form.isOKConf() || form.isCancelConf()) {
            form.setDirtyForm(true);
        }
        form.doEvent(model.getIDObject(), 0, -2);
    }

    /**
     * A filter check box filters on its on value when checked and does not filter when
     * unchecked. The comparison operator is appended to operation.
     */
    public static Object getFilterForQuery(VTCheckBox checkBox, JDECheckBoxModel model, StringBuffer operation) {
        if (!model.isSelected()) {
            return null;
        }
        String filter = model.getDBFilter();
        operation.append(filter == null || filter.trim().length() == 0 ? "=" : filter.trim());
        return model.getOnValue();
    }

    private static boolean isOnValue(JDECheckBoxModel model, Object value) {
        Object on = model.getOnValue();
        if (value == null || on == null) {
            return false;
        }
        return value.equals(on) || value.toString().trim().equals(on.toString().trim());
    }

    private static Object toInternalValue(VTCheckBox checkBox, JDECheckBoxModel model, String designValue) {
        IForm form = checkBox.getFormOwner();
        OWFormatValidator validator = model.getFormatValidator();
        validator.init(designValue, null, model.getDDInfo(), form.getUserPreference(), form.getNetManager(),
                form.getOwClient().getCenturyCutOff(), form.getExAppSecurity(), form.getScopeID(),
                form.getOwClient().getPerfMonAgent().getIPSPerf());
        validator.jdeDataSaveString(false, model.getDBFilter(), (model.getControlOption() & 0x80) > 0, true);
        return validator.getInternalValue();
    }
}
