/*
 * Maps integer error codes to short English messages. The messages sit in a static table that is
 * filled once when the class initializes, and the codes are grouped by area in blocks of hundreds.
 * The first get overload reads that table and returns UNKNOWN ERROR for a code it does not hold.
 * The second overload ignores the table and reads a caller-supplied resource bundle under a key
 * built from the code.
 */
package com.brivoza.base.logging;

import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * Entries are put only in the static initializer below. The table field is package-visible, so
 * other classes in this package can also reach it. Keys are boxed Integer values, matched by
 * equals and hashCode.
 */
public class Errors {
    // Error descritpion table
    static Hashtable errors = new Hashtable();

    static {
        // JAS errors
        errors.put(new Integer(0), "Session expired");
        errors.put(new Integer(1), "Session id is not from the same remote address!");
        errors.put(new Integer(2), "No user id is available for this session");
        errors.put(new Integer(3), "Unknown object was returned");
        errors.put(new Integer(4), "Server could not open OIS in JAS");
        errors.put(new Integer(5), "Security Server unavailable or cannot be reached");
        errors.put(new Integer(6), "User session is null.");
        
        // Server init errors
        errors.put(new Integer(100), "Can not find \"oneworldnet.properties\"");
        errors.put(new Integer(101), "Can not find \"tnsname.ora\"");
        errors.put(new Integer(102), "Can not find \"tnsname.sql\"");
        //JDEBaseInit
        errors.put(new Integer(200), "Data is empty");
        // Code 222 is registered outside the 200 run's sequence. get(222) returns the busy
        // message, while codes 201 through 221 have no entry and yield UNKNOWN ERROR.
        errors.put(new Integer(222), "Server is busy, please try again at a later time");

        //JDBCProxy errors
        errors.put(new Integer(300), "Next page id is not valid, or expired");
        errors.put(new Integer(301), "Statement execution failure");
        errors.put(new Integer(302), "Invalid request operation");
        errors.put(new Integer(303), "Business function calls could not be completed");
        errors.put(new Integer(304), "Could not open ObjectInputStream in JDBCProxy");
        errors.put(new Integer(305), "Statement excution failed, all changes are rolled back");
        errors.put(new Integer(306), "No SQL statement is available");
        errors.put(new Integer(307), "Could not open ObjectInputStream in JDEORB");
        errors.put(new Integer(308), "Form not found");
        errors.put(new Integer(309), "BSVW not found");
        errors.put(new Integer(310), "Table Info not found");
        errors.put(new Integer(311), "Data dictionary item info not found");
        errors.put(new Integer(312), "Object is not a RequestObject");
        errors.put(new Integer(313), "Can't get the column count");
        errors.put(new Integer(314), "BSFN call failure");
        errors.put(new Integer(315), "Statement is null after query");
        errors.put(new Integer(316), "Query is empty in getAssociatedText()");

		// DD Edit Errors
		errors.put(new Integer(319), "UDC DD Invalid");
		errors.put(new Integer(320), "BLANK NOT Allowed");
		errors.put(new Integer(321), "DD RANGELE Failed");
		errors.put(new Integer(322), "DD NRANGE Failed");
		errors.put(new Integer(323), "DD EQ Failed");
		errors.put(new Integer(324), "DD VALUE Failed");
		errors.put(new Integer(325), "DD NE Failed");
		errors.put(new Integer(326), "DD LE Failed");
		errors.put(new Integer(327), "DD GE Failed");
		errors.put(new Integer(328), "DD LT Failed");
		
        //Logon errors
        errors.put(new Integer(330), "No Errors");
        errors.put(new Integer(331), "Invalid Password");
        errors.put(new Integer(332), "Change of Password failed");
        errors.put(new Integer(333), "Invalid Security Version");
        errors.put(new Integer(334), "User Logon has been disabled.  Please contain OneWorld administrator");
        errors.put(new Integer(335), "Password was already used previously");
        errors.put(new Integer(336), "Incompatible Security Mode");
        errors.put(new Integer(337), "Unknown User");
        errors.put(new Integer(338), "Password expired.  Do you want to change it now?");
        errors.put(new Integer(339), "Password about to expired, do you want to change it now?");
        errors.put(new Integer(340), "Security Service is down, please contact system adminstrator");
        // From 341 through 365 the messages carry a leading and a trailing space. get returns them
        // untrimmed, so that padding reaches any text built from them.
        errors.put(new Integer(341), " Default login failed ");
        errors.put(new Integer(342), " Anon access disabled ");
        errors.put(new Integer(343), " Create address book number failed ");
        errors.put(new Integer(344), " Create OneWorld user failed ");
        errors.put(new Integer(345), " Send email failed ");        
        errors.put(new Integer(346), " JAS database failure ");                
        errors.put(new Integer(347), " Invalid Token ");                            
        errors.put(new Integer(348), " Expired Token ");                            
        errors.put(new Integer(349), " Role invalid ");                            
        errors.put(new Integer(350), " Read Overall Config Failed ");
        errors.put(new Integer(351), " Get Signature Object Failed ");

        // PASSWORD CRITERIA RELATED
        errors.put(new Integer(360), " Invalid Password Length ");
        errors.put(new Integer(361), " Invalid Number of Characters ");
        errors.put(new Integer(362), " Invalid Number of Numeric Characters ");
        errors.put(new Integer(363), " No Special Characters in Password ");
        errors.put(new Integer(364), " Invalid Number of Consecutive Characters ");
        errors.put(new Integer(365), " Exceed Daily Password Change ");

        //server query errors
        errors.put(new Integer(400), "Statement is null after Statement Query");
        errors.put(new Integer(401), "RequestObject is not valid");
        errors.put(new Integer(402), "No more data");
        errors.put(new Integer(403), "Invalid command in JDEORB");
        errors.put(new Integer(404), "Invalid request object");
        errors.put(new Integer(405), "Response is null");

        // Object Registry Errors
        errors.put(new Integer(431), "Fetch serialized object failed, please contact system administrator.");
		errors.put(new Integer(432), "Windows Only Object, Cannot run on Web Client");
		errors.put(new Integer(433), "Invalid Object Name");

        // Report generation license errors
        errors.put(new Integer(500), "License Violation");			
        errors.put(new Integer(501), "You are not licensed to execute this application. For more information please contact your J.D.Edwards Sales Representative");
        errors.put(new Integer(502), "Report license info is missing. Please generate report licensing using Java Generator");

    }

    /**
     * @param errorCode the error code to look at
     * @return String corresponding error message
     */
    public static String get(int errorCode) {
        // Boxing errorCode yields a key equal to the Integer keys stored above, so the lookup
        // finds the entry by value. For example, get(402) returns No more data.
        String message = (String) errors.get(new Integer(errorCode));

        // if for some reason, we can't get the error message
        // it's better to return something than just null
        if (message == null) {
            // An unmapped code such as 999 ends here, so callers of this overload receive text
            // instead of null.
            message = "UNKNOWN ERROR";
        }

        return message;
    }

    /**
     * @param errorCode the error code to look at
     * @param bundle resoruce bundle to retreive error message from
     * @return String corresponding error message
     */
    public static String get(int errorCode, ResourceBundle bundle) {
        // The key is the prefix JAS_MSG followed by the decimal code, so code 402 looks up
        // JAS_MSG402. The static table is not consulted here, so the bundle text and the table
        // text may differ for the same code. bundle must not be null, since it is dereferenced
        // directly.
        String message = bundle.getString("JAS_MSG" + errorCode);

        // if for some reason, we can't get the error message
        // it's better to return something than just null        
        if (message == null) {
            message = "UNKNOWN ERROR";
        }

        return message;
        
    }
}
