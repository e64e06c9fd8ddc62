package com.drarirex.pt.e1.base.metadata.gbrspec.types;

import com.drarirex.pt.e1.base.metadata.types.FixedLengthString;

/**
 * Data value of a special value.
 * 
 */
public class SpecialValueData extends FixedLengthString {
	/**
	 * Limit of 5 characters handed to FixedLengthString for each special value's data.
	 */
	public final static int MAX_LENGTH = 5;

	/**
	 * <br>
	 * Initialize the fixed length string to the String value.
	 * 
	 * @param value
	 *            A String type containing the fixed length string value.
	 */
	public SpecialValueData(String value) {
		super(MAX_LENGTH, value);
	}
}
