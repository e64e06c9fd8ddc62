package com.brivoza.runtime.engine;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.vtcomponent.VTFileDownload;
import com.brivoza.runtime.vtcomponent.VTUpload;
import com.brivoza.system.lib.JdeProperty;
import com.drarirex.e1.container.MafletResourceUrlBuilder;

import java.io.File;

/**
 * This class contains the operations that are performed by each upload or download in the system
 */
public class UploadDownloadEngine {
    private static E1Logger sE1Logger = JdeLog.getE1Logger(UploadDownloadEngine.class.getName());

    public static final int RTF = 1;
    public static final int IMAGE = 2;

    private static UploadDownloadEngine sInstance = new UploadDownloadEngine();

    /**
     * Cannot create instance of this class.
     */
    protected UploadDownloadEngine() {
    }

    /**
     * Get the singleton instance of this class.
     *
     * @return instance of this class.
     */
    public static UploadDownloadEngine UploadDownloadEngine() {
        return sInstance;
    }

    /**
     * This gets called to upload a template
     *
     * @param ier the MailMergeandDocGenControl Model to be provided for the VTUpload
     * @param templateId the template ID to be passed to the VTUpload
     * @param fileType to check if the file is RTF or IMAGE
     */
    public static void sysRunUploadTemplate(IERState ier, String templateId, int fileType) {

        // Only RTF is uploaded. IMAGE and any other value mark the upload FAILED and open no
        // window.
        if (fileType == RTF) {
            //set the template key and the versionID
            ier.getOwClient().getMailMergeModel().setCurTemplate(templateId);
            // "NA" is the same version that sysRunDownloadTemplate passes to
            // getTemplateFromF980042, so plain template uploads and downloads refer to the same
            // version.
            ier.getOwClient().getMailMergeModel().setTemplateVersion("NA");
            VTUpload mme = new VTUpload((IForm) ier, 6);
            ier.getOwClient().showWindow(mme, true);
        } else {
            //explicitly set the status to FAILED
            ier.getOwClient().getMailMergeModel().setUploadStatus(null, false, "FAILED");
            if (sE1Logger.isDebug()) {
                    StringBuffer aMessageBuf = new StringBuffer(286);
                    aMessageBuf.append("File is not in RTF format.");
                    aMessageBuf.append(" TemplateID : ").append(templateId);
                    aMessageBuf.append(" | Form Name : ").append(ier.getAppObjKey().getAppFormOID());
                    sE1Logger.debug(JdeLogComponent.RUNTIME,
                                    aMessageBuf.toString(), "File should be in RTF format", null, null);
            }
        }
    }

    /**
     * This gets called to download a template
     *
     * @param ier the MailMergeandDocGenControl Model to be provided for the VTFileDownload
     * @param templateKey the template ID/key to be passed to the VTFileDownload
     */
    public static void sysRunDownloadTemplate(IERState ier, String templateKey) {

        // The last "|"-separated segment of the key is the file name, e.g. "T1|A|letter.rtf" gives
        // "letter.rtf". A key with no "|" is used whole, because lastIndexOf returns -1.
        String fileName = templateKey
                .substring(templateKey.lastIndexOf("|") + 1);
        String mailMergeLoc = getMailMergeLocation();
        String fullPath = null;

        // getMailMergeLocation already switched separators to the local style, so the joined path
        // uses one style, e.g. "C:\internet\dist\webclient\MailMerge\letter.rtf" on Windows.
        if (File.separatorChar != '/') {
            fullPath = mailMergeLoc + "\\" + fileName;
        } else {
            fullPath = mailMergeLoc + "/" + fileName;
        }

        File fd = new File(fullPath);
        String status = ier.getOwClient().getMailMergeModel()
                .getTemplateFromF980042(fd, templateKey, "NA");

        // The download window opens only for this exact status text, compared ignoring case. Any
        // other status returns without telling the user.
        if (status.equalsIgnoreCase("Download Successful")) {
            IForm target = (IForm) ier;
            VTFileDownload afd = new VTFileDownload(target,
                    "application/octet-stream", fileName, fullPath, null);
            afd.setDownloadType(7);
            ier.getOwClient().showWindow(afd, true);
        }
    }

    /**
     * This gets called to upload a template for Document Generation
     *
     * @param ier the MailMergeandDocGenControl Model to be provided for the VTUpload
     * @param templateId the template ID to be passed to the VTUpload
     * @param fileType to check if the file is RTF or IMAGE
     * @param templateVersion the template version to set the upload status
     */
    public static void sysRunUploadTemplateForDocGen(IERState ier,
            String templateId, int fileType, String templateVersion) {
        if (fileType == RTF) {
            // set the template key and the versionID
            ier.getOwClient().getMailMergeModel().setCurTemplate(templateId);
            // Unlike sysRunUploadTemplate, the caller's version is stored instead of "NA".
            ier.getOwClient().getMailMergeModel().setTemplateVersion(
                    templateVersion); 
            VTUpload mme = new VTUpload((IForm) ier,
                    6);
            ier.getOwClient().showWindow(mme, true);
        } else {
            // explicitly set the status to FAILED
            ier.getOwClient().getMailMergeModel().setUploadStatus(null, false,
                    "FAILED");
            if (sE1Logger.isDebug()) {
                    StringBuffer lFullMessageBuf = new StringBuffer(286);
                    lFullMessageBuf
                            .append("UploadDownloadEngine().sysRunUploadTemplateForDocGen: ");
                    lFullMessageBuf.append("Upload Template For Doc Gen: File is not in RTF format.");
                    lFullMessageBuf.append(" TemplateID : ").append(templateId);
                    lFullMessageBuf.append(" | Form Name : ").append(ier.getAppObjKey().getAppFormOID());
                    sE1Logger.debug(JdeLogComponent.RUNTIME,
                                    lFullMessageBuf.toString(),
                                    " File should be in RTF format ", null, null);
            }
        }
    }

    /**
     * This gets called to download a template for Document Generation
     *
     * @param ier the MailMergeandDocGenControl Model to be provided for the VTFileDownload
     * @param templateKey the template ID/key to be passed to the VTFileDownload
     * @param templateVersion the template version to set the download status
     */
    public static void sysRunDownloadTemplateForDocGen(IERState ier,
            String templateKey, String templateVersion) {

        String fileName = templateKey
                .substring(templateKey.lastIndexOf("|") + 1);
        String mailMergeLoc = getMailMergeLocation();
        String fullPath = null;

       
        if (File.separatorChar != '/') {
            fullPath = mailMergeLoc + "\\" + fileName;
        } else {
            fullPath = mailMergeLoc + "/" + fileName;
        }

        File fd = new File(fullPath);
        // The caller's version is passed through, so the fetch matches what
        // sysRunUploadTemplateForDocGen stored for that version.
        String status = ier.getOwClient().getMailMergeModel()
                .getTemplateFromF980042(fd, templateKey, templateVersion); 

        if (status.equalsIgnoreCase("Download Successful")) {
            IForm target = (IForm) ier;
            VTFileDownload afd = new VTFileDownload(target,
                    "application/octet-stream", fileName, fullPath, null);
            afd.setDownloadType(7);
            ier.getOwClient().showWindow(afd, true);
        }
    }

    /**
     * Gets the Download URL
     *
     * @param filePath the file path
     * @param mafListener the MafletResourceURLBuilder to get the HTTP attributes
     * @return the URL 
     */  
    public static String getDownloadURL(String filePath, MafletResourceUrlBuilder mafListener) {

        String fileName;
        String downloadURI;
        String dirName = new String("MailMerge");
        // A path under the configured location maps to "/MailMerge/" plus the rest of the path, e.g.
        // "C:\internet\dist\webclient\MailMerge\letter.rtf" gives "/MailMerge/letter.rtf".
        // Other paths keep everything from the last "MailMerge" on.
        String fpath = filePath.replace('\\', '/');
        String base = getMailMergeLocation().replace('\\', '/') + "/";
        if (fpath.startsWith(base)) {
            fileName = dirName + "/" + fpath.substring(base.length());
        } else {
            int loc = fpath.lastIndexOf(dirName);
            fileName = fpath.substring(loc);
        }
        downloadURI = "/" + "" + fileName;
        return (mafListener.createUrl(downloadURI).toString());
    }

    /**
     * Gets the location of MailMerge as defined in the configuration,
     * or a default location if none is defined
     *
     * @return mailMergeLocation
     */   
    public static String getMailMergeLocation() {
        String defaultLocation = "C:\\internet\\dist\\webclient\\MailMerge";
        String mailMergeLocation = null;
 
        // Read from section "MAIL MERGE AND DOC GEN", key "MailMergeLocation". The Windows default
        // becomes "C:/internet/dist/webclient/MailMerge" on systems whose separator is '/'.
        mailMergeLocation = JdeProperty.getProperty("MAIL MERGE AND DOC GEN",
                "MailMergeLocation", defaultLocation);
        // A configured path with either separator style is rewritten to the local one, so callers
        // can join on File.separatorChar.
        if(File.separatorChar != '/') {
            mailMergeLocation = mailMergeLocation.replace('/', '\\');
        }
        else {
            mailMergeLocation = mailMergeLocation.replace('\\', '/');
        }
            
        return (mailMergeLocation);
    }

    /**
     * Checks if the file has extension .RTF or not
     *
     * @param filePath the file path
     * @return whether file has RTF extension or not
     */
    public static boolean isRTF(String filePath) {

        boolean flag = false;
        // Only the text after the last dot is compared: "a.b.RTF" and "x.rtf" pass, "x.rtf.bak"
        // fails. With no dot the whole path is compared.
        int extensionPosition = filePath.lastIndexOf(".");

        // Gets the file extension
        String extension = filePath.substring(extensionPosition + 1);
        if ("RTF".equalsIgnoreCase(extension)) {
            flag = true;
        }
        return flag;
    }

}
