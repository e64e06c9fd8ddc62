package com.drarirex.e1.container;

/**
 * The URL of a maflet service: "<context path>/<service>.mafService" with its parameters.
 */
class HttpMafletServiceUrl extends HttpMafletUrl implements MafletServiceUrl
{
  HttpMafletServiceUrl(String contextPath, String serviceName, MafletMode mode, MafletWindowState state,
                       String namespace, String renderMaflet)
  {
    // The service container's URL suffix is appended to the name; service URLs are never action or
    // external URLs.
    super(contextPath, serviceName + MafletServiceContainer.MAFLET_URL_SUFFIX, mode, state, namespace,
          renderMaflet, false, false);
  }
}
