/*
 * Cache and query key for environment lookups, combining the user-or-role list, the path-code list
 * and the WAN flag. Its hash is computed lazily and memoised in a field, and each setter resets
 * the memo to -1 so the next hashCode() recalculates. As a Prototype it can be pooled: newCopy
 * builds a new key that refers to the same arrays.
 */
package com.brivoza.jas.services.env;

import com.brivoza.base.util.Prototype;
import com.brivoza.database.services.base.JDBBaseServiceKey;
import com.brivoza.database.services.base.JDBServiceKey;

class EnvLookupKey extends JDBBaseServiceKey implements JDBServiceKey, Prototype
{
    private Object[] userOrRoles;
    private Object[] pathcodes;
    private boolean isWan;

    /**
     * -1 marks the hash as not yet computed; a key whose real hash is -1 still gets the right
     * value, just recalculated on each call.
     */
    private int hashCode = -1;

    /**
     * Leaves every field unset; EnvironmentLookup gives such an empty key to its ObjectDispenser
     * and fills borrowed keys through the setters.
     */
    EnvLookupKey()
    {
    }

    public EnvLookupKey( Object[] userOrRoles, Object[] pathcodes, boolean isWan )
    {
        this.userOrRoles = userOrRoles;
        this.pathcodes = pathcodes;
        this.isWan = isWan;
    }

    public Object[] getUserOrRoles()
    {
        return userOrRoles;
    }

    public boolean isWan()
    {
        return isWan;
    }

    public Object[] getPathcodes()
    {
        return pathcodes;
    }

    /**
     * Cheap checks run first: both user arrays present or both null, equal lengths, then matching
     * hashes, and only then an element-by-element compare in order. Entries are compared with
     * equals, so each must be non-null. Order matters: {"A","B"} and {"B","A"} are different keys.
     */
    public boolean equals( Object obj )
    {
        if( obj == this )
            return true;

        if( !(obj instanceof EnvLookupKey) )
            return false;

        EnvLookupKey key = (EnvLookupKey)obj;
        // Records whether this key has a user array; the other key must agree.
        boolean isNull = userOrRoles != null;
        if( isNull != (key.userOrRoles != null) )
            return false;
        if( (isNull == true) && (userOrRoles.length != key.userOrRoles.length) )
            return false;
        // Both hashes are memoised, so this rejects most unequal keys without walking the arrays.
        if( key.hashCode() != hashCode() )
            return false;
        if( isNull == true )
        {
            for( int i = 0; i < userOrRoles.length; i++ )
                if( !userOrRoles[ i ].equals( key.userOrRoles[ i ] ) )
                    return false;
        }

        if( isWan != key.isWan )
            return false;

        if( pathcodes == null )
            return key.pathcodes == null;

        if( key.pathcodes == null )
            return false;

        for( int i = 0; i < pathcodes.length; i++ )
            if( !pathcodes[ i ].equals( key.pathcodes[ i ] ) )
                return false;

        return true;
    }

    public int hashCode()
    {
        if( hashCode == -1 )
            hashCode = calculateHashCode();

        return hashCode;
    }

    /**
     * The copy shares the array references with this key rather than copying the arrays.
     */
    public Object newCopy()
    {
        return new EnvLookupKey( userOrRoles, pathcodes, isWan );
    }

    /**
     * Every setter clears the memoised hash so hashCode and equals see the new value.
     */
    public void setUserOrRoles( Object[] userOrRoles )
    {
        this.userOrRoles = userOrRoles;
        hashCode = -1;
    }

    public void setIsWan( boolean isWan )
    {
        this.isWan = isWan;
        hashCode = -1;
    }

    public void setPathcodes( Object[] pathcodes )
    {
        this.pathcodes = pathcodes;
        hashCode = -1;
    }

    /**
     * Starts at 17 and, for each user entry, then the WAN flag as 1 or 0, then each path code,
     * multiplies the running value by 37 and adds the next hash. Example: users {a}, no path
     * codes, isWan true gives 37*(629 + a.hashCode()) + 1. Null arrays add nothing, and int
     * arithmetic wraps on overflow.
     */
    private int calculateHashCode()
    {
        int calcHashCode = 17;
        if( userOrRoles != null )
        {
            for( int i = 0; i < userOrRoles.length; i++ )
                calcHashCode = 37 * calcHashCode + userOrRoles[ i ].hashCode();
        }
        calcHashCode = 37 * calcHashCode + (isWan ? 1 : 0);

        if( pathcodes != null )
        {
            for( int i = 0; i < pathcodes.length; i++ )
                calcHashCode = 37 * calcHashCode + pathcodes[i].hashCode();
        }

        return calcHashCode;
    }

    private static boolean nullSensitiveCompare( Object obj1, Object obj2 )
    {
        if( obj1 == null )
            return (obj2 == null);
        if( obj2 == null )
            return false;

        return obj1.equals( obj2 );
    }

    @Override
    public String toString() {
        
        StringBuffer sb = new StringBuffer(50);
        sb.append(userOrRoles);
        sb.append('-');
        
        sb.append("enhv01=" + new Boolean(isWan));
        sb.append('-');
        
        sb.append(pathcodes);

        return sb.toString();
    }
}
