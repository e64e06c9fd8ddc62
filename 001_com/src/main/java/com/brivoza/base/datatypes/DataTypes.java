package com.brivoza.base.datatypes;

/**
 * The DataTypes interface specifies constants which
 * represent the variable, field, and parameter data
 * types supported by Event Rules.
 */
public interface DataTypes
{

    /** Character data type. */
	public static final int EVDT_CHAR	                 = 1;
	
    /** 
     * Second character/string data type.
     * For general Java string data exchange, please use the EVDT_STRING data type.
     */
	public static final int EVDT_SZCHAR              = 2;
 
    /** String data type */
	public static final int EVDT_STRING					 = 2;

    /** INT or SWORD data type */
	public static final int EVDT_SHORT	                 = 3;
	
    /** UINT data type */
	public static final int EVDT_USHORT                  =4;
	
    /** LONG or SDWORD data type */
	public static final int EVDT_LONG		             =5;
	
    /** UDWORD or ULONG data type */
	public static final int EVDT_ULONG		             =6;
	
    /** ID data type */
	public static final int EVDT_ID                      =7;

    /** ID2 data type */
	public static final int EVDT_ID2                     =8;
	
    /** 
     * MATH_NUMERIC or MATHNUM data type. This data type represents a custom, arbitrary-
     * precision signed decimal number, with parameters precision and scale 
     */    
	public static final int EVDT_MATH_NUMERIC            =9;
	
    /** Alias that is equivalent to EVDT_MATH_NUMERIC. */
	public static final int EVDT_MATHNUM		 = EVDT_MATH_NUMERIC;

    /** JDEDATE data type */
	public static final int EVDT_JDEDATE		        =11;
	
    /** BYTE data type */
	public static final int EVDT_BYTE		            =13;
	
    /** BOOL data type */
	public static final int EVDT_BOOL		            =14;
	
    /** INT data type */
	public static final int EVDT_INT	        	    =15;
	
    /** HANDLE data type */
	public static final int EVDT_HANDLE		            =16;

    /** LONGVARCHAR data type. */
	public static final int EVDT_LONGVARCHAR            =17;
	
    /** LONGVARBINARY data type. */
	public static final int EVDT_LONGVARBINARY          = 18;
	
    /** BINARY data type. */
	public static final int EVDT_BINARY                 =19;
	
    /** VARSTRING data type. */
	public static final int EVDT_VARSTRING              =20;
	
    /** TEXT data type. */
	public static final int EVDT_TEXT                   =21;
	
    /** NID data type */
	public static final int EVDT_NID                    =22;

    // Extended data types
    
    /** Timestamp data type. */
	public static final int EVDT_TIMESTAMP              =50;
	
	/** Promotion data type. */
	public static final int EVDT_PROMO                  =51;

    /** Category data type. */
	public static final int EVDT_CATEGORY               =52;
	
	/** Permission data type. */
	public static final int EVDT_PERMISSION             =53;
	
	/** VARCHAR data type. */
	public static final int EVDT_VARCHAR                =54;
	
	/** JDEUTIME data type. */
	public static final int EVDT_JDEUTIME               =55;
	
	/** VARBINARY data type. */
	public static final int EVDT_VARBINARY              =56;

	
    
    
    /** STRUCT data type */
	public static final int EVDT_STRUCT		          =0xfe;    // 254
	
    /** UNDEFINED data type */
	public static final int EVDT_UNDEFINED		      =0xff;    // 255
	
	/** Symbol for 'all' data types */
	public static final int ALL		                  =0xff;    //255
}
