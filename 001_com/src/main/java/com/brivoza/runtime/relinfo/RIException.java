/*
 * A runtime exception that carries an error key and parameters instead of a message, with a static
 * table of English default texts for each key. getDescription passes the key, its default text and
 * the parameters to an E1Context, which returns the string for the user. Each constant's value
 * serves both as the exception key and as the resource key, so a key and its default text stay
 * paired through that value.
 */
package com.brivoza.runtime.relinfo;

import com.brivoza.runtime.relinfo.E1.E1Context;

import java.util.HashMap;

/**
 * The superclass is built without a message, so getMessage gives no text, and display text comes
 * only from getDescription.
 */
public class RIException extends RuntimeException {
	public static final String RI_EXCP_DB_ERROR = "RI_EXCP_DB_ERROR";
	
	public static final String RI_EXCP_CONNECTION_FAILURE = "RI_EXCP_CONNECTION_FAILURE";

	public static final String RI_EXCP_DUPLICATED_NAME = "RI_EXCP_DUPLICATED_NAME";

	public static final String RI_EXCP_EMPTY_NAME = "RI_EXCP_EMPTY_NAME";

	public static final String RI_EXCP_EMPTY_URL = "RI_EXCP_EMPTY_URL";

	public static final String RI_EXCP_INVALID_NAME = "RI_EXCP_INVALID_NAME";

	public static final String RI_EXCP_CREATE_LINK_FAILURE = "RI_EXCP_CREATE_LINK_FAILURE";

	public static final String RI_EXCP_CREATE_GS_FAILURE = "RI_EXCP_CREATE_GS_FAILURE";

	public static final String RI_EXCP_DELETE_LINK_FAILURE = "RI_EXCP_DELETE_LINK_FAILURE";

	public static final String RI_EXCP_KEY_CAPACITY = "RI_EXCP_KEY_CAPACITY";

	public static final String RI_EXCP_UNSPORTTED_CONTROL = "RI_EXCP_UNSPORTTED_CONTROL";

	public static final String RI_EXCP_SECUIRED_CONTROL = "RI_EXCP_SECUIRED_CONTROL";

	public static final String RI_EXCP_DUPLICATED_CONTROL = "RI_EXCP_DUPLICATED_CONTROL";
	
	public static final String RI_EXCP_UNSPORTTED_DATA = "RI_EXCP_UNSPORTTED_DATA";

	public static final String RI_EXCP_DUPLICATED_LINK = "RI_EXCP_DUPLICATED_LINK";

	public static final String RI_EXCP_SAVE_SAME_LINK = "RI_EXCP_SAVE_SAME_LINK";

	public static final String RI_EXCP_TEMPLATE_FAILURE = "RI_EXCP_TEMPLATE_FAILURE";

	public static final String RI_EXCP_CREATE_GU_MD_FAILURE = "RI_EXCP_CREATE_GU_MD_FAILURE";

	public static final String RI_EXCP_CREATE_GU_AC_FAILURE = "RI_EXCP_CREATE_GU_AC_FAILURE";

	public static final String RI_EXCP_GET_GU_MD_FAILURE = "RI_EXCP_GET_GU_MD_FAILURE";

	public static final String RI_EXCP_GET_GU_AC_FAILURE = "RI_EXCP_GET_GU_AC_FAILURE";

	/**
	 * The value, not the constant name, is looked up in mStrMap and passed to getBundleString, so
	 * the default text is found under this string.
	 */
	public static final String RI_EXCP_REMOVE_GU_MD_FAILURE = "RI_REMOVE_GU_MD_FAILURE";

	public static final String RI_EXCP_REMOVE_GU_AC_FAILURE = "RI_REMOVE_GU_AC_FAILURE";

	public static final String RI_EXCP_EMPTY_SEPARATOR = "RI_EXCP_EMPTY_SEPARATOR";
	
	/**
	 * Filled once by the static block below and only read afterwards, keyed by the constant
	 * values. A key that is not in the map gives a null default to getBundleString.
	 */
	static HashMap mStrMap = new HashMap();
	
	static {
		// Texts use numbered placeholders such as {0} and {1}, which line up with the parameters
		// array given to the constructor. This one has a single placeholder.
		mStrMap.put(RI_EXCP_DB_ERROR, "Encounter database error:{0}");
		
		mStrMap.put(RI_EXCP_CONNECTION_FAILURE,
				"EnterpriseOne fails to connect to {0} server.");

		// This text has two placeholders, {0} and {1}, so the parameters array for this key needs
		// at least two entries.
		mStrMap
		.put(
				RI_EXCP_DUPLICATED_NAME,
				"EnterpriseOne fails to create {0} because the {1} name is already used. Please change the name and try again.");

		mStrMap.put(RI_EXCP_EMPTY_NAME,
				"EnterpriseOne fails to create {0} because the name is empty. Please change the name or the description and try again.");

		mStrMap
				.put(RI_EXCP_EMPTY_URL,
						"EnterpriseOne fails to create {0} because the URL is empty. Please fill up URL and try again.");

		// The backslash and the quote are escaped in the Java literal, so the text shows the
		// characters ./\:*?"<> as typed.
		mStrMap
				.put(RI_EXCP_INVALID_NAME,
						"EnterpriseOne fails to create {0} because the name or description contain any of these characters: ./\\:*?\"<>. Please change the name or the description and try again.");

		mStrMap
				.put(
						RI_EXCP_CREATE_LINK_FAILURE,
						"EnterpriseOne fails to create the link due to database error:{0}.");

		mStrMap
				.put(RI_EXCP_CREATE_GS_FAILURE,
						"EnterpriseOne has received an error while creating the WebCenter Space. The WebCenter Space may or may not be created successfully. You may check out the new WebCenter Space from the web center home link on the EnterpriseOne menu. You may also click on the refresh button on the Web Center tab to refresh the WebCenter Space list.");

		mStrMap
				.put(
						RI_EXCP_DELETE_LINK_FAILURE,
						"EnterpriseOne fails to delete the link due to database error:{0}.");

		mStrMap
				.put(RI_EXCP_KEY_CAPACITY,
						"The maximum length for the keys has been reached.");

		mStrMap
				.put(RI_EXCP_UNSPORTTED_CONTROL,
						"This control is not supported as EnterpriseOne key.");

		mStrMap
				.put(
						RI_EXCP_SECUIRED_CONTROL,
						"Data privacy field, masked field, wild card or empty value can not be captured.");

		mStrMap.put(RI_EXCP_DUPLICATED_CONTROL,
				"This control has already been captured.");
		
		mStrMap.put(RI_EXCP_UNSPORTTED_DATA,
				"The string of \"}|{\" is reserved by EnterpriseOne, and can not be used as EnterpriseOne Key.");

		mStrMap
				.put(
						RI_EXCP_DUPLICATED_LINK,
						"There is an existing link between the key values and {0}. Please select a different {1} or change the key.");

		mStrMap.put(RI_EXCP_SAVE_SAME_LINK,
				"Please change EnterpriseOne Key of {0} before save.");

		mStrMap.put(RI_EXCP_TEMPLATE_FAILURE,
				"Fail to generate the WebCenter Space template list:{0}.");

		mStrMap.put(RI_EXCP_CREATE_GU_MD_FAILURE,
				"Fail to create MataData for Generic URL");

		mStrMap.put(RI_EXCP_CREATE_GU_AC_FAILURE,
				"Fail to create Access Control for Generic URL");

		mStrMap.put(RI_EXCP_GET_GU_MD_FAILURE,
				"Fail to get MataData for Generic URL");

		mStrMap.put(RI_EXCP_GET_GU_AC_FAILURE,
				"Fail to get Access Control for Generic URL");

		mStrMap.put(RI_EXCP_REMOVE_GU_MD_FAILURE,
				"Fail to remove MataData for Generic URL");

		mStrMap.put(RI_EXCP_REMOVE_GU_AC_FAILURE,
				"Fail to remove Access Control for Generic URL");

		mStrMap.put(RI_EXCP_EMPTY_SEPARATOR,
				"Can not add empty text.");

	}

	/**
	 * Set once by the constructor and never changed; it is also the resource key passed to the
	 * context.
	 */
	private String mErrKey = null;

	/**
	 * Stored as given, without a copy and without checking its length against the placeholders in
	 * the text.
	 */
	private String[] mParameters = null;

	public RIException(String errKey, String[] parameters) {
		mErrKey = errKey;
		mParameters = parameters;
	}
	
	/**
	 * Needs a non-null context. The default text and the parameters travel with the key, so the
	 * same exception can be described through different users' contexts.
	 */
	public String getDescription(E1Context context){
		return context.getBundleString(mErrKey, (String)mStrMap.get(mErrKey), mParameters);
	}
}
