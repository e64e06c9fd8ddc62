/*
 * Entry point for three per-user lookups, each backed by its own table service built over the same
 * database access, object lookup service and cache. Each get method borrows a key from a static
 * dispenser, sets the user, asks its table for a single result and casts it, then returns the key
 * in a finally block. The dispensers are static, so every UserPrefLookup instance shares them,
 * while each instance owns its own tables.
 */
package com.brivoza.jas.services.userpref;

import com.brivoza.base.util.ObjectDispenser;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.services.objectlookup.ObjectLookupService;

public class UserPrefLookup
{
    private static final String SERVICE_NAME = "User Perference Lookup";
    
    /**
     * Each dispenser is built from an empty key of the matching type. The casts in the get methods
     * rely on each dispenser handing out only that type.
     */
    private static ObjectDispenser userDisplayPrefKeyDispenser = new ObjectDispenser( new UserDisplayPrefKey( ), 5 );
    private static ObjectDispenser userDisplayPrefTagFileKeyDispenser = new ObjectDispenser( new UserDisplayPrefTagFileKey( ), 5 );
    private static ObjectDispenser userKeyDispenser = new ObjectDispenser( new UserKey( ), 5 );
    
    private UserDisplayPrefTagFileTable userDisplayPrefTagFileTable;
    private UserDisplayPrefTable userDisplayPrefTable;
    private UserTable userTable;
    
    public UserPrefLookup( JDBDatabaseAccess databaseAccess, ObjectLookupService osLookupService, JDBServiceCache serviceCache )
    {
        userDisplayPrefTagFileTable = new UserDisplayPrefTagFileTable( databaseAccess, osLookupService, serviceCache );
        userDisplayPrefTable = new UserDisplayPrefTable( databaseAccess, osLookupService, serviceCache );
        userTable = new UserTable( databaseAccess, osLookupService, serviceCache );
    }
    
    public UserDisplayPrefTagFileInfo getUserDisplayPrefTagFileInfo( String user ) throws JDBException
    {
        // A null user is rejected with an explicit NullPointerException before any key is
        // borrowed.
        if( user == null )
            throw new NullPointerException( "user" );
        
        UserDisplayPrefTagFileKey key = null;
        try
        {
            key = (UserDisplayPrefTagFileKey)userDisplayPrefTagFileKeyDispenser.getObject( );
            
            // setUser also clears the key's cached hash, so a reused key never carries the
            // previous caller's hash.
            key.setUser( user );
            
            // The cast relies on the table's data factory producing UserDisplayPrefTagFileInfo.
            return (UserDisplayPrefTagFileInfo)userDisplayPrefTagFileTable.getSingle( key );
        }
        finally
        {
            // This runs even when getSingle throws, so the borrowed key goes back to its dispenser
            // whether the lookup returns or throws.
            userDisplayPrefTagFileKeyDispenser.releaseObject( key );
        }
    }
    
    /**
     * Follows the same borrow, set, query and release pattern, against the display-preference
     * table.
     */
    public UserDisplayPrefInfo getUserDisplayPrefInfo( String user ) throws JDBException
    {
        if( user == null )
            throw new NullPointerException( "user" );
        
        UserDisplayPrefKey key = null;
        try
        {
            key = (UserDisplayPrefKey)userDisplayPrefKeyDispenser.getObject( );
            
            key.setUser( user );
            
            return (UserDisplayPrefInfo) userDisplayPrefTable.getSingle( key );
        }
        finally
        {
            userDisplayPrefKeyDispenser.releaseObject( key );
        }
    }
    
    /**
     * Follows the same borrow, set, query and release pattern, against the F0092 user table, and
     * casts the result to UserInfo.
     */
    public UserInfo getUserInfo( String user ) throws JDBException
    {
        if( user == null )
            throw new NullPointerException( "user" );
        
        UserKey key = null;
        try
        {
            key = (UserKey)userKeyDispenser.getObject( );
            
            key.setUser( user );
            
            return (UserInfo) userTable.getSingle( key );
        }
        finally
        {
            userKeyDispenser.releaseObject( key );
        }
    }
}
