package com.brivoza.database.impl.logical;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.impl.condensed.JDBCondensedAccess;
import com.brivoza.database.impl.resultset.JDBResultSetDelegate;
import com.brivoza.database.impl.transaction.JDBLogicalTransaction;

/**
 * This class is based on {@link JDBResultSetDelegate} and simply wraps a result set provided by
 * the physical implementations.  We simply override methods needed for our connection decorator.
 */
class JDBLogicalResultSet extends JDBResultSetDelegate
{
    // logger for this class
    private static E1Logger sE1Logger = JdeLog.getE1Logger(JDBLogicalResultSet.class);

    // closed status flag
    private boolean mClosed = false;

    // reference to the supporting resultset collection
    private JDBOpenResultSets mOpenResultSets;

    // reference to the supporting physical connection
    private JDBCondensedAccess mPhysicalConnection;

    // reference to the supporting logical transaction
    private JDBLogicalTransaction  mLogicalTransaction;

    /**
     * Constructs a new JDBLogicalResultSet wrapping the provided resultset and registers it
     * with the manager of open result sets.
     * @param aResultSet the resultset to wrap.
     * @param aPhysicalConnection the underlying physical connection impl.
     * @param aOpenResultSets the manager for all open results.
     * @param aLogicalTransaction the master transaction associated with this connection.
     * @throws JDBException
     */
    JDBLogicalResultSet(JDBResultSet aResultSet, 
                        JDBCondensedAccess aPhysicalConnection,
                        JDBOpenResultSets aOpenResultSets, 
                        JDBLogicalTransaction aLogicalTransaction) throws JDBException
    {
        // The wrapped result set becomes the delegate that the inherited fetch and close methods
        // act on.
        super(aResultSet);
        
        // cache a reference to the physical connection-housing it.
        mPhysicalConnection = aPhysicalConnection;
        // close() uses both of these fields, so they must be set before the result set is
        // registered with the housekeeping manager.
        mOpenResultSets     = aOpenResultSets;
        mLogicalTransaction = aLogicalTransaction;
        
        // register this resultset with manager for housekeeping.
        aOpenResultSets.add(this);
    }
        
    /**
     * Fetches the next row in this logical result set.  If no more rows are available a null
     * is returned and, when the resultset is forward-only, it is closed.
     * @return the next row or <code>null</code> when no more rows are available.
     * @throws JDBException If a database access error occurs.
     */
    public JDBFieldMap fetchNext() throws JDBException
    {
        // let the super fetch the map first.
        JDBFieldMap fieldMap = super.fetchNext();
        
        // close the resultset if we failed to return a map and the resultset is forward-only.
        if ( !(isScrollable()) && fieldMap == null )
        {
        	if ( sE1Logger.isDebug() ) sE1Logger.debug( JdeLogComponent.JDBJ, "Last row in a non scrollable result set was fetched.  Result set and physical connection are closed implicitly.", null, null, null );
            // close() is guarded by mClosed, so a later explicit close by the caller does nothing.
            // It also releases the physical connection when no transaction is active.
            close();
        }
        
        // return the map we retrieved from our successful fetch
        return fieldMap;
    }

    /**
     * Fetches the requested number of rows in this logical result set.  Null rows are not
     * supported and the logical resultset when forward-only is automatically closed when
     * the current fetch exhausts the resultset.
     * @return the array of fetched rows
     * @throws JDBException If a database access error occurs.
     */
    public JDBFieldMap [] fetchNext(int aNumberToFetch) throws JDBException
    {
        // let the super fetch the maps first.
        JDBFieldMap [] fieldMaps = super.fetchNext(aNumberToFetch);
        
        // if we fetched less maps than the user wanted the resultset should be closed down.
        // *note we don't support fetching null maps* , so if the forwardonly resultset runs
        // dry we make sure its closed.  this allows housekeeping for cleanup of all
        // associated physical connections as well.
        if ( !(isScrollable()) && (fieldMaps.length < aNumberToFetch || ( aNumberToFetch == -1 && fieldMaps.length == 0 )) )
        {
        	// Examples: asking for 10 rows and getting 7 closes the result set. Asking for -1 and
        	// getting 0 closes it. Asking for -1 and getting any rows leaves it open, because the
        	// length is never less than -1.
        	if ( sE1Logger.isDebug() ) sE1Logger.debug( JdeLogComponent.JDBJ, "Last row(s) in a non scrollable result set was fetched.  Result set and physical connection are closed implicitly.", null, null, null );
            close();
        }
        
        // return the maps we fetched from our fetch call.  its possible this number fetched is less
        // the user requested
        return fieldMaps;
    }
    
    /**
     * Closes the resultset making sure to let housekeepers cleanup the collection and
     * the parent transaction close the matching physical connection.
     * @throws JDBException if any error arises closing result set or parent physical
     * connection.
     */
    public void close() throws JDBException
    {
        // only care about physical connection for parent and managers when not closed already
        // as clearly if we have already been closed the other actors dont have handles on
        // *me*
        if ( !(mClosed) )
        {
            // mark myself not available.
            mClosed = true;
            
            // tell the manager to remove me from its housekeeping set of
            // open result sets
            mOpenResultSets.remove(this);
            
            // let the resultset finish its close logic.
            super.close();
            
            // close parent physical connection *only if* parent transaction is not active.
            if ( !(mLogicalTransaction.transactionIsActive()) )
            {
                // This runs last, so the result set is closed before its connection. While the
                // logical transaction is active, the connection is left open.
                mPhysicalConnection.close();
            }
        }
    }
}
