package com.brivoza.runtime.er.erobjects;

import com.brivoza.runtime.interfac.IERState;

import java.io.Serializable;

/**
 * SLERObject is the ER object for the static link local variables.
 * 
 */
public class SLERObject extends ERObject implements Serializable {

    /**
     * Constructor
     */
    public SLERObject(Object id) {
        super(id);
    }

    /**
     * Get value.
     */
    public Object getValue(IERState state, int nForm) {
        // This variable is read-only here: setValue below does nothing, so values come only from
        // the state.
        return (state.getSLValue(mId));
    }

    /**
     * Set value - this should not be possible
     */
    public void setValue(IERState state, int nForm, Object value) {
    }

    /**
     * Convert SL to String.
     */
    public String toString() {
        final StringBuffer sb = new StringBuffer("SL[");
        sb.append(mId);
        sb.append("]");
        return (sb.toString());
    }
}
