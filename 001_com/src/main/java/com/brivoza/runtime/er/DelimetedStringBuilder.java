/*
 * Turns event-rule expression values into text. buildDelimitedString joins a range of expressions
 * into one pipe-separated string, and getValue formats a single expression the same way but
 * without escaping. Dates are written in one of the three styles named by the DATE_ constants and
 * other values through toString; escapePipes and unescapePipes, built on replace, protect pipes
 * and backslashes inside field text.
 */
package com.brivoza.runtime.er;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IExpression;
import com.brivoza.system.lib.dataformat.OWFormatValidator;

public class DelimetedStringBuilder
{
	public static final short DATE_UNIVERSAL	= 0;
	public static final short DATE_SHORTCUT		= 1;
	public static final short DATE_USERPREF		= 2;

	public static final String GLOSSARY_MARKER		= "<_?";

	/**
	 * Reads info[startIndex] up to but not including info[numFields], with one field per slot; a
	 * null expression or a null value gives an empty field. When failIfExceptions is true the
	 * result is also opened and closed with a pipe. Example: start 0, end 3, values "a", null,
	 * "b|c", flag true gives |a||b\|c|.
	 */
	public static String buildDelimitedString(IERState state, int curRow, IExpression[] info, int startIndex, int numFields, boolean failIfExceptions, short dateStyle) throws ExpressionException
	{	
		if (info.length < startIndex)
	throw new ExpressionException("start out of range");
		if (info.length < numFields)
	throw new ExpressionException("end out of range");
		if (startIndex > numFields)
	throw new ExpressionException("start / end out of range");

		// The same string, "|" or empty, is appended again after the loop, so the wrapping pipes
		// are both present or both absent.
		String delim = (failIfExceptions == true) ? "|" : "";
		StringBuffer buf = new StringBuffer(delim);
		SqlDate jdedate = null;
		Object tmp = null;
		int i = startIndex;
		int ret = 0;
		char[] cArray = null;
		int curcen = state.getOwClient().getCenturyCutOff();
		for ( i = startIndex; i < numFields ; i++)
		{
			// The separator is written before every field except the first, so empty fields still
			// keep their position between pipes.
			if (i != startIndex)
				buf.append('|');

			if (info[i] != null)
			{
				tmp = info[i].getValue(state, curRow);
				if (tmp != null)
				{
					if (info[i].getDataType() == DataTypes.EVDT_JDEDATE) 
					{
						switch (dateStyle)
						{
							case DATE_UNIVERSAL :
								// A fresh preference fixed to YMD with a "-" separator, not the
								// user's own, keeps the universal style the same for every user.
								UserPreference  up = new UserPreference();
								up.setDateFormat("YMD");
								up.setDateSeparator("-");

								buf.append(escapePipes(OWFormatValidator.convertDateToUniversalFormat(tmp.toString(), up, curcen)));

								break;

							case DATE_SHORTCUT :
								UserPreference  up2 = new UserPreference();
								up2.setDateFormat("YMD");
								up2.setDateSeparator("-");
								String universalForm = OWFormatValidator.convertDateToUniversalFormat(tmp.toString(), up2, curcen);
								buf.append(escapePipes(universalForm.substring(1))); // Drop the first character of the universal form

								break;

							case DATE_USERPREF	:	// Format date per the user preference
							default			:
								// A non-SqlDate value is first parsed with the user's date
								// preferences, as in getValue below.
								UserPreference up3 = state.getUserPreference();
								// A SqlDate is formatted directly; any other value is first parsed
								// as text with the user's preferences and the century cutoff.
								if (tmp instanceof SqlDate)
									buf.append(escapePipes(OWFormatValidator.formatDate((SqlDate) tmp, up3, true)));
								else
									buf.append(escapePipes(OWFormatValidator.formatDate(OWFormatValidator.string2Date(tmp.toString(), up3, curcen), up3, true)));
								break;
						}
					}
					else
					{
						// Every field is escaped, so a pipe inside a value can't be read as a
						// separator.
						buf.append(escapePipes(tmp.toString()));
					}
				}
			}
		}

		buf.append(delim);

		return buf.toString();
	}

	public static String escapePipes(String input)
	{
		String output = input;
		if (output != null)
		{
			// Backslashes must be doubled before pipes get their backslash; in the other order the
			// added backslash would be doubled too. Example: a|b\c becomes a\|b\\c.
			output = replace(output, "\\", "\\\\");
			output = replace(output, "|", "\\|");
		}
		return output;
	}

	public static String unescapePipes(String input)
	{
		String output = input;
		if (output != null)
		{
			// Undoes the two escape steps in the opposite order to escapePipes.
			output = replace(output, "\\|", "|");
			output = replace(output, "\\\\", "\\");
		}
		return output;
	}

	public static String replace(String input, String before, String after)
	{
		int cursor = 0;
		int index = 0;

		StringBuffer buf = new StringBuffer();
		// Scanning resumes just after each match, so replaced text is never scanned again and
		// matches don't overlap: replacing "aa" by "b" in "aaa" gives "ba".
		while ((index = input.indexOf(before, cursor)) >= 0)
		{
			buf.append(input.substring(cursor, index));
			buf.append(after);

			cursor = index + before.length();
		}
		buf.append(input.substring(cursor));

		return buf.toString();
	}

	/**
	 * Formats one expression with the same date rules as buildDelimitedString but without escaping
	 * or delimiters; a null value gives an empty string.
	 */
	public static String getValue(IERState state, int curRow, IExpression info, short dateStyle) throws ExpressionException
	{
		StringBuffer buf = new StringBuffer();
		SqlDate jdedate = null;
		Object tmp = null;
		int i = 0;
		int ret = 0;
		char[] cArray = null;
		int curcen = state.getOwClient().getCenturyCutOff();

		tmp = info.getValue(state, curRow);
		if (tmp != null)
		{
			if (info.getDataType() == DataTypes.EVDT_JDEDATE) 
			{
				switch (dateStyle)
				{
					case DelimetedStringBuilder.DATE_UNIVERSAL :
						UserPreference  up = new UserPreference();
						up.setDateFormat("YMD");
						up.setDateSeparator("-");

						buf.append(OWFormatValidator.convertDateToUniversalFormat(tmp.toString(), up, curcen));

						break;

					case DelimetedStringBuilder.DATE_SHORTCUT :
						UserPreference  up2 = new UserPreference();
						up2.setDateFormat("YMD");
						up2.setDateSeparator("-");
						String universalForm = OWFormatValidator.convertDateToUniversalFormat(tmp.toString(), up2, curcen);
						buf.append(universalForm.substring(1)); // Drop the first character of the universal form

						break;

					case DelimetedStringBuilder.DATE_USERPREF	:	// Format date per the user preference
					default										:
						String text;
						UserPreference up3 = state.getUserPreference();

						if (tmp instanceof SqlDate)
							text = OWFormatValidator.formatDate((SqlDate) tmp, up3, true);
						else
							text = OWFormatValidator.formatDate(OWFormatValidator.string2Date(tmp.toString(),  up3, curcen), up3, true);
						buf.append(text);
						break;
				}
			}
			else
			{
				buf.append(tmp.toString());
			}
		}

		return buf.toString();
	}

}
