package com.brivoza.runtime.lcmugc.pkg;

import com.brivoza.jas.net.NetManager;

/**
 * <p>Title: Repository Package Builder </p>
 * <p>Description:
 *
 * This interface will be used by PackageManager of  Object Types
 * </p>
 */

public interface IPackageBuilder {

    /**
     * initializePackaging -
     * Start package creation
     * @param   objectType Object Type being packaged
     * @param   pkgName package name, base dir is added to it for creation
     * @return  none
     */
    public void initializePackaging(String objectType, String pkgName);

    /**
     * closePackaging -
     * Close package file, cleanup resources
     * @return none
     */
    public void closePackaging();

    /**
     * buildXMLDataFromTable -
     * Process record for export
     * 
     * @param   mgr NetManager Network Connection
     * @param   recOID1 F952400 uniqueKeyID to build XML information
     * @return  String null - export was successful, o/w error message id
     */
    public String buildXMLDataFromTable(NetManager mgr, String recOID1);

    /**
     * createZipFile - 
     * Build the Zip File 
     * @return  String Zipped package name (full path)
     */
    public String createZipFile();
    
    /**
     * getObjectType - 
     * the object type package
     * @return String Object type 
     */
    public String getObjectType();    

    /**
     * getFileNameList - 
     * Return an array of FileName
     * 
     * @return  String[] File name list
     */
    public String[] getFileNameList();
    
    /**
     * getTotalRecordExported -
     * Total record exported
     * 
     * @return  int total record exported
     */
    public int getTotalRecordExported();
}
