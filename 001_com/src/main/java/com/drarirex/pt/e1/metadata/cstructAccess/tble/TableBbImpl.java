package com.drarirex.pt.e1.metadata.cstructAccess.tble;

import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.tble.IDDTableOLInfo;
import com.drarirex.pt.e1.base.metadata.tble.ITable;
import com.drarirex.pt.e1.base.metadata.tble.ITableColumn;
import com.drarirex.pt.e1.base.metadata.tble.ITableIndex;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.JdeNativeAlignmentMember;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString30;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * A table definition embedded in another structure (the table cache property of a table
 * conversion): the header below, then one column entry per column and one native index
 * structure (with its fixed column slots, see TableIndexBbImpl) per index.
 * 
 * <pre>
 *   NID       szTable;           // table name
 *   JCHAR     szSQLTableName[31];
 *   WORD      nNumCols;
 *   WORD      nNumIndices;
 *   JdeNativeAlignmentMember
 * </pre>
 */
public class TableBbImpl extends MDObjBbImpl implements ITable
{
	private SpecFieldNID mSzTable;

	private SpecFieldString30 mSzSQLTableName;

	private SpecFieldUShort mNumCols;

	private SpecFieldUShort mNumIndices;

	private JdeNativeAlignmentMember mNativeAlignMember;

	private GlbltblColumnBbImpl[] mColumns;

	private TableIndexBbImpl[] mIndices;

	/**
	 * Reads a table; the stored counts decide how many columns and indexes follow.
	 */
	public TableBbImpl(ByteBuffer data)
	{
		super(data);
		// Null means the column and index counts are read from the buffer.
		setupStructureAttributes(null);
	}

	/**
	 * Lays out a new table shaped like aTable; the values are filled in by the builder.
	 */
	public TableBbImpl(ByteBuffer data, ITable aTable)
	{
		super(data);
		setupStructureAttributes(aTable);
	}

	protected void setupStructureAttributes()
	{
		// This always reads the counts from the buffer and never lays out a new table.
		setupStructureAttributes(null);
	}

	private void setupStructureAttributes(ITable aTable)
	{
		ByteBuffer bb = getSpecData();
		mSzTable = new SpecFieldNID(bb);
		mSzSQLTableName = new SpecFieldString30(bb);
		mNumCols = new SpecFieldUShort(bb);
		mNumIndices = new SpecFieldUShort(bb);
		// The alignment member closes the header, so the first column entry starts after it.
		mNativeAlignMember = new JdeNativeAlignmentMember(bb);

		if (null != aTable)
		{
			// The counts are written before the arrays are sized, so the buffer and the arrays
			// agree.
			mNumCols.setValue(aTable.getTableColumns().size());
			mNumIndices.setValue(aTable.getTableIndices().size());
		}

		mColumns = new GlbltblColumnBbImpl[mNumCols.getValue()];
		Iterator colIt = (null != aTable) ? aTable.getTableColumns().iterator() : null;
		// Columns are laid out before indexes on the same moving buffer position.
		// calcNeededBufferSize must keep this order.
		for (int i = 0; i < mColumns.length; i++)
		{
			mColumns[i] = (null != colIt) ? new GlbltblColumnBbImpl(bb, (ITableColumn) colIt.next())
					: new GlbltblColumnBbImpl(bb);
		}

		mIndices = new TableIndexBbImpl[mNumIndices.getValue()];
		Iterator indexIt = (null != aTable) ? aTable.getTableIndices().iterator() : null;
		for (int i = 0; i < mIndices.length; i++)
		{
			// A new index gets exactly as many column slots as the source index has. When reading,
			// TableIndexBbImpl decides its own layout.
			mIndices[i] = (null != indexIt)
					? new TableIndexBbImpl(bb, ((ITableIndex) indexIt.next()).getColumns().size())
					: new TableIndexBbImpl(bb);
		}
	}

	/**
	 * Sizes the table in the order setupStructureAttributes lays it out.
	 */
	public static int calcNeededBufferSize(ITable aTable, int anOffset)
	{
		int size = getNeededBufferSize(TableBbImpl.class, anOffset);
		// Each part is sized at its real offset (anOffset + size), so alignment padding before it
		// is counted.
		size += getNeededBufferSizeForArray(aTable.getTableColumns().size(), GlbltblColumnBbImpl.class, anOffset + size);
		size += getNeededBufferSizeForArray(aTable.getTableIndices().size(), TableIndexBbImpl.class, anOffset + size);
		return size;
	}

	/**
	 * The column and index entries follow the header and are sized separately.
	 */
	public static int[] getComplexTypeFieldAndAlignmentSize(Field aField)
	{
		return null;
	}

	protected Object getFieldValue(Field field) throws IllegalAccessException
	{
		return field.get(this);
	}

	public String getTableName()
	{
		return mSzTable.toString();
	}

	public void setTableName(NID tableID)
	{
		if (tableID == null)
			throw new IllegalArgumentException("tableID cannot be null.");
		mSzTable.setNID(tableID);
	}

	public SQLTableName getSQLTableName()
	{
		return new SQLTableName(mSzSQLTableName.toString());
	}

	public void setSQLTableName(SQLTableName sqlTableID)
	{
		// Names longer than 30 characters are cut by setString.
		mSzSQLTableName.setString(sqlTableID.toString());
	}

	public Collection getTableIndices()
	{
		return Arrays.asList(mIndices);
	}

	public Collection getTableColumns()
	{
		// The list is fixed-size and backed by mColumns.
		return Arrays.asList(mColumns);
	}

	public IDDTableOLInfo getOLInfo()
	{
		throw new UnsupportedOperationException("Not supported in this implementation.");
	}

	public JdeSpecType getSpecType()
	{
		return JdeSpecType.GLBLTBL;
	}

	public String getID()
	{
		return TypeUtils.getObjectID(this);
	}
}
