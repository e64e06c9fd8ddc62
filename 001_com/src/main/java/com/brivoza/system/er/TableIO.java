/*
 * Tracks the table IO entries that event rules open and hands out numeric handles for them.
 * putTableIOInfo registers an entry, getTableIOInfo finds it, and removeTableIOInfo closes its
 * result set and drops it. Callers must pass the same table id and handle type to all three calls
 * so the keys match. Type 2 entries live in both maps, and other types live only in openTableHash,
 * keyed by table id.
 */
package com.brivoza.system.er;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.LongPool;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBResultSet;

import java.util.HashMap;

/**
 * TableIO keeps track of the open table IO handles used by event rules.
 */
public class TableIO
{

    /**
     * logger variable
     */
    private static E1Logger sE1Logger = JdeLog.getE1Logger( TableIO.class.getName() );    

    private HashMap openHandleHash = new HashMap();

    /**
     * This counter is raised before each type 2 handle is issued, so the first handle returned is
     * 2, then 3, and so on.
     */
    private long nextHandleId = 1;

    private HashMap openTableHash = new HashMap();

    public long putTableIOInfo( short handleType, TableIOInfo handle )
    {
        // handle type 2 gets its own numbered handle
        if ( handleType == 2 )
        {
            nextHandleId++;
            openHandleHash.put( LongPool.getLong( nextHandleId ), handle );
            if ( null != openTableHash )
            {
                // A composite key such as "ABC_2" lets several type 2 handles on one table sit
                // side by side without overwriting each other.
                openTableHash.put( handle.getTableId() + "_" + nextHandleId, handle );
            }
            return nextHandleId;
        }
        else
        {
            // Each table id holds one entry, so a second put for the same table replaces the
            // first; the return value of 0 means no handle was issued.
            openTableHash.put( handle.getTableId(), handle );
            return 0;
        }
    }

    public TableIOInfo getTableIOInfo( String tableId, short handleType, long handle )
    {
        if ( handleType == 2 )
        {
            // For type 2 the lookup uses the handle number alone, and tableId is ignored.
            return (TableIOInfo) openHandleHash.get( LongPool.getLong( handle ) );
        }
        else
        {
            if ( null != openTableHash )
            {
                return (TableIOInfo) openTableHash.get( tableId );
            }
            else
            {
                return null;
            }
        }
    }

    public void removeTableIOInfo( String tableId, short handleType, long handle )
    {
        TableIOInfo handleInfo = getTableIOInfo( tableId, handleType, handle );
        JDBResultSet rs = null;
        try
        {

            if ( handleInfo != null )
            {
                if ( handleInfo.getResultSet() != null )
                {
                    rs = handleInfo.getResultSet();
                    rs.close();
                }
            }
        }
        catch ( JDBException e )
        {
            // A failed close is logged and removal goes on, so the entry is still dropped.
            e.printStackTrace();
            sE1Logger.severe( JdeLogComponent.RUNTIME,
                              "TERModel.removeTableIOInfo: closing a handle - unable to cleanResultSet/logout", null,
                              null, e );
        }

        if ( handleType == 2 )
        {
            try
            {
                if ( handleInfo != null )
                {
                    // The entry's database access is closed only when its environment was
                    // overridden; otherwise it is left open.
                    if ( handleInfo.isEnvOverridden() )
                    {
                        JDBDatabaseAccess dbAccess = handleInfo.getDatabaseAccess();
                        dbAccess.close();
                    }
                }
            }
            catch ( JDBException e )
            {
                sE1Logger.severe( JdeLogComponent.RUNTIME,
                                  "TERModel.removeTableIOInfo: closing a handle - unable to cleanResultSet/logout",
                                  null, null, e );
            }
            openHandleHash.remove( LongPool.getLong( handle ) );
            // This rebuilds the composite key made in putTableIOInfo, so a different tableId here
            // leaves that entry behind.
            openTableHash.remove( tableId + "_" + handle );
        }
        else
        {
            openTableHash.remove( tableId );
        }
    }
}
