package com.brivoza.base.install;

/**
 * Interface to define access to PackageInfo objects.
 *
 */
public interface PackageInfoAccess {
    /**
     * Create a package info that encapsulate commonly needed information. Or throw an
     * exception if such object can not be created.
     * 
     * @return A package info.
     * @throws JDEPackageInfoException Cannot obtain package info.
     */
    public PackageInfo createPackageInfo() throws JDEPackageInfoException;
}
