/*
 * Adapts RIContext to Beehive by fixing the product code, the product key and the softcoding key
 * that locate its connection. Login, logout, object, home and web-service URLs are built by
 * appending fixed paths to the connection endpoint. The context keeps per-user session state
 * (collab id, parent id, token, session id), and resetUserLevelCache clears all of it. The user's
 * workspace list is loaded through BHMetaDataManager, and the credential is fetched on first
 * request and cached.
 */
package com.brivoza.runtime.relinfo.beehive;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.runtime.relinfo.InspectFrame;
import com.brivoza.runtime.relinfo.RIConfigurationManager;
import com.brivoza.runtime.relinfo.RIContext;
import com.brivoza.runtime.relinfo.RICredential;
import com.brivoza.runtime.relinfo.RILink;
import com.brivoza.runtime.relinfo.RIObjInfo;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletServiceRequest;

import java.util.ArrayList;

public class BHContext extends RIContext
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(BHContext.class.getName());
	/**
	 * getSoftCodeKey returns this key to the base class, which uses it to look up the connection
	 * settings.
	 */
	private static final String SOFTCODDING_KEY = "BEEHIVE_CONNECTION";
	private static final String PRODUCT_DB_KEY = "BEEHIVE";
	private String mCollabId = null;
	private String mParentId = null;
	private String mToken = null;
	private String mSessionId = null;
	
	public BHContext(LoginEnvironment loginEnv)
	{
		super(loginEnv);
	}

	public int getProdCode()
	{
		return 1;
	}

	public String getProdDBKey()
	{
		return PRODUCT_DB_KEY;
	}

	protected String getSoftCodeKey()
	{
		return SOFTCODDING_KEY;
	}

	public String getToken()
	{
		return mToken;
	}

	public void setToken(String token)
	{
		mToken = token;
	}

	public String getProdDisplayName()
	{
		// The display names come from the user's bundle, falling back to the English defaults when
		// a key is missing.
		return getE1Context().getBundleString("RI_BEEHIVE", "Beehive");
	}
	
	public String getProdObjectName()
	{
		return getE1Context().getBundleString("RI_WORKSPACE", "Workspace");
	}
	
	protected boolean isEnabledServer()
	{
		return true;
	}
	
	public boolean isAllowCreateNew()
	{
		return true;
	}

	public boolean isAuthRequired()
	{
		return true;
	}
	
	public String getLoginUrl()
	{
		// Each of these URLs is the endpoint followed by a fixed path. An endpoint E gives E +
		// "/jsso/j_security_check".
		return getConnectionInfo().getEndpoint() + "/jsso/j_security_check";
	}
	
	public String getLogoutUrl()
	{
		return getConnectionInfo().getEndpoint() +"/teamcollab/actions/logout.do";
	}
	
	public String getObjectUrl(RILink link)
	{
		String name = link.getName();
		// The link name is appended as is, after the overview path.
		return getConnectionInfo().getEndpoint() +  "/teamcollab/overview/" + name;
	}
	
	public String getHomeUrl()
	{
		return getConnectionInfo().getEndpoint() + "/teamcollab/workspaces?show=my"; 
	}
	
	public String getWSUrl()
	{
		return getConnectionInfo().getEndpoint(); 
	}

	public String getLinkIconUrl(MafletServiceRequest servReq, int appObjType)
	{
		// The icon is the same for every appObjType.
		return servReq.createResourceUrl("img/BH_overview.gif").toString();
	}

	public void setCallabId(String id)
	{
		mCollabId = id;
	}
	public void	setParentId(String id)
	{
		mParentId = id;
	}
	
	public String getCollabId()
	{
		return mCollabId;
	}
	public String getParentId()
	{
		return mParentId;
	}

	protected void resetUserLevelCache()
	{
		// The base cache is cleared first, then the Beehive session fields are nulled, so the next
		// user starts without a token or ids.
		super.resetUserLevelCache();
		mCollabId = null;
		mParentId = null;
		mToken = null;
		mSessionId = null;
	}

	protected void populateObjDetail(ArrayList list)
	{
	}

	protected RIObjInfo[] fetchRIObjInfoList()
	{
		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.RI, BHContext.class.getName() +":fetchUserObjList:", null, null);
		}
		
		RIObjInfo[] infos = BHMetaDataManager.getUserWorkspaceList(getE1Context(), this ) ; 
		// The detail call fills in the same array that the list call returned, so it must run
		// second.
		BHMetaDataManager.populateWorkspaceDetail(getE1Context(), this ,infos ); 
		return infos;

	}
	
	/**
	 * Query metadata for a single object.
	 * @param id: object ID
	 * @return a single object.	 
	 */
	protected RIObjInfo fetchRIObjInfo(String id)
	{
		return null;// not implemented yet.
	}
	
	public RICredential getCredential()
	{
		// The credential is fetched once from the configuration manager for this context's network
		// manager and user, then reused.
		if (mCredential==null)
		{
			mCredential = RIConfigurationManager.getCredential(this, getNetManager(),getE1User());
		}
		return mCredential;
	}
	
	public void setSessionID(String sessionID) {
		mSessionId = sessionID;
	}
	
	public String getSessionID() {
		return mSessionId;
	}
	
    /**
     * The list is returned unchanged, so no entries are removed.
     */
    public void filterBySecurity(ArrayList rilist)
    {
    	// do nothing at this time
    }

    @Override
    protected String createObj(InspectFrame inspectFrame) {
    	return null;
    }
    
}
