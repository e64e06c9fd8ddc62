/*
 * Defines a fixed set of security types. Each is a singleton keyed by a one-character type string,
 * compared against SECURITY_TYPE_FIELD when rows become keys. Each constructor call records a
 * description and three flags that say whether the data item, object name and version take part in
 * a key, then registers the instance in a static map. newType looks up strings in that map.
 * readResolve also uses it, so deserialization yields the registered instance rather than a copy,
 * which keeps identity comparisons valid.
 */
package com.brivoza.database.services.security;

import java.io.InvalidClassException;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SecurityType implements Serializable
{
  /**
   * Declared before the constants because static initializers run in textual order; placed below
   * them, it would still be null when the constructor calls put.
   */
  private static Map values = new HashMap();
  
  /**
   * The type character as a string, e.g. ROW_SECURITY_VAL '4' gives "4"; it is also the registry
   * key and the value compared with SECURITY_TYPE_FIELD.
   */
  private final String typeString;
  /**
   * Text returned by toString, chosen from the type character in the constructor.
   */
  private final String asString;
  /**
   * Read by SecurityKeyFactory to decide which row fields enter a key; unset parts stay null and
   * so add no test to a selection.
   */
  private final boolean dataItemSignificant;
  private final boolean objectNameSignificant;
  private final boolean securityVersionSignificant;
  
  /**
   * These chars are compile-time constants, which lets them serve as switch labels in the
   * constructor; all twenty are distinct.
   */
  public static final char ACTION_SECURITY_VAL = '1';
  public static final char COLUMN_SECURITY_VAL = '2';
  public static final char APPLICATION_SECURITY_VAL = '3';
  public static final char ROW_SECURITY_VAL = '4';
  public static final char PROCESSING_OPTION_SECURITY_VAL = '5';
  public static final char EXIT_SECURITY_VAL = '6';
  public static final char TAB_SECURITY_VAL = '8';
  public static final char EXCLUSIVE_APPLICATION_SECURITY_VAL = '9';
  public static final char PORTAL_SECURITY_VAL = 'O';
  public static final char ACTIVE_ERA_SECURITY_VAL = 'A';
  public static final char MISCELLANEOUS_SECURITY_VAL = 'M';
  public static final char DATABROWSER_SECURITY_VAL = 'B';
  public static final char MEDIAOBJECT_SECURITY_VAL = 'G';
  public static final char BUTTON_SECURITY_VAL = 'U';
  public static final char LINK_SECURITY_VAL = 'L';
  public static final char IMAGE_SECURITY_VAL = 'I';
  public static final char TEXTBLOCK_SECURITY_VAL = 'K';
  public static final char CHARTCONTROL_SECURITY_VAL = 'C';
  public static final char PSBF_SECURITY_VAL = 'S';
  public static final char HOMEPAGE_SECURITY_VAL = 'H';
  
  /**
   * Descriptions returned by toString; UNKNOWN_SECURITY_DESC covers a character with no case of
   * its own.
   */
  private static final String ACTION_SECURITY_DESC = "Action security";
  private static final String COLUMN_SECURITY_DESC = "Column security";
  private static final String APPLICATION_SECURITY_DESC = "Application security";
  private static final String ROW_SECURITY_DESC = "Row security";
  private static final String PROCESSING_OPTION_SECURITY_DESC = "Processing option security";
  private static final String EXIT_SECURITY_DESC = "Exit security";
  private static final String TAB_SECURITY_DESC = "Tab security";
  private static final String EXCLUSIVE_APPLICATION_SECURITY_DESC = "Exclusive application security";
  private static final String PORTAL_SECURITY_DESC = "Portal security";
  private static final String ACTIVE_ERA_SECURITY_DESC = "ActiveEra security";
  private static final String MISCELLANEOUS_SECURITY_DESC = "Miscellaneous security";
  private static final String DATABROWSER_SECURITY_DESC = "DataBrowser security";
  private static final String MEDIAOBJECT_SECURITY_DESC = "MediaObject security";
  private static final String BUTTON_SECURITY_DESC = "Button security";
  private static final String LINK_SECURITY_DESC = "Link security";
  private static final String IMAGE_SECURITY_DESC = "Image security";
  private static final String TEXTBLOCK_SECURITY_DESC = "Text Block security";
  private static final String CHARTCONTROL_SECURITY_DESC = "Chart Control security";
  private static final String UNKNOWN_SECURITY_DESC = "Unknown security type";
  private static final String PSBF_SECURITY_DESC = "PSBF security";
  private static final String HOMEPAGE_SECURITY_DESC = "Configurable Home Page security";
  
  /**
   * The flag arguments are, in order, data item, object name and version significance; ACTION uses
   * object name and version but no data item.
   */
  public static final SecurityType ACTION_SECURITY = new SecurityType(
                                        SecurityType.ACTION_SECURITY_VAL,
                                        false, true, true);
  public static final SecurityType COLUMN_SECURITY = new SecurityType(
                                        SecurityType.COLUMN_SECURITY_VAL,
                                        false, true, true);
  public static final SecurityType APPLICATION_SECURITY = new SecurityType(
                                        SecurityType.APPLICATION_SECURITY_VAL,
                                        false, true, true);
  /**
   * Row security keys use data item and object name but no version.
   */
  public static final SecurityType ROW_SECURITY = new SecurityType(
                                        SecurityType.ROW_SECURITY_VAL,
                                        true, true, false);
  public static final SecurityType PROCESSING_OPTION_SECURITY = new SecurityType(
                                        SecurityType.PROCESSING_OPTION_SECURITY_VAL,
                                        false, true, true);
  public static final SecurityType EXIT_SECURITY = new SecurityType(
                                        SecurityType.EXIT_SECURITY_VAL,
                                        true, true, false);
  /**
   * Tab security marks only the data item as significant, so SecurityKeyFactory leaves object name
   * and version null.
   */
  public static final SecurityType TAB_SECURITY = new SecurityType(
                                        SecurityType.TAB_SECURITY_VAL,
                                        true, false, false);
  /**
   * The exclusive application, portal, ActiveEra, miscellaneous and DataBrowser types use the
   * object name and no data item or version.
   */
  public static final SecurityType EXCLUSIVE_APPLICATION_SECURITY = new SecurityType(
                                        SecurityType.EXCLUSIVE_APPLICATION_SECURITY_VAL,
                                        false, true, false);
  public static final SecurityType PORTAL_SECURITY = new SecurityType(
                                        SecurityType.PORTAL_SECURITY_VAL,
                                        false, true, false);
  public static final SecurityType ACTIVE_ERA_SECURITY = new SecurityType(
                                        SecurityType.ACTIVE_ERA_SECURITY_VAL,
                                        false, true, false);
  public static final SecurityType MISCELLANEOUS_SECURITY = new SecurityType(
                                        SecurityType.MISCELLANEOUS_SECURITY_VAL,
                                        false, true, false);
  public static final SecurityType DATABROWSER_SECURITY = new SecurityType(
                                        SecurityType.DATABROWSER_SECURITY_VAL,
                                        false, true, false);
  public static final SecurityType MEDIAOBJECT_SECURITY = new SecurityType(
                                        SecurityType.MEDIAOBJECT_SECURITY_VAL,
                                        false, true, true);
  public static final SecurityType BUTTON_SECURITY = new SecurityType(
                                        SecurityType.BUTTON_SECURITY_VAL,
                                        false, true, true);
  public static final SecurityType LINK_SECURITY = new SecurityType(
                                        SecurityType.LINK_SECURITY_VAL,
                                        false, true, true);
  public static final SecurityType IMAGE_SECURITY = new SecurityType(
                                        SecurityType.IMAGE_SECURITY_VAL,
                                        false, true, true);
  public static final SecurityType TEXTBLOCK_SECURITY = new SecurityType(
                                        SecurityType.TEXTBLOCK_SECURITY_VAL,
                                        false, true, true);
  public static final SecurityType CHARTCONTROL_SECURITY = new SecurityType(
                                        SecurityType.CHARTCONTROL_SECURITY_VAL,
                                        false, true, true);
  /**
   * PSBF has the same flags as the other version types, but both factories take its version from
   * PTH_FIELD instead of FROM_VALUE_FIELD.
   */
  public static final SecurityType PSBF_SECURITY = new SecurityType(
                                        SecurityType.PSBF_SECURITY_VAL, 
                                        false,true,true);
  public static final SecurityType HOMEPAGE_SECURITY = new SecurityType(
                                        SecurityType.HOMEPAGE_SECURITY_VAL, 
                                        false,true,true);
  
  private SecurityType(char typeChar, boolean isDataItemSignificant,
                       boolean isObjectNameSignificant, boolean isSecurityVersionSignificant)
  {
    // String.valueOf gives a one-character string, so newType matches only that exact single
    // character.
    this.typeString = String.valueOf(typeChar);
    
    switch (typeChar)
    {
    case SecurityType.ACTION_SECURITY_VAL:
      asString = SecurityType.ACTION_SECURITY_DESC;
      break;
    case SecurityType.COLUMN_SECURITY_VAL:
      asString = SecurityType.COLUMN_SECURITY_DESC;
      break;
    case SecurityType.APPLICATION_SECURITY_VAL:
      asString = SecurityType.APPLICATION_SECURITY_DESC;
      break;
    case SecurityType.ROW_SECURITY_VAL:
      asString = SecurityType.ROW_SECURITY_DESC;
      break;
    case SecurityType.PROCESSING_OPTION_SECURITY_VAL:
      asString = SecurityType.PROCESSING_OPTION_SECURITY_DESC;
      break;
    case SecurityType.EXIT_SECURITY_VAL:
      asString = SecurityType.EXIT_SECURITY_DESC;
      break;
    case SecurityType.TAB_SECURITY_VAL:
      asString = SecurityType.TAB_SECURITY_DESC;
      break;
    case SecurityType.EXCLUSIVE_APPLICATION_SECURITY_VAL:
      asString = SecurityType.EXCLUSIVE_APPLICATION_SECURITY_DESC;
      break;
    case SecurityType.PORTAL_SECURITY_VAL:
      asString = SecurityType.PORTAL_SECURITY_DESC;
      break;
    case SecurityType.ACTIVE_ERA_SECURITY_VAL:
      asString = SecurityType.ACTIVE_ERA_SECURITY_DESC;
      break;
    case SecurityType.MISCELLANEOUS_SECURITY_VAL:
      asString = SecurityType.MISCELLANEOUS_SECURITY_DESC;
      break;
    case SecurityType.DATABROWSER_SECURITY_VAL:
      asString = SecurityType.DATABROWSER_SECURITY_DESC;
      break;
    case SecurityType.MEDIAOBJECT_SECURITY_VAL:
      asString = SecurityType.MEDIAOBJECT_SECURITY_DESC;
      break;
    case SecurityType.BUTTON_SECURITY_VAL:
      asString = SecurityType.BUTTON_SECURITY_DESC;
      break;
    case SecurityType.LINK_SECURITY_VAL:
      asString = SecurityType.LINK_SECURITY_DESC;
      break;
    case SecurityType.IMAGE_SECURITY_VAL:
      asString = SecurityType.IMAGE_SECURITY_DESC;
      break;
    case SecurityType.TEXTBLOCK_SECURITY_VAL:
      asString = SecurityType.TEXTBLOCK_SECURITY_DESC;
      break;
    case SecurityType.CHARTCONTROL_SECURITY_VAL:
      asString = SecurityType.CHARTCONTROL_SECURITY_DESC;
      break;	  
    case SecurityType.PSBF_SECURITY_VAL:
      asString = SecurityType.PSBF_SECURITY_DESC;
      break;
    case SecurityType.HOMEPAGE_SECURITY_VAL:
      asString = SecurityType.HOMEPAGE_SECURITY_DESC;
      break;
    // Reached only by a character without a case; each constant declared here has one.
    default:
      asString = SecurityType.UNKNOWN_SECURITY_DESC;
      break;
    }
    
    this.dataItemSignificant = isDataItemSignificant;
    this.objectNameSignificant = isObjectNameSignificant;
    this.securityVersionSignificant = isSecurityVersionSignificant;
    
    // Registration happens during class initialization. A second type with the same character
    // would replace the first in the map, so newType and readResolve would return the later one.
    SecurityType.values.put(typeString, this);
  }
  
  /**
   * Returns null for any string not registered, including a padded or lowercase value, because the
   * map matches exact strings.
   */
  static SecurityType
  newType(String s)
  {
    return (SecurityType) SecurityType.values.get(s);
  }
  
  /**
   * Package-private; the factories compare it with String.valueOf(PSBF_SECURITY_VAL) to detect
   * PSBF.
   */
  String getTypeString()
  {
    return typeString;
  }
  
  public String
  toString()
  {
    return asString;
  }
  
  boolean
  isDataItemSignificant()
  {
    return dataItemSignificant;
  }
  
  boolean
  isObjectNameSignificant()
  {
    return objectNameSignificant;
  }
  
  boolean
  isSecurityVersionSignificant()
  {
    return securityVersionSignificant;
  }
  
  /**
   * Called by Java serialization after an object is read. It swaps in the registered instance for
   * the stored typeString, and throws InvalidClassException when that string names no declared
   * type.
   */
  private Object
  readResolve()
    throws ObjectStreamException
  {
    Object o = SecurityType.values.get(typeString);
    if (o == null) throw new InvalidClassException("SecurityType");
    return o;
  }
  
}
