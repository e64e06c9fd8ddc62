package com.brivoza.base.webgui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brivoza.portal.standalonewebgui.StandAloneGUIEnvironment;

import org.junit.Test;

/**
 * The legacy environment hands on the request's web GUI environment as a legacy one that answers
 * from it.
 */
public class GUIEnvironmentTest
{
  @Test
  public void newGuiEnvironmentAnswersFromTheRequestEnvironment()
  {
    GUIEnvironment legacy = new GUIEnvironment(null);
    assertSame(legacy, legacy.getNewGuiEnvironment());

    StandAloneGUIEnvironment request = new StandAloneGUIEnvironment("en", null);
    request.setStyleSheetLink(new StringBuffer("<link href='x.css'>"));
    legacy.setNewGuiEnvironment(request);

    GUIEnvironment env = legacy.getNewGuiEnvironment();
    assertEquals("<link href='x.css'>", env.getStyleSheetLink().toString());
    env.setRtlActive(true);
    assertTrue(request.isRtlActive());
    env.setBandwidthSize(2);
    assertEquals(2, request.getBandwidthSize());
  }
}
