package com.drarirex.pt.e1.base.metadata.types;

import com.brivoza.base.util.EnumBase;

/**
 * Valid Run Type for field values in the database (JDENET - Types in SDL File).
 */
public class JdeEVDT extends EnumBase {

    /**
     * The char data type.
     */
    public static final JdeEVDT CharType = new JdeEVDT("Char", (short) 0x0001, "c");
    /**
     * The string data type.
     */
    public static final JdeEVDT StringType = new JdeEVDT("String", (short) 0x0002, "c") {
        // A string format carries its length, so StringType.getFormatString(10) returns "c10".
        @Override
        public String getFormatString(int len) {
            // getFormat is used because mFormatString is private to the outer class and cannot be
            // reached from this anonymous subclass.
            return getFormat() + len;
        }
    };
    /**
     * The short data type.
     */
    public static final JdeEVDT ShortType = new JdeEVDT("Short", (short) 0x0003, "s");
    /**
     * The unsigned short data type.
     */
    public static final JdeEVDT UnsignedShortType = new JdeEVDT("Unsigned Short", (short) 0x0004, "s");
    /**
     * The long data type.
     */
    public static final JdeEVDT LongType = new JdeEVDT("Long", (short) 0x0005, "l");
    /**
     * The unsigned long data type.
     */
    public static final JdeEVDT UnsignedLongType = new JdeEVDT("Unsigned Long", (short) 0x0006, "l");
    /**
     * The ID type.
     */
    public static final JdeEVDT IDType = new JdeEVDT("ID", (short) 0x0007, "l");

    /**
     * Another ID type.
     */
    public static final JdeEVDT ID2Type = new JdeEVDT("ID2", (short) 0x0008, "l");

    /**
     * The mathnumeric type.
     */
    public static final JdeEVDT MathNumericType = new JdeEVDT("MathNumeric", (short) 0x0009, "m");
    /**
     * The JDEDate type.
     */
    public static final JdeEVDT JDEDateType = new JdeEVDT("JDEDate", (short) 0x000b, "d");
    /**
     * The byte type.
     */
    public static final JdeEVDT ByteType = new JdeEVDT("Byte", (short) 0x000d, "c");
    /**
     * The boolean type.
     */
    public static final JdeEVDT BoolType = new JdeEVDT("Bool", (short) 0x000e, "i");
    /**
     * The int type.
     */
    public static final JdeEVDT IntType = new JdeEVDT("Int", (short) 0x000f, "i");
    /**
     * The handle type.
     */
    public static final JdeEVDT HandleType = new JdeEVDT("Handle", (short) 0x0010, "");

    /**
     * The long varchar type.
     */
    public static final JdeEVDT LongVarcharType = new JdeEVDT("Long Varchar", (short) 0x0011, "c") {
        // Long Varchar appends the length the same way: a length of 255 gives "c255".
        @Override
        public String getFormatString(int len) {
            return getFormat() + len;
        }
    };
    /**
     * The long varbinary type.
     */
    public static final JdeEVDT LongVarBinaryType = new JdeEVDT("Long Var Binary", (short) 0x0012, "");
    /**
     * The binary type.
     */
    public static final JdeEVDT BinaryType = new JdeEVDT("Binary", (short) 0x0013, "");

    /**
     * The var string type.
     */
    public static final JdeEVDT VarStringType = new JdeEVDT("Var String", (short) 0x0014, "c") {
        // Var String appends the length, giving for example "c20" for a length of 20.
        @Override
        public String getFormatString(int len) {
            return getFormat() + len;
        }
    };

    /**
     * The text type.
     */
    public static final JdeEVDT TextType = new JdeEVDT("Text", (short) 0x0015, "c") {
        // Text appends the length, the same as the other character types.
        @Override
        public String getFormatString(int len) {
            return getFormat() + len;
        }
    };

    /**
     * The NID type.
     */
    public static final JdeEVDT NIDType = new JdeEVDT("NID", (short) 0x0016, "c") {
        // NID is formatted as a character field with its length appended, for example "c10".
        @Override
        public String getFormatString(int len) {
            return getFormat() + len;
        }
    };

    /**
     * The ActiveX/COM type.
     */
    public static final JdeEVDT IDIsPatchType = new JdeEVDT("ActiveX/COM dispatch interface", (short) 0x0017, "");

    /**
     * The unsigned int type.
     */
    public static final JdeEVDT UnsignedIntType = new JdeEVDT("Unsigned int", (short) 0x0018, "i");

    /**
     * The time stamp type.
     */
    public static final JdeEVDT TimeStampType = new JdeEVDT("Time Stamp", (short) 0x0032, "");
    /**
     * The promo type.
     */
    public static final JdeEVDT PromoType = new JdeEVDT("Promo", (short) 0x0033, "");
    /**
     * The category type.
     */
    public static final JdeEVDT CategoryType = new JdeEVDT("Category", (short) 0x0034, "");
    /**
     * The permission type.
     */
    public static final JdeEVDT PermissionType = new JdeEVDT("Permission", (short) 0x0035, "");

    /**
     * The varchar type.
     */
    public static final JdeEVDT VarcharType = new JdeEVDT("Varchar", (short) 0x0036, "c") {
        // Varchar appends the length, so a length of 40 gives "c40".
        @Override
        public String getFormatString(int len) {
            return getFormat() + len;
        }
    };

    /**
     * The JDE UTime type.
     */
    public static final JdeEVDT JDEUTimeType = new JdeEVDT("JDE UTime", (short) 0x0037, "u");
    /**
     * The Struct type.
     */
    public static final JdeEVDT StructType = new JdeEVDT("Struct", (short) 0x00FE, "");
    /**
     * The Undefined type.
     */
    public static final JdeEVDT UndefinedType = new JdeEVDT("Undefined", (short) 0x00FF, "");
    /**
     * The No type.
     */
    public static final JdeEVDT NoType = new JdeEVDT("NoType", (short) 0x0000, "");

    /**
     * Several types share one code. ShortType and UnsignedShortType both use "s", and LongType,
     * UnsignedLongType, IDType and ID2Type all use "l", so signedness cannot be recovered from the
     * format. Types with an empty format, such as HandleType, return "" for every length.
     */
    private String mFormatString;

    /**
     * Protected function that provides subclasses with access to the
     * format string.
     *
     * @return Generic format of the string.
     */
    protected String getFormat() {
        return mFormatString;
    }

    // Private Constructor.
    private JdeEVDT(String strLabel, short lID, String fmt) {
        // The numeric id must stay unique across the constants, because getEnumFromNum resolves a
        // type from that id alone.
        super(strLabel, JdeEVDT.class, lID);
        mFormatString = fmt;
    }
    /**
     * Gets the appropriate Enum for the number.
     * @param num to check.
     * @return the matching Enum, or null if none map.
     */
     public static JdeEVDT getEnumFromNum (short num) {
        return (JdeEVDT) getEnumFromNum (JdeEVDT.class, num);
    }

    /**
     * Gets the appropriate Enum for the number.
     * @param num to check.
     * @return the matching Enum, or null if none map.
     */
     public static JdeEVDT getEnumFromNum (int num) {
        // The int is narrowed to a short before the lookup, so values outside the short range wrap
        // around: 65537 becomes 1 and yields CharType.
        return getEnumFromNum ((short) num);
    }

    /**
     * Gets the appropriate Enum for the string.
     * @param str to check.
     * @return the matching Enum, or null if none map.
     */
     public static JdeEVDT getEnumFromLabel (String str) {
        // Labels can contain spaces, as in "Unsigned Short", and must be passed exactly as
        // declared.
        return (JdeEVDT) getEnumFromLabel (JdeEVDT.class, str);
    }

     /**
      * Get the format string for this type.  Default version ignores
      * the int value.  Subclasses may override to provide format specific
      * to this type.
      *
      * @param len The length of the format.
      * @return Format string for this type.
      */
    public String getFormatString(int len) {
        // The length is ignored here. CharType.getFormatString(10) returns just "c", and only the
        // overriding types append it.
        return mFormatString;
    }
}
