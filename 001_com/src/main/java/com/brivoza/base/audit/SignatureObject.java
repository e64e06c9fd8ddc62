/*
 * Collects a signature's settings: signature count, prepopulate, pass-through and excluded flags,
 * two reason codes, approver roles, a text message, a real user and a maximum attempt count. The
 * constructor sets all ten fields at once. Setters then change nine of them, and mRealUser can be
 * set only through the constructor.
 */
package com.brivoza.base.audit;

import com.brivoza.base.datatypes.tagMathNumeric;

import java.io.Serializable;

/**
 *  This is a data container for signature related information.
 */
public class SignatureObject implements Serializable {

	private int mSignatureCount;
	private boolean mPrepopulate;
	private boolean mPassThrough;
	private boolean mExcluded;
	private tagMathNumeric mReasonCode1;
	/**
	 * The roles array is stored as passed, so the caller and this object share it.
	 */
	private String[] mApproverRoles;
	private tagMathNumeric mReasonCode2;
	private String mTextMessage;
	private String mRealUser;
	private tagMathNumeric mMaxAttemptsAllowed;
	
	/**
	 * The argument order differs from the field order. The reason codes come before textMessage
	 * and approverRoles, and four booleans sit next to each other, so callers must match positions
	 * carefully.
	 */
	public SignatureObject(int signatureCount, boolean prepopulate, boolean passthrough, 
			boolean excluded,
			tagMathNumeric reasonCode1, tagMathNumeric reasonCode2,
			String textMessage, String[] approverRoles, String realUser,
			tagMathNumeric maxAttemptsAllowed) {
		mSignatureCount = signatureCount;
		mPrepopulate = prepopulate;
		mPassThrough = passthrough;
		mExcluded = excluded;
		mReasonCode1 = reasonCode1;
		mReasonCode2 = reasonCode2;
		mTextMessage = textMessage;
		mApproverRoles = approverRoles;
		mRealUser = realUser;
		mMaxAttemptsAllowed = maxAttemptsAllowed;		
	}

	public int getSignatureCount() {
		return mSignatureCount;
	}
	public void setSignatureCount(int signatureCount) {
		mSignatureCount = signatureCount;
	}
	/**
	 * The accessor uses a get prefix, not is, unlike isPassThrough and isExcluded below.
	 */
	public boolean getPrepopulate() {
		return mPrepopulate;
	}
	public void setPrepopulate(boolean prepopulate) {
		mPrepopulate = prepopulate;
	}
	public boolean isPassThrough() {
		return mPassThrough;
	}
	public void setPassThrough(boolean passthrough) {
		mPassThrough = passthrough;
	}
	public boolean isExcluded() {
		return mExcluded;
	}
	public void setExcluded(boolean excluded) {
		mExcluded = excluded;
	}
	public tagMathNumeric getReasonCode1() {
		return mReasonCode1;
	}
	public void setReasonCode1(tagMathNumeric reasonCode1) {
		mReasonCode1 = reasonCode1;
	}
	public String[] getApproverRoles() {
		return mApproverRoles;
	}
	public void setApproverRoles(String[] approverRoles) {
		mApproverRoles = approverRoles;
	}
	public tagMathNumeric getReasonCode2() {
		return mReasonCode2;
	}
	public void setReasonCode2(tagMathNumeric reasonCode2) {
		mReasonCode2 = reasonCode2;
	}
	public tagMathNumeric getMaxAttemptsAllowed() {
		return mMaxAttemptsAllowed;
	}
	public void setMaxAttemptsAllowed(tagMathNumeric maxAttemptsAllowed) {
		mMaxAttemptsAllowed = maxAttemptsAllowed;
	}
	public String getTextMessage() {
		return mTextMessage;
	}
	public void setTextMessage(String textMessage) {
		mTextMessage = textMessage;
	}
	
	/**
	 * No setter exists for this field, so its value stays as given to the constructor.
	 */
	public String getRealUser() {
		return mRealUser;
	}
}
