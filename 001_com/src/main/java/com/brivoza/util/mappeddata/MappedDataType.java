/*
 * Converts loosely typed field values to fixed Java types. The as methods return primitives or
 * plain objects; the matching Type methods return boxed values, and ReflectionMetaData uses them
 * to coerce setter arguments. The handling of null differs by target. asBigDecimal, asBytes,
 * asDate and asString return null. asBoolean, asDouble, asInt and asLong throw
 * DATA_CONVERSION_NOT_VALID, because null fails every instanceof test and falls through to the
 * final throw. Each failure names the value and the target type.
 */
package com.brivoza.util.mappeddata;

import com.brivoza.base.util.StringUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MappedDataType
{
	public static BigDecimal asBigDecimal(Object value) throws MappedDataException
	{
		if (value instanceof BigDecimal)
			return((BigDecimal)value);

		// new BigDecimal(double) keeps the exact binary value, so a Double of 0.1 becomes
		// 0.1000000000000000055511151231257827... Other Numbers go through toString, so an Integer
		// of 42 becomes exactly 42.
		if (value instanceof Double || value instanceof Float)
			return(new BigDecimal(((Number)value).doubleValue()));

		if (value instanceof Number)
			return(new BigDecimal(value.toString()));

		if (value instanceof String)
		{
			try
			{
				return(new BigDecimal((String)value));
			}
			catch(NumberFormatException e)
			{
				throw new MappedDataException(MappedDataErrorCode.DATA_CONVERSION_NOT_VALID, value, "BigDecimal");
			}
		}

		// Null is checked last because it fails all the instanceof tests above.
		if (value == null)
			return(null);

		throw new MappedDataException(MappedDataErrorCode.DATA_CONVERSION_NOT_VALID, value, "BigDecimal");
	}

	/*
	 * Added for reflection
	 */
	public static BigDecimal asBigDecimalType(Object value) throws MappedDataException
	{
		return(asBigDecimal(value));
	}

	public static boolean asBoolean(Object value) throws MappedDataException
	{
		if (value instanceof Boolean)
			return(((Boolean)value).booleanValue());

		// The number is truncated by intValue first, so a Double of 0.5 gives 0 and converts to
		// false.
		if (value instanceof Number)
			return(((Number)value).intValue() == 0 ? false : true);

		if (value instanceof String)
			return(StringUtils.stringToBoolean((String)value));

		throw new MappedDataException(MappedDataErrorCode.DATA_CONVERSION_NOT_VALID, value, "boolean");
	}

	/*
	 * Added for reflection
	 */
	public static Boolean asBooleanType(Object value) throws MappedDataException
	{
		if (value instanceof Boolean)
			return((Boolean)value);

		// The boolean is wrapped here; a null value has already thrown inside asBoolean.
		return(new Boolean(asBoolean(value)));
	}

	public static byte[] asBytes(Object value) throws MappedDataException
	{
		if (value instanceof byte[])
			return((byte[])value);

		if (value == null)
			return(null);
		else
			throw new MappedDataException(MappedDataErrorCode.DATA_CONVERSION_NOT_VALID, value, "byte[]");
	}

	/*
	 * Added for reflection
	 */
	public static byte[] asBytesType(Object value) throws MappedDataException
	{
		return(asBytes(value));
	}

	public static Date asDate(Object value) throws MappedDataException
	{
		if (value == null)
			return(null);

		if (value instanceof Date)
			return((Date)value);

		if (value instanceof String)
		{
			try {
				// The pattern is a two-digit month, a two-digit day and a four-digit year with no
				// separators. SimpleDateFormat is lenient by default, so a month of 13 rolls into
				// the next year. A new formatter is built for each call.
				return(new SimpleDateFormat("MMddyyyy").parse((String)value));
			} catch (Exception e) {
				e.printStackTrace();
				// The parse failure is printed, and the exception is created without the parse
				// error as its cause.
				throw new MappedDataException(MappedDataErrorCode.DATA_CONVERSION_NOT_VALID, value, "Date");
			}
		}

		throw new MappedDataException(MappedDataErrorCode.DATA_CONVERSION_NOT_VALID, value, "Date");
	}

	/*
	 * Added for reflection
	 */
	public static Date asDateType(Object value) throws MappedDataException
	{
		return(asDate(value));
	}

	public static double asDouble(Object value) throws MappedDataException
	{
		// Every Number goes through doubleValue, so a long above 2^53 can lose its low digits.
		if (value instanceof Number)
			return(((Number)value).doubleValue());

		if (value instanceof String)
		{
			try
			{
				return(Double.parseDouble((String)value));
			}
			catch(NumberFormatException e)
			{
				throw new MappedDataException(MappedDataErrorCode.DATA_CONVERSION_NOT_VALID, value, "double");
			}
		}

		throw new MappedDataException(MappedDataErrorCode.DATA_CONVERSION_NOT_VALID, value, "double");
	}

	/*
	 * Added for reflection
	 */
	public static Double asDoubleType(Object value) throws MappedDataException
	{
		if (value instanceof Double)
			return((Double)value);

		return(new Double(asDouble(value)));
	}

	public static int asInt(Object value) throws MappedDataException
	{
		// Reject fractional or out of range values
		if (value instanceof BigDecimal)
		{
			BigDecimal bd = (BigDecimal)value;

			// A positive scale is checked: 2.50 fails since 2.5 differs from 2, while 3.00
			// passes as 3. A whole value outside the int range also fails.
			if (bd.scale() > 0 || bd.compareTo(BigDecimal.valueOf(bd.intValue())) != 0)
			{
				// Whether the value converts is decided by this comparison. For 3000000000 (scale
				// 0), intValue wraps to -1294967296, the double value is 3.0E9, and so the call
				// throws.
				if (bd.doubleValue() != bd.intValue())
					throw new MappedDataException(MappedDataErrorCode.DATA_CONVERSION_NOT_VALID, value, "int");
			}
		}

		// Numbers other than BigDecimal are narrowed without a check: a Double of 2.7 gives 2, and
		// a Long of 3000000000 gives -1294967296.
		if (value instanceof Number)
			return(((Number)value).intValue());

		if (value instanceof String)
		{
			try
			{
				// parseInt rejects text such as "2.0" and text with surrounding spaces.
				return(Integer.parseInt((String)value));
			}
			catch(NumberFormatException e)
			{
				throw new MappedDataException(MappedDataErrorCode.DATA_CONVERSION_NOT_VALID, value, "int");
			}
		}

		throw new MappedDataException(MappedDataErrorCode.DATA_CONVERSION_NOT_VALID, value, "int");
	}

	/*
	 * Added for reflection
	 */
	public static Integer asIntType(Object value) throws MappedDataException
	{
		if (value instanceof Integer)
			return((Integer)value);

		return(new Integer(asInt(value)));
	}

	public static long asLong(Object value) throws MappedDataException
	{
		// Reject fractional or out of range values
		if (value instanceof BigDecimal)
		{
			BigDecimal bd = (BigDecimal)value;

			// The check runs only for a positive scale: 2.50 fails because 2.5 differs from 2,
			// while 7.00 passes as 7.
			if (bd.scale() > 0)
			{
				if (bd.doubleValue() != bd.longValue())
					throw new MappedDataException(MappedDataErrorCode.DATA_CONVERSION_NOT_VALID, value, "long");
			}
		}

		if (value instanceof Number)
			return(((Number)value).longValue());

		if (value instanceof String)
		{
			try
			{
				return(Long.parseLong((String)value));
			}
			catch(NumberFormatException e)
			{
				throw new MappedDataException(MappedDataErrorCode.DATA_CONVERSION_NOT_VALID, value, "long");
			}
		}

		throw new MappedDataException(MappedDataErrorCode.DATA_CONVERSION_NOT_VALID, value, "long");
	}

	/*
	 * Added for reflection
	 */
	public static Long asLongType(Object value) throws MappedDataException
	{
		if (value instanceof Long)
			return((Long)value);

		return(new Long(asLong(value)));
	}

	public static String asString(Object value) throws MappedDataException
	{
		// This uses toString, so a Date comes back in Date's own text form, not in the MMddyyyy
		// form that asDate parses.
		if (value != null)
			return(value.toString());
		else
			return(null);
	}

	/*
	 * Added for reflection
	 */
	public static String asStringType(Object value) throws MappedDataException
	{
		return(asString(value));
	}
}
