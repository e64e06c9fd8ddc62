/*
 * Finds the text-type media object attachments in table F00165 of a chosen data source and
 * rewrites the RTF ones as HTML. sysRunRtfToHtml opens the conversion form only after
 * doesTableExist confirms that the table is there. loadMOBatchStatus then pages through the rows
 * into the model's vector, and runConvertRtfToHtml works on a 1-based, inclusive slice of that
 * vector. For each record in the slice it reads the stored text with fetchF00165Single and writes
 * back the result through insertOrUpdateRecord. The model is the shared state between the steps,
 * so its text data must be loaded before a batch is converted.
 */
package com.brivoza.runtime.engine.rtftohtml;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBConjunctionOp;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBTable;
import com.brivoza.jas.UserSession;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.engine.MediaObjectEngine;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.model.MORtfToHtmlModel;
import com.brivoza.runtime.model.MediaObjectTextData;
import com.brivoza.runtime.vtcomponent.VTConvertRTFTOHTML;
import com.brivoza.runtime.vtcomponent.VTProgressBar;
import com.brivoza.runtime.vtcomponent.form.VTForm;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * Class Description: Performs load operations on Media Object Text data.
 */
public class RtfToHtmlEngine {

    /**
     * One logger shared by every static method here; most failures are logged rather than thrown.
     */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(RtfToHtmlEngine.class);
    private static final String NID_F00165 = "F00165";
    /**
     * Number of rows asked for per page, both on the first fetch and on each nextpage call in
     * loadMOBatchStatus.
     */
    private static final int mDefaultPageSize = 10;
    private static final int mDefaultBatchSize = 100000;
    /**
     * Milliseconds both loops wait before closing the progress bar, so its last percentage is on
     * screen that long.
     */
    private static final int mProgressBarSleepTime = 1000;
    /**
     * Passed unchanged to the VTProgressBar constructor in startProgressBar.
     */
    private static final int mProgressBarRefreshTime = 10;
    /**
     * Value kept in GTFUTS1 once a record's text has been rewritten as HTML; loadMOBatchStatus
     * maps this exact string back to this constant.
     */
    public static final String CONVERTED_TEXT = "CONVERTED";

    /**
     * Value kept in GTFUTS1 when a record was checked and its text did not begin with the RTF
     * prefix.
     */
    public static final String NON_RTF_TEXT = "NON-RTF";

    /**
     * In-memory status only, never written by this class: any GTFUTS1 value other than the two
     * above, including blank, becomes this.
     */
    public static final String UNKNOWN_TEXT_TYPE = "UNKNOWN";

    /**
     * The Java literal is the five characters {\rtf, the prefix every RTF document begins with;
     * only text starting with it is converted.
     */
    public static final String RTF_STR = "{\\rtf";

    /**
     * This method launches the Convert RTF TO HTML form.
     * 
     */
    public static void sysRunRtfToHtml(IERState iformOwner) {
        // Control "16" of the owning form holds the data source name, so the owner must be a
        // VTForm with that control.
        IControl dsCtrl = ((VTForm) iformOwner).getControl("16");
        String dsName = dsCtrl.getDisplayValue().toString();

        // The form is built before the existence check, but it is only shown when the table is
        // found.
        VTConvertRTFTOHTML convertRTFTOHTMLform = new VTConvertRTFTOHTML((IForm) iformOwner, dsName);
        if (doesTableExist((IForm) iformOwner, dsCtrl.getDisplayValue().toString())) {
            iformOwner.getOwClient().showWindow(convertRTFTOHTMLform, true);
        } else {
            // With no table, the user gets a bundled title and message with the data source name
            // appended, and the same fact is logged as a warning.
            String title = Util.getBundleString(iformOwner.getOwClient().getBundle(), "JH_RTFTOHTML_TBL_NOTFOUND_ERR",
                    "Media Object RTF To HTML text error");
            String body = Util.getBundleString(iformOwner.getOwClient().getBundle(), "JH_RTFTOHTML_TBL_NOTFOUND",
                    "Table F00165 does not exist in Data Source: ");
            body = body + dsCtrl.getDisplayValue().toString();
            iformOwner.getOwClient().showError(title, body);

            sE1Logger.warn(JdeLogComponent.RUNTIME, "MO RTF To HTML Text Error", "Table " + NID_F00165 + " does not exist in Data Source: "
                    + dsCtrl.getDisplayValue().toString(), null, null);
        }
    }

    /**
     * This method return true if table exists in JDE database
     * @param dsName
     * @return boolean
     */
    private static boolean doesTableExist(IForm formOwner, String dsName) {
        // Stays false when the lookup throws, so a data source that cannot be reached is reported
        // the same way as a missing table.
        boolean tableExists = false;
        UserSession session = formOwner.getOwClient().getNetManager().getUserSession();
        try {
            JDBDatabaseAccess jdbDatabaseAccess = session.getDatabaseAccess(dsName);
            JDBTable table = new JDBTable(NID_F00165);
            tableExists = jdbDatabaseAccess.doesTableExist(table);
        } catch (JDBException jdbe) {
            sE1Logger.severe(JdeLogComponent.RUNTIME, "JDBException while checking for the table " + NID_F00165 + " in data source:" + dsName, null,
                    null, null);
        }
        return tableExists;
    }

    /**
     * Query is submitted to JDB from the this method to fetch OBNM, TXKY, MOSEQN, GTFUTS1 to display on the form
     * @param form
     * @param model
     */
    public static void loadMOBatchStatus(IForm form, MORtfToHtmlModel model) {

        // The title is changed before the fetch so it is already on the form while the pages load.
        form.setFormTitle(Util.getBundleString(form.getOwClient().getBundle(), "JH_RTFTOHTML_FETCHING",
                "Fetching Media Object text type attachments"));
        STemplate sqlTemplate = new STemplate(NID_F00165, 1048576);
        sqlTemplate.addSelectColumn("OBNM"); // $NON-NLS-1$
        sqlTemplate.addSelectColumn("TXKY"); // $NON-NLS-1$
        sqlTemplate.addSelectColumn("MOSEQN");// $NON-NLS-1$
        sqlTemplate.addSelectColumn("GTFUTS1");// $NON-NLS-1$
        // Ordering by OBNM fixes the row order and so the 1-based positions that
        // runConvertRtfToHtml later uses as batch indices.
        sqlTemplate.addOrderbyColumn("OBNM", 128); // $NON-NLS-1$
        // Only rows with GTMOTYPE 0 are read, the same filter getMOTextTypeCount counts with.
        sqlTemplate.addWhereColumn("GTMOTYPE", new Integer(0), "="); // $NON-NLS-1$ //$NON-NLS-2$

        DBResponse response = null;
        JASResultSet resultSet = null;
        StringBuffer message = null;
        Vector moTxtDataVec = new Vector();
        OWClient owc = form.getOwClient();
        try {

            // Fetches only the first page of mDefaultPageSize rows; the later pages come from
            // nextpage inside the loop below.
            response = (DBResponse) owc.getNetManager().fetch(sqlTemplate, 0L, mDefaultPageSize, -1, null, true,
                    model.getDsName());

            try {
                // A response with errors is logged but not treated as fatal; its result set, if
                // any, is still read and loaded.
                if (response.hasError()) {
                    message = new StringBuffer(286);
                    message.append(NID_F00165);
                    message.append("RtfToHtmlEngine.loadMOBatchStatus: ");
                    message.append("An error occurred trying to load the media object text type attachments.");
                    ErrorItem[] errors = response.getErrors();
                    for (int errorIdx = 0; errorIdx < errors.length; errorIdx++) {
                        message.append(errors[errorIdx].getAlphaDescription());
                    }

                    if (sE1Logger.isApp()) {
                        sE1Logger.app(JdeLogComponent.RUNTIME, message.toString(), null, null, null);
                    }
                }
                resultSet = response.getJASResultSet();
            } catch (BadResponseDataException brde) {
                message = new StringBuffer(286);
                message.append(NID_F00165);
                message.append("RtfToHtmlEngine.loadMOBatchStatus : ");
                message.append("An error occurred trying to load mo data.");
                sE1Logger.severe(JdeLogComponent.RUNTIME, message.toString(), null, null, brde);
            }

            // A page ID of -1 means there is no next page; it is also used when no result set came
            // back.
            long pageId = (resultSet != null) ? resultSet.getNextPageID() : -1;

            int progressCounter = 0;
            // Progress is shown only when the model's expected total is at least 3 records.
            int progVal = 3;
            VTProgressBar vtProgressBar = null;
            // Total number of text type attachments as held by the model
            int totSelRecs = model.getTotTextAttchments();
            model.setTotTextAttchments(totSelRecs);

            // Resultset gets looped over records returned, page by page,
            // until the returned resultset is null or empty.
            while (null != resultSet && (resultSet.getRows() > 0)) {
                for (int i = 0; i < resultSet.getRows(); i++) {
                    // The bar is created lazily on the first row, so an empty result set never
                    // opens a window.
                    if ((vtProgressBar == null) && (totSelRecs >= progVal)) {
                        vtProgressBar = startProgressBar(form, owc, progVal, totSelRecs);
                    }
                    String objectName = resultSet.getValue(i, "OBNM").toString(); // $NON-NLS-1$
                    if (objectName != null) {
                        objectName = objectName.trim();
                    }
                    String textKey = resultSet.getValue(i, "TXKY").toString(); // $NON-NLS-1$

                    String moSeqnStr = resultSet.getValue(i, "MOSEQN").toString(); // $NON-NLS-1$
                    if (moSeqnStr != null) {
                        moSeqnStr = moSeqnStr.trim();
                    }

                    String txtType = null;

                    // Trimmed before comparison so values padded in the column still match the
                    // exact constants.
                    txtType = resultSet.getValue(i, "GTFUTS1").toString().trim(); // $NON-NLS-1$

                    // Set the text type from the resultset.
                    if (null != txtType && txtType.length() > 0 && CONVERTED_TEXT.equals(txtType)) {
                        txtType = CONVERTED_TEXT;
                    } else if (null != txtType && txtType.length() > 0 && NON_RTF_TEXT.equals(txtType)) {
                        txtType = NON_RTF_TEXT;
                    } else {
                        txtType = UNKNOWN_TEXT_TYPE;
                    }
                    // Add MO text record to the vector.
                    moTxtDataVec.add(new MediaObjectTextData(objectName, textKey, Integer.parseInt(moSeqnStr), txtType));

                    if ((vtProgressBar != null) && (totSelRecs >= progVal)) {
                        progressCounter++;
                        // Float division gives the share of the expected total done so far, e.g.
                        // 25 rows read of 200 gives 0.125, which becomes 12 percent after
                        // truncation.
                        int percent = (int) (((float) progressCounter / (float) totSelRecs) * 100);
                        vtProgressBar.setPercent(percent);
                    }
                }

                // The next page is requested only when the previous page had a next page ID;
                // otherwise setting resultSet to null ends the while loop.
                if (pageId != -1) {
                    response = (DBResponse) owc.getNetManager().nextpage(pageId, mDefaultPageSize, -1, null);
                    resultSet = response.getJASResultSet();
                    pageId = resultSet.getNextPageID();
                } else {

                    resultSet = null;
                }
            }
            // The vector reaches the model only after every page has been read; a service failure
            // part way leaves the model's earlier data in place.
            model.setMoTextData(moTxtDataVec);
            if ((vtProgressBar != null) && (totSelRecs >= progVal)) {
                try {
                    Thread.sleep(mProgressBarSleepTime);
                } catch (Exception e) {
                }
                vtProgressBar.cancelWindow();
                owc.closeWindow(vtProgressBar);
            }
        } catch (JASServiceException jase) {
            // Table IO failure on the first fetch or on any later page ends the load with a log
            // entry and no exception for the caller.
            message = new StringBuffer(286);
            message.append(NID_F00165);
            message.append("RtfToHtmlEngine.loadMOBatchStatus : ");
            message.append("Table IO failed. ");
            sE1Logger.severe(JdeLogComponent.JAS, message.toString(), null, null, jase);
        } catch (BadResponseDataException brde) {
            sE1Logger.severe(JdeLogComponent.JAS, "RtfToHtmlEngine.loadMOBatchStatus :BadResponseDataException", null, null, brde);
        }
    }

    /**
     * Query is submitted to JDB from the this method to convert rtf text to html.
     * @param iformOwner
     * @param batchStartIdx
     * @param batchEndIdx
     * @param model
     */
    public static void runConvertRtfToHtml(IForm iformOwner, int batchStartIdx, int batchEndIdx, MORtfToHtmlModel model) {

        // Every exception in the batch is caught at the bottom, so the caller cannot tell from
        // this method alone whether the batch finished.
        try {
            iformOwner.setFormTitle(Util.getBundleString(iformOwner.getOwClient().getBundle(), "JH_RTFTOHTML_CONVERTING",
                    "Converting RTF to HTML text"));

            String mediaObjectName;
            String textKey;
            int moSequenceNo = 0;
            int progressCounter = 0;
            int progVal = 3;
            VTProgressBar vtProgressBar = null;
            String conversionStatus = null;
            String rtfFormatedTxt = null;
            String htmlFormatedTxt = null;
            // Reset before the loop so a batch that ends in an exception leaves the count at 0 and
            // not at the previous batch's value.
            model.setConvertedRowsInBatch(0);
            int convertedRowsInBatch = 0;
            Vector rtfRecordsVec = model.getMoTextData();

            Vector<Object[]> whereColVec = null;
            int errCount = 0;
            // Indices are 1-based and inclusive, so the selected size is end minus start plus one,
            // e.g. 11 to 20 gives 10.
            model.setSelectedBatchSize((batchEndIdx - (batchStartIdx - 1)));

            OWClient owc = iformOwner.getOwClient();

            // The progress bar is only created when this value is at least 3, which means a batch
            // of at least four records.
            int totSelRecs = batchEndIdx - batchStartIdx;
            for (int currElement = batchStartIdx; currElement <= batchEndIdx; currElement++) {
                // The 1-based index is turned into the vector's 0-based position; an index outside
                // the loaded data throws, and the outer catch ends the batch.
                MediaObjectTextData moTextData = (MediaObjectTextData) rtfRecordsVec.elementAt(currElement - 1);
                whereColVec = null;

                if ((vtProgressBar == null) && (totSelRecs >= progVal)) {
                    vtProgressBar = startProgressBar(iformOwner, owc, progVal, totSelRecs);
                }

                if (moTextData != null) {
                    // get the media object name from the retrived data
                    mediaObjectName = moTextData.getObnm();

                    // get the text key from the retrived data

                    textKey = moTextData.getTxky();

                    // get the media object sequence number from the retrived data
                    moSequenceNo = moTextData.getSeqNo();
                    // The status read at load time decides what happens when the stored text is
                    // not RTF.
                    conversionStatus = moTextData.getTextType();

                    // Fetches a record by where column clause
                    rtfFormatedTxt = fetchF00165Single(iformOwner, mediaObjectName, textKey, moSequenceNo, model.getDsName());
                    // Build a row
                    whereColVec = new Vector<Object[]>();
                    whereColVec.addElement(new Object[] { "OBNM", mediaObjectName, "=" });// $NON-NLS-1$ $NON-NLS-2$ //$NON-NLS-3$
                    whereColVec.addElement(new Object[] { "TXKY", textKey, "=" });// $NON-NLS-1$ $NON-NLS-2$//$NON-NLS-3$
                    whereColVec.addElement(new Object[] { "MOSEQN", moSequenceNo, "=" });// $NON-NLS-1$ $NON-NLS-2$ //$NON-NLS-3$

                    // Construct a JAS Template based on data and table name
                    STemplate sTemplate = getSTemplateFromColumnVector2(whereColVec, 33554432);

                    // Successfully fetched RTF formated text
                    if (rtfFormatedTxt != null && rtfFormatedTxt.startsWith(RTF_STR)) {

                        // perform the conversion
                        htmlFormatedTxt = MediaObjectEngine.convertRTF2HTML(rtfFormatedTxt);

                        // update the table with converted html formated text

                        if (insertOrUpdateRecord(sTemplate, NID_F00165, owc.getNetManager(), htmlFormatedTxt,
                                model.getDsName(), true)) {
                            // record successfully updated in the table
                            moTextData.setTextType(CONVERTED_TEXT);
                            if (sE1Logger.isDebug()) {
                                sE1Logger.debug(JdeLogComponent.RTFTOHTML, "Successfully Converted: OBNM:  " + mediaObjectName + "  TXKY:  "
                                        + textKey + "  SEQ No:  " + moSequenceNo + "  Data Source:  " + model.getDsName(),
                                        null, null, null);
                            }
                            convertedRowsInBatch += 1;

                        } else {
                            // the database update failed
                            errCount += 1;
                            sE1Logger.severe(JdeLogComponent.RTFTOHTML, "Failed Conversion: OBNM - " + mediaObjectName + "  TXKY - " + textKey
                                    + "  SEQ No - " + moSequenceNo + "  Data Source:  " + model.getDsName(), null, null,
                                    null);
                        }
                    } else {
                        // Non-RTF text is marked only when its status was unknown, so rows already
                        // marked CONVERTED or NON-RTF are left untouched.
                        if (UNKNOWN_TEXT_TYPE.equals(conversionStatus)) {
                            if (insertOrUpdateRecord(sTemplate, NID_F00165, owc.getNetManager(), null, model.getDsName(),
                                    false)) {
                                // record successfully marked as non-RTF text
                                moTextData.setTextType(NON_RTF_TEXT);

                            }
                        }
                    }
                }
                if ((vtProgressBar != null) && (totSelRecs >= progVal)) {
                    progressCounter++;
                    int percent = (int) (((float) progressCounter / (float) totSelRecs) * 100);
                    vtProgressBar.setPercent(percent);
                }
            }
            // Counts are stored only once the loop ends, which is why an exception mid-batch
            // leaves them unset.
            model.setErrorCount(errCount);
            model.setConvertedRowsInBatch(convertedRowsInBatch);
            if (sE1Logger.isDebug()) {
                sE1Logger.debug(JdeLogComponent.RTFTOHTML,
                        "\n Conversion details: \n\n Selected batch size:  " + model.getSelectedBatchSize()
                                + "\n Number of Converted attachments :  " + model.getConvertedRowsInBatch() + "\n Number of Error "
                                + "" + "attachments :  " + model.getErrorCount(), null, null, null);
            }
            if ((vtProgressBar != null) && (totSelRecs >= progVal)) {
                try {
                    Thread.sleep(mProgressBarSleepTime);
                } catch (Exception e) {
                }
                vtProgressBar.cancelWindow();
                owc.closeWindow(vtProgressBar);
            }
        } catch (Exception ee) {
            sE1Logger.severe(JdeLogComponent.JAS, "RtfToHtmlEngine.runConvertRtfToHtml :Exception ", null, null, ee);
        }
    }

    /**
     * Query is submitted to JDB from this method based on where clause
     * @param columnVector
     * @param tabOpCode table op code
     * @return STemplate
     */
    private static STemplate getSTemplateFromColumnVector2(Vector columnVector, int tabOpCode) {

        // The operation code given by the caller is kept in the template and later decides which
        // table IO call insertOrUpdateRecord makes.
        STemplate sTemplate = new STemplate(NID_F00165, tabOpCode);

        Object[] columnItem;
        for (int ii = 0; ii < columnVector.size(); ii++) {
            columnItem = (Object[]) columnVector.elementAt(ii);
            // With operation 16777216 each entry becomes an update column and its operator at
            // index 2 is ignored; with any other code each entry is added as a where condition.
            if (tabOpCode == 16777216) {
                sTemplate.addUpdateColumn(columnItem[0], columnItem[1]);

            } else {// Otherwise it is where clause
                // Each entry must be an Object array of column name, value and operator string, or
                // the cast fails.
                sTemplate.addWhereColumn(columnItem[0], columnItem[1], (String) columnItem[2]);
            }
        }
        return sTemplate;
    }

    /**
     * This method insert or update media object attachemnet text to table.
     * @param objSTemplate
     * @param targetTableID
     * @param netManager
     * @param convertedTxt
     * @param dataSource
     * @param isRTF
     */
    private static boolean insertOrUpdateRecord(STemplate objSTemplate, String targetTableID, NetManager netManager,
            String convertedTxt, String dataSource, boolean isRTF) {
        // The value of the context sent by the server
        Object context = null;
        boolean status = false;

        // For RTF the converted HTML is stored in TXFT and the status set to CONVERTED; otherwise
        // only the status column changes to NON-RTF and the text is kept.
        if (isRTF) {
            byte[] bytes = null;
            if (convertedTxt != null) {
                try {
                    // UTF-16LE matches the decoding in fetchF00165Single, so a later read returns
                    // the same string; every Java platform must support this charset.
                    bytes = convertedTxt.getBytes("UTF-16LE");
                } catch (UnsupportedEncodingException ex) {
                    sE1Logger.severe(JdeLogComponent.JAS,
                            "UnsupportedEncodingException occured in the MediaObject.writeToBinary():" + ex.getMessage(), null,
                            null, ex);
                }
            }

            // These update columns are added to the template the caller passed in, so a template
            // must not be reused for a second write.
            objSTemplate.addUpdateColumn("TXFT", bytes); // $NON-NLS-1$
            objSTemplate.addUpdateColumn("GTFUTS1", "CONVERTED"); // $NON-NLS-1$
        } else {
            objSTemplate.addUpdateColumn("GTFUTS1", "NON-RTF"); // $NON-NLS-1$
        }

        Object response = null;

        try {
            context = null;

            // The template's operation chooses between the two table IO calls; templates built by
            // runConvertRtfToHtml take the second branch.
            if (objSTemplate.getOperation() == 16777216) {
                response = netManager.callTableIO(targetTableID, 5, 0L, objSTemplate, context,
                        NetManager.SYNC, null, dataSource);
            } else {
                response = netManager.callTableIO(targetTableID, 6, 0L, objSTemplate, context,
                        NetManager.SYNC, null, dataSource);
            }

            // A response that is not a DBResponse, or a DBResponse without errors, counts as
            // success.
            if (response instanceof DBResponse && ((DBResponse) response).hasError()) {
                StringBuffer message = new StringBuffer(286);
                message.append("RtfToHtmlEngine.insertOrUpdateRecord(): ");
                message.append("An error occurred trying to ");
                message.append("update converted text record in database.\n");
                message.append(" | Table Name : ");
                message.append(targetTableID);
                sE1Logger.severe(JdeLogComponent.JAS, message.toString(), null, null, null);
            } else {
                // record update status is successful
                status = true;
            }
        } catch (JASServiceException nse) {
            StringBuffer message = new StringBuffer(286);
            message.append("RtfToHtmlEngine.insertOrUpdateRecord(): Table IO failed ");
            message.append("An error occurred trying to ");
            message.append("update a converted record in database.\n");
            message.append(" | Table Name : ");
            message.append(targetTableID);
            sE1Logger.severe(JdeLogComponent.JAS, message.toString(), null, null, null);
        }
        return status;
    }

    /**
     * Query is submitted to JDB from the this method to select a row from a table id F00165 the table get passed to JDB
     * based on where clause
     * @param mediaObjectName
     * @param textKey
     * @param moSequenceNo
     * @param dataSource
     */
    private static String fetchF00165Single(IForm formOwner, String mediaObjectName, String textKey, int moSequenceNo, String dataSource) {
        // The same where conditions the update uses, so the read and the write address the same
        // row.
        STemplate sqlTemplate = new STemplate(NID_F00165, 8);

        sqlTemplate.addWhereColumn("OBNM", mediaObjectName, "=");// $NON-NLS-1$ $NON-NLS-2$
        sqlTemplate.addWhereColumn("TXKY", textKey, "=");// $NON-NLS-1$ $NON-NLS-2$
        sqlTemplate.addWhereColumn("MOSEQN", new Integer(moSequenceNo), "=");// $NON-NLS-1$ $NON-NLS-2$

        JASResultSet resultSet = null;

        DBResponse tableIOResponse = null;

        try {

            // The call is synchronous, so the result is in the response by the time it returns.
            tableIOResponse = (DBResponse) formOwner.getNetManager().callTableIO(NID_F00165, 8, 0L,
                    sqlTemplate, null, NetManager.SYNC, null, dataSource);
        } catch (JASServiceException jase) {
            StringBuffer message = new StringBuffer(286);
            message.append(NID_F00165);
            message.append("RtfToHtmlEngine.fetchF00165Single(): ");
            message.append("Table IO failed. ");
            sE1Logger.severe(JdeLogComponent.JAS, message.toString(), null, null, jase);
            // A failed call returns null, which the caller treats as text that is not RTF.
            return null;
        }

        StringBuffer message = null;

        try {
            // Errors in the response are logged, but any result set is still read below.
            if (tableIOResponse.hasError()) {
                message = new StringBuffer(286);
                message.append(NID_F00165);
                message.append("RtfToHtmlEngine.fetchF00165Single(): ");
                message.append("An error occurred trying to select.");
                ErrorItem[] errors = tableIOResponse.getErrors();
                for (int errorIdx = 0; errorIdx < errors.length; errorIdx++) {
                    message.append(errors[errorIdx].getAlphaDescription());
                }
                if (sE1Logger.isApp()) {
                    sE1Logger.app(JdeLogComponent.RUNTIME, message.toString(), null, null, null);
                }
            }
            resultSet = tableIOResponse.getJASResultSet();
        } catch (BadResponseDataException brde) {
            message = new StringBuffer(286);
            message.append(NID_F00165);
            message.append("RtfToHtmlEngine.fetchF00165Single(): ");
            message.append("An error occurred trying to select.");
            sE1Logger.severe(JdeLogComponent.RUNTIME, message.toString(), null, null, brde);
        }

        byte[] byteData = null;
        String stringData = null;

        // Get table contents from the resultSet
        if (null != resultSet && resultSet.getRows() > 0) {
            // Only the first row is used; the three key columns are expected to match at most one
            // row.
            byteData = (byte[]) resultSet.getValue(0, "TXFT");
            if (byteData != null) {
                try {
                    // Decoded as UTF-16LE, the same charset insertOrUpdateRecord writes with.
                    stringData = new String(byteData, "UTF-16LE");
                } catch (UnsupportedEncodingException uee) {
                    StringBuffer strBuff = new StringBuffer(286);
                    strBuff.append(" OBNM: ").append(mediaObjectName); //$NON-NLS-1$ 
                    strBuff.append(" TXKY: ").append(textKey); //$NON-NLS-1$ 
                    strBuff.append(" MOSEQN: ").append(moSequenceNo); //$NON-NLS-1$ 
                    sE1Logger.severe(JdeLogComponent.RUNTIME, "UnsupportedEncodingException while fetcing the data from the table ", strBuff.toString(), //$NON-NLS-1$ 
                            null, null);
                }
            }

        }
        // Null when the call failed, no row matched, TXFT was null, or decoding failed.
        return stringData;
    }

    /*
     * This method starts the VTProgressBar.
     */
    private static VTProgressBar startProgressBar(IForm iformOwner, final OWClient owc, int valueToStart, long totSelRecs) {
        // The bar is built at once and returned, so the caller can update and close it even before
        // the window shows up.
        final VTProgressBar vtProgressBar = new VTProgressBar(iformOwner, mProgressBarRefreshTime);
        // Repeats the caller's threshold test; when it fails the bar is still returned but never
        // shown.
        if (totSelRecs >= valueToStart) {
            try {
                // The window is shown from a new thread so the caller keeps reading or converting
                // rows while it opens; failures while showing it are dropped.
                Runnable r = new Runnable() {

                    @Override
                    public void run() {
                        try {
                            owc.showWindow(vtProgressBar, true);
                        } catch (Exception ex) {
                            // do nothing
                        }
                    }
                };
                Thread t = new Thread(r);
                t.start();

            } catch (Exception err) {
                sE1Logger.warn(JdeLogComponent.JAS, "error in  RtfToHtmlEngine. VTProgressBar()", null, null, err);
            }
        }
        return vtProgressBar;
    }

    /**
     * Counts F00165 rows with GTMOTYPE 0, and when textType is not null only those whose GTFUTS1
     * equals it, e.g. CONVERTED_TEXT counts converted attachments and null counts all text ones;
     * returns 0 if the database access throws.
     */
    public static int getMOTextTypeCount(IForm formOwner, String dataSource, String textType) {
        UserSession session = formOwner.getOwClient().getNetManager().getUserSession();

        JDBDatabaseAccess db;
        JDBFieldComparison mediaObjectTypeValueSpec;
        JDBFieldComparison mia_Global_Flat_UDCValueSpec = null;
        JDBTable mediaObjectTable;
        int mediaObjCnt = 0;

        try {
            db = session.getDatabaseAccess(dataSource);
            mediaObjectTable = new JDBTable(NID_F00165);

            mediaObjectTypeValueSpec = new JDBFieldComparison("GTMOTYPE", JDBComparisonOp.EQ, 0);

            JDBCompositeSelection mediaObjectTypeSelection = null;
            if (textType != null) {
                mia_Global_Flat_UDCValueSpec = new JDBFieldComparison("GTFUTS1", JDBComparisonOp.EQ, textType);
            }

            // With no text type a single-condition selection is built, so the count covers every
            // text-type row.
            if (mia_Global_Flat_UDCValueSpec != null) {
                mediaObjectTypeSelection = new JDBCompositeSelection(mediaObjectTypeValueSpec, JDBConjunctionOp.AND,
                        mia_Global_Flat_UDCValueSpec);
            } else {
                mediaObjectTypeSelection = new JDBCompositeSelection(mediaObjectTypeValueSpec);
            }

            // The database count is a long, and the cast to int keeps only its low 32 bits.
            mediaObjCnt = (int) db.count(mediaObjectTable, mediaObjectTypeSelection);

        } catch (JDBException jdbe) {
            sE1Logger.severe(JdeLogComponent.RUNTIME, "JDBException while fetching the number of records in " + " the table " + NID_F00165
                    + ", in data source:" + dataSource, null, null, null);
        }
        //return the result
        return mediaObjCnt;
    }
}
