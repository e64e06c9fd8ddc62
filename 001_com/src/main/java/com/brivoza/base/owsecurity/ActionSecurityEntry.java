package com.brivoza.base.owsecurity;

import java.io.Serializable;

/**
* Object for writing results of a VCARU request into the cache.<br>
* This entry pertains to the global (all environments) security cache.<br> 
*/
public class ActionSecurityEntry implements Serializable {
    
    /**
     * The run flag and ID stay null, and the level stays 0, until the setters are called.
     */
    private String mRun = null;
    private String mID = null;
    private int mLevel = 0;

    public String getRun() { return mRun; }
    public void setRun( String run ) { mRun = run; }
    public String getID() { return mID; }
    public void setID( String ID ) { mID = ID; }
    public int getLevel() { return mLevel; }
    public void setLevel( int level ) { mLevel = level; }
    
}
