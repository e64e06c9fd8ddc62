package com.brivoza.mgmt.targets.entserver;

import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.targets.ManagedTarget;
import com.brivoza.mgmt.targets.entserver.utils.iseries.OS400Utils;
import com.brivoza.mgmt.targets.entserver.utils.iseries.ProcessIseriesCommands;
import com.brivoza.mgmt.targets.log.JdelogPropertiesManager;
import java.io.File;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Enterprise Server management service.  Provides operations handling for lifecycle events on an
 * Enterprise Server component.
 */
public class EnterpriseServer extends ManagedTarget
{
    // Class Variables
    private static Logger         logger      = Logger.getLogger(EnterpriseServer.class.getName());
    /**
     * Read before a change to decide on createParIseries, and replaced afterwards with the
     * installed version from the PTF member.
     */
    private String				  version;
    private String                componentName;

    // Parameters for E1 Apps iSeries Change Component
    private String        iSsysLib = null;    // system lib on iSeries example KMOSYS
    /**
     * Set from the scf-manifest saved_system attribute during a change. It must be set before the
     * restore commands are built.
     */
    private String        iSsavSysLib = null; // system lib as specified in scf-manifest file used in save/restore

    private File                  tempDir     = null;

    /*****************************************************************
     * Replaces the iSeries OneWorld Server on the iSeries server
     * using the SCF Deployment Descriptor file provided.
     * 
     * @param componentPath the name and path to the Component 
     *   Definition file that defines this enterprise Server.
     * @param parPath the path handed on to createParIseries
     * @return true when the component was changed
     ***************************************************************/
    private boolean changeComponentIseries(String componentPath, String parPath) throws Exception {
    	int i=0;
        Boolean done = false;
        // cleared when rollback fails so the extracted files are kept
        boolean deleteSCFFiles = true;
        
        // Drops the first character of installPath, e.g. "/KMOSYS" gives "KMOSYS".
        if (iSsysLib == null)
            // derive the system library from the install path
            iSsysLib = installPath.substring(1);
        final String[] cmdEnv = new String[3];
        cmdEnv[0] = "localhost";
        cmdEnv[1] = "*CURRENT";
        cmdEnv[2] = "*CURRENT";
        final long jobTimeout = 0L;

        ProcessIseriesCommands iSCmds = new ProcessIseriesCommands(cmdEnv, null, null, jobTimeout);

        // create OS400Utils for the object we will be messing with
        OS400Utils iSUtil = new OS400Utils("localhost");

        // create Useful directory strings
        final String systemDir = tempDir.getAbsolutePath() + File.separatorChar + "SYSTEM";
        final String krnlspecDir = tempDir.getAbsolutePath() + File.separatorChar + "KRNLSPEC";
        final String rollbackDir = tempDir.getAbsolutePath() + File.separatorChar + "_bkp";
        final String deleteDir = tempDir.getAbsolutePath() + File.separatorChar + "_ifs";
        final String printQueueDir = installPath + File.separatorChar + "printqueue";
        final String classDir = installPath + File.separatorChar + "CLASSES";
        final String jdeLogFile = classDir + File.separatorChar + JdelogPropertiesManager.JDELOG_PROP_FILE_NAME;
        final String rollbackSystemDir = rollbackDir + File.separatorChar + "SYSTEM";
        final String rollbackKrnlspecDir = rollbackDir + File.separatorChar + "KRNLSPEC";

        // create and populate all commands
        final String CRTSYS = getCrtSaveFileCmd("SYSTEM");
        final String CRTSPEC = getCrtSaveFileCmd("KRNLSPEC");
        final String CPYSYS = getCpyFrmStmfCmd(systemDir, "SYSTEM");
        final String CPYSPEC = getCpyFrmStmfCmd(krnlspecDir, "KRNLSPEC");
        final String CPYRBSYS = getCpyFrmStmfCmd(rollbackSystemDir, "SYSTEM");
        final String CPYRBSPEC = getCpyFrmStmfCmd(rollbackKrnlspecDir, "KRNLSPEC");
        final String DLTSYS = getDltLibCmd(iSsysLib);
        final String RSTRBSYS = getRstRlbkSysLibCmd("SYSTEM");
        final String RSTRBSPEC = getRstRlbkCmd("KRNLSPEC");
        final String MKDIRSYS = getMkDirCmd(installPath);
        final String MKDIRDELETE = getMkDirCmd(deleteDir);
        final String MKDIRROLLBACK = getMkDirCmd(rollbackDir);
        final String MKRSEDIR = getMkDirCmd(deleteDir + File.separatorChar + "INI");
        final String MKPRNQDIR = getMkDirCmd(deleteDir + File.separatorChar + "printqueue");
        final String MKLOGPRPDIR = getMkDirCmd(deleteDir + File.separatorChar + "logProps");
        final String MKINIDIR = getMkDirCmd(configDir);
        final String MKPRNDIR = getMkDirCmd(printQueueDir);
        final String SAVSYS = getSavLibCmd(iSsysLib);
        final String SAVSPEC = getSavCmd(installPath);
        final String CPYRBSYSFRM = getCpyToStmfCmd("SYSTEM", rollbackDir + File.separatorChar + "SYSTEM");
        final String CPYRBSPECFRM = getCpyToStmfCmd("KRNLSPEC", rollbackDir + File.separatorChar + "KRNLSPEC");
        final String MOVPRNQJAR = getMovCmd(printQueueDir, deleteDir + File.separatorChar + "printqueue");
        final String MOVINI = getMovCmd(configDir, deleteDir + File.separatorChar + "INI");
        final String MOVLOGPRPFIL = getMovFileCmd(jdeLogFile, deleteDir + File.separatorChar + "logProps");
        final String MOVPRNQJARREV = getMovCmd(deleteDir + File.separatorChar + "printqueue", printQueueDir);
        final String MOVINIREV = getMovCmd(deleteDir + File.separatorChar + "INI", configDir);
        final String MOVLOGPRPFILREV = getMovFileCmd(deleteDir + File.separatorChar + "logProps" + File.separatorChar
                                                     + JdelogPropertiesManager.JDELOG_PROP_FILE_NAME, classDir);
        final String CHGOWNSYS = getChgOwnCmd(installPath, "ONEWORLD");
        final String CHGOWNPRNQDIR = getChgOwnCmd(printQueueDir, "ONEWORLD");
        final String CHGOWNINIDIR = getChgOwnCmd(configDir, "ONEWORLD");
        
        // Writes iSsysLib into BUILD_VER at position 721, length 10, e.g. CHGDTAARA
        // DTAARA(KMOSYS/BUILD_VER (721 10)) VALUE('KMOSYS').
        final String CHGDTAARA = getChgDtaAraBldVerCmd(iSsysLib, iSsysLib, "721", "10");

        // subsystem name: JDE + the library name without "SYS", or JDE + first 5 + last 3 chars when the
        // library name has no "SYS"; at most 10 chars
        String temp = "JDE";
        String temp2 = "";
        int indexOfs = iSsysLib.indexOf("SYS");
        if( indexOfs == -1 ){
            // With no "SYS", iSsysLib needs at least 5 characters or substring throws. Below 8
            // characters the first five and last three overlap: "ABCDEF" gives "JDEABCDEDEF", cut
            // to "JDEABCDEDE".
            temp2 = temp + iSsysLib.substring(0,5);
            temp2 = temp2 + iSsysLib.substring(iSsysLib.length()-3, iSsysLib.length());
        }else{
            temp2 = temp + iSsysLib.substring(0, indexOfs);
            temp2 = temp2 + iSsysLib.substring(indexOfs+3, iSsysLib.length());
        }
        if (temp2.length() > 10) {
            temp2 = temp2.substring(0, 10);
        }
        final String CRTOWSBS = getCrtOwSbsCmd( temp2, iSsysLib);

        //if null, cant continue
        if (CRTSYS == null || CRTSPEC == null || CPYSYS == null || CPYSPEC == null || DLTSYS == null || MKDIRSYS == null || SAVSYS == null
                || SAVSPEC == null || MKDIRROLLBACK == null || CPYRBSYSFRM == null || CPYRBSPECFRM == null || MKDIRDELETE == null || MOVPRNQJAR == null
                || MOVINI == null || MOVPRNQJARREV == null || MOVINIREV == null || CHGOWNSYS == null || MKRSEDIR == null || MKPRNQDIR == null
                || MKINIDIR == null || CPYRBSYS == null || CPYRBSPEC == null || RSTRBSPEC == null || RSTRBSYS == null || MKPRNDIR == null || CRTOWSBS == null
                || CHGDTAARA == null ) {
            logger.log(Level.WARNING, "Constructing the command strings failed. Component cannot be changed.");
            throw new Exception("Commands cannot be constructed to complete the change component request.");
        }

        logger.log(Level.INFO, "Beginning to backup the iSeries Enterprise Server system code.");
        String[] backupCmds = { CRTSYS, CRTSPEC, MKDIRDELETE, MKPRNQDIR, MKLOGPRPDIR, MOVLOGPRPFIL, MOVPRNQJAR, MKRSEDIR, MOVINI, SAVSYS, SAVSPEC,
                CPYRBSYSFRM, CPYRBSPECFRM };

        // tempDir must be an existing directory: listFiles returns null otherwise and the loop
        // throws. It is cleared before the rollback and delete directories are made inside it.
        File[] deleteTempFiles = tempDir.listFiles();
        for (i = 0; i < deleteTempFiles.length; i++) {
            E1AgentUtils.recursiveDelete(deleteTempFiles[i]);
        }

        // execute the backup commands
        try {
            // The rollback directory must exist before CPYRBSYSFRM and CPYRBSPECFRM copy the save
            // files out to stream files in it.
            iSCmds.setCommandString(MKDIRROLLBACK);
            iSCmds.spawnChildProcess();

            // Both flags are worked out again on every pass, because MOVPRNQJAR and MOVLOGPRPFIL
            // move the files they test. Each MKDIR sits before its MOV in backupCmds, so it is
            // still judged on the state before the move.
            for (int j = 0; j < backupCmds.length; j++) {
                boolean emptyPrntQueue = true;
                boolean properties = true;
                if (iSUtil.objectExists(printQueueDir)) {
                    File prntQues = new File(printQueueDir);
                    File[] contents = prntQues.listFiles();
                    if (contents != null && contents.length > 0) {
                        emptyPrntQueue = false;
                    }
                }

                // false when the log properties file exists
                if (iSUtil.objectExists(jdeLogFile)) {
                    properties = false;
                }

                // print queue commands only for a non-empty queue, log property commands only for an existing file
                if ((!(backupCmds[j].equals(MKPRNQDIR) || backupCmds[j].equals(MOVPRNQJAR)) || !emptyPrntQueue)
                        && (!(backupCmds[j].equals(MKLOGPRPDIR) || backupCmds[j].equals(MOVLOGPRPFIL)) || !properties)) {
                    iSCmds.setCommandString(backupCmds[j]);
                    iSCmds.spawnChildProcess();
                }

            }
        }
        catch (Exception e) {
            logger.log(Level.WARNING, "Backup of existing system failed: " + this.componentName);
            throw new Exception("Backup of existing system failed. State of component '" + this.componentName + "' is unchanged."
                                + "Reason: " + e.getMessage());
        }

        // commands for the change; the last three sets restore the pre-install state of the instance on failure
        String[] dropSysCmds = { DLTSYS, CRTSYS, CPYSYS };
        String[] copySysAsRestoreCmds = { CRTSPEC, CPYSPEC, MKDIRSYS, CHGOWNSYS };
        String[] createLogPropCmds = { MKPRNDIR, MOVPRNQJARREV, MOVLOGPRPFILREV, CHGOWNPRNQDIR,
                MKINIDIR, MOVINIREV, CHGOWNINIDIR};
        String[] rollbackBackupCmds = { CRTSPEC, CRTSYS, CPYRBSYS, CPYRBSPEC, MKDIRSYS, CHGOWNSYS, RSTRBSPEC, RSTRBSYS };
        String[] cleanupCmds = { MOVPRNQJARREV, CHGOWNPRNQDIR, MOVINIREV, CHGOWNINIDIR };
        String[] restoreCmds = { CRTSYS, CPYRBSYS, RSTRBSYS };

        //throw the command stuff into a ProcessIseriesCommands
        ProcessIseriesCommands iSChangeCmds = new ProcessIseriesCommands(cmdEnv, null, null, jobTimeout);

        logger.log(Level.INFO, "Beginning to replace the iSeries Enterprise Server system.");
        // lastCmd is 1 plus the number of steps finished, so it names the step in progress when an
        // exception is thrown. rollbackChangeIseries uses it to choose which of its command sets
        // apply, so every added, removed or skipped step must keep the counting in line. A full
        // run ends at 19, or 18 when no saved log properties file exists, because that step
        // continues without counting.
        int lastCmd = 1; // place holder for the last command executed.
        try {
            // extract the archive
            extractComponent(componentPath, tempDir.getAbsolutePath(), true);
            Object systemName = null;
            if((systemName = E1AgentUtils.extractXMLValue(tempDir.getAbsolutePath()
                    + File.separatorChar + "scf-manifest.xml",
                                "/scf-manifest/@saved_system", "java.lang.String", null)) != null) {
                // The saved system name is spliced into the RSTLIB and RST command strings, so it
                // must pass the library name rules first.
                if (!isLibraryName((String)systemName)) {
                    String err = "The name of the saved system in the scf-manifest.xml file is not a valid library name.  Cannot continue.";
                    logger.log(Level.WARNING, err);
                    throw new Exception( err );
                }
                iSsavSysLib = (String)systemName;                    
            } else {
                String err = "Unable to retrieve the name of the saved system from the scf-manifest.xml file.  Cannot continue.";
                logger.log(Level.WARNING, err);
                throw new Exception( err );
            }

            // if no exception thrown, archive has already been extracted to
            // temp dir
            lastCmd++;

            for (int j = 0; j < dropSysCmds.length; j++) {
                iSChangeCmds.setCommandString(dropSysCmds[j]);
                iSChangeCmds.spawnChildProcess();
                lastCmd++;
            }

            // restore the system library from the archive
            iSChangeCmds.setCommandString(getRstSysLibCmd("SYSTEM"));
            iSChangeCmds.spawnChildProcess();

            // create the OneWorld subsystem if it is missing
            if( !iSUtil.objectExists("/QSYS.LIB/"+iSsysLib+".LIB/"+temp2+".SBSD") )  {
                String[] libLstC = new String[1];
                libLstC[0] = iSsysLib;
                iSChangeCmds.setLibrarys(libLstC);
                iSChangeCmds.setCommandString(CRTOWSBS);
                iSChangeCmds.spawnChildProcess();
            }	            

	        // set the build version data area
	        iSChangeCmds.setLibrarys(null);
	        iSChangeCmds.setCommandString(CHGDTAARA);
	        iSChangeCmds.spawnChildProcess();
	        	        
            lastCmd++;

            // delete the old files
            iSUtil.deleteIFSDir(installPath);
            lastCmd++;

            // copy in the KRNLSPEC save file and recreate the install directory
            for (int j = 0; j < copySysAsRestoreCmds.length; j++) {
                iSChangeCmds.setCommandString(copySysAsRestoreCmds[j]);
                iSChangeCmds.spawnChildProcess();
                lastCmd++;
            }

            // Same reason as the RSTLIB above. The saved directory '/'+iSsavSysLib is restored
            // under '/'+iSsysLib, e.g. OBJ(('/E920SYS' *INCLUDE '/KMOSYS')).
            iSChangeCmds.setCommandString(getRstCmd("KRNLSPEC"));
            iSChangeCmds.spawnChildProcess();
            lastCmd++;

            // restore the saved print queue, log properties and ini files
            for (int j = 0; j < createLogPropCmds.length; j++) {

                // Print queue steps run only if the backup saved a print queue. A skipped step is
                // still counted so lastCmd keeps the same step numbers.
                if ((!createLogPropCmds[j].equals(MKPRNDIR) && !createLogPropCmds[j].equals(MOVPRNQJARREV))
                    || iSUtil.objectExists(deleteDir + File.separatorChar + "printqueue")) {
                    // CHGOWNPRNQDIR is counted but not run when MKPRNDIR did not create the print
                    // queue directory.
                    if (createLogPropCmds[j].equals(CHGOWNPRNQDIR) && !iSUtil.objectExists(printQueueDir)) // dont chgown if printqueue
                        // doesnt exist
                        lastCmd++;
                    else {
                        // Any config directory already there is removed, so MKINIDIR makes an
                        // empty one and MOVINIREV leaves only the saved ini files in it.
                        if (createLogPropCmds[j].equals(MKINIDIR) && iSUtil.objectExists(configDir)) { // delete inidir
                        	iSUtil.deleteIFSDir(configDir);
                        }

                        // With no saved log properties file there is nothing to move back. This
                        // step is skipped without counting.
                        if (createLogPropCmds[j].equals(MOVLOGPRPFILREV)
                            && !iSUtil.objectExists(deleteDir + File.separatorChar + "logProps" + File.separatorChar + JdelogPropertiesManager.JDELOG_PROP_FILE_NAME)) {
                            continue;
                        }
                        else if (createLogPropCmds[j].equals(MOVLOGPRPFILREV)) {
                            // put the saved log properties file back in CLASSES, replacing the one there
                            if (iSUtil.objectExists(jdeLogFile)) {
                            	// The log properties file restored from KRNLSPEC is removed so the
                            	// saved one can take its place.
                            	iSUtil.deleteIFSFile(jdeLogFile);
                            }
                        }
                        iSChangeCmds.setCommandString(createLogPropCmds[j]);
                        iSChangeCmds.spawnChildProcess();
                        lastCmd++;
                    }
                }
                else {
                    lastCmd++;
                }
            }

            // This reads the version from before the change and must run before the line below
            // replaces it. version must not be null here.
            if(isPreScfEnterpriseServer(version))
            	createParIseries(rollbackDir, parPath);

            // read the installed version from the PTF member
            version = readEnterpriseServerFile("/QSYS.LIB/"+iSsysLib+".LIB/LOG.FILE/PTF.MBR", true);

            done = true;
            return done;

        }catch (Exception e) {

            boolean rollbackSuccess = false;
            rollbackSuccess = rollbackChangeIseries(rollbackBackupCmds, cleanupCmds, restoreCmds, lastCmd, e.getMessage()); // pass in lastCmd and
            // command sets to perform appropriate actions
            if (rollbackSuccess) {
                String err = "Change FAILED - Rollback SUCCESS! Instance '" + super.instanceName + "' restored to state prior to change execution.";
                logger.log(Level.INFO, err);
                throw new Exception(err);
            }
            else {
                // The extracted component, the _bkp save streams and the _ifs files are kept in
                // tempDir for a manual restore. They are deleted otherwise.
                deleteSCFFiles = false;
                if (lastCmd != 18) {
                    createParIseries(rollbackDir, parPath);
                }
                final String ERROUT = "Change and Rollback FAILED! Restore instance '" + this.instanceName + "', component available in directory: "
                        + E1Agent.getAgent().getComponentsDir().getAbsolutePath();
                logger.log(Level.WARNING, ERROUT);
                throw new Exception(ERROUT);
            }

        }
       finally {
            if (iSChangeCmds != null) {
                iSChangeCmds.cleanUp();
            }
            if (iSCmds != null) {
                iSCmds.cleanUp();
            }
            if (iSUtil != null) {
                iSUtil.cleanUp();
            }

            // Reached on success and after a successful rollback; then tempDir is emptied again.
            if (deleteSCFFiles) {
                File[] tempDirFiles = tempDir.listFiles();
                for (i = 0; i < tempDirFiles.length; i++) {
                	E1AgentUtils.recursiveDelete(tempDirFiles[i]);
                }
            }
        }
    }

    /**
     * Returns a CRTSAVF command
     *
     * @param file
     *            the name of the saved file to create
     * @return a CRTSAVF command to create the save file
     */
    private String getCrtSaveFileCmd(String file) {
        // The literal is never null, so this never returns null. The same holds for the other
        // literal checks below.
        if ("QTEMP" != null)
            return "CRTSAVF FILE(QTEMP/" + file + ")";
        return null;
    }

    /**
     * Returns a CPYFRMSTMF command
     *
     * @param fromFile
     *            the IFS path of the stream file to copy
     * @param schema
     *            the name of the save file in QTEMP to copy into
     * @return a CPYFRMSTMF command to copy the stream file into the save file
     */
    private String getCpyFrmStmfCmd(String fromFile, String schema) {
        if (iSsysLib != null && "QTEMP" != null)
            return "CPYFRMSTMF FROMSTMF('" + fromFile + "') TOMBR('/QSYS.LIB/" + "QTEMP" + ".LIB/" + schema + ".FILE') MBROPT(*REPLACE) CVTDTA(*NONE)";
        return null;
    }

    /**
     * Returns a DLTLIB command for iSeries
     *
     * @param library
     *            the name of the library to delete
     * @return a DLTLIB command to delete the library
     */
    private String getDltLibCmd(String library) {
        if (library != null) {
            return "DLTLIB LIB(" + library + ")";
        }
        return null;
    }

    /**
     * Returns the RSTLIB command for OS400 that restores the saved system library into the system library
     *
     * @param schema
     *            the name of the save file in QTEMP
     * @return a string of the restore command
     */
    private String getRstSysLibCmd(String schema) {
        if (iSsysLib != null && "QTEMP" != null) {
            // Restores the library saved as iSsavSysLib under the name iSsysLib.
            return "RSTLIB SAVLIB(" + iSsavSysLib + ") DEV(*SAVF) SAVF(" + "QTEMP" + "/" + schema + ") " + "MBROPT(*ALL) " + "ALWOBJDIF(*ALL) "
                    + "RSTLIB(" + iSsysLib + ")";
        }
        return null;
    }

    /**
     * Returns the RSTLIB command for OS400 that restores the backed up system library
     *
     * @param schema
     *            the name of the save file in QTEMP
     * @return a string of the restore command
     */
    private String getRstRlbkSysLibCmd(String schema) {
        if (iSsysLib != null && "QTEMP" != null) {
            // The backup saved iSsysLib itself, so the saved and restored names are the same.
            return "RSTLIB SAVLIB(" + iSsysLib + ") DEV(*SAVF) SAVF(" + "QTEMP" + "/" + schema + ") " + "MBROPT(*ALL) " + "ALWOBJDIF(*ALL) "
                    + "RSTLIB(" + iSsysLib + ")";
        }
        return null;
    }

    /**
     * Returns the RST command for OS400 that restores the saved system directory into the install directory
     *
     * @param schema
     *            the name of the save file in QTEMP
     * @return a string of the restore command
     */
    private String getRstCmd(String schema) {
        if (iSsysLib != null && "QTEMP" != null) {
            return "RST DEV('/QSYS.LIB/" + "QTEMP" + ".LIB/" + schema + ".FILE') OBJ((" + "'/" + iSsavSysLib + "' *INCLUDE '/" + iSsysLib + "'"
                    + ")) ALWOBJDIF(*ALL)";
        }
        return null;
    }

    /**
     * Returns the RST command for OS400 that restores the backed up install directory
     *
     * @param schema
     *            the name of the save file in QTEMP
     * @return a string of the restore command
     */
    private String getRstRlbkCmd(String schema) {
        if (iSsysLib != null && "QTEMP" != null) {
            return "RST DEV('/QSYS.LIB/" + "QTEMP" + ".LIB/" + schema + ".FILE') OBJ((" + "'/" + iSsysLib + "' *INCLUDE '/" + iSsysLib + "'" + ")) ALWOBJDIF(*ALL)";
        }
        return null;
    }

    /**
     * Returns an MKDIR OS400 compliant command
     *
     * @param name
     *            name of directory to make
     * @return a string corresponding to an OS400 MKDIR command
     */
    private String getMkDirCmd(String name) {
        return "MKDIR DIR('" + name + "')";
    }

    /**
     * Returns the SAVLIB OS400 command
     *
     * @param libName
     *            the name of the EnterpriseOne system library
     * @return the OS400 command string that saves the library into the SYSTEM save file
     */
    private String getSavLibCmd(String libName) {
        if ("SYSTEM" != null && "QTEMP" != null) {
            return "SAVLIB LIB(" + libName + ") DEV(*SAVF) SAVF(" + "QTEMP" + "/" + "SYSTEM" + ") DTACPR(*YES)";
        }
        return null;
    }

    /**
     * Returns the save command for iSeries
     *
     * @param OnewDir
     *            the name of the root objects directory
     * @return a save command to back up the directory into the KRNLSPEC save file
     */
    private String getSavCmd(String OnewDir) {
        if ("KRNLSPEC" != null && "QTEMP" != null)
            return "SAV DEV('/QSYS.LIB/" + "QTEMP" + ".LIB/" + "KRNLSPEC" + ".FILE') OBJ(('" + OnewDir + "'))";
        return null;
    }

    /**
     * Returns a CPYTOSTMF command
     *
     * @param fileName
     *            the name of the file to copy out from
     * @param copyOutObj
     *            the object to copy out to
     * @return the CPYTOSTMF command
     */
    private String getCpyToStmfCmd(String fileName, String copyOutObj) {
        if ("QTEMP" != null)
            return "CPYTOSTMF FROMMBR('/qsys.lib/" + "QTEMP" + ".LIB/" + fileName + ".FILE') TOSTMF('" + copyOutObj + "')";
        return null;
    }

    /**
     * Returns a MOV command for the contents of a directory
     *
     * @param oldLoc
     *            the directory to move from
     * @param newLoc
     *            the directory to move to
     * @return a MOV command moving all objects of the directory
     */
    private String getMovCmd(String oldLoc, String newLoc) {
        // Moves the directory's contents, not the directory, so the target directory must already
        // exist; each MOV here follows its MKDIR.
        return "MOV OBJ('" + oldLoc + "/*') TODIR('" + newLoc + "')";
    }

    /**
     * Returns a MOV command for a single file
     *
     * @param oldLoc
     *            the file to move
     * @param newLoc
     *            the directory to move to
     * @return a MOV command moving the file
     */
    private String getMovFileCmd(String oldLoc, String newLoc) {
        return "MOV OBJ('" + oldLoc + "') TODIR('" + newLoc + "')";
    }

    /**
     * Returns a CHGOWN command
     *
     * @param object
     *            the IFS path of the object to change ownership on
     * @param owner
     *            the new owner
     * @return a CHGOWN command
     */
    private String getChgOwnCmd(String object, String owner) {
        if (object != null && owner != null) {
            // RVKOLDAUT(*NO) leaves the old owner's authority in place.
            return "CHGOWN OBJ('" + object + "') NEWOWN(" + owner + ") RVKOLDAUT(*NO)";

        }
        return null;
    }

    /**
     * Returns a CRTUSRPRF command
     *
     * @param prfName
     *            the user profile name
     * @param password
     *            the password for the user profile
     * @param usrClass
     *            the user class
     * @param text
     *            the text for the user profile
     * @param spc_autht
     *            SPCAUT parm
     * @return A CRTUSRPRF command for the iSeries
     */
    private String getCrtUsrPrfCmd(String prfName, String password, String usrClass, String text, String[] spc_autht) {
        if (prfName != null && password != null && usrClass != null && text != null && spc_autht != null) {

            // An empty spc_autht leaves authString null and yields "SPCAUT(null)".
            // {"*JOBCTL","*SPLCTL"} gives "SPCAUT(*JOBCTL *SPLCTL)".
            String authString = null;
            for (int i = 0; i < spc_autht.length; i++) {
                if (i == 0) {
                    authString = spc_autht[i];
                }
                else {
                    authString = authString + " " + spc_autht[i];
                }
            }

            return "CRTUSRPRF  USRPRF(" + prfName + ") " + "PASSWORD(" + password + ") " + "USRCLS(" + usrClass + ") " + "TEXT(" + text + ") "
                    + "SPCAUT(" + authString + ")";
        }
        return null;

    }

    /**
     * Returns a CRTJOBD command
     *
     * @param jobD
     *            the name of the job description
     * @param libS
     *            the libraries of the initial library list
     * @return the command to create the job description
     */
    private String getCrtJobDCmd(String jobD, String[] libS) {
        if (jobD != null && libS != null) {

            // An empty libS yields "INLLIBL(null)"; {"A","B"} gives "INLLIBL(A B)".
            String libString = null;
            for (int i = 0; i < libS.length; i++) {
                if (i == 0) {
                    libString = libS[i];
                }
                else {
                    libString = libString + " " + libS[i];
                }
            }

            return "CRTJOBD JOBD(" + jobD + ") " + "INLLIBL(" + libString + ") JOBMSGQFL(*WRAP)";

        }
        return null;
    }

    /**
     * Returns a command to grant object authority
     *
     * @param obj
     *            the object to grant public *USE authority
     * @return the OS400 command string to grant public access
     */
    private String getGrtObjAutPgmCmd(String obj) {
        if (obj == null)
            return null;
        return "GRTOBJAUT OBJ(" + obj + ") OBJTYPE(*PGM) USER(*PUBLIC) AUT(*USE)";
    }

    /**
     * Returns a command to change the BUILD_VER data area
     *
     * @param lib
     *            the library storing the data area
     * @param value
     *            the value to put in the data area
     * @param pos
     *            the starting position within the data area
     * @param len
     *            the length of data to put in the area
     * @return the OS400 command string to change the specified data area
     */
    private String getChgDtaAraBldVerCmd(String lib, String value, String pos, String len) {
        if (lib != null && value != null) {
            return "CHGDTAARA DTAARA(" + lib + "/BUILD_VER (" + pos + " " + len + ")) VALUE('" + value + "')";
        }
        return null;
    }

    /**
     * Returns a command to create a subsystem
     *
     * @param owSubsys
     *            the name of the subsystem
     * @param libName
     *            the system library
     * @return the OS400 command string to create a subsystem
     */
    private String getCrtOwSbsCmd(String owSubsys, String libName) {
        if (owSubsys != null && libName != null) {
            return "CRTOWSBS SUBSYSTEM(" + owSubsys + ") SYSLIB(" + libName + ")";
        }
        return null;
    }

    /**
     * Returns a command to grant object authority
     *
     * @param obj
     *            the object to grant public *USE authority
     * @return the OS400 command string to grant public access
     */
    private String getGrtObjAutUsrPrfCmd(String obj) {
        if (obj == null)
            return null;
        return "GRTOBJAUT OBJ(" + obj + ") OBJTYPE(*USRPRF) USER(*PUBLIC) AUT(*USE)";
    }

    /**
     * Returns the EnterpriseServer.version
     *
     * @return String the version
     */
    public String getVersion() {
        return this.version;
    }

    /**
     * Sets the EnterpriseServer.version
     *
     * @param version
     *            String to set the this.version with
     */
    public void setVersion(String version) {
        this.version = version;
    }


    // -----CHANGE COMPONENT CHAIN UTILITY CONVENIENCE METHODS---------
    // true for SP1, SP2 and 8.93 - 8.96 versions
    private boolean isPreScfEnterpriseServer(String version2) {
        // A version matches on any substring, so "SP12" counts through "SP1" and "8.96.1" through
        // "8.96". A null version throws.
        if (version2.indexOf("SP1") != -1 || version2.indexOf("SP2") != -1 || version2.indexOf("8.93") != -1 || version2.indexOf("8.94") != -1
                || version2.indexOf("8.95") != -1 || version2.indexOf("8.96") != -1)
            return true;
        else
            return false;
    }

    // checks the name against the OS400 library naming rules
    private static boolean isLibraryName(String name) {
        // The first character must be a letter, $, # or @, with at most 10 characters in all.
        // "KMOSYS" passes, while "1ABC" and an 11-character name fail.
        return name != null && name.matches("[A-Za-z$#@][A-Za-z0-9$#@_.]{0,9}");
    }

    private String getFormattedDate() {
        // Spaces become underscores and colons become dots, e.g. "10:15:30" becomes "10.15.30", so
        // the result can be used in a file name.
        String timeStamp = (new Date()).toString();
        timeStamp = timeStamp.replaceAll(" ", "_");
        timeStamp = timeStamp.replaceAll(":", ".");
        return timeStamp;
    }
}
