package com.brivoza.mgmt.targets.entserver;

import com.brivoza.mgmt.SCFException;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.targets.ManagedTarget;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

public class EnterpriseServer extends ManagedTarget
{
    
    private static Logger logger = Logger.getLogger(EnterpriseServer.class.getName());    

	private String version;
	private String platform = E1Agent.getAgent().getPlatform();
	
	/**
	 * Returns the appropriate script code to be appended to a file to configure the environment
	 * to setup the LD_LIBRARY_PATH to support the JVM that is installed with the ES for the
	 * given platform.  For the aix platform it will also provide for the LIBPATH setting, and
	 * for the HP platforms the SHLIB_PATH setting.
	 * 
	 * @return the script text to append
	 */
	private String getJvmLibSetupScript()
	{
	    // Each line is prefixed with the platform line separator, so the text starts on a fresh
	    // line even if the script lacks a trailing newline.
	    String scriptText = "";
	    String lineSep = System.getProperty("line.separator");
	    scriptText += lineSep + "# Added by Server Manager";
	    
	    String currentPlatform = E1Agent.getAgent().getPlatform();
	    if("solaris".equals(currentPlatform))
	    {
	        scriptText += lineSep + "JVM_LIB=$SYSTEM/jre/1.4/lib/sparc/server:$SYSTEM/jre/1.4/lib/sparc";
	    }
	    else if("linux".equals(currentPlatform))
	    {
	        scriptText += lineSep + "JVM_LIB=$SYSTEM/jre/1.4/lib/i386:$SYSTEM/jre/1.4/lib/i386/server";
	    }
	    else if("hpux".equals(currentPlatform))
	    {
	        scriptText += lineSep + "JVM_LIB=$SYSTEM/jre/1.4/lib/PA_RISC:$SYSTEM/jre/1.4/lib/PA_RISC/server";
	    }
	    else if("hpia64".equals(currentPlatform))
	    {
            scriptText += lineSep + "JVM_LIB=$SYSTEM/jre/1.4/lib/IA64N:$SYSTEM/jre/1.4/lib/IA64N/server";
	    }
	    else if("aix".equals(currentPlatform))
	    {
            scriptText += lineSep + "JVM_LIB=$SYSTEM/jre/1.4/bin/classic:$SYSTEM/jre/1.4/bin";
	    }
	    // This export is emitted for every platform. On a platform not matched above, JVM_LIB is
	    // not assigned by this text.
	    scriptText += lineSep + "export LD_LIBRARY_PATH=$JVM_LIB:$LD_LIBRARY_PATH\n";
	    
	    // AIX also needs LIBPATH, and the HP platforms SHLIB_PATH, pointed at the same JVM_LIB
	    // directories.
	    if("aix".equals(currentPlatform))
	    {
	        scriptText += lineSep + "export LIBPATH=$JVM_LIB:$LIBPATH\n";
	    }
	    if("hpia64".equals(currentPlatform)||
	            "hpux".equals(currentPlatform))
	    {
	        scriptText += lineSep + "export SHLIB_PATH=$JVM_LIB:$SHLIB_PATH\n";
	    }

	    logger.log(Level.FINE, "The environment setup script will be appending with " +
	    		"the follwing to ensure the contained JVM operates properly: {0} ", scriptText);
	    return scriptText;
	}

	/*
	 * Verifies that the environment setup script used by the ES in the current
	 * installation has the appropriate JVM_LIB setting whenever applicable.  If
	 * toolsenv.sh exists, the E812ToolsEnvSetup.sh script is run instead.  Otherwise
	 * the setting is appended to the script only when it is not already present.
	 */
	private void setJvmLibVariable()
	{
	    // Returns early unless the agent reports the platform as "unix". For any other value the
	    // environment script is never inspected or changed.
	    if(!"unix".equals(platform))
	    {
	        logger.fine("The JVM_LIB variable only applies to Unix platforms, Instance:" + instanceName);
	        return;
	    }
	    logger.log(Level.FINE, "Verifying the JVM_LIB variable is configured correctly for the JVM delivered with the tools release.");
        
        File toolsEnvFile = new File(installPath + File.separator + "system", 
                                            "toolsenv.sh");
        // When toolsenv.sh exists, JVM_LIB is taken as handled there. The method returns here, so
        // nothing is ever appended to the older scripts in that case.
        if(toolsEnvFile.exists())
        {
            logger.finest("JVM_LIB environment variable is configured in toolsenv.sh");
            //run script to update library path in esu.
            File esuToolSetup = new File(installPath + File.separator + "system", 
                                                "E812ToolsEnvSetup.sh");
            if(esuToolSetup.exists()){
                E1AgentUtils.CommandLineReader esuToolSetupReader = E1AgentUtils.CommandLineReader.getInstance(new String[]{esuToolSetup.getAbsolutePath()});
                // A non-zero exit from the setup script is only logged; the method still returns
                // without further work.
                int updateReturn = esuToolSetupReader.getExitCode();
                if(updateReturn!=0)
                    logger.fine("Failed to run E812ToolEnvSetup.sh script. You may need to run this script manually.");
            }
            return;
        }
	    
        // Fall back to the older environment setup scripts
	    File oneWorld = new File(System.getProperty("user.home"));
	    oneWorld = new File(oneWorld, ".oneworld");
	    File dotEnterpriseOne = new File(installPath + File.separator + "SharedScripts", 
	                                     "enterpriseone.sh");
	    File esrvEnvFile = null;
	    // The .oneworld file in the user's home directory takes precedence over
	    // SharedScripts/enterpriseone.sh when both exist.
	    if(oneWorld.exists())
	    {
	        esrvEnvFile = oneWorld;
	    }
	    else if(dotEnterpriseOne.exists())
	    {
	        esrvEnvFile = dotEnterpriseOne;
	    }
	    else
	    {
	        logger.log(Level.WARNING, "Unable to configure the JVM_LIB environment variable because " +
	        		"neither of the configuration files -  {0} or {1} - exist.  This is normal if the " +
	        		"enterprise server was created using server manager, and atypical if the enterprise " +
	        		"server was initially using install program for 8.9 through 8.12", 
	        		new Object[]{oneWorld.getAbsolutePath(), dotEnterpriseOne.getAbsolutePath()});
	        return;
	    }
	    
	    logger.log(Level.FINE, "Configuring the environment setup script {0} for the bundled JVM", 
	            esrvEnvFile.getAbsolutePath());

	    BufferedReader reader = null;
	    boolean jvmLibsFound = false;
	    try
	    {
	        reader = new BufferedReader(new InputStreamReader(new FileInputStream(esrvEnvFile)));
	        String line = "";
	        while((line=reader.readLine()) != null)
	        {
	            // Commented-out lines are skipped, so a disabled JVM_LIB assignment does not count
	            // as configured.
	            if(line.trim().startsWith("#"))
	            {
	                continue;
	            }
	            int jvmIdx = line.indexOf("JVM_LIB");
	            if(jvmIdx != -1)
	            {
	                // Only a line whose text before the first '=' is exactly JVM_LIB counts. A
	                // line such as "export LD_LIBRARY_PATH=$JVM_LIB:..." contains JVM_LIB, but its
	                // left side is "export LD_LIBRARY_PATH", so it is ignored.
	                String[] parts = line.split("=");
	                if(parts[0].trim().equals("JVM_LIB"))
	                {
	                    jvmLibsFound = true;
	                    break;
	                }
	            }
	        }
	    }
	    catch(Exception e)
	    {
	        logger.log(Level.WARNING, MessageFormat.format("An exception occurred while parsing" +
	        		" the environment setup script {0} while looking for the JVM_LIB setting.  " +
	        		"The JVM configuration (and thus LD_LIBRARY_PATH and SHLIB environment " +
	        		"variables) may not be correctly setup.", esrvEnvFile.getAbsolutePath()),
	        		 e);
	        return;
	    }
	    finally
	    {
	        try
	        {
	            reader.close();
	        }
	        catch(Throwable t) {/*ignore*/}
	    }
	    
	    if(jvmLibsFound)
	    {
	        logger.log(Level.FINE, "The JVM_LIB environment variable is already configured in " +
	        		"the file {0};  it is not necessary to re-configure the setting.",
	        		new Object[]{esrvEnvFile.getAbsolutePath()});
	        return;
	    }
	    
	    BufferedWriter writer = null;
	    try
	    {
	        // The script is made writeable first, and writeability is then checked again. A failed
	        // chmod throws SCFException, which the catch below logs.
	        if(!esrvEnvFile.canWrite())
	        {
                chmodUnix(esrvEnvFile.getAbsolutePath(), "0750");
	        }
	        
	        if(!esrvEnvFile.canWrite())
	        {
	            logger.log(Level.WARNING, "Unable to configure the environment setup script " +
	            		"{0} to setup the JVM_LIB parameters for the JVM;  the file could not be made" +
	            		" writeable.  Verify the file is writeable by the OS user {1}", 
	            		new Object[]{esrvEnvFile.getAbsolutePath(), System.getProperty("user.name")});
	            return;
	        }

	        // Read the tools release from ptf.txt
	        version = readEnterpriseServerFile(installPath + File.separatorChar
	                + "system" + File.separatorChar
	                + "bin32" + File.separator + "ptf.txt", true);
	        logger.log(Level.FINE, "Tools Release retrieved from the PTF file is : " + version);                
	        
	        // The file is opened in append mode, so existing script contents are kept and the
	        // setup lines go at the end.
	        writer = new BufferedWriter(new FileWriter(esrvEnvFile, true));
	        // With an empty tools release, nothing is written.
	        if(version.compareToIgnoreCase("") != 0)
	        {
	            String[] versionParts = version.split("\\.");
	            double toolsRelease = Double.parseDouble(versionParts[0] + "." + versionParts[1]);
	            logger.log(Level.FINE, "Tools Release value being compared with 8.98 is : " + toolsRelease);
	            // Tools releases of 8.98 and later get no JVM_LIB lines.
	            if (toolsRelease < 8.98) 
	            {
	               writer.write(getJvmLibSetupScript());
	            } 
	            else
	            {
	               logger.log(Level.WARNING, "Configuration of the script file may not be correct as the version information is not valid.");
	            }
	        }
	    }
	    catch(Exception e)
	    {
	        logger.log(Level.WARNING,
	                   MessageFormat.format("Unable to configure the environment setup " +
	                   		"script {0};  an unexpected exception occurred while appending " +
	                   		"to the script", esrvEnvFile.getAbsolutePath()), e);
	        return;
	    }
	    finally
	    {
	        try
	        {
	            writer.close();
	        }
	        catch(Throwable t) {/*ignore*/}
	    }
	    
	}
	

	/**
	 * creates the backup par for E1.	 
	 * @param backupFolder folder holding the backup, contains the system directory
	 * @param changeNumber number of the cr.
	 */
	private void createParUnix(File backupFolder, String changeNumber) throws Exception
	{
	    // {TOOLSRELEASE}_entserver_{DATE}.jar
	    String backupEntServerJar = E1Agent.getAgent().getComponentsDir().getAbsolutePath()
	                                    + File.separatorChar + version + 
	                                    "_entserver_" + getFormattedDate() + ".jar";
	    // The manifest goes into the backup folder before it is jarred, so it is included in the
	    // archive.
	    createScfManifest(backupFolder.getPath(), changeNumber, version);
	    
	    logger.log(Level.FINER, "Tar-ing backup system.");
		// Tar the directory system
        E1AgentUtils.CommandLineReader tarReader =  
            E1AgentUtils.CommandLineReader.getInstance(new String[]{"tar", "cf", backupFolder.getAbsolutePath() + 
                                          File.separator + "system.tar", backupFolder.getAbsolutePath() + 
                                          File.separator + "system"}); 
        // A failed tar stops the backup before the system directory is touched.
        if (tarReader.getExitCode() != 0)
        {
            logger.log(Level.FINER, "Could not tar the backupSystem correctly" + tarReader.getStdout() + 
                         "\n" + tarReader.getStderr());
            throw new Exception("Could not tar the backupSystem correctly");
        }
		
        // gzip the system.tar
        logger.log(Level.FINER, "G-zipping system.tar"); 
        String tarFilePath = backupFolder.getAbsolutePath() + File.separator + "system.tar";
        E1AgentUtils.CommandLineReader clr = 
            E1AgentUtils.CommandLineReader.getInstance(new String[]{"gzip", tarFilePath});

        // gzip replaces system.tar with system.tar.gz, which is why the rename below looks for the
        // .gz name.
        if (clr.getExitCode() != 0){
            logger.log(Level.FINER, "Could not g-zip the system.tar correctly" + clr.getStdout() + 
                        "\n" + clr.getStderr());
            throw new Exception("Could not g-zip the system.tar correctly" + 
                    tarFilePath);
        }

        //Rename the system.tar.gz to system.Z
        File gzippedTarFile = new File(backupFolder, "system.tar.gz");
        gzippedTarFile.renameTo(new File(backupFolder, "system.Z"));
        
		// removing system directory
        logger.log(Level.FINER, "Deleting backup system directory");
		// This deletion happens only after tar and gzip have both succeeded, so the compressed
		// copy exists before the directory is removed. The jar then holds the compressed copy
		// rather than the raw directory.
		E1AgentUtils.recursiveDelete(new File(backupFolder, "system"));

		// compress the directory.
		E1AgentUtils.createJarFile(backupEntServerJar, backupFolder.getAbsolutePath(), true);
	}

	/**
	 * This method is used to change the permission of this file.
	 * 
	 * @param filePathName
	 * @param permissionString
	 */
	private void chmodUnix(String filePathName, String permissionString) throws SCFException
	{
		// This is a silent no-op for a null path or a non-unix platform.
		if(((filePathName == null) || (platform.equals("unix") == false)))
			return;
    
        logger.log(Level.FINE, "Performing the chmod operation on the file/directory " +
        		"{0} to mode {1}",
        		new Object[]{filePathName, permissionString});
		File file = new File(filePathName);
		//Execute the chmod operation on the file or directory
		E1AgentUtils.CommandLineReader clr = null;
		// A file is changed directly, while a directory is changed recursively with -R.
		if(file.isFile())
		{
			clr = E1AgentUtils.CommandLineReader.getInstance(new String[]{"chmod", permissionString, file.getAbsolutePath()});
		}
		else if(file.isDirectory())
		{
			clr = E1AgentUtils.CommandLineReader.getInstance(new String[]{"chmod", "-R", permissionString, 
												 file.getAbsolutePath()});
		}

		// A non-zero exit is logged with stderr and raised as SCFException 30007.
		if(clr.getExitCode() != 0)
		{
		    String msg = MessageFormat.format(
                "Unable to execute the chmod operation on file {0} to mode {1}}", 
                filePathName, permissionString);
		    logger.log(Level.WARNING, msg);
		    logger.log(Level.WARNING, clr.getStderr());
		    throw new SCFException(30007L, msg);
		}
        logger.log(Level.FINE, "Successfully performed the chmod operation on the file/directory " +
                "{0} to mode {1}",
                new Object[]{filePathName, permissionString});
	}	
}
