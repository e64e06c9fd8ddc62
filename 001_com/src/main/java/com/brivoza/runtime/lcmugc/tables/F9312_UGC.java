/*
 * Writes one row to table F9312 that describes an event for a user and an object.
 * insertF9312Record fills USER, EVTYP, SECF1 and PID from its arguments. It also stamps the
 * machine name, the session user and the current date and time, then sends one synchronous table
 * call with mode 5 and no data source. Failures are never passed to the caller: a service
 * exception is logged as severe, and an error response is logged only at debug level.
 */
package com.brivoza.runtime.lcmugc.tables;

import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.jas.net.ServerRequestListener;
import com.brivoza.runtime.lcmugc.util.LCMUtilities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

/**
 * This class is used for giving indirect permission through Add the machine 
 * host name to the user's Role and Insert entry in F9312(Dynamic Security
 * Notification Queue)
 */
public class F9312_UGC {
	/** Common Logger */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(F9312_UGC.class);

	/** Constants */
	final static String NID_F9312 = "F9312";
	
	/**
	 * Insert UGC Security Record
	 * @param pNetManager
	 * @param pUserID
	 * @param pObjectName
	 * @param pObjectType
	 * @param pSubType
	 * @param pPID
	 */
	public void insertF9312Record(NetManager pNetManager, String pUserID,
			String pObjectName, String pObjectType, String pSubType, String pPID) {

		STemplate lSTemplate = new STemplate("F9312", 5);
		lSTemplate.addUpdateColumn("USER", pUserID);
		lSTemplate.addUpdateColumn("EVTYP", pSubType);
		lSTemplate.addUpdateColumn("EVSTAT", "01");
		// The machine name is looked up once and written to both MKEY and JOBN.
		String lJDEHostName = LCMUtilities.getMachineName(pNetManager);
		lSTemplate.addUpdateColumn("MKEY", lJDEHostName);
		lSTemplate.addUpdateColumn("JOBN", lJDEHostName);
		// USR0 holds the session's own user name, while USER holds pUserID, the user the row is
		// about.
		lSTemplate.addUpdateColumn("USR0", pNetManager.getUserSession().getUserName());
		// Object name and type are joined with a bar. For example, "P0101" and "X" give "P0101|X".
		lSTemplate.addUpdateColumn("SECF1", pObjectName + "|" + pObjectType);
		lSTemplate.addUpdateColumn("PID", pPID);

		// The time is formatted as six digits, so 14:05:09 becomes "140509". A new formatter is
		// made on each call, so no SimpleDateFormat instance is shared between threads.
		SimpleDateFormat lFormat = new SimpleDateFormat("HHmmss");
		String lTime = lFormat.format(new Date());
		lSTemplate.addUpdateColumn("UPMJ",new SqlDate(new java.sql.Date(System.currentTimeMillis())));
		lSTemplate.addUpdateColumn("UPMT", lTime);
		try {
			DBResponse lDBResponse = null;
			Object _obj = pNetManager.callTableIO("F9312", 5, 0L, (Object) lSTemplate, (Hashtable) null, NetManager.SYNC,
					(ServerRequestListener) null, (String) null);
			// A result that is not a DBResponse is ignored without any log.
			if (_obj instanceof DBResponse) {
				lDBResponse = (DBResponse) _obj;
				// An error response is written only when debug logging is enabled. Otherwise the
				// failed insert leaves no trace.
				if (lDBResponse.hasError()) {
					if ( sE1Logger.isDebug() ) {
						StringBuffer lBuffer = new StringBuffer(286);
						lBuffer.append("insertF9312Record(): ");
						lBuffer.append("An error occurred trying to Insert a record to database ");
						lBuffer.append("or update a existing record in database.");
						sE1Logger.debug(JdeLogComponent.JAS, lBuffer.toString(), null, null, null);
					}
					lDBResponse = null;
					return;
				}
				lDBResponse = null;
			}
		} catch (JASServiceException _ex) {
			StringBuffer lBuffer = new StringBuffer(286);
			lBuffer.append("insertF9312Record():  Table IO failed. ");
			lBuffer.append("An error occurred trying to Insert a record to database ");
			lBuffer.append("or update a existing record in database.");
			sE1Logger.severe(JdeLogComponent.JAS, lBuffer.toString(), null, null, _ex);
			return;
		}
	}
}
