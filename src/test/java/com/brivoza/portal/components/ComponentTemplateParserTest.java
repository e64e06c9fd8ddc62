package com.brivoza.portal.components;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A "<" in the text that opens no tag stays text, and the elements after it are still found. */
public class ComponentTemplateParserTest
{
    @Test
    public void lessThanSignInTextIsKept()
    {
        ComponentTemplateParser parser = new ComponentTemplateParser("if a < b <p>then</p> <x>1</x>");
        assertEquals("1", parser.retrieve("x"));
        parser.replace("x", "2");
        assertEquals("if a < b <p>then</p> 2", parser.toString());
    }
}
