package com.brivoza.runtime.generator.diagnostic;

import com.brivoza.runtime.generator.GeneratorFactory;

import java.io.File;

/**
 * CmdLineValidator validates both pre-reqs for running the GS-MD or GUI/Local
 * Generator. If a pre-req is not met it reports the same to the console.
 *  
 * <p>
 * A pre-condition<br>
 * <tt> 1. </tt> jas.ini should be available in the directory given by the
 * <tt> default_path </tt> system property.<br>
 * <tt> 2. </tt> Winclient libraries should be in the java.library.path for
 * usingJNI = true
 * </p> 
 *  
 * @see WinClientValidatorJNI
 * 
 */
public class CmdLineValidator extends BaseValidator
{
	private WinClientValidatorJNI mWinClientVal = null;

	public CmdLineValidator()
	{
		// The JNI validator is only created when the factory uses JNI; otherwise start skips the
		// library check.
		if (GeneratorFactory.usingJNI())
		{
			mWinClientVal = new WinClientValidatorJNI();
		}
	}

	public boolean start()
	{
		boolean isJasAvailable = this.validateJasIni();
		// Defaults to true so that configurations without JNI pass on the jas.ini check alone.
		boolean isJniAvailable = true;
		// The JNI check only runs once jas.ini was found
		if (isJasAvailable && mWinClientVal != null)
		{
			isJniAvailable = mWinClientVal.validateJNItoClientConnection();
		}
		return isJasAvailable && isJniAvailable;
	}

	private boolean validateJasIni()
	{
		String defaultPath = System.getProperty("default_path");
		// If default_path is unset the path begins with the literal text "null".
		File jasFile = new File(defaultPath + File.separator + "jas.ini");
		if (!jasFile.exists())
		{
			this.getWriter().println(
					"\njas.ini doesn't exist at location :"
							+ jasFile.getAbsolutePath());
			this.getWriter()
					.println(
							"Please make sure that the default_path points correctly to the physical jas.ini file.");
			return false;
		}
		return true;
	}
}
