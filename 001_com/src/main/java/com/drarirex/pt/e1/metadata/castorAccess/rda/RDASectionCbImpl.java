/*
 * Wraps a generated RDASection bean behind the IRDASection interface and converts between the
 * bean's primitive and string fields and the interface's unsigned, NID and enum types. Every
 * accessor reads or writes the one bean given to the constructor, and getCastorObject hands back
 * that same bean, so changes made through this wrapper are already in it. Most optional fields
 * follow one scheme: the setter stores the value and then deletes the field when it equals the
 * default (zero or the bean's own initial value), and the getter returns that default when the
 * field is absent. The constructor also makes sure the nested font object exists and wraps it once
 * in logFont.
 */
package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IJdeLogFont;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.rda.IRDASection;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedByte;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.JdeLogFontCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDASection;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDASectionPrintZeroRowsType;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDASectionRevSignType;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDASectionSectionTypeType;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

public class RDASectionCbImpl implements IRDASection, ICastorWrapper
{

	private static final E1Logger sE1Logger = JdeLog
			.getE1Logger(RDASectionCbImpl.class.getName());

	/**
	 * Defaults are captured once from a freshly constructed RDASection, so the getters report, and
	 * the setters drop, exactly the values the bean starts with.
	 */
	private static final String default_printZeroRows;
	private static final UnsignedShort default_pointSize;
	private static final int default_scaleFactor;
	private static final String default_revSign;

	/**
	 * Reads the defaults from a new bean instead of hardcoding them; the toString form of the
	 * generated enum values is what the interface enums' getEnumFromLabel is later matched
	 * against.
	 */
	static
	{
		RDASection temp = new RDASection();
		default_printZeroRows = temp.getPrintZeroRows().toString();
		default_pointSize = new UnsignedShort(temp.getPointSize());
		default_scaleFactor = temp.getScaleFactor();
		default_revSign = temp.getRevSign().toString();
	}

	/**
	 * The wrapped bean, assigned only in the constructor; setLogFont changes the font inside it
	 * but never replaces the bean itself.
	 */
	private RDASection thisRDASection;
	/**
	 * Wrapper over the bean's JdeLogFont, kept in step with the bean by the constructor and by
	 * setLogFont.
	 */
	private IJdeLogFont logFont;

	/**
	 * Starts from an empty generated bean, so every optional field reads as its default until set.
	 */
	public RDASectionCbImpl()
	{
		this(new RDASection());
	}

	public RDASectionCbImpl(RDASection thisRDASection)
	{
		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.METADATA, "new RDASectionCbImpl(RDASection)", //$NON-NLS-1$
					null, null, null);
		}
		this.thisRDASection = thisRDASection;

		// This object is embedded/branch, so ensure that subordinate
		// objects are always created.
		if (null == thisRDASection.getJdeLogFont())
		{
			thisRDASection.setJdeLogFont(new JdeLogFont());
		}
		// The font is wrapped once here, so getLogFont returns the same wrapper on every call.
		logFont = new JdeLogFontCbImpl(thisRDASection.getJdeLogFont());
	}

	@Override
	public UnsignedInt getSectionID()
	{
		return new UnsignedInt(thisRDASection.getSectionID());
	}

	@Override
	public void setSectionID(UnsignedInt ui)
	{
		thisRDASection.setSectionID(ui.toLong());
	}

	@Override
	public NID getViewName()
	{
		// An absent view name maps to null rather than an NID, and setViewName(null) clears it
		// again, so null round-trips.
		if (null == thisRDASection.getViewName())
		{
			return null;
		}
		return NID.createNIDNoThrow(thisRDASection.getViewName().toString());
	}

	@Override
	public void setViewName(NID nid)
	{
		if (null == nid)
		{
			thisRDASection.setViewName(null);
		}
		else
		{
			thisRDASection.setViewName(nid.toString());
		}
	}

	@Override
	public UnsignedInt getSectionPropertyFlags()
	{
		// Absent flags read as ZERO_VALUE, which matches the setter below deleting the field when
		// it is given zero.
		if (thisRDASection.hasPropertyFlags())
		{
			return new UnsignedInt(thisRDASection.getPropertyFlags());
		}
		return UnsignedInt.ZERO_VALUE;
	}

	@Override
	public void setSectionPropertyFlags(UnsignedInt ui)
	{
		thisRDASection.setPropertyFlags(ui.toLong());
		// The value is set first and then deleted when zero, so setSectionPropertyFlags(0) leaves
		// the field absent rather than stored, and the getter's hasPropertyFlags check falls
		// through to ZERO_VALUE.
		if (0L == ui.toLong())
		{
			thisRDASection.deletePropertyFlags();
		}
	}

	@Override
	public UnsignedInt getTabularPropertyFlags()
	{
		if (thisRDASection.hasTabularPropertyFlags())
		{
			return new UnsignedInt(thisRDASection.getTabularPropertyFlags());
		}
		return UnsignedInt.ZERO_VALUE;
	}

	@Override
	public void setTabularPropertyFlags(UnsignedInt ui)
	{
		thisRDASection.setTabularPropertyFlags(ui.toLong());
		if (0L == ui.toLong())
		{
			thisRDASection.deleteTabularPropertyFlags();
		}
	}

	@Override
	public RDASectionType getSectionType()
	{
		// Maps by label, so the generated enum's string form must be a label that RDASectionType
		// knows.
		return RDASectionType.getEnumFromLabel(thisRDASection.getSectionType()
				.toString());
	}

	@Override
	public void setSectionType(RDASectionType type)
	{
		// The reverse direction uses valueOf on the interface enum's toString, so the two enums
		// must share the same constant names.
		thisRDASection.setSectionType(RDASectionSectionTypeType.valueOf(type
				.toString()));
	}

	@Override
	public int getSectionStyleFlags()
	{
		return thisRDASection.getStyleFlags();
	}

	@Override
	public void setSectionStyleFlags(int i)
	{
		thisRDASection.setStyleFlags(i);
	}

	@Override
	public UnsignedShort getLeftCoordinate()
	{
		// Left is held as an int and exposed as UnsignedShort, whereas the top coordinate below is
		// a long exposed as UnsignedInt.
		return new UnsignedShort(thisRDASection.getLeftCoordinate());
	}

	@Override
	public void setLeftCoordinate(UnsignedShort us)
	{
		thisRDASection.setLeftCoordinate(us.toInt());
	}

	@Override
	public UnsignedInt getTopCoordinate()
	{
		return new UnsignedInt(thisRDASection.getTopCoordinate());
	}

	@Override
	public void setTopCoordinate(UnsignedInt ui)
	{
		thisRDASection.setTopCoordinate(ui.toLong());
	}

	@Override
	public UnsignedShort getSectionWidth()
	{
		return new UnsignedShort(thisRDASection.getWidth());
	}

	@Override
	public void setSectionWidth(UnsignedShort us)
	{
		thisRDASection.setWidth(us.toInt());
	}

	@Override
	public UnsignedShort getSectionHeight()
	{
		return new UnsignedShort(thisRDASection.getHeight());
	}

	@Override
	public void setSectionHeight(UnsignedShort us)
	{
		thisRDASection.setHeight(us.toInt());
	}

	@Override
	public UnsignedInt getTextID()
	{
		return new UnsignedInt(thisRDASection.getTextID());
	}

	@Override
	public void setTextID(UnsignedInt ui)
	{
		thisRDASection.setTextID(ui.toLong());
	}

	@Override
	public UnsignedInt getSectionObjectID()
	{
		return new UnsignedInt(thisRDASection.getObjectID());
	}

	@Override
	public void setSectionObjectID(UnsignedInt ui)
	{
		thisRDASection.setObjectID(ui.toLong());
	}

	@Override
	public UnsignedInt getNextObjectID()
	{
		if (thisRDASection.hasNextObjectID())
		{
			return new UnsignedInt(thisRDASection.getNextObjectID());
		}
		return UnsignedInt.ZERO_VALUE;
	}

	@Override
	public void setNextObjectID(UnsignedInt ui)
	{
		thisRDASection.setNextObjectID(ui.toLong());
		if (0L == ui.toLong())
		{
			thisRDASection.deleteNextObjectID();
		}
	}

	@Override
	public IJdeLogFont getLogFont()
	{
		return logFont;
	}

	@Override
	public UnsignedShort getPointSize()
	{
		// An absent point size reads as the bean's own initial value, not zero.
		if (thisRDASection.hasPointSize())
		{
			return new UnsignedShort(thisRDASection.getPointSize());
		}
		return default_pointSize;
	}

	@Override
	public void setPointSize(UnsignedShort us)
	{
		thisRDASection.setPointSize(us.toInt());
		// Compared through equals on UnsignedShort against the captured default; a matching size
		// is deleted, so the bean only holds non-default sizes.
		if (default_pointSize.equals(us))
		{
			thisRDASection.deletePointSize();
		}
	}

	@Override
	public UnsignedInt getRGBColorRef()
	{
		if (thisRDASection.hasRGBColorRef())
		{
			return new UnsignedInt(thisRDASection.getRGBColorRef());
		}
		return UnsignedInt.ZERO_VALUE;
	}

	@Override
	public void setRGBColorRef(UnsignedInt ui)
	{
		thisRDASection.setRGBColorRef(ui.toLong());
		if (0L == ui.toLong())
		{
			thisRDASection.deleteRGBColorRef();
		}
	}

	@Override
	public int getScaleFactor()
	{
		// Same default-dropping scheme as the point size, but with a plain int comparison against
		// default_scaleFactor.
		if (thisRDASection.hasScaleFactor())
		{
			return thisRDASection.getScaleFactor();
		}
		return default_scaleFactor;
	}

	@Override
	public void setScaleFactor(int i)
	{
		thisRDASection.setScaleFactor(i);
		if (default_scaleFactor == i)
		{
			thisRDASection.deleteScaleFactor();
		}
	}

	@Override
	public UnsignedInt getParentSectionID()
	{
		if (thisRDASection.hasParentSectionID())
		{
			return new UnsignedInt(thisRDASection.getParentSectionID());
		}
		return UnsignedInt.ZERO_VALUE;
	}

	@Override
	public void setParentSectionID(UnsignedInt ui)
	{
		thisRDASection.setParentSectionID(ui.toLong());
		if (0L == ui.toLong())
		{
			thisRDASection.deleteParentSectionID();
		}
	}

	@Override
	public UnsignedInt getTriggerSectionID()
	{
		if (thisRDASection.hasTriggerSectionID())
		{
			return new UnsignedInt(thisRDASection.getTriggerSectionID());
		}
		return UnsignedInt.ZERO_VALUE;
	}

	@Override
	public void setTriggerSectionID(UnsignedInt ui)
	{
		thisRDASection.setTriggerSectionID(ui.toLong());
		if (0L == ui.toLong())
		{
			thisRDASection.deleteTriggerSectionID();
		}
	}

	@Override
	public UnsignedInt getTriggerObjectID()
	{
		if (thisRDASection.hasTriggerObjectID())
		{
			return new UnsignedInt(thisRDASection.getTriggerObjectID());
		}
		return UnsignedInt.ZERO_VALUE;
	}

	@Override
	public void setTriggerObjectID(UnsignedInt ui)
	{
		thisRDASection.setTriggerObjectID(ui.toLong());
		if (0L == ui.toLong())
		{
			thisRDASection.deleteTriggerObjectID();
		}
	}

	@Override
	public short getMaxColumnHeaderLines()
	{
		return thisRDASection.getMaxColumnHeaderLines();
	}

	@Override
	public void setMaxColumnHeaderLines(short s)
	{
		thisRDASection.setMaxColumnHeaderLines(s);
	}

	@Override
	public short getNumOfRowItems()
	{
		return thisRDASection.getNumOfRowItems();
	}

	@Override
	public void setNumOfRowItems(short s)
	{
		thisRDASection.setNumOfRowItems(s);
	}

	@Override
	public UnsignedInt getRowDescColObjectID()
	{
		if (thisRDASection.hasRowDescColObjectID())
		{
			return new UnsignedInt(thisRDASection.getRowDescColObjectID());
		}
		return UnsignedInt.ZERO_VALUE;
	}

	@Override
	public void setRowDescColObjectID(UnsignedInt ui)
	{
		thisRDASection.setRowDescColObjectID(ui.toLong());
		if (0L == ui.toLong())
		{
			thisRDASection.deleteRowDescColObjectID();
		}
	}

	@Override
	public UnsignedByte getSpaceStyleFlag()
	{
		// Stored as a short and exposed as UnsignedByte; this field has no presence check, so it
		// is always read directly.
		return new UnsignedByte(thisRDASection.getSpaceStyleFlag());
	}

	@Override
	public void setSpaceStyleFlag(UnsignedByte ub)
	{
		thisRDASection.setSpaceStyleFlag(ub.toShort());
	}

	@Override
	public UnsignedShort getLevelOfDetail()
	{
		// Unset reads as UnsignedShort.ZERO_VALUE, and the setter deletes the field when given 0.
		if (thisRDASection.hasLevelOfDetail())
		{
			return new UnsignedShort(thisRDASection.getLevelOfDetail());
		}
		return UnsignedShort.ZERO_VALUE;
	}

	@Override
	public void setLevelOfdetail(UnsignedShort us)
	{
		thisRDASection.setLevelOfDetail(us.toInt());
		if (0 == us.toInt())
		{
			thisRDASection.deleteLevelOfDetail();
		}
	}

	@Override
	public RDARevSign getRevSign()
	{
		// Here absence is a null enum value rather than a presence flag, and null reads as the
		// captured default label.
		if (null == thisRDASection.getRevSign())
		{
			return RDARevSign.getEnumFromLabel(default_revSign);
		}
		return RDARevSign.getEnumFromLabel(thisRDASection.getRevSign()
				.toString());
	}

	@Override
	public void setRevSign(RDARevSign sign)
	{
		// A sign equal to the default is stored as null, so the bean never holds the default
		// explicitly and getRevSign maps the null back to it.
		if (default_revSign.equals(sign.toString()))
		{
			thisRDASection.setRevSign(null); // Default
		}
		else
		{
			thisRDASection.setRevSign(RDASectionRevSignType.valueOf(sign
					.toString()));
		}
	}

	@Override
	public RDAPrintZeroRows getPrintZeroRows()
	{
		if (null == thisRDASection.getPrintZeroRows())
		{
			return RDAPrintZeroRows.getEnumFromLabel(default_printZeroRows);
		}
		return RDAPrintZeroRows.getEnumFromLabel(thisRDASection
				.getPrintZeroRows().toString());
	}

	@Override
	public void setPrintZeroRows(RDAPrintZeroRows rows)
	{
		// A null argument is treated like the default and stored as null.
		if ((null == rows) || default_printZeroRows.equals(rows.toString()))
		{
			thisRDASection.setPrintZeroRows(null); // Default
		}
		else
		{
			thisRDASection.setPrintZeroRows(RDASectionPrintZeroRowsType
					.valueOf(rows.toString()));
		}
	}

	@Override
	public UnsignedInt getWizardTemplateID()
	{
		// Backed by the bean's WizardTmplD field; absent reads as zero, and setting zero deletes
		// it.
		if (thisRDASection.hasWizardTmplD())
		{
			return new UnsignedInt(thisRDASection.getWizardTmplD());
		}
		return UnsignedInt.ZERO_VALUE;
	}

	@Override
	public void setWizardTemplateID(UnsignedInt ui)
	{
		thisRDASection.setWizardTmplD(ui.toLong());
		if (0L == ui.toLong())
		{
			thisRDASection.deleteWizardTmplD();
		}
	}

	/**
	 * Replaces the font on both sides: the bean receives the wrapper's underlying JdeLogFont and
	 * the cached wrapper is swapped, so getLogFont and the bean stay in agreement.
	 */
	public void setLogFont(JdeLogFontCbImpl logFont)
	{
		// Rejecting null keeps the constructor's guarantee that a font object always exists.
		if (logFont == null)
		{
			throw new IllegalArgumentException(
					"JdeLogFont Row cannot be null"); //$NON-NLS-1$
		}

		// The cast relies on getCastorObject of a JdeLogFontCbImpl returning a JdeLogFont.
		thisRDASection.setJdeLogFont((JdeLogFont) logFont.getCastorObject());
		this.logFont = logFont;
	}

	@Override
	public IRDARecord.RDARecordType getRecordType()
	{
		return IRDARecord.RDARecordType.RDASECTION;
	}

	@Override
	public IRDARecordKey getKeyInfo()
	{
		// Only the section ID identifies a section, so the other three key elements are fixed at
		// zero; the anonymous key calls getSectionID on each use and so reflects later changes to
		// the ID.
		return new IRDARecordKey()
		{

			@Override
			public UnsignedInt getKeyElement1()
			{
				return getSectionID();
			}

			@Override
			public UnsignedInt getKeyElement2()
			{
				return UnsignedInt.ZERO_VALUE;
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

	@Override
	public Object getCastorObject()
	{
		// Returns the live bean, not a copy, so whoever marshals or edits it sees and affects this
		// wrapper's state.
		return thisRDASection;
	}

	@Override
	public String toString()
	{
		return ReflectionBasedToStringHelper.toString(
				"IRDASection", this);//$NON-NLS-1$
	}

}
