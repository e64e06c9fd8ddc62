/*
 * Defines a closed set of control kinds for a subform proxy control as singleton instances, each
 * holding an integer code and the exact name used for it in text. Class initialization builds the
 * public constants first, then init() places each one in a shared Hashtable under its name.
 * valueOf, enumerate and readResolve all read that table, so a name read from text or from a
 * serialized stream always resolves to the same object. toString gives back the name and getType
 * the code, and instances can be compared with == because the private constructor is only called
 * by the constants here.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated.types;

import java.util.Hashtable;

/**
 * Class FDASubFormProxyControlTypeType.
 */
public class FDASubFormProxyControlTypeType implements java.io.Serializable {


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
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType PUSHBUTTON = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType(PUSHBUTTON_TYPE, "PUSHBUTTON");

    /**
     * Field CHECKBOX_TYPE
     */
    public static final int CHECKBOX_TYPE = 1;

    /**
     * Field CHECKBOX
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType CHECKBOX = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType(CHECKBOX_TYPE, "CHECKBOX");

    /**
     * Field RADIOBUTTON_TYPE
     */
    public static final int RADIOBUTTON_TYPE = 2;

    /**
     * Field RADIOBUTTON
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType RADIOBUTTON = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType(RADIOBUTTON_TYPE, "RADIOBUTTON");

    /**
     * Field STATIC_TYPE
     */
    public static final int STATIC_TYPE = 3;

    /**
     * Field STATIC
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType STATIC = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType(STATIC_TYPE, "STATIC");

    /**
     * Field COMBOBOX_TYPE
     */
    public static final int COMBOBOX_TYPE = 4;

    /**
     * Field COMBOBOX
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType COMBOBOX = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType(COMBOBOX_TYPE, "COMBOBOX");

    /**
     * Field GROUPBOX_TYPE
     */
    public static final int GROUPBOX_TYPE = 5;

    /**
     * Field GROUPBOX
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType GROUPBOX = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType(GROUPBOX_TYPE, "GROUPBOX");

    /**
     * Field DBGROUP_TYPE
     */
    public static final int DBGROUP_TYPE = 6;

    /**
     * Field DBGROUP
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType DBGROUP = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType(DBGROUP_TYPE, "DBGROUP");

    /**
     * Field HYPERITEM_TYPE
     */
    public static final int HYPERITEM_TYPE = 7;

    /**
     * Field HYPERITEM
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType HYPERITEM = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType(HYPERITEM_TYPE, "HYPERITEM");

    /**
     * Field BITMAP_TYPE
     */
    public static final int BITMAP_TYPE = 8;

    /**
     * Field BITMAP
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType BITMAP = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType(BITMAP_TYPE, "BITMAP");

    /**
     * Field TAB_TYPE
     */
    public static final int TAB_TYPE = 9;

    /**
     * Field TAB
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType TAB = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType(TAB_TYPE, "TAB");

    /**
     * Field TEXTVAR_TYPE
     */
    public static final int TEXTVAR_TYPE = 10;

    /**
     * Field TEXTVAR
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType TEXTVAR = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType(TEXTVAR_TYPE, "TEXTVAR");

    /**
     * Field TABPAGE_TYPE
     */
    public static final int TABPAGE_TYPE = 11;

    /**
     * Field TABPAGE
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType TABPAGE = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType(TABPAGE_TYPE, "TABPAGE");

    /**
     * Field TREE_TYPE
     */
    public static final int TREE_TYPE = 12;

    /**
     * Field TREE
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType TREE = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType(TREE_TYPE, "TREE");

    /**
     * Field GRIDCOL_TYPE
     */
    public static final int GRIDCOL_TYPE = 13;

    /**
     * Field GRIDCOL
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType GRIDCOL = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType(GRIDCOL_TYPE, "GRIDCOL");

    /**
     * Field MEDIAOBJECT_TYPE
     */
    public static final int MEDIAOBJECT_TYPE = 14;

    /**
     * Field MEDIAOBJECT
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType MEDIAOBJECT = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType(MEDIAOBJECT_TYPE, "MEDIAOBJECT");

    /**
     * Field ACTIVEX_TYPE
     */
    public static final int ACTIVEX_TYPE = 15;

    /**
     * Field ACTIVEX
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType ACTIVEX = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType(ACTIVEX_TYPE, "ACTIVEX");

    /**
     * Field TEXTBLOCK_TYPE
     */
    public static final int TEXTBLOCK_TYPE = 16;

    /**
     * Field TEXTBLOCK
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType TEXTBLOCK = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType(TEXTBLOCK_TYPE, "TEXTBLOCK");

    /**
     * Field GRID_TYPE
     */
    public static final int GRID_TYPE = 17;

    /**
     * Field GRID
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType GRID = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType(GRID_TYPE, "GRID");

    /**
     * Field PC_TYPE
     */
    public static final int PC_TYPE = 18;

    /**
     * Field PC
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType PC = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType(PC_TYPE, "PC");

    /**
     * Field EDIT_TYPE
     */
    public static final int EDIT_TYPE = 19;

    /**
     * Field EDIT
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType EDIT = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType(EDIT_TYPE, "EDIT");

    /**
     * Field HYPERBUTTON_TYPE
     */
    public static final int HYPERBUTTON_TYPE = 20;

    /**
     * Field HYPERBUTTON
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType HYPERBUTTON = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType(HYPERBUTTON_TYPE, "HYPERBUTTON");

    /**
     * Field UDCEDIT_TYPE
     */
    public static final int UDCEDIT_TYPE = 21;

    /**
     * Field UDCEDIT
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType UDCEDIT = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType(UDCEDIT_TYPE, "UDCEDIT");

    /**
     * Field SAVEDQUERY_TYPE
     */
    public static final int SAVEDQUERY_TYPE = 24;

    /**
     * Field SAVEDQUERY
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType SAVEDQUERY = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType(SAVEDQUERY_TYPE, "SAVEDQUERY");

    /**
     * Field CALENDAR_TYPE
     */
    public static final int CALENDAR_TYPE = 25;

    /**
     * Field CALENDAR
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType CALENDAR = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType(CALENDAR_TYPE, "CALENDAR");

    /**
     * Field PORTLET_TYPE
     */
    public static final int PORTLET_TYPE = 26;

    /**
     * Field PORTLET
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType PORTLET = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType(PORTLET_TYPE, "PORTLET");

    /**
     * Field FUNCTION_TYPE
     */
    public static final int FUNCTION_TYPE = 27;

    /**
     * Field FUNCTION
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType FUNCTION = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType(FUNCTION_TYPE, "FUNCTION");

    /**
     * Field WIZARD_TYPE
     */
    public static final int WIZARD_TYPE = 28;

    /**
     * Field WIZARD
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType WIZARD = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType(WIZARD_TYPE, "WIZARD");

    /**
     * Field TEXTSEARCH_TYPE
     */
    public static final int TEXTSEARCH_TYPE = 29;

    /**
     * Field TEXTSEARCH
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType TEXTSEARCH = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType(TEXTSEARCH_TYPE, "TEXTSEARCH");

    /**
     * Field CHART_TYPE
     */
    public static final int CHART_TYPE = 30;

    /**
     * Field CHART
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType CHART = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType(CHART_TYPE, "CHART");

    /**
     * Field BI_TYPE
     */
    public static final int BI_TYPE = 31;

    /**
     * Field BI
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType BI = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType(BI_TYPE, "BI");

    /**
     * Field SUBFORMPROXYEMBEDDED_TYPE
     */
    public static final int SUBFORMPROXYEMBEDDED_TYPE = 32;

    /**
     * Field SUBFORMPROXYEMBEDDED
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType SUBFORMPROXYEMBEDDED = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType(SUBFORMPROXYEMBEDDED_TYPE, "SUBFORMPROXYEMBEDDED");

    /**
     * Field SUBFORMPROXYALIAS_TYPE
     */
    public static final int SUBFORMPROXYALIAS_TYPE = 33;

    /**
     * Field SUBFORMPROXYALIAS
     */
    public static final com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType SUBFORMPROXYALIAS = new com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType(SUBFORMPROXYALIAS_TYPE, "SUBFORMPROXYALIAS");

    /**
     * Static initializers run top to bottom, so this line must follow the constants. If it were
     * moved earlier, init() would see null fields, and Hashtable.put throws a NullPointerException
     * on a null value. After this assignment no shown code writes to the table again.
     */
    private static java.util.Hashtable _memberTable = init();

    /**
     * This code is set once by the constructor for each constant. Codes 22 and 23 are unused in
     * this class, and the highest code is 33, for SUBFORMPROXYALIAS. The same name can carry a
     * different code in a sibling type: GRID is 17 here but 32 in FDAGridControlControlTypeType,
     * so codes must not be compared across these classes.
     */
    private int type = -1;

    /**
     * This name is the only key readResolve and valueOf use to find the instance. It must
     * therefore match the key this constant was stored under in init().
     */
    private java.lang.String stringValue = null;


      //----------------/
      //- Constructors -/
      //----------------/

    private FDASubFormProxyControlTypeType(final int type, final java.lang.String value) {
        // The constructor is private, so the constants declared above are every instance the class
        // creates. To add a kind, declare a new constant and add its name to init() in the same
        // change.
        super();
        this.type = type;
        // Each constant passes the same string that init() uses as its key. Because of that,
        // toString followed by valueOf returns the original object.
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
        // The 32 keys hold 32 distinct constants, so this enumeration yields each instance once.
        // The order comes from the Hashtable and is neither declaration order nor code order.
        return _memberTable.elements();
    }

    /**
     * Method getType.
     * 
     * @return the type of this FDASubFormProxyControlTypeType
     */
    public int getType(
    ) {
        // Returns the code, for example 17 for GRID or 32 for SUBFORMPROXYEMBEDDED. Match it
        // against the *_TYPE constants of this class, not against another class's constants.
        return this.type;
    }

    /**
     * Method init.
     * 
     * @return the initialized Hashtable for the member table
     */
    private static java.util.Hashtable init(
    ) {
        // Called only from the _memberTable initializer, so this runs once per class load, after
        // every constant exists. Names are stored exactly as given, so lookups are case-sensitive.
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
        // Insertion order is irrelevant to a Hashtable. These two entries sit before SAVEDQUERY in
        // the listing, although their codes, 32 and 33, are the highest in the class.
        members.put("SUBFORMPROXYEMBEDDED", SUBFORMPROXYEMBEDDED);
        members.put("SUBFORMPROXYALIAS", SUBFORMPROXYALIAS);
        members.put("SAVEDQUERY", SAVEDQUERY);
        members.put("CALENDAR", CALENDAR);
        members.put("PORTLET", PORTLET);
        members.put("FUNCTION", FUNCTION);
        members.put("WIZARD", WIZARD);
        members.put("TEXTSEARCH", TEXTSEARCH);
        members.put("CHART", CHART);
        // Putting the same key twice would overwrite the first instance and drop it from lookups
        // and from enumerate. Each of the 32 names here appears once.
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
        // A deserialized copy carries its saved name; this returns the shared constant with that
        // name, so callers never see a second object for the same kind. The saved code is ignored.
        // An unknown name makes valueOf throw IllegalArgumentException, which aborts the read.
        return valueOf(this.stringValue);
    }

    /**
     * Method toString.
     * 
     * @return the String representation of this FDASubFormProxyControlTypeType
     */
    public java.lang.String toString(
    ) {
        // Returns the key form of the name, the same text valueOf expects.
        return this.stringValue;
    }

    /**
     * Method valueOf.
     * 
     * @param string
     */
    public static com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType valueOf(
            final java.lang.String string) {
        // Skipping the lookup for a null argument sends null into the same
        // IllegalArgumentException as an unknown name. Passing null to Hashtable.get would instead
        // throw a NullPointerException.
        java.lang.Object obj = null;
        if (string != null) obj = _memberTable.get(string);
        if (obj == null) {
            // For example, valueOf("Grid") fails on case and reports 'Grid' is not a valid
            // FDASubFormProxyControlTypeType, while valueOf("GRID") returns the constant with code
            // 17.
            String err = "'" + string + "' is not a valid FDASubFormProxyControlTypeType";
            throw new IllegalArgumentException(err);
        }
        // Every value in the table was put there by init() and is an instance of this class, so
        // this cast always succeeds.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType) obj;
    }

}
