/*
 * Describes one row of an RDA report section. The row is tied to its section by section ID and
 * identified by row ID. Its display settings are held as numeric fields with paired getters and
 * setters. A bit set of row property flags, built from the ROW_ masks here, sits alongside
 * placement, size, underline, display format, text, font, colour, justification, total type and a
 * from/thru pair of object IDs.
 */
package com.drarirex.pt.e1.base.metadata.rda;

import com.drarirex.pt.e1.base.metadata.IJdeLogFont;
import com.drarirex.pt.e1.base.metadata.rda.types.JDERDAType;
import com.drarirex.pt.e1.base.metadata.rda.types.RDATotalType;
import com.drarirex.pt.e1.base.metadata.types.JDEJustify;
import com.drarirex.pt.e1.base.metadata.types.UnsignedByte;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

public interface IRDARow extends IRDARecord
{

	// Row flags
	public static final int ROW_VISIBLE = 1;
	/**
	 * Row flags are powers of two from 1 up to ROW_REVERSE_SIGN at 2048, combined with OR into the
	 * value set by setRowPropertyFlags. For example, ROW_VISIBLE | ROW_OVERRIDE_FONT is 17.
	 */
	public static final int ROW_OVERRIDE_DISPLAY_LENGTH = 2;
	public static final int ROW_OVERRIDE_DISPLAY_DECIMALS = 4;
	public static final int ROW_OVERRIDE_EDIT_CODE = 8;
	public static final int ROW_OVERRIDE_FONT = 16;
	public static final int ROW_OVERRIDE_COLOR = 32;
	public static final int ROW_OVERRIDE_JUSTIFICATION = 64;
	public static final int ROW_OVERRIDE_DISPLAY_STYLE = 128;
	public static final int ROW_OVERRIDE_SCALE = 256;
	public static final int ROW_PAGE_BREAK_BEFORE = 512;
	public static final int ROW_INCLUDE_INTERIM_CALCULATIONS = 1024;
	public static final int ROW_REVERSE_SIGN = 2048;

	public UnsignedInt getSectionID();

	public void setSectionID(UnsignedInt sectionID);

	public UnsignedInt getRowID();

	public void setRowID(UnsignedInt rowID);

	public JDERDAType getType();

	public void setType(JDERDAType type);

	public UnsignedInt getRowPropertyFlags();

	public void setRowPropertyFlags(UnsignedInt flags);

	/**
	 * Both coordinates are UnsignedInt, while width and height below are UnsignedShort.
	 */
	public UnsignedInt getLeftCoordinate();

	public void setLeftCoordinate(UnsignedInt left);

	public UnsignedInt getTopCoordinate();

	public void setTopCoordinate(UnsignedInt top);

	public UnsignedShort getRowWidth();

	public void setRowWidth(UnsignedShort width);

	public UnsignedShort getRowHeight();

	public void setRowHeight(UnsignedShort height);

	public UnsignedShort getUlineThickness();

	public void setUlineThickness(UnsignedShort thickness);

	public UnsignedShort getUlineMargin();

	public void setUlineMargin(UnsignedShort margin);

	public UnsignedShort getDispLength();

	public void setDispLength(UnsignedShort length);

	public UnsignedShort getDispDecimals();

	public void setDispDecimals(UnsignedShort decimals);

	/**
	 * The edit code is a single char, not a numeric type like the other display settings.
	 */
	public char getEditCode();

	public void setEditCode(char editCode);

	public int getScaleFactor();

	public void setScaleFactor(int scaleFactor);

	public UnsignedInt getTextID();

	public void setTextID(UnsignedInt textID);

	public UnsignedInt getRowTextID();

	public void setRowTextID(UnsignedInt textID);

	public UnsignedInt getObjectID();

	public void setObjectID(UnsignedInt objectID);

	public abstract IJdeLogFont getLogFont();

	public UnsignedShort getPointSize();

	public void setPointSize(UnsignedShort pointSize);

	public UnsignedInt getRGBColorRef();

	public void setRGBColorRef(UnsignedInt colorRef);

	public JDEJustify getJustify();

	public void setJustify(JDEJustify justify);

	public UnsignedByte getDisplayStyle();

	public void setDisplayStyle(UnsignedByte displayStyle);

	public RDATotalType getTotalType();

	public void setTotalType(RDATotalType totalType);

	/**
	 * The from and thru object IDs are set separately, and nothing in this interface requires the
	 * from value to be at most the thru value.
	 */
	public UnsignedInt getObjectIDFromRow();

	public void setObjectIDFromRow(UnsignedInt objectID);

	public UnsignedInt getObjectIDThruRow();

	public void setObjectIDThruRow(UnsignedInt objectID);

}
