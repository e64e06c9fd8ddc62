package com.brivoza.runtime.lcmugc.objproc;

import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.NetManager;
import com.brivoza.runtime.BIP.BIPProxy;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.lcmugc.tables.F952400;
import com.brivoza.runtime.lcmugc.util.LCMUtilities;
import com.brivoza.runtime.model.enduserreport.EURContext;
import com.brivoza.runtime.model.enduserreport.EURDataModel;
import com.brivoza.runtime.model.enduserreport.EURRemoteEngine;
import com.brivoza.runtime.vtcomponent.form.VTForm;

import java.io.File;
import java.util.ArrayList;

/**
 * Life cycle management of One View reports (object type ONEVIEW). Their F952400 row holds the
 * data model definition in the blob; the data model and the report layout themselves live in the
 * report server's catalog, reached through the EUR context of the form that runs the request.
 * Reports are moved as a zip holding the data model zip (.xdmz) and the report zip (.xdoz).
 */
public class ProcessEUR extends ProcessConfigHomePage
{
  private static E1Logger sE1Logger = JdeLog.getE1Logger(ProcessEUR.class);
  private static final String EXT_DATAMODEL = ".xdmz";
  private static final String EXT_REPORT = ".xdoz";

  private IERState mState;

  public ProcessEUR(NetManager aNetManager, String aObjectType, IERState aState)
  {
    // A null object type falls back to ONEVIEW, so the parent always gets a type.
    super(aNetManager, aObjectType == null ? "ONEVIEW" : aObjectType);
    mState = aState;
  }

  protected String[] getValidContentExtensions()
  {
    return new String[] { EXT_DATAMODEL, EXT_REPORT };
  }

  protected String[] getValidUploadExtensions()
  {
    return new String[] { ".zip" };
  }

  /** A report package must hold a report zip. */
  protected boolean isPage(String aName)
  {
    // The match ignores case, so "Report.XDOZ" counts as a report zip. A null name throws.
    return aName.toLowerCase().endsWith(EXT_REPORT);
  }

  /**
   * Unpacks the uploaded package and uploads its data model and report to the catalog under
   * the names of the report objectName (its OID or name).
   */
  public int uploadContents(String projectName, String objectName, String path, String filePath)
  {
    // Return codes are 4 for no file or an empty file, 1 for a wrong extension, 2 for bad zip
    // contents, 3 for no report or context, and 7 for a failed upload. The file checks run before
    // the F952400 read.
    File file = filePath == null ? null : new File(filePath);
    if (file == null || !file.isFile() || file.length() == 0)
      return 4;
    if (!isUploadFileExtensionValid(filePath))
      return 1;
    if (!validateZipFileContents(filePath))
      return 2;
    EURDataModel model = getModel(objectName);
    if (model == null)
      return 3;
    try
    {
      File work = new File(EURRemoteEngine.getUserTempDirectory(model), "upload_" + model.getId());
      work.mkdirs();
      LCMUtilities.copyFile(file, new File(work, file.getName()));
      // The upload is copied into a work folder named upload_<id> below the user's temp directory,
      // and it is unzipped there.
      String[] entries = EURRemoteEngine.unzip(work.getPath(), file.getName());
      String temp = EURRemoteEngine.getUserTempDirectory(model);
      for (int i = 0; i < entries.length; i++)
      {
        String name = entries[i].toLowerCase();
        // Entries are stored under the model's own file names, whatever their names in the zip.
        // Other entries are skipped. When two entries share an extension, the later one overwrites
        // the earlier.
        String target = name.endsWith(EXT_DATAMODEL) ? model.getDataModelZipFileName()
          : name.endsWith(EXT_REPORT) ? model.getReportZipFileName() : null;
        if (target != null)
          LCMUtilities.copyFile(new File(work, entries[i]), new File(temp, target));
      }
      // The work folder is removed before the catalog upload. Only the two renamed copies stay in
      // the temp directory.
      LCMUtilities.deleteDirectoryContents(work);
      work.delete();
      BIPProxy proxy = model.getContext().getBIPProxy();
      // The report is uploaded only when the data model upload returned a result.
      boolean done = EURRemoteEngine.uploadDataModel(proxy, model) != null
        && EURRemoteEngine.uploadReport(proxy, model) != null;
      return done ? 0 : 7;
    }
    catch (Exception e)
    {
      sE1Logger.severe(JdeLogComponent.RUNTIME, "ProcessEUR.uploadContents(): upload of " + objectName + " failed.", null, null, e);
      return 7;
    }
  }

  /**
   * Downloads the data model and the report of the report projectName (its OID or name) and
   * packs them into one zip; returns the zip, or null.
   */
  public String downloadContents(String projectName, String path)
  {
    EURDataModel model = getModel(projectName);
    if (model == null)
      return null;
    try
    {
      BIPProxy proxy = model.getContext().getBIPProxy();
      if (EURRemoteEngine.downloadDataModel(proxy, model) == null || EURRemoteEngine.downloadReport(proxy, model) == null)
        return null;
      String temp = EURRemoteEngine.getUserTempDirectory(model);
      String zipName = model.getId() + ".zip";
      // The package is <id>.zip in the user's temp directory and holds the two files under the
      // model's names.
      EURRemoteEngine.zip(temp, zipName,
        new String[] { model.getDataModelZipFileName(), model.getReportZipFileName() });
      return new File(temp, zipName).getAbsolutePath();
    }
    catch (Exception e)
    {
      sE1Logger.severe(JdeLogComponent.RUNTIME, "ProcessEUR.downloadContents(): download of " + projectName + " failed.", null, null, e);
      return null;
    }
  }

  /** The address of the report projectName (its OID or name) on the report server, or null. */
  public String viewContents(String projectName, String fileType, int viewPage, String fileName)
  {
    EURDataModel model = getModel(projectName);
    return model == null ? null : EURRemoteEngine.getReportURL(model.getContext().getBIPProxy(), model);
  }

  /** A report is shown from the report server: 0 when the report fids[1] can be shown, else 3. */
  public int preparationForTestView(String projectName, ArrayList fids)
  {
    // fids must hold at least two entries. projectName goes in as fileName, which viewContents
    // does not use.
    return viewContents((String) fids.get(1), null, 0, projectName) != null ? 0 : 3;
  }

  /**
   * The data model of the report aKey (its OID or name) in the context of the running form, or
   * null when the report is not found or no context is at hand.
   */
  private EURDataModel getModel(String aKey)
  {
    // Outside a VTForm there is no EUR context, so every operation of this class returns its
    // failure value.
    EURContext context = mState instanceof VTForm ? ((VTForm) mState).getEURContext() : null;
    JASResultSet rs = fetchObject(new F952400(), aKey, null);
    byte[] blob = rs == null ? null : blob(rs);
    if (context == null || blob == null)
    {
      sE1Logger.app(JdeLogComponent.RUNTIME, "ProcessEUR.getModel(): no report or no report context for " + aKey, null, null, null);
      return null;
    }
    // The blob is decoded with the platform default charset.
    return new EURDataModel(context, true, new String(blob), value(rs, "OID"), value(rs, "UGCOWNER"),
      value(rs, "RSVUSER"), value(rs, "CRTU"), (JDECalendar) rs.getValue(0, "CRTUTIME"), value(rs, "SY"),
      value(rs, "OBNM"), value(rs, "FMNM"), value(rs, "UGCRPTNM"), value(rs, "UGCACTST"));
  }
}
