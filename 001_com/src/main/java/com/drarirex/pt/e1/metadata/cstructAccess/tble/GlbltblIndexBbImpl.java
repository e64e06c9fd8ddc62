/*
 * Maps one table index onto a byte buffer by creating each field object in layout order at the
 * buffer's current position, so the header fields come first and the column entries directly after
 * them. Both constructors go through setupStructureAttributes, which either writes the column
 * count or reads it, depending on whether indexCols was set beforehand. The static helpers answer
 * size questions about individual fields by comparing them, through reflection, with the declared
 * fields.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.tble;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.tble.IDDKEYH;
import com.drarirex.pt.e1.base.metadata.tble.ITableIndex;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;

/**
 * One index of a GLBLTBL record: the index header followed directly by as many column entries
 * as the index has (unlike TableIndexBbImpl, no fixed number of slots).
 */
public class GlbltblIndexBbImpl extends MDObjBbImpl implements ITableIndex
{
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(GlbltblIndexBbImpl.class.getName());

	private SpecFieldUInt idIndex;

	private SpecFieldUShort nPrimary;

	private SpecFieldUShort nUnique;

	private SpecFieldString szIndexName;

	private SpecFieldUShort nNumCols;

	private GlbltblIndexColBbImpl[] indexCols;

	/**
	 * Reads an index; the stored column count decides how many column entries follow.
	 */
	public GlbltblIndexBbImpl(ByteBuffer aSpecBuffer)
	{
		super(aSpecBuffer);
		setupStructureAttributes();
	}

	/**
	 * Lays out a new index with one column entry per column of anIndex; the values are filled in
	 * by the builder.
	 */
	public GlbltblIndexBbImpl(ByteBuffer aSpecBuffer, ITableIndex anIndex)
	{
		super(aSpecBuffer);
		// Setting indexCols before setupStructureAttributes is what switches it to writing mode.
		// For an index with 3 columns, nNumCols is written as 3 and 3 empty column entries are
		// laid out after it.
		indexCols = new GlbltblIndexColBbImpl[anIndex.getColumns().size()];
		setupStructureAttributes();
	}

	protected Object getFieldValue(Field aField) throws IllegalAccessException
	{
		return aField.get(this);
	}

	protected void setupStructureAttributes()
	{
		ByteBuffer spec = getSpecData();
		idIndex = new SpecFieldUInt(spec);
		nPrimary = new SpecFieldUShort(spec);
		nUnique = new SpecFieldUShort(spec);
		szIndexName = new SpecFieldString(IDDKEYH.IndexDescription.MAX_LENGTH, spec);
		nNumCols = new SpecFieldUShort(spec);

		// The reading constructor leaves indexCols null, so in that case the count comes from the
		// buffer instead.
		if (indexCols != null)
		{
			nNumCols.setValue(indexCols.length);
		}
		else
		{
			// The stored count is an unsigned short, so 0 to 65535 entries can follow. A count of
			// 0 gives an empty array and nothing more is read.
			indexCols = new GlbltblIndexColBbImpl[nNumCols.getValue()];
		}
		for (int i = 0; i < indexCols.length; i++)
		{
			// Each entry takes the next position in the shared buffer, so entries must be created
			// after nNumCols and in index order.
			indexCols[i] = new GlbltblIndexColBbImpl(spec);
		}
	}

	/**
	 * szIndexName holds 30 characters and its terminator.
	 */
	public static int getUnknownFieldSize(Field aField)
	{
		try
		{
			// The match is by field identity. If the field is renamed, getDeclaredField fails, and
			// that failure is logged and rethrown as an AssertionError.
			if (aField.equals(GlbltblIndexBbImpl.class.getDeclaredField("szIndexName")))
			{
				// Two bytes per character plus a two-byte terminator, so 30 characters give 62
				// bytes.
				return IDDKEYH.IndexDescription.MAX_LENGTH * 2 + 2;
			}
		}
		catch (NoSuchFieldException nse)
		{
			AssertionError ae = new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
			sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, ae);
			throw ae;
		}
		// Any field other than szIndexName reaching this point has no size rule here.
		throw new AssertionError(aField.getName() + " attribute needs to be supported by getUnknownFieldSize().");
	}

	/**
	 * The column entries follow the header and are sized separately.
	 */
	public static int[] getComplexTypeFieldAndAlignmentSize(Field aField)
	{
		return null;
	}

	public Collection getColumns()
	{
		// Returns a fixed-size list backed by the array. Its entries can be changed through their
		// setters, but entries cannot be added or removed.
		return Arrays.asList(indexCols);
	}

	public String getTableName()
	{
		// The table name has no place in this index layout.
		throw new UnsupportedOperationException("Not supported in this implementation.");
	}

	public void setTableName(NID aNid)
	{
		throw new UnsupportedOperationException("Not supported in this implementation.");
	}

	public long getIndexIdentifier()
	{
		// The unsigned value is returned as a long so that values above Integer.MAX_VALUE stay
		// positive.
		return idIndex.getValue();
	}

	public void setIndexIdentifier(UnsignedInt aIdentifier)
	{
		idIndex.setValue(aIdentifier.toLong());
	}

	public String getDescription()
	{
		return szIndexName.toString();
	}

	public void setDescription(IDDKEYH.IndexDescription aDesc)
	{
		if (aDesc == null)
		{
			throw new IllegalArgumentException("desc cannot be null.");
		}
		szIndexName.setString(aDesc.toString());
	}

	public boolean isPrimary()
	{
		// Any non-zero stored value counts as primary, while setPrimary only ever stores 1 or 0.
		// isUnique and setUnique follow the same rule.
		return nPrimary.getValue() > 0;
	}

	public void setPrimary(boolean aIsPrimary)
	{
		nPrimary.setValue(aIsPrimary ? 1 : 0);
	}

	public boolean isUnique()
	{
		return nUnique.getValue() > 0;
	}

	public void setUnique(boolean aIsUnique)
	{
		nUnique.setValue(aIsUnique ? 1 : 0);
	}
}
