package com.drarirex.pt.e1.base.metadata.tble;

import com.drarirex.pt.e1.base.metadata.types.NID;

/**
 * A representation of the DDCLMN table.
 *
 */
public interface IDDCLMN {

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
     * Get the column alias.
     * @return The column alias.
     */
    String getColumnAlias();

    /**
     * Set the column alias.
     * @param columnAlias The column alias.
     */
    void setColumnAlias(NID columnAlias);

    /**
     * Get the column name.
     * @return The column name.
     */
    String getColumnName();

    /**
     * Set the column name.
     * @param columnName The column name.
     */
    void setColumnName(String columnName);

    /**
     * Get the sequence number.
     * @return The sequence number.
     */
    int getSequenceNumber();

    /**
     * Set the sequence number.
     * @param sequenceNumber The sequence number.
     */
    void setSequenceNumber(short sequenceNumber);
}
