package com.drarirex.pt.e1.metadata.cstructAccess.tableConversion;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.ICriteriaHeader;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.tableConversion.TCUtil;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCColumn;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCFormat;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCProperty;
import com.drarirex.pt.e1.metadata.cstructAccess.CriteriaHeaderBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLPVOID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Table-conversion format record laid over a byte buffer. Its fixed fields are followed by one
 * column reference per buffer column slot, the criteria header when there is one, and the
 * properties. Column references are indexes into the header's data column array, -1 for none.
 */
public class TCFormatBbImpl extends MDObjBbImpl implements ITCFormat
{
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(TCFormatBbImpl.class.getName());

	private SpecFieldString szFormat;

	private SpecFieldInt nFormatSeq;

	private TCRefBbImpl zBasedOn;

	private TCArrayBbImpl aBufferColumns;

	private SpecFieldLPVOID pCritObj;

	private TCArrayBbImpl aProps;

	private SpecFieldLPVOID pRT;

	private TCRefBbImpl[] bufferColumnRefs;

	private CriteriaHeaderBbImpl criteria;

	private TCPropertyBbImpl[] tcProperties;

	/**
	 * Resolved buffer columns, one for each slot that holds a reference other than -1.
	 */
	private ArrayList bufferColumns = new ArrayList();

	/**
	 * Every reference is an index into this list, the parent's data columns.
	 */
	private List myParentsColumns;

	/**
	 * Reads a format from the buffer and resolves its column references against aTCColumns.
	 */
	TCFormatBbImpl(ByteBuffer aData, TCColumnBbImpl[] aTCColumns) throws SerializationException
	{
		super(aData);
		// The stored references are positions in aTCColumns, so the array must be in the order
		// used when the format was written.
		myParentsColumns = Arrays.asList(aTCColumns);
		setupStructureAttributes(null);
		// Slots holding NULL_REF are skipped, so bufferColumns can be shorter than
		// bufferColumnRefs and keeps slot order.
		for (int i = 0; i < bufferColumnRefs.length; i++)
		{
			if (TCUtil.NULL_REF != bufferColumnRefs[i].getReference())
			{
				// An index outside the parent's columns fails the load with a
				// SerializationException.
				bufferColumns.add(resolve(bufferColumnRefs[i].getReference()));
			}
		}
	}

	/**
	 * Lays out a new format shaped like aTCFormat. The column references start unattached and are
	 * filled through setBasedDataColumn and addBufferColumnRef.
	 */
	TCFormatBbImpl(ByteBuffer aData, ITCFormat aTCFormat, TCColumnBbImpl[] aTCColumns) throws SerializationException
	{
		super(aData);
		myParentsColumns = Arrays.asList(aTCColumns);
		setupStructureAttributes(aTCFormat);
		// nFormatSeq exists only after the layout step, so the sequence is set last.
		setSequence(aTCFormat.getSequence());
	}

	private ITCColumn resolve(int aRef) throws SerializationException
	{
		try
		{
			// A negative index also throws IndexOutOfBoundsException and is reported the same way.
			return (ITCColumn) myParentsColumns.get(aRef);
		}
		catch (IndexOutOfBoundsException ioobe)
		{
			StringBuffer msg = new StringBuffer("Table Conversion Load -- The TC Column with index, ");
			msg.append(aRef);
			msg.append(", Could not be found.");
			sE1Logger.severe(JdeLogComponent.METADATA, msg.toString(), null, null, ioobe);
			throw new SerializationException(SerializationException.ErrorCode.UNKNOWN_TC_REF);
		}
	}

	protected Object getFieldValue(Field field) throws IllegalAccessException
	{
		return field.get(this);
	}

	protected void setupStructureAttributes()
	{
		// The layout cannot be built without knowing whether to read its counts from the buffer or
		// take them from a template.
		throw new Error("Do not call this method.  Call the overloaded version instead.");
	}

	/**
	 * Builds the fields in layout order; aTCFormat null reads the counts from the buffer.
	 */
	protected void setupStructureAttributes(ITCFormat aTCFormat) throws SerializationException
	{
		ByteBuffer buffer = getSpecData();
		// This order must match calcNeededBufferSize and the on-buffer layout: fixed fields, then
		// column references, then the criteria header, then the properties.
		szFormat = new SpecFieldString(FormatName.MAX_LENGTH, buffer);
		nFormatSeq = new SpecFieldInt(buffer);
		zBasedOn = new TCRefBbImpl(buffer);
		aBufferColumns = new TCArrayBbImpl(buffer);
		pCritObj = new SpecFieldLPVOID(buffer);
		aProps = new TCArrayBbImpl(buffer);
		pRT = new SpecFieldLPVOID(buffer);

		int columnsNum;
		if (null != aTCFormat)
		{
			zBasedOn.setReference(TCUtil.NULL_REF);
			columnsNum = aTCFormat.getBufferColumns().length;
			// The slot count is written to the array header so a later read knows how many
			// references follow.
			aBufferColumns.setNumOfItems(columnsNum);
		}
		else
		{
			columnsNum = aBufferColumns.getNumOfItems();
		}
		bufferColumnRefs = new TCRefBbImpl[columnsNum];
		for (int i = 0; i < columnsNum; i++)
		{
			bufferColumnRefs[i] = new TCRefBbImpl(buffer);
			if (null != aTCFormat)
			{
				// Every slot starts free. addBufferColumnRef fills the first NULL_REF slot it
				// finds.
				bufferColumnRefs[i].setReference(TCUtil.NULL_REF);
			}
		}

		// pCritObj is a presence flag for the criteria header that follows the references.
		if (null != aTCFormat)
		{
			if (null != aTCFormat.getCriteriaHeader())
			{
				criteria = new CriteriaHeaderBbImpl(buffer, aTCFormat.getCriteriaHeader());
				// The value only marks that a header follows; the read side tests it with > 0.
				pCritObj.setValue(1L);
			}
			tcProperties = new TCPropertyBbImpl[aTCFormat.getProperties().size()];
			aProps.setNumOfItems(tcProperties.length);
			// The iteration order of getProperties decides the order of the properties in the
			// buffer.
			Iterator propsToSet = aTCFormat.getProperties().iterator();
			for (int i = 0; i < tcProperties.length; i++)
			{
				tcProperties[i] = new TCPropertyBbImpl(buffer, (ITCProperty) propsToSet.next());
			}
		}
		else
		{
			if (pCritObj.getValue() > 0L)
			{
				criteria = new CriteriaHeaderBbImpl(buffer);
			}
			tcProperties = new TCPropertyBbImpl[aProps.getNumOfItems()];
			for (int i = 0; i < tcProperties.length; i++)
			{
				tcProperties[i] = new TCPropertyBbImpl(buffer);
			}
		}
	}

	/**
	 * Sizes the format in the order setupStructureAttributes lays it out.
	 */
	public static int calcNeededBufferSize(ITCFormat aITCFormat, int alignment)
	{
		int totalSize = MDObjBbImpl.getNeededBufferSize(TCFormatBbImpl.class, alignment);
		// Each part is sized at its running offset (totalSize + alignment), so padding between
		// parts is counted.
		totalSize += MDObjBbImpl.getNeededBufferSizeForArray(aITCFormat.getBufferColumns().length, TCRefBbImpl.class,
				totalSize + alignment);
		if (null != aITCFormat.getCriteriaHeader())
		{
			totalSize += CriteriaHeaderBbImpl.calcNeededBufferSize(aITCFormat.getCriteriaHeader(), totalSize + alignment);
		}
		for (Iterator propsItr = aITCFormat.getProperties().iterator(); propsItr.hasNext();)
		{
			totalSize += TCPropertyBbImpl.calcNeededBufferSize((ITCProperty) propsItr.next(), totalSize + alignment);
		}
		return totalSize;
	}

	/**
	 * szFormat holds 30 characters and its terminator.
	 */
	public static int getUnknownFieldSize(Field aField)
	{
		try
		{
			if (TCFormatBbImpl.class.getDeclaredField("szFormat").equals(aField))
			{
				return FormatName.MAX_LENGTH * 2 + 2;
			}
			throw new AssertionError(aField.getName() + " attribute needs to be supported by getUnknownFieldSize().");
		}
		catch (NoSuchFieldException nsfe)
		{
			AssertionError ase = new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
			sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, ase);
			throw ase;
		}
	}

	public static int[] getComplexTypeFieldAndAlignmentSize(Field aField)
	{
		try
		{
			// Only the nested struct fields are answered here; any other field gets null.
			if (TCFormatBbImpl.class.getDeclaredField("zBasedOn").equals(aField))
			{
				return MDObjBbImpl.getStructureSizes(TCRefBbImpl.class);
			}
			if (TCFormatBbImpl.class.getDeclaredField("aBufferColumns").equals(aField)
					|| TCFormatBbImpl.class.getDeclaredField("aProps").equals(aField))
			{
				return MDObjBbImpl.getStructureSizes(TCArrayBbImpl.class);
			}
		}
		catch (NoSuchFieldException nsfe)
		{
			throw new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
		}
		return null;
	}

	public FormatName getName()
	{
		return new FormatName(szFormat.toString());
	}

	public void setName(FormatName aName)
	{
		if (null == aName)
			throw new IllegalArgumentException("name cannot be null");
		szFormat.setString(aName.toString());
	}

	public int getSequence()
	{
		return nFormatSeq.getValue();
	}

	public void setSequence(int aSequence)
	{
		nFormatSeq.setValue(aSequence);
	}

	/**
	 * The header is laid out with the format when the source format has one.
	 */
	public void createCriteriaHeader()
	{
	}

	public void removeCriteriaHeader()
	{
	}

	public ICriteriaHeader getCriteriaHeader()
	{
		return criteria;
	}

	/**
	 * @return the based-on column, or null when none is set.
	 */
	public ITCColumn getBasedDataColumn()
	{
		int ref = zBasedOn.getReference();
		// NULL_REF and any index outside the parent list read as no column.
		return (ref < 0 || ref >= myParentsColumns.size()) ? null : (ITCColumn) myParentsColumns.get(ref);
	}

	public void setBasedDataColumn(ITCColumn aColumn)
	{
		// indexOf gives -1 for a column not in the parent list, which reads back as no column.
		zBasedOn.setReference((null == aColumn) ? TCUtil.NULL_REF : myParentsColumns.indexOf(aColumn));
	}

	public ITCColumn[] getBufferColumns()
	{
		return (ITCColumn[]) bufferColumns.toArray(TCUtil.TC_CLMN_ARRAY_TYPE);
	}

	/**
	 * Puts a reference to aColumn in the first free slot; a column already referenced (by
	 * sequence) is not added again.
	 */
	public void addBufferColumnRef(ITCColumn aColumn)
	{
		if (null == aColumn)
			throw new IllegalArgumentException("column cannot be null.");
		// Duplicates are found by sequence, not by identity.
		if (null != TCUtil.findColumn(bufferColumns, aColumn.getSequence()))
		{
			return;
		}
		for (int i = 0; i < bufferColumnRefs.length; i++)
		{
			if (TCUtil.NULL_REF == bufferColumnRefs[i].getReference())
			{
				bufferColumnRefs[i].setReference(myParentsColumns.indexOf(aColumn));
				bufferColumns.add(aColumn);
				return;
			}
		}
		// The slot count is fixed when the format is laid out. Once every slot is used, adding
		// throws.
		throw new IllegalStateException("Not enough space in TCFormat buffer column ref array for, " + aColumn
				+ ".  Column Ref array has " + bufferColumnRefs.length + " elements.");
	}

	/**
	 * Frees the slot that references aColumn (by sequence), if any.
	 */
	public void removeBufferColumnRef(ITCColumn aColumn)
	{
		if (null == aColumn)
			throw new IllegalArgumentException("column cannot be null.");
		ITCColumn toRemove = TCUtil.findColumn(bufferColumns, aColumn.getSequence());
		if (null == toRemove)
		{
			return;
		}
		// The reference is found again from the parent list, because the stored slot holds only
		// the index.
		int ref = myParentsColumns.indexOf(toRemove);
		for (int i = 0; i < bufferColumnRefs.length; i++)
		{
			if (ref == bufferColumnRefs[i].getReference())
			{
				bufferColumnRefs[i].setReference(TCUtil.NULL_REF);
				bufferColumns.remove(toRemove);
				return;
			}
		}
	}

	public Collection getProperties()
	{
		// This is a fixed-size view of the array; add and remove on it throw
		// UnsupportedOperationException.
		return Arrays.asList(tcProperties);
	}
}
