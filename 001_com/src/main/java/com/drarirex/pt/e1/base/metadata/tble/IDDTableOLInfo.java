package com.drarirex.pt.e1.base.metadata.tble;

/**
 * Interface for accessing JDE table information records in the JDE database.
 */
public interface IDDTableOLInfo {

    /**
     * Get the table description.
     * @return The table description.
     */
    String getTableDescription();

    /**
     * Get the functional use code.
     * @return The functional use code.
     */
    String getFunctionalUseCode();

    /**
     * Get the system code.
     * @return The system code.
     */
    String getSystemCode();

    /**
     * Get the column prefix.
     * @return The column prefix.
     */
    String getColumnPrefix();
}
