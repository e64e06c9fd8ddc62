package com.brivoza.base.owsecurity;

import java.io.Serializable;

/**
* Object for writing results of a VCARU request into the cache.<br>
* This entry pertains to the global (all environments) security cache.<br> 
*/
public class OWGenSecurity implements Serializable {
    
    /**
     * The setters keep the passed arrays and the getters return them unchanged, so the public,
     * group and user entries are shared with callers. All three are null until set.
     */
    private Object[] mPubSecurityEntry = null;
    private Object[] mGroupSecurityEntry = null;
    private Object[] mUserSecurityEntry = null;
    
    public Object[] getPublicSecurityEntry() { return mPubSecurityEntry; }
    
    public Object[] getGroupSecurityEntry() { return mGroupSecurityEntry; }
    
    public Object[] getUserSecurityEntry() { return mUserSecurityEntry; }
    
    public void setPublicSecurityEntry( Object[] pub ) { mPubSecurityEntry = pub; }
    
    public void setGroupSecurityEntry( Object[] group ) { mGroupSecurityEntry = group; }
    
    public void setUserSecurityEntry( Object[] user ) { mUserSecurityEntry = user; }    
}
