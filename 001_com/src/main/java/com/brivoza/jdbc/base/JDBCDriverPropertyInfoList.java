package com.brivoza.jdbc.base;

import java.sql.DriverPropertyInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * The connection properties a connection mode understands, as the driver reports them.
 */
public class JDBCDriverPropertyInfoList
{
    private List mInfos = new ArrayList();

    public void add( DriverPropertyInfo info )
    {
        mInfos.add( info );
    }

    /**
     * Entries come back in the order they were added, in a new array on each call.
     */
    public DriverPropertyInfo[] toArray()
    {
        return (DriverPropertyInfo[]) mInfos.toArray( new DriverPropertyInfo[mInfos.size()] );
    }
}
