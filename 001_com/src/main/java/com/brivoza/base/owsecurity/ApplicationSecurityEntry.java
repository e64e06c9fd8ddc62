package com.brivoza.base.owsecurity;

import java.io.Serializable;

/**
* Object for writing results of a VCARU request into the cache.<br>
* This entry pertains to the global (all environments) security cache.<br> 
*/
public class ApplicationSecurityEntry implements Serializable {
    
    private int mLevel = 0;
    private String mRun = null;
    /**
     * getID and setID read and write this field. It and the run flag stay null, and the level
     * stays 0, until set.
     */
    private String mDict = null;

    public int getLevel() { return mLevel; }
    public void setLevel( int level ) { mLevel = level; }

    public String getRun() { return mRun; }
    public void setRun( String run ) { mRun = run; }

    public String getID() { return mDict; }
    public void setID( String dict ) { mDict = dict; }
    
}
