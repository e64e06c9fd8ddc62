package com.brivoza.runtime.lcmugc.objproc;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.UniqueKeyGenerator;
import com.brivoza.jas.homepage.HomePageUtilities;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.NetManager;
import com.brivoza.runtime.lcmugc.tables.F952400;
import com.brivoza.runtime.lcmugc.tables.F982403_LCM;
import com.brivoza.runtime.lcmugc.util.LCMConstants;
import com.brivoza.runtime.lcmugc.util.LCMUtilities;
import com.brivoza.runtime.lcmugc.util.LCMZipFileUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Life cycle management of pages (object type E1PAGE): rows of F952400 whose blob (OMRBLOB)
 * holds the zipped page, or the text of an external link when MOCPYLINK is '1'. The FIDS lists
 * of a request start with the object (its OID, or its name) followed by the type.
 * Upload result codes: 0 done, 1 bad extension, 2 bad content, 3 table error, 4 empty file,
 * 6 the line is not an authored one.
 */
public class ProcessConfigHomePage implements IProcessObjectInterface
{
  private static E1Logger sE1Logger = JdeLog.getE1Logger(ProcessConfigHomePage.class);

  /** The application that registers and revises user generated content (table F952400). */
  static final String REGISTER_APP = "P952400";
  static final String REGISTER_VERSION = "ZJDE0001";
  /** Form modes of the register application (see LCMSysFunctionHandler.FORM_ACTION_*). */
  static final int MODE_ADD = 1001;
  static final int MODE_UPDATE = 1002;
  static final int MODE_BROWSE = 1003;
  static final int MODE_ACTIVATE = 1006;
  private static final int MAX_FIDS = 10;

  protected NetManager mNetManager;
  protected String mObjectType;

  public ProcessConfigHomePage(NetManager aNetManager, String aObjectType)
  {
    mNetManager = aNetManager;
    // A null type defaults to E1PAGE. The type is trimmed and upper-cased because it is used as
    // the OMWOT key.
    mObjectType = aObjectType == null ? "E1PAGE" : aObjectType.trim().toUpperCase();
  }

  /** The extensions an entry of an uploaded zip file may have. */
  protected String[] getValidContentExtensions()
  {
    return LCMConstants.E1PAGE_VALID_UPLDEXT;
  }

  /** The extensions of a file that may be uploaded. */
  protected String[] getValidUploadExtensions()
  {
    return new String[] { ".zip", LCMConstants.CONTENT_EXT_HTM, LCMConstants.CONTENT_EXT_HTML };
  }

  /**
   * A zip holds only entries of the valid extensions (folders aside) and at least one page
   * (.htm or .html).
   */
  public boolean validateZipFileContents(String filePath)
  {
    ZipFile zip = null;
    try
    {
      zip = new ZipFile(filePath);
      boolean hasPage = false;
      for (Enumeration entries = zip.entries(); entries.hasMoreElements();)
      {
        ZipEntry entry = (ZipEntry) entries.nextElement();
        // Folders are skipped, so a zip holding only folders has no page and fails.
        if (entry.isDirectory())
          continue;
        if (!LCMUtilities.isUploadFileExtensionValid(entry.getName(), getValidContentExtensions()))
          return false;
        // Every entry is still checked after a page is found, because any bad extension rejects
        // the zip.
        hasPage |= isPage(entry.getName());
      }
      return hasPage;
    }
    catch (IOException e)
    {
      sE1Logger.app(JdeLogComponent.RUNTIME, "ProcessConfigHomePage.validateZipFileContents(): cannot read " + filePath, null, null, e);
      return false;
    }
    finally
    {
      close(zip);
    }
  }

  /** True for the names a main page of the content may have. */
  protected boolean isPage(String aName)
  {
    // The name is lower-cased, so ".HTML" matches as long as the extension constants are lower
    // case.
    String name = aName.toLowerCase();
    return name.endsWith(LCMConstants.CONTENT_EXT_HTM) || name.endsWith(LCMConstants.CONTENT_EXT_HTML);
  }

  public boolean isUploadFileExtensionValid(String filePath)
  {
    return filePath != null && LCMUtilities.isUploadFileExtensionValid(filePath, getValidUploadExtensions());
  }

  /**
   * Writes the uploaded file into the blob of the object objectName (its OID or name), as
   * content (MOCPYLINK '0') with the file's extension in MMFEXT.
   */
  public int uploadContents(String projectName, String objectName, String path, String filePath)
  {
    File file = filePath == null ? null : new File(filePath);
    // The checks run in this order, so an empty file gives 4 before its extension is looked at: an
    // empty "a.txt" gives 4, not 1.
    if (file == null || !file.isFile() || file.length() == 0)
      return 4;
    if (!isUploadFileExtensionValid(filePath))
      return 1;
    // Only zip uploads have their entries checked; the match ignores case. An .htm or .html file
    // is stored as it is.
    if (filePath.toLowerCase().endsWith(".zip") && !validateZipFileContents(filePath))
      return 2;
    F952400 table = new F952400();
    JASResultSet rs = fetchObject(table, objectName, null);
    if (rs == null)
      return 3;
    String lineType = value(rs, "UGCLNTYP");
    // A blank line type passes; only a non-blank type other than the author's is refused.
    if (lineType.length() > 0 && lineType.charAt(0) != LCMConstants.LINETYPE_AUTHOR)
      return 6;
    byte[] content = readFile(file);
    if (content == null)
      return 2;
    table.setBlobDataValue(content);
    String name = file.getName();
    ArrayList values = new ArrayList();
    // Writing '0' turns an object that was a link back into content.
    values.add("MOCPYLINK|0");
    // The extension is taken after the last dot and lower-cased, so "Page.HTML" stores "html".
    values.add("MMFEXT|" + name.substring(name.lastIndexOf('.') + 1).toLowerCase());
    return table.insertOrUpdateRecord(mNetManager, null, null, values, false) ? 0 : 3;
  }

  /**
   * Makes the object fids[0] an external link to the address fids[2]. Returns 0, 3 when the
   * object cannot be written, 4 when no address is given.
   */
  public int updateURLAddress(String projectName, ArrayList fids)
  {
    String url = fids.size() > 2 ? (String) fids.get(2) : null;
    if (url == null || url.trim().length() < 1)
      return 4;
    F952400 table = new F952400();
    if (fetchObject(table, (String) fids.get(0), null) == null)
      return 3;
    table.setBlobDataValue('1', url.trim());
    // An empty value list writes only the blob set above.
    return table.insertOrUpdateRecord(mNetManager, null, null, new ArrayList(), false) ? 0 : 3;
  }

  /** The external address of the object fids[0], or a blank when it holds content. */
  public String getURLAddress(ArrayList fids)
  {
    F952400 table = new F952400();
    JASResultSet rs = fetchObject(table, (String) fids.get(0), null);
    // Content objects answer " " rather than null.
    if (rs == null || !isLink(rs))
      return " ";
    byte[] blob = blob(rs);
    return blob == null ? " " : new String(blob).trim();
  }

  /**
   * Writes the blob of the object (its OID or name) into the download folder of the session
   * path; returns the file, or null.
   */
  public String downloadContents(String projectName, String path)
  {
    F952400 table = new F952400();
    JASResultSet rs = fetchObject(table, projectName, null);
    byte[] blob = rs == null ? null : blob(rs);
    if (blob == null)
      return null;
    String file = LCMUtilities.getE1PagePath(mObjectType, null, LCMConstants.DOWNLOAD_REMOTE, path)
      + fileBaseName(rs) + "." + (isLink(rs) ? "txt" : extension(rs));
    return LCMZipFileUtilities.buildZipFileFromBlob(blob, file) ? file : null;
  }

  /**
   * Unpacks the object (its OID or name) into the web folder of the session fileName and
   * returns its main page, or the address of an external link; null when it cannot be shown.
   */
  public String viewContents(String projectName, String fileType, int viewPage, String fileName)
  {
    JASResultSet rs = fetchObject(new F952400(), projectName, null);
    return rs == null ? null : unpack(rs, viewPage, fileName);
  }

  private String unpack(JASResultSet rs, int viewPage, String folder)
  {
    byte[] blob = blob(rs);
    if (blob == null)
      return null;
    if (isLink(rs))
      return new String(blob).trim();
    String baseName = fileBaseName(rs);
    // The zip goes to a path built from the OID, and the page folder to one built from the base
    // name.
    String zipFile = LCMUtilities.getE1PagePath(mObjectType, value(rs, "OID"), viewPage, folder) + baseName + "."
      + extension(rs);
    if (!LCMZipFileUtilities.buildZipFileFromBlob(blob, zipFile))
      return null;
    String pageDir = LCMUtilities.getE1PagePath(mObjectType, baseName, viewPage, folder);
    // Earlier content is cleared so files from a previous view are not shown.
    LCMUtilities.deleteDirectoryContents(new File(pageDir));
    // Non-zip content is written directly as the page; the zip copy is removed first.
    if (!"zip".equalsIgnoreCase(extension(rs)))
    {
      new File(zipFile).delete();
      new File(pageDir).mkdirs();
      String pageFile = pageDir + baseName + "." + extension(rs);
      return LCMZipFileUtilities.buildZipFileFromBlob(blob, pageFile) ? new File(pageFile).getPath() : null;
    }
    String page = LCMZipFileUtilities.unpackContents(pageDir, zipFile) ? findPage(new File(pageDir), baseName) : null;
    // The zip is removed after unpacking whether or not a page was found.
    new File(zipFile).delete();
    return page;
  }

  /** The main page of an unpacked folder: baseName.html or .htm, else its first page. */
  private String findPage(File aDir, String aBaseName)
  {
    // .html is preferred over .htm. After that comes the first page in listing order, which
    // File.listFiles does not fix.
    String[] names = { aBaseName + LCMConstants.CONTENT_EXT_HTML, aBaseName + LCMConstants.CONTENT_EXT_HTM };
    for (int i = 0; i < names.length; i++)
    {
      if (new File(aDir, names[i]).isFile())
        return new File(aDir, names[i]).getPath();
    }
    File[] files = aDir.listFiles();
    for (int i = 0; files != null && i < files.length; i++)
    {
      if (files[i].isFile() && isPage(files[i].getName()))
        return files[i].getPath();
    }
    return null;
  }

  /**
   * Unpacks the object fids[1] (tab fids[2]) for the session projectName and registers it as the
   * user's test page. Returns 0, 3 when the object is not found, 2 when it cannot be unpacked.
   */
  public int preparationForTestView(String projectName, ArrayList fids)
  {
    F952400 table = new F952400();
    ArrayList keys = new ArrayList();
    keys.add("OMWOT|" + mObjectType);
    keys.add("OBNM|" + fids.get(1));
    // The tab key is added only when it is non-blank; otherwise the object is looked up by type
    // and name alone.
    if (fids.size() > 2 && fids.get(2) != null && ((String) fids.get(2)).trim().length() > 0)
      keys.add("TABNAME|" + ((String) fids.get(2)).trim());
    table.setUniqueKeySet(keys);
    JASResultSet rs = table.fetchSingleRecord(mNetManager, null);
    if (rs == null || rs.getRows() < 1)
      return 3;
    String page = unpack(rs, LCMConstants.DOWNLOAD_VIEW, projectName);
    if (page == null)
      return 2;
    boolean link = isLink(rs);
    // Backslashes become slashes so the web temp folder can be found in paths from any platform. A
    // link address is never cut.
    page = page.replace('\\', '/');
    if (!link && page.indexOf(LCMConstants.PATH_WEBTEMP) > -1)
      page = page.substring(page.indexOf(LCMConstants.PATH_WEBTEMP));
    HomePageUtilities.getInstance().setUserTestE1Page(mNetManager.getUserSession().getUserName(), value(rs, "OID"),
      mObjectType, value(rs, "LNGP"), value(rs, "OBNM"), value(rs, "TABNAME"), link, page, value(rs, "OMRDESC"));
    return 0;
  }

  public String getAppID(int mode)
  {
    return REGISTER_APP;
  }

  /** Add and update revise the object, browse finds objects, activate changes their status. */
  public String getFormID(int mode)
  {
    switch (mode)
    {
      case MODE_ADD:
      case MODE_UPDATE:
        return "W952400B";
      case MODE_ACTIVATE:
        return "W952400C";
      default:
        return "W952400A";
    }
  }

  public String getVersionID(int mode)
  {
    return REGISTER_VERSION;
  }

  /**
   * The FIDS values handed to the register form: the object name (the job name in update mode,
   * else fids[0]), the type and the remaining FIDS entries.
   */
  public String getFIDSString(String objectName, String type, ArrayList fids, int mode)
  {
    ArrayList values = new ArrayList();
    // objectName wins, then fids[0], then " ". fids[1] is skipped because type takes its place.
    // With MAX_FIDS 10, fids of 14 entries give the name, the type and fids[2] to fids[9].
    values.add(objectName != null ? objectName : (fids != null && fids.size() > 0 ? fids.get(0) : " "));
    values.add(type);
    for (int i = 2; fids != null && i < fids.size() && values.size() < MAX_FIDS; i++)
      values.add(fids.get(i) == null ? " " : fids.get(i).toString());
    return LCMUtilities.buildFIDSValueString(values, values.size());
  }

  /**
   * Sets the status (UGCACTST) fids[2] on the object fids[0]; returns the status set, or null
   * when the object cannot be written.
   */
  public String processStatusChange(String projectName, ArrayList fids)
  {
    String status = fids.size() > 2 ? (String) fids.get(2) : null;
    F952400 table = new F952400();
    if (status == null || status.trim().length() < 1 || fetchObject(table, (String) fids.get(0), null) == null)
      return null;
    ArrayList values = new ArrayList();
    values.add("UGCACTST|" + status.trim());
    return table.insertOrUpdateRecord(mNetManager, null, null, values, false) ? status.trim() : null;
  }

  /**
   * Copies the object of the transfer header (OID, else OBNM) into the data source of the
   * header (DATS): an existing copy is updated, else a new row is inserted. status true
   * publishes the copy (line type 2). The outcome is recorded in F982403 (05 done, 98 failed).
   */
  public void transferObjects(String projectName, JASResultSet header, String pathCode, String options, boolean status)
  {
    String target = value(header, "DATS");
    // A blank DATS is passed on as null.
    target = target.length() > 0 ? target : null;
    F952400 source = new F952400();
    JASResultSet rs = fetchObject(source, value(header, "OID"), value(header, "OBNM"));
    // When the source is not found, nothing is copied, and the log line is still written with
    // status 98.
    boolean done = rs != null && copyObject(rs, target, status);
    if (!done)
      sE1Logger.app(JdeLogComponent.RUNTIME, "ProcessConfigHomePage.transferObjects(): transfer of " + value(header, "OBNM") + " to "
        + pathCode + " failed.", null, null, null);
    F982403_LCM log = new F982403_LCM();
    log.updateDataColumns(rs, header, null, pathCode, status, done ? LCMConstants.PK_STATUS_COMPLETE : "98");
    log.insertF98403Record(mNetManager, null, projectName, null);
  }

  /** Writes the row into the data source aTarget; returns whether it was written. */
  protected boolean copyObject(JASResultSet rs, String aTarget, boolean aPublish)
  {
    F952400 copy = new F952400();
    String newID = null;
    // The key columns come from the source first, so isRecordExist looks in the target for the
    // same key.
    copy.setUniqueKeyColumns(rs, null);
    boolean exists = copy.isRecordExist(mNetManager, aTarget);
    if (!exists)
    {
      try
      {
        // A new key is drawn only for a new row; for an existing copy newID stays null.
        newID = UniqueKeyGenerator.getNextUniqueKey();
      }
      catch (Exception e)
      {
        sE1Logger.severe(JdeLogComponent.RUNTIME, "ProcessConfigHomePage.copyObject(): no unique key.", null, null, e);
        return false;
      }
    }
    copy.updateDataColumns(rs, null, false, !exists, null);
    copy.setUniqueKeyColumns(rs, newID);
    ArrayList values = new ArrayList();
    // The line type is written only when publishing.
    if (aPublish)
      values.add("UGCLNTYP|" + LCMConstants.LINETYPE_PUBLISH);
    return copy.insertOrUpdateRecord(mNetManager, aTarget, null, values, !exists);
  }

  /** Releases the object fids[0] from the project: its checkout and reservation are cleared. */
  public void removeObjectFromProject(String projectName, ArrayList fids)
  {
    F952400 table = new F952400();
    if (fetchObject(table, (String) fids.get(0), null) != null)
      table.removeRecordFromLCMProject(mNetManager, null);
  }

  /**
   * Reserves the object for the session user. Returns the user holding the reservation
   * afterwards (another user when it was reserved already), or a blank when the object is not
   * found or cannot be written.
   */
  public String reserveObjectForEdit(String projectName, String objectName, String path)
  {
    F952400 table = new F952400();
    JASResultSet rs = fetchObject(table, objectName, null);
    if (rs == null)
      return " ";
    String user = mNetManager.getUserSession().getUserName().trim();
    String holder = value(rs, "RSVUSER");
    // The object counts as held by another user only when CHOT is 1 and RSVUSER names a different
    // user, compared ignoring case. The same user reserving again rewrites the row.
    if (value(rs, "CHOT").equals("1") && holder.length() > 0 && !holder.equalsIgnoreCase(user))
      return holder;
    ArrayList values = new ArrayList();
    values.add("CHOT|1");
    values.add("RSVUSER|" + user);
    return table.insertOrUpdateRecord(mNetManager, null, null, values, false) ? user : " ";
  }

  /**
   * Selects the object by its OID or, when no row has that OID, by its name (aName, else aKey)
   * and type. Returns the rows, or null when none is found.
   */
  protected JASResultSet fetchObject(F952400 aTable, String aKey, String aName)
  {
    JASResultSet rs = null;
    if (aKey != null && aKey.trim().length() > 0)
    {
      aTable.setUniqueKeyID(aKey.trim());
      rs = aTable.fetchSingleRecord(mNetManager, null);
    }
    // The name lookup falls back to aKey, so callers may pass either an OID or a name as the key.
    String name = aName != null && aName.trim().length() > 0 ? aName.trim() : aKey;
    if ((rs == null || rs.getRows() < 1) && name != null && name.trim().length() > 0)
    {
      ArrayList keys = new ArrayList();
      keys.add("OMWOT|" + mObjectType);
      keys.add("OBNM|" + name.trim());
      aTable.setUniqueKeySet(keys);
      rs = aTable.fetchSingleRecord(mNetManager, null);
    }
    if (rs == null || rs.getRows() < 1)
      return null;
    // After a lookup by name, the table key is reset to the found OID so later writes go to that
    // row.
    aTable.setUniqueKeyID(value(rs, "OID"));
    return rs;
  }

  /** The trimmed value of the column in row 0, or an empty string. */
  protected static String value(JASResultSet rs, String column)
  {
    Object value = rs == null || rs.getRows() < 1 ? null : rs.getValue(0, column);
    return value == null ? "" : value.toString().trim();
  }

  protected static byte[] blob(JASResultSet rs)
  {
    Object blob = rs.getValue(0, "OMRBLOB");
    // An empty byte array counts as no blob.
    return blob instanceof byte[] && ((byte[]) blob).length > 0 ? (byte[]) blob : null;
  }

  private static boolean isLink(JASResultSet rs)
  {
    // Only the first character decides, so any value starting with "1" is a link.
    return value(rs, "MOCPYLINK").startsWith("1");
  }

  private static String extension(JASResultSet rs)
  {
    String ext = value(rs, "MMFEXT");
    // A missing MMFEXT is taken as zip.
    return ext.length() > 0 ? ext : "zip";
  }

  /** object_lang, or the object name without a language. */
  private static String fileBaseName(JASResultSet rs)
  {
    String lang = value(rs, "LNGP");
    return lang.length() > 0 ? value(rs, "OBNM") + "_" + lang : value(rs, "OBNM");
  }

  private static byte[] readFile(File file)
  {
    InputStream in = null;
    try
    {
      in = new FileInputStream(file);
      byte[] data = new byte[(int) file.length()];
      int read = 0;
      while (read < data.length)
      {
        // read may return fewer bytes than asked, so the loop goes on until the buffer is full or
        // the stream ends.
        int n = in.read(data, read, data.length - read);
        if (n < 0)
          break;
        read += n;
      }
      return data;
    }
    catch (IOException e)
    {
      sE1Logger.app(JdeLogComponent.RUNTIME, "ProcessConfigHomePage.readFile(): cannot read " + file, null, null, e);
      return null;
    }
    finally
    {
      close(in);
    }
  }

  /**
   * Null or any other type is ignored, and close errors are swallowed.
   */
  private static void close(Object aCloseable)
  {
    try
    {
      if (aCloseable instanceof ZipFile)
        ((ZipFile) aCloseable).close();
      else if (aCloseable instanceof InputStream)
        ((InputStream) aCloseable).close();
    }
    catch (IOException e)
    {
      // nothing left to release
    }
  }
}
