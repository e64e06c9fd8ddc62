/*
 * Describes one table through 28 column handles made from column codes alone, with named length
 * constants feeding the per-column entries in SPECS. Static initialization builds the single
 * instance first, then the columns, the lengths and FIELDS, and finally SPECS, whose last element
 * is a table spec built from the table name, prefix and FIELDS. Callers reach these shared objects
 * through getInstance and getSpecs, both of which return the same object on every call.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

/**
  This class contains informtion about the F00950 table.
  Its name is the unaliased name of the Table ObjectDesign spec,
  and its prefix is the table aliase.
*/
public class F00950 extends JDBTable {
    /**
     * Created first during class initialization. The constructor only needs TABLE_NAME, and
     * because that is a compile-time constant, the later position of its declaration does not
     * leave it unset at this point.
     */
    private static final F00950 INSTANCE = new F00950();
    // Fields
    public static final JDBField SECURITY_TYPE_FIELD = new JDBField("SETY");
    /**
     * Each handle here is built from its column code only and is never passed INSTANCE, so the
     * instance being created before these lines makes no difference to them.
     */
    public static final JDBField USER_FIELD = new JDBField("USER");
    public static final JDBField OBJECT_NAME_FIELD = new JDBField("OBNM");
    public static final JDBField DATA_ITEM_FIELD = new JDBField("DTAI");
    public static final JDBField OW_DATA_ITEM_FIELD = new JDBField("OWDI");
    public static final JDBField FORM_NAME_FIELD = new JDBField("FMNM");
    public static final JDBField OBJECT_TYPE_FIELD = new JDBField("FUNO");
    public static final JDBField FROM_VALUE_FIELD = new JDBField("FRDV");
    public static final JDBField THROUGH_VALUE_FIELD = new JDBField("THDV");
    /**
     * Every flag column from here through FAST_PATH_FLAG_FIELD has length 1 and a third SPECS
     * value of 2.
     */
    public static final JDBField INSTALL_FLAG_FIELD = new JDBField("INSL");
    public static final JDBField RUN_FLAG_FIELD = new JDBField("RUN");
    public static final JDBField VIEW_FLAG_FIELD = new JDBField("VWYN");
    public static final JDBField CAN_ADD_FIELD = new JDBField("IUPT");
    public static final JDBField ADD_FLAG_FIELD = new JDBField("A");
    public static final JDBField CHANGE_FLAG_FIELD = new JDBField("CHNG");
    public static final JDBField DELETE_FLAG_FIELD = new JDBField("DLT");
    public static final JDBField EXCLUSIVE_FLAG_FIELD = new JDBField("ATN3");
    public static final JDBField SELECT_FLAG_FIELD = new JDBField("IOK");
    public static final JDBField COPY_FLAG_FIELD = new JDBField("ICPY");
    public static final JDBField SCROLL_FLAG_FIELD = new JDBField("ATN1");
    public static final JDBField PROMPT_FOR_VERSION_FLAG_FIELD = new JDBField("ATN2");
    public static final JDBField FAST_PATH_FLAG_FIELD = new JDBField("ADDC");
    /**
     * In SPECS this handle is paired with UPMT_LENGTH 48 and a third value of 9, and it is the
     * only entry in the table that uses 9.
     */
    public static final JDBField UPMT_FIELD = new JDBField("UPMT");
    /**
     * EXIT_ID_FIELD, TAB_ID_FIELD and OBID_FIELD all have length 4 and a third SPECS value of 7,
     * while SY_FIELD also has length 4 but a third value of 2.
     */
    public static final JDBField EXIT_ID_FIELD = new JDBField("EXITID");
    public static final JDBField TAB_ID_FIELD = new JDBField("TABID");
    public static final JDBField SY_FIELD = new JDBField("SY");
    public static final JDBField OBID_FIELD = new JDBField("OBID");
    public static final JDBField PTH_FIELD = new JDBField("PTH");
    

    // Lengths
    static final int SECURITY_TYPE_LENGTH = 1;
    /**
     * Each length constant is passed as the second argument of its matching SPECS entry, so
     * changing a constant changes the length recorded for that column.
     */
    static final int USER_LENGTH = 10;
    static final int OBJECT_NAME_LENGTH = 10;
    static final int DATA_ITEM_LENGTH = 10;
    static final int OW_DATA_ITEM_LENGTH = 40;
    static final int FORM_NAME_LENGTH = 10;
    static final int OBJECT_TYPE_LENGTH = 4;
    static final int FROM_VALUE_LENGTH = 30;
    static final int THROUGH_VALUE_LENGTH = 30;
    static final int INSTALL_FLAG_LENGTH = 1;
    static final int RUN_FLAG_LENGTH = 1;
    static final int VIEW_FLAG_LENGTH = 1;
    static final int CANADD_FLAG_LENGTH = 1;
    static final int ADD_FLAG_LENGTH = 1;
    static final int CHANGE_FLAG_LENGTH = 1;
    static final int DELETE_FLAG_LENGTH = 1;
    static final int EXCLUSIVE_FLAG_LENGTH = 1;
    static final int SELECT_FLAG_LENGTH = 1;
    static final int COPY_FLAG_LENGTH = 1;
    static final int SCROLL_FLAG_LENGTH = 1;
    static final int PROMPT_FOR_VERSION_FLAG_LENGTH = 1;
    static final int FAST_PATH_FLAG_LENGTH = 1;
    static final int UPMT_LENGTH = 48;
    static final int EXIT_ID_LENGTH = 4;
    static final int TAB_ID_LENGTH = 4;
    static final int SY_LENGTH = 4;
    static final int OBID_LENGTH = 4;
    static final int PTH_LENGTH = 1;

    // Finals
    static final String TABLE_NAME = "F00950";
    static final String TABLE_PREFIX = "FS";

    /**
     * FIELDS has 28 entries, one per handle above. FORM_NAME_FIELD sits near the end here, after
     * TAB_ID_FIELD, while SPECS lists it sixth, after OW_DATA_ITEM_FIELD, so a position in FIELDS
     * does not match the same position among the column entries in SPECS.
     */
    public static final JDBField[] FIELDS =
        new JDBField[] { SECURITY_TYPE_FIELD, USER_FIELD, OBJECT_NAME_FIELD,
                         DATA_ITEM_FIELD, OW_DATA_ITEM_FIELD, OBJECT_TYPE_FIELD, FROM_VALUE_FIELD,
                         THROUGH_VALUE_FIELD, INSTALL_FLAG_FIELD, RUN_FLAG_FIELD, VIEW_FLAG_FIELD,
                         CAN_ADD_FIELD, ADD_FLAG_FIELD, CHANGE_FLAG_FIELD, DELETE_FLAG_FIELD,
                         EXCLUSIVE_FLAG_FIELD, SELECT_FLAG_FIELD, COPY_FLAG_FIELD,
                         SCROLL_FLAG_FIELD, PROMPT_FOR_VERSION_FLAG_FIELD, FAST_PATH_FLAG_FIELD,
                         UPMT_FIELD, EXIT_ID_FIELD, TAB_ID_FIELD, FORM_NAME_FIELD, SY_FIELD,
                         OBID_FIELD, PTH_FIELD };

    //   data dictionary specs
    //         type                     length  decimal places
    // Zero Means Not Applicable

    private static final Object[] SPECS =
        new Object[] {new JDBDataDictionarySpec(SECURITY_TYPE_FIELD, SECURITY_TYPE_LENGTH, 2),
                new JDBDataDictionarySpec(USER_FIELD, USER_LENGTH, 2),
                new JDBDataDictionarySpec(OBJECT_NAME_FIELD, OBJECT_NAME_LENGTH, 2),
                new JDBDataDictionarySpec(DATA_ITEM_FIELD, DATA_ITEM_LENGTH, 2),
                new JDBDataDictionarySpec(OW_DATA_ITEM_FIELD, OW_DATA_ITEM_LENGTH, 2),
                new JDBDataDictionarySpec(FORM_NAME_FIELD, FORM_NAME_LENGTH, 2),
                new JDBDataDictionarySpec(OBJECT_TYPE_FIELD, OBJECT_TYPE_LENGTH, 2),
                new JDBDataDictionarySpec(FROM_VALUE_FIELD, FROM_VALUE_LENGTH, 2),
                new JDBDataDictionarySpec(THROUGH_VALUE_FIELD, THROUGH_VALUE_LENGTH, 2),
                new JDBDataDictionarySpec(INSTALL_FLAG_FIELD, INSTALL_FLAG_LENGTH, 2),
                new JDBDataDictionarySpec(RUN_FLAG_FIELD, RUN_FLAG_LENGTH, 2),
                new JDBDataDictionarySpec(VIEW_FLAG_FIELD, VIEW_FLAG_LENGTH, 2),
                new JDBDataDictionarySpec(CAN_ADD_FIELD, CANADD_FLAG_LENGTH, 2),
                new JDBDataDictionarySpec(ADD_FLAG_FIELD, ADD_FLAG_LENGTH, 2),
                new JDBDataDictionarySpec(CHANGE_FLAG_FIELD, CHANGE_FLAG_LENGTH, 2),
                new JDBDataDictionarySpec(DELETE_FLAG_FIELD, DELETE_FLAG_LENGTH, 2),
                new JDBDataDictionarySpec(EXCLUSIVE_FLAG_FIELD, EXCLUSIVE_FLAG_LENGTH, 2),
                new JDBDataDictionarySpec(SELECT_FLAG_FIELD, SELECT_FLAG_LENGTH, 2),
                new JDBDataDictionarySpec(COPY_FLAG_FIELD, COPY_FLAG_LENGTH, 2),
                new JDBDataDictionarySpec(SCROLL_FLAG_FIELD, SCROLL_FLAG_LENGTH, 2),
                new JDBDataDictionarySpec(PROMPT_FOR_VERSION_FLAG_FIELD,
                        PROMPT_FOR_VERSION_FLAG_LENGTH, 2),
                new JDBDataDictionarySpec(FAST_PATH_FLAG_FIELD, FAST_PATH_FLAG_LENGTH, 2),
                new JDBDataDictionarySpec(UPMT_FIELD, UPMT_LENGTH, 9),
                new JDBDataDictionarySpec(EXIT_ID_FIELD, EXIT_ID_LENGTH, 7),
                new JDBDataDictionarySpec(TAB_ID_FIELD, TAB_ID_LENGTH, 7),
                new JDBDataDictionarySpec(SY_FIELD, SY_LENGTH, 2),
                new JDBDataDictionarySpec(OBID_FIELD, OBID_LENGTH, 7),
                new JDBDataDictionarySpec(PTH_FIELD, PTH_LENGTH, 2),
                new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS)
        };


    // Constructor
    /**
     * Hides Constructor.  Only one needed for the entire
     * application.
     */
    private F00950()
    {
        // Runs while INSTANCE is being initialized. Passing the table name up is all it does, so
        // no other static in this class needs to be set yet.
        super(TABLE_NAME);
    }


    /**
     * Gets the instance of the F00950 table spec.
     * @return The F00950 table spec.
     */
    public static F00950 getInstance()
    {
        // Returns the same eagerly built object on every call; class initialization creates it
        // exactly once.
        return INSTANCE;
    }

    /**
     * Gets the data dictionary specifications for F00950.
     * @return The data dictionary specificatios for F00950.
     */
    public static Object[] getSpecs()
    {
        // Returns the shared 29-element array: 28 column entries followed by the JDBTableSpec. It
        // is typed as Object, so a reader must check each element's type before using it.
        return SPECS;
    }
}
