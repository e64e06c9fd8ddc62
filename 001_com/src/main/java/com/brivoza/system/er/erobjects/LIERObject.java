/*
 * Holds a literal value inside the object itself. getValue and setValue ignore the state base and
 * return code, so the value lives only as long as this object. The dictionary name is a separate
 * string with plain accessors.
 */
package com.brivoza.system.er.erobjects;

import com.brivoza.system.er.interfaces.IERStateBase;

import java.io.Serializable;

/**
 * This class represents an LI statement in the executable rule file
 */
public class LIERObject extends ERObject implements Serializable
{
    //
    // Member fields
    //
    protected Object        value;
    protected String        dict;
    
    //
    // Constructor
    //
    public LIERObject(Object id)
    {
        super(id);
    }

    public Object getValue(IERStateBase base, int rcode)
    {
        return value;
    }
    
    public void setValue(IERStateBase base, int rcode, Object val)
    {
        value = val;
    }
    
    public String   getDict() { return dict;    }
    public void     setDict(String dict)
    {
     this.dict =dict;
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer("LI[");
        
        // The value's simple class name is taken after the last dot of Class.toString(). For a
        // String "abc" this gives LI[String] = abc, and a null value gives LI[] = null.
        if(value != null) {
            String full = value.getClass().toString();
            sb.append(full.substring(full.lastIndexOf('.')+1));
        }
        
        sb.append("] = ");
        sb.append(value);
        return sb.toString();
    }
}
