package com.drarirex.pt.e1.base.metadata.rda;

import com.drarirex.pt.e1.base.metadata.IDdOverrides;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

/**
 * This interface represents a Map override record. The map override record
 * holds the data dictionary overrides of a mapped object.
 */
public interface IRDAMapOverride extends IRDARecord {

	/**
	 * Retrieves the section id of the map override object.
	 * 
	 * @return the section ID of this map override object.
	 */
    UnsignedInt getSectionID();

    /**
     * Sets the section ID to the specified integer.
     *
     * @param sectionID the section ID to set.
     */
    void setSectionID(UnsignedInt sectionID);

    /**
     * Retrieves the Object ID of this RDAMapOverride.
     *
     * @return the object ID of this RDAMapOverride.
     */
    UnsignedInt getObjectID();

    /**
     * Sets the object ID to the specified integer.
     *
     * @param objectID the object ID to set.
     */
    void setObjectID(UnsignedInt objectID);

    /**
     * Retrieves the map override sequence number of this RDAMapOverride.
     *
     * @return the map override sequence number of this RDAMapOverride.
     */
    UnsignedInt getSequenceID();

    /**
     * Sets the sequence number of this RDAMapOverride to the specified
     * integer.
     *
     * @param sequenceID the map override sequence number of this
     * RDAMapOverride to set.
     */
    void setSequenceID(UnsignedInt sequenceID);

    /**
     * Retrieves the data dictionary overrides of this record.
     *
     * @return the data dictionary overrides.
     */
    IDdOverrides getOverride();

    /**
     * Retrieves the override flags that indicate which attributes
     * were overridden.
     *
     * @return the code that describes which attributes were overridden.
     */
    UnsignedInt getOverrideFlags();

    /**
     * Sets the flags of the attributes that were overridden.
     *
     * @param overrideFlags code that describes which attributes were overridden.
     */
    void setOverrideFlags(UnsignedInt overrideFlags);

}
