/*
 * Represents one column entry of a binary table index: a column alias stored as a NID string, then
 * a sort order stored as an unsigned short. The constructor binds both at the buffer's current
 * position. Only the alias and the sort order are supported; the table name, index identifier and
 * column sequence accessors throw UnsupportedOperationException. Reading the sort order maps
 * unknown stored numbers to ascending instead of failing.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.tble;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.tble.IDDKEYD;
import com.drarirex.pt.e1.base.metadata.tble.ITableIndexCol;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class TableIndexColBbImpl extends MDObjBbImpl implements ITableIndexCol
{
	private static final E1Logger sE1Logger = JdeLog
			.getE1Logger(TableIndexColBbImpl.class.getName());

	private SpecFieldNID mSzDict; //nid

	private SpecFieldUShort mCSortOrder;

	public TableIndexColBbImpl(ByteBuffer aSpecBuffer)
	{
		super(aSpecBuffer);
		setupStructureAttributes();
	}

	protected Object getFieldValue(Field aField) throws IllegalAccessException
	{
		return aField.get(this);
	}

	/**
	 * The alias must be bound before the sort order to match the native layout. TableIndexBbImpl
	 * builds consecutive entries on one buffer, so each entry starts where the previous one ended.
	 */
	protected void setupStructureAttributes()
	{
		ByteBuffer spec = getSpecData();

		mSzDict = new SpecFieldNID(spec);
		mCSortOrder = new SpecFieldUShort(spec);
	}

	public void setColumnAlias(NID aColumnAlias)
	{
		// Null is rejected here, so this method cannot be used to clear the alias.
		if (aColumnAlias == null)
		{
			throw new IllegalArgumentException("columnDataItem cannot be null.");
		}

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

		mCSortOrder.setValue(aOrder.toInt());
	}

	public IDDKEYD.OrderBy getOrderBy()
	{
		IDDKEYD.OrderBy order;

		try
		{
			// The stored value is narrowed to short before lookup. A number with no OrderBy
			// constant makes getEnumFromNum throw IllegalArgumentException, which is handled
			// below.
			order = IDDKEYD.OrderBy.getEnumFromNum((short) mCSortOrder.getValue());
		}
		catch (IllegalArgumentException iae)
		{
			// Unknown sort order value, fall back to ascending.
			if (sE1Logger.isDebug())
			{
				StringBuffer buff =
						new StringBuffer(286)
								.append("Binary Table index column sort order"
										+ " had an invalid value.  ")
								.append("Assuming ascending sort order.  Error : ")
								.append(iae.getMessage());
				sE1Logger.debug(JdeLogComponent.METADATA, buff.toString(), null, null, iae);
			}

			order = IDDKEYD.OrderBy.ASCENDING;
		}

		return order;
	}

	public String getTableName()
	{
		throw new UnsupportedOperationException("Not supported in this "
				+ "implementation.");
	}

	public long getIndexIdentifier()
	{
		throw new UnsupportedOperationException("Not supported in this "
				+ "implementation.");
	}

	public int getColumnSequence()
	{
		throw new UnsupportedOperationException("Not supported in this "
				+ "implementation.");
	}

	public void setTableName(NID aNid)
	{
		throw new UnsupportedOperationException("Not supported in this "
				+ "implementation.");
	}

	public void setIndexIdentifier(UnsignedInt aIndexIdent)
	{
		throw new UnsupportedOperationException("Not supported in this "
				+ "implementation.");
	}

	public void setColumnSequence(int aColumnSequence)
	{
		throw new UnsupportedOperationException("Not supported in this "
				+ "implementation.");
	}

	/**
	 * Delegates to setSortOrder, so it has the same null check and the same write.
	 */
	public void setOrderBy(IDDKEYD.OrderBy aOrder)
	{
		setSortOrder(aOrder);
	}
}
