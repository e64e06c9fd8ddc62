/*
 * Base for condensed-access objects: keeps the handle given at construction, hands it out through
 * getHandle, and names itself by class and handle id.
 */
package com.brivoza.database.impl.condensed;

import com.brivoza.base.util.Chain;

public abstract class JDBCondensedAccessBase
    implements JDBCondensedAccess
{
    private JDBCondensedAccessHandle mHandle;

    public JDBCondensedAccessBase( JDBCondensedAccessHandle handle )
    {
        mHandle = handle;
    }

    public JDBCondensedAccessHandle getHandle()
    {
        return mHandle;
    }

    public void trace( Chain chain )
    {
        chain.add( this );
    }

    /**
     * Yields the runtime class name with the handle id in brackets; a null handle makes this
     * throw.
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer( getClass().getName() );

        buffer.append( '[' );
        buffer.append( mHandle.getHid() );
        buffer.append( ']' );

        return buffer.toString();
    }

}
