package com.drarirex.pt.e1.base.metadata.rda;

import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

/**
 * This interface represents a join record. The join contains the join criteria
 * between the parent database group and current child database group.
 */
public interface IRDAJoin extends IRDARecord {

    /**
     * Retrieves the section id of the join object.
     *
     * @return the ID of the section to which this join object belongs.
     */
    UnsignedInt getSectionID();

    /**
     * Sets the section ID to the specified integer.
     *
     * @param sectionID the section ID to set.
     */
    void setSectionID(UnsignedInt sectionID);

    /**
     * Retrieves the Object ID of this RDAJoin.
     *
     * @return the object ID of this RDAJoin.
     */
    UnsignedInt getObjectID();

    /**
     * Sets the object ID to the specified integer.
     *
     * @param objectID the object ID to set.
     */
    void setObjectID(UnsignedInt objectID);

	/**
	 * Gets the child database reference for the join object.
	 *
	 * @return the database reference for the join child.
	 */
	IDBREF getChildDBRef();

	/**
	 * Checks if the DBRef is auto calculated for parent or not.
	 *
	 * @return true if derived otherwise false.
	 */
	boolean isParentDerived();

	/**
	 * Sets the parent DBRef is derived or not.
	 *
	 * @param derived Sets if the parent db is derived or not.
	 */
	void setParentDerived(boolean derived);

	/**
	 * Gets the database reference for the parent object.
	 *
	 * @return the database reference for the parent.
	 */
	IDBREF getParentDBRef();

	/**
	 * Gets the parent database object id.
	 *
	 * @return the database object id of the parent.
	 */
	UnsignedInt getParentObjectID();
	
	/**
	 * Sets the parent database object id to the specified integer.
	 *
	 * @param parentObjectID the id of the parent database object.
	 */
	void setParentObjectID(UnsignedInt parentObjectID);

}
