/*
 * Checks three groups of static helpers: date parsing by separator, field order and a
 * two-digit-year cut-off; trailing-blank trimming; and a round trip of a list through the binary
 * form, with and without compression.
 */
package com.brivoza.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brivoza.base.datatypes.SqlDate;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/**
 * Statics parses dates for event rules and keeps persistent objects as (gzipped) bytes.
 */
public class StaticsTest
{
    @Test
    public void parsesDatesInEachOrderWithCenturyCutOff()
    {
        assertEquals(new SqlDate(2024, 1, 15), Statics.string2Date("01/15/2024", "/", "MDE", 50));
        // With cut-off 50, the two-digit year 24 becomes 2024, while 99 on the next line becomes
        // 1999.
        assertEquals(new SqlDate(2024, 1, 15), Statics.string2Date("15.01.24", ".", "DMY", 50));
        assertEquals(new SqlDate(1999, 1, 15), Statics.string2Date("99-01-15", "-", "YMD", 50));
        // February 30 is not a real date and abc has no separator, so both give null rather than a
        // rolled-over date.
        assertNull(Statics.string2Date("02/30/2024", "/", "MDE", 50));
        assertNull(Statics.string2Date("abc", "/", "MDE", 50));
    }

    @Test
    public void trailingBlanksKeepOneBlankUnlessAllAreStripped()
    {
        assertEquals(" ", Statics.stripTrailingBlanks("   "));
        assertEquals("AB", Statics.stripTrailingBlanks("AB  "));
        assertEquals("", Statics.stripAllTrailingBlanks("   "));
    }

    @Test
    public void objectsSurviveTheBinaryFormCompressedOrNot()
    {
        ArrayList value = new ArrayList(Arrays.asList(new Object[] { "P01012", new Integer(7) }));
        assertEquals(value, Statics.binary2obj(Statics.obj2binary(value, true)));
        assertEquals(value, Statics.binary2obj(Statics.obj2binary(value, false)));
    }
}
