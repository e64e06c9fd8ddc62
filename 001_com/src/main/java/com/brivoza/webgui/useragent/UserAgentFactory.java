package com.brivoza.webgui.useragent;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads browser, version and platform from user agent strings. One UserAgent is kept per
 * distinct string, so the values derived for it are worked out once.
 */
public class UserAgentFactory
{
  /**
   * Keyed by the exact string; every access is synchronized on the map itself.
   */
  private static final Map sUserAgents = new HashMap();

  // name and version of the browser, tried in this order; Chrome also names Safari
  private static final String[][] BROWSERS = {
    { "IE", "MSIE ([0-9.]+)" },
    { "IE", "Trident/.*rv:([0-9.]+)" },
    { "Firefox", "Firefox/([0-9.]+)" },
    { "Netscape", "Netscape[0-9]?/([0-9.]+)" },
    { "Safari", "Version/([0-9.]+).*Safari/" },
    { "Safari", "Safari/([0-9.]+)" },
    { "Mozilla", "Gecko/.*rv:([0-9.]+)" },
    { "Mozilla", "^Mozilla/([0-9.]+)" },
  };

  // platform property and the text that marks it, in this order
  private static final String[][] PLATFORMS = {
    { "WinCE", "Windows CE" },
    { "Win32", "Win" },
    { "MacOSX", "Mac" },
    { "Linux", "Linux" },
    { "SunOS", "SunOS" },
    { "HP-UX", "HP-UX" },
    { "X11", "X11" },
  };

  private UserAgentFactory()
  {
  }

  /**
   * Returns the UserAgent of the given user agent string.
   */
  public static UserAgent getUserAgent(String userAgentString)
  {
    // Lookup, parse and put happen under one lock, so each string is parsed once and all callers
    // get the same instance.
    synchronized (sUserAgents)
    {
      UserAgent agent = (UserAgent) sUserAgents.get(userAgentString);
      if (null == agent)
      {
        agent = parse(userAgentString);
        sUserAgents.put(userAgentString, agent);
      }
      return agent;
    }
  }

  private static UserAgent parse(String s)
  {
    UserAgent agent = new UserAgent(s);
    // The first matching pattern wins, so general ones such as ^Mozilla/ come last. For
    // "Version/5.1 Safari/534.50" the Version pattern gives 5.1, not 534.50.
    for (int i = 0; i < BROWSERS.length; i++)
    {
      Matcher m = Pattern.compile(BROWSERS[i][1]).matcher(s);
      if (m.find())
      {
        // With no match, browser, version, majorver and minorver all stay unset.
        String version = m.group(1);
        agent.setProperty("browser", BROWSERS[i][0]);
        agent.setProperty("version", version);
        // "11.0" gives majorver "11", minorver "0"; "3" gives majorver "3", minorver "0".
        String[] parts = version.split("\\.");
        agent.setProperty("majorver", parts[0]);
        agent.setProperty("minorver", parts.length > 1 ? parts[1] : "0");
        break;
      }
    }
    // "Windows CE" comes before "Win" because "Win" also matches it; only the first hit is stored,
    // and no hit leaves platform unset.
    for (int i = 0; i < PLATFORMS.length; i++)
    {
      if (s.indexOf(PLATFORMS[i][1]) > -1)
      {
        agent.setProperty("platform", PLATFORMS[i][0]);
        break;
      }
    }
    return agent;
  }
}
