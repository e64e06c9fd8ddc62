/*
 * Describes the F00950W table to the database layer. It holds a shared instance, one JDBField per
 * column, and SPECS: an array of data dictionary specs that give each column a length and a data
 * type code, ending with a JDBTableSpec that ties together the table name, the prefix WS and the
 * FIELDS order. Callers reach the table through getInstance and the column metadata through
 * getSpecs. Static fields initialize in textual order, so the field constants and FIELDS must stay
 * above SPECS, which reads them.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

public class F00950W extends JDBTable
{

    /**
     * Shared instance returned by getInstance, created when the class loads and before the
     * constants below it are assigned. This works because the constructor reads only TABLE_NAME, a
     * compile-time constant whose value is inlined rather than read from a field not yet
     * initialized.
     */
    private static final F00950W INSTANCE = new F00950W();

    /**
     * Table name given both to the JDBTable constructor and to the JDBTableSpec at the end of
     * SPECS, so the instance and its spec name the same table.
     */
    static final String TABLE_NAME = "F00950W";

    /**
     * Prefix handed to JDBTableSpec together with the table name and FIELDS; no other member of
     * this class reads it.
     */
    static final String TABLE_PREFIX = "WS";

    /**
     * Each *_LENGTH constant is paired with its matching field in that field's SPECS entry, so
     * changing a value here changes the length recorded in that column's data dictionary spec.
     */
    static final int OID_KEY_LENGTH = 50;

    static final int WOSETY_LENGTH = 10;

    static final int WOTYP_LENGTH = 10;

    static final int WOCAT_LENGTH = 10;

    static final int WOSUBCAT_LENGTH = 10;

    static final int WOOBNMS_LENGTH = 50;

    static final int WOUSER_LENGTH = 30;

    static final int OBNM_LENGTH = 10;

    static final int FMNM_LENGTH = 10;

    static final int VER_LENGTH = 10;

    static final int SY_LENGTH = 4;

    static final int SYR_LENGTH = 4;

    /**
     * Like every length-1 column in this table (WOVIEW through WOACCESS, WOFU1 and WOFU2), this
     * one is paired with data type code 1 in SPECS, while columns such as WOSETY or WOSECOPT1 use
     * code 2.
     */
    static final int WOACTFLG_LENGTH = 1;

    static final int WOSECLVL_LENGTH = 10;

    static final int WOVIEW_LENGTH = 1;

    static final int WODELTPU_LENGTH = 1;

    static final int WOUPDTPU_LENGTH = 1;

    static final int WOADDPU_LENGTH = 1;

    static final int WOADDPR_LENGTH = 1;

    static final int WOACCESS_LENGTH = 1;

    /**
     * The four WOSECOPT columns and the two WOVALUE columns share a length of 20 and data type
     * code 2.
     */
    static final int WOSECOPT1_LENGTH = 20;

    static final int WOSECOPT2_LENGTH = 20;

    static final int WOSECOPT3_LENGTH = 20;

    static final int WOSECOPT4_LENGTH = 20;

    static final int WOVALUE1_LENGTH = 20;

    static final int WOVALUE2_LENGTH = 20;

    static final int WOUSERID_LENGTH = 30;

    static final int WOPRGID_LENGTH = 30;

    static final int WOMKEY_LENGTH = 30;

    /**
     * WOUTIME's length of 16 goes with data type code 55 in SPECS, the same length and code as
     * WOFU9 and WOFU10.
     */
    static final int WOUTIME_LENGTH = 16;

    /**
     * WOFUTID1 and WOFUTID2 are the only columns here paired with data type code 7.
     */
    static final int WOFUTID1_LENGTH = 4;

    static final int WOFUTID2_LENGTH = 4;

    static final int WOFU1_LENGTH = 1;

    static final int WOFU2_LENGTH = 1;

    static final int WOFU3_LENGTH = 50;

    static final int WOFU4_LENGTH = 50;

    /**
     * WOFU5 and WOFU6, at 100, are the longest columns in this table, and both use data type code
     * 2.
     */
    static final int WOFU5_LENGTH = 100;

    static final int WOFU6_LENGTH = 100;

    /**
     * WOFU7 and WOFU8 are paired with data type code 9, and with a length of 48 they match the
     * length and code that F0111 gives its AN8 and IDLN columns.
     */
    static final int WOFU7_LENGTH = 48;

    static final int WOFU8_LENGTH = 48;

    static final int WOFU9_LENGTH = 16;

    static final int WOFU10_LENGTH = 16;

    /**
     * Column named OID, listed first in FIELDS. Like every column constant in this class, it is
     * built from the column name alone with no table instance attached, unlike the F0111 fields.
     */
    public static final JDBField OID_KEY_FIELD = new JDBField("OID");

    public static final JDBField WOSETY_FIELD = new JDBField("WOSETY");

    public static final JDBField WOTYP_FIELD = new JDBField("WOTYP");

    public static final JDBField WOCAT_FIELD = new JDBField("WOCAT");

    public static final JDBField WOSUBCAT_FIELD = new JDBField("WOSUBCAT");

    public static final JDBField WOOBNMS_FIELD = new JDBField("WOOBNMS");

    public static final JDBField WOUSER_FIELD = new JDBField("WOUSER");

    public static final JDBField OBNM_FIELD = new JDBField("OBNM");

    public static final JDBField FMNM_FIELD = new JDBField("FMNM");

    public static final JDBField VER_FIELD = new JDBField("VER");

    public static final JDBField SY_FIELD = new JDBField("SY");

    public static final JDBField SYR_FIELD = new JDBField("SYR");

    public static final JDBField WOACTFLG_FIELD = new JDBField("WOACTFLG");

    public static final JDBField WOSECLVL_FIELD = new JDBField("WOSECLVL");

    public static final JDBField WOVIEW_FIELD = new JDBField("WOVIEW");

    public static final JDBField WODELTPU_FIELD = new JDBField("WODELTPU");

    public static final JDBField WOUPDTPU_FIELD = new JDBField("WOUPDTPU");

    public static final JDBField WOADDPU_FIELD = new JDBField("WOADDPU");

    public static final JDBField WOADDPR_FIELD = new JDBField("WOADDPR");

    public static final JDBField WOACCESS_FIELD = new JDBField("WOACCESS");

    public static final JDBField WOSECOPT1_FIELD = new JDBField("WOSECOPT1");

    public static final JDBField WOSECOPT2_FIELD = new JDBField("WOSECOPT2");

    public static final JDBField WOSECOPT3_FIELD = new JDBField("WOSECOPT3");

    public static final JDBField WOSECOPT4_FIELD = new JDBField("WOSECOPT4");

    public static final JDBField WOVALUE1_FIELD = new JDBField("WOVALUE1");

    public static final JDBField WOVALUE2_FIELD = new JDBField("WOVALUE2");

    public static final JDBField WOUSERID_FIELD = new JDBField("WOUSERID");

    public static final JDBField WOPRGID_FIELD = new JDBField("WOPRGID");

    public static final JDBField WOMKEY_FIELD = new JDBField("WOMKEY");

    public static final JDBField WOUTIME_FIELD = new JDBField("WOUTIME");

    public static final JDBField WOFUTID1_FIELD = new JDBField("WOFUTID1");

    public static final JDBField WOFUTID2_FIELD = new JDBField("WOFUTID2");

    public static final JDBField WOFU1_FIELD = new JDBField("WOFU1");

    public static final JDBField WOFU2_FIELD = new JDBField("WOFU2");

    public static final JDBField WOFU3_FIELD = new JDBField("WOFU3");

    public static final JDBField WOFU4_FIELD = new JDBField("WOFU4");

    public static final JDBField WOFU5_FIELD = new JDBField("WOFU5");

    public static final JDBField WOFU6_FIELD = new JDBField("WOFU6");

    public static final JDBField WOFU7_FIELD = new JDBField("WOFU7");

    public static final JDBField WOFU8_FIELD = new JDBField("WOFU8");

    public static final JDBField WOFU9_FIELD = new JDBField("WOFU9");

    public static final JDBField WOFU10_FIELD = new JDBField("WOFU10");

    /**
     * Column order handed to JDBTableSpec. It must be declared above SPECS, because a static
     * initializer that reads it before assignment would pass null instead of the fields.
     */
    public static final JDBField[] FIELDS =
    {
        F00950W.OID_KEY_FIELD, F00950W.WOSETY_FIELD, F00950W.WOTYP_FIELD,
        F00950W.WOCAT_FIELD, F00950W.WOSUBCAT_FIELD, F00950W.WOOBNMS_FIELD,
        F00950W.WOUSER_FIELD, F00950W.OBNM_FIELD, F00950W.FMNM_FIELD,
        F00950W.VER_FIELD, F00950W.SY_FIELD, F00950W.SYR_FIELD,
        F00950W.WOACTFLG_FIELD, F00950W.WOSECLVL_FIELD, F00950W.WOVIEW_FIELD,
        F00950W.WODELTPU_FIELD, F00950W.WOUPDTPU_FIELD, F00950W.WOADDPU_FIELD,
        F00950W.WOADDPR_FIELD, F00950W.WOACCESS_FIELD, F00950W.WOSECOPT1_FIELD,
        F00950W.WOSECOPT2_FIELD, F00950W.WOSECOPT3_FIELD,
        F00950W.WOSECOPT4_FIELD, F00950W.WOVALUE1_FIELD,
        F00950W.WOVALUE2_FIELD, F00950W.WOUSERID_FIELD,
        F00950W.WOPRGID_FIELD, F00950W.WOMKEY_FIELD, F00950W.WOUTIME_FIELD,
        F00950W.WOFUTID1_FIELD, F00950W.WOFUTID2_FIELD, F00950W.WOFU1_FIELD,
        F00950W.WOFU2_FIELD, F00950W.WOFU3_FIELD, F00950W.WOFU4_FIELD,
        F00950W.WOFU5_FIELD, F00950W.WOFU6_FIELD, F00950W.WOFU7_FIELD,
        F00950W.WOFU8_FIELD, F00950W.WOFU9_FIELD, F00950W.WOFU10_FIELD

    };

    // Field, length and data type code of each column, followed by the table spec
    private static final Object[] SPECS =
    {
        new JDBDataDictionarySpec(
          F00950W.OID_KEY_FIELD, F00950W.OID_KEY_LENGTH,
          2),
        new JDBDataDictionarySpec(
          F00950W.WOSETY_FIELD, F00950W.WOSETY_LENGTH, 2),
        new JDBDataDictionarySpec(
          F00950W.WOTYP_FIELD, F00950W.WOTYP_LENGTH, 2),
        new JDBDataDictionarySpec(
          F00950W.WOCAT_FIELD, F00950W.WOCAT_LENGTH, 2),
        new JDBDataDictionarySpec(
          F00950W.WOSUBCAT_FIELD, F00950W.WOSUBCAT_LENGTH, 2),
        new JDBDataDictionarySpec(
          F00950W.WOOBNMS_FIELD, F00950W.WOOBNMS_LENGTH, 2),
        new JDBDataDictionarySpec(
          F00950W.WOUSER_FIELD, F00950W.WOUSER_LENGTH, 2),
        new JDBDataDictionarySpec(
          F00950W.OBNM_FIELD, F00950W.OBNM_LENGTH, 2),
        new JDBDataDictionarySpec(
          F00950W.FMNM_FIELD, F00950W.FMNM_LENGTH, 2),
        new JDBDataDictionarySpec(
          F00950W.VER_FIELD, F00950W.VER_LENGTH, 2),
        new JDBDataDictionarySpec(
          F00950W.SY_FIELD, F00950W.SY_LENGTH, 2),
        new JDBDataDictionarySpec(
          F00950W.SYR_FIELD, F00950W.SYR_LENGTH, 2),
        new JDBDataDictionarySpec(
          F00950W.SYR_FIELD, F00950W.SYR_LENGTH, 2),
        new JDBDataDictionarySpec(
          F00950W.WOACTFLG_FIELD, F00950W.WOACTFLG_LENGTH, 1),
        new JDBDataDictionarySpec(
          F00950W.WOSECLVL_FIELD, F00950W.WOSECLVL_LENGTH, 2),
        new JDBDataDictionarySpec(
          F00950W.WOVIEW_FIELD, F00950W.WOVIEW_LENGTH, 1),
        new JDBDataDictionarySpec(
          F00950W.WODELTPU_FIELD, F00950W.WODELTPU_LENGTH,
          1),
        new JDBDataDictionarySpec(
          F00950W.WOUPDTPU_FIELD, F00950W.WOUPDTPU_LENGTH,
          1),
        new JDBDataDictionarySpec(
          F00950W.WOADDPU_FIELD, F00950W.WOADDPU_LENGTH,
          1),
        new JDBDataDictionarySpec(
          F00950W.WOADDPR_FIELD, F00950W.WOADDPR_LENGTH,
          1),
        new JDBDataDictionarySpec(
          F00950W.WOACCESS_FIELD, F00950W.WOACCESS_LENGTH,
          1),
        new JDBDataDictionarySpec(
          F00950W.WOSECOPT1_FIELD, F00950W.WOSECOPT1_LENGTH,
          2),
        new JDBDataDictionarySpec(
          F00950W.WOSECOPT2_FIELD, F00950W.WOSECOPT2_LENGTH,
          2),
        new JDBDataDictionarySpec(
          F00950W.WOSECOPT3_FIELD, F00950W.WOSECOPT3_LENGTH,
          2),
        new JDBDataDictionarySpec(
          F00950W.WOSECOPT4_FIELD, F00950W.WOSECOPT4_LENGTH,
          2),
        new JDBDataDictionarySpec(
          F00950W.WOVALUE1_FIELD, F00950W.WOVALUE1_LENGTH,
          2),
        new JDBDataDictionarySpec(
          F00950W.WOVALUE2_FIELD, F00950W.WOVALUE2_LENGTH,
          2),
        new JDBDataDictionarySpec(
          F00950W.WOUSERID_FIELD, F00950W.WOUSERID_LENGTH,
          2),
        new JDBDataDictionarySpec(
          F00950W.WOPRGID_FIELD, F00950W.WOPRGID_LENGTH, 2),
        new JDBDataDictionarySpec(
          F00950W.WOMKEY_FIELD, F00950W.WOMKEY_LENGTH, 2),
        new JDBDataDictionarySpec(
          F00950W.WOUTIME_FIELD, F00950W.WOUTIME_LENGTH, 55),
        new JDBDataDictionarySpec(
          F00950W.WOFUTID1_FIELD, F00950W.WOFUTID1_LENGTH,
          7),
        new JDBDataDictionarySpec(
          F00950W.WOFUTID2_FIELD, F00950W.WOFUTID2_LENGTH,
          7),
        new JDBDataDictionarySpec(
          F00950W.WOFU1_FIELD, F00950W.WOFU1_LENGTH, 1),
        new JDBDataDictionarySpec(
          F00950W.WOFU2_FIELD, F00950W.WOFU2_LENGTH, 1),
        new JDBDataDictionarySpec(
          F00950W.WOFU3_FIELD, F00950W.WOFU3_LENGTH, 2),
        new JDBDataDictionarySpec(
          F00950W.WOFU4_FIELD, F00950W.WOFU4_LENGTH, 2),
        new JDBDataDictionarySpec(
          F00950W.WOFU5_FIELD, F00950W.WOFU5_LENGTH, 2),
        new JDBDataDictionarySpec(
          F00950W.WOFU6_FIELD, F00950W.WOFU6_LENGTH, 2),
        new JDBDataDictionarySpec(
          F00950W.WOFU7_FIELD, F00950W.WOFU7_LENGTH,
          9),
        new JDBDataDictionarySpec(
          F00950W.WOFU8_FIELD, F00950W.WOFU8_LENGTH,
          9),
        new JDBDataDictionarySpec(
          F00950W.WOFU9_FIELD, F00950W.WOFU9_LENGTH, 55),
        new JDBDataDictionarySpec(
          F00950W.WOFU10_FIELD, F00950W.WOFU10_LENGTH, 55),
        new JDBTableSpec(
          F00950W.TABLE_NAME, F00950W.TABLE_PREFIX, F00950W.FIELDS)

    };

    /**
     * Constructor for F00950W
     */
    public F00950W()
    {

        // Registers the table name with JDBTable. The constructor is public, so objects other than
        // INSTANCE can be created, each with the same name.
        super(F00950W.TABLE_NAME);

    }

    public static F00950W getInstance()
    {

        // Returns INSTANCE, the object built at class load, so every call yields the same
        // reference.
        return F00950W.INSTANCE;

    }

    public static Object[] getSpecs()
    {

        // Returns the SPECS array itself rather than a copy, so any change a caller makes to its
        // elements is seen by every later caller of getSpecs.
        return F00950W.SPECS;

    }

}
