package com.drarirex.pt.e1.base.metadata.manifest;

import java.util.Collection;
import java.util.Date;

/**
 * The getter is getBuiltDate but the setter is setBuildDate, so JavaBeans introspection sees two
 * one-sided properties, builtDate and buildDate. getUpdatePackages returns a raw Collection, so
 * callers cast its elements.
 */
public interface IPackageManifest {
    /** 
     * Returns the package name.
     * 
     * @return package name.
     */
    public String getPackageName();
    
 
    /**
     * Sets the package name
     * 
     * @param name package name.
     */
    public void setPackageName(String name);
    
    /**
     * Returns the date on which the package was built. 
     * 
     * @return package build date.
     */
    public Date getBuiltDate();
    
    /**
     * Sets the date on which the package was built.
     * 
     * @param date package build date.
     */
    public void setBuildDate(Date date);
    
    /**
     * Returns the date on which the package was deployed.
     * 
     * @return package deployed date.
     */
    public Date getDeployedDate();
    
    /**
     * Sets the date on which the package was deployed.
     * 
     * @param date package deployed date.
     */
    public void setDeployedDate(Date date);
    
    /**
     * Returns the update package objects in the current package.
     * 
     * @return update package objects.
     */
    public Collection getUpdatePackages();   
}
