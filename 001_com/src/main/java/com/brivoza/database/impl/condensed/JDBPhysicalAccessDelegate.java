/*
 * Adds the physical-access calls to the forwarding layer: each casts the stored delegate back to
 * JDBPhysicalAccess and passes the call down.
 */
package com.brivoza.database.impl.condensed;

import com.brivoza.database.base.JDBException;
import com.brivoza.services.objectlookup.DatabaseDataSource;

import java.sql.Connection;

/**
 * A layer of a physical access that hands every operation to the physical access below.
 */
public class JDBPhysicalAccessDelegate extends JDBCondensedAccessDelegate implements JDBPhysicalAccess
{
    public JDBPhysicalAccessDelegate(JDBCondensedAccessHandle handle, JDBPhysicalAccess delegate)
    {
        // Only a JDBPhysicalAccess is accepted here, so the cast in getPhysicalDelegate holds for
        // the delegate given.
        super(handle, delegate);
    }

    protected JDBPhysicalAccess getPhysicalDelegate()
    {
        return (JDBPhysicalAccess) getDelegate();
    }

    public Connection getConnection()
    {
        return getPhysicalDelegate().getConnection();
    }

    public DatabaseDataSource getDataSource()
    {
        return getPhysicalDelegate().getDataSource();
    }

    public void setDataSource(DatabaseDataSource dataSource)
    {
        // Setting the data source or the log changes the access below, since this layer keeps
        // neither.
        getPhysicalDelegate().setDataSource(dataSource);
    }

    public void setOperationLog(JDBOperationLog operationLog) throws JDBException
    {
        getPhysicalDelegate().setOperationLog(operationLog);
    }
}
