package com.brivoza.runtime.lcmugc.tables;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.lcmugc.util.LCMConstants;
import com.brivoza.runtime.lcmugc.util.LCMUtilities;

import java.util.ArrayList;

/**
 * One instance carries mTemplate across calls, so the updateDataColumn methods and
 * insertF982400Record work on the same template. The other methods build a fresh template per
 * call.
 */
public class F982400 {

	/**
	 * E1Logging member
	 */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(F982400.class);

	private static final String NID_F982400 = "F982400";

	private STemplate mTemplate = null;

	public F982400() {
		// mTemplate starts with operation 0, and insertF982400Record sets the operation before it
		// writes.
		mTemplate = new STemplate(NID_F982400, 0);

	}

	/**
	 * writes a record into the F982400 table for the OID held in the list,
	 * provided a record with that OID can already be fetched
	 * 
	 * @return 0 on success, 11 if no record was found or the object table
	 *         parameters could not be set, 9 if the table IO failed
	 */
	public int insertLCMRecord(NetManager netManager, String key,
			ArrayList list, String username) {
		// setup variables for the IOT
		String oid = (String) list.get(0);
		// The list needs at least eight String entries in this order, or get and the casts throw.
		// Only oid, description, appType and localInstance are used below, and description and
		// localInstance must be non-null for trim.
		String project = (String) list.get(1);
		String description = (String) list.get(2);
		String appName = (String) list.get(3);
		String appType = (String) list.get(4);
		String version = (String) list.get(5);
		String reportName = (String) list.get(6);
		String localInstance = (String) list.get(7);

		// Check if the record already exists. If we get any records then the
		// record already exists
		JASResultSet results = this.fetchLCMRecord(netManager, oid, username);

		// The write goes ahead only when the OID fetch returns at least one row. A failed fetch
		// (null) and an empty result both give 11.
		if (results == null || results.getRows() < 1) {
			return 11;
		}

		STemplate template = new STemplate(NID_F982400, 16777216);

		// The object table is picked by appType, the fifth list entry.
		IObjectTblInterface objTbl = ObjectTableFactory.getObjectTable(
				netManager, appType);

		objTbl.setUniqueKeyID(oid);
		if (objTbl.setUGCTableParams(netManager, null, template) != 0) {
			return 11;
		}

		// setup the template so that we can add the column that we need
		template.addWhereColumn("OID", oid, "=");
		template.addUpdateColumn("OID", oid.trim());
		template.addUpdateColumn("OMWDESC", description.trim());
		template.addUpdateColumn("SRCRLS", localInstance.trim());
		// Updating Create and Start times
		JDECalendar currentTime = new JDECalendar();
		currentTime.setCurrentTime();
		template.addUpdateColumn("CRTUTIME", currentTime);
		template.addUpdateColumn("STRUTIME", currentTime);
		// add a call to the netManager to do the real DB Insertion
		try {
			Object obj = netManager.callTableIO(NID_F982400, 5, -1L, 1,
					template, NetManager.SYNC, null);
			// Only a DBResponse that reports an error counts as failure. Any other return, null
			// included, falls through to 0.
			if (obj instanceof DBResponse) {
				DBResponse resp = (DBResponse) obj;
				if (resp.hasError()) {

					if (sE1Logger.isDebug()) {
						StringBuffer strBuf = new StringBuffer(286);
						strBuf.append(NID_F982400
								+ ".insertLCMRecord(): An error occurred trying to Insert "
								+ "a record to database or update a existing record in database.");
						sE1Logger.debug(JdeLogComponent.JAS, strBuf.toString(), null, null, null);
						strBuf = null;
					}
					return 9;
				}
			}
			obj = null;
		} catch (JASServiceException jase) {
			StringBuffer strBuf = new StringBuffer(286);
			strBuf.append(NID_F982400
					+ ".insertLCMRecord(): Table IO failed. An error occurred trying to Insert "
					+ "a record to database or update a existing record in database.");
			sE1Logger.severe(JdeLogComponent.JAS, strBuf.toString(), null, null, jase);
			strBuf = null;
			return 9;

		}
		template = null;
		return 0;

	}

	/**
	 * fetchSingleRecord(NetManager netManager, String key, String username)
	 * passes to fetchLCMRecord using the key to find the record and returns
	 * it
	 */
	public JASResultSet fetchSingleRecord(NetManager netManager, String key,
			String username) {
		return this.fetchLCMRecord(netManager, key, username);
	}

	/**
	 * fetchSingleRecord(NetManager netManager, ArrayList list, String username)
	 * fetches a record using the LCMWhere values set by setWhereValue and
	 * returns a JASResultSet
	 */
	public JASResultSet fetchSingleRecord(NetManager netManager,
			ArrayList list, String username) {
		JASResultSet results = null;
		STemplate template;

		// setup the template to return a single record using the set where
		// value function
		template = new STemplate(NID_F982400, 2097152);

		// The return code is not checked. With a null or empty list the select runs with no where
		// columns taken from the list, and only "column|value" entries add a filter.
		setWhereValue(template, list);

		DBResponse response;

		try {
			response = (DBResponse) netManager.callTableIO(NID_F982400, 8, 0L,
					template, null, NetManager.SYNC, null, username);
		} catch (JASServiceException jase) {
			StringBuffer strBuf = new StringBuffer(286);
			strBuf.append(NID_F982400
					+ ".fetchSingleRecord(): Table IO failed. ");
			sE1Logger.severe(JdeLogComponent.JAS, strBuf.toString(), null, null, jase);
			strBuf = null;
			return null;
		}

		if (response == null) {
			return null;
		}

		try {
			if (response.hasError()) {
				// Error descriptions are appended one after another with no separator, and they
				// are logged only at app level.
				StringBuffer strBuf = new StringBuffer(286);
				strBuf.append(NID_F982400
						+ "fetchSingleRecord(): An error occurred trying to select.");
				ErrorItem[] err = response.getErrors();
				for (int iL = 0; iL < err.length; iL++) {
					strBuf.append(err[iL].getAlphaDescription());
				}

				if (sE1Logger.isApp()) {
					sE1Logger.app(JdeLogComponent.RUNTIME, strBuf.toString(), null, null, null);
				}
				strBuf = null;
				err = null;
				return null;
			}
			results = response.getJASResultSet();
		} catch (BadResponseDataException bade) {
			StringBuffer strBuf = new StringBuffer(286);
			strBuf.append(NID_F982400
					+ "fetchSingleRecord(): An error occurred trying to select.");
			sE1Logger.severe(JdeLogComponent.RUNTIME, strBuf.toString(), null, null, bade);
			strBuf = null;
			return null;
		} finally {
			response = null;
		}
		template = null;
		return results;

	}

	/**
	 * updateRecord(NetManager netManager, String key, ArrayList paramList,
	 * String username) will update the record using setColValueForUpdate
	 */
	public boolean updateRecord(NetManager netManager, String key,
			ArrayList paramList, String username) {
		boolean bSuccess = true;
		// A null or empty list gives false before any table IO. Every failure returns false and
		// success returns true.
		if (paramList == null || paramList.size() < 1) {
			StringBuffer strBuf = new StringBuffer(286);
			strBuf.append(NID_F982400
					+ ".updateRecord(): To update the record, the parameter list must not be empty.");
			sE1Logger.debug(JdeLogComponent.JAS, strBuf.toString(), null, null, null);
			strBuf = null;
			return !bSuccess;
		}

		STemplate template = new STemplate(NID_F982400, 33554432);
		// Only rows whose OID equals key are updated; the set columns come from paramList.
		template.addWhereColumn("OID", key, "=");
		LCMUtilities.setColValueForUpdate(template, paramList);

		// add a call to the netManager to do the real DB
		try {
			Object obj = netManager.callTableIO(NID_F982400, 6, 0L, template,
					null, NetManager.SYNC, null, username);
			// A return that is not a DBResponse counts as success.
			if (obj instanceof DBResponse) {
				DBResponse resp = (DBResponse) obj;
				if (resp.hasError()) {

					if (sE1Logger.isDebug()) {
						StringBuffer strBuf = new StringBuffer(286);
						strBuf.append(NID_F982400
								+ ".updateRecord(): An error occurred trying to Insert "
								+ "a record to database or update a existing record in database.");
						sE1Logger.debug(JdeLogComponent.JAS, strBuf.toString(), null, null, null);
						strBuf = null;
					}
					return !bSuccess;
				}
			}
			obj = null;
		} catch (JASServiceException jase) {
			StringBuffer strBuf = new StringBuffer(286);
			strBuf.append("Table IO failed. An error occurred trying to Insert "
					+ "a record to database or update a existing record in database.");
			sE1Logger.severe(JdeLogComponent.JAS, strBuf.toString(), null, null, jase);
			strBuf = null;
			return !bSuccess;

		}
		template = null;
		return bSuccess;
	}

	/**
	 * fetchLCMRecord(NetManager netManager, String key, String username) will
	 * use OID in the where clause to fetch a record, fetchSingleRecord calls
	 * this method. The record may not exist in the table.
	 * 
	 * @return the fetched result set, or null on failure
	 */
	private JASResultSet fetchLCMRecord(NetManager netManager, String key,
			String username) {
		JASResultSet results = null;
		STemplate template;

		// setup the template to return a single record using the where
		// value
		template = new STemplate(NID_F982400, 2097152);

		template.addWhereColumn("OID", key, "=");

		DBResponse response;

		try {
			response = (DBResponse) netManager.callTableIO(NID_F982400, 8, 0L,
					template, null, NetManager.SYNC, null, username);
		} catch (JASServiceException jase) {
			StringBuffer strBuf = new StringBuffer(286);
			strBuf.append(NID_F982400
					+ ".fetchLCMRecord(): Table IO failed. ");
			sE1Logger.severe(JdeLogComponent.JAS, strBuf.toString(), null, null, jase);
			strBuf = null;
			return null;
		}

		if (response == null) {
			return null;
		}

		try {
			if (response.hasError()) {
				StringBuffer strBuf = new StringBuffer(286);
				strBuf.append(NID_F982400
						+ "fetchLCMRecord(): An error occurred trying to select.");
				ErrorItem[] err = response.getErrors();
				for (int iL = 0; iL < err.length; iL++) {
					strBuf.append(err[iL].getAlphaDescription());
				}

				if (sE1Logger.isApp()) {
					sE1Logger.app(JdeLogComponent.RUNTIME, strBuf.toString(), null, null, null);
				}
				strBuf = null;
				err = null;
				return null;
			}
			results = response.getJASResultSet();
		} catch (BadResponseDataException bade) {
			// This path does not return early, but results is still null, so the caller gets null
			// either way.
			StringBuffer strBuf = new StringBuffer(286);
			strBuf.append(NID_F982400
					+ "fetchLCMRecord(): An error occurred trying to select.");
			sE1Logger.severe(JdeLogComponent.RUNTIME, strBuf.toString(), null, null, bade);
			strBuf = null;
		} finally {
			response = null;
		}
		template = null;
		return results;
	}

	/**
	 * This inserts through the shared mTemplate, which nothing here clears, so columns added
	 * earlier by updateDataColumn or updateDataColumnWithF952400 are on the same template.
	 * project, oid and description must be non-null. A reported error or IO failure gives 12; any
	 * other outcome, including a return that is not a DBResponse, gives 0.
	 */
	public int insertF982400Record(NetManager netManager, String username,
			String oid, String project, String description) {
		mTemplate.setOperation(16777216);
		mTemplate.addUpdateColumn("OMWPRJID", project.trim());
		mTemplate.addUpdateColumn("OID", oid.trim());
		mTemplate.addUpdateColumn("OMWDESC", description.trim());

		try {
			Object obj = netManager.callTableIO(NID_F982400, 5, 0L, mTemplate,
					null, NetManager.SYNC, null, username);
			if (obj instanceof DBResponse) {
				DBResponse resp = (DBResponse) obj;
				if (resp.hasError()) {

					if (sE1Logger.isDebug()) {
						StringBuffer strBuf = new StringBuffer(286);
						strBuf.append(NID_F982400
								+ ".insertLCMRecord(): An error occurred trying to Insert "
								+ "a record to database or update a existing record in database.");
						sE1Logger.debug(JdeLogComponent.JAS, strBuf.toString(), null, null, null);
						strBuf = null;
					}
					return 12;
				}
			}
		} catch (JASServiceException jase) {
			StringBuffer strBuf = new StringBuffer(286);
			strBuf.append(NID_F982400
					+ ".insertLCMRecord(): Table IO failed. An error occurred trying to Insert "
					+ "a record to database or update a existing record in database.");
			sE1Logger.severe(JdeLogComponent.JAS, strBuf.toString(), null, null, jase);
			strBuf = null;
			return 12;

		}
		return 0;
	}

	/**
	 * setWhereValue(STemplate template, ArrayList LCMWhereValue) will get the
	 * values from LCMWhereValue and split out the column and the data using a
	 * "|" as the delimiter. Then set the where value for the template based on
	 * the input
	 * 
	 * STemplate template, the STemplate object that the where columns will be
	 * added to.
	 * 
	 * ArrayList LCMWhereValue, the values from the LCMWhereList. If null or
	 * empty, 7 is returned and the template is left unchanged.
	 * 
	 */
	public int setWhereValue(com.brivoza.jas.net.STemplate template,
			ArrayList LCMWhereValue) {

		if (LCMWhereValue == null || LCMWhereValue.size() < 1) {
			return 7;
		}

		// Existing where columns are cleared first, so each call replaces the previous filter
		// rather than adding to it.
		template.clearWhereColunns();

		for (int iL = 0; iL < LCMWhereValue.size(); iL++) {
			String value = (String) LCMWhereValue.get(iL);
			// The split is at the first "|" only, so "A|B|C" gives column "A" and value "B|C".
			// Entries without "|" are skipped, a null entry throws, and every column is matched
			// with "=".
			int position = value.indexOf("|");
			if (position > -1) { // if we don't find the delimiter then we
									// won't add the column
				String columnName = value.substring(0, position); // does not
																	// include
																	// the
																	// delimiter
																	// character
				String columnValue = value.substring(position + 1); // skips
																		// the
																		// delimiter
																		// character
				template.addWhereColumn(columnName, columnValue, "=");
			}
		}
		return 0;
	}

	/**
	 * Columns are copied from row 0 of result, and each of them must hold a non-null String.
	 * SRCRLS is added only when localInstance has non-blank text, and then it goes in untrimmed. A
	 * non-blank devUser also stamps STRUTIME with the current time.
	 */
	public void updateDataColumnWithF952400(JASResultSet result,
			char lineTypeC, String localInstance, String status,
			String devUser) {

		// Add the columns that we need to save from the F952400 into the IOT

		mTemplate.addUpdateColumn("OMWOT", ((String) result.getValue(0, "OMWOT"))
				.trim());
		mTemplate.addUpdateColumn("OBNM", ((String) result.getValue(0, "OBNM")).trim());
		mTemplate.addUpdateColumn("LNGP", ((String) result.getValue(0, "LNGP")).trim());
		mTemplate.addUpdateColumn("EAP", ((String) result.getValue(0, "EAP")).trim());
		mTemplate.addUpdateColumn("SY", ((String) result.getValue(0, "SY")).trim());
		mTemplate.addUpdateColumn("FMNM", ((String) result.getValue(0, "FMNM")).trim());
		mTemplate.addUpdateColumn("VER", ((String) result.getValue(0, "VER")).trim());
		mTemplate.addUpdateColumn("UGCRPTNM", ((String) result.getValue(0, "UGCRPTNM"))
				.trim());
		mTemplate.addUpdateColumn("UGCOWNER", ((String) result.getValue(0, "UGCOWNER"))
				.trim());
		mTemplate.addUpdateColumn("IDLST", ((String) result.getValue(0, "IDLST")).trim());
		if (localInstance != null && localInstance.trim().length() > 0) {
			mTemplate.addUpdateColumn("SRCRLS", localInstance);
		}
		if (devUser != null && devUser.trim().length() > 0) {
			// Update DEV USER and STRUTIME here
			JDECalendar currentTime = new JDECalendar();
			currentTime.setCurrentTime();
			mTemplate.addUpdateColumn("DEVUSER", devUser.trim());
			mTemplate.addUpdateColumn("STRUTIME", currentTime);
		}

		// Line type '1' ignores status. Every other type writes status into UGCACTST, null
		// included.
		if (lineTypeC == '1') {
			updateLineType(lineTypeC,null);
		} else {
			updateLineType(lineTypeC, status);
		}
	}

	/**
	 * Line type '1' marks the row checked out, with UGCTRST and PKDLVR set to "00". Any other type
	 * sets CHOT to '0'. For '2', UGCTRST, PKDLVR and PKAUTIME are left alone; other values set
	 * them to "01" and the current time.
	 */
	private void updateLineType(char lineTypeC, String status) {
		if (lineTypeC == '1') {
			// line type 1: checked out, in development
			mTemplate.addUpdateColumn("CHOT", new Character('1'));
			mTemplate.addUpdateColumn("UGCACTST", LCMConstants.STATUS_DEVELOPMENT);
			mTemplate.addUpdateColumn("UGCTRST", "00");
			mTemplate.addUpdateColumn("PKDLVR", "00");
			mTemplate.addUpdateColumn("UGCLNTYP",new Character('1'));
		} else {

			JDECalendar currentTime = new JDECalendar();
			currentTime.setCurrentTime();

			mTemplate.addUpdateColumn("CHOT", new Character('0'));
			mTemplate.addUpdateColumn("UGCACTST", status);
			if (lineTypeC != '2') {
				mTemplate.addUpdateColumn("UGCTRST", "01");				
				mTemplate.addUpdateColumn("PKDLVR", "01");	
				mTemplate.addUpdateColumn("PKAUTIME", currentTime);
			}
			
			mTemplate.addUpdateColumn("UGCLNTYP",new Character(lineTypeC));
		}
	}

	/**
	 * null localInstance and devUser are passed, so SRCRLS, DEVUSER and STRUTIME are not set from
	 * arguments. They are copied from the fetched row below instead, and time columns are copied
	 * as stored, without trim.
	 */
	public void updateDataColumn(JASResultSet result, char lineTypeC, String status) {
		// Add the columns that we need to save from the F952400 into the IOT

		updateDataColumnWithF952400(result, lineTypeC, null, null, null);
		
		updateLineType(lineTypeC,status);

		mTemplate.addUpdateColumn("SRCRLS", ((String) result.getValue(0, "SRCRLS"))
				.trim());
		mTemplate.addUpdateColumn("DEVUSER", ((String) result.getValue(0, "DEVUSER"))
				.trim());
		mTemplate.addUpdateColumn("STRUTIME", result.getValue(0, "STRUTIME"));
		mTemplate.addUpdateColumn("CMPUTIME", result.getValue(0, "CMPUTIME"));
		mTemplate.addUpdateColumn("RVID", ((String) result.getValue(0, "RVID")).trim());
		mTemplate.addUpdateColumn("RSTUTIME", result.getValue(0, "RSTUTIME"));
		mTemplate.addUpdateColumn("RCMUTIME", result.getValue(0, "RCMUTIME"));
		mTemplate.addUpdateColumn("APPV", ((String) result.getValue(0, "APPV")).trim());
		mTemplate.addUpdateColumn("APVUTIME", result.getValue(0, "APVUTIME"));
		mTemplate.addUpdateColumn("OMWDESC", ((String) result.getValue(0, "OMWDESC"))
				.trim());

	}

}
