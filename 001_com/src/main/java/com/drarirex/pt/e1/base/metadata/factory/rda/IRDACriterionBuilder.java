package com.drarirex.pt.e1.base.metadata.factory.rda;

import com.drarirex.pt.e1.base.metadata.factory.ICriteriaHeaderBuilder;

/**
 * RDA record builders passed to the cell and column criterion directors must also implement this
 * type.
 */
public interface IRDACriterionBuilder 
{
	/**
	 * Returns a new CriteriaHeaderBuilder from the concrete builder.
	 */
	public ICriteriaHeaderBuilder createHeaderBuilder();
}
