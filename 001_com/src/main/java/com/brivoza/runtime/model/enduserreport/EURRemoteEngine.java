package com.brivoza.runtime.model.enduserreport;

import com.brivoza.base.util.Statics;
import com.brivoza.runtime.BIP.BIPProxy;
import com.brivoza.runtime.BIP.EURConnectionInfo;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * The BI Publisher side of One View reports. A report definition has two catalog objects on the
 * server, each exchanged as a zip: the data model (a definition file and the sample data
 * data.xml, whose first rowset per grid section gives the column tags) and the report
 * (_report.xdo, which names the data model's catalog path, plus one .xpt per layout). Both are
 * handled in the user's temporary folder, and the catalog folder of a model is the shared, the
 * owner's personal or the session's runtime folder (see EURConnectionInfo.getFullFileURL).
 * Methods that return a String return null on failure.
 */
public class EURRemoteEngine
{
  private static EURLogger logger = new EURLogger(EURRemoteEngine.class.getName());

  static final String REPORT_TEMPLATE = "_report.xdo";
  static final String DATA_MODEL_DEFINITION = "dataModel.xdm";
  static final String DATA_FILE = "data.xml";

  /** A grid cell as written to report data: its text and its decimals (-1 when unknown). */
  public static class EURCellValue
  {
    public String value;
    public int nDecimal;

    public EURCellValue(String value, int nDecimal)
    {
      this.value = value;
      this.nDecimal = nDecimal;
    }
  }

  private EURRemoteEngine()
  {
  }

  /** Appends indent + &lt;tag&gt;value&lt;/tag&gt; and a line feed; the value must be encoded. */
  public static void addXMLTag(StringBuffer buffer, String value, String tag, String indent)
  {
    buffer.append(indent).append("<").append(tag).append(">").append(value == null ? "" : value)
      .append("</").append(tag).append(">\n");
  }

  /** The export text of a grid cell, with the scale of a decimal internal value. */
  public static EURCellValue getCellValueForXML(VTGrid grid, int row, int column)
  {
    String value = grid.getModelExportDisplayValueAt(row, column);
    Object internal = grid.getModelInternalValueAt(row, column);
    // Example: an internal value of 12.50 gives 2 decimals; a non-decimal value gives -1.
    int decimals = internal instanceof BigDecimal ? ((BigDecimal) internal).scale() : -1;
    return new EURCellValue(value == null ? "" : value, decimals);
  }

  /**
   * The temporary folder of the session user (system temp/eur/&lt;user&gt;/), created when
   * missing, ending with a separator.
   */
  public static String getUserTempDirectory(EURDataModel model)
  {
    // Without a context, for example in administration, the owner's folder is used instead of the
    // session user's.
    String user = model.getContext() == null ? model.getOwner() : model.getContext().getE1User();
    // Example: user "AB CD" gives <tmp>/eur/AB_CD/, and a null user gives <tmp>/eur/anonymous/.
    File dir = new File(System.getProperty("java.io.tmpdir"), "eur" + File.separator + safeName(user));
    dir.mkdirs();
    return dir.getAbsolutePath() + File.separator;
  }

  private static String safeName(String name)
  {
    StringBuffer sb = new StringBuffer();
    String value = name == null ? "anonymous" : name.trim();
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      sb.append(Character.isLetterOrDigit(c) ? c : '_');
    }
    return sb.toString();
  }

  /** Extracts directory + zipFileName into the directory; returns the entry names. */
  public static String[] unzip(String directory, String zipFileName) throws IOException
  {
    ArrayList names = new ArrayList();
    File root = new File(directory).getCanonicalFile();
    ZipInputStream in = new ZipInputStream(new FileInputStream(new File(directory, zipFileName)));
    try
    {
      ZipEntry entry;
      while ((entry = in.getNextEntry()) != null)
      {
        // Names are compared in canonical form, so an entry using ".." or a link that leads
        // outside the folder throws before it is written. Entries extracted before it remain on
        // disk.
        File target = new File(root, entry.getName()).getCanonicalFile();
        if (!target.equals(root) && !target.getPath().startsWith(root.getPath() + File.separator))
        {
          throw new IOException("zip entry outside the folder: " + entry.getName());
        }
        // Directory entries are created but not returned; the result lists files only, which is
        // what zip expects back.
        if (entry.isDirectory())
        {
          target.mkdirs();
          continue;
        }
        // Existing files are overwritten without notice.
        target.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(target);
        try
        {
          copy(in, out);
        }
        finally
        {
          out.close();
        }
        names.add(entry.getName());
      }
    }
    finally
    {
      in.close();
    }
    return (String[]) names.toArray(new String[names.size()]);
  }

  /** Writes the named files of the directory into directory + zipFileName. */
  public static void zip(String directory, String zipFileName, String[] entries) throws IOException
  {
    ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(directory, zipFileName)));
    try
    {
      for (int i = 0; i < entries.length; i++)
      {
        // Entry names are the given relative names, so unzip into another folder recreates the
        // same layout.
        out.putNextEntry(new ZipEntry(entries[i]));
        InputStream in = new FileInputStream(new File(directory, entries[i]));
        try
        {
          copy(in, out);
        }
        finally
        {
          in.close();
        }
        out.closeEntry();
      }
    }
    finally
    {
      out.close();
    }
  }

  private static void copy(InputStream in, OutputStream out) throws IOException
  {
    byte[] buffer = new byte[8192];
    int n;
    // read returns -1 at the end of the stream, and 0 only for an empty buffer, which this
    // 8192-byte buffer never is.
    while ((n = in.read(buffer)) > 0)
    {
      out.write(buffer, 0, n);
    }
  }

  /** The UTF-8 text of a file. */
  public static String readFromFilePath(String fileName) throws IOException
  {
    // The whole file is read into memory.
    InputStream in = new FileInputStream(fileName);
    try
    {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      copy(in, out);
      return new String(out.toByteArray(), "UTF-8");
    }
    finally
    {
      in.close();
    }
  }

  /** Writes (or appends) the text to the file in UTF-8. */
  public static void writeToFilePath(StringBuffer content, String fileName, boolean append) throws IOException
  {
    Writer writer = new OutputStreamWriter(new FileOutputStream(fileName, append), "UTF-8");
    try
    {
      writer.write(content.toString());
    }
    finally
    {
      writer.close();
    }
  }

  // ---- catalog paths and browser URLs

  /** Catalog path of the model's data model. */
  public static String getDataModelURL(BIPProxy proxy, EURDataModel model)
  {
    return proxy.getConnectionInfo().getFullFileURL(model.isPersonal(), model.isRuntime(), model.getAppId(),
      model.getDataModelFileName());
  }

  /** Catalog path of the model's report. */
  static String getReportPath(BIPProxy proxy, EURDataModel model)
  {
    return proxy.getConnectionInfo().getFullFileURL(model.isPersonal(), model.isRuntime(), model.getAppId(),
      model.getReportFileName());
  }

  public static String getLoginURL(BIPProxy proxy, EURDataModel model)
  {
    EURConnectionInfo info = proxy.getConnectionInfo();
    return info.getEndpoint() + "/login?user=" + encode(info.getUser()) + "&report=" + encode(getReportPath(proxy, model));
  }

  public static String getLogoutURL(BIPProxy proxy)
  {
    return proxy.getConnectionInfo().getEndpoint() + "/logout";
  }

  /** The report in the layout editor. */
  public static String getEditReportURL(BIPProxy proxy, EURDataModel model)
  {
    return proxy.getConnectionInfo().getEndpoint() + "/editor?path=" + encode(getReportPath(proxy, model));
  }

  /** The report shown in a layout and an output format (blank: the report's default). */
  public static String getViewerURL(BIPProxy proxy, EURDataModel model, String layoutId, String format)
  {
    StringBuffer url = new StringBuffer(proxy.getConnectionInfo().getEndpoint());
    url.append("/viewer?path=").append(encode(getReportPath(proxy, model)));
    if (!Statics.isNullOrBlank(layoutId))
    {
      url.append("&layout=").append(encode(layoutId.trim()));
    }
    if (!Statics.isNullOrBlank(format))
    {
      url.append("&format=").append(encode(format.trim()));
    }
    return url.toString();
  }

  /** The report's address, or null when the report is not on the server. */
  public static String getReportURL(BIPProxy proxy, EURDataModel model)
  {
    String path = getReportPath(proxy, model);
    // The existence check comes first, so a report not yet uploaded yields null rather than an
    // address.
    return proxy.exists(path) ? proxy.getObjectURL(path) : null;
  }

  private static String encode(String value)
  {
    try
    {
      // UTF-8 is always supported, so the catch exists only to satisfy the checked exception.
      return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }
    catch (IOException e)
    {
      return "";
    }
  }

  // ---- transfers

  /** Downloads the data model zip into the temporary folder; returns the local file. */
  public static String downloadDataModel(BIPProxy proxy, EURDataModel model)
  {
    File target = new File(getUserTempDirectory(model), model.getDataModelZipFileName());
    return proxy.download(getDataModelURL(proxy, model), target) ? target.getAbsolutePath() : null;
  }

  /** Downloads the report zip into the temporary folder; returns the local file. */
  public static String downloadReport(BIPProxy proxy, EURDataModel model)
  {
    File target = new File(getUserTempDirectory(model), model.getReportZipFileName());
    return proxy.download(getReportPath(proxy, model), target) ? target.getAbsolutePath() : null;
  }

  /** Uploads the local data model zip; returns its catalog path. */
  public static String uploadDataModel(BIPProxy proxy, EURDataModel model)
  {
    File source = new File(getUserTempDirectory(model), model.getDataModelZipFileName());
    String path = getDataModelURL(proxy, model);
    return proxy.upload(path, source) ? path : null;
  }

  /** Uploads the local report zip; returns its catalog path. */
  public static String uploadReport(BIPProxy proxy, EURDataModel model)
  {
    File source = new File(getUserTempDirectory(model), model.getReportZipFileName());
    String path = getReportPath(proxy, model);
    return proxy.upload(path, source) ? path : null;
  }

  public static boolean renameDataModelFile(EURDataModel oldModel, EURDataModel newModel)
  {
    return renameDataModelFile(oldModel, newModel, getUserTempDirectory(oldModel));
  }

  /**
   * Copies the downloaded data model zip of oldModel in the directory to the file name of
   * newModel (the target is replaced).
   */
  public static boolean renameDataModelFile(EURDataModel oldModel, EURDataModel newModel, String directory)
  {
    File source = new File(directory, oldModel.getDataModelZipFileName());
    File target = new File(directory, newModel.getDataModelZipFileName());
    if (!source.isFile())
    {
      return false;
    }
    // Copying a file onto itself would truncate it before reading, so the same name counts as
    // done.
    if (source.equals(target))
    {
      return true;
    }
    try
    {
      InputStream in = new FileInputStream(source);
      try
      {
        // An existing target is truncated and replaced.
        OutputStream out = new FileOutputStream(target);
        try
        {
          copy(in, out);
        }
        finally
        {
          out.close();
        }
      }
      finally
      {
        in.close();
      }
      return true;
    }
    catch (IOException e)
    {
      logger.error("renameDataModelFile", e);
      return false;
    }
  }

  public static boolean syncReportToNewDataModel(BIPProxy proxy, EURDataModel oldModel, EURDataModel newModel,
    ArrayList diffEntries)
  {
    return syncReportToNewDataModel(proxy, oldModel, newModel, diffEntries, null, null, null);
  }

  /**
   * Rewrites the downloaded report zip of oldModel into the report zip of newModel: the data model
   * reference becomes dataModelURL (null: the new model's catalog path), and for every diff entry
   * the old column names in the layouts (businessView.xml, layout.xml of each .xpt) become the
   * new ones. The zips are in oldDirectory and newDirectory (null: the user's temporary folder).
   */
  public static boolean syncReportToNewDataModel(BIPProxy proxy, EURDataModel oldModel, EURDataModel newModel,
    ArrayList diffEntries, String oldDirectory, String newDirectory, String dataModelURL)
  {
    try
    {
      String oldDir = oldDirectory != null ? withSeparator(oldDirectory) : getUserTempDirectory(oldModel);
      String newDir = newDirectory != null ? withSeparator(newDirectory) : getUserTempDirectory(newModel);
      // The work folder is per report id and is emptied first, because a run that failed with an
      // IOException leaves it behind.
      File work = new File(oldDir, "sync_" + oldModel.getId());
      deleteTree(work);
      work.mkdirs();
      String workDir = work.getAbsolutePath() + File.separator;
      copyFile(new File(oldDir, oldModel.getReportZipFileName()), new File(work, "report.zip"));
      String[] names = unzip(workDir, "report.zip");
      String oldURL = getDataModelURL(proxy, oldModel);
      // The data model path is swapped as plain text in _report.xdo, so the old path must appear
      // exactly as getDataModelURL builds it.
      String newURL = dataModelURL != null ? dataModelURL : getDataModelURL(proxy, newModel);
      String template = workDir + REPORT_TEMPLATE;
      if (new File(template).isFile())
      {
        writeToFilePath(new StringBuffer(Statics.replace(readFromFilePath(template), oldURL, newURL)), template, false);
      }
      if (diffEntries != null && diffEntries.size() > 0)
      {
        for (int i = 0; i < names.length; i++)
        {
          // Every .xpt is unpacked into the same folder, so each one's businessView.xml and
          // layout.xml replace the previous ones before they are edited.
          if (names[i].endsWith(".xpt"))
          {
            String[] parts = unzip(workDir, names[i]);
            replaceInFile(workDir + "businessView.xml", diffEntries, true);
            replaceInFile(workDir + "layout.xml", diffEntries, false);
            // The layout is repacked from its own entry list only, so files left over from another
            // .xpt are not added to it.
            zip(workDir, names[i], parts);
          }
        }
      }
      // The report is rebuilt from the original entry names, in the same order.
      zip(workDir, "report.zip", names);
      copyFile(new File(work, "report.zip"), new File(newDir, newModel.getReportZipFileName()));
      deleteTree(work);
      return true;
    }
    catch (IOException e)
    {
      logger.error("syncReportToNewDataModel", e);
      return false;
    }
  }

  private static void replaceInFile(String fileName, ArrayList diffEntries, boolean businessView) throws IOException
  {
    if (!new File(fileName).isFile())
    {
      return;
    }
    String content = readFromFilePath(fileName);
    // Replacements run in list order on the text already changed by earlier entries.
    for (int i = 0; i < diffEntries.size(); i++)
    {
      EURDiffEntry entry = (EURDiffEntry) diffEntries.get(i);
      // An entry without a remote path has nothing in the report to rename.
      if (entry.getRemoteXPath1() == null)
      {
        continue;
      }
      // the report uses the remote (BIP) names; the new data model the local (platform) ones
      if (businessView)
      {
        content = Statics.replace(content, entry.getRemoteBsvwPart(), entry.getLocalBsvwPart());
      }
      else
      {
        content = Statics.replace(content, entry.getRemoteLayoutPart(), entry.getLocalLayoutPart());
      }
      content = Statics.replace(content, entry.getRemoteXPath1(), entry.getLocalXPath1());
      content = Statics.replace(content, entry.getRemoteXPath2(), entry.getLocalXPath2());
    }
    writeToFilePath(new StringBuffer(content), fileName, false);
  }

  private static String withSeparator(String directory)
  {
    // '/' is accepted as a separator as well, so callers may pass either form.
    return directory.endsWith(File.separator) || directory.endsWith("/") ? directory : directory + File.separator;
  }

  private static void copyFile(File source, File target) throws IOException
  {
    InputStream in = new FileInputStream(source);
    try
    {
      OutputStream out = new FileOutputStream(target);
      try
      {
        copy(in, out);
      }
      finally
      {
        out.close();
      }
    }
    finally
    {
      in.close();
    }
  }

  private static void deleteTree(File file)
  {
    // listFiles returns null for a plain file or a missing path, which ends the recursion. Failed
    // deletions are not reported.
    File[] children = file.listFiles();
    for (int i = 0; children != null && i < children.length; i++)
    {
      deleteTree(children[i]);
    }
    file.delete();
  }

  public static boolean deleteReport(BIPProxy proxy, EURDataModel model)
  {
    String path = getReportPath(proxy, model);
    // A report that is not on the server counts as deleted.
    return !proxy.exists(path) || proxy.deleteObject(false, path);
  }

  public static boolean deleteDataModel(BIPProxy proxy, EURDataModel model)
  {
    String path = getDataModelURL(proxy, model);
    return !proxy.exists(path) || proxy.deleteObject(false, path);
  }

  // ---- creation and runs

  /**
   * Builds the data model zip (definition + sample data of the form) in the temporary folder and,
   * with saveToCatalog, uploads it. sampleData false writes the definition only. Returns the
   * catalog path (or the local file when not saved to the catalog).
   */
  public static String createDataModel(BIPProxy proxy, EURDataModel model, boolean sampleData, boolean saveToCatalog)
  {
    try
    {
      String dir = getUserTempDirectory(model);
      // Without sample data the rowset is null, and data.xml is written as an empty <DATA_DS/>.
      String[] entries = writeDataModelFiles(proxy, model, dir, sampleData ? "SampleData" : null);
      if (entries == null)
      {
        return null;
      }
      zip(dir, model.getDataModelZipFileName(), entries);
      if (!saveToCatalog)
      {
        // Not saved to the catalog: the local zip path is returned, not a catalog path.
        return dir + model.getDataModelZipFileName();
      }
      return uploadDataModel(proxy, model);
    }
    catch (IOException e)
    {
      logger.error("createDataModel", e);
      return null;
    }
  }

  /**
   * Writes dataModel.xdm and data.xml into the directory. rowset null writes no data; otherwise
   * it is the report mode of the grid sections. Returns the entries, or null when the grid data
   * cannot be written.
   */
  private static String[] writeDataModelFiles(BIPProxy proxy, EURDataModel model, String dir, String rowset)
    throws IOException
  {
    EURConnectionInfo info = proxy.getConnectionInfo();
    StringBuffer definition = new StringBuffer(512);
    definition.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
    // The definition names data.xml, so the two entries must always be zipped together.
    definition.append("<dataModel name=\"").append(xmlAttribute(model.getTrimedName()))
      .append("\" id=\"").append(xmlAttribute(model.getId()))
      .append("\" dataSource=\"").append(xmlAttribute(info.getDataSource()))
      .append("\" version=\"").append(xmlAttribute(info.getBIPVersion()))
      .append("\" data=\"").append(DATA_FILE).append("\"/>\n");
    writeToFilePath(definition, dir + DATA_MODEL_DEFINITION, false);
    String dataFile = dir + DATA_FILE;
    StringBuffer data = new StringBuffer(4096);
    if (rowset == null)
    {
      data.append("<DATA_DS/>");
      writeToFilePath(data, dataFile, false);
    }
    else
    {
      // The data file is removed first, so the final append cannot extend data left from an
      // earlier run.
      new File(dataFile).delete();
      int result = model.toXML(data, EURContext.XML_TYPE_BIP, dataFile, proxy, rowset);
      if (result == 0)
      {
        return null;
      }
      // the grid sections streamed to the file write what is left of the buffer at the end
      writeToFilePath(data, dataFile, new File(dataFile).isFile());
    }
    return new String[] { DATA_MODEL_DEFINITION, DATA_FILE };
  }

  private static String xmlAttribute(String value)
  {
    String text = value == null ? "" : value;
    // & is replaced first so that the entities added next are not escaped again. Example: A&"B
    // becomes A&amp;&quot;B.
    text = Statics.replace(text, "&", "&amp;");
    text = Statics.replace(text, "\"", "&quot;");
    text = Statics.replace(text, "<", "&lt;");
    return text;
  }

  /**
   * Creates an empty report (no layout yet) on the model's data model and uploads it; returns its
   * address.
   */
  public static String createReport(BIPProxy proxy, EURDataModel model)
  {
    try
    {
      String dir = getUserTempDirectory(model);
      StringBuffer template = new StringBuffer(256);
      template.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
      template.append("<report name=\"").append(xmlAttribute(model.getTrimedName()))
        .append("\" dataModel=\"").append(xmlAttribute(getDataModelURL(proxy, model))).append("\"/>\n");
      // The new report holds only _report.xdo; layouts are added later in the editor and come back
      // as .xpt entries.
      writeToFilePath(template, dir + REPORT_TEMPLATE, false);
      zip(dir, model.getReportZipFileName(), new String[] { REPORT_TEMPLATE });
      if (uploadReport(proxy, model) == null)
      {
        return null;
      }
      return proxy.getObjectURL(getReportPath(proxy, model));
    }
    catch (IOException e)
    {
      logger.error("createReport", e);
      return null;
    }
  }

  /**
   * Writes the report data of the (runtime) model for the rowset and uploads it as the model's
   * data model. Returns the number of grid rows, -1 when the configured maximum was reached, or 0
   * on failure.
   */
  public static int runPullingReport(BIPProxy proxy, EURDataModel model, String rowset)
  {
    try
    {
      String dir = getUserTempDirectory(model);
      String[] entries = writeDataModelFiles(proxy, model, dir, rowset);
      if (entries == null)
      {
        return 0;
      }
      zip(dir, model.getDataModelZipFileName(), entries);
      if (uploadDataModel(proxy, model) == null)
      {
        return 0;
      }
      // The tags come from the local data.xml just written, so the check does not need a download.
      String[] tags = readColumnTags(dir + DATA_FILE);
      int rows = countRows(dir + DATA_FILE);
      if (tags == null)
      {
        return 0;
      }
      // Example with a maximum of 5000: 5000 rows or more give -1, and no rows give 1, so 0 stays
      // reserved for failure.
      return rows >= EURConfigManager.getMaxRow() ? -1 : Math.max(rows, 1);
    }
    catch (IOException e)
    {
      logger.error("runPullingReport", e);
      return 0;
    }
  }

  /**
   * The column tags of the data model on the server (first rowset of each grid section), or,
   * with compareWithRpcData, of the data last written locally. Null when they cannot be read.
   */
  public static String[] getColumnTagList(BIPProxy proxy, EURDataModel model, boolean compareWithRpcData)
  {
    try
    {
      String dir = getUserTempDirectory(model);
      if (!compareWithRpcData)
      {
        // The downloaded zip is unpacked over the local data.xml, replacing whatever the last run
        // wrote.
        if (downloadDataModel(proxy, model) == null)
        {
          return null;
        }
        unzip(dir, model.getDataModelZipFileName());
      }
      return readColumnTags(dir + DATA_FILE);
    }
    catch (IOException e)
    {
      logger.error("getColumnTagList", e);
      return null;
    }
  }

  private static String[] readColumnTags(String dataFile) throws IOException
  {
    if (!new File(dataFile).isFile())
    {
      return null;
    }
    String content = readFromFilePath(dataFile);
    ArrayList tags = new ArrayList();
    int from = 0;
    while (true)
    {
      int grid = content.indexOf("<grid", from);
      if (grid < 0)
      {
        break;
      }
      int start = content.indexOf("<rowset>", grid);
      // Only a <rowset> that starts before the next "<grid" belongs to this grid; a grid without
      // one contributes no tags.
      int nextGrid = content.indexOf("<grid", grid + 5);
      if (start < 0 || (nextGrid >= 0 && start > nextGrid))
      {
        from = grid + 5;
        continue;
      }
      int end = content.indexOf("</rowset>", start);
      // Only the first rowset of each grid is read, so later rows cannot add tags.
      String row = content.substring(start + 8, end < 0 ? content.length() : end);
      int tag = row.indexOf('<');
      while (tag >= 0)
      {
        int close = row.indexOf('>', tag);
        String name = row.substring(tag + 1, close);
        // Closing tags and *_Mask companions are skipped, and "<B/>" yields B. Example:
        // <A>1</A><A_Mask>x</A_Mask><B/> gives A, B.
        if (!name.startsWith("/") && !name.endsWith("_Mask"))
        {
          tags.add(name.endsWith("/") ? name.substring(0, name.length() - 1) : name);
        }
        tag = row.indexOf('<', close);
      }
      from = start + 8;
    }
    return (String[]) tags.toArray(new String[tags.size()]);
  }

  private static int countRows(String dataFile) throws IOException
  {
    String content = readFromFilePath(dataFile);
    int count = 0;
    // Every rowset of every grid is counted, so the total covers all grid sections together.
    int at = content.indexOf("<rowset>");
    while (at >= 0)
    {
      count++;
      at = content.indexOf("<rowset>", at + 8);
    }
    return count;
  }
}
