/*
 * Defines ten form-type values as a type-safe enumeration, each pairing an int code from 0 to 9
 * with its name. A static name-to-instance table built by init backs valueOf, enumerate and
 * readResolve, so text converts to the single shared instance and deserialized copies resolve to
 * the same constants.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class FDAFormFormTypeType
  implements Serializable
{
  public static final int FIND_BROWSE_TYPE = 0;
  public static final FDAFormFormTypeType FIND_BROWSE = new FDAFormFormTypeType(0, "FIND_BROWSE");
  public static final int FIX_INSPECT_TYPE = 1;
  public static final FDAFormFormTypeType FIX_INSPECT = new FDAFormFormTypeType(1, "FIX_INSPECT");
  public static final int HEADER_DETAIL_TYPE = 2;
  public static final FDAFormFormTypeType HEADER_DETAIL = new FDAFormFormTypeType(2, "HEADER_DETAIL");
  public static final int MESSAGE_FORM_TYPE = 3;
  public static final FDAFormFormTypeType MESSAGE_FORM = new FDAFormFormTypeType(3, "MESSAGE_FORM");
  public static final int HEADERLESS_DETAIL_TYPE = 4;
  public static final FDAFormFormTypeType HEADERLESS_DETAIL = new FDAFormFormTypeType(4, "HEADERLESS_DETAIL");
  public static final int SEARCH_SELECT_TYPE = 5;
  public static final FDAFormFormTypeType SEARCH_SELECT = new FDAFormFormTypeType(5, "SEARCH_SELECT");
  public static final int PARENT_CHILD_BROWSE_TYPE = 6;
  public static final FDAFormFormTypeType PARENT_CHILD_BROWSE = new FDAFormFormTypeType(6, "PARENT_CHILD_BROWSE");
  public static final int POWER_EDIT_TYPE = 7;
  public static final FDAFormFormTypeType POWER_EDIT = new FDAFormFormTypeType(7, "POWER_EDIT");
  public static final int POWER_BROWSE_TYPE = 8;
  public static final FDAFormFormTypeType POWER_BROWSE = new FDAFormFormTypeType(8, "POWER_BROWSE");
  public static final int WIZARD_TYPE = 9;
  public static final FDAFormFormTypeType WIZARD = new FDAFormFormTypeType(9, "WIZARD");
  /**
   * This must follow all ten constants. Static fields are set in textual order, and init() run
   * earlier would put null values, which Hashtable rejects with NullPointerException.
   */
  private static Hashtable _memberTable = init();
  private int type = -1;
  private String stringValue = null;

  private FDAFormFormTypeType(int type, String stringValue)
  {
    this.type = type;
    this.stringValue = stringValue;
  }

  /**
   * The ten values come out in Hashtable order, not ordered from FIND_BROWSE (0) to WIZARD (9).
   */
  public static Enumeration enumerate()
  {
    return _memberTable.elements();
  }

  public int getType()
  {
    return this.type;
  }

  private static Hashtable init()
  {
    Hashtable members = new Hashtable();
    members.put("FIND_BROWSE", FIND_BROWSE);
    members.put("FIX_INSPECT", FIX_INSPECT);
    members.put("HEADER_DETAIL", HEADER_DETAIL);
    members.put("MESSAGE_FORM", MESSAGE_FORM);
    members.put("HEADERLESS_DETAIL", HEADERLESS_DETAIL);
    members.put("SEARCH_SELECT", SEARCH_SELECT);
    members.put("PARENT_CHILD_BROWSE", PARENT_CHILD_BROWSE);
    members.put("POWER_EDIT", POWER_EDIT);
    members.put("POWER_BROWSE", POWER_BROWSE);
    members.put("WIZARD", WIZARD);
    return members;
  }

  /**
   * Deserialization replaces the object just read with the constant of the same name, keeping ==
   * comparisons valid. An unknown stored name makes this throw IllegalArgumentException.
   */
  private Object readResolve()
  {
    return valueOf(this.stringValue);
  }

  public String toString() {
    return this.stringValue;
  }

  /**
   * Lookup is exact and case-sensitive: "HEADER_DETAIL" gives code 2, while "Header_Detail" or
   * null throws IllegalArgumentException. This method never returns null.
   */
  public static FDAFormFormTypeType valueOf(String s)
  {
    Object type = null;
    if (s != null) {
      type = _memberTable.get(s);
    }
    if (type == null) {
      String err = "'" + s + "' is not a valid FDAFormFormTypeType";
      throw new IllegalArgumentException(err);
    }
    return (FDAFormFormTypeType)type;
  }
}
