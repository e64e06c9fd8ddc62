/*
 * Adapts a Castor-generated RDARow to IRDARow. It converts between the unsigned wrapper types and
 * the long, int and short values the generated class stores, and between the JDE enums and the
 * generated enums by their string labels. Most optional attributes follow one scheme: the setter
 * stores the value, then deletes the attribute when it equals its default, and the getter returns
 * that default when the attribute is absent. The row and the font wrapper share one JdeLogFont
 * object, so font edits through getLogFont land in the wrapped row.
 */
package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IJdeLogFont;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.rda.IRDARow;
import com.drarirex.pt.e1.base.metadata.rda.types.JDERDAType;
import com.drarirex.pt.e1.base.metadata.rda.types.RDATotalType;
import com.drarirex.pt.e1.base.metadata.types.JDEJustify;
import com.drarirex.pt.e1.base.metadata.types.UnsignedByte;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.JdeLogFontCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDARow;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.Justify;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDAType;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.TotalType;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * Wrapper class over the auto-generated Castor class {@link com.drarirex.pt.e1.metadata.castorAccess.generated.RDARow
 * RDARow}.
 * 
 * @see com.drarirex.pt.e1.metadata.castorAccess.generated.RDARow
 */
public class RDARowCbImpl implements IRDARow, ICastorWrapper
{
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(RDARowCbImpl.class.getName());
	
	/**
	 * These defaults are read once from a freshly constructed RDARow in the static block, so they
	 * follow whatever the generated class initialises; the setters compare against them to decide
	 * when to drop an attribute.
	 */
	private static final char default_editCode;
	private static final UnsignedShort default_pointSize;
	private static final int default_scaleFactor;
	private static final String default_justify;

	private RDARow thisRDARow;
	private IJdeLogFont logFont;

	// static initializer
	static
	{
		// creating defaultRow
		RDARow defaultRow = new RDARow();

		// This requires the generated class to give a non-null, non-empty default edit code,
		// otherwise class initialisation fails.
		default_editCode = defaultRow.getEditCode().charAt(0);
		default_pointSize = new UnsignedShort(defaultRow.getPointSize() );
		default_scaleFactor = defaultRow.getScaleFactor();
		// Kept as a label string so getJustify can map the default through
		// JDEJustify.getEnumFromLabel exactly as it maps a stored value.
		default_justify = defaultRow.getJustify().toString();
	}

	public RDARowCbImpl()
	{
		this(new RDARow());
	}
	
	/**
	 * Wraps the given row itself, so every setter writes straight into the caller's object; a null
	 * row fails at getJdeLogFont.
	 */
	public RDARowCbImpl(RDARow rdaRow)
	{
		if ( sE1Logger.isDebug() )
		{
			sE1Logger.debug( JdeLogComponent.METADATA, "new RDARowCbImpl(RDARow)", null, null, null);
		}
		
		thisRDARow = rdaRow;
		// A missing font is created and attached to the row before wrapping, so logFont and the
		// row always refer to the same JdeLogFont.
		if ( null == rdaRow.getJdeLogFont() )
		{
			rdaRow.setJdeLogFont(new JdeLogFont());
		}
		logFont = new JdeLogFontCbImpl(rdaRow.getJdeLogFont());
	}

	public UnsignedInt getSectionID()
	{
		return new UnsignedInt(thisRDARow.getSectionID());
	}
	
	public void setSectionID(UnsignedInt unsignedInt)
	{
		thisRDARow.setSectionID(unsignedInt.toLong());
	}
	
	public UnsignedInt getRowID()
	{
		return new UnsignedInt(thisRDARow.getRowID());
	}
	
	public void setRowID(UnsignedInt unsignedInt)
	{
		thisRDARow.setRowID(unsignedInt.toLong());
	}
	
	public JDERDAType getType()
	{
		// The two enum types are bridged by label: the generated value's string form must match a
		// JDERDAType label, and setType relies on the reverse match through RDAType.valueOf.
		return JDERDAType.getEnumFromLabel(thisRDARow.getType().toString());
	}
	
	public void setType(JDERDAType jderdaType)
	{
		thisRDARow.setType(RDAType.valueOf(jderdaType.toString()));
	}
	/**
	 * An absent attribute reads as zero, which matches setRowPropertyFlags deleting the attribute
	 * for zero, so setting 0 and reading back gives 0.
	 */
	public UnsignedInt getRowPropertyFlags()
	{
		if ( thisRDARow.hasPropertyFlags() )
		{
			return new UnsignedInt(thisRDARow.getPropertyFlags());
		}
		return UnsignedInt.ZERO_VALUE;
	}

	public void setRowPropertyFlags(UnsignedInt unsignedInt)
	{
		// The value is stored first and then deleted when zero, so after setRowPropertyFlags(0)
		// hasPropertyFlags() is false and the attribute stays unset rather than holding 0.
		thisRDARow.setPropertyFlags(unsignedInt.toLong());
		if ( 0 == unsignedInt.toLong() )
		{
			thisRDARow.deletePropertyFlags();
		}
	}

	public UnsignedInt getLeftCoordinate()
	{
		return new UnsignedInt(thisRDARow.getLeftCoordinate());
	}
	public void setLeftCoordinate(UnsignedInt unsignedInt)
	{
		thisRDARow.setLeftCoordinate(unsignedInt.toLong());	//leftCoordinate is defined as long, so calling toLong method
	}

	public UnsignedInt getTopCoordinate()
	{
		return new UnsignedInt(thisRDARow.getTopCoordinate());
	}
	public void setTopCoordinate(UnsignedInt unsignedInt)
	{
		thisRDARow.setTopCoordinate(unsignedInt.toLong());	//topCoordinate is defined as long, so calling toLong method
	}

	
	/**
	 * Width and height have no presence check; the stored int, or the generated class's initial
	 * value, is always returned.
	 */
	public UnsignedShort getRowWidth()
	{
		return new UnsignedShort(thisRDARow.getWidth());
	}
	public void setRowWidth(UnsignedShort unsignedShort)
	{
		thisRDARow.setWidth(unsignedShort.toInt());
	}
	
	public UnsignedShort getRowHeight()
	{
		return new UnsignedShort(thisRDARow.getHeight());
	}
	
	public void setRowHeight(UnsignedShort unsignedShort)
	{
		thisRDARow.setHeight(unsignedShort.toInt());
	}
	
	
	public UnsignedShort getUlineThickness()
	{
		if ( thisRDARow.hasULineThickness() )
		{
			return new UnsignedShort(thisRDARow.getULineThickness());
		}
		return UnsignedShort.ZERO_VALUE;
	}
	public void setUlineThickness(UnsignedShort unsignedShort)
	{
		thisRDARow.setULineThickness(unsignedShort.toInt());
		if ( 0 == unsignedShort.toInt() )
		{
			thisRDARow.deleteULineThickness();
		}
	}
	
	public UnsignedShort getUlineMargin()
	{
		if ( thisRDARow.hasULineMargin() )
		{
			return new UnsignedShort(thisRDARow.getULineMargin());
		}
		return UnsignedShort.ZERO_VALUE;
	}
	public void setUlineMargin(UnsignedShort unsignedShort)
	{
		thisRDARow.setULineMargin(unsignedShort.toInt());
		if ( 0 == unsignedShort.toInt() )
		{
			thisRDARow.deleteULineMargin();
		}
	}
	
	public UnsignedShort getDispLength()
	{
		if ( thisRDARow.hasDispLength() )
		{
			return new UnsignedShort(thisRDARow.getDispLength());
		}
		return UnsignedShort.ZERO_VALUE;
	}
	public void setDispLength(UnsignedShort unsignedShort)
	{
		thisRDARow.setDispLength(unsignedShort.toInt());
		if ( 0 == unsignedShort.toInt() )
		{
			thisRDARow.deleteDispLength();
		}
	}
	
	public UnsignedShort getDispDecimals()
	{
		if ( thisRDARow.hasDispDecimals() )
		{
			return new UnsignedShort(thisRDARow.getDispDecimals());
		}
		return UnsignedShort.ZERO_VALUE;
	}
	public void setDispDecimals(UnsignedShort unsignedShort)
	{
		thisRDARow.setDispDecimals(unsignedShort.toInt());	
		if ( 0 == unsignedShort.toInt() )
		{
			thisRDARow.deleteDispDecimals();
		}
	}
	
	/**
	 * An unset edit code reads as default_editCode; otherwise only the first character of the
	 * stored string is returned.
	 */
	public char getEditCode()
	{
		if(null == thisRDARow.getEditCode())
		{
			return default_editCode;
		}
		return thisRDARow.getEditCode().charAt(0);
	}
	public void setEditCode(char editCode)
	{
		// Both the default code and NUL clear the attribute, so setEditCode('\0') followed by
		// getEditCode() returns default_editCode, not NUL.
		if (default_editCode == editCode || (char)0x00 ==  editCode  )
		{
			thisRDARow.setEditCode(null);
		}
		else
		{
			// Concatenating with an empty string turns the char into a one-character String.
			thisRDARow.setEditCode(editCode + "");
		}
	}
	
	/**
	 * No presence check here; when unset, the generated class's value is returned, which is the
	 * same value setScaleFactor treats as the default.
	 */
	public int getScaleFactor()
	{
		return thisRDARow.getScaleFactor();
	}
	public void setScaleFactor(int scaleFactor)
	{
		thisRDARow.setScaleFactor(scaleFactor);
		// Deleting on the default value, not on zero, means a scale factor of 0 is kept unless 0
		// is itself the generated default.
		if (default_scaleFactor == scaleFactor)
		{
			thisRDARow.deleteScaleFactor();
		}
	}
	
	public UnsignedInt getTextID()
	{
		if ( thisRDARow.hasTextID() )
		{
			return new UnsignedInt(thisRDARow.getTextID());
		}
		return UnsignedInt.ZERO_VALUE;
	}
	
	public void setTextID(UnsignedInt unsignedInt)
	{
		thisRDARow.setTextID(unsignedInt.toLong());	
		if ( 0 == unsignedInt.toLong() )
		{
			thisRDARow.deleteTextID();
		}
	}
	
	public UnsignedInt getRowTextID()
	{	
		if ( thisRDARow.hasRowTextID() )
		{
			return new UnsignedInt(thisRDARow.getRowTextID());
		}
		return UnsignedInt.ZERO_VALUE;
	}
	
	public void setRowTextID(UnsignedInt unsignedInt)
	{
		thisRDARow.setRowTextID(unsignedInt.toLong());	//rowTextID is defined as long, so calling toLong method
		if ( 0 == unsignedInt.toLong() )
		{
			thisRDARow.deleteRowTextID();
		}
		
	}
	
	public UnsignedInt getObjectID()
	{
		return new UnsignedInt(thisRDARow.getObjectID());
	}
	
	public void setObjectID(UnsignedInt unsignedInt)
	{
		thisRDARow.setObjectID(unsignedInt.toLong());	//objectID is defined as long, so calling toLong method
	}

	public IJdeLogFont getLogFont()
	{
		return logFont;
	}

	/**
	 * Unlike the other optional numbers, an absent point size reads as default_pointSize rather
	 * than zero, and the same static instance is returned each time.
	 */
	public UnsignedShort getPointSize()
	{
		if ( thisRDARow.hasPointSize() )
		{
			return new UnsignedShort(thisRDARow.getPointSize());
		}
		return default_pointSize;

	}
	
	public void setPointSize(UnsignedShort unsignedShort)
	{
		thisRDARow.setPointSize(unsignedShort.toInt());
		// Compared with equals against the default, so setting the default point size leaves the
		// attribute unset and getPointSize still returns it.
		if ( default_pointSize.equals(unsignedShort) )
		{
			thisRDARow.deletePointSize();
		}
	}
	
	public UnsignedInt getRGBColorRef()
	{
		if ( thisRDARow.hasRGBColorRef() )
		{
			return new UnsignedInt(thisRDARow.getRGBColorRef());
		}
		return UnsignedInt.ZERO_VALUE;
	}
	
	public void setRGBColorRef(UnsignedInt unsignedInt)
	{
		thisRDARow.setRGBColorRef(unsignedInt.toLong());
		if ( 0 == unsignedInt.toLong() )
		{
			thisRDARow.deleteRGBColorRef();
		}
	}
	
	/**
	 * An unset justify maps to the default label, so callers always get a JDEJustify.
	 */
	public JDEJustify getJustify()
	{
		if ( null == thisRDARow.getJustify() )
		{
			return JDEJustify.getEnumFromLabel(default_justify);
		}
		return JDEJustify.getEnumFromLabel(thisRDARow.getJustify().toString());
	}
	
	/**
	 * Only null clears the attribute; a value equal to the default is still stored, unlike the
	 * numeric setters.
	 */
	public void setJustify(JDEJustify justifyValue)
	{
		if (null == justifyValue)
		{
			thisRDARow.setJustify(null);
		}
		else
		{
			thisRDARow.setJustify(Justify.valueOf(justifyValue.toString()));
		}
	}
	
	/**
	 * The display style is stored as a short and wrapped as an UnsignedByte on every read, with no
	 * presence check.
	 */
	public UnsignedByte getDisplayStyle()
	{
		return new UnsignedByte(thisRDARow.getDispStyle());
	}
	
	public void setDisplayStyle(UnsignedByte unsignedByte)
	{
		thisRDARow.setDispStyle(unsignedByte.toShort());
	}
	
	/**
	 * Unlike the other getters, an unset total type returns null rather than a default, so callers
	 * must handle null.
	 */
	public RDATotalType getTotalType()
	{
		if(null == thisRDARow.getTotalType())
		{
			return null;
		}
		return RDATotalType.getEnumFromLabel(thisRDARow.getTotalType().toString());
	}
	
	/**
	 * Passing null clears the total type; any other value is mapped to the generated TotalType by
	 * its label.
	 */
	public void setTotalType(RDATotalType totalTypeValue)
	{
		if(null == totalTypeValue)
		{
			thisRDARow.setTotalType(null);
		}
		else
		{
			thisRDARow.setTotalType(TotalType.valueOf(totalTypeValue.toString()));
		}
		
	}
	
	public UnsignedInt getObjectIDFromRow()
	{
		if ( thisRDARow.hasObjectIDFromRow() )
		{
			return new UnsignedInt(thisRDARow.getObjectIDFromRow());
		}
		return UnsignedInt.ZERO_VALUE;
	}
	
	/**
	 * Zero removes the attribute, the same way setObjectIDThruRow and the other optional IDs do.
	 */
	public void setObjectIDFromRow(UnsignedInt unsignedInt)
	{
		thisRDARow.setObjectIDFromRow(unsignedInt.toLong());
		if ( 0 == unsignedInt.toLong() )
		{
			thisRDARow.deleteObjectIDFromRow();
		}

		
	}
	
	public UnsignedInt getObjectIDThruRow()
	{
		if ( thisRDARow.hasObjectIDThruRow() )
		{
			return new UnsignedInt(thisRDARow.getObjectIDThruRow());
		}
		return UnsignedInt.ZERO_VALUE;
	}

	
	public void setObjectIDThruRow(UnsignedInt unsignedInt)
	{
		thisRDARow.setObjectIDThruRow(unsignedInt.toLong());//objectIDThruRow is defined as long, so calling toLong method
		if ( 0 == unsignedInt.toLong() )
		{
			thisRDARow.deleteObjectIDThruRow();
		}
	
	}
	
	/**
	 * Replaces the log font wrapper and the underlying castor log font.
	 * 
	 * @param logFont the logFont to set
	 */
	public void setLogFont(JdeLogFontCbImpl logFont) 
	{
		if ( logFont == null )
		{
			throw new IllegalArgumentException("JdeLogFont Row cannot be null");
		}
		// The wrapper's Castor object must be a JdeLogFont. Updating the row and then the field
		// keeps getLogFont and the marshalled row on the same font.
		thisRDARow.setJdeLogFont((JdeLogFont)logFont.getCastorObject());
		this.logFont = logFont;
	}
	
	
	@Override
	public IRDARecord.RDARecordType getRecordType()
	{
		return IRDARecord.RDARecordType.RDAROW;
	}

	/**
	 * Simple ordering of key elements.
	 */
	@Override
	public IRDARecordKey getKeyInfo()
	{
		// The anonymous key reads through the outer instance on each call, so a later setSectionID
		// or setRowID changes a key already handed out. Section 5, row 12 gives the elements (5,
		// 12, 0, 0).
		return new IRDARecordKey()
		{

			@Override
			public UnsignedInt getKeyElement1()
			{
				return RDARowCbImpl.this.getSectionID();
			}

			@Override
			public UnsignedInt getKeyElement2()
			{
				return RDARowCbImpl.this.getRowID();
			}

			@Override
			public UnsignedShort getKeyElement3()
			{
				return UnsignedShort.ZERO_VALUE;
			}

			@Override
			public UnsignedInt getKeyElement4()
			{
				return UnsignedInt.ZERO_VALUE;
			}
		};
	}
	
	/**
	 * Used in interaction with castor
	 */
	@Override
	public Object getCastorObject()
	{
		// Returns the wrapped RDARow itself, so Castor marshals the data these setters changed.
		return thisRDARow;
	}
	
	@Override
	public String toString() 
	{
		return ReflectionBasedToStringHelper.toString("IRDARow", this);
	}
}
