/*
 * Manifest name text handed to FixedLengthString with a maximum length of 32.
 */
package com.drarirex.pt.e1.base.metadata.types;

public class ManifestName extends FixedLengthString
{
    public static final int MAX_LENGTH = 32;

    public ManifestName(String manifestName)
    {
        super(MAX_LENGTH,manifestName);
    }
}
