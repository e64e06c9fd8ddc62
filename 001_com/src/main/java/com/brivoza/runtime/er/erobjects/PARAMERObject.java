package com.brivoza.runtime.er.erobjects;

import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.interfac.IERState;

/**
 * PARAMERObject is the ER object class for a parameter.
 * 
 */
public class PARAMERObject extends ERObject {
    /**
     * The unique id for this PARAM
     */
    private final Long mIdObject;

    /**
     * The item currently held by this PARAM
     */
    private Object mIdItem = DEFAULT;

    /**
     * Default item - not set
     */
    private static final Integer DEFAULT = new Integer(-1);

    /**
     * Constructor
     */
    public PARAMERObject(Long objectId) {
        this.mIdObject = objectId;
    }

    /**
     * Get value.
     */
    public Object getValue(IERState state, int nForm) throws ExpressionException {
        // Until setValue is called this returns the shared DEFAULT Integer -1, not null. Callers
        // can use it to tell that the item was never set.
        return (mIdItem);
    }

    /**
     * Set value.
     */
    public void setValue(IERState state, int nForm, Object value) throws ExpressionException {
        // Any object, including null, is accepted without a type check.
        this.mIdItem = value;
    }

    /**
     * ToString
     */
    public String toString() {
        final StringBuffer sb = new StringBuffer("ERParam[");
        sb.append(mIdObject);
        sb.append("] = ");
        sb.append(String.valueOf(mIdItem));
        return (sb.toString());
    }
}
