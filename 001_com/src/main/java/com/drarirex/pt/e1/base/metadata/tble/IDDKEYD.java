package com.drarirex.pt.e1.base.metadata.tble;

import com.brivoza.base.util.EnumBase;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

/**
 * A representation of the DDKEYD table.
 */
public interface IDDKEYD {

    /**
     * SQL table name.
     * @return Table name.
     */
    String getTableName();

    /**
     * Set table name.
     * @param tableName Table name.
     */
    void setTableName(NID tableName);

    /**
     * Get the index id.
     * @return The index id.
     */
    long getIndexIdentifier();

    /**
     * Set the index id.
     * @param indexIdentifier The index id.
     */
    void setIndexIdentifier(UnsignedInt indexIdentifier);

    /**
     * Get the sequence within index.
     * @return The sequence within index.
     */
    int getColumnSequence();

    /**
     * Set the sequence within index.
     * @param columnSequence The sequence within index.
     */
    void setColumnSequence(int columnSequence);

    /**
     * Get the column name.
     * @return The column name.
     */
    String getColumnAlias();

    /**
     * Set the column name.
     * @param columnAlias The column name.
     */
    void setColumnAlias(NID columnAlias);

    /**
     * Get the Order by.
     * @return The Order by.
     */
    OrderBy getOrderBy();

    /**
     * Set the order by.
     * @param orderBy The order by.
     */
    void setOrderBy(OrderBy orderBy);

    /**
     * The sort order of an index column.
     */
    final class OrderBy extends EnumBase {

        /**
         * Ascending order primary key value.
         */
        public static final OrderBy ASCENDING = new OrderBy("A");

        /**
         * Descending order primary key value.
         */
        public static final OrderBy DESCENDING = new OrderBy("D");

        /**
         * Only a label is passed, so "A" and "D" are the values this enumeration declares;
         * getEnumFromLabel with either of them returns the matching constant.
         */
        private OrderBy(String id) {
            super(id, OrderBy.class);
        }

        /**
         * Gets the appropriate Enum for the number.
         * @param num to check.
         * @return The matching Enum, or null if none map.
         */
        public static OrderBy getEnumFromNum (short num) {
            // The cast is needed because the inherited lookup is shared by every enumeration class
            // and is keyed by the class passed in.
            return (OrderBy) getEnumFromNum (OrderBy.class, num);
        }

        /**
         * Gets the appropriate Enum for the string.
         * @param str to check.
         * @return The matching Enum, or null if none map.
         */
        public static OrderBy getEnumFromLabel (String str) {
            // Matching is on the label given to the constructor, so getEnumFromLabel("D") yields
            // DESCENDING.
            return (OrderBy) getEnumFromLabel (OrderBy.class, str);
        }
    }
}
