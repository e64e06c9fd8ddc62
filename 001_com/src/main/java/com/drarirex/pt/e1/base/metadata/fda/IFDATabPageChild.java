package com.drarirex.pt.e1.base.metadata.fda;

import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

/**
 * Represents a form-tab page child.
 */
public interface IFDATabPageChild extends IFDARecord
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
     * Gets the tab Control object ID.
     * @return The tab Control object ID.
     */
    UnsignedInt getTabControlObjectId();

    /**
     * Sets the tab Control object ID.
     * @param tabControlObjectId The tab Control object ID.
     */
    void setTabControlObjectId(UnsignedInt tabControlObjectId);

    /**
     * Gets the page number.
     * @return The page number.
     */
    UnsignedShort getPageNumber();

    /**
     * Sets the page number.
     * @param pageNumber The page number.
     */
    void setPageNumber(UnsignedShort pageNumber);

    /**
     * Gets the sequence number.
     * @return The sequence number.
     */
    UnsignedInt getSequenceNumber();

    /**
     * Sets the sequence number.
     * @param sequenceNumber The sequence number.
     */
    void setSequenceNumber(UnsignedInt sequenceNumber);

    /**
     * Gets the child object ID.
     * @return The child object ID.
     */
    UnsignedInt getChildObjectId();

    /**
     * Sets the child object ID.
     * @param childObjectId The child object ID.
     */
    void setChildObjectId(UnsignedInt childObjectId);

}
