/*
 * Provides static helpers that turn each setter of a prepared statement into a value JDBj can
 * bind. Strings and byte arrays pass through, and whole numbers go through BigDecimal. Streams are
 * read fully, or up to a given length, through one shared loop for bytes and a matching loop for
 * characters. Date and time helpers take an optional calendar and fall back to the default zone
 * without one. fromObject sends a value by its class to the typed helpers with no calendar, and a
 * failed stream read becomes a JDBCException with IO_ERROR.
 */
package com.brivoza.jdbc.jdb.adapter;

import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.jdbc.base.JDBCErrorCode;
import com.brivoza.jdbc.base.JDBCException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Ref;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Turns the parameter values of a prepared statement into the values JDBj takes: numbers become
 * tagMathNumeric, dates SqlDate, times and timestamps JDECalendar, streams and large objects
 * their bytes or text. A calendar gives the time zone of a date or time without one.
 */
class JDBDataConversions
{
    private JDBDataConversions()
    {
    }

    static Object fromString(String value)
    {
        return value;
    }

    static Object fromBoolean(boolean value)
    {
        // Booleans are bound as the one-character text 1 or 0, not as numbers.
        return value ? "1" : "0";
    }

    static Object fromByte(byte value)
    {
        // Each integer width goes through an exact BigDecimal, so byte, short, int and long all
        // end in the same tagMathNumeric form.
        return fromBigDecimal(new BigDecimal(value));
    }

    static Object fromShort(short value)
    {
        return fromBigDecimal(new BigDecimal(value));
    }

    static Object fromInt(int value)
    {
        return fromBigDecimal(new BigDecimal(value));
    }

    static Object fromLong(long value)
    {
        return fromBigDecimal(new BigDecimal(value));
    }

    static Object fromFloat(float value)
    {
        // The boxed float or double is handed over directly, without going through BigDecimal.
        return new tagMathNumeric(new Float(value), 0);
    }

    static Object fromDouble(double value)
    {
        return new tagMathNumeric(new Double(value), 0);
    }

    static Object fromBigDecimal(BigDecimal value)
    {
        return value == null ? null : new tagMathNumeric(value, 0);
    }

    static Object fromBytes(byte[] value)
    {
        return value;
    }

    static Object fromDate(java.sql.Date value, Calendar calendar)
    {
        if (value == null)
            return null;
        // With no calendar, the SqlDate is built from the date as it stands in the default zone.
        if (calendar == null)
            return new SqlDate(value);
        // the day of the date in the calendar's zone
        Calendar zoned = (Calendar) calendar.clone();
        zoned.setTime(value);
        return new SqlDate(zoned.get(Calendar.YEAR), zoned.get(Calendar.MONTH) + 1, zoned.get(Calendar.DAY_OF_MONTH));
    }

    static Object fromTime(Time value, Calendar calendar)
    {
        return value == null ? null : toJDECalendar(value.getTime(), calendar);
    }

    static Object fromTimestamp(Timestamp value, Calendar calendar)
    {
        return value == null ? null : toJDECalendar(value.getTime(), calendar);
    }

    /**
     * With a calendar, the wall clock time is read in the calendar's zone instead of the default
     * one.
     */
    private static JDECalendar toJDECalendar(long millis, Calendar calendar)
    {
        if (calendar != null)
        {
            TimeZone defaultZone = TimeZone.getDefault();
            // Example: the calendar is in UTC, the default zone is two hours ahead and the value
            // is 12:00 UTC. The sum is 0 - 7200000, which moves the value back two hours, so the
            // JDECalendar read in the default zone shows 12:00. Both offsets are taken at the
            // original instant.
            millis += calendar.getTimeZone().getOffset(millis) - defaultZone.getOffset(millis);
        }
        JDECalendar result = new JDECalendar();
        result.setTimeInMillis(millis);
        return result;
    }

    static Object fromAsciiStream(InputStream value, int length) throws SQLException
    {
        return value == null ? null : new String(read(value, length), java.nio.charset.StandardCharsets.US_ASCII);
    }

    static Object fromUnicodeStream(InputStream value, int length) throws SQLException
    {
        // Each character takes two big-endian bytes, and the length limit counts bytes, so a
        // length of 10 gives at most 5 characters.
        return value == null ? null : new String(read(value, length), java.nio.charset.StandardCharsets.UTF_16BE);
    }

    static Object fromBinaryStream(InputStream value, int length) throws SQLException
    {
        return value == null ? null : read(value, length);
    }

    static Object fromCharacterStream(Reader value, int length) throws SQLException
    {
        if (value == null)
            return null;
        StringBuffer text = new StringBuffer();
        char[] buffer = new char[4096];
        try
        {
            int count;
            // A negative length reads to the end of the stream. Otherwise each read asks only for
            // what is still missing, so the text never exceeds length. For a length of 5000, the
            // first read asks for 4096 and the second for 904. The loop also stops when read
            // returns -1 at the end, and a length of 0 reads nothing.
            while ((length < 0 || text.length() < length)
                   && (count = value.read(buffer, 0, length < 0 ? buffer.length
                                                               : Math.min(buffer.length, length - text.length()))) > 0)
                text.append(buffer, 0, count);
        }
        catch (IOException e)
        {
            throw new JDBCException(JDBCErrorCode.IO_ERROR, e, e.getMessage());
        }
        return text.toString();
    }

    static Object fromBlob(Blob value) throws SQLException
    {
        // Large-object positions start at 1, and the length is cast to int, so the whole value is
        // read in one call.
        return value == null ? null : value.getBytes(1, (int) value.length());
    }

    static Object fromClob(Clob value) throws SQLException
    {
        return value == null ? null : value.getSubString(1, (int) value.length());
    }

    static Object fromArray(Array value) throws SQLException
    {
        throw new JDBCException(JDBCErrorCode.DATA_TYPE_NOT_SUPPORTED, "ARRAY");
    }

    static Object fromRef(Ref value) throws SQLException
    {
        throw new JDBCException(JDBCErrorCode.DATA_TYPE_NOT_SUPPORTED, "REF");
    }

    /**
     * Converts by the value's class; a scale of 0 or more rounds a number to that scale.
     */
    static Object fromObject(Object value, int targetSqlType, int scale) throws SQLException
    {
        // Any Number except tagMathNumeric is converted, and a tagMathNumeric falls through to be
        // returned unchanged. A non-BigDecimal goes through its toString, so Double 1.5 becomes
        // "1.5". A Double NaN throws NumberFormatException here.
        if (value instanceof Number && !(value instanceof tagMathNumeric))
        {
            BigDecimal number = value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(value.toString());
            // With a scale of 2, the value 2.345 becomes 2.35 and 2.344 becomes 2.34. A negative
            // scale leaves the number as it is.
            if (scale >= 0)
                number = number.setScale(scale, BigDecimal.ROUND_HALF_UP);
            return fromBigDecimal(number);
        }
        if (value instanceof Boolean)
            return fromBoolean(((Boolean) value).booleanValue());
        // Dates and times reached this way always use the default zone, since no calendar is
        // passed.
        if (value instanceof java.sql.Date)
            return fromDate((java.sql.Date) value, null);
        if (value instanceof Timestamp)
            return fromTimestamp((Timestamp) value, null);
        if (value instanceof Time)
            return fromTime((Time) value, null);
        if (value instanceof Blob)
            return fromBlob((Blob) value);
        if (value instanceof Clob)
            return fromClob((Clob) value);
        // Other values, such as strings, byte arrays and tagMathNumeric, are bound unchanged.
        return value;
    }

    private static byte[] read(InputStream stream, int length) throws SQLException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try
        {
            int count;
            // This is the same bounded loop as fromCharacterStream, counted in bytes: a negative
            // length means read to the end of the stream.
            while ((length < 0 || bytes.size() < length)
                   && (count = stream.read(buffer, 0, length < 0 ? buffer.length
                                                                : Math.min(buffer.length, length - bytes.size()))) > 0)
                bytes.write(buffer, 0, count);
        }
        catch (IOException e)
        {
            throw new JDBCException(JDBCErrorCode.IO_ERROR, e, e.getMessage());
        }
        return bytes.toByteArray();
    }
}
