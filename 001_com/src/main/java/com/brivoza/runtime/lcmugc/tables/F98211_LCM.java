/*
 * Writes rows to the F98211 log table and deletes them. insertF98211TransferCode123T turns row 0
 * of a result set into one delimited text entry, picks a status code and passes both to
 * insertF98211Reocord. That method numbers the new row by counting the rows already stored for the
 * same key, then inserts through a template kept per instance. deleteF98211Record removes the rows
 * that match the caller's where columns. Service and response failures are logged, not thrown.
 */
package com.brivoza.runtime.lcmugc.tables;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.lcmugc.util.LCMUtilities;

import java.util.ArrayList;

/**
 * Class for interaction with F98211 LCM log table.
 */
public class F98211_LCM {

	private static E1Logger sE1Logger = JdeLog.getE1Logger(F98211_LCM.class);

	private static final String NID_F98211 = "F98211";
	private STemplate template;

	public F98211_LCM() {
		template = new STemplate(NID_F98211, 5);
	}
	
	/**
	 * insertF98211TransferCode123T - builds a transfer log entry from the
	 * result set and inserts it into F98211.
	 * 
	 */

	public void insertF98211TransferCode123T(NetManager nmCon, String key,
			String pid, JASResultSet rs) {

		StringBuffer logWriter = new StringBuffer(286);

		// Each column is cast to String and trimmed, so a missing or null value throws before
		// anything is logged.
		logWriter.append(((String) rs.getValue(0, "UGCOBTYP")).trim());

		String readStatus = "OV023";
		
		
		// If getDDInfo finds nothing for "OV023", the status falls back to "123T" and the type is
		// followed by " - ", otherwise by "|". For example, UBE/OBJ1/01/empty language/DV/PY gives
		// "UBE|OBJ1-01|DV|PY" when it is found, or "UBE - OBJ1-01|DV|PY" when it is not.
		if (LCMUtilities.getDDInfo(nmCon, readStatus) == null) {
			readStatus = "123T";
			logWriter.append(" - ");
		} else {
			logWriter.append("|");
		}

		logWriter.append(((String) rs.getValue(0, "OBNM")).trim());
		logWriter.append("-");

		logWriter.append(((String) rs.getValue(0, "SY")).trim());

		String lngp = ((String) rs.getValue(0, "LNGP")).trim();
		// The language segment is appended only when it is non-empty after trimming.
		if (lngp != null && lngp.length() > 0) {
			logWriter.append("-");
			logWriter.append(lngp);
		}

		logWriter.append("|");
		logWriter.append(((String) rs.getValue(0, "OMWFPE")).trim());
		logWriter.append("|");
		logWriter.append(((String) rs.getValue(0, "OMWTPE")).trim());

		insertF98211Reocord(nmCon, key, pid, readStatus, logWriter.toString());
	}

	/**
	 * insertF98211Reocord
	 * 
	 */
	public void insertF98211Reocord(NetManager nmCon, String key, String pid,
			String status, String log) {
		LCMUtilities.setAuditInfo2(nmCon, template);

		// All four values are trimmed, so a null argument throws NullPointerException before the
		// count query runs.
		template.addUpdateColumn("PID", pid.trim());
		template.addUpdateColumn("LOGKEY", key.trim());
		template.addUpdateColumn("OMWLDTAI", status.trim());
		template.addUpdateColumn("OMWLDATA", log.trim());

		try {
			com.brivoza.jas.net.DBResponse dbResp = null;

			// The next LOGSEQ is the number of rows already logged for this
			// key plus one

			STemplate temp = new STemplate(NID_F98211, 3);
			// Only rows with the same trimmed key are counted.
			temp.addWhereColumn("LOGKEY", key.trim(), "=");

			int nextSeqNumber = 1;
			dbResp = (com.brivoza.jas.net.DBResponse) nmCon.callTableIO(
					NID_F98211, 3, -1L, 150, temp,
					NetManager.SYNC, null);
			// For example, if two rows already exist for the key, LOGSEQ becomes 3. If the count
			// call throws, control goes to a catch block and no insert is attempted.
			nextSeqNumber = dbResp.getJASResultSet().getRows() + 1;

			// Set the sequence number
			Long num = new Long(nextSeqNumber);
			template.addUpdateColumn("LOGSEQ", num);

			// The insert goes to the default data source; an error response is logged only at
			// debug level.
			Object respInsert = nmCon.callTableIO(NID_F98211,
					5,
					0L, template, null,
					NetManager.SYNC, null);
			if (respInsert instanceof DBResponse
					&& ((DBResponse) respInsert).hasError()) {
				if (sE1Logger.isDebug()) {
					StringBuffer sb = new StringBuffer(286);
					sb.append("insertF98211Reocord(): "
							+ "An error occurred trying to Insert a record to database "
							+ "or update a existing record in database.");

					sE1Logger.debug(JdeLogComponent.JAS, sb.toString(), null,
							(Throwable) null, null);
				}
			}
		} catch (JASServiceException exj) {
			StringBuffer sb = new StringBuffer(286);
			sb.append("insertF98211Reocord():  Table IO failed. ");
			sb
					.append("An error occurred trying to Insert a record to database.");

			sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null,
					(Throwable) null, exj);
			return;
		} catch (BadResponseDataException exBad) {
			StringBuffer sb = new StringBuffer(286);
			sb.append("insertF98211Reocord(): "
					+ "Exception has occurred "

					+ "An error occurred trying to Insert a record to database.");
			sE1Logger.warn(JdeLogComponent.RUNTIME, sb.toString(), null,
					(Throwable) null, exBad);

			return;
		}
	}

	/**
	 * deleteF98211Record
	 * 
	 */
	public void deleteF98211Record(NetManager nmCon, ArrayList alWCols) {
		STemplate BSFNTemplate = null;
		// The delete template is built per call with its own code, so the shared insert template
		// is left untouched.
		BSFNTemplate = new STemplate(NID_F98211, 67108864);

		// Add a list of Where columns to template
		LCMUtilities.buildWhereClause(BSFNTemplate, alWCols);

		try {
			// The response is discarded; only a JASServiceException is reported, so a delete that
			// matches no rows passes silently.
			nmCon.callTableIO(NID_F98211, 7,
					0L, BSFNTemplate, null,
					-1, null, null, null);
		} catch (JASServiceException exj) {

			StringBuffer eTxtMsg = new StringBuffer(286);

			eTxtMsg
					.append("F98211.deleteF98211Record(): caught JASServiceException 1.");
			eTxtMsg.append("An error occurred trying to delete a F98211 record.");

			sE1Logger.severe(JdeLogComponent.JAS, eTxtMsg.toString(), null,
					(Throwable) null, exj);

		}
	}

}
