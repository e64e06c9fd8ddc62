package com.drarirex.pt.e1.base.metadata.tble;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.types.NID;

/**
 * Interface for accessing JDE table information.
 */
public interface IDDTABL extends IMetaDataObject {

    /**
     * The SystemTableName.  This is normally a combination of the system code and table number (e.g. F0111).
     * @return The SystemTableName.
     */
    String getTableName();

    /**
     * Sets the table name.
     * @param name Name of the table in SQL database.
     */
    void setTableName(NID name);

    /**
     * Returns the SQL database representation of the table name (e.g. F0111).
     * @return The table name.
     */
    ITable.SQLTableName getSQLTableName();

    /**
     * Sets the SQL database table name.
     * @param name The database representation of the table name.
     */
    void setSQLTableName(ITable.SQLTableName name);

    /**
     * The table OLInfo.
     * @return The table OLInfo.
     */
    IDDTableOLInfo getOLInfo();
}
