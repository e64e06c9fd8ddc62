package com.brivoza.runtime.er.erobjects;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.system.lib.dataformat.OWFormatValidator;

import java.io.Serializable;

/**
 * PO ERObject
 * 
 */
public class POERObject extends ERObject implements Serializable {

    /**
     * Constructor
     */
    public POERObject(Object id) {
        super(id);
    }

    /**
     * Get value.
     */
    public Object getValue(IERState state, int nForm) {
        // The value lives in the state, keyed by mId; nForm is not used.
        return (state.getPOValue(mId));
    }

    /**
     * Set value.
     */
    public void setValue(IERState state, int nForm, Object value) {
        state.setPOValue(mId, value);
    }

    /**
     * Get the value of a PO, optionally with the leading mask applied.
     * 
     * @param apply_mask - Optional param to apply leading mask
     * @return the current value of a PO
     */
    public Object getValue(IERState state, int nForm, boolean apply_mask) {
        Object value = getValue(state, nForm);

        // Apply leading masking rule if defined (data type 2 is a string)
        if (apply_mask && mDataType == DataTypes.EVDT_STRING && value != null) {
            // Masking casts the state to IForm, so a non-form state throws ClassCastException
            // here. Plain getValue has no such requirement.
            DDInfo item_ddinfo = ((IForm)state).getPODDInfo(mId);
            // The display rule must be non-null. Only rules starting with "LMASK" trigger masking.
            if ((item_ddinfo != null) && (item_ddinfo.getAS400DisplayRule().startsWith("LMASK"))) {
                // The String cast relies on data type 2 having been checked above.
                value = OWFormatValidator.formatLeadingMask((String)value, item_ddinfo);
            }
        }
        return (value);
    }

    /**
     * Convert PO to String.
     */
    public String toString() {
        final StringBuffer sb = new StringBuffer("PO[");
        sb.append(mId);
        sb.append("]");
        return (sb.toString());
    }
}
