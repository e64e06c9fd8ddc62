package com.drarirex.pt.e1.base.metadata.rda;

import com.brivoza.base.util.EnumBase;
import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.IJdeLogFont;
import com.drarirex.pt.e1.base.metadata.rda.types.RDATotalType;
import com.drarirex.pt.e1.base.metadata.types.JDEJustify;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.UnsignedByte;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

/**
 * This interface represents an RDA object that is used in RDA.
 */
public interface IRDAObject extends IRDARecord {

    /**
     * Bits for getObjectPropertyFlags. Each is a separate bit from 0x0001 to 0x8000, so together
     * they fill exactly the low 16 bits and combine with bitwise OR. A visible object with
     * overridden font and color holds 0x0001 | 0x0010 | 0x0020 = 0x0031.
     */
    static final int OBJECT_VISIBLE					= 0x0001;
	static final int OBJECT_OVERRIDE_DISPLAY_LENGTH	= 0x0002;
	static final int OBJECT_OVERRIDE_DISPLAY_DECIMALS	= 0x0004;
	static final int OBJECT_OVERRIDE_EDIT_CODE		= 0x0008;
	static final int OBJECT_OVERRIDE_FONT			= 0x0010;
	static final int OBJECT_OVERRIDE_COLOR			= 0x0020;
	static final int OBJECT_OVERRIDE_JUSTIFICATION	= 0x0040;
	/**
	 * Shares bit 0x0080 with IRDACell.CELL_OVERRIDE_DISPLAY_STYLE, but the two flag words give it
	 * different meanings, so cell and object masks are not interchangeable.
	 */
	static final int OBJECT_DERIVED					= 0x0080;
	/**
	 * Marks the scale as overridden. The factor itself is kept apart as a plain int from
	 * getScaleFactor, not in the flags.
	 */
	static final int OBJECT_OVERRIDE_SCALE			= 0x0100;
	/**
	 * Total and grand total are separate bits, so an object can carry either, both or neither:
	 * both gives 0x0200 | 0x0400 = 0x0600. The kind of total is held apart in getTotalType.
	 */
	static final int OBJECT_TOTAL					= 0x0200;
	static final int OBJECT_GRAND_TOTAL				= 0x0400;
	static final int OBJECT_SUPPRESS_AT_TOTALS	    = 0x0800;
	/**
	 * Text and column heading text have separate bits, matching the separate IDs from getTextID
	 * and getColumnHeaderTextID.
	 */
	static final int OBJECT_OVERRIDE_TEXT			= 0x1000;
	static final int OBJECT_OVERRIDE_COLUMN_HEADING_TEXT	= 0x2000;
	/**
	 * A visible total printed only when changed holds 0x0001 | 0x0200 | 0x4000 = 0x4201.
	 */
	static final int OBJECT_PRINT_ONLY_WHEN_CHANGED		= 0x4000;
	/**
	 * Top bit of the low 16. Narrowed to a Java short, 0x8000 becomes -32768, so the flags are
	 * kept in UnsignedInt rather than short.
	 */
	static final int OBJECT_GLOBAL_VARIABLE   = 0x8000;
	  
	/**
	 * Bits for getObjectStyleFlags, a word separate from the property flags, so 0x0001 here is not
	 * OBJECT_VISIBLE. The values are not contiguous: no constant here uses 0x0002 to 0x0008 or
	 * 0x0020 to 0x0080. A column heading shown as a UTC date holds 0x00000001 | 0x00000100 =
	 * 0x00000101.
	 */
	static final int  OBJSTYLE_COLUMNHDG       = 0x00000001;
	static final int  OBJSTYLE_ROWDESCCOL      = 0x00000010;
	/**
	 * The three UTC bits are adjacent and independent, so date, time and offset can be set in any
	 * mix. All three together give 0x00000700.
	 */
	static final int  OBJSTYLE_UTC_DATE        = 0x00000100;
	static final int  OBJSTYLE_UTC_TIME        = 0x00000200;
	static final int  OBJSTYLE_UTC_OFFSET      = 0x00000400;
    /**
     * Retrieves the section id of the RDA object.
     *
     * @return the ID of the section to which this RDA object belongs.
     */
    UnsignedInt getSectionID();

    /**
     * Sets the section ID to the specified integer.
     *
     * @param sectionID the section ID to set.
     */
    void setSectionID(UnsignedInt sectionID);

    /**
     * Retrieves the sequence ID of this RDAObject.
     *
     * @return the sequence of this RDAObject.
     */
    UnsignedInt getSequenceID();

    /**
     * Sets the sequence ID to the specified integer.
     *
     * @param sequenceID the sequence ID to set.
     */
    void setSequenceID(UnsignedInt sequenceID);

    /**
     * Retrieves the object sequence of this RDAObject.
     *
     * @return the object sequence ID of this RDAObject.
     */
    UnsignedShort getObjectSequence();

    /**
     * Sets the object sequence to the specified integer.
     *
     * @param objectSequence the object sequence ID to set.
     */
    void setObjectSequence(UnsignedShort objectSequence);

    /**
     * Retrieves the property flags that indicate what properties have been
     * modified for this object.
     *
     * @see #OBJECT_VISIBLE
     * @see #OBJECT_OVERRIDE_DISPLAY_LENGTH
     * @see #OBJECT_OVERRIDE_DISPLAY_DECIMALS
     * @see #OBJECT_OVERRIDE_EDIT_CODE
     * @see #OBJECT_OVERRIDE_FONT
     * @see #OBJECT_OVERRIDE_COLOR
     * @see #OBJECT_OVERRIDE_JUSTIFICATION
     * @see #OBJECT_DERIVED
     * @see #OBJECT_OVERRIDE_SCALE
     * @see #OBJECT_TOTAL
     * @see #OBJECT_GRAND_TOTAL
     * @see #OBJECT_SUPPRESS_AT_TOTALS
     * @see #OBJECT_OVERRIDE_TEXT
     * @see #OBJECT_OVERRIDE_COLUMN_HEADING_TEXT
     * @see #OBJECT_PRINT_ONLY_WHEN_CHANGED
     *
     * @return the property flags for the properties that were overridden.
     */
    UnsignedInt getObjectPropertyFlags();

    /**
     * Sets the property flags that indicate what properties have been modified.
     *
     * @see #OBJECT_VISIBLE
     * @see #OBJECT_OVERRIDE_DISPLAY_LENGTH
     * @see #OBJECT_OVERRIDE_DISPLAY_DECIMALS
     * @see #OBJECT_OVERRIDE_EDIT_CODE
     * @see #OBJECT_OVERRIDE_FONT
     * @see #OBJECT_OVERRIDE_COLOR
     * @see #OBJECT_OVERRIDE_JUSTIFICATION
     * @see #OBJECT_DERIVED
     * @see #OBJECT_OVERRIDE_SCALE
     * @see #OBJECT_TOTAL
     * @see #OBJECT_GRAND_TOTAL
     * @see #OBJECT_SUPPRESS_AT_TOTALS
     * @see #OBJECT_OVERRIDE_TEXT
     * @see #OBJECT_OVERRIDE_COLUMN_HEADING_TEXT
     * @see #OBJECT_PRINT_ONLY_WHEN_CHANGED
     *
     * @param objectPropertyFlags the property flags that indicate what
     * properties have been modified.
     */
    void setObjectPropertyFlags(UnsignedInt objectPropertyFlags);

    /**
     * Retrieves the type of object that this is.
     *
     * @see RDAObjectType
     * @return the object type.
     */
    RDAObjectType getObjectType();

    /**
     * Sets the object type.
     *
     * @see RDAObjectType
     * @param objectType the object type to set.
     */
    void setObjectType(RDAObjectType objectType);

    /**
     * Retrieves the style flags of this object.
     *
     * @see #OBJSTYLE_COLUMNHDG
     * @see #OBJSTYLE_ROWDESCCOL
     * @see #OBJSTYLE_UTC_DATE
     * @see #OBJSTYLE_UTC_TIME
     * @see #OBJSTYLE_UTC_OFFSET
     *
     * @return the style flags of this object.
     */
    UnsignedInt getObjectStyleFlags();

    /**
     * Sets the style flags of this object.
     *
     * @see #OBJSTYLE_COLUMNHDG
     * @see #OBJSTYLE_ROWDESCCOL
     * @see #OBJSTYLE_UTC_DATE
     * @see #OBJSTYLE_UTC_TIME
     * @see #OBJSTYLE_UTC_OFFSET
     *
     * @param objectStyleFlags the style flags of this object.
     */
    void setObjectStyleFlags(UnsignedInt objectStyleFlags);

    /**
     * Retrieves the database reference object of this RDADSObject.
     *
     * @return the database reference object of this RDADSObject.
     */
    IDBREF getDBRef();

    /**
     * Create the database reference object and add it to this RDADSObject.
     */
    void createDbRef();

    /**
     * Removes the database reference object from this RDADSObject.
     */
    void removeDbRef();

    /**
     * Retrieves the database group where this object resides.
     *
     * @return the database group of this RDADSObject.
     */
    short getDBGroup();

    /**
     * Sets the database group to the specified integer.
     *
     * @param dBGroup the database group to set.
     */
    void setDBGroup(short dBGroup);

    /**
     * Retrieves the left coordinate for the object.
     *
     * @return the object left coordinate.
     */
    UnsignedShort getLeftCoordinate();

    /**
     * Sets the object left coordinate to the specified short.
     *
     * @param leftCoordinate the left coordinate for the object
     */
    void setLeftCoordinate(UnsignedShort leftCoordinate);

    /**
     * Retrieves the top coordinate for the object.
     *
     * @return the object top coordinate.
     */
    UnsignedShort getTopCoordinate();

    /**
     * Sets the object top coordinate to the specified short.
     *
     * @param topCoordinate the top coordinate to set.
     */
    void setTopCoordinate(UnsignedShort topCoordinate);

    /**
     * Retrieves the object width.
     *
     * @return the object width.
     */
    UnsignedShort getObjectWidth();

    /**
     * Sets the object width to the specified short.
     *
     * @param objectWidth the object width to set.
     */
    void setObjectWidth(UnsignedShort objectWidth);

    /**
     * Retrieves the object height.
     *
     * @return the object height.
     */
    UnsignedShort getObjectHeight();

    /**
     * Sets the object height to the specified short.
     *
     * @param objectHeight the object height to set.
     */
    void setObjectHeight(UnsignedShort objectHeight);
    
    /**
     * Get the object data type (if applicable).
     *
     * @return object data type
     */
    JdeEVDT getDataType();
    
    /**
     * Set the data type if applicable.
     *
     * @param dataType the object data type
     */
    void setDataType(JdeEVDT dataType);
    
    /**
     * Gets the override display length of the object.
	 *
     * @return the override display length.
     */
    UnsignedShort getDispLength();

    /**
     * Sets the override display length in characters.
     *
     * @param dispLength the override display length.
     */
    void setDispLength(UnsignedShort dispLength);

    /**
     * Gets the override display decimals of the object.
     *
     * @return the override display decimals.
     */
    UnsignedShort getDispDecimals();

    /**
     * Sets the override display decimals to the specified short.
     *
     * @param dispDecimals the override display decimals of the object.
     */
    void setDispDecimals(UnsignedShort dispDecimals);

    /**
     * Retrieves the display style of the referenced property.
     * 
     * @return the display style of the data object.
     */
    public UnsignedByte getDisplayStyle();

    /**
     * Sets the display style of the referenced property.
     * 
     * @param displayStyle the display style of the data object.
     */
    public void setDisplayStyle(UnsignedByte displayStyle);
    
    /**
     * Retrieves the edit code for the object.
     *
     * @return the edit code in effect for the RDAObject.
     */
    char getEditCode();

    /**
     * Sets the edit code to the specified character.
     *
     * @param editCode the edit code in effect for the RDAObject.
     */
    void setEditCode(char editCode);

    /**
     * Get the scaling factor.
     *
     * @return the scaling factor for this RDAObject.
     */
    int getScaleFactor();

    /**
     * Sets the scaling factor to the specified integer.
     *
     * @param scaleFactor the scaling factor for this RDAObject.
     */
    void setScaleFactor(int scaleFactor);
       
    /**
     * Gets the Unique text ID for this object.
     *
     * @return the unique text ID for this RDAObject.
     */
    UnsignedInt getTextID();

    /**
     * Sets the Unique id associated with this RDAText object.
     *
     * @param textID the unique id of the RDAText that is associated with
     * this RDAObject.
     */
    void setTextID(UnsignedInt textID);

    /**
     * Gets the column header string index.
     *
     * @return the column header string index for this RDAObject.
     */
    UnsignedInt getColumnHeaderTextID();

    /**
     * Sets the column header string index to the specified integer.
     *
     * @param columnHeaderTextID the column header string index for this RDAObject.
     */
    void setColumnHeaderTextID(UnsignedInt columnHeaderTextID);

    /**
     * Retrieves the ID of the object.
     *
     * @return the ID of the object.
     */
    UnsignedInt getObjectID();

    /**
     * Sets the object ID of the object.
     *
     * @param objectID the object id of the object.
     */
    void setObjectID(UnsignedInt objectID);

    /**
     * Retrieves the LogFont Descriptor for this object.
     *
     * @return the log font descriptor of the RDA object.
     */
    IJdeLogFont getLogFont();

    /**
     * Create the font object that is associated with this object.
     */
    void createLogFont();

    /**
	 * Removes the font object from this object.
	 */
	void removeLogFont();
    
	/**
	 * Retrieves the Point size of the LogFont for this object.
	 *
	 * @return the font point size.
	 */
	UnsignedShort getPointSize();

	/**
	 * Sets the Point size of the LogFont to the specified short.
	 *
	 * @param pointSize the point size of the font that is used to display
     *          this object.
	 */
	void setPointSize(UnsignedShort pointSize);

    /**
     * Retrieves the RGB color of the object.
     *
     * @return the RGB color of the object.
     */
    UnsignedInt getRGBColorRef();

    /**
     * Sets the property color in RGB format.
     *
     * @param rgbColorRef the RGB color reference of the object.
     */
    void setRGBColorRef(UnsignedInt rgbColorRef);

    /**
     * Retrieves the justification that needs to be used for displaying this
     * object.
     *
     * @see #setJustify
     * @return the justification of the object.
     */
    JDEJustify getJustify();

    /**
     * Sets the justification to be used when displaying this object.
     *
     * @param justify the justification to be used for displaying this object.
     */
    void setJustify(JDEJustify justify);

    /**
     * Retrieves the total type for this object.
     *
     * @return the total type for the object.
     */
    RDATotalType getTotalType();

    /**
     * Sets the RDA total type for this object.
     *
     * @param totalType the total type to set.
     */
    void setTotalType(RDATotalType totalType);

    /**
     * Retrieves the source section id of the object.
     *
     * @return the section ID.
     */
    UnsignedInt getSourceSectionID();

    /**
     * Sets the source section id of the object.
     *
     * @param sourceSectionID the source section id of the object.
     */
    void setSourceSectionID(UnsignedInt sourceSectionID);

    /**
     * Retrieves the source object id of the object.
     *
     * @return the ID of the source object.
     */
    UnsignedInt getSourceObjectID();

    /**
     * Sets the source object id of the object.
     *
     * @param sourceObjectID the source object id of the object.
     */
    void setSourceObjectID(UnsignedInt sourceObjectID);

    /**
     * Retrieves the ID of the associated object in the section.
     *
     * @return the associate ID of the object in the section.
     */
    UnsignedInt getAssociateObjectID();

    /**
     * Sets the ID of the associated object in the section.
     *
     * @param associateObjectID the associate ID of the object in the section.
     */
    void setAssociateObjectID(UnsignedInt associateObjectID);  
    
    /**
     * Valid RDA Object types.
     * <li>CONSTANT: The object has a constant value.
     * <li>VARIABLE: The object value can change.
     * <li>PAGENUMBER: The object is the current page number.
     * <li>SYSTEMDATE: The object is the current system date.
     * <li>SYSTEMTIME: The object is the current system time.
     * <li>BIT_MAP: The object is a bit map image.
     * <li>META_FILE: The object is a meta file image.
     * <li>TEXTVAR: The object is a text variable.
     * <li>DBGROUP: The object is a database group.
     * <li>LINE: The object is a line.
     * <li>ROW: The object is a row of a grid.
     * <li>CELL: The object is a grid cell.
     * <li>COMPTITLE: The report title.
     * <li>VERSTITLE: The report version title.
     */
    public static final class RDAObjectType extends EnumBase {

	    /**
	     * The short passed to each constant is its numeric code, which getEnumFromNum matches.
	     * Changing one changes which type a given code resolves to. Codes 1 to 8 run without a
	     * gap.
	     */
	    public static final RDAObjectType CONSTANT = new RDAObjectType("CONSTANT", (short)1);
	    public static final RDAObjectType VARIABLE = new RDAObjectType("VARIABLE", (short)2);
	    public static final RDAObjectType PAGENUMBER = new RDAObjectType("PAGENUMBER", (short)3);
	    public static final RDAObjectType SYSTEMDATE = new RDAObjectType("SYSTEMDATE", (short)4);
	    public static final RDAObjectType SYSTEMTIME = new RDAObjectType("SYSTEMTIME", (short)5);
	    public static final RDAObjectType BIT_MAP = new RDAObjectType("BIT_MAP", (short)6);
	    public static final RDAObjectType META_FILE = new RDAObjectType("META_FILE", (short)7);
	    public static final RDAObjectType TEXTVAR = new RDAObjectType("TEXTVAR", (short)8);

	    /**
	     * No constant here uses code 0 or 9, so looking up those codes matches none of these
	     * values.
	     */
	    public static final RDAObjectType DBGROUP = new RDAObjectType("DBGROUP", (short)10);
	    public static final RDAObjectType LINE = new RDAObjectType("LINE", (short)11);
	    public static final RDAObjectType ROW = new RDAObjectType("ROW", (short)12);
	    public static final RDAObjectType CELL = new RDAObjectType("CELL", (short)13);
	    public static final RDAObjectType COMPTITLE = new RDAObjectType("COMPTITLE", (short)14);
	    public static final RDAObjectType VERSTITLE = new RDAObjectType("VERSTITLE", (short)15);

	    /**
	     * Codes 16 to 19 continue straight on from VERSTITLE at 15.
	     */
	    public static final RDAObjectType ASSOC_DESC = new RDAObjectType("ASSOC_DESC", (short)16);
	    public static final RDAObjectType TOTAL_PAGES = new RDAObjectType("TOTAL_PAGES", (short)17);
	    public static final RDAObjectType REPIMAGE = new RDAObjectType("REPIMAGE", (short)18);
	    public static final RDAObjectType REPGROUPBOX = new RDAObjectType("REPGROUPBOX", (short)19);

	    /**
	     * Private, so the constants above are the only RDAObjectType values. Each registers its
	     * label and code under RDAObjectType.class for the lookups below.
	     */
	    private RDAObjectType(String name, short num) {
	        super(name, RDAObjectType.class, num);
	    }
 	    
	    /**
	     * Gets a RDAObjectType from a numeric representation of the RDAObjectType.
	     * @param num The RDAObjectType numeric representation
	     * @return The enumerated RDAObjectType's type
	     */
	    public static RDAObjectType getEnumFromNum(short num){
	    	// Resolves a numeric code, so (short)13 yields CELL. The cast holds because every
	    	// value built with RDAObjectType.class is an RDAObjectType.
	    	return (RDAObjectType)getEnumFromNum(RDAObjectType.class, num);
	    }
	    
	    /**
	     * Gets a RDAObjectType from a descriptor of the RDAObjectType.
	     * @param label Descriptor of the RDAObjectType
	     * @return The enumerated RDAObjectType's type
	     */
	    public static RDAObjectType getEnumFromLabel(String label){
	    	// Matches the label passed at construction, which is the constant's own name, so
	    	// "BIT_MAP" yields BIT_MAP.
	    	return (RDAObjectType)getEnumFromLabel(RDAObjectType.class, label);
	    }   
    }
}
