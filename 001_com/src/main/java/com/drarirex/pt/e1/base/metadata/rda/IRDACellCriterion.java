package com.drarirex.pt.e1.base.metadata.rda;

import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

/**
 * This interface represents a cell criteria in RDA. This class contains the actual criteria
 * for criteria based formatting.
 */
public interface IRDACellCriterion extends IRDACriterion {

	/**
	 * Retrieves the row ID for the cell used in the criteria.
	 * 
	 * @return the row ID for this cell in the criteria.
	 */
	UnsignedInt getRowID();

	/**
	 * Sets the row ID of this cell in the criteria.
	 * 
	 * @param rowID the row ID to set.
	 */
	void setRowID(UnsignedInt rowID);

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
