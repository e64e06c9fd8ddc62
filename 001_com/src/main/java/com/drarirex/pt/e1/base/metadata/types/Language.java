/*
 * Two-character language code; DEFAULT_LANG holds two spaces, filling the maximum length of 2.
 */
package com.drarirex.pt.e1.base.metadata.types;

public class Language extends FixedLengthString
{
    public static final int MAX_LENGTH = 2;
    public static final Language DEFAULT_LANG = new Language("  ");

    public Language(String language)
    {
        super(MAX_LENGTH,language);
    }
}
