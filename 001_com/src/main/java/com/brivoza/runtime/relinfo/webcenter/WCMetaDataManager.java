/*
 * Wraps the WebCenter Spaces web-service client for WCContext, which calls these static methods to
 * list a user's spaces, look one up by GUID, create one from an inspect frame and read templates.
 * Each of those methods gets its client from getClient, which builds one GroupSpaceWSClient per
 * WCContext and stores it back there, so later calls reuse it until WCContext.resetUserLevelCache
 * clears it. Batched metadata reads go through getGSMetadataWithRetry. Failures are logged and,
 * except in getSpaceById which returns null, become RIException with a bundle key. unitTest is a
 * separate HTML diagnostic that runs only when the wcTest property is on.
 */
package com.brivoza.runtime.relinfo.webcenter;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Statics;
import com.brivoza.jas.JASProperty;
import com.brivoza.runtime.relinfo.E1.E1Context;
import com.brivoza.runtime.relinfo.InspectFrame;
import com.brivoza.runtime.relinfo.RIException;
import com.brivoza.runtime.relinfo.RIObjInfo;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import oracle.webcenter.spaces.metadata.GSMetadata;
import oracle.webcenter.spaces.ws.client.GroupSpaceWSClient;
import oracle.webcenter.spaces.ws.client.GroupSpaceWSContext;
import oracle.webcenter.spaces.ws.client.GroupSpaceWSException;
import oracle.webcenter.spaces.ws.client.GroupSpaceWSMetadata;

public class WCMetaDataManager {
	private static E1Logger sE1Logger = JdeLog.getE1Logger(WCMetaDataManager.class
			.getName());
	/**
	 * Counts total attempts, not extra retries: with 5 the call runs at most five times, with four
	 * 2-second pauses between them.
	 */
	private static final int MAX_RETRY = 5; // maximum retry
	

	/**
	 * get metadata with retry
	 * 
	 * @param pE1Context
	 * @param pWCContext
	 * @param pClient
	 * @param pNameList
	 * @return
	 */
	private static List getGSMetadataWithRetry(final E1Context pE1Context,
			final WCContext pWCContext, final GroupSpaceWSClient pClient,
			final List pNameList) throws InterruptedException {
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.RI, WCMetaDataManager.class.getName()
					+ ":getGSMetadataWithRetry:" + pNameList.toString(), null,
					null);
		List list = null;
		// Only GroupSpaceWSException is retried; any other exception from the call leaves the loop
		// at once. The loop always ends by break or by the throw on the last attempt, so list is
		// null afterwards only if the client itself returned null.
		for (int i = 0; i < MAX_RETRY; i++) {
			try {
				list = pClient.getGroupSpacesWithMetadata(pNameList);
				break;
			} catch (GroupSpaceWSException e) {
				sE1Logger.warn(JdeLogComponent.RI, WCMetaDataManager.class.getName()
						+ ":getGSMetadataWithRetry:retry:" + i, null, e);
				// On the fifth failure (i == 4) give up with a connection-failure RIException
				// carrying the product display name, instead of sleeping again.
				if (i == MAX_RETRY - 1) //max
					throw new RIException("RI_EXCP_CONNECTION_FAILURE",
							new String[] { pWCContext.getProdDisplayName() });
				// Fixed 2000 ms pause; an interrupt surfaces as InterruptedException, which the
				// public callers catch as a general Exception.
				Thread.sleep(2000); // sleep a moment
			}
		}
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.RI, WCMetaDataManager.class.getName()
					+ ":getGSMetadataWithRetry:end", null, null);
		return list;
	}

	/**
	 * get space by id
	 * 
	 * @param pE1Context
	 * @param pWCContext
	 * @param pGUID
	 * @return RIObjInfo
	 * @throws RIException
	 */
	public static RIObjInfo getSpaceById(final E1Context pE1Context,
			final WCContext pWCContext, final String pGUID) throws RIException {
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.RI, WCMetaDataManager.class.getName()
					+ ":getSpaceById:" + pGUID, null, null);
		WCSpaceInfo sinfo = null;
		try {
			// Any failure from here on, whether a missing space or a network error, is caught
			// below, so this method yields null rather than throwing.
			GroupSpaceWSClient groupSpaceWSClient = getClient(pWCContext);
			GroupSpaceWSMetadata spaceData = groupSpaceWSClient
					.getGroupSpaceMetadataByGuid(pGUID);
			// No metadata or no name means the GUID no longer maps to a usable space, so null is
			// returned.
			if (spaceData == null)
				return null;
			String name = ((GSMetadata) spaceData).getName();
			if (name == null)
				return null;
			// The URL is looked up by name, not by GUID, which is why the name check must come
			// first.
			String url = groupSpaceWSClient.getGroupSpaceURL(name);
			// The GUID stored is the one passed in, not one read back from the metadata.
			sinfo = new WCSpaceInfo(pGUID, name, ((GSMetadata) spaceData).getDisplayName(),
					((GSMetadata) spaceData).getDescription(), ((GSMetadata) spaceData).getCreatedBy(), url,
					((GSMetadata) spaceData).getIconURI(), ((GSMetadata) spaceData).getLogoURI());
			if (sE1Logger.isDebug())
				sE1Logger.debug(JdeLogComponent.RI, WCMetaDataManager.class.getName()
						+ ":getSpaceById:name:" + name, null, null);
		} catch (Exception e) {
			// log the exception due to orphan link that is related a removed
			// object
			sE1Logger.warn(JdeLogComponent.RI, WCMetaDataManager.class.getName()
					+ ":getSpaceById fail due to orphan link:" + pGUID, null,
					e);
		}
		return sinfo;
	}

	/**
	 * get user space list
	 * 
	 * @param pE1Context
	 * @param pWCContext
	 * @return RIObjInfo[]
	 * @throws RIException
	 */
	public static RIObjInfo[] getUserSpaceList(final E1Context pE1Context,
			final WCContext pWCContext) throws RIException {
		RIObjInfo[] infoList = null;

		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.RI, WCMetaDataManager.class.getName()
					+ ":getUserSpaceList:begin", null, null);

		try {
			GroupSpaceWSClient groupSpaceWSClient = getClient(pWCContext);
			List lNames = groupSpaceWSClient.getGroupSpaces(null);
			// A null name list is treated as no spaces and gives an empty array, not an error.
			if (lNames == null)
				return new RIObjInfo[0];

			if (sE1Logger.isDebug())
				sE1Logger.debug(JdeLogComponent.RI, WCMetaDataManager.class.getName()
						+ ":getUserSpaceList:list:" + lNames.toString(), null,
						null);

			// Sized from the name list; if the metadata list comes back shorter, the trailing
			// slots stay null.
			infoList = new RIObjInfo[lNames.size()];
			// One batched metadata call for all names, retried on web-service errors.
			List lSpaceDatas = getGSMetadataWithRetry(pE1Context, pWCContext,
					groupSpaceWSClient, lNames);

			// Metadata entry i is paired with the URL of name i, so this relies on the metadata
			// list following the order of lNames; names [a, b] must give metadata for a, then b.
			for (int i = 0; i < lSpaceDatas.size(); i++) {
				GSMetadata spaceData = (GSMetadata) lSpaceDatas.get(i);
				String url = groupSpaceWSClient.getGroupSpaceURL((String) lNames
						.get(i));
				String name = spaceData.getName();
				String guid = spaceData.getGuid();
				String displayname = spaceData.getDisplayName();
				String description = spaceData.getDescription();
				String keywords = null;
				String createdby = spaceData.getCreatedBy();
				String iconUri = spaceData.getIconURI();
				String logoUri = spaceData.getLogoURI();

				WCSpaceInfo spaceInfo = new WCSpaceInfo(guid, name,
						displayname, description, createdby, url, iconUri,
						logoUri);
				infoList[i] = spaceInfo;
				if (sE1Logger.isDebug())
					sE1Logger.debug(JdeLogComponent.RI, WCMetaDataManager.class.getName()
							+ ":getUserSpaceList:" + guid + name + displayname
							+ description + keywords + createdby + url
							+ iconUri + logoUri, null, null);
			}

		} catch (Exception e) {
			// Any failure, including an RIException from exhausted retries, is replaced by a fresh
			// connection-failure RIException, so callers see one error kind.
			sE1Logger.severe(JdeLogComponent.RI, WCMetaDataManager.class.getName()
					+ ":getUserSpaceList:", null, e);
			throw new RIException("RI_EXCP_CONNECTION_FAILURE",
					new String[] { pWCContext.getProdDisplayName() });
		}
		return infoList;
	}

	/**
	 * create group space
	 * 
	 * @param pE1Context
	 * @param pWCContext
	 * @param pInspectFrame
	 * @return
	 * @throws RIException
	 */
	public static String createGroupspace(final E1Context pE1Context,
			final WCContext pWCContext, final InspectFrame pInspectFrame)
			throws RIException {
		GSMetadata mdata = null;
		// Step 1 calls the create API; a GroupSpaceWSException ends the method, while any other
		// exception is only logged so that step 1.1 can still look the space up.
		try { // step 1: create groupspace

			GroupSpaceWSClient groupSpaceWSClient = getClient(pWCContext);
			
			String name = pInspectFrame.getNewName();			
			// Spaces become underscores, so "Sales Team" becomes "Sales_Team"; the same value is
			// used as the display name, and step 1.1 must apply the same replace to find the
			// space.
			name = Statics.replace(name," ","_");			
			String displayname = name;
			String description = pInspectFrame.getNewDescription();
			String keywords = "";
			String template = pInspectFrame.getTemplateName();
			if (sE1Logger.isDebug())
				sE1Logger.debug(JdeLogComponent.RI, WCMetaDataManager.class.getName()
						+ ":createGroupspace:" + name + ":" + displayname + ":"
						+ description + ":" + template, null, null);

			mdata = (GSMetadata) groupSpaceWSClient.createGroupSpace(name, displayname,
					description, keywords, pInspectFrame.getTemplateName());

		} catch (GroupSpaceWSException e) {
			sE1Logger.severe(JdeLogComponent.RI, WCMetaDataManager.class.getName()
					+ ":createGroupspace:", null, e);
			throw new RIException("RI_EXCP_CREATE_GS_FAILURE", null);
			
		} catch (Exception e) {
			
			sE1Logger.severe(JdeLogComponent.RI, WCMetaDataManager.class.getName()
					+ ":createGroupspace:", null, e);			
		} 
		// Reached when creation threw a non-web-service exception or returned no metadata; the
		// space may still exist, so it is read back by its name.
		if (mdata == null) {
			try { // step 1.1 get metadata by name - retry 5 times

				sE1Logger
						.severe(
								JdeLogComponent.RI,
								WCMetaDataManager.class.getName()
										+ ":createGroupspace:fail to get metadata from create API and try to get it in different api.",
								null, null);
				GroupSpaceWSClient groupSpaceWSClient = getClient(pWCContext);
				ArrayList nameList = new ArrayList();
				nameList.add(Statics.replace(pInspectFrame.getNewName(), " ", "_"));
				List list = getGSMetadataWithRetry(pE1Context, pWCContext,
						groupSpaceWSClient, nameList);
				// Only the first entry is used because exactly one name was asked for; an empty
				// list makes get(0) throw, which the catch below turns into a create failure.
				if (list != null)
					mdata = (GSMetadata) list.get(0);
			} catch (RIException e) {
				// A connection failure from the retry helper passes through unchanged rather than
				// being reported as a create failure.
				throw e;

			} catch (Exception e) {
				sE1Logger.severe(JdeLogComponent.RI, WCMetaDataManager.class.getName()
						+ ":createGroupspace:", null, e);
				throw new RIException("RI_EXCP_CREATE_GS_FAILURE", null);
			}
		}
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.RI, WCMetaDataManager.class.getName()
					+ ":createGroupspace:end:GUID:" + mdata.getGuid(), null,
					null);
		// WCContext.createObj returns this GUID as its result.
		return mdata.getGuid();
	}

	/**
	 * get group space template
	 * 
	 * @param pWCContext
	 * @return List
	 * @throws RIException
	 */
	public static List getGroupSpaceTemplates(final WCContext pWCContext)
			throws RIException {
		List list = null;
		try {
			GroupSpaceWSClient groupSpaceWSClient = getClient(pWCContext);
			list = groupSpaceWSClient.getGroupSpaceTemplates(null);
			// Null is passed back as null; WCContext caches the list only by assigning it, so a
			// null result leaves its cache empty and the next call asks the service again.
			if (list == null)
				return null;
			// The loop only logs each template name; the list is returned unchanged.
			for (int i = 0; i < list.size(); i++) {
				String template = (String) list.get(i);
				if(sE1Logger.isDebug())
					sE1Logger.debug(JdeLogComponent.RI, WCMetaDataManager.class.getName()
						+ ":getGroupSpaceTemplates:" + template, null, null);
			}
		
		} catch (Exception e) {
			sE1Logger.severe(JdeLogComponent.RI, WCMetaDataManager.class.getName()
					+ ":getGroupSpaceTemplates:", null, e);
			// The underlying exception message, not the product name, fills the bundle argument.
			throw new RIException("RI_EXCP_TEMPLATE_FAILURE",
					new String[] { e.getMessage() });
		}
		return list;
	}

	/**
	 * get web center client from context
	 * 
	 * @param pWCContext
	 * @return GroupSpaceWSClient
	 * @throws Exception
	 */
	private static GroupSpaceWSClient getClient(final WCContext pWCContext)
			throws Exception {
		GroupSpaceWSClient client = (GroupSpaceWSClient) pWCContext
				.getWCClient();
		// The client is cached on the given WCContext; after resetUserLevelCache sets it to null,
		// the next call builds a new one here.
		if (client == null) {
			String userName = pWCContext.getUser();
			// The endpoint is the server plus the WS Port, not the SSO port that WCContext uses
			// for browser URLs.
			String endpoint = pWCContext.getWSUrl();
			final GroupSpaceWSContext gsWSCtx = new GroupSpaceWSContext();
			gsWSCtx.setEndPoint(endpoint);
			gsWSCtx.setSamlIssuerName("www.oracle.com");
			gsWSCtx.setUserName(userName);
			client = new GroupSpaceWSClient(gsWSCtx);
			// Stored back so later calls with this context skip the setup.
			pWCContext.setWCClient(client);
			if (sE1Logger.isDebug())
				sE1Logger.debug(JdeLogComponent.RI, WCMetaDataManager.class.getName()
						+ ":getClient:created", null, null);
		}
		return client;
	}

	/**
	 * unit test
	 * @param pEndpoint
	 * @param pUserName
	 * @return
	 */
	public static String unitTest(String pEndpoint, String pUserName) {
		StringBuffer buffer = new StringBuffer();
		// Returns an empty string unless the OWWEB wcTest property is true.
		if (!JASProperty.getProperty("OWWEB", "wcTest", false)) { // ONLY for development testing
			return buffer.toString();
		}
		try {
			// Builds an HTML fragment line by line, using its own client made from the given
			// endpoint and user rather than a cached one.
			buffer.append("<b>UnitTest</b><br>");
			final GroupSpaceWSContext gsWSCtx = new GroupSpaceWSContext();
			gsWSCtx.setEndPoint(pEndpoint);
			gsWSCtx.setSamlIssuerName("www.oracle.com");
			gsWSCtx.setUserName(pUserName);

			GroupSpaceWSClient client = null;

			client = new GroupSpaceWSClient(gsWSCtx);

			String url = client.getWebCenterSpacesURL();
			buffer.append("getWebCenterSpacesURL:" + url + "<br>");
			List lst = client.getGroupSpaces(null);
			buffer.append("size:" + lst.size() + "<br>");
			if (lst != null) {
				// Metadata for all names comes back in one call; each entry is labelled with its
				// index and its URL is fetched by its own name.
				List customers = client.getGroupSpacesWithMetadata(lst);

				for (int i = 0; i < customers.size(); i++) {
					GSMetadata element = (GSMetadata) customers.get(i);
					String name = element.getName();
					buffer.append("<b>[" + i + "]:" + element.getName()
							+ "</b><br>");
					String weburl = client.getGroupSpaceURL(name);
					buffer.append("<u>" + weburl + "</u><br>");
					buffer.append(element.getDescription() + "<br>");
					buffer.append(element.getGuid() + "<br>");
					buffer.append(element.getDisplayName() + "<br>");
					buffer.append(element.getKeywords() + "<br>");
				}
			}
		} catch (Exception e) {
			// Errors are reported inline in the HTML with the message and full stack trace, and
			// also logged, so the method does not throw.
			buffer.append("exception:<br>");
			sE1Logger.severe(JdeLogComponent.RI,
					WCMetaDataManager.class.getName() + ":unitTest:", null, e);
			buffer.append(e.getMessage() + "<br>");
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			buffer.append(sw.toString());
		}
		return buffer.toString();
	}
}
