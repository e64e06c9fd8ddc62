/*
 * Cache and query key for display-preference lookups, identified by one user string. The hash is
 * memoised in a field and reset by setUser, and newCopy lets the key serve as a Prototype.
 */
package com.brivoza.jas.services.userpref;

import com.brivoza.base.util.Prototype;
import com.brivoza.database.services.base.JDBBaseServiceKey;
import com.brivoza.database.services.base.JDBServiceKey;

class UserDisplayPrefKey extends JDBBaseServiceKey implements JDBServiceKey, Prototype
{
    private String user;

    private int hashCode = -1;

    UserDisplayPrefKey()
    {
    }

    public UserDisplayPrefKey( String user )
    {
        this.user = user;
    }

    public String getUser()
    {
        return user;
    }

    public boolean equals( Object obj )
    {
        if( obj == this )
            return true;

        if( !(obj instanceof UserDisplayPrefKey) )
            return false;

        UserDisplayPrefKey key = (UserDisplayPrefKey)obj;
        // Both hashes are memoised, so this rejects most unequal keys before the string compare;
        // this key's user must be non-null for the final equals call.
        if( key.hashCode() != hashCode() )
            return false;

        return user.equals( key.getUser() );
    }

    public int hashCode()
    {
        if( hashCode == -1 )
            hashCode = calculateHashCode();

        return hashCode;
    }

    public Object newCopy()
    {
        return new UserDisplayPrefKey( user );
    }

    public void setUser( String user )
    {
        this.user = user;
        hashCode = -1;
    }

    /**
     * A null user hashes to 17; otherwise the result is 37*17 + user.hashCode(), that is 629 plus
     * the string's hash.
     */
    private int calculateHashCode()
    {
        int calcHashCode = 17;
        if( user != null )
        {
            calcHashCode = 37 * calcHashCode + user.hashCode();
        }
        return calcHashCode;
    }

    public String toString()
    {
        return user;
    }
}
