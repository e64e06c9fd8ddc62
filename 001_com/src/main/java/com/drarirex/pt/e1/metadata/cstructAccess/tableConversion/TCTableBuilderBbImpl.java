/*
 * Walks an iterator of prepared tables: each buildTCTable call takes the next element as the
 * current table, and getPropertyBuilder points one shared property builder at that table's
 * properties, so setIterator must come first and buildTCTable must precede getPropertyBuilder.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.tableConversion;

import com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCPropertyBuilder;
import com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCTableBuilder;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCProperty;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCTable;

import java.util.Iterator;

class TCTableBuilderBbImpl implements ITCTableBuilder
{
	private TCTableBbImpl tableImpl;
	private Iterator myItr;
	private TCPropertyBuilderBbImpl propBuilder = new TCPropertyBuilderBbImpl();
	
	public void setIterator(Iterator aPropItr)
	{
		myItr = aPropItr;
	}

	public ITCTable buildTCTable()
	{
		// Throws ClassCastException if the iterator yields anything other than a TCTableBbImpl.
		this.tableImpl = (TCTableBbImpl)myItr.next();
		return tableImpl;
	}

	public ITCPropertyBuilder getPropertyBuilder()
	{
		propBuilder.setIterator( tableImpl.getProperties().iterator() );
		return propBuilder;
	}

	public void addProperty(ITCProperty aProp)
	{
		
	}

	public ITCTable fetchResult()
	{
		return tableImpl;
	}
}
