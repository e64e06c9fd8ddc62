/*
 * Holds the four trimmed display-preference values for one user, as built by
 * UserDisplayPrefTagFileDataFactory. The fields are set only in the constructor and have no
 * setters, so equals and hashCode give stable results once an instance is cached.
 */
package com.brivoza.jas.services.userpref;

public class UserDisplayPrefTagFileInfo
{
    private String iconDisplay;
    private String multiLing;
    private String configuration;
    private String machinekey;

    public UserDisplayPrefTagFileInfo( String iconDisplay, String multiLing, String configuration,
            String machinekey )
    {
        this.iconDisplay = iconDisplay;
        this.multiLing = multiLing;
        this.configuration = configuration;
        this.machinekey = machinekey;
    }

    public String getIconDisplay( )
    {
        return iconDisplay;
    }

    public String getMultiLing( )
    {
        return multiLing;
    }

    public String getConfiguration( )
    {
        return configuration;
    }

    public String getMachinekey( )
    {
        return machinekey;
    }

    public boolean equals( Object o )
    {
        if( o == this )
            return true;

        if( !(o instanceof UserDisplayPrefTagFileInfo) )
            return false;

        UserDisplayPrefTagFileInfo rhs = (UserDisplayPrefTagFileInfo)o;

        // All four fields are dereferenced, so each must be non-null. The comparison order differs
        // from the declaration order, but that does not change the result.
        return iconDisplay.equals( rhs.iconDisplay ) &&
               configuration.equals( rhs.configuration ) &&
               multiLing.equals( rhs.multiLing ) &&
               machinekey.equals( rhs.machinekey );
    }

    public int hashCode( )
    {
        int rc = 17;

        // Folds the same four fields that equals compares, so equal objects get equal hashes. The
        // int multiplication wraps on overflow, which changes the value but keeps it
        // deterministic.
        rc = 37*rc + iconDisplay.hashCode( );
        rc = 37*rc + configuration.hashCode( );
        rc = 37*rc + multiLing.hashCode( );
        rc = 37*rc + machinekey.hashCode( );

        return rc;
    }
}
