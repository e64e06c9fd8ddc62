package com.drarirex.pt.e1.base.metadata.manifest;

/**
 * A reference is the pair of type and name, for example type BSFN with name BSFN0001. Each half is
 * set on its own.
 */
public interface IObjectRef {
    /**
     * Returns the type of object referenced.
     * 
     * @return object type.
     */
    public PackageObjectType getObjectType();
    
    /**
     * Sets the type of object referenced.
     * 
     * @param type object type.
     */
    public void setObjectType(PackageObjectType type);
    
    /**
     * Returns the name of object referenced (example BSFN0001).
     * 
     * @return object name.
     */
    public String getObjectName();
    
    /**
     * Sets the name of object referenced (example BSFN0001).
     * 
     * @param name object name.
     */
    public void setObjectName(String name);
}
