package com.drarirex.pt.e1.base.metadata.tble;

import com.drarirex.pt.e1.base.metadata.types.FixedLengthString;
import com.drarirex.pt.e1.base.metadata.types.NID;

import java.util.Collection;

/**
 * Interface for accessing JDE table information records in JDE database.
 */
public interface ITable extends IDDTABL {

    /**
     * Sets the table name.
     * @param name Name of the table.
     */
    @Override
    void setTableName(NID name);

    /**
      * Returns a Collection of TableIndex objects representing this table's indices.
      * @return Collection of TableIndex objects.
      */
    Collection getTableIndices();

    /**
     * Returns a Collection of TableColumn objects representing this table's columns.
     * @return Collection of TableColumn objects.
     */
    Collection getTableColumns();

    /**
     * The SQLTableName.  This a FixedLengthString class with
     * a maximum length of 30.  This holds the table name used in
     * the SQL database (e.g. F0111).
     */
    class SQLTableName extends FixedLengthString {

        /**
         * The maximum table name length.
         */
        public static final int MAX_LENGTH = 30;

        /**
         * Toplevel constructor for highest level objects.
         * @param string String length cannot exceed 30.
         */
        public SQLTableName(String string) {
            // A name longer than 30 characters throws IllegalArgumentException. A null name is
            // kept as an empty string, so toString never returns null.
            super(MAX_LENGTH, string);
        }
    }
}
