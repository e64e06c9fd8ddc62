/*
 * Starts the generator in a JNI configuration. It loads the native jnigen library and checks the
 * version it reports against a fixed service-pack string. On Windows it also loads the newest XML
 * parser DLL it finds. It then logs in through the native layer, reads the session's user,
 * password, environment and role, and passes them as a UserLoginInfo to a Generator built over a
 * GeneratorEnvironmentJNI. In launchGenerator, failures with the library, the version check or the
 * login end the process with exit code -1, while initConnection reports a failed login as a
 * WebJITIException.
 */
package com.brivoza.runtime.generator.JNI;

import com.brivoza.base.util.Statics;
import com.brivoza.base.util.UserLoginInfo;
import com.brivoza.runtime.generator.GUI.GeneratorFrame;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.GeneratorFactory;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.jniinclude.JNI4Gen;
import com.brivoza.runtime.generator.webjiti.WebJITIErrorType;
import com.brivoza.runtime.generator.webjiti.WebJITIException;

import java.io.File;

public class GeneratorFactoryJNI extends GeneratorFactory {
    
    /**
     * Loads the JNI library and the Microsoft XML parser, logs in through JNI
     * and starts the generator.
     * @param quiet - true if silent mode is enabled otherwise false
     */
    public void launchGenerator(boolean quiet) {        
        try {
        	// Loads the library and checks its version. A missing library or a version mismatch
        	// throws WebJITIException, which the outer catch turns into a logged exit.
        	loadJniGen();
        	if (System.getProperty("os.name").trim().toLowerCase().contains("windows")) {
				String windir = System.getenv("windir");
				// Takes the presence of the ProgramFiles(x86) variable to mean 64-bit Windows,
				// where 32-bit DLLs sit in SysWOW64 rather than System32.
				boolean is64Bit = System.getenv("ProgramFiles(x86)") != null ? true : false;
				String sysWOW64Dir = windir + File.separator + "SysWOW64";
				String system32Dir = windir + File.separator + "System32";
				String fullPathOfXmlparserDll;
				
				// Tries msxml6 down to msxml3 and loads only the first one present. If the chosen
				// directory does not exist, nothing is loaded and nothing is logged.
				if (is64Bit && new File(sysWOW64Dir).exists()) {
					try {						
						if (new File(sysWOW64Dir + File.separator + "msxml6.dll").exists()) {
							fullPathOfXmlparserDll = sysWOW64Dir + File.separator + "msxml6.dll";
							System.load(fullPathOfXmlparserDll);
							Logger.writeStatusLog("Succesfully loaded msxml6.dll from " + sysWOW64Dir);
						} else if (new File(sysWOW64Dir + File.separator + "msxml5.dll").exists()) {
							fullPathOfXmlparserDll = sysWOW64Dir + File.separator + "msxml5.dll";
							System.load(fullPathOfXmlparserDll);
							Logger.writeStatusLog("Succesfully loaded msxml5.dll from " + sysWOW64Dir);
						} else if (new File(sysWOW64Dir + File.separator + "msxml4.dll").exists()) {
							fullPathOfXmlparserDll = sysWOW64Dir + File.separator + "msxml4.dll";
							System.load(fullPathOfXmlparserDll);
							Logger.writeStatusLog("Succesfully loaded msxml4.dll from " + sysWOW64Dir);
						} else if (new File(sysWOW64Dir + File.separator + "msxml3.dll").exists()) {
							fullPathOfXmlparserDll = sysWOW64Dir + File.separator + "msxml3.dll";
							System.load(fullPathOfXmlparserDll);
							Logger.writeStatusLog("Succesfully loaded msxml3.dll from " + sysWOW64Dir);
						} else {
							Logger.writeErrorLog("\nFailed to load supported version of Microsoft XML Parser DLL, " + 
									"Ensure it is installed. Refer to http://support.microsoft.com/kb/269238");
						}					
					} catch (Throwable t) {
						// A failure to load the parser DLL is only logged and does not stop the
						// launch, unlike a jnigen failure.
						if (t instanceof SecurityException) {
							Logger.writeErrorLog("\nFailed to load supported version of Microsoft XML Parser DLL, Generator needs to " + 
									"br run as Administrator or with higher privilege level.");
						} else if (t instanceof UnsatisfiedLinkError || t instanceof NullPointerException) {
							Logger.writeErrorLog("\nFailed to load supported version of Microsoft XML Parser DLL, " + 
									"Ensure it is installed. Refer to http://support.microsoft.com/kb/269238");
						}
					}
				} else if (!is64Bit && new File(system32Dir).exists()) {
					try {						
						if (new File(system32Dir + File.separator + "msxml6.dll").exists()) {
							fullPathOfXmlparserDll = system32Dir + File.separator + "msxml6.dll";
							System.load(fullPathOfXmlparserDll);
							Logger.writeStatusLog("Succesfully loaded msxml6.dll from " + system32Dir);
						} else if (new File(system32Dir + File.separator + "msxml5.dll").exists()) {
							fullPathOfXmlparserDll = system32Dir + File.separator + "msxml5.dll";
							System.load(fullPathOfXmlparserDll);
							Logger.writeStatusLog("Succesfully loaded msxml5.dll from " + system32Dir);
						} else if (new File(system32Dir + File.separator + "msxml4.dll").exists()) {
							fullPathOfXmlparserDll = system32Dir + File.separator + "msxml4.dll";
							System.load(fullPathOfXmlparserDll);
							Logger.writeStatusLog("Succesfully loaded msxml4.dll from " + system32Dir);
						} else if (new File(system32Dir + File.separator + "msxml3.dll").exists()) {
							fullPathOfXmlparserDll = system32Dir + File.separator + "msxml3.dll";
							System.load(fullPathOfXmlparserDll);
							Logger.writeStatusLog("Succesfully loaded msxml3.dll from " + system32Dir);
						} else {
							Logger.writeErrorLog("\nFailed to load supported version of Microsoft XML Parser DLL, " + 
									"Ensure it is installed. Refer to http://support.microsoft.com/kb/269238");
						}					
					} catch (Throwable t) {
						if (t instanceof SecurityException) {
							Logger.writeErrorLog("\nFailed to load supported version of Microsoft XML Parser DLL, Generator needs to " + 
									"br run as Administrator or with higher privilege level.");							
						} else if (t instanceof UnsatisfiedLinkError || t instanceof NullPointerException) {
							Logger.writeErrorLog("\nFailed to load supported version of Microsoft XML Parser DLL, " + 
									"Ensure it is installed. Refer to http://support.microsoft.com/kb/269238");
						}
					}
				}
			}
            
        } catch (Exception e) {        
            // Any Exception from loadJniGen, a version mismatch included, reaches here and ends
            // the process.
            Logger.writeErrorLog("\nFailed to load or use jnigen.dll.");
            Logger.writeErrorLog("Please make sure jnigen.dll is in your Windows Path and it matches the Release level of web code.");
            Logger.writeErrorLog(e);
            System.exit(-1);
        }
        
        // Login works from the native session's credentials, and a false result means the login
        // did not finish.
        if (JNI4Gen.Login()){
            // Each one-element array is an out parameter that the native calls below fill in at
            // index 0.
            String[] userID        = new String[1];
            String[] password    = new String[1];
            String[] environment = new String[1];
            String[] role = new String[1];
            
            // Get the information from the system.
            JNI4Gen.FetchUserInfo(userID, password, environment);
            JNI4Gen.FetchUserRole(role);
            GeneratorFrame.setLookFeel();
            UserLoginInfo userLoginInfo;
            try {
                userLoginInfo = new UserLoginInfo(userID[0], password[0], environment[0], role[0]);
            } catch (IllegalArgumentException e) {
                Logger.writeErrorLog("\nFailed to retrieve valid login info from C E1 System.");
                Logger.writeErrorLog("Please make check jde.log on C side for possible errors.");
                Logger.writeErrorLog(e);
                // The return after exit is needed because the compiler does not know System.exit
                // never returns, so userLoginInfo would otherwise not be definitely assigned
                // below.
                System.exit(-1);
                return;
            }
            
            // Launch the generator.
            createGenerator().init(userLoginInfo, quiet);            
        } else {
            Logger.writeErrorLog("Exiting due to incomplete login.");
            Logger.writeErrorLog("Check jde.log for more information.");
            System.exit(-1);
        }
 
    }
    
    /**
     * Each call builds a new GeneratorEnvironmentJNI, so each generator gets its own spec access
     * and database connection state.
     */
    public Generator createGenerator() {
        return createGenerator(new GeneratorEnvironmentJNI());
    }

    /**
     * Logs in through JNI using user entered information (user, password,
     * environment, role) or, when no password is given, the user's token.
     *
     * @param info - Default enterprise one user information
     * @exception WebJITIException  
     */
    public void initConnection(UserLoginInfo info) throws WebJITIException {
        // Loads the library and checks the version before any native login call, so a mismatch
        // fails here before login is tried.
        loadJniGen();
        String pswd = info.getPassword();
        boolean success;
            
        // With a blank password, the token path is used, and it passes only the environment and
        // the token; the user and role are not sent.
        if ( Statics.isNullOrBlank(pswd) ) {
            success = JNI4Gen.autoLoginwithToken(info.getEnvironment(), info.getToken().toString());     
        } else {
            success = JNI4Gen.autoLogin(info.getUser(), pswd, info.getEnvironment(), info.getRole());
            
        }
                
        // Unlike launchGenerator, this path does not exit and leaves the reaction to the caller.
        if (!success)
            throw new WebJITIException("Failed in Auto Login.", 7);                            
    }
    
    private void loadJniGen() throws WebJITIException {
         
        try {
            // An UnsatisfiedLinkError from a missing library is reported like any other load
            // failure.
            System.loadLibrary("jnigen");
        } catch (Exception e) {    
            // UnsatisfiedLinkError is an Error, not an Exception, so it needs its own catch, and
            // it is not attached as the cause.
            throw new WebJITIException(e.getMessage(), WebJITIErrorType.JNIDLLLOADERROR, e);
        } catch (UnsatisfiedLinkError e) {
            throw new WebJITIException(e.getMessage(), WebJITIErrorType.JNIDLLLOADERROR);
        }
           
        // Make sure the Generator and the System match.
        final String[] versionHolder = {""};
        try{
            JNI4Gen.GetVersion(versionHolder);
        }
        catch(Exception e){
            throw new WebJITIException(e.getMessage(), WebJITIErrorType.JNIMETHODCALLFAILURE, e);
        }
        
        // Only surrounding whitespace of the native string is trimmed, and the rest must match
        // exactly, case included. For example, a reported " X " matches a service pack of "X", but
        // "x" does not.
        if (!versionHolder[0].trim().equals(getGenServicePack())){
            String msg = "Generator and System don't match." +
                "Generator level: " + getGenServicePack() + " and System level: " + versionHolder[0];
            throw new WebJITIException(msg, WebJITIErrorType.VERSIONMISMATCHERROR);            
        }

    }

    
    /**
     * Fetches the service pack associated with this generator.
     * It must match the version reported by jnigen on the C side.
     * @return String The service pack level. 
     */
    public static String getGenServicePack() {
        // Must equal the version string jnigen reports after trimming, or loadJniGen throws a
        // version-mismatch error.
        return "EnterpriseOne_8.97_1xx_061306";
    }
}
