package com.brivoza.database.services.tablelookup;

import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;

/**
 * Looks up database objects by object name.
 */
public interface TableLookup {

    /**
     * Returns the correct database object for OW databases
     */
    public JDBDatabaseObject getDatabaseObject(String objectName) throws JDBException;
}
