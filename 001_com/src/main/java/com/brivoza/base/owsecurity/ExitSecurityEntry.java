package com.brivoza.base.owsecurity;

import java.io.Serializable;

/**
* Object for residing in the run-now security cache, including the control ID.<br>
* This entry pertains to the global (all environments) security cache.<br> 
*/
public class ExitSecurityEntry implements Serializable {
    
    private int mLevel = 0;
    private String mRun = null;
    /**
     * The ID is a Long, not a String as in the other entries, and stays null until set.
     */
    private Long mID;

    public int getLevel() { return mLevel; }
    public void setLevel( int level ) { mLevel = level; }
    public String getRun() { return mRun; }
    public void setRun( String run ) { mRun = run; }
    public Long getID() { return mID; }
    public void setID( Long ID ) { mID = ID; }
    
}
