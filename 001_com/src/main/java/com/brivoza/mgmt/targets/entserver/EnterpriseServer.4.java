package com.brivoza.mgmt.targets.entserver;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.targets.ManagedTarget;
import com.brivoza.mgmt.targets.entserver.utils.iseries.OS400Utils;
import com.brivoza.mgmt.targets.entserver.utils.iseries.ProcessIseriesCommands;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Managed target for an enterprise server. It installs the server on Unix and iSeries and
 * validates it on Unix, iSeries and Windows. On Windows it also checks which VC++ runtime the
 * build needs and whether that runtime is present.
 */
public class EnterpriseServer extends ManagedTarget {
    private static Logger logger = Logger.getLogger(EnterpriseServer.class.getName());
       
    /**
     * Set by installUnix from the contents of system/bin32/ptf.txt.
     */
    private String        version; //System version
    private String 		  componentName; //The name of the component that is being manipulated
    
    /**
     * iSeries system library name. When null, installIseries derives it from the install path. It
     * also names the library that validateEsIseries checks.
     */
    private String iSsysLib = null;
    /**
     * Filled from the saved_system attribute of scf-manifest.xml during installIseries. It is null
     * until then.
     */
    private String iSsavSysLib = null;
    /**
     * The iSeries install extracts the component here. Its contents are deleted after every
     * install attempt.
     */
    private File tempDir = null;
    
    /**
     * Installs and does the base configuration for a Unix EnterpriseServer
     * 
     * @throws Exception
     */
    private void installUnix() throws Exception
    {   
        logger.log(Level.INFO, "Beginning install of Unix Enterprise Server.");
        
        // Extract the component from the SCF
        logger.log(Level.INFO, "Extracting component : " + componentName );
        extractComponent(componentName, installPath, true);
        
        File systemCompZ = getCompressedSystemZ(installPath);
        
        // G-unzip it
        logger.log(Level.FINER, "G-unzipping system.");
        String command = "gunzip";
        String[] commandStringArray = new String[] {command,systemCompZ.getAbsolutePath()};
        E1AgentUtils.CommandLineReader gUnzipCmdReader = E1AgentUtils.CommandLineReader.getInstance(commandStringArray);

        // gunzip drops the compressed suffix and leaves a file named "system" in the install path.
        // That file is renamed so tar can create the "system" directory that ptf.txt is read from
        // below.
        if (gUnzipCmdReader.getExitCode() == 0) {
            logger.log(Level.FINER, "Renaming uncompressed system file");
            File systemZ = new File(installPath, "system");
            systemZ.renameTo(new File(installPath, "system_uncomp"));
            
        } else {
            String errorMsg = "Could not g-unzip correctly." + "\n" + gUnzipCmdReader.getStdout() + "\n" + gUnzipCmdReader.getStderr();
            logger.log(Level.FINER, errorMsg);
            throw new Exception(errorMsg);
        }
                        
        //Create script in component install location to un-tar the file
        File tempTarScript = new File(installPath + File.separatorChar + "decompressSystem.sh");
            
        // Removes a script left behind by an earlier run.
        if(tempTarScript.exists())
            E1AgentUtils.recursiveDelete(tempTarScript);
            
        tempTarScript.createNewFile();
            
        FileWriter tempScriptFileWriter = new FileWriter(tempTarScript);
        // tar extracts relative to the working directory, so the script changes into the install
        // path first.
        String tempScriptCmd = "cd " + installPath;
        tempScriptFileWriter.write(tempScriptCmd + "\n");
        
        tempScriptCmd = "tar xf " + "system_uncomp";
        tempScriptFileWriter.write(tempScriptCmd + "\n");

        tempScriptFileWriter.flush();
        tempScriptFileWriter.close();
        
        // chmod it
        logger.log(Level.FINER, "Making tempScript executable : " + tempTarScript.getCanonicalPath());
        command = "chmod";
        // 0750 gives the owner read, write and execute, the group read and execute, and others
        // nothing.
        commandStringArray = new String[] {command,"0750",tempTarScript.getCanonicalPath()};
        E1AgentUtils.CommandLineReader chmodCmdReader = E1AgentUtils.CommandLineReader.getInstance(commandStringArray);

        if (chmodCmdReader.getExitCode() != 0) {
            String errorMsg = "chmod command failed:." + "\n" + chmodCmdReader.getStdout() + "\n" + chmodCmdReader.getStderr();
            logger.finer(errorMsg);
            throw new Exception(errorMsg);
        }
        
        // Run it
        logger.log(Level.FINER, "Running script to extract system.");        
        command = "sh";
        commandStringArray = new String[] {command,tempTarScript.getCanonicalPath()};
        E1AgentUtils.CommandLineReader unTarCmdReader = E1AgentUtils.CommandLineReader.getInstance(commandStringArray);

        // The exit code of sh is that of its last command, tar. A failed cd is only reported if
        // tar then fails too.
        if (unTarCmdReader.getExitCode() == 0) {
            logger.log(Level.FINER, "Extracted :" + systemCompZ.getAbsolutePath());
           
        } else {
           
            String errorMsg = "Could not extract correctly using tar." + "\n" + unTarCmdReader.getStdout() + "\n" + unTarCmdReader.getStderr();
            logger.log(Level.FINER, errorMsg);
            throw new Exception(errorMsg);
        }
        
        //Read PTF level from file
        String ptfFileName = installPath + File.separatorChar + "system" + File.separatorChar + "bin32" + File.separator + "ptf.txt";
                
        //determine the version
        version = readEnterpriseServerFile(ptfFileName, true);
        
        // Create a start and stop.sh scripts
        logger.log(Level.FINER, "Creating start, stop scripts for " + instanceName );
        createUnixEntServerScripts();
    
        // config the E1 enterpriseone.sh file using the install location.
        logger.log(Level.FINER, "Configuring environment script with installLocation" + instanceName );
        configureFile(installPath + File.separator + "SharedScripts" + File.separator + "enterpriseone.sh", "EVRHOME", installPath );
        
        // Delete the temp tar script
        E1AgentUtils.recursiveDelete(tempTarScript);
        
        // Delete the uncompressed system tar file
        File systemZ = new File(installPath, "system_uncomp");       
        E1AgentUtils.recursiveDelete(systemZ);
    }

    private void installIseries() throws Exception {

		if (iSsysLib == null) {
			// Takes the install path without its first character, so "/E910SYS" becomes "E910SYS".
			// The path is expected to be one separator followed by the library name, and an empty
			// install path throws here.
			iSsysLib = this.installPath.substring(1);
		}
		
		OS400Utils oU = new OS400Utils("localhost");
		
		//Define the special authorities for the owner: OWADMIN.
		String[] specialAuthoritys = { "*ALLOBJ", "*JOBCTL" };
		
    	//Set the library list for owner OWADMIN.
    	String[] libraryLists = { "QTEMP", "QGPL" };

		// Generate the string versions of the iSeries commands we need to
		// execute.
		String crtSavF1Cmd = getCrtSaveFileCmd("SYSTEM");
		String crtSavF2Cmd = getCrtSaveFileCmd("KRNLSPEC");
		
		// The save file data comes from the stream files of the same names extracted into the temp
		// directory.
		String cpyFrmStmfCmd1 = getCpyFrmStmfCmd(
				this.tempDir.getAbsolutePath() + File.separatorChar + "SYSTEM", "SYSTEM");
		String cpyFrmStmfCmd2 = getCpyFrmStmfCmd(
				this.tempDir.getAbsolutePath() + File.separatorChar + "KRNLSPEC", "KRNLSPEC");

		String mkDirCmd = getMkDirCmd(this.installPath);
		String crtUsrPrfCmd = getCrtUsrPrfCmd("ONEWORLD", "OWADMIN", "*PGMR", "J.D. Edwards User Profile - ONEWORLD", specialAuthoritys);
		String crtJobDCmd = getCrtJobDCmd("QGPL/ONEWORLD", libraryLists);
		String grtObjAutPgmCmd1 = getGrtObjAutPgmCmd("QSYS/QSQPRCED");
		String grtObjAutPgmCmd2 = getGrtObjAutPgmCmd("QSYS/QWTSETP");
		String grtObjAutPgmCmd3 = getGrtObjAutPgmCmd("QSYS/QSYGETPH");
		String grtObjAutPgmCmd4 = getGrtObjAutPgmCmd("QSYS/QSYRLSPH");
		String grtObjAutUsrPrfCmd = getGrtObjAutUsrPrfCmd("ONEWORLD");
		String chgOwnCmdInstDir = getChgOwnCmd(this.installPath, "ONEWORLD");
		String chgOwnCmdConfigDir = getChgOwnCmd(this.configDir, "ONEWORLD");
		String chgDtaAraBldVerCmd = getChgDtaAraBldVerCmd(iSsysLib,
				iSsysLib, "721", "10");

		//Construct the subsystem name from "JDE" and the system library: if it contains no "SYS", its first 5 and last 3 characters,
		//otherwise the parts before and after "SYS".  The name is cut to 10 characters.
		int sysPos = this.iSsysLib.indexOf("SYS");
		String crtSbsDName = "";
		// Worked examples: "E910SYS" has "SYS" at index 4, giving "JDE" + "E910" + "" = "JDEE910".
		// "PRODLIB01" has no "SYS", giving "JDE" + "PRODL" + "B01" = "JDEPRODLB01", which is cut
		// below to "JDEPRODLB0". Without "SYS" the library name needs at least 5 characters, or
		// substring throws.
		if (sysPos == -1) {
			crtSbsDName = "JDE" + iSsysLib.substring(0, 5);
			crtSbsDName += iSsysLib.substring(iSsysLib.length() - 3, iSsysLib.length());
		} else {
			crtSbsDName = "JDE" + iSsysLib.substring(0, sysPos);
			crtSbsDName += iSsysLib.substring(sysPos + 3, iSsysLib.length());
		}
		
		// IBM i object names are at most 10 characters.
		if (crtSbsDName.length() > 10) {
			crtSbsDName = crtSbsDName.substring(0, 10);
		}
		
		String crtOwSbsCmd = getCrtOwSbsCmd(crtSbsDName, iSsysLib);

		// This check runs before any command is sent, so a single unbuildable command stops the
		// install before anything on the system is changed.
		if (crtSavF1Cmd == null || crtSavF2Cmd == null || cpyFrmStmfCmd1 == null
				|| cpyFrmStmfCmd2 == null || mkDirCmd == null
				|| crtUsrPrfCmd == null || crtJobDCmd == null
				|| grtObjAutPgmCmd1 == null || grtObjAutPgmCmd2 == null
				|| grtObjAutPgmCmd3 == null || grtObjAutPgmCmd4 == null
				|| grtObjAutUsrPrfCmd == null || chgOwnCmdInstDir == null
				|| chgOwnCmdConfigDir == null || chgDtaAraBldVerCmd == null || crtOwSbsCmd == null) {
			logger.log(Level.WARNING, "Constructing the command strings failed. Component cannot be installed.");
			throw new Exception("Commands cannot be constructed to complete the install component request.");
		}

		String[] connectionInfo = { "localhost", "*CURRENT", "*CURRENT" };
	
		//Pass along some default parameters as our client will only have one connection that will exist only for this component installation.
		ProcessIseriesCommands spawnCmdServer = new ProcessIseriesCommands(connectionInfo, null, null, 0L);

		logger.log(Level.INFO, "Beginning to install the iSeries Enterprise Server system code.");

		try {
			
			//Extract the component from our SCF
			extractComponent(componentName, this.tempDir.getAbsolutePath(), true);
			
			//Read the scf-manifest.xml file and obtain the name of the system library that is having the pieces restored from.
			Object manifestReturnVal = E1AgentUtils.extractXMLValue(this.tempDir.getAbsolutePath() + File.separatorChar + "scf-manifest.xml", "/scf-manifest/@saved_system",
					"java.lang.String", null);
			
			// Without the saved system name the restore commands cannot be built, so the install
			// stops before any command is run.
			if(manifestReturnVal == null) {
				String warnMsg = "Unable to retrieve the name of the saved system from the scf-manifest.xml file.  Cannot continue.";
				logger.log(Level.WARNING, warnMsg);
				throw new Exception(warnMsg);
			}else{
				this.iSsavSysLib = (String) manifestReturnVal;
			}
			
			//Generate the rest of the commands using the obtained saved_system value if it is valid.
			String rstSysLibCmd = getRstSysLibCmd("SYSTEM");
			String rstObjCmd = getRstCmd("KRNLSPEC");
			String[] cmdArr = null;
			
			// Order matters here. The save files are created, then filled from the stream files,
			// and only then restored from. The ONEWORLD profile is created before authority is
			// granted on it.
			cmdArr = new String[] { crtSavF1Cmd, crtSavF2Cmd, cpyFrmStmfCmd1, cpyFrmStmfCmd2, chgOwnCmdInstDir, chgOwnCmdConfigDir, rstSysLibCmd, rstObjCmd, 
					crtUsrPrfCmd, crtJobDCmd, grtObjAutPgmCmd1, grtObjAutPgmCmd2, grtObjAutPgmCmd3, grtObjAutPgmCmd4, grtObjAutUsrPrfCmd, chgDtaAraBldVerCmd };
			
			for(int cmdIndex = 0; cmdIndex < cmdArr.length; cmdIndex++){
				
				//If the userprofile and/or the jobd exist already and we wanted to create them, skip that particular command.
				boolean crtUProfFlag = false;
				// The flags are reset on every pass, so only the profile and job description
				// commands are checked. When either object already exists its command is skipped,
				// so a repeated install does not fail on it.
				if(cmdArr[cmdIndex].equals(crtUsrPrfCmd)){
					crtUProfFlag = oU.objectExists("/QSYS.LIB/ONEWORLD.USRPRF");
				}
				
				boolean crtJobDFlag = false;
				
				if(cmdArr[cmdIndex].equals(crtJobDCmd)){					
					crtJobDFlag = oU.objectExists("/QSYS.LIB/QGPL.LIB/ONEWORLD.JOBD");
				}
				
				if(!crtUProfFlag && !crtJobDFlag){
					spawnCmdServer.setCommandString(cmdArr[cmdIndex]);
					spawnCmdServer.spawnChildProcess();
				}				
			}
			
			//In the event this is a re-instantiation and the subsystem has been previously created, don't create it again.
			boolean createSbsFlag = oU.objectExists("/QSYS.LIB/" + iSsysLib + ".LIB/" + crtSbsDName + ".SBSD");
			
			if(!createSbsFlag){
				//Now we obtain the libraries that need to be added to the library list for the subsystem.
				String[] libs = {iSsysLib};
				// Only subsystem creation gets the system library as its library list. It runs
				// after the restore commands above have brought that library in.
				spawnCmdServer.setLibrarys(libs);
				spawnCmdServer.setCommandString(crtOwSbsCmd);
				spawnCmdServer.spawnChildProcess();			
			}
			
		} catch (Exception e) {
			logger.log(Level.WARNING, "Error occurred when running the iSeries ES installation." + e.getMessage());
			// Only the message is carried over; the original exception and its stack trace are not
			// attached.
			throw new Exception("Error occurred when running the iSeries ES installation." + e.getMessage());
		}finally{
			
			if (spawnCmdServer != null)
				spawnCmdServer.cleanUp();
			
			if (oU != null)
				oU.cleanUp();

			//Remove the contents of the temp directory, including the SYSTEM physical file
			File compDir = this.tempDir;
			File[] files = compDir.listFiles();
			for(int j=0;j< files.length;j++){
				E1AgentUtils.recursiveDelete(files[j]);
			}			
		}
    }
    
    /**
     * Sets the component name property.
     * 
     * @param componentName
     */
    public void setComponentName(String componentName){    
        this.componentName = componentName;
        // The value is also persisted, and getComponentName reads the persisted copy rather than
        // this field.
        savePersistedProperty("componentName", componentName);
    }

    /**
     * Gets the component name property.
     * 
     * @return componentName
     */
    public String getComponentName(){
    	// Returns the persisted value, not the field. The two agree after setComponentName.
    	String propName = "componentName";
		String retVal = retrievePersistedProperty(propName);		
		return retVal;
    }
    
    /**
     * Validates an iSeries enterprise server install
     * 
     * @return true if the required objects exist, else false
     */
    private boolean validateEsIseries() {
        logger.log(Level.INFO, "Beginning validation of iSeries Enterprise Server.");
        
        boolean retVal = false;
        String systemLib = "/QSYS.LIB/" + this.iSsysLib + ".LIB";
        String jdeKrnl = "/QSYS.LIB/" + this.iSsysLib + ".LIB/JDEKRNL.SRVPGM";
        String strNet = "/QSYS.LIB/" + this.iSsysLib + ".LIB/STRNET.CMD";
        String endNet = "/QSYS.LIB/" + this.iSsysLib + ".LIB/ENDNET.CMD";
        String ptfFile = "/QSYS.LIB/" + this.iSsysLib + ".LIB/LOG.FILE/PTF.MBR";
        
        OS400Utils oU = new OS400Utils("localhost");
        
        try {
        	//case where no user given
            boolean perCheckFlag = oU.hasPermissions("*CURRENT");

            // A failed permission check is thrown and caught below, so the method returns false.
            // Any other exception in this block does the same.
            if (!perCheckFlag) {
                logger.log(Level.INFO, "Permissions check failed and we cannot continue for user: *CURRENT");
                throw new Exception("iSeries User Permissions error!");
            }

            // The objects are checked in this order, and checking stops at the first one that is
            // missing.
            if (oU.objectExists(systemLib) && 
            	oU.objectExists(jdeKrnl) && 
            	oU.objectExists(strNet) && 
            	oU.objectExists(endNet) && 
            	oU.objectExists(ptfFile)) {
                logger.log(Level.FINE, "Enterprise Server validation is complete.");
                retVal = true;
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "Error occured while validating the Enterprise Server." + e.getMessage());
        } finally {
        	if(oU != null)
        		oU.cleanUp();
        }

        return retVal;
    }
    
    /**
     * Validates a Windows Enterprise Server
     * 
     * @return true if working, else false
     */
    private boolean validateEsWindows(){
        logger.log(Level.FINEST, "Beginning validation of Windows Enterprise Server.");
        
        boolean retVal = true;
                    	
        //Check for the existence of some critical files in the system directory
        try{
	        // &= does not short-circuit, so all four files are checked, and the result is true
	        // only if every one exists.
	        retVal &= (new File(installPath + File.separatorChar + "system" + File.separatorChar + "bin32" + File.separatorChar + "jdenet_n.exe")).exists();
	        retVal &= (new File(installPath + File.separatorChar + "system" + File.separatorChar + "bin32" + File.separatorChar + "jdenet_k.exe")).exists();
	        retVal &= (new File(installPath + File.separatorChar + "system" + File.separatorChar + "bin32" + File.separatorChar + "jdekrnl.dll")).exists();
	        retVal &= (new File(installPath + File.separatorChar + "system" + File.separatorChar + "bin32" + File.separatorChar + "JDE.INI")).exists();
        }catch(Exception ex){
        	logger.log(Level.WARNING, "Error occured while validating the Enterprise Server." + ex.getMessage());
        	retVal = false;
        }
       
        return retVal;
    }
   
    /**
     * This routine determines if specified Windows ES INSTALLATION DIRECTORY is build from either release or debug VC++2008 SP1 base components.
     * 
     * @return "debug" if debug build, else "release".
     */
    private String isEsWindowsReleaseOrDebug(String esInstallationDirectory)
    {
    	short debugFileCount   = 0, 
    		  releaseFileCount = 0;
		try
    	{
			BufferedReader bufferedReaders[] = 
									{ new BufferedReader(new FileReader(esInstallationDirectory + File.separator + "system" + File.separator + "bin32" + File.separator + "jdenet_n.map"))
							, new BufferedReader(new FileReader(esInstallationDirectory + File.separator + "system" + File.separator + "bin32" + File.separator + "jdenet_k.map"))
							, new BufferedReader(new FileReader(esInstallationDirectory + File.separator + "system" + File.separator + "bin32" + File.separator + "jdekrnl.map"))
									};
			
			for (BufferedReader curReader : bufferedReaders)
			{
				if (curReader != null)
				{
			    	String thisLine = null;
			    	
			    	while ((thisLine = curReader.readLine()) != null)
			    	{
			    		// "MSVCRTD" must be tested before "MSVCRT" because every line naming the
			    		// debug runtime also contains the release name. Each map file counts at
			    		// most once, at its first matching line, so each count runs from 0 to 3.
			    		if (thisLine.trim().contains("MSVCRTD"))
			    		{
			    			debugFileCount++;
			    			break;
			    		}
			    		else
			    			if (thisLine.trim().contains("MSVCRT"))
			    			{
			    				releaseFileCount++;
			    				break;
			    			}
			    	}
			    }
			}      
			
			//Close the connection for the file reader
			for (BufferedReader curReader : bufferedReaders)
			{
				if (curReader != null)
				{
					curReader.close();
			    }
			}      
			
			if (debugFileCount == bufferedReaders.length)
			{
				logger.fine("Determined that Windows Enterprise Server at " + esInstallationDirectory + " is Debug Build.");
				return "debug";
			}
			
			if (releaseFileCount == bufferedReaders.length)
			{
				logger.fine("Determined that Windows Enterprise Server at " + esInstallationDirectory + " is Release Build.");
				return "release";
			}
			
			// Mixed results also end here. Two debug maps and one release map give counts of 2 and
			// 1, neither equals 3, so "release" is returned.
			return "release"; //Always return release build if we cannot determine build type
    	}
    	catch (FileNotFoundException fne)
    	{
    		// If any of the three map files is missing, the check stops here and the method
    		// reports "release".
    		logger.warning("In EnterpriseServer.isEsWindowsReleaseOrDebug API, Unable to read file for Windows Enterprise Server at " + esInstallationDirectory + " most likely the installation path is not valid. Message is " + fne.getMessage());
    	}
    	catch (IOException ioe)
    	{
    		logger.warning("In EnterpriseServer.isEsWindowsReleaseOrDebug API, Unable to read file for Windows Enterprise Server at " + esInstallationDirectory + " most likely the installation path is not valid. Message is " + ioe.getMessage());
    	}
    	
    	//Always return release build if we cannot determine build type
    	return "release";
    }

    
	/**
	 * This routine determines if VC++ 2008 release runtime libraries are installed.
	 * 
	 * @return true if VC++ 2008 release runtime libraries are installed, else false
	 */
    public boolean isVCPP2008RntLibsRlsInstalled()
    {
		FilenameFilter filter = new FilenameFilter ()
		{
			public boolean accept(File dir, String name)
			{
				// Any name containing this text matches, including the debug assemblies, whose
				// names begin the same way.
				if (name.trim().toLowerCase().indexOf("x86_microsoft.vc90") != -1)
					return true;
				else
					return false;
			}
		};
		String systemRoot = System.getenv("WINDIR");		
		String winSxSDirectory =  systemRoot + File.separator + "WinSxS";
		String[] matchedFiles = null;
		
		// If WINDIR is unset the path becomes "null" + separator + "WinSxS"; list then returns
		// null and the method reports false.
		matchedFiles = (new File(winSxSDirectory.toLowerCase())).list(filter);
		if (matchedFiles != null && matchedFiles.length != 0)
		{
			for (int ii = 0; ii < matchedFiles.length; ii++)
			{
				logger.fine("Detected " + new File(winSxSDirectory.toLowerCase() + File.separator + matchedFiles[ii]).getAbsolutePath());
			}
			logger.fine("Successfully detected required VC++2008 SP1 runtime release libraries, located in " + winSxSDirectory.toLowerCase());
			return true;
		}
		else
		{
			logger.warning("Could not detect the required VC++2008 SP1 runtime release libraries, this is typically located in " + winSxSDirectory.toLowerCase());
			return false;
		}
    }
    
	/**
	 * This routine determines if VC++ 2008 debug runtime libraries are installed.
	 * 
	 * @return true if VC++ 2008 debug runtime libraries are installed, else false
	 */
    public boolean isVCPP2008RntLibsDbgInstalled()
    {
		FilenameFilter filter = new FilenameFilter ()
		{
			public boolean accept(File dir, String name)
			{
				if (name.trim().toLowerCase().indexOf("x86_microsoft.vc90.debug") != -1)
					return true;
				else
					return false;
			}
		};
		String systemRoot = System.getenv("WINDIR");		
		String winSxSDirectory =  systemRoot + File.separator + "WinSxS";
		String[] matchedFiles = null;
		
		// As in the release check, an unset WINDIR yields a null listing and a false result.
		matchedFiles = (new File(winSxSDirectory.toLowerCase())).list(filter);
		if (matchedFiles != null && matchedFiles.length != 0)
		{
			for (int ii = 0; ii < matchedFiles.length; ii++)
			{
				logger.fine("Detected " + new File(winSxSDirectory.toLowerCase() + File.separator + matchedFiles[ii]).getAbsolutePath());
			}				
			logger.fine("Successfully detected required VC++2008 SP1 runtime debug libraries, located in " + winSxSDirectory.toLowerCase());
			return true;
	
		}
		else
		{
			logger.warning("Could not detect the required VC++2008 SP1 runtime debug libraries, this is typically located in " + winSxSDirectory.toLowerCase());
			return false;
		}
    }
    
	
	/**
	 * This routine determines if VC++ 2010 release runtime libraries are installed.
	 * 
	 * @return true if VC++ 2010 release runtime libraries are installed, else false
	 */
    public boolean isVCPP2010RntLibsRlsInstalled()
    {
    	String systemRoot = System.getenv("WINDIR");
    	String errorMessage = "Could not detect the required VC++2010 SP1 runtime release libraries, located at ";

    	//Determine if we are running 32-bit OS, 64-bit OS (full or WOW), or non-Windows
    	boolean is64bitOS = ((System.getenv("ProgramFiles(x86)") != null) ? true : false); //32-bit OS architecture is assumed
		String systemDLLsDir = "";
		    	
    	// Only the presence of ProgramFiles(x86) marks 64-bit Windows here. If it is unset, the OS
    	// is taken as 32-bit and System32 is used.
    	if (is64bitOS)
    	{
    		systemDLLsDir =  systemRoot + File.separator + "SysWOW64"; //"%SystemRoot%\SysWOW64" directory is a subfolder containing the 32-bit versions of certain files on a 64-bit version of Windows,
    		                                                           //such as 64-bit OS which runs 32-bit applications.
    	}
    	else
    	{
    		systemDLLsDir =  systemRoot + File.separator + "System32"; 
    	}
    	
    	String[][] ccSystemDLLs =
    	{	{systemDLLsDir + File.separator + "atl100.dll"              }
    	, 	{systemDLLsDir + File.separator + "msvcp100.dll"   			}
    	, 	{systemDLLsDir + File.separator + "msvcr100.dll"   			}
    		
    	,	{systemDLLsDir + File.separator + "mfc100.dll"              }
    	, 	{systemDLLsDir + File.separator + "mfc100u.dll"   			}
    		
    	,	{systemDLLsDir + File.separator + "mfcm100.dll" }
    	,	{systemDLLsDir + File.separator + "mfcm100u.dll"  }
    		
    	, 	{systemDLLsDir + File.separator + "vcomp100.dll"   			}		    	
    	};
    	
    	// Stops at the first missing DLL, so only that one is logged and the remaining ones are
    	// not checked.
    	for (int ii = 0; ii < ccSystemDLLs.length; ii++)
    	{
			File file = new File(ccSystemDLLs[ii][0]);
			if (!file.exists())
			{
				String thisFilename = "";
				
				for (int jj = 0; jj < ccSystemDLLs[ii].length; jj++)
				{
					if (thisFilename.length() > 0)
					{
						thisFilename += ", ";
					}
					thisFilename += ccSystemDLLs[ii][jj];
				}
				logger.warning(errorMessage + thisFilename);
				return false;
			}
			else
			{
				logger.fine("Successfully detected required VC++2010 SP1 runtime release libraries, located at " + ccSystemDLLs[ii][0]);
			}
    	}
    	
    	return true;
    }
    
	/**
	 * This routine determines if VC++ 2010 debug runtime libraries are installed.
	 * 
	 * @return true if VC++ 2010 debug runtime libraries are installed, else false
	 */
    public boolean isVCPP2010RntLibsDbgInstalled()
    {
    	String systemRoot = System.getenv("WINDIR");
    	String errorMessage = "Could not detect the required VC++2010 SP1 runtime release libraries, located at ";

    	//Determine if we are running 32-bit OS, 64-bit OS (full or WOW), or non-Windows
    	boolean is64bitOS = ((System.getenv("ProgramFiles(x86)") != null) ? true : false); //32-bit OS architecture is assumed
		String systemDLLsDir = "";
		    	
    	if (is64bitOS)
    	{
    		systemDLLsDir =  systemRoot + File.separator + "SysWOW64"; //"%SystemRoot%\SysWOW64" directory is a subfolder containing the 32-bit versions of certain files on a 64-bit version of Windows,
    		                                                           //such as 64-bit OS which runs 32-bit applications.
    	}
    	else
    	{
    		systemDLLsDir =  systemRoot + File.separator + "System32"; 
    	}
    	
    	String[][] ccSystemDLLs =
    	{		    		
    	 	{systemDLLsDir + File.separator + "msvcp100d.dll"   			}
    	, 	{systemDLLsDir + File.separator + "msvcr100d.dll"   			}
    		
    	,	{systemDLLsDir + File.separator + "mfc100d.dll"              }
    	, 	{systemDLLsDir + File.separator + "mfc100ud.dll"   			}
    		
    	,	{systemDLLsDir + File.separator + "mfcm100d.dll" }
    	,	{systemDLLsDir + File.separator + "mfcm100ud.dll"  }
    		
    	, 	{systemDLLsDir + File.separator + "vcomp100d.dll"   			}		    	
    	};
    	
    	// Stops at the first missing DLL, as in the release check.
    	for (int ii = 0; ii < ccSystemDLLs.length; ii++)
    	{
			File file = new File(ccSystemDLLs[ii][0]);
			if (!file.exists())
			{
				String thisFilename = "";
				
				for (int jj = 0; jj < ccSystemDLLs[ii].length; jj++)
				{
					if (thisFilename.length() > 0)
					{
						thisFilename += ", ";
					}
					thisFilename += ccSystemDLLs[ii][jj];
				}
				logger.warning(errorMessage + thisFilename);
				return false;
			}
			else
			{
				logger.fine("Successfully detected required VC++2010 SP1 runtime release libraries, located at " + ccSystemDLLs[ii][0]);
			}
    	}
    	
    	return true;
    }

    /**
     * Validates a Unix Enterprise Server
     * 
     * @return true if working, else false
     */
    private boolean validateEsUnix(){

        logger.log(Level.FINEST, "Beginning validation of Unix Enterprise Server.");
        
      //Check for the existence of some critical files in the system directory
        boolean retVal = true;
        try{
        	// All checks run, as on Windows, but JDE.INI is looked for under ini here rather than
        	// under system/bin32.
        	retVal &= (new File(installPath + File.separatorChar + "system" + File.separatorChar + "bin32" + File.separatorChar + "RunOneWorld.sh")).exists();
        	retVal &= (new File(installPath + File.separatorChar + "system" + File.separatorChar + "bin32" + File.separatorChar + "EndOneWorld.sh")).exists();
        	retVal &= (new File(installPath + File.separatorChar + "system" + File.separatorChar + "bin32" + File.separatorChar + "jdenet_n")).exists();
        	retVal &= (new File(installPath + File.separatorChar + "system" + File.separatorChar + "bin32" + File.separatorChar + "jdenet_k")).exists();
        	
            File jdeIniFile = new File(installPath + File.separatorChar + "ini" + File.separatorChar + "JDE.INI");
            retVal &= (jdeIniFile.exists());
            
            //Verify the user running the agent owns the JDE.INI file.
            String fileOwner = E1AgentUtils.getFileOwner(jdeIniFile);
            String currentSsUser = System.getProperty("user.name");
            // A null owner skips this check. A mismatch is thrown and caught below, so the caller
            // gets false and a warning rather than an exception.
            if(fileOwner != null && !fileOwner.equals(currentSsUser)){
            	String errorMsg = "Unable to instantiate the enterprise server instance:  the user running the Server Manager agent does not own the enterprise server installation. " +
            			"The user running the agent is '" + currentSsUser + "', the enterprise server file owner is '" + fileOwner + "'";            	
            	throw new Exception(errorMsg);
            }
            
        }catch(Exception ex){
        	logger.log(Level.WARNING, "Error occured while validating the Enterprise Server." + ex.getMessage());
        	retVal = false;
        }

        return retVal;

    }

}
