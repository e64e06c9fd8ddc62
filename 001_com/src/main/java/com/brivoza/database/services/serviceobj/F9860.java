/*
 * Describes a 38-column table as a singleton JDBTable and exposes its metadata through a static
 * SPECS array. Each JDBField is built from its column code alone, without a reference to the table
 * instance. Static initialisation runs top to bottom in this order: the instance, the fields, the
 * FIELDS and PRIMARY_KEY arrays, the empty index containers, the block that fills three indexes,
 * and last SPECS, whose JDBTableSpec takes the key and the index map. getInstance and getSpecs
 * return these objects, which are built once.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

import java.util.Hashtable;
import java.util.Vector;

public class F9860
    extends JDBTable
{
    /**
     * Created first during class initialisation. The constructor needs only TABLE_NAME, which as a
     * compile-time constant is usable before its own declaration line is reached.
     */
    private static final F9860 INSTANCE = new F9860();

    static final String TABLE_NAME = "F9860";

    /**
     * Uses the same prefix string as F9861, and it reaches only the JDBTableSpec inside SPECS.
     */
    private static final String TABLE_PREFIX = "SI";

    /**
     * The fields take only a column code, so they do not depend on INSTANCE existing before them.
     */
    public static final JDBField OBNM_FIELD = new JDBField("OBNM");

    public static final JDBField MD_FIELD = new JDBField("MD");

    public static final JDBField SY_FIELD = new JDBField("SY");

    public static final JDBField SYR_FIELD = new JDBField("SYR");

    public static final JDBField FUNO_FIELD = new JDBField("FUNO");

    public static final JDBField FUNU_FIELD = new JDBField("FUNU");

    public static final JDBField PFX_FIELD = new JDBField("PFX");

    public static final JDBField SRCLNG_FIELD = new JDBField("SRCLNG");

    public static final JDBField ANSIF_FIELD = new JDBField("ANSIF");

    public static final JDBField CATO_FIELD = new JDBField("CATO");

    public static final JDBField CLDF_FIELD = new JDBField("CLDF");

    public static final JDBField CPYD_FIELD = new JDBField("CPYD");

    public static final JDBField OMIT_FIELD = new JDBField("OMIT");

    public static final JDBField OPDF_FIELD = new JDBField("OPDF");

    public static final JDBField APPLID_FIELD = new JDBField("APPLID");

    public static final JDBField CURTYP_FIELD = new JDBField("CURTYP");

    public static final JDBField BFLOCN_FIELD = new JDBField("BFLOCN");

    public static final JDBField GBOPTN_FIELD = new JDBField("GBOPTN");

    public static final JDBField GTFILE_FIELD = new JDBField("GTFILE");

    public static final JDBField GTTYPE_FIELD = new JDBField("GTTYPE");

    public static final JDBField GTFFU1_FIELD = new JDBField("GTFFU1");

    public static final JDBField JDETEXT_FIELD = new JDBField("JDETEXT");

    public static final JDBField PROPID_FIELD = new JDBField("PROPID");

    public static final JDBField MID1_FIELD = new JDBField("MID1");

    public static final JDBField BASE_FIELD = new JDBField("BASE");

    public static final JDBField PARDLL_FIELD = new JDBField("PARDLL");

    public static final JDBField PAROBN_FIELD = new JDBField("PAROBN");

    public static final JDBField PKGCOL_FIELD = new JDBField("PKGCOL");

    public static final JDBField OLCD01_FIELD = new JDBField("OLCD01");

    public static final JDBField OLCD02_FIELD = new JDBField("OLCD02");

    public static final JDBField OLCD03_FIELD = new JDBField("OLCD03");

    public static final JDBField OLCD04_FIELD = new JDBField("OLCD04");

    public static final JDBField OLCD05_FIELD = new JDBField("OLCD05");

    public static final JDBField PID_FIELD = new JDBField("PID");

    public static final JDBField USER_FIELD = new JDBField("USER");

    public static final JDBField JOBN_FIELD = new JDBField("JOBN");

    public static final JDBField UPMJ_FIELD = new JDBField("UPMJ");

    public static final JDBField UPMT_FIELD = new JDBField("UPMT");

    /**
     * SPECS lists one dictionary spec per entry in exactly this order and then the table spec,
     * giving 39 elements, so a new column must be added in the same position in both arrays.
     */
    public static final JDBField[] FIELDS =
    { OBNM_FIELD, MD_FIELD, SY_FIELD, SYR_FIELD, FUNO_FIELD, FUNU_FIELD, PFX_FIELD, SRCLNG_FIELD, ANSIF_FIELD,
        CATO_FIELD, CLDF_FIELD, CPYD_FIELD, OMIT_FIELD, OPDF_FIELD, APPLID_FIELD, CURTYP_FIELD, BFLOCN_FIELD,
        GBOPTN_FIELD, GTFILE_FIELD, GTTYPE_FIELD, GTFFU1_FIELD, JDETEXT_FIELD, PROPID_FIELD, MID1_FIELD, BASE_FIELD,
        PARDLL_FIELD, PAROBN_FIELD, PKGCOL_FIELD, OLCD01_FIELD, OLCD02_FIELD, OLCD03_FIELD, OLCD04_FIELD,
        OLCD05_FIELD, PID_FIELD, USER_FIELD, JOBN_FIELD, UPMJ_FIELD, UPMT_FIELD };

    /**
     * A single-column key on OBNM, matching index 1.
     */
    static final JDBField[] PRIMARY_KEY =
    { OBNM_FIELD };

    /**
     * The static block below fills this map under keys 1, 4 and 5. Nothing is put under 2 or 3, so
     * lookups by those numbers find no entry.
     */
    static final Hashtable INDEX_INFO = new Hashtable();

    static final Vector INDEX_1 = new Vector();

    static final Vector INDEX_4 = new Vector();

    static final Vector INDEX_5 = new Vector();

    /**
     * Each list alternates a getField() value with "A". Index 4 becomes the SY_FIELD value, "A",
     * the FUNO_FIELD value, "A" (four entries), while indexes 1 and 5 get two entries each.
     */
    static
    {
        // Each index is a list of column name / sort order pairs
        INDEX_1.add(OBNM_FIELD.getField());
        INDEX_1.add("A");
        INDEX_INFO.put(new Integer(1), INDEX_1);
        INDEX_4.add(SY_FIELD.getField());
        INDEX_4.add("A");
        INDEX_4.add(FUNO_FIELD.getField());
        INDEX_4.add("A");
        INDEX_INFO.put(new Integer(4), INDEX_4);
        INDEX_5.add(CLDF_FIELD.getField());
        INDEX_5.add("A");
        INDEX_INFO.put(new Integer(5), INDEX_5);
    }

    /**
     * Must stay declared after the static block. Static initialisers run in source order, so
     * moving this above it would pass INDEX_INFO to JDBTableSpec before any index had been put
     * into it.
     */
    private static final Object[] SPECS = new Object[]
    { new JDBDataDictionarySpec(OBNM_FIELD, 10, 2), new JDBDataDictionarySpec(MD_FIELD, 60, 2),
        new JDBDataDictionarySpec(SY_FIELD, 4, 2), new JDBDataDictionarySpec(SYR_FIELD, 4, 2),
        new JDBDataDictionarySpec(FUNO_FIELD, 4, 2), new JDBDataDictionarySpec(FUNU_FIELD, 3, 2),
        new JDBDataDictionarySpec(PFX_FIELD, 2, 2), new JDBDataDictionarySpec(SRCLNG_FIELD, 3, 2),
        new JDBDataDictionarySpec(ANSIF_FIELD, 1, 2), new JDBDataDictionarySpec(CATO_FIELD, 4, 2),
        new JDBDataDictionarySpec(CLDF_FIELD, 1, 2), new JDBDataDictionarySpec(CPYD_FIELD, 1, 2),
        new JDBDataDictionarySpec(OMIT_FIELD, 1, 2), new JDBDataDictionarySpec(OPDF_FIELD, 1, 2),
        new JDBDataDictionarySpec(APPLID_FIELD, 0, 7), new JDBDataDictionarySpec(CURTYP_FIELD, 2, 2),
        new JDBDataDictionarySpec(BFLOCN_FIELD, 1, 2), new JDBDataDictionarySpec(GBOPTN_FIELD, 1, 2),
        new JDBDataDictionarySpec(GTFILE_FIELD, 10, 2), new JDBDataDictionarySpec(GTTYPE_FIELD, 10, 2),
        new JDBDataDictionarySpec(GTFFU1_FIELD, 10, 2), new JDBDataDictionarySpec(JDETEXT_FIELD, 1, 2),
        new JDBDataDictionarySpec(PROPID_FIELD, 0, 7), new JDBDataDictionarySpec(MID1_FIELD, 10, 2),
        new JDBDataDictionarySpec(BASE_FIELD, 10, 2), new JDBDataDictionarySpec(PARDLL_FIELD, 10, 2),
        new JDBDataDictionarySpec(PAROBN_FIELD, 10, 2), new JDBDataDictionarySpec(PKGCOL_FIELD, 4, 2),
        new JDBDataDictionarySpec(OLCD01_FIELD, 4, 2), new JDBDataDictionarySpec(OLCD02_FIELD, 4, 2),
        new JDBDataDictionarySpec(OLCD03_FIELD, 4, 2), new JDBDataDictionarySpec(OLCD04_FIELD, 4, 2),
        new JDBDataDictionarySpec(OLCD05_FIELD, 4, 2), new JDBDataDictionarySpec(PID_FIELD, 10, 2),
        new JDBDataDictionarySpec(USER_FIELD, 10, 2), new JDBDataDictionarySpec(JOBN_FIELD, 10, 2),
        new JDBDataDictionarySpec(UPMJ_FIELD, 10, 11), new JDBDataDictionarySpec(UPMT_FIELD, 0, 9),
        new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS, PRIMARY_KEY, INDEX_INFO) };

    private F9860()
    {
        super(TABLE_NAME);
    }

    public static F9860 getInstance()
    {
        return INSTANCE;
    }

    /**
     * Returns the same array reference on every call, so changes made through it are seen by every
     * caller.
     */
    public static Object[] getSpecs()
    {
        return SPECS;
    }
}
