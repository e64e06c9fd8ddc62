/*
 * Hands a table's existing column and index objects to a caller that walks the ITableBuilder
 * steps, instead of building new ones. Each buildColumn, buildIndex and buildIndexCol call just
 * advances an iterator over objects the GlbltblBbImpl already holds. The table comes from the
 * first constructor or from buildTable. With the ByteBufferAccess constructor, buildTable must run
 * before any other call.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.tble;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.tble.ITableBuilder;
import com.drarirex.pt.e1.base.metadata.factory.tble.ITableIndexBuilder;
import com.drarirex.pt.e1.base.metadata.tble.ITable;
import com.drarirex.pt.e1.base.metadata.tble.ITableColumn;
import com.drarirex.pt.e1.base.metadata.tble.ITableIndex;
import com.drarirex.pt.e1.base.metadata.tble.ITableIndexCol;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

import java.util.Iterator;

public class GlbltblBuilderBbImpl implements ITableBuilder
{
	private GlbltblBbImpl mTableImpl;

	private ByteBufferAccess mBufferAccess;

	private Iterator mColItr;

	private GlbltblIndexBuilderBbImpl mIndexBuilder;

	class GlbltblIndexBuilderBbImpl implements ITableIndexBuilder
	{
		private GlbltblIndexBbImpl mIndexImpl;

		private final Iterator mIndexItr;

		private Iterator mIndexColItr;

		GlbltblIndexBuilderBbImpl(Iterator _IndexItr)
		{
			this.mIndexItr = _IndexItr;
		}

		public ITableIndex buildIndex()
		{
			// Moves to the next index and restarts the index-column iterator on it, so
			// buildIndexCol is only valid after a call here.
			mIndexImpl = (GlbltblIndexBbImpl) mIndexItr.next();
			mIndexColItr = mIndexImpl.getColumns().iterator();
			return mIndexImpl;
		}

		public ITableIndexCol buildIndexCol()
		{
			return (ITableIndexCol) mIndexColItr.next();
		}

		public ITableIndex fetchResult()
		{
			return mIndexImpl;
		}
	}

	public GlbltblBuilderBbImpl(GlbltblBbImpl _TableImpl)
	{
		this.mTableImpl = _TableImpl;

		init();
	}

	public GlbltblBuilderBbImpl(ByteBufferAccess _ByteBufferAccess)
	{
		this.mBufferAccess = _ByteBufferAccess;
	}

	public ITable buildTable(ITable _TableInterface)
	{
		mTableImpl = new GlbltblBbImpl(mBufferAccess, _TableInterface);
		init();
		return mTableImpl;
	}

	private void init()
	{
		mColItr = mTableImpl.getTableColumns().iterator();
	}

	public ITableColumn buildColumn()
	{
		return (ITableColumn) mColItr.next();
	}

	public ITableIndexBuilder getIndexBuilder()
	{
		if (mIndexBuilder == null)
		{
			// Created once, over the indices of the table set at the first call; a later
			// buildTable does not replace it.
			mIndexBuilder = new GlbltblIndexBuilderBbImpl(mTableImpl.getTableIndices().iterator());
		}
		return mIndexBuilder;
	}

	/**
	 * Does nothing, because indices are read from the table object rather than added to it.
	 */
	public void addTableIndex(ITableIndex arg0)
	{
		//nop
	}

	public IMetaDataObject fetchResult()
	{
		return mTableImpl;
	}
}
