package com.brivoza.runtime.model;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.runtime.engine.UploadDownloadEngine;
import com.brivoza.runtime.virtual.OWVirtual;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;

/**
 * The mail merge and document generation state of a session: the template being uploaded and
 * its version, the results of the last upload and download for the event rules, and the queue
 * of mail merges that run asynchronously (each entry a Runnable). Templates are stored in the
 * template folder of the mail merge location: mail merge templates (table F980042) by version,
 * document generation templates (table F980044) with their generated XSL and XML.
 */
public class MailMergeModel implements Serializable
{
  private static E1Logger sE1Logger = JdeLog.getE1Logger(MailMergeModel.class);

  public static final String DOWNLOAD_SUCCESSFUL = "Download Successful";
  public static final String DOWNLOAD_FAILED = "Download Failed";

  /**
   * This is transient and readObject does not restore it, so it is null after deserialization.
   */
  private transient OWVirtual mOwVirtual;
  private String mCurTemplate = null;
  private String mTemplateVersion = null;
  private String mUploadCode = null;
  private String mUploadFileName = null;
  private String mDownloadCode = null;
  /**
   * The queue is not serialized; readObject starts a new, empty one, so queued jobs are lost.
   */
  private transient Vector mAsyncMailMergeQueue = new Vector();

  public MailMergeModel(OWVirtual owVirtual)
  {
    mOwVirtual = owVirtual;
  }

  public Vector getAsyncMailMergeQueue()
  {
    return mAsyncMailMergeQueue;
  }

  /**
   * Runs the oldest queued mail merge.
   */
  public void runMultiMailMerge()
  {
    Runnable job;
    // The check and the removal share one lock so two callers never take the same job. The job
    // runs outside the lock, so adding jobs is not blocked while one runs.
    synchronized (mAsyncMailMergeQueue)
    {
      if (mAsyncMailMergeQueue.isEmpty())
      {
        return;
      }
      job = (Runnable) mAsyncMailMergeQueue.remove(0);
    }
    job.run();
  }

  public void setCurTemplate(String templateId)
  {
    mCurTemplate = templateId;
  }

  public void setTemplateVersion(String version)
  {
    mTemplateVersion = version;
  }

  public String getUploadCode()
  {
    return mUploadCode;
  }

  public String getUploadFileName()
  {
    return mUploadFileName;
  }

  public String getDownloadCode()
  {
    return mDownloadCode;
  }

  public void setDownloadStatus(String status)
  {
    mDownloadCode = status;
  }

  /**
   * Ends an upload: a successful one stores the file as the current template in its version.
   */
  public void setUploadStatus(String filePath, boolean success, String code)
  {
    // Only the last path element is kept. The name and code are set even when the upload failed.
    mUploadFileName = (filePath == null) ? null : new File(filePath).getName();
    mUploadCode = code;
    if (success && filePath != null && mCurTemplate != null)
    {
      try
      {
        copy(new File(filePath), templateFile("F980042", mTemplateVersion, mCurTemplate));
      }
      catch (IOException e)
      {
        sE1Logger.warn(JdeLogComponent.RUNTIME, "MailMergeModel.setUploadStatus(): template " + mCurTemplate + " could not be stored", null, null, e);
        // A storing failure overrides the code the caller passed.
        mUploadCode = "FAILED";
      }
    }
  }

  private static File templateFile(String table, String version, String name)
  {
    // For example: <mail merge location>/templates/F980042/NA/<name>. A null version adds no
    // version folder.
    File folder = new File(UploadDownloadEngine.getMailMergeLocation(), "templates" + File.separator + table
        + ((version == null) ? "" : File.separator + version));
    // Only the text after the last '|' is used, so "A|B|letter.rtf" gives "letter.rtf". A name
    // without '|' is used whole.
    return new File(folder, name.substring(name.lastIndexOf('|') + 1));
  }

  private static void copy(File from, File to) throws IOException
  {
    // The result of mkdirs is not checked; if the folder is missing, the copy fails with an
    // IOException.
    to.getParentFile().mkdirs();
    Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
  }

  private String fetch(File template, File destination)
  {
    try
    {
      // A missing template fails without an exception and without touching the destination.
      if (!template.isFile())
      {
        mDownloadCode = DOWNLOAD_FAILED;
        return mDownloadCode;
      }
      copy(template, destination);
      mDownloadCode = DOWNLOAD_SUCCESSFUL;
    }
    catch (IOException e)
    {
      sE1Logger.warn(JdeLogComponent.RUNTIME, "MailMergeModel: template " + template + " could not be read", null, null, e);
      mDownloadCode = DOWNLOAD_FAILED;
    }
    return mDownloadCode;
  }

  /**
   * Copies a mail merge template (by key "...|file name") of the version to the file.
   */
  public String getTemplateFromF980042(File destination, String templateKey, String version)
  {
    return fetch(templateFile("F980042", version, templateKey), destination);
  }

  public String getFileFromTableF980042(File destination, String templateName, String version)
  {
    return fetch(templateFile("F980042", version, templateName), destination);
  }

  public String getFileFromTableF980044(File destination, String templateName)
  {
    return fetch(templateFile("F980044", null, templateName), destination);
  }

  /**
   * Stores the XSL and XML generated from an RTF template beside the template (mail merge or
   * document generation by mergeType).
   */
  public void insertImageXSLXML(String rtfFileName, String xslFileName, int mergeType) throws IOException
  {
    String table = (mergeType == com.brivoza.runtime.engine.MailMergeRTFEngine.MAILMERGE) ? "F980042" : "F980044";
    // Mail merge files go into the "NA" version folder; document generation files get no version
    // folder.
    String version = (mergeType == com.brivoza.runtime.engine.MailMergeRTFEngine.MAILMERGE) ? "NA" : null;
    File location = new File(UploadDownloadEngine.getMailMergeLocation());
    // The extension is cut off, so "report.xsl" also brings "report.xml". A name without a dot is
    // kept whole.
    String base = xslFileName.substring(0, xslFileName.lastIndexOf('.') < 0 ? xslFileName.length() : xslFileName.lastIndexOf('.'));
    String[] generated = { xslFileName, base + ".xml" };
    for (int i = 0; i < generated.length; i++)
    {
      File file = new File(location, generated[i]);
      // A file that was not generated is skipped without an error.
      if (file.isFile())
      {
        copy(file, templateFile(table, version, generated[i]));
      }
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    in.defaultReadObject();
    mAsyncMailMergeQueue = new Vector();
  }
}
