package com.brivoza.jas;

import com.brivoza.base.ErrorItem;

import java.util.ResourceBundle;

/**
 * ErrorItem factory class for the JAS module. High level error messages
 * encountered in the JAS module are transmitted to the user via an
 * instance of an ErrorItem. The JASOneWorldError class is responsible
 * for creating the simple message passed to the user. The message data
 * is read from the given resource bundle.
 */
public final class JASOneWorldError
{
	/**
	 * These severity levels are passed through unchanged into the ErrorItem.
	 */
	public static final int FATAL = 1;
	public static final int WARNING = 2;

	
	public static ErrorItem getItem(String id, int severity, ResourceBundle rb){
		return getItem(id, severity, null, rb);
	}
	
	/**
	 * The key is "JAS_MSG" plus id. A non-null detail follows after ": ". Object severity is
	 * always -1, and type and thrown are empty.
	 */
	public static ErrorItem getItem(String id, int severity, String detail, ResourceBundle rb){
		String objType = "";
		int objSeverity = -1;
		String msg = null;
		
		if(detail == null)
			msg = rb.getString("JAS_MSG"+ id);
		else
			msg = rb.getString("JAS_MSG"+ id) + ": " + detail;
		String thrown = "";
		return new ErrorItem(severity,objSeverity,id,objType,msg,thrown);
	}
	
	public static ErrorItem getErrorItem(String id, ResourceBundle rb) {
		return getItem(id, FATAL, rb);
	}

	public static ErrorItem getErrorItem(String id, String detail, ResourceBundle rb) {
		return getItem(id, FATAL, detail, rb);
	}
	
	public static ErrorItem getErrorItem(String id, Exception e, ResourceBundle rb) {
		// If the exception message is null, the item carries only the bundle text.
		return getItem(id, FATAL, e.getMessage(), rb);
	}

	public static ErrorItem getWarningItem(String id, ResourceBundle rb) {
		return getItem(id, WARNING, rb);
	}
}
