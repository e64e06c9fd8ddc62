package com.brivoza.system.er.erobjects;

import com.brivoza.system.er.interfaces.IERStateBase;

import java.io.Serializable;

/**
 * This class represents a SL statement in the executable rule file
 */
public class SLERObject extends ERObject implements Serializable
{
    //
    // Constructor
    //
    public SLERObject(Object id)
    {
        super(id);
    }

    /**
     * Read from the state base on every call; nothing is cached in this object.
     */
    public Object getValue(IERStateBase base, int rcode) {
        return  base.getSLValue(id);
    }
    
    // SL values are read-only
    public void setValue(IERStateBase base, int rcode, Object val) {
    }
    
    /**
     * Prints only the ID, e.g. "SL[5]".
     */
    public String toString() {
        StringBuffer sb = new StringBuffer("SL[");
        sb.append(id);
        sb.append("]");
        return sb.toString();
    }

}
