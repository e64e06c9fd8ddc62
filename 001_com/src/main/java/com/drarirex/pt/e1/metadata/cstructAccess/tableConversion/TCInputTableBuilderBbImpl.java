/*
 * Replays input tables that were already deserialized through the ITCInputTableBuilder interface
 * instead of creating new ones. setIterator supplies the objects. buildTCInputTable takes the next
 * one and prepares an iterator over its sequencing, which buildSequenceInfo then steps through.
 * Call setIterator first, and call buildTCInputTable before buildSequenceInfo, createHeaderBuilder
 * or fetchResult.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.tableConversion;

import com.drarirex.pt.e1.base.metadata.ISequenceInfo;
import com.drarirex.pt.e1.base.metadata.factory.ICriteriaHeaderBuilder;
import com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCInputTableBuilder;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCInputTable;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCTable;
import com.drarirex.pt.e1.metadata.cstructAccess.CriteriaHeaderBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.CriteriaHeaderBuilderBbImpl;

import java.util.Iterator;

/**
 * Implementation of ITCInputTableBuilder that uses ByteBuffer-backed objects.
 */
class TCInputTableBuilderBbImpl
	implements ITCInputTableBuilder
{
	private Iterator myItr;
	private TCInputTableBbImpl inputTable;
	private Iterator seqInfoItr;

	public void setIterator( Iterator myItr )
	{
		this.myItr = myItr;
	}
	
	/**
	 * The reference is already resolved when the table object is constructed from the buffer.
	 */
	public void setTableReference( ITCTable table, int id )
	{
		// serialization handles this pointer.  Do nothing.
	}

	public ITCInputTable buildTCInputTable()
	{
		// The iterator must yield TCInputTableBbImpl objects, or the cast throws
		// ClassCastException. Once it is exhausted, next() throws NoSuchElementException.
		inputTable = (TCInputTableBbImpl)myItr.next();
		seqInfoItr = inputTable.getSequencing().iterator();

		return inputTable;
	}

	public ISequenceInfo buildSequenceInfo()
	{
		// Each call consumes the next sequence record of the current input table.
		return (ISequenceInfo)seqInfoItr.next();
	}

	public ICriteriaHeaderBuilder createHeaderBuilder()
	{
		// Wraps the current table's own criteria header, so anything the builder works on is
		// backed by that table's buffer.
		return new CriteriaHeaderBuilderBbImpl( (CriteriaHeaderBbImpl)inputTable.getCriteriaHeader() );
	}

	public ITCInputTable fetchResult()
	{
		return inputTable;
	}
}
