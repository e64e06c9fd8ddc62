package com.brivoza.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * Text put into a page has its markup characters turned into numeric references, and end tags
 * inside a value are escaped so that they do not end the element around it.
 */
public class HTMLEncoderTest
{
    @Test
    public void unsafeCharactersBecomeNumericReferences()
    {
        // Parentheses, quotes, plus and minus are encoded as well as angle brackets.
        assertEquals("&#60;script&#62;alert&#40;&#34;x&#34;&#41;&#60;/script&#62; a&#43;b&#45;c",
                     HTMLEncoder.encode("<script>alert(\"x\")</script> a+b-c"));
        String plain = "plain text";
        // Text with nothing to encode comes back as the same instance.
        assertSame(plain, HTMLEncoder.encode(plain));
    }

    @Test
    public void everyEndTagIsEscapedWhateverItsCase()
    {
        // Matching ignores case, and only the slash gets a backslash.
        assertEquals("<title>a<\\/title>b<\\/TITLE>", HTMLEncoder.escapeEndTag("<title>a</title>b</TITLE>", "</title>"));
        // Other end tags are left alone.
        assertEquals("<b>x</b>", HTMLEncoder.escapeEndTag("<b>x</b>", "</script>"));
    }
}
