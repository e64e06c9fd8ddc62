/*
 * Decides how a report definition is submitted and reads report-definition records through the
 * client's NetManager table I/O service. The two submit methods read the blind flag and the UBE
 * mapping from F95620. A blind definition gets a freshly generated key, written with the
 * definition name into F95640, plus a printer flag from F95624; any other definition opens form
 * W95601D and reads the user's answers back from the same parameter map. The remaining public
 * methods open search forms or return single values from F95620, F95630, F95631 or F9563110, using
 * only the first matching row. Service exceptions and unreadable responses are logged and turned
 * into null or false rather than thrown, and the class keeps no state besides its static logger
 * and property flag.
 */
package com.brivoza.runtime.engine.version;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.UniqueKeyGenerator;
import com.brivoza.jas.JASProperty;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.virtual.OWVirtual;

import java.text.SimpleDateFormat;
import java.util.HashMap;

/**
 * This class has methods to find out if a report definition is blind. If
 * report definition is blind then UBE definition to be used for running
 * blind report definition is determined automatically using the report
 * definition to UBE version mapping present in F95620 table otherwise
 * user is allowed to select a specific UBE version for running the
 * report definition. This interface also provides the logic to access
 * information about a report definition.
 */
public class ReportDefinitionEngine {

    /**
     * Holds reference to the logger.
     */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(ReportDefinitionEngine.class.getName());

    /**
     * Indicates if we should display Submit Report Definition form prompting
     * for printer to be used when a blind report definition is being
     * submitted.
     */
    public static boolean DISPLAY_PRINT_PROMPT = JASProperty.getProperty("UBE",
    "BlindRDPrinterPrompt", true);

    /**
     * Defines name for the parameter which contains the report definition
     * name. <br>
     * <br>
     * Type : String
     */
    public static final String PARAM_REPORT_DEFINITION_NAME
        = "ReportDefinitionName";

    /**
     * Defines the name for parameter which contains the unique key which is
     * submitted along with the request to submit report definition. For blind
     * report definitions this key is written along with other information
     * into report definition runtime parameter table (F95640). <br>
     * <br>
     * Type : String
     */
    public static final String PARAM_RD_SUBMIT_UNIQUE_ID = "RDSubmitUniqueID";

    /**
     * Defines the name for the parameter which is used to indicate if the
     * report definition is marked blind.
     * <br> <br>
     * Type : Boolean
     *
     * @see java.lang.Boolean
     */
    public static final String PARAM_RD_IS_BLIND = "IsBlind";

    /**
     * This parameter is used to return information about whether the printer
     * has been selected ('1') or not ('0').
     * <br> <br>
     * Type : Character
     *
     * @see java.lang.Character
     */
    public static final String PARAM_RD_PRINTER_SELECTED
        = "RDPrinterSelected";

    /**
     * This parameter is used to return information about whether the
     * user has canceled request to submit the report definition. <br>
     * <br>
     * Type : Boolean
     *
     * @see java.lang.Boolean
     */
    public static final String PARAM_RD_CANCEL_BUTTON_CLICKED
        = "CancelButtonClicked";

    /**
     * Defines the name for the parameter which holds the return code.<br>
     * <br>
     * Type : String
     */
    public static final String PARAM_RETURN_CODE = "ReturnCode";

    /**
     * Return code for success.<br>
     * <br>
     */
    public static final String SUCCESSFUL = "0";
    /**
     * Return code for failure.<br>
     * <br>
     */
    public static final String FAILURE    = "1";

    /**
     * Return code for a data source type that is not supported.<br>
     * <br>
     */
    public static final String FAILURE_DATA_SRC_TYPE_NOT_SUPPORTED = "2";

    /**
     * Data source type of a batch version. <br>
     * <br>
     */
    public static final String DATA_SRC_TYPE_BATCH_VERSION = "1";

    /**
     * This method checks if a particular report definition is blind. If it is
     * blind then it stores the report definition parameter under a newly
     * generated unique key, else it will start Submit Report Definition modal
     * form with appropriate parameters. A return parameter -
     * PARAM_RD_CANCEL_BUTTON_CLICKED in the return HashMap has either a
     * Boolean.TRUE indicating that request to submit report definition has
     * been canceled or Boolean.FALSE indicating that request to submit report
     * definition has not been canceled.<br>
     * <br>
     *
     * @param state - reference to the IERState object which is required for
     *                starting the Submit Report Definition form.
     * @param ubeVersion - version of the UBE for which the report definition
     *                     is being submitted. If it is set to null then
     *                     report definition will be mapped to a UBE version.
     * @param reportDefinitionName - report definition name
     * @param jsExecuteServerName - execution server name passed to the
     *                              Submit Report Definition form.
     */
    public static HashMap loadSubmitReportDefinitionForm(IERState state, AppObjKey ubeVersion,
                                                         String reportDefinitionName, String jsExecuteServerName) {
        // The client is fetched once and reused for every lookup and for the form start; state is
        // needed again only by insertReportDefinitionParam, which takes the program ID from
        // state.getAppObjKey().
        OWClient iClient = state.getOwClient();
        // isBlind returns false both when the query fails and when no F95620 row matches, so an
        // unknown or unreadable definition takes the interactive form branch below.
        boolean fIsBLIND = isBlind(iClient, reportDefinitionName);
        HashMap hashMap = null;

        // A version supplied by the caller takes priority; only a null one is replaced from the
        // F95620 mapping, which can itself come back null when no row matches or the lookup fails.
        if (ubeVersion == null) {
            ubeVersion = getUbeVersionFromF95620(iClient, reportDefinitionName);
        }

        // batchVersion stays null when no version was found, and that null is passed to the form
        // as parameter 7 rather than stopping the submission.
        String batchVersion = null;
        if (ubeVersion != null) {
            batchVersion = ubeVersion.getVersion();
        }

        // Blind branch: no form is shown, and the caller receives a new key under which the report
        // definition name has been stored in F95640.
        if (fIsBLIND) {
            String uniqueKey = null;

            try {

                // A fresh key per call ties this submission's F95640 row to the value returned to
                // the caller as PARAM_RD_SUBMIT_UNIQUE_ID.
                uniqueKey = UniqueKeyGenerator.getNextKey();

            } catch (Exception e) {
                sE1Logger.severe(
                        JdeLogComponent.RUNTIME,
                        "ReportDefenitionEngine.loadSubmitReportDefinitionForm(): " +
                        "An error occurred trying to generate a unique key.",
                        null, null, e);
                // Returning null here, and after a failed insert below, gives the caller no map at
                // all instead of a map with a cancel flag, so callers must check for null before
                // reading any entry.
                return null;
            }

            // Writes one row whose key is "RPDNM" and whose value is the report definition name;
            // the helper reports false for a thrown service exception or for a DBResponse that
            // carries an error.
            if (insertReportDefinitionParam(state, uniqueKey,
                    "RPDNM",
                    reportDefinitionName) == false) {
                return null;
            }

            // The cancel flag is FALSE because this branch has no dialog the user could cancel.
            hashMap = new HashMap();
            hashMap.put(PARAM_RD_CANCEL_BUTTON_CLICKED, Boolean.FALSE);
            hashMap.put(PARAM_RD_SUBMIT_UNIQUE_ID, uniqueKey);

            // '1' when F95624 holds at least one row for this definition with delivery type "P";
            // no such row, or a failed lookup, gives '0'.
            if (hasPrinterDeliveryOption(iClient, reportDefinitionName))
                hashMap.put(PARAM_RD_PRINTER_SELECTED, new Character('1'));
            else
                hashMap.put(PARAM_RD_PRINTER_SELECTED, new Character('0'));
        } else {
            // The map is both input and output: keys 4, 7 and 10 are filled here, and after
            // startForm returns the form's results are read back from keys 8 and 9 of this same
            // map.
            HashMap parameterList = new HashMap();
            parameterList.put(new Long(4L), reportDefinitionName);
            parameterList.put(new Long(7L), batchVersion);
            parameterList.put(new Long(10L), jsExecuteServerName);
            // The reads of keys 8 and 9 right after this call depend on startForm returning only
            // after the form has written its outputs into parameterList.
            iClient.startForm(new AppObjKey("P95601", "W95601D"), parameterList);

            hashMap = new HashMap();

            // An empty key 8 is taken as cancellation; for example, closing the form without
            // submitting leaves key 8 null, and the result then holds CANCEL_BUTTON_CLICKED TRUE
            // and IS_BLIND FALSE but no unique id or printer entry.
            if (parameterList.get(new Long(8L)) == null) {
                StringBuffer stringBuffer = new StringBuffer(286);
                stringBuffer.append("ReportDefinitionEngine." +
                        "loadSubmitReportDefinitionForm(): ");
                stringBuffer.append("Report definition submission " +
                        "was canceled.");
                stringBuffer.append(" App ID : ");
                // The null check covers the case where neither the caller nor F95620 supplied a
                // version; StringBuffer.append then writes the text "null".
                stringBuffer.append(ubeVersion == null ? null : ubeVersion.getAppFormOID());

                // The message is built whether or not debug logging is on; only the logging call
                // itself is guarded.
                if (sE1Logger.isDebug())
                    sE1Logger.debug(JdeLogComponent.RUNTIME,
                                    stringBuffer.toString(), null, null, null);

                hashMap.put(PARAM_RD_CANCEL_BUTTON_CLICKED, Boolean.TRUE);
            } else {
                hashMap.put(PARAM_RD_CANCEL_BUTTON_CLICKED, Boolean.FALSE);
                // Key 8 holds the unique id produced by the form; the cast requires the form to
                // store a String there, otherwise a ClassCastException is thrown.
                hashMap.put(PARAM_RD_SUBMIT_UNIQUE_ID,
                            (String)parameterList.get(new Long(8L)));
                // An empty printer answer defaults to '0', the same encoding the blind branch
                // uses; a present value must be a Character for the cast to succeed.
                if (parameterList.get(new Long(9L)) == null) {
                    hashMap.put(PARAM_RD_PRINTER_SELECTED, new Character('0'));
                } else {
                    hashMap.put(PARAM_RD_PRINTER_SELECTED,
                                (Character)parameterList.get(new Long(9L)));
                }
            }
        }

        // IS_BLIND is set after both branches, so every non-null result carries
        // CANCEL_BUTTON_CLICKED and IS_BLIND, while SUBMIT_UNIQUE_ID and PRINTER_SELECTED appear
        // only when the submission was not canceled.
        if (fIsBLIND)
            hashMap.put(PARAM_RD_IS_BLIND, Boolean.TRUE);
        else
            hashMap.put(PARAM_RD_IS_BLIND, Boolean.FALSE);

        return hashMap;
    }

    /**
     * Same as loadSubmitReportDefinitionForm, but works directly on an
     * OWClient and records the UBE's application ID as the program ID.
     */
    public static HashMap loadSubmitReportDefinitionFormFromMenu(
                                    OWClient iClient, AppObjKey ubeVersion, String reportDefinitionName, String jsExecuteServerName) {
        // Follows the same steps and returns the same map layout as
        // loadSubmitReportDefinitionForm, but without an IERState the client is passed in directly
        // and the F95640 program ID comes from the UBE version instead of the running application.
        boolean fIsBLIND =
            isBlind(iClient, reportDefinitionName);
        HashMap hashMap = null;
        // As in the form variant, only a null version is replaced by the F95620 mapping.
        if (ubeVersion == null) {
            ubeVersion = getUbeVersionFromF95620(iClient,
                                                 reportDefinitionName);
        }
        String batchVersion = null;
        if (ubeVersion != null) {
            batchVersion = ubeVersion.getVersion();
        }

        if (fIsBLIND) {
            String uniqueKey = null;
            // Key generation failure is logged and ends the call with a null result.
            try {
                uniqueKey = UniqueKeyGenerator.getNextKey();
            } catch (Exception e) {
                sE1Logger.severe(JdeLogComponent.RUNTIME,
                                 "ReportDefenitionEngine.loadSubmitReportDefinitionForm(): " +
                                 "An error occurred trying to generate a unique key.",
                                 null, null, e);
                return null;
            }

            // The program ID written to F95640 is ubeVersion.getAppID(), i.e. the UBE given by the
            // caller or found in F95620; the rest of the row matches what
            // insertReportDefinitionParam writes.
            if (insertReportDefinitionParamFromMenu(iClient,
                                      ubeVersion.getAppID(), uniqueKey,
                                      "RPDNM", reportDefinitionName) == false) {
                return null;
            }

            hashMap = new HashMap();
            hashMap.put(PARAM_RD_CANCEL_BUTTON_CLICKED, Boolean.FALSE);
            hashMap.put(PARAM_RD_SUBMIT_UNIQUE_ID, uniqueKey);
            // Same printer rule as the form variant: '1' only when F95624 has a "P" delivery row
            // for this definition.
            if (hasPrinterDeliveryOption(iClient, reportDefinitionName)) {
                hashMap.put(PARAM_RD_PRINTER_SELECTED, new Character('1'));
            } else {
                hashMap.put(PARAM_RD_PRINTER_SELECTED, new Character('0'));
            }
        } else {
            // Same parameter contract as the form variant: inputs under keys 4, 7 and 10, outputs
            // read from keys 8 and 9 after the form returns.
            HashMap parameterList = new HashMap();
            parameterList.put(new Long(4L), reportDefinitionName);
            parameterList.put(new Long(7L), batchVersion);
            parameterList.put(new Long(10L), jsExecuteServerName);
            iClient.startForm(new AppObjKey("P95601", "W95601D"),
                              parameterList);

            hashMap = new HashMap();

            // An empty key 8 again means the user canceled, and only the cancel and blind flags
            // are returned.
            if (parameterList.get(new Long(8L)) == null) {
                StringBuffer stringBuffer = new StringBuffer(286);
                stringBuffer.append("ReportDefinitionEngine." +
                                    "loadSubmitReportDefinitionForm(): ");
                stringBuffer.append("Report definition submission " +
                                    "was canceled.");
                stringBuffer.append(" App ID : ");
                stringBuffer.append(ubeVersion == null ? null : ubeVersion.getAppFormOID());

                if (sE1Logger.isDebug()) {
                    sE1Logger.debug(JdeLogComponent.RUNTIME,
                                    stringBuffer.toString(), null, null, null);
                }

                hashMap.put(PARAM_RD_CANCEL_BUTTON_CLICKED, Boolean.TRUE);
            } else {
                hashMap.put(PARAM_RD_CANCEL_BUTTON_CLICKED, Boolean.FALSE);
                hashMap.put(PARAM_RD_SUBMIT_UNIQUE_ID,
                            (String)parameterList.get(new Long(8L)));
                // A missing printer answer becomes '0'; a present one must be a Character.
                if (parameterList.get(new Long(9L)) == null) {
                    hashMap.put(PARAM_RD_PRINTER_SELECTED, new Character('0'));
                } else {
                    hashMap.put(PARAM_RD_PRINTER_SELECTED,
                                (Character)parameterList.get(new Long(9L)));
                }
            }
        }

        // Both branches end here, so a non-null result always holds CANCEL_BUTTON_CLICKED and
        // IS_BLIND.
        if (fIsBLIND) {
            hashMap.put(PARAM_RD_IS_BLIND, Boolean.TRUE);
        } else {
            hashMap.put(PARAM_RD_IS_BLIND, Boolean.FALSE);
        }
        return hashMap;
    }

    /**
     * Starts the report definition search and select form for the given UBE
     * version. The returned HashMap holds PARAM_RD_CANCEL_BUTTON_CLICKED and,
     * if a report definition was selected, PARAM_REPORT_DEFINITION_NAME.<br>
     * <br>
     *
     * @param state - reference to the IERState object which is required for
     *                starting the form.
     * @param appObjKey - UBE and version for which a report definition is
     *                    to be selected.
     */
    public static HashMap loadReportDefinitionSearchAndSelectForm(IERState state, AppObjKey appObjKey) {
        // appObjKey must not be null; its application ID and version are passed to the form as
        // keys 2 and 3, and the chosen report definition name is read back from key 1.
        OWClient iClient = state.getOwClient();

        HashMap parameterList = new HashMap();
        String ubeApplicationNbr = appObjKey.getAppID();
        String ubeVersionNbr = appObjKey.getVersion();
        parameterList.put(new Long(2L), ubeApplicationNbr);
        parameterList.put(new Long(3L), ubeVersionNbr);
        // Form W95601E is expected to leave the selected name under key 1 of parameterList before
        // startForm returns.
        iClient.startForm(new AppObjKey("P95601", "W95601E"), parameterList);

        HashMap hashMap = new HashMap();

        // An empty key 1 means nothing was chosen; for example, canceling gives
        // {CANCEL_BUTTON_CLICKED: TRUE}, while choosing a definition named "RD1" gives
        // {CANCEL_BUTTON_CLICKED: FALSE, ReportDefinitionName: "RD1"}.
        if (parameterList.get(new Long(1L)) == null) {
            hashMap.put(PARAM_RD_CANCEL_BUTTON_CLICKED, Boolean.TRUE);
        } else {
            hashMap.put(PARAM_RD_CANCEL_BUTTON_CLICKED, Boolean.FALSE);
            hashMap.put(PARAM_REPORT_DEFINITION_NAME,
                        (String)parameterList.get(new Long(1L)));
        }

        return hashMap;
    }


    /**
     * Looks up the UBE and version mapped to reportDefName in F95620 and, if one is found, opens
     * form W95601F with them and the name; the returned map holds only PARAM_RETURN_CODE,
     * SUCCESSFUL when the form was started and FAILURE when no mapping came back. Nothing is read
     * back from the form.
     */
    public static HashMap loadBatchVersionSearchAndSelectForm(IERState state,
                                                              String reportDefName)
    {
    OWClient dfcClient = state.getOwClient();
    HashMap hashMap = new HashMap();

    String batchVersionNbr = null;
    String ubeApplicaitonID= null;


    AppObjKey ubeAPPKey = null;
    // A null key covers both a missing F95620 row and a failed query, so the return code cannot
    // tell these cases apart.
    ubeAPPKey = ReportDefinitionEngine.getUbeVersionFromF95620(dfcClient, reportDefName);

    if (ubeAPPKey  != null)
    {
    ubeApplicaitonID = ubeAPPKey.getAppID();
    batchVersionNbr = ubeAPPKey.getVersion();

    HashMap parameterList = new HashMap();

    // Key numbering differs from the other forms: here key 1 is the application ID, key 2 the
    // version and key 3 the report definition name.
    parameterList.put(new Long(1L),ubeApplicaitonID);
    parameterList.put(new Long(2L),batchVersionNbr);
    parameterList.put(new Long(3L),reportDefName);

    dfcClient.startForm(new AppObjKey("P95601", "W95601F"), parameterList);
    // SUCCESSFUL only records that startForm was called; nothing checks what the user did in the
    // form.
    hashMap.put(PARAM_RETURN_CODE, SUCCESSFUL);
    }
    else
    {
    // FAILURE is the only code set when the mapping is missing;
    // FAILURE_DATA_SRC_TYPE_NOT_SUPPORTED is not produced by this method.
    hashMap.put(PARAM_RETURN_CODE, FAILURE);
    }

    return hashMap;
    }


    /**
     * This method retrieves a version of UBE to which a report definition has
     * mapped to.
     *
     * @param iClient - reference to OWClient object
     * @param reportDefinitionName - name of the report definition for which
     *                               a version of UBE it is associated to
     *                               is required.
     */
    public static AppObjKey getUbeVersionFromF95620(OWClient iClient,
                                        String reportDefinitionName) {
        // Reads RPDSRC and RPDSRCV from the first F95620 row whose RPDNM equals the name and wraps
        // them in an AppObjKey; returns null if callTableIO throws, the response cannot be read,
        // or no row matches, and also when the result is not a DBResponse.
        AppObjKey ubeVersion = null;
        Object iNetResult = null;
        NetManager iNetManager = iClient.getNetManager();
        String tableName = "F95620";

        // Data selection to get the UBE and version from the F95620 record
        STemplate iServiceTemplate =
                        new STemplate(tableName, 8388608);
        // Exact match on the name only; if several rows match, only row 0 is used.
        iServiceTemplate.addWhereColumn("RPDNM", reportDefinitionName, "=");

        iServiceTemplate.addSelectColumn("RPDSRC");
        iServiceTemplate.addSelectColumn("RPDSRCV");

        // Hands the template the IPSPerf object from the client's monitor agent; each query in
        // this class does this before calling callTableIO.
        iServiceTemplate.setIPSPerf(iClient.getPerfMonAgent().getIPSPerf());

        try {
            // The same fixed numeric arguments are passed here as in the other read queries of
            // this class; the result is typed Object and is checked with instanceof below.
            iNetResult = iNetManager.callTableIO(tableName,
                                                 8, 0L, iServiceTemplate,
                                                 null, -1, null);
        } catch (JASServiceException e) {
            StringBuffer msg = new StringBuffer(286);
            msg.append("ReportDefinitionEngine.getUbeVersionFromF95620(): ");
            msg.append("caught JASServiceException, callTableIO Failed.\n");
            msg.append("An error occurred trying to get report definition ");
            msg.append("UBE version information. Report Definition : ");
            msg.append(reportDefinitionName);
            sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(), null,
                             null, e);
            return null;
        }

        // A result that is not a DBResponse is not logged as an error; ubeVersion simply stays
        // null.
        if (iNetResult instanceof DBResponse) {
            JASResultSet jasRSet = null;
            try{
              jasRSet = ((DBResponse) iNetResult).getJASResultSet();
            } catch (BadResponseDataException bre){
                StringBuffer msg = new StringBuffer(286);
                msg.append("ReportDefinitionEngine.getUbeVersionFromF95620(): ");
                msg.append("caught JASServiceException, callTableIO Failed.\n");
                msg.append("An error occurred trying to get report definition ");
                msg.append("UBE version information. Report Definition : ");
                msg.append(reportDefinitionName);
                sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(), null,
                                 null, bre);
              return null;
            }

            if (jasRSet != null) {
                int rows = jasRSet.getRows();
                if (rows > 0) {
                    // trim removes leading and trailing blanks, so a stored value of "  R1  "
                    // becomes "R1" before it is put into the key.
                    String ubeApplicaitonID = jasRSet.getValue(0,
                            "RPDSRC").toString().trim();
                    String ubeVersionNbr = jasRSet.getValue(0,
                            "RPDSRCV").toString().trim();
                    // The middle constructor argument is left null; only the application ID and
                    // version come from the table.
                    ubeVersion = new AppObjKey(ubeApplicaitonID, null,
                                               ubeVersionNbr);
                }
            }
        }

        return ubeVersion;
    }


    /**
     * This method retrieves a version of UBE to which a job identified by its
     * job control GUID had been submitted.
     *
     * @param iClient - reference to OWClient object
     * @param jobControlGUID - job control GUID of the UBE job which had been
     *                         submitted.
     */
    public static AppObjKey getUbeVersionFromF95630(OWClient iClient,
                                        String jobControlGUID) {
        // Same lookup pattern as getUbeVersionFromF95620, but keyed by the job control GUID in
        // column RPDUOGUD of F95630, so it finds the UBE version a submitted job ran against.
        AppObjKey ubeVersion = null;
        Object iNetResult = null;
        NetManager iNetManager = iClient.getNetManager();
        String tableName = "F95630";

        // Data selection to get the UBE and version from the F95630 record
        STemplate iServiceTemplate =
                        new STemplate(tableName, 8388608);
        // Exact match on the GUID; when several rows match, only row 0 is used.
        iServiceTemplate.addWhereColumn("RPDUOGUD", jobControlGUID, "=");

        iServiceTemplate.addSelectColumn("RPDNM");
        iServiceTemplate.addSelectColumn("RPDSRC");
        iServiceTemplate.addSelectColumn("RPDSRCV");

        iServiceTemplate.setIPSPerf(iClient.getPerfMonAgent().getIPSPerf());

        try {
            // A thrown service exception is logged with the GUID and ends the method with null.
            iNetResult = iNetManager.callTableIO(tableName,
                                                 8, 0L, iServiceTemplate,
                                                 null, -1, null);
        } catch (JASServiceException e) {
            StringBuffer msg = new StringBuffer(286);
            msg.append("ReportDefinitionEngine.getUbeVersionFromF95630(): ");
            msg.append("caught JASServiceException, callTableIO Failed.\n");
            msg.append("An error occurred trying to get UBE version " +
                       "information. ");
            msg.append(" Report Definition Job Control GUID : ");
            msg.append(jobControlGUID);
            sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(), null,
                             null, e);
            return null;
        }

        // Non-DBResponse results and empty result sets both leave the return value null without
        // any log entry.
        if (iNetResult instanceof DBResponse) {
            JASResultSet jasRSet = null;
            try{
              jasRSet = ((DBResponse) iNetResult).getJASResultSet();
            } catch (BadResponseDataException bre){
                StringBuffer msg = new StringBuffer(286);
                msg.append("ReportDefinitionEngine.getUbeVersionFromF95630(): ");
                msg.append("caught JASServiceException, callTableIO Failed.\n");
                msg.append("An error occurred trying to get UBE version " +
                           "information. ");
                msg.append(" Report Definition Job Control GUID : ");
                msg.append(jobControlGUID);
                sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(), null,
                                 null, bre);
              return null;
            }
            if (jasRSet != null) {
                int rows = jasRSet.getRows();
                if (rows > 0) {
                    // Both values are trimmed before building the key, as in the F95620 lookup.
                    String ubeApplicaitonID = jasRSet.getValue(0,
                            "RPDSRC").toString().trim();
                    String ubeVersionNbr = jasRSet.getValue(0,
                            "RPDSRCV").toString().trim();
                    ubeVersion = new AppObjKey(ubeApplicaitonID, null,
                                               ubeVersionNbr);
                }
            }
        }

        return ubeVersion;
    }

    /**
     * This method returns the execution host of a report definition output
     * (requested using guid and guidType).
     *
     * @param iClient
     * @param guid could be either the report definition job control GUID
     *             or report definition output request GUID
     * @param guidType - "R" if guid is a report definition output request
     *                   GUID, otherwise guid is taken as a job control GUID.
     */
    public static String getRepDefExecHost(OWClient iClient, String guid,
            String guidType) {
        // For guidType "R", compared ignoring case, two reads are chained: F95631 maps the output
        // request GUID to a job control GUID, which then filters F9563110 for RPDEXHST; any other
        // guidType reads EXEHOST from F95630 using guid directly. guidType must not be null, since
        // equalsIgnoreCase is called on it.
        String execHost = null;
        String rdJobCtrlGUID = null;
        if (guidType.equalsIgnoreCase("R")) {
            // The GUID returned here feeds the second query, so a null from this step becomes the
            // filter value of the next one.
            rdJobCtrlGUID = getRpdJobCtrlGuidFromF95631(iClient,
                    guid);
            execHost = getRdExecHostFromF9563110(iClient, rdJobCtrlGUID);
        } else {
            execHost = getUbeExecHostFromF95630(iClient, guid);
        }
        // Null whenever a lookup fails or finds no row; the caller cannot tell which step produced
        // it.
        return execHost;
    }

    /**
     * Get the exe host for a UBE.
     */
    private static String getUbeExecHostFromF95630(OWClient iClient,
            String jobControlGUID) {
        // Returns the trimmed EXEHOST value from the first F95630 row whose RPDUOGUD equals
        // jobControlGUID, or null on a service exception, an unreadable response, a non-DBResponse
        // result or no matching row.
        String execHost = null;
        Object iNetResult = null;
        NetManager iNetManager = iClient.getNetManager();
        String tableName = "F95630";

        // Data selection to get the execution host from the F95630 record
        STemplate iServiceTemplate =
                new STemplate(tableName, 8388608);
        // Only equality on the job control GUID is used; if more than one row matches, row 0
        // decides the host.
        iServiceTemplate.addWhereColumn("RPDUOGUD", jobControlGUID, "=");

        iServiceTemplate.addSelectColumn("RPDNM");
        iServiceTemplate.addSelectColumn("EXEHOST");

        iServiceTemplate.setIPSPerf(iClient.getPerfMonAgent().getIPSPerf());

        try {
            iNetResult = iNetManager.callTableIO(tableName,
                    8, 0L, iServiceTemplate,
                    null, -1, null);
        } catch (JASServiceException e) {
            StringBuffer msg = new StringBuffer(286);
            msg.append("ReportDefinitionEngine.getExecHostFromF95630(): ");
            msg.append("caught JASServiceException, callTableIO Failed.\n");
            msg.append(" GUID : ");
            msg.append(jobControlGUID);
            sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(), null,
                             null, e);
            // The service failure is logged with the GUID and reported to getRepDefExecHost as a
            // null host.
            return null;
        }

        if (iNetResult instanceof DBResponse) {
            JASResultSet jasRSet = null;
            try {
                jasRSet = ((DBResponse) iNetResult).getJASResultSet();
            } catch (BadResponseDataException bre) {
                StringBuffer msg = new StringBuffer(286);
                msg.append("ReportDefinitionEngine.getExecHostFromF95630(): ");
                msg.append("caught JASServiceException, callTableIO Failed.\n");
                msg.append(" GUID : ");
                msg.append(jobControlGUID);
                sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(), null,
                                 null, bre);
                return null;
            }

            if (jasRSet != null) {
                int rows = jasRSet.getRows();
                if (rows > 0) {
                    // trim strips surrounding blanks so the host name can be used as is.
                    execHost = jasRSet.getValue(0, "EXEHOST").toString().trim();
                }
            }
        }
        return execHost;
    }

    /**
     * Get the exe host for a report definition.
     */
    private static String getRdExecHostFromF9563110(OWClient iClient,
            String outputGUID) {
        // Returns the trimmed RPDEXHST value from the first F9563110 row whose RPDOUGUD equals the
        // given GUID, with null for the same failure and no-row cases as the F95630 host lookup.
        String execHost = null;
        Object iNetResult = null;
        NetManager iNetManager = iClient.getNetManager();
        String tableName = "F9563110";

        // Data selection to get the execution host from the F9563110 record
        STemplate iServiceTemplate =
                new STemplate(tableName, 8388608);
        // getRepDefExecHost passes the GUID obtained from F95631 as the value for this filter.
        iServiceTemplate.addWhereColumn("RPDOUGUD", outputGUID, "=");

        iServiceTemplate.addSelectColumn("RPDNM");
        iServiceTemplate.addSelectColumn("RPDEXHST");

        iServiceTemplate.setIPSPerf(iClient.getPerfMonAgent().getIPSPerf());

        try {
            iNetResult = iNetManager.callTableIO(tableName,
                    8, 0L, iServiceTemplate,
                    null, -1, null);
        } catch (JASServiceException e) {
            StringBuffer msg = new StringBuffer(286);
            msg.append("ReportDefinitionEngine.getExecHostFromF9563110(): ");
            msg.append("caught JASServiceException, callTableIO Failed.\n");
            msg.append(" GUID : ");
            msg.append(outputGUID);
            sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(), null,
                             null, e);
            return null;
        }

        if (iNetResult instanceof DBResponse) {
            JASResultSet jasRSet = null;
            try {
                jasRSet = ((DBResponse) iNetResult).getJASResultSet();
            } catch (BadResponseDataException bre) {
                StringBuffer msg = new StringBuffer(286);
                msg.append("ReportDefinitionEngine.getExecHostFromF9563110(): ");
                msg.append("caught JASServiceException, callTableIO Failed.\n");
                msg.append(" GUID : ");
                msg.append(outputGUID);
                sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(), null,
                                 null, bre);
                return null;
            }

            if (jasRSet != null) {
                int rows = jasRSet.getRows();
                if (rows > 0) {
                    // Only row 0 is read; the RPDNM column is fetched but its value is not used
                    // for the result.
                    execHost = jasRSet.getValue(0, "RPDEXHST").toString().trim();
                }
            }
        }
        return execHost;
    }

    /**
     * Get the exe host for a UBE.
     */
    private static String getUbeExecHostFromF9563110(
            OWClient iClient, String outputGUID) {
        // Follows the same pattern as getRdExecHostFromF9563110 but filters F9563110 on the
        // RPDUOGUD column instead of RPDOUGUD.
        String execHost = null;
        Object iNetResult = null;
        NetManager iNetManager = iClient.getNetManager();
        String tableName = "F9563110";

        // Data selection to get the execution host from the F9563110 record
        STemplate iServiceTemplate =
                new STemplate(tableName, 8388608);
        iServiceTemplate.addWhereColumn("RPDUOGUD", outputGUID, "=");

        iServiceTemplate.addSelectColumn("RPDNM");
        iServiceTemplate.addSelectColumn("EXEHOST");

        iServiceTemplate.setIPSPerf(iClient.getPerfMonAgent().getIPSPerf());

        try {
            iNetResult = iNetManager.callTableIO(tableName,
                    8, 0L, iServiceTemplate,
                    null, -1, null);
        } catch (JASServiceException e) {
            StringBuffer msg = new StringBuffer(286);
            msg.append("ReportDefinitionEngine.getExecHostFromF9563110(): ");
            msg.append("caught JASServiceException, callTableIO Failed.\n");
            msg.append(" GUID : ");
            msg.append(outputGUID);
            sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(), null,
                             null, e);
            // Failures are logged with the GUID and reported as a null host.
            return null;
        }

        if (iNetResult instanceof DBResponse) {
            JASResultSet jasRSet = null;
            try {
                jasRSet = ((DBResponse) iNetResult).getJASResultSet();
            } catch (BadResponseDataException bre) {
                StringBuffer msg = new StringBuffer(286);
                msg.append("ReportDefinitionEngine.getExecHostFromF9563110(): ");
                msg.append("caught JASServiceException, callTableIO Failed.\n");
                msg.append(" GUID : ");
                msg.append(outputGUID);
                sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(), null,
                                 null, bre);
                return null;
            }

            if (jasRSet != null) {
                int rows = jasRSet.getRows();
                if (rows > 0) {
                    execHost = jasRSet.getValue(0, "RPDEXHST").toString().trim();
                }
            }
        }
        return execHost;
    }

    /**
     * This method retrieves the report definition job control GUID for
     * a report definition output with output GUID as outputGUID.
     *
     * @param iClient - reference to OWClient object
     * @param outputGUID - output GUID for which report definition job
     *                     control GUID is required
     */
    private static String getRpdJobCtrlGuidFromF95631(OWClient iClient,
            String outputGUID) {
        // Returns the trimmed RPDOUGUD value from the first F95631 row whose RPDORGUD equals
        // outputGUID, or null when the query throws, the response cannot be read, or no row
        // matches.
        String jobCtrlGUID = null;
        Object iNetResult = null;
        NetManager iNetManager = iClient.getNetManager();
        String tableName = "F95631";

        // Data selection to get the job control GUID from the F95631 record
        STemplate iServiceTemplate =
                new STemplate(tableName, 8388608);
        // Exact match on the output request GUID; only row 0 of the result is used.
        iServiceTemplate.addWhereColumn("RPDORGUD", outputGUID, "=");

        iServiceTemplate.addSelectColumn("RPDNM");
        iServiceTemplate.addSelectColumn("RPDOUGUD");

        iServiceTemplate.setIPSPerf(iClient.getPerfMonAgent().getIPSPerf());

        try {
            iNetResult = iNetManager.callTableIO(tableName,
                    8, 0L, iServiceTemplate,
                    null, -1, null);
        } catch (JASServiceException e) {
            StringBuffer msg = new StringBuffer(286);
            msg.append("ReportDefinitionEngine.getRpdJobCtrlGuidFromF95631(): ");
            msg.append("caught JASServiceException, callTableIO Failed.\n");
            msg.append(" Report Definition Output GUID : ");
            msg.append(outputGUID);
            sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(), null,
                             null, e);
            return null;
        }

        if (iNetResult instanceof DBResponse) {
            JASResultSet jasRSet = null;
            try {
                jasRSet = ((DBResponse) iNetResult).getJASResultSet();
            } catch (BadResponseDataException bre) {
                StringBuffer msg = new StringBuffer(286);
                msg.append("ReportDefinitionEngine.getRpdJobCtrlGuidFromF95631(): ");
                msg.append("caught JASServiceException, callTableIO Failed.\n");
                msg.append(" Report Definition Output GUID : ");
                msg.append(outputGUID);
                sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(), null,
                                 null, bre);
                return null;
            }

            if (jasRSet != null) {
                int rows = jasRSet.getRows();
                if (rows > 0) {
                    // This value is what getRepDefExecHost passes on to the F9563110 host lookup.
                    jobCtrlGUID = jasRSet.getValue(0,
                            "RPDOUGUD").toString().trim();
                }
            }
        }
        return jobCtrlGUID;
    }

    /**
     * Stores a record for a report definition into F95640 table.
     *
     * @param state - reference to IERState object which will be required
     *                for getting client environment information
     * @param uniqueKey - unique key generated corresponding to the report
     *                    defintion that is getting submitted.
     * @param paramKey - the parameter name
     * @param paramValue - value of the value field in the F95640 for
     *                     above mentioned parameter name.
     */
    private static boolean insertReportDefinitionParam(IERState state,
                                                      String uniqueKey, String paramKey, String paramValue) {
        // Builds a single F95640 row holding the unique key, the parameter name and value, the
        // calling application's ID as PID, the machine key, the user ID and the current date and
        // time, then writes it synchronously and returns true unless the write is reported as
        // failed.
        String tableName = "F95640";
        // The cast requires the client held by state to be an OWVirtual; any other OWClient type
        // makes it throw ClassCastException.
        OWVirtual dfcClient = (OWVirtual) state.getOwClient();
        String machineKey = dfcClient.getNetManager().getNetConnection().getUserPreference().
                            getMachinekey();
        String userId = dfcClient.getLoginEnvironment().getUserId();

        // Date and time are both derived from this single millisecond reading, so UPMJ and UPMT
        // describe the same instant.
        long today = System.currentTimeMillis();
        SqlDate sqlDate = new SqlDate(today);

        // HHmmss gives a six-digit, 24-hour time in the JVM's default time zone; for example
        // 14:05:09 becomes "140509".
        SimpleDateFormat simpleDateFormat = new
                                            SimpleDateFormat("HHmmss");

        String updateTime = simpleDateFormat.format(sqlDate);

        // PID is the application ID of the state passed in, so the row records which application
        // submitted the definition.
        String pid = state.getAppObjKey().getAppID();

        // Columns are supplied with addUpdateColumn rather than select and where columns, and the
        // template flag differs from the one the read queries use.
        STemplate iServiceTemplate =
                new STemplate(tableName, 16777216);
        iServiceTemplate.addUpdateColumn("RPDGUID", uniqueKey);
        iServiceTemplate.addUpdateColumn("RPDKEY", paramKey);
        iServiceTemplate.addUpdateColumn("RPDVALU", paramValue);

        iServiceTemplate.addUpdateColumn("PID", pid);

        iServiceTemplate.addUpdateColumn("MKEY", machineKey);
        iServiceTemplate.addUpdateColumn("USER", userId);
        iServiceTemplate.addUpdateColumn("UPMJ", sqlDate);
        iServiceTemplate.addUpdateColumn("UPMT", updateTime);

        iServiceTemplate.setIPSPerf(dfcClient.getPerfMonAgent().getIPSPerf());

        Object iNetResult = null;
        try {
            // The NetManager.SYNC argument is passed, and the result is inspected right after the
            // call returns.
            iNetResult =
                    dfcClient.getNetManager().callTableIO(tableName,
                                                          5, -1L,
                                                          1, iServiceTemplate,
                                                          NetManager.SYNC, null);
        } catch (JASServiceException e) {
            StringBuffer msg = new StringBuffer(286);
            msg.append("ReportDefinitionEngine." +
                       "insertReportDefinitionParam(): ");
            msg.append("An error occurred trying to Insert a record to " +
                       "database ");
            msg.append("or update a existing record in database.\n");
            msg.append(" Table Name : ");
            msg.append(tableName);
            sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(), null,
                             null, e);
            return false;
        }

        // Only a DBResponse reporting an error counts as failure; any other result type falls
        // through to true.
        if (iNetResult instanceof DBResponse) {
            DBResponse dbResult = (DBResponse) iNetResult;

            // Unlike a thrown exception, which is logged at severe level, this failure is logged
            // only when debug is enabled, so it can leave no log entry while still returning
            // false.
            if (dbResult.hasError() == true) {
                StringBuffer msg = new StringBuffer(286);
                msg.append("ReportDefinitionEngine." +
                           "insertReportDefinitionParam(): ");
                msg.append("An error occurred trying to Insert a record to " +
                           "database ");
                msg.append("or update a existing record in database.\n");
                msg.append(" Table Name : ");
                msg.append(tableName);
                if (sE1Logger.isDebug())
                    sE1Logger.debug(JdeLogComponent.RUNTIME,
                                    msg.toString(), null, null, null);
                return false;
            }
        }

        return true;
    }


    /**
     * Writes the same F95640 row as insertReportDefinitionParam, but the client and the program ID
     * are passed in directly instead of being taken from an IERState;
     * loadSubmitReportDefinitionFormFromMenu calls it with the UBE's application ID.
     */
    private static boolean insertReportDefinitionParamFromMenu(
                                                      OWClient iClient, String pid, String uniqueKey, String paramKey,
                                                      String paramValue) {
        String tableName = "F95640";
        // The passed client must be an OWVirtual, otherwise the cast throws ClassCastException.
        OWVirtual dfcClient = (OWVirtual) iClient;
        String machineKey =
                dfcClient.getNetManager().getNetConnection().getUserPreference().
                getMachinekey();
        String userId = dfcClient.getLoginEnvironment().getUserId();

        // One clock reading feeds both the date column and the HHmmss time string.
        long today = System.currentTimeMillis();
        SqlDate sqlDate = new SqlDate(today);

        SimpleDateFormat simpleDateFormat = new
                                            SimpleDateFormat("HHmmss");

        String updateTime = simpleDateFormat.format(sqlDate);

        STemplate iServiceTemplate =
                new STemplate(tableName,
                              16777216);
        iServiceTemplate.addUpdateColumn("RPDGUID", uniqueKey);
        iServiceTemplate.addUpdateColumn("RPDKEY", paramKey);
        iServiceTemplate.addUpdateColumn("RPDVALU", paramValue);

        iServiceTemplate.addUpdateColumn("PID", pid);

        iServiceTemplate.addUpdateColumn("MKEY", machineKey);
        iServiceTemplate.addUpdateColumn("USER", userId);
        iServiceTemplate.addUpdateColumn("UPMJ", sqlDate);
        iServiceTemplate.addUpdateColumn("UPMT", updateTime);

        iServiceTemplate.setIPSPerf(dfcClient.getPerfMonAgent().getIPSPerf());

        Object iNetResult = null;
        try {
            // Same synchronous write as the IERState variant; its result is checked immediately
            // below.
            iNetResult =
                    dfcClient.getNetManager().callTableIO(tableName,
                    5, -1L,
                    1, iServiceTemplate,
                    NetManager.SYNC, null);
        } catch (JASServiceException e) {
            StringBuffer msg = new StringBuffer(286);
            msg.append("ReportDefinitionEngine." +
                       "insertReportDefinitionParam(): ");
            msg.append("An error occurred trying to Insert a record to " +
                       "database ");
            msg.append("or update a existing record in database.\n");
            msg.append(" Table Name : ");
            msg.append(tableName);
            sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(), null,
                             null, e);
            return false;
        }

        // Success rules match insertReportDefinitionParam: a thrown exception or an error-flagged
        // DBResponse returns false, anything else returns true.
        if (iNetResult instanceof DBResponse) {
            DBResponse dbResult = (DBResponse) iNetResult;

            if (dbResult.hasError() == true) {
                StringBuffer msg = new StringBuffer(286);
                msg.append("ReportDefinitionEngine." +
                           "insertReportDefinitionParam(): ");
                msg.append("An error occurred trying to Insert a record to " +
                           "database ");
                msg.append("or update a existing record in database.\n");
                msg.append(" Table Name : ");
                msg.append(tableName);
                // The error-flagged case is logged only at debug level, as in the IERState
                // variant.
                if (sE1Logger.isDebug())
                    sE1Logger.debug(JdeLogComponent.RUNTIME,
                                    msg.toString(), null, null, null);
                return false;
            }
        }

        return true;
    }


    /**
     * This method finds out if a report definition is blind. The method
     * retrieves the information from the F95620 table.<br>
     * <br>
     *
     * @param iClient - reference to the OWClient which is required to gather
     *                  information about submitting of report definition.
     * @param reportDefinitionName - name of the report definition whose blind
     *                               mark needs to be determined.
     */
    private static boolean isBlind(OWClient iClient,
                                   String reportDefinitionName) {
        // Reads RPDSMOPT from the first F95620 row whose RPDNM matches; the definition is blind
        // only when the trimmed value is exactly "1". A failed query, an unreadable response, a
        // missing row or any other value returns false.
        boolean isBlind = false;

        String tableName = "F95620";

        STemplate iServiceTemplate =
                new STemplate(tableName, 8388608);
        iServiceTemplate.addWhereColumn("RPDNM", reportDefinitionName, "=");
        iServiceTemplate.addSelectColumn("RPDSMOPT");
        // The query fetches only RPDSMOPT, since that column alone decides the answer.
        iServiceTemplate.setIPSPerf(iClient.getPerfMonAgent().getIPSPerf());

        Object iNetResult = null;
        try {
            iNetResult = iClient.getNetManager().callTableIO(tableName,
                                         8, 0L,
                                         iServiceTemplate, null, -1, null);
        } catch (JASServiceException e) {
            StringBuffer msg = new StringBuffer(286);
            msg.append("ReportDefinitionEngine.isBlind(): ");
            msg.append("caught JASServiceException, callTableIO Failed.\n");
            msg.append("An error occurred trying to get report definition ");
            msg.append("information to check if a particular report definition ");
            msg.append("is marked blind. Report Definition : ");
            msg.append(reportDefinitionName);
            sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(), null,
                             null, e);
            // Failures return false, the same as a non-blind definition, which sends submission
            // down the interactive path.
            return false;
        }

        if (iNetResult instanceof DBResponse) {
            JASResultSet jasRSet = null;
            try {
                jasRSet = ((DBResponse) iNetResult).getJASResultSet();
            } catch (BadResponseDataException bre) {
                StringBuffer msg = new StringBuffer(286);
                msg.append("ReportDefinitionEngine.isBlind(): ");
                msg.append(" caught BadResponseDataException in getJASResultSet .");
                msg.append("An error occurred trying to get report definition ");
                msg.append("information to check if a particular report definition ");
                msg.append("is marked blind. Report Definition : ");
                msg.append(reportDefinitionName);
                sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(), null,
                                 null, bre);
                return false;
            }
            if (jasRSet != null) {
                int rows = jasRSet.getRows();
                if (rows > 0) {
                    String blindOption = jasRSet.getValue(0,
                            "RPDSMOPT").toString().trim();

                    // For example, a stored " 1 " trims to "1" and gives true, while "0", "" or
                    // "2" give false.
                    if (blindOption.equals("1"))
                        isBlind = true;
                }
            }
        }

        return isBlind;
    }

    /**
     * Checks if the particular report definition exists.
     */
    public static boolean doesReportDefinitionExist(OWClient iClient,
                                        String reportDefinitionName) {
        // Returns true only when the query succeeds and at least one F95620 row has this exact
        // name; a failed lookup also returns false, so callers cannot tell "absent" from "lookup
        // failed".
        boolean exists = false;

        String tableName = "F95620";

        STemplate iServiceTemplate =
                new STemplate(tableName, 8388608);
        iServiceTemplate.addWhereColumn("RPDNM", reportDefinitionName, "=");
        // Only RPDNM is selected, because the answer depends on whether any row comes back, not on
        // its values.
        iServiceTemplate.addSelectColumn("RPDNM");
        iServiceTemplate.setIPSPerf(iClient.getPerfMonAgent().getIPSPerf());

        Object iNetResult = null;
        try {
            iNetResult = iClient.getNetManager().callTableIO(tableName,
                                         8, 0L,
                                         iServiceTemplate, null, -1, null);
        } catch (JASServiceException e) {
            StringBuffer msg = new StringBuffer(286);
            msg.append("ReportDefinitionEngine.doesReportDefinitionExist(): ");
            msg.append("caught JASServiceException, callTableIO Failed.\n");
            msg.append("An error occurred trying to validate the existance of ");
            msg.append("report definition.  Report Definition : ");
            msg.append(reportDefinitionName);
            sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(), null,
                             null, e);
            return false;
        }

        if (iNetResult instanceof DBResponse) {
            JASResultSet jasRSet = null;
            try {
                jasRSet = ((DBResponse) iNetResult).getJASResultSet();
            } catch (BadResponseDataException bre) {
                StringBuffer msg = new StringBuffer(286);
                msg.append("ReportDefinitionEngine.doesReportDefinitionExist(): ");
                msg.append("caught JASServiceException, callTableIO Failed.\n");
                msg.append("An error occurred trying to validate the existance of ");
                msg.append("report definition.  Report Definition : ");
                msg.append(reportDefinitionName);
                sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(), null,
                                 null, bre);
                return false;
            }
            if (jasRSet != null) {
                int rows = jasRSet.getRows();
                // Any positive row count means the definition exists; duplicates are not treated
                // differently.
                if (rows > 0) {
                    exists = true;
                }
            }
        }
        return exists;
    }

    /**
     * Checks if the report definition has a printer ("P") delivery option
     * in the F95624 table.
     */
    private static boolean hasPrinterDeliveryOption(OWClient iClient,
                                        String reportDefinitionName) {
        // Returns true when F95624 has at least one row matching both the report definition name
        // and delivery type "P"; a failed query, an unreadable response or no row gives false.
        boolean hasPrinterDeliveryOption = false;

        String tableName = "F95624";

        STemplate iServiceTemplate =
                new STemplate(tableName, 8388608);
        iServiceTemplate.addWhereColumn("RPDNM", reportDefinitionName, "=");
        // The two where columns are both applied, so rows of this definition with other delivery
        // types do not count.
        iServiceTemplate.addWhereColumn("RPDDVTYD", "P", "=");
        // RPDGUID is selected but its value is never read; only the row count decides the result.
        iServiceTemplate.addSelectColumn("RPDGUID");
        iServiceTemplate.setIPSPerf(iClient.getPerfMonAgent().getIPSPerf());

        Object iNetResult = null;
        try {
            iNetResult = iClient.getNetManager().callTableIO(tableName,
                                         8, 0L,
                                         iServiceTemplate, null, -1, null);
        } catch (JASServiceException e) {
            StringBuffer msg = new StringBuffer(286);
            msg.append("ReportDefinitionEngine." +
                       "hasPrinterDeliveryOption(): ");
            msg.append("caught JASServiceException, callTableIO Failed.\n");
            msg.append("An error occurred trying to get report definition ");
            msg.append("information to check if a particular report definition ");
            msg.append("has PDF as a potential output type. Report Definition : ");
            msg.append(reportDefinitionName);
            sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(), null,
                             null, e);
            // A service exception counts as "no printer option", which the submit methods encode
            // as '0'.
            return false;
        }

        if (iNetResult instanceof DBResponse) {
            JASResultSet jasRSet = null;
            try {
                jasRSet = ((DBResponse) iNetResult).getJASResultSet();
            } catch (BadResponseDataException bre) {
                StringBuffer msg = new StringBuffer(286);
                msg.append("ReportDefinitionEngine." +
                           "hasPrinterDeliveryOption(): ");
                msg.append("caught JASServiceException, callTableIO Failed.\n");
                msg.append("An error occurred trying to get report definition ");
                msg.append("information to check if a particular report definition ");
                msg.append("has PDF as a potential output type. Report Definition : ");
                msg.append(reportDefinitionName);
                sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(), null,
                                 null, bre);
                return false;
            }
            if (jasRSet != null) {
                int rows = jasRSet.getRows();
                if (rows > 0) {
                    hasPrinterDeliveryOption = true;
                }
            }
        }

        return hasPrinterDeliveryOption;
    }


     /**
      * Returns the trimmed RPDSRCTP value from the first F95620 row matching the name, or null
      * when the query throws, the response cannot be read, the result is not a DBResponse or no
      * row matches; the value is returned as stored and not compared with any constant of this
      * class.
      */
     public static String getDataSourceType(OWClient iClient,
                                        String reportDefinitionName) {

    String dataSrcType = null;
    String tableName = "F95620";

    STemplate iServiceTemplate =
                new STemplate(tableName, 8388608);
    iServiceTemplate.addWhereColumn("RPDNM", reportDefinitionName, "=");
    // Only the data source type column is fetched for the given name.
    iServiceTemplate.addSelectColumn("RPDSRCTP");
    iServiceTemplate.setIPSPerf(iClient.getPerfMonAgent().getIPSPerf());

    Object iNetResult = null;
        try {
            iNetResult = iClient.getNetManager().callTableIO(tableName,
                                         8, 0L,
                                         iServiceTemplate, null, -1, null);
        } catch (JASServiceException e) {
            StringBuffer msg = new StringBuffer(286);
            msg.append("ReportDefinitionEngine.getSourceType(): ");
            msg.append("caught JASServiceException, callTableIO Failed.\n");
            msg.append("An error occurred trying to get report definition's ");
            msg.append("data source type. Report Definition : ");
            msg.append(reportDefinitionName);
            sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(), null,
                             null, e);
            // Failure is reported as null, the same value returned when the definition is not
            // found.
            return null;
        }

        if (iNetResult instanceof DBResponse) {
            JASResultSet jasRSet = null;
            try {
                jasRSet = ((DBResponse) iNetResult).getJASResultSet();
            } catch (BadResponseDataException bre) {
                StringBuffer msg = new StringBuffer(286);
                msg.append("ReportDefinitionEngine.getSourceType(): ");
                msg.append("caught JASServiceException, callTableIO Failed.\n");
                msg.append("An error occurred trying to get report definition's ");
                msg.append("data source type. Report Definition : ");
                msg.append(reportDefinitionName);
                sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(), null,
                                 null, bre);
                return null;
            }
            if (jasRSet != null) {
            int rows  = jasRSet.getRows();
                if (rows > 0)
                {
                // Only row 0 is used, and trim removes surrounding blanks from the stored type.
                dataSrcType = jasRSet.getValue(0,"RPDSRCTP").toString().trim();
                }
            }
       }

    return dataSrcType;
   }
}
