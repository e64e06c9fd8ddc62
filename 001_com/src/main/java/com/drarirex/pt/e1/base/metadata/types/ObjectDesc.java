/*
 * Description text with a maximum length of 60; the constructor rejects null or empty text with
 * IllegalArgumentException.
 */
package com.drarirex.pt.e1.base.metadata.types;

public class ObjectDesc extends FixedLengthString
{
    public static final int MAX_LENGTH = 60;

    public ObjectDesc(String desc)
    {
        super(MAX_LENGTH,desc);
        if ((desc == null) || (desc.length() == 0))
            throw new IllegalArgumentException("String is zero length.");
    }
}
