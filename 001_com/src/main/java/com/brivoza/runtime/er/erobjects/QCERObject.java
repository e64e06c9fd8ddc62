/*
 * Reads and writes a QC value kept by the state, keyed by this object's id, through the IForm
 * interface. The form number is ignored, and each accessor checks the state's type before casting.
 */
package com.brivoza.runtime.er.erobjects;

import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IForm;

import java.io.Serializable;

/**
 * QCERObject is the ER object class for NRF.QC (QuerySelect expression)
 * 
 */
public class QCERObject extends ERObject implements Serializable {

    /**
     * Constructor
     */
    public QCERObject(Object id) {
        super(id);
    }

    /**
     * Get value.
     */
    public Object getValue(IERState state, int nForm) {
        // Only an IForm state holds QC values, so any other state reads as null.
        if (state instanceof IForm) {
            return (((IForm)state).getQCValue(mId));
        }
        return (null);
    }

    /**
     * Set value.
     */
    public void setValue(IERState state, int nForm, Object value) {
        // For any other state the write has no effect.
        if (state instanceof IForm) {
            ((IForm)state).setQCValue(mId, value);
        }
    }

    /**
     * Convert QC to String.
     */
    public String toString() {
        final StringBuffer sb = new StringBuffer("QC[");
        sb.append(mId);
        sb.append("]");
        return (sb.toString());
    }
}
