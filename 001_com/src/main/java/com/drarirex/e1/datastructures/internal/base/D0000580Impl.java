/*
 * Carries three positional slots through the CanonicalDataStructure base: an input string of up to
 * 16 characters at slot 0, an output MathNumeric at slot 1 and a returned error code of at most
 * one character at slot 2. Each string setter checks the length before writing, and the amount
 * setter stores its argument unchecked.
 */
package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D0000580;
import com.drarirex.e1.datastructures.D0000580Factory;
import com.drarirex.e1.datastructures.D0000580Metadata;

public class D0000580Impl extends CanonicalDataStructure implements D0000580
{

	public D0000580Impl()
	{
		super(D0000580Metadata.getInstance(), D0000580Factory.getInstance());
	}

	public String getSzInputString()
	{
		return (String) getPropertyValue(0);
		
	}
	
	public void setSzInputString(String p_szInputString)
	{
		// A 17-character input throws; exactly 16 characters, or null, is accepted.
		if (p_szInputString!=null && p_szInputString.length()>16)
		   throw new IllegalArgumentException("szInputString property value cannot exceed " + "16 characters.");
		setPropertyValue(0, p_szInputString);
	}
	
	public MathNumeric getMnOutputMathNumeric()
	{
		return (MathNumeric) getPropertyValue(1);
		
	}
	
	public void setMnOutputMathNumeric(MathNumeric p_mnOutputMathNumeric)
	{
		// No check here: any MathNumeric, or null, goes to slot 1.
		setPropertyValue(1, p_mnOutputMathNumeric);
	}
	
	public String getCReturnedErrorCode()
	{
		return (String) getPropertyValue(2);
		
	}
	
	public void setCReturnedErrorCode(String p_cReturnedErrorCode)
	{
		// Null or any string of at most one character passes; "AB" throws before slot 2 is
		// touched.
		if (p_cReturnedErrorCode!=null && p_cReturnedErrorCode.length()>1)
		   throw new IllegalArgumentException("cReturnedErrorCode property value cannot exceed " + "1 characters.");
		setPropertyValue(2, p_cReturnedErrorCode);
	}
}
