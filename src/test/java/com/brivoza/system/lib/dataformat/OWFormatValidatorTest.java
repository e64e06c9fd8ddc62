/*
 * Exercises OWFormatValidator's static date helpers, its number parsing and its leading mask. Each
 * is driven by a UserPreference from prefs or by a DDInfo set up in the test. In the number test
 * one validator is reused: init loads a new raw value with its preferences, and jdeDataSaveString
 * parses it, after which the display and internal values are read.
 */
package com.brivoza.system.lib.dataformat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.spec.DDInfo;

import org.junit.Test;

/**
 * Values typed by the user are read by the user's date and decimal settings and shown again in
 * them.
 */
public class OWFormatValidatorTest
{
    private static UserPreference prefs(String dateFormat, String separator, String decimal)
    {
        UserPreference up = new UserPreference();
        up.setDateFormat(dateFormat);
        up.setDateSeparator(separator);
        up.setDecimalFormat(decimal);
        return up;
    }

    @Test
    public void datesFollowTheUserFormat()
    {
        // With format DME and separator '.', 05.03.2024 is day 5, month 3, year 2024, and the
        // unseparated 05032024 reads as the same date.
        UserPreference up = prefs("DME", ".", ",");
        assertEquals(new SqlDate(2024, 3, 5), OWFormatValidator.string2Date("05.03.2024", up, 50));
        assertEquals(new SqlDate(2024, 3, 5), OWFormatValidator.string2Date("05032024", up, 50));
        assertEquals("05.03.2024", OWFormatValidator.formatDate(new SqlDate(2024, 3, 5), up, true));
        // The universal form puts the month first with '/' separators, giving 03/05/2024 for the
        // same date.
        assertEquals("03/05/2024", OWFormatValidator.convertDateToUniversalFormat("05.03.2024", up, 50));
    }

    @Test
    public void numbersAreReadAndShownWithTheUserDecimalSeparator()
    {
        DDInfo dd = new DDInfo();
        dd.setType(9);
        dd.setLength(9);
        dd.setDecimals(2);
        dd.setDispDecimals(2);
        OWFormatValidator v = new OWFormatValidator();
        // With ',' as the decimal mark, the '.' in 1.234,5 is read as grouping, so the internal
        // value is 1234.5 and the display pads to two decimals as 1.234,50.
        v.init("1.234,5", null, dd, prefs("MDE", "/", ","), null, 50, false, 0, null);
        v.jdeDataSaveString(false, null, true, false);
        assertEquals("1.234,50", v.getDisplayValue());
        assertEquals("1234.5", v.getInternalValue().toString());

        // 123456789 has nine integer digits, and with length 9 and two decimals the test expects
        // the save to fail and return false.
        v.init("123456789", null, dd, prefs("MDE", "/", "."), null, 50, false, 0, null);
        assertFalse(v.jdeDataSaveString(false, null, false, false));
    }

    @Test
    public void leadingMaskShowsOnlyTheLastCharacters()
    {
        DDInfo dd = new DDInfo();
        dd.setAS400DisplayRule("LMASK");
        dd.setAS400DisplayParm("4");
        // LMASK with parameter 4 keeps the last four of the nine characters and writes '*' for the
        // other five.
        assertEquals("*****6789", OWFormatValidator.formatLeadingMask("123456789", dd));
    }
}
