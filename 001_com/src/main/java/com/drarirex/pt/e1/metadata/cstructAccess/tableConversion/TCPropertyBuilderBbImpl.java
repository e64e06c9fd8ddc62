/*
 * Replays properties that were already deserialized through the ITCPropertyBuilder interface.
 * setIterator supplies the objects, and buildProperty takes the next one as the current property.
 * The create...Builder methods wrap that property's own nested table or criteria header.
 * buildProperty must come first.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.tableConversion;

import com.drarirex.pt.e1.base.metadata.factory.ICriteriaHeaderBuilder;
import com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCPropertyBuilder;
import com.drarirex.pt.e1.base.metadata.factory.tble.ITableBuilder;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCProperty;
import com.drarirex.pt.e1.metadata.cstructAccess.CriteriaHeaderBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.CriteriaHeaderBuilderBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.tble.TableBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.tble.TableBuilderBbImpl;

import java.util.Iterator;

class TCPropertyBuilderBbImpl
	implements ITCPropertyBuilder
{
	private TCPropertyBbImpl propImpl;
	private Iterator myItr;

	public void setIterator( Iterator propItr )
	{
		this.myItr = propItr;
	}

	public ITCProperty buildProperty()
	{
		// The iterator must yield TCPropertyBbImpl objects, or the cast fails.
		this.propImpl = (TCPropertyBbImpl)myItr.next();
		return propImpl;
	}

	public ITableBuilder createTableBuilder()
	{
		// Throws IllegalStateException unless the current property is of table type.
		return new TableBuilderBbImpl( (TableBbImpl)propImpl.getTablePropertyValue() );
	}

	public ICriteriaHeaderBuilder createHeaderBuilder()
	{
		// Throws IllegalStateException unless the current property is of criteria-header type.
		return new CriteriaHeaderBuilderBbImpl( (CriteriaHeaderBbImpl)propImpl.getCriteriaHeaderPropertyValue() );
	}

	public ITCProperty fetchResult()
	{
		return this.propImpl;
	}
}
