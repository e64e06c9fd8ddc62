/*
 * Turns a stored RTF template into an XSL template and XML data file for mail merge or document
 * generation. sysGetXMLModel first checks the file types, then downloads the RTF into the
 * mail-merge location. It then converts the file with RTF2FO, stores the results through the
 * client's mail merge model and deletes the local RTF. Each failure logs a severe message and
 * returns "FAILED" at once, so later steps never run. Success returns "SUCCESS".
 */
package com.brivoza.runtime.engine;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.model.MailMergeModel;

import java.io.File;

import ru.novosoft.dc.rtf2fo.RTF2FO;
import ru.novosoft.dc.rtf2fo.RTF2FOContext;

public class MailMergeRTFEngine
{
    // Logger
    static private E1Logger sE1Logger = JdeLog.getE1Logger(MailMergeRTFEngine.class.getName());

    private static final String SUCCESS = "SUCCESS";
    private static final String FAILED = "FAILED";
    private static final String UNKNOWN = "UNKOWN";

    /**
     * Merge types for sysGetXMLModel; any value other than MAILMERGE takes the F980044 download
     * path.
     */
    public static final int MAILMERGE = 1;
    public static final int DOCGEN = 2;
    /**
     * Created eagerly at class load; the protected constructor still allows subclasses.
     */
    private static MailMergeRTFEngine sInstance = new MailMergeRTFEngine();
    protected MailMergeRTFEngine(){}

    public static MailMergeRTFEngine getMailMergeRTFEngine() {
        return sInstance;
    }

    /**
     * Returns a status string rather than throwing, so callers must compare the result with
     * "SUCCESS" or "FAILED".
     */
    public static String sysGetXMLModel(OWClient client, String rtfFileName, String xslFileName, int mergeType){

        if (!MailMergeFOEngine.isFileTypeValid(rtfFileName, xslFileName, null, false)){
            StringBuffer buff = new StringBuffer(286);
            buff.append("MailMergeRTFEngine.sysGetXMLModel(): ");
            buff.append("files( RTF : ");
            buff.append(rtfFileName);
            buff.append(" ,XML : ");
            buff.append(xslFileName);
            buff.append(" ) are not in correct formats");
            sE1Logger.severe(JdeLogComponent.RUNTIME, buff.toString(), null, null, null);
            return FAILED;
        }

        // The local name keeps only the text after the last '|', so "X|report.rtf" becomes
        // "report.rtf"; with no '|', lastIndexOf gives -1 and the whole name is kept.
        String jdeServerRTFFile = UNKNOWN;

        // This is RTF input Filename.  i.e. Trimmed STTS or Local or..
        jdeServerRTFFile = rtfFileName.substring(rtfFileName.lastIndexOf("|") + 1);
        String status = null;
        File saveRTF = null;
        String rtfFilePath;

        // A backslash is used on platforms whose separator is not '/', and a forward slash
        // otherwise.
        if (File.separatorChar != '/')
        {
            rtfFilePath = UploadDownloadEngine.getMailMergeLocation() + "\\" + jdeServerRTFFile;
        }
        else
        {
            rtfFilePath = UploadDownloadEngine.getMailMergeLocation() + "/" + jdeServerRTFFile;
        }

        // Bring RTF file to Designer local
        saveRTF = new File(rtfFilePath);
        MailMergeModel mailMergeModel = client.getMailMergeModel();

        // MAILMERGE downloads from F980042 with the extra "NA" argument; every other merge type
        // uses F980044.
        if (mergeType == MailMergeRTFEngine.MAILMERGE)
            status = mailMergeModel.getFileFromTableF980042(saveRTF, rtfFileName, "NA");
        else
            status = mailMergeModel.getFileFromTableF980044(saveRTF, rtfFileName);

        // Only the status "Download Successful" continues, compared case-insensitively; a null
        // status also fails.
        if (!"Download Successful".equalsIgnoreCase(status))
        {
            StringBuffer buff = new StringBuffer(286);
            buff.append(" MailMergeRTFEngine.sysGetXMLModel(): ");
            buff.append("Could not load RTF file ");
            buff.append(saveRTF);
            buff.append(" from the table F980044. Status=");
            buff.append(status);
            sE1Logger.severe( JdeLogComponent.RUNTIME, buff.toString(), null, null, null );
            return FAILED;
        }

        // If conversion or insertion throws, cleanup is skipped, so the downloaded RTF stays in
        // the mail-merge location.
        try
        {
            // Convert From RTF to XML and XSL to local given name.
            RTF2FO.convert(rtfFilePath, getContext(), false);

            mailMergeModel.insertImageXSLXML(rtfFileName, xslFileName, mergeType);
            // Delete the local RTF file
            MailMergeFOEngine.cleanup(saveRTF,false);
        }
        catch(Exception e)
        {
            StringBuffer buff = new StringBuffer(286);
            buff.append("MailMergeRTFEngine.sysGetXMLModel(): ");
            buff.append("Convert RTF to XML and XSL failed.");
            buff.append(" RTF : ");
            buff.append(rtfFileName);
            buff.append(" ,XML : ");
            buff.append(xslFileName);
            sE1Logger.severe(JdeLogComponent.RUNTIME, buff.toString(), null, null, e);
            return FAILED;
        }

        return SUCCESS;
    }

    /**
     * Builds a new context on each call, with converter output on System.out. It sets UTF-8
     * encoding, template preparation, field extraction and watermarks, and gives the outputs
     * ".xsl" and ".xml" extensions.
     */
    private static RTF2FOContext getContext()
    {
        RTF2FOContext context = RTF2FOContext.prepareContext(System.out);
        context.setOption("encoding", "UTF-8");
        context.setOption("model", "fop-0.20.5");
        context.setOption("prepare-template", "true");
        context.setOption("fo-template-extension", ".xsl");
        context.setOption("fo-data-extension", ".xml");
        context.setOption("extract-fields","true");
        context.setOption("create-cycles-at", "@@@@");
        context.setOption("allow-watermarks","true");
        context.setOption("no-picture-conversion","true");
        return context;
    }
}
