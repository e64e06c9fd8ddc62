package com.drarirex.pt.e1.base.metadata.rda;

import com.drarirex.pt.e1.base.metadata.ICriteriaHeader;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

/**
 * This interface represents a criterion in RDA. This class contains the actual criteria
 * for criteria based formatting.
 */
public interface IRDACriterion extends IRDARecord {
	/**
	 * Retrieves the section ID for this criterion.
	 *
	 * @return the section ID for this criterion.
	 */
	UnsignedInt getSectionID();

	/**
	 * Sets the section ID for this criterion.
	 *
	 * @param sectionID the section ID for this criterion.
	 */
	void setSectionID(UnsignedInt sectionID);

	/**
	 * Retrieves the criterion specification for this criterion.
	 *
	 * @return the criterion specification for this criterion.
	 */
	ICriteriaHeader getCriteriaSpec();
}
