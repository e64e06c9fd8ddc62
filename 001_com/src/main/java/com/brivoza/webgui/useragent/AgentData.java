/*
 * Works out, for one user agent string, a browser level, a browser type code, a platform code and
 * a set of yes/no feature flags for the web GUI. The constructor builds a UserAgent through
 * UserAgentFactory and runs the three load methods in order, and each writes its result back into
 * the UserAgent as a "JDE-" property. Each feature check tries three sources in turn: its cached
 * Boolean field, then its stored property, then rules based on browser type, platform and level.
 * The derived value is then stored in both places. Only isDeviceFeatureSupported and toString
 * expose the feature checks, and both can fill in these cached values and properties as a side
 * effect.
 */
package com.brivoza.webgui.useragent;

import java.io.Serializable;

/**
 * The <code>AgentData</code> class persists the data for
 * quickly determining an agent's capabilities.
 *
 */
public class AgentData
  implements Serializable
{
  //**************
  // Properties

  private UserAgent mUserAgent = null;

  /**
   * Each feature flag has three states: null means not yet worked out, and TRUE or FALSE holds the
   * value reached by the first call to its check method, which later calls return straight away.
   */
  private Boolean mFeatureSupportCssLevel1 = null;
  private Boolean mFeatureSupportDomLevel1 = null;
  private Boolean mFeatureSupportDomLevel2 = null;
  private Boolean mFeatureDynamicMenus = null;
  private Boolean mFeatureDynamicOptions = null;
  private Boolean mFeatureEventOffsetCoords = null;
  private Boolean mFeatureSmallScreen = null;
  private Boolean mFeatureApplets = null;

  /**
   * Browser type codes are stored as decimal strings in the "JDE-browser-type" property, so
   * changing a number would misread values already stored on a UserAgent.
   */
  private static final int BROWSER_TYPE_OTHER   = 0;
  private static final int BROWSER_TYPE_IE      = 1;
  private static final int BROWSER_TYPE_NS      = 2;
  private static final int BROWSER_TYPE_MOZILLA = 3;
  private static final int BROWSER_TYPE_SAFARI  = 4;
  private static final int BROWSER_TYPE_FIREFOX = 5;

  /**
   * Platform codes are stored as decimal strings in the "JDE-platform" property and compared in
   * the feature checks; values 0 to 4 are the only ones loadPlatform accepts from a stored
   * property.
   */
  public static final int PLATFORM_OTHER = 0;
  public static final int PLATFORM_WIN   = 1;
  public static final int PLATFORM_WINCE = 2;
  public static final int PLATFORM_MAC   = 3;
  public static final int PLATFORM_X11   = 4;

  /**
   * Substrings looked for, case-sensitively, in the "platform" property; several of them lead to
   * the same code, PLATFORM_X11.
   */
  private static final String PROP_PLATFORM_WIN = "Win";
  private static final String PROP_PLATFORM_WINCE = "WinCE";
  private static final String PROP_PLATFORM_MAC = "Mac";
  private static final String PROP_PLATFORM_UNIX = "Unix";
  private static final String PROP_PLATFORM_LINUX = "Linux";
  private static final String PROP_PLATFORM_SUNOS = "SunOS";
  private static final String PROP_PLATFORM_HPUX = "HP-UX";
  private static final String PROP_PLATFORM_X11 = "X11";

  private String mUserAgentString = null;

  /**
   * Fixed user agent string used when the caller passes null or only whitespace, so a UserAgent is
   * always built from a non-empty string.
   */
  private static final String UNKNOWN_USER_AGENT_VALUE = "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; T312461; .NET CLR 1.1.4322)";


  /**
   * Filled in by the constructor; the feature checks read them through the getters and assume they
   * are already set.
   */
  private float mBrowserLevel = 0f;
  private int mBrowserType = BROWSER_TYPE_OTHER;
  private int mPlatform = PLATFORM_OTHER;


  //**************
  // Constructor

  private AgentData()
  {

  }

  /**
   * Constructs an <code>AgentData</code> from the given user agent string.
   */
  public AgentData(String userAgent)
  {
    String userAgentString = userAgent;

    // Null input takes the default string before trim is called, which also keeps trim from
    // throwing.
    if (null == userAgentString)
    {
      userAgentString = UNKNOWN_USER_AGENT_VALUE;
    }

    mUserAgentString = userAgentString.trim();

    // A string of only spaces trims to empty and also gets the default; for example "   " ends up
    // as the default value.
    if (mUserAgentString.length() == 0)
    {
      mUserAgentString = UNKNOWN_USER_AGENT_VALUE;
    }

    // Every load method and feature check below reads and writes properties on this object.
    mUserAgent = UserAgentFactory.getUserAgent(mUserAgentString);

    // Level, then type, then platform; none of the three reads the others' fields, but all feature
    // checks later depend on type and platform being set.
    loadBrowserLevel(mUserAgent);
    loadBrowserType(mUserAgent);
    loadPlatform(mUserAgent);
  }

  //**************


  /**
   * Returns the user agent string that represents this <code>AgentData</code>.
   * @return The user agent String that represents this <code>AgentData</code>.
   */
  public String getUserAgent()
  {
    // Holds the trimmed input, or the default string when the input was null or blank.
    return mUserAgentString;
  }



  /**
   * Sets the browser level of the given user agent. A previously stored
   * JDE version property is used if present. Otherwise the level is
   * obtained from the version, majorver and minorver properties. For example:
   *   mozilla.version=5.0
   *   mozilla.majorver=5
   *   mozilla.minorver=19
   * The version is read from the version property first. If the
   * version property doesn't exist, the version is set to 0. Then,
   * the larger of the version property or the majorver.minorver
   * properties is used as the browser level.
   * @param uAgent The user agent to set the browser level on.
   */
  private void loadBrowserLevel(UserAgent uAgent)
  {
    // First source: a level already stored under "JDE-version". A missing property makes
    // Float.valueOf throw, which is caught below, and a negative stored value is ignored so the
    // level is worked out again.
    try
    {
    // Check the stored JDE version property first.
    float agentFloatVal = Float.valueOf(uAgent.getProperty("JDE-version")).floatValue();

    if (agentFloatVal >= 0)
    {
     mBrowserLevel = agentFloatVal;
     return;
    }

  }
  catch (Exception e)
     {
      // This value may throw a parsing exception if its null.
      // Ignore and look for more version related data.
     }
    // Stays 0 if the "version" property is missing or not a number.
    float agentVersion = 0;
    // Get the version property first...
    try
    {
      String version = uAgent.getProperty("version");

      agentVersion = Float.valueOf(version).floatValue();
    }
    catch (Exception e)
    {
      // This value may throw a parsing exception if its null.
      // Ignore and look for a majorver, minorver setting.
    }

    try
    {
      String majorver = uAgent.getProperty("majorver");
      String minorver = uAgent.getProperty("minorver");

      int maVersion = 0;
      int miVersion = 0;

    try
    {
        maVersion = Integer.valueOf(majorver);
      }
    catch (Exception e)
      {
        // Fine even if null.
      }

      try
      {
        miVersion = Integer.valueOf(minorver);
      }
      catch (Exception e)
      {
        // Fine even if null.
      }

      // Joins the two integers into a decimal text and parses it; with majorver 5 and minorver 19
      // this gives "5.19", which is 5.19.
      float maVer_miVer = Float.valueOf(maVersion+"."+miVersion);

      // The larger value wins: version "5.0" against 5.19 gives a level of 5.19, while version
      // "6.0" against 5.19 keeps 6.0.
      if (maVer_miVer > agentVersion)
      {
        agentVersion = maVer_miVer;
      }

    }
    catch (Exception e)
      {
        // Just go with what we found or set it to 0.
      }

    // If nothing could be parsed, the level ends up as 0.
    mBrowserLevel = agentVersion;

    // Stored back as text so a later load from this same UserAgent returns at the first step; for
    // example 5.19f is stored as "5.19".
    uAgent.setProperty("JDE-version", mBrowserLevel+"");
  }

  /**
   * Sets the browser type of the given user agent.
   * @param uAgent The user agent use to extract the data.
   */
   private void loadBrowserType(UserAgent uAgent)
    {

      try
    {
      // A stored code is reused only if it is one of the four codes listed; any other number, or a
      // missing or non-numeric property, falls through to reading the "browser" property.
      int browserType =  Integer.valueOf(uAgent.getProperty("JDE-browser-type")).intValue();
      if ((browserType == BROWSER_TYPE_IE) ||
          (browserType == BROWSER_TYPE_NS) ||
          (browserType == BROWSER_TYPE_MOZILLA) ||
          (browserType == BROWSER_TYPE_OTHER))
        {
          mBrowserType = browserType;
          return;
        }
      }
      catch (Exception e)
      {
        // Ignore and look for the browser property.
       }

    String browserString = uAgent.getProperty("browser");

    // A missing or empty property becomes "unknown", which matches none of the substrings below
    // and so leads to BROWSER_TYPE_OTHER.
    if ((browserString == null) || (browserString.length() == 0))
    {
      browserString = "unknown";
    }

    // The order of these checks matters because the matching is by substring and the first match
    // wins; for example a browser string containing both "Firefox" and "Mozilla" becomes
    // BROWSER_TYPE_FIREFOX, since that check runs first.
    if ((browserString.indexOf("IE") > -1) ||
        (browserString.indexOf("Pocket Internet Explorer") > -1))
    {
      mBrowserType = BROWSER_TYPE_IE;
    }

    else if (browserString.indexOf("Netscape") > -1) {
      mBrowserType = BROWSER_TYPE_NS;
    }

    else if (browserString.indexOf("Firefox") > -1) {
      mBrowserType = BROWSER_TYPE_FIREFOX;
    }

    else if (browserString.indexOf("Mozilla") > -1) {
      mBrowserType = BROWSER_TYPE_MOZILLA;
    }

    else if (browserString.indexOf("Safari") > -1) {
      mBrowserType = BROWSER_TYPE_SAFARI;
    }

    else
    {
      mBrowserType = BROWSER_TYPE_OTHER;
    }

    // The code is stored as text, such as "3" for BROWSER_TYPE_MOZILLA, under the same property
    // read at the start of this method.
    uAgent.setProperty("JDE-browser-type", mBrowserType+"" );

  }

  /**
   * Sets the platform of the given user agent.
   * @param uAgent The user agent use to extract the data.
   */
  private void loadPlatform(UserAgent uAgent)
  {

      try
    {
      // A stored code from 0 to 4 is reused as it is; anything else, or a missing or non-numeric
      // property, falls through to reading the "platform" property.
      int platform =  Integer.valueOf(uAgent.getProperty("JDE-platform")).intValue();
      if ((platform == PLATFORM_WIN) ||
          (platform == PLATFORM_WINCE) ||
          (platform == PLATFORM_MAC) ||
          (platform == PLATFORM_X11) ||
          (platform == PLATFORM_OTHER))
        {
          mPlatform = platform;
          return;
        }
      }
      catch (Exception e)
      {
        // Ignore and look for the platform property.
       }


    String platformString = uAgent.getProperty("platform");

    // A missing or empty platform property becomes "unknown", which leads to PLATFORM_OTHER.
    if ((platformString == null) || (platformString.length() == 0))
    {
      platformString = "unknown";
    }

    // WinCE has to be tested before Win, because "WinCE" also contains "Win" and would otherwise
    // be classed as PLATFORM_WIN.
    if (platformString.indexOf(PROP_PLATFORM_WINCE) > -1)
    {
      mPlatform = PLATFORM_WINCE;
    }

    else if (platformString.indexOf(PROP_PLATFORM_WIN) > -1)
    {
        mPlatform = PLATFORM_WIN;
        }
    else if (platformString.indexOf(PROP_PLATFORM_MAC) > -1)
        {
          mPlatform = PLATFORM_MAC;
        }
    else if (platformString.indexOf(PROP_PLATFORM_X11) > -1)
        {
          // X11, Unix, Linux, SunOS and HP-UX all map to PLATFORM_X11; the matching is
          // case-sensitive, so "linux" in lower case ends up as PLATFORM_OTHER.
          mPlatform = PLATFORM_X11;
        }
    else if (platformString.indexOf(PROP_PLATFORM_UNIX) > -1)
        {
          mPlatform = PLATFORM_X11;
        }
    else if (platformString.indexOf(PROP_PLATFORM_LINUX) > -1)
        {
          mPlatform = PLATFORM_X11;
        }
    else if (platformString.indexOf(PROP_PLATFORM_SUNOS) > -1)
        {
          mPlatform = PLATFORM_X11;
        }
    else if (platformString.indexOf(PROP_PLATFORM_HPUX) > -1)
        {
          mPlatform = PLATFORM_X11;
        }
    else
    {
      mPlatform = PLATFORM_OTHER;
    }

    // The code is stored as text under "JDE-platform" so a later load from this same UserAgent can
    // reuse it.
    uAgent.setProperty("JDE-platform", mPlatform+"");
  }

  /**
   * Returns the browser level for this <code>AgentData</code>.
   * @return The browser level for this <code>AgentData</code>.
   */
  public float getBrowserLevel()
  {
    return mBrowserLevel;
  }

  /**
   * Returns the browser type for this <code>AgentData</code>.
   * @return The browser type for this <code>AgentData</code>.
   */
  public int getBrowserType()
  {
    return mBrowserType;
  }

  /**
   * Returns the platform for this <code>AgentData</code>.
   * @return The platform for this <code>AgentData</code>.
   */
  public int getPlatform()
  {
    return mPlatform;
  }

  /**
   * Returns a String representation of this <code>AgentData</code>.
   *
   */
  public String toString()
  {
    // When no UserAgent is held, null is returned instead of the debug table.
    if(mUserAgent != null)
    {
     // Calling this runs every feature check, so it can cache all the flags and store their
     // properties. Each row's script compares the server value with a same-named JavaScript
     // function on the page and writes a FAILED note when the two differ.
     return ("<hr>") +
             "<table>" +
             "<tr><td colspan=2><b>Debug Info:</b></td></tr>" +
             "<tr><td>User Agent</td><td>" + mUserAgentString + "</td></tr>" +
             "<tr><td>Browser Level</td><td>" + getBrowserLevel() + "</td></tr>" +
             "<tr><td>Browser Type</td><td>"  + getBrowserType() + "</td></tr>" +
             "<tr><td>Platform</td><td>" + getPlatform() + "</td></tr>" +
             "<tr><td>CSS Level 1</td><td>" + isCSSLevel1Supported() +
               "<script>if (isCSSLevel1Supported() != " + isCSSLevel1Supported() + ") document.write(' - FAILED - JS value is not the same as the "+
               "guiEnv value');</script>" +
               "</td></tr>" +
             "<tr><td>DOM Level 1</td><td>" + isDOMLevel1Supported() +
               "<script>if (isDOMLevel1Supported() != " + isDOMLevel1Supported() + ") document.write(' - FAILED - JS value is not the same as the " +
               "guiEnv value');</script>" +
               "</td></tr>" +
             "<tr><td>DOM Level 2</td><td>" + isDOMLevel2Supported() +
               "<script>if (isDOMLevel2Supported() != " + isDOMLevel2Supported() + ") document.write(' - FAILED - JS value is not the same as the " +
               "guiEnv value');</script>" +
               "</td></tr>" +
             "<tr><td>Dynamic Menus</td><td>" + isDynamicMenusSupported() +
               "<script>if (isDynamicMenusSupported() != " + isDynamicMenusSupported() + ") document.write(' - FAILED - JS value is not the same as the " +
               "guiEnv value');</script>" +
               "</td></tr>" +
             "<tr><td>Dynamic Select Options</td><td>" + isDynamicOptionsSupported() +
               "<script>if (isDynamicOptionsSupported() != " + isDynamicOptionsSupported() + ") document.write(' - FAILED - JS value is not the same as the "+
               "guiEnv value');</script>" +
               "</td></tr>" +
            "<tr><td>Event Offset Coordinates</td><td>" + isEventOffsetCoordsSupported() +
              "<script>if (isEventOffsetCoordsSupported() != " + isEventOffsetCoordsSupported() + ") document.write(' - FAILED - JS value is not the same as the " +
              "guiEnv value');</script>" +
              "</td></tr>" +
            "<tr><td>Small Screen</td><td>" + isSmallScreenSupported() +
              "<script>if (isSmallScreenSupported() != " + isSmallScreenSupported() + ") document.write(' - FAILED - JS value is not the same as the "+
              "guiEnv value');</script>" +
              "</td></tr>" +
              "<tr><td>Applets</td><td>" + isAppletsSupported() +
              "<script>if (isAppletsSupported() != " + isAppletsSupported() + ") document.write(' - FAILED - JS value is not the same as the " +
              "guiEnv value');</script>" +
              "</td></tr>" +
             "</table>" +
             mUserAgent.toString();
    }
    return null;
  }

  /**
   * Returns the support registered for the given feature.
   * @return The support registered for the given feature.
   */
  public boolean isDeviceFeatureSupported(int aDeviceFeature)
  {
    // Never read; the result comes only from the switch.
    boolean isFeatureSupported = false;
    int featureNumber = 0;

    // Feature numbers map as follows: 0 is DOM level 1, 1 is DOM level 2, 2 is CSS level 1, 3 is
    // dynamic menus, 4 is dynamic options, 5 is event offset coordinates, 6 is small screen and 7
    // is applets. Any other number matches no case and returns false.
    switch (aDeviceFeature)
    {
      case 0:
      {
        isFeatureSupported = isDOMLevel1Supported();
        break;
      }
      case 1:
      {
        isFeatureSupported = isDOMLevel2Supported();
        break;
      }
      case 2:
      {
        isFeatureSupported = isCSSLevel1Supported();
        break;
      }
      case 3:
      {
        isFeatureSupported = isDynamicMenusSupported();
        break;
      }
      case 4:
      {
        isFeatureSupported = isDynamicOptionsSupported();
        break;
      }
      case 5:
      {
        isFeatureSupported = isEventOffsetCoordsSupported();
        break;
      }
      case 6:
      {
        isFeatureSupported = isSmallScreenSupported();
        break;
      }
      case 7:
      {
        isFeatureSupported = isAppletsSupported();
        break;
      }
    }

    return isFeatureSupported;
  }



  /**
   * Stores the given feature value as a user agent property and returns it.
   * @param aName The name of the property to set.
   * @param aValue The feature value to store.
   */
  private boolean setAndReturnProperty(String aName, boolean aValue)
  {
    // Writes the literal "true" or "false", which the feature checks later read back by
    // lower-casing and parsing the property.
    if(aValue)
    {
      mUserAgent.setProperty(aName, "true");
    }
    else
    {
      mUserAgent.setProperty(aName, "false");
    }

    return aValue;
  }


  private boolean isCSSLevel1Supported()
  {
    // A null field makes booleanValue throw, and catching that exception is how this method tells
    // that the value has not been worked out yet.
    try
    {
      return mFeatureSupportCssLevel1.booleanValue();
    }
   catch (Exception e)
   {
     // Ignore and continue
   }

    try
    {
      // A missing property makes toLowerCase throw, so control moves on to the rules below. A
      // present value counts as true only if it reads "true" in any case; any other text gives
      // false without an error.
      boolean agentCSSLevel1 = Boolean.valueOf(mUserAgent.getProperty("JDE-css1").toLowerCase()).booleanValue();
      mFeatureSupportCssLevel1 = new Boolean(agentCSSLevel1);

      return agentCSSLevel1;
    }
    catch (Exception e)
    {
      // Ignore and continue.
    }
    if (null == mFeatureSupportCssLevel1)
    {
      // These three browser types always get true; every other type is decided by platform.
      if ((BROWSER_TYPE_NS == getBrowserType()) || (BROWSER_TYPE_FIREFOX == getBrowserType()) || (BROWSER_TYPE_MOZILLA == getBrowserType()))
      {
        mFeatureSupportCssLevel1 = new Boolean(true);
      }
      else
      {
        switch (getPlatform())
        {
          case PLATFORM_WIN:
          {
            mFeatureSupportCssLevel1 = new Boolean(true);
            break;
          }
          case PLATFORM_WINCE:
          {
            // On PLATFORM_WINCE the level must be strictly above 4.0: 4.0 gives false and 4.01
            // gives true.
            if (getBrowserLevel() > 4.0)
            {
              mFeatureSupportCssLevel1 = new Boolean(true);
            }
            else
            {
              mFeatureSupportCssLevel1 = new Boolean(false);
            }
            break;
          }
          case PLATFORM_MAC:
          {
            mFeatureSupportCssLevel1 = new Boolean(true);
            break;
          }
          case PLATFORM_X11:
          {
            mFeatureSupportCssLevel1 = new Boolean(true);
            break;
          }
          default:
          {
            mFeatureSupportCssLevel1 = new Boolean(false);
            break;
          }
       }
      }
    }

    // Both the field and the "JDE-css1" property are set here, so later calls return at the first
    // step.
    return setAndReturnProperty("JDE-css1", mFeatureSupportCssLevel1.booleanValue());
  }


  private boolean isDOMLevel1Supported()
  {
    try
    {
      return mFeatureSupportDomLevel1.booleanValue();
    }
    catch (Exception e)
    {
      // Ignore and continue
    }

    try
    {
      // Uses the same rules as the CSS check: a missing property throws and falls through, and any
      // text other than "true" gives false.
      boolean agentDomLevel1 = Boolean.valueOf(mUserAgent.getProperty("JDE-dom1").toLowerCase()).booleanValue();
      mFeatureSupportDomLevel1 = new Boolean(agentDomLevel1);

      return agentDomLevel1;
    }
    catch (Exception e)
    {
      // Ignore and continue.
    }
    if (null == mFeatureSupportDomLevel1)
    {
      // These three browser types give true; otherwise only PLATFORM_WINCE and unknown platforms
      // give false.
      if ((BROWSER_TYPE_NS == getBrowserType()) || (BROWSER_TYPE_FIREFOX == getBrowserType()) || (BROWSER_TYPE_MOZILLA == getBrowserType()))
      {
        mFeatureSupportDomLevel1 = new Boolean(true);
      }
      else
      {
        switch (getPlatform())
        {
          case PLATFORM_WIN:
          {
            mFeatureSupportDomLevel1 = new Boolean(true);
            break;
          }
          case PLATFORM_WINCE:
          {
            mFeatureSupportDomLevel1 = new Boolean(false);
            break;
          }
          case PLATFORM_MAC:
          {
            mFeatureSupportDomLevel1 = new Boolean(true);
            break;
          }
          case PLATFORM_X11:
          {
            mFeatureSupportDomLevel1 = new Boolean(true);
            break;
          }
          default:
          {
            mFeatureSupportDomLevel1 = new Boolean(false);
            break;
          }
       }
      }
    }

    return setAndReturnProperty("JDE-dom1", mFeatureSupportDomLevel1.booleanValue());
  }

  private boolean isDOMLevel2Supported()
  {
    try
    {
      return mFeatureSupportDomLevel2.booleanValue();
    }
    catch (Exception e)
    {
      // Ignore and continue
    }

    try
    {
      boolean agentDomLevel2 = Boolean.valueOf(mUserAgent.getProperty("JDE-dom2").toLowerCase()).booleanValue();
      mFeatureSupportDomLevel2 = new Boolean(agentDomLevel2);

      return agentDomLevel2;
    }
    catch (Exception e)
    {
      // Ignore and continue.
    }
    if (null == mFeatureSupportDomLevel2)
    {
      // Here these four browser types get false, not true, so on the rule path only non-listed
      // types on PLATFORM_WIN get true.
      if ((BROWSER_TYPE_NS == getBrowserType()) || (BROWSER_TYPE_FIREFOX == getBrowserType()) || (BROWSER_TYPE_SAFARI == getBrowserType()) ||
          (BROWSER_TYPE_MOZILLA == getBrowserType()))
      {
        mFeatureSupportDomLevel2 = new Boolean(false);
      }
      else
      {
        switch (getPlatform())
        {
          case PLATFORM_WIN:
          {
            mFeatureSupportDomLevel2 = new Boolean(true);
            break;
          }
          case PLATFORM_WINCE:
          {
            mFeatureSupportDomLevel2 = new Boolean(false);
            break;
          }
          case PLATFORM_MAC:
          {
            mFeatureSupportDomLevel2 = new Boolean(false);
            break;
          }
          case PLATFORM_X11:
          {
            mFeatureSupportDomLevel2 = new Boolean(false);
            break;
          }
          default:
          {
            mFeatureSupportDomLevel2 = new Boolean(false);
            break;
          }
       }
      }
    }

    // Stores the result under "JDE-dom2" and keeps it in the field for later calls.
    return setAndReturnProperty("JDE-dom2", mFeatureSupportDomLevel2.booleanValue());
  }

  private boolean isDynamicMenusSupported()
  {
    try
    {
      return mFeatureDynamicMenus.booleanValue();
    }
    catch (Exception e)
    {
     // Ignore and continue
    }

    try
    {
      // A value stored under "JDE-dynamic-menus" takes priority over the rules below.
      boolean agentDynamicMenus = Boolean.valueOf(mUserAgent.getProperty("JDE-dynamic-menus").toLowerCase()).booleanValue();
      mFeatureDynamicMenus = new Boolean(agentDynamicMenus);

      return agentDynamicMenus;
    }
    catch (Exception e)
    {
      // Ignore and continue.
    }
    if (null == mFeatureDynamicMenus)
    {
      // Both CSS level 1 and DOM level 1 must hold; because of short-circuiting, DOM level 1 is
      // checked, and perhaps cached and stored, only if CSS level 1 is true.
      if (isCSSLevel1Supported() && isDOMLevel1Supported())
      {
        switch(getBrowserType())
        {
          case (BROWSER_TYPE_IE):
          {
            // The IE type gets true except on PLATFORM_MAC and PLATFORM_WINCE.
            if((getPlatform() != PLATFORM_MAC) && (getPlatform() != PLATFORM_WINCE))
            {
              mFeatureDynamicMenus = new Boolean(true);
            }
            else
            {
              mFeatureDynamicMenus = new Boolean(false);
            }
            break;
          }
          case (BROWSER_TYPE_NS):
          {
            mFeatureDynamicMenus = new Boolean(true);
            break;
          }
          case (BROWSER_TYPE_FIREFOX):
          {
            mFeatureDynamicMenus = new Boolean(true);
            break;
          }
          case (BROWSER_TYPE_SAFARI):
          {
            mFeatureDynamicMenus = new Boolean(true);
            break;
          }
          case (BROWSER_TYPE_MOZILLA):
          {
            mFeatureDynamicMenus = new Boolean(true);
            break;
          }
          default:
          {
            // BROWSER_TYPE_OTHER gets false even when CSS and DOM level 1 are both true.
            mFeatureDynamicMenus = new Boolean(false);
            break;
          }
        }
      }
      else
      {
        mFeatureDynamicMenus = new Boolean(false);
      }
    }

    return setAndReturnProperty("JDE-dynamic-menus", mFeatureDynamicMenus.booleanValue());
  }

  private boolean isDynamicOptionsSupported()
  {
    try
    {
      return mFeatureDynamicOptions.booleanValue();
    }
    catch (Exception e)
    {
      // Ignore and continue
    }

    try
    {
      boolean agentDynamicOptions = Boolean.valueOf(mUserAgent.getProperty("JDE-dynamic-options").toLowerCase()).booleanValue();
      mFeatureDynamicOptions = new Boolean(agentDynamicOptions);

      return agentDynamicOptions;
    }
    catch (Exception e)
    {
      // Ignore and continue.
    }
    if (null == mFeatureDynamicOptions)
    {
      // Depends only on platform: PLATFORM_WIN, PLATFORM_MAC and PLATFORM_X11 give true, while
      // PLATFORM_WINCE and PLATFORM_OTHER fall to the default and give false.
      switch (getPlatform())
      {
        case PLATFORM_WIN:
        {
          mFeatureDynamicOptions = new Boolean(true);
          break;
        }
        case PLATFORM_MAC:
        {
          mFeatureDynamicOptions = new Boolean(true);
          break;
        }
        case PLATFORM_X11:
        {
          mFeatureDynamicOptions = new Boolean(true);
          break;
        }
        default:
        {
          mFeatureDynamicOptions = new Boolean(false);
          break;
        }
      }
    }

    return setAndReturnProperty("JDE-dynamic-options", mFeatureDynamicOptions.booleanValue());
  }

  private boolean isEventOffsetCoordsSupported()
  {
    try
    {
      return mFeatureEventOffsetCoords.booleanValue();
    }
    catch (Exception e)
    {
      // Ignore and continue
    }

    try
    {
      boolean agentEventOffsetCoords = Boolean.valueOf(mUserAgent.getProperty("JDE-event-offset-coords").toLowerCase()).booleanValue();
      mFeatureEventOffsetCoords = new Boolean(agentEventOffsetCoords);

      return agentEventOffsetCoords;
    }
    catch (Exception e)
    {
      // Ignore and continue.
    }
    if (null == mFeatureEventOffsetCoords)
    {
      // Decided by browser type, and for some types also by level, as the cases below show.
      switch (getBrowserType())
      {
        case (BROWSER_TYPE_IE):
        {
          if (getPlatform() == PLATFORM_WIN)
          {
            mFeatureEventOffsetCoords = new Boolean(true);
          }
          else
          {
             // IE on PLATFORM_MAC needs a level of at least 5.22: 5.22 gives true and 5.2 gives
             // false. IE on any other non-Windows platform gives false.
             if((getPlatform() == PLATFORM_MAC) && (getBrowserLevel() >= 5.22f))
             {
               mFeatureEventOffsetCoords = new Boolean(true);
             }
            else
            {
              mFeatureEventOffsetCoords = new Boolean(false);
            }
            break;
          }
          break;
        }
        case (BROWSER_TYPE_NS):
        {
          // The NS type needs a level of 7.0 or more, so 6.2 gives false.
          if (getBrowserLevel() >= 7.0f)
          {
            mFeatureEventOffsetCoords = new Boolean(true);
          }
          else
          {
            mFeatureEventOffsetCoords = new Boolean(false);
          }
          break;
        }
        case (BROWSER_TYPE_FIREFOX):
        {
          mFeatureEventOffsetCoords = new Boolean(true);
          break;
        }
        case (BROWSER_TYPE_MOZILLA):
        {
          // The Mozilla type needs a level of at least 1.2, so 1.1 gives false and 1.2 gives true.
          if (getBrowserLevel() >= 1.2f)
          {
            mFeatureEventOffsetCoords = new Boolean(true);
          }
          else
          {
            mFeatureEventOffsetCoords = new Boolean(false);
          }
          break;
        }
        case (BROWSER_TYPE_SAFARI):
        {
          mFeatureEventOffsetCoords = new Boolean(true);
          break;
        }
        default:
        {
          mFeatureEventOffsetCoords = new Boolean(false);
          break;
        }
      }
    }

    return setAndReturnProperty("JDE-event-offset-coords", mFeatureEventOffsetCoords.booleanValue());
  }

  private boolean isSmallScreenSupported()
  {
    try
    {
      return mFeatureSmallScreen.booleanValue();
    }
    catch (Exception e)
    {
      // Ignore and continue
    }

    try
    {
      boolean agentSmallScreen = Boolean.valueOf(mUserAgent.getProperty("JDE-small-screen").toLowerCase()).booleanValue();
      mFeatureSmallScreen = new Boolean(agentSmallScreen);

      return agentSmallScreen;
    }
    catch (Exception e)
    {
      // Ignore and continue.
    }
    if (null == mFeatureSmallScreen)
    {
      // Only PLATFORM_WINCE counts as a small screen; browser type and level are not looked at.
      switch (getPlatform())
      {
        case PLATFORM_WINCE:
        {
          mFeatureSmallScreen = new Boolean(true);
          break;
        }
        default:
        {
          mFeatureSmallScreen = new Boolean(false);
          break;
        }
      }
    }

    return setAndReturnProperty("JDE-small-screen", mFeatureSmallScreen.booleanValue());
  }

  private boolean isAppletsSupported()
  {
    try
    {
      return mFeatureApplets.booleanValue();
    }
    catch (Exception e)
    {
      // Ignore and continue
    }

    try
    {
      // This check reads "javaapplets" rather than a "JDE-" property, and it writes its result
      // back to that same property.
      boolean agentApplets = Boolean.valueOf(mUserAgent.getProperty("javaapplets").toLowerCase()).booleanValue();
      mFeatureApplets = new Boolean(agentApplets);

      return agentApplets;
    }
    catch (Exception e)
    {
      // Ignore and continue.
    }
    if (null == mFeatureApplets)
    {
      // PLATFORM_WIN, PLATFORM_MAC and PLATFORM_X11 give true; PLATFORM_WINCE and PLATFORM_OTHER
      // give false.
      switch (getPlatform())
      {
        case PLATFORM_WIN:
        {
          mFeatureApplets = new Boolean(true);
          break;
        }
        case PLATFORM_WINCE:
        {
          mFeatureApplets = new Boolean(false);
          break;
        }
        case PLATFORM_MAC:
        {
          mFeatureApplets = new Boolean(true);
          break;
        }
        case PLATFORM_X11:
        {
          mFeatureApplets = new Boolean(true);
          break;
        }
        default:
        {
          mFeatureApplets = new Boolean(false);
          break;
        }
      }
    }

    // Overwrites "javaapplets" on the UserAgent with the derived value, so any later check that
    // reads this property sees "true" or "false".
    return setAndReturnProperty("javaapplets", mFeatureApplets.booleanValue());
  }
}
