/*
 * Holds the input values for one audit or approval step as a mutable bean: twelve fields, each
 * read and written only through its own getter and setter pair. No setter validates or copies its
 * argument, and every field stays null until it is set. The current user name, reason code and
 * comments each have a "Prev" counterpart, so one object can carry both the new entry and the one
 * before it. Numeric values are typed as tagMathNumeric or Integer, and text values as String.
 */
package com.brivoza.runtime.base.audit;

import com.brivoza.base.datatypes.tagMathNumeric;

public class P9500006InputStructure
{
	/**
	 * Integer, unlike the tagMathNumeric fields below, so a caller unboxing it must handle null
	 * before the setter has run.
	 */
	private Integer mApproverIndex;
	private tagMathNumeric mPrepopulate;
	private tagMathNumeric mReasonCode;
	private String mTextMessage;
	private tagMathNumeric mStatus;
	private Integer mSignatureCount;
	private String mUserName;
	private String mComments;
	private String mPrevUserName;
	private tagMathNumeric mPrevReasonCode;
	private String mPrevComments;
	private String mPrevFormExitClicked;
	
	public Integer getApproverIndex()
	{
		return mApproverIndex;
	}

	public void setApproverIndex(Integer sApproverIndex)
	{
		mApproverIndex = sApproverIndex;
	}

	public tagMathNumeric getPrepopulate()
	{
		return mPrepopulate;
	}

	public void setPrepopulate(tagMathNumeric sPrepopulate)
	{
		mPrepopulate = sPrepopulate;
	}

	public tagMathNumeric getReasonCode()
	{
		return mReasonCode;
	}

	public void setReasonCode(tagMathNumeric sReasonCode)
	{
		mReasonCode = sReasonCode;
	}

	public String getTextMessage()
	{
		return mTextMessage;
	}

	public void setTextMessage(String sTextMessage)
	{
		mTextMessage = sTextMessage;
	}

	public tagMathNumeric getStatus()
	{
		return mStatus;
	}

	public void setStatus(tagMathNumeric sStatus)
	{
		mStatus = sStatus;
	}

	public Integer getSignatureCount()
	{
		return mSignatureCount;
	}

	public void setSignatureCount(Integer sSignatureCount)
	{
		mSignatureCount = sSignatureCount;
	}

	public String getUserName()
	{
		return mUserName;
	}

	public void setUserName(String sUserName)
	{
		mUserName = sUserName;
	}

	public String getComments()
	{
		return mComments;
	}

	public void setComments(String sComments)
	{
		mComments = sComments;
	}

	public String getPrevUserName()
	{
		return mPrevUserName;
	}

	public void setPrevUserName(String sPrevUserName)
	{
		mPrevUserName = sPrevUserName;
	}

	public tagMathNumeric getPrevReasonCode()
	{
		return mPrevReasonCode;
	}

	public void setPrevReasonCode(tagMathNumeric sPrevReasonCode)
	{
		mPrevReasonCode = sPrevReasonCode;
	}

	public String getPrevComments()
	{
		return mPrevComments;
	}

	public void setPrevComments(String sPrevComments)
	{
		mPrevComments = sPrevComments;
	}

	public String getPrevFormExitClicked()
	{
		return mPrevFormExitClicked;
	}

	/**
	 * This setter is named without "Prev", but it writes the same field that
	 * getPrevFormExitClicked reads.
	 */
	public void setFormExitClicked(String sPrevFormExitClicked)
	{
		mPrevFormExitClicked = sPrevFormExitClicked;
	}
}
