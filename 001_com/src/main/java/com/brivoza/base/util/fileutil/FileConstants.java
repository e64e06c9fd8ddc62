/*
 * Holds static settings and code tables for file upload and download: the web application's
 * relative path and its last segment, upload and download type codes with readable labels,
 * INI-driven limits and folders, and a lazily resolved temp directory. setRelativePath must run
 * first, since getRelativePath and getContextPathName only read static fields it fills and return
 * null until then. The download check picks a VALID_PATH entry by DNLD_TYPE code and builds the
 * allowed folder under getRelativePath, so those codes and that array must stay in step.
 */
package com.brivoza.base.util.fileutil;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.lib.JdeProperty;

import java.io.File;

public class FileConstants
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(FileConstants.class.getName());
	private static String sRelativePath = null;
	private static String sContextPathName = null;

	/**
	 * Changes the path to the platform separator, drops one trailing separator and keeps the last
	 * segment as the context name. For example, on Unix "/opt/app/ctx/ " is trimmed, loses its
	 * final slash and yields the context "ctx". A path with no separator is its own context name.
	 * A null path throws NullPointerException, and a blank one throws
	 * StringIndexOutOfBoundsException at the trailing-separator check.
	 */
	private static void setPath(String path)
	{
		sRelativePath = path.trim();
		if (File.separatorChar == '\\')
		{
			sRelativePath = sRelativePath.replace('/', File.separatorChar);
		}
		else
		{
			sRelativePath = sRelativePath.replace('\\', File.separatorChar);
		}
		if (sRelativePath.charAt(sRelativePath.length() - 1) == File.separatorChar)
		{
			sRelativePath = sRelativePath.substring(0, sRelativePath.length() - 1);
		}
		// The backslash is tried first and the forward slash only when no backslash is found, so
		// C:\web\ctx also gives "ctx".
		int idx = sRelativePath.lastIndexOf('\\');

		//check for systems using forward slash
		if(idx == -1)
			idx = sRelativePath.lastIndexOf('/');

		if (idx > -1)
		{
			sContextPathName = sRelativePath.substring(idx + 1);
		}
		else
		{
			sContextPathName = sRelativePath;
		}
	} // setPath

	public static void setRelativePath(String path)
	{
		setPath(path);
	}

	private static String getPath()
	{
		return sRelativePath;
	}

	public static String getRelativePath()
	{
		return getPath();
	}

	private static String getContextName()
	{
		return sContextPathName;
	}

	public static String getContextPathName()
	{
		return getContextName();
	}

	/**
	 * Equals the number of UPLD_TYPE codes, 0 through 6.
	 */
	public static int TOTAL_TYPES = 7;
	public static final int UPLD_TYPE_DEFAULT = 0;
	public static final int UPLD_TYPE_MEDIAOBJ = 1;
	public static final int UPLD_TYPE_UGC_ZIP = 2;
	public static final int UPLD_TYPE_E1PAGE_ZIP_FILE = 3;
	public static final int UPLD_TYPE_GRID_IMPORT = 4;
	public static final int UPLD_TYPE_XMLP = 5;
	public static final int UPLD_TYPE_MAILMERGE = 6;

	/**
	 * Maps an UPLD_TYPE code to a fixed label. Any other value, such as 7 or -1, gives "Upload
	 * UNKNOWN Type" instead of failing.
	 */
	public static String getUploadTypeDescription(int type)
	{
		StringBuffer sb = new StringBuffer(64);
		switch (type)
		{
			case UPLD_TYPE_DEFAULT:
				sb.append("Upload Default Type");
				break;
			case UPLD_TYPE_MEDIAOBJ:
				sb.append("Upload Media Object File");
				break;
			case UPLD_TYPE_UGC_ZIP:
				sb.append("Upload User Generated Content Zip/Jar File");
				break;
			case UPLD_TYPE_E1PAGE_ZIP_FILE:
				sb.append("Upload E1Page Zip/Jar Content File");
				break;
			case UPLD_TYPE_GRID_IMPORT:
				sb.append("Upload Grid Import File");
				break;
			case UPLD_TYPE_XMLP:
				sb.append("Upload XMLP File");
				break;
			case UPLD_TYPE_MAILMERGE:
				sb.append("Upload Mail Merge Template File");
				break;
			default:
				sb.append("Upload UNKNOWN Type");
				break;
		}
		return sb.toString();
	} // getUploadTypeDescription


	public static final int STATE_UNKNOWN = 0;
	public static final int STATE_EMPTY = 1;
	public static final int STATE_EXIST = 2;
	public static final int STATE_NOEXT_ALLOW = 3;
	public static final String INI_DEFAULT = "default";
	public static final String INI_NOEXT_ALLOW = "noext";

	public static final String FILE_KEY = "FILE_KEY";
	public static final String DATA_KEY = "DATA_KEY";
	public static final String DATA_TYPE = "DATA_TYPE";
	public static final String FILE_NAME_KEY_SUFFIX = "FileName";
	public static final String REDIRECT_TO = "redirectTo";
	public static final String MOUPLOAD_CTRL = "MOUPLOAD_CTRL";

	/**
	 * Read once when the class loads, from the OWWEB MaxFileUploadSize key, with 50 used when the
	 * key is unset. The value then stays fixed for the life of the class.
	 */
	public static final int MAX_FILE_SIZE_IN_MB = JdeProperty.getProperty("OWWEB", "MaxFileUploadSize", 50); 	// Maximum file size in Mega Bytes

	/*
	 * Following downloaded type constants are used to validate the file to be downloaded reside in the right directory
	 */
	public static final int DNLD_TYPE_DEFAULT = 0;
	public static final int DNLD_TYPE_E1PAGE_EXPORT = 1;
	public static final int DNLD_TYPE_E1PAGE_EDIT = 2;
	public static final int DNLD_TYPE_OVR_EXPORT = 3;
	public static final int DNLD_TYPE_XMLP = 4;
	public static final int DNLD_TYPE_GRID_EXPORT = 5;
	public static final int DNLD_TYPE_MEDIAOBJ = 6;
	public static final int DNLD_TYPE_MAILMERGE = 7;

	/**
	 * Unlike the upload labels, this one starts with the numeric code, so 4 gives "4 - XMLP Type"
	 * and 99 gives "99 - UNKNOWN Type".
	 */
	public static String getDownloadTypeDescription(int type)
	{
		StringBuffer sb = new StringBuffer(64);
		sb.append(type);
		switch (type)
		{
			case DNLD_TYPE_DEFAULT:
				sb.append(" - Default Type");
				break;
			case DNLD_TYPE_E1PAGE_EXPORT:
				sb.append(" - UGC Export Type");
				break;
			case DNLD_TYPE_E1PAGE_EDIT:
				sb.append(" - E1Page Type");
				break;
			case DNLD_TYPE_OVR_EXPORT:
				sb.append(" - OVR Type");
				break;
			case DNLD_TYPE_XMLP:
				sb.append(" - XMLP Type");
				break;
			case DNLD_TYPE_GRID_EXPORT:
				sb.append(" - Grid Export Type");
				break;
			case DNLD_TYPE_MEDIAOBJ:
				sb.append(" - Media Object Type");
				break;
			case DNLD_TYPE_MAILMERGE:
				sb.append(" - Mail Merge Type");
				break;
			default:
				sb.append(" - UNKNOWN Type");
				break;
		}
		return sb.toString();
	} // getDownloadTypeDescription

	/**
	 * Both INI folders are lowercased and default to an empty string when the key is absent. The
	 * download check matches them against VALID_PATH entries with equalsIgnoreCase.
	 */
	public static final String PATH_INI_TMPDIR = JdeProperty.getProperty("JDENET", "tempFileDir", "").toLowerCase();
	public static final String PATH_INI_MAIL = JdeProperty.getProperty("MAIL MERGE AND DOC GEN", "MailMergeLocation", "").toLowerCase();
	public static final String PATH_WEBCONTENT = "webcontent";
	public static final String PATH_E1PACKAGE = "e1package";
	public static final String PATH_DEFAULT = "temp";
	public static final String PATH_SESSIONID = "id";
	public static final String PATH_MODIR = "moqueue";

	/**
	 * Indexed by DNLD_TYPE code. Type 1 picks e1package, type 2 picks the session-id folder and
	 * type 7 picks the mail merge folder. The download check rejects any code at or past the array
	 * length, so a new DNLD_TYPE needs a matching entry here.
	 */
	public static final String VALID_PATH[] =
		{
			PATH_DEFAULT,
			PATH_E1PACKAGE,
			PATH_SESSIONID,
			PATH_E1PACKAGE,
			PATH_INI_TMPDIR,
			PATH_SESSIONID,
			PATH_MODIR,
			PATH_INI_MAIL };


	/**
	 * Cache for getTempFileDir. While it is null, the next call resolves the folder again.
	 */
	public static String FILE_TEMPDIR = null;

	/**
	 * Resolves the JDENET tempFileDir key once, with webclient/temp as the default, and appends a
	 * separator when one is missing. On Unix the default therefore becomes "webclient/temp/". A
	 * key set to an empty value yields the absolute working directory instead, with no trailing
	 * separator added.
	 */
	public static String getTempFileDir()
	{
		if (FILE_TEMPDIR == null)
		{
			FILE_TEMPDIR = JdeProperty.getProperty("JDENET", "tempFileDir", "webclient/temp");
			if (FILE_TEMPDIR != null && FILE_TEMPDIR.length() > 0)
			{
				int len = FILE_TEMPDIR.length();
				if (!FILE_TEMPDIR.substring(len - 1, FILE_TEMPDIR.length()).equals(File.separator))
				{
					FILE_TEMPDIR += File.separator;
				}
			}
			else
			{
				FILE_TEMPDIR = new String();
				FILE_TEMPDIR = new File(FILE_TEMPDIR).getAbsolutePath();
				sE1Logger.warn(JdeLogComponent.LIB, "JAS.INI key tempFileDir in [JDENET] section not set, use working directory " + FILE_TEMPDIR + " for temporary files", null, null, null);
			}

			// The trailing separator is dropped only to build the File used for the writability
			// check. The returned value keeps it.
			String workingDir = FILE_TEMPDIR;
			if (FILE_TEMPDIR.endsWith(File.separator))
			{
				workingDir = (FILE_TEMPDIR.substring(0, (FILE_TEMPDIR.length())-1));
			}

			File tmpDir = new File(workingDir);

			// If the folder is not writable and is not yet a directory, it is created. If it
			// exists but cannot be written, only a severe log entry is made, and the same path is
			// still returned.
			if(!tmpDir.canWrite())
			{
				if(!tmpDir.isDirectory())
				{
					if(sE1Logger.isDebug())
					{
						sE1Logger.debug(JdeLogComponent.LIB, "Creating directory for tempFileDir in INI file: " +FILE_TEMPDIR, null, null, null);
					}
					tmpDir.mkdirs();
				}
				else
				{
					sE1Logger.severe(JdeLogComponent.LIB, "Can not write to directory "+FILE_TEMPDIR+". Check tempFileDir in JAS.INI", null, null, null);
				}
			}
		}

		return FILE_TEMPDIR;
	} // getTempFileDir()

}
