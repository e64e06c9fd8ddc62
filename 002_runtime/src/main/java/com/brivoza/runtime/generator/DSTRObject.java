package com.brivoza.runtime.generator;

import java.io.Serializable;

/**
* Contains tag description information associated with the specified object
*/

public class DSTRObject implements Serializable
{
    
    private String mObjectName = null;
    private String mDstrName = null;
    
    /**
    *    DSTR object constructor
    *    @param objectName     the object name
    *    @param dstrName       the description associated with that object
    */
    public DSTRObject(String objectName, String dstrName)
    {
        mObjectName = objectName;
        mDstrName = dstrName; 
    }
    
    
    public void setObjectName(String objName)
    {
        mObjectName = objName;
    }
    
    
    public String getObjectName()
    {
        return mObjectName;
    }
    
    
    public void setDSTRName(String dstrName)
    {
        mDstrName = dstrName;
    }
    
    
    public String getDSTRName()
    {
        return mDstrName;
    }        
    
    
}
