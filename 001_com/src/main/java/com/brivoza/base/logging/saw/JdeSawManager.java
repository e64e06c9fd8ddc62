/*
 * Gives static access to the logging configuration kept by LogUtils and JdeLog: the properties
 * path from the default_path system property, reconfiguring, saving, and listing components and
 * log files. Two instance lookups scan the LogUtils log file table, one by file name and one by
 * section. Two static tables keyed by file name hold the log files put on the upload and backup
 * lists, and all callers share them.
 */
package com.brivoza.base.logging.saw;

import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.logging.log4j.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * Gives static access to the jdelog properties, log components and log files,
 * and keeps the lists of uploaded and backup log files.
 */
public class JdeSawManager {

	/**
	 * getLoggingLevels returns this same array, so a change made by one caller is seen by every
	 * later caller.
	 */
	private static final String[] loggingLevels = {"DEBUG", "APP", "WARN", "SEVERE" };

	private static JdeSawManager theManager = new JdeSawManager();

	private static Hashtable sUploadedFiles = new Hashtable();
	
	private static Hashtable sBackupFiles = new Hashtable();

//private constructor , singleton
	private JdeSawManager() {
	}

	public static JdeSawManager getInstance() {
		return theManager;
	}

	/**
	 * If default_path is unset, System.getProperty returns null and the path begins with the text
	 * null.
	 */
	public static String jdeLogGetPropertyPath() {
		return System.getProperty("default_path") + File.separator
				+ "jdelog.properties";
	}
	public static void jdeLogSetProperty(Properties prop) {
		// clear the cached components and files before reconfiguring
		LogUtils.clearLogComponents();
		LogUtils.clearLogFiles();
		JdeLog.configure(prop);
	}

	public static Properties jdeLogGetProperties( ) {
		return LogUtils.getProperties();
	}

	

	public static Vector jdeLogGetComponentList( ) {
		return LogUtils.getLogComponents();
	}

	public static  Hashtable jdeGetLoglist() {

		return LogUtils.getLogFiles();
	}
	
	public JdeLogFile getLogByFilename(String filename) {
		
		if (filename == null)
			return null;

		// Returns the first value, in table iteration order, whose file name equals filename. Null
		// values are skipped, and a value that throws, such as one that is not a JdeLogFile, is
		// ignored so the scan goes on.
		Iterator iter = (LogUtils.getLogFiles()).entrySet().iterator();
		while (iter.hasNext()) {
			try
			{
			Map.Entry entry = (Map.Entry) iter.next();
			JdeLogFile theLog = (JdeLogFile) entry.getValue();
			if (theLog == null)
			continue;

			if (!filename.equals(theLog.getFileName()))
				continue;
		

			return theLog;
			}
			catch(Throwable t){
				// entries that are not log files are skipped
			}
		}
		return null;
	}
	
	
	
	public void reloadJdelogProperties()throws IOException {
		
		com.brivoza.base.logging.JdeLog.configure();
		
	}

	/* Looks up the log file whose section matches the given name. */
	public JdeLogFile getLogByName(String logName) {
		if (logName == null)
			return null;

		// Same scan as getLogByFilename, but it matches on getSection and fetches each value again
		// by key from LogUtils.getLogFiles.
		Iterator iter = (LogUtils.getLogFiles()).keySet().iterator();
		while (iter.hasNext()) {
			try
			{
			java.lang.Object theObject = iter.next();
			JdeLogFile theLog = (JdeLogFile)LogUtils.getLogFiles().get(theObject);
			
			if (theLog == null)
			continue;

			if (!logName.equals(theLog.getSection()))
				continue;

			return theLog;
			}
			catch(Throwable t)
			{
				// entries that are not log files are skipped
			}
		}
		return null;
	}

	
	/**
	 * Returns 0 on success and 1 if reconfiguring throws. The exception message is printed, not
	 * rethrown.
	 */
	public static int jdeLogReloadProperty(Properties p) {
		int reloadStatus = 0;
		try {
			jdeLogSetProperty(p);
		} catch (Exception e) {
			java.lang.System.out.println("Property Reload Failed"+e.getMessage());
			reloadStatus = 1;
		}
		return reloadStatus;
	}
	
	/**
	 * Writes p to the path from jdeLogGetPropertyPath and returns 0, or 1 if saving throws.
	 */
	public static int jdeLogSaveProperty(Properties p) {
		int status = 0;
		
		try {
			LogUtils.jdeSaveProperties(p,jdeLogGetPropertyPath());
	
		} catch (Exception e) {
			java.lang.System.out.println("Property Reload Failed"+e.getMessage());
			status = 1;
		}
	
		return status;
	}

	public static void addToUploadFileList(JdeLogFile logfile) {
		// Keyed by file name, so a second log with the same file name replaces the first. A null
		// file name makes Hashtable.put throw NullPointerException.
		sUploadedFiles.put(logfile.getFileName(), logfile);
	}

	public static void removeFromUploadFileList(String fileName) {
		sUploadedFiles.remove(fileName);
	}

	public static void addToBackupFileList(JdeLogFile logfile) {
		sBackupFiles.put(logfile.getFileName(), logfile);
	}

	public static Hashtable getSUploadedFiles() {
		return sUploadedFiles;
	}

	/**
	 * Replaces the whole shared table, so later add and remove calls act on the new one.
	 */
	public static void setSUploadedFiles(Hashtable uploadedFiles) {
		sUploadedFiles = uploadedFiles;
	}

	public static Hashtable getSBackupFiles() {
		return sBackupFiles;
	}

	public static void setSBackupFiles(Hashtable backupFiles) {
		sBackupFiles = backupFiles;
	}

	public static String[] getLoggingLevels() {
		return loggingLevels;
	}	
}
