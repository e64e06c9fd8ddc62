/*
 * Builds the MafletActionable for an action call, choosing an implementation by request type.
 * Servlet requests carrying the PortletRenderRequest attribute go to JpdkMafletActionFactory.
 * Other servlet requests get an HTTP or WSRP request/response pair, which is wrapped in
 * ActionableImpl and cached on the request. Any non-servlet request goes to
 * PortletMafletActionFactory.
 */
package com.drarirex.e1.container;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class MafletActionFactory {
	
	/**
	 * Request-attribute key for the cached actionable, so repeated calls in one request return the
	 * same pair.
	 */
	static final String MAFLET_ACTIONABLE = "com.drarirex.e1.maf2.actionable";
	
	private MafletActionFactory() {
		
	}
	
	public static MafletActionable newInstance(Object request, Object response) {
		
		if( request instanceof HttpServletRequest ) {
			HttpServletRequest httpServletRequest = (HttpServletRequest)request;
			Object prr = httpServletRequest.getAttribute("oracle.portal.PortletRenderRequest");
			if (prr != null) {
				return JpdkMafletActionFactory.newInstance(request, response);
			} 
			// When the request is a servlet request, the response must be an HttpServletResponse,
			// or this cast fails.
			return newInstance(httpServletRequest, (HttpServletResponse) response);

		}
		return PortletMafletActionFactory.newInstance(request, response);
	}

	static MafletActionable newInstance(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) {
	
		// The cache is checked before the JPDK test, so once an actionable is cached it is
		// returned for the rest of the request.
		MafletActionable actionable = (MafletActionable)httpServletRequest.getAttribute(MAFLET_ACTIONABLE);
		if( actionable == null ) {
			Object prr = httpServletRequest.getAttribute("oracle.portal.PortletRenderRequest");
			if (prr != null) {
				return JpdkMafletActionFactory.newInstance(httpServletRequest, httpServletResponse);
			} 
			HttpMafletActionRequest httpMafletActionRequest = null;
			HttpMafletActionResponse httpMafletActionResponse = null;
			// One WSRP test decides both wrappers, so the request and response always come from
			// the same family.
			boolean isWSRP = WSRPUtil.isWSRP(httpServletRequest);
			if( isWSRP  ) {
				httpMafletActionRequest = new WSRPMafletActionRequest(httpServletRequest);
			}
			else 
				httpMafletActionRequest = new HttpMafletActionRequest(httpServletRequest);
	
			if( isWSRP  ) {
				// The WSRP response takes the servlet request as well as the response.
				httpMafletActionResponse = new WSRPMafletActionResponse(httpServletRequest, httpServletResponse);
			}
			else 
				httpMafletActionResponse = new HttpMafletActionResponse(httpServletResponse);
			
			actionable = new MafletActionFactory.ActionableImpl(httpMafletActionRequest, httpMafletActionResponse);
			// Only the HTTP and WSRP pairs are cached; JPDK results come back uncached.
			httpServletRequest.setAttribute(MAFLET_ACTIONABLE, actionable);
		}
		return actionable;
	}

	/**
	 * Fixed holder that returns the request and response given at construction.
	 */
	static class ActionableImpl implements MafletActionable {
	
		private MafletActionRequest mMafletActionRequest;
		private MafletActionResponse mMafletActionResponse;
		
		ActionableImpl(MafletActionRequest actionRequest, MafletActionResponse actionResponse) {
			mMafletActionRequest = actionRequest;
			mMafletActionResponse = actionResponse;
		}
		
		public MafletActionRequest getActionRequest() {
			return mMafletActionRequest;
		}

		public MafletActionResponse getActionResponse() {
			return mMafletActionResponse;
		}
		
	}
	
}
