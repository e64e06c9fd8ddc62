package com.brivoza.mgmt.targets.entserver;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.targets.ManagedTarget;
import com.brivoza.mgmt.targets.log.JdelogPropertiesManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Attribute;
import javax.management.ObjectName;

public class EnterpriseServer extends ManagedTarget {
	private static Logger logger = Logger.getLogger(EnterpriseServer.class.getName());
	private String version;
	/**
	 * This is assigned only in configureJdeLogProperties, and only when no manager MBean is
	 * registered for this instance.
	 */
	protected JdelogPropertiesManager jdelogPropertiesManager = null;

	/**
	* <pre>
	* changeComponentUnix():
	*   1. saves jdelog.properties if every configured log directory still exists
	*   2. reads whether MULTI_INSTANCE is enabled (MULTI_INSTANCE=1) in RunOneWorld.sh
	*   3. backs up the system directory, then renames and removes it
	*   4. extracts the component, copies and uncompresses the compressed system and extracts it with tar
	*   5. re-enables MULTI_INSTANCE in RunOneWorld.sh and EndOneWorld.sh and sets their permissions
	*   6. restores the backed up system directory if any of the above fails
	*   7. restores or reconfigures jdelog.properties and creates a backup par for pre-SCF releases
	* </pre>
	*/
	private boolean changeComponentUnix(String componentId, String parFileName)
			throws Exception {
		
		// Keep the current jdelog.properties only if all of its log directories still exist
				boolean logFileSysExists = true;
		 		try{	 			
			 		 ObjectName mbeanName = ObjectName.getInstance("jde:instanceName="+this.instanceName+",targetType="+this.targetType+",metricName=jdelog.properties_manager,metricType=config");
			 		 if(mBeanServer.isRegistered(mbeanName)){
			 			 String[] logName = {"E1LOG","LOG1","LOG2"};
			 			 for ( int i = 0; i < logName.length; ++i ){
			 				String attribute = null;
			 				ObjectName logFile = (ObjectName)mBeanServer.invoke(mbeanName,
			 	    		            "getLogObjectName",
			 	    		            new Object[]{logName[i]},
			 	    		            new String[]{"java.lang.String"});
			 				if (logFile != null){ 
			 					 attribute = (String)mBeanServer.getAttribute (logFile, "logFile");
			 					 logger.info("Found logFile file attribute : "+attribute);
			 					 try{
			 						 // A bare file name has no parent, so the NPE lands in the
			 						 // catch and counts as a missing directory.
			 						 if(!new File(attribute).getParentFile().isDirectory()){
			 							 logFileSysExists = false; 
			 						}
			 					}catch(Exception e){
			 						logFileSysExists = false;
			 					}
			 				}
			 			 }
			 		 }
			 		 // The copy goes to scfTargetDir because system/classes is deleted along with
			 		 // the system directory further down. Any failure in this block is swallowed,
			 		 // and logFileSysExists keeps the value it had when the failure happened.
			 		 if(logFileSysExists){
				 		 File jdelogFile = new File(installPath
							+ File.separator + "system"
							+ File.separator + "classes");
				 		E1AgentUtils.copyFile(new File(jdelogFile,JdelogPropertiesManager.JDELOG_PROP_FILE_NAME),scfTargetDir);
			 		 }
		 		}
		 		catch( Throwable e){}

		boolean multi_instance = false;
		logger.log(Level.FINER, "Determining if the MULTI_INSTANCE is configured (set to 1) in RunOneWorld.sh");
		File runOneWorldSh = new File(installPath + File.separatorChar 
				+ "system" + File.separatorChar + "bin32" 
				+ File.separatorChar + "RunOneWorld.sh");
		// If the script cannot be both read and written, multi_instance stays false and the new
		// scripts are left as shipped.
		if (runOneWorldSh.exists() && runOneWorldSh.canRead() && runOneWorldSh.canWrite()) {
			BufferedReader in = null;
			try {
				in = new BufferedReader(new FileReader(runOneWorldSh));
				String line = in.readLine();
				String matchStr = "MULTI_INSTANCE=1";
				while (line != null) {					
					// The match is on the line prefix, so a line with leading whitespace or a
					// leading # does not count, while MULTI_INSTANCE=10 does.
					if (line.startsWith(matchStr)) {
						multi_instance = true;
						break;
					}

					line = in.readLine();
				}		
			}finally{ 
		    	 try {
					 // If the FileReader could not be opened, in is null here; the NPE is logged,
					 // and the open failure propagates before any backup is made.
					 in.close();
				} catch (Throwable th) {
			    	logger.log(Level.WARNING,MessageFormat.format("Caught an exception while closing the reader on the file {0}",runOneWorldSh.getAbsolutePath()),th);
				}
			}
		}  
		logger.log(Level.FINER, "Determined the multi instance flag to be {0}", new Object[] { multi_instance ? "1" : "0" });
		
		
		File f1 = new File( installPath, "system" );
		// The first unused name is picked; with backupJar0 and backupJar1 present, backupJar2 is
		// used.
		int i = 0;
		File backupArchive = new File(scfTargetDir, "backupJar" + i);
		while (backupArchive.exists()) {
			i++;
			backupArchive = new File(scfTargetDir, "backupJar" + i);
		}
		//	Makes a backup of the original system directory.
		try {
			logger.log(Level.FINE, "Backing up system directory {0} for enterprise server instance {1} to archive {2}", new Object[] { f1.getAbsolutePath(), getInstanceName(), backupArchive.getAbsolutePath() });
			
			// Nothing has been changed yet, so a failed backup aborts the update and leaves the
			// installed system untouched.
			if( ! E1AgentUtils.copyDirectory(f1, backupArchive) ) {
				String message = MessageFormat.format("Failed to back up system directory {0} for enterprise server instance {1} to archive {2};  the tools release will not proceed.", f1.getAbsolutePath(), getInstanceName(), backupArchive.getAbsolutePath());
				logger.log(Level.WARNING, message);
				throw new Exception(message);
			}
			
			logger.log(Level.FINE, "Successfully backed up system directory {0} for enterprise server instance {1} to archive {2}", new Object[] { f1.getAbsolutePath(), getInstanceName(), backupArchive.getAbsolutePath() });
			
		} 
		catch (IOException e) 
		{
			String message = MessageFormat.format("Failed to back up system directory {0} for enterprise server instance {1} to archive {2};  the tools release will not proceed.", f1.getAbsolutePath(), getInstanceName(), backupArchive.getAbsolutePath());
			logger.log(Level.WARNING, message, e);
			throw new Exception(message, e);
		}

		File tempDir = new File(scfTargetDir, "tempSystem");
		
		
		File newlyCreatedSystemArchive = null;
		
		try {
			//		Renames the system directory to a unique name before it is deleted.
			i = 0;
			// The first free index is chosen: if system.removeme.0 exists, system.removeme.1 is
			// tried, and so on. Renaming first frees the name "system" at once even if the rm
			// below is slow or fails; a failed rm only logs a warning.
			File renamedSystem = new File( installPath, "system.removeme." + i );
			while(renamedSystem.exists() ) {
				i++;
				renamedSystem = new File( installPath, "system.removeme." + i );
			}
			
			logger.log(Level.FINE, "Attempting to rename the system directory {0} to temporary directory {1} prior to deleting it.", new Object[] { f1.getAbsolutePath(), renamedSystem.getAbsolutePath() });
			if( ! f1.renameTo( renamedSystem ) ) {
				String message = MessageFormat.format("Unable to rename the system directory from {0} to {1} prior to deleting it;  ensure you have appropriate privelages to create the new directory.}", f1.getAbsolutePath(), renamedSystem.getAbsolutePath() );
				logger.log(Level.WARNING, message );
				throw new Exception(message);
			}
			
			// From here on, f1 refers to the renamed directory, not to installPath/system.
			f1 = renamedSystem;
			
			//		After the system directory has been renamed it is now safe to delete.
			logger.log(Level.FINER, "Removing the existing system directory {0}", new Object[] { f1.getAbsolutePath() });
			E1AgentUtils.CommandLineReader rmSystemCmd = E1AgentUtils.CommandLineReader.getInstance( new String [] { "rm", "-rf", f1.getAbsolutePath() } );
			if( rmSystemCmd.getExitCode() != 0 )
				logger.log( Level.WARNING, "The existing system directory was renamed to {0} but could not be deleted.  To free up space this directory should be manually deleted.  The rm command returned: {1}", new Object[] { f1.getAbsolutePath(), rmSystemCmd.getStderr() } );
			
			logger.log(Level.FINER, "Extracting the software component identified by {0} to the temporary location {1}", new Object[] { componentId, tempDir.getAbsolutePath() } );
			if( ! extractComponent( componentId, tempDir.getAbsolutePath(), true ) ) {
				String message = MessageFormat.format("Unable to extract the software component identified by {0} to the temporary location {1}}", componentId, tempDir );
				logger.log(Level.WARNING, message );
				throw new Exception(message);
			}
			
			//		Locate the compressed system within the extracted component, then copy and uncompress it.
			File systemZ = getCompressedSystemZ( tempDir.getAbsolutePath() );
			if( systemZ == null ) {
				String message = MessageFormat.format("Unable to located a compressed E1 system within the directory {0};  the software component may be corrupt}", tempDir.getAbsolutePath() );
				logger.log(Level.WARNING, message );
				throw new Exception(message);
			}
			logger.log(Level.FINE, "Copying the compressed E1 system {0} to the installation location {1}", new Object[] { systemZ.getAbsolutePath(), installPath } );
			E1AgentUtils.CommandLineReader cmd1 = E1AgentUtils.CommandLineReader.getInstance(new String[] { "cp", systemZ.getAbsolutePath(), installPath });
			if( cmd1.getExitCode() != 0 ) {
				String message = "copy command failed:.\n"+ cmd1.getStdout() + "\n" + cmd1.getStderr();
				logger.finer(message);
				throw new Exception(message);
			}
			File copiedSystemZ = new File( installPath, systemZ.getName() );
			if( ! copiedSystemZ.exists() ) {
				String message = MessageFormat.format("The file {0} was not successfully copied to the install location {1}", systemZ.getAbsolutePath(), copiedSystemZ.getAbsolutePath() );
				logger.log(Level.WARNING, message );
				throw new Exception(message);
			}
			logger.log(Level.FINE, "Successfully copied the compressed E1 system {0} to the installation location {1}", new Object[] { systemZ.getAbsolutePath(), copiedSystemZ.getAbsolutePath() } );
	    
			logger.log(Level.FINER, "Uncompressing the file {0} using gunzip", copiedSystemZ.getAbsolutePath());
			// The next steps expect gunzip to leave the result at installPath/system, so the
			// compressed file's name must be "system" plus a suffix that gunzip strips.
			E1AgentUtils.CommandLineReader cmdGunzip = E1AgentUtils.CommandLineReader.getInstance(new String[] { "gunzip", copiedSystemZ.getAbsolutePath() });
			if( cmdGunzip.getExitCode() != 0 ) {
				String message = MessageFormat.format("Unable to uncompress the file {0} using gunzip;  a non-zero result code {1} was returned from gunzip.  stdout = {2}, stderr = {3}", copiedSystemZ.getAbsolutePath(), new Integer(cmdGunzip.getExitCode()), cmdGunzip.getStdout(), cmdGunzip.getStderr() );
				logger.log(Level.FINER, message);
				throw new Exception(message);
			}
			
			//		Picks a name for the uncompressed archive that does not collide with an existing file.
			newlyCreatedSystemArchive = new File( installPath, "system_uncomp" );
			// If the stale system_uncomp cannot be deleted, the first free name among
			// system_uncomp0, system_uncomp1, ... is used instead.
			if( newlyCreatedSystemArchive.exists() ) {
				logger.log(Level.FINE, "An existing renamed system archive named {0} exists, it will be removed", new Object[] { newlyCreatedSystemArchive.getAbsolutePath() } );
				if( ! newlyCreatedSystemArchive.delete() ) {
					logger.log(Level.WARNING, "Unable to remove the existing system archived named {0};  determining a new unique name for the renamed system", new Object[] { newlyCreatedSystemArchive.getAbsolutePath() } );
					i = 0;
					newlyCreatedSystemArchive = new File( installPath, "system_uncomp" + i);
					while( newlyCreatedSystemArchive.exists() ) {
						i++;
						newlyCreatedSystemArchive = new File( installPath, "system_uncomp" + i);
					}
					logger.log(Level.FINE, "Determined the next available renamed system file to be {0}", new Object[] { newlyCreatedSystemArchive.getAbsolutePath() } );
				}
			}
			
			//		The uncompressed archive is named 'system'; rename it before extracting it.
			File system = new File(installPath, "system");
			
			logger.log(Level.FINER, "Renaming uncompressed system file {0} to {1}", new Object[] { system.getAbsolutePath(), newlyCreatedSystemArchive.getAbsolutePath() } );
			// tar will create a directory named "system" in installPath, so the uncompressed file
			// also named "system" has to be moved out of the way first.
			if( ! system.renameTo( newlyCreatedSystemArchive ) ) {
				String message = MessageFormat.format("Unable to rename the uncompressed system archive {0} to {1};  verify you have appropriate privelages on the file system}", system.getAbsolutePath(), newlyCreatedSystemArchive.getAbsolutePath() );
				logger.log(Level.WARNING, message );
				throw new Exception(message);
			}
	    
			// Extract with tar from a shell script that first changes to the install directory.
			File tempScript = new File( installPath + File.separatorChar + "decompressSystem.sh" );
			if( tempScript.exists()) 
				tempScript.delete();
	
			tempScript.createNewFile();
			
			FileWriter out = new FileWriter( tempScript );                		
		    // Create the command to  run
		    String cmdCDTar = "cd '" + installPath.replace("'", "'\\''") + "'";                
		    out.write( cmdCDTar + "\n"); 
		    
		    String cmdTarXF = "tar xf '" + newlyCreatedSystemArchive.getAbsolutePath().replace("'", "'\\''") + "'";
		    out.write( cmdTarXF + "\n" );
		    out.flush();
		    out.close();
		    
		    logger.log(Level.FINER, "Making tempScript executable : " + tempScript.getCanonicalPath());
		    
		    cmd1 = E1AgentUtils.CommandLineReader.getInstance(new String[] {"chmod", "0750", tempScript.getCanonicalPath()});
		   
			if( cmd1.getExitCode() != 0 )
				logger.finer("chmod command failed:.\n" + cmd1.getStdout() + "\n" + cmd1.getStderr());
			
			logger.log(Level.FINER, "Running script to extract system." );
			// The script is run through sh, so a failed chmod above only gets logged. The exit
			// code checked is the one sh returns.
			E1AgentUtils.CommandLineReader cmdTar = E1AgentUtils.CommandLineReader.getInstance(new String[] { "sh", tempScript.getCanonicalPath() });
			
			if( cmdTar.getExitCode() != 0 ) {
				logger.log(Level.FINER, "Could not extract correctly using tar:.\n" + cmdTar.getStdout() + "\n" + cmdTar.getStderr());
				throw new Exception("Could not extract correctly using tar:" + tempScript.getCanonicalPath());
			}
			
			logger.log(Level.FINER, "Extracted '" + copiedSystemZ.getName() + "' to '" + installPath + "'");
			// The script is deleted only after a successful extract.
			tempScript.delete();
	    
	
			// runOneWorldSh still points at bin32/RunOneWorld.sh, which is now the freshly
			// extracted copy. If the rename to .orig fails, the script keeps its shipped content,
			// but chmod still runs.
			if(multi_instance) {
				// MULTI_INSTANCE was enabled in RunOneWorld.sh ..
				// We will turn on this flag in the RunOneWorld.sh scripts.				
				logger.log(Level.FINER, "Reconfiguring the RunOneWorld.sh script to enable the MULTI_INSTANCE flag");				
				File runOneWorldShOld = new File( installPath + File.separatorChar
						+ "system" + File.separatorChar + "bin32" + File.separatorChar + "RunOneWorld.sh.orig");
				
				if(runOneWorldSh.renameTo(runOneWorldShOld)) {
					runOneWorldSh = new File( installPath + File.separatorChar 
						+ "system" + File.separatorChar + "bin32" 
						+ File.separatorChar + "RunOneWorld.sh");
					
					BufferedReader in = null;
					BufferedWriter bw = null;
					try
					{
						in = new BufferedReader(new FileReader(runOneWorldShOld));
						bw = new BufferedWriter(new FileWriter(runOneWorldSh));
						String line = in.readLine();
						while (line != null) {
							// Every MULTI_INSTANCE= line is forced to 1. If the new script has no
							// such line, none is added.
							if (line.startsWith("MULTI_INSTANCE=")) {
								// Lines are rewritten with the platform line separator, so the
								// output always ends in a newline.
								bw.write("MULTI_INSTANCE=1" + System.getProperty("line.separator"));
							} else {
								bw.write(line + System.getProperty("line.separator"));
							}

							line = in.readLine();
						}
					}
					finally{
				    	 try {
							 in.close();
						} catch (Throwable th) {
					    	logger.log(Level.WARNING,MessageFormat.format("Caught an exception while closing the reader on the file {0}",runOneWorldShOld.getAbsolutePath()),th);
						}
						try {
							 bw.close();
						} catch (Throwable th) {
					    	logger.log(Level.WARNING,MessageFormat.format("Caught an exception while closing the writer on the file {0}",runOneWorldSh.getAbsolutePath()),th);
						}
					}
				}

				
				// this is to set the permission for the runOneWorld.sh script.
				chmodUnix( runOneWorldSh.getAbsolutePath(), "0750" );		
				
				File endOneWorldSh = new File( installPath + File.separatorChar 
						+ "system" + File.separatorChar + "bin32" 
						+ File.separatorChar + "EndOneWorld.sh");
				
				File endOneWorldShOld = new File( installPath + File.separatorChar 
						+ "system" + File.separatorChar + "bin32" 
						+ File.separatorChar + "EndOneWorld.sh.orig");
				
				// This follows the same rules as the RunOneWorld.sh rewrite above.
				if(endOneWorldSh.renameTo(endOneWorldShOld)) {
					endOneWorldSh = new File( installPath + File.separatorChar 
						+ "system" + File.separatorChar + "bin32" 
						+ File.separatorChar + "EndOneWorld.sh");
					
					BufferedReader in = null;
					BufferedWriter bw = null;
					try
					{
						in = new BufferedReader(new FileReader(endOneWorldShOld));
						bw = new BufferedWriter(new FileWriter(endOneWorldSh));
						String line = in.readLine();
						while (line != null) {
							if (line.startsWith("MULTI_INSTANCE=")) {
								bw.write("MULTI_INSTANCE=1" + System.getProperty("line.separator"));
							} else {
								bw.write(line + System.getProperty("line.separator"));
							}

							line = in.readLine();
						}
					}finally{
				    	 try {
							 in.close();
						} catch (Throwable th) {
					    	logger.log(Level.WARNING,MessageFormat.format("Caught an exception while closing the reader on the file {0}",endOneWorldShOld.getAbsolutePath()),th);
						}
						try {
							 bw.close();
						} catch (Throwable th) {
					    	logger.log(Level.WARNING,MessageFormat.format("Caught an exception while closing the writer on the file {0}",endOneWorldSh.getAbsolutePath()),th);
						}
					}
				}
				// this is to set the permission for endOneWorld.sh
				chmodUnix( endOneWorldSh.getAbsolutePath(), "0750" );	
			}

		} catch (Exception e) {
			// update did not succeed; replace the system directory with the backup
			try {
				logger.log(Level.FINER, "Change component failed \n" + e + 
						"\nRestoring the original tools release from " +
						backupArchive.getPath());
				
				
				// Whatever partial system exists is removed, then the copy under
				// backupArchive/system is placed back into installPath. The backup and the
				// temporary directories are not cleaned up on this path.
				E1AgentUtils.recursiveDelete (new File(installPath,"system"));
				E1AgentUtils.copyDirectory(new File(backupArchive, "system"), new File(
					installPath));
				
			    File systemDir = new File(installPath,"system");
				// this is to set the permission for the system directory
              	chmodUnix( systemDir.getAbsolutePath(), "0750" );
			} catch (Exception e1) {

				// The original failure is only carried in the message text; this exception is
				// thrown instead of the one below.
				throw new Exception(
						"Change component failed and the system could not be restored for instace : "
								+ this.instanceName + "\n" + e1);

			}
			throw new Exception(
					"Change component failed. Restored the original tools release for instance "
							+ this.instanceName + "\n" + e);
		}
				
		// Failures from here on are only logged; the method still returns true once the new system
		// is in place.
		try{
			setJvmLibVariable();
			
			// Restore the saved jdelog.properties, or reconfigure the log locations if none was saved
	 		 if(logFileSysExists && logFileSysExists){
	 			
	 		 		 File jdelogFile = new File(installPath
						+ File.separator + "system"
						+ File.separator + "classes");
	 		 		 File jdelogPropFile = new File(jdelogFile, JdelogPropertiesManager.JDELOG_PROP_FILE_NAME);
	 		 		 if(jdelogPropFile.exists()){
	 		 			 // The shipped file is removed so the saved copy replaces it. The saved
	 		 			 // copy is then deleted from scfTargetDir.
	 		 			 jdelogPropFile.delete();
	 		 		 }
	 		 		 logger.fine("Restoring original jdelog.properties for instance " + instanceName);
	 		 		 E1AgentUtils.copyFile(new File(scfTargetDir,JdelogPropertiesManager.JDELOG_PROP_FILE_NAME), jdelogFile);
	 		 		 new File(scfTargetDir,JdelogPropertiesManager.JDELOG_PROP_FILE_NAME).delete();
	 		}else{
	 			this.configureJdeLogProperties();
	 		} 
			String oldVersion = this.version;
			// The old version must be captured before ptf.txt is re-read, because the pre-SCF
			// check decides by the release that was installed before this change.
			this.version = readEnterpriseServerFile( installPath + File.separatorChar + "system" + 
					File.separatorChar + "bin32" + File.separator + "ptf.txt", true);
			if( isPreScfEnterpriseServer(oldVersion) ) {
				// The par is built from backupArchive, so this must run before the cleanup below
				// deletes backupArchive.
				createParUnix(backupArchive,  parFileName);
			}
		}catch(Exception e){
			logger.log(Level.FINER,"Could not create the backup par file"+ e);
		}
		logger.log(Level.FINE, "Cleaning up the temporary location {0}", new Object[] { tempDir.getAbsolutePath() } );
		E1AgentUtils.recursiveDelete( tempDir );
		
		// Only the uncompressed archive left over from a successful update is removed here.
		if( newlyCreatedSystemArchive != null && newlyCreatedSystemArchive.exists() ) {
			logger.log(Level.FINE, "Cleaning up the temporary location {0}", new Object[] { newlyCreatedSystemArchive.getAbsolutePath() } );
			E1AgentUtils.recursiveDelete( newlyCreatedSystemArchive );
		}
		
		logger.log(Level.FINE, "Cleaning up the temporary location {0}", new Object[] { backupArchive.getAbsolutePath() } );
		E1AgentUtils.recursiveDelete(backupArchive);

		return true;
	}
	
	/**
	 * Resets each of E1LOG, LOG1 and LOG2 whose directory is missing or is a root. It uses the
	 * debug log's directory, or installPath/log when that is unknown. Every failure is logged or
	 * ignored, never thrown.
	 */
	private void configureJdeLogProperties(){
		 Set<ObjectName> issues;
				 String dir = null;
				 //Get the debug log directory from the property debugfile of entserver_debug mbean
				 try{
		 			 ObjectName instance = ObjectName.getInstance("jde:targetType=entserver,instanceName="+this.instanceName+",metricName=entserver_debug,*");
		 			 issues  = mBeanServer.queryNames(instance, null);			 
		 			 // If nothing matches, next() throws; the catch leaves dir null, so the
		 			 // installPath/log fallback is used.
		 			 ObjectName result = (ObjectName)issues.iterator().next(); // takes the first match
		 			 String attr = (String)mBeanServer.getAttribute (result, "debugfile");
		 			 if (( attr != null) &&(attr.length()>0)){
		 				File f = new File(attr);
		 				dir = f.getParentFile().getAbsolutePath();
		 			 }
				 }catch(Exception e){}
		
				logger.fine("Configuring the jdelog.properties ");
				
				try{
					ObjectName instance = ObjectName.getInstance("jde:instanceName="+this.instanceName+",targetType="+this.targetType+",metricName=jdelog.properties_manager,metricType=config");
					// The check at the next if decides whether any reconfiguration happens. If
					// building the manager does not register it, nothing below runs.
					if(!mBeanServer.isRegistered(instance)){
						
						try{
							File jdelog = null;
							// On os400 the classes directory sits directly under installPath, with
							// no "system" level.
							if("os400".equals(E1Agent.getAgent().getPlatform()))
								jdelog = new File(installPath + File.separatorChar
						                + "classes" + File.separatorChar + JdelogPropertiesManager.JDELOG_PROP_FILE_NAME);
							else
								jdelog = new File(installPath + File.separatorChar + "system" + File.separatorChar
						                + "classes" + File.separatorChar + JdelogPropertiesManager.JDELOG_PROP_FILE_NAME);
							
							this.jdelogPropertiesManager = new JdelogPropertiesManager(this.instanceName,this.targetType,jdelog.getAbsolutePath());
						}catch (Exception e) {
							logger.log(Level.WARNING, "Unable to create the jdelog.properties manager object for '" + this.instanceName+ "'. Can't configure the properties file now.",e);
				            // The rethrow is caught by the outer Throwable handler and only
				            // logged.
				            throw e;
						}
					} 
					if(mBeanServer.isRegistered(instance)){
					 String[] logName = {"E1LOG","LOG1","LOG2"};
					 for ( int i = 0; i < logName.length; ++i ){
						String attribute = null;
						ObjectName logFile = (ObjectName)mBeanServer.invoke(instance,
			    		            "getLogObjectName",
			    		            new Object[]{logName[i]},
			    		            new String[]{"java.lang.String"});
						if (logFile != null){ 
							 attribute = (String)mBeanServer.getAttribute (logFile, "logFile");
							 logger.fine("Found logFile file attribute : "+attribute);
							 String fName = null;
							 try{
								 // fName is set before the path is examined, so the catch branch
								 // below always has a name to use.
								 if (logName[i].equals("E1LOG"))
									 fName = new String("e1root.log");
								 else if ( logName[i].equals("LOG1"))
									 fName = new String("jas.log");
								 else if ( logName[i].equals("LOG2"))
									 fName = new String("jasdebug.log");
								// Just check again to see if system logpath is still valid
								 File f = new File(attribute);
								 // A log directly under a root, for example /e1root.log with
								 // parent "/", also counts as invalid and becomes dir/e1root.log.
								 if(!f.getParentFile().isDirectory() || ((f.getParent().equals("/")) || f.getParent().equals("\\"))){
									 logger.fine("The parent of the above file is invalid. This location needs to be re-configured.");
									 if ( dir != null) {
										 mBeanServer.setAttribute(logFile, new Attribute("logFile", dir +File.separator+ fName));
									 } else {
						 				 mBeanServer.setAttribute(logFile, new Attribute("logFile", this.installPath+File.separator+"log"+File.separator+fName));
									 }
								 }
								 
							} catch(Exception e){
								 logger.fine("The parent of the above file is invalid. This location needs to be re-configured.");
								 if ( dir != null) {
					 				 // If setAttribute throws here, the remaining log names are
					 				 // skipped, because the outer catch ends the loop.
					 				 mBeanServer.setAttribute(logFile, new Attribute("logFile", dir +File.separator+ fName));
					 			 } else {
						 				 mBeanServer.setAttribute(logFile, new Attribute("logFile", this.installPath+File.separator+"log"+File.separator+fName));
						 		 }
							}
						}
					 }
					}
				}catch(Throwable e){logger.info("Caught exception"+e);}
	}

	
}
