package com.drarirex.pt.portlet.container.global;

import java.security.Principal;
import java.util.Map;

/**
 * The user principal that the enterprise portlet container hands in with a portlet request. Its
 * user-info map carries the attributes the container knows of the signed-on user (for example a
 * container-supplied token).
 */
public interface PortletPrincipal extends Principal
{
    /**
     * @return the signed-on user's attributes, keyed by attribute name
     */
    Map getUserInfo();
}
