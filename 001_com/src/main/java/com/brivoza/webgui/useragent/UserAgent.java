package com.brivoza.webgui.useragent;

import java.io.Serializable;
import java.util.Properties;

/**
 * The properties of one browser user agent string: "browser", "version", "majorver",
 * "minorver" and "platform" as read from the string, and any property stored later (AgentData
 * keeps its derived "JDE-" values here).
 */
public class UserAgent
  implements Serializable
{
  private final String mUserAgentString;
  private final Properties mProperties = new Properties();

  /**
   * Package-private: instances come from UserAgentFactory, which hands one shared instance to
   * every caller with the same string.
   */
  UserAgent(String userAgentString)
  {
    mUserAgentString = userAgentString;
  }

  /**
   * Returns the property, or null when it is not known.
   */
  public synchronized String getProperty(String name)
  {
    return mProperties.getProperty(name);
  }

  /**
   * Synchronized because one instance is shared by all requests with the same user agent string.
   */
  public synchronized void setProperty(String name, String value)
  {
    mProperties.setProperty(name, value);
  }

  public synchronized String toString()
  {
    // Properties prints in its own map form after the raw string.
    return mUserAgentString + " " + mProperties;
  }
}
