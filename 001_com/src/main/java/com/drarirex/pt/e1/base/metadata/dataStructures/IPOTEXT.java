/*
 * Describes a metadata text record keyed by template name, text type, item number and sequence
 * number. It also carries a language preference, an author string, an update stamp, page text,
 * glossary and help-topic references, and the text body. Most setters take typed wrappers while
 * the getters return plain String or long values.
 */
package com.drarirex.pt.e1.base.metadata.dataStructures;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.types.JDEDate;
import com.drarirex.pt.e1.base.metadata.types.Language;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

import java.util.Date;

public interface IPOTEXT extends IMetaDataObject
{
    String getTemplateName();

    void setTemplateName(NID templateName);

    POTextType getTextType();

    void setTextType(POTextType textType);

    int getItemNumber();

    void setItemNumber(int itemNumber);

    int getSequenceNumber();

    void setSequenceNumber(int sequenceNumber);

    String getLanguagePreference();

    void setLanguagePreference(Language language);

    String getCreatedByUserString();

    void setCreatedByUserString(String createdByUserString);

    /**
     * The update stamp can be read three ways: as a Date, as a JDEDate, or as the time alone
     * through getUpdatedTime.
     */
    Date getUpdatedDateTime();

    JDEDate getUpdatedDate();

    /**
     * Date and time are set together in one call, with the time passed as a long.
     */
    void setUpdatedDateTime(JDEDate dateUpdated, long julianTimeUpdated);

    long getUpdatedTime();

    String getPageTextString();

    void setPageTextString(String pageTextString);

    String getGlossaryOverride();

    void setGlossaryOverride(NID objectName);

    /**
     * Returns long, while the setter takes an UnsignedInt.
     */
    long getTopicNumber();

    void setTopicNumber(UnsignedInt topicNo);

    String getTopicHelpFileName();

    void setTopicHelpFileName(NID topicHelpFile);

    String getPOTextString();

    void setPOTextString(String poTextString);
}
