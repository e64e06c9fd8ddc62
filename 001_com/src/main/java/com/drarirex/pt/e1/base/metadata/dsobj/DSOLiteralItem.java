/*
 * Single-value literal whose value can be read or set as a String, an int or an UnsignedInt ID, or
 * only read as an Object struct. Each value accessor declares IllegalCallException, while the
 * JdeEVDT data type accessors declare none.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface DSOLiteralItem extends DSOLiteral
{

    public abstract String getStringLiteral()
        throws IllegalCallException;

    public abstract void setStringLiteral(String literal)
        throws IllegalCallException;

    public abstract int getIntLiteral()
        throws IllegalCallException;

    public abstract void setIntLiteral(int literal)
        throws IllegalCallException;

    public abstract UnsignedInt getIDLiteral()
        throws IllegalCallException;

    public abstract void setIDLiteral(UnsignedInt unsignedInt)
        throws IllegalCallException;

    /**
     * The struct form has a getter only, with no matching setter.
     */
    public abstract Object getStructLiteral()
        throws IllegalCallException;

    public abstract JdeEVDT getDataType();

    public abstract void setDataType(JdeEVDT dataType);
}
