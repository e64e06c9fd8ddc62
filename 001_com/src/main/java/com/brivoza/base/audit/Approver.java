/*
 * Holds one approver's login name, full name, role, address book number, password, reason code and
 * comments as a serializable bean. Each getter returns exactly what its matching setter last
 * stored.
 */
package com.brivoza.base.audit;

import com.brivoza.base.datatypes.tagMathNumeric;

import java.io.Serializable;

/**
 *  This is a data container for an approver.
 */
public class Approver implements Serializable {

	/**
	 * All seven fields start as null. No setter checks or copies its argument, so a getter returns
	 * null for any value never set.
	 */
	private String mLoginName;
	private String mFullName;
	private String mRole;
	/**
	 * Address book number and reason code are held as tagMathNumeric, while the other five fields
	 * are Strings.
	 */
	private tagMathNumeric mAddressBookNumber;
	private String mPassword;
	private tagMathNumeric mReasonCode;
	private String mComments;
	
	public String getLoginName() {
		return mLoginName;
	}
	public void setLoginName(String loginName) {
		mLoginName = loginName;
	}
	public String getFullName() {
		return mFullName;
	}
	public void setFullName(String fullName) {
		mFullName = fullName;
	}
	public String getRole() {
		return mRole;
	}
	public void setRole(String role) {
		mRole = role;
	}
	public tagMathNumeric getAddressBookNumber() {
		return mAddressBookNumber;
	}
	public void setAddressBookNumber(tagMathNumeric addressBookNumber) {
		mAddressBookNumber = addressBookNumber;
	}
	public String getPassword() {
		return mPassword;
	}
	public void setPassword(String password) {
		mPassword = password;
	}
	public tagMathNumeric getReasonCode() {
		return mReasonCode;
	}
	public void setReasonCode(tagMathNumeric reasonCode) {
		mReasonCode = reasonCode;
	}
	public String getComments() {
		return mComments;
	}
	public void setComments(String comments) {
		mComments = comments;
	}
}
