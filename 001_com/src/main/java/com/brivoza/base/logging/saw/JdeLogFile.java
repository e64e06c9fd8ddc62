/*
 * Holds the settings of one log file as strings: path, level, append flag, index, maximum size,
 * format and component name, plus component, section and user logging values given through the
 * longer constructor. Current size and modification time are not stored but read from the file
 * system on each call.
 */
package com.brivoza.base.logging.saw;

import java.io.File;

public class JdeLogFile {

	private String mFileName = null;
	private String mLevel = null;
	private String mAppend = null;
	private String mIndex = null;
	private String mMaxsize = null;
	private String mCompName = null;
	private String mFormat = null;
	/**
	 * This field, mSection, mUserLogging and mUserName are set only by the longer constructor and
	 * stay null otherwise.
	 */
	private String mComponent = null;
	private String mSection = null;
	private String mUserLogging = null;
	private String mUserName = null;


	public JdeLogFile(String file, String level, String append, String index, String maxsize, String format, String compName) {
		mFileName = file;
		mLevel = level;
		mAppend = append;
		mIndex = index;
		mMaxsize = maxsize;
		mFormat = format;
		mCompName = compName;
	}

	public JdeLogFile(String file, String level, String append, String index, String maxsize, String format, String compName, String component, String section, String userLogging, String userName) {
		mFileName = file;
		mLevel = level;
		mAppend = append;
		mIndex = index;
		mMaxsize = maxsize;
		mFormat = format;
		mCompName = compName;
		
		mComponent = component;
		mSection = section;
		
		mUserLogging = userLogging;
		mUserName = userName;
	}
	
	// Get methods

	
	public String getFileName() { return mFileName; }

	/**
	 * Returns the compName constructor argument, not the file name.
	 */
	public String getName() { return mCompName; }

	public String getLevel() { return mLevel; }

	public String getAppend() { return mAppend; }

	public String getIndex() { return mIndex; }

	public String getMaxSize() { return mMaxsize; }
	
	/**
	 * File.length returns 0 for a missing file, so a file that does not exist reads as empty.
	 */
	public long getCurrentSize() { return new File(mFileName).length();}

	/**
	 * File.lastModified returns 0 if the file is missing or cannot be read.
	 */
	public long getModifiedTime() { return new File(mFileName).lastModified();}

	public String getComponent() { return mComponent; }

	public String getFormat() { return mFormat; }

	public String getSection() { return mSection; }

	public String getUserLogging() { return mUserLogging; }
	
	public String getUserName() { return mUserName; }
	
}
