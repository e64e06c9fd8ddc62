/*
 * For one web object type, category and subcategory, queries F9860W once for each WOVIEW security
 * entry, taking user entries first, then group entries, then public ones. It keeps one WOCacheData
 * per object ID in mWOObjectList. Whether each object is published depends on the entry's publish
 * flag, whether the row matches the entry's application, form and version, and whether the user
 * may run that application. IDs that end up unpublished are collected and removed, and the
 * instance is then stored on the session. validateAppSecurity caches run permissions per
 * application, form and version.
 */
package com.brivoza.jas.webobjects;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.owsecurity.ApplicationSecurityEntry;
import com.brivoza.base.owsecurity.OWGenSecurity;
import com.brivoza.base.owsecurity.OWWebSecurity;
import com.brivoza.base.owsecurity.WOPublishSecurityEntry;
import com.brivoza.base.util.ObjectID;
import com.brivoza.jas.UserSession;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.jas.security.SecurityBroker;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * WOCacheDataUtilities resolves which web objects are published for a user session and caches them.
 */

public class WOCacheDataUtilities
{
// 	 Logger
	private static E1Logger sE1Logger = JdeLog.getE1Logger(WOCacheDataUtilities.class);
	/**
	 * Table name passed both to STemplate and to callTableIO.
	 */
	private static String NID_F9860W = "F9860W"; //$NON-NLS-1$
	
	private String mWOType = null;
	private String mWOCat = null;
	private String mWOSubCat = null;
	/**
	 * Object ID to WOCacheData, filled across all security entries by getF9860WData.
	 */
	private Hashtable mWOObjectList = new Hashtable();
	/**
	 * Key "app|form|version" mapped to "1" (may run) or "0" (may not), filled by
	 * validateAppSecurity.
	 */
	private Hashtable appSecurityList = new Hashtable();
    /**
     * buildKey Builds the hash key for adding/retrieving the built OWWebSecuties object
     *
     */
    public String buildKey()
    {
    	// Example: type "A", category "B", subcategory "C" gives "A|B|C"; a null or blank
    	// subcategory gives "A|B". The fields are only set once resolveWebObjects has passed its
    	// WOVIEW check.
    	StringBuffer key = new StringBuffer(64);
    	key.append(mWOType);
    	key.append("|"); //$NON-NLS-1$
    	 key.append(mWOCat);
    	if(mWOSubCat!=null && mWOSubCat.trim().length()>0)
    	{
	    	key.append("|"); //$NON-NLS-1$
	    	key.append(mWOSubCat);
    	}
    	return key.toString();
    }
    
	public String getWebObjetType()
	{
		return mWOType;
	}
	
	public String getWebObjectCategory()
	{
		return mWOCat;
	}

	public String getWebObjectSubCategory()
	{
		return mWOSubCat;
	}
	
	public Vector getWOObjectList()
	{
		// Returns null when nothing was resolved; otherwise it returns only the published entries,
		// which may be an empty vector.
		if(mWOObjectList.isEmpty())
			return null;
		else
 		{               
			Enumeration enm = mWOObjectList.elements();
			Vector vec = new Vector();
			while(enm.hasMoreElements())
			{
				WOCacheData wo = (WOCacheData)enm.nextElement();
				if(wo.isPublished())
					vec.add(wo);
			}
			return vec;
		}
	}
	
	public void resolveWebObjects(UserSession userSessn, OWWebSecurity userWebSec, String strWOType, String strWOCat, String strWOSubCat)
	{
		// Without WOVIEW control nothing is queried, the fields stay null and the session is not
		// updated.
		if(!userWebSec.hasSecurityControlFlag(OWWebSecurity.SECURITY_TYPE_WOVIEW))
		{
			return;
		}
		mWOType = strWOType;
		mWOCat = strWOCat;
		mWOSubCat = strWOSubCat;
		OWGenSecurity owSecurity = userWebSec.getSecurityControl(OWWebSecurity.SECURITY_TYPE_WOVIEW);
		Object[] secEntries = owSecurity.getUserSecurityEntry();
		Hashtable disabledWObjs = new Hashtable();
		int sndx;
		// The first entry that returns an object ID creates its record, so the user, group, public
		// order decides which entry seeds each object; later entries can only adjust it under the
		// role sequence rules.
		for(sndx=0; sndx<secEntries.length; sndx++)
			getF9860WData(userSessn, (WOPublishSecurityEntry)secEntries[sndx],disabledWObjs);

		secEntries = owSecurity.getGroupSecurityEntry();
		for(sndx=0; sndx<secEntries.length; sndx++)
			getF9860WData(userSessn, (WOPublishSecurityEntry)secEntries[sndx],disabledWObjs);

		secEntries = owSecurity.getPublicSecurityEntry();
		for(sndx=0; sndx<secEntries.length; sndx++)
			getF9860WData(userSessn, (WOPublishSecurityEntry)secEntries[sndx],disabledWObjs);

		// Removes every ID still marked disabled after all entries are applied; IDs that a later
		// entry re-enabled were already taken out of disabledWObjs.
		Enumeration enm = disabledWObjs.elements();
		while(enm.hasMoreElements())
		{
			String objectID=(String)enm.nextElement();
			if(mWOObjectList!=null && mWOObjectList.size() > 0)
				mWOObjectList.remove(objectID);
		}
		if(disabledWObjs.size()>0)disabledWObjs.clear();
		disabledWObjs=null;
		userWebSec = null;
		userSessn.setWebObject(this);
		
	}


	private void getF9860WData(UserSession userSessn, WOPublishSecurityEntry secEntry, Hashtable disabledWObjs)
	{
		NetManager nm = userSessn.getNetManager();
		boolean useWebObject = false;
		STemplate stmp = null;
		stmp = new STemplate(NID_F9860W, 3);
		stmp.clearWhereColunns();
		stmp.setOperation(3);
		// A null subcategory is matched as a single space; WOUSER is always *PUBLIC.
		stmp.addWhereColumn("WOTYP", mWOType, "="); //$NON-NLS-1$ //$NON-NLS-2$
		stmp.addWhereColumn("WOCAT", mWOCat, "="); //$NON-NLS-1$ //$NON-NLS-2$
		if(mWOSubCat!=null)
			stmp.addWhereColumn("WOSUBCAT", mWOSubCat, "="); //$NON-NLS-1$ //$NON-NLS-2$
		else
			stmp.addWhereColumn("WOSUBCAT", " ", "="); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		stmp.addWhereColumn("WOUSER", "*PUBLIC", "="); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		String applicationID = secEntry.getApplicationID();
	    // Application, form, web object name and product code narrow the query only when the entry
	    // names a specific value rather than *ALL.
	    if (!applicationID.equals("*ALL")) //$NON-NLS-1$
	    {
	    	stmp.addWhereColumn("OBNM", applicationID, "=");//$NON-NLS-1$ //$NON-NLS-2$
	    }
	    String formName = secEntry.getFormName();
	    if (!formName.equals("*ALL")) //$NON-NLS-1$
	    {
	    	stmp.addWhereColumn("FMNM", formName, "=");//$NON-NLS-1$ //$NON-NLS-2$
	        String version = secEntry.getVersion();
	        // The version filter is applied only under a specific form.
	        if (!version.equals("*ALL")) //$NON-NLS-1$
	        	stmp.addWhereColumn("VER", version, "=");  //$NON-NLS-1$ //$NON-NLS-2$
	    }
	    String woObj = secEntry.getWOObjectName();
	    // *ALL for the web object lets this entry adjust any existing record it meets, not just
	    // the one with the same short name.
	    if (woObj.equals("*ALL")) //$NON-NLS-1$
	    	useWebObject = true;
	    else
	    	stmp.addWhereColumn("WOOBNMS",woObj, "=");  //$NON-NLS-1$ //$NON-NLS-2$
	    
	    String productCode = secEntry.getProductCode();
	    if (!productCode.equals("*ALL")) //$NON-NLS-1$
	    	stmp.addWhereColumn("SY", productCode, "=");       //$NON-NLS-1$ //$NON-NLS-2$

    	DBResponse resp = null;
    	JASResultSet rs = null;
		try
		{
			// Fetches the first page synchronously; later pages come by page ID at the bottom of
			// the loop.
			resp=(DBResponse)nm.callTableIO(NID_F9860W, 3, 1l, 1, stmp, NetManager.SYNC, null, null);
			// A failed query is logged and returns with no changes for this entry.
			if (resp.hasError() ) 
			{
				StringBuffer debugMsg = new StringBuffer(286);
				debugMsg.append("WOCacheDataUtilities.getF9860WData()"); //$NON-NLS-1$
				debugMsg.append(": Data Selection failed..."); //$NON-NLS-1$
				sE1Logger.debug(JdeLogComponent.RUNTIME, debugMsg.toString(), null, null, null);
				return;
			}
			rs = resp.getJASResultSet();			
			if (rs.getRows() < 1) 
			{
				if (sE1Logger.isDebug())
				{
					StringBuffer errMsg = new StringBuffer(286);
					errMsg.append("WOCacheDataUtilities.getF9860WData()"); //$NON-NLS-1$
					errMsg.append(": No records available in F009501W"); //$NON-NLS-1$
					sE1Logger.debug(JdeLogComponent.RUNTIME, errMsg.toString(), null, null, null);
				}
				return;
			}
			
			// Each page is processed and then the next one is fetched, until getNextPageID returns
			// -1 and rs becomes null.
			while(rs != null && rs.getRows() > 0)
			{					
				for (int ii = 0; ii < rs.getRows(); ii++) 
				{					
					String strObjectID = null;
	    			WOCacheData dierw = null;
					boolean match = false;
					String objName = secEntry.getWOObjectName();
					String appName = ((String)rs.getValue(ii, "OBNM")).trim(); //$NON-NLS-1$
					String formName1 =  ((String)rs.getValue(ii, "FMNM")).trim(); //$NON-NLS-1$
					String version1 =  ((String)rs.getValue(ii, "VER")).trim(); //$NON-NLS-1$
					String wotype =  ((String)rs.getValue(ii, "WOTYP")).trim();  //$NON-NLS-1$
					String wocat =  ((String)rs.getValue(ii, "WOCAT")).trim();  //$NON-NLS-1$
					String wosubcat =  ((String)rs.getValue(ii, "WOSUBCAT")).trim();  //$NON-NLS-1$
					String woObjnm =  ((String)rs.getValue(ii, "WOOBNMS")).trim();  //$NON-NLS-1$
					String sAppName = secEntry.getApplicationID();
					// match is true only when the application, form and version each equal the
					// row's value or are *ALL. For example, entry form "W1" against row form "W2"
					// gives false, and a non-matching application leaves it false.
					if (sAppName.equals("*ALL") || sAppName.equals(appName)) //$NON-NLS-1$
					{
						String security_formName = secEntry.getFormName();
						String sVersion = secEntry.getVersion();
						match = true;
						if (!(match && (security_formName.equals("*ALL") || security_formName.equals(formName1)))) //$NON-NLS-1$
							match = false;
						if (!(match && (sVersion.equals("*ALL") || sVersion.equals(version1)))) //$NON-NLS-1$
							match = false;
					}
					
		    		//Get Web Object Versioning Information	
		    		dierw = new WOCacheData( wotype, wocat, wosubcat);
					strObjectID = ((String)rs.getValue(ii, "OID")).trim(); //$NON-NLS-1$
		    		dierw.setObjectID(strObjectID);
		    		dierw.setApplicationID(appName);
		    		dierw.setFormName(formName1);
		    		dierw.setVersion(version1);
		    		dierw.setWOObjectName(woObjnm);
		    		dierw.setWODescription(((String)rs.getValue( ii, "WOOBNML")).trim()); //$NON-NLS-1$
		    		dierw.set3rdPartyVer(((String)rs.getValue( ii, "WOTHRD")).trim());		    		 //$NON-NLS-1$
		    		dierw.setProductCode(((String)rs.getValue( ii, "SY")).trim()); //$NON-NLS-1$
					//Now check the access from security point of view;
					
					if (mWOObjectList != null && mWOObjectList.size() > 0  && mWOObjectList.containsKey(strObjectID))
					{
						WOCacheData dierw2 = (WOCacheData)mWOObjectList.get(strObjectID);
						// The entry is skipped when the stored role sequence is greater than the
						// entry's. For example, stored 3 and entry 2 is skipped, while stored 2
						// and entry 3 goes on.
						if (dierw2 == null || (dierw2.getRoleSequence() > secEntry.getRoleSequence()))
							;
						else
						{
							String  strObjshortNm =  secEntry.getWOObjectName() ;	
							boolean  match1  =false ;
							if((useWebObject) || (strObjshortNm.equals(woObjnm)) ) 
								match1  =true ;
							
							// Updates only when the entry covers this web object and either lowers
							// the security level or has a different role sequence. For example,
							// stored level 5 and entry level 3 with the same sequence updates.
							if(	(match1)&& ( (secEntry.getSecurityLevel() < dierw2.getSecurityLevel()) || (dierw2.getRoleSequence() != secEntry.getRoleSequence()) ))
							{
								dierw2.setSecurityLevel(secEntry.getSecurityLevel());
								dierw2.setRoleSequence(secEntry.getRoleSequence());
								// A published record is disabled when the row does not match or
								// the entry is unpublished. An unpublished one is re-enabled only
								// when the row matches, the entry is published and app security
								// passes, and disabledWObjs is kept in step.
								if(dierw2.isPublished())
								{
									if(!match || !secEntry.isObjectPublished())
									{
										dierw2.setIsPublished(false);
				    					if(!disabledWObjs.contains(strObjectID))
				    						disabledWObjs.put(strObjectID, strObjectID);
									}
								}
								else
								{
									if(match && secEntry.isObjectPublished() && validateAppSecurity(userSessn,appName,formName1, version1))
									{
										dierw2.setIsPublished(true);
										if(disabledWObjs.contains(strObjectID))
											disabledWObjs.remove(strObjectID);
									}
								}
							}
						}
						continue;
					}
					
					
					// A new ID takes the entry's publish flag, role sequence and security level as
					// they are.
					dierw.setIsPublished(secEntry.isObjectPublished());
					dierw.setRoleSequence(secEntry.getRoleSequence());
					dierw.setSecurityLevel(secEntry.getSecurityLevel());
					
					// A published entry is demoted when the row does not match or the user may not
					// run the app; the short circuit calls validateAppSecurity only when match is
					// true.
					if (secEntry.isObjectPublished() && (!match  || !validateAppSecurity(userSessn,appName,formName1, version1)))
		    		{
						dierw.setIsPublished(false);		    		
		    		}
		    		if(!dierw.isPublished())
		    		{
	    				if(!disabledWObjs.contains(strObjectID))
		    				disabledWObjs.put(strObjectID, strObjectID);
		    		}

	    			// Unpublished records are stored too, so a later entry can re-enable them.
	    			mWOObjectList.put(strObjectID, dierw);
				}
				long nextPageID = rs.getNextPageID();
				if(nextPageID > -1  )
				{
					DBResponse tmpResp;
					// Fetches the next page by its page ID; this stops the loop once getNextPageID
					// returns -1.
					tmpResp = (DBResponse)nm.callTableIO(NID_F9860W, 4, nextPageID, null, -1, null);
					rs = tmpResp.getJASResultSet();
					int totalRows = rs.getRows();
				}
				else
					rs = null;
			}
		}catch(JASServiceException je)
		{
			StringBuffer errMsg = new StringBuffer(286);
			errMsg.append("WOCacheDataUtilities.getF9860WData(): " ); //$NON-NLS-1$
			errMsg.append("JASServiceException has occurred for Object Type "); //$NON-NLS-1$
			errMsg.append(mWOType + "_" + mWOCat + ".  "); //$NON-NLS-1$ //$NON-NLS-2$
			sE1Logger.warn(JdeLogComponent.RUNTIME, errMsg.toString(), null,null, je);

		}catch(BadResponseDataException be)
		{
			StringBuffer errMsg = new StringBuffer(286);
			errMsg.append("WOCacheDataUtilities.getF9860WData(): " ); //$NON-NLS-1$
			errMsg.append("BadResponseDataException has occurred for Object Type "); //$NON-NLS-1$
			errMsg.append(mWOType + "_" + mWOCat + ".  "); //$NON-NLS-1$ //$NON-NLS-2$
			sE1Logger.warn(JdeLogComponent.RUNTIME, errMsg.toString(), null,null, be);
		}
		
	}

	
	/**
	 * Checks whether the user may run the given application, form and version.
	 * The result is cached per application/form/version key.
	 */
	public boolean validateAppSecurity(UserSession userSessn, String app_ID, String formID, String versionID)
	{
		boolean retValue = true;
		ObjectID objid = new ObjectID();
		objid.setAppID(app_ID);
		objid.setFormID(formID);
		objid.setVersionID(versionID);
		String key = app_ID + "|" + formID + "|" + versionID;  //$NON-NLS-1$ //$NON-NLS-2$
		// A cached "1" returns true and a cached "0" returns false, without calling SecurityBroker
		// again.
		if(!appSecurityList.isEmpty() && appSecurityList.containsKey(key))
		{
			char status = ((String)appSecurityList.get(key)).charAt(0);
			if(status=='1')
				return true;
			else
				return false;
		}
		else
		{
			try
			{
				// Looks up the security for this application, form and version, then stores the
				// run result as "1" or "0" under the key.
				OWWebSecurity owSecurity = new SecurityBroker().getOWWebSecurity(userSessn, objid, 3);
				retValue = this.canRunApp(owSecurity.getApplicationSecurity());
				owSecurity = null;
				String status = "0";  //$NON-NLS-1$
				if(retValue)
					status = "1";  //$NON-NLS-1$
				appSecurityList.put(key, status);
			}catch(JASServiceException js)
			{
				// A failure returns false and is not cached, so the next call for the same key
				// tries again.
				retValue = false;
    			 sE1Logger.severe(JdeLogComponent.JAS, "JASServiceException occured in the WOCacheDataUtilities.validateAppSecurity(): Fail to get the Home Page Security" + js.getMessage(), null, null, js); //$NON-NLS-1$
			}
		}
		return retValue;
	} 


	 //* This method is used to check the user application security
	private boolean canRunApp(OWGenSecurity security)
	{
		// Starts at "Y". Public, then group, then user entries each replace sRun when present, so
		// user settings override group settings, which override public ones. Only "N" denies.
		boolean retVal = true;
		String sRun = "Y"; //$NON-NLS-1$
		Object[] entries = security.getPublicSecurityEntry();
		if((entries != null) && (entries.length != 0))
			sRun = setRunEntry(entries);

		entries = security.getGroupSecurityEntry();
		if((entries != null) && (entries.length != 0))
			sRun = setRunEntry(entries);

		entries = security.getUserSecurityEntry();
		if((entries != null) && (entries.length != 0))
			sRun = setRunEntry(entries);

		if(sRun.equals("N")) //$NON-NLS-1$
			retVal = false;
		
		return(retVal);
	}

	/**
	 * Keeps the last run value seen at each level and returns the value for the lowest level
	 * present among 1, 2, 3, 4 and 6. For example, level 3 "N" and level 6 "Y" gives "N". Other
	 * levels are ignored, and if none of these levels is present it returns null.
	 */
	private String setRunEntry(Object[] entries)
	{
		String one = null, two = null, three = null, four = null, six = null;
		for(int i = 0; i < entries.length; i++)
		{
			if(((ApplicationSecurityEntry)entries[i]).getLevel() == 1)
				one = ((ApplicationSecurityEntry)entries[i]).getRun();
			else if(((ApplicationSecurityEntry)entries[i]).getLevel() == 2)
				two = ((ApplicationSecurityEntry)entries[i]).getRun();
			else if(((ApplicationSecurityEntry)entries[i]).getLevel() == 3)
				three = ((ApplicationSecurityEntry)entries[i]).getRun();
			else if(((ApplicationSecurityEntry)entries[i]).getLevel() == 4)
				four = ((ApplicationSecurityEntry)entries[i]).getRun();
			else if(((ApplicationSecurityEntry)entries[i]).getLevel() == 6)
				six = ((ApplicationSecurityEntry)entries[i]).getRun();
		}
		//the entry with the lowest level wins
		if(one != null)
			return(one);
		else if(two != null)
			return(two);
		else if(three != null)
			return(three);
		else if(four != null)
			return(four);
		else
			return(six);
	}
}
