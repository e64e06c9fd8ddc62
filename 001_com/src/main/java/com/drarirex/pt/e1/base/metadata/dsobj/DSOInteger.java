package com.drarirex.pt.e1.base.metadata.dsobj;

/**
 * Holds a plain signed int value, unlike the unsigned ID types elsewhere.
 */
public interface DSOInteger extends DataStructObject
{

    public abstract int getValue();

    public abstract void setValue(int value);
}
