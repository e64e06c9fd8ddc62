package com.brivoza.runtime.er.sysfunctions;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.LCMOrderActivityRules;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.BIP.EURConnectionInfo;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.engine.DFIEngine;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.lcmugc.lcm.LCMProjectUsers;
import com.brivoza.runtime.lcmugc.lcm.LCMRequestManager;
import com.brivoza.runtime.lcmugc.tables.F982402_LCM;
import com.brivoza.runtime.lcmugc.util.LCMConstants;
import com.brivoza.runtime.lcmugc.util.LCMUtilities;
import com.brivoza.runtime.lcmugc.util.LCMZipFileUtilities;
import com.brivoza.runtime.model.enduserreport.EURConfigManager;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.VTFileDownload;
import com.brivoza.runtime.vtcomponent.VTFileUpload;
import com.brivoza.system.lib.JdeUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * This class handles the UGC and package management system functions called
 * from ERs on the E1 client. Most requests are delegated to the
 * LCMRequestManager class.
 *
 * @see com.brivoza.runtime.lcmugc.lcm.LCMRequestManager
 */

public class LCMSysFunctionHandler implements Serializable
{
   /**
    * For file logging
    */
   private static E1Logger sE1Logger =
             JdeLog.getE1Logger(LCMSysFunctionHandler.class);

   // Add form action
   public static final int FORM_ACTION_ADD = 1001;

   // Update form action
   public static final int FORM_ACTION_UPD = 1002;

   // Browse form action
   public static final int FORM_ACTION_BROWSE = 1003;

   // Activate all UGC form action
   public static final int FORM_ACTION_ACTIVATE = 1006;

   private static LCMSysFunctionHandler sInstance = null;
   private final String NID_F9524111 = "F9524111";
   private final String NID_F982403 = "F982403";
   /**
    * Set by getReportName and read right after it in saveZipToHistoryTable. Since getInstance
    * hands out one shared instance, these fields are shared by all callers.
    */
   private String mObjectName;
   private String mReportName;



     /**
      * Gets the current class instance
      */
     public static synchronized LCMSysFunctionHandler getInstance()
     {
         // Lazily created on first call; the method is synchronized so only one instance is ever
         // built.
         if (null == sInstance)
             sInstance = new LCMSysFunctionHandler();
         return sInstance;
     }


     /**
      * Sets the root directory path, using '/' as the separator.
      * @param rootDir - Specifies the root directory.
      */
     public void setRootDirectory(String rootDir) {
        // Backslashes become forward slashes. Example: "C:\e1\root" gives "C:/e1/root". A null
        // argument throws NullPointerException.
        LCMRequestManager.getInstance().setRooDir(rootDir.replace('\\', '/'));
     }

     /**
      * Retrieves the error level, title and glossary text of a given error code.
      * The values are passed back in the data list.
      * @param state - Specifies the current state information for the ER.
      * @param data - Specifies the parameters
      */
     public void processGetErrorGlossary(IERState state, ArrayList data) {
        NetManager  netMgr = state.getNetManager();
        // Positions 0 and 1 are inputs. Results go to 2 (level), 3 (title) and 4 (glossary text).
        // set does not grow the list, so data must already hold five entries.
        String errID = (String) data.get(0);
        String glossType = (String) data.get(1);
        StringBuffer errDesc = new StringBuffer(286);
        ErrorItem errorItem = null;
        Object errObj = null;
        int lvl = 0;
        String errTitle = " ";
        String language;

        language = netMgr.getNetConnection().getUserPreference().getLanguagePreference();

        try
        {
           errObj = netMgr.getErrorItem(null, language, errID, glossType,
                               NetManager.SYNC, null, null, null);
           errorItem = (ErrorItem)(((JASResponse) errObj).getData());
           lvl = errorItem.getErrorLevel();
           ResourceBundle messageResourceBundle =
              (state.getOwClient()).getBundle();

           // Levels 1, 2 and 3 map to error, warning and information. Any other level is titled as
           // an error.
           switch (lvl)
           {
              case (1):
                 errTitle =
                    Util.getBundleString(messageResourceBundle, "JH_ERROR", "Error");
                 break;
              case (2):
                 errTitle =
                    Util.getBundleString(messageResourceBundle, "JH_WARNING", "Warning");
                 break;
              case (3):
                 errTitle =
                    Util.getBundleString(messageResourceBundle, "JH_INFO", "Information");
                 break;
              default:
                 errTitle =
                    Util.getBundleString(messageResourceBundle, "JH_ERROR", "Error");
                 break;
           }

           String title = errorItem.getAlphaDescriptionTemplate();

           // Replace the text before the first ':' with the localized level title
           int i = title.indexOf(":");

           if (i > -1)
           {
              // The colon itself is kept. Example: level 2 and "XYZ: Bad value" give "Warning: Bad
              // value". A title without a colon is left unchanged.
              title = errTitle + title.substring(i);
           }

           errDesc.append(errorItem.getGlossaryTextTemplate());
           data.set(2, (new Integer (lvl)).toString());
           data.set(3, title);
           data.set(4, errDesc.toString());
        }
        catch(JASServiceException ex)
        {
           if (sE1Logger.isApp())
           {
              sE1Logger.app(JdeLogComponent.RUNTIME, "processGetErrorGlossary(): While performing template substitution, JasServiceException occured.", null, null, ex);
           }

           // A service failure reports level "0" with a blank title and blank text.
           data.set(2, "0");
           data.set(3, " ");
           data.set(4, " ");
        }
     }


   /**
    * Updates the URL links through the request manager.
    *
    * @param state   system level state for the ER's and the DFIs.
    * @param data    arrayList containing the data.
    */
     public void processURLUpdate(IERState state, ArrayList data)
     {
      NetManager netMgr = state.getNetManager();
      String pathcode = state.getAppObjKey().getAppID();
      LCMRequestManager.getInstance().reqUpdateURLLinks(netMgr, pathcode, data);
     }

   /**
    * Returns the HTTP link for the given data.
    *
    * @param state   system level state for the ER's and the DFIs.
    * @param data    arrayList containing the data. data.get(1) holds
    *                INSTALL or another link type.
    *
    * @return URL link
    */
     public String processGetURLLinks(IERState state, ArrayList data)
     {
        NetManager  netMgr = state.getNetManager();
        int endIndex = 0;
        String lcUserSpec;

        // Only INSTALL links are built here. Every other link type is resolved by the request
        // manager.
        if (((String)data.get(1)).equalsIgnoreCase("INSTALL"))
        {
        lcUserSpec     = state.getOwClient().getServerNameAndPort();
        StringBuffer url = new StringBuffer(286);
           // Underscores in the server name and port become colons. Example: "host_8080" gives
           // "host:8080".
           url.append(lcUserSpec.replace('_', ':').trim());
           url.append("/jde");
           url.append(LCMConstants.PATH_E1INSTALL);

           String crossPlatformLink = (String)data.get(0);

           String downloadLink = null;
           String lowerCaseName = crossPlatformLink.toLowerCase();
           // Only the last extension is removed, and the name is lower-cased first. Example:
           // "Setup.Tool.EXE" gives "setup.tool", and a name without a dot is used whole.
           endIndex = lowerCaseName.lastIndexOf(".");

           if (endIndex > -1)
           {
              downloadLink = lowerCaseName.substring(0, endIndex);
           }
           else
           {
              downloadLink = lowerCaseName;
           }

           url.append(downloadLink.trim());
           url.append("/");

           lcUserSpec = url.toString();
        }
        else
          lcUserSpec = LCMRequestManager.getInstance().reqGetURLLinks(netMgr, data);

        return lcUserSpec;
     }


   /**
    * This method handles the status change events and changes the status
    * of the given object.
    * @param state   system level state for the ER's and the DFIs.
    * @param gridRow row number holding the list of objects
    * @param data arraylist holds list of object to be processed
    * @return a message string from the request manager
    */
     public String processProjectStatusChange(IERState state, int gridRow, ArrayList data)
     {
      NetManager  netMgr = state.getNetManager();
      String pathcode = state.getAppObjKey().getAppID();
      return LCMRequestManager.getInstance().reqStatusChange(netMgr, pathcode, data);
     }

   /**
    * This method handles removing an object from a project.
    *
    * @param state   system level state for the ER's and the DFIs.
    * @param gridRow row number holding the list of objects
    * @param data arraylist holds list of object to be processed
    */
     public void processRemoveObjectFromProject(IERState state, int gridRow, ArrayList data)
     {
        NetManager  netMgr = state.getNetManager();
        String pathcode = state.getAppObjKey().getAppID();
        LCMRequestManager.getInstance().processRemoveObjectFromProject(netMgr, pathcode, data);
     }

   /**
    * This method registers an object and fires the given DFI with the result.
    * @param state   system level state for the ER's and the DFIs.
    * @param data arraylist holds list of object to be processed
    * @param dfiID the DFI to fire
    * @param sysfnLocation the form action
    */
     public void processRegisterProject(IERState state, ArrayList data, int dfiID, int sysfnLocation)
     {
        NetManager  netMgr = state.getNetManager();
        LCMRequestManager reqMgr = LCMRequestManager.getInstance();
        ArrayList iFDRels = null;

        // The object name sits at a different position per action: 0 for add and browse, 1 for
        // update, 2 for activate. Any other action leaves the result null and shows the invalid
        // object type message.
        if (sysfnLocation == FORM_ACTION_ADD)
           iFDRels = reqMgr.reqRegisteringObject(netMgr, (String) data.get(0), data, FORM_ACTION_ADD);
        else if (sysfnLocation == FORM_ACTION_UPD)
           iFDRels = reqMgr.reqRegisteringObject(netMgr, (String) data.get(1), data, FORM_ACTION_UPD);
        else if (sysfnLocation == FORM_ACTION_BROWSE)
           iFDRels = reqMgr.reqRegisteringObject(netMgr, (String) data.get(0), data, FORM_ACTION_BROWSE);
        else if (sysfnLocation == FORM_ACTION_ACTIVATE)
           iFDRels = reqMgr.reqRegisteringObject(netMgr, (String) data.get(2), data, FORM_ACTION_ACTIVATE);


        if (iFDRels != null && iFDRels.size() > 0)
        {
         // The result holds application, form, version and FIDS string; the DFI takes application,
         // version, form, so a non-empty result must hold at least four strings.
         DFIEngine.sysDFI(state,
               dfiID,
                          (String) iFDRels.get(0),
                          (String) iFDRels.get(2),
                          (String) iFDRels.get(1),
                          (String) iFDRels.get(3));

               iFDRels.clear();
               iFDRels = null;
        }
        else
        {
            OWClient client = state.getOwClient();
            StringBuffer  msgTxt = new StringBuffer(286);

            msgTxt.append((netMgr.getNetConnection()).getUserPreference().getMessageResourceBundle().getString("JH_UGC_INVALID_OBJTYPE"));
            client.showError("", msgTxt.toString());
        }
     }


   /**
    * This method handles reserving an object for edit.
    *
    * @param state   system level state for the ER's and the DFIs.
    * @param data arraylist holds list of object to be processed
    */
     public void processReserveObjectForEdit(IERState state, ArrayList data)
     {
        NetManager  netMgr = state.getNetManager();
        String pathcode = state.getAppObjKey().getAppID();
        LCMRequestManager.getInstance().processReserveObjectForEdit(netMgr, pathcode, data);
     }


   /**
    * This method handles transferring an object between path codes.
    *
    * @param state   system level state for the ER's and the DFIs.
    * @param data arraylist holds list of object to be processed
    */
     public void processTransferObject(IERState state, ArrayList data)
     {
        NetManager  netMgr = state.getNetManager();
        String pathcode = state.getAppObjKey().getAppID();
        LCMRequestManager.getInstance().reqPathCodesTransfer(netMgr, pathcode, data, state);
     }


    /**
     * This method handles Viewing of the UGC Object.
     *
     * @param state   system level state for the ER's and DFIs.
     * @param data arraylist holds list of object for viewing it in E1 Client.
     */
     public void processViewUGCObject(IERState state, ArrayList data)
     {
        OWClient client = state.getOwClient();
        NetManager netMgr = client.getNetManager();

        String obName = (String) data.get(0);
        String obType = (String) data.get(1);
        String subName = (String) data.get(2);
        String path_E1Install = client.getSessionId();
        String tmpFileName = null;

        IForm formOwner = (IForm) state;

        LCMRequestManager mgr = LCMRequestManager.getInstance();
        // Only E1PAGE objects are handled. Other types return without doing anything.
        if (obType.equalsIgnoreCase("E1PAGE"))
        {
           tmpFileName = mgr.reqDeserializeObjectFile(netMgr, obName, obType, subName, path_E1Install, state);

           // A null or blank file name means the object could not be deserialized.
           if (tmpFileName == null || tmpFileName.trim().length() <= 0)
           {
              StringBuffer  msgTxt = new StringBuffer(286);
              msgTxt.append((netMgr.getNetConnection()).getUserPreference().getMessageResourceBundle().getString("JH_UGC_INVALID_E1PAGE"));
              client.showError("", msgTxt.toString());
              return;
           }

           // Same GUI change event as a successful test view in processTestRegisteredUGC.
           formOwner.recordGUIChangeEvent(GUIChangeEvent.GOTO_HOME_PAGE, null, null, -2, -100);
        }
     }


    /**
     * This method handles the test view of a registered UGC Object.
     *
     * @param state   system level state for the ER's and DFIs.
     * @param data arraylist holds list of object for viewing it in E1 Client.
     */
     public void processTestRegisteredUGC(IERState state, ArrayList data)
     {
        OWClient client = state.getOwClient();
        NetManager netMgr = client.getNetManager();

        String objType = (String) data.get(0);
        String path_E1Install = client.getSessionId();

        IForm formOwner = (IForm) state;

        LCMRequestManager mgr = LCMRequestManager.getInstance();
        if (objType.equalsIgnoreCase("E1PAGE"))
        {
            int testFlag = mgr.reqPreparationForTestView(netMgr, path_E1Install, data);

            // 0 means the test view was prepared. Any other code is logged and passed to
            // uploadContentError, which shows a message only for the codes it knows.
            if (testFlag == 0)
            {
                formOwner.recordGUIChangeEvent(GUIChangeEvent.GOTO_HOME_PAGE, null, null, -2, -100);
            }
            else
            {
                StringBuffer log = new StringBuffer(286);
                String objName = (String)data.get(1);
                String subName = (String)data.get(2);
                log.append("LCMSysFunctionHandler.processTestRegisteredUGC():  Test View Failed for object = ");
                log.append(objName);
                log.append(" tab name = ");
                log.append(subName);
                sE1Logger.severe(JdeLogComponent.RUNTIME, log.toString(), null, null, null);
                uploadContentError(netMgr, client, testFlag);
            }
        }
     }

    /**
      * This method loads the order activity rules for the given path.
      *
      * @param state   system level state for the ER's and DFIs
      * @param data arraylist holding the path in data.get(0)
      */
    public void processLoadOrderActivityRule(IERState state, ArrayList data)
    {
        OWClient client = state.getOwClient();
        NetManager netMgr = client.getNetManager();
        String ast_Path = (String)data.get(0);

        LCMOrderActivityRules.getInstance().loadOrderActivityRules(netMgr, ast_Path);
    }


    /**
      * This method returns the active order activity rule starting at the given
      * sequence number.
      *
      * @param state   system level state for the ER's and DFIs
      * @param data arraylist holding the path, rule type and sequence number
      */
    public void processGetOrderActivityRule(IERState state, ArrayList data)
    {
        OWClient client = state.getOwClient();
        NetManager netMgr = client.getNetManager();
        String ast_Path = (String)data.get(0);
        String ruleType = (String)data.get(1);
        String ruleSeqNum = (String)data.get(2);

        Hashtable rules = LCMOrderActivityRules.getInstance().getOrderActivityRules(netMgr, ast_Path, ruleType);
        data.clear();

        data.add(ast_Path);
        data.add(ruleType);

        if (rules != null && !rules.isEmpty())
        {
            int index = -1;
            Enumeration ruleElements = rules.elements();
            String order = " ";
            String status = " ";
            int i = 0;
            // The requested position is zero-based and counts elements in the order the Hashtable
            // enumerates them. A non-numeric value throws NumberFormatException here, after data
            // has already been cleared and refilled with only the path and rule type.
            int seqNum = Integer.valueOf(ruleSeqNum);
            String entry = null;

            while (ruleElements.hasMoreElements())
            {
                // entry = order|active flag|status
                entry = (String)ruleElements.nextElement();
                String[] values = entry.split("\\|");

                // When the element at the requested position is inactive, seqNum moves on by one,
                // so the search walks forward to the first active rule at or after the requested
                // one. Example: requested 1, elements 1 and 2 inactive, element 3 active gives
                // index 4.
                if (i == seqNum)
                {
                    // Each entry has the form order|flag|status, and a rule counts as active only
                    // when its flag starts with '1'.
                    if(values[1].charAt(0) == '1')
                    {
                        order = values[0];
                        status = values[2];
                        // The returned index is one past the matching position. It stays -1 when
                        // no active rule exists at or after the requested position, including when
                        // the position is beyond the last element.
                        index = i + 1;
                        break;
                    }
                    else
                        seqNum = i + 1;
                }

                i++;
            } // while

            // Output layout is path, rule type, index, order and status, in that order, for both
            // the found and the not-found case.
            data.add(Integer.toString(index));
            data.add(order);
            data.add(status);
        }
        else
        {
           data.add("-1");
           data.add(" ");
           data.add(" ");
        }
    }


    /**
      * This method handles the get of the user information.
      *
      * @param state   system level state for the ER's and DFIs
      * @param data arraylist holds list of information such as user information
      */
    public void processGetUserInfo(IERState state, ArrayList data)
    {
        OWClient client = state.getOwClient();
        NetManager netMgr = client.getNetManager();

        LCMRequestManager mgr = LCMRequestManager.getInstance();
        mgr.reqGetUserInfo(netMgr, data);
    }


      /**
      * This method handles configurations settings of the package for installing.
      *
      * @param state   system level state for the ER's and
      * @param data arraylist holds list of information such as user information
      */
      public void processPackageInstaller(IERState state, ArrayList data)
      {
         OWClient client = state.getOwClient();
         NetManager netMgr = state.getNetManager();

         String appID = state.getAppObjKey().getAppID();
         String path_E1Install = client.getSessionId();
         LCMRequestManager mgr = LCMRequestManager.getInstance();

         mgr.processUGCPackageInstall(netMgr, appID, path_E1Install, data, state);
      }


      /**
      * This method handles the zip file packaging.
      *
      * @param state   system level state for the ER's and DFIs
      * @param data arraylist holds list of information such as user information
      */
    public void processPackageBuilds(IERState state, ArrayList data)
    {
        IForm formOwner = (IForm) state;
        OWClient client = state.getOwClient();
        NetManager netMgr = state.getNetManager();
        String appID = state.getAppObjKey().getAppID();
        String path_E1Install = client.getSessionId();
        String zipFile = null;
        LCMRequestManager mgr = LCMRequestManager.getInstance();

        zipFile = mgr.processUGCPackaging(netMgr, appID, path_E1Install, data, state);

        // A null or blank path means nothing was packaged. The method then returns without any
        // message.
        if (zipFile != null && (zipFile.trim().length() > 0))
        {
         String srcFileName = null;
         File srcFile = new File(zipFile);
         String mime_type = "application/octet-stream";
         srcFileName = null;

         if (srcFile == null || !srcFile.canRead())
         {
          StringBuffer  msgTxt = new StringBuffer(286);

          msgTxt.append((netMgr.getNetConnection()).getUserPreference().getMessageResourceBundle().getString("JH_UGC_FILE_OPENFAIL"));
          client.showError("", msgTxt.toString());
          return;
         }

         srcFileName = srcFile.getName();

         // The history row is written before the download dialog, and only when F9524111 is
         // registered as a table. Save failures are logged inside saveZipToHistoryTable and do not
         // stop the download.
         if (historyTableExists(state))
         {
            saveZipToHistoryTable(state, data, srcFile);
         }

         srcFile = null;
         UGCDownloadFile ugcFileDwld = new UGCDownloadFile(formOwner, mime_type, srcFileName, zipFile, null);
         ugcFileDwld.setDownloadType(1);

         //Pop this dialog using the Event Manager.
         client.showWindow(ugcFileDwld, true);
        }
    }

    /**
    * This method saves the generated zip to the history table.
    */
    private void saveZipToHistoryTable(IERState state, ArrayList data, File srcFile)
    {

      NetManager netMgr = state.getNetManager();
      String pathCode = state.getAppObjKey().getAppID();
      STemplate  tableRecord = new STemplate(NID_F9524111, 5);

      try
      {
         int sequence = 0;
         String jobName = ((String)data.get(1)).trim();
         F982402_LCM table = new F982402_LCM();
         String objectID = (String)data.get(0);

         JASResultSet result = table.fetchSingleF98402Record(netMgr, null, objectID);

         // A history row is written only when the object has a record in F98402. Otherwise nothing
         // is saved and no message is shown.
         if (result != null && result.getRows() > 0)
         {
            tableRecord.addUpdateColumn("OID", objectID);
            jobName = ((String)data.get(1)).trim();
            // The sequence is the count of existing package rows for this job plus one, so each
            // rebuild of the same job gets the next number.
            sequence = getSequenceId(state, jobName);
            tableRecord.addUpdateColumn("SEQ", sequence);
            tableRecord.addUpdateColumn("UGCPRCTP", LCMConstants.PROC_TYPE_PACKAGE);
            tableRecord.addUpdateColumn("JOBNAME", jobName);
            String omwType = ((String) result.getValue(0, "UGCOBTYP")).trim();
            tableRecord.addUpdateColumn("OMWOT", omwType);
            tableRecord.addUpdateColumn("PATHCODE", ((String) result.getValue(0, "PATHCODE")).trim());
            tableRecord.addUpdateColumn("RLS", ((String) result.getValue(0, "RLS")).trim());

            // Object name, report name and BIP version are recorded only for ONEVIEW objects whose
            // job has exactly one package row in F982403.
            if (omwType.equals("ONEVIEW") && getReportName(state, jobName))
            {
                tableRecord.addUpdateColumn("OBNM", mObjectName);
                tableRecord.addUpdateColumn("UGCRPTNM", mReportName);

                EURConnectionInfo bipInfo = EURConfigManager.getConnectionInfo((OWVirtual)state.getOwClient());

                // The version column is left unset when the version is null or blank.
                if (bipInfo.getBIPVersion() != null && (bipInfo.getBIPVersion().trim()).length() > 0)
                   tableRecord.addUpdateColumn("VER", (bipInfo.getBIPVersion()).trim());
            }

            LCMUtilities.setAuditInfo(netMgr, tableRecord);
            JDECalendar time = new JDECalendar();
            time.setCurrentTime();
            tableRecord.addUpdateColumn("GENUTIME", time);
            tableRecord.addUpdateColumn("PID", pathCode);
            File tmpFile = new File(srcFile.getAbsolutePath());
            InputStream in_t = new FileInputStream(tmpFile);
            int tempSize = in_t.available();
            byte tempBuffer[] = new byte[tempSize];
            in_t.read(tempBuffer);
            in_t.close();
            // The whole zip is stored in OMRBLOB. getZip later rebuilds the download file from
            // this column.
            tableRecord.addUpdateColumn("OMRBLOB", LCMUtilities.fixByteStream(tempBuffer));
            //Make the table IO call to insert the input record.
            (tempBuffer) = null;
            Object result_F9524111 = netMgr.callTableIO(NID_F9524111, 5, 0L, tableRecord, null, NetManager.SYNC, null);
            // Check for error
            if (result_F9524111 instanceof DBResponse && ((DBResponse)result_F9524111).hasError())
            {
               if (sE1Logger.isDebug())
               {
                  StringBuffer  messageBuffer = new StringBuffer(286);
                  messageBuffer.append("insertF9524111Record(): ");
                  messageBuffer.append("An error occurred trying to Insert a record to database ");
                  messageBuffer.append("or update a existing record in database.");

                  sE1Logger.debug(JdeLogComponent.JAS, messageBuffer.toString(), null, null, null);
               }
            } // Error.

            tableRecord = null;
         }
      }
      catch(JASServiceException jasse)
      {
         StringBuffer  msgTxt = new StringBuffer(286);
         msgTxt.append("insertF9524111Record():  Table IO failed. ");
         msgTxt.append("An error occurred trying to Insert a record to database.");

         sE1Logger.severe(JdeLogComponent.JAS, msgTxt.toString(), null, null, jasse);
      }
      catch(Exception e)
      {
         StringBuffer  msgTxt = new StringBuffer(286);
         msgTxt.append("An error occurred trying to Insert a F9524111 record to database.");

         sE1Logger.severe(JdeLogComponent.JAS, msgTxt.toString(), null, null, e);
      }
   }

   /**
    * This method deletes the package records of the given job name from the
    * history table.
    */
    private void deleteHistory(IERState state, String jobName)
    {
      NetManager  netMgr = state.getNetManager();
      STemplate  tableRecord = new STemplate(NID_F9524111, 67108864);

      tableRecord.clearWhereColunns();
      tableRecord.setOperation(67108864);

      ArrayList<String> populatedFilter = new ArrayList<String>(2);
      // Matches every package row of the job, so all sequences of that job are removed together.
      populatedFilter.add("UGCPRCTP" + "|" + LCMConstants.PROC_TYPE_PACKAGE);
      populatedFilter.add("JOBNAME" + "|" + jobName);
      LCMUtilities.buildWhereClause(tableRecord, populatedFilter);

      try
      {
         netMgr.callTableIO(NID_F9524111, 7, 0L, tableRecord, null, -1, null, null, null);

      }
      catch(Exception e)
      {
         StringBuffer  msgTxt = new StringBuffer(286);
         msgTxt.append("An error occurred trying to Delete a F9524111 record to database.");

         sE1Logger.severe(JdeLogComponent.JAS, msgTxt.toString(), null, null, e);
      }

      tableRecord = null;
   }

     /**
    * This method checks if the history table F9524111 exists, by looking it up
    * in F9860.
    */
    private boolean historyTableExists(IERState state)
    {
        boolean isRecordExists = false;
        NetManager  netMgr = state.getNetManager();
        Object result_F9524111 = null;
        STemplate  tableRecord = new STemplate("F9860", 8388608);

        tableRecord.clearWhereColunns();
        tableRecord.setOperation(3);

        ArrayList<String> populatedFilter = new ArrayList<String>(2);
        // Looks up the history table's own name among the object definitions in F9860.
        populatedFilter.add("OBNM" + "|" + NID_F9524111);
        LCMUtilities.buildWhereClause(tableRecord, populatedFilter);

        try
        {
            result_F9524111 = (DBResponse) netMgr.callTableIO("F9860", 3, 1L, 32768,
                tableRecord, NetManager.SYNC, null);

            if (result_F9524111 instanceof DBResponse && !((DBResponse)result_F9524111).hasError())
            {
                JASResultSet result = ((DBResponse)result_F9524111).getJASResultSet();

                if (result != null && result.getRows() > 0)
                {
                    String id =  ((String)result.getValue(0, "FUNO")).trim();

                    // The table counts as present only when its F9860 entry has FUNO "TBLE". A
                    // failed query or a missing row gives false.
                    if (id.equals("TBLE"))
                        isRecordExists = true;
                }
            }

         result_F9524111 = null;
      }
      catch(JASServiceException jasse)
      {
         StringBuffer  msgTxt = new StringBuffer(286);
         msgTxt.append("An error occurred trying to Fetch a F9524111 record to database.");

         sE1Logger.severe(JdeLogComponent.JAS, msgTxt.toString(), null, null, jasse);
      }
      catch(Exception e)
      {
         StringBuffer  msgTxt = new StringBuffer(286);
         msgTxt.append("An error occurred trying to Fetch a F9524111 record to database.");

         sE1Logger.severe(JdeLogComponent.JAS, msgTxt.toString(), null, null, e);
      }

      return isRecordExists;
   }

    /**
    * This method returns the next sequence number for the given job name and
    * the package process type, based on the records in F9524111.
    */
   private int getSequenceId(IERState state, String jobName)
   {
        // Starts at 1 and stays 1 when the query throws or reports an error. Example: three
        // existing package rows for the job give 4.
        int Id = 1;

        NetManager  netMgr = state.getNetManager();
        Object result_F9524111 = null;
        STemplate  tableRecord = new STemplate(NID_F9524111, 8388608);

        tableRecord.clearWhereColunns();
        tableRecord.setOperation(3);

        ArrayList<String> populatedFilter = new ArrayList<String>(2);
        populatedFilter.add("UGCPRCTP" + "|" + LCMConstants.PROC_TYPE_PACKAGE);
        populatedFilter.add("JOBNAME" + "|" + jobName);
        LCMUtilities.buildWhereClause(tableRecord, populatedFilter);

        try
        {

            result_F9524111 = (DBResponse) netMgr.callTableIO(NID_F9524111, 3, 1L, 32768, tableRecord,
                NetManager.SYNC, null);

            if (result_F9524111 instanceof DBResponse && !((DBResponse)result_F9524111).hasError())
            {
               JASResultSet  result = ((DBResponse)result_F9524111).getJASResultSet();
               Id = result.getRows() + 1;
          }

          result_F9524111 = null;
      }
      catch(JASServiceException jasse)
      {
         StringBuffer  msgTxt = new StringBuffer(286);
         msgTxt.append("An error occurred trying to Fetch a F9524111 record to database.");

         sE1Logger.severe(JdeLogComponent.JAS, msgTxt.toString(), null, null, jasse);
      }
      catch(Exception e)
      {
         StringBuffer  msgTxt = new StringBuffer(286);
         msgTxt.append("An error occurred trying to Fetch a F9524111 record to database.");

         sE1Logger.severe(JdeLogComponent.JAS, msgTxt.toString(), null, null, e);
      }

      return Id;
   }

    /**
    * This method gets the object and report name from F982403 for the given job
    * name when the process type is Package.
    */
    private boolean getReportName(IERState state, String jobName)
    {
      boolean isGoodRecord = false;
        NetManager  netMgr = state.getNetManager();
        Object result_F982403 = null;
        STemplate  tableRecord = new STemplate(NID_F982403, 8388608);
        tableRecord.clearWhereColunns();
        tableRecord.setOperation(3);
        // Cleared before the query so a failed or ambiguous lookup never leaves the names of an
        // earlier job behind.
        mObjectName = null;
        mReportName = null;

        ArrayList<String> populatedFilter = new ArrayList<String>(2);
        populatedFilter.add("UGCPRCTP" + "|" + LCMConstants.PROC_TYPE_PACKAGE);
        populatedFilter.add("JOBNAME" + "|" + jobName);
        LCMUtilities.buildWhereClause(tableRecord, populatedFilter);

        try
        {
            result_F982403 = (DBResponse) netMgr.callTableIO(NID_F982403, 3, 1L, 32768, tableRecord,
                NetManager.SYNC, null);

            if (result_F982403 instanceof DBResponse && !((DBResponse)result_F982403).hasError())
            {
                JASResultSet result = ((DBResponse)result_F982403).getJASResultSet();

                // Zero or several matching rows count as not found, and both names stay null.
                if (result.getRows() == 1)
                {
                    mObjectName = ((String) result.getValue(0, "OBNM")).trim();
                    mReportName = ((String) result.getValue(0, "UGCRPTNM")).trim();
                    isGoodRecord = true;
                }
            }

            result_F982403 = null;
        }
        catch(Exception e)
        {
            StringBuffer  msgTxt = new StringBuffer(286);
            msgTxt.append("An error occurred trying to Fetch a F982403 record to database.");

            sE1Logger.severe(JdeLogComponent.JAS, msgTxt.toString(), null, null, e);
        }

        return isGoodRecord;
    }


    /**
    * This method rebuilds the zip file of the given object Id from the blob
    * stored in F9524111 and returns its path, or null if it failed.
    */
    private String getZip(IERState state, String objectId)
    {
      String result = null;
      NetManager  netMgr = state.getNetManager();
        Object result_F9524111 = null;
        STemplate  tableRecord = new STemplate(NID_F9524111, 8388608);
        tableRecord.clearWhereColunns();
        tableRecord.setOperation(3);

      ArrayList<String> populatedFilter = new ArrayList<String>(1);
     populatedFilter.add("OID" + "|" + objectId);
        LCMUtilities.buildWhereClause(tableRecord, populatedFilter);

        try
        {
            // Fetches at most one row for the object ID.
            result_F9524111 = (DBResponse) netMgr.callTableIO(NID_F9524111, 3, 1L, 1, tableRecord,
                NetManager.SYNC, null, null);

            if (result_F9524111 instanceof DBResponse && !((DBResponse)result_F9524111).hasError())
            {
               JASResultSet resultSet = ((DBResponse)result_F9524111).getJASResultSet();
               byte[] blobByte = (byte[])resultSet.getValue(0, "OMRBLOB");
               String packName = ((String)resultSet.getValue(0, "JOBNAME")).trim();
               // The zip is rebuilt in the package directory as the lower-cased job name plus
               // ".zip". Example: job "PKG1" gives "pkg1.zip".
               String temp_filePath = LCMUtilities.buildPackageDir(null, packName);
               File temp_oFile = new File(temp_filePath);

               if (!temp_oFile.exists())
                  temp_oFile.mkdirs();

               StringBuffer fileName = new StringBuffer(286);
               fileName.append(temp_filePath);
               fileName.append(packName.toLowerCase());
               fileName.append(".zip");
               LCMZipFileUtilities.buildZipFileFromBlob(blobByte, fileName.toString());
               File zip_file = new File(fileName.toString());

               // A path is returned only when the file really exists after the rebuild.
               if (zip_file.exists())
                  result = zip_file.getAbsolutePath();
         }

         result_F9524111 = null;
      }
      catch(Exception e)
      {
         // Failures leave the result null.
      }

      return result;
   }

   /**
      * This method handles the zip file deletion.
      *
      * @param state   system level state for the ER's and DFIs
      * @param data arraylist holds list of information such as user information
      */
    public void processRemovePackagedFiles(IERState state, ArrayList data)
    {
       OWClient client = state.getOwClient();
         NetManager netMgr = client.getNetManager();
         // Unlike the other handlers, the path code comes from data.get(0) rather than from the
         // application ID.
         String pathCode = (String) data.get(0);
         LCMRequestManager mgr = LCMRequestManager.getInstance();
      mgr.processRemovePacagedFiles(netMgr, pathCode, state);
    }


     /**
    * This method handles the download of the zip file.
    *
    * @param state   system level state for the ER's and DFIs
    * @param data arraylist holds list of information such as user information
    */
   public void processDownloadUGCFile(IERState state, ArrayList data)
   {
        OWClient client = state.getOwClient();
        IForm formOwner = (IForm) state;
      NetManager netMgr = client.getNetManager();

        String objectID = (String) data.get(0);
        String objectName = (String) data.get(1);
        String path_E1Install = client.getSessionId();
        String zipFile = null;
        LCMRequestManager mgr = LCMRequestManager.getInstance();

        // The remote copy is tried first. The copy rebuilt from the history table is used only
        // when the remote download yields no path.
        zipFile = mgr.reqRemoteFileDownload(netMgr, objectID, objectName, path_E1Install);

        if (zipFile == null || zipFile.trim().length() == 0 )
        {
            zipFile = getZip(state, objectID);

            if (zipFile == null || zipFile.trim().length() == 0 )
            {
                StringBuffer  msgTxt = new StringBuffer(286);
                msgTxt.append((netMgr.getNetConnection()).getUserPreference().getMessageResourceBundle().getString("JH_UGC_DOWNLOAD_FAIL"));
                client.showError("", msgTxt.toString());
                return;
            }
        }

      String srcFileName = null;
      File srcFile = new File(zipFile);
      String mime_type = "application/octet-stream";

        // canRead is false both for a missing file and for one that cannot be read.
        if (srcFile == null || !srcFile.canRead())
      {
      StringBuffer  msgTxt = new StringBuffer(286);
      msgTxt.append((netMgr.getNetConnection()).getUserPreference().getMessageResourceBundle().getString("JH_UGC_FILE_OPENFAIL"));
        client.showError("", msgTxt.toString());
        return;
      }

      srcFileName = srcFile.getName();


      UGCDownloadFile ugcFileDwld = new UGCDownloadFile(formOwner, mime_type, srcFileName, zipFile, null);
      ugcFileDwld.setDownloadType(1);

      //Pop this dialog using the Event Manager.
      client.showWindow(ugcFileDwld, true);
   }


     /**
      * This method handles the upload of a UGC file.
      *
      * @param state   system level state for the ER's and DFIs
      * @param data arraylist holds list of information such as user information
      */
    public void processUploadUGCFile(IERState state, ArrayList data)
    {
        OWClient client = state.getOwClient();
        IForm formOwner = (IForm) state;
        NetManager netMgr = client.getNetManager();
        String path_E1Install = client.getSessionId();
        String pathCode = state.getAppObjKey().getAppID();
        String strCompress = (String) data.get(3);
        String tempFileName = (String) data.get(4);
        boolean askForUpload = false;
        char compressFlag = '1';

        // A missing or blank flag is treated as '1'.
        if (strCompress != null && strCompress.trim().length() > 0)
            compressFlag = strCompress.charAt(0);

        // If a temp file name is already given for flag '1', don't pop up the file dialog
        if (compressFlag == '1' && (tempFileName == null
                    || tempFileName.trim().length() < 1
                    || (tempFileName.trim().length() == 1
                    && tempFileName.trim().charAt(0) == '0')))
            askForUpload = true;
        else if (compressFlag == '0')
            askForUpload = true;

        if (askForUpload)
        {
            UGCUploadFile ugcFileUpload = new UGCUploadFile(formOwner);

            //Pop this dialog using the Event Manager.
            client.showWindow(ugcFileUpload, true);

            // These results are read right after showWindow returns. processVirtualEvent sets them
            // before it closes the window.
            int errCode = ugcFileUpload.getEventErrorCode();

            // Zero means the upload event reported no error. A cancel also leaves it zero, hence
            // the separate cancel check below.
            if (errCode == 0)
            {
                if (!ugcFileUpload.isCancel())
                {
                    String filename_temp = ugcFileUpload.getUploadFileName();
                    LCMRequestManager mgr = LCMRequestManager.getInstance();

                    // Both request manager calls return the codes decoded by uploadContentError,
                    // where 0 shows nothing.
                    if (compressFlag == '1')
                        uploadContentError(netMgr, client, mgr.reqUploadFileToTable(netMgr, pathCode, path_E1Install, data, filename_temp, state));
                    else
                    {
                        errCode = mgr.reqValidateZipFileContent(netMgr, pathCode, path_E1Install, data, filename_temp, state);

                        uploadContentError(netMgr, client, errCode);

                        File tempF = new File(filename_temp);
                        // Inserts the bare file name at position 4, pushing the entry that was
                        // there one place back.
                        data.add(4, tempF.getName());

                        // A zip that failed validation is removed from the temp directory. A valid
                        // one stays there under the name just added to data.
                        if (errCode != 0)
                            tempF.delete();
                    }
                }
            }    // send error
            else
                uploadEventError(netMgr, client, errCode, ugcFileUpload.getErrorDescription());
        }    // upload temp file to table
        else if (compressFlag == '1')
        {
            LCMRequestManager mgr = LCMRequestManager.getInstance();

            // The given name is appended to the temp directory, so a name with any path part is
            // refused with code 4 before anything is read.
            if (!isPlainFileName(tempFileName))
            {
                uploadContentError(netMgr, client, 4);
                return;
            }

            StringBuffer  filename_temp = new StringBuffer(286);
            filename_temp.append(JdeUtil.gettempFileDir());
            filename_temp.append(tempFileName);

            uploadContentError(netMgr, client, mgr.reqUploadFileToTable(netMgr, pathCode, path_E1Install, data, filename_temp.toString(), state));
        }
    }


    /**
      * Tells whether the given name is a single file name, without any
      * directory part, so that it stays inside the temp directory.
      */
    private static boolean isPlainFileName(String fileName)
    {
        if (fileName == null)
            return false;

        String name = fileName.trim();
        // Separators are tested on the name as given, and "." and ".." on the trimmed name. Both
        // slash kinds are refused on every platform.
        return fileName.indexOf('/') < 0 && fileName.indexOf('\\') < 0
               && !name.equals(".") && !name.equals("..");
    }


    /**
      * This method shows an error if one occurred during uploading the content.
      *
      * @param errorCode the upload result code
      */
    private void uploadContentError(NetManager netMgr, OWClient client, int errorCode)
    {
        boolean showMessage = true;
        String errorDescription = "";
        StringBuffer  msgTxt = new StringBuffer(286);
        ResourceBundle bundle = (netMgr.getNetConnection()).getUserPreference().getMessageResourceBundle();

        // Codes 1, 2, 3, 4, 6 and 7 log and show a message. Code 0, code 5 and any unknown code
        // are silent, without a log entry.
        switch (errorCode)
        {
            case 1:
                msgTxt.append(bundle.getString("JH_UGC_UPLOAD_EXT"));
                errorDescription = "Error trying to upload User Generated Content container with invalid file extensions or file might be corrupted.";
                break;

            case 2:
                msgTxt.append(bundle.getString("JH_UGC_UPLOAD_ERROR"));
                errorDescription = "An exception has been caught.";
                break;

            case 3:
                msgTxt.append(bundle.getString("JH_UGC_UPLOAD_TABLE"));
                errorDescription = "An exception was caught while trying to upload User Generated Content container into the repository.";
                break;

                case 4:
                msgTxt.append(bundle.getString("JH_UGC_UPLOAD_EMPTY"));
                errorDescription = "The uploaded User Generated Content container is empty or fail to open.";
                break;

         case 6:
                msgTxt.append(bundle.getString("JH_UGC_INVALID_LINETYPE"));
                errorDescription = "The state must be Authoring state to uploading the content.";
                break;

            case 7:
                msgTxt.append(bundle.getString("JH_UGC_IMPORT_FAIL"));
                errorDescription = "Fail to import a zip/jar file.  The imported zip/jar file contains restricted files, or a file might be corrupted.";
                break;

            default:
                showMessage = false;
                break;
        }

        if (showMessage)
        {
            StringBuffer  msg = new StringBuffer(286);
            msg.append("LCMSysFunctionHandler.uploadContentError(): Uploading Fail with Error = ");
            msg.append(errorDescription);
            sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(), null, null, null);

            client.showError("", msgTxt.toString());
        }
    }


    /**
     * This method shows an error if the upload event reported one.
     *
     * @param eventError the event error code
     * @param errorDesc the error description
     */
    private void uploadEventError(NetManager netMgr, OWClient client, int eventError, String errorDesc)
    {
        boolean showMessage = true;
        StringBuffer  msgTxt = new StringBuffer(286);
        ResourceBundle bundle = (netMgr.getNetConnection()).getUserPreference().getMessageResourceBundle();

        // 0 is silent. 2 means file not found, 3 maximum file size and 8 extension. 1, 4 and
        // unknown codes all show the generic upload error.
        switch (eventError)
        {
            case 2:
                msgTxt.append(bundle.getString("JH_UGC_FILENOTFOUND"));
                break;

            case 3:
                msgTxt.append(bundle.getString("JH_UGC_MAX_FILE_SIZE"));
                break;

            case 8:
                msgTxt.append(bundle.getString("JH_UGC_UPLOAD_EXT"));
                break;

            case 1:
                msgTxt.append(bundle.getString("JH_UGC_UPLOAD_ERROR"));
                break;

            case 4:
                msgTxt.append(bundle.getString("JH_UGC_UPLOAD_ERROR"));
                break;

            case 0:
                showMessage = false;
                break;

            default:
                msgTxt.append(bundle.getString("JH_UGC_UPLOAD_ERROR"));
                break;
        }

        if (showMessage)
        {
           StringBuffer  msg = new StringBuffer(286);
            msg.append("File Upload: An error occured while uploading.  VTEvent Opertaion : ");
            // 970 is the upload-complete operation handled in UGCUploadFile.processVirtualEvent.
            msg.append(970);
            msg.append(", Error Code =  ");
            msg.append(errorDesc);

            sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(), null, null, null);

            client.showError("", msgTxt.toString());
        }
    }


   /**
    * Fills the data list with the OMW user information of the project.
    * No user information is available here, so the count is returned as -1
    * and the user fields as null.
    *
    * @param state   system level state for the ER's and the DFIs.
    * @param data    arrayList containing the data; data.get(5) holds the count.
    */
   public static void sysGetOMWUserInfo(IERState state, ArrayList data)
   {
      String mGridCount = null;
      LCMProjectUsers lcmProjectUserInfo = null;
      String projectId  = (String) data.get(0);
      String user       = (String) data.get(1);
      String userRole   = (String) data.get(2);
      String isLead     = (String) data.get(3);
      String nodeName = (String) data.get(4);
      String strCount   = (String) data.get(5);

      int count = 0;

      // A missing or blank count becomes 0. A non-numeric count throws before data is cleared.
      if (strCount != null && strCount.trim().length() > 0)
         count = Integer.valueOf(strCount);

      lcmProjectUserInfo = null;

      // data is rebuilt with six entries in the input order. With no user information the project
      // ID is echoed, the user fields are null and the count is -1.
      data.clear();
      String outProjectId = null;
      String outUserId    = null;
      String outUserRole  = null;
      String outIsLead    = null;
      String outNodeName  = null;
      String outCount     = null;

      if (lcmProjectUserInfo == null)
      {
         outProjectId = projectId;
         outUserId    = null;
         outUserRole  = null;
         outIsLead    = null;
         outNodeName = null;
         count = -1;
      }
      else
      {
         outProjectId = lcmProjectUserInfo.getProjectID();
         outUserId    = lcmProjectUserInfo.getProjectUser();
         outUserRole  = lcmProjectUserInfo.getProjectUserRole();
         outIsLead    = lcmProjectUserInfo.getProjectLeadFlag();
         outNodeName  = lcmProjectUserInfo.getNodeName();
         count++;
      }

      mGridCount = Integer.toString(count);

      data.add(outProjectId);
      data.add(outUserId);
      data.add(outUserRole);
      data.add(outIsLead);
      data.add(outNodeName);
      data.add(mGridCount);
   } // sysGetOMWUserInfo


   private class UGCDownloadFile extends VTFileDownload
   {
      public UGCDownloadFile(IForm formOwner, String mimeType,
         String tempFile, String oldFile, byte[] content)
      {
        super(formOwner, mimeType, tempFile, oldFile, content);
      }
   }


   private class UGCUploadFile extends VTFileUpload
   {
      String mFileName = null;
      int mEventErr = 0;
      String mErrDesc = null;
      boolean mIsCancel = false;

      /**
       * This constructor calls the constructor of Super class.
       */
      public UGCUploadFile(IForm formOwner)
      {
         super(formOwner, null, 2);
      }

      /**
       * Handles the upload complete and cancel events, then closes the window.
       */
      @Override
      public boolean processVirtualEvent ( VTEvent VTEvt )
      {
         HashMap  evParams  = VTEvt.getParams();
         int      operation = VTEvt.getOperation();

         switch (operation)
         {
            // Upload finished; holds the file name or the error code.
            case 970:
            {
               String status = (String)evParams.get("UploadStatus");

               if (status.equalsIgnoreCase("TRUE"))
               {
                  String fileName = (String)evParams.get("FileName");

                  if (sE1Logger.isDebug())
                  {
                     sE1Logger.debug(JdeLogComponent.RUNTIME ,
                       "File Upload: " + fileName, null, null, null );
                  }

                  // The client-reported name gets the same plain-name check before it is joined to
                  // the temp directory. A rejected name is reported as event error 2, which
                  // uploadEventError shows as file not found.
                  if (isPlainFileName(fileName))
                  {
                     StringBuffer  fName = new StringBuffer(286);
                     fName.append(JdeUtil.gettempFileDir());
                     fName.append(fileName);
                     mFileName = fName.toString();
                  }
                  else
                  {
                     mErrDesc = "2";
                     mEventErr = 2;
                  }
               }
               else
               {
                  // On failure the client sends a numeric error code. A non-numeric code throws
                  // NumberFormatException out of this handler.
                  mErrDesc = (String)evParams.get("ErrorCode");
                  mEventErr = Integer.valueOf(mErrDesc);
               }

               break;
            }
            // Operation cancelled by the user.
            case 971:
            {
               mIsCancel = true;
               break;
            }
         }

         // Every virtual event closes the dialog, including operations other than 970 and 971,
         // which leave all results at their defaults.
         OWClient client = getFormOwner().getOwClient();
         client.closeWindow(this);
         return true;
      }

      public String getUploadFileName()
      {
         return mFileName;
      }

      public boolean isCancel()
      {
         return mIsCancel;
      }

      public int getEventErrorCode()
      {
         return mEventErr;
      }

      public String getErrorDescription()
      {
         return mErrDesc;
      }
   } // 'UGCUploadFile' Class
}
