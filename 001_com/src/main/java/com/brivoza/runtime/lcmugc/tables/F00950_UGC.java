/*
 * Queues one F9312 notification for each user that holds a matching F00950 record, then makes one
 * more F00950 table call over the same filter. deleteF00950Records selects rows by security type
 * LCMConstants.SECURITY_TYPE_HOME, the given object name and the system code. It walks every
 * result page and passes each row's USER to F9312_UGC.insertF9312Record, along with the mapped
 * object type and event type "08". Service and response-data exceptions are logged at warn level
 * and are not rethrown.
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
import com.brivoza.runtime.lcmugc.util.LCMConstants;
import com.brivoza.runtime.lcmugc.util.LCMUtilities;

/**
 * This class deletes security records from F00950, queuing an F9312
 * notification entry for each affected user.
 *
 */
public class F00950_UGC {
	/** Common Logger */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(F00950_UGC.class);
	
	/** Constants */
	final static String NID_F00950 = "F00950";
	
	/**
	 * Delete UGC Security Record
	 * @param pNetManager
	 * @param pObjectName
	 * @param pSystemCode
	 * @param pPID
	 */
	public void deleteF00950Records(NetManager pNetManager, String pObjectName, String pSystemCode, String pPID) {

		STemplate lSTemplate = new STemplate("F00950", 3);
		lSTemplate.addWhereColumn("SETY", LCMConstants.SECURITY_TYPE_HOME, "=");
		lSTemplate.addWhereColumn("OBNM", pObjectName, "=");
		lSTemplate.addWhereColumn("SY", pSystemCode, "=");
		// The mapping is computed once, before any rows are read, and shared by every
		// notification.
		String lObjectTypeMapping = LCMUtilities.getSecurityObjectTypeMapping(LCMConstants.SECURITY_TYPE_HOME, null);
		DBResponse lDBResponse = null;
		try {
			int lCount = 1;
			JASResultSet lJASResultSet = null;
			// The first call returns the first page of matches. Later pages are fetched by page id
			// in the loop below.
			lDBResponse = (DBResponse) pNetManager.callTableIO("F00950",
					3, 150L, lSTemplate,
					NetManager.SYNC, null, null);
			// If the first response has an error, no notifications are queued and the final call
			// at the end is skipped.
			if (!lDBResponse.hasError()) {
				lJASResultSet = lDBResponse.getJASResultSet();
				lCount = lJASResultSet.getRows();
				// With no matching rows the method returns early. Only a debug message is written,
				// and the final call is never made.
				if ( lCount < 1 ) {
					if ( sE1Logger.isDebug() ) {
						StringBuffer lBuffer = new StringBuffer(286);
						lBuffer.append("deleteF00950Records(): No records available to delete for object (");
						lBuffer.append(pObjectName);
						lBuffer.append(")");
						sE1Logger.debug(JdeLogComponent.RUNTIME, lBuffer.toString(), null, null, null);
					}
					return;
				}
				// One F9312_UGC instance serves every row on every page.
				F9312_UGC lF9312_UGC = new F9312_UGC();
			    while ( lJASResultSet != null && lJASResultSet.getRows() > 0 ) {
			   	// The next page id is read before the rows are processed. For example, pages of 3
			   	// and then 2 rows give 5 inserts before the loop stops on the -1 id.
			   	long lNextPageID = lJASResultSet.getNextPageID();
				for (int i = 0; i < lJASResultSet.getRows(); i++) {
					lF9312_UGC.insertF9312Record(pNetManager, (String) lJASResultSet.getValue(i, "USER"), pObjectName,
							lObjectTypeMapping, "08", pPID);
				}
			   	// -1 marks the last page, so no page past it is asked for.
			   	if (lNextPageID == -1) break;
			   	lDBResponse = (DBResponse) pNetManager.callTableIO("F00950", 4, lNextPageID, null, -1, null);
			   	// An error on a later page only stops the paging. The notifications already queued
			   	// stay, and the final call below still runs.
			   	if (lDBResponse.hasError()) {
			   		break;
		   		}
			   	lJASResultSet = lDBResponse.getJASResultSet();
			   }
			    // The operation flag is set on the same template, so the final call reuses its
			    // SETY, OBNM and SY filter. It runs only after every notification has been
			    // attempted.
			    lSTemplate.setOperation(67108864);
			    pNetManager.callTableIO("F00950", 7, 0L, lSTemplate, null, -1, null, null, null);
			    lJASResultSet = null;
			    lDBResponse = null;
			}
		} catch (JASServiceException _ex) {
			StringBuffer lBuffer = new StringBuffer(286);
			lBuffer.append("deleteF00950Records(): Exception has occurred for Object Type (");
			lBuffer.append(")  Object Name (");
			lBuffer.append(pObjectName);
			lBuffer.append(")");
			sE1Logger.warn(JdeLogComponent.RUNTIME, lBuffer.toString(), null, null, _ex);
		} catch (BadResponseDataException _ex) {
			StringBuffer lBuffer = new StringBuffer(286);
			lBuffer.append("deleteF00950Records(): Exception has occurred for Object Type (");
			lBuffer.append(")  Object Name (");
			lBuffer.append(pObjectName);
			lBuffer.append(")");
			sE1Logger.warn(JdeLogComponent.RUNTIME, lBuffer.toString(), null, null, _ex);
		}
	}

}
