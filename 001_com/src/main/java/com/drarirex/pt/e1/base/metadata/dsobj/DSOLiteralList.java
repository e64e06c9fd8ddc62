/*
 * Literal whose values are held as a String array that is read and replaced whole.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

public interface DSOLiteralList extends DSOLiteral
{

    public abstract String[] getLiteralValues();

    public abstract void setLiteralValues(String values[]);
}
