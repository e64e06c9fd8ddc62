/*
 * Reads one value, the RLS column, from table F00941 for a system code. getSourceRelease calls
 * fetchF00941SingleRecord and takes RLS from the first row. The fetch filters column LL by the
 * given code, or by the session's user environment when the code is blank. Every failure becomes a
 * logged null rather than an exception, so callers only need to test for null or an empty result.
 */
package com.brivoza.runtime.lcmugc.tables;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;

public class F00941_LCM {

	/** Common Logger */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(F00941_LCM.class);
	
	/**
	 * This method retrieves source release of given System Code from F00941 
	 * @param pNetManager
	 * @param pSystemCode
	 * @return rls - String source release
	 */
	public String getSourceRelease(NetManager pNetManager, String pSystemCode) {
		String lRls = null;
		JASResultSet lF00941JASResultSet = fetchF00941SingleRecord(pNetManager, pSystemCode);
		// Null means the fetch failed; zero rows means no F00941 entry matches. Both give null,
		// and callers cannot tell them apart.
		if (lF00941JASResultSet != null && lF00941JASResultSet.getRows() > 0) {
			lRls = (String) lF00941JASResultSet.getValue(0, "RLS");
		}
		return lRls;
	}
	
	/**
	 * Fetches the F00941 record for the given System Code, or for the
	 * user's environment when no System Code is given.
	 * @param pNetManager
	 * @param pSystemCode
	 * @return JASResultSet
	 */
	public JASResultSet fetchF00941SingleRecord(NetManager pNetManager,
			String pSystemCode) {
		DBResponse lDBResponse = null;
		// lMode is used only for the template, while the table call below passes 8 directly, so
		// the two must be changed together.
		final int lMode = 8;
		JASResultSet jasrs = null;
		STemplate lSTemplate = new STemplate("F00941", lMode);
		// A code that is only spaces, such as "  ", trims to length 0 and falls back to the user
		// environment.
		if(pSystemCode != null && pSystemCode.trim().length() > 0) {
			lSTemplate.addWhereColumn("LL", pSystemCode , "=");
		} else {
			lSTemplate.addWhereColumn("LL", pNetManager.getUserSession().getUserEnvironment() , "=");
		}
		try {
			// This overload takes no data source argument, unlike the F0092 and F0101 lookups, so
			// it never retries against another data source.
			lDBResponse = (DBResponse) pNetManager.callTableIO("F00941", 8, 0L, lSTemplate, null, NetManager.SYNC, null);
		} catch (JASServiceException _ex) {
			StringBuffer lBuffer = new StringBuffer(286);
			lBuffer.append("fetchF00941SingleRecord(): Table IO failed. ");
			sE1Logger.severe(JdeLogComponent.JAS, lBuffer.toString(), null, null, _ex);
			return null;
		}
		if (lDBResponse != null) {
			try {
				// Each error item's alpha description is appended to the message. The message is
				// logged only when app-level logging is on, but null is returned either way.
				if (lDBResponse.hasError()) {
					StringBuffer objBuffer = new StringBuffer(286);
					objBuffer.append("fetchF00941SingleRecord(): ");
					objBuffer.append("An error occurred trying to select.");
					ErrorItem[] _errorItems = lDBResponse.getErrors();
					for (int i = 0; i < _errorItems.length; i++) {
						objBuffer.append(_errorItems[i].getAlphaDescription());
					}
					if (sE1Logger.isApp()) {
						sE1Logger.app(JdeLogComponent.RUNTIME, objBuffer.toString(), null, null, null);
					}
					return null;
				}

				jasrs = lDBResponse.getJASResultSet();
			} catch (BadResponseDataException _ex) {
				// jasrs is still null here, so a bad response also returns null, after a severe
				// log.
				StringBuffer objBuffer = new StringBuffer(286);
				objBuffer.append("fetchF00941SingleRecord(): ");
				objBuffer.append("An error occurred trying to select.");
				sE1Logger.severe(JdeLogComponent.RUNTIME, objBuffer.toString(), null, null, _ex);
			}
		} else {
			return null;
		}
		return jasrs;
	}
}
