/*
 * Holds the result values of one audit or approval step as a mutable bean of seven fields, each
 * with a plain getter and setter. Numeric results, such as the reason code, the ok or cancel
 * choice and the address number, are tagMathNumeric, and text results are String. None of the
 * setters validates its argument, and every field starts out null.
 */
package com.brivoza.runtime.base.audit;

import com.brivoza.base.datatypes.tagMathNumeric;

public class P9500006OutputStructure
{
	private tagMathNumeric mReasonCode;
	private tagMathNumeric mOkOrCancel;
	private String mUserName;
	private String mPassword;
	private String mComments;
	private tagMathNumeric mAddressNumber;
	private String mFullName;
	
	public tagMathNumeric getReasonCode()
	{
		return mReasonCode;
	}

	public void setReasonCode(tagMathNumeric sReasonCode)
	{
		mReasonCode = sReasonCode;
	}

	public tagMathNumeric getOkOrCancel()
	{
		return mOkOrCancel;
	}

	public void setOkOrCancel(tagMathNumeric sOkOrCancel)
	{
		mOkOrCancel = sOkOrCancel;
	}

	public String getUserName()
	{
		return mUserName;
	}

	public void setUserName(String sUserName)
	{
		mUserName = sUserName;
	}

	public String getPassword()
	{
		return mPassword;
	}

	public void setPassword(String sPassword)
	{
		mPassword = sPassword;
	}

	public String getComments()
	{
		return mComments;
	}

	public void setComments(String sComments)
	{
		mComments = sComments;
	}

	public tagMathNumeric getAddressNumber()
	{
		return mAddressNumber;
	}

	public void setAddressNumber(tagMathNumeric sAddressNumber)
	{
		mAddressNumber = sAddressNumber;
	}

	public String getFullName()
	{
		return mFullName;
	}

	public void setFullName(String sFullName)
	{
		mFullName = sFullName;
	}

}
