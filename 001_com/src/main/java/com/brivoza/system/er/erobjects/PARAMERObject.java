/*
 * Stores one parameter value inside the object and ignores the state base and return code on both
 * get and set. Until setValue runs, getValue returns the shared Integer -1 default.
 */
package com.brivoza.system.er.erobjects;

import com.brivoza.system.er.base.ExpressionException;
import com.brivoza.system.er.interfaces.IERStateBase;

public class PARAMERObject extends ERObject
{
    /**
     * Kept apart from the inherited id, which this constructor leaves null; only toString reads
     * it.
     */
    private final Long idObject;
    private static final Integer DEFAULT = new Integer(-1);
    private Object idItem = DEFAULT;

    public PARAMERObject(Long id)
    {
        this.idObject = id;
    }

    public Object getValue(IERStateBase base, int rcode) throws ExpressionException
    {
        return idItem;
    }

    public void setValue(IERStateBase base, int rcode, Object value) throws ExpressionException
    {
        idItem = value;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer("ERParam[");
        sb.append(this.idObject);
        sb.append("] = ");
        sb.append(String.valueOf(this.idItem));
        return sb.toString();
    }
}
