package com.drarirex.pt.e1.base.metadata.fda;

import com.drarirex.pt.e1.base.metadata.IJdeLogFont;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

/**
 * Represents a form text segment.
 */
public interface IFDATextSegment extends IFDARecord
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
     * Gets the text block control object ID.
     * @return The text block control object ID.
     */
    UnsignedInt getTextBlockControlObjectId();

    /**
     * Sets the text block control object ID.
     * @param textBlockControlObjectId The text block control object ID.
     */
    void setTextBlockControlObjectId(UnsignedInt textBlockControlObjectId);

    /**
     * Gets the segment ID.
     * @return The segment ID.
     */
    UnsignedInt getSegmentId();

    /**
     * Sets the segment ID.
     * @param segmentId The segment ID.
     */
    void setSegmentId(UnsignedInt segmentId);

    /**
     * Gets the JDE logical font.
     * @return The JDE logical font.
     */
    IJdeLogFont getJdeLogicalFont();

    /**
     * Gets the font point size.
     * @return The font point size.
     */
    int getFontPointSize();

    /**
     * Sets the font point size.
     * @param fontPointSize The font point size.
     */
    void setFontPointSize(int fontPointSize);

    /**
     * Gets the segment color.
     * @return The segment color.
     */
    UnsignedInt getSegmentColor();

    /**
     * Sets the segment color.
     * @param segmentColor The segment color.
     */
    void setSegmentColor(UnsignedInt segmentColor);

    /**
     * Gets the clickable flag.
     * @return The clickable flag. 
     */
    boolean getClickable();

    /**
     * Sets the clickable flag.
     * @param clickable The clickable flag. 
     */
    void setClickable(boolean clickable);

    /**
     * Gets the FDA text ID.
     * @return The FDA text ID.
     */
    UnsignedInt getFDATextId();

    /**
     * Sets the FDA text ID.
     * @param fdaTextId The FDA text ID.
     */
    void setFDATextId(UnsignedInt fdaTextId);

}
