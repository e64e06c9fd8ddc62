/*
 * Lookup key for the F00922 table that holds only a user name. UserPrefLookup takes a pooled
 * instance, calls setUser and passes the key to its table, whose selection factory reads getUser
 * to build the query. The hash is computed lazily and cached until setUser changes the user.
 */
package com.brivoza.jas.services.userpref;

import com.brivoza.base.util.Prototype;
import com.brivoza.database.services.base.JDBBaseServiceKey;
import com.brivoza.database.services.base.JDBServiceKey;

class UserDisplayPrefTagFileKey extends JDBBaseServiceKey implements
                                                                                   JDBServiceKey,
                                                                                   Prototype
{
    private String user;
    /**
     * -1 marks the cached hash as not yet computed.
     */
    private int hashCode = -1;

    UserDisplayPrefTagFileKey( )
    {
        super( );
    }

    public UserDisplayPrefTagFileKey( String user )
    {
        this.user = user;
    }

    public String getUser( )
    {
        return user;
    }

    public boolean equals( Object o )
    {
        if( o == this )
            return true;

        if( !(o instanceof UserDisplayPrefTagFileKey) )
            return false;

        UserDisplayPrefTagFileKey rhs = (UserDisplayPrefTagFileKey)o;

        // Comparing the cached hashes first rejects most unequal keys cheaply, before the string
        // comparison.
        if( rhs.hashCode( ) != hashCode( ) )
            return false;

        return user.equals( rhs.getUser( ) );
    }

    public int hashCode( )
    {
        if( hashCode == -1 )
        {
            hashCode = calculateHashCode( );
        }

        return hashCode;
    }

    public Object newCopy( )
    {
        return new UserDisplayPrefTagFileKey( user );
    }

    public void setUser( String user )
    {
        this.user = user;
        // The cache is cleared because pooled keys are reused with new users. A stale hash would
        // file the key under the previous user.
        hashCode = -1;
    }

    private int calculateHashCode( )
    {
        int rc = 17;
        // A null user hashes to 17. The user "A" (hashCode 65) gives 37*17+65 = 694.
        if( user != null )
            rc = 37*rc + user.hashCode( );
        return rc;
    }

    public String toString( )
    {
        return user;
    }
}
