/*
 * Decides whether a SQLException means the database connection was lost, by checking it against a
 * fixed table of SQL state or message fragments paired with vendor error codes. A static
 * initializer fills two parallel arrays, and isLostConnectException scans them, reporting a match
 * only when both the state-or-text and the vendor code agree, then logs its verdict at debug
 * level.
 */
package com.brivoza.database.impl.sql;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.sql.SQLException;

class SQLLostConnectMessage {

	private static E1Logger sE1Logger = JdeLog.getE1Logger(SQLLostConnectMessage.class);

	// exceptions that indicate a lost connect
	private static final int LOST_CONNECT_ERRORS = 22;
	/**
	 * Both arrays are sized by LOST_CONNECT_ERRORS, which must equal the number of pairs the
	 * static block writes; a leftover null slot makes the scan's equals call throw.
	 */
	private static String[] sSqlStates = new String[LOST_CONNECT_ERRORS];
	private static int[] sVendorCodes = new int[LOST_CONNECT_ERRORS];
	static {
		// j is advanced only on each vendor-code line, so every string at index j is paired with
		// the code written right after it.
		int j = 0;

		// entries are matched against the SQL state or the message text
		sSqlStates[j] = "61000";
		sVendorCodes[j++] = 28;
		sSqlStates[j] = "No more data to read from socket";
		sVendorCodes[j++] = 17410;
		sSqlStates[j] = "Connection reset by peer";
		sVendorCodes[j++] = 0;
		sSqlStates[j] = "The DBMS returned an unspecified error";
		sVendorCodes[j++] = 0;

		// state 08S01 -- communications link failure 
		sSqlStates[j] = "08S01";
		sVendorCodes[j++] = 0;

		// state 08003 -- connection does not exist 
		sSqlStates[j] = "08003";
		// A state can appear with several vendor codes, and each pair is its own entry, so 08003
		// counts only with one of the listed codes.
		sVendorCodes[j++] = -99999;

		// state 08S01 -- communications link failure 
		sSqlStates[j] = "08S01";
		sVendorCodes[j++] = -99999;

		// state 08003 -- connection does not exist 
		sSqlStates[j] = "08003";
		sVendorCodes[j++] = -843;

		// state 08003 -- connection does not exist 
		sSqlStates[j] = "08003";
		sVendorCodes[j++] = -900;

		sSqlStates[j] = "61000";
		sVendorCodes[j++] = 18;

		sSqlStates[j] = "61000";
		sVendorCodes[j++] = 22;

		// Fatal Oracle errors.
		sSqlStates[j] = "72000";
		sVendorCodes[j++] = 1012;
		sSqlStates[j] = "72000";
		sVendorCodes[j++] = 1033;
		sSqlStates[j] = "72000";
		sVendorCodes[j++] = 1034;
		sSqlStates[j] = "72000";
		sVendorCodes[j++] = 1041;
		sSqlStates[j] = "72000";
		sVendorCodes[j++] = 1089;
		sSqlStates[j] = "63000";
		sVendorCodes[j++] = 3113;
		sSqlStates[j] = "63000";
		sVendorCodes[j++] = 3114;

		sSqlStates[j] = "66000";
		sVendorCodes[j++] = 12203;
		sSqlStates[j] = "66000";
		sVendorCodes[j++] = 12500;
		sSqlStates[j] = "66000";
		sVendorCodes[j++] = 12537;
		sSqlStates[j] = "66000";
		sVendorCodes[j++] = 12571;
	}

	private SQLLostConnectMessage() {
	}

	/**
	 * Stops at the first entry whose string equals the state or occurs in the message and whose
	 * code equals the error code. Example: state 08003 with code -843 gives true, while state
	 * 08003 with code 0 gives false. A null message skips the text test.
	 */
	static boolean isLostConnectException(SQLException aSQLException) {
		String sqlState = aSQLException.getSQLState();
		String message = aSQLException.getMessage();
		int vendorCode = aSQLException.getErrorCode();

		boolean isLostConnectEx = false;
		for (int inx = 0; inx < LOST_CONNECT_ERRORS; ++inx) {
			if (sSqlStates[inx].equals(sqlState) || (message != null && message.indexOf(sSqlStates[inx]) != -1)) {
				if (sVendorCodes[inx] == vendorCode) {
					isLostConnectEx = true;
					break;
				}
			}
		}

		// The message is built only when debug logging is enabled.
		if (sE1Logger.isDebug()) {
			StringBuffer buf = new StringBuffer(286);
			buf.append("Analyzing exception: sql state = ");
			buf.append(sqlState);

			buf.append(", vendor code = ");
			buf.append(vendorCode);

			buf.append(", error message = ");
			buf.append(message);

			buf.append(", indicates lost connect = ");
			buf.append(isLostConnectEx);
			buf.append(".");

			sE1Logger.debug(JdeLogComponent.JDBJ, buf.toString(), null, null, null);
		}
		return isLostConnectEx;
	}
}
