/*
 * Wraps a Castor-generated RDAObject behind the IRDAObject interface and turns its raw numbers
 * into UnsignedInt, UnsignedShort and UnsignedByte values, and its generated enum types into the
 * metadata enums by matching labels. Each getter of an optional field first asks has...() and
 * returns zero or a class-level default when the value is absent, so absent and default read back
 * the same. The log font and Dbref children get wrapper objects that are held in fields and kept
 * in step with the Castor object only by the constructor and the create and remove methods.
 * getKeyInfo builds the record key from the live section, sequence and object sequence values.
 */
package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.IJdeLogFont;
import com.drarirex.pt.e1.base.metadata.rda.IRDAObject;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.rda.types.RDATotalType;
import com.drarirex.pt.e1.base.metadata.types.JDEJustify;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.UnsignedByte;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.DbrefCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.JdeLogFontCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref;
import com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDAObject;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.Justify;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDAObjectObjectTypeType;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.TotalType;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * Implements the IRDAObject metadata interface on the Castor-generated RDAObject.
 * Optional numbers equal to their default are removed from the Castor object, so only
 * values that differ from the default are written out.
 */
public class RDAObjectCbImpl implements IRDAObject, ICastorWrapper
{
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(RDAObjectCbImpl.class.getName());

	/**
	 * Defaults for the four fields whose absent value is not zero, read once from a new RDAObject
	 * in the static block below.
	 */
	private static final char default_editCode;
	private static final UnsignedShort default_pointSize;
	private static final int default_scaleFactor;
	private static final String default_justify;

	private RDAObject thisRDAObject;

	private IJdeLogFont logFont;

	private DbrefCbImpl dbref;

	/**
	 * Reads the generated defaults, which requires that a new RDAObject has a non-empty edit code
	 * and a non-null justify; otherwise charAt or toString throws and the class fails to
	 * initialize.
	 */
	static
	{
		RDAObject defaultObject = new RDAObject();
		default_editCode = defaultObject.getEditCode().charAt(0);
		default_pointSize = new UnsignedShort(defaultObject.getPointSize());
		default_scaleFactor = defaultObject.getScaleFactor();
		default_justify = defaultObject.getJustify().toString();
	}

	/**
	 * Starts from an empty Castor object, so there is no font or Dbref wrapper until createLogFont
	 * or createDbRef is called.
	 */
	public RDAObjectCbImpl()
	{
		this(new RDAObject());
	}

	/**
	 * rdaObject must not be null, because its children are read right away, and the wrapper
	 * changes that Castor object in place.
	 */
	public RDAObjectCbImpl(RDAObject rdaObject)
	{
		if ( sE1Logger.isDebug() )
		{
			sE1Logger.debug( JdeLogComponent.METADATA, "new RDAObjectCbImpl(RDAObject)", null, null, null);
		}
		thisRDAObject = rdaObject;
		// Wrappers exist only for children the Castor object already holds.
		if ( null != rdaObject.getJdeLogFont() )
		{
			logFont = new JdeLogFontCbImpl(rdaObject.getJdeLogFont());
		}
		if ( null != rdaObject.getDbref() )
		{
			dbref = new DbrefCbImpl(rdaObject.getDbref());
		}
	}

	public UnsignedInt getSectionID()
	{
		return new UnsignedInt(thisRDAObject.getSectionID());
	}

	public void setSectionID(UnsignedInt sectionID)
	{
		// A null sectionID throws NullPointerException; this and the other required numbers are
		// always stored, with no has/delete check.
		thisRDAObject.setSectionID(sectionID.toLong());
	}

	public UnsignedInt getSequenceID()
	{
		return new UnsignedInt(thisRDAObject.getSequenceID());
	}

	public void setSequenceID(UnsignedInt sequenceID)
	{
		thisRDAObject.setSequenceID(sequenceID.toLong());
	}

	public UnsignedShort getObjectSequence()
	{
		return new UnsignedShort(thisRDAObject.getObjectSequence());
	}

	public void setObjectSequence(UnsignedShort objectSequence)
	{
		thisRDAObject.setObjectSequence(objectSequence.toInt());
	}

	public UnsignedInt getObjectPropertyFlags()
	{
		// An absent flag word reads as ZERO_VALUE, so a caller can't tell absent from a stored
		// zero.
		if ( thisRDAObject.hasPropertyFlags() )
		{
			return new UnsignedInt(thisRDAObject.getPropertyFlags());
		}
		return UnsignedInt.ZERO_VALUE;
	}

	public void setObjectPropertyFlags(UnsignedInt objectPropertyFlags)
	{
		// The value is stored first and removed again if it is zero, so after
		// setObjectPropertyFlags(0) hasPropertyFlags() is false and the getter returns ZERO_VALUE.
		thisRDAObject.setPropertyFlags(objectPropertyFlags.toLong());
		if ( 0 == objectPropertyFlags.toLong() )
		{
			thisRDAObject.deletePropertyFlags();
		}
	}

	public RDAObjectType getObjectType()
	{
		// Unlike getDataType, an absent object type reads back as null.
		if ( null == thisRDAObject.getObjectType() )
		{
			return null;
		}
		return RDAObjectType.getEnumFromLabel(thisRDAObject.getObjectType().toString());
	}

	public void setObjectType(RDAObjectType objectType)
	{
		if ( null == objectType )
		{
			thisRDAObject.setObjectType(null);
		}
		else
		{
			// The two enums are mapped through their string labels, so each RDAObjectType label
			// must also be a valid label of the generated RDAObjectObjectTypeType.
			thisRDAObject.setObjectType(RDAObjectObjectTypeType.valueOf(objectType.toString()));
		}
	}

	public UnsignedInt getObjectStyleFlags()
	{
		if ( thisRDAObject.hasStyleFlags() )
		{
			return new UnsignedInt(thisRDAObject.getStyleFlags());
		}
		return UnsignedInt.ZERO_VALUE;
	}

	public void setObjectStyleFlags(UnsignedInt objectStyleFlags)
	{
		thisRDAObject.setStyleFlags(objectStyleFlags.toLong());
		if ( 0 == objectStyleFlags.toLong() )
		{
			thisRDAObject.deleteStyleFlags();
		}
	}

	public IDBREF getDBRef()
	{
		// Null until the constructor found a Dbref or createDbRef has run.
		return dbref;
	}

	public void createDbRef()
	{
		// An existing Dbref is kept, so its data is not replaced.
		if ( null == dbref )
		{
			thisRDAObject.setDbref(new Dbref());
			dbref = new DbrefCbImpl(thisRDAObject.getDbref());
		}
	}

	public void removeDbRef()
	{
		// Does nothing when there is no wrapper; otherwise it clears the Castor child and the
		// wrapper together.
		if ( null != dbref )
		{
			thisRDAObject.setDbref(null);
			dbref = null;
		}
	}

	public short getDBGroup()
	{
		// Read with no has check, unlike the other optional numbers.
		return thisRDAObject.getDBGroup();
	}

	public void setDBGroup(short dBGroup)
	{
		thisRDAObject.setDBGroup(dBGroup);
		// Zero counts as the default here, so a zero group is removed from the Castor object.
		if ( 0 == dBGroup )
		{
			thisRDAObject.deleteDBGroup();
		}
	}

	public UnsignedShort getLeftCoordinate()
	{
		return new UnsignedShort(thisRDAObject.getLeftCoordinate());
	}

	public void setLeftCoordinate(UnsignedShort leftCoordinate)
	{
		thisRDAObject.setLeftCoordinate(leftCoordinate.toInt());
	}

	public UnsignedShort getTopCoordinate()
	{
		return new UnsignedShort(thisRDAObject.getTopCoordinate());
	}

	public void setTopCoordinate(UnsignedShort topCoordinate)
	{
		thisRDAObject.setTopCoordinate(topCoordinate.toInt());
	}

	public UnsignedShort getObjectWidth()
	{
		return new UnsignedShort(thisRDAObject.getWidth());
	}

	public void setObjectWidth(UnsignedShort objectWidth)
	{
		thisRDAObject.setWidth(objectWidth.toInt());
	}

	public UnsignedShort getObjectHeight()
	{
		return new UnsignedShort(thisRDAObject.getHeight());
	}

	public void setObjectHeight(UnsignedShort objectHeight)
	{
		thisRDAObject.setHeight(objectHeight.toInt());
	}

	public JdeEVDT getDataType()
	{
		// An absent data type reads back as NoType, never null.
		if ( null == thisRDAObject.getDataType() )
		{
			return JdeEVDT.NoType;
		}
		return JdeEVDT.getEnumFromLabel(thisRDAObject.getDataType().toString());
	}

	public void setDataType(JdeEVDT dataType)
	{
		if ( null == dataType )
		{
			thisRDAObject.setDataType(null);
		}
		else
		{
			// Mapped by label, so each JdeEVDT label must exist in the generated EVDT type.
			thisRDAObject.setDataType(EVDT.valueOf(dataType.toString()));
		}
	}

	public UnsignedShort getDispLength()
	{
		// An absent display length reads as ZERO_VALUE, matching setDispLength, which removes a
		// zero.
		if ( thisRDAObject.hasDispLength() )
		{
			return new UnsignedShort(thisRDAObject.getDispLength());
		}
		return UnsignedShort.ZERO_VALUE;
	}

	public void setDispLength(UnsignedShort dispLength)
	{
		thisRDAObject.setDispLength(dispLength.toInt());
		if ( 0 == dispLength.toInt() )
		{
			thisRDAObject.deleteDispLength();
		}
	}

	public UnsignedShort getDispDecimals()
	{
		if ( thisRDAObject.hasDispDecimals() )
		{
			return new UnsignedShort(thisRDAObject.getDispDecimals());
		}
		return UnsignedShort.ZERO_VALUE;
	}

	public void setDispDecimals(UnsignedShort dispDecimals)
	{
		thisRDAObject.setDispDecimals(dispDecimals.toInt());
		if ( 0 == dispDecimals.toInt() )
		{
			thisRDAObject.deleteDispDecimals();
		}
	}

	public UnsignedByte getDisplayStyle()
	{
		return new UnsignedByte(thisRDAObject.getDisplayStyle());
	}

	public void setDisplayStyle(UnsignedByte displayStyle)
	{
		// The byte value is stored in the Castor object as a short.
		thisRDAObject.setDisplayStyle(displayStyle.toShort());
	}

	public char getEditCode()
	{
		// Null and empty edit codes both read back as the default, which matches setEditCode
		// storing null for the default.
		if ( null == thisRDAObject.getEditCode() || 0 == thisRDAObject.getEditCode().length() )
		{
			return default_editCode;
		}
		return thisRDAObject.getEditCode().charAt(0);
	}

	public void setEditCode(char editCode)
	{
		// The default and the null character are stored as no edit code.
		if ( default_editCode == editCode || (char)0x00 == editCode )
		{
			thisRDAObject.setEditCode(null);
		}
		else
		{
			// Stores the character as a one-character string, so only the first character is read
			// back by getEditCode.
			thisRDAObject.setEditCode(editCode + "");
		}
	}

	public int getScaleFactor()
	{
		// Read with no has check; after deleteScaleFactor the value comes from the Castor object.
		return thisRDAObject.getScaleFactor();
	}

	public void setScaleFactor(int scaleFactor)
	{
		thisRDAObject.setScaleFactor(scaleFactor);
		// Compared with the generated default rather than zero, so setting the default removes the
		// field.
		if ( default_scaleFactor == scaleFactor )
		{
			thisRDAObject.deleteScaleFactor();
		}
	}

	public UnsignedInt getTextID()
	{
		if ( thisRDAObject.hasTextID() )
		{
			return new UnsignedInt(thisRDAObject.getTextID());
		}
		return UnsignedInt.ZERO_VALUE;
	}

	public void setTextID(UnsignedInt textID)
	{
		thisRDAObject.setTextID(textID.toLong());
		if ( 0 == textID.toLong() )
		{
			thisRDAObject.deleteTextID();
		}
	}

	public UnsignedInt getColumnHeaderTextID()
	{
		if ( thisRDAObject.hasColumnHeaderTextID() )
		{
			return new UnsignedInt(thisRDAObject.getColumnHeaderTextID());
		}
		return UnsignedInt.ZERO_VALUE;
	}

	public void setColumnHeaderTextID(UnsignedInt columnHeaderTextID)
	{
		thisRDAObject.setColumnHeaderTextID(columnHeaderTextID.toLong());
		if ( 0 == columnHeaderTextID.toLong() )
		{
			thisRDAObject.deleteColumnHeaderTextID();
		}
	}

	public UnsignedInt getObjectID()
	{
		return new UnsignedInt(thisRDAObject.getObjectID());
	}

	public void setObjectID(UnsignedInt objectID)
	{
		thisRDAObject.setObjectID(objectID.toLong());
	}

	public IJdeLogFont getLogFont()
	{
		return logFont;
	}

	public void createLogFont()
	{
		// An existing font is kept, so its data is not replaced.
		if ( null == thisRDAObject.getJdeLogFont() )
		{
			thisRDAObject.setJdeLogFont(new JdeLogFont());
		}
		// A new wrapper is made on each call, even when the font already existed, and it wraps the
		// same Castor font as any earlier wrapper.
		logFont = new JdeLogFontCbImpl(thisRDAObject.getJdeLogFont());
	}

	public void removeLogFont()
	{
		// Runs without a check, so calling it with no font present is harmless.
		thisRDAObject.setJdeLogFont(null);
		logFont = null;
	}

	public UnsignedShort getPointSize()
	{
		if ( thisRDAObject.hasPointSize() )
		{
			return new UnsignedShort(thisRDAObject.getPointSize());
		}
		// An absent point size reads back as the generated default, not zero.
		return default_pointSize;
	}

	public void setPointSize(UnsignedShort pointSize)
	{
		thisRDAObject.setPointSize(pointSize.toInt());
		// Uses equals because default_pointSize is an object; a value equal to it is removed after
		// being set.
		if ( default_pointSize.equals(pointSize) )
		{
			thisRDAObject.deletePointSize();
		}
	}

	public UnsignedInt getRGBColorRef()
	{
		if ( thisRDAObject.hasRGBColorRef() )
		{
			return new UnsignedInt(thisRDAObject.getRGBColorRef());
		}
		return UnsignedInt.ZERO_VALUE;
	}

	public void setRGBColorRef(UnsignedInt rgbColorRef)
	{
		thisRDAObject.setRGBColorRef(rgbColorRef.toLong());
		if ( 0 == rgbColorRef.toLong() )
		{
			thisRDAObject.deleteRGBColorRef();
		}
	}

	public JDEJustify getJustify()
	{
		if ( null == thisRDAObject.getJustify() )
		{
			// An absent justify reads back as the default label, so setJustify(null) followed by
			// getJustify() returns the default, not null.
			return JDEJustify.getEnumFromLabel(default_justify);
		}
		return JDEJustify.getEnumFromLabel(thisRDAObject.getJustify().toString());
	}

	public void setJustify(JDEJustify justify)
	{
		if ( null == justify )
		{
			thisRDAObject.setJustify(null);
		}
		else
		{
			thisRDAObject.setJustify(Justify.valueOf(justify.toString()));
		}
	}

	public RDATotalType getTotalType()
	{
		if ( null == thisRDAObject.getTotalType() )
		{
			// An absent total type reads back as null.
			return null;
		}
		return RDATotalType.getEnumFromLabel(thisRDAObject.getTotalType().toString());
	}

	public void setTotalType(RDATotalType totalType)
	{
		if ( null == totalType )
		{
			thisRDAObject.setTotalType(null);
		}
		else
		{
			thisRDAObject.setTotalType(TotalType.valueOf(totalType.toString()));
		}
	}

	public UnsignedInt getSourceSectionID()
	{
		if ( thisRDAObject.hasSourceSectionID() )
		{
			return new UnsignedInt(thisRDAObject.getSourceSectionID());
		}
		return UnsignedInt.ZERO_VALUE;
	}

	public void setSourceSectionID(UnsignedInt sourceSectionID)
	{
		thisRDAObject.setSourceSectionID(sourceSectionID.toLong());
		if ( 0 == sourceSectionID.toLong() )
		{
			thisRDAObject.deleteSourceSectionID();
		}
	}

	public UnsignedInt getSourceObjectID()
	{
		if ( thisRDAObject.hasSourceObjectID() )
		{
			return new UnsignedInt(thisRDAObject.getSourceObjectID());
		}
		return UnsignedInt.ZERO_VALUE;
	}

	public void setSourceObjectID(UnsignedInt sourceObjectID)
	{
		thisRDAObject.setSourceObjectID(sourceObjectID.toLong());
		if ( 0 == sourceObjectID.toLong() )
		{
			thisRDAObject.deleteSourceObjectID();
		}
	}

	public UnsignedInt getAssociateObjectID()
	{
		if ( thisRDAObject.hasAssociateObjectID() )
		{
			return new UnsignedInt(thisRDAObject.getAssociateObjectID());
		}
		return UnsignedInt.ZERO_VALUE;
	}

	public void setAssociateObjectID(UnsignedInt associateObjectID)
	{
		thisRDAObject.setAssociateObjectID(associateObjectID.toLong());
		if ( 0 == associateObjectID.toLong() )
		{
			thisRDAObject.deleteAssociateObjectID();
		}
	}

	public IRDARecord.RDARecordType getRecordType()
	{
		// Always RDAOBJECT, which tells record handlers which record type this is.
		return IRDARecord.RDARecordType.RDAOBJECT;
	}

	/**
	 * The key is the section, the sequence and the object sequence, as in the C-structure form.
	 */
	public IRDARecordKey getKeyInfo()
	{
		// Each key element calls the getters at the time it is read, so the key reflects setter
		// calls made after getKeyInfo.
		return new IRDARecordKey()
		{
			public UnsignedInt getKeyElement1()
			{
				return RDAObjectCbImpl.this.getSectionID();
			}

			public UnsignedInt getKeyElement2()
			{
				return RDAObjectCbImpl.this.getSequenceID();
			}

			public UnsignedShort getKeyElement3()
			{
				return RDAObjectCbImpl.this.getObjectSequence();
			}

			public UnsignedInt getKeyElement4()
			{
				// An object record has only three key parts, so the fourth is always zero.
				return UnsignedInt.ZERO_VALUE;
			}
		};
	}

	public Object getCastorObject()
	{
		// Returns the live Castor object, not a copy; children set directly on it are not seen by
		// getLogFont or getDBRef.
		return thisRDAObject;
	}

	public String toString()
	{
		// Builds the text by reflection over this wrapper under the label IRDAObject.
		return ReflectionBasedToStringHelper.toString("IRDAObject", this);
	}
}
