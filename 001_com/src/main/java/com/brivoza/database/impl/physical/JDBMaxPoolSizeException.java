package com.brivoza.database.impl.physical;

import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.services.objectlookup.DatabaseDataSource;

/**
 * Thrown when the pool of a data source has made its maximum number of connections and all of
 * them are in use; the connection manager then waits and tries again.
 */
class JDBMaxPoolSizeException extends JDBException
{
    JDBMaxPoolSizeException(DatabaseDataSource dataSource)
    {
        // No error code of its own: it reports DATABASE_CONNECT_FAILED with the data source name,
        // and only the type tells it apart.
        super(JDBErrorCode.DATABASE_CONNECT_FAILED, dataSource.getName());
    }
}
