/*
 * Installs user-generated content packages in two phases. In the first, uploadInstalledParFile
 * unpacks a zip into an install directory, clears earlier table rows for that job, then records
 * each unpacked file as an F982402 row or, for manifest, readme and notes files, as media object
 * text. In the second, intallingUGCPackage installs one selected header or detail record through
 * the IInstallBuilder that installObjectFactory picks by object type. It logs the outcome to
 * F98211 and writes a result code into the caller's list. Every method relies on the NetManager
 * and IERState passed to the constructor.
 */
package com.brivoza.runtime.lcmugc.install;

import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.MOInfo;
import com.brivoza.base.util.UniqueKeyGenerator;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.runtime.BIP.EURConnectionInfo;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.lcmugc.tables.F98211_LCM;
import com.brivoza.runtime.lcmugc.tables.F982402_LCM;
import com.brivoza.runtime.lcmugc.tables.F982403_LCM;
import com.brivoza.runtime.lcmugc.util.LCMConstants;
import com.brivoza.runtime.lcmugc.util.LCMUtilities;
import com.brivoza.runtime.lcmugc.util.LCMZipFileUtilities;
import com.brivoza.runtime.model.enduserreport.EURConfigManager;
import com.brivoza.runtime.model.enduserreport.EURLogger;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.VTPrompt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.util.ArrayList;

public class UGCInstallManager
{
  private static E1Logger sE1Logger = JdeLog.getE1Logger(UGCInstallManager.class);
  private static EURLogger logger = new EURLogger(UGCInstallManager.class.getName());    
  private NetManager mNetManager = null;
  private IERState  mState = null;
  /**
   * Set to true only when the user cancels the BIP version prompt in updateInstallFileToF92402, so
   * that uploadInstalledParFile returns 8. Nothing resets it, so it stays true for the life of the
   * instance.
   */
  private boolean mBipVersionError = false;

  // Constructors

  public UGCInstallManager()
  {
  }
  
  /**
   * The no-argument constructor leaves both fields null, and nearly every method below
   * dereferences one or both of them.
   */
  public UGCInstallManager(NetManager mngr, IERState  state)
  {
    mNetManager = mngr;
    mState = state;
  }

  /**
   * Reads the selection list by position: 0 is the item key, 2 the overwrite flag, 3 the
   * version-check flag and 4 the sequence number. The result code goes into slot 5, which must
   * already exist because set does not grow the list. A blank in slot 5 means success.
   */
  public void intallingUGCPackage( String    userMsgID,
                                   ArrayList select)
  {
    String itemKey     = (String)select.get(0);
    String overWrite   = (String)select.get(2);
    String chkVerision = (String)select.get(3);
    String seqNumStr   = (String)select.get(4);

    int    seqNum = -1;
    boolean boolOverWrite = false;
    String  sFileName     = null;
    String  sPathCode     = null;

    //F982403 config fields
    String      ugcObjType = null;
    String      jobName = null;
    String      objName = null;
    String      systemCode = null;
    String      languageCode = null;
    String      ir09 = null;

    //F982402 config field
    String omruid = null;
    String tmpOID = null;
    boolean boolChkVersion = false;

    // A null or blank sequence leaves seqNum at -1, which selects the header branch below. A
    // non-numeric value, or one with surrounding spaces, throws NumberFormatException.
    if (seqNumStr != null && seqNumStr.trim().length()> 0) {
      seqNum = new Integer(seqNumStr).intValue();
    }

    // Only a first character of '1' turns the flag on. For example "1" or "10" gives true, while
    // "0", "Y" and " 1" give false.
    if (chkVerision != null  && chkVerision.trim().length()> 0 &&
        chkVerision.charAt(0) == '1') {
      boolChkVersion = true;
    }

    if (overWrite != null  && overWrite.trim().length()> 0 &&
        overWrite.charAt(0) == '1') {
      boolOverWrite = true;
    }

    F98211_LCM f98211 = new F98211_LCM();

    //
    //  Fetch the selected record
    //
    JASResultSet rsSel  = null;
    // Collects the object description for the log text, in the form TYPE|OBJECT-SYSTEM[-LANGUAGE],
    // sometimes followed by " (JOB-FILE)".
    StringBuffer objBuf = new StringBuffer(286);

    // A positive sequence number marks a detail item in F982403, and zero or less marks a header
    // item in F982402.
    if (seqNum > 0) {
      //
      //selected record is detail

      F982403_LCM f982403 = new F982403_LCM();
      f982403.setProcessType(LCMConstants.PROC_TYPE_INSTALL);
      rsSel = f982403.fetchF982403SingleRecord(mNetManager, null, itemKey);

      // No detail row for the key logs 130B with an empty " | | " description and stops.
      if (rsSel == null || rsSel.getRows() < 1) {
        f98211.insertF98211Reocord(mNetManager, itemKey, userMsgID, "130B", " | | ");
        select.set(5, "130B");
        return;
      }

      //selected record is detail
      ugcObjType   = ((String)rsSel.getValue(0, "UGCOBTYP")).trim();
      jobName      = ((String)rsSel.getValue(0, "JOBNAME")).trim();
      objName      = ((String)rsSel.getValue(0, "OBNM")).trim();
      systemCode   = ((String)rsSel.getValue(0, "SY")).trim();
      languageCode = ((String)rsSel.getValue(0, "LNGP")).trim();

      // get detail record
      ir09 = ((String)rsSel.getValue(0, "IR09")).trim();

      JASResultSet rsSel2 = null;
      F982402_LCM f98402 = new F982402_LCM();

      // IR09 from the detail row is used as the key of its F982402 header row. Later failures are
      // logged against this key.
      rsSel2 = f98402.fetchSingleF98402Record(mNetManager, null, ir09);

      if (rsSel2 == null || rsSel2.getRows() < 1) {
        // For example, type E1PAGE, object ABC, system 55 and language E give "E1PAGE|ABC-55-E".
        // The language part is dropped when the language is empty.
        objBuf.append(ugcObjType);
        objBuf.append("|");
        objBuf.append(objName);
        objBuf.append("-");
        objBuf.append(systemCode);

        if (languageCode != null && languageCode.length() > 0) {
          objBuf.append("-");
          objBuf.append(languageCode);
        }

        f98211.insertF98211Reocord(mNetManager, itemKey, userMsgID, "130B", objBuf.toString());
        select.set(5, "130B");
        return;
      }

      omruid = ((String)rsSel2.getValue(0, "OMRUID")).trim();

      // The job name was stored as the uppercased zip file name, so lowercasing it gives back the
      // name that uploadInstalledParFile used for its install directory.
      sPathCode = LCMUtilities.getInstallDirectory(jobName.toLowerCase(), false);

      omruid = omruid.toLowerCase();

      File chkFile = new File(sPathCode, omruid);  
      logger.app("intallingUGCPackage","chkFile:" + chkFile.getAbsolutePath());
      
      // A missing package file logs 950F twice, once under the detail key and once under the
      // header key, so that both nodes show the error.
      if (!chkFile.exists()) {
        f98211.insertF98211Reocord(mNetManager, itemKey, userMsgID, "950F", omruid);
        f98211.insertF98211Reocord(mNetManager, ir09, userMsgID, "950F", omruid);
        select.set(5, "950F");
        return;
      }

      //installing the detail item to the system

      IInstallBuilder installer = installObjectFactory(ugcObjType);

      // The detail result set and seqNum go to the builder unchanged. A false return is logged as
      // a failure under the header key ir09.
      if (!installer.installFromSelectedRecord(mNetManager, userMsgID,
                                           rsSel, sPathCode, seqNum, boolOverWrite)) {

        //fail to installing the item
        objBuf.append(ugcObjType);
        objBuf.append("|");
        objBuf.append(objName);
        objBuf.append("-");
        objBuf.append(systemCode);

        if (languageCode != null && languageCode.length() > 0) {
          objBuf.append("-");
          objBuf.append(languageCode);
        }
        objBuf.append(" (");
        objBuf.append(jobName);
        objBuf.append("-");
        objBuf.append(omruid);
        objBuf.append(")");


        String msgIDStr = "OV029";

        // fall back to the older message when OV029 is not defined
        Object ddInfo = LCMUtilities.getDDInfo(mNetManager, msgIDStr);

        if (ddInfo == null) {
          msgIDStr = "130C";
        }

        // Logged under ir09, the header, while the success message below is logged under itemKey,
        // the detail.
        f98211.insertF98211Reocord(mNetManager, ir09, userMsgID, msgIDStr, objBuf.toString());

        select.set(5, msgIDStr);
      }
      else {
        objBuf.append(ugcObjType.trim());
        objBuf.append("|");

        objBuf.append(LCMUtilities.buildLogObjName((String)rsSel.getValue(0, "OBNM"),
                                                    (String)rsSel.getValue(0, "SY"),
                                                    (String)rsSel.getValue(0, "LNGP")));

        String msgIDStr = "OV028";

        // fall back to the older message when OV028 is not defined
        Object ddInfo = LCMUtilities.getDDInfo(mNetManager, msgIDStr);

        if (ddInfo == null) {
          msgIDStr = "129X";
        }

        f98211.insertF98211Reocord(mNetManager, itemKey, userMsgID, msgIDStr, objBuf.toString());

        // A blank result code tells the caller that the item installed.
        select.set(5, " ");
      }
    }
    else {

      //selected record is header

      F982402_LCM f98402 = new F982402_LCM();
      // In this branch the item key is the key of the F982402 header row.
      rsSel = f98402.fetchSingleF98402Record(mNetManager, null, itemKey);

      if (rsSel == null || rsSel.getRows() < 1) {

        f98211.insertF98211Reocord(mNetManager, itemKey, userMsgID, "130B", " | | ");
        select.set(5, "130B");
        return;
      }

      omruid  = ((String)rsSel.getValue(0, "OMRUID")).trim();
      jobName = ((String)rsSel.getValue(0, "JOBNAME")).trim();

      sPathCode = LCMUtilities.getInstallDirectory(jobName.toLowerCase(), false);

      // Unlike the detail branch, the file name is checked exactly as stored, without lowercasing.
      String chkXMLFileName = omruid;
      File chkXMLFile = new File(sPathCode, chkXMLFileName);    
      logger.app("intallingUGCPackage","chkXMLFile:" + chkXMLFile.getAbsolutePath());

      if (!chkXMLFile.exists()) {

        f98211.insertF98211Reocord(mNetManager, itemKey, userMsgID, "950F", chkXMLFileName);

        select.set(5, "950F");
        return;
      }

      //installing Header
      ugcObjType  = ((String)rsSel.getValue(0, "UGCOBTYP")).trim();
      IInstallBuilder installer = installObjectFactory(ugcObjType);

      // Removes only the last extension. For example "page1.xml" becomes "page1", "a.b.xml"
      // becomes "a.b", and a name without a dot is unchanged.
      sFileName = omruid;
      int indx = omruid.lastIndexOf(".");

      if (indx > -1) {
        sFileName = sFileName.substring(0, indx);
      }

      // Set to blank before installing so that success leaves it blank. A failure then overwrites
      // it with 10034.
      select.set(5, " ");

      tmpOID = ((String)rsSel.getValue(0, "OID")).trim();

      boolean bInstall = installer.installFromXMLFile(mNetManager, userMsgID, rsSel, sPathCode, sFileName, boolOverWrite, boolChkVersion);

      if (!bInstall) {

        select.set(5, "10034");

        f98211.insertF98211Reocord(mNetManager, tmpOID, userMsgID, "10034", jobName.toUpperCase());
      }
      
      // Only the ONEVIEW builder reports BIP version problems. A non-empty report string triggers
      // a warning dialog, and installation has already finished either way.
      if (installer instanceof InstallEUR) 
      {
        InstallEUR installerEUR = (InstallEUR)installer;
        String version = installerEUR.getBipVerErrors();
        
        if (version.length()>0) 
        {
          OWVirtual owVirtual = (OWVirtual)mState.getOwClient();
          EURConnectionInfo connectionInfo = EURConfigManager.getConnectionInfo(owVirtual);
          // A fixed default is shown when no connection info or BIP version is configured.
          String currVer = "11.1.1.5.0";
          if ((connectionInfo != null) && (connectionInfo.getBIPVersion() != null))
            currVer = connectionInfo.getBIPVersion().trim();
          
          String title = Util.getBundleString(owVirtual.getBundle(), "JH_WARNING", "Warning") ;
          String msg = Util.getBundleString(owVirtual.getBundle(), "EUR_BIP_VER_MISMATCH", "There is a version mismatch with the One View Report(s).");
          String swVersion = Util.getBundleString(owVirtual.getBundle(), "EUR_BIP_VER_SOFTCODE", "Soft Coding Version:") + currVer;
          String fileVersion = Util.getBundleString(owVirtual.getBundle(), "EUR_BIP_VER_REPORT", "Report Version:") + "\n" + version;
          String suggestion = Util.getBundleString(owVirtual.getBundle(), "EUR_BIP_VER_FIX", "To resolve this issue, the report needs to be resaved or contact your system administrator.");
          logger.app("intallingUGCPackage:", title + " " + msg + " " + swVersion + " " + fileVersion + " " + suggestion);
          mState.getOwClient().showError(title, msg + "\n" + swVersion + "\n" + fileVersion + "\n" + suggestion  + "\n");
        }
      }
    }
  }
  
  /**
   * The E1PAGE match trims its input but the ONEVIEW match does not, and every caller passes a
   * value it has already trimmed. Any other type returns null.
   */
  private IInstallBuilder installObjectFactory(String type)
  {
    if (type.trim().equalsIgnoreCase("E1PAGE")) {
      return new InstallE1Page(mNetManager);
    }
    else if (type.equalsIgnoreCase("ONEVIEW")) {
        return new InstallEUR(mNetManager, mState);
    }

    return null;
  }

  /**
   * uploadInstalledParFile - Unpack all zip entires to install directory
   *  and create the nodes in F982402 table
   *
   *
   * @param userId user message id used when logging the process messages
   * @param msgId - message Id to be appended to process messages
   * @param iSelectedNode selected node
   * @param zipFileName fully qualified filename for zipfile to Cover the UGC Objects for installing
   * @return int 0 on success, 8 when cancelled on a BIP version mismatch, 7 otherwise
   */
  public int uploadInstalledParFile(String userId, String msgId, ArrayList iSelectedNode,
                                       String zipFileName)
  {
    String outPath = null;

    // The directory is derived from the zip file's own name, lowercased and including its
    // extension.
    outPath = LCMUtilities.getInstallDirectory(new File(zipFileName).getName().toLowerCase(), true);

    // An unpack failure returns 7 before any table is touched.
    if (!LCMZipFileUtilities.unpackZipFileContents(outPath, zipFileName)) {

      if (iSelectedNode == null) {
        msgId = "";
      }

      return 7;
    }

    // Registration fails with 8 only when the user cancelled the version prompt. A missing output
    // directory or any other failure returns 7.
    if (!updateInstallFileToF92402(userId, zipFileName, outPath)) {
      if (mBipVersionError)
        return 8;
      else
        return 7;
    }
    else
      return 0;
  }

  /**
   * Clears an earlier install of the same job. It deletes the F982402 rows, then the F98211 log
   * entries keyed by each matching F982403 row's OID, then those F982403 rows. Each block swallows
   * its exceptions, so a failure in the first still lets the second run.
   */
  private void deleteInstallFile(String jobName)
  {

    F982402_LCM f982402 = new F982402_LCM();
    F982403_LCM f982403 = new F982403_LCM();
    f982403.setProcessType(LCMConstants.PROC_TYPE_INSTALL);

    // The same process-type and job conditions are used for all three deletions.
    ArrayList condictions = new ArrayList();

    JASResultSet rs = null;

    try
    {
      condictions.add("UGCPRCTP|IN");
      condictions.add("JOBNAME|" + jobName);
      f982402.deleteF982402Record(mNetManager, condictions);
    }
    catch (Exception ex)
    {
    }

    try
    {

      rs = f982403.selectF982403Records(mNetManager, null, condictions);

      ArrayList oidSet = new ArrayList(1);
      String    tmpOID;
      F98211_LCM    f98211 = new F98211_LCM();

      // Only row 0 of each fetched page supplies an OID. The loop ends when a fetch returns null
      // or no rows.
      while ((rs != null) && (rs.getRows() > 0))
      {
        tmpOID = (String)rs.getValue(0, "OID");

        oidSet.add("LOGKEY|" + tmpOID.trim());

        f98211.deleteF98211Record(mNetManager, oidSet);
        oidSet.clear();

        rs = f982403.fetchNextF982403Records(mNetManager, null, rs.getNextPageID());
      }
      f982403.deleteF982403Record(mNetManager, condictions);
    }
    catch (Exception ex)
    {
    }
  }

  /**
   * Returns false only for a missing directory or a cancelled version prompt. Files with no
   * recognised type are skipped, and true is returned otherwise.
   */
  private boolean updateInstallFileToF92402(String userMsgId, String zipFileName, String outPath)
  {
    String sUGCObjectName = null;
    String jobName = null;
    String sObjectType = null;
    int seq = 0;

    File owDir = new File(outPath);

    if (!owDir.isDirectory()) {
      return false;
    }

    // For example, "/tmp/Pack1.par" gives the job name "PACK1.PAR", with the extension kept.
    jobName = new File(zipFileName).getName();

    jobName = jobName.toUpperCase();

    // Clearing first means rows from an earlier upload of the same zip do not survive alongside
    // the new ones.
    deleteInstallFile(jobName);

    F98211_LCM f98211 = new F98211_LCM();
    String fileLists[] = owDir.list();

    F982402_LCM f982402 = new F982402_LCM();

    String logKey = null;

    for (int i = 0; i < fileLists.length; i++) {

      sUGCObjectName = fileLists[i];
      // The type comes from the uppercased file name. A null or blank type means the file is not
      // registered.
      sObjectType = LCMUtilities.getObjectTypeFromFile(sUGCObjectName.toUpperCase());

      if (sObjectType == null || sObjectType.trim().length() < 1) {

        continue;
      }

      // This check runs once for each ONEVIEW file, so one package can show the prompt several
      // times. Despite its name, currBipVer holds the version read from the package and fileBipVer
      // holds the configured one.
      if (sObjectType.equals("ONEVIEW"))
      {
        String currBipVer = "11.1.1.5.0";
        //zip file version
        try
        {
          // The readme must be in the same unpacked directory. If reading it throws, for example
          // because the file is absent, the error is logged at debug level and the default stays.
          String chkXMLFileName = LCMConstants.PK_NAME_README;
          File f = new File(outPath, chkXMLFileName);
          BufferedReader in = new BufferedReader( new FileReader(f) );
          String str = null;
          while( (str = in.readLine()) != null )
          {
            if (str.startsWith("BIP="))
            {
              // For example, the line "BIP= 12.2 " yields "12.2". Only the first BIP= line counts.
              currBipVer = str.substring(4).trim();
              break;
            }
          }          
          in.close();
        }
        catch (Exception ex)
        {
          sE1Logger.debug(JdeLogComponent.JAS, ex.toString(), null, null, ex);
        }
        //software version
        OWVirtual owVirtual = (OWVirtual)mState.getOwClient();
        EURConnectionInfo connectionInfo = EURConfigManager.getConnectionInfo(owVirtual);
        String fileBipVer = "11.1.1.5.0";
        if ((connectionInfo != null) && (connectionInfo.getBIPVersion() != null))
          fileBipVer = connectionInfo.getBIPVersion().trim();

        // The comparison is exact string equality, so "12.2" and "12.2.0" count as a mismatch.
        if (fileBipVer.compareTo(currBipVer) != 0) 
        {          
          String title = Util.getBundleString(owVirtual.getBundle(), "EUR_BIP_VER", "BIP Version") ;
          String msg = Util.getBundleString(owVirtual.getBundle(), "EUR_BIP_VER_MISMATCH", "There is a version mismatch with the One View Report(s).");
          String swVersion = Util.getBundleString(owVirtual.getBundle(), "EUR_BIP_VER_SOFTCODE", "Soft Coding Version:") + fileBipVer;
          String fileVersion = Util.getBundleString(owVirtual.getBundle(), "EUR_BIP_VER_FILE", "File Version:") + currBipVer;
          String suggestion = Util.getBundleString(owVirtual.getBundle(), "JH_PROMPT", "Do you wish to continue?");
          VTPrompt prompt = new VTPrompt((IForm)mState, title, msg + "<br>" + swVersion + "<br>" + fileVersion + "<br><br>" + suggestion + "<br>");
          try
          {
            logger.app("UGCInstallManager.updateInstallFileToF92402:VTPrompt:",
                  msg + " " + swVersion + " " + fileVersion + " " + suggestion + " ");
            mState.getOwClient().showWindow(prompt, true);

            // Cancelling stops the whole loop, and files already recorded in this call stay in
            // F982402. An exception from showing the prompt is only printed, and processing
            // continues.
            if (!prompt.isOK()) {
              logger.app("UGCInstallManager.updateInstallFileToF92402:VTPrompt:", "Cancel");
              mBipVersionError = true;
              return false;
            }
            else  {
              logger.app("UGCInstallManager.updateInstallFileToF92402:VTPrompt:", "OK");
            }
          }
          catch (Exception ex1)
          {
            System.out.println(ex1);
          }
        }
      }     
      
      // The object name is the uppercased file name without its last extension, which is the form
      // stored in OBNM.
      String sObjName = sUGCObjectName.toUpperCase();
      int indx = sObjName.lastIndexOf(".");

      if (indx > -1) {
        sObjName = sObjName.substring(0, indx);
      }

      // Looks for an existing node with the same process type, job, path code, object type and
      // object name.
      String pathCode = LCMUtilities.getCurrentPathCode(mNetManager);
      ArrayList nodeRecords = new ArrayList();

      nodeRecords.add("UGCPRCTP|IN");
      nodeRecords.add("JOBNAME|" + jobName.toUpperCase());
      nodeRecords.add("PATHCODE|" + pathCode);
      nodeRecords.add("UGCOBTYP|" + sObjectType);
      nodeRecords.add("OBNM|" + sObjName);

      JASResultSet rs = f982402.fetchSingleF98402Record(mNetManager, null, null, nodeRecords);
      nodeRecords.clear();

      if (rs != null && rs.getRows() > 0) {

        // seq carries over between files. For example, a new first file gets 1, a second file that
        // already has SEQ 5 sets seq to 5, and the next new file gets 6.
        seq = ((tagMathNumeric)rs.getValue(0, "SEQ")).getIntValue();
      }
      else {

        nodeRecords = new ArrayList();

        // Manifest, readme and notes files never become F982402 rows. Their text is saved as media
        // object notes instead.
        if (sUGCObjectName.equalsIgnoreCase(LCMConstants.PK_NAME_MANIFEST)
            || sUGCObjectName.equalsIgnoreCase(LCMConstants.PK_NAME_README) || sUGCObjectName.equalsIgnoreCase(LCMConstants.PK_NAME_NOTES)) {
          createMediaObjectNotes(outPath, sUGCObjectName, jobName);
        }
        else
        {
          nodeRecords.add("UGCSTATUS|02");
          seq++;
          nodeRecords.add("UGCPRCTP|IN");
          nodeRecords.add("JOBNAME|" + jobName.toUpperCase());
          nodeRecords.add("SEQ|" + Integer.toString(seq));
          nodeRecords.add("PATHCODE|" + pathCode);

          nodeRecords.add("UGCOBTYP|" + sObjectType);
          nodeRecords.add("CRTU|" + mNetManager.getUserSession().getUserName());
          nodeRecords.add("CRTUTIME|DDTYPE_UTIME");
          nodeRecords.add("OMRUID|" + sUGCObjectName);
          nodeRecords.add("OBNM|" + sObjName);
          try {
            // If key generation fails, the warning is logged and logKey keeps its value from the
            // previous file, or null for the first one.
            logKey = UniqueKeyGenerator.getNextUniqueKey();
          }
          catch (Exception e) {
            sE1Logger.warn(JdeLogComponent.RUNTIME, "UniqueKeyGenerator.getNextUniqueKey()", null, null,  e);
          }
          // The new row and its message 10023 share logKey, so the two are linked by that key.
          f982402.insertF92402Record(mNetManager, userMsgId, logKey, nodeRecords);

          f98211.insertF98211Reocord(mNetManager, logKey, userMsgId, "10023", jobName.toUpperCase());
        }
      }
    }
    return true;
  }

  /**
   * isInstallParFileExtensionValid
   * -- To check the  installation file extension
   *
   *
   * @param str String -- file located path
   * @return boolean
   */
  public boolean isInstallParFileExtensionValid(String str)
  {
    // Accepts only the extensions listed in E1PAGE_VALID_UPLDEXT.
    return LCMUtilities.isUploadFileExtensionValid(str, LCMConstants.E1PAGE_VALID_UPLDEXT);
  }

  /**
   * removeInstallFiles
   * -- Remove the installation file from file system
   *
   *
   * @param sJobName - Installation job name
   * @param sUGCOBNM String - UGC object name
   * @param sOBTYP String - ugc object type
   */
  public synchronized void removeInstallFiles(String sJobName, String sUGCOBNM, String sOBTYP)
  {
    if (sOBTYP == null) {
      sOBTYP = "";
    }

    // The extension index is taken from the original name, whose length matches the lowercased
    // copy. For example, "PACK1.PAR" gives "pack1".
    String sDirName = sJobName.toLowerCase();

    int indx = sJobName.lastIndexOf(".");

    if (indx > -1) {

      sDirName = sDirName.substring(0, indx);
    }

    // The two parts are joined by plain concatenation, so any separator has to come from the base
    // directory string.
    String InitialostDir = LCMUtilities.getInitialInstallDirectory();
    String owDirPath = InitialostDir + sDirName;

    File owDir = new File(owDirPath);

    String lists[] = owDir.list();

    // list returns null when the path is missing or is not a directory. In that case, or when the
    // directory is empty, only a directory delete is attempted.
    if (lists == null || lists.length < 1) {

      owDir.delete();
      return;
    }

    File owFile = null;

    for (int i = 0; i < lists.length; i++) {

      owFile = new File(owDirPath, lists[i]);

      // Subdirectories are ignored. A file is deleted when its name without extension matches
      // sUGCOBNM ignoring case, so "Page1.xml" matches "PAGE1".
      if (!owFile.isDirectory()) {
        sDirName = lists[i];

        indx = sDirName.lastIndexOf(".");

        if (indx > -1) {

          sDirName = sDirName.substring(0, indx);
        }

        if (sDirName.equalsIgnoreCase(sUGCOBNM)) {

          owFile = new File(owDirPath, lists[i]);

          owFile.delete();
        }
      }
    }

    // Lists again after the deletes and removes the directory once nothing is left in it.
    lists = owDir.list();

    if (lists == null || lists.length < 1) {

      owDir.delete();
    }
  }

  /**
   * viewContents
   *  -- View the installation package file contents
   *
   *
   * @param iSelectedNode item key of the selected record
   * @param msgId String
   * @param sObType String -- passed on as the file name for the URL
   * @return String -- URL string of the installation package content
   */
  public String viewContents(String iSelectedNode, String msgId, String sObType)
  {
    if (msgId == null) {
      msgId = "";
    }

    String url = null;

    JASResultSet rsSet = null;
    F982403_LCM f982403 = new F982403_LCM();
    f982403.setProcessType(LCMConstants.PROC_TYPE_INSTALL);

    // The item key must name an F982403 detail row, and null is returned when none matches.
    rsSet = f982403.fetchF982403SingleRecord(mNetManager, null, iSelectedNode);

    if (rsSet == null || rsSet.getRows() < 1) {

      return null;
    }

    String obType = ((String)rsSet.getValue(0, "UGCOBTYP")).trim();

    IInstallBuilder installer = installObjectFactory(obType);
    
    // sObType is passed on as the file name argument of getURLString.
    url = installer.getURLString(mNetManager, rsSet, sObType); 
    
    return url;
  }

  /**
   * Stores a package's manifest, readme or notes text as a media object on the job's header node.
   * A missing file is skipped without any message.
   */
  private void  createMediaObjectNotes(String sDirPath,
                                      String sUGCOBJECTNM,
                                      String sJobName)
{
  sUGCOBJECTNM = sUGCOBJECTNM.toLowerCase();

  File owFile = new File(sDirPath, sUGCOBJECTNM);

  if (!owFile.exists()) {
    return;
  }

  StringBuffer objBuf = new StringBuffer(4606);

  FileInputStream fin = null;

  int i = 0;

  try {

    fin = new FileInputStream(owFile);

    // Each byte becomes one char, so multi-byte characters are not combined. After a read error
    // the text read so far is still saved.
    while ( (i = fin.read()) != -1) {
      objBuf.append( (char) i);
    }
  }
  catch (Exception ex) {
    System.out.println(ex);
  }
  finally {

    try {

      if (fin != null) {
        fin.close();
      }
    }
    catch (Exception ex) {

      sE1Logger.warn(JdeLogComponent.RUNTIME, "fin.close()", null, null,  ex);
    }
  }

  // For example, job "PACK1.PAR" gives the key "IN|PACK1.PAR|1". All notes files of one job use
  // this same key.
  String strKey = "IN|" + sJobName.trim() + "|1";

  MOInfo moiGT982402A  = new MOInfo("GT982402A", strKey);

  try {

    moiGT982402A.addText("Import Notes", objBuf.toString());

    // NetManager.SYNC is passed as the call's flags, and a JASServiceException from the update is
    // caught below and only logged.
    int iFlags = NetManager.SYNC;

    mNetManager.callMediaObjectUpdate(moiGT982402A.getName(), moiGT982402A.getKey(),
                                      moiGT982402A, iFlags, null);
  }
  catch (JASServiceException ex) {

    StringBuffer buf = new StringBuffer(286);
    buf.append("UGCInstallManager.createMediaObjectNotes(): ");
    buf.append(" An error occurred trying to save media object item.");
    buf.append(", MediaObject Name : ");
    buf.append(moiGT982402A.getName());
    buf.append(", MediaObject Key : ");
    buf.append(moiGT982402A.getKey());
    sE1Logger.warn(JdeLogComponent.RUNTIME, buf.toString(), null, null,  ex);
  }
}
}
