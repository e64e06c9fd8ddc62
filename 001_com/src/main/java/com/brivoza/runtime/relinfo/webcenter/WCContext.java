package com.brivoza.runtime.relinfo.webcenter;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Statics;
import com.brivoza.jas.JASProperty;
import com.brivoza.runtime.relinfo.InspectFrame;
import com.brivoza.runtime.relinfo.RIContext;
import com.brivoza.runtime.relinfo.RICredential;
import com.brivoza.runtime.relinfo.RIException;
import com.brivoza.runtime.relinfo.RILink;
import com.brivoza.runtime.relinfo.RIObjInfo;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletServiceRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Related-information context for WebCenter spaces. It keeps one web service client and one
 * template list per user; resetUserLevelCache drops both.
 */
public class WCContext extends RIContext {
	private static E1Logger sE1Logger = JdeLog.getE1Logger(WCContext.class
			.getName());
	private static final String SOFTCODDING_KEY = "WEBCENTER_CONNECTION";
	private static final String PRODUCT_DB_KEY = "WEBCENTER";

	/**
	 * Kept as Object so this class names no WebCenter client type. WCMetaDataManager casts it to
	 * GroupSpaceWSClient.
	 */
	private Object mWCClient; // reuse the web center client

	/**
	 * A null result is never cached, so a null from the server is fetched again on the next call.
	 */
	private List mTemplateList = null; // cache template list

	/**
	 * constructor
	 * 
	 * @param pLoginEnv
	 */
	public WCContext(LoginEnvironment pLoginEnv) {
		super(pLoginEnv);
	}

	/**
	 * get prod code
	 * 
	 * @return int
	 */
	public int getProdCode() {
		return 2;
	}

	/**
	 * get prod db key
	 * 
	 * @return String
	 */
	public String getProdDBKey() {
		return PRODUCT_DB_KEY;
	}

	/**
	 * get software coding key
	 * 
	 * @return String
	 */
	protected String getSoftCodeKey() {
		return SOFTCODDING_KEY;
	}

	/**
	 * get product object name
	 * 
	 * @return String
	 */
	public String getProdObjectName() {
		return getE1Context().getBundleString("RI_GROUPSPACE",
				"WebCenter Space");
	}

	/**
	 * get product display name
	 * 
	 * @return String
	 */
	public String getProdDisplayName() {
		return getE1Context().getBundleString("RI_WEB_CENTER", "Web Center");
	}

	/**
	 * is auth required
	 * 
	 * @return boolean
	 */
	public boolean isAuthRequired() {
		return false;
	}

	/**
	 * is allow create new
	 * 
	 * @return boolean
	 */
	public boolean isAllowCreateNew() {
		return true;
	}

	/**
	 * get logout url
	 * 
	 * @return String
	 */
	public String getLogoutUrl() {
		return null;
	}

	/**
	 * get login url
	 * 
	 * @return String
	 */
	public String getLoginUrl() {
		return null;
	}

	/**
	 * get link icon url
	 * 
	 * @param pRequest
	 * @param pLinkId
	 * @return
	 */
	public String getLinkIconUrl(MafletServiceRequest pRequest, int pLinkId) {
		// Icon URIs are relative to the resource URL. For example "img/a.png" becomes server + ":"
		// + SSO port + "/webcenter/webcenter-spaces-resources/img/a.png".
		WCSpaceInfo sinfo = (WCSpaceInfo) getContextRelatedLinkByLinkId(pLinkId)
				.getRIObjInfo();
		return getResourceUrl() + sinfo.getIconURI();
	}

	public String getObjectUrl(RILink pLink) {
		// The stored URL comes from the web service, so it carries the WS port. Browsers must use
		// the SSO port, e.g. with WS port 8892 and SSO port 8888, ":8892" is rewritten to ":8888".
		String url = ((WCSpaceInfo) pLink.getRIObjInfo()).getUrl();
		url = Statics.replace(url, ":" + getWSPort(), ":" + getSSOPort()); // use the SSO port instead of the web service port
		return url;
	}

	/**
	 * get home url
	 * 
	 * @return String
	 */
	public String getHomeUrl() {
		// The endpoint is used as scheme and host only; a port or trailing slash in it would yield
		// a malformed URL.
		return getServer() + ":" + getSSOPort() + "/webcenter";
	}

	/**
	 * get resource url
	 * 
	 * @return String url
	 */
	private String getResourceUrl() {
		return getServer() + ":" + getSSOPort()
				+ "/webcenter/webcenter-spaces-resources/";
	}

	/**
	 * get web service url
	 * 
	 * @return String url
	 */
	public String getWSUrl() {
		return getServer() + ":" + getWSPort()
				+ "/webcenter/SpacesWebService";
	}

	/**
	 * get sso port
	 * 
	 * @return
	 */
	private String getSSOPort() {
		// Both port lookups read the connection's property map; a missing key gives null, which is
		// then concatenated as the text "null".
		Map map = getConnectionInfo().getPropertyMap();
		return (String) map.get("SSO Port");
	}

	/**
	 * get ws port
	 * 
	 * @return
	 */
	private String getWSPort() {
		Map map = getConnectionInfo().getPropertyMap();
		return (String) map.get("WS Port");
	}

	/**
	 * get server name
	 * 
	 * @return
	 */
	private String getServer() {
		return getConnectionInfo().getEndpoint();
	}

	/**
	 * The client was built with the current user's name, so it must be dropped when the user
	 * changes; the templates are cleared with it.
	 */
	protected void resetUserLevelCache() {
		super.resetUserLevelCache();
		mWCClient = null;
		mTemplateList = null;
	}

	public Object getWCClient() {
		return mWCClient;
	}

	public void setWCClient(Object pClient) {
		mWCClient = pClient;
	}

	/**
	 * get credential
	 */
	public RICredential getCredential() {
		// Built once and cached. The password is always empty, and the user may stay null when
		// there is no SSO user and test mode is off.
		if (mCredential == null) {
			String user = mLoginEnv.getSSOUserId();
			if (user == null) {
				// test mode: map the E1 user to a WebCenter user via property
				if (JASProperty.getProperty("OWWEB", "wcTest", false)) {
					// In test mode the property named by the E1 user id holds the WebCenter user
					// name.
					user = JASProperty.getProperty("OWWEB",
							mLoginEnv.getUserId(), null);
				}
			}

			if (sE1Logger.isDebug()) {
				sE1Logger.debug(JdeLogComponent.RI,
						WCContext.class.getName() + ":getCredential:" + user,
						null, null);
			}
			mCredential = new RICredential(user, "");
		}
		return mCredential;
	}

	/**
	 * access data layer to fetch related info list
	 */
	protected RIObjInfo[] fetchRIObjInfoList() {
		return WCMetaDataManager.getUserSpaceList(getE1Context(), this);
	}

	/**
	 * get space by id
	 */
	protected RIObjInfo fetchRIObjInfo(String guid) {
		return WCMetaDataManager.getSpaceById(getE1Context(), this, guid);
	}

	/**
	 * create group space
	 * 
	 * @param pInspectFrame
	 * @return
	 * @throws RIException
	 */
	protected String createObj(InspectFrame pInspectFrame) throws RIException {
		return WCMetaDataManager.createGroupspace(getE1Context(), this,
				pInspectFrame);
	}

	/**
	 * filter space by security
	 */
	public void filterBySecurity(ArrayList list) {
	}

	/**
	 * populate related group space detail
	 */
	protected void populateObjDetail(ArrayList pObjList) {
	}

	/**
	 * get template list
	 * 
	 * @return List
	 * @throws Exception
	 */
	public List getGroupSpaceTemplates() throws Exception {
		if (mTemplateList == null)
			mTemplateList = WCMetaDataManager.getGroupSpaceTemplates(this);
		return mTemplateList;
	}

	/**
	 * indicates whether the feature is supported by the server: running
	 * over weblogic with the web center space client installed
	 */
	protected boolean isEnabledServer() {
		String value = System.getProperty("weblogic.Name");
		sE1Logger.app(JdeLogComponent.RI, WCContext.class.getName()
				+ ":isEnabledServer:system property weblogic.Name:" + value,
				null, null);
		// Enabled only under WebLogic, i.e. when weblogic.Name is set and non-empty, and only when
		// the client class loads through LoginEnvironment's class loader. Only
		// ClassNotFoundException disables the feature; other errors propagate.
		boolean isMS = value != null && value.length() > 0;
		if (isMS) {
			ClassLoader cl = LoginEnvironment.class.getClassLoader();
			try {
				sE1Logger.app(JdeLogComponent.RI, WCContext.class.getName()
						+ ":isEnabledServer:verify if web center space client installed", null, null);
				cl.loadClass("oracle.webcenter.spaces.ws.client.GroupSpaceWSContext");
			} catch (ClassNotFoundException e) {
				sE1Logger
						.app(JdeLogComponent.RI,
								"Since Web Center Space Client is not installed, the Web Center feature is disabled.",
								null, null);
				isMS = false;
			}
		}
		return isMS;
	}

	
	
}
