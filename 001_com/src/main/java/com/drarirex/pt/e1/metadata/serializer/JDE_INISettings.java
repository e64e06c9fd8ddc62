package com.drarirex.pt.e1.metadata.serializer;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.IniFile;
import com.brivoza.base.util.IniFileLoader;

import java.io.IOException;

/**
 * This class provides access to values in the JDE.INI file.
 */
class JDE_INISettings {
	private static E1Logger sE1Logger = JdeLog
			.getE1Logger(JDE_INISettings.class);

	/**
	 * Created on the first getInstance call.
	 */
	private static JDE_INISettings instance = null;

	private IniFile m_iniFile = null;

	/**
	 * This constuctor is protected to ensure that this object cannot be
	 * instantiated by class consumers. Class consumers should call
	 * JDE_INISettings.getInstance().
	 */
	protected JDE_INISettings() {
		try {
			// A load failure becomes an unchecked IllegalStateException, which propagates out of
			// getInstance.
			m_iniFile = IniFileLoader
			.load("JDE.INI");
		} catch (IOException e) {
			String error = "JDE_INISettings:  Unable to initialize JDE_INISettings class.  Failed to open "
				+ "JDE.INI"
				+ " file using the config_file system property or from the class path. Error = "
				+ e.getMessage();
			sE1Logger.severe(JdeLogComponent.METADATA, error, null, null, e);
			throw new IllegalStateException(error);
		}
	}

	/**
	 * Returns a singleton instance of this class.
	 * 
	 * @return singleton instance of this class
	 */
	public static JDE_INISettings getInstance() {
		// If the constructor threw, instance stays null, so the next call tries to load the file
		// again.
		if (instance == null) {
			instance = new JDE_INISettings();
		}
		return instance;
	}

	/**
	 * Returns a <code>String</code> value for a given key in a section of JDE.INI
	 * 
	 * @return a <code>String</code> value for a given key in a section of
	 *         JDE.INI
	 * 
	 * @param section
	 *            the section in JDE.INI that the key is located
	 * @param key
	 *            the key in JDE.INI
	 */
	public String getProperty(String section, String key) {
		// The overloads below treat a null result as a missing key.
		return m_iniFile.getValue(section, key);
	}

	/**
	 * Returns a <code>String</code> value for a given key in a section of
	 * JDE.INI
	 * 
	 * @return a <code>String</code> value for a given key in a section of
	 *         JDE.INI
	 * 
	 * @param section
	 *            the section in JDE.INI that the key is located
	 * @param key
	 *            the key in JDE.INI
	 * @param defaultValue
	 *            the default value if a property value is not found
	 */
	public String getProperty(String section, String key, String defaultValue) {
		String value = getProperty(section, key);
		if (null == value) {
			value = defaultValue;
		} 
		return value;
	}

	/**
	 * Returns a <code>int</code> value for a given key in a section of JDE.INI
	 * 
	 * @return a <code>int</code> value for a given key in a section of
	 *         JDE.INI
	 * 
	 * @param section
	 *            the section in JDE.INI that the key is located
	 * @param key
	 *            the key in JDE.INI
	 * @param defaultValue
	 *            the default value if a property value is not found or is
	 *            not numeric
	 */
	public int getProperty(String section, String key, int defaultValue) {
		String strValue = getProperty(section, key);
		int value = defaultValue;
			// A missing key returns the default silently. A value that does not parse returns the
			// default and logs it, for example "1k", " 2048" (parseInt does not trim) or
			// "3000000000" (overflows int).
			if ( null != strValue ) {			
			try {
				value = Integer.parseInt(strValue);
			} catch (NumberFormatException e) {
				sE1Logger.severe(JdeLogComponent.METADATA, "The key " + key 
						+ " in section [" + section
						+ "] has an invalid numeric value.  Using default value, "
						+ defaultValue, null, null, e);
			}
		} 
		return value;
	}


}
