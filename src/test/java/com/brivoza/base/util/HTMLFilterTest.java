package com.brivoza.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/**
 * JDEFilter passes every request parameter value through HTMLFilter.processInput, which gives -1
 * for a value it lets through and the index of the first unsafe part otherwise.
 */
public class HTMLFilterTest
{
    @Test
    public void everyPropertyOfAStyleIsChecked()
    {
        assertEquals(-1, HTMLFilter.processInput("<b style=\"color:red;\">x</b>"));
        // A trailing semicolon, even a doubled one, is accepted.
        assertEquals(-1, HTMLFilter.processInput("<b style=\"color:red;;\">x</b>"));
        // One rejected property fails the whole value, though color alone passes.
        assertNotEquals(-1, HTMLFilter.processInput("<b style=\"color:red;top:0;\">x</b>"));
        // A property with no value is rejected.
        assertNotEquals(-1, HTMLFilter.processInput("<b style=\"top;\">x</b>"));
    }

    @Test
    public void aLongNumericReferenceIsNoError()
    {
        // Eleven digits is more than an int holds, yet the reference still passes.
        assertEquals(-1, HTMLFilter.processInput("Ticket &#12345678901;"));
    }
}
