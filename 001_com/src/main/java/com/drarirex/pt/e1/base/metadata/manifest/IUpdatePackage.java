package com.drarirex.pt.e1.base.metadata.manifest;

import java.util.Collection;
import java.util.Date;

/**
 * As in IPackageManifest, getBuiltDate pairs with setBuildDate, so bean tools treat them as two
 * separate properties. getObjectRefs returns a raw Collection, so callers cast its elements.
 */
public interface IUpdatePackage {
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
     * @return package build Date.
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
     * Returns the collection of object references included in the 
     * current update package.
     * 
     * @return objects.
     */
    public Collection getObjectRefs();   
}
