package com.drarirex.e1.container;

public interface Maf2Constants{

	/**
	 * Fragments for building WSRP rewrite URLs. Their ampersands are already written as &amp;
	 * entities, so the URLs built from them come out entity-escaped for markup.
	 */
	final static String WSRP_URL_WINDOWSTATE_PARAM = "&amp;wsrp-windowState=";
	final static String WSRP_URL_WINDOWMODE_PARAM = "&amp;wsrp-mode=";
	final static String WSRP_URL_BLOCKING_PARAM = "wsrp_rewrite?wsrp-urlType=blockingAction&amp;wsrp-interactionState=";
	final static String WSRP_URL_RENDER_PARAM = "wsrp_rewrite?wsrp-urlType=render&amp;wsrp-navigationalState=";
	final static String WSRP_URL_CLOSING_PARAM = "&amp;wsrp-requiresRewrite=true/wsrp_rewrite";
	final static String WSRP_URL_WEBCENTER_PARAM = "isWEBCENTERContainer";
	final static String PARAM_PORTAL_CONTAINER_TYPE = "portalContainerType";
	final static String WEBCENTER_CONTAINER   = "WebCenter";
	final static String NON_WEBCENTER_CONTAINER  = "Non-WebCenter";
	final static String WEBCENTER_CONSUMER_ATTRIBUTE = "isWEBCENTERConsumer";
}
