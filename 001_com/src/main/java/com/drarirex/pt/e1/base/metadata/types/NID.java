/*
 * Identifier with a maximum length of 10 that rejects null or empty text, plus a factory that
 * returns null instead of throwing.
 */
package com.drarirex.pt.e1.base.metadata.types;

public class NID extends FixedLengthString
{
    public static final int MAX_LENGTH = 10;

    public NID(String nid)
    {
        super(MAX_LENGTH,nid);
        // Runs after super, as Java requires, so FixedLengthString receives the text before this
        // check.
        if ((nid == null) || (nid.length() == 0))
            throw new IllegalArgumentException("String is zero length.");
    }

    public static NID createNIDNoThrow(String nid)
    {
        try
        {
            return new NID(nid);
        }
        catch(IllegalArgumentException ex)
        {
            return null;
        }
    }
}
