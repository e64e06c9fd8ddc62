package com.brivoza.base.install;

/**
 * The PackageInfo interface specifies the information captured from a JDE package.  The current information
 * captured from a JDE Package is:
 * <list>
 * <item>The name of the JDE package file.</item>
 * <item>The name of the data source that the package should be installed in.</item>
 * </list>
 *
 */
public interface PackageInfo {
    /**
     * Get the name of the JDE package file.
     *
     * @return Package file name.
     */
    public String getPackageName();

    /**
     * Get the data source name for the data source that the JDE package should be installed in.
     *
     * @return Data source name.
     */
    public String getDataSourceName();
    
    /**
     * Used to generate the unique portion of names for spec tables.
     *
     * @return The suffix to use for spec table names.
     */
    public String getSpecTableNameSuffix();
}
