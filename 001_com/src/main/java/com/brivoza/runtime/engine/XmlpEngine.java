/*
 * Event-rule XML publisher calls are forwarded to the XmlpModel of the state's client. Most calls
 * pass their arguments straight to the model. An upload first copies the named file into the
 * temporary directory under its own name. It then builds a repository object of the mapped type
 * that points at that copy, and has the model upload it.
 */
package com.brivoza.runtime.engine;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.model.XmlpModel;
import com.brivoza.system.kernel.PrtInfo;
import com.brivoza.system.lib.JdeUtil;
import com.brivoza.xmlp.base.IXmlpObject;
import com.brivoza.xmlp.base.XmlpObjectFactory;
import com.brivoza.xmlp.base.XmlpObjectType;
import com.brivoza.xmlp.exceptions.XmlpRuntimeException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The XML publisher system functions of the event rules, run through the session's XmlpModel:
 * upload and download of repository objects, retrieval and republishing of report output and
 * execution of a report. The outcome is the model's return code, which the caller reads.
 */
public class XmlpEngine {

    static private E1Logger sE1Logger = JdeLog.getE1Logger(XmlpEngine.class.getName());

    /**
     * Uploads fileDirectory/fileName to the object repository as object objectId of the given
     * type (its code, such as RTF or XSL).
     */
    public static void sysUploadObject(IERState state, String fileDirectory, String fileName, String objectId,
            String objectDescription, String objectType, String shortDescription, String system, String systemReporting,
            String language, String region) {
        // The return code is set to 1 before any check, so every early return and caught failure
        // below leaves it at 1; only uploadObject can leave a different value.
        XmlpModel model = state.getOwClient().getXmlpModel();
        model.setReturnCode(1);
        XmlpObjectType type = XmlpObjectType.getMapping(objectType == null ? null : objectType.trim());
        // An unmapped type code or a null file name ends the upload here without touching the file
        // system.
        if (type == null || fileName == null) {
            sE1Logger.warn(JdeLogComponent.RUNTIME, "XmlpEngine.sysUploadObject(): unknown object type " + objectType, null, null, null);
            return;
        }
        try {
            File source = new File(fileDirectory == null ? "" : fileDirectory.trim(), fileName.trim());
            // The staged copy keeps only the source's bare name, so a file of that name already in
            // the temporary directory is overwritten by REPLACE_EXISTING.
            File staged = new File(JdeUtil.gettempFileDir(), source.getName());
            Files.copy(source.toPath(), staged.toPath(), StandardCopyOption.REPLACE_EXISTING);
            IXmlpObject object = XmlpObjectFactory.createEntity(type, type.getFileType());
            object.setObjId(objectId);
            // A null full description falls back to the short description.
            object.setObjDescription(objectDescription != null ? objectDescription : shortDescription);
            object.setSysCode(system);
            object.setSysReporting(systemReporting);
            object.setLanguage(language);
            object.setRegion(region);
            // The object records only the staged file's bare name, not its directory.
            object.setFilename(staged.getName());
            model.setXmlpUploadObj(object);
            model.uploadObject();
        } catch (IOException e) {
            sE1Logger.warn(JdeLogComponent.RUNTIME, "XmlpEngine.sysUploadObject(): unable to read " + fileName, null, null, e);
        } catch (XmlpRuntimeException e) {
            sE1Logger.warn(JdeLogComponent.RUNTIME, "XmlpEngine.sysUploadObject(): unable to create the object " + objectId, null, null, e);
        }
    }

    /**
     * This call and the ones below pass their arguments to the model unchanged; any checking is
     * left to the model.
     */
    public static void sysDownloadObject(IERState state, String objectUid) {
        state.getOwClient().getXmlpModel().downloadObject(objectUid);
    }

    public static void sysRetrieveReportOutput(IERState state, String outputGuid, String outputType) {
        state.getOwClient().getXmlpModel().retrieveReportOutput(outputGuid, outputType);
    }

    public static void sysRepublishXmlOutput(IERState state, AppObjKey reportKey, String submissionOption,
            String reportDefinition, String xmlOutputGuid, String executionServer, PrtInfo printInfo) {
        state.getOwClient().getXmlpModel().republishXmlOutput(reportKey, submissionOption, reportDefinition, xmlOutputGuid,
                executionServer, printInfo);
    }

    public static void sysExecuteReport(IERState state, String jobNumber, String executionServer, String templateId,
            String transformationId, String translationId, String outputFormat, String language) {
        state.getOwClient().getXmlpModel().executeReport(jobNumber, executionServer, templateId, transformationId,
                translationId, outputFormat, language);
    }
}
