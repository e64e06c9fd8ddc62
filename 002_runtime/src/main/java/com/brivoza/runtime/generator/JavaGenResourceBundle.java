package com.brivoza.runtime.generator;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 *  The ResourceBundle for java generator exceptions.
 */
public class JavaGenResourceBundle extends ListResourceBundle
{

	/**
	 * The singleton instance.
	 */
	private static ResourceBundle sBundle;

	/*
	 * Static to install a singleton instance
	 */
	static
	{
		// Loads this same class by name, so getBundle() returns a bundle whose contents are
		// CONTENTS below.
		sBundle = ResourceBundle.getBundle( "com.brivoza.runtime.generator.JavaGenResourceBundle" );
	}

	public static ResourceBundle getBundle()
	{
		return sBundle;
	}

	public Object[][] getContents()
	{
		return CONTENTS;
	}

	/**
	 * Each key is an error code's id. {0}, {1} and {2} are filled with MessageFormat from the
	 * Object arguments given to JavaGenException. A code with no entry here gets no message from
	 * this bundle.
	 */
	private static final Object[][] CONTENTS =
	{
		{	// IDDDictImpl construction failure
			JavaGenErrorCode.IDDDICT_CONSTRUCTION_FAILURE.toString(),
			"Construction failure in IDDDictImpl for " + "{0}" + "."
		},
		{	// IDDDictImpl database access failure
			JavaGenErrorCode.IDDDICT_DATABASE_ACCESS_FAILURE.toString(),
			"Database access failure in IDDDictImpl constructor for " + "{0}" + "."
		},
		{	// ERGenEngine construction failure
			JavaGenErrorCode.ERGENENGINE_CONSTRUCTION_FAILURE.toString(),
			"Construction failure in ERGenEngine."
		},
		{	// ERGenEngine database access failure for a form
			JavaGenErrorCode.FDAERGENENGINE_DATABASE_ACCESS_FAILURE.toString(),
			"Database access failure in ERGenEngine for form {0} on app {1}."
		},
		{	// Object does not exist in F9860
			JavaGenErrorCode.OBJECT_DOES_NOT_EXIST_IN_F9860.toString(),
			"The object, {0}, does not exist in the F9860 table."
		},		
		{	// Generic database failure
			JavaGenErrorCode.DATABASE_ACCESS_FAILURE.toString(),
			"Database failure while accessing the table, {0}."
		},
        {	// ERGenEngine Database Access failure
            JavaGenErrorCode.ER_DATABASE_ACCESS_FAILURE.toString(),
            "Database access failure in ERGenEngine."
        },
		{	// ERGenEngine blocking failure
			JavaGenErrorCode.ER_BLOCKING_FAILURE.toString(),
			"Invalid structure in the Event Rule {0}. Check in EditER"
		},
		{	// ERGenEngine null criteria failure
			JavaGenErrorCode.ER_NULL_CRITERIA.toString(),
			"Empty criteria in the Event Rule {0}. Check in EditER."
		},
		{	// ERGenEngine invalid argument to an ER calculation
			JavaGenErrorCode.ER_INVALID_CALCULATION_ARGUMENT.toString(),
			"Invalid argument in a calculation in the Event Rule {0}. Check in EditER."
		},
		{	// JNI exception
			JavaGenErrorCode.JNI_EXCEPTION.toString(),
			"JNI Exception thrown! Error Message : {0}"
		},
		{	// No metadata found exception
			JavaGenErrorCode.METADATA_NOT_FOUND.toString(),
			"No Metadata for spec type {0} was found using the key : {1}"
		},
		{	// Spec access exception
			JavaGenErrorCode.SPEC_ACCESS_ERROR.toString(),
			"JDESpecException Occurred!  Error Message : {0}"
		},
		{	// Corrupt ER literal
			JavaGenErrorCode.CORRUPT_ER_LITERAL.toString(),
			"Corrupt ER Literal.  Literal object data type, {0}, does not match object implementation : {1}"
		},
		{	// Expression Exception
			JavaGenErrorCode.EXPRESSION_EXCEPTION.toString(),
			"Error creating an IExpression object for object with ID, {0}.  Error : {1}"
		},
		{	// Grid initialization failure
			JavaGenErrorCode.NO_GRID_COLUMNS_PRESENT.toString(),
			"Cannot initialize Grid for Form {0}. No Grid Columns present."
		},
		{	// Corrupt BSVW
			JavaGenErrorCode.BAD_BSVW_OBJECT.toString(),
			"Corruption in BSVW object : {0}.  Error: {1}"
		},
		{	// F983051V failure
			JavaGenErrorCode.ERRORS_ACCESSING_F983051V.toString(),
			"Errors accessing F983051V for object, {0}.  Error: {1}"
		},
		{	// Bad table index id
			JavaGenErrorCode.BAD_TABLE_INDEX_ID.toString(),
			"The table, {0}, has a bad index ID.  Index ID : {1}.  Error: {2}."
		},
		{	// Invalid data dictionary name
			JavaGenErrorCode.INVALID_DICT_NAME.toString(),
			"The dictionary name {0} is not valid."
		},
		{	// Bad login info
			JavaGenErrorCode.BAD_LOGIN_INFO.toString(),
			"The user login information is incorrect.  Error: {0}."
		},
		{	// Not supported in NER/TER
			JavaGenErrorCode.NOT_SUPPORTED_IN_NER_TER.toString(),
			"Invalid ER in TER or NER for TER. Ignore this error if the TER or NER is not configured to run locally."
		},
		{	// Bad TC object
			JavaGenErrorCode.INVALID_TC_OBJECT.toString(),
			"The TC, ({0}, {1}), has invalid specs.  Error Message: {2}."
		},
		{	// Invalid PSYNC mapping
			JavaGenErrorCode.INVALID_PSYNC_MAPPING.toString(),
			"The PSYNC control on this form is not properly mapped."
		},
		{	// Generic unexpected error
			JavaGenErrorCode.INTERNAL_ERROR.toString(),
			"{0}"
		},
		{	// WebJITIException description
			JavaGenErrorCode.WEB_JITI_ERROR.toString(),
			"Web JITI error -- {0}"
		},
		{	// No PHYPER records in FDATEXT
			JavaGenErrorCode.NO_PHYPER_FDATEXT.toString(),
			"No records found for PHYPER in FDATEXT."
		},
		{	// Duplicate sequence number in a table
			JavaGenErrorCode.DUP_SEQ_IN_TABLE.toString(),
			"Table {0} has duplicate sequence number {1}. Resave table in TDA and check in."
		},
	};

}
