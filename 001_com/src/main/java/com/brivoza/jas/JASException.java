package com.brivoza.jas;

import com.brivoza.base.ErrorItem;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Exception used by JAS. It carries either a single error message with a
 * severity, or a list of error items with additional data.
 *
 */
public class JASException extends Exception
{

	private static final String ERROR_ID = "JASERR";

	private String		mErrorItemMsg;
	private int			mSeverity;
	private ErrorItem[] mErrors;
	private Hashtable	mData;

	/**
	 * Constructs a <code>JASException</code> with the specified detailed message.
	 * A detailed message is a String that describes this particular exception.
	 *
	 * @param  errorItemMsg  the detailed message
	 * @param  severity severity level
	 */
	public JASException(String errorItemMsg, int severity)
	{
		// The message embeds both values, for example "X" with severity 2 ends in "X, level: 2".
		super("OneWorld Error: " + errorItemMsg + ", level: " + severity);
		mErrorItemMsg = errorItemMsg;
		mSeverity = severity;
	}


	/**
	 * Contstuct object from a Vector of errors.
	 * @param   errors error messages
	 * @param   data other data
	 */
	public JASException( Vector errors, Hashtable data )
	{
		// This form leaves the message and severity unset. mErrors stays null for a null or empty
		// vector, never a zero-length array.
		mData = data;


		if( errors != null && errors.size() != 0 )
		{
			mErrors = new ErrorItem[ errors.size() ];
			errors.copyInto( mErrors );
		}
	}

	/**
	 * Returns the error item.
	 */
	public ErrorItem getErrorItem(ResourceBundle rb)
	{
		// The id is always "JASERR", so the bundle key is "JAS_MSGJASERR", with the stored message
		// appended as detail.
		return JASOneWorldError.getItem(ERROR_ID, mSeverity, mErrorItemMsg, rb);
	}

	public static String getStackTrace(Exception e)
	{
		StringWriter writer = new StringWriter();
		e.printStackTrace(new PrintWriter(writer));
		return( writer.toString() );
	}

	/*
     * Method to get exception as a String
     */
	public String toString()
	{
		// The bundle is loaded on every call, and a missing bundle or key throws from toString
		// itself.
		return getMessage() + ": " + getErrorItem(ResourceBundle.getBundle("com.brivoza.jas.res.OWResource"));
	}

	public ErrorItem[] getErrors(){
		return mErrors;
	}

	public Hashtable getData(){
		return mData;
	}
}
