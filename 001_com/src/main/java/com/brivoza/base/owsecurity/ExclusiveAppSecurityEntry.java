package com.brivoza.base.owsecurity;

import java.io.Serializable;

/**
* Object for writing results of a exclusive request into the cache.<br>
* This entry pertains to the global (all environments) security cache.<br> 
*/
public class ExclusiveAppSecurityEntry implements Serializable {
    
    private int mLevel = 0;
    /**
     * Defaults to "N" rather than null, so an entry whose flag was never set reads as "N".
     */
    private String mExAppSecurity = "N";
    private String mDict = null;

    public int getLevel() { return mLevel; }
    public void setLevel( int level ) { mLevel = level; }

    public String getExAppSecurity() { return mExAppSecurity; }
    public void setExAppSecurity( String exAppSecurity ) { mExAppSecurity = exAppSecurity; }

    public String getID() { return mDict; }
    public void setID( String dict ) { mDict = dict; }
}
