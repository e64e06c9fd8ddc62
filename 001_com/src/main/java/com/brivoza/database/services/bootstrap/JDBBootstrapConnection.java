package com.brivoza.database.services.bootstrap;

import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.impl.condensed.JDBCondensedAccess;
import com.brivoza.database.impl.condensed.JDBCondensedAccessDelegate;
import com.brivoza.database.impl.condensed.JDBCondensedAccessHandle;

/**
 * This is a special representation of a JDE database connection for the bootstrapping process
 * of JDBj.  This is really a connection delegate because under specific circumstances the
 * connection that represents it may be closed.  Under no circumstances are bootstrap connections
 * allowed to be closed.  This probably never would happen anyway with well-written code.
 */
class JDBBootstrapConnection extends JDBCondensedAccessDelegate implements JDBCondensedAccess
{
    /**
     * This creates the special bootstrapping connection.
     *
     * @param  handle the handle of the connection
     * @param  condensedAccess the delegate JDBj connection
     */
    public JDBBootstrapConnection(JDBCondensedAccessHandle handle, JDBCondensedAccess condensedAccess)
    {
        // Call the super constructor
        super(handle, condensedAccess);
    }
    
    /**
     * Bootstrap connections cannot be closed.
     *
     * @exception  JDBException always thrown since a bootstrap connection is not closeable
     */
    @Override
    public void close()
        throws JDBException
    {
        // We should never close a bootstrap connection under any circumstances
        throw new JDBException(JDBErrorCode.BOOTSTRAP_CONNECTION_NOT_CLOSEABLE);
    }
}
