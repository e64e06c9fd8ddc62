package com.drarirex.pt.e1.base.metadata.dsobj;

/**
 * Format identified only by an int sequence number.
 */
public interface DSOFormat extends DataStructObject
{

    public abstract int getFormatSequence();

    public abstract void setFormatSequence(int formatSequence);
}
