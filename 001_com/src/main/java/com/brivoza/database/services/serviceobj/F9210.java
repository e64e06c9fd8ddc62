/*
 * Describes the widest of these tables as a single shared JDBTable object, with the static
 * definitions that go with it. Every column object is bound to that shared instance. A field list
 * names a subset of the columns, and the primary key is the single DTAI column. Two numbered
 * indexes are built, one on the key column and one on the OWDI column. The spec array holds one
 * data-dictionary entry, with two integers, for each declared column and ends with the
 * JDBTableSpec. Everything is set up in source order at class load, and callers reach it through
 * getInstance and getSpecs.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

import java.util.Hashtable;
import java.util.Vector;

public class F9210 extends JDBTable
{
    /**
     * Declared before every column object, since each one passes this instance by simple name and
     * Java rejects a forward reference there. TABLE_NAME is a compile-time constant, so
     * super(TABLE_NAME) already gets "F9210" while this object is built.
     */
    private static final F9210 INSTANCE = new F9210();

    /**
     * Passed to both the JDBTable constructor and the JDBTableSpec, so the two share one table
     * name.
     */
    static final String TABLE_NAME = "F9210";
    static final String TABLE_PREFIX = "FR";

    /**
     * Serves as the whole primary key and as the only column of index 1.
     */
    public static final JDBField DATA_ITEM_FIELD = new JDBField(INSTANCE, "DTAI");
    public static final JDBField AS400_CLASS_FIELD = new JDBField(INSTANCE, "CLAS");
    public static final JDBField DATAITEM_TYPE_FIELD = new JDBField(INSTANCE, "DTAT");
    public static final JDBField LENGTH_FIELD = new JDBField(INSTANCE, "DTAS");
    public static final JDBField DECIMALS_FIELD = new JDBField(INSTANCE, "DTAD");
    public static final JDBField PDTA_FIELD = new JDBField(INSTANCE, "PDTA");
    public static final JDBField ARRN_FIELD = new JDBField(INSTANCE, "ARRN");
    public static final JDBField DEFAULT_VALUE_FIELD = new JDBField(INSTANCE, "DVAL");
    public static final JDBField LR_FIELD = new JDBField(INSTANCE, "LR");
    public static final JDBField DISP_DECIMALS_FIELD = new JDBField(INSTANCE, "CDEC");
    public static final JDBField DRUL_FIELD = new JDBField(INSTANCE, "DRUL");
    public static final JDBField DRO1_FIELD = new JDBField(INSTANCE, "DRO1");
    public static final JDBField ERUL_FIELD = new JDBField(INSTANCE, "ERUL");
    public static final JDBField ERO1_FIELD = new JDBField(INSTANCE, "ERO1");
    public static final JDBField ERO2_FIELD = new JDBField(INSTANCE, "ERO2");
    public static final JDBField HLP1_FIELD = new JDBField(INSTANCE, "HLP1");
    public static final JDBField HLP2_FIELD = new JDBField(INSTANCE, "HLP2");
    public static final JDBField NEXT_NUMBER_INDEX_FIELD = new JDBField(INSTANCE, "NNIX");
    public static final JDBField NEXT_NUMBER_SYSTEM_FIELD = new JDBField(INSTANCE, "NSY");
    public static final JDBField RLS_FIELD = new JDBField(INSTANCE, "RLS");
    public static final JDBField USER_FIELD = new JDBField(INSTANCE, "USER");
    public static final JDBField UPMJ_FIELD = new JDBField(INSTANCE, "UPMJ");
    public static final JDBField PID_FIELD = new JDBField(INSTANCE, "PID");
    public static final JDBField JOBN_FIELD = new JDBField(INSTANCE, "JOBN");
    /**
     * Forms index 2 on its own, so lookups by this column have their own index alongside the key
     * index.
     */
    public static final JDBField LONG_NAME_FIELD = new JDBField(INSTANCE, "OWDI");
    public static final JDBField UPMT_FIELD = new JDBField(INSTANCE, "UPMT");
    public static final JDBField DATA_TYPE_FIELD = new JDBField(INSTANCE, "OWTP");
    public static final JDBField CONTROL_TYPE_FIELD = new JDBField(INSTANCE, "CNTT");
    public static final JDBField SECURITY_FLAG_FIELD = new JDBField(INSTANCE, "SCFG");
    public static final JDBField UPPERCASE_FLAG_FIELD = new JDBField(INSTANCE, "UPER");
    public static final JDBField ALLOWBLANK_FLAG_FIELD = new JDBField(INSTANCE, "ALBK");
    public static final JDBField AS400_EDITRULE_FIELD = new JDBField(INSTANCE, "OWER");
    public static final JDBField AS400_EDITPARM1_FIELD = new JDBField(INSTANCE, "OER1");
    public static final JDBField AS400_EDITPARM2_FIELD = new JDBField(INSTANCE, "OER2");
    public static final JDBField AS400_DISPRULE_FIELD = new JDBField(INSTANCE, "OWDR");
    public static final JDBField AS400_DISPPARM_FIELD = new JDBField(INSTANCE, "ODR1");
    public static final JDBField BDID_FIELD = new JDBField(INSTANCE, "DBID");
    public static final JDBField DISPRULE_BFNAME_FIELD = new JDBField(INSTANCE, "BFDN");
    public static final JDBField EBID_FIELD = new JDBField(INSTANCE, "EBID");
    public static final JDBField EDITRULE_BFNAME_FIELD = new JDBField(INSTANCE, "BFEN");
    public static final JDBField SFID_FIELD = new JDBField(INSTANCE, "SFID");
    public static final JDBField SEARCH_FORMNAME_FIELD = new JDBField(INSTANCE, "SFMN");
    public static final JDBField BVID_FIELD = new JDBField(INSTANCE, "BVID");
    public static final JDBField BVNM_FIELD = new JDBField(INSTANCE, "BVNM");
    public static final JDBField PLFG_FIELD = new JDBField(INSTANCE, "PLFG");
    public static final JDBField DDID_FIELD = new JDBField(INSTANCE, "DDID");
    public static final JDBField AUIN_FIELD = new JDBField(INSTANCE, "AUIN");

    /**
     * Holds only part of the declared columns; PDTA, ARRN, LR, DRUL, DRO1, ERUL, ERO1, ERO2, HLP1,
     * HLP2, RLS, USER, UPMJ, PID, JOBN, UPMT, DBID, EBID, SFID, BVID, BVNM, PLFG, DDID and AUIN
     * have specs but are not listed. DATA_TYPE_FIELD occurs twice, so the array has one more slot
     * than it has distinct columns.
     */
    public static final JDBField[] FIELDS =
        {
        DATA_ITEM_FIELD,
        AS400_CLASS_FIELD,
        DATAITEM_TYPE_FIELD,
        LENGTH_FIELD,
        DECIMALS_FIELD,
        DEFAULT_VALUE_FIELD,
        DISP_DECIMALS_FIELD,
        NEXT_NUMBER_INDEX_FIELD,
        NEXT_NUMBER_SYSTEM_FIELD,
        LONG_NAME_FIELD,
        DATA_TYPE_FIELD,
        DATA_TYPE_FIELD,
        CONTROL_TYPE_FIELD,
        SECURITY_FLAG_FIELD,
        UPPERCASE_FLAG_FIELD,
        ALLOWBLANK_FLAG_FIELD,
        AS400_EDITRULE_FIELD,
        AS400_EDITPARM1_FIELD,
        AS400_EDITPARM2_FIELD,
        AS400_DISPRULE_FIELD,
        AS400_DISPPARM_FIELD,
        DISPRULE_BFNAME_FIELD,
        EDITRULE_BFNAME_FIELD,
        SEARCH_FORMNAME_FIELD,
        };

            /**
             * A single column, so each key value picks at most one row, as far as the key is
             * enforced.
             */
            static final JDBField[] PRIMARY_KEY =
                {
                    DATA_ITEM_FIELD,
                };

                    /**
                     * Maps each index number, boxed as an Integer, to its Vector of column and
                     * flag pairs. It is filled only in the static block below.
                     */
                    static final Hashtable INDEX_INFO = new Hashtable();
                    static final Vector INDEX_1 = new Vector();
                    static final Vector INDEX_2 = new Vector();

                    static
                    {
                        // Each vector alternates the value from getField with the flag "A". Each
                        // index here has one column, so INDEX_1 and INDEX_2 end with two entries
                        // each.
                        INDEX_1.add(DATA_ITEM_FIELD.getField());
                        INDEX_1.add("A");
                        INDEX_2.add(LONG_NAME_FIELD.getField());
                        INDEX_2.add("A");
                        // Keys 1 and 2 match the vector names; adding a third index means a new
                        // vector, its pairs, and a put under key 3.
                        INDEX_INFO.put(new Integer(1),INDEX_1);
                        INDEX_INFO.put(new Integer(2),INDEX_2);
                    }

                    /**
                     * Built after the static block by source order, so INDEX_INFO already holds
                     * both indexes when the JDBTableSpec is created. The column entries follow the
                     * declarations except that UPMT comes before OWDI, and the table spec is the
                     * last element.
                     */
                    private static final Object[] SPECS =
                        {
                        new JDBDataDictionarySpec(DATA_ITEM_FIELD, 10, 2),
                        new JDBDataDictionarySpec(AS400_CLASS_FIELD, 10, 2),
                        new JDBDataDictionarySpec(DATAITEM_TYPE_FIELD, 1, 1),
                        new JDBDataDictionarySpec(LENGTH_FIELD, 5, 9),
                        new JDBDataDictionarySpec(DECIMALS_FIELD, 2, 9),
                        new JDBDataDictionarySpec(PDTA_FIELD, 10, 2),
                        new JDBDataDictionarySpec(ARRN_FIELD, 3, 9),
                        new JDBDataDictionarySpec(DEFAULT_VALUE_FIELD, 40, 2),
                        new JDBDataDictionarySpec(LR_FIELD, 1, 1),
                        new JDBDataDictionarySpec(DISP_DECIMALS_FIELD, 1, 1),
                        new JDBDataDictionarySpec(DRUL_FIELD, 6, 2),
                        new JDBDataDictionarySpec(DRO1_FIELD, 40, 2),
                        new JDBDataDictionarySpec(ERUL_FIELD, 6, 2),
                        new JDBDataDictionarySpec(ERO1_FIELD, 40, 2),
                        new JDBDataDictionarySpec(ERO2_FIELD, 40, 2),
                        new JDBDataDictionarySpec(HLP1_FIELD, 10, 2),
                        new JDBDataDictionarySpec(HLP2_FIELD, 10, 2),
                        new JDBDataDictionarySpec(NEXT_NUMBER_INDEX_FIELD, 2, 9),
                        new JDBDataDictionarySpec(NEXT_NUMBER_SYSTEM_FIELD, 4, 2),
                        new JDBDataDictionarySpec(RLS_FIELD, 10, 2),
                        new JDBDataDictionarySpec(USER_FIELD, 10, 2),
                        new JDBDataDictionarySpec(UPMJ_FIELD, 6, 11),
                        new JDBDataDictionarySpec(PID_FIELD, 10, 2),
                        new JDBDataDictionarySpec(JOBN_FIELD, 10, 2),
                        new JDBDataDictionarySpec(UPMT_FIELD, 6, 9),
                        new JDBDataDictionarySpec(LONG_NAME_FIELD, 40, 2),
                        new JDBDataDictionarySpec(DATA_TYPE_FIELD, 2, 2),
                        new JDBDataDictionarySpec(CONTROL_TYPE_FIELD, 1, 1),
                        new JDBDataDictionarySpec(SECURITY_FLAG_FIELD, 1, 1),
                        new JDBDataDictionarySpec(UPPERCASE_FLAG_FIELD, 1, 1),
                        new JDBDataDictionarySpec(ALLOWBLANK_FLAG_FIELD, 1, 1),
                        new JDBDataDictionarySpec(AS400_EDITRULE_FIELD, 6, 2),
                        new JDBDataDictionarySpec(AS400_EDITPARM1_FIELD, 40, 2),
                        new JDBDataDictionarySpec(AS400_EDITPARM2_FIELD, 40, 2),
                        new JDBDataDictionarySpec(AS400_DISPRULE_FIELD, 6, 2),
                        new JDBDataDictionarySpec(AS400_DISPPARM_FIELD, 40, 2),
                        new JDBDataDictionarySpec(BDID_FIELD, 11, 7),
                        new JDBDataDictionarySpec(DISPRULE_BFNAME_FIELD, 32, 2),
                        new JDBDataDictionarySpec(EBID_FIELD, 11, 7),
                        new JDBDataDictionarySpec(EDITRULE_BFNAME_FIELD, 32, 2),
                        new JDBDataDictionarySpec(SFID_FIELD, 11, 7),
                        new JDBDataDictionarySpec(SEARCH_FORMNAME_FIELD, 10, 2),
                        new JDBDataDictionarySpec(BVID_FIELD, 11, 7),
                        new JDBDataDictionarySpec(BVNM_FIELD, 10, 2),
                        new JDBDataDictionarySpec(PLFG_FIELD, 1, 1),
                        new JDBDataDictionarySpec(DDID_FIELD, 11, 7),
                        new JDBDataDictionarySpec(AUIN_FIELD, 1, 1),
                        new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS, PRIMARY_KEY, INDEX_INFO)
                        };

                        /**
                         * Private, so the INSTANCE field is the only object of this class; it is
                         * built during class initialization, before the column objects exist.
                         */
                        private F9210()
                        {
                            super(TABLE_NAME) ;
                        }

                        /**
                         * Returns the object built at class load. The same object is the one the
                         * column objects above are bound to.
                         */
                        public static F9210 getInstance()
                        {
                            return INSTANCE;
                        }

                        /**
                         * Returns the shared array itself rather than a copy, so a change to one
                         * of its slots is seen by every later caller.
                         */
                        public static Object[] getSpecs()
                        {
                            return SPECS;
                        }

                    }
