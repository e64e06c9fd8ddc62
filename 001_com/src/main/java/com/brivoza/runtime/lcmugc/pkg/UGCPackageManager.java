package com.brivoza.runtime.lcmugc.pkg;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.lcmugc.tables.F982400;
import com.brivoza.runtime.lcmugc.util.LCMUtilities;

import java.io.File;
import java.util.ArrayList;

/**
 * Builds the packages of user generated content. A package job packages the objects listed for
 * it in F982400 (OMWPRJID = job name, OMWOT = object type; OID = the F952400 row); the package
 * is the folder e1package/&lt;job&gt;/&lt;type&gt; below the LCM root, zipped into
 * e1package/&lt;job&gt;/&lt;type&gt;.zip. A PAR file packages every published object of a type
 * (F952400 line type 0) under the job name all_&lt;type&gt;. The builder of an object type is
 * PackageE1Page (E1PAGE) or PackageEUR (ONEVIEW).
 */
public class UGCPackageManager
{
  private static E1Logger sE1Logger = JdeLog.getE1Logger(UGCPackageManager.class);

  private NetManager mNetManager;
  private IERState mState;

  public UGCPackageManager(NetManager netManager, IERState state)
  {
    mNetManager = netManager;
    mState = state;
  }

  /** The builder of the object type, or null for a type that cannot be packaged. */
  IPackageBuilder getBuilder(String type, String projectName)
  {
    // A null type yields no builder, so createPackage returns null and createParFile does nothing.
    if (type == null)
    {
      return null;
    }
    // Types are matched trimmed and ignoring case.
    if (type.trim().equalsIgnoreCase("E1PAGE"))
    {
      return new PackageE1Page();
    }
    if (type.trim().equalsIgnoreCase("ONEVIEW"))
    {
      // Each call makes a new builder, so packaging state is never shared between packages. Only
      // the ONEVIEW builder needs the state and the application id.
      PackageEUR builder = new PackageEUR();
      builder.setState(mState);
      builder.setAppID(projectName);
      return builder;
    }
    return null;
  }

  /**
   * Packages the objects of the job; returns the zip file, or null when the type cannot be
   * packaged or no object was exported. projectName is the requesting application (written to
   * the process log); subFolder the session's folder, only logged, since packages are kept per
   * job.
   */
  public String createPackage(String jobName, String type, String projectName, String subFolder)
  {
    IPackageBuilder builder = getBuilder(type, projectName);
    // A blank job name returns before any table read.
    if (builder == null || jobName == null || jobName.trim().length() == 0)
    {
      return null;
    }
    ArrayList where = new ArrayList();
    where.add("OMWPRJID|" + jobName.trim());
    where.add("OMWOT|" + type.trim());
    // Every row this returns is packaged, not only the first.
    JASResultSet objects = new F982400().fetchSingleRecord(mNetManager, where, null);
    if (sE1Logger.isApp())
    {
      sE1Logger.app(JdeLogComponent.RUNTIME, "UGCPackageManager.createPackage(): job " + jobName + " type " + type + " session " + subFolder,
        null, null);
    }
    return build(builder, type.trim(), jobName.trim(), objects);
  }

  /**
   * Packages every published object of the type into the package all_&lt;type&gt; (a PAR file
   * for installing all of them elsewhere).
   */
  public void createParFile(String type)
  {
    IPackageBuilder builder = getBuilder(type, null);
    if (builder == null)
    {
      return;
    }
    // A failed or erroneous fetch leaves objects null, so build returns null and the log says
    // "nothing packaged".
    STemplate template = new STemplate("F952400", 8);
    template.addWhereColumn("OMWOT", type.trim(), "=");
    template.addWhereColumn("UGCLNTYP", "0", "=");
    JASResultSet objects = null;
    try
    {
      DBResponse response = (DBResponse) mNetManager.callTableIO("F952400", 8, 0L, template, null, NetManager.SYNC,
        null, (String) null);
      if (response != null && !response.hasError())
      {
        objects = response.getJASResultSet();
      }
    }
    catch (JASServiceException e)
    {
      sE1Logger.severe(JdeLogComponent.JAS, "UGCPackageManager.createParFile(): Table IO failed.", null, e);
    }
    catch (BadResponseDataException e)
    {
      sE1Logger.severe(JdeLogComponent.RUNTIME, "UGCPackageManager.createParFile(): bad response.", null, e);
    }
    // For example, type "ONEVIEW" gives the package name all_oneview.
    String zip = build(builder, type.trim(), "all_" + type.trim().toLowerCase(), objects);
    if (sE1Logger.isApp())
    {
      sE1Logger.app(JdeLogComponent.RUNTIME, "UGCPackageManager.createParFile(): " + (zip == null ? "nothing packaged" : zip), null, null);
    }
  }

  private String build(IPackageBuilder builder, String type, String packageName, JASResultSet objects)
  {
    // Without rows, packaging is never initialized, so no folder is made.
    if (objects == null || objects.getRows() < 1)
    {
      return null;
    }
    builder.initializePackaging(type, packageName);
    try
    {
      for (int i = 0; i < objects.getRows(); i++)
      {
        Object oid = objects.getValue(i, "OID");
        // Rows without an OID are skipped.
        if (oid == null)
        {
          continue;
        }
        String error = builder.buildXMLDataFromTable(mNetManager, oid.toString().trim());
        if (error != null)
        {
          // A failed object is only logged, and the rest are still packaged.
          sE1Logger.warn(JdeLogComponent.RUNTIME, "UGCPackageManager: object " + oid + " of " + packageName + " not exported (" + error + ")",
            null, null);
        }
      }
    }
    finally
    {
      // Packaging is closed even when a builder call throws. The exception still propagates.
      builder.closePackaging();
    }
    // A zip is made only when at least one record was exported.
    if (builder.getTotalRecordExported() < 1)
    {
      return null;
    }
    return builder.createZipFile();
  }

  /** Removes the package folder and zips of the job. */
  public synchronized void removePackageFiles(String jobName)
  {
    if (jobName == null || jobName.trim().length() == 0)
    {
      return;
    }
    File dir = new File(LCMUtilities.buildPackageDir(null, jobName));
    LCMUtilities.deleteDirectoryContents(dir);
    // File.delete fails without notice when the folder is not empty.
    dir.delete();
  }
}
