/*
 * Holds the numeric codes and string keys that the net layer uses to describe a call: a call type,
 * an operation or subtype, return codes, and keys for the Hashtable of request data. Every field
 * of an interface is implicitly public, static and final, so the members written only as static
 * final are public too. OWRequest implements this interface to use the names unqualified and
 * compares its type and operation fields against these codes with ==. The UDC text path in
 * NetManagerForRemoteJavaClient masks a type into a low subtype part and a separate view flag.
 */
package com.brivoza.jas.net;

/**
 * <code>NetConstants</code> contains static final fields used by the 
 * <code>NetManager</code> in a centralized place.
 */
public interface NetConstants {

   // Type of calls to the net

    public final int JAVAOBJECT            = 0x0001; 
    /**
     * Call type codes are stored whole in an OWRequest's type field, and its is-methods such as
     * isBusinessFunction test them by equality rather than by single bits.
     */
    public final int VIEW                  = 0x0002;
    /**
     * The UDC text path builds its event type as TABLE | aOp for table and view requests alike;
     * with FETCHSINGLE that is 0x0004 | 0x200000 = 0x200004, so the operation code sits well above
     * the type bits.
     */
    public final int TABLE                 = 0x0004;
    public final int BSFN                  = 0x0008;
    public final int DICTIONARY            = 0x0010;
    public final int LAUNCHUBE             = 0x0020;
    public final int LAUNCHUBEWEB          = 0x0030;
    public final int CACHEFETCH            = 0x0050;
    public final int XMLPEXEC              = 0x0060;
    public final int XMLPREPUB             = 0x0070;
    public final int XMLPRETRIEVEOBJ       = 0x0080;

    // Constants used bi-directionally between the client and server.
    public final int CROSSREFERENCE        = 0x0100;
    public final int DESC                  = 0x0040;
    public final int ASC                   = 0x0080;

    // Media object constants
    public final int MEDIAOBJECT           = 0x0100;
    /**
     * These are matched against OWRequest's operation field (isMOImage, isMOSaveFile and the
     * rest), while MEDIAOBJECT itself is compared with the type field.
     */
    public final int TEXT                  = 0x0200;
    public final int IMAGE                 = 0x0300;
    public final int SAVEFILE              = 0x0400; 
    public final int DELETEFILE            = 0x0800; 
    public final int GETFILEDATA           = 0x0900; 
    public final int SAVEFILEDATA          = 0x0a00; 
    public final int COPYSTGFILE           = 0x0b00; 
    public final int DELETEF00166          = 0x0c00;
    public final int MEDIAOBJECTQUEUE      = 0x0500;
    public final int MEDIAOBJECTFILE       = 0x0600;
    public final int MEDIAOBJECTPATH       = 0x0700;
    public final int CUSTOM                = 0x0800;
    public final int CLEAN                 = 0x0900;
    public final int MOEXIST               = 0x1100;

    
    // Miscellaneous operation request
    public final int GLOSSARYTEXT          = 0x2000;
    /**
     * Several of these codes are accepted in either field: OWRequest treats a request as ERRORITEM
     * or ITEMHELP when the code is its type or its operation.
     */
    public final int ITEMHELP              = 0x3000;   
    public final int GRIDPREFERENCE        = 0x4000;
    public final int PROCESSOPTION         = 0x8000;
    public final int ERRORITEM             = 0x10000;      
    public final int ASSOCIATETEXT         = 0x40000;  
    public final int VALIDATION            = 0x80000;  
    public final int NEXTPAGE              = 0x100000;  
    public final int FETCHSINGLE           = 0x200000;
   
    // Database operations
    public final int FETCHNEXT             = 0x400000;
    /**
     * Database codes are values for the operation field; UPDATE only counts as a media object
     * update when the type is also MEDIAOBJECT.
     */
    public final int SELECT                = 0x800000;
    public final int SELECTALL             = 0x800000;
    public final int INSERT                = 0x1000000;
    public final int UPDATE                = 0x2000000;
    public final int DELETE                = 0x4000000;
    public final int TRANSACTION           = 0x8000000;
    public final int CLOSE                 = 0x12000000;

    // Miscellaneous
    public final int RAWOBJECT             = 0x10000000;

    // Constants are the subtype of a call.

    static final short UNDEFINED             = 0x0000;
    /**
     * Subtype codes are shorts, so they widen to int when compared with or combined into an int
     * type value.
     */
    static final short OPENTABLE             = 0x0001;
    static final short CLOSETABLE            = 0x0002;
    static final short TABLESELECT           = 0x0003;
    static final short TABLEFETCHNEXT        = 0x0004;
    static final short INSERTTABLE           = 0x0005;
    static final short UPDATETABLE           = 0x0006;
    static final short DELETETABLE           = 0x0007;
    static final short TABLEFETCHSINGLE      = 0x0008;
    static final short TABLESELECTALL        = 0x0009;
    static final short OPENHANDLE            = 0x000a;
    /**
     * The UDC text path reads the subtype from type & 0x007F and tests this bit on its own, so a
     * type of 0x0088 is subtype 8, TABLEFETCHSINGLE, sent as a view request, while 0x0008 sends
     * the same fetch as a table request.
     */
    static final short VIEWIO                = 0x0080;

    static public final int DEFAULT_PAGE_SIZE = 10;

    ////////////////////////////////////////////////////////////////////////
    //      return codes
    
    static public final int  NOROWSFETCHED      = 1;
    static public final int  ROWSFETCHED        = 2;
    static public final int  ROWSELECTED        = 3;
    static public final int  ROWUPDATED         = 4;
    static public final int  ROWINSERTED        = 5;
    static public final int  ROWDELETED         = 6;
    /**
     * Failure is 0 while every success code from NOROWSFETCHED to ROWDELETED is positive, from 1
     * to 6.
     */
    static public final int  FAILED             = 0;
    
    static public final int DDT_ALPHA_DESC      = 65;
    static public final int DDT_GLOSSARY        = 72;
    
    ////////////////////////////////////////////////////////////////////////
    //  Constants for JDENET
    public static final String REPORT_NAME        = "REPORT_NAME";
    public static final String VERSION_NAME       = "VERSION_NAME";
    public static final String DATA_SELECTION     = "DATA_SELECTION";
    public static final String DATA_SEQUENCE      = "DATA_SEQUENCE";
    public static final String SPEC_ONLY          = "SPEC_ONLY";
    public static final String PO_TMPL_ID         = "PO_TMPL_ID";
    public static final String PO_VALUE           = "PO_VALUE";
    public static final String PO_FORMAT          = "PO_FORMAT";
    public static final String DATA_SOURCE        = "DATA_SOURCE";
    public static final String JDE_LOG            = "JDE_LOG";
    public static final String JDEDEBUG_LOG       = "JDEDEBUG_LOG";
    public static final String UBE_LOG_LEVEL      = "UBE_LOG_LEVEL";
    public static final String JARGON_CODE        = "JARGON_CODE";
    public static final String COVER_PAGE         = "COVER_PAGE";
    public static final String JOB_QUEUE_NAME     = "JOB_QUEUE_NAME";
    public static final String TC_PROMPTING       = "TC_PROMPTING";
    public static final String PROCESS_TYPE       = "PROCESS_TYPE";
    public static final String PRINT_INFORMATION  = "PRINT_INFORMATION";
    public static final String EXECUTION_SERVER   = "EXECUTION_SERVER";
    public static final String UBE_JOB_NUMBER     = "UBE_JOB_NUMBER";
    public static final String PRINT_PREVIEW      = "PRINT_PREVIEW";
    public static final String AUDIT_INFO         = "AUDIT_INFO";
    public static final String REPORT_DEFINITION_NAME = "REPORT_DEFINITION_NAME";
    public static final String REPORT_DEFINITION_SUBMIT_UID = "REPORT_DEFINITION_SUBMIT_UID";
    public static final String TEMPLATE_ID          = "TEMPLATE_ID";
    public static final String TRANSFORMATION_ID    = "TRANSFORMATION_ID";
    public static final String TRANSLATION_ID       = "TRANLSATION_ID";
    public static final String OUTPUT_FORMAT        = "OUTPUT_FORMAT";
    public static final String OUTPUT_DATA          = "OUTPUT_DATA";
	public static final String EXECUTION_ERROR 		= "EXECUTION_ERROR";
	public static final String LANGUAGE = "LANGUAGE";
	public static final String REQUEST_TYPE = "REQUEST_TYPE";
	   
    // Constants for OneWorld Xpress
	public static final String RD_SUBMITION_OPTION_GUID = "RD_SUBMITION_OPTION_GUID";
	public static final String RD_NAME = "RD_NAME";
	public static final String XML_OUTPUT_GUID = "XML_OUTPUT_GUID";
	public static final String FILENAME = "FILENAME";
	public static final String GUID = "GUID";
	public static final String RETURN_CODE = "RETURN_CODE";	
	/**
	 * Unlike the keys around it, this value is a literal role string rather than a key whose value
	 * repeats its own name.
	 */
	public static final String ALLROLES = "*ALL";

    public static final String MENU_SYSTEMCODE = "MENU_SYSTEMCODE";

    ////////////////////////////////////////////////////////////////////////
    //  Constants for error messages
    public static final String NOSPACE = "There is not enough space on the disk";

    public static final String OBJECT_TYPE = "OBJECT_TYPE";
    public static final String OBJECT_NAME = "OBJECT_NAME";    

    
} // End of interface declaration.
