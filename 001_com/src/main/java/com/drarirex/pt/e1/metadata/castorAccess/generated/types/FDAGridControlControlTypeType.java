/*
 * Defines a closed set of control kinds for a grid control as singleton instances, each pairing a
 * fixed integer code with the exact name string used for it. The public constants are built first
 * during class initialization, then init() copies them into one Hashtable keyed by name, and
 * valueOf, enumerate and readResolve all read from that shared table. Callers turn text into an
 * instance with valueOf, turn it back with toString, and use getType to get the integer code, for
 * example to switch on the *_TYPE constants. The constructor is private and deserialization is
 * redirected through readResolve, so the shown code keeps one instance per name and instances can
 * be compared with ==.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

import java.util.Hashtable;

/**
 * Class FDAGridControlControlTypeType.
 */
public class FDAGridControlControlTypeType implements java.io.Serializable {


      //--------------------------/
      //- Class/Member Variables -/
      //--------------------------/

    /**
     * Field PUSHBUTTON_TYPE
     */
    public static final int PUSHBUTTON_TYPE = 0;

    /**
     * Field PUSHBUTTON
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType PUSHBUTTON = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType(PUSHBUTTON_TYPE, "PUSHBUTTON");

    /**
     * Field CHECKBOX_TYPE
     */
    public static final int CHECKBOX_TYPE = 1;

    /**
     * Field CHECKBOX
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType CHECKBOX = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType(CHECKBOX_TYPE, "CHECKBOX");

    /**
     * Field RADIOBUTTON_TYPE
     */
    public static final int RADIOBUTTON_TYPE = 2;

    /**
     * Field RADIOBUTTON
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType RADIOBUTTON = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType(RADIOBUTTON_TYPE, "RADIOBUTTON");

    /**
     * Field STATIC_TYPE
     */
    public static final int STATIC_TYPE = 3;

    /**
     * Field STATIC
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType STATIC = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType(STATIC_TYPE, "STATIC");

    /**
     * Field COMBOBOX_TYPE
     */
    public static final int COMBOBOX_TYPE = 4;

    /**
     * Field COMBOBOX
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType COMBOBOX = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType(COMBOBOX_TYPE, "COMBOBOX");

    /**
     * Field GROUPBOX_TYPE
     */
    public static final int GROUPBOX_TYPE = 5;

    /**
     * Field GROUPBOX
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType GROUPBOX = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType(GROUPBOX_TYPE, "GROUPBOX");

    /**
     * Field DBGROUP_TYPE
     */
    public static final int DBGROUP_TYPE = 6;

    /**
     * Field DBGROUP
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType DBGROUP = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType(DBGROUP_TYPE, "DBGROUP");

    /**
     * Field HYPERITEM_TYPE
     */
    public static final int HYPERITEM_TYPE = 7;

    /**
     * Field HYPERITEM
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType HYPERITEM = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType(HYPERITEM_TYPE, "HYPERITEM");

    /**
     * Field BITMAP_TYPE
     */
    public static final int BITMAP_TYPE = 8;

    /**
     * Field BITMAP
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType BITMAP = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType(BITMAP_TYPE, "BITMAP");

    /**
     * Field TAB_TYPE
     */
    public static final int TAB_TYPE = 9;

    /**
     * Field TAB
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType TAB = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType(TAB_TYPE, "TAB");

    /**
     * Field TEXTVAR_TYPE
     */
    public static final int TEXTVAR_TYPE = 10;

    /**
     * Field TEXTVAR
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType TEXTVAR = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType(TEXTVAR_TYPE, "TEXTVAR");

    /**
     * Field TABPAGE_TYPE
     */
    public static final int TABPAGE_TYPE = 11;

    /**
     * Field TABPAGE
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType TABPAGE = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType(TABPAGE_TYPE, "TABPAGE");

    /**
     * Field TREE_TYPE
     */
    public static final int TREE_TYPE = 12;

    /**
     * Field TREE
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType TREE = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType(TREE_TYPE, "TREE");

    /**
     * Field GRIDCOL_TYPE
     */
    public static final int GRIDCOL_TYPE = 13;

    /**
     * Field GRIDCOL
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType GRIDCOL = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType(GRIDCOL_TYPE, "GRIDCOL");

    /**
     * Field MEDIAOBJECT_TYPE
     */
    public static final int MEDIAOBJECT_TYPE = 14;

    /**
     * Field MEDIAOBJECT
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType MEDIAOBJECT = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType(MEDIAOBJECT_TYPE, "MEDIAOBJECT");

    /**
     * Field ACTIVEX_TYPE
     */
    public static final int ACTIVEX_TYPE = 15;

    /**
     * Field ACTIVEX
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType ACTIVEX = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType(ACTIVEX_TYPE, "ACTIVEX");

    /**
     * Field TEXTBLOCK_TYPE
     */
    public static final int TEXTBLOCK_TYPE = 16;

    /**
     * Field TEXTBLOCK
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType TEXTBLOCK = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType(TEXTBLOCK_TYPE, "TEXTBLOCK");

    /**
     * Field EDIT_TYPE
     */
    public static final int EDIT_TYPE = 19;

    /**
     * Field EDIT
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType EDIT = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType(EDIT_TYPE, "EDIT");

    /**
     * Field HYPERBUTTON_TYPE
     */
    public static final int HYPERBUTTON_TYPE = 20;

    /**
     * Field HYPERBUTTON
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType HYPERBUTTON = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType(HYPERBUTTON_TYPE, "HYPERBUTTON");

    /**
     * Field UDCEDIT_TYPE
     */
    public static final int UDCEDIT_TYPE = 21;

    /**
     * Field UDCEDIT
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType UDCEDIT = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType(UDCEDIT_TYPE, "UDCEDIT");

    /**
     * Field SUBFORMPROXYEMBEDDED_TYPE
     */
    public static final int SUBFORMPROXYEMBEDDED_TYPE = 22;

    /**
     * Field SUBFORMPROXYEMBEDDED
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType SUBFORMPROXYEMBEDDED = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType(SUBFORMPROXYEMBEDDED_TYPE, "SUBFORMPROXYEMBEDDED");

    /**
     * Field SUBFORMPROXYALIAS_TYPE
     */
    public static final int SUBFORMPROXYALIAS_TYPE = 23;

    /**
     * Field SUBFORMPROXYALIAS
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType SUBFORMPROXYALIAS = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType(SUBFORMPROXYALIAS_TYPE, "SUBFORMPROXYALIAS");

    /**
     * Field SAVEDQUERY_TYPE
     */
    public static final int SAVEDQUERY_TYPE = 24;

    /**
     * Field SAVEDQUERY
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType SAVEDQUERY = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType(SAVEDQUERY_TYPE, "SAVEDQUERY");

    /**
     * Field CALENDAR_TYPE
     */
    public static final int CALENDAR_TYPE = 25;

    /**
     * Field CALENDAR
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType CALENDAR = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType(CALENDAR_TYPE, "CALENDAR");

    /**
     * Field PORTLET_TYPE
     */
    public static final int PORTLET_TYPE = 26;

    /**
     * Field PORTLET
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType PORTLET = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType(PORTLET_TYPE, "PORTLET");

    /**
     * Field FUNCTION_TYPE
     */
    public static final int FUNCTION_TYPE = 27;

    /**
     * Field FUNCTION
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType FUNCTION = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType(FUNCTION_TYPE, "FUNCTION");

    /**
     * Field WIZARD_TYPE
     */
    public static final int WIZARD_TYPE = 28;

    /**
     * Field WIZARD
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType WIZARD = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType(WIZARD_TYPE, "WIZARD");

    /**
     * Field TEXTSEARCH_TYPE
     */
    public static final int TEXTSEARCH_TYPE = 29;

    /**
     * Field TEXTSEARCH
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType TEXTSEARCH = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType(TEXTSEARCH_TYPE, "TEXTSEARCH");

    /**
     * Field CHART_TYPE
     */
    public static final int CHART_TYPE = 30;

    /**
     * Field CHART
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType CHART = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType(CHART_TYPE, "CHART");

    /**
     * Field BI_TYPE
     */
    public static final int BI_TYPE = 31;

    /**
     * Field BI
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType BI = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType(BI_TYPE, "BI");

    /**
     * Field GRID_TYPE
     */
    public static final int GRID_TYPE = 32;

    /**
     * Field GRID
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType GRID = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType(GRID_TYPE, "GRID");

    /**
     * Field PC_TYPE
     */
    public static final int PC_TYPE = 33;

    /**
     * Field PC
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType PC = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType(PC_TYPE, "PC");

    /**
     * This must stay below every constant declaration. Static fields initialize in textual order,
     * so if this line moved above them, init() would read constants that are still null, and
     * Hashtable.put rejects a null value with a NullPointerException. The table is filled once
     * here, and no shown code changes it afterwards, so enumerate and valueOf only read it.
     */
    private static java.util.Hashtable _memberTable = init();

    /**
     * This is the integer code of this instance, and the constructor overwrites the -1 default for
     * every constant. The codes have gaps: no constant in this class uses 17 or 18, and GRID and
     * PC take 32 and 33. Code that indexes an array by this value therefore needs room up to 33
     * and must cope with unused slots.
     */
    private int type = -1;

    /**
     * This is the name of this instance. It is the key init() stores it under and the text
     * toString returns, and readResolve uses it alone to find the shared instance after
     * deserialization.
     */
    private java.lang.String stringValue = null;


      //----------------/
      //- Constructors -/
      //----------------/

    private FDAGridControlControlTypeType(final int type, final java.lang.String value) {
        // Only this class can call the constructor, so the constants above make up the whole set.
        // Adding a kind needs both a new constant and a matching put in init(), or valueOf and
        // enumerate will not see it.
        super();
        this.type = type;
        // The value passed in must equal the key used for this constant in init(); otherwise
        // valueOf(x.toString()) would throw or return a different instance. For every constant
        // here the two strings match.
        this.stringValue = value;
    }


      //-----------/
      //- Methods -/
      //-----------/

    /**
     * Method enumerate.
     * 
     * @return an Enumeration over all possible instances
     */
    public static java.util.Enumeration enumerate(
    ) {
        // This returns the values of the shared table, one per key, and the 32 keys map to 32
        // distinct constants. Hashtable keeps no particular order, so callers must not expect
        // declaration order or ascending codes.
        return _memberTable.elements();
    }

    /**
     * Method getType.
     * 
     * @return the type of this FDAGridControlControlTypeType
     */
    public int getType(
    ) {
        // Returns the integer code, for example 1 for CHECKBOX and 19 for EDIT. Compare it with
        // the *_TYPE constants rather than literals, because the numbering has gaps.
        return this.type;
    }

    /**
     * Method init.
     * 
     * @return the initialized Hashtable for the member table
     */
    private static java.util.Hashtable init(
    ) {
        // This runs once, from the _memberTable initializer, after all constants already exist.
        // The keys are the same strings passed to the constructors, so lookups through valueOf are
        // exact and case-sensitive.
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
        // The order of these puts has no effect, because a Hashtable does not keep insertion
        // order. GRID and PC are listed before EDIT here even though their codes are higher.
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
        // A repeated key would silently replace the earlier entry and hide that instance from
        // valueOf and enumerate, so every key must be unique. All 32 keys here are distinct.
        members.put("BI", BI);
        return members;
    }

    /**
     * Method readResolve
     * 
     * will be called during deserialization to replace the 
     * deserialized object with the correct constant instance.
     * <br />
     * 
     * @return the matching constant instance
     */
    private java.lang.Object readResolve(
    ) {
        // Deserialization creates a fresh object from the saved fields; this replaces it with the
        // shared constant found by name, so == checks keep working. The saved type code is not
        // consulted. A saved name that is missing from the table makes valueOf throw
        // IllegalArgumentException, which fails the read.
        return valueOf(this.stringValue);
    }

    /**
     * Method toString.
     * 
     * @return the String representation of this FDAGridControlControlTypeType
     */
    public java.lang.String toString(
    ) {
        // Returns the same string that valueOf accepts, so valueOf(t.toString()) returns t for
        // every constant t.
        return this.stringValue;
    }

    /**
     * Method valueOf.
     * 
     * @param string
     */
    public static com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType valueOf(
            final java.lang.String string) {
        // obj stays null when the argument is null, so a null name takes the same error path as an
        // unknown one. This avoids calling Hashtable.get with a null key, which would throw a
        // NullPointerException.
        java.lang.Object obj = null;
        if (string != null) obj = _memberTable.get(string);
        if (obj == null) {
            // Example: valueOf("checkbox") fails because matching is case-sensitive, and the
            // message reads 'checkbox' is not a valid FDAGridControlControlTypeType. A null
            // argument produces 'null' in the same message.
            String err = "'" + string + "' is not a valid FDAGridControlControlTypeType";
            throw new IllegalArgumentException(err);
        }
        // The cast cannot fail, because init() stores only instances of this class in the table.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType) obj;
    }

}
