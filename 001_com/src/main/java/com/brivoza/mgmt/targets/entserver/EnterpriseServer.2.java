package com.brivoza.mgmt.targets.entserver;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.targets.ManagedTarget;
import com.brivoza.mgmt.targets.entserver.utils.iseries.OS400Utils;
import com.brivoza.mgmt.targets.entserver.utils.iseries.ProcessIseriesCommands;
import java.io.File;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Attribute;
import javax.management.ObjectName;
import oracle.xml.parser.v2.XMLElement;

public class EnterpriseServer extends ManagedTarget {

	private static Logger logger = Logger.getLogger(EnterpriseServer.class.getName());

	private String version;
	private String iSsysLib = null;
	/**
	 * Fixed at construction from the agent. Every branch in this class compares it against
	 * "windows", "os400" or "unix".
	 */
	private String platform = E1Agent.getAgent().getPlatform();

	@Override
	public void start(String userName) throws Exception {
		logger.log(Level.INFO, "Starting the enterprise server instance '" + instanceName + "'.");
		
		boolean started = false;
		
		if (platform.equals("windows")) {
			String serviceName = getServiceName();
			
			String[] commandLine = new String[3];
			commandLine[0] = "NET";
			commandLine[1] = "START";
			commandLine[2] = serviceName;
			
			logger.fine("Trying to start server with serviceName '" + commandLine[2] + "' for instance '" + instanceName + "'");
			
			String[] stdoutAsArray = E1AgentUtils.CommandLineReader.getInstance(commandLine).getStdoutAsArray();
			if (null != stdoutAsArray) {
				for (int k = 0; k < stdoutAsArray.length; k++) {
					// Success is detected only by finding this exact English sentence in stdout,
					// built from the service name just tried.
					if (stdoutAsArray[k].indexOf("The " + commandLine[2] + " service was started successfully.") != -1) {
						started = true;
					}
				}
			}
			
			if (!started) {	
				// Fallback when the plain service name did not report success: retries with " B9
				// Network" appended, for example "X" becomes "X B9 Network".
				commandLine[2] = serviceName + " B9 Network";
				
				logger.fine("Trying to start server with serviceName '" + commandLine[2] + "' for instance '" + instanceName + "'");
				
				stdoutAsArray = E1AgentUtils.CommandLineReader.getInstance(commandLine).getStdoutAsArray();
				if (null != stdoutAsArray) {
					for (int k = 0; k < stdoutAsArray.length; k++) {
						if (stdoutAsArray[k].indexOf("The " + commandLine[2] + " service was started successfully.") != -1) {
							started = true;
						}
					}
				}
			}
		}
		else if (platform.equals("os400")) {
			String[] target = new String[1];
			target[0] = iSsysLib;
				
			// Create a new Process Iseries Commands object.
			
			String[] connParams = new String[3];
			connParams[0] = "localhost";
			connParams[1] = "*CURRENT";
			connParams[2] = "*CURRENT";
			
			String command = "STRNET";
			ProcessIseriesCommands pic = new ProcessIseriesCommands(connParams, command, null, 0L, target);
			
			logger.log(Level.INFO, "Beginning to start up the iSeries Enterprise Server.");
			// Call the spawnChildProcess() method which will trigger the execution
			// of the command.
			try {
				pic.spawnChildProcess();
			} catch (Exception e) {
				logger.log(Level.WARNING, "Error occurred when running the iSeries " + command + " command." + e.getMessage());
			} finally {
				if (pic != null) {
					pic.cleanUp();
				}
			}	
			
			// Always succeed here
			started = true;
		} 
		else if (platform.equals("unix")) {
			started = startUnix();
		}
		// History is written only on success. A platform other than windows, os400 or unix leaves
		// started false.
		if (started) {
			XMLElement element = recordHistoricalEvent("start");
			element.setAttribute("result", "success");
			if (userName != null) {
				element.setAttribute("userName", userName);
			}
			saveHistoryDocument();
			logger.log(Level.INFO, "Successfully started the enterprise server instance '" + instanceName + "'.");
		} else {
			logger.log(Level.WARNING, "Failed to start the enterprise server instance '" + instanceName + "'.");
		}
	}
	
	@Override
	public void stop(String userName) throws Exception {
		boolean stopped = false;
		logger.log(Level.INFO, "Stopping the enterprise server instance '" + instanceName + "'.");
		if (platform.equals("windows")) {
			String serviceName = getServiceName();
			String[] commandLine = new String[3];
			commandLine[0] = "NET";
			commandLine[1] = "STOP";
			commandLine[2] = serviceName;
			
			String[] stdoutAsArray = E1AgentUtils.CommandLineReader.getInstance(commandLine).getStdoutAsArray();
			if (null != stdoutAsArray) {
				for (int k = 0; k < stdoutAsArray.length; k++) {
					if (stdoutAsArray[k].indexOf("The " + commandLine[2] + " service was stopped successfully.") != -1) {
						stopped = true;
					}
				}
				// The fallback name is tried only when the first NET STOP produced stdout, since
				// this block sits inside that null check.
				if (!stopped) {	
					commandLine[2] = serviceName + " B9 Network";
					
					logger.fine("Trying to stop server with serviceName '" + commandLine[2] + "' for instance '" + instanceName + "'");
					
					stdoutAsArray = E1AgentUtils.CommandLineReader.getInstance(commandLine).getStdoutAsArray();
					if (null != stdoutAsArray) {
						for (int k = 0; k < stdoutAsArray.length; k++) {
							if (stdoutAsArray[k].indexOf("The " + commandLine[2] + " service was stopped successfully.") != -1) {
								stopped = true;
							}
						}
					}
				}
			}
		}
		else if (platform.equals("unix")) {
			stopped = stopUnix();
		}
		
		else if (platform.equals("os400")) {
			String[] target = new String[1];
			target[0] = iSsysLib;
				
			// Create a new Process Iseries Commands object.
			
			String[] connParams = new String[3];
			connParams[0] = "localhost";
			connParams[1] = "*CURRENT";
			connParams[2] = "*CURRENT";
			
			String command = "ENDNET";
			ProcessIseriesCommands pic = new ProcessIseriesCommands(connParams, command, null, 0L, target);
			
			logger.log(Level.INFO, "Beginning to stop the iSeries Enterprise Server.");
			// Call the spawnChildProcess() method which will trigger the execution
			// of the command.
			try {
				pic.spawnChildProcess();
				
			    // Verify all processes stopped.
		    	if (getState() != 3) {
		    		logger.warning("All processes are not stopped. Manual stop may be necessary.");
		    		throw new Exception("All processes are not stopped. Manual stop may be necessary.");
		    	}
			    
				// Clear interprocess communication
				command = "CLRIPC";
				pic.setCommandString(command);
				pic.spawnChildProcess();			    
				
			} catch (Exception e) {
				// command names the step that failed, "ENDNET" or "CLRIPC", because it is
				// reassigned before the second spawn.
				logger.log(Level.WARNING, "Error occurred when running the iSeries " + command + " command." + e.getMessage());
			} finally {
				if (pic != null) {
					pic.cleanUp();
				}
			}	
			
			// Always succeed here
			stopped = true;
		}		
		
		if (stopped) {
			XMLElement element = recordHistoricalEvent("stop");
			element.setAttribute("result", "success");
			if (userName != null) {
				element.setAttribute("userName", userName);
			}
			saveHistoryDocument();
			logger.log(Level.INFO, "Successfully stopped the enterprise server instance '" + instanceName + "'.");
		} else {
			logger.log(Level.WARNING, "Failed to stop the enterprise server instance '" + instanceName + "'.");
		}
	}
	
	@Override
	public boolean uninstall() throws Exception {
		/**
		 * If EntServer Instance was not internally installed, just unregister from management console.
		 */
		if (!"false".equals(retrievePersistedProperty("existingServer"))) {
			logger.info("The Enterprise server '" + instanceName + "' was not installed using server manager. It will be unregistered but not uninstalled.");
			installPath = scfTargetDir.getAbsolutePath();
			try{
			// next() throws when no MBean matches the query. The Throwable catch absorbs that, so
			// the unregister path still removes the property and records history.
			ObjectName oname = mBeanServer.queryNames(ObjectName.getInstance("jde:instanceName=" + instanceName + ",metricName=entserver_mgmt,*"), null).iterator().next();							
			mBeanServer.setAttribute(oname, new Attribute("jdeHome", ""));
			mBeanServer.setAttribute(oname, new Attribute("instanceName", ""));
			logger.log(Level.FINE, "Sucessfully unconfigured the server manager INI settings during the uninstallation of managed instance " + instanceName + ".  It will no longer report to the management consonle.");
			}catch(Throwable e){
				logger.log(Level.WARNING, "Unable to unconfigure the server manager INI settings during the uninstallation of managed instance " + instanceName, e);
			}
			removePersistedProperty("existingServer");
			recordHistoricalEvent("uninstall");
			saveHistoryDocument();
			return true;
		}

		// The state is read once here and again after the stop attempt. Passing "" rather than
		// null means the stop history entry records an empty userName attribute.
		boolean stopItLater = (getState() == 1);
		try {
			// Stop the instance if it is running.
			if (stopItLater) {
				stop("");
			}
		} catch (Exception e) {
			// Ignored; the state is checked again below.
		}
		
		// Exceptions from stop() are swallowed above, so this second read of the state alone
		// decides whether uninstall may continue.
		if (getState() == 1) {
			String msg = "Instance '" + instanceName + "' is not in the stopped state.  Stop instance then try again.";
			logger.log(Level.WARNING, msg);
			throw new Exception(msg);
		}
		
		if (platform.equals("windows")) {
			
			if (checkForLocksWindows()) {
				String msg = "Some executables in location " + installPath + " are still running.";
				msg += "Cannot continue the uninstall process. Please retry the operation in a few minutes.";
				logger.log(Level.WARNING, msg);
				throw new Exception(msg);
			}
			
	
			// isEsWindowsReleaseOrDebug may run twice. A result that is neither "release" nor
			// "debug" skips every runtime-library check.
			if (isEsWindowsReleaseOrDebug(installPath).trim().equalsIgnoreCase("release")) {
				logger.fine("Windows Enterprise Server at path " + installPath + " is Release build.");
				// "8.98.4" is tested before "9.1". A version string matching neither skips the
				// runtime-library check entirely.
				if (version.trim().contains("8.98.4")) {
					if (!isVCPP2008RntLibsRlsInstalled()) {
						throw new Exception("The required VC++ 2008 Runtime Libraries (Release) have not been installed or have been removed, please download and install it before un-installing Windows Enterprise Server at " + installPath);
					}
				} 
				else if (version.trim().contains("9.1") && !isVCPP2010RntLibsRlsInstalled()) {
					throw new Exception("The required VC++ 2010 Runtime Libraries (Release) have not been installed or have been removed, please download and install it before un-installing Windows Enterprise Server at " + installPath);
				} 
			} 
			else if (isEsWindowsReleaseOrDebug(installPath).trim().equalsIgnoreCase("debug")) {
				logger.fine("Windows Enterprise Server at path " + installPath + " is Debug build.");
				if (version.trim().contains("8.98.4")) {
					if (!isVCPP2008RntLibsDbgInstalled()) {
						throw new Exception("The required VC++ 2008 Runtime Libraries (Debug) have not been installed or have been removed, please download and install it before un-installing Windows Enterprise Server at " + installPath + " it might be required to install VC++ 2008 Compiler.");
					}
				} 
				else if (version.trim().contains("9.1") && !isVCPP2010RntLibsDbgInstalled()) {
					throw new Exception("The required VC++ 2010 Runtime Libraries (Debug) have not been installed or have been removed, please download and install it before un-installing Windows Enterprise Server at " + installPath + " it might be required to install VC++ 2010 Compiler.");
				}		
			} 
			
			// Runs only after the lock and runtime-library checks pass, and before the install
			// directory is deleted.
			uninstallWindowsService();
	
		} 
		
		// Remove the installation directory
		if (platform.equals("windows") || platform.equals("unix")) {
			// os400 is excluded here and handled below through IFS and library deletion.
			E1AgentUtils.recursiveDelete(new File(installPath));
		}
		
		if (platform.equals("os400")) {
			// Derives the library name from the IFS path by dropping the first character, for
			// example "/E920SYS" becomes "E920SYS".
			if (iSsysLib == null) iSsysLib = installPath.substring(1);
				
			// Connection parameters in the format expected by ProcessIseriesCommands
			String[] target = {"localhost", "*CURRENT", "*CURRENT"};
				
			ProcessIseriesCommands pic = new ProcessIseriesCommands(target, null, null, 0L);
			OS400Utils obs = new OS400Utils("localhost");
	
			String delCmd = getDltLibCmd(iSsysLib);

			try {
				// The IFS directory is removed before the QSYS library. Any exception aborts the
				// rest and is rethrown with only its message. Both helpers are cleaned up either
				// way.
				if (obs.objectExists(installPath)) {
					obs.deleteIFSDir(installPath);
				}
				if (obs.objectExists("/QSYS.LIB/" + iSsysLib + ".LIB")) {
					pic.setCommandString(delCmd);
					pic.spawnChildProcess();
				}
			} catch (Exception e) {
				String msg = "Exception when running uninstall commands '" + e.getMessage() + "'";
				logger.warning(msg);
				throw new Exception(msg);
			} finally {
				if (pic != null) {
					pic.cleanUp();
				}
				if (obs != null) {
					obs.cleanUp();
				}
			}
		} 
		
		// History is recorded and saved before scfTargetDir is deleted.
		recordHistoricalEvent("uninstall");
		saveHistoryDocument();
		// Remove leftovers
		E1AgentUtils.recursiveDelete(scfTargetDir);
		
		return true;
	}
	
	public String getRunbatchMemoryLimit() throws Exception {
		return getMemoryLimit("single");
	}

	public String getKernelMemoryLimit() throws Exception {
		return getMemoryLimit("multi");
	}

	private String getMemoryLimit(String limitType) throws Exception {
		String value = null;
		String filename = null;
		// Any value other than "single" selects the multi-threaded file.
		if (limitType.equals("single")) {
			filename = "single_threaded_memory_limit.log";
		} else {
			filename = "multi_threaded_memory_limit.log";
		}
		if (platform.equals("os400")) {
			// Not supported for iSeries.
			value = "Not Supported";
		} else if (platform.equals("windows") || platform.equals("unix")) {
			// Reads installPath/system/bin32/<filename>, for example
			// .../system/bin32/multi_threaded_memory_limit.log for "multi".
			value = readEnterpriseServerFile(installPath + File.separatorChar + "system" + File.separatorChar + "bin32" + File.separator + filename, false);
			// A missing or empty file yields "Unknown". os400 yields "Not Supported". Any other
			// platform returns null.
			if (value == null || value.equals("")) {
				value = "Unknown";
			}			
		}
		return value;
	}

	public boolean calculateMemoryLimits(String userName) throws Exception {
		logger.log(Level.INFO, "Calculating the enterprise server memory limits for instance '" + instanceName + "'.");
		boolean result = false;
		String binDir = installPath + File.separatorChar + "system" + File.separatorChar + "bin32";
		if (platform.equals("windows")) {
			result = calculateMemoryLimitsWindows(binDir);
		} else if (platform.equals("os400")) {
			// No test runs on os400. The history then records "Not Supported" for both limits.
			result = true;
		} else if (platform.equals("unix")) {
			result = calculateMemoryLimitsUnix(binDir);
		}
		if (result) {
			XMLElement element = recordHistoricalEvent("calculateMemoryLimits");
			element.setAttribute("result", "success");
			// Both limits are re-read from their files after the tests, so these attributes
			// reflect what porttest wrote.
			element.setAttribute("multi_threaded_memory_limit", getKernelMemoryLimit());
			element.setAttribute("single_threaded_memory_limit", getRunbatchMemoryLimit());
			if (userName != null) {
				element.setAttribute("userName", userName);
			}
			saveHistoryDocument();
			logger.log(Level.INFO, "Successfully calculated memory limts for single- (Runbatch) and multi-threaded (CO Kernel) processes for enterprise server instance '" + instanceName + "'.");
		} else {
			logger.log(Level.WARNING, "Failed to calculate memory limits for single- (Runbatch) and multi-threaded (CO Kernel) processes for enterprise server instance '" + instanceName + "'.");
		}
		return result;
	}

	private boolean calculateMemoryLimitsWindows(String binDir) throws Exception {
		boolean result = false;
		
		/**
		 * Runs porttest.exe with the multi-threaded memory test first and,
		 * if that succeeds, with the single-threaded memory test.
		 */
		boolean multiOk = false;
		String porttest = binDir + File.separatorChar + "porttest.exe";
		String[] command = new String[6];
		command[0] = porttest;
		command[1] = "NOTUSED";
		command[2] = "NOTUSED";
		command[3] = "NOTUSED";
		command[4] = "MEMORY";
		// The multi-threaded run passes a sixth argument "-1". The single-threaded run below omits
		// it.
		command[5] = "-1";
		
		logger.fine("Trying to run multi-threaded (CO Kernel) memory leak simulator with command '" + Arrays.toString(command) + "' for instance '" + instanceName + "'");
		
		// Unlike the Unix variant, exceptions from running porttest propagate to the caller.
		String[] stdoutAsArray = E1AgentUtils.CommandLineReader.getWlstInstance(command, null, binDir).getStdoutAsArray();
		if (null != stdoutAsArray) {
			for (int k = 0; k < stdoutAsArray.length; k++) {
				if (stdoutAsArray[k].indexOf("SUCCEEDED") != -1) {
					multiOk = true;
				}
			}
		}
		// The single-threaded test runs only after the multi-threaded one reports "SUCCEEDED" on
		// some stdout line.
		if (!multiOk) {
			logger.log(Level.WARNING, "Error occurred while running multi-threaded (CO Kernel) memory leak simulator command '" + Arrays.toString(command) + "'.");
			return result;
		}
		boolean singleOk = false;
		command = new String[5];
		command[0] = porttest;
		command[1] = "NOTUSED";
		command[2] = "NOTUSED";
		command[3] = "NOTUSED";
		command[4] = "MEMORY";
		
		logger.fine("Trying to run single-threaded (Runbatch) memory leak simulator with command '" + Arrays.toString(command) + "' for instance '" + instanceName + "'");
		
		stdoutAsArray = E1AgentUtils.CommandLineReader.getWlstInstance(command, null, binDir).getStdoutAsArray();
		if (null != stdoutAsArray) {
			for (int k = 0; k < stdoutAsArray.length; k++) {
				if (stdoutAsArray[k].indexOf("SUCCEEDED") != -1) {
					singleOk = true;
					result = true;
				}
			}
		}
		if (!singleOk) {
			logger.log(Level.WARNING,
					"Error occurred while running single-threaded (Runbatch) memory leak simulator command '"
							+ Arrays.toString(command) + "' for instance '" + instanceName + "'.");
		}
		return result;
	}

	private boolean calculateMemoryLimitsUnix(String binDir) throws Exception {
		boolean result = false;
		// Used as a flag: 0 means no "SUCCEEDED" line was seen.
		int multiOk = 0;
		String porttest = binDir + File.separatorChar + "porttest";
		String[] msg1 = new String[6];
		msg1[0] = porttest;
		msg1[1] = "NOTUSED";
		msg1[2] = "NOTUSED";
		msg1[3] = "NOTUSED";
		msg1[4] = "MEMORY";
		msg1[5] = "-1";
		logger.fine("Trying to run multi-threaded (CO Kernel) memory leak simulator with command '" + Arrays.toString(msg1) + "' for instance '" + instanceName + "'");
		try {
			String[] out1 = CommandLineExec.getInstance(msg1, binDir).getStdoutAsArray();
			if (null != out1) {
				for (int k = 0; k < out1.length; k++) {
					logger.log(Level.FINER, "Script Output: {0}", out1[k]);
				}
				for (int k = 0; k < out1.length; k++) {
					if (out1[k].indexOf("SUCCEEDED") != -1) {
						multiOk = 1;
					}
				}
			}
		} catch (Exception e) {
			logger.log(Level.WARNING, "Error occurred while running multi-threaded (CO Kernel) memory leak simulator command '" + Arrays.toString(msg1) + "' for instance '" + instanceName + "', exception '" + e);
		}
		// Each porttest run catches its own exception, so a failed run logs a warning and leaves
		// the result false.
		if (multiOk != 0) {
			int singleOk = 0;
			String msg2[] = new String[5];
			msg2[0] = porttest;
			msg2[1] = "NOTUSED";
			msg2[2] = "NOTUSED";
			msg2[3] = "NOTUSED";
			msg2[4] = "MEMORY";
			logger.fine("Trying to run single-threaded (Runbatch) memory leak simulator with command '" + Arrays.toString(msg2) + "' for instance '" + instanceName + "'");
			
			try {
				String[] out2 = CommandLineExec.getInstance(msg2, binDir).getStdoutAsArray();
				if (null != out2) {
					for (int k = 0; k < out2.length; k++) {
						logger.log(Level.FINER, "Script Output: {0}", out2[k]);
					}			
					for (int k = 0; k < out2.length; k++) {
						if (out2[k].indexOf("SUCCEEDED") != -1) {
							singleOk = 1;
							result = true;
						}
					}
				}
			} catch (Exception e) {
				logger.log(Level.WARNING, "Error occurred while running single-threaded (Runbatch) memory leak simulator command '" + Arrays.toString(msg2) + "' for instance '" + instanceName + "', exception '" + e);
			}
		}
		return result;
	}

	private boolean checkForLocksWindows() throws Exception {
		boolean locked = false;
		
		// ProcessViewer.exe is looked up two levels above scfTargetDir's parent, for example
		// /a/b/c gives /a/bin/ProcessViewer.exe.
		File servManBin = new File(scfTargetDir.getParentFile().getParentFile(), "bin");
		File procViewer = new File(servManBin, "ProcessViewer.exe");
		String[] commandLine =  new String[] {procViewer.getCanonicalPath()};
		String[] stdoutAsArray = E1AgentUtils.CommandLineReader.getInstance(commandLine).getStdoutAsArray();

		if (null != stdoutAsArray) {
			for (int k = 0; k < stdoutAsArray.length; k++) {
				// Any output line containing installPath as a substring counts as a running
				// process, so one match blocks uninstall.
				if (stdoutAsArray[k].indexOf(installPath) != -1) {
					locked = true;
					logger.log(Level.FINE, "Running process found for Windows enterprise server instance "+instanceName+ " :" + stdoutAsArray[k]);					
				}
			}
		}
		return locked; 
	}

	private void uninstallWindowsService() throws Exception {
		logger.log(Level.FINER, "UnInstalling windows service.");
		String[] commandLine = new String[3];
		commandLine[0] = installPath + File.separatorChar + "system" + File.separatorChar + "bin32"
				+ File.separatorChar + "jdesnet";
		commandLine[1] = "-u";
		commandLine[2] = "-s";
		E1AgentUtils.CommandLineReader clr = E1AgentUtils.CommandLineReader.getInstance(commandLine);

		boolean result = false;
		
		String[] stdoutAsArray = clr.getStdoutAsArray();
		if (null != stdoutAsArray) {	
			for (int k = 0; k < stdoutAsArray.length; k++) {
				// Success depends solely on this text appearing in stdout.
				if (stdoutAsArray[k].indexOf("B9 Network removed") != -1) {
					result = true;
				}
			}
		}

		if (result != true) {
			String msg = "Could not uninstall windows service for instance: " + instanceName;
			// Stdout and stderr are joined with "\n<br>" separators. The same text goes to the log
			// and to the exception.
			msg += "\n<br>" + clr.getStdout() + "\n<br>" + clr.getStderr();
			msg += "\n<br>This might fail if Microsoft Visual Studio runtime libraries have already been removed.";
			logger.log(Level.WARNING, msg);
			throw new Exception(msg);
		}
	}
}
