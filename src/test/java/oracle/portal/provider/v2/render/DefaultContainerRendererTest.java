/*
 * Renders the show-header part of the title bar into a string, passing "My Info" under the
 * _portletTitle key of the map while the render request is built with "Info". The assertion
 * requires the hint text inside a font element.
 */
package oracle.portal.provider.v2.render;

import static org.junit.Assert.assertTrue;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import standin.portal.PortalRenderRequest;

/** The title bar shows the caller's title hint over the portlet definition's title. */
public class DefaultContainerRendererTest
{
    @Test
    public void titleHintIsShown() throws Exception
    {
        StringWriter out = new StringWriter();
        new DefaultContainerRenderer().renderShowHeader(new PortalRenderRequest(new MockHttpServletRequest(), "Info"),
            new PrintWriter(out), Collections.singletonMap("_portletTitle", "My Info"));
        assertTrue(out.toString(), out.toString().contains(">My Info</font>"));
    }
}
