/*
 * Defines a closed set of control-kind values in the type-safe enumeration style, each constant
 * pairing an int code with its upper-case name. The static table built by init maps each name to
 * its single shared instance, and valueOf, enumerate and readResolve all read from that table.
 * Text is turned into a value with valueOf, and a value is turned back into text with toString.
 * readResolve makes sure a deserialized copy is swapped for the matching shared constant, so
 * callers can compare values with == and get the right answer.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class FDAControlBaseType
  implements Serializable
{
  /**
   * Each *_TYPE int equals the code passed to the matching instance's constructor, so getType() on
   * PUSHBUTTON returns 0 and on BI returns 31. Because these ints are compile-time constants, they
   * can be used as case labels when switching on getType().
   */
  public static final int PUSHBUTTON_TYPE = 0;
  public static final FDAControlBaseType PUSHBUTTON = new FDAControlBaseType(0, "PUSHBUTTON");
  public static final int CHECKBOX_TYPE = 1;
  public static final FDAControlBaseType CHECKBOX = new FDAControlBaseType(1, "CHECKBOX");
  public static final int RADIOBUTTON_TYPE = 2;
  public static final FDAControlBaseType RADIOBUTTON = new FDAControlBaseType(2, "RADIOBUTTON");
  public static final int STATIC_TYPE = 3;
  public static final FDAControlBaseType STATIC = new FDAControlBaseType(3, "STATIC");
  public static final int COMBOBOX_TYPE = 4;
  public static final FDAControlBaseType COMBOBOX = new FDAControlBaseType(4, "COMBOBOX");
  public static final int GROUPBOX_TYPE = 5;
  public static final FDAControlBaseType GROUPBOX = new FDAControlBaseType(5, "GROUPBOX");
  public static final int DBGROUP_TYPE = 6;
  public static final FDAControlBaseType DBGROUP = new FDAControlBaseType(6, "DBGROUP");
  public static final int HYPERITEM_TYPE = 7;
  public static final FDAControlBaseType HYPERITEM = new FDAControlBaseType(7, "HYPERITEM");
  public static final int BITMAP_TYPE = 8;
  public static final FDAControlBaseType BITMAP = new FDAControlBaseType(8, "BITMAP");
  public static final int TAB_TYPE = 9;
  public static final FDAControlBaseType TAB = new FDAControlBaseType(9, "TAB");
  public static final int TEXTVAR_TYPE = 10;
  public static final FDAControlBaseType TEXTVAR = new FDAControlBaseType(10, "TEXTVAR");
  public static final int TABPAGE_TYPE = 11;
  public static final FDAControlBaseType TABPAGE = new FDAControlBaseType(11, "TABPAGE");
  public static final int TREE_TYPE = 12;
  public static final FDAControlBaseType TREE = new FDAControlBaseType(12, "TREE");
  public static final int GRIDCOL_TYPE = 13;
  public static final FDAControlBaseType GRIDCOL = new FDAControlBaseType(13, "GRIDCOL");
  public static final int MEDIAOBJECT_TYPE = 14;
  public static final FDAControlBaseType MEDIAOBJECT = new FDAControlBaseType(14, "MEDIAOBJECT");
  public static final int ACTIVEX_TYPE = 15;
  public static final FDAControlBaseType ACTIVEX = new FDAControlBaseType(15, "ACTIVEX");
  public static final int TEXTBLOCK_TYPE = 16;
  public static final FDAControlBaseType TEXTBLOCK = new FDAControlBaseType(16, "TEXTBLOCK");
  public static final int GRID_TYPE = 17;
  public static final FDAControlBaseType GRID = new FDAControlBaseType(17, "GRID");
  public static final int PC_TYPE = 18;
  public static final FDAControlBaseType PC = new FDAControlBaseType(18, "PC");
  public static final int EDIT_TYPE = 19;
  public static final FDAControlBaseType EDIT = new FDAControlBaseType(19, "EDIT");
  public static final int HYPERBUTTON_TYPE = 20;
  public static final FDAControlBaseType HYPERBUTTON = new FDAControlBaseType(20, "HYPERBUTTON");
  public static final int UDCEDIT_TYPE = 21;
  public static final FDAControlBaseType UDCEDIT = new FDAControlBaseType(21, "UDCEDIT");
  public static final int SUBFORMPROXYEMBEDDED_TYPE = 22;
  public static final FDAControlBaseType SUBFORMPROXYEMBEDDED = new FDAControlBaseType(22, "SUBFORMPROXYEMBEDDED");
  public static final int SUBFORMPROXYALIAS_TYPE = 23;
  public static final FDAControlBaseType SUBFORMPROXYALIAS = new FDAControlBaseType(23, "SUBFORMPROXYALIAS");
  public static final int SAVEDQUERY_TYPE = 24;
  public static final FDAControlBaseType SAVEDQUERY = new FDAControlBaseType(24, "SAVEDQUERY");
  public static final int CALENDAR_TYPE = 25;
  public static final FDAControlBaseType CALENDAR = new FDAControlBaseType(25, "CALENDAR");
  public static final int PORTLET_TYPE = 26;
  public static final FDAControlBaseType PORTLET = new FDAControlBaseType(26, "PORTLET");
  public static final int FUNCTION_TYPE = 27;
  public static final FDAControlBaseType FUNCTION = new FDAControlBaseType(27, "FUNCTION");
  public static final int WIZARD_TYPE = 28;
  public static final FDAControlBaseType WIZARD = new FDAControlBaseType(28, "WIZARD");
  public static final int TEXTSEARCH_TYPE = 29;
  public static final FDAControlBaseType TEXTSEARCH = new FDAControlBaseType(29, "TEXTSEARCH");
  public static final int CHART_TYPE = 30;
  public static final FDAControlBaseType CHART = new FDAControlBaseType(30, "CHART");
  public static final int BI_TYPE = 31;
  public static final FDAControlBaseType BI = new FDAControlBaseType(31, "BI");
  /**
   * This must stay below every constant declaration. Static fields are set in textual order, so
   * init() only sees non-null constants if it runs after them. Moved above them, init() would pass
   * null values to Hashtable.put, which throws NullPointerException and makes the class fail to
   * load.
   */
  private static Hashtable _memberTable = init();
  /**
   * Both fields are set once in the constructor. The -1 and null defaults are never visible on any
   * of the listed constants.
   */
  private int type = -1;
  private String stringValue = null;

  /**
   * The constructor is private, so ordinary code cannot make new values and the only instances are
   * the 32 constants above. A deserialized copy is the one exception, and readResolve replaces it.
   */
  private FDAControlBaseType(int type, String stringValue)
  {
    this.type = type;
    this.stringValue = stringValue;
  }

  /**
   * The enumeration yields the 32 constants in Hashtable order, not in order of their type codes.
   * Callers that need the codes in ascending order must sort the results themselves.
   */
  public static Enumeration enumerate()
  {
    return _memberTable.elements();
  }

  public int getType()
  {
    return this.type;
  }

  /**
   * Keys are the exact upper-case names, the same strings each constant stores and returns from
   * toString(). As a result, valueOf(x.toString()) returns x for every constant.
   */
  private static Hashtable init()
  {
    Hashtable members = new Hashtable();
    members.put("PUSHBUTTON", PUSHBUTTON);
    members.put("CHECKBOX", CHECKBOX);
    members.put("RADIOBUTTON", RADIOBUTTON);
    members.put("STATIC", STATIC);
    members.put("COMBOBOX", COMBOBOX);
    members.put("GROUPBOX", GROUPBOX);
    members.put("DBGROUP", DBGROUP);
    members.put("HYPERITEM", HYPERITEM);
    members.put("BITMAP", BITMAP);
    members.put("TAB", TAB);
    members.put("TEXTVAR", TEXTVAR);
    members.put("TABPAGE", TABPAGE);
    members.put("TREE", TREE);
    members.put("GRIDCOL", GRIDCOL);
    members.put("MEDIAOBJECT", MEDIAOBJECT);
    members.put("ACTIVEX", ACTIVEX);
    members.put("TEXTBLOCK", TEXTBLOCK);
    members.put("GRID", GRID);
    members.put("PC", PC);
    members.put("EDIT", EDIT);
    members.put("HYPERBUTTON", HYPERBUTTON);
    members.put("UDCEDIT", UDCEDIT);
    members.put("SUBFORMPROXYEMBEDDED", SUBFORMPROXYEMBEDDED);
    members.put("SUBFORMPROXYALIAS", SUBFORMPROXYALIAS);
    members.put("SAVEDQUERY", SAVEDQUERY);
    members.put("CALENDAR", CALENDAR);
    members.put("PORTLET", PORTLET);
    members.put("FUNCTION", FUNCTION);
    members.put("WIZARD", WIZARD);
    members.put("TEXTSEARCH", TEXTSEARCH);
    members.put("CHART", CHART);
    members.put("BI", BI);
    return members;
  }

  /**
   * Java serialization calls this after reading an object, and the object it returns takes the
   * place of the one just read. Looking up the stored name hands back the shared constant, so ==
   * comparisons still hold after a round trip. If the stream holds a name that is not in the
   * table, valueOf throws IllegalArgumentException and deserialization fails.
   */
  private Object readResolve()
  {
    return valueOf(this.stringValue);
  }

  public String toString() {
    return this.stringValue;
  }

  /**
   * The lookup is exact and case-sensitive. "CHECKBOX" returns CHECKBOX (code 1), while "checkbox"
   * or " CHECKBOX" throws. This method never returns null.
   */
  public static FDAControlBaseType valueOf(String s)
  {
    Object type = null;
    // A null argument skips the lookup and falls through to the exception below, with the message
    // 'null' is not a valid FDAControlBaseType.
    if (s != null) {
      type = _memberTable.get(s);
    }
    if (type == null) {
      String err = "'" + s + "' is not a valid FDAControlBaseType";
      throw new IllegalArgumentException(err);
    }
    return (FDAControlBaseType)type;
  }
}
