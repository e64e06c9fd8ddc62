/*
 * Walks existing column wrappers for the table conversion builder: TCBuilderBbImpl sets an
 * iterator over a header's columns, buildTCColumn advances it, and the property builder is then
 * pointed at the current column's properties. buildTCColumn must be called before
 * getPropertyBuilder or fetchResult has a column to use.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.tableConversion;

import com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCColumnBuilder;
import com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCPropertyBuilder;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCColumn;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCProperty;

import java.util.Iterator;

class TCColumnBuilderBbImpl implements ITCColumnBuilder {
	private TCColumnBbImpl columnImpl;
	private Iterator myItr;
	/**
	 * Reused for every column; each getPropertyBuilder call resets its iterator.
	 */
	private TCPropertyBuilderBbImpl propBuilder =
		new TCPropertyBuilderBbImpl();

	public void setIterator(Iterator pItr) {
		myItr = pItr;
	}
	public ITCColumn buildTCColumn() {
		// Advances the shared iterator and remembers the column for getPropertyBuilder and
		// fetchResult; it throws NoSuchElementException when the columns run out.
		columnImpl = (TCColumnBbImpl) myItr.next(); 
		return columnImpl;
	}

	public ITCPropertyBuilder getPropertyBuilder() {
		// Uses the column from the latest buildTCColumn call, so properties are always those of
		// the current column.
		propBuilder.setIterator(columnImpl.getProperties().iterator());
		return propBuilder;
	}

	public void addProperty(ITCProperty pProperty) {
	}

	public ITCColumn fetchResult() {
		return columnImpl;
	}

}
