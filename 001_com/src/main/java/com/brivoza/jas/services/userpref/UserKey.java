/*
 * Lookup key for the F0092 user table that holds one user name with a lazily cached hash.
 * UserPrefLookup reuses it through a dispenser, calling setUser before each query.
 */
package com.brivoza.jas.services.userpref;

import com.brivoza.base.util.Prototype;
import com.brivoza.database.services.base.JDBBaseServiceKey;
import com.brivoza.database.services.base.JDBServiceKey;

class UserKey extends JDBBaseServiceKey implements JDBServiceKey, Prototype
{
    private String user;
    private int hashCode = -1;

    UserKey( )
    {
        super( );
    }

    public UserKey( String user )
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

       if( !(o instanceof UserKey) )
          return false;

       UserKey key = (UserKey)o;

       // Unequal cached hashes prove that the users differ, which skips the string comparison.
       if( key.hashCode( ) != hashCode( ) )
          return false;

       return user.equals( key.getUser( ) );
    }

    public Object newCopy( )
    {
        // Produces a fresh key with the same user and a hash that is not yet computed.
        return new UserKey( user );
    }

    public void setUser( String user )
    {
        this.user = user;
        // Resetting to -1 forces the next hashCode call to recompute for the new user.
        hashCode = -1;
    }

    public int hashCode( )
    {
        if( hashCode == -1 )
           hashCode = calculateHashCode( );
        return hashCode;
    }

    private int calculateHashCode( )
    {
       int rc = 17;
       // A null user yields 17. A user "A" yields 37*17+65 = 694.
       if( user != null )
          rc = 37*rc + user.hashCode( );
       return rc;
    }

    public String toString( )
    {
       return user;        
    }
}
