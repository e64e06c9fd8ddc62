/*
 * Describes another table as a single shared JDBTable object, with the static definitions that go
 * with it. Unlike the column objects in F9203, each column object here is bound to that shared
 * instance. The field list and primary key cover three columns and one column, and a single index
 * is built on the key column. The spec array gives all six declared columns a data-dictionary
 * entry with two integers and ends with the JDBTableSpec for the table.
 */
package com.brivoza.database.services.serviceobj;

import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBDataDictionarySpec;
import com.brivoza.database.services.base.JDBTableSpec;

import java.util.Hashtable;
import java.util.Vector;

public class F9207 extends JDBTable
{
    /**
     * Must stay above the column declarations, which pass it by simple name; Java rejects that
     * forward reference otherwise. TABLE_NAME is a compile-time constant, so the constructor
     * already sees "F9207" even though TABLE_NAME is declared later.
     */
    private static final F9207 INSTANCE = new F9207();

    static final String TABLE_NAME = "F9207";
    static final String TABLE_PREFIX = "FR";

    public static final JDBField DATA_ITEM_FIELD = new JDBField(INSTANCE, "DTAI");
    public static final JDBField PGM_FIELD = new JDBField(INSTANCE, "PGM");
    public static final JDBField ERROR_LEVEL_FIELD = new JDBField(INSTANCE, "ERLV");
    public static final JDBField TMID_FIELD = new JDBField(INSTANCE, "TMID");
    public static final JDBField DSON_FIELD = new JDBField(INSTANCE, "DSON");
    public static final JDBField DDID_FIELD = new JDBField(INSTANCE, "DDID");

    /**
     * Only the first three columns are listed; TMID, DSON and DDID appear in SPECS but not here.
     */
    public static final JDBField[] FIELDS =
        {
        DATA_ITEM_FIELD,
        PGM_FIELD,
        ERROR_LEVEL_FIELD,
        };

            static final JDBField[] PRIMARY_KEY =
                {
                    DATA_ITEM_FIELD,
                };

                    static final Hashtable INDEX_INFO = new Hashtable();
                    static final Vector INDEX_1 = new Vector();

                    static
                    {

                        // Index 1 is just the key column followed by the flag "A", so INDEX_1 has
                        // two entries.
                        INDEX_1.add(DATA_ITEM_FIELD.getField());
                        INDEX_1.add("A");

                        INDEX_INFO.put(new Integer(1),INDEX_1);

                    }

                    /**
                     * Built after the static block by source order, so INDEX_INFO already holds
                     * index 1 when the JDBTableSpec is created; the table spec comes last.
                     */
                    private static final Object[] SPECS =
                        {
                        new JDBDataDictionarySpec(DATA_ITEM_FIELD, 10, 2),
                        new JDBDataDictionarySpec(PGM_FIELD, 10, 2),
                        new JDBDataDictionarySpec(ERROR_LEVEL_FIELD, 1, 1),
                        new JDBDataDictionarySpec(TMID_FIELD, 11, 7),
                        new JDBDataDictionarySpec(DSON_FIELD, 10, 2),
                        new JDBDataDictionarySpec(DDID_FIELD, 11, 7),
                        new JDBTableSpec(TABLE_NAME, TABLE_PREFIX, FIELDS, PRIMARY_KEY, INDEX_INFO)
                        };

                        /**
                         * Private, so INSTANCE is the only object of this class.
                         */
                        private F9207()
                        {
                            super(TABLE_NAME) ;
                        }

                        public static F9207 getInstance()
                        {
                            return INSTANCE;
                        }

                        /**
                         * Returns the shared array itself on every call.
                         */
                        public static Object[] getSpecs()
                        {
                            return SPECS;
                        }

                    }
