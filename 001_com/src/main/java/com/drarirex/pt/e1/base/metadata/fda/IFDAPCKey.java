package com.drarirex.pt.e1.base.metadata.fda;

import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

/**
 * Represents a form parent-child relationship definition.
 */
public interface IFDAPCKey extends IFDARecord
{

    /**
     * Gets the form name.
     * @return The form name.
     */
    NID getFormName();

    /**
     * Sets the form name.
     * @param formName The form name.
     */
    void setFormName(NID formName);

    /**
     * Gets the parent-child object ID.
     * @return The parent-child object ID.
     */
    UnsignedInt getParentChildObjectId();

    /**
     * Sets the parent-child object ID.
     * @param parentChildObjectId The parent-child object ID.
     */
    void setParentChildObjectId(UnsignedInt parentChildObjectId);

    /**
     * Gets the sequence number.
     * @return The sequence number.
     */
    UnsignedInt getSequenceNumber();

    /**
     * Sets the sequence number
     * @param sequenceNumber The sequence number.
     */
    void setSequenceNumber(UnsignedInt sequenceNumber);

    /**
     * Gets the parent DBREF.
     * @return The parent DBREF.
     */
    IDBREF getParentDbref();

    /**
     * Gets the parent view.
     * @return The parent view.
     */
    NID getParentView();

    /**
     * Sets the parent view.
     * @param parentView The parent view.
     */
    void setParentView(NID parentView);

    /**
     * Gets the child DBREF.
     * @return The child DBREF.
     */
    IDBREF getChildDbref();

    /**
     * Gets the child view.
     * @return The child view.
     */
    NID getChildView();

    /**
     * Sets the child view.
     * @param childView The child view.
     */
    void setChildView(NID childView);

    /**
     * Gets the object ID.
     * @return The object ID.
     */
    UnsignedInt getObjectId();

    /**
     * Sets the object ID.
     * @param objectId The object ID.
     */
    void setObjectId(UnsignedInt objectId);

}
