/*
 * Maps one index column entry onto a byte buffer. The constructor creates the data item field and
 * then the sort order field at the buffer's current position, so each instance takes up the next
 * entry. The getters and setters read and write those two fields in place; the table name, index
 * id and column sequence members have no storage and throw.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.tble;

import com.drarirex.pt.e1.base.metadata.tble.IDDKEYD;
import com.drarirex.pt.e1.base.metadata.tble.ITableIndexCol;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * One column entry of a GLBLTBL index: the column's data item and its sort order, the same
 * layout as a TableIndexColBbImpl slot. Table name, index id and sequence are not stored.
 */
public class GlbltblIndexColBbImpl extends MDObjBbImpl implements ITableIndexCol
{
	private SpecFieldNID mSzDict;

	private SpecFieldUShort mCSortOrder;

	public GlbltblIndexColBbImpl(ByteBuffer aSpecBuffer)
	{
		super(aSpecBuffer);
		setupStructureAttributes();
	}

	protected Object getFieldValue(Field aField) throws IllegalAccessException
	{
		return aField.get(this);
	}

	protected void setupStructureAttributes()
	{
		ByteBuffer spec = getSpecData();
		// The order matters: the NID comes first in the entry and the sort order follows it.
		mSzDict = new SpecFieldNID(spec);
		mCSortOrder = new SpecFieldUShort(spec);
	}

	public void setColumnAlias(NID aColumnAlias)
	{
		if (aColumnAlias == null)
		{
			throw new IllegalArgumentException("columnDataItem cannot be null.");
		}
		// The alias is written through the NID field, and getColumnAlias returns that field's
		// string form.
		mSzDict.setNID(aColumnAlias);
	}

	public String getColumnAlias()
	{
		return mSzDict.toString();
	}

	public void setSortOrder(IDDKEYD.OrderBy aOrder)
	{
		if (aOrder == null)
		{
			throw new IllegalArgumentException("order cannot be null.");
		}
		// The order's numeric value is what gets stored, and getOrderBy maps it back to an
		// OrderBy.
		mCSortOrder.setValue(aOrder.toInt());
	}

	public void setOrderBy(IDDKEYD.OrderBy aOrder)
	{
		// Behaves the same as setSortOrder, including the rejection of null.
		setSortOrder(aOrder);
	}

	/**
	 * A stored value with no matching OrderBy reads as ASCENDING.
	 */
	public IDDKEYD.OrderBy getOrderBy()
	{
		try
		{
			// The stored unsigned value is narrowed to short for the lookup. getEnumFromNum throws
			// IllegalArgumentException for a number with no OrderBy, and the catch turns that into
			// the default.
			return IDDKEYD.OrderBy.getEnumFromNum((short) mCSortOrder.getValue());
		}
		catch (IllegalArgumentException iae)
		{
			return IDDKEYD.OrderBy.ASCENDING;
		}
	}

	public String getTableName()
	{
		// This column layout holds only the data item and the sort order.
		throw new UnsupportedOperationException("Not supported in this implementation.");
	}

	public void setTableName(NID aNid)
	{
		throw new UnsupportedOperationException("Not supported in this implementation.");
	}

	public long getIndexIdentifier()
	{
		throw new UnsupportedOperationException("Not supported in this implementation.");
	}

	public void setIndexIdentifier(UnsignedInt aIndexIdent)
	{
		throw new UnsupportedOperationException("Not supported in this implementation.");
	}

	public int getColumnSequence()
	{
		throw new UnsupportedOperationException("Not supported in this implementation.");
	}

	public void setColumnSequence(int aColumnSequence)
	{
		throw new UnsupportedOperationException("Not supported in this implementation.");
	}
}
