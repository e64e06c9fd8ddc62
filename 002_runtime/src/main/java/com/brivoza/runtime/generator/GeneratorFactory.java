package com.brivoza.runtime.generator;

import com.brivoza.base.util.IniFile;
import com.brivoza.base.util.IniFileLoader;
import com.brivoza.base.util.UserLoginInfo;
import com.brivoza.database.base.JDBException;
import com.brivoza.runtime.generator.JNI.GeneratorFactoryJNI;
import com.brivoza.runtime.generator.MD.GeneratorFactoryMD;
import com.brivoza.runtime.generator.engine.GenFromJNIFlag;
import com.brivoza.runtime.generator.webjiti.WebJITIException;
import com.brivoza.system.lib.JdeProperty;
import com.brivoza.system.lib.JdeUtil;
import com.brivoza.system.security.Session;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;

/**
* This factory class is responsible for packaging generator implementations
* which are written on top of either MD level specs or JNI specs.
* <p>
* Depending on a flag (the GenFromJNI property, or the presence of XML specs
* in an H4A configuration), this factory will create only the requested
* implementation class.
*
* @see Generator
*/
public abstract class GeneratorFactory {
	
	private static final String PROP_NAME = "GenFromJNI";
	private static final String PROP_DEFAULT = "true";
	private static final String PROP_USE_JNI = "true";
	/**
	 * Written from the static initializer and from useJNI(); volatile so a switch made through
	 * getFactory(Session) is seen by every thread calling usingJNI().
	 */
	private static volatile boolean sGenerateUsingJNI;

	static { loadJNIConfiurationSetting(); }
	
	/**
	 * These constants are initialized after the static block above, which only reads the PROP_
	 * constants, so the order is harmless as long as the loader never touches them.
	 */
	private static final Class JNI_FACTORY = GeneratorFactoryJNI.class;
	private static final Class MD_FACTORY = GeneratorFactoryMD.class;
	
	/**
	 * Returns true if coded to use JNI specs.
	 */
	public static boolean usingJNI() {
		return sGenerateUsingJNI;
	}
	
	protected static void useJNI(boolean pFlag) {
		sGenerateUsingJNI = pFlag;
	}
	
	/**
	 * In H4A mode the answer is true when spec.ini is absent and false when present. Any failure
	 * to read jde.ini or find the path leaves lH4AConfig false, so the GenFromJNI property decides
	 * instead.
	 */
	protected static void loadJNIConfiurationSetting() {

		// In an H4A configuration the jde.ini decides whether XML specs are
		// used.  If the jde.ini can't be read or isn't valid, errors are
		// logged and the GenFromJNI property decides instead.
		
		boolean lH4AConfig = false;
		if (JdeUtil.getIsWebDevelopmentEnabled ()) {
			// Declared outside the inner try so the finally block can close it even when the
			// IniFile constructor throws after the reader opened.
			Reader lReader = null;
			try {
				IniFile lJdeIniFile = null;
				try {
					lReader = new
						InputStreamReader (
							IniFileLoader.getInputStream (
								"jde.ini", JdeUtil.JDE_INI_FILE_LOCATION));
					lJdeIniFile =  new IniFile (lReader);
				} catch (Throwable t) {
					// The jde.ini could not be opened; the ini object stays null.

					Logger.writeErrorLog ("H4A init" + " - Unable to open jde.ini -- " +
						"file location  : " + JdeUtil.JDE_INI_FILE_LOCATION +".  " +
						"Can't verify if XML specs are to be used.  " +
						"Make sure the directory where the jde.ini is " +
						"located exists in the PATH environment variable.  " +
						"If this server is not supposed to be running in " +
						"an H4A config, make sure the WebDevelopment flag " +
						"in the jas.ini is set to false.");
				}
				if (null != lJdeIniFile) {
					String lEnvironmentName = lJdeIniFile.getValue (
						"SVR", "EnvironmentName");
					String lB9Path = lJdeIniFile.getValue (
						"INSTALL", "B9");
					if ((null != lEnvironmentName) &&
						(null != lB9Path)) {
						
						// Add a separator only when missing, so a B9 of "C:\E1\" and one of
						// "C:\E1" give the same path.
						if (lB9Path.endsWith(File.separator) == false) {
							lB9Path = lB9Path + File.separatorChar;
						}
						// For example, a B9 of "C:\E1" and an EnvironmentName of "PD" give
						// "C:\E1\PD". The spec.ini checked below is then at
						// "C:\E1\PD\spec\spec.ini".
						String lB9PathAndEnv = lB9Path + lEnvironmentName;
						File lB9EnvFile = new File(lB9PathAndEnv);
						if (lB9EnvFile.exists()) {
							lB9PathAndEnv = lB9PathAndEnv + File.separatorChar;

							String lSpecDir = lB9PathAndEnv + "spec" +
								File.separatorChar;
							lB9PathAndEnv = lSpecDir + "spec.ini";

							// A spec.ini means XML specs are present, so JNI is not used.
							File lSpecIniFile = new File (lB9PathAndEnv);
							if (lSpecIniFile.exists()) {
								sGenerateUsingJNI = false;
							}
							else {
								sGenerateUsingJNI = true;
							}
							// Set only once the environment directory exists. A bad path logs an
							// error and falls through to the property lookup below.
							lH4AConfig = true;
						}
						else {
							Logger.writeErrorLog(
								"The spec directory file path, " +
								lB9PathAndEnv + ", " +
								"does not exist.  This usually means the " +
								"EnvironmentName value in the " + "SVR " +
								" section or the B9 value in the " +
								"INSTALL section of the jde.ini " +
								"-- file location  : " +
								JdeUtil.JDE_INI_FILE_LOCATION +" is invalid.  " +
								"The EnvironmentName value in the " +
								"SVR section must be populated with " +
								"a valid path code and the B9 value in " +
								"the INSTALL section must point to the " +
								"root of the installed E1 Win32 client " +
								"for H4A to work.");
						}
						
					} else {
						// When both values are missing, only the EnvironmentName error is logged.
						if (lEnvironmentName == null) {
							Logger.writeErrorLog(
								"The EnvironmentName value " +
								"in the " + "SVR " +
								 " section of the jde.ini " +
								 "-- file location  : " +
								 JdeUtil.JDE_INI_FILE_LOCATION +" is blank.  " +
								 "This field must be " +
								 "populated with a valid path code for H4A to work.");
						} else if (lB9Path == null) {
							Logger.writeErrorLog(
								"The B9 value " +
								"in the " + "INSTALL " +
								" section of the jde.ini " +
								 "-- file location  : " +
								 JdeUtil.JDE_INI_FILE_LOCATION +" is blank.  " +
								 "This field must be " +
								 "populated with the valid root of " +
								 "the E1 Win32 Client install for H4A to work.");
						}
					}
				} else {
					Logger.writeErrorLog ("H4A init" + " - Unable to open jde.ini -- " +
						"file location  : " + JdeUtil.JDE_INI_FILE_LOCATION +".  " +
						"Can't verify if XML specs are to be used.  " +
						"Make sure the directory where the jde.ini is " +
						"located exists in the PATH environment variable.  " +
						"If this server is not supposed to be running in " +
						"an H4A config, make sure the WebDevelopment flag " +
						"in the jas.ini is set to false.");
				}
			} finally {
				if (null != lReader) {
					try {
						lReader.close ();
					} catch (Throwable t) {
						Logger.writeErrorLog ("Warning - Errors closing jde.ini file reader.  " +
							"NOT a fatal error.", t);
					}
				}
			}
		}
		
		// The comparison ignores case, so "TRUE" selects JNI. Any other value, such as "no",
		// selects MD specs.
		if (!lH4AConfig) {
			sGenerateUsingJNI = JdeProperty.getProperty(
				"METADATA",
				PROP_NAME,
				PROP_DEFAULT)
				.equalsIgnoreCase(PROP_USE_JNI);
		}
	}
	
	/**
	 * @return Returns the JNI factory if JNI specs are in use, otherwise
	 * 	       the MD factory.
	 */
	public static GeneratorFactory getFactory() {
		
		// Reads the cached flag; the configuration is not reloaded here.
		boolean pUseJni = usingJNI();
		if (Logger.usingStatusLogFile())
			Logger.writeStatusLog(
				"The System property, " + GeneratorFactory.PROP_NAME +
				", is set to " + pUseJni);
		
		if (pUseJni)
			return getJNIFactory();
		
		return getMDFactory();
	}
	
	/**
	 * @return Returns the JNI or MD factory, as the session's GenFromJNI
	 * 	       flag requires.
	 */
	public static GeneratorFactory getFactory(Session pSession) throws JDBException {
		
		// The session's flag wins and overwrites the process-wide flag. After this call,
		// usingJNI() and the no-argument getFactory() follow the last session seen.
		boolean pUseJni = GenFromJNIFlag.getFlag(pSession);
		
		// If we're not the same, fix
		if (usingJNI() != pUseJni)
			useJNI (pUseJni);
		
		if (pUseJni) {
			return getJNIFactory();
		}
		
		return getMDFactory();
	}
		
	/**
	 * Builds a JNI factory.
	 */
	private static GeneratorFactory getJNIFactory() {
		return createInstanceForClass (JNI_FACTORY);
	}
	
	/**
	 * Builds a MD factory.
	 */
	private static GeneratorFactory getMDFactory() {
		return createInstanceForClass (MD_FACTORY);
	}

	/**
	 * Builds a new instance on every call; nothing is cached. The class needs a no-argument
	 * constructor accessible to this class.
	 */
	private static GeneratorFactory createInstanceForClass(final Class pFactory){

		if (Logger.usingStatusLogFile())
			Logger.writeStatusLog(
				"About to create GeneratorFactory implementation, " +
				pFactory.getName());
		
		try {								
			return (GeneratorFactory) pFactory.newInstance();
		}
		catch (InstantiationException ex) {
			// The reflection failure is turned into an Error, so callers cannot handle it as a
			// checked exception. The message is logged before throwing.
			Error error = new Error(
								"The GeneratorFactory class, " +
								pFactory.getName() +
								", is either an interface or abstract and " +
								"connot be instantiated.");
			Logger.writeErrorLog (error.getMessage());
			throw error;
		}
		catch (IllegalAccessException ex) {
			Error error = new Error(
								"This factory class (" +
								GeneratorFactory.class +
								") is not allowed to create the class, " +
								pFactory.getName() +
								".");
			Logger.writeErrorLog (error.getMessage());
			throw error;
		}
	}
	
	public abstract void launchGenerator(
		boolean pIsGrid);

	public abstract Generator createGenerator();
	
	/**
	 * Helper for subclasses that share Generator construction around their own environment.
	 */
	protected Generator createGenerator(GeneratorEnvironment pGenerator) {
		return new Generator(pGenerator);
	}

	public abstract void initConnection (UserLoginInfo pLoginInfo) throws WebJITIException;
}
