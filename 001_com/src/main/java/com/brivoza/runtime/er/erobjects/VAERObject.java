package com.brivoza.runtime.er.erobjects;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.system.lib.dataformat.OWFormatValidator;

import java.io.Serializable;

/**
 * VA ERObject
 * 
 */
public class VAERObject extends ERObject implements Serializable {

    /**
     * Scope 0 is used until setVarScope changes it. The same scope is passed on every read and
     * write, so both must agree.
     */
    private short mVarScope = 0;

    /**
     * Constructor
     */
    public VAERObject(Object id) {
        super(id);
    }

    /**
     * Get value.
     */
    public Object getValue(IERState state, int nForm) {
        return (state.getVAValue(mId, mVarScope));
    }

    /**
     * Get value, optionally with the leading mask applied.
     */
    public Object getValue(IERState state, int nForm, boolean apply_mask) {
        Object obj_value = getValue(state, nForm);

        // Apply leading masking rule if defined (data type 2 is a string)
        if (apply_mask && mDataType == DataTypes.EVDT_STRING && obj_value != null && mSzDictName != null) {
            // Masking casts the state to IForm, so a non-form state throws ClassCastException.
            DDInfo item_ddinfo = ((IForm)state).getDDInfo(mSzDictName);
            if (item_ddinfo != null) {
                if (item_ddinfo.getAS400DisplayRule().startsWith("LMASK")) {
                    // The String cast relies on the data type 2 check above.
                    obj_value = OWFormatValidator.formatLeadingMask((String)obj_value, item_ddinfo);
                }
            }
        }
        return (obj_value);
    }

    /**
     * Set value.
     */
    public void setValue(IERState state, int nForm, Object value) {
        state.setVAValue(mId, value, mVarScope);
    }

    /**
     * Set variable scope. This is used to determine where to retrieve variable
     * data from.
     */
    public void setVarScope(short varScope) {
        this.mVarScope = varScope;
    }

    /**
     * Get variable scope. This is used to determine where to retrieve variable
     * data from.
     */
    public short getVarScope() {
        return (mVarScope);
    }

    /**
     * Convert VA to String.
     */
    public String toString() {
        return ("VA[" + mId + "]");
    }
}
