package com.brivoza.runtime.er.erobjects;

import com.brivoza.runtime.interfac.IERState;

import java.io.Serializable;

/**
 * LIERObject is the ER object to hold a value that is unable to be mangled.
 * The reason this is needed is because there may be information associated
 * with a literal value that we need to carry. For example a leading zero in a
 * character literal string.
 * 
 */
public class LIERObject extends ERObject implements Serializable {

    /**
     * Object value.
     */
    protected Object mValue;

    /**
     * DDDictionary name for literal or null.
     */
    protected String mDict;

    /**
     * Constructor
     */
    public LIERObject(Object id) {
        super(id);
    }

    /**
     * Get value.
     */
    public Object getValue(IERState state, int nForm) {
        // The literal is held on this object itself, so state and nForm are ignored and every
        // caller sees the same value.
        return (mValue);
    }

    /**
     * Set value.
     */
    public void setValue(IERState state, int nForm, Object value) {
        this.mValue = value;
    }

    /**
     * Get dictionary
     */
    public String getDict() {
        return (this.mDict);
    }

    /**
     * Set dictionary
     */
    public void setDict(String dict) {
        this.mDict = dict;
    }

    /**
     * Convert LI to String.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer("LI[");
        if (mValue != null) {
            // For a String value this yields "class java.lang.String", trimmed below to "String".
            String sz = String.valueOf(mValue.getClass());
            sb.append(sz.substring(sz.lastIndexOf('.') + 1));
        }
        sb.append("] = ");
        // A null value prints as "LI] = null".
        sb.append(mValue);
        return (sb.toString());
    }
}
