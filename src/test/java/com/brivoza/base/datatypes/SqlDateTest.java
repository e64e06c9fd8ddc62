package com.brivoza.base.datatypes;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Dates of the database layer, read by year, month and day.
 */
public class SqlDateTest
{
    @Test
    public void theDayFollowsTheTimeSetAfterAGetter()
    {
        SqlDate date = new SqlDate(2024, 1, 15);
        assertEquals(15, date.getOfDay());
        date.setTime(new SqlDate(2024, 3, 5).getTime());
        assertEquals(3, date.getOfMonth());
        assertEquals(5, date.getOfDay());
        assertEquals(new SqlDate(2024, 3, 5), date);
    }
}
