/*
 * Metadata singleton for the D0000580 structure, which holds three properties: an input string, an
 * output MathNumeric and a returned error code. Index 0 has the name "szInputString", item ID 4
 * and default ""; index 1 has ID 5 and a MathNumeric default; index 2 has ID 6 and "". INSTANCE is
 * declared after the arrays so they are set before the constructor passes them to the superclass.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

import java.io.ObjectStreamException;

public final class D0000580Metadata extends CanonicalDataStructureMetadata implements DataStructureMetadata {

	public static final int SZ_INPUT_STRING_PROPERTY_INDEX = 0;
	public static final String SZ_INPUT_STRING_PROPERTY_NAME = "szInputString";
	public static final int MN_OUTPUT_MATH_NUMERIC_PROPERTY_INDEX = 1;
	public static final String MN_OUTPUT_MATH_NUMERIC_PROPERTY_NAME = "mnOutputMathNumeric";
	public static final int C_RETURNED_ERROR_CODE_PROPERTY_INDEX = 2;
	public static final String C_RETURNED_ERROR_CODE_PROPERTY_NAME = "cReturnedErrorCode";
	
	private static final String[] ALL_PROPERTY_NAMES = new String[] {
		"szInputString",
		"mnOutputMathNumeric",
		"cReturnedErrorCode"
	};

	private static final int[] ITEM_IDS = new int[] {
		4,
		5,
		6
	};

	private static final Object[] DEFAULT_VALUES = new Object[] {
		"",
		new MathNumeric(),
		""
	};
	
	private static final D0000580Metadata INSTANCE = new D0000580Metadata();
	
	private D0000580Metadata() {
		super("D0000580", ALL_PROPERTY_NAMES, ITEM_IDS, DEFAULT_VALUES);
	}
	
	public static D0000580Metadata getInstance() {
		return INSTANCE;
	}
	
	private Object readResolve() throws ObjectStreamException {
		return INSTANCE;
	}
}
