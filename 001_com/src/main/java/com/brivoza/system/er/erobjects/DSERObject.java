package com.brivoza.system.er.erobjects;

import com.brivoza.system.er.NERModel;
import com.brivoza.system.er.interfaces.IERStateBase;

import java.io.Serializable;

/**
 * This class represents a DS item in the ER system. The value is only
 * available when the state base is an NERModel.
 */

public class DSERObject extends ERObject implements Serializable
{
    //
    // Constructor
    //
    public DSERObject(Object id)
    {
        super(id);
    }

    /**
     * Returns null when the state base is not an NERModel; rcode is not used.
     */
    public Object getValue(IERStateBase base, int rcode) { 
        if (base instanceof NERModel) {
            return ((NERModel)base).getDSValue(id);
        }
        else return null;
    }
    
    /**
     * Writes are silently dropped unless the state base is an NERModel.
     */
    public void setValue(IERStateBase base, int rcode, Object val) {
        if (base instanceof NERModel) {
            ((NERModel)base).setDSValue(id, val);
        }
    }
    
    /**
     * Prints only the ID, e.g. "DS[12]", never the value.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer("DS[");
        sb.append(id);
        sb.append("]");
        return sb.toString();
    }
}
