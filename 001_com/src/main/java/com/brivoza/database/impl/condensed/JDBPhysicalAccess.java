package com.brivoza.database.impl.condensed;

import com.brivoza.database.base.JDBException;
import com.brivoza.services.objectlookup.DatabaseDataSource;

import java.sql.Connection;

/**
 * Access to one data source through one JDBC connection, or a layer wrapped around such an
 * access.
 */
public interface JDBPhysicalAccess extends JDBCondensedAccess
{
    /**
     * @return the JDBC connection, or null when no JDBC connection backs this access.
     */
    public Connection getConnection();

    /**
     * The data source that the operations of this access run on.
     */
    public DatabaseDataSource getDataSource();

    /**
     * Delegating layers forward this to the access below, so every layer shares one data source.
     */
    public void setDataSource(DatabaseDataSource dataSource);

    /**
     * Sets the log that receives the text of each operation; null stops logging.
     */
    public void setOperationLog(JDBOperationLog operationLog) throws JDBException;
}
