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
 * This class is for retrieving a JDE user or role detail from 
 * user profile table F0092(User).
 * 
 */
public class F0092_LCM {

		/** Common Logger */
	    private static E1Logger sE1Logger = JdeLog.getE1Logger(F0092_LCM.class);
	    
	    /**
	     * Set only by getAddressBookNumber and read by isRoleID. It is kept per thread, so it holds
	     * the result of the calling thread's most recent lookup.
	     */
	    private static final ThreadLocal<Boolean> mIsUserGroup = new ThreadLocal<Boolean>();
	    
		/**
		 * This method used to retrieve User ID from address number 
		 * from user profile table F0092
		 * @param pNetManager
		 * @param pAddressNumber
		 * @return String - User Id
		 */
		public static String getUserID(NetManager pNetManager, String pAddressNumber) {
			STemplate lSTemplate = new STemplate("F0092", 8);
			lSTemplate.addWhereColumn("AN8", pAddressNumber , "=");
			JASResultSet lF0092JASResultSet = null;
			String lUserValue = null;
			String lABDatasource = LCMConfigConstants.getABDatasource(pNetManager);
			lF0092JASResultSet = fetchF0092SingleRecord(pNetManager, lSTemplate, lABDatasource);
			
			// If the configured address book datasource gives no row, retry once with a null
			// datasource. The retry happens only when a datasource is configured; otherwise the
			// first call already ran without one.
			if( (lF0092JASResultSet==null || lF0092JASResultSet.getRows()<1) && (lABDatasource!=null && lABDatasource.trim().length()>0) ) {
			    lF0092JASResultSet = fetchF0092SingleRecord(pNetManager, lSTemplate, null);
			}
			
			if( lF0092JASResultSet != null && lF0092JASResultSet.getRows() > 0 ) {
				// Only the first row's USER is used. The result is null when neither lookup finds
				// a row.
				lUserValue = (String)lF0092JASResultSet.getValue(0, "USER");
			}
			return lUserValue;
		}
		
		/**
		 * To provide valuation flag to calling method, whether the last looked up user is User or Role
		 * @return true if the last looked up user is a role
		 */
		public static boolean isRoleID(){
			// Reflects this thread's last getAddressBookNumber call, and is false when that call
			// found no row.
			return Boolean.TRUE.equals(mIsUserGroup.get());
		}
		/**
		 * This method used to retrieve Address Book Number from User or Role value
		 * from user profile table F0092
		 * @param pNetManager
		 * @param pUserId
		 * @return String - Address Book Number
		 */
		public static String getAddressBookNumber(NetManager pNetManager, String pUserId) {
			String lAddressBookNo = null;
			STemplate lSTemplate = new STemplate("F0092", 8);
			lSTemplate.addWhereColumn("USER", pUserId , "=");
			JASResultSet lF0092JASResultSet = null;
			String lABDatasource = LCMConfigConstants.getABDatasource(pNetManager);
			lF0092JASResultSet = fetchF0092SingleRecord(pNetManager, lSTemplate, lABDatasource);
			// Reset before the result is read, so a lookup that finds nothing never reports the
			// previous user's role flag.
			mIsUserGroup.set(Boolean.FALSE);
			if( (lF0092JASResultSet==null || lF0092JASResultSet.getRows()<1) && (lABDatasource!=null && lABDatasource.trim().length()>0) ) {
			    lF0092JASResultSet = fetchF0092SingleRecord(pNetManager, lSTemplate, null);
			}
			
			if( lF0092JASResultSet != null && lF0092JASResultSet.getRows() > 0 ) {
				Object lResultValue = lF0092JASResultSet.getValue(0, "AN8");
				// A UGRP value of "*GROUP" marks the id as a role. It is trimmed before the
				// case-insensitive compare, so surrounding spaces do not prevent a match.
				String lIsUserGroup = ((String) lF0092JASResultSet.getValue(0, "UGRP")).trim();
				// AN8 is read as a plain Object and converted with toString, so a non-String
				// column value still yields a string.
				lAddressBookNo = lResultValue.toString();
				if ( lIsUserGroup != null && lIsUserGroup.equalsIgnoreCase("*GROUP")) 
					mIsUserGroup.set(Boolean.TRUE);
			}
			return lAddressBookNo;
		}
		
		/**
		 * This method used to retrieve Role desc from role id 
		 * from user profile table F00926
		 * @param pNetManager
		 * @param pRoleId
		 * @return String - RoleDescription
		 */
		public static String getRoleDescription(NetManager pNetManager, String pRoleId) {
			String lRoleDesc=null;
			String lABDatasource = LCMConfigConstants.getABDatasource(pNetManager);
			lRoleDesc = fetchF00926SingleRecord(pNetManager, pRoleId,lABDatasource );
			// An empty description counts as not found and triggers the same fallback to a null
			// datasource as the F0092 lookups.
			if( (lRoleDesc==null || lRoleDesc.length()<1) && (lABDatasource!=null && lABDatasource.trim().length()>0) ) {
			    lRoleDesc = fetchF00926SingleRecord(pNetManager, pRoleId,null );
			}
			
			return lRoleDesc;
		}
	
	/**
	 * Used to fetch the Role Description of a role id from F00926
	 * @param pNetManager
	 * @param pRoleId
	 * @param pDSDataSource
	 * @return the trimmed role description, or null on failure
	 */
	private static String fetchF00926SingleRecord(NetManager pNetManager, String pRoleId, String pDSDataSource) {
		String lRoleDesc=null;
		DBResponse lDBResponse = null;
		STemplate lSTemplate = null;
		lSTemplate = new STemplate("F00926", 8);
		lSTemplate.addWhereColumn("USER", pRoleId, "=");

		try {
			lDBResponse = (DBResponse) pNetManager.callTableIO("F00926",
					8, 0L, lSTemplate, null, NetManager.SYNC, null,
					pDSDataSource);
		} catch (JASServiceException _ex) {
			StringBuffer lBuffer = new StringBuffer(286);
			lBuffer.append("F0092.getRoleDescription(): Table IO failed. ");
			sE1Logger.severe(JdeLogComponent.JAS, lBuffer.toString(), null, null,
					_ex);
			return null;
		}
		if (lDBResponse == null) {
			return null;
		} else {
			try {
				if (lDBResponse.hasError()) {
					StringBuffer objBuffer = new StringBuffer(286);
					objBuffer.append("F0092.getRoleDescription(): ");
					objBuffer
							.append("An error occurred trying to select.");
					ErrorItem[] _errorItems = lDBResponse.getErrors();
					for (int i = 0; i < _errorItems.length; i++) {
						objBuffer.append(_errorItems[i]
                                                     .getAlphaDescription());
					}
					if (sE1Logger.isApp()) {
						sE1Logger.app(JdeLogComponent.RUNTIME, objBuffer.toString(), null, null,
								null);
					}
					return null;
				}

				JASResultSet lJASResultSet = lDBResponse.getJASResultSet();
				// Only the first row's ROLEDESC is used, trimmed.
				lRoleDesc = (String) lJASResultSet.getValue(0, "ROLEDESC");
				lRoleDesc=lRoleDesc.trim();
			} catch (BadResponseDataException _ex) {
				StringBuffer objBuffer = new StringBuffer(286);
				objBuffer.append("F0092.getRoleDescription(): ");
				objBuffer.append("An error occurred trying to select.");
				sE1Logger.severe(JdeLogComponent.RUNTIME, objBuffer.toString(), null, null, _ex);
			}
		}

		// Null after a table IO failure, a null response, an error response or a bad response.
		return lRoleDesc;
	}
	
	/**
	 * Runs one select with the caller's template against the given datasource, where null drops
	 * the configured datasource. Returns null after a table IO failure, a null response or an
	 * error response.
	 */
	private static JASResultSet fetchF0092SingleRecord(NetManager pNetManager,
			STemplate pSTemplate, String pDSDataSource) {
		JASResultSet lJASResultSet = null;
		DBResponse lDBResponse = null;

		// The template is changed in place: USER, AN8 and UGRP are the columns callers read from
		// the result. The same template object is passed again on the fallback call.
		pSTemplate.addSelectColumn("USER");
		pSTemplate.addSelectColumn("AN8");
		pSTemplate.addSelectColumn("UGRP");
		try {
			lDBResponse = (DBResponse) pNetManager.callTableIO("F0092",
					8, 0L, pSTemplate, null, NetManager.SYNC, null,
					pDSDataSource);
		} catch (JASServiceException _ex) {
			StringBuffer lBuffer = new StringBuffer(286);
			lBuffer.append("F0092.fetchF0092SingleRecord(): Table IO failed. ");
			sE1Logger
					.severe(JdeLogComponent.JAS, lBuffer.toString(), null, null, _ex);
			return null;
		}
		if (lDBResponse == null) {
			return null;
		} else {
			try {
				if (lDBResponse.hasError()) {
					StringBuffer objBuffer = new StringBuffer(286);
					objBuffer.append("F0092.fetchF0092SingleRecord(): ");
					objBuffer
							.append("An error occurred trying to select.");
					ErrorItem[] _errorItems = lDBResponse.getErrors();
					for (int i = 0; i < _errorItems.length; i++) {
						objBuffer.append(_errorItems[i]
                                                     .getAlphaDescription());
					}
					// Error details reach the log only when app logging is on; the caller just
					// sees null.
					if (sE1Logger.isApp()) {
						sE1Logger.app(JdeLogComponent.RUNTIME, objBuffer.toString(), null, null,
								null);
					}
					return null;
				}

				lJASResultSet = lDBResponse.getJASResultSet();
			} catch (BadResponseDataException _ex) {
				StringBuffer objBuffer = new StringBuffer(286);
				objBuffer.append("F0092.getAddressBookNumber(): ");
				objBuffer.append("An error occurred trying to select.");
				sE1Logger.severe(JdeLogComponent.RUNTIME, objBuffer.toString(), null, null, _ex);
			}
		}

		return lJASResultSet;
	}
}
