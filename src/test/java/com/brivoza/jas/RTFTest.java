package com.brivoza.jas;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The plain text of a media object's RTF text, as MediaObjectEngine shows it: unicode escapes,
 * which RTF writes negative above U+7FFF, ended by a '?' fallback or by a space.
 */
public class RTFTest
{
    @Test
    public void unicodeEscapesBecomeTheirCharacters()
    {
        // 65536 - 3913 = 61623, which is U+F0B7; the '?' fallback is dropped, and so is the space
        // ending the second escape.
        assertEquals("ab\uf0b7cd", RTF.getText("{\\rtf1 ab\\u-3913?cd}", null));
        assertEquals("ab\u4f60cd", RTF.getText("{\\rtf1 ab\\u20320 cd}", null));
    }
}
