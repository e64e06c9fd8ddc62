/*
 * Turns numeric JAS error codes into English messages from a fixed table that the static
 * initializer fills once, when the class is first initialized. get(int) looks a code up in that
 * table and falls back to "UNKNOWN ERROR". The overload that takes a ResourceBundle does not use
 * the table; it reads the bundle key "JAS_MSG" followed by the code.
 */
package com.brivoza.jas;

import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * This type is intended to hide details of error codes from the JAS implementation.
 * It looks up an error message based on the error code.
 */
public class Errors
{
	/**
	 * Integer-keyed table of messages. It is package-private and is filled only by the static
	 * block below.
	 */
	static Hashtable errors;

	/**
	 * Runs before any get call can reach the table, so lookups always see the full set of entries.
	 */
	static
		{
			errors = new Hashtable();

			// Codes come in ranges of related messages, for example 100 to 102 for configuration
			// files that cannot be found and 360 to 365 for password rules.
			errors.put(new Integer (0), "Session expired");

			errors.put(new Integer (1), "Session id is not from the same remote address!");
			errors.put(new Integer (2), "No user id is available for this session");
			errors.put(new Integer (3), "Unknown object was returned");
			errors.put(new Integer (4), "Server could not open OIS in JAS");
			errors.put(new Integer (5), "Security Server unavailable or cannot be reached");
			errors.put(new Integer (6), "User session is null.");
			// The escaped quotes make the file name appear in double quotes inside the message.
			errors.put(new Integer (100), "Can not find \"oneworldnet.properties\"");
			errors.put(new Integer (101), "Can not find \"tnsname.ora\"");
			errors.put(new Integer (102), "Can not find \"tnsname.sql\"");
			errors.put(new Integer (200), "Data is empty");
			errors.put(new Integer (222), "Server is busy, please try again at a later time");
			errors.put(new Integer (300), "Next page id is not valid, or expired");
			errors.put(new Integer (301), "Statement execution failure");
			errors.put(new Integer (302), "Invalid request operation");
			errors.put(new Integer (303), "Business function calls could not be completed");
			errors.put(new Integer (304), "Could not open ObjectInputStream in JDBCProxy");
			// Boxing with new Integer still matches later lookups, because Integer keys compare by
			// value.
			errors.put(new Integer( 305 ), "Statement excution failed, all changes are rolled back" );
			errors.put(new Integer( 306 ), "No SQL statement is available" );
			errors.put(new Integer( 307 ), "Could not open ObjectInputStream in JDEORB" );
			errors.put(new Integer( 308 ), "Form not found" );
			errors.put(new Integer( 309 ), "BSVW not found" );
			errors.put(new Integer( 310 ), "Table Info not found" );
			errors.put(new Integer( 311 ), "Data dictionary item info not found" );
			errors.put(new Integer( 312 ), "Object is not a RequestObject" );
			errors.put(new Integer( 313 ), "Can't get the column count" );
			errors.put(new Integer( 314 ), "BSFN call failure" );
			errors.put(new Integer( 315 ), "Statement is null after query" );
			errors.put(new Integer( 316 ), "Query is empty in getAssociatedText()" );
			// The numbering has gaps, such as 317, 318 and 329; codes in a gap have no entry and
			// get(int) returns "UNKNOWN ERROR" for them.
			errors.put (new Integer( 319 ), "UDC DD Invalid");
			errors.put (new Integer( 320 ), "BLANK NOT Allowed");
			errors.put (new Integer( 321 ), "DD RANGELE Failed");
			errors.put (new Integer( 322 ), "DD NRANGE Failed");
			errors.put (new Integer( 323 ), "DD EQ Failed");
			errors.put (new Integer( 324 ), "DD VALUE Failed");
			errors.put (new Integer( 325 ), "DD NE Failed");
			errors.put (new Integer( 326 ), "DD LE Failed");
			errors.put (new Integer( 327 ), "DD GE Failed");
			errors.put (new Integer( 328 ), "DD LT Failed");
		 	errors.put (new Integer( 330 ), "No Errors");
			errors.put (new Integer( 331 ), "Invalid Password");
			errors.put (new Integer( 332 ), "Change of Password failed");
			errors.put (new Integer( 333 ), "Invalid Security Version");
			errors.put (new Integer( 334 ), "User Logon has been disabled.  Please contain OneWorld administrator");
			errors.put (new Integer( 335 ), "Password was already used previously");
			errors.put (new Integer( 336 ), "Incompatible Security Mode");
			errors.put (new Integer( 337 ), "Unknown User");
			errors.put (new Integer( 338 ), "Password expired.  Do you want to change it now?");
			errors.put (new Integer( 339 ), "Password about to expired, do you want to change it now?");
			errors.put (new Integer( 340 ), "Security Service is down, please contact system adminstrator");
			// The leading and trailing spaces are part of the stored text and are returned
			// unchanged.
			errors.put (new Integer( 341 ), " Default login failed ");
			errors.put (new Integer( 342 ), " Anon access disabled ");
			errors.put (new Integer( 343 ), " Create address book number failed ");
			errors.put (new Integer( 344 ), " Create OneWorld user failed ");
			errors.put (new Integer( 345 ), " Send email failed ");
			errors.put (new Integer( 346 ), " JAS database failure ");
			errors.put (new Integer( 347 ), " Invalid Token ");
			errors.put (new Integer( 348 ), " Expired Token ");
			errors.put (new Integer( 349 ), " Role invalid ");
			errors.put( new Integer( 350 ), " Read Overall Config Failed " );
			errors.put( new Integer( 351 ), " Get Signature Object Failed " );
			errors.put( new Integer( 360 ), " Invalid Password Length " );
			errors.put( new Integer( 361 ), " Invalid Number of Characters " );
			errors.put( new Integer( 362 ), " Invalid Number of Numeric Characters " );
			errors.put( new Integer( 363 ), " No Special Characters in Password " );
			errors.put( new Integer( 364 ), " Invalid Number of Consecutive Characters " );
			errors.put( new Integer( 365 ), " Exceed Daily Password Change " );
			errors.put( new Integer( 400 ), "Statement is null after Statement Query" );
			errors.put( new Integer( 401 ), "RequestObject is not valid" );
			errors.put( new Integer( 402 ), "No more data" );
			errors.put( new Integer( 403 ), "Invalid command in JDEORB" );
			errors.put( new Integer( 404 ), "Invalid request object" );
			errors.put( new Integer( 405 ), "Response is null" );
			errors.put( new Integer( 431 ), "Fetch serialized object failed, please contact system administrator." );
			errors.put( new Integer( 432 ), "Windows Only Object, Cannot run on Web Client" );
			errors.put( new Integer( 433 ), "Invalid Object Name" );
			errors.put(new Integer( 500 ), "License Violation");
			// The two literals are joined into a single message stored under code 501.
			errors.put(new Integer( 501 ), "You are not licensed to execute this application. " +
					"For more information please contact your J.D.Edwards Sales Representative");
			errors.put(new Integer( 502 ), "Report license info is missing. " +
					"Please generate report licensing using Java Generator");
		}

	/**
	 * Returns the error message that corresponds to the error code.
	 * @param code int
	 */
	public static String get( int code )
		{
			// A freshly boxed Integer finds the entry because Hashtable matches keys by equals and
			// hashCode. For example, get(222) returns "Server is busy, please try again at a later
			// time", and get(999) returns "UNKNOWN ERROR".
			String msg = (String) errors.get( new Integer( code ) );

			if( msg == null )
				msg = "UNKNOWN ERROR";

			return( msg );
		}

	/**
	 * Returns the error message that corresponds to the error code.
	 * @param code int
	 */
	public static String get( int code, ResourceBundle bundle )
		{
			// The key is built from the code, so code 331 reads "JAS_MSG331". A key missing from
			// the bundle makes getString throw MissingResourceException to the caller, and a null
			// bundle throws NullPointerException.
			String msg = bundle.getString( "JAS_MSG" + code );

			if( msg == null )
				msg = "UNKNOWN ERROR";

			return( msg );
		}
}
