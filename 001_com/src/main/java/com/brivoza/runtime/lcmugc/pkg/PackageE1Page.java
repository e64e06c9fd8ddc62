/*
 * Exports E1 Page records from F952400 into one XML file in a per-package directory, then zips
 * that directory. initializePackaging creates the directory and opens the shared writer.
 * buildXMLDataFromTable fetches one record by unique key, turns each column into a value, alias
 * and type triple, and appends it as one row. closePackaging closes the writer, and createZipFile
 * zips the directory and clears the path fields. The writer, the directory and the record count
 * are instance state shared by these calls, so one instance serves one open package at a time.
 */
package com.brivoza.runtime.lcmugc.pkg;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.NetManager;
import com.brivoza.runtime.lcmugc.tables.F952400;
import com.brivoza.runtime.lcmugc.util.LCMUtilities;
import com.brivoza.runtime.lcmugc.util.LCMZipFileUtilities;

import java.io.File;

import oracle.e1.database.copytablexml.BaseCopyTableXML;
import oracle.e1.database.copytablexml.XMLStreamWriterWrapper;

/**
 * <p>Title: Repository Package Builder</p>
 * <p>Description:
 *
 * Package builder for E1 Page records
 *
 * </p>
 */

public class PackageE1Page implements IPackageBuilder {

    private static E1Logger sE1Logger = JdeLog.getE1Logger(PackageE1Page.class);
    
    /**
     * Base name of the XML file written into the package directory; getFileNameList reports it
     * with ".xml" appended.
     */
    private String    FILE_NAME = "e1page";
    
    private String    mPkgDir = null;
    private String    mPkgName = null;
    private String    mObjType = null;

    /**
     * Open writer shared by every buildXMLDataFromTable call; null means no package is open, which
     * is the condition that lets initializePackaging open a new one.
     */
    private XMLStreamWriterWrapper mXmlWriter = null;

    /**
     * Counts rows written successfully; it is only ever incremented, so it keeps growing across
     * every package built with this instance.
     */
    private int mRecTotal = 0;

    /** Creates a new instance of PackageE1Page */
    public PackageE1Page() {
    }

    /**
     * initializePackaging -
     * Initialize packaging
     * 
     * @param   objectType Object Type being packaged
     * @param   pkgName package name, base dir is added to it for creation
     * @return  none
     */
    public synchronized void initializePackaging(String objectType, String pkgName) {

        // The object type is taken on every call, even when a writer is already open and the rest
        // of the call does nothing.
        mObjType = objectType;

        // A new package is opened only when none is open, so a second call before closePackaging
        // keeps the first package name and directory.
        if (mXmlWriter == null) {
            mPkgName = pkgName;
            mPkgDir = LCMUtilities.buildPackageDir(objectType, mPkgName);

            try {
                File tmp = new File(mPkgDir);
                // Creates any missing parent directories as well; the boolean result is not
                // checked, so a failure here only shows up when the file is opened below.
                tmp.mkdirs();

                mXmlWriter =
                        (XMLStreamWriterWrapper) (BaseCopyTableXML.openXMLFile(mPkgDir,
                         FILE_NAME, "W"));
            } catch (Exception exce) {
                StringBuffer msg = new StringBuffer(286);
                msg.append("initializePackaging(): An Exception occurs while creating package direcotry");

                // The failure is only logged and mXmlWriter stays null; the caller gets no error
                // back from this method.
                sE1Logger.severe(JdeLogComponent.JAS, msg.toString(), null, null, exce);
            }

        }

    }

    /**
     * closePackaging -
     * Close packaging
     * @return none
     */
    public void closePackaging() {
        try {
            BaseCopyTableXML.closeXMLFile(mXmlWriter);
            // Clearing the writer lets the next initializePackaging start a new package; if
            // closing throws, the writer is kept and the error is logged only at debug level.
            mXmlWriter = null;
        } catch (Exception e) {
            StringBuffer msg = new StringBuffer(286);
            msg.append("closePackaging(): An Exception occurs while closing down XML File");
            
            sE1Logger.debug(JdeLogComponent.JAS, msg.toString(), null, null, e);
        }

    }

    /**
     * buildXMLDataFromTable -
     * Build XML Table
     * @param   mgr NetManager Network Connection
     * @param   recOID1 F952400 uniqueKeyID to build XML information
     * @return  String null - export was successful, o/w error message id
     */
    public String buildXMLDataFromTable(NetManager mgr, String recOID1) {

        // Returned only when the row could not be written to XML; column metadata problems return
        // "140H" and a missing record returns "130B".
        final String exceptionMsgID = "10017"; // Runtime Exception occurred

        Object[] o = null;
        String[] s = null;
        int[] i = null;
        
        // A single space is written for the MKEY and USER columns, so the source values of those
        // columns are not exported.
        String fn = " "; // Blank dataItem
        
        int recLength = 0;

        F952400 d = new F952400();
        d.setUniqueKeyID(recOID1); // Set the uniqueKeyID

        // Get Record from F952400
        JASResultSet rs = d.fetchSingleRecord(mgr, null);
        String ret = null;

        // Only row 0 is read, so extra matching rows are ignored, and no row at all returns
        // "130B".
        if (rs != null && rs.getRows() >= 1) {
            // Determine number of columns for arrays
            recLength = rs.getColumns();
            // The three arrays are parallel: for column j, o holds the value, s the data
            // dictionary alias and i the data type, in the form writeSingleRowToXML takes them.
            o = new Object[recLength];
            s = new String[recLength];
            i = new int[recLength];

            Object dict = null;
            Object value = null;
            DDInfo ddinfo = null;

            String alias = null;
            int type = 0;

            for (int j = 0; j < recLength; j++) {

                dict = rs.getDict(j);
                try {
                    ddinfo = LCMUtilities.getColumnDDInfo(mgr, dict);

                    if (ddinfo != null) {
                        alias = ddinfo.getAlias();
                        type = ddinfo.getType();

                        value = rs.getValue(0, j);
                        // Types 18, 19 and 56 are written unconverted,
                        // all other columns as String with some values substituted
                        switch (type) {
                            case DataTypes.EVDT_LONGVARBINARY:
                            case DataTypes.EVDT_BINARY:
                            case DataTypes.EVDT_VARBINARY:
                                o[j] = value; // value passed
                                break;
                            default:
                                // Aliases are compared ignoring case, so "oid" and "OID" both get
                                // the fixed value "0"; CRTU is always written as "JDE", and every
                                // other column is converted to a string using its DDInfo.
                                if (alias.equalsIgnoreCase("OID")) {
                                    o[j] = "0";
                                } else if (alias.equalsIgnoreCase("MKEY") ||
                                           alias.equalsIgnoreCase("USER")) {
                                    o[j] = fn; // Substitute Blank value
                                } else if (alias.equalsIgnoreCase("CRTU")) {
                                    o[j] = "JDE";
                                } else {
                                    o[j] = (Object)LCMUtilities.convertDataObjectToString(value,
                                                                                          ddinfo);
                                }
                        }

                        s[j] = alias;
                        i[j] = type;

                        value = null;
                        dict = null;

                        // Clean up
                        ddinfo = null;
                        
                    } else {
                        // Failure condition
                        StringBuffer msg = new StringBuffer(286);
                        msg.append("buildXMLDataFromTable(): Invalid Column Information for ");
                        msg.append("(");
                        msg.append(j);
                        msg.append(") total columns in F952400 is ");
                        msg.append("(");
                        msg.append(recLength);
                        msg.append(")");
                        
                        sE1Logger.severe(JdeLogComponent.JAS, msg.toString(), null, null, null);

                        // Returns at the first column without DDInfo, before anything is written,
                        // so a record is either written as a whole row or not at all.
                        return "140H";
                    }

                } catch (Exception exce) {
                    StringBuffer msg = new StringBuffer(286);
                    msg.append("buildXMLDataFromTable(): An Exception occurs while retrieving Column Information ");
                    msg.append("(");
                    msg.append(j);
                    msg.append(") total columns in F952400 is ");
                    msg.append("(");
                    msg.append(recLength);
                    msg.append(")");
                    
                    sE1Logger.severe(JdeLogComponent.JAS, msg.toString(), null, null, exce);

                    // An exception on any column is handled like missing metadata, with the same
                    // "140H" id and no row written.
                    return "140H";
                    
                }
            }

            try {
                // Writes the whole record as one row; the count rises only when this write
                // succeeds.
                BaseCopyTableXML.writeSingleRowToXML(mXmlWriter, o, s, i);
                mRecTotal++;
            } catch (Exception e) {
                // The record type and object name are read by alias only to make the log message
                // identify the failing record.
                String omwot = (String)rs.getValue(0, "OMWOT"); // Record type for error message
                String objName = (String)rs.getValue(0, "OBNM");

                StringBuffer msg = new StringBuffer(286);
                msg.append("buildXMLDataFromTable(): An Exception occurs while writing record to an XML Document.");
                msg.append("Record type (");msg.append(omwot);msg.append(")");
                msg.append("  Object Name");msg.append(objName);msg.append(")");
                msg.append("  Package Name");msg.append(mPkgName);msg.append(")");
                
                sE1Logger.severe(JdeLogComponent.JAS, msg.toString(), null, null, e);

                ret = exceptionMsgID;
            }
        } else {
            // No record was found for the key, so nothing is written.
            ret = "130B";
        }

        return ret;
    }

    /**
     * getObjectType -
     * the object type package
     * @return String Object type 
     */
    public String getObjectType() {
        return mObjType ;   
    }
    
    /**
     * createZipFile -
     * Build the Zip File 
     * @return  String Zipped package name (full path)
     */
    public String createZipFile() {
        StringBuffer f = new StringBuffer(286);

        // The zip name is the package base path built with no object type, followed by the
        // trimmed, lower-cased type; for example, type " E1PAGE " gives a path ending in
        // "e1page.zip".
        f.append(LCMUtilities.buildPackageDir(null, mPkgName));
        f.append(mObjType.trim().toLowerCase());
        f.append(".zip");

        // Zips the whole package directory into the file named above.
        LCMZipFileUtilities.buildZipFileFromDir(null,f.toString(), mPkgDir, true); 

        // Once these are cleared, a new package needs initializePackaging to set them again.
        mPkgDir = null;
        mPkgName = null;

        return f.toString();
    }

    /**
     * getFileNameList -
     * Return an array of FileName
     * 
     * @return  String[] File name list
     */
    public String[] getFileNameList() {
        String f[] = new String[1];
        
        // Always a single entry, because this builder writes one XML file per package.
        f[0] = FILE_NAME + ".xml";
        
        return f;
    }
    
    /**
     * getTotalRecordExported -
     * Total record exported
     * 
     * @return  int total record exported
     */
    public int getTotalRecordExported() {
        return mRecTotal;
    }

}
