package com.drarirex.pt.e1.ppm.common;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.IniFile;
import com.brivoza.base.util.IniFileLoader;

import java.io.IOException;
import java.io.PrintStream;

/**
 * The Class Settings. Presents perfcol/perfmon setting to the caller. The
 * pertinent sections of jas.ini and jdbj.ini (loaded via IniFileLoader) are
 * accessed and their values cached for quick retrieval.
 */
public final class Settings
{
	/** The PERFCOL section of jas.ini */
	private static final String PERFCOL_SECTION = "PERFCOL";

	/** The PERFMON section of jas.ini */
	private static final String PERFMON_SECTION = "PERFMON";

	/** The Constant JDBJ_DBUSER_SECTION, jdbj.ini section header */
	private static final String JDBJ_DBUSER_SECTION = "JDBj-BOOTSTRAP SESSION";

	/** The chunk size key "BATCHSIZ". */
	private static final String CHUNK_SIZE_KEY = "BATCHSIZ";

	/** The Constant for the property "collatorUrl". */
	private static final String LIST_URL = "collatorUrl";

	/** The Constant for the property "ppmiUrl". */
	private static final String PMON_URL = "ppmiUrl";

	/** The group key in the properties files "GROUP". */
	private static final String GROUP = "GROUP";

	/** The user key. */
	private static final String USER_KEY = "user";

	/** The pass key. */
	private static final String PASS_KEY = "password";

	/** The environment key. */
	private static final String ENV_KEY = "environment";

	/** The role key. */
	private static final String ROLE_KEY = "role";

	/** The PPMI key. */
	private static final String PPMI_URL = "ppmiUrl";

	/** The PERFMON key for PPM console parameters. */
	private static final String PPMCONSOLE_KEY = "PPMConsole";

	/** The Constant for the property "PPMMonitorBufferSize". */
	public static final String BUFFER_SIZE = "PPMMonitorBufferSize";

	/** The Constant for the property "PPMSyncInterval". */
	public static final String SYNC_INTERVAL = "PPMSyncInterval";

	/** The Constant for the property "NumCollThreads". */
	public static final String NUM_COLLATORS = "NumCollThreads";

	/** The Constant for the property "ClientPerfCacheSize". */
	public static final String NUM_CLIENTPERFS = "ClientPerfCacheSize";

	/**
	 * The Constant DATASTORESIZE, the default chunk size.
	 */
	private static final int DATASTORESIZE = 1000;

	/** The property logger. */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(Settings.class.getName());

	/** The singleton. */
	private static Settings sSingleton = null;

	/**
	 * Loads the settings from jas.ini and jdbj.ini.
	 * 
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	private void loadSettings() throws IOException
	{
		// Reads jas.ini first, then jdbj.ini. An IOException from either aborts the load, and
		// fields already assigned keep their new values.
		IniFile ppmIniFile = IniFileLoader.load("jas.ini");

		this.mServerURL = ppmIniFile.getValue(PERFCOL_SECTION, PMON_URL);

		this.mListenerURL = ppmIniFile.getValue(PERFCOL_SECTION, LIST_URL);

		this.mGroup = ppmIniFile.getValue(PERFCOL_SECTION, GROUP);

		this.mChunkSize = ppmIniFile.getIntValue(PERFCOL_SECTION, CHUNK_SIZE_KEY);

		// A configured BATCHSIZ of 0 falls back to DATASTORESIZE (1000), so a loaded chunk size is
		// never 0.
		if (mChunkSize == 0)
		{
			mChunkSize = DATASTORESIZE;
		}

		// PPMI_URL and PMON_URL are both "ppmiUrl", so this always holds the same value as
		// mServerURL.
		this.mPPMIURL = ppmIniFile.getValue(PERFCOL_SECTION, PPMI_URL);

		this.mConsoleProp = ppmIniFile.getValue(PERFMON_SECTION, PPMCONSOLE_KEY);

		// Configured in megabytes, kept in bytes: 8 gives 8 * 1024 * 1024 = 8388608. This is int
		// arithmetic, so values of 2048 or more overflow.
		this.mDefaultBufferSize = ppmIniFile.getIntValue(PERFMON_SECTION, BUFFER_SIZE) * 1024 * 1024;

		// Configured in minutes, kept in milliseconds: 5 gives 300000. Values above 35791 overflow
		// an int.
		this.mSyncInterval = ppmIniFile.getIntValue(PERFMON_SECTION, SYNC_INTERVAL) * 1000 * 60;

		this.mNumClientPerfs = ppmIniFile.getIntValue(PERFMON_SECTION, NUM_CLIENTPERFS);

		// A cache size of 0 falls back to 100. Buffer size, sync interval and collator count get
		// no default and keep 0.
		if (mNumClientPerfs == 0)
		{
			mNumClientPerfs = 100;
		}

		this.mNumCollators = ppmIniFile.getIntValue(PERFCOL_SECTION, NUM_COLLATORS);

		IniFile jdbjIni = IniFileLoader.load("jdbj.ini");

		// The monitor and collator credential getters both read these four values.
		this.mMonitorUser = jdbjIni.getValue(JDBJ_DBUSER_SECTION, USER_KEY);

		this.mMonitorPass = jdbjIni.getValue(JDBJ_DBUSER_SECTION, PASS_KEY);

		this.mMonitorEnv = jdbjIni.getValue(JDBJ_DBUSER_SECTION, ENV_KEY);

		this.mMonitorRole = jdbjIni.getValue(JDBJ_DBUSER_SECTION, ROLE_KEY);
	}

	/**
	 * The Constructor. Private as this class is a singleton.
	 * 
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	private Settings() throws IOException
	{
		// A failed load propagates out of the constructor, so get() leaves sSingleton null and
		// tries again on its next call.
		loadSettings();
	}

	/**
	 * Gets the single instance of Settings.
	 * 
	 * @return single instance of Settings, or null if the ini files could not be loaded
	 */
	private static Settings get()
	{
		// The instance is created lazily on first use. An IOException is logged and null is
		// returned.
		if (Settings.sSingleton == null)
		{
			try
			{
				Settings.sSingleton = new Settings();
			}
			catch (IOException e)
			{
				sE1Logger.severe(JdeLogComponent.PPM, "Unable to load perfmon ini file.", null,
						null, e);
			}
		}
		return Settings.sSingleton;
	}

	/** The server URL. */
	private String mServerURL;

	/**
	 * Get the server URL.
	 *
	 * @return the server URL
	 */
	public static String getServerURL()
	{
		// Every static getter goes through get(), so the first call to any of them loads both ini
		// files.
		return Settings.get().mServerURL;
	}

	/** The listener URL. */
	private String mListenerURL;

	/**
	 * get the Listener URL.
	 *
	 * @return the listener URL
	 */
	public static String getListnerUrl()
	{
		return Settings.get().mListenerURL;
	}

	/** The group. */
	private String mGroup;

	/**
	 * get Group string.
	 *
	 * @return the group
	 */
	public static String getGroup()
	{
		return Settings.get().mGroup;
	}

	/** The jolt port. */
	private String mJoltPort;

	/**
	 * Gets the jolt port.
	 *
	 * @return the jolt port
	 */
	public static String getJoltPort()
	{
		return Settings.get().mJoltPort;
	}

	/** The chunk size. */
	private int mChunkSize;

	/**
	 * Get the chunk size.
	 *
	 * @return the chunk size
	 */
	public static int getChunkSize()
	{
		return Settings.get().mChunkSize;
	}

	private String mMonitorUser;

	/**
	 * Get the monitor user.
	 * 
	 * @return the monitor user
	 */
	public static String getMonitorUser()
	{
		return Settings.get().mMonitorUser;
	}

	private String mMonitorPass;

	/**
	 * Gets the monitor pass.
	 *
	 * @return the monitor pass
	 */
	public static String getMonitorPass()
	{
		return Settings.get().mMonitorPass;
	}

	private String mMonitorEnv;

	/**
	 * Gets the monitor env.
	 *
	 * @return the monitor env
	 */
	public static String getMonitorEnv()
	{
		return Settings.get().mMonitorEnv;
	}

	private String mMonitorRole;

	/**
	 * Gets the monitor role.
	 *
	 * @return the monitor role
	 */
	public static String getMonitorRole()
	{
		return Settings.get().mMonitorRole;
	}

	private String mPPMIURL;

	/**
	 * Gets the pPMI url.
	 *
	 * @return the PPMI url
	 */
	public static String getPPMIURL()
	{
		return Settings.get().mPPMIURL;
	}

	private String mConsoleProp;

	/**
	 * Gets the console prop.
	 *
	 * @return the console prop
	 */
	public static String getConsoleProp()
	{
		return Settings.get().mConsoleProp;
	}

	/**
	 * Gets the user to bootstrap the collator connection. Currently the
	 * collator uses the same credentials as perfmon.
	 *
	 * @return the collator user
	 */
	public static String getCollatorUser()
	{
		// The collator getters delegate to the monitor getters, so one jdbj.ini entry serves both.
		return Settings.getMonitorUser();
	}

	/**
	 * Gets the password to bootstrap the collator connection. Currently
	 * the collator uses the same credentials as perfmon.
	 *
	 * @return the collator pass
	 */
	public static String getCollatorPass()
	{
		return Settings.getMonitorPass();
	}

	/**
	 * Gets the environment to bootstrap the collator connection.
	 * Currently the collator uses the same credentials as perfmon.
	 *
	 * @return the collator env
	 */
	public static String getCollatorEnv()
	{
		return Settings.getMonitorEnv();
	}

	/**
	 * Gets the role to bootstrap the collator connection. Currently the
	 * collator uses the same credentials as perfmon.
	 *
	 * @return the collator role
	 */
	public static String getCollatorRole()
	{
		return Settings.getMonitorRole();
	}

	/** default datastore buffer size, in bytes */
	private int mDefaultBufferSize;

	/**
	 * Gets the default buffer size, in bytes.
	 *
	 * @return the default buffer size, in bytes
	 */
	public static int getDefaultBufferBytes()
	{
		return Settings.get().mDefaultBufferSize;
	}

	/** the sync interval, in milliseconds */
	private int mSyncInterval;

	/**
	 * Gets the synchronization interval, in milliseconds.
	 *
	 * @return the synchronization interval, in milliseconds
	 */
	public static int getSyncIntervalMillis()
	{
		return Settings.get().mSyncInterval;
	}

	/** number of collator threads from jas.ini */
	private int mNumCollators;

	/**
	 * Gets the number of collators.
	 *
	 * @return the number collators
	 */
	public static int getNumCollators()
	{
		return Settings.get().mNumCollators;
	}

	/** size of the web client perf cache, 100 if not configured */
	private int mNumClientPerfs;

	/**
	 * Gets the web client perf pool size.
	 *
	 * @return the web client perf pool size
	 */
	public static int getWebClientPerfPoolSize()
	{
		return Settings.get().mNumClientPerfs;
	}

	/**
	 * Returns the settings in ini format; the password is masked.
	 */
	@Override
	public String toString()
	{
		// Converts back to the ini units: 8388608 bytes prints as 8, and 300000 ms prints as 5.
		StringBuffer tmp = new StringBuffer(350);

		// perfcol section
		tmp.append("[").append(PERFCOL_SECTION).append("]\n");
		tmp.append(PMON_URL).append("=").append(mServerURL).append("\n");
		tmp.append(LIST_URL).append("=").append(mListenerURL).append("\n");
		tmp.append(GROUP).append("=").append(mGroup).append("\n");
		tmp.append(CHUNK_SIZE_KEY).append("=").append(mChunkSize).append("\n");
		tmp.append(PPMI_URL).append("=").append(mPPMIURL).append("\n");

		// perfmon section
		tmp.append("[").append(PERFMON_SECTION).append("]\n");
		tmp.append(USER_KEY).append("=").append(mMonitorUser).append("\n");
		// The password value is never printed, only a fixed mask.
		tmp.append(PASS_KEY).append("=").append("********").append("\n");
		tmp.append(ENV_KEY).append("=").append(mMonitorEnv).append("\n");
		tmp.append(ROLE_KEY).append("=").append(mMonitorRole).append("\n");
		tmp.append(PPMCONSOLE_KEY).append("=").append(mConsoleProp).append("\n");
		tmp.append(BUFFER_SIZE).append("=").append(mDefaultBufferSize / (1024 * 1024)).append("\n");
		tmp.append(SYNC_INTERVAL).append("=").append(mSyncInterval / (1000 * 60)).append("\n");

		return new String(tmp);
	}

	/**
	 * Write the properties to the give print stream.
	 * 
	 * @param out
	 *            the print stream
	 */
	public static void dump(PrintStream out)
	{
		out.print(Settings.get().toString());
	}

	/**
	 * Reloads the ini files.
	 * 
	 * @throws IOException
	 */
	public static void recycle() throws IOException
	{
		// Reloads into the existing instance. If none exists yet, get() builds it first, so that
		// call reads both files twice.
		Settings.get().loadSettings();
	}

}
