package com.drarirex.pt.e1.base.metadata.tble;

import com.drarirex.pt.e1.base.metadata.types.FixedLengthString;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

/**
 * A representation of the DDKEYH table.
 */
public interface IDDKEYH {

    /**
     * Get the table name.
     * @return The table name.
     */
    String getTableName();

    /**
     * Set the table name.
     * @param tableName The table name.
     */
    void setTableName(NID tableName);

    /**
     * Get the unique Index Id.
     * @return The unique Index Id.
     */
    long getIndexIdentifier();

    /**
     * Set the unique Index Id.
     * @param indexIdentifier The unique Index Id.
     */
    void setIndexIdentifier(UnsignedInt indexIdentifier);

    /**
     * Get the index description.
     * @return The index description.
     */
    String getDescription();

    /**
     * Set the index description.
     * @param description The index description.
     */
    void setDescription(IndexDescription description);

    /**
     * Is the primary key.
     * @return Whether it's the primary key.
     */
    boolean isPrimary();

    /**
     * Set the primary key.
     * @param primary Whether it's the primary key.
     */
    void setPrimary(boolean primary);

    /**
     * Get the uniqueness constraints of associated index.
     * @return The uniqueness constraints of associated index.
     */
    boolean isUnique();

    /**
     * Set the uniqueness constraints of associated index.
     * @param unique The uniqueness constraints of associated index.
     */
    void setUnique(boolean unique);

    /**
     * The index description.
     */
    class IndexDescription extends FixedLengthString {

        /**
         * The max length.
         */
        public static final int MAX_LENGTH = 30;

        /**
         * Construct.
         * @param index The description.
         */
        public IndexDescription(String index) {
            // Descriptions longer than 30 characters throw IllegalArgumentException, and a null
            // description is stored as an empty string.
            super(MAX_LENGTH, index);
        }
    }
}
