package com.drarirex.pt.e1.base.metadata.rda;

import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

/**
 * This interface represents an RDA event rule override.
 */
public interface IRDAEROverride extends IRDARecord {

	/**
	 * Retrieves the section id for this object.
	 *
	 * @return the section id.
	 */
	UnsignedInt getSectionID();

	/**
	 * Sets the section id for this object.
	 *
	 * @param sectionID the section id for the object.
	 */
	void setSectionID(UnsignedInt sectionID);
}
