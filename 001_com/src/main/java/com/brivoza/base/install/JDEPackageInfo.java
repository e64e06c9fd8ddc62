package com.brivoza.base.install;

import com.brivoza.services.objectlookup.DatabaseDataSource;

/**
 * The JDEPackageInfo class captures the name and data source of an E1 package.  Objects of this class
 * can be treated as composite keys.
 * <para />
 * In order for JDEPackageInfo objects to be used in Maps and Sets, the equals and hashCode methods are
 * implemented.  Since JDEPackageInfo objects are intended to be use as composite keys, notice that
 * the fields of objects are all final.
 *
 */
public class JDEPackageInfo implements PackageInfo {
    /** the name of the JDEPackage. **/
    private final String     mPackageName;
    /** the name of the data source for the package. **/
    private final String     mDataSourceName;
    
    /**
     * Public contructor for objects of the JDEPackageInfo class.
     *
     * @param aPackageName The name of the E1 package.
     * @param aDataSourceName The name of the data source for the package.
     */
    public JDEPackageInfo(String aPackageName, String aDataSourceName) {
        // Both names are rejected when null because equals and hashCode dereference them without
        // checks, so a null field would make those throw NullPointerException.
        if (null == aPackageName) {
            throw new IllegalArgumentException("Package name should not be null.");
        }
        if (null == aDataSourceName) {
            throw new IllegalArgumentException("data source name should not be null.");
        }
        mPackageName = aPackageName;
        mDataSourceName = aDataSourceName;
    }
    
    /**
     * Public contructor for objects of the JDEPackageInfo class.
     *
     * @param aPackageName The name of the E1 package.
     * @param aDataSource The data source instance for the package.
     */
    public JDEPackageInfo(String aPackageName, DatabaseDataSource aDataSource) {
        // A null aDataSource throws NullPointerException here, before any check runs; a null name
        // from getName is rejected by the other constructor.
        this(aPackageName, aDataSource.getName());
    }
    
    /**
     * Get package name for this package info.
     *
     * @return Package name for this package info.
     */
    public String getPackageName() {
        return mPackageName;
    }
    
    /**
     * Get data source name for this package info.
     *
     * @return Data source name for this package info.
     */
    public String getDataSourceName() {
        return mDataSourceName;
    }

    /**
     * Used to generate the unique portion of names for spec tables. The
     * package name is used as the suffix.
     *
     * @return The suffix to use for spec table names.
     */
    public String getSpecTableNameSuffix() {
        // Only the package name is used, so two infos that differ only in data source share a
        // suffix and a toString although they are not equal.
        return mPackageName;
    }
    
    /**
     * Return a string representation of the package info, which is the same as
     * <code>getSpecTableNameSuffix()</code>.
     *
     * @return String representation of this package info.
     */
    public String toString() {
        return getSpecTableNameSuffix();
    }
    
    /**
     * Test the equality of this package info with the specified object. The object is returned <i>true</i>
     * if it is an instance of JDEPackageInfo and if its package name and data source name both equals those of
     * this object.
     * <para/>
     * This implementation meets all of the requirements noted in the equals contract of Object.
     *
     * @param o The object to be compared with this JDEPackageInfo for equality.
     * @return <i>true</i> if the specified object is the same as this JDEPackageInfo; <i>false</i> otherwise.
     * @see Object#equals(Object)
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof JDEPackageInfo)) {
            return false;
        }
    
        // String.equals is case-sensitive, so package names that differ only in case are different
        // keys.
        final JDEPackageInfo anotherPackageInfo = (JDEPackageInfo) o;
        return anotherPackageInfo.mPackageName.equals(this.mPackageName) && anotherPackageInfo.mDataSourceName.equals(this.mDataSourceName);
    }
    
    /**
     * Get the hashcode of this instance. The hash code of this instance is calculated from
     * the hashCodes of this instance's package name and data source name.
     *
     * @return Hashcode of this instance.
     */
    public int hashCode() {
        // This must use the same two fields as equals. Expanded, the hash is 37*(37*17 + p) + d =
        // 23273 + 37*p + d, where p and d are the two strings' hash codes; int overflow just
        // wraps.
        int seed = 17;
        
        seed = 37 * seed + mPackageName.hashCode();
        return 37 * seed + mDataSourceName.hashCode();
    }
}
