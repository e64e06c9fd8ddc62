/*
 * Builds a database security server response and then checks the first entry's password age
 * against its change frequency in days, setting response type 13 (expired) or 14 (expiring, with
 * days left). Also builds a default DBSecurityData entry from a user, password and data source.
 */
package com.brivoza.system.security.db;

import com.brivoza.system.security.SecurityEntry;
import com.brivoza.system.security.SecurityServerLoginContext;
import com.brivoza.system.security.SecurityServerResponse;

import java.util.Vector;

/** 
 * Response from the database security server.
 *  
 */
public class SecurityServerDBResponse extends SecurityServerResponse {
	
	public SecurityServerDBResponse(int responseType, 
    			SecurityServerLoginContext loginContext, Object entries) {
		
		super(responseType, loginContext, entries);		
		// Reads getSecurityEntries() rather than its argument, so it must run after super stores
		// the entries.
		setPasswordStatus(entries);
	}
	
	public SecurityEntry getDefaultSecurityEntry(String sceuser, String scowpwd, String ocmDataSource){

		SecurityEntry securityEntry = new DBSecurityData(sceuser, scowpwd, 0, 
				null, sceuser, scowpwd, "", ocmDataSource, "",  "", "",  "",  "",  "",  "", "", "", 0, 0);
		return securityEntry;
	}
	
	
	/**
	 * Marks the response as expired or expiring, based on the last
	 * password change of the first security entry.
	 */
	private void setPasswordStatus(Object object) {
		Vector entires = this.getSecurityEntries();
		if (entires != null && entires.size() > 0 ){
			DBSecurityData secData =  (DBSecurityData)entires.elementAt(0);
			
			if (secData.scsecfrq > 0) {
				long daysMilis = 24*60*60*1000;  // number of mSeconds in a day
								
				long currentTime = System.currentTimeMillis();

				long timeLastChanged = 0L;
				// A null date leaves elapsed time 0, which still triggers the warning when
				// scsecfrq is below 5, as the threshold turns negative.
				if (secData.scseclst != null )
					timeLastChanged = currentTime - secData.scseclst.getTime();
				
				long passwordChangeLimit = daysMilis * secData.scsecfrq;
				long passwordWarning = daysMilis * (secData.scsecfrq -5);
				
				if (timeLastChanged > passwordChangeLimit) {
					this.setResponseType(13);
				} else if (timeLastChanged > passwordWarning) {
					long timeTo = passwordChangeLimit - timeLastChanged;
					// Example: frequency 30, changed 27.5 days ago gives 2.5 days left, truncated
					// to 2, reported as 3.
					int daysTo = (int)(timeTo / daysMilis);
					this.setNumberofDays(daysTo+1);
					this.setResponseType(14);
				}
				// Checked last, so this flag overrides type 14.
				if("1".equals(secData.scsecf3.trim())) {
					this.setResponseType(13);
				}
			}
					
		}
	}
}
