package com.drarirex.pt.e1.metadata.cstructAccess;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.DSItemBuilder;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IDSItem;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.DSOBuilderBbImpl;

import java.util.Iterator;

public class DSItemBuilderBbImpl implements DSItemBuilder 
{
	/**
	 * With an iterator, each build moves to its next element. Without one, the single item given
	 * is reused.
	 */
	private Iterator paramItr;
	private DSItemBbImpl currentItem = null;
	
	public DSItemBuilderBbImpl(Iterator itr)
	{
		paramItr = itr;
	}
	
	public DSItemBuilderBbImpl(DSItemBbImpl item)
	{
		currentItem = item;
	}
	
	public IDSItem buildDSItem() 
	{
		if (null != paramItr) {
			// Elements must be DSItemBbImpl. A call past the end throws NoSuchElementException.
			currentItem = (DSItemBbImpl)paramItr.next();
		}
		return currentItem;
	}

	public IDSItem fetchResult() 
	{
		return currentItem;
	}

	public DSOBuilder createNewBuilderForFromDSOBJ() 
	{
		// currentItem must be set first, which means calling buildDSItem when using the iterator.
		return new DSOBuilderBbImpl(currentItem.getDsObjFrom());
	}

	public void setFromDSOBJ(DataStructObject from) 
	{
		// nothing to do since wrapper implementation does not have a setter
		// method to be called
	}

	public DSOBuilder createNewBuilderForToDSOBJ() 
	{
		return new DSOBuilderBbImpl(currentItem.getDsObjTo());
	}

	public void setToDSOBJ(DataStructObject to) 
	{
		// nothing to do since wrapper implementation does not have a setter
		// method to be called
	}
}
