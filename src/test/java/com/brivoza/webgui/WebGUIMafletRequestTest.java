package com.brivoza.webgui;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/** The WebGUI request allows the mode and the window state it reports. */
public class WebGUIMafletRequestTest
{
    @Test
    public void allowsItsOwnModeAndWindowState()
    {
        WebGUIMafletRequest request = new WebGUIMafletRequest(new MockHttpServletRequest());
        assertTrue(request.isModeAllowed(request.getMode()));
        assertTrue(request.isWindowStateAllowed(request.getWindowState()));
    }
}
