package com.drarirex.pt.e1.metadata.cstructAccess.tble;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.tble.ITableBuilder;
import com.drarirex.pt.e1.base.metadata.factory.tble.ITableIndexBuilder;
import com.drarirex.pt.e1.base.metadata.tble.ITable;
import com.drarirex.pt.e1.base.metadata.tble.ITableColumn;
import com.drarirex.pt.e1.base.metadata.tble.ITableIndex;
import com.drarirex.pt.e1.base.metadata.tble.ITableIndexCol;

import java.util.Iterator;

/**
 * Builder over a TableBbImpl that is already laid out: it hands out the existing columns,
 * indexes and index columns in order for the caller to fill.
 */
public class TableBuilderBbImpl implements ITableBuilder
{
	private TableBbImpl mTableImpl;

	private Iterator mColItr;

	private ITableIndexBuilder mIndexBuilder;

	public TableBuilderBbImpl(TableBbImpl aTableImpl)
	{
		mTableImpl = aTableImpl;
		// A single iterator hands out the columns in buffer order. Calling buildColumn once more
		// than there are columns throws NoSuchElementException.
		mColItr = aTableImpl.getTableColumns().iterator();
	}

	/**
	 * The table already exists, so the argument is not used.
	 */
	public ITable buildTable(ITable aTable)
	{
		return mTableImpl;
	}

	public ITableColumn buildColumn()
	{
		return (ITableColumn) mColItr.next();
	}

	public ITableIndexBuilder getIndexBuilder()
	{
		// The builder is created once, so repeated calls continue through the indexes instead of
		// restarting.
		if (mIndexBuilder == null)
		{
			final Iterator indexItr = mTableImpl.getTableIndices().iterator();
			mIndexBuilder = new ITableIndexBuilder()
			{
				private ITableIndex mIndex;

				private Iterator mIndexColItr;

				public ITableIndex buildIndex()
				{
					mIndex = (ITableIndex) indexItr.next();
					mIndexColItr = mIndex.getColumns().iterator();
					return mIndex;
				}

				public ITableIndexCol buildIndexCol()
				{
					// buildIndex must be called first, since mIndexColItr is null until then.
					return (ITableIndexCol) mIndexColItr.next();
				}

				public ITableIndex fetchResult()
				{
					return mIndex;
				}
			};
		}
		return mIndexBuilder;
	}

	public void addTableIndex(ITableIndex anIndex)
	{
		// The index is already in the buffer.
	}

	public IMetaDataObject fetchResult()
	{
		return mTableImpl;
	}
}
