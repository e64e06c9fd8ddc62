package com.brivoza.portal.beans;

/**
 * A button of a component's top bar (ComponentTopBar): its text, icon and mouse-over icon, the
 * URL it calls, the IDs of the button and of its outer element, and whether it starts hidden.
 */
public class PortalButton implements java.io.Serializable
{
  /**
   * Every field is optional: the strings stay null until set, and hidden is false unless
   * setHidden(true) is called. Only strings and a boolean are held, so the bean serializes as it
   * is.
   */
  private String text = null;
  private String icon = null;
  private String motionIcon = null;
  private String url = null;
  private String id = null;
  private String outerID = null;
  private boolean hidden = false;

  public void   setText(String d) { text = d; }
  public String getText() { return text; }

  public void   setIcon(String d) { icon = d; }
  public String getIcon() { return icon; }

  public void   setMotionIcon(String d) { motionIcon = d; }
  public String getMotionIcon() { return motionIcon; }

  public void   setUrl(String d) { url = d; }
  public String getUrl() { return url; }

  public void   setId(String d) { id = d; }
  public String getId() { return id; }

  public void   setOuterID(String d) { outerID = d; }
  public String getOuterID() { return outerID; }

  public void    setHidden(boolean b) { hidden = b; }
  public boolean isHidden() { return hidden; }
}
