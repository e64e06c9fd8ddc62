/*
 * Adapts a portlet ActionRequest to the MafletActionRequest interface. Encoding and content-type
 * calls go straight to the wrapped request, and preferences are wrapped in a
 * PortletMafletPreferences. The namespace can be overridden by a request parameter.
 */
package com.drarirex.e1.container;

import java.io.UnsupportedEncodingException;

import javax.portlet.ActionRequest;

/**
 * Implementation a MafletActionRequest using a Portlet Action Request
 *
 */
class PortletMafletActionRequest
	extends PortletMafletRequest
	implements MafletActionRequest
{
	/**
	 * Wrapped request that the action-specific calls below are passed to.
	 */
	private ActionRequest mActionRequest;
	
	private MafletActionResponse mMafletActionResponse;
	
	/**
	 * Creates a PortletMafletActionRequest to wrap an
	 * ActionRequest
	 * @param actionRequest
	 * @param response
	 */
	PortletMafletActionRequest(
			ActionRequest actionRequest,
			MafletActionResponse response)
	{
		// The same response is given to the superclass and also kept in this class.
		super(actionRequest, response);
		mActionRequest = actionRequest;
		mMafletActionResponse = response;
	}
	
	/* (non-Javadoc)
	 * @see com.drarirex.e1.container.MafletActionRequest#setCharacterEncoding(java.lang.String)
	 */
	public void setCharacterEncoding(String enc)
		throws UnsupportedEncodingException
	{
		// A null encoding fails here with a message, before it reaches the wrapped request.
		if(enc == null)
			throw new NullPointerException("Character Encoding type cannot be null");
		mActionRequest.setCharacterEncoding(enc);		
	}

	/* (non-Javadoc)
	 * @see com.drarirex.e1.container.MafletActionRequest#getCharacterEncoding()
	 */
	public String getCharacterEncoding()
	{
		return mActionRequest.getCharacterEncoding();
	}
	

	/* (non-Javadoc)
	 * @see com.drarirex.e1.container.MafletActionRequest#getContentType()
	 */
	public String getContentType()
	{
		return mActionRequest.getContentType();
	}
	
	/* (non-Javadoc)
	 * @see com.drarirex.e1.container.MafletPreferencesRequest#getPreferences()
	 */
	public MafletPreferences getPreferences()
	{
		// Each call creates a new wrapper around the request's current preferences.
		return new PortletMafletPreferences(mActionRequest.getPreferences());
	}

	/* (non-Javadoc)
	 * @see com.drarirex.e1.container.MafletRequest#getNamespace()
	 */
	public String getNamespace()
	{
		// A "namespaceAttribute" parameter takes precedence. The superclass namespace is used only
		// when that parameter is absent.
		String namespace=mActionRequest.getParameter("namespaceAttribute");
		if(namespace == null)
			namespace =  super.getNamespace();
		
		return namespace;
	}
}
