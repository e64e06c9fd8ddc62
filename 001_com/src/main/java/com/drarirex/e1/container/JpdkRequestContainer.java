/*
 * Gives access to the portal PortletRenderRequest behind a maflet request wrapper.
 */
package com.drarirex.e1.container;

import oracle.portal.provider.v2.render.PortletRenderRequest;

interface JpdkRequestContainer
{
  PortletRenderRequest getRequest();
}
