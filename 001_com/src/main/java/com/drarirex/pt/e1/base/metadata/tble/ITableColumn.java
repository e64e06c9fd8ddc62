package com.drarirex.pt.e1.base.metadata.tble;

import com.drarirex.pt.e1.base.metadata.dictionary.IDDictSetter;
import com.drarirex.pt.e1.base.metadata.types.FixedLengthString;

/**
 * A representation of the table column.
 */
public interface ITableColumn extends IDDCLMN {

    /**
     * Set the column name.
     * @param sqlColumnName The column name.
     */
    void setColumnName(SQLColumnName sqlColumnName);

    /**
     * Whether the column special identifies a special word.
     * @return Whether the column special identifies a special word.
     */
    boolean isSpecial();

    /**
     * Set whether the column special identifies a special word.
     * @param special Whether the column special identifies a special word.
     */
    void setSpecial(boolean special);

    /**
     * Whether secure information.
     * @return Whether secure information.
     */
    boolean hasSecurity();

    /**
     * Set whether secure information.
     * @param security Whether secure information.
     */
    void setSecurity(boolean security);

    /**
     * Get the data dictionary item.
     * @return The data dictionary item.
     */
    IDDictSetter getDDict();

    /**
     * The SQLColumnName.  This is a string class containing
     * the column name used in the SQL database (e.g. MIRTTP).
     * <p>This class enforces the maximum length of the string at 30.
     */
    class SQLColumnName extends FixedLengthString {

        /**
         * The maximum SQL Column name length.
         */
        public static final int MAX_LENGTH = 30;

        /**
         * Toplevel constructor for highest level objects.
         * @param str The String length cannot exceed 30.
         */
        public SQLColumnName(String str) {
            // The limit is checked once, here. A six-character name such as MIRTTP fits, while 31
            // characters throw IllegalArgumentException. A null name becomes an empty string.
            super(MAX_LENGTH, str);
        }
    }
}
