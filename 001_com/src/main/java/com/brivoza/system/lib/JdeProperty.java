package com.brivoza.system.lib;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.IniFileLoader;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * <p>
 * This class is repsonsible for getting property values from the corresponding jas.ini file, its associated labels, 
 * and the static constants for the sections of the jas.ini file get property values at run time
 * Most of the applications running on the server need to access properites that are persisted in the jas.ini file. 
 * This class acts both a factory to extract that information and a repository for the information for later use by the calling application.
 * The class provides accessor methods to obtain specific properties of a section in the jas.ini file. 
 * </p>
 * 
 * <p><b>Security Considerations:</b> The class is not thread safe. To use this
 * class from multiple threads, synchronize appropriately.</p>
 */
public class JdeProperty {
	/** The section in the jas.ini that holds settings related to Web Core */
	public static final String OWWEB = "OWWEB";
	/** The section in the jas.ini that holds settings related to database system setting */
	public static final String DBSETTING = "DB SYSTEM SETTINGS";
	/** The section in the jas.ini that holds settings related to security */
	public static final String SECURITY = "SECURITY";
	/** The section in the jas.ini that holds settings related to the JDBC URL */
	public static final String JDBCURL = "JDBC URL";
	/** The section in the jas.ini that holds settings related to the JDBC Drivers */
	public static final String JDBCDRIVERS = "JDBC DRIVERS";
	/** The section in the jas.ini that holds settings related to the JDBC Templates */
	public static final String JDBCTEMPLATES = "JDBC TEMPLATES";
	/** The section in the jas.ini that holds settings related to Server Components */
	public static final String SERVERCOMPONENT = "SERVER COMPONENTS";
	/** The section in the jas.ini that holds settings related to Web Development */
	public static final String WEBDEVELOPMENT = "WEB DEVELOPMENT";
	/** The section in the jas.ini that holds settings related to the Autosuggest settings */
	public static final String AUTOSUGGEST = "AUTO SUGGEST";
	/** The section in the jas.ini that holds settings related to Jde Interop Net */
	public static final String JDENET = "JDENET";
	/** The section in the jas.ini that holds settings related to mail mergine and the document gerator */
	public static final String MMDG = "MAIL MERGE AND DOC GEN";
	/** The section in the jas.ini that holds settings related to the meta data */
	public static final String METADATA = "METADATA";

	/** The connection pool section name: CONNECTION POOL if that section is found in the INI file, otherwise DB CONNECTION POOL */
	public static String DBCONNECTIONPOOL = null;

	/**
	 * Maps each section name, trimmed and stored with its brackets (for example "[OWWEB]"), to a
	 * Hashtable of that section's upper-cased keys and trimmed values. It is static, so every
	 * instance sees the same data.
	 */
	private static Hashtable properties = new Hashtable();
	/**
	 * The shared instance. It stays null when no configuration file was found, and every static
	 * getter then returns its default value.
	 */
	private static JdeProperty sp = null;
	private static boolean hasConfigFile = false;
	private static String configFileName = null;
	/**
	 * The stream opened during class initialization. The first load reads it to the end and closes
	 * it.
	 */
	private static InputStream configFileInputStream = null;

	private static final String CONFIG_FILE_PROPERTY = "config_file";
	private static final String DEFAULT_JAS_INI = "jas.ini";
	private static final String DEFAULT_INTEROP_INI = "jdeinterop.ini"; 

	/** The E1Logger for the calling class */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(JdeProperty.class
			.getName());

	static {
		// Lookup order is the file named by the config_file system property, else jas.ini, else
		// jdeinterop.ini. An IOException on the first choice falls through to the jdeinterop.ini
		// attempt below.
		try {
			// An empty config_file value is treated the same as an unset one.
			if ((System.getProperty(CONFIG_FILE_PROPERTY) != null) 
					&& (System.getProperty(CONFIG_FILE_PROPERTY).length() > 0)) {

				configFileName = System.getProperty(CONFIG_FILE_PROPERTY);
				configFileInputStream = IniFileLoader.getInputStream(CONFIG_FILE_PROPERTY, configFileName);
			} else {
				configFileName = IniFileLoader.getAbsoluteFileName(DEFAULT_JAS_INI);
				configFileInputStream = IniFileLoader.getInputStream(DEFAULT_JAS_INI, configFileName);
			}
			hasConfigFile = true;
			if (sE1Logger.isDebug()) {
				sE1Logger.debug(JdeLogComponent.BASE, "jas.ini load from " + configFileName, null, null, null);
			}
		} catch (IOException io2) {
			try {
				configFileName = IniFileLoader.getAbsoluteFileName(DEFAULT_INTEROP_INI);
				configFileInputStream = IniFileLoader.getInputStream(DEFAULT_INTEROP_INI, configFileName);
				hasConfigFile = true;
				if (sE1Logger.isDebug()) {
					sE1Logger.debug(JdeLogComponent.BASE, "jdeinterop.ini load from " + configFileName, null, null, null);
				}
			} catch (IOException io) {
				// With no file found, getInstance returns null and all typed getters return their
				// defaults.
				hasConfigFile = false;
				configFileName = null;
				if (sE1Logger.isDebug()) {
					sE1Logger.debug(JdeLogComponent.BASE, "unable to find jas.ini", null, null, io);
				}
			}
		}
	}

	/**
	 * <p>
	 * This creates a new instance for the calling client application
	 * </p>
	 * @param inFile
	 *            The file name.
	 * @throws IOException
	 *             If there is a chance of an IO error.
	 * 
	 */
	protected JdeProperty(String inFile) throws IOException {
		// newInstance only reaches this while the shared instance is null, so the file is parsed
		// at most once per successful construction.
		loadProperties(inFile);
	}

	/**
	 * <p>
	 * This returns the shared instance, creating it if needed.
	 * </p>
	 * 
	 * @return The instance, or null if there is no configuration file.
	 * 
	 */
	public static JdeProperty getInstance() {
		try {
			if (!hasConfigFile) {
				return null;
			}
			// Reuses the shared instance when one exists; newInstance builds it only on the first
			// call.
			sp = newInstance(configFileName);
		} catch (IOException e) {
			// On a load failure the error is printed and the current shared value, possibly null,
			// is returned.
			System.out.println("An exception occured while getting an instance in JDEProperty." + e.getMessage());
		}
		return sp;
	}

	/**
	 * <p>
	 * This creates a new instance.
	 * </p>
	 * @param inFile
	 *          The file name
	 * @throws IOException
	 *          If there is a chance of an IO error.
	 * @return A new instance.
	 * 
	 */
	public static JdeProperty newInstance(String inFile) throws IOException {
		if (sp == null && configFileName != null) {
			sp = new JdeProperty(configFileName);
		}
		return sp;
	}

	/**
	 * <p>
	 * to determine if there is a configuration file
	 * </p>
	 * 
	 * @return true if there is a configuration file
	 */
	public static boolean hasConfigFile() {
		return hasConfigFile;
	}

	/**
	 * <p>
	 * Load the INI file into memory.
	 * </p>
	 * @throws IOException
	 *          If there is a chance of an IO error.
	 * 
	 */
	public static void loadProperties(String inFile) throws IOException {
		// Falls back to jas.ini in the working directory when the class initializer opened no
		// stream.
		if (configFileInputStream == null) {
			configFileInputStream = new FileInputStream("jas.ini");
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(
				configFileInputStream));

		String tmp = null;
		int i = -1;
		String currentSection = null;
		Hashtable currentProps = null;

		while ((tmp = in.readLine()) != null) {
			// Comment markers count only in the first column, so an indented ";" line is parsed as
			// data. Blank lines are skipped.
			if (!tmp.startsWith(";") && !tmp.startsWith("#")
					&& tmp.trim().length() != 0) {
				// Any remaining line containing both brackets is treated as a section header,
				// because this test runs before the '=' split.
				if (tmp.indexOf("[") != -1 && tmp.indexOf("]") != -1) {
					// Store the previous section before starting a new one.
					if ((currentSection != null) && (currentProps != null)) {
						properties.put(currentSection, currentProps);
						currentSection = null;
						currentProps = null;
					}
					currentSection = tmp.trim();
					// A repeated header keeps the first section. currentProps stays null, so the
					// repeat's lines are dropped until the next header.
					if ((Hashtable) properties.get(currentSection) != null) {
						System.err.println("Duplicated section "
								+ currentSection + " in JAS.INI");
					} else {
						currentProps = new Hashtable();
					}
				} else if ((i = tmp.indexOf('=')) != -1 && currentProps != null) {
					String key = tmp.substring(0, i).trim();
					String value = tmp.substring(i + 1).trim();
					// Keys are upper-cased here and in every lookup, so key matching ignores case.
					// Section names keep their case.
					currentProps.put(key.toUpperCase(), value);
				} else if (currentProps != null) {
					// A line without '=' is stored under itself as both key and value, without
					// upper-casing.
					currentProps.put(tmp, tmp);
				}
			}
		}
		
		// The last section has no following header, so it is stored here.
		if ((currentSection != null) && (currentProps != null)) {
			properties.put(currentSection, currentProps);
			currentSection = null;
			currentProps = null;
		}

		in.close();
		// This is decided only after all sections are read. DBCONNECTIONPOOL stays null until the
		// first load.
		if ((Hashtable) properties.get("[CONNECTION POOL]") == null) {
			DBCONNECTIONPOOL = "DB CONNECTION POOL";
		} else {
			DBCONNECTIONPOOL = "CONNECTION POOL";
		}
	}

	/**
	 * <p>
	 * Set a property for the given section.
	 * </p>
	 * @param section
	 *          The section in the jas.ini file
	 * @param key
	 *          The key for the row in the given section
	 * @param val
	 *          The value for the key for the row in the given section
	 * 
	 */
	public static void setProperty(String section, String key, String val) {
		// Loads the file first. If the section does not exist the call has no effect, since
		// unknown sections are never created.
		createSingleton();
		Hashtable props = (Hashtable) properties.get(buildSectionName(section));
		key = key.toUpperCase();
		if (props != null) {
			// A null or empty value removes the key, so later reads return their default.
			if ((val == null) || "".equals(val))
				props.remove(key.trim());
			else
				props.put(key.trim(), val);
		}
	}

	/**
	 * <p>
	 * Set a property for the given section.
	 * </p>
	 * @param section
	 *          The section in the jas.ini file
	 * @param key
	 *          The key for the row in the given section
	 * @param val
	 *          The value for the key for the row in the given section
	 * 
	 */
	public static void setProperty(String section, String key, boolean val) {
		createSingleton();
		Hashtable props = (Hashtable) properties.get(buildSectionName(section));
		key = key.toUpperCase();
		if (props != null) {
			// Stored as "TRUE" or "FALSE". The boolean getter reads either back regardless of
			// case.
			if (val)
				props.put(key.trim(), "TRUE");
			else
				props.put(key.trim(), "FALSE");
		}
	}

	/**
	 * <p>
	 * Get a property for the given section.
	 * </p>
	 * @param section
	 *          The section in the jas.ini file
	 * @param key
	 *          The key for the row in the given section
	 * @param defaultVal
	 *          The value to return if there is nothing or an error in fetching
	 *          the value for the key for the row in the given section
	 * @return The value for the key for the row in the given section, or the
	 *         default value to return if there is nothing or an error in
	 *         fetching the value for the key for the row in the given section
	 * 
	 */
	public static String getProperty(String section, String key,
			String defaultVal) {
		// Without a configuration file the default is returned and the properties table is not
		// consulted.
		if (createSingleton()) {
			return sp.property(section, key, defaultVal);
		}
		return defaultVal;
	}

	/**
	 * <p>
	 * Get a property for the given section.
	 * </p>
	 * @param section
	 *          The section in the jas.ini file
	 * @param key
	 *          The key for the row in the given section
	 * @param defaultVal
	 *          The value to return if there is nothing or an error in fetching
	 *          the value for the key for the row in the given section
	 * @return The value for the key for the row in the given section, or the
	 *         default value to return if there is nothing or an error in
	 *         fetching the value for the key for the row in the given section
	 * 
	 */
	public static boolean getProperty(String section, String key,
			boolean defaultVal) {
		boolean result = defaultVal;
		if (createSingleton()) {
			// Blank values come back as null here, so they also yield the default.
			String temp = getProperty(section, key, null);
			// verify we found and set the correct value
			if (temp != null) {
				// new Boolean gives true only for "true" in any case. Any other text, such as
				// "yes" or "1", gives false rather than the default.
				try {
					// construct a new result value
					result = new Boolean(temp).booleanValue();
				} catch (Exception e) {
					sE1Logger.severe(JdeLogComponent.LIB,
							"trying new Boolean", null, null, e);
				}
			}
		}
		return result;
	}

	/**
	 * <p>
	 * Get a property for the given section.
	 * </p>
	 * @param section
	 *          The section in the jas.ini file
	 * @param key
	 *          The key for the row in the given section
	 * @param defaultVal
	 *          The value to return if there is nothing or an error in fetching
	 *          the value for the key for the row in the given section
	 * @return The value for the key for the row in the given section, or the
	 *         default value to return if there is nothing or an error in
	 *         fetching the value for the key for the row in the given section
	 * 
	 */
	public static int getProperty(String section, String key, int defaultVal) {
		int result = defaultVal;
		if (createSingleton()) {
			String temp = getProperty(section, key, null);
			// verify we found and set the correct value
			if (temp != null) {
				// A non-numeric value such as "60s" is logged as severe and the default is kept.
				try {
					// construct a new result value
					result = Integer.parseInt(temp);
				} catch (Exception e) {
					sE1Logger.severe(JdeLogComponent.LIB,
							"trying Integer.parseInt", null, null, e);
				}
			}
		}
		return result;
	}

	/**
	 * <p>
	 * This method returns the value for the given section and keyName.
	 * </p>
	 * 
	 * @param sectionName
	 *            The section in the jas.ini file.
	 * @param keyName
	 *            The key for the row in the given section.
	 * @param defaultValue
	 *            The value to return if there is nothing or an error in fetching
	 *            the value for the key for the row in the given section
	 * @return The value for the key for the row in the given section, or the
	 *         default value to return if there is nothing or an error in
	 *         fetching the value for the key for the row in the given section
	 * 
	 */
	String property(String sectionName, String keyName, String defaultValue) {
		Hashtable table = (Hashtable) properties.get(buildSectionName(sectionName));
		String value = null;
		// The key is upper-cased and trimmed to match how loadProperties stored it. The section
		// name is trimmed and bracketed.
		keyName = keyName.toUpperCase();
		if (table != null) {
			value = (String) table.get(keyName.trim());
		}
		// A key that is present but has a blank value counts as missing.
		if ((value != null) && (value.trim().length() == 0)) {
			value = null;
		}		
		return (value == null) ? defaultValue : value;
	}

	/**
	 * <p>
	 * This returns the given section of the jas.ini file.
	 * </p>
	 * 
	 * @param section
	 *            The section in the jas.ini file
	 * @return The section requested from the calling client application.
	 * 
	 */
	public static Hashtable getSection(String section) {
		Hashtable temp = null;
		// Unlike the getters, this does not load the file. It returns null until some other call
		// has created the shared instance.
		if (sp != null) {
			temp = sp.getPropertySection(section);
		}
		return temp;
	}

	/**
	 * <p>
	 * This returns all the properties in the given section.
	 * </p>
	 * 
	 * @param section
	 *            The section in the jas.ini file
	 * @return The properties of the given section
	 * 
	 */
	public Hashtable getPropertySection(String section) {
		// Returns the live table, so changes made to it affect all later reads.
		return (Hashtable) properties.get(buildSectionName(section));
	}

	/**
	 * <p>
	 * This returns all the properties in the jas.ini file.
	 * </p>
	 * 
	 * @return A hashtable form of all the properties in the jas.ini.
	 * 
	 */
	public Hashtable getproperties() {
		// Returns the shared live table of all sections, keyed with brackets.
		return properties;
	}

	/**
	 * <p>
	 * This returns the name of the config file.
	 * </p>
	 * 
	 * @return A String form of all the jas.ini file name.
	 * 
	 */
	public static String getConfigName() {
		return configFileName;
	}

	/**
	 * <p>
	 * This method encapsulates lazy instantiation of the singleton.
	 * </p>
	 * 
	 * @return a boolean to indicate if an instance of the object is available.
	 * 
	 */
	private static boolean createSingleton() {
		if (null == sp) { // check to avoid creation when not using property object
			sp = getInstance();
		}
		// True only when a configuration file was found and loaded.
		return null != sp;
	}

	/**
	 * <p>
	 * This method does string manipulation in order to form a section name key for use in Hashtable.
	 * </p>
	 * 
	 * @param sectionName
	 *            is the section name value
	 * @return sectionName A sectionName is used as a key in a Hashtable that holds all the sections of the jas.ini file
	 * 
	 */
	private static String buildSectionName(String sectionName) {
		// Example: " OWWEB " becomes "[OWWEB]", the form loadProperties stores.
		return "[" + sectionName.trim() + "]";
	}
	
}
