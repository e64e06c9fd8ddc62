package com.drarirex.pt.e1.base.metadata.fda;

import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

/**
 * Represents a form tab page.
 */
public interface IFDATabPage extends IFDARecord
{
    /**
     * Tab page flag for a subform.
     */
    int TABPAGE_SUBFORM = 0x04000000;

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
     * Gets the tab control object ID.
     * @return The tab control object ID.
     */
    UnsignedInt getTabControlObjectId();

    /**
     * Sets the tab control object ID.
     * @param tabControlObjectId The tab control object ID.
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
     * Gets the tab page title ID.
     * @return The tab page title ID.
     */
    UnsignedInt getTabPageTitleId();

    /**
     * Sets the tab page title ID.
     * @param tabPageTitleId The tab page title ID.
     */
    void setTabPageTitleId(UnsignedInt tabPageTitleId);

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

    /**
     * Gets the list of tab page flags.
     * @return The list of tab page flags.
     */
    UnsignedInt getFlags();

    /**
     * Sets the list of tab page flags.
     * @param flags The list of tab page flags.
     */
    void setFlags(UnsignedInt flags);

}
