package com.brivoza.base.owsecurity;

import java.io.Serializable;

/**
* Object for writing results of a VCARU request into the cache.<br>
* This entry pertains to the global (all environments) security cache.<br> 
*/
public class MediaObjectSecurityEntry implements Serializable {
    
    /**
     * Holds one named flag and its value. Both stay null, and the level stays 0, until set.
     */
    private String mFlagValue = null;
    private String mFlagName = null;
    private int mLevel = 0;

    public String getFlagValue() { return mFlagValue; }
    public void setFlagValue( String flagValue ) { mFlagValue = flagValue; }
    
    public String getFlagName() { return mFlagName; }
    public void setFlagName( String flagName ) { mFlagName = flagName; }
    
    public int getLevel() { return mLevel; }
    public void setLevel( int level ) { mLevel = level; }    
}
