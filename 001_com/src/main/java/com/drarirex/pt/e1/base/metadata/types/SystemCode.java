/*
 * System code text handed to FixedLengthString with a maximum length of 4.
 */
package com.drarirex.pt.e1.base.metadata.types;

public class SystemCode extends FixedLengthString
{
    public static final int MAX_LENGTH = 4;

    public SystemCode(String sysCode)
    {
        super(MAX_LENGTH,sysCode);
    }
}
