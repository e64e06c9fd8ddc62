package com.brivoza.runtime.er.erobjects;

import com.brivoza.runtime.interfac.IERState;

import java.io.Serializable;

/**
 * SVERObject is the ER object for the static external variable.
 * 
 */
public class SVERObject extends ERObject implements Serializable {

    /**
     * Constructor
     */
    public SVERObject(Object id) {
        super(id);
    }

    /**
     * Get value.
     */
    public Object getValue(IERState state, int nForm) {
        // Reads and writes both go to the state, keyed by mId. nForm is ignored, so the value does
        // not depend on the form.
        return (state.getSVValue(mId));
    }

    /**
     * Set value.
     */
    public void setValue(IERState state, int nForm, Object value) {
        state.setSVValue(mId, value);
    }

    /**
     * Convert SV to String.
     */
    public String toString() {
        final StringBuffer sb = new StringBuffer("SV[");
        sb.append(mId);
        sb.append("]");
        return (sb.toString());
    }
}
