/*
 * Describes one database table as a single shared JDBTable object, together with the static
 * definitions that go with it. It declares column objects and a field list built from a subset of
 * them, in a different order. It also declares a four-column primary key, three numbered indexes,
 * and a spec array. That array pairs each column with two integers and ends with a JDBTableSpec
 * built from the name, prefix, field list, key and index map. Class initialization runs top to
 * bottom, so the static block fills the index vectors before SPECS is built from INDEX_INFO.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

import java.util.Hashtable;
import java.util.Vector;

public class F9203 extends JDBTable
{
    /**
     * Built first at class load; the column objects below are created from a column name alone and
     * do not refer to this instance.
     */
    private static final F9203 INSTANCE = new F9203();

    public static final JDBField DESCRIPTION_FIELD = new JDBField("DSCA");
    public static final JDBField LANGUAGE_FIELD = new JDBField("LNGP");
    public static final JDBField DTAI_FIELD = new JDBField("DTAI");
    public static final JDBField SYR_FIELD = new JDBField("SYR");
    public static final JDBField DSCC_FIELD = new JDBField("DSCC");
    public static final JDBField SCRN_FIELD = new JDBField("SCRN");

    static final String TABLE_NAME = "F9203";
    static final String TABLE_PREFIX = "FR";

    /**
     * DSCC_FIELD is not in this list, though it has a data-dictionary spec and forms index 3 on
     * its own.
     */
    public static final JDBField[] FIELDS =
        {
        DTAI_FIELD,
        LANGUAGE_FIELD,
        SYR_FIELD,
        SCRN_FIELD,
        DESCRIPTION_FIELD,
        };

        /**
         * Same columns and order as INDEX_1, so index 1 covers exactly the primary key.
         */
        static final JDBField[] PRIMARY_KEY =
            {
            DTAI_FIELD,
            LANGUAGE_FIELD,
            SYR_FIELD,
            SCRN_FIELD,
            };

            static final Hashtable INDEX_INFO = new Hashtable();
            static final Vector INDEX_1 = new Vector();
            static final Vector INDEX_2 = new Vector();
            static final Vector INDEX_3 = new Vector();

            static
            {
                // Each index vector alternates a column value from getField with the flag "A", so
                // INDEX_1 ends with eight entries for its four columns.
                INDEX_1.add(DTAI_FIELD.getField());
                INDEX_1.add("A");
                INDEX_1.add(LANGUAGE_FIELD.getField());
                INDEX_1.add("A");
                INDEX_1.add(SYR_FIELD.getField());
                INDEX_1.add("A");
                INDEX_1.add(SCRN_FIELD.getField());
                INDEX_1.add("A");

                INDEX_2.add(DESCRIPTION_FIELD.getField());
                INDEX_2.add("A");

                INDEX_3.add(DSCC_FIELD.getField());
                INDEX_3.add("A");

                // Index numbers are the map keys, starting at 1; INDEX_2 and INDEX_3 each hold a
                // single column pair.
                INDEX_INFO.put(new Integer(1),INDEX_1);
                INDEX_INFO.put(new Integer(2),INDEX_2);
                INDEX_INFO.put(new Integer(3),INDEX_3);
            }

            /**
             * Initialized after the static block because it comes later in the source, so the
             * JDBTableSpec receives an index map that is already filled.
             */
            private static final Object[] SPECS =
                {
                new JDBDataDictionarySpec(DESCRIPTION_FIELD, 40, 2),
                new JDBDataDictionarySpec(LANGUAGE_FIELD, 2, 2),
                new JDBDataDictionarySpec(DTAI_FIELD, 10, 2),
                new JDBDataDictionarySpec(SYR_FIELD, 5, 2),
                new JDBDataDictionarySpec(DSCC_FIELD, 40, 2),
                new JDBDataDictionarySpec(SCRN_FIELD, 10, 2),
                new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS, PRIMARY_KEY, INDEX_INFO)
                };


                private F9203()
                {
                    super(TABLE_NAME) ;
                }

                public static F9203 getInstance()
                {
                    return INSTANCE;
                }

                /**
                 * Returns the same array on every call, so a change made to its slots through one
                 * caller is seen by all others.
                 */
                public static Object[] getSpecs()
                {
                    return SPECS;
                }

            }
