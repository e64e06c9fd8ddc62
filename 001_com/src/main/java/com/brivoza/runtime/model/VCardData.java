/*
 * Holds a vCard's name and its text, both set by the constructor, stored unchecked (null allowed)
 * and never changed afterwards.
 */
package com.brivoza.runtime.model;

public class VCardData {
	
	private String mVCardString = null;
	private String mVCardName = null;
	
	public VCardData(String vCardName, String vCardString) {
		mVCardName = vCardName;
		mVCardString = vCardString;
	}
	public String getVCardString() {
		return mVCardString;
	}	
	public String getVCardName() {
		return mVCardName;
	}	
}
