/*
 * Gives typed read and write access to a calculation record held in a ByteBuffer. The record has
 * four key fields (section, object, event and sequence), then an expression header and an
 * alignment member. Three factories hand out instances for the plain, cell and row kinds of
 * record. The cell and row factories return anonymous subclasses that change only the reported
 * record type and name this class as the main wrapper. Construction either wraps bytes already in
 * the buffer or, given a source calculation, lays out a new record whose expression body is placed
 * after the header. The static size methods follow the same layout, so callers can size the buffer
 * before creating a record.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOExpression;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDACalculation;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;
import com.drarirex.pt.e1.metadata.cstructAccess.ByteBuffUtilities;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.DSOExpressionBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.ExpressionHeaderBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.JdeNativeAlignmentMember;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class RDACalculationBbImpl extends MDObjBbImpl implements
		IRDACalculation
{
	/**
	 * Record kinds reported by instances from myFactory, myCellFactory and myRowFactory
	 * respectively; getRecordType in this class returns the plain kind directly rather than
	 * reading this constant.
	 */
	static final IRDARecord.RDARecordType MY_TYPE = IRDARecord.RDARecordType.RDACALC;
	static final IRDARecord.RDARecordType MY_CELL_TYPE = IRDARecord.RDARecordType.RDACELLCALC;
	static final IRDARecord.RDARecordType MY_ROW_TYPE = IRDARecord.RDARecordType.RDAROWCALC;

	/**
	 * Class to identify the factory for this implementation of access to
	 * underlying data.
	 */
	private static class RDACalcBbImplFactory implements IRDABbImplFactory
	{

		/**
		 * Wraps bytes already in the buffer, because the one-argument constructor passes a null
		 * source record.
		 */
		public IRDARecord wrapRDARecordBbImpl(ByteBuffer aByteBuffer)
				throws SerializationException
		{
			return new RDACalculationBbImpl(aByteBuffer);
		}

		/**
		 * The source must be an IRDACalculation, or the cast throws ClassCastException; it is
		 * handed on so the new expression body is built from its calculation record.
		 */
		public IRDARecord createRDARecordBbImpl(ByteBuffer aByteBuffer,
				IRDARecord interfaceImplementation)
				throws SerializationException
		{
			return new RDACalculationBbImpl(aByteBuffer,
					(IRDACalculation) interfaceImplementation);
		}

		/**
		 * Lets the caller learn the header-plus-body size of a source calculation before
		 * allocating the buffer for createRDARecordBbImpl.
		 */
		public int calcNeededBufferSizeForRDARecord(
				IRDARecord aInterfaceImplementation, int startingOffset)
		{
			return RDACalculationBbImpl.calcNeededBufferSize(
					(IRDACalculation) aInterfaceImplementation, startingOffset);
		}

		public RDARecordBuilder createMetadataBuilder(
				IRDARecord aInterfaceImpl)
		{
			return new RDACalculationBuilderBbImpl(
					(IRDACalculation) aInterfaceImpl);
		}
	}

	/**
	 * Factory for plain calculation records; its instances report RDACALC.
	 */
	static final IRDABbImplFactory myFactory = new RDACalcBbImplFactory();

	/**
	 * Keeps the sizing and builder logic of the base factory, but every instance it returns is an
	 * anonymous subclass reporting RDACELLCALC.
	 */
	static final IRDABbImplFactory myCellFactory = new RDACalcBbImplFactory()
	{

		@Override
		public IRDARecord wrapRDARecordBbImpl(ByteBuffer aByteBuffer)
				throws SerializationException
		{
			RDACalculationBbImpl zReturn = new RDACalculationBbImpl(aByteBuffer)
			{

				@Override
				public RDARecordType getRecordType()
				{
					return MY_CELL_TYPE;
				}

				// Reports this class instead of the anonymous subclass, so the subclass's own
				// class is not what gets returned here.
				@SuppressWarnings("unchecked")
				@Override
				public Class getMainWrapperClass()
				{
					return RDACalculationBbImpl.class;
				}

			};
			return zReturn;
		}

		@Override
		public IRDARecord createRDARecordBbImpl(ByteBuffer aByteBuffer,
				IRDARecord interfaceImplementation)
				throws SerializationException
		{
			RDACalculationBbImpl zReturn = new RDACalculationBbImpl(
					aByteBuffer, (IRDACalculation) interfaceImplementation)
			{

				@Override
				public RDARecordType getRecordType()
				{
					return MY_CELL_TYPE;
				}

				@SuppressWarnings("unchecked")
				@Override
				public Class getMainWrapperClass()
				{
					return RDACalculationBbImpl.class;
				}

			};
			return zReturn;
		}

	};

	/**
	 * Row counterpart of myCellFactory; instances report RDAROWCALC and name this class as the
	 * main wrapper.
	 */
	static final IRDABbImplFactory myRowFactory = new RDACalcBbImplFactory()
	{

		@Override
		public IRDARecord wrapRDARecordBbImpl(ByteBuffer aByteBuffer)
				throws SerializationException
		{
			RDACalculationBbImpl zReturn = new RDACalculationBbImpl(aByteBuffer)
			{

				@Override
				public RDARecordType getRecordType()
				{
					return MY_ROW_TYPE;
				}

				@SuppressWarnings("unchecked")
				@Override
				public Class getMainWrapperClass()
				{
					return RDACalculationBbImpl.class;
				}

			};
			return zReturn;
		}

		@Override
		public IRDARecord createRDARecordBbImpl(ByteBuffer aByteBuffer,
				IRDARecord interfaceImplementation)
				throws SerializationException
		{
			RDACalculationBbImpl zReturn = new RDACalculationBbImpl(
					aByteBuffer, (IRDACalculation) interfaceImplementation)
			{

				@Override
				public RDARecordType getRecordType()
				{
					return MY_ROW_TYPE;
				}

				@SuppressWarnings("unchecked")
				@Override
				public Class getMainWrapperClass()
				{
					return RDACalculationBbImpl.class;
				}

			};
			return zReturn;
		}

	};

	private static final E1Logger sE1Logger = JdeLog
			.getE1Logger(RDACalculationBbImpl.class.getName());

	/**
	 * Wrap mode: the null source tells setupStructureAttributes to read the expression already in
	 * the buffer instead of building a new one.
	 */
	public RDACalculationBbImpl(ByteBuffer aByteBuffer)
			throws SerializationException
	{
		this(aByteBuffer, null);
	}

	public RDACalculationBbImpl(ByteBuffer aByteBuffer,
			IRDACalculation interfaceImplementation)
			throws SerializationException
	{
		// The superclass is set up on the buffer first, because the field layout that follows gets
		// its buffer through getSpecData.
		super(aByteBuffer);
		setupStructureAttributes(interfaceImplementation);
	}

	@Override
	protected void alignByteBuffer()
	{
		// Aligns to the SpecFieldUInt boundary, the type of the first field, idSection.
		alignBufferPosition(getSpecData(),
				SpecFieldUInt.BYTE_ALIGNMENT_SIZE);
	}

	// Field Defs

	private SpecFieldUInt idSection = null;
	private SpecFieldUInt idObject = null;
	private SpecFieldUShort wEvent = null;
	private SpecFieldUInt idSeqNo = null;
	/**
	 * Expression wrapper returned as is by getCalculationRecord, not copied.
	 */
	private DSOExpressionBbImpl zCalcHdr = null;
	/**
	 * Trailing alignment member; getCalculationBodyBuffer skips its aligned size when placing a
	 * new expression body.
	 */
	private JdeNativeAlignmentMember nativeAlignMember;

	/**
	 * Throws Error on every call; the layout must know whether a source calculation exists, and
	 * only the overloaded version receives one.
	 */
	protected void setupStructureAttributes()
	{
		throw new Error(
				"Do not call this method.  See overloaded version of this method.");
	}

	@SuppressWarnings("unchecked")
	protected void setupStructureAttributes(IRDACalculation myCalcImpl)
			throws SerializationException
	{
		// Each field is built from this same buffer in turn, so this sequence is the record
		// layout; reordering it would shift every later field and put it out of step with the size
		// calculations.
		ByteBuffer bb = getSpecData();

		idSection = new SpecFieldUInt(bb);
		idObject = new SpecFieldUInt(bb);
		wEvent = new SpecFieldUShort(bb);
		idSeqNo = new SpecFieldUInt(bb);
		// With no source, the expression already in the buffer is wrapped; with a source, the body
		// goes into a duplicate buffer placed after the header and alignment member, while bb goes
		// on to the header.
		if (null == myCalcImpl)
		{
			zCalcHdr = new DSOExpressionBbImpl(bb);
		} else
		{
			ByteBuffer dupBB = getCalculationBodyBuffer(bb);
			dupBB.position();
			zCalcHdr = new DSOExpressionBbImpl(bb, dupBB, myCalcImpl
					.getCalculationRecord());
		}
		nativeAlignMember = new JdeNativeAlignmentMember(bb);
		dumpFieldValues();
	}

	/**
	 * Returns a duplicate of aBuffer positioned where a new expression body starts. For example,
	 * if the header starts at offset 16 and DSOExpressionBbImpl needs 24 bytes from there,
	 * noBytesUsed is 40 before the alignment member's aligned size is added.
	 */
	private ByteBuffer getCalculationBodyBuffer(ByteBuffer aBuffer)
	{
		int calcBufferPos = aBuffer.position();
		ByteBuffer zReturn = ByteBuffUtilities.DuplicateBuffer(aBuffer);

		// Skip past the expression header and the alignment member that follows it.
		int noBytesUsed = calcBufferPos
				+ MDObjBbImpl.getNeededBufferSize(
						DSOExpressionBbImpl.class, calcBufferPos);
		noBytesUsed += MDObjBbImpl.calcAlignedSize(noBytesUsed,
				JdeNativeAlignmentMember.SIZE_BYTES,
				JdeNativeAlignmentMember.BYTE_ALIGNMENT_SIZE);
		zReturn.position(noBytesUsed);
		return zReturn;
	}

	/**
	 * The header is sized at startingOffset and the body at startingOffset plus the header size,
	 * so the body's alignment is worked out from its real offset; a record that is not an
	 * IRDACalculation fails on the cast.
	 */
	public static int calcNeededBufferSize(IRDARecord aInterfaceImpl,
			int startingOffset)
	{
		int zSize = 0;
		zSize += calcNeededBufferSizeForHeader(startingOffset);
		zSize += calcNeededBufferSizeForBody(
				(IRDACalculation) aInterfaceImpl, startingOffset
						+ zSize);
		return zSize;
	}

	/**
	 * Part-of-struct size for this class from startingOffset, using the SpecFieldUInt alignment.
	 */
	public static int calcNeededBufferSizeForHeader(int startingOffset)
	{
		int zReturn = MDObjBbImpl.getNeededBufferSizeForPartOfStruct(
				RDACalculationBbImpl.class, startingOffset,
				SpecFieldUInt.BYTE_ALIGNMENT_SIZE);
		return zReturn;
	}

	/**
	 * Delegates to ExpressionHeaderBbImpl, using the data of the source's calculation record.
	 */
	public static int calcNeededBufferSizeForBody(
			IRDACalculation aInterface, int startingOffset)
	{
		int zReturn = ExpressionHeaderBbImpl
				.calcNeededBufferSize(aInterface
						.getCalculationRecord().getData(), startingOffset);
		return zReturn;
	}

	/**
	 * Returns the plain kind; the cell and row factories override this in their anonymous
	 * subclasses.
	 */
	public RDARecordType getRecordType()
	{
		return RDARecordType.RDACALC;
	}

	/**
	 * The returned key reads through the getters on every call, so it shows later setter changes
	 * rather than a snapshot.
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
				return getObjectID();
			}

			public UnsignedShort getKeyElement3()
			{
				return getEventID();
			}

			public UnsignedInt getKeyElement4()
			{
				return getSequenceID();
			}
		};
	}

	@Override
	public String toString()
	{
		String zBaseReturn = "IRDACalculation";
		return ReflectionBasedToStringHelper.toString(zBaseReturn, this);
	}

	/**
	 * Only zCalcHdr counts as a complex field: any other field gives null, and zCalcHdr gives the
	 * structure sizes of DSOExpressionBbImpl. The name string must match the declared field, or an
	 * AssertionError is thrown.
	 */
	@SuppressWarnings("unchecked")
	public static int[] getComplexTypeFieldAndAlignmentSize(Field aField)
	{
		try
		{
			Field compType = RDACalculationBbImpl.class.getDeclaredField("zCalcHdr"); 
			Field zRef = aField;
			if (!zRef.equals(compType))
			{
				return null;
			}

			return MDObjBbImpl.getStructureSizes(DSOExpressionBbImpl.class);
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
		// Each getter wraps the current spec field value in a new UnsignedInt on every call.
		return new UnsignedInt(idSection.getValue());
	}

	@Override
	public void setSectionID(UnsignedInt nID)
	{
		idSection.setValue(nID.toLong());
	}

	@Override
	public UnsignedInt getObjectID()
	{
		return new UnsignedInt(idObject.getValue());
	}

	@Override
	public void setObjectID(UnsignedInt nID)
	{
		idObject.setValue(nID.toLong());
	}

	@Override
	public UnsignedShort getEventID()
	{
		// The event id is a two-byte field, so it comes back as an UnsignedShort and is stored
		// through toInt.
		return new UnsignedShort(wEvent.getValue());
	}

	@Override
	public void setEventID(UnsignedShort nID)
	{
		wEvent.setValue(nID.toInt());
	}

	@Override
	public UnsignedInt getSequenceID()
	{
		return new UnsignedInt(idSeqNo.getValue());
	}

	@Override
	public void setSequenceID(UnsignedInt nID)
	{
		idSeqNo.setValue(nID.toLong());
	}

	@Override
	public DSOExpression getCalculationRecord()
	{
		// This live expression wrapper is also what the builder wraps for editing.
		return zCalcHdr;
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
