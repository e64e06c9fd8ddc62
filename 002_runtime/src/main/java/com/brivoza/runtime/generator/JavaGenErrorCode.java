/*
 * Defines the fixed set of Java generator error codes as EnumBase constants, each built once from
 * its own name string. JavaGenException takes one of these codes and uses its toString() as the
 * key into JavaGenResourceBundle, whose CONTENTS has one row per constant here in the same order.
 * Adding a code therefore also needs a matching message row there, or the exception has no text to
 * look up.
 */
package com.brivoza.runtime.generator;

import com.brivoza.base.util.EnumBase;

/**
 * Java generator error formatted exceptions.
 */
public final class JavaGenErrorCode extends EnumBase
{
	/**
	 * Private, so the constants below are the only instances; the id and this class are passed to
	 * EnumBase, which getEnumFromNum also uses as its lookup type.
	 */
	private JavaGenErrorCode( final String pId )
	{
		super( pId, JavaGenErrorCode.class );
	}

	/**
	 * Returns the error code for the number passed in.
	 */
	public static JavaGenErrorCode getEnumFromNum(short i){
		// Delegates to EnumBase with this class as the lookup type and casts the result back; the
		// number-to-code mapping itself lives in EnumBase.
		return (JavaGenErrorCode)getEnumFromNum(JavaGenErrorCode.class, i);
	}

	public static final JavaGenErrorCode IDDDICT_CONSTRUCTION_FAILURE = new JavaGenErrorCode( "IDDDICT_CONSTRUCTION_FAILURE" );
	public static final JavaGenErrorCode IDDDICT_DATABASE_ACCESS_FAILURE = new JavaGenErrorCode( "IDDDICT_DATABASE_ACCESS_FAILURE" );

	public static final JavaGenErrorCode ERGENENGINE_CONSTRUCTION_FAILURE = new JavaGenErrorCode( "ERGENENGINE_CONSTRUCTION_FAILURE" );
	/**
	 * Its message text takes two arguments: the form as {0} and the app as {1}.
	 */
	public static final JavaGenErrorCode FDAERGENENGINE_DATABASE_ACCESS_FAILURE = new JavaGenErrorCode( "FDAERGENENGINE_DATABASE_ACCESS_FAILURE" );

	public static final JavaGenErrorCode OBJECT_DOES_NOT_EXIST_IN_F9860 = new JavaGenErrorCode( "OBJECT_DOES_NOT_EXIST_IN_F9860" );
    public static final JavaGenErrorCode DATABASE_ACCESS_FAILURE = new JavaGenErrorCode( "DATABASE_ACCESS_FAILURE" );
    
    public static final JavaGenErrorCode ER_DATABASE_ACCESS_FAILURE = new JavaGenErrorCode( "ER_DATABASE_ACCESS_FAILURE" );

	public static final JavaGenErrorCode ER_BLOCKING_FAILURE = new JavaGenErrorCode( "ER_BLOCKING_FAILURE" );
	public static final JavaGenErrorCode ER_NULL_CRITERIA = new JavaGenErrorCode( "ER_NULL_CRITERIA" );
	public static final JavaGenErrorCode ER_INVALID_CALCULATION_ARGUMENT = new JavaGenErrorCode( "ER_INVALID_CALCULATION_ARGUMENT" );

	public static final JavaGenErrorCode JNI_EXCEPTION = new JavaGenErrorCode( "JNI_EXCEPTION" );

	/**
	 * The message for this code takes the spec type as {0} and the key that found nothing as {1}.
	 */
	public static final JavaGenErrorCode METADATA_NOT_FOUND = new JavaGenErrorCode( "METADATA_NOT_FOUND" );
	public static final JavaGenErrorCode SPEC_ACCESS_ERROR = new JavaGenErrorCode( "SPEC_ACCESS_ERROR" );

	public static final JavaGenErrorCode CORRUPT_ER_LITERAL = new JavaGenErrorCode( "CORRUPT_ER_LITERAL" );
	public static final JavaGenErrorCode EXPRESSION_EXCEPTION = new JavaGenErrorCode( "EXPRESSION_EXCEPTION" );

	public static final JavaGenErrorCode NO_GRID_COLUMNS_PRESENT = new JavaGenErrorCode( "NO_GRID_COLUMNS_PRESENT" );

	public static final JavaGenErrorCode BAD_BSVW_OBJECT = new JavaGenErrorCode( "BAD_BSVW_OBJECT" );

	public static final JavaGenErrorCode ERRORS_ACCESSING_F983051V = new JavaGenErrorCode( "ERRORS_ACCESSING_F983051V" );
	/**
	 * This code's message takes three arguments in order: table name, index ID and error text.
	 */
	public static final JavaGenErrorCode BAD_TABLE_INDEX_ID = new JavaGenErrorCode( "BAD_TABLE_INDEX_ID" );
	public static final JavaGenErrorCode INVALID_DICT_NAME = new JavaGenErrorCode( "INVALID_DICT_NAME" );

	public static final JavaGenErrorCode BAD_LOGIN_INFO = new JavaGenErrorCode( "BAD_LOGIN_INFO" );

	public static final JavaGenErrorCode NOT_SUPPORTED_IN_NER_TER = new JavaGenErrorCode( "NOT_SUPPORTED_IN_NER_TER" );
	/**
	 * This message also takes three arguments: two TC identifiers and then the error message.
	 */
	public static final JavaGenErrorCode INVALID_TC_OBJECT = new JavaGenErrorCode( "INVALID_TC_OBJECT" );
	public static final JavaGenErrorCode INVALID_PSYNC_MAPPING = new JavaGenErrorCode( "INVALID_PSYNC_MAPPING" );

    /**
     * The message text is just {0}, so the single argument passed becomes the whole message.
     */
    public static final JavaGenErrorCode INTERNAL_ERROR = new JavaGenErrorCode( "INTERNAL_ERROR" );
    public static final JavaGenErrorCode WEB_JITI_ERROR = new JavaGenErrorCode( "WEB_JITI_ERROR" );

    public static final JavaGenErrorCode NO_PHYPER_FDATEXT = new JavaGenErrorCode( "NO_PHYPER_FDATEXT" );
    /**
     * The message takes the table as {0} and the duplicated sequence number as {1}.
     */
    public static final JavaGenErrorCode DUP_SEQ_IN_TABLE = new JavaGenErrorCode( "DUP_SEQ_IN_TABLE" );

}
