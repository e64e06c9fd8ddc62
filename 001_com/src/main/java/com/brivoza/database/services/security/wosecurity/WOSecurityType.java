package com.brivoza.database.services.security.wosecurity;

import java.io.InvalidClassException;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * This class identifies the Web Object Security type. 
 */
public class WOSecurityType 
  implements Serializable
{
  private final String mSecType;
  private final String mTypeDesc;
  private final int    mSecTypeValue;
  private final boolean  mWOObjectNameSignificant;

  /**
   * Registry from type string to instance, filled only by the constructor.
   */
  private static Map mSecTypeList = new HashMap();

  public static final int UNKNOWN_SECURITY_VAL  = 0;
  public static final int EDITOR_SECURITY_VAL   = 1;
  public static final int PUBLISH_SECURITY_VAL  = 2;

  public static final String SECURITY_TYPE_WOACTION = "ACTION";
  public static final String SECURITY_TYPE_WOVIEW   = "VIEW";

  /**
   * Indexed by the *_VAL constants: 1 maps to "ACTION" and 2 to "VIEW". So EDITOR_SECURITY's type
   * string is "ACTION" and PUBLISH_SECURITY's is "VIEW".
   */
  private static final String[] SECURITY_TYPE = { "UNKNOWN",
                                                 SECURITY_TYPE_WOACTION,
                                                 SECURITY_TYPE_WOVIEW
                                                };
  private static final String[] SECURITY_TYPE_DESC = {"Unknown security", 
                                                      "Editor Access",
                                                      "Publishing Web Objects"
                                                      };

  /**
   * These must stay below the map and both arrays. Static initializers run in textual order, so
   * the constructor needs them already built.
   */
  public static final WOSecurityType EDITOR_SECURITY  = new WOSecurityType(EDITOR_SECURITY_VAL, false);
  public static final WOSecurityType PUBLISH_SECURITY = new WOSecurityType(PUBLISH_SECURITY_VAL, true);

  private WOSecurityType(int secType, boolean isWOObjectNameSignificant)

  {
    mSecType                  = SECURITY_TYPE[secType];
    mTypeDesc                 = SECURITY_TYPE_DESC[secType];
    mWOObjectNameSignificant  = isWOObjectNameSignificant;
    mSecTypeValue             = secType;

    // Only the two constants above reach this line, so "UNKNOWN" is never registered and looking
    // it up gives null.
    mSecTypeList.put(mSecType, this);
  }

  /**
   * Looks up the security type registered under the given string.
   * @param secType security id string representation
   * @return WOSecurityType object, or null if none matches
   */
  public static WOSecurityType newType(String secType)
  {
    // Surrounding blanks are ignored, so " VIEW " finds PUBLISH_SECURITY. Matching is
    // case-sensitive, and a null argument throws NullPointerException.
    String mySecType = secType.trim();
    WOSecurityType sType = (WOSecurityType) mSecTypeList.get(mySecType);
    return (sType);
  }

  /**
   * Gets the WO security type's string representation. 
   * @return String security type string
   */
  public String getTypeString()
  {
    return this.mSecType;
  }

  /**
   * Gets the WO security type's corresponding integer value. 
   * @return int security type value
   */
  public int getSecurityValue()
  {
    return this.mSecTypeValue;
  }

  /**
   * Returns the description, not the registry key; use getTypeString for lookups.
   */
  public String toString()
  {
    return this.mTypeDesc;
  }

  /**
   * True only for PUBLISH_SECURITY.
   */
  boolean isWOObjectNameSignificant()
  {
    return this.mWOObjectNameSignificant;
  }

  /**
   * Swaps a deserialized copy for the registered instance so identity comparison with the
   * constants keeps working. An unregistered type string fails deserialization.
   */
  private Object readResolve()
  throws ObjectStreamException
  {
    Object o = mSecTypeList.get(this.mSecType);

    if (o == null)
    {
      throw new InvalidClassException("WOSecurityType");
    }
    else
    {
      return o;
    }
  }
}
