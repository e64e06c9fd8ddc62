package com.brivoza.runtime.generator.diagnostic;

/**
 * WinClientValidatorJNI validates that the <tt> jnigen.dll </tt> from Windows
 * Client can be located by the System. Any JNI C++ DLL can be loaded into Java
 * (VM) using <tt> System.loadLibrary </tt> call. If it can't load an
 * <tt> UnsatisfiedLinkError </tt> will be thrown. We catch that exception and
 * report to the Console.
 * 
 * <p>
 * Pre-requisite: location of <tt> jnigen.dll </tt> should be available in the
 * <tt> java.library.path </tt> variable.
 * </p>
 * 
 */
public class WinClientValidatorJNI extends BaseValidator
{
	/**
	 * Validates JNI to Winclient connectivity
	 * 
	 * @return boolean - true if successful
	 */
	public boolean validateJNItoClientConnection()
	{
		try
		{
			// The name is given without prefix or extension; the JVM maps "jnigen" to jnigen.dll
			// on Windows and looks it up in java.library.path.
			System.loadLibrary("jnigen");
		}
		catch (UnsatisfiedLinkError err)
		{
			this.getWriter().println(
					"\njnigen.dll file not found in the windows path");
			this.getWriter()
					.println(
							"Please make sure that your Windows Client's 'system/bin32' is in Windows path");
			return false;
		}
		return true;
	}
}
