/*
 * Delegates reads and writes of a static variable to the state base under this object's id, so
 * nothing is stored here. The return code is ignored, and the value's lifetime and sharing follow
 * whatever the state base does.
 */
package com.brivoza.system.er.erobjects;

import com.brivoza.system.er.interfaces.IERStateBase;

import java.io.Serializable;

/**
 * This class represent a product system's static variable in the executable 
 * rule file
 */
public class SVERObject extends ERObject implements Serializable
{
    //
    // Constructor
    //
    public SVERObject(Object id)
    {
        super(id);
    }

    public Object getValue(IERStateBase base, int rcode) {
        return  base.getSVValue(id);
    }
    
    public void setValue(IERStateBase base, int rcode, Object val) {
        base.setSVValue(id, val);
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer("SV[");
        sb.append(id);
        sb.append("]");
        return sb.toString();
    }

}
