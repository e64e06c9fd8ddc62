/*
 * Gives typed read and write access to a report cell record held in a ByteBuffer. The record holds
 * ids for section, row, event, column and texts, a type and property flags, underline and display
 * settings, an edit code, an embedded log font, a point size, a colour, a justification and a
 * display style. A single factory wraps or creates records, and both paths construct the object
 * the same way, since the cell has no variable-length part. So the record size depends only on the
 * struct layout. The key is built from section, row and column, with a fixed zero in the third
 * slot.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IJdeLogFont;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDACell;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.rda.types.JDERDAType;
import com.drarirex.pt.e1.base.metadata.types.JDEJustify;
import com.drarirex.pt.e1.base.metadata.types.UnsignedByte;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;
import com.drarirex.pt.e1.metadata.cstructAccess.JdeLogFontBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldChar;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUByte;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class RDACellBbImpl extends MDObjBbImpl implements IRDACell
{

	static final IRDARecord.RDARecordType MY_TYPE = IRDARecord.RDARecordType.RDACELL;

	/**
	 * Factory for this implementation of access to underlying
	 * data.
	 */
	static final IRDABbImplFactory myFactory = new IRDABbImplFactory()
	{

		public IRDARecord wrapRDARecordBbImpl(ByteBuffer aByteBuffer)
		{
			return new RDACellBbImpl(aByteBuffer);
		}

		// The source record is ignored: creating lays out the same fields as wrapping, and no
		// values are taken from the source.
		public IRDARecord createRDARecordBbImpl(ByteBuffer aByteBuffer,
				@SuppressWarnings("unused") IRDARecord interfaceImplementation)
		{
			return new RDACellBbImpl(aByteBuffer);
		}

		// Casts to IRDACell, although the size does not depend on the record's contents.
		public int calcNeededBufferSizeForRDARecord(IRDARecord aInterfaceImplementation, int startingOffset)
		{
			return RDACellBbImpl.calcNeededBufferSize(
					(IRDACell)aInterfaceImplementation, startingOffset);
		}
		
		public RDARecordBuilder createMetadataBuilder(IRDARecord aInterfaceImpl)
		{
			return new RDACellBuilderBbImpl((IRDACell)aInterfaceImpl);
		}
		
	};
	
	private static final E1Logger sE1Logger = JdeLog
		.getE1Logger(RDACellBbImpl.class.getName());

	/**
	 * Lays out the fields straight after the base class is set up; unlike calculations, cells have
	 * one layout and need no source record.
	 */
	public RDACellBbImpl(ByteBuffer aByteBuffer)
	{
		super(aByteBuffer);
		setupStructureAttributes();
	}

	@Override
	protected void alignByteBuffer()
	{
		// Aligns to the SpecFieldUInt boundary, the type of the first field, idSection.
		alignBufferPosition(getSpecData(), SpecFieldUInt.BYTE_ALIGNMENT_SIZE);
	}	
	
	private SpecFieldUInt idSection = null;
	private SpecFieldUInt idRow = null;
	private SpecFieldUShort wEvent = null;
	private SpecFieldUInt idColumn = null;
	private SpecFieldUInt idText = null;
	private SpecFieldUInt idCellText = null;
	/**
	 * Backs getColObjectID and setColObjectID.
	 */
	private SpecFieldUInt idColBehaviour = null;
	/**
	 * Stored as a signed short and converted to JDERDAType by getType.
	 */
	private SpecFieldShort nType = null;
	private SpecFieldUInt dwCellProperties = null;
	private SpecFieldUShort nUlineThickness = null;
	private SpecFieldUShort nUlineMargin = null;
	private SpecFieldUShort nDispLength = null;
	private SpecFieldUShort nDispDecimals = null;
	private SpecFieldChar cEditCode = null;
	/**
	 * Embedded font struct; getComplexTypeFieldAndAlignmentSize reports its sizes because it is
	 * not a single primitive field.
	 */
	private JdeLogFontBbImpl zLogFont = null;
	private SpecFieldUShort nPointSize = null;
	private SpecFieldUInt rgbColorRef = null;
	private SpecFieldShort nJustify = null;
	private SpecFieldUByte cDisplayStyle = null;

	@Override
	protected void setupStructureAttributes()
	{
		// Fields are built from this buffer in turn, so their order here is the record layout and
		// must match the size calculation; moving one shifts every field after it.
		ByteBuffer bb = getSpecData();
		idSection = new SpecFieldUInt(bb);
		idRow = new SpecFieldUInt(bb);
		wEvent = new SpecFieldUShort(bb);
		idColumn = new SpecFieldUInt(bb);
		idText = new SpecFieldUInt(bb);
		idCellText = new SpecFieldUInt(bb);
		idColBehaviour = new SpecFieldUInt(bb);
		nType = new SpecFieldShort(bb);
		dwCellProperties = new SpecFieldUInt(bb);
		nUlineThickness = new SpecFieldUShort(bb);
		nUlineMargin = new SpecFieldUShort(bb);
		nDispLength = new SpecFieldUShort(bb);
		nDispDecimals = new SpecFieldUShort(bb);
		cEditCode = new SpecFieldChar(bb);
		zLogFont = new JdeLogFontBbImpl(bb);
		nPointSize = new SpecFieldUShort(bb);
		rgbColorRef = new SpecFieldUInt(bb);
		nJustify = new SpecFieldShort(bb);
		cDisplayStyle = new SpecFieldUByte(bb);
		dumpFieldValues();
	}

	/**
	 * Method that calculates the amount of space needed for the record.
	 */
	public static int calcNeededBufferSize(IRDARecord aInterfaceImpl, int startingOffset)
	{
		// aInterfaceImpl is not read: every cell takes the same space, aligned from startingOffset
		// to the SpecFieldUInt boundary.
		int zReturn = MDObjBbImpl.getNeededBufferSizeForPartOfStruct(
				RDACellBbImpl.class, startingOffset,
				SpecFieldUInt.BYTE_ALIGNMENT_SIZE);
		return zReturn;
	}

	@Override
	public RDARecordType getRecordType()
	{
		return RDARecordType.RDACELL;
	}

	/**
	 * The key reads through the getters on every call, so it shows later changes to section, row
	 * or column.
	 */
	public IRDARecordKey getKeyInfo()
	{
		return new IRDARecordKey()
		{

			public UnsignedInt getKeyElement1()
			{
				return getSectionID();
			}

			public UnsignedInt getKeyElement2()
			{
				return getRowID();
			}

			public UnsignedShort getKeyElement3()
			{
				// The event field wEvent is not part of the cell key; this slot always returns the
				// zero constant.
				return UnsignedShort.ZERO_VALUE;
			}

			public UnsignedInt getKeyElement4()
			{
				return getColumnID();
			}
		};
	}

	@Override
	public String toString()
	{
		String zBaseReturn = "IRDACell";
		return ReflectionBasedToStringHelper.toString(zBaseReturn, this);
	}

	/**
	 * Only zLogFont counts as a complex field: any other field gives null, and zLogFont gives the
	 * structure sizes of JdeLogFontBbImpl. A rename of the field without updating the string
	 * causes an AssertionError.
	 */
	@SuppressWarnings("unchecked")
	public static int[] getComplexTypeFieldAndAlignmentSize(Field aField)
	{
		try
		{
			Field compType = RDACellBbImpl.class.getDeclaredField("zLogFont"); 
			Field zRef = aField;
			if (!zRef.equals(compType))
			{
				return null;
			}

			return MDObjBbImpl.getStructureSizes(JdeLogFontBbImpl.class);
		} catch (NoSuchFieldException aE)
		{
			throw new AssertionError(
					"Could not find known attribute name!  Name of attribute could have changed.");
		}
	}

	// Implemented methods:

	@Override
	public UnsignedInt getSectionID()
	{
		// Getters wrap the current spec field value in a new unsigned wrapper on every call;
		// setters pass the widened value to the spec field.
		return new UnsignedInt(idSection.getValue());
	}

	@Override
	public void setSectionID(UnsignedInt nID)
	{
		idSection.setValue(nID.toLong());
	}

	@Override
	public UnsignedInt getRowID()
	{
		return new UnsignedInt(idRow.getValue());
	}

	@Override
	public void setRowID(UnsignedInt nID)
	{
		idRow.setValue(nID.toLong());		
	}

	@Override
	public UnsignedInt getColumnID()
	{
		return new UnsignedInt(idColumn.getValue());
	}

	@Override
	public void setColumnID(UnsignedInt nID)
	{
		idColumn.setValue(nID.toLong());
		
	}

	@Override
	public UnsignedInt getTextID()
	{
		return new UnsignedInt(idText.getValue());
	}

	@Override
	public void setTextID(UnsignedInt nID)
	{
		idText.setValue(nID.toLong());
		
	}

	@Override
	public UnsignedInt getCellTextID()
	{
		return new UnsignedInt(idCellText.getValue());
	}

	@Override
	public void setCellTextID(UnsignedInt nID)
	{
		idCellText.setValue(nID.toLong());
		
	}

	@Override
	public UnsignedInt getColObjectID()
	{
		return new UnsignedInt(idColBehaviour.getValue());
	}

	@Override
	public void setColObjectID(UnsignedInt nID)
	{
		idColBehaviour.setValue(nID.toLong());
		
	}

	@Override
	public JDERDAType getType()
	{
		// The raw short is converted by JDERDAType.getEnumFromNum.
		return JDERDAType.getEnumFromNum(nType.getValue());
	}

	@Override
	public void setType(JDERDAType nNewType)
	{
		nType.setValue(nNewType.toShort());
		
	}

	@Override
	public UnsignedInt getPropertyFlags()
	{
		return new UnsignedInt(dwCellProperties.getValue());
	}

	@Override
	public void setPropertyFlags(UnsignedInt value)
	{
		dwCellProperties.setValue(value.toLong());
		
	}

	@Override
	public UnsignedShort getUlineThickness()
	{
		return new UnsignedShort(nUlineThickness.getValue());
	}

	@Override
	public void setUlineThickness(UnsignedShort newThickness)
	{
		nUlineThickness.setValue(newThickness.toInt());
		
	}

	@Override
	public UnsignedShort getUlineMargin()
	{
		return new UnsignedShort(nUlineMargin.getValue());
	}

	@Override
	public void setUlineMargin(UnsignedShort newMargin)
	{
		nUlineMargin.setValue(newMargin.toInt());
		
	}

	@Override
	public UnsignedShort getDispLength()
	{
		return new UnsignedShort(nDispLength.getValue());
	}

	@Override
	public void setDispLength(UnsignedShort newLength)
	{
		nDispLength.setValue(newLength.toInt());
		
	}

	@Override
	public UnsignedShort getDispDecimals()
	{
		return new UnsignedShort(nDispDecimals.getValue());
	}

	@Override
	public void setDispDecimals(UnsignedShort newDecimals)
	{
		nDispDecimals.setValue(newDecimals.toInt());
		
	}

	@Override
	public char getEditCode()
	{
		// A single character read and written through SpecFieldChar.
		return cEditCode.getChar();
	}

	@Override
	public void setEditCode(char newEditCode)
	{
		cEditCode.setChar(newEditCode);
		
	}

	@Override
	public IJdeLogFont getLogFont()
	{
		// Returns the embedded font wrapper itself, not a copy.
		return zLogFont;
	}

	@Override
	public UnsignedShort getPointSize()
	{
		return new UnsignedShort(nPointSize.getValue());
	}

	@Override
	public void setPointSize(UnsignedShort newSize)
	{
		nPointSize.setValue(newSize.toInt());
		
	}

	@Override
	public UnsignedInt getRGBColorRef()
	{
		return new UnsignedInt(rgbColorRef.getValue());
	}

	@Override
	public void setRGBColorRef(UnsignedInt space)
	{
		rgbColorRef.setValue(space.toLong());
		
	}

	@Override
	public JDEJustify getJustify()
	{
		// The raw short is converted by JDEJustify.getEnumFromNum; setJustify stores it back
		// through toShort.
		return JDEJustify.getEnumFromNum(nJustify.getValue());
	}

	@Override
	public void setJustify(JDEJustify nNewJustify)
	{
		nJustify.setValue(nNewJustify.toShort());
		
	}

	@Override
	public UnsignedByte getDisplayStyle()
	{
		return new UnsignedByte(cDisplayStyle.getValue());
	}

	@Override
	public void setDisplayStyle(UnsignedByte cDisplayStyle)
	{
		// The parameter hides the field, so this. is needed to reach the spec field; the byte
		// value is passed widened by toShort.
		this.cDisplayStyle.setValue(cDisplayStyle.toShort());
		
	}
	
	// Method overrides:

	@Override
	protected Object getFieldValue(Field aField)
			throws IllegalAccessException
	{
		// Because the read happens inside this class, reflection reaches its private fields
		// without setAccessible.
		return aField.get(this);
	}

}
