package com.drarirex.pt.e1.base.metadata.rda;

import com.drarirex.pt.e1.base.metadata.IJdeLogFont;
import com.drarirex.pt.e1.base.metadata.rda.types.JDERDAType;
import com.drarirex.pt.e1.base.metadata.types.JDEJustify;
import com.drarirex.pt.e1.base.metadata.types.UnsignedByte;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

/**
 * This interface represents a cell in the RDA document. All properties for a
 * cell are stored here.
 */
public interface IRDACell extends IRDARecord {
	
	//	Flags for Cells
	int CELL_VISIBLE					= 0x0001;
    /**
     * Each flag is a single bit, so flags combine with bitwise OR into the value held by
     * getPropertyFlags and are tested with AND. A visible cell with overridden length and decimals
     * holds 0x0001 | 0x0002 | 0x0004 = 0x0007.
     */
    int CELL_OVERRIDE_DISPLAY_LENGTH	= 0x0002;
    /**
     * Display length and decimals have separate bits, so either can be overridden alone:
     * overriding only decimals sets 0x0004 without 0x0002.
     */
    int CELL_OVERRIDE_DISPLAY_DECIMALS	= 0x0004;
    int CELL_OVERRIDE_EDIT_CODE			= 0x0008;
    int CELL_OVERRIDE_FONT				= 0x0010;
    int CELL_OVERRIDE_COLOR				= 0x0020;
    /**
     * Font, color and justification each have their own bit, matching the separate getLogFont,
     * getRGBColorRef and getJustify properties. Setting the property value does not by itself set
     * its bit here.
     */
    int CELL_OVERRIDE_JUSTIFICATION		= 0x0040;
    /**
     * Bit 0x0080 here means a display style override, while in IRDAObject the same bit is
     * OBJECT_DERIVED. Cell and object flag words are separate, and their masks must not be mixed.
     */
    int CELL_OVERRIDE_DISPLAY_STYLE		= 0x0080;
    /**
     * Highest bit defined for cells. It lies above the low byte, so keeping only eight bits of the
     * flags would drop it. A visible global-variable cell holds 0x0001 | 0x0100 = 0x0101.
     */
    int CELL_GLOBAL_VARIABLE			= 0x0100; 

	/**
     * Retrieves the ID of the section where this cell is defined.
     *
     * @return the ID of the section where this cell is defined.
     */
    UnsignedInt getSectionID();

    /**
     * Sets the section ID to the specified integer.
     *
     * @param sectionID the section ID to set.
     */
    void setSectionID(UnsignedInt sectionID);

    /**
     * Retrieves the row ID of the row to which the cell belongs.
     *
     * @return the row ID of this cell.
     */
    UnsignedInt getRowID();

    /**
     * Sets the row ID of the row to which the cell belongs.
     *
     * @param rowID the row ID to set.
     */
    void setRowID(UnsignedInt rowID);

    /**
     * Gets the column ID of this cell.
     *
     * @return the column ID of this cell.
     */
    UnsignedInt getColumnID();

    /**
     * Sets the column ID of the column to which the cell belongs.
     *
     * @param columnID the column ID of this cell.
     */
    void setColumnID(UnsignedInt columnID);

    /**
     * Retrieves the unique text ID associated with this cell.
     *
     * @return the unique text ID.
     */
    UnsignedInt getTextID();

    /**
     * Sets the unique text ID of this text cell.
     * 
     * @param textID the unique ID of the text record that is associated with
     *            this cell.
     */
    void setTextID(UnsignedInt textID);

    /**
     * Retrieves the text ID of the text object associated with this cell.
     *
     * @return the text ID of this cell.
     */
    UnsignedInt getCellTextID();

    /**
     * Associates this cell with the specified text object.
     *
     * @param cellTextID the ID of the text object that is associated with this cell.
     */
    void setCellTextID(UnsignedInt cellTextID);

    /**
     * Retrieves the column object ID for this cell.
     * 
     * @return the ID of the column object that is associated with this cell.
     */
    UnsignedInt getColObjectID();

    /**
     * Associates this cell with the specified column object.
     *
     * @param colObjectID the column object ID to set.
     */
    void setColObjectID(UnsignedInt colObjectID);

    /**
     * Retrieves the value type of the data that supports this cell.
     * 
     * @return the value type of the data that supports this cell.
     */
    JDERDAType getType();

    /**
     * Sets the value type of the data supporting this cell.
     *
     * @param type the value type of the data that supports this cell.
     */
    void setType(JDERDAType type);

    /**
     * Retrieves the property flags that indicate if the other properties for
     * this cell have been overridden by the user.
     * 
     * @see #CELL_VISIBLE
     * @see #CELL_OVERRIDE_DISPLAY_LENGTH
     * @see #CELL_OVERRIDE_DISPLAY_DECIMALS
     * @see #CELL_OVERRIDE_FONT
     * @see #CELL_OVERRIDE_COLOR
     * @see #CELL_OVERRIDE_JUSTIFICATION
     * @see #CELL_OVERRIDE_DISPLAY_STYLE
     * 
     * @return the property flags for the properties that were overridden.
     */
    UnsignedInt getPropertyFlags();

    /**
     * Sets the property flags that indicate if the properties of this cell have
     * been overridden.
     * 
     * @see #CELL_VISIBLE
     * @see #CELL_OVERRIDE_DISPLAY_LENGTH
     * @see #CELL_OVERRIDE_DISPLAY_DECIMALS
     * @see #CELL_OVERRIDE_FONT
     * @see #CELL_OVERRIDE_COLOR
     * @see #CELL_OVERRIDE_JUSTIFICATION
     * @see #CELL_OVERRIDE_DISPLAY_STYLE
     * 
     * @param propertyFlags the override properties code.
     */
    void setPropertyFlags(UnsignedInt propertyFlags);

    /**
     * Retrieves the thickness of the cell underline.
     *
     * @return thickness of the cell underline.
     */
    UnsignedShort getUlineThickness();

    /**
     * Sets the thickness of the cell underline to the specified short.
     *
     * @param ulineThickness thickness of the cell underline to set.
     */
    void setUlineThickness(UnsignedShort ulineThickness);

    /**
     * Retrieves the margin for the underline in this cell.
     *
     * @return the margin for the underline.
     */
    UnsignedShort getUlineMargin();

    /**
     * Sets the underline margin in this cell to the specified short.
     *
     * @param ulineMargin the margin to be used for the underline of this cell.
     */
    void setUlineMargin(UnsignedShort ulineMargin);

    /**
     * Retrieves the display length of this cell column.
     *
     * @return the display length of this cell column, in characters.
     */
    UnsignedShort getDispLength();

    /**
     * Sets the display length of this cell to the specified short.
     *
     * @param dispLength the display length of this cell in characters.
     */
    void setDispLength(UnsignedShort dispLength);

    /**
     * Retrieves the display decimal for the data displayed in this cell.
     *
     * @return the display decimal of data displayed by this cell.
     */
    UnsignedShort getDispDecimals();

    /**
     * Sets the display decimal of the data displayed in this cell to the
     * specified short.
     *
     * @param dispDecimals display decimals used by this cell.
     */
    void setDispDecimals(UnsignedShort dispDecimals);

    /**
     * Retrieves the edit code for this cell column.
     * 
     * @return the edit code in effect for this cell.
     */
    char getEditCode();

    /**
     * Sets the edit code for this cell.
     *
     * @param editCode edit code in effect for this cell.
     */
    void setEditCode(char editCode);

    /**
     * Retrieves the font definition of this cell.
     *
     * @return the font definition used by this cell.
     */
    IJdeLogFont getLogFont();

    /**
     * Retrieves the text point size of this cell column.
     *
     * @return the text point size of this cell.
     */
    UnsignedShort getPointSize();

    /**
     * Sets the text point size of this cell column to the specified short.
     *
     * @param pointSize the point size to be used by this cell.
     */
    void setPointSize(UnsignedShort pointSize);

    /**
     * Retrieves the RGB text color reference of this cell.
     *
     * @return the RGB color reference.
     */
    UnsignedInt getRGBColorRef();

    /**
     * Sets the text color of this cell to the specified integer.
     * 
     * @param rgbColorRef the RGB color reference to use.
     */
    void setRGBColorRef(UnsignedInt rgbColorRef);

    /**
     * Retrieves the justification of the value programmed for this cell.
     *
     * @see #setJustify
     * @return the justification of the value programmed for this cell.
     */
    JDEJustify getJustify();

    /**
     * Sets the justification of the value programmed for this cell.
     *
     * @param justify the justification of the value programmed for this cell.
     */
    void setJustify(JDEJustify justify);

	/**
	 * Retrieves the display style for the programmed value.
	 *
	 * @return the display style to be used.
	 */
	UnsignedByte getDisplayStyle();

	/**
	 * Sets the display style for the programmed value.
	 *
	 * @param displayStyle the display style to be used.
	 */
	void setDisplayStyle(UnsignedByte displayStyle);
}
