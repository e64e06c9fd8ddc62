/*
 * Reads and writes per-maflet URL values kept for a request and its session.
 */
package com.drarirex.e1.container;

public interface Maf2AttributeManageable {

	/**
	 * Getters take any MafletRequest, but most setters need a MafletRenderRequest; only the
	 * refresh URL can be set from any request.
	 */
	public MafletUrl getMafRefreshUrl(MafletRequest req);

	public void setMafRefreshUrl(MafletRequest req, MafletUrl val);

	public String getInitialRenderUrl(MafletRequest req);

	public void setInitialRenderUrl(MafletRenderRequest req, String theUrl);

	public String getInitialRenderUrlUpdated(MafletRequest req);

	public void setInitialRenderUrlUpdated(MafletRenderRequest req, String theUrl);

	public String getRedirectClose(MafletRequest req);

	public void setRedirectClose(MafletRenderRequest req, String val);

} //end interface Maf2AttributeManageable
