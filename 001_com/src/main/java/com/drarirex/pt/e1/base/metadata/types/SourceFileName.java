/*
 * File name text handed to FixedLengthString with a maximum length of 80.
 */
package com.drarirex.pt.e1.base.metadata.types;

public class SourceFileName extends FixedLengthString
{
    public static final int MAX_LENGTH = 80;

    public SourceFileName(String fileName)
    {
        super(MAX_LENGTH,fileName);
    }
}
