package com.brivoza.system.er.erobjects;

import com.brivoza.system.er.interfaces.IERStateBase;

import java.io.Serializable;

/**
 * This class represents a variable in the executable rule file.
 * The variable scope is passed to the state base on every access.
 */
public class VAERObject extends ERObject implements Serializable
{
    //
    // Member fields
    //
    private short varScope;
    
    //
    // Constructor
    //
    public VAERObject(Object id)
    {
        super(id);
        // Scope 0 is used until setVarScope is called. The current scope is passed with every get
        // and set.
        varScope = 0;
    }

    public Object getValue(IERStateBase base, int rcode) { return base.getVAValue(id, varScope); }
    
    public void setValue(IERStateBase base, int rcode, Object val) { base.setVAValue(id, val, varScope); }
    
    public void setVarScope(short scope) { varScope = scope; }
    public short getVarScope() { return varScope; }
    
    /**
     * Prints only the ID, e.g. "VA[3]".
     */
    public String toString() { return "VA[" + id + "]"; }
}
