package com.brivoza.mgmt.targets.entserver;

import com.brivoza.mgmt.SCFException;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.targets.ManagedTarget;
import com.brivoza.mgmt.targets.entserver.utils.iseries.OS400Utils;
import com.brivoza.mgmt.targets.entserver.utils.iseries.ProcessIseriesCommands;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EnterpriseServer extends ManagedTarget {
	
	/**
	 * The private instance of the logger used within this class
	 */
	private static Logger logger = Logger.getLogger(EnterpriseServer.class.getName());
	
	private File tempDir = null;
	
	/**
	 * Creates the scripts used to start and stop the enterprise server.   The scripts are 
	 * located in a directory named <i>SharedScripts</i> under the install path, which is created if it does not exist.
	 * Two scripts are created named <i>startEntServer.sh</i> and <i>stopEntServer.sh</i>.
	 * @throws SCFException
	 */
	private void createUnixEntServerScripts() throws SCFException{
		File sharedScriptsDir  = new File(installPath, "SharedScripts");
		logger.log(Level.FINER, "Creating, if necessary, the scripts directory for instance {0} in location {1}",
				new Object[]{getInstanceName(), sharedScriptsDir.getAbsolutePath()});
		
		/*
		 *If the shared scripts directory does not exist then create it.
		 */
		if(!sharedScriptsDir.isDirectory()){
			
			logger.log(Level.FINE, "The scripts directory {0} does not exist, attempting to create.",
					new Object[] {sharedScriptsDir.getAbsolutePath()});
			
			if(!sharedScriptsDir.mkdirs()){
				String message = MessageFormat.format("Unable to create the scripts directory {0} for instance {1};  Verify the operating system permisisons granted to the user {2}",
						sharedScriptsDir.getAbsolutePath(), getInstanceName(), System.getProperty("user.name"));
				logger.log(Level.WARNING, message);
				throw new SCFException(30004L, message);
			}
			// Permissions are set only on a directory created here; an existing directory keeps
			// its mode.
			this.chmodUnix(sharedScriptsDir.getAbsolutePath(), "0750");
			logger.log(Level.FINE, "Successfully created the scripts directory {0}.",
					new Object[]{sharedScriptsDir.getAbsolutePath()});
		}
		
		File enterpriseOneScript = new File(sharedScriptsDir,"enterpriseone.sh");
		File oneworldFile = new File(System.getProperty("user.home"), ".oneworld");
		File profileFile = new File(System.getProperty("user.home"), ".profile");
		
		/*
		 * If the enterpriseone.sh script is owned by a user other than the one running the
		 * server manager agent then generate an error.  The server start and stop
		 * scripts cannot be created for an install not owned by the server manager user.
		 */
		String fileOwner = E1AgentUtils.getFileOwner(enterpriseOneScript);
		String userName = System.getProperty("user.name");
		// A null owner does not block registration; only an owner that differs from the agent's
		// user.name stops it.
		if(fileOwner != null && !fileOwner.equals(userName)){
			String message = "Unable to register the enterprise server instance:  the user running the Server Manager agent does not own"
				+" the enterprise server installation. The user running the agent is '"+userName+"', the enterprise server file owner is '"
				+fileOwner+"'";
			logger.warning(message);
			throw new SCFException(30005L, message);
		}

		/*
		 *Start All ES script creation
		 */
		File startScript = new File(sharedScriptsDir,"startEntServer.sh");
		// The script is written only when it is absent, so an existing file is kept as is.
		// checkUnixScripts deletes both scripts first so they are always regenerated.
		if (!startScript.exists()) {
			logger.log(Level.FINE, "The script {0} used to start the enterprise server does not exist in location {1}, it will be created",
					new Object[]{startScript.getName(), sharedScriptsDir.getAbsolutePath()});
			
			try{
				startScript.createNewFile();
				FileWriter writer = new FileWriter(startScript);
				
				writer.write("#!/bin/ksh\n");
				writer.write("# Do not modify these scripts [startEntServer.sh and stopEntServer.sh] directly,\n");
				writer.write("# they are dynamically created each time the server is started using server manager.\n");
				writer.write("# \n");
				
				File startExtras = new File(sharedScriptsDir, "startExtras.sh");
				writer.write("# If you wish to include additional scripts or settings create a file named 'startExtras.sh'\n");
				writer.write("# and place it in this directory.\n");
				writer.write("if [ -f " + startExtras.getAbsolutePath() + " ]; then\n");
				writer.write("    . " + startExtras.getAbsolutePath() + "\n");
				writer.write("fi\n");
				
				
				//The users .profile file is searched for a call to the db2profile script and if 
				//	one is found we include it (if it exists) in the start script
				if(profileFile.exists() && profileFile.canRead()){
					logger.log(Level.FINER, "Searching the .profile located in {0} to find a call to db2profile",
							new Object[]{profileFile.getAbsolutePath()});
					BufferedReader reader = null;
					String db2profileCall = null;
					try{
						reader = new BufferedReader(new FileReader(profileFile));
						String line = reader.readLine();
						while(line != null){
							// The first line that matches wins, and group 1 runs from the non-word
							// character after the last dot-word up to "db2profile". For example,
							// ". /home/db2inst1/sqllib/db2profile" yields
							// "/home/db2inst1/sqllib/db2profile" once trimmed. If the path itself
							// holds a dot, the capture starts after the last dot that still lets
							// the pattern match.
							if(line.matches(".*\\.\\w*(\\W.*db2profile).*")){
								Matcher matcher = Pattern.compile(".*\\.\\w*(\\W.*db2profile).*").matcher(line);
								if(matcher.matches()){
									db2profileCall = matcher.group(1).trim();
									break;
								}
							}
							line = reader.readLine();
						}
						
						if(db2profileCall != null){
							logger.log(Level.FINER, "Detected a call to the db2profile script {0}", new Object[]{db2profileCall});
							File db2profileFile = new File(db2profileCall);
							if(db2profileFile.exists()){
								writer.write("# A call to the db2profile script was detected.  The script will be included\n");
								writer.write("if [ -f " + db2profileFile.getAbsolutePath() + " ]; then\n");
								writer.write(" . " + db2profileFile.getAbsolutePath() + "\n");
								writer.write("fi\n");
							}else{
								logger.log(Level.FINER, "The detected call to db2profile was to a script {0} that does not appear to exist.  It will be ignored.",
										new Object[]{db2profileFile.getAbsolutePath()});
							}
						}
					}catch(Throwable t){
						//Non-fatal
						writer.write("# Server Manager caught an exception while parsing the users .profile looking for \n");
						writer.write("# calls to db2profile;  if db2profile is setup in the .profile script it may need\n");
						writer.write("# to be added to the startExtras.sh manually\n"); 
						logger.log(Level.WARNING, "Caught an exception while parsing the users .profile looking for calls" +
								" to db2profile;  if db2profile is setup in the .profile script it may " +
								"need to be added to the startExtras.sh manually", t);
					}finally{
						if(reader != null){
							try{reader.close();}catch(Throwable t){}
						}
					}
				}

				// Every line is dot-sourced into one ksh process, so the order matters:
				// startExtras.sh, then db2profile, then the environment script, then
				// RunOneWorld.sh. Settings from a later script override those from an earlier one.
				if(enterpriseOneScript.exists()){
					writer.write("cd "+ sharedScriptsDir.getAbsolutePath() + "\n");
					writer.write(". "+ enterpriseOneScript.getAbsolutePath() +"\n");
				}else if(oneworldFile.exists()){
					writer.write("cd "+ oneworldFile.getParentFile().getAbsolutePath()+"\n");
					writer.write(". "+oneworldFile.getAbsolutePath()+"\n");
				}else{
					writer.write("# Could not find the SharedScripts/enterpriseone.sh or ~/.oneworld\n");
					writer.write("# Including these scripts [startEntServer.sh and stopEntServer.sh] may be necessary in order to setup the \n");
					writer.write("# environment properly for the enterprise server \n");
					logger.log(Level.WARNING, "Unable to find the location of the " +
							"enterpriseone.sh script in {0} (8.11SP1 or later) " +
							"or the .oneworld file in {1};" +
							"  the start and stop scripts may not set the enterprise server environment property",
							new Object[]{enterpriseOneScript.getAbsolutePath(), oneworldFile.getAbsolutePath()});
				}
				
				// RunOneWorld.sh is sourced relative to system/bin32, so this cd must come
				// directly before it.
				writer.write("cd " + installPath + File.separator + "system" + File.separator + "bin32" + "\n");
				writer.write(". ./RunOneWorld.sh\n");
				writer.write("cd " + sharedScriptsDir.getAbsolutePath() + "\n");
				writer.flush();
				writer.close();
				
				logger.log(Level.FINE, "Successfully created and saved the script used to start the enterprise server as {0}",
						new Object[]{startScript.getAbsolutePath()});
				
			}catch(Throwable t){
				String message = MessageFormat.format("Unable to create the start script {0} in location {1};  verify the operating" +
						" system user {2} has appropriate permisisons to create this file}",
						startScript.getName(), sharedScriptsDir.getAbsolutePath(), System.getProperty("user.name"));
				logger.log(Level.WARNING, message);
				throw new SCFException(30005L, message, t);
			}
		}
		
		/*
		 *Create Stop Script
		 */
		File stopScript = new File(sharedScriptsDir,"stopEntServer.sh");
		if (!stopScript.exists()) {
			logger.log(Level.FINE, "The script {0} used to stop the enterprise server does not exist in location {1}, it will be created",
					new Object[]{stopScript.getName(), sharedScriptsDir.getAbsolutePath()});
			
			try{
				stopScript.createNewFile();
				FileWriter writer = new FileWriter(stopScript);
				
				writer.write("#!/bin/ksh\n");
				writer.write("# Do not modify these scripts [startEntServer.sh and stopEntServer.sh] directly,\n");
				writer.write("# they are dynamically created each time the server is started using server manager.\n");
				writer.write("# \n");
				
				File stopExtras = new File(sharedScriptsDir, "stopExtras.sh");
				writer.write("# If you wish to include additional scripts or settings create a file named 'stopExtras.sh'\n");
				writer.write("# and place it in this directory.\n");
				writer.write("if [ -f " + stopExtras.getAbsolutePath() + " ]; then\n");
				writer.write("    . " + stopExtras.getAbsolutePath() + "\n");
				writer.write("fi\n");
				
				// The environment lookup matches the start script, so both scripts source the same
				// file: enterpriseone.sh is preferred over ~/.oneworld.
				if(enterpriseOneScript.exists()){
					writer.write("cd "+ sharedScriptsDir.getAbsolutePath() + "\n");
					writer.write(". "+ enterpriseOneScript.getAbsolutePath() +"\n");
				}else if(oneworldFile.exists()){
					writer.write("cd "+ oneworldFile.getParentFile().getAbsolutePath()+"\n");
					writer.write(". "+oneworldFile.getAbsolutePath()+"\n");
				}else{
					writer.write("# Could not find the SharedScripts/enterpriseone.sh or ~/.oneworld\n");
					writer.write("# Including these scripts [startEntServer.sh and stopEntServer.sh] may be necessary in order to setup the \n");
					writer.write("# environment properly for the enterprise server \n");
					logger.log(Level.WARNING, "Unable to find the location of the " +
							"enterpriseone.sh script in {0} (8.11SP1 or later) " +
							"or the .oneworld file in {1};" +
							"  the start and stop scripts may not set the enterprise server environment property",
							new Object[]{enterpriseOneScript.getAbsolutePath(), oneworldFile.getAbsolutePath()});
				}
				
				writer.write("cd " + installPath + File.separator + "system" + File.separator + "bin32" + "\n");
				writer.write(". ./EndOneWorld.sh\n");
				writer.write("cd " + sharedScriptsDir.getAbsolutePath() + "\n");
				writer.flush();
				writer.close();
				
				logger.log(Level.FINE, "Successfully created and saved the script used to stop the enterprise server as {0}",
						new Object[]{stopScript.getAbsolutePath()});
				
			}catch(Throwable t){
				String message = MessageFormat.format("Unable to create the stop script {0} in location {1};  verify the operating" +
						" system user {2} has appropriate permisisons to create this file}",
						stopScript.getName(), sharedScriptsDir.getAbsolutePath(), System.getProperty("user.name"));
				logger.log(Level.WARNING, message);
				throw new SCFException(30005L, message, t);
			}
		}
		
		/*
		 *Apply permissions for each of the scripts 
		 */
		this.chmodUnix(startScript.getAbsolutePath(), "0750");
		this.chmodUnix(stopScript.getAbsolutePath(), "0750");
	}
	
	/*
	 * Rewrites the file at path, replacing the value after '=' on every line that starts with key.
	 */
	private void configureFile(String path, String key, String value) throws Exception{
		File file = new File(path);
		// The copy goes to a file named "temp" in the same directory, so it can replace the
		// original by rename.
		File tempFile = new File(file.getParent(), "temp");
		
		if(!file.exists()){
			logger.warning("File '"+file.getAbsolutePath()+"' does not exist  for instance '"+ instanceName +"'");
			return;
		}
		BufferedReader buffReader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
		java.io.BufferedWriter buffWriter = new BufferedWriter(new FileWriter(tempFile));
		
		String line = "";
		while((line = buffReader.readLine()) != null){
			if(line.startsWith(key)){
				int spot = line.indexOf("=");
				if(spot != -1){
					String newLine = line.substring(0, spot+1)+value;
					buffWriter.write(newLine+"\n");
				}else buffWriter.write(line+"\n");
			}else buffWriter.write(line+"\n");
		}
		buffWriter.close();
		buffReader.close();
		
		// The original must be deleted before the rename, or the rename may not replace it.
		file.delete();
		tempFile.renameTo(file);
	}

	/*
	 *This method goes through the appropriate teardown for a specific commit point passed in.
	 */
	private boolean rollbackChangeIseries(String[] fullRollbackCommands, String[] libraryCommands, String[] moveCommands, int commitPoint, String errorCode) {
		boolean rollbackSuccess = false;
		// The library list and user profile are the current ones, and the timeout is 0.
		String libPath = "*CURRENT";
		String currUserProfile = "*CURRENT";
		ProcessIseriesCommands isrCmds = null;
		OS400Utils ibmI = new OS400Utils("localhost");
		String[] params = {"localhost", libPath, currUserProfile};
		long timeout = 0L;
		
		String instancePrintqueueLib = libraryCommands[0];
		String sharedPrintqueueLib = libraryCommands[1];
		
		isrCmds = new ProcessIseriesCommands(params, null, null, timeout);
		
		try{
			switch(commitPoint){
				case 1:
					logger.log(Level.INFO, "No rollback, extract component failed. Commit point is: "+commitPoint);
					rollbackSuccess = true;
					break;
				case 2:
					logger.log(Level.INFO, "System library delete failure. Attempting to rollback. Commit point is: "+commitPoint);
					if("CPF2161".equalsIgnoreCase(errorCode)){
						for(int i=0; i<moveCommands.length; i++){
							isrCmds.setCommandString(moveCommands[i]);
							isrCmds.spawnChildProcess();
						}
					}else{
						logger.info("Delete failed with code '"+errorCode+"'.  Usual cause is the library is locked.");
					}
					for(int i=0; i<libraryCommands.length; i++){
						// Each print queue library command is skipped when its printqueue object
						// is not present. The instance check reads tempDir, so tempDir must be set
						// before commit points 2 to 5.
						if(libraryCommands[i].equals(instancePrintqueueLib)){
							if(!ibmI.objectExists(tempDir.getAbsolutePath()+File.separatorChar+"_ifs"+File.separatorChar+"printqueue")){
								continue;
							}
						}
						if(libraryCommands[i].equals(sharedPrintqueueLib)){
							if(!ibmI.objectExists(installPath+File.separatorChar+"printqueue")){
								continue;
							}
						}
						isrCmds.setCommandString(libraryCommands[i]);
						isrCmds.spawnChildProcess();
					}
					rollbackSuccess = true;
					break;
				case 3:
				case 4:
				case 5:
					logger.log(Level.INFO, "System library move failure. Attempting to rollback. Commit point is: "+commitPoint);
					for(int i=0; i<moveCommands.length; i++){
						isrCmds.setCommandString(moveCommands[i]);
						isrCmds.spawnChildProcess();
					}
					for(int i=0; i<libraryCommands.length; i++){
						if(libraryCommands[i].equals(instancePrintqueueLib)){
							if(!ibmI.objectExists(tempDir.getAbsolutePath()+File.separatorChar+"_ifs"+File.separatorChar+"printqueue")){
								continue;
							}
						}
						if(libraryCommands[i].equals(sharedPrintqueueLib)){
							if(!ibmI.objectExists(installPath+File.separatorChar+"printqueue")){
								continue;
							}
						}
						isrCmds.setCommandString(libraryCommands[i]);
						isrCmds.spawnChildProcess();
					}
					rollbackSuccess = true;
					break;
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
				case 16:
				case 17:
					logger.log(Level.INFO, "IFS change failure. Attempting to rollback. Commit point is: "+commitPoint);
					// Uninstall runs before the full rollback commands.
					uninstall();
					for(int i=0; i<fullRollbackCommands.length; i++){
						isrCmds.setCommandString(fullRollbackCommands[i]);
						isrCmds.spawnChildProcess();
					}
					rollbackSuccess = true;
					break;
				default:
					//full rollback
					logger.log(Level.INFO, "Commit point unclear.  Attempting a full rollback. Commit point is: "+commitPoint);
					for(int i=0; i<fullRollbackCommands.length; i++){
						isrCmds.setCommandString(fullRollbackCommands[i]);
						isrCmds.spawnChildProcess();
					}
					rollbackSuccess = true;
					break;
			}
		}catch(Exception e){
			logger.log(Level.WARNING, "Rollback exception thrown: "+e.getMessage());
		}finally{
			if(isrCmds!=null)isrCmds.cleanUp();
			if(ibmI!=null) ibmI.cleanUp();
		}
		return rollbackSuccess;
	}

	/**
	 * This method will export the visual studio 7.1 key within the <code>HKEY_LOCAL_MACHINE</code> and returns the value 
	 * of <code>ProductDir</code>
	 * 
	 * @return A <code>String</code> representing the full path to the Visual Studio install or <code>null</code> if no entry for 
	 * Visual Studio could be found.
	 */
	private String getDevStudioDir(){
		String val = null;
		if (E1Agent.getAgent().getPlatform().equals("windows")) {
			// regedit /E exports the key to a file in scfTargetDir, and that file is read back as
			// UTF-16. The file is removed afterwards on every path. A missing file or a read error
			// leaves the result null.
			String[] command = { "REGEDIT.EXE", "/E", 
				this.scfTargetDir + File.separator + "VisualStudio.reg", "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\VisualStudio\\7.1\\Setup\\VC" };
			E1AgentUtils.CommandLineReader.getInstance(command);
		
		
			//Open here and parse file and close.
			InputStreamReader isr;
			try{
				isr = new InputStreamReader(new FileInputStream(this.scfTargetDir+File.separator+"VisualStudio.reg"), "UTF-16");
				BufferedReader br = new BufferedReader(isr);
				String line = "";
				while((line = br.readLine()) !=null){
				    if(line.startsWith("\"ProductDir")){
				    	// Only the text after the first '=' is kept.
				    	val = line.split("=")[1];
				    	break;
				    }
				}
				br.close();
			}catch(FileNotFoundException fnfe){
			}catch(IOException ioe){
			}
		}
		File newF = new File(this.scfTargetDir+File.separator+"VisualStudio.reg");
		if(newF.exists()){
			newF.delete();
		}
		
		if(val == null){
			return null;
		}
		//Strip the quotes and collapse repeated backslashes into one
		return val.replaceAll("\"", "").replaceAll("\\\\\\\\+", "\\\\");
	}
	
	/**
	 * This method will export the visual studio 7.1 key within the <code>HKEY_LOCAL_MACHINE</code> and returns the value 
	 * of <code>VS7CommonDir</code>
	 * 
	 * @return A <code>String</code> representing the full path to the Visual Studio install or <code>null</code> if no entry for 
	 * Visual Studio could be found.
	 */
	private String getDevStudioSetupDir(){
		String val = null;
		if (E1Agent.getAgent().getPlatform().equals("windows")) {
			// This follows the same export, parse and cleanup steps as getDevStudioDir, but for
			// the VS key and its VS7CommonDir value.
			String[] command = { "REGEDIT.EXE", "/E", 
				this.scfTargetDir+File.separator+"VisualStudio.reg", "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\VisualStudio\\7.1\\Setup\\VS" };
			E1AgentUtils.CommandLineReader.getInstance(command);
			
			//Open here and parse file and close.
			InputStreamReader isr;
			try{
				isr = new InputStreamReader(new FileInputStream(this.scfTargetDir+File.separator+"VisualStudio.reg"), "UTF-16");
				BufferedReader br = new BufferedReader(isr);
				String line = "";
				while((line = br.readLine()) !=null){
				    if(line.startsWith("\"VS7CommonDir")){
				    	val = line.split("=")[1];
				    	break;
				    }
				}
				br.close();
			}catch(FileNotFoundException fnfe){
			}catch(IOException ioe){
			}
		}
		File newF = new File(this.scfTargetDir+File.separator+"VisualStudio.reg");
		if(newF.exists()){
			newF.delete();
		}
		
		if(val == null){
			return null;
		}
		//Strip the quotes and collapse repeated backslashes into one
		return val.replaceAll("\"", "").replaceAll("\\\\\\\\+", "\\\\");
	}
	
	/**
	 * This method will simply return the directory that the agent uses to hold scf target files.
	 * 
	 * @return The directory that the agent uses to hold scf target files.
	 */
	File getScfTargetDirectory()
	{
		return this.scfTargetDir;
	}
	
	/**
	 * Both scripts are deleted, if present, so that createUnixEntServerScripts writes them again
	 * from the current environment.
	 */
	private void checkUnixScripts() throws SCFException
	{
		logger.log(Level.FINE, "Attempting to remove the start and stop scripts so they may be recreated");
		File sharedScriptsDir  = new File(this.installPath, "SharedScripts");
		if(sharedScriptsDir.isDirectory()){
			File startScript = new File(sharedScriptsDir,"startEntServer.sh");
			if (startScript.exists()) 
			{
				startScript.delete();
			}
			File stopScript = new File(sharedScriptsDir,"stopEntServer.sh");
			if (stopScript.exists()) 
			{
				stopScript.delete();
			}
		}
		this.createUnixEntServerScripts();
	}
	
	
/**
 * 
 *  Class for implementing a safe way to run a command line application and capture its output.
 *	To run an application just call getInstance(String [] args).
 *	For example to run dir:
 *	 CommandLineExec.getInstance(args);
 *	Then you can get the response as an array of strings or as a buffer and so on.
 *	To find the result code of the run of a  command you can use the method getExitCode().
 *
 */
public static class CommandLineExec {

	ArrayList lines = new ArrayList();
	StringBuffer sb = new StringBuffer();
	StringBuffer errorBuffer = new StringBuffer();
	int exitCode = -2;
	String[] command = null;

	private CommandLineExec() {
	}

	/**
	 * Creates an instance and runs the command. 
	 * 
	 * @param String [] args This is the array of arguments of the command line.
	 * @throws Exception - if the command could not complete without input.
	 */
	public static CommandLineExec getInstance(String[] args)
			throws Exception {
		CommandLineExec cle = new CommandLineExec();
		cle.run(args);
		return cle;
	}
	
	/**
	 * Creates an instance and runs the command. 
	 * 
	 * @param String [] args This is the array of arguments of the command line.
	 * @param String dir  This is the directory from wich this command line must be started.
	 * @throws Exception - if the command could not complete without input.
	 */	
	public static CommandLineExec getInstance(String[] args,String dir)
	throws Exception {
		CommandLineExec cle = new CommandLineExec();
		cle.run(args, dir);
		return cle;
	}	

	/**
	 * Runs the command and captures its output.
	 * 
	 * @param String [] args This is the array of arguments of the command line.
	 * @throws Exception - if the command could not complete without input.
	 */	
	public int run(String[] cmdline) throws Exception {
		this.command = cmdline;
		Process proc = null;
		try {
			proc = Runtime.getRuntime().exec(cmdline);
		} catch (IOException ioe) {
			return -1;
		}

		// Both handlers share the process's stdin so that either one can answer a prompt.
		StreamHandler o = new StreamHandler("stdout", proc.getInputStream(), proc.getOutputStream());

		StreamHandler e = new StreamHandler("stderr", proc.getErrorStream(), proc.getOutputStream());

		

		o.start();
		e.start();
		
		try {
			// The reader threads are joined after waitFor so that the buffers hold all output
			// before they are copied.
			exitCode = proc.waitFor();
			o.getThread().join();
			e.getThread().join();
			
		} catch (InterruptedException ie) {
			return -1;
		}

		this.sb = o.getBuffer();
		this.errorBuffer = e.getBuffer();
		// A prompt seen on either stream raises an exception even when the exit code was 0. The
		// stdout captured so far goes into the message.
		if(o.processRequiredInput || e.processRequiredInput)
		{
			throw new Exception("The command could not complete without input. \n" + sb);
		}
		
		return exitCode;
	}
	
	/**
	 * Runs the command in the given directory and captures its output.
	 * 
	 * @param String [] args This is the array of arguments of the command line.
	 * @param String dir This is the directory where from which to start the command.
	 * @throws Exception - if the command could not complete without input.
	 */	
	public int run(String[] cmdline, String commandDir) throws Exception {
		this.command = cmdline;
		Process proc = null;
		try {
			File dir = new File(commandDir);
			proc = Runtime.getRuntime().exec(cmdline, null, dir);
		} catch (IOException ioe) {
			return -1;
		}

		StreamHandler o = new StreamHandler("stdout", proc.getInputStream(), proc.getOutputStream());

		StreamHandler e = new StreamHandler("stderr", proc.getErrorStream(), proc.getOutputStream());

		

		o.start();
		e.start();
		
		try {
			exitCode = proc.waitFor();
			o.getThread().join();
			e.getThread().join();
			
		} catch (InterruptedException ie) {
			return -1;
		}

		this.sb = o.getBuffer();
		this.errorBuffer = e.getBuffer();
		if(o.processRequiredInput || e.processRequiredInput)
		{
			throw new Exception("The command could not complete without input. \n" + sb);
		}
		
		return exitCode;
	}	

	/**
	 * @return String This returns the buffer containing the output.
	 */	
	public String getStdout() {
		return sb.toString();
	}
	
	/**
	 * @return String This returns the buffer containing the error the output.
	 */		
	public String getStderr() {
		return errorBuffer.toString();
	}

	/**
	 * @return String [] This returns the output as an array of strings.
	 */	
	public String[] getStdoutAsArray() {
		return sb.toString().split("\n");
	}
	
	/**
	 * @return String [] This returns the error output as an array of strings.
	 */	
	public String[] getStderrAsArray() {
		return errorBuffer.toString().split("\n");
	}

	/**
	 * @return int This returns the exit code of a command.
	 */
	public int getExitCode() {
		return exitCode;
	}

	/**
	 * Reads one process stream in chunks of up to 512 characters, logs each chunk, and appends it
	 * to buffer.
	 */
	private class StreamHandler implements Runnable {
		String name; OutputStream os; InputStream is; 
		Thread thread; StringBuffer buffer = new StringBuffer();

		boolean processRequiredInput = false; 
	
	public StreamHandler(String name, InputStream is) {
		this.name = name;
		this.is = is;
	}

	public StreamHandler(String name, InputStream is, OutputStream os) {
		this.name = name;
		this.is = is;
		this.os = os;
	}

	public void start() {
		thread = new Thread(this);
		// The thread is a daemon, so a reader that never ends does not keep the JVM alive. It runs
		// just below normal priority.
		thread.setDaemon(true);
		thread.setName("ProcessStreamReader-" + name);
		thread.setPriority(Thread.NORM_PRIORITY - 1);
		thread.start();
	}
	
	public StringBuffer getBuffer() {
		return buffer;
	}
	
	public Thread getThread() {
		return thread;
	}
	
	public void run() {
		try {
			
			InputStreamReader isr = new InputStreamReader(is);
			OutputStreamWriter osw = new OutputStreamWriter(os);

			char[] readBuf = new char[512];
        
			while (true) {
        	
				int numRead;
        	
				if ((numRead = isr.read(readBuf)) == -1)
					break;
        	
				String buf = new String(readBuf);
        	
				logger.log(Level.FINER, name + ": " + buf);
        
				/* scan for the string "?" */
				if (buf.indexOf("?") != -1) {
					// just answer an enter for whatever question was asked
					osw.write("\n");
					osw.flush();
					processRequiredInput = true; 
				}
				
				// Only the numRead characters from this read are kept.
				this.buffer.append(readBuf, 0, numRead);
			}
			
			/*Cleanup the streams */
			this.is.close();
			this.os.close();
			
		} catch (Exception e) {
			//Reading stops once the stream can no longer be read
		}
		
	}
	}
}
}
