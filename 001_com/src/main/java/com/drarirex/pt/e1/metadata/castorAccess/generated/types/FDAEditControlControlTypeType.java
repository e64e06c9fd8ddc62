/*
 * Defines a closed set of control-type values in the type-safe enumeration style, each constant
 * pairing an int code with its upper-case name. It holds the same 32 names as FDAControlBaseType,
 * but the codes differ: 19 and 21 are unused, while EDIT is 32 and UDCEDIT is 33. The static table
 * built by init maps each name to its shared instance. valueOf turns text into a value, toString
 * turns it back, and readResolve keeps deserialized values identical to these constants.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class FDAEditControlControlTypeType
  implements Serializable
{
  /**
   * Each *_TYPE int matches the code given to its instance and is what getType() returns. These
   * codes do not match FDAControlBaseType for every name: EDIT is 19 there and 32 here. Converting
   * between the two types by name, through toString() and valueOf, keeps the same control kind,
   * while converting by int code does not.
   */
  public static final int PUSHBUTTON_TYPE = 0;
  public static final FDAEditControlControlTypeType PUSHBUTTON = new FDAEditControlControlTypeType(0, "PUSHBUTTON");
  public static final int CHECKBOX_TYPE = 1;
  public static final FDAEditControlControlTypeType CHECKBOX = new FDAEditControlControlTypeType(1, "CHECKBOX");
  public static final int RADIOBUTTON_TYPE = 2;
  public static final FDAEditControlControlTypeType RADIOBUTTON = new FDAEditControlControlTypeType(2, "RADIOBUTTON");
  public static final int STATIC_TYPE = 3;
  public static final FDAEditControlControlTypeType STATIC = new FDAEditControlControlTypeType(3, "STATIC");
  public static final int COMBOBOX_TYPE = 4;
  public static final FDAEditControlControlTypeType COMBOBOX = new FDAEditControlControlTypeType(4, "COMBOBOX");
  public static final int GROUPBOX_TYPE = 5;
  public static final FDAEditControlControlTypeType GROUPBOX = new FDAEditControlControlTypeType(5, "GROUPBOX");
  public static final int DBGROUP_TYPE = 6;
  public static final FDAEditControlControlTypeType DBGROUP = new FDAEditControlControlTypeType(6, "DBGROUP");
  public static final int HYPERITEM_TYPE = 7;
  public static final FDAEditControlControlTypeType HYPERITEM = new FDAEditControlControlTypeType(7, "HYPERITEM");
  public static final int BITMAP_TYPE = 8;
  public static final FDAEditControlControlTypeType BITMAP = new FDAEditControlControlTypeType(8, "BITMAP");
  public static final int TAB_TYPE = 9;
  public static final FDAEditControlControlTypeType TAB = new FDAEditControlControlTypeType(9, "TAB");
  public static final int TEXTVAR_TYPE = 10;
  public static final FDAEditControlControlTypeType TEXTVAR = new FDAEditControlControlTypeType(10, "TEXTVAR");
  public static final int TABPAGE_TYPE = 11;
  public static final FDAEditControlControlTypeType TABPAGE = new FDAEditControlControlTypeType(11, "TABPAGE");
  public static final int TREE_TYPE = 12;
  public static final FDAEditControlControlTypeType TREE = new FDAEditControlControlTypeType(12, "TREE");
  public static final int GRIDCOL_TYPE = 13;
  public static final FDAEditControlControlTypeType GRIDCOL = new FDAEditControlControlTypeType(13, "GRIDCOL");
  public static final int MEDIAOBJECT_TYPE = 14;
  public static final FDAEditControlControlTypeType MEDIAOBJECT = new FDAEditControlControlTypeType(14, "MEDIAOBJECT");
  public static final int ACTIVEX_TYPE = 15;
  public static final FDAEditControlControlTypeType ACTIVEX = new FDAEditControlControlTypeType(15, "ACTIVEX");
  public static final int TEXTBLOCK_TYPE = 16;
  public static final FDAEditControlControlTypeType TEXTBLOCK = new FDAEditControlControlTypeType(16, "TEXTBLOCK");
  public static final int GRID_TYPE = 17;
  public static final FDAEditControlControlTypeType GRID = new FDAEditControlControlTypeType(17, "GRID");
  public static final int PC_TYPE = 18;
  public static final FDAEditControlControlTypeType PC = new FDAEditControlControlTypeType(18, "PC");
  /**
   * The numbering jumps from 18 to 20 here and from 20 to 22 below. No constant in this class has
   * code 19 or 21, so a switch on getType() never sees either value.
   */
  public static final int HYPERBUTTON_TYPE = 20;
  public static final FDAEditControlControlTypeType HYPERBUTTON = new FDAEditControlControlTypeType(20, "HYPERBUTTON");
  public static final int SUBFORMPROXYEMBEDDED_TYPE = 22;
  public static final FDAEditControlControlTypeType SUBFORMPROXYEMBEDDED = new FDAEditControlControlTypeType(22, "SUBFORMPROXYEMBEDDED");
  public static final int SUBFORMPROXYALIAS_TYPE = 23;
  public static final FDAEditControlControlTypeType SUBFORMPROXYALIAS = new FDAEditControlControlTypeType(23, "SUBFORMPROXYALIAS");
  public static final int SAVEDQUERY_TYPE = 24;
  public static final FDAEditControlControlTypeType SAVEDQUERY = new FDAEditControlControlTypeType(24, "SAVEDQUERY");
  public static final int CALENDAR_TYPE = 25;
  public static final FDAEditControlControlTypeType CALENDAR = new FDAEditControlControlTypeType(25, "CALENDAR");
  public static final int PORTLET_TYPE = 26;
  public static final FDAEditControlControlTypeType PORTLET = new FDAEditControlControlTypeType(26, "PORTLET");
  public static final int FUNCTION_TYPE = 27;
  public static final FDAEditControlControlTypeType FUNCTION = new FDAEditControlControlTypeType(27, "FUNCTION");
  public static final int WIZARD_TYPE = 28;
  public static final FDAEditControlControlTypeType WIZARD = new FDAEditControlControlTypeType(28, "WIZARD");
  public static final int TEXTSEARCH_TYPE = 29;
  public static final FDAEditControlControlTypeType TEXTSEARCH = new FDAEditControlControlTypeType(29, "TEXTSEARCH");
  public static final int CHART_TYPE = 30;
  public static final FDAEditControlControlTypeType CHART = new FDAEditControlControlTypeType(30, "CHART");
  public static final int BI_TYPE = 31;
  public static final FDAEditControlControlTypeType BI = new FDAEditControlControlTypeType(31, "BI");
  /**
   * EDIT and UDCEDIT are declared last with codes 32 and 33. They still come before _memberTable,
   * so init() sees them set even though it adds them in a different order.
   */
  public static final int EDIT_TYPE = 32;
  public static final FDAEditControlControlTypeType EDIT = new FDAEditControlControlTypeType(32, "EDIT");
  public static final int UDCEDIT_TYPE = 33;
  public static final FDAEditControlControlTypeType UDCEDIT = new FDAEditControlControlTypeType(33, "UDCEDIT");
  /**
   * This must stay below every constant, including EDIT and UDCEDIT. Static fields are set in
   * textual order, and if init() ran earlier it would pass null to Hashtable.put, which throws
   * NullPointerException when the class loads.
   */
  private static Hashtable _memberTable = init();
  /**
   * Both fields are set once by the constructor. The -1 and null defaults are never seen on any
   * listed constant.
   */
  private int type = -1;
  private String stringValue = null;

  /**
   * The constructor is private, so only the 32 declared constants exist through normal code. A
   * deserialized copy is the one exception, and readResolve swaps it back.
   */
  private FDAEditControlControlTypeType(int type, String stringValue)
  {
    this.type = type;
    this.stringValue = stringValue;
  }

  /**
   * Hashtable order applies, so the constants do not come out sorted by code. EDIT (32) may appear
   * anywhere among the others.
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
   * Each key is the same string its constant returns from toString(), so valueOf(x.toString()) ==
   * x for all 32 constants. The order of the put calls has no effect on lookups.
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
   * Serialization calls this after reading an instance and uses the returned object instead.
   * Resolving by name returns the shared constant, so == checks still work. If the stream holds a
   * name not in the table, this throws IllegalArgumentException.
   */
  private Object readResolve()
  {
    return valueOf(this.stringValue);
  }

  public String toString() {
    return this.stringValue;
  }

  /**
   * Lookup is by exact, case-sensitive name. "UDCEDIT" gives the constant whose getType() is 33,
   * while "UdcEdit" throws. A successful call never returns null.
   */
  public static FDAEditControlControlTypeType valueOf(String s)
  {
    Object type = null;
    // A null argument bypasses the table and reaches the throw, with the message 'null' is not a
    // valid FDAEditControlControlTypeType.
    if (s != null) {
      type = _memberTable.get(s);
    }
    if (type == null) {
      String err = "'" + s + "' is not a valid FDAEditControlControlTypeType";
      throw new IllegalArgumentException(err);
    }
    return (FDAEditControlControlTypeType)type;
  }
}
