package com.drarirex.pt.e1.base.metadata.fda;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.types.Language;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

/**
 * This interface represents a form text entry.
 */
public interface IFDAText extends IMetaDataObject
{
    /**
     * Gets the application name.
     * @return The application name.
     */
    NID getApplicationName();

    /**
     * Sets the application name.
     * @param applicationName The application name.
     */
    void setApplicationName(NID applicationName);

    /**
     * Gets the text ID.
     * @return The text ID.
     */
    UnsignedInt getTextId();

    /**
     * Sets the text ID.
     * @param textId The text ID.
     */
    void setTextId(UnsignedInt textId);

    /**
     * Gets the language.
     * @return The language.
     */
    Language getLanguage();

    /**
     * Sets the language.
     * @param language The language.
     */
    void setLanguage(Language language);

    /**
     * Gets the text type.
     * @return The text type.
     */
    char getTextType();

    /**
     * Sets the text type.
     * @param textType The text type.
     */
    void setTextType(char textType);

    /**
     * Gets the text string.
     * @return The text string.
     */
    String getTextString();

    /**
     * Sets the text string.
     * @param textString The text string.
     */
    void setTextString(String textString);

}
