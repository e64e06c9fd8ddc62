package com.drarirex.pt.e1.base.metadata.rda;

import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

/**
 * This interface represents a Map record. The Map Object defines the source
 * database field to target database field transfer.
 */
public interface IRDAMap extends IRDARecord {

    /**
     * Retrieves the section id of the map object.
     *
     * @return the section ID of this map object.
     */
    UnsignedInt getSectionID();

    /**
     * Sets the section ID to the specified integer.
     *
     * @param sectionID the section ID to set.
     */
    void setSectionID(UnsignedInt sectionID);

    /**
     * Retrieves the Object ID of this RDAMap.
     *
     * @return the object ID of this RDAMap.
     */
    UnsignedInt getObjectID();

    /**
     * Sets the object ID to the specified integer.
     *
     * @param objectID the object ID to set.
     */
    void setObjectID(UnsignedInt objectID);

    /**
     * Retrieves the map sequence number of this RDAMap.
     *
     * @return the map sequence number of this RDAMap.
     */
    UnsignedInt getSequenceID();

    /**
     * Sets the sequence number of this RDAMap to the specified integer.
     *
     * @param sequenceID the map sequence number of this RDAMap to set.
     */
    void setSequenceID(UnsignedInt sequenceID);

    /**
     * Retrieves the destination database reference information.
     *
     * @return the destination database reference information.
     */
    IDBREF getTargetDBRef();

    /**
     * Creates a new DBRef and assigns it as the target of the map.
     */
    void createTargetDbRef();

    /**
     * Retrieves the target flat file sequence for this map.
     *
     * @return the target flat file sequence id.
     */
    UnsignedInt getTargetFlatFileSequence();

    /**
     * Sets the target flat file sequence to the specified ID.
     *
     * @param trgtFlatFileSequence the target flat file sequence ID to set.
     */
    void setTargetFlatFileSequence(UnsignedInt trgtFlatFileSequence);

    /**
     * Retrieves the source database reference information.
     *
     * @return the source database reference information.
     */
    IDBREF getSourceDBRef();

    /**
     * Creates a Source DBRef and links it to this Map object.
     */
    void createSourceDbRef();

    /**
     * Removes the Source DBRef from this Map object.
     */
    void removeSourceDbRef();

    /**
     * Retrieves the section id that contains the source object.
     *
     * @return the section ID.
     */
    UnsignedInt getSourceSectionID();

    /**
     * Sets the source section ID for the mapped object.
     *
     * @param sourceSectionID the source section ID to set.
     */
    void setSourceSectionID(UnsignedInt sourceSectionID);
    
    /**
     * Retrieves boolean indicating if source object is derived.
     * 
     * @return Boolean indicating if source object is derived or not
     */
    boolean isDerived();
    
    /**
     * Sets if source object is derived.
     * 
     * @param derived Boolean indicating if source object is derived or not
     */
    void setDerived(boolean derived);

    /**
     * Retrieves the source object ID.
     *
     * @return the ID of the source object.
     */
    UnsignedInt getSourceObjectID();

    /**
     * Sets the source object ID.
     *
     * @param sourceObjectID the ID of the source object.
     */
    void setSourceObjectID(UnsignedInt sourceObjectID);
    
}
