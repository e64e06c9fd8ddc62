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
import com.brivoza.runtime.lcmugc.util.LCMConfigConstants;

/**
 * This class is for retrieving a JDE user's detail from user profile table
 * F0101(Address Book).
 */
public class F0101_LCM {

	/** Common Logger */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(F0101_LCM.class);

	/**
	 * This method retrieves the F0101 details of a user, by address number
	 * or, when none is given, by user id
	 * @param pNetManager
	 * @param pUserID
	 * @param pAddressNumber 
	 * @return JASResultSet - F0101 Table Details
	 */
	public static JASResultSet getUserName(NetManager pNetManager, String pUserID, String pAddressNumber) {
		// A non-blank address number takes precedence. The user id is used only to resolve an
		// address number through F0092.
		JASResultSet lF0101Details = null;
		String lAddressBookNumber = null;
		if(pAddressNumber != null && pAddressNumber.trim().length() >= 1 ) {
			lAddressBookNumber = pAddressNumber;
		} else {
			// This also updates F0092_LCM.isRoleID for the resolved user id.
			lAddressBookNumber = F0092_LCM.getAddressBookNumber( pNetManager, pUserID );
			if(lAddressBookNumber == null ) {
				// An unknown user id returns null without querying F0101.
				return null;
			}
		}
		lF0101Details = null;
		String lABDatasource = LCMConfigConstants.getABDatasource(pNetManager);
		lF0101Details = getF0101(pNetManager, lAddressBookNumber,lABDatasource);
		
		// Same fallback as the F0092 lookups: retry once with a null datasource, and only when one
		// is configured and found no row.
		if( (lF0101Details==null || lF0101Details.getRows()<1) && (lABDatasource!=null && lABDatasource.trim().length()>0) ) {
			lF0101Details = getF0101(pNetManager, lAddressBookNumber,null);
		}
		
		return lF0101Details;
	}

	/**
	 * This method retrieves user details from address book table F0101
	 * @param pNetManager
	 * @param pAddressNo
	 * @return JASResultSet - F0101 Table Details
	 */
	private static JASResultSet getF0101(NetManager pNetManager, String pAddressNo, String pDSDataSource) {
		// A null datasource drops the configured address book datasource. The result may hold zero
		// rows, so callers must check getRows.
		JASResultSet lJASRS = null;
		STemplate lSTemplate = new STemplate("F0101", 8);
		lSTemplate.addWhereColumn("AN8", pAddressNo, "=");
		try {
			DBResponse lDBJResp = null;
			lDBJResp = (DBResponse) pNetManager.callTableIO("F0101", 8, 0L, lSTemplate, null, NetManager.SYNC, null, pDSDataSource);
			if (lDBJResp == null) {
				return null;
			}
			try {
				if (lDBJResp.hasError()) {
					StringBuffer objBuffer = new StringBuffer(286);
					objBuffer.append("F0101.getF0101(): ");
					objBuffer.append("An error occurred trying to select.");
					ErrorItem[] _errorItems = lDBJResp.getErrors();
					for (int i = 0; i < _errorItems.length; i++) {
						objBuffer.append(_errorItems[i].getAlphaDescription());
					}
					if (sE1Logger.isApp()) {
						sE1Logger.app(JdeLogComponent.RUNTIME, objBuffer.toString(), null, null, null);
					}
					return null;
				}

				lJASRS = lDBJResp.getJASResultSet();

			} catch (BadResponseDataException _ex) {
				StringBuffer objBuffer = new StringBuffer(286);
				objBuffer.append("F0101.getF0101(): ");
				objBuffer.append("An error occurred trying to select.");
				sE1Logger.severe(JdeLogComponent.RUNTIME, objBuffer.toString(), null, null, _ex);
				// Unlike the F0092 helper, an unreadable response returns null explicitly rather
				// than falling through.
				return null;
			}

		} catch (JASServiceException _ex) {
			StringBuffer lBuffer = new StringBuffer(286);
			lBuffer.append("F0101.getF0101(): Table IO failed. ");
			sE1Logger.severe(JdeLogComponent.JAS, lBuffer.toString(), null, null, _ex);
			return null;
		}

		return lJASRS;
	}
}
