package com.brivoza.runtime.lcmugc.install;

import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Statics;
import com.brivoza.base.util.UniqueKeyGenerator;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.NetManager;
import com.brivoza.runtime.BIP.BIPProxy;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.lcmugc.tables.F98211_LCM;
import com.brivoza.runtime.model.enduserreport.EURContext;
import com.brivoza.runtime.model.enduserreport.EURDataModel;
import com.brivoza.runtime.model.enduserreport.EURLocalEngine;
import com.brivoza.runtime.model.enduserreport.EURRemoteEngine;
import com.brivoza.runtime.vtcomponent.form.VTForm;

import java.io.File;
import java.util.ArrayList;

import oracle.e1.database.copytablexml.Base64;
import oracle.e1.database.copytablexml.BaseCopyTableXML;
import oracle.e1.database.copytablexml.XMLStreamReaderWrapper;

/**
 * Installs One View reports from a package made by PackageEUR: for each F952400 row of the
 * package XML file, the report's data model and report zips (in the folder of its application,
 * below the XML file's folder) are uploaded to the BI Publisher server, with the exported path
 * code placeholder in the report's data model reference replaced by the current path code, and
 * the report definition is saved under a new id. A report of the same owner and name is replaced
 * only when overwriting. Reports made for another server version are listed in
 * getBipVerErrors (at most 15 lines, then "...").
 */
public class InstallEUR implements IInstallBuilder
{
  private static E1Logger sE1Logger = JdeLog.getE1Logger(InstallEUR.class);
  static final String EXPORT_PATHCODE = "ONEVIEW_EXPORT_PATHCODE";

  private NetManager mNetManager;
  private IERState mState;
  /**
   * These accumulate over every install made by this instance and are never reset.
   */
  private String mBipVerErrors = "";
  private int mBipVerErrorCount = 0;

  public InstallEUR(NetManager netManager, IERState state)
  {
    mNetManager = netManager;
    mState = state;
  }

  public String getBipVerErrors()
  {
    return mBipVerErrors;
  }

  private EURContext getContext()
  {
    // Only a VTForm state carries a context; any other state gets null, and install then logs
    // OV019.
    return mState instanceof VTForm ? ((VTForm) mState).getEURContext() : null;
  }

  /**
   * Installs every row of strFileName.xml in strDestPath. set is the install header (OID is the
   * log key). Returns false when a row could not be installed.
   */
  public boolean installFromXMLFile(NetManager net, String userMsgID, JASResultSet set, String strDestPath,
    String strFileName, boolean boolOverWrite, boolean boolChkVerision)
  {
    return install(net, userMsgID, set, strDestPath, strFileName, -1, boolOverWrite, boolChkVerision);
  }

  /**
   * Installs the row seqNum (1 for the first) of the package XML file named by the header's
   * OMRUID, in strDestPath.
   */
  public boolean installFromSelectedRecord(NetManager net, String userMsgID, JASResultSet set, String strDestPath,
    int seqNum, boolean boolOverWrite)
  {
    String file = ((String) set.getValue(0, "OMRUID")).trim();
    // The extension is cut at the last dot, so pkg.v1.xml becomes pkg.v1. A name without a dot is
    // used as it stands.
    int dot = file.lastIndexOf('.');
    return install(net, userMsgID, set, strDestPath, dot > -1 ? file.substring(0, dot) : file, seqNum, boolOverWrite,
      true);
  }

  /** One View reports have no local preview; the address is the report's on the server. */
  public String getURLString(NetManager net, JASResultSet set, String sFileName)
  {
    EURContext context = getContext();
    if (context == null || set == null || set.getRows() < 1)
    {
      return null;
    }
    EURDataModel model = context.getAppModel().getDataModelByName(true, sFileName);
    return model == null ? null : EURRemoteEngine.getReportURL(context.getBIPProxy(), model);
  }

  private boolean install(NetManager net, String userMsgID, JASResultSet header, String dir, String fileName,
    int onlyRow, boolean overwrite, boolean checkVersion)
  {
    EURContext context = getContext();
    String headerId = ((String) header.getValue(0, "OID")).trim();
    F98211_LCM log = new F98211_LCM();
    if (context == null)
    {
      log.insertF98211Reocord(net, headerId, userMsgID, "OV019", "ONEVIEW|no One View context");
      return false;
    }
    boolean ok = true;
    XMLStreamReaderWrapper reader = null;
    try
    {
      reader = (XMLStreamReaderWrapper) BaseCopyTableXML.openXMLFile(dir, fileName, "R");
      int rows = BaseCopyTableXML.getNumOfRowInXML(reader);
      for (int i = 0; i < rows; i++)
      {
        // onlyRow counts from 1: seqNum 3 installs only the XML row at index 2. The -1 from
        // installFromXMLFile, or any value below 1, installs every row.
        if (onlyRow > 0 && i != onlyRow - 1)
        {
          continue;
        }
        String[] row = BaseCopyTableXML.extractXMLRowToStringArray(reader, i);
        ArrayList cols = new ArrayList();
        ArrayList vals = new ArrayList();
        // The row array alternates column name and value. Stopping at j + 1 drops a trailing name
        // that has no value, so 5 entries give two pairs.
        for (int j = 0; j + 1 < row.length; j += 2)
        {
          cols.add(row[j].trim());
          vals.add(row[j + 1]);
        }
        String name = value(cols, vals, "UGCRPTNM");
        String message = installRow(net, context, dir, cols, vals, overwrite, checkVersion);
        log.insertF98211Reocord(net, headerId, userMsgID, message == null ? "OV027" : message,
          "ONEVIEW|" + value(cols, vals, "OBNM") + " " + name);
        // One failed row makes the whole result false, but the loop still installs the remaining
        // rows. Every row is logged, with OV027 on success.
        ok &= message == null;
      }
    }
    catch (Exception e)
    {
      // An exception ends the remaining rows. Rows already logged stay logged.
      sE1Logger.severe(JdeLogComponent.RUNTIME, "InstallEUR: " + fileName + " in " + dir + " cannot be installed", null, null, e);
      ok = false;
    }
    finally
    {
      if (reader != null)
      {
        try
        {
          BaseCopyTableXML.closeXMLFile(reader);
        }
        catch (Exception e)
        {
          sE1Logger.debug(JdeLogComponent.RUNTIME, "InstallEUR: closing " + fileName, null, null, e);
        }
      }
    }
    return ok;
  }

  private static String value(ArrayList cols, ArrayList vals, String column)
  {
    // When a column appears twice, the later value wins. A missing column or a null value reads as
    // "".
    int index = cols.lastIndexOf(column);
    return index < 0 || vals.get(index) == null ? "" : ((String) vals.get(index)).trim();
  }

  /** Installs one report; returns null, or the message id of the failure. */
  private String installRow(NetManager net, EURContext context, String dir, ArrayList cols, ArrayList vals,
    boolean overwrite, boolean checkVersion) throws Exception
  {
    String owner = value(cols, vals, "UGCOWNER");
    String name = value(cols, vals, "UGCRPTNM");
    String app = value(cols, vals, "OBNM");
    String form = value(cols, vals, "FMNM");
    String prodCode = value(cols, vals, "SY");
    String status = value(cols, vals, "UGCACTST");
    // An empty or undecodable blob fails with 130B before anything is written.
    byte[] blob = Base64.decode(value(cols, vals, "OMRBLOB"));
    if (blob == null || blob.length == 0)
    {
      return "130B";
    }
    // The existence check runs only when not overwriting. With overwrite, the definition is saved
    // again under the new id.
    if (!overwrite && EURLocalEngine.loadReportDefsByKey(true, context, owner, prodCode, app, form, name) != null)
    {
      return "163C";
    }
    JDECalendar now = new JDECalendar();
    now.setCurrentTime();
    String user = net.getUserSession().getUserName();
    // Each install takes a new unique key, so a reinstalled report never keeps its earlier id.
    EURDataModel model = new EURDataModel(context, true, new String(blob), UniqueKeyGenerator.getNextUniqueKey(), owner,
      null, user, now, prodCode, app, form, name, status);

    BIPProxy proxy = context.getBIPProxy();
    // A version mismatch is only noted; the install goes on.
    if (checkVersion)
    {
      noteVersion(model, proxy.getConnectionInfo().getBIPVersion());
    }
    File source = findPackageFolder(dir, app, model);
    if (source == null)
    {
      return "950F";
    }
    String temp = EURRemoteEngine.getUserTempDirectory(model);
    // The data model zip is copied unchanged; only the report zip is rewritten.
    copy(new File(source, model.getDataModelZipFileName()), new File(temp, model.getDataModelZipFileName()));
    if (!relocateReport(source, temp, model, proxy.getConnectionInfo().getPathCode()))
    {
      return "OV019";
    }
    // The data model goes up before the report, and a failed data model upload skips the report.
    // In either case no definition is saved.
    if (EURRemoteEngine.uploadDataModel(proxy, model) == null || EURRemoteEngine.uploadReport(proxy, model) == null)
    {
      return "OV019";
    }
    // The definition is saved last, so it exists only once both zips are on the server.
    boolean saved = EURLocalEngine.saveReportDef(net, prodCode, app, form, owner, user, now, model.getId(), name,
      model.getXML(), status);
    return saved ? null : "OV019";
  }

  private void noteVersion(EURDataModel model, String serverVersion)
  {
    String found = model.getBIPVersion();
    // A version missing on either side counts as a match. Versions are compared trimmed.
    if (found == null || serverVersion == null || found.trim().equals(serverVersion.trim()))
    {
      return;
    }
    // The count keeps rising past 15, but only the first 15 lines and one "..." are written. For
    // example, 20 mismatches give 15 lines and then "...".
    if (mBipVerErrorCount < 15)
    {
      mBipVerErrors += found + " " + model.getAppId() + " " + model.getTrimedName() + "\n";
    }
    else if (mBipVerErrorCount == 15)
    {
      mBipVerErrors += "...\n";
    }
    mBipVerErrorCount++;
  }

  /** The folder holding the report's zips: dir/app or dir/oneview/app; null when missing. */
  private static File findPackageFolder(String dir, String app, EURDataModel model)
  {
    // The folders are tried in this order, ending with dir itself. The first one holding both zips
    // wins.
    File[] candidates = { new File(dir, app), new File(new File(dir, "oneview"), app), new File(dir) };
    for (int i = 0; i < candidates.length; i++)
    {
      if (new File(candidates[i], model.getReportZipFileName()).isFile()
        && new File(candidates[i], model.getDataModelZipFileName()).isFile())
      {
        return candidates[i];
      }
    }
    return null;
  }

  /**
   * Writes the report zip into the temporary folder with the exported path code placeholder of
   * its data model reference replaced by the path code.
   */
  private static boolean relocateReport(File source, String temp, EURDataModel model, String pathCode)
    throws Exception
  {
    File work = new File(temp, "install_" + model.getId());
    work.mkdirs();
    String workDir = work.getAbsolutePath() + File.separator;
    copy(new File(source, model.getReportZipFileName()), new File(work, "report.zip"));
    String[] names = EURRemoteEngine.unzip(workDir, "report.zip");
    for (int i = 0; i < names.length; i++)
    {
      if (names[i].endsWith(".xdo"))
      {
        String content = EURRemoteEngine.readFromFilePath(workDir + names[i]);
        // Only .xdo entries are rewritten. The placeholder must sit between slashes, so it is
        // replaced only as a whole path segment.
        EURRemoteEngine.writeToFilePath(new StringBuffer(Statics.replace(content, "/" + EXPORT_PATHCODE + "/",
          "/" + pathCode + "/")), workDir + names[i], false);
      }
    }
    // The same entry names are zipped back into report.zip, replacing the copy made above.
    EURRemoteEngine.zip(workDir, "report.zip", names);
    copy(new File(work, "report.zip"), new File(temp, model.getReportZipFileName()));
    // Only the top-level entries are deleted, and File.delete removes the folder only when it is
    // empty.
    File[] files = work.listFiles();
    for (int i = 0; files != null && i < files.length; i++)
    {
      files[i].delete();
    }
    work.delete();
    return true;
  }

  private static void copy(File from, File to) throws Exception
  {
    // REPLACE_EXISTING lets a zip left from an earlier install of the same file name be
    // overwritten.
    java.nio.file.Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
  }
}
