package com.drarirex.pt.e1.base.metadata.rda;

import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

/**
 * This interface represents a column criteria in RDA. This class contains the actual criteria
 * for criteria based formatting.
 */
public interface IRDAColumnCriterion extends IRDACriterion {
	/**
	 * Retrieves the column ID of this criterion object.
	 * 
	 * @return the column ID of the criterion object.
	 */
	UnsignedInt getColumnID();

	/**
	 * Sets the column ID for the criteria.
	 * 
	 * @param columnID the column ID to set.
	 */
	void setColumnID(UnsignedInt columnID);
}
