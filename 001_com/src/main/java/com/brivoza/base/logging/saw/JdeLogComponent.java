/*
 * Holds the settings of one named log component: an output target and level for console logging, a
 * host, port and level for remote logging, and an optional JdeLogFile. Every field stays null
 * until its setter is called.
 */
package com.brivoza.base.logging.saw;

public class JdeLogComponent {

	private String mCompName = null;
	private String mCompOut = null;
	private String mHost = null;
	private String mPort = null;
	/**
	 * Written by both setConsoleParams and setRemoteParams, so the setter called last decides what
	 * getCompLevel returns.
	 */
	private String mLevel = null;
	private JdeLogFile mJdelogfile = null;

	public JdeLogComponent(String compName) {
		mCompName = compName;
	}

	public void setConsoleParams(String compOut, String level) {
		mCompOut = compOut;
		mLevel = level;
	}

	public void setRemoteParams(String host, String port, String level) {
		mHost = host;
		mPort = port;
		mLevel = level;
	}

	public void setJdeLogFile(JdeLogFile file) {
		mJdelogfile = file;
	}

	// Get methods
	
	public String getCompName() { return mCompName; }

	public String getCompOut() { return mCompOut; }

	public String getCompHost() { return mHost; }

	public String getCompPort() {return mPort; }

	public String getCompLevel() { return mLevel; }

	public JdeLogFile getCompLogFileObj() { return mJdelogfile; }
}
