/*
 * Exports report records from F952400 into one XML file. For each record holding a data model
 * blob, it also downloads the data model and report zips through the BIP proxy of the form's
 * report context, renames and re-links them for import, and copies them into a subdirectory per
 * object. setState supplies that context and must be given a VTForm before such a record is
 * exported; setAppID and setObjID give the keys written with each outcome that logF98211 records
 * in F98211. Calls run in this order: initializePackaging opens the XML writer next to the package
 * directory, buildXMLDataFromTable runs once per record, closePackaging closes the writer, and
 * createZipFile zips the package directory. fileList collects the names of the files added, and
 * BIP version mismatches between the configured server and each data model are gathered for
 * getBipVerErrors.
 */
package com.brivoza.runtime.lcmugc.pkg;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.NetManager;
import com.brivoza.runtime.BIP.EURConnectionInfo;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.lcmugc.tables.F952400;
import com.brivoza.runtime.lcmugc.tables.F98211_LCM;
import com.brivoza.runtime.lcmugc.util.LCMConstants;
import com.brivoza.runtime.lcmugc.util.LCMUtilities;
import com.brivoza.runtime.lcmugc.util.LCMZipFileUtilities;
import com.brivoza.runtime.model.enduserreport.EURConfigManager;
import com.brivoza.runtime.model.enduserreport.EURContext;
import com.brivoza.runtime.model.enduserreport.EURDataModel;
import com.brivoza.runtime.model.enduserreport.EURLogger;
import com.brivoza.runtime.model.enduserreport.EURRemoteEngine;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.form.VTForm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import oracle.e1.database.copytablexml.BaseCopyTableXML;
import oracle.e1.database.copytablexml.XMLStreamWriterWrapper;

public class PackageEUR implements IPackageBuilder {

    private static E1Logger sE1Logger = JdeLog.getE1Logger(PackageEUR.class);
    private String    mPkgDir = null;
    private String    mPkgName = null;
    /**
     * Object name of the record being exported, used in the F98211 log messages; it comes from the
     * OBNM column.
     */
    private String    mObjName = null;
    private String    mObjType = null;


    /**
     * Open writer for the package's XML file, shared by all buildXMLDataFromTable calls; null
     * means no package is open.
     */
    private XMLStreamWriterWrapper mXmlWriter = null;

    /**
     * Rows written successfully; only ever incremented, never reset between packages.
     */
    private int mRecTotal = 0;
    /**
     * Connection of the latest buildXMLDataFromTable call, which logF98211 reuses for its inserts.
     */
    private NetManager  mNetManager = null;
    /**
     * Set only by setState and only to a VTForm; its OW client is used to look up the configured
     * connection info.
     */
    private IERState    mState = null;
    /**
     * Report context of the VTForm; it supplies the BIP proxy for downloads and syncing and is
     * passed to every EURDataModel built here.
     */
    private EURContext  mEurContext = null;
    private String      mAppID = null;  // for f98211 log
    private String      mObjID = null;  // Object ID, for f98211 log
    /**
     * Names of the files in the package, starting with the constant added by the constructor; an
     * entry is added for each data model or report zip handled successfully, and none is ever
     * removed.
     */
    private List fileList = new ArrayList();
    
    // logger
    private static EURLogger logger = new EURLogger (PackageEUR.class.getName());
    /**
     * Newline-separated list of data models whose BIP version differs from the configured one,
     * capped where it is built.
     */
    private String      mBipVerErrors = "";
    /**
     * Counts every mismatch, including those no longer listed in mBipVerErrors.
     */
    private int         mBipVerErrorCount = 0;
    
    /** Default BIP Version, replaced by the configured one when available */
    private String mBipVersion = "11.1.1.5.0";  

    /** Creates a new instance of PackageEUR */
    public PackageEUR() {
        logger.app("constructor", "");
        // Add the ONEVIEW xml file to the file list
        fileList.add(LCMConstants.PK_NAME_ONEVIEW);
    }
    
    /**
     * initializePackaging -
     * Start package creation
     * @param   objectType Object Type being packaged
     * @param   pkgName package name, base dir is added to it for creation
     * @return  none
     */
    public synchronized void initializePackaging(String objectType, String pkgName) {
        logger.app ("initializePackaging", objectType + "," + pkgName);
        mObjType = objectType;
        // The mismatch list and count restart on every call, even when a package is already open,
        // while mRecTotal and fileList keep growing.
        mBipVerErrors = "";
        mBipVerErrorCount = 0;
        
        // A new writer is opened only when none is open; otherwise the package name and directory
        // of the open package are kept.
        if (mXmlWriter == null) {
            mPkgName = pkgName;
            mPkgDir =       LCMUtilities.buildPackageDir(objectType, mPkgName);
                 
            try {
                File tmp = new File(mPkgDir);
                tmp.mkdirs();
                
                // The XML file is opened in the parent of the package directory under the name
                // "oneview", so it sits next to that directory rather than among the zip copies
                // placed inside it.
                mXmlWriter =
                (XMLStreamWriterWrapper) (BaseCopyTableXML.openXMLFile(tmp.getParentFile().getAbsolutePath(), 
                   "ONEVIEW".toLowerCase(), "W"));
            } catch (Exception exce) {
                StringBuffer msg = new StringBuffer(286);
                msg.append("PackageEUR.initializePackaging(): An Exception occurs while creating package direcotry");
                
                // The failure is only logged, and mXmlWriter stays null.
                sE1Logger.severe(JdeLogComponent.JAS, msg.toString(), null, null, exce);
            }            
            
        }
        
    }

    public void closePackaging() {
        logger.app ("closePackaging", "");
        try {
            BaseCopyTableXML.closeXMLFile(mXmlWriter);
            // Clearing the writer after a successful close lets the next initializePackaging open
            // a new package; if closing fails, the writer is kept and the error is logged as
            // severe.
            mXmlWriter = null;
        } catch(Exception e) {
            StringBuffer msg = new StringBuffer(286);
            msg.append("PackageEUR.closePackaging(): An Exception occurs while closing down XML File");
                
            sE1Logger.severe(JdeLogComponent.JAS, msg.toString(), null, null, e);
        }
    }    
    
   /**
     * buildXMLDataFromTable -
     * Process record for export
     * 
     * @param   mgr NetManager Network Connection
     * @param   recOID1 F952400 uniqueKeyID to build XML information
     * @return  String null - export was successful, o/w error message id
     */
    public String buildXMLDataFromTable(NetManager mgr, String recOID1) {
        logger.app ("buildXMLDataFromTable", mgr + "," + recOID1);
        // Kept for logF98211, which inserts its log rows on this same connection.
        mNetManager = mgr;
        final String exceptionMsgID = "10017"; // Runtime Exception occurred
        // Used as a data model's version when the model reports none of its own.
        final String defaultBIPVer = "11.1.1.5.0";

        Object[] o = null;
        String[] s = null;
        int[] i = null;

        String fn = " "; // Blank dataItem
        
        int recLength = 0;

        F952400 d = new F952400();
        d.setUniqueKeyID(recOID1); // Set the uniqueKeyID

        // Get Record from F952400
        JASResultSet rs = d.fetchSingleRecord(mgr,null);
        String ret = null;        

        if (rs != null && rs.getRows() >= 1) {
            // Determine number of columns for arrays
            recLength = rs.getColumns();
            o = new Object[recLength];
            s = new String[recLength];
            i = new int[recLength];
            
            Object dict = null;
            Object value = null;
            DDInfo ddinfo = null; 
            
            String alias = null;
            int type = 0;
            
            logger.app ("buildXMLDataFromTable", "F952400.column.validation");
            // Cleared before the column loop, so a name left from the previous record never
            // appears in this record's messages.
            mObjName = null;
            for (int j = 0; j < recLength; j++) {
                
                dict = rs.getDict(j);
                try {
                    ddinfo = LCMUtilities.getColumnDDInfo(mgr,dict);
                    
                    if (ddinfo != null) {
                        alias = ddinfo.getAlias();
                        type = ddinfo.getType();
                        
                        value = rs.getValue(0,j);
                        // Types 18, 19 and 56 are written unconverted,
                        // all other columns as String with some values substituted
                        switch (type) {
                            case DataTypes.EVDT_LONGVARBINARY:
                            case DataTypes.EVDT_BINARY:
                            case DataTypes.EVDT_VARBINARY:
                                o[j] = value; // value passed
                                break;
                            default:
                                // OBNM gives the object name during the loop; it is trimmed here
                                // and read again by alias after the loop.
                                if (alias.equalsIgnoreCase("OBNM")) {
                                    mObjName = ((String)value).trim();
                                }
                                // Source values are replaced, with aliases compared ignoring case:
                                // OID and CHOT become "0", MKEY and USER a single space, and CRTU
                                // "JDE"; all others are converted to strings using their DDInfo.
                                if (alias.equalsIgnoreCase("OID")) {
                                    o[j] = "0";
                                } else if (alias.equalsIgnoreCase("MKEY") ||
                                    alias.equalsIgnoreCase("USER")) 
                                    o[j] = fn; // Substitute Blank value
                                else if (alias.equalsIgnoreCase("CRTU")) {
                                    o[j] = "JDE";
                                } else if (alias.equalsIgnoreCase("CHOT")) {
                                    o[j] = "0";
                                } else {
                                    o[j] = (Object) LCMUtilities.convertDataObjectToString(value, ddinfo);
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
                        msg.append("PackageEUR.buildXMLDataFromTable(): Invalid Column Information for ");
                        msg.append("(");msg.append(j);msg.append(")");
                        msg.append(" total columns in F952400 is ");msg.append("(");msg.append(recLength);msg.append(")");
                        
                        sE1Logger.severe(JdeLogComponent.JAS, msg.toString(), null, null, null);                      
                                            
                        // Returning at the first bad column writes nothing for this record and
                        // skips all downloads.
                        return "140H"; // INVALID COLUMN METADATA CONFIGURATION
                    }

                } catch(Exception exce) {
                    StringBuffer msg = new StringBuffer(286);
                    msg.append("PackageEUR.buildXMLDataFromTable(): An Exception occurs while retrieving Column Information ");
                    msg.append("(");msg.append(j);msg.append(")");
                    msg.append(" total columns in F952400 is ");msg.append("(");msg.append(recLength);msg.append(")");
                    
                    sE1Logger.severe(JdeLogComponent.JAS, msg.toString(), null, null, exce);
                    
                    return "140H"; // INVALID COLUMN METADATA CONFIGURATION
                }
            }

            logger.app ("buildXMLDataFromTable", "BaseCopyTableXML.writeSingleRowToXML()");
            // Reads by alias the fields needed to rebuild the data model; owner, report name and
            // object name are trimmed, and the other values are used as stored.
            String id = (String) rs.getValue(0, "OID");
            String owner   = ((String) rs.getValue(0, "UGCOWNER")).trim();
            String name    = ((String) rs.getValue(0, "UGCRPTNM")).trim();
            String status  = (String) rs.getValue(0, "UGCACTST");
            String user    = (String) rs.getValue(0, "RSVUSER");
            String crtUser = (String) rs.getValue(0, "CRTU");
            JDECalendar time = (JDECalendar) rs.getValue(0, "CRTUTIME");
            byte[] blob    = (byte[]) rs.getValue(0, "OMRBLOB");
            String objectName = (String) rs.getValue(0, "OBNM");
            String formName = (String) rs.getValue(0, "FMNM");
            String sys     = (String) rs.getValue(0, "SY");
            // Get Record Mode for Error Message
            String omwot = (String) rs.getValue(0, "OMWOT");
            // The object name is trimmed because it becomes a directory name and part of the
            // fileList entries.
            String objName = ((String) rs.getValue(0, "OBNM")).trim();
            mObjName = objName;
            // write the record to the xml file
            try {
                // The XML row is written before any download, so a record whose downloads later
                // fail still has its row counted.
                BaseCopyTableXML.writeSingleRowToXML(mXmlWriter, o, s, i);
                mRecTotal++;
            } catch (Exception e) {
                StringBuffer msg = new StringBuffer(286);
                msg.append("PackageEUR.buildXMLDataFromTable(): An Exception occurs while writing record to an XML Document.");
                msg.append("Record type (");msg.append(omwot);msg.append(")");
                msg.append("  Object Name");msg.append(objName);msg.append(")");
                msg.append("  Package Name");msg.append(mPkgName);msg.append(")");
                
                sE1Logger.severe(JdeLogComponent.JAS, msg.toString(), null, null, e);               
                
                // A failed row write returns at once with the runtime exception id, and no zip is
                // downloaded.
                return exceptionMsgID;
            }
            logger.app ("buildXMLDataFromTable", 
                    "export:EURDataModel:" + objectName + " " + name);
            // Set by any failed download, rename or sync; later steps still run, so one failure
            // does not stop the other zip, and the record then returns "OV019".
            boolean bError = false;
            try {
                // A record without a blob ends here with a null result, after writing only the XML
                // row.
                if (blob != null) {
                    // create an EURDataModel object
                    String dmXml = new String(blob);
                    // Model as stored in the record, used as the source for the downloads, the
                    // rename and the report sync.
                    EURDataModel dataModelFromF952400 = new EURDataModel (
                            mEurContext, 
                            true, 
                            dmXml, 
                            id, 
                            owner, 
                            user, 
                            crtUser, 
                            time,
                            sys, 
                            objectName, 
                            formName, 
                            name,
                            status);
                    
                    // data model used for renaming and syncing on import
                    EURDataModel dataModel4Import = new EURDataModel (
                            mEurContext, 
                            null,
                            owner, 
                            dataModelFromF952400,
                            false, //createInDesigner
                            dataModelFromF952400.isNamedByDDItem(),
                            dataModelFromF952400.getRowset(),
                            status);
                      
                    // When the configured connection info has a BIP version, it replaces the
                    // default held in mBipVersion; this lookup reads mState, which only setState
                    // sets.
                    EURConnectionInfo eurConnectionInfo = EURConfigManager.getConnectionInfo(
                            ((OWVirtual)mState.getOwClient()));
                    
                    // Check BIP Version
                    if (eurConnectionInfo!=null && eurConnectionInfo.getBIPVersion()!=null) {
                        mBipVersion = eurConnectionInfo.getBIPVersion().trim();
                    }
                    // A model with no version counts as the default, so when both sides are at the
                    // default no mismatch is recorded.
                    String foundBIPVer = dataModelFromF952400.getBIPVersion();
                    if (foundBIPVer==null) foundBIPVer=defaultBIPVer;
                    if (mBipVersion.compareTo(foundBIPVer)!=0) {
                        logger.app("buildXMLDataFromTable", "BIP Version:"+mBipVersion+" != "+foundBIPVer+" "+objectName + " " + name);
                        // For example, the first 15 mismatches (count 0 to 14) each add a line,
                        // the 16th adds "...", and any later ones are only counted.
                        if (mBipVerErrorCount < 15) {
                            mBipVerErrors += foundBIPVer +" "+ objectName + " "+name+"\n";
                        } else if (mBipVerErrorCount==15) {
                            mBipVerErrors += "...\n";
                        }
                        mBipVerErrorCount++;
                    }
                    // download the data model zip
                    String dmZipFile = EURRemoteEngine.downloadDataModel(
                            mEurContext.getBIPProxy(), 
                            dataModelFromF952400);
                    // A failed download is logged with "OV019" and marks the record failed, but
                    // the report download is still attempted.
                    if (dmZipFile==null) {
                        bError = true;
                        logF98211("OV019", "ONEVIEW|" +
                            mObjName + " " + dataModelFromF952400.getDataModelZipFileName());
                    }
                    else {
                        // The directory of the downloaded file is where renameDataModelFile does
                        // its work.
                        File f = new File (dmZipFile);
                        if (!EURRemoteEngine.renameDataModelFile (
                                dataModelFromF952400, 
                                dataModel4Import, 
                                f.getParentFile().getAbsolutePath())) {
                            bError = true;
                            logF98211("OV019", "ONEVIEW|" +
                                mObjName + " " + dataModelFromF952400.getDataModelZipFileName());
                        } else {
                            logF98211("OV018", "ONEVIEW|" +
                                mObjName + " " + dataModelFromF952400.getDataModelZipFileName());
                            // Only a renamed data model gets a fileList entry, of the form
                            // oneview\object\zip name, joined with backslashes.
                            fileList.add("ONEVIEW".toLowerCase() + 
                                    "\\" + 
                                    objName + 
                                    "\\" + 
                                    dataModelFromF952400.getDataModelZipFileName()
                                    );
                        }
                        // copy the data model zip file to the package directory
                        File fDir = new File (mPkgDir + "/" + objName);
                        // Creates the per-object subdirectory once; mkdir makes a single level, so
                        // it relies on mPkgDir having been created by mkdirs in
                        // initializePackaging.
                        if (!fDir.exists()) {
                            fDir.mkdir();
                        }
                        // The downloaded zip is copied under the object's subdirectory, keeping
                        // its file name, whether or not the rename succeeded.
                        File fZipToCopy = new File (mPkgDir + "/" + objName + "/" + f.getName());
                        logger.app("buildXMLDataFromTable:copyFile", f.getAbsolutePath() + " to " + fZipToCopy.getAbsolutePath());
                        LCMUtilities.copyFile(f, fZipToCopy);        
                    }
  
                    //report
                    String reportZipFile = EURRemoteEngine.downloadReport(
                            mEurContext.getBIPProxy(), 
                            dataModelFromF952400);
                    // Handled like the data model: a failed download is logged and marks the
                    // record failed.
                    if (reportZipFile==null) {
                        bError = true;
                        logF98211("OV019", "ONEVIEW|" +
                            mObjName + " " + dataModelFromF952400.getReportZipFileName());

                    }
                    else {
                        // Full file URL of the stored data model, built from the personal and
                        // runtime flags, the app id and the file name of the record's model.
                        String fullFileURL = mEurContext.getBIPProxy().getConnectionInfo().
                                getFullFileURL(dataModelFromF952400.isPersonal(), 
                                        dataModelFromF952400.isRuntime(), 
                                        dataModelFromF952400.getAppId(), 
                                        dataModelFromF952400.getDataModelFileName());
                        
                        // Replace the path segment between the second and third "/"
                        // with the export path code placeholder
                        int apcode = fullFileURL.indexOf("/", fullFileURL.indexOf("/") + 1);
                        // For example, "/a/b/c.xdm" gives apcode 2 and pcindx 4, producing
                        // "/a/ONEVIEW_EXPORT_PATHCODE/c.xdm"; a URL without a third "/" is left
                        // unchanged.
                        int pcindx = fullFileURL.indexOf("/", apcode + 1);
                        if (apcode > 0 && pcindx > apcode) {
                            fullFileURL = fullFileURL.substring(0, apcode + 1) +
                               "ONEVIEW_EXPORT_PATHCODE" + 
                               fullFileURL.substring(pcindx);
                        }        
                        // Links the report to the renamed data model through the rewritten URL; a
                        // false result marks the record failed.
                        if (!EURRemoteEngine.syncReportToNewDataModel(
                                mEurContext.getBIPProxy(), dataModelFromF952400, dataModel4Import, 
                                null,
                                null,
                                null,
                                fullFileURL)) {
                            bError = true;
                            logF98211("OV019", "ONEVIEW|" +
                                mObjName + " " + dataModelFromF952400.getReportZipFileName());
                        } else {
                            logF98211("OV018", "ONEVIEW|" +
                                mObjName + " " + dataModelFromF952400.getReportZipFileName());
                            fileList.add("ONEVIEW".toLowerCase() + 
                                    "\\" + 
                                    objName + 
                                    "\\" + 
                                    dataModelFromF952400.getReportZipFileName()                            
                                    );
                        }

                        File f = new File (reportZipFile);
                        // The report zip is copied into the same per-object subdirectory as the
                        // data model, whether or not the sync succeeded.
                        File fZipToCopy = new File (mPkgDir + "/" + objName + "/" + f.getName());
                        logger.app("buildXMLDataFromTable:copyFile", f.getAbsolutePath() + " to " + fZipToCopy.getAbsolutePath());
                        LCMUtilities.copyFile(f, fZipToCopy);        
                    }
                }
            } catch (Exception e) {
                StringBuffer msg = new StringBuffer(286);
                msg.append("PackageEUR.buildXMLDataFromTable(): An Exception occurs while writing record to an XML Document.");
                msg.append("Record type (");msg.append(omwot);msg.append(")");
                msg.append("  Object Name");msg.append(objName);msg.append(")");
                msg.append("  Package Name");msg.append(mPkgName);msg.append(")");
                
                sE1Logger.severe(JdeLogComponent.JAS, msg.toString(), null, null, e);
                // Any exception in the download steps is logged to F98211 with only the object
                // name, and "OV019" is returned directly.
                logF98211("OV019", "ONEVIEW|" + mObjName);

                return "OV019";
            }
            // With no exception, the result is null when every step succeeded and "OV019" when any
            // failure was logged.
            if (bError) {
                ret = "OV019";
            } else {
                ret = null;
            }
        } else {
            // No record was found for the key; nothing is written and nothing is logged to F98211.
            ret = "130B";
        }
                    
        return ret;
    }
    
    /**
     * Writes one F98211 row with the object and app ids set earlier, on the connection from the
     * latest buildXMLDataFromTable call.
     */
    private void logF98211(String msgID, String msg) {
        F98211_LCM f = new F98211_LCM();
        
        // Messages longer than 255 characters are cut; for example, a 300-character message keeps
        // only its first 255.
        if (msg.length() > 255) {
            msg = msg.substring(0, 255);
        }
        f.insertF98211Reocord(mNetManager, mObjID, mAppID, msgID, msg);
    }
    /**
     * getObjectType - 
     * the object type package
     * @return String Object type 
     */    
    public String getObjectType() {
        return mObjType; 
    }
    
    /**
     * createZipFile - 
     * Build the Zip File 
     * @return  String Zipped package name (full path)
     */
    public String createZipFile() {
        logger.app ("createZipFile", "");
        StringBuffer f = new StringBuffer(286);

        // The zip path is the package base path built with no type, followed by the trimmed,
        // lower-cased type and ".zip".
        f.append(LCMUtilities.buildPackageDir(null, mPkgName));
        f.append(mObjType.trim().toLowerCase());
        f.append(".zip");

        // Zips the package directory into the file named above.
        LCMZipFileUtilities.buildZipFileFromDir(f.toString(), mPkgDir);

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
        // Copies the list into an array in insertion order, so the constant added by the
        // constructor always comes first.
        String f[] = new String[fileList.size()]; 
        for (int i=0; i<fileList.size(); i++) {
            f[i] = (String)fileList.get(i);
        }        
        return f;
    }
    
    /**
     * setState -
     * Form state, used for the EUR context
     * @param   state IERState, only a VTForm is taken
     */
    public void setState(IERState state) {
        // Any other IERState is ignored, leaving the earlier state and context in place.
        if (state instanceof VTForm) {
            mState = state;
            mEurContext = ((VTForm)mState).getEURContext();
        }
    }    
    
    /**
     * setAppID -
     * appID
     * @param   id appID
     */
    public void setAppID(String id) {
        // The app id set here is written with each F98211 row.
        mAppID = id;
    } 
    
    /**
     * getAppID -
     * appID
     * @return  String appID
     */
    public String getAppID() {
        return mAppID;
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

    /**
     * Object id written with each F98211 row by logF98211.
     */
    public void setObjID(String id) {
        mObjID = id;
    } 
    
    /**
     * getObjID -
     * Object id
     * @return  String Object id
     */
    public String getObjID() {
        return mObjID;
    }
    
    /**
     * Mismatch lines collected since the last initializePackaging call.
     */
    public String getBipVerErrors() {
        return mBipVerErrors;
    }

}
