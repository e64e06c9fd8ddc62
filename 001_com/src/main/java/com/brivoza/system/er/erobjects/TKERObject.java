package com.brivoza.system.er.erobjects;

import com.brivoza.system.er.TERModel;
import com.brivoza.system.er.interfaces.IERStateBase;

import java.io.Serializable;

/**
 * This class represents a TK item in the ER system. The value is only
 * available when the state base is a TERModel.
 */

public class TKERObject extends ERObject implements Serializable
{
    //
    // Constructor
    //
    public TKERObject(Object id)
    {
        super(id);
    }

    /**
     * Returns null when the state base is not a TERModel; rcode is not used.
     */
    public Object getValue(IERStateBase base, int rcode) {
        if (base instanceof TERModel)
            return ((TERModel)base).getTKValue(id);
        else return null;
    }
    
    /**
     * Writes are silently dropped unless the state base is a TERModel.
     */
    public void setValue(IERStateBase base, int rcode, Object val) {
        if (base instanceof TERModel)
            ((TERModel)base).setTKValue(id, val);
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer("TK[");
        sb.append(id);
        sb.append("]");
        return sb.toString();
    }

}
