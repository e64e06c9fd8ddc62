/*
 * Sorts a client into browser type, browser version, platform, page format, iOS major version and
 * a native-container flag, working from its HTTP User-Agent. The request constructor first applies
 * an optional portal override. Next, substring tests pick a browser branch and parse a version
 * number. processHTTPUserAgent then turns the User-Agent into a bitmask of BROWSER_ flags, which
 * getPlatformNum maps to a platform constant. Because processHTTPUserAgent reads the browser level
 * already set, it must run after the version is parsed. toString builds a summary once and caches
 * it.
 */
package com.brivoza.services.login;

import com.brivoza.jas.JASProperty;
import com.drarirex.e1.container.MafletRequest;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

public class FormFactor
 implements Serializable
{
  /**
   * Set only by the first processHTTPUserAgent call with a non-null argument. The constructor's
   * local of the same name hides this field.
   */
  private String userAgent = null;  //HTTP User Agent String
  /**
   * Filled on the first toString call. After that the same string is returned, even if a setter
   * changes a field later.
   */
  private String formFactorString = null; //String representation of the form factor.

  /**
   * Read once when the class loads. It is null when guioverride is unset; otherwise it holds the
   * trimmed tokens split on "|".
   */
  public static final Vector PORTAL_GUI_OVERRIDE =
    getProperties("guioverride", "|");

  public static final int WIN = 1;
  public static final int MAC = 2;
  public static final int PPC = 3;
  public static final int WINCE = 4;
  public static final int IOS = 5;

  public static final int NS = 1;
  public static final int IE = 2;
  public static final int MOZILLA = 100;
  public static final int SAFARI = 200;
  public static final int CHROME = 400;
  public static final int HTML = 1;
  public static final int OTHER = 1000;

  /**
   * Each BROWSER_ constant is a distinct bit, so several can be ORed into one mask and tested with
   * the is... helpers.
   */
  static final int BROWSER_CEIE = 0x01;
  static final int BROWSER_POCKETPC = 0x02;
  static final int BROWSER_IE = 0x04;
  static final int BROWSER_IE3 = 0x08;
  static final int BROWSER_NAV = 0x1000;
  static final int BROWSER_IE4 = 0x2000;
  static final int BROWSER_IE5 = 0x4000;
  static final int BROWSER_NS6 = 0x8000;
  static final int BROWSER_MAC = 0x10000;
  static final int BROWSER_WIN32 = 0x20000;
  static final int BROWSER_IOS = 0x40000;
  static final int BROWSER_WIN_WEBKIT = 0x80000;

  private String cookie;

  private int platform; //WIN=1;  MAC=2;  PPC=3 etc...
  private int browserType;  //NS=1; IE=2; MOZILLA=100; SAFARI=200; etc...
  private int format; //HTML=1 etc...
  /**
   * True only when the User-Agent contains JDECONTAINER in any letter case.
   */
  private boolean isNativeContainer = false;  //Native container flag.
  private int iOSLevel; //iOS Level.

  /**
   * Parse failures set 0.0 in every branch except Netscape, which falls back to 6.0.
   * processHTTPUserAgent may also force 4.01.
   */
  private float browserLevel; //4.0, 5.0, etc...

  public FormFactor()
  {
    //Intentionally empty constructor
  }

  public FormFactor(MafletRequest request)
  {
    String userAgent = request.getUserAgent();

    //portal.cfg property: portalconfiguration.guioverride=
    //Used to override the platform, browser, and version. The
    //values are separated by a "|", and are in this order:
    //platform|browser|version|userAgent
    //example: guioverride=1|1|6.0|Windows NT 5.0

    String overrideUserAgent = null;
    Float overrideBrowserLevel = null;
    int overrideBrowserType = 0;
    int overridePlatform = 0;

    if (PORTAL_GUI_OVERRIDE != null)
    {
      // The cases have no breaks and fall through, so a size of 4 sets all four values, 3 sets
      // level, type and platform, and so on. Sizes of 0 or above 4 set nothing. Non-numeric values
      // throw NumberFormatException out of the constructor.
      switch( PORTAL_GUI_OVERRIDE.size() )
      {
        case 4 :  //userAgent is passed in also.
          overrideUserAgent = (String)PORTAL_GUI_OVERRIDE.get(3);
        case 3 :  //userAgent not passed in.
          overrideBrowserLevel = new Float((String)PORTAL_GUI_OVERRIDE.get(2));
        case 2 :  //version wasn't passed in.
          overrideBrowserType = Integer.parseInt((String)PORTAL_GUI_OVERRIDE.get(1));
        case 1 :  //only platform was passed in.
          overridePlatform = Integer.parseInt((String)PORTAL_GUI_OVERRIDE.get(0));
      }
    }

    // The override replaces the parsed browser only when both a non-zero type and a level were
    // given, that is, with three or more tokens.
    if ((overrideBrowserType != 0) && (overrideBrowserLevel != null))
    {
      setBrowserType(overrideBrowserType);
      setBrowserLevel(overrideBrowserLevel.floatValue());
    }
    else if (userAgent == null || userAgent.indexOf("IE") == -1)
    {
      if (userAgent == null || userAgent.indexOf("Netscape") == -1)
      {
        if (userAgent == null || userAgent.toUpperCase().indexOf("SAFARI") == -1)
        {
          if (userAgent == null || userAgent.toUpperCase().indexOf("CHROME") == -1)
          {
            if (userAgent == null || userAgent.indexOf("Mozilla") == -1)
            {
              //unknown
              setBrowserType(OTHER);

              if (userAgent != null)
              {
                // The delimiter string gives '/' as the only separator. The version is the text
                // after the first slash, so "Agent/2.5" gives 2.5.
                StringTokenizer st = new StringTokenizer(userAgent, "//");
                if (st.hasMoreTokens()) st.nextToken();
                String tempstr = st.hasMoreTokens() ? st.nextToken() : "";
                tempstr = tempstr.trim();

                try
                {
                  setBrowserLevel(Float.parseFloat(tempstr));
                }
                catch (NumberFormatException nfe)
                {
                  setBrowserLevel(0.0F);
                }
              }
            }
            else //Mozilla
            {
              setBrowserType(NS);
              // Parsing starts at "Mozilla", with '/' and '(' as separators. "Mozilla/4.0
              // (compatible)" yields "4.0 ", trimmed to 4.0. This branch records NS, not MOZILLA.
              StringTokenizer st = new StringTokenizer(userAgent.substring(userAgent.indexOf("Mozilla")), "//(");
              st.nextToken();
              String tempstr = st.nextToken();
              tempstr = tempstr.trim();

              try
              {
                setBrowserLevel(Float.parseFloat(tempstr));
              }
              catch (NumberFormatException nfe)
              {
                setBrowserLevel(0.0F);
              }
            }
          }
          else //CHROME
          {
            setBrowserType(CHROME);

            if (userAgent != null)
            {
              StringTokenizer st = new StringTokenizer(userAgent, "//");
              st.nextToken();
              String tempstr = st.nextToken();
              tempstr = tempstr.trim();

              try
              {
                setBrowserLevel(Float.parseFloat(tempstr));
              }
              catch (NumberFormatException nfe)
              {
                setBrowserLevel(0.0F);
              }
            }
          }
        }
        else //SAFARI
        {
          setBrowserType(SAFARI);

          if (userAgent != null)
          {
            StringTokenizer st = new StringTokenizer(userAgent, "//");
            st.nextToken();
            String tempstr = st.nextToken();
            tempstr = tempstr.trim();

            try
            {
              setBrowserLevel(Float.parseFloat(tempstr));
            }
            catch (NumberFormatException nfe)
            {
              setBrowserLevel(0.0F);
            }
          }
        }
      }
      else //NETSCAPE
      {
        setBrowserType(NS);
        // "Netscape6/6.2" gives the tokens "Netscape6" and "6.2", so the level becomes 6.2.
        StringTokenizer st = new StringTokenizer(userAgent.substring(userAgent.indexOf("Netscape")), "//");
        st.nextToken();
        String tempstr = st.nextToken();
        tempstr = tempstr.trim();

        try
        {
          setBrowserLevel(Float.parseFloat(tempstr));
        }
        catch (NumberFormatException nfe)
        {
          setBrowserLevel(6.0F);
        }
      }  //NETSCAPE
    }
    else //IE.
    {
      setBrowserType(IE);

      int s2 = userAgent.indexOf("IE");
      // Takes the text from "IE" up to the next ';' and drops the two letters. "...MSIE 6.0;
      // Windows..." gives "IE 6.0", then "6.0", then 6.0.
      String tempstr = new StringTokenizer(userAgent.substring(s2), ";").nextToken().substring(2).trim();

      try
      {
        setBrowserLevel(Float.parseFloat(tempstr));
      }
      catch (NumberFormatException nfe)
      {
        setBrowserLevel(0.0F);
      }
    }

    // With no User-Agent the level is always 0, even when the override set one.
    if (userAgent == null) setBrowserLevel(0.0F);

    // Must follow the version parsing above: it reads getBrowserLevel and may reset the level to
    // 4.01.
    int httpUserAgent = processHTTPUserAgent(userAgent);

    // An override platform wins over the one found from the bitmask. Either way the result can be
    // IOS, which the block below depends on.
    if (overridePlatform != 0)
      setPlatform(overridePlatform);
    else
      setPlatform(getPlatformNum(httpUserAgent));

    setFormat(HTML);

    if (userAgent != null)
    {
      //iOS condition.
      if (getPlatform() == IOS)
      {
        // The iOS major version is the text between the marker and the next underscore. "CPU
        // iPhone OS 9_3 like Mac OS X" gives "9", which becomes 9.
        String startStr = "CPU OS ";
        if (userAgent.indexOf(startStr) == -1) startStr = "CPU iPhone OS ";
        int startIndex  = (userAgent.indexOf(startStr)) + startStr.length();
        String endStr = "_";
        int endIndex = userAgent.indexOf(endStr, startIndex);
        String formattedStr = userAgent.substring(startIndex, endIndex);

        try
        {
          setIOSLevel(Integer.parseInt(formattedStr));
        }
        catch (NumberFormatException nfe)
        {
          setIOSLevel(0);
        }
      }
      else
      {
        setIOSLevel(0);
      }

      //is native container
      String nativeContainerString = "JDECONTAINER";
      // Checked for every User-Agent, whatever the platform.
      if (userAgent.toUpperCase().indexOf(nativeContainerString) != -1)
        isNativeContainer = true;
    }
  }

  public String getUserAgent()
  {
    return userAgent;
  }

  /**
   * Flags are tested in a fixed order, so a mask with several bits maps to the first match. Both
   * WIN32 and WIN_WEBKIT give WIN. A mask with no platform bit gives OTHER (1000), which toString
   * shows as Unknown.
   */
  private int getPlatformNum(int flag)
  {
    if (isWin32(flag))
      return WIN;

    if (isMac(flag))
      return MAC;

    if (isPocketPC(flag))
      return PPC;

    if (isWinCEIE(flag))
      return WINCE;

    if (isiOS(flag))
      return IOS;

    if (isWinWebkit(flag))
      return WIN;

    return OTHER;
  }

  /**
   * Uses default serialization, so every instance field, the cached string included, is written
   * and read as is.
   */
  private void readObject(ObjectInputStream in)
    throws ClassNotFoundException, IOException
  {
    in.defaultReadObject();
  }

  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    out.defaultWriteObject();
  }

  public void setCookie(String cookieStr)
  {
    this.cookie = cookieStr;
  }

  public String getCookie()
  {
    return this.cookie;
  }

  public void setPlatform(int platform)
  {
    this.platform = platform;
  }

  public int getPlatform()
  {
    return this.platform;
  }

  public void setBrowserType(int browserType)
  {
    this.browserType = browserType;
  }

  public int getBrowserType()
  {
    return this.browserType;
  }

  public void setBrowserLevel(float browserLevel)
  {
    this.browserLevel = browserLevel;
  }

  public float getBrowserLevel()
  {
    return this.browserLevel;
  }

  public void setFormat(int format)
  {
    this.format = format;
  }

  public int getFormat()
  {
    return this.format;
  }

  /**
   * For example HTML, WIN, IE and 6.0 give "HTML+Windows+InternetExplorer+6.0". SAFARI, CHROME and
   * OTHER types print as Unknown.
   */
  public String toString()
  {
    if (formFactorString != null) return formFactorString;

    StringBuffer retbuf = new StringBuffer(128);

    switch(getFormat())
    {
      case HTML:
        retbuf.append("HTML+");
        break;
      default:
        retbuf.append("UNKNOWN+");
    }

    switch( getPlatform() )
    {
      case WIN:
        retbuf.append("Windows+");
        break;
      case MAC:
        retbuf.append("Macintosh+");
        break;
      case PPC:
        retbuf.append("PocketPC+");
        break;
      case WINCE:
        retbuf.append("WindowsCE+");
        break;
      case IOS:
        retbuf.append("iOS+");
        break;
      default:
        retbuf.append("Unknown+");
    }

    switch(getBrowserType())
    {
      case IE:
        retbuf.append("InternetExplorer+");
        break;
      case NS:
        retbuf.append("Netscape+");
        break;
      case MOZILLA:
        retbuf.append("Mozilla+");
        break;
      default:
        retbuf.append("Unknown+");
    }

    retbuf.append(Float.toString(getBrowserLevel()));

    formFactorString = retbuf.toString();

    return formFactorString;
  }

  /* Processes HTTP User-Agent string
     - Explorer Version
     - Pocket PC, etc
  */

  public int processHTTPUserAgent( String userAgent )
  {
    // Reads the level already stored, so calling this before a version is set treats the browser
    // as level 0.
    float explorerVer = getBrowserLevel();

    String cemsieInd = "CE";

    String iPadStr = "IPAD";
    String iPhoneStr = "IPHONE";
    String iPodStr = "IPOD";
    int browserBitMap = 0;

    if (userAgent != null)
    {
      // Only the first non-null User-Agent is kept.
      if (this.userAgent == null) this.userAgent = userAgent;

      // A non-IE User-Agent gets exactly one bit, tested in this order: iPad, iPhone or iPod, then
      // WebKit, then "[en]", then Netscape6 or Mozilla/5.0, else NAV. So any WebKit string that
      // names no iOS device maps to WIN.
      if (userAgent.indexOf("IE") == -1)
      {
        if (userAgent.toUpperCase().indexOf(iPadStr) != -1 ||
            userAgent.toUpperCase().indexOf(iPhoneStr) != -1 ||
            userAgent.toUpperCase().indexOf(iPodStr) != -1)
        {
          browserBitMap |= BROWSER_IOS;
        }
        else if (userAgent.toUpperCase().indexOf("WEBKIT") != -1)
        {
          browserBitMap |= BROWSER_WIN_WEBKIT;
        }
        else if (userAgent.indexOf("[en]") != -1)
        {
          browserBitMap |= BROWSER_NAV;
        }
        else if (userAgent.indexOf("Netscape6") != -1 ||
                 userAgent.indexOf("Mozilla/5.0") != -1)
        {
          browserBitMap |= BROWSER_NS6;
        }
        else
        {
          browserBitMap |= BROWSER_NAV;
        }
      }
      else {
        browserBitMap |= BROWSER_IE;

        // IE versions below 3.0 get only BROWSER_IE, plus the CE and pocket-PC bits below.
        if (explorerVer >= 5.0) {
          browserBitMap |= BROWSER_IE5;

          if (userAgent.indexOf("Mac") != -1) {
            browserBitMap |= BROWSER_MAC;
          }
          else if (userAgent.indexOf("Win") != -1)
          {
            // "CE" is matched case-sensitively anywhere in the string. A Windows IE 5+ User-Agent
            // that contains it, or Windows Phone 6.5, takes the device path instead of WIN32.
            if (userAgent.indexOf(cemsieInd) == -1 &&
                userAgent.indexOf("Windows Phone 6.5") == -1)
            {
              browserBitMap |= BROWSER_WIN32;
            }
            else if (explorerVer > 4.0)
            {
              //one of those phones that don't conform
              this.browserLevel = 4.01F;
              // The mask is replaced here rather than ORed, so the IE5 bit is dropped and the
              // level becomes 4.01.
              browserBitMap = (BROWSER_IE | BROWSER_IE4 | BROWSER_CEIE);
            }
          }
        }
        else if (explorerVer >= 4.0 && explorerVer < 5.0)
        {
          browserBitMap |= BROWSER_IE4;
        }
        else if (explorerVer >= 3.0 && explorerVer < 4.0)
        {
          browserBitMap |= BROWSER_IE3;
        }

        // These two checks apply to every IE version, after the version bits above.
        if (userAgent.indexOf(cemsieInd) != -1)
        {
            browserBitMap |= BROWSER_CEIE;
        }

        if (userAgent.indexOf("0x") != -1)
        {
            browserBitMap |= BROWSER_POCKETPC;
        }
      }
    }

    return browserBitMap;
  }

  private boolean isWinCEIE(int browserBitMap) {
    return ((browserBitMap & BROWSER_CEIE) != 0);
  }

  private boolean isPocketPC(int browserBitMap) {
    return ((browserBitMap & BROWSER_POCKETPC) != 0);
  }

  private boolean isMac(int browserBitMap) {
    return ((browserBitMap & BROWSER_MAC) != 0);
  }

  private boolean isiOS(int browserBitMap) {
    return ((browserBitMap & BROWSER_IOS) != 0);
  }

  private boolean isWinWebkit(int browserBitMap) {
    return ((browserBitMap & BROWSER_WIN_WEBKIT) != 0);
  }

  private boolean isWin32(int browserBitMap) {
    return ((browserBitMap & BROWSER_WIN32) != 0);
  }

  /**
   * The delimiter is a set of characters, as StringTokenizer uses it. An unset property gives
   * null, and a property set to only delimiters gives an empty Vector.
   */
  public static Vector getProperties(String prop, String delimiter)
  {
    String propValue =
      JASProperty.getProperty("PORTALCONFIGURATION", prop, null);

    Vector returnvector = new Vector();

    if (propValue != null)
    {
      StringTokenizer stoken = new StringTokenizer(propValue, delimiter);

      while (stoken.hasMoreElements())
        returnvector.add(((String)stoken.nextElement()).trim());

      return returnvector;
    }
    else
    {
      return null;
    }
  }

  public boolean isNativeContainer()
  {
    return isNativeContainer;
  }

  public void setIOSLevel(int iOSLevel)
  {
    this.iOSLevel = iOSLevel;
  }

  public int getIOSLevel()
  {
    return this.iOSLevel;
  }
}
