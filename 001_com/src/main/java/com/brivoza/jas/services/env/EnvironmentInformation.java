/*
 * Value object holding one environment row: user, environment name, description and path code. It
 * is built only inside this package by EnvLookupDataFactory and has no setters, and equality and
 * hashing use all four strings.
 */
package com.brivoza.jas.services.env;

public class EnvironmentInformation {

    private String user;
    private String environmentName;
    private String description;
    private String pathCode;
    
    EnvironmentInformation(String user, String environmentName,
                           String description, String pathCode)
    {
        this.user = user;
        this.environmentName = environmentName;
        this.description = description;
        this.pathCode = pathCode;
    }
    
    public String getUser() {
        return user;
    }

    public String getEnvironmentName() {
        return environmentName;
    }

    public String getDescription() {
        return description;
    }

    public String getPathCode() {
        return pathCode;
    }
    
    public boolean equals(Object obj)
    {
        if( obj == this )
            return true;
        
        if( !(obj instanceof EnvironmentInformation) )
            return false;
        
        EnvironmentInformation that = (EnvironmentInformation)obj;
        
        // String.equals is called on this object's fields, so every field must be non-null; the
        // data factory supplies trimmed strings.
        return user.equals( that.user ) &&
                environmentName.equals( that.environmentName ) &&
                description.equals( that.description ) &&
                pathCode.equals( that.pathCode );
    }
    
    public int hashCode()
    {
        // Same 17/37 fold as the lookup keys, in user, name, description, path code order,
        // covering exactly the fields equals compares.
        int calcHashCode = 17;
        calcHashCode = 37 * calcHashCode + user.hashCode();
        calcHashCode = 37 * calcHashCode + environmentName.hashCode();
        calcHashCode = 37 * calcHashCode + description.hashCode();
        calcHashCode = 37 * calcHashCode + pathCode.hashCode();
        return calcHashCode;
    }  
}
