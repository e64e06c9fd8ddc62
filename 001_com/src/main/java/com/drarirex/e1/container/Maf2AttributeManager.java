/*
 * Stores maflet URLs in the session under keys prefixed with the request namespace, so two maflets
 * sharing a session keep separate values. With a namespace of "p1", the refresh URL lives under
 * "p1mafRefreshUrl", with no separator between the two parts. The refresh URL is also cached as a
 * request attribute so repeat reads within one request skip the session. The manager holds only
 * constant key strings, so one instance can serve every request.
 */
package com.drarirex.e1.container;

public class Maf2AttributeManager implements Maf2AttributeManageable {
	

	/**
	 * Session-key suffix; the full key is the namespace followed by this text.
	 */
	private static final String sMafRefreshUrl = "mafRefreshUrl";
	
	//URL from when the maflet first rendered, plus an updated value of it
	private static final String sInitialRenderUrl_Attr = "InitialRenderUrl";
	private static final String sInitialRenderUrlUpdated_Attr = "InitialRenderUrlUpdated";		
 
	/**
	 * Request-attribute keys are not namespaced, since a request attribute already belongs to one
	 * request.
	 */
	private static final String sRefreshUrlAttribute = "maflet_REFRESH_URL_ATTRIBUTE";
	private static final String sRedirectCloseAttribute = "maflet_REDIRECT_CLOSE_ATTRIBUTE";
	
	public Maf2AttributeManager(){
		
	}

	
	/*------------------------------------------------------------
	  Get the url to refresh / get update list.
	  ------------------------------------------------------------*/
	public MafletUrl getMafRefreshUrl(MafletRequest req){
		// Checks the per-request cache first.
		MafletUrl requestUrl = (MafletUrl)req.getAttribute(sRefreshUrlAttribute);
		if (requestUrl != null){
			return requestUrl;
		} else {
			// On a cache miss the value comes from the session, and it is stored in the request
			// even when null.
			MafletUrl url = (MafletUrl)req.getSession().getAttribute(req.getNamespace() + this.sMafRefreshUrl);
			req.setAttribute(sRefreshUrlAttribute, url);
			return url;
		}
	} //end getMafRefreshUrl

	/*------------------------------------------------------------  
	  Set the url to refresh / get update list.
	  ------------------------------------------------------------*/
	public void setMafRefreshUrl(MafletRequest req, MafletUrl val){

		req.getSession().setAttribute(req.getNamespace() + sMafRefreshUrl, val);
		// Updating the request cache as well keeps a later get in the same request from returning
		// the old cached URL.
		req.setAttribute(sRefreshUrlAttribute, val);
	} //end setMafRefreshUrl


	public String getInitialRenderUrl(MafletRequest req){

		return (String)req.getSession().getAttribute(req.getNamespace() + sInitialRenderUrl_Attr);
	}
	
	
	public void setInitialRenderUrl(MafletRenderRequest req, String theUrl){
		

		req.getSession().setAttribute(req.getNamespace() + sInitialRenderUrl_Attr, theUrl);
	}
	
	
	public String getInitialRenderUrlUpdated(MafletRequest req){
		return (String)req.getSession().getAttribute(req.getNamespace() + sInitialRenderUrlUpdated_Attr);
	}
	
	
	public void setInitialRenderUrlUpdated(MafletRenderRequest req, String theUrl){
		
		req.getSession().setAttribute(req.getNamespace() + sInitialRenderUrlUpdated_Attr, theUrl);
	}
	
	public String getRedirectClose(MafletRequest req){
		// The redirect-close constant serves here as a session-key suffix under the namespace, not
		// as a request attribute.
		return (String)req.getSession().getAttribute(req.getNamespace() + sRedirectCloseAttribute);
	}
	
	
	public void setRedirectClose(MafletRenderRequest req, String val){

		req.getSession().setAttribute(req.getNamespace() + sRedirectCloseAttribute, val);
	}
} //end class Maf2AttributeManager
