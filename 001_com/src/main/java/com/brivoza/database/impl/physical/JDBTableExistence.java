/*
 * Checks whether a table exists by asking the JDBC DatabaseMetaData of an open connection,
 * narrowed to the schema named by the data source's owner. The name is tried as given, in upper
 * case and in lower case, and the first match ends the search. Driver errors become a JDBException
 * with SQL_EXCEPTION_OCCURRED.
 */
package com.brivoza.database.impl.physical;

import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.services.objectlookup.DatabaseDataSource;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Asks the database whether a table exists, in the owner of the data source.
 */
public class JDBTableExistence
{
    private JDBTableExistence()
    {
    }

    /**
     * Looks for the name as given and in upper case, as databases fold unquoted names.
     */
    public static boolean isTableExist(DatabaseDataSource dataSource, Connection connection, String tableName)
        throws JDBException
    {
        String owner = dataSource.getOwner();
        // A blank owner becomes null, which JDBC getTables reads as not narrowing by schema; a
        // non-blank owner is trimmed before the call.
        if (owner != null && owner.trim().length() == 0)
            owner = null;
        try
        {
            DatabaseMetaData metaData = connection.getMetaData();
            String[] names = { tableName, tableName.toUpperCase(), tableName.toLowerCase() };
            for (int i = 0; i < names.length; i++)
            {
                ResultSet tables = metaData.getTables(null, owner == null ? null : owner.trim(), names[i], null);
                try
                {
                    if (tables.next())
                        return true;
                }
                finally
                {
                    tables.close();
                }
            }
            return false;
        }
        catch (SQLException e)
        {
            throw new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED, e, e.getMessage());
        }
    }
}
