/*
 * Holds a form-level right code together with a publish option and publish targets, and answers
 * every access question from the right code alone.
 */
package com.brivoza.runtime.relinfo;

public class RIFormLevelPolicy {

	private int mRightCode = 0;

	private int mPublishOption = 0;

	private String[] mPublishTargetList = null;

	public static final int VALUE_NO_ACCESS = -1;

	public static final int VALUE_VIEW_ONLY = 0;

	public static final int VALUE_ALLOW_CREATE_CONTENT_LAYOUT = 1;

	public static final int VALUE_ALLOW_CREATE_LAYOUT_ONLY = 2;

	RIFormLevelPolicy(int rightCode, int publishOption, String[] publishTargetList) {
		mRightCode = rightCode;

		mPublishOption = publishOption;

		mPublishTargetList = publishTargetList;
	}

	public boolean isAllowCreateContent() {
		return mRightCode == RIFormLevelPolicy.VALUE_ALLOW_CREATE_CONTENT_LAYOUT;
	}

	/**
	 * Layout-only (2) passes here, while content creation needs exactly 1.
	 */
	public boolean isAllowCreateLayout() {
		return (mRightCode == RIFormLevelPolicy.VALUE_ALLOW_CREATE_CONTENT_LAYOUT || mRightCode == RIFormLevelPolicy.VALUE_ALLOW_CREATE_LAYOUT_ONLY);
	}

	public int getPublishOption() {
		return mPublishOption;
	}

	public String[] getPublishTargetList() {
		return mPublishTargetList;
	}
	
	/**
	 * True for every code except VALUE_NO_ACCESS, including values outside the four constants.
	 * View-only (0) passes here but fails both create checks.
	 */
	public boolean isAllowToViewContentAndLayout(){
		return mRightCode != VALUE_NO_ACCESS;
	}
}
