/*
 * Reads and writes a TV value kept by the state, keyed by this object's id, through the IForm
 * interface. The form number is ignored.
 */
package com.brivoza.runtime.er.erobjects;

import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IForm;

import java.io.Serializable;

/**
 * TV ERObject
 * 
 */
public class TVERObject extends ERObject implements Serializable {

    /**
     * Constructor
     */
    public TVERObject(Object id) {
        super(id);
    }

    /**
     * Get value.
     */
    public Object getValue(IERState state, int nForm) {
        // The cast is guarded because only an IForm state holds TV values, so any other state
        // reads as null.
        if (state instanceof IForm) {
            return (((IForm)state).getTVValue(mId));
        }
        return (null);
    }

    /**
     * Set value.
     */
    public void setValue(IERState state, int nForm, Object value) {
        // For any other state the write has no effect.
        if (state instanceof IForm) {
            ((IForm)state).setTVValue(mId, value);
        }
    }

    /**
     * Convert TV to String.
     */
    public String toString() {
        final StringBuffer sb = new StringBuffer("TV[");
        sb.append(mId);
        sb.append("]");
        return (sb.toString());
    }
}
