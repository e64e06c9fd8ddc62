/*
 * Holds one part of a URL: a control part backed by an RIField, or a separator or custom-text part
 * backed by a string value.
 */
package com.brivoza.runtime.relinfo;

public class URLComponent implements Cloneable{
	
	public static final int CONTROL = 1;
	public static final int SEPARATOR = 2;
	public static final int CUSTMOIZED_TEXT = 3;
	private int mType;
	private String mValue;
	private RIField mField;

	public URLComponent(int type, RIField field) {
		mType = type;
		mField = field;
	}

	public URLComponent(int type, String value) {
		mType = type;
		mValue = value;
	}

	public int getType() {
		return mType;
	}
	
	public String getValue() {
		return mValue;
	}
	
	public RIField getField() {
		return mField;
	}
	
	/**
	 * Shallow copy through Object.clone, so the copy shares the same RIField and String references
	 * as the original.
	 */
	public Object clone() {
		URLComponent component = null;
		try {
			component = (URLComponent) super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return component;
	}
}
