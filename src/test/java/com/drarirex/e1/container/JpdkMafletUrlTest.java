package com.drarirex.e1.container;

import static org.junit.Assert.assertEquals;

import oracle.portal.provider.v2.render.http.HttpPortletRendererUtil;

import org.eclipse.jetty.util.MultiMap;
import org.eclipse.jetty.util.UrlEncoded;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import standin.portal.PortalRenderRequest;

/** The portal provider's maflet URLs carry their parameters to the portlet they name. */
public class JpdkMafletUrlTest
{
    /** A value with reserved characters is read back from the URL's query as it was set. */
    @Test
    public void parameterValueIsReadBackAsSet()
    {
        PortalRenderRequest request = new PortalRenderRequest(new MockHttpServletRequest("GET", "/jde/portal/Info"), "Info");
        JpdkMafletUrl url = new JpdkMafletUrl(request, MafletMode.VIEW, MafletWindowState.MAXIMIZED, false, "Info", null) {};
        url.setParameter("find", "a&b=c d");
        MultiMap<String> query = new MultiMap<String>();
        UrlEncoded.decodeUtf8To(url.toString().substring(url.toString().indexOf('?') + 1), query);
        assertEquals("a&b=c d", query.getString(HttpPortletRendererUtil.portletParameter(request, "find")));
    }
}
