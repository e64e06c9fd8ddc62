/*
 * Holds a font description as public, mutable fields that callers read and write directly; the
 * predicate methods turn the raw weight and flag bytes into booleans, clone gives a field-by-field
 * copy or null on failure, and toString packs every field into one underscore-separated string.
 */
package com.brivoza.base.datatypes;

import java.io.Serializable;

/**
 * The LogFont class defines a common set of font attributes.
 */

public class LogFont implements Serializable, Cloneable
{
	/**
	 * Shared static instance, so a change to its fields is seen by every user of DEFAULT_FONT.
	 */
	public static LogFont DEFAULT_FONT;

	static
	{
		DEFAULT_FONT = new LogFont();
		DEFAULT_FONT.lfFaceName = "Helvetica";
		DEFAULT_FONT.lfHeight = 10;
		DEFAULT_FONT.lfWeight = 400;
	}

	public int lfHeight;
	public int lfWidth;
	public int lfWeight;

	public byte lfItalic;
	public byte lfUnderline;
	public byte lfStrikeOut;
	public byte lfCharSet;

	public String lfFaceName;

	public int rColor = -1;
	public int gColor = -1;
	public int bColor = -1;


	public boolean isBold()
	{
		// Weight 700 or more counts as bold, so DEFAULT_FONT at 400 is not.
		if ( lfWeight >= 700 )
			return true;
		else
			return false;
	}

	public boolean isItalic()
	{
		// Only the byte value 1 counts; any other nonzero value reads as false.
		if ( lfItalic == 1 )
			return true;
		else
			return false;
	}

	public boolean isStrikeOut()
	{
		if ( lfStrikeOut == 1 )
			return true;
		else
			return false;
	}

		public boolean isUnderline()
	{
		if ( lfUnderline == 1 )
			return true;
		else
			return false;
	}

	public boolean isResetFont()
	{
		// Exact, case-sensitive match on the face name.
		return "Default".equals( lfFaceName );
	}

	public Object clone()
	{
		Object logFont = null;
		try
		{
			logFont = super.clone();
		}
		catch( CloneNotSupportedException cnse )
		{
			return null;
		}
		catch( Throwable t )
		{
			return null;
		}

		return logFont;
	}

	public String toString()
	{
		final String sep = "_";
		StringBuffer buf = new StringBuffer(50);

		// For DEFAULT_FONT this yields "LF:Helvetica_10_0_400_0_0_0_0_-1_-1_-1".
		buf.append("LF:");
		buf.append(lfFaceName);
		buf.append(sep);
		buf.append(lfHeight);
		buf.append(sep);
		buf.append(lfWidth);
		buf.append(sep);
		buf.append(lfWeight);
		buf.append(sep);
		buf.append(lfItalic);
		buf.append(sep);
		buf.append(lfUnderline);
		buf.append(sep);
		buf.append(lfStrikeOut);
		buf.append(sep);
		buf.append(lfCharSet);
		buf.append(sep);
		buf.append(rColor);
		buf.append(sep);
		buf.append(gColor);
		buf.append(sep);
		buf.append(bColor);

		return buf.toString();
	}
}
