package com.drarirex.pt.e1.base.metadata.rda;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOExpression;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

/**
 * This interface represents a calculation record.
 *
 * <p>The calculation is associated with grid cells, grid rows, grid columns, and report objects
 * defined in the RDA data structure.</p>
 */
public interface IRDACalculation extends IRDARecord {
    /**
     * Retrieves the section ID of the calculation object.
     *
     * @return the section ID of this calculation object.
     */
    public UnsignedInt getSectionID();

    /**
     * Sets the section ID to the specified integer.
     *
     * @param sectionID the section ID to set.
     */
    public void setSectionID(UnsignedInt sectionID);

    /**
     * Retrieves the object ID of the calculation object.
     *
     * @return the object id of the calculation object.
     */
    public UnsignedInt getObjectID();

    /**
     * Sets the object id to the specified integer.
     *
     * @param objectID the object ID to set.
     */
    public void setObjectID(UnsignedInt objectID);
       
    /**
     * Retrieves the event id of this calculation object.
     *
     * @return the event ID of the calculation object.
     */
    public UnsignedShort getEventID();

    /**
     * Sets the event ID to the specified short.
     *
     * @param eventID the event ID to set.
     */
    public void setEventID(UnsignedShort eventID);

    /**
     * Retrieves the calculation sequence of the current calculation record.
     *
     * @return the calculation sequence ID of the current calculation.
     */
    public UnsignedInt getSequenceID();

    /**
     * Sets the calculation sequence to the specified integer. The calculation
     * sequence number of calculation indicates the order in which the calculation
     * will be executed.
     *
     * @param sequenceID the calculation sequence number.
     */
    public void setSequenceID(UnsignedInt sequenceID);

    /**
     * Retrieves the calculation expression of this record.
     *
     * @return the calculation record defined in this RDA document.
     */
    public DSOExpression getCalculationRecord();
}
