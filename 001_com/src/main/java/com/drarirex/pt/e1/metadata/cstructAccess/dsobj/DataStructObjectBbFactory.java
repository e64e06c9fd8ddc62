package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteral;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject.DataStructObjectRecordType;
import com.drarirex.pt.e1.base.metadata.exception.RecordTypeNotSupportedException;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSODirector;
import com.drarirex.pt.e1.metadata.cstructAccess.ByteBuffUtilities;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.UnionUtils;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.TypeUtilities;

import java.nio.ByteBuffer;

/**
 * Wraps and creates the ByteBuffer backed data structure objects. A DSOBJ in the spec buffer is a
 * C struct: the record type as a 4-byte enum, then a union of the per-type structs. The header
 * part of every DSOBJ therefore takes the same space, so arrays of DSOBJs are contiguous; data
 * that varies in length (literals, expressions, ...) goes to a separate body buffer. The
 * per-type factories are kept in a table indexed by DataStructObjectRecordType.toInt(); an empty
 * slot is a type the ByteBuffer binding does not support.
 */
public class DataStructObjectBbFactory
{
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(DataStructObjectBbFactory.class.getName());

	private static final DataStructObjectBbFactory INSTANCE = new DataStructObjectBbFactory();

	private static final IByteBufferDSOFactory[] factories =
			new IByteBufferDSOFactory[DataStructObjectRecordType.getNumberOfTypes()];

	/**
	 * {size, alignment} of the union of all the per-type structs.
	 */
	private static final int[] UNION_SIZES = { 0, 1 };

	/**
	 * Offset of the union from the start of the DSOBJ: the type enum plus padding.
	 */
	private static final int UNION_OFFSET;

	/**
	 * {size, alignment} of a whole DSOBJ.
	 */
	private static final int[] DSOBJ_SIZES;

	/**
	 * Everything here runs once, at class load. The table must be filled before any wrap or create
	 * call, and UNION_OFFSET and DSOBJ_SIZES can only be derived after every union member has been
	 * counted.
	 */
	static
	{
		// Goes through IBbLiteralDSOFactory first, so that its table of literal factories is
		// filled before any literal class initializes.
		factories[DataStructObjectRecordType.LITERAL.toInt()] = IBbLiteralDSOFactory.myFactory;
		// A slot left unassigned stays null, so getFactory rejects that type with
		// RecordTypeNotSupportedException.
		factories[DataStructObjectRecordType.UNDEFINED.toInt()] = DSOUndefinedBbImpl.myFactory;
		factories[DataStructObjectRecordType.FORMCONTROL.toInt()] = DSOFormControlBbImpl.myFactory;
		// One grid factory class serves GRIDCOLUMN, GRIDBUFCOLUMN and QBECOLUMN. Each instance is
		// given the type it stands for, so each slot needs its own instance.
		factories[DataStructObjectRecordType.GRIDCOLUMN.toInt()] =
				new DSOGridColumnBbImpl.DSOBGridBbFactory(DataStructObjectRecordType.GRIDCOLUMN);
		factories[DataStructObjectRecordType.BUSVIEWTABLECOLUMN.toInt()] =
				new DSOBusViewTableColumnBbImpl.DSOBusViewTableColBbFactory(DataStructObjectRecordType.BUSVIEWTABLECOLUMN);
		factories[DataStructObjectRecordType.DATASTRUCTMEMBER.toInt()] = DSOMemberBbImpl.myFactory;
		factories[DataStructObjectRecordType.REPORTSECTION.toInt()] = DSOReportSectionBbImpl.myFactory;
		factories[DataStructObjectRecordType.REPORTCONST.toInt()] = DSOReportConstantBbImpl.myFactory;
		factories[DataStructObjectRecordType.REPORTVAR.toInt()] =
				new DSOReportVariableBbImpl.DSOReportVariableBbFactory(DataStructObjectRecordType.REPORTVAR);
		factories[DataStructObjectRecordType.EXPRESSION.toInt()] = DSOExpressionBbImpl.myFactory;
		factories[DataStructObjectRecordType.SYSTEMVARIABLE.toInt()] = DSOSystemVariableBbImpl.myFactory;
		factories[DataStructObjectRecordType.CONSTANT.toInt()] = DSOConstantBbImpl.myFactory;
		factories[DataStructObjectRecordType.SYSTEMVALUE.toInt()] = DSOSystemValueBbImpl.myFactory;
		factories[DataStructObjectRecordType.HYPERITEM.toInt()] = DSOHyperItemBbImpl.myFactory;
		factories[DataStructObjectRecordType.VARIABLE.toInt()] = DSOVariableBbImpl.myFactory;
		factories[DataStructObjectRecordType.TABULARROW.toInt()] = DSOTabularRowBbImpl.myFactory;
		factories[DataStructObjectRecordType.TABULARCELL.toInt()] = DSOTabularCellBbImpl.myFactory;
		factories[DataStructObjectRecordType.TABLECOLUMN.toInt()] = DSOTableColumnBbImpl.myFactory;
		factories[DataStructObjectRecordType.GRIDBUFCOLUMN.toInt()] =
				new DSOGridColumnBbImpl.DSOBGridBbFactory(DataStructObjectRecordType.GRIDBUFCOLUMN);
		factories[DataStructObjectRecordType.QBECOLUMN.toInt()] =
				new DSOGridColumnBbImpl.DSOBGridBbFactory(DataStructObjectRecordType.QBECOLUMN);
		factories[DataStructObjectRecordType.FILEIO.toInt()] = DSOFileIOBbImpl.myFactory;
		factories[DataStructObjectRecordType.ERREF.toInt()] = DSOERRefBbImpl.myFactory;
		factories[DataStructObjectRecordType.STRUCT.toInt()] = DSOStructBbImpl.myFactory;
		factories[DataStructObjectRecordType.OUTPUTCOLUMN.toInt()] = DSOOutputColumnBbImpl.myFactory;
		factories[DataStructObjectRecordType.INPUTCOLUMN.toInt()] = DSOInputColumnBbImpl.myFactory;
		factories[DataStructObjectRecordType.FORMAT.toInt()] = DSOFormatBbImpl.myFactory;
		factories[DataStructObjectRecordType.DDEFAULT.toInt()] = DSODictionaryDefaultBbImpl.myFactory;
		factories[DataStructObjectRecordType.SPCLVAL.toInt()] = DSOSpecialValueBbImpl.myFactory;
		factories[DataStructObjectRecordType.TEXTSUB.toInt()] = DSOTextSubstitutionBbImpl.myFactory;
		factories[DataStructObjectRecordType.TEXTVARIABLE.toInt()] = DSOTextVariableBbImpl.myFactory;
		factories[DataStructObjectRecordType.TABPAGE.toInt()] = DSOTabPageBbImpl.myFactory;
		factories[DataStructObjectRecordType.COMEVENTPARAM.toInt()] = DSOCOMEventParameterBbImpl.myFactory;
		factories[DataStructObjectRecordType.PREVBSTABLECOLUMN.toInt()] =
				new DSOBusViewTableColumnBbImpl.DSOBusViewTableColBbFactory(DataStructObjectRecordType.PREVBSTABLECOLUMN);
		factories[DataStructObjectRecordType.PREVREPORTVAR.toInt()] =
				new DSOReportVariableBbImpl.DSOReportVariableBbFactory(DataStructObjectRecordType.PREVREPORTVAR);
		factories[DataStructObjectRecordType.TEXT.toInt()] = DSOTextBbImpl.myFactory;
		factories[DataStructObjectRecordType.NID.toInt()] = DSONIDBbImpl.myFactory;
		factories[DataStructObjectRecordType.INTEGER.toInt()] = DSOIntegerBbImpl.myFactory;

		// The union holds the struct of every supported type; the literal kinds share the
		// literal header of their base class.
		Class[] unionMembers = {
				DSOUndefinedBbImpl.class, DSOFormControlBbImpl.class, DSOGridColumnBbImpl.class,
				DSOBusViewTableColumnBbImpl.class, DSOMemberBbImpl.class, DSOLiteralBbImplBase.class,
				DSOReportSectionBbImpl.class, DSOReportConstantBbImpl.class, DSOReportVariableBbImpl.class,
				DSOExpressionBbImpl.class, DSOSystemVariableBbImpl.class, DSOConstantBbImpl.class,
				DSOSystemValueBbImpl.class, DSOHyperItemBbImpl.class, DSOVariableBbImpl.class,
				DSOTabularRowBbImpl.class, DSOTabularCellBbImpl.class, DSOTableColumnBbImpl.class,
				DSOFileIOBbImpl.class, DSOERRefBbImpl.class, DSOStructBbImpl.class,
				DSOOutputColumnBbImpl.class, DSOInputColumnBbImpl.class, DSOFormatBbImpl.class,
				DSODictionaryDefaultBbImpl.class, DSOSpecialValueBbImpl.class,
				DSOTextSubstitutionBbImpl.class, DSOTextVariableBbImpl.class, DSOTabPageBbImpl.class,
				DSOCOMEventParameterBbImpl.class, DSOTextBbImpl.class, DSONIDBbImpl.class,
				DSOIntegerBbImpl.class };
		// UNION_SIZES starts at size 0 and alignment 1 and serves as the running total for these
		// calls. A type added to the table must also be added to unionMembers, or its struct may
		// not fit in the fixed DSOBJ slot.
		for (int i = 0; i < unionMembers.length; i++)
		{
			UnionUtils.addStructToUnionCalculation(unionMembers[i], UNION_SIZES);
		}

		// The union starts after the 4-byte type, rounded up to the union's alignment. For
		// example, a union alignment of 8 gives an offset of 8 (4 bytes of padding), and an
		// alignment of 4 gives 4.
		UNION_OFFSET = TypeUtilities.alignAddress(SpecFieldInt.SIZE_BYTES, UNION_SIZES[MDObjBbImpl.ALIGNMENT_SIZE_INDEX]);
		// A DSOBJ is aligned to the stricter of the type int and the union.
		int alignment = Math.max(SpecFieldInt.BYTE_ALIGNMENT_SIZE, UNION_SIZES[MDObjBbImpl.ALIGNMENT_SIZE_INDEX]);
		// The size is rounded up to that alignment so each DSOBJ in an array starts aligned. For
		// example, an offset of 8 plus a 20-byte union is 28, which rounds to 32 with alignment 8.
		DSOBJ_SIZES = new int[] {
				TypeUtilities.alignAddress(UNION_OFFSET + UNION_SIZES[MDObjBbImpl.BYTE_SIZE_INDEX], alignment),
				alignment };

		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.METADATA, "DSOBJ size = " + DSOBJ_SIZES[0] + ", alignment = " + DSOBJ_SIZES[1]
					+ ", union offset = " + UNION_OFFSET, null, null, null);
		}
	}

	private DataStructObjectBbFactory()
	{
	}

	public static DataStructObjectBbFactory getInstance()
	{
		return INSTANCE;
	}

	/**
	 * @return {size, alignment} of one DSOBJ, in the form of MDObjBbImpl.getStructureSizes.
	 */
	public static int[] getSizeAndAlignmentForDSOBJ()
	{
		// This is a fresh array, so callers cannot alter the shared DSOBJ_SIZES.
		return new int[] { DSOBJ_SIZES[0], DSOBJ_SIZES[1] };
	}

	/**
	 * @param aDataPos position of the type specific data (the union) of a DSOBJ
	 * @return position where that DSOBJ starts
	 */
	public static int getDSOBJStartPos(int aDataPos)
	{
		// This is the inverse of the dsobjStart + UNION_OFFSET step used in wrap and create.
		return aDataPos - UNION_OFFSET;
	}

	/**
	 * @return the position right after anArraySize DSOBJs laid out from aStartPos.
	 */
	public static int getEndOfDSOBJArray(int anArraySize, int aStartPos)
	{
		int endPos = aStartPos;
		// Each element is sized from its own start, padding included. A count of zero or less
		// returns aStartPos unchanged.
		for (int i = 0; i < anArraySize; i++)
		{
			endPos += MDObjBbImpl.calcAlignedSize(endPos, DSOBJ_SIZES[0], DSOBJ_SIZES[1]);
		}
		return endPos;
	}

	/**
	 * @return the bytes one DSOBJ takes at aStartPos, padding included.
	 */
	public int calcNeededHeaderBufferSizeForDSOBJ(int aStartPos)
	{
		return MDObjBbImpl.calcAlignedSize(aStartPos, DSOBJ_SIZES[0], DSOBJ_SIZES[1]);
	}

	/**
	 * @return the bytes the body data of aDso takes in the body buffer from aStartPos.
	 */
	public int calcNeededBodyBufferSizeForDSOBJ(DataStructObject aDso, int aStartPos)
	{
		return getFactory(aDso.getDSOType()).calcNeededBodyBufferSizeForDSOBJ(aDso, aStartPos);
	}

	public DataStructObject wrapDataStructObjectBbImpl(ByteBuffer aHeaderBuffer, LiteralContext aContext)
			throws SerializationException
	{
		return wrapDataStructObjectBbImpl(aHeaderBuffer, aContext, 0);
	}

	/**
	 * Wraps the DSOBJ at the (aligned) position of aHeaderBuffer, reading its type from the buffer,
	 * and leaves the position after the DSOBJ.
	 */
	public DataStructObject wrapDataStructObjectBbImpl(ByteBuffer aHeaderBuffer, LiteralContext aContext,
			int anOffsetStartPos) throws SerializationException
	{
		// This is the same alignment createDSOBbImpl applies, so a DSOBJ is read from the same
		// start it was written at.
		TypeUtilities.adjustForByteAlignment(aHeaderBuffer, DSOBJ_SIZES[1]);
		int dsobjStart = aHeaderBuffer.position();
		SpecFieldInt typeField = new SpecFieldInt(aHeaderBuffer);
		// An unknown type number throws IllegalArgumentException.
		DataStructObjectRecordType type = DataStructObjectRecordType.getEnumFromNum((short) typeField.getValue());
		IByteBufferDSOFactory factory = getFactory(type);

		// The per-type code works on a second buffer placed at the union. aHeaderBuffer's position
		// is set separately at the end.
		ByteBuffer dataBuffer = ByteBuffUtilities.DuplicateBuffer(aHeaderBuffer);
		dataBuffer.position(dsobjStart + UNION_OFFSET);
		DataStructObject result;
		// Only the literal path gets the context and the offset start position; the other two
		// paths ignore them.
		if (factory instanceof IBbLiteralDSOFactory)
		{
			result = ((IBbLiteralDSOFactory) factory).wrapDataStructObjectBbImplMain(dataBuffer, aContext, anOffsetStartPos);
		}
		else if (factory instanceof IBbBodyDataDSOFactory)
		{
			result = ((IBbBodyDataDSOFactory) factory).wrapOnlyDataStructObjectBbImpl(dataBuffer);
		}
		else
		{
			result = factory.wrapDataStructObjectBbImpl(dataBuffer);
		}
		// The position always moves by a whole DSOBJ, however much of the union the type used, so
		// the next array element is found.
		aHeaderBuffer.position(dsobjStart + DSOBJ_SIZES[0]);
		return result;
	}

	public DataStructObject createDSOBbImpl(DataStructObjectRecordType aType, DataStructObject aTemplate,
			ByteBuffer aHeaderBuffer, ByteBuffer aBodyBuffer, LiteralContext aContext) throws SerializationException
	{
		return createDSOBbImpl(aType, aTemplate, aHeaderBuffer, aBodyBuffer, aContext, 0);
	}

	/**
	 * Writes a DSOBJ of aType, with the values of aTemplate, at the (aligned) position of
	 * aHeaderBuffer and leaves the position after it. Variable length data goes to aBodyBuffer,
	 * whose position moves past it.
	 */
	public DataStructObject createDSOBbImpl(DataStructObjectRecordType aType, DataStructObject aTemplate,
			ByteBuffer aHeaderBuffer, ByteBuffer aBodyBuffer, LiteralContext aContext, int anOffsetStartPos)
			throws SerializationException
	{
		// The factory is looked up first, so an unsupported type throws before any byte of the
		// buffer is touched.
		IByteBufferDSOFactory factory = getFactory(aType);

		TypeUtilities.adjustForByteAlignment(aHeaderBuffer, DSOBJ_SIZES[1]);
		int dsobjStart = aHeaderBuffer.position();
		// The whole DSOBJ is cleared, so unused union bytes and padding are zero.
		for (int i = 0; i < DSOBJ_SIZES[0]; i++)
		{
			// The absolute put leaves the position at dsobjStart, where the type field is then
			// laid.
			aHeaderBuffer.put(dsobjStart + i, (byte) 0);
		}
		SpecFieldInt typeField = new SpecFieldInt(aHeaderBuffer);
		typeField.setValue(aType.toInt());

		ByteBuffer dataBuffer = ByteBuffUtilities.DuplicateBuffer(aHeaderBuffer);
		dataBuffer.position(dsobjStart + UNION_OFFSET);
		DataStructObject result;
		if (factory instanceof IBbLiteralDSOFactory)
		{
			// For a literal type, aTemplate must be a DSOLiteral, or this cast throws
			// ClassCastException.
			result = ((IBbLiteralDSOFactory) factory).createDSOBbImplMain(dataBuffer, (DSOLiteral) aTemplate,
					aBodyBuffer, aContext, anOffsetStartPos);
		}
		else if (factory instanceof IBbBodyDataDSOFactory)
		{
			result = ((IBbBodyDataDSOFactory) factory).createDSOBbImpl(dataBuffer, aBodyBuffer, aTemplate);
		}
		else
		{
			// Fixed size types: wrap the cleared struct and copy the template's values into it.
			result = factory.wrapDataStructObjectBbImpl(dataBuffer);
			// The builder copies the template's values into the wrapped struct through the shared
			// director.
			DSODirector.constructDSOBJ(aTemplate, new DSOBuilderBbImpl(result));
		}
		// As in wrap, the position moves past the full DSOBJ slot.
		aHeaderBuffer.position(dsobjStart + DSOBJ_SIZES[0]);
		return result;
	}

	private static IByteBufferDSOFactory getFactory(DataStructObjectRecordType aType)
	{
		// aType.toInt() indexes the table, which is sized by getNumberOfTypes.
		IByteBufferDSOFactory factory = factories[aType.toInt()];
		if (null == factory)
		{
			throw new RecordTypeNotSupportedException("The DSOBJ type, " + aType + ", is not supported.");
		}
		return factory;
	}
}
