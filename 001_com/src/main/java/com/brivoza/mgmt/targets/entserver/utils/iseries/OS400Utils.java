package com.brivoza.mgmt.targets.entserver.utils.iseries;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Exception;
import com.ibm.as400.access.AS400FileRecordDescription;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.IFSFile;
import com.ibm.as400.access.IFSFileInputStream;
import com.ibm.as400.access.IFSFileOutputStream;
import com.ibm.as400.access.IFSTextFileOutputStream;
import com.ibm.as400.access.Job;
import com.ibm.as400.access.JobList;
import com.ibm.as400.access.ObjectDoesNotExistException;
import com.ibm.as400.access.Permission;
import com.ibm.as400.access.QSYSObjectPathName;
import com.ibm.as400.access.Record;
import com.ibm.as400.access.RecordFormat;
import com.ibm.as400.access.RootPermission;
import com.ibm.as400.access.SequentialFile;
import com.ibm.as400.access.UserPermission;
import com.ibm.as400.resource.RUser;
import com.ibm.as400.resource.ResourceException;

import java.beans.PropertyVetoException;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Utility class to perform common actions on an iSeries machine.
 *
 */
public class OS400Utils
{
	/**
	 * Log levels must be configured under this exact name, which is not this class's package name.
	 */
	private static Logger logger =
		Logger.getLogger("com.brivoza.mgmt.entserver.utils.iseries.OS400Utils");
	
	/**
	 * This is assigned once in the constructor and shared by every method. cleanUp and
	 * getFileContentString disconnect all of its services.
	 */
	private AS400 as400 = null;

	/**
	 * Constructor
	 */
	public OS400Utils(String systemName) { 
		
		//create an AS400 object. This will be used to
		//perform on this iSeries machine for this server instance
		as400 = new AS400(systemName);
	}


/**
 * This method will verify the existence of an object on the system.
 * Use the full pathname of the object for the existence check.
 * 
 * @param path - object name or path of the object to check 
 * if it exists.
 * @throws Exception 
 */
public boolean objectExists(String path) throws Exception {
	
	/////////////////
	//Declarations
	/////////////////
	boolean bFileExists = false;
	IFSFile f = null;
	/////////////////
	//Logic
	/////////////////
	
	if(as400 != null ) {
		
		f = new IFSFile(as400, path);
			
		try {
			if(f.exists()) {
				logger.log(Level.FINEST, "The object: " 
					+ path + " has been located and exists.");
				
				bFileExists = true;
			} 
		} catch (IOException e) {
			
			logger.log(Level.SEVERE, "An exception occurred: " + e.getMessage());
			throw new Exception("Error occurred checking for object: " 
				+ path + e.getMessage());
		} 
	}
	
	// False covers both a missing object and the case where no system object is set.
	return bFileExists;
}

/**
 * Create the EnterpriseServer.conf file used by the 
 * Enterprise Server Apache web server instance.
 * @param inputFile - The name of the template file to set the 
 * permissions against for the new configuration file. 
 * @param outPutFile - The name of the new configuration file.
 * @throws Exception 
 */
public boolean createScfConfFile(String inputFile, String outPutFile, 
	String sHttpdConfigString) 
throws Exception {

	/**************
	 * Declarations
	 **************/
	IFSFile input2Copy = new IFSFile(as400, inputFile);
	// An existing output file is deleted and recreated. Its old content and permissions are
	// discarded, and permissions are then rebuilt from inputFile.
	IFSFile ifsConfigFile = new IFSFile(as400, outPutFile);
	boolean bOutFileNameChanged = false;
	IFSTextFileOutputStream ifsOutFileStream = null;
	
	/**************
	 * Logic
	 **************/
	
	try {
		//Check is the file currently exists and delete
		//it if present
		if(ifsConfigFile.exists() == true) {
			
			ifsConfigFile.delete();
		} 
		
		// The file must exist before its CCSID is read, because the stream below converts the text
		// with the new file's own CCSID.
		ifsConfigFile.createNewFile();
		
		//create the stream
		ifsOutFileStream = 
			new IFSTextFileOutputStream(as400, 
				ifsConfigFile.getAbsolutePath(), 
				-1, 
				bOutFileNameChanged, 
				ifsConfigFile.getCCSID());

		// get user privileges from the source IFSFile object.
		Permission PermInputFile = input2Copy.getPermission();
		// get user privileges from the target IFSFile object.
		Permission PermOutFile = ifsConfigFile.getPermission();
					
		// Both enumerations are taken before any change, so the removal loop walks the entries the
		// new file had when it was created.
		Enumeration enumInputFile    = PermInputFile.getUserPermissions();
		Enumeration enumOutFile      = PermOutFile.getUserPermissions();
				
		java.lang.String strUser;
		RootPermission   rpPermsdata; // Permission enumerator for the root permission level
				
		logger.finest("File '" + ifsConfigFile.getAbsolutePath() 
			+ "' Permissions to follow:");
		//Here we remove the user permissions, other than the
		//owner's, from the newly created file.
		while (enumOutFile.hasMoreElements()) {
			UserPermission myUserPerm = (UserPermission) enumOutFile.nextElement();
			//get the userId for this file's permission
			strUser = myUserPerm.getUserID();
			// The owner is skipped when removing and when copying, so the new file keeps its
			// owner's authority as created. All other users end up exactly as on inputFile.
			if(strUser.equals(PermOutFile.getOwner()) == false) {
				// The RootPermission casts hold only for root file system paths. Any other kind of
				// object fails here and is rethrown as the wrapped exception below.
				rpPermsdata = (RootPermission) PermOutFile.getUserPermission(strUser);
				logger.finest("Removing user '" 
					+ strUser + "' having '"
					+ rpPermsdata.getDataAuthority() + "' permission");

				//remove the user permission for the newly created file
				PermOutFile.removeUserPermission(myUserPerm);
			}
		}
					
		logger.finest("File '" + input2Copy.getAbsolutePath()
			+ "' Permissions to follow:");
		//Copy the user permissions from the source IFSFile
		//to the newly created file.
		while (enumInputFile.hasMoreElements()) {
			UserPermission myUserPerm = (UserPermission) enumInputFile.nextElement();
			//get the userId for this file's permission
			strUser = myUserPerm.getUserID();
			if(strUser.equals(PermOutFile.getOwner()) == false) {
				rpPermsdata = (RootPermission) PermInputFile.getUserPermission(strUser);
				logger.finest("Adding user '" 
						+ strUser + "' having '"
						+ rpPermsdata.getDataAuthority() + "' permission. to file '"
						+ ifsConfigFile.getAbsolutePath() + "'");

				//add the user permission for the newly created file
				PermOutFile.addUserPermission(myUserPerm);
			}
		}

		//commit the changes to the permissions
		PermOutFile.commit();
		logger.info("New file '" 
			+ ifsConfigFile.getAbsolutePath() + "' CCSID is '" 
			+ ifsConfigFile.getCCSID() + "'");

		//write the configuration to the file
		logger.finest("About to write this text to file" + "'" 
			+ ifsConfigFile.getAbsolutePath() + "': \n" +  sHttpdConfigString);
		// Content is written only after the permissions are committed. A failure in the permission
		// steps leaves an empty file behind.
		ifsOutFileStream.write(sHttpdConfigString);
		
	}catch(Exception e) {
				
		String sMessage = "Failed to create the file '" 
			+ outPutFile 
			+ "' for use by file '" 
			+ inputFile 
			+ "' Error: " + e.getMessage();
			
			logger.severe(sMessage);
			// Every failure, including cast errors, surfaces as a plain Exception carrying only
			// the message. The stream is still closed in finally.
			throw new Exception(sMessage + "Error is: " + e.getMessage());		
	}finally {
				
		if(ifsOutFileStream != null) {
			ifsOutFileStream.close();
		}
	}
		
	// Success is signalled only by returning; failure always throws.
	return true;
}

/**
 * Adds the line of text in sBuffer to the end of the sIgsFileName.
 * @param sIgsFileName - name of the file to add this text too
 * @param sBuffer - line of text to add to the file.
 * @return - '<code>true</code>' will be returned if operation was successful.
 * @throws Exception - if the file does no exist, is unreadable/not  
 * writeable or some other exception occurred.  
 */
public boolean addTextToFile(String sIgsFileName, String sBuffer) throws Exception {
		
	/**************
	 * Declarations
	 **************/
	IFSTextFileOutputStream ifstempFileWriter = null;
	IFSTextFileOutputStream ifsTargetFileWriter = null;
	BufferedReader bTargetReader = null;
	BufferedReader bTempReader = null;
	IFSFile ifsTargetFile = new IFSFile(as400, sIgsFileName);
	IFSFile ifsTempFile = null;

	/**************
	 * Logic
	 **************/
			
	if(ifsTargetFile.exists() == false) {
		String sMsg = 
			"Unable to modify the Apache configuration file '"
			+  ifsTargetFile.getAbsolutePath() 
			+ "'. It does not exist.";
		logger.log(Level.WARNING, sMsg);
		throw new Exception(sMsg);
	}
			
	if(!ifsTargetFile.canRead() || !ifsTargetFile.canWrite()) {
				
		String sMsg = 
			"Unable to modify the Apache configuration file '"
			+  ifsTargetFile.getAbsolutePath() 
			+ "' is not writeable.";
		logger.log(Level.WARNING, sMsg);
		throw new Exception(sMsg);
	}
	
	//get the CCSID for the file. We'll always make
	//modifications using this value.
	int ccsid = ifsTargetFile.getCCSID();
	// The prefix is everything before the file's name, so it keeps the trailing separator. For
	// example, with "/www/inst/conf/httpd.conf" the name starts at index 15, giving
	// "/www/inst/conf/" and a temp file such as "/www/inst/conf/123_httpdTemp.conf". indexOf takes
	// the first occurrence, so a directory earlier in the path that contains the same text
	// shortens the prefix.
	int iIndex = sIgsFileName.indexOf(ifsTargetFile.getName());
	
	//create the temporary file where sBuffer will be written to.
	String sTmpIgsFileName = 
		sIgsFileName.substring(0, iIndex) 
		+ System.currentTimeMillis() + "_" + "httpdTemp.conf";
			
	ifsTempFile = new IFSFile(as400, sTmpIgsFileName);
	ifsTempFile.createNewFile();
			  
	logger.log(Level.INFO, "tempIFSFile: " + ifsTempFile.getAbsolutePath());
	// The temp copy is written in the target's CCSID and read back as text. This gives the key the
	// same form it has when the target file is read.
	ifstempFileWriter = 
		new IFSTextFileOutputStream(as400, 
			ifsTempFile.getAbsolutePath(), 
			-4, 
			false, 
			ccsid);
						  
	//add sBuffer to the temporary file  
	ifstempFileWriter.write(sBuffer);
	if(ifstempFileWriter != null) {
		//close the temp file writer for now
		ifstempFileWriter.close();
	}
				
	// Both files are read through java.io.FileReader, not through the as400 connection. The IFS
	// paths must therefore also resolve on the local file system of this JVM.
	try {
		//get the original contents of the file
		bTargetReader = 
			new BufferedReader(new FileReader(ifsTargetFile.getAbsolutePath()));
		 
		//get the contents of the temporary file
		bTempReader = 
			new BufferedReader(new FileReader(ifsTempFile.getAbsolutePath()));
				
		//read just the first line of the temp file
		String sTmpText = bTempReader.readLine();
		String sTargetLine = null;

		//search for the matching line in the original file
		while( null != (sTargetLine = bTargetReader.readLine()) ) {	
					
			// This is a prefix test. Any target line that begins with the key counts as already
			// present, so repeated calls with the same first line append nothing.
			if(sTargetLine.startsWith(sTmpText)) {
				//found the right line
				break;
			}
		}
				
		//close the stream on the original target file.
		bTargetReader.close();
				
		//If no match was found the text does not exist
		//in the file yet, so append it.
		if(sTargetLine == null) {
			//backup the original target file in the same dir
			String sBackupFileName = ifsTargetFile.getName() 
					+ "_" + System.currentTimeMillis();
			copyIFSFile(ifsTargetFile.getParent(), 
				sBackupFileName, 
				ifsTargetFile.getName());
			
			//the text does not exist, so append it
			ifsTargetFileWriter = 
				new IFSTextFileOutputStream(as400, 
					ifsTargetFile.getAbsolutePath(),
					-4,
					true, 
					ccsid);
			
			//Write the text to the file, we append it to use a line separator
			//this is will append the target file's CCSID to the newly added
			//line text.
			ifsTargetFileWriter.write("\n"+sBuffer+"\n");
		
			// Returning here still runs the finally block, which closes the writer and deletes the
			// temp file.
			return true;
		}
	}catch(Exception e) {
		
		String sMsg = 
			"Error occurred when reading or writing to the file '"
			+ sIgsFileName 
			+ "'";
		logger.warning(sMsg + " Exception '" + e.getMessage() + "'");
		throw new Exception(sMsg + " " + e.getMessage());
	}finally {
		//close the target file writer stream
		if(ifsTargetFileWriter != null) {
			ifsTargetFileWriter.close();
		}
		//delete the temp file if it exists
		if(ifsTempFile.exists() == true) {
			ifsTempFile.delete();
		}
	}

	// Reached when the key line was already present; the target file is left untouched and the
	// call still reports success.
	return true;
}

/**
 * Removes the line of text in sBuffer in the file sIgsFileName.
 * @param sIgsFileName - name of the file to remove this text from
 * @param sBuffer - line of text to remove from the file.
 * @return - '<code>true</code>' will be returned if operation was successful.
 * @throws Exception - if the file does no exist, is unreadable/not  
 * writeable or some other exception occurred.  
 */
public boolean removeTextFromFile(String sIgsFileName, String sBuffer)
throws Exception {
			
	/**************
	 * Declarations
	 **************/
	IFSTextFileOutputStream ifstempFileWriter = null;
	IFSTextFileOutputStream ifsTargetFileWriter = null;
	BufferedReader bTargetReader = null;
	BufferedReader bTempReader = null;
	IFSFile ifsTargetFile = new IFSFile(as400, sIgsFileName);
	IFSFile ifsTempFile = null;
	
	/**************
	 * Logic
	 **************/
			
	if(ifsTargetFile.exists() == false) {
		String sMsg = 
			"Unable to modify the Apache configuration file '"
			+  ifsTargetFile.getAbsolutePath() 
			+ "'. It does not exist.";
		logger.log(Level.WARNING, sMsg);
		throw new Exception(sMsg);
	}
			
	if(!ifsTargetFile.canRead() || !ifsTargetFile.canWrite()) {
				
		String sMsg = 
			"Unable to modify the Apache configuration file '"
			+  ifsTargetFile.getAbsolutePath() 
			+ "' is not writeable.";
		logger.log(Level.WARNING, sMsg);
		throw new Exception(sMsg);
	}

	//declare match this flag
	boolean bMatchFound = false;
	String sTargetLine = null;
				
	//create the temporary file where sBuffer will be written to.
	int iIndex = sIgsFileName.indexOf(ifsTargetFile.getName());
	String sTmpIgsFileName = 
		sIgsFileName.substring(0, iIndex) 
		+ System.currentTimeMillis() + "_" + "httpdTemp.conf";
				
	ifsTempFile = new IFSFile(as400, sTmpIgsFileName);
	ifsTempFile.createNewFile();
	logger.log(Level.INFO, "tempIFSFile: " + ifsTempFile.getAbsolutePath());

	//get the CCSID for the temporary file. The rewritten
	//target file keeps its own CCSID.
	int ccsid = ifsTempFile.getCCSID();
	logger.log(Level.INFO, ifsTempFile.getAbsolutePath() 
		+ " CCSID: " + ccsid);

	// targetCcsid is used to write the temp copy of sBuffer, so that its first line matches
	// the target's lines when read back, and to rewrite the target file.
	int targetCcsid = ifsTargetFile.getCCSID();
	logger.log(Level.INFO, ifsTargetFile.getAbsolutePath() 
		+ " CCSID: " + targetCcsid);
		
	ifstempFileWriter = 
		new IFSTextFileOutputStream(as400, 
			ifsTempFile.getAbsolutePath(), 
			-4, 
			false, 
			targetCcsid);

	ifstempFileWriter.write(sBuffer);
	if(ifstempFileWriter != null) {
		//close the temp file writer for now
		ifstempFileWriter.close();
	}
		
	try {
		//get the original contents of the file
		bTargetReader = 
			new BufferedReader(new FileReader(ifsTargetFile.getAbsolutePath()));
					 
		//get the contents of the temporary file
		bTempReader = 
			new BufferedReader(new FileReader(ifsTempFile.getAbsolutePath()));
						
		//read just the first line of the temp file
		String sTmpText = bTempReader.readLine();
		StringBuffer sbNewTargetFileBuffer = new StringBuffer();
		// Every line starting with the key is dropped, not just the first one. Kept lines are
		// joined with this JVM's line.separator, so the rewritten file uses that separator and
		// always ends with one.
		while( null != (sTargetLine = bTargetReader.readLine()) ) {	

			//if the text is found in the target file it will be
			//matched on the first line of the sBuffer. When we
			//find the text only store the rest of the lines
			//in the buffer.
			if(!sTargetLine.startsWith(sTmpText)) {
				sbNewTargetFileBuffer.append(sTargetLine)
					.append(System.getProperty("line.separator"));
				continue;
			}
					
			//set the found line
			bMatchFound = true;
			logger.log(Level.INFO, "Removing line '" + sTargetLine   
				+ "' from" + ifsTargetFile.getAbsolutePath());
		}
				
		//close the stream on the original target file.
		bTargetReader.close();
				
		//if we found the matching line in the file. Then
		//write out the contents of the buffer to the targetFile
		if(bMatchFound) {
			//backup the original target file in the same dir
			String sBackupFileName = 
				ifsTargetFile.getName() 
				+ "_" + System.currentTimeMillis();
			copyIFSFile(ifsTargetFile.getParent(), 
				sBackupFileName, 
				ifsTargetFile.getName());
		
			//the text does exist, so remove it
			ifsTargetFileWriter = 
				new IFSTextFileOutputStream(as400, 
					ifsTargetFile.getAbsolutePath(),
					-4, 
					false, 
					targetCcsid);

			//write the contents of the buffer which does not
			//include the matched text to the file
			ifsTargetFileWriter.write(sbNewTargetFileBuffer.toString());
		}
	}catch(Exception e) {
			
		String sMsg = 
			"Error occurred when reading or writing to the file '"
			+ sIgsFileName 
			+ "'";
		logger.warning(sMsg + " Exception '" + e.getMessage() + "'");
		throw new Exception(sMsg + " " + e.getMessage());
	}finally {
		if(ifsTargetFileWriter != null) {
			ifsTargetFileWriter.close();
		}
		if(ifsTempFile.exists() == true) {
			ifsTempFile.delete();
		}			
	}

	return true;
}


/**
 * This method returns the CCSID of the specified 
 * path any errors in finding the file will result in an 
 * exception thrown.
 * 
 * @param path name of the file to get the CCSID for
 * @return CCSID of the file.
 * @throws Exception
 */
public int getFileCcsid(String path) throws Exception {
	
	//////////////////
	//Declarations
	/////////////////

	int fileCcsid;
	
	//////////////////
	//Logic
	/////////////////
	
	IFSFile ifsFile = new IFSFile(as400, path);
	fileCcsid = ifsFile.getCCSID();

	return fileCcsid;
}

/**
 * This method will gather all the objects from the specified
 * library path having the subsystem object extension of '.SBSD'.
 * These objects will be considered subsystems within the given
 * library path.
 * 
 * @param libraryPath The full library name to search for
 * subsystem objects.
 * @return an array of String objects representing the 
 * Subsystem objects found within the library specified.
 * @throws Exception if the library path does not exist, no objects
 * match this search or some other AS400 exception.
 */
public String[] findSubsystemObjects(String libraryPath) throws Exception {

	///////////////
	//Declarations
	///////////////
	String[] subSystems = null;
	
	//////////////
	//Logic
	//////////////
	
	if (as400 != null) {
		
		IFSFile libPath = new IFSFile(as400, libraryPath);
		// libraryPath is a QSYS library path, and only objects of type SBSD are listed. An empty
		// result throws.
		IFSFile[] subSystemObjs = libPath.listFiles("*.SBSD");
		
		if(subSystemObjs.length > 0) {
			subSystems = new String[subSystemObjs.length];
			for(int i = 0; i < subSystemObjs.length; i++) {
				QSYSObjectPathName pathName = 
					new QSYSObjectPathName(subSystemObjs[i].getAbsolutePath());
				// The object name is returned without library or type. For example,
				// "/QSYS.LIB/MYLIB.LIB/SBS1.SBSD" gives "SBS1".
				subSystems[i] = pathName.getObjectName();
			}
		} else {
			//error here no subsystems!
			String sErrorText = 
				"The system library: '" + libraryPath 
				+ "' does not have a subsystem object.";
			logger.log(Level.SEVERE, sErrorText);
			
			throw new Exception(sErrorText);
		}
	}
	
	return subSystems;
}

/**
 * This method will return an array of jobs that match
 * from the following job names: 'JDENET_K', 'NETWORK' or
 * 'JDENET_N.
 *  
 * @return An array of Job based objects or null if none
 * of the specified job names were found.
 * @throws Exception - if their was an error accessing the 
 * JobList or Job.
 */
private Job[] getIseriesE1Jobs() throws Exception {
	
	///////////////
	//Declarations
	///////////////
	Job[] jobs = null;
	Job[] jobs0 = null;
	Job[] jobs1 = null;
	Job[] jobs2 = null;
	
	JobList networkJobList = null;
	
	///////////////
	//Logic
	///////////////
	logger.log(Level.INFO, "Attempting to find EnterpriseOne jobs on this iSeries.");
	
	if (as400 != null) {
		
		// One JobList serves all three searches. The criteria are cleared after each, so every
		// search selects only its own job name.
		networkJobList = new JobList(as400);
		try {
			
			//This begins the search and set of information to be queried against the system.
			if(networkJobList != null) {
				
				//Find all 'NETWORK" execution jobs
				networkJobList.addJobSelectionCriteria(1, "NETWORK");
				networkJobList.addJobSelectionCriteria(5, true);
				networkJobList.addJobSelectionCriteria(6, false);
				networkJobList.addJobSelectionCriteria(7, false);
				networkJobList.load(); //this loads the NETWORK objects only
				jobs0 = networkJobList.getJobs(-1, networkJobList.getLength());
				logger.finest("Number of NETWORK jobs found is '" + jobs0.length + "'");
				//This releases the previous selection to search for others
				networkJobList.clearJobSelectionCriteria();
			} else {
				logger.log(Level.FINER, "No NETWORK jobs found on system.");
			}
			
			if(networkJobList != null) {
				//Find all 'JDENET_K" execution jobs.
				networkJobList.addJobSelectionCriteria(1, "JDENET_K");
				networkJobList.addJobSelectionCriteria(5, true);
				networkJobList.addJobSelectionCriteria(6, false);
				networkJobList.addJobSelectionCriteria(7, false);
				networkJobList.load(); //this loads the JDENET_K objects only
				jobs1 = networkJobList.getJobs(-1, networkJobList.getLength());
				logger.finest("Number of JDENET_K jobs found is '" + jobs1.length + "'");
				//This releases the previous selection to search for others
				networkJobList.clearJobSelectionCriteria();
			} else {
				logger.log(Level.FINER, "No JDENET_K jobs found on system.");
			}

			if(networkJobList != null) {
				//Finds all 'JDENET_N" execution jobs
				networkJobList.addJobSelectionCriteria(1, "JDENET_N");
				networkJobList.addJobSelectionCriteria(5, true);
				networkJobList.addJobSelectionCriteria(6, false);
				networkJobList.addJobSelectionCriteria(7, false);
				networkJobList.load(); //this loads the JDENET_N objects only
				jobs2 = networkJobList.getJobs(-1, networkJobList.getLength());
				logger.finest("Number of JDENET_N jobs found is '" + jobs2.length + "'");
				networkJobList.clearJobSelectionCriteria();
			} else {
				logger.log(Level.FINER, "No JDENET_N jobs found on system.");
			}
			
			//accumulate the total number of jobs found
			//for all search criteria above
			int iNumberOfJobs = 0;
			if(jobs2 != null) {
				iNumberOfJobs += jobs2.length;
			}
			
			if(jobs1 != null) {
				iNumberOfJobs += jobs1.length;
			}
			if(jobs0 != null) {
				iNumberOfJobs += jobs0.length;
			}
			logger.log(Level.INFO, 
				"Found '" + iNumberOfJobs + "' EnterpriseOne jobs on this iSeries.");
			
			//if any found
			if(iNumberOfJobs > 0) {
		
				//create the array to hold all possible job types from
				//the searches done above
				jobs = new Job[iNumberOfJobs];
				
				//Place each complete list of the array.
				int index = 0;
				for( int i=0; i < jobs2.length; i++ ) {
					jobs[index] = jobs2[i];
					logger.finest("Adding job '" 
						+ jobs2[i] + "' at '" 
						+ index + "' index in jobs array.");
					index++;
				}
				for( int i=0; i < jobs1.length; i++ ) {
					jobs[index] = jobs1[i];
					logger.finest("Adding job '" 
						+ jobs1[i] + "' at '" 
						+ index + "' index in jobs array.");
					index++;
				}
				for( int i=0; i < jobs0.length; i++ ) {
					jobs[index] = jobs0[i];
					logger.finest("Adding job '" 
						+ jobs0[i] + "' at '" 
						+ index + "' index in jobs array.");
					index++;
				}
			}
		} catch (AS400Exception e) {
			logger.log(Level.SEVERE, "Error exception for AS400 object: " + e.getMessage());
			throw new Exception("AS400Exception: " + e.getMessage());
		} catch (ObjectDoesNotExistException e) {
			logger.log(Level.SEVERE, "Error exception for AS400 object: " + e.getMessage());
			throw new Exception("ObjectDoesNotExistException: " + e.getMessage());
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Error exception for AS400 object: " + e.getMessage());
			throw new Exception("IOException: " + e.getMessage());
		} catch (InterruptedException e) {
			logger.log(Level.SEVERE, "Error exception for AS400 object: " + e.getMessage());
			throw new Exception("InterruptedException: " + e.getMessage());
		} catch (ErrorCompletingRequestException e) {
			logger.log(Level.SEVERE, "Error exception for AS400 object: " + e.getMessage());
			throw new Exception("ErrorCompletingRequestException: " + e.getMessage());
		} catch (AS400SecurityException e) {
			logger.log(Level.SEVERE, "Error exception for AS400 object: " + e.getMessage());
			throw new Exception("AS400SecurityException " + e.getMessage());
		}finally {
			// Close failures are only logged, so they never replace the result or the exception
			// already being thrown.
			if(networkJobList != null) {
				try {
					networkJobList.close();
				} catch (Exception e) {
					logger.log(Level.WARNING, 
						"Close of job list object failed: " + e.getMessage());
				}
			}
		}
	} 
	
	// Stays null when no job of the three names was found.
	return jobs;
}

/**
 * This method will generate an array of Job objects by instantiating
 * JobList object and using this object to return an array of available
 * jobs listed on this Iseries
 * 
 * @return Job[] of the jobs on the iSeries
 */
private Job[] getIseriesJobObjs() {

	///////////////
	//Declarations
	///////////////
	Job[] jobs = null;
	JobList jobListObj = null;

	///////////////
	//Logic
	///////////////
	
	if (as400 != null) {
		
		jobListObj = new JobList(as400);
		try {
			jobs = jobListObj.getJobs(-1, jobListObj.getLength());
			
		} catch (AS400Exception e) {
			logger.log(Level.SEVERE, "Error exception for AS400 object: " + e.getMessage());
			
		} catch (ObjectDoesNotExistException e) {
			logger.log(Level.SEVERE, "Error ObjectDoesNotExistException" 
				+ " for AS400 object: " + e.getMessage());
			
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Error IOException" 
				+ " for AS400 object: " + e.getMessage());
			
		} catch (InterruptedException e) {
			logger.log(Level.SEVERE, "Error InterruptedException" 
				+ " for AS400 object: " + e.getMessage());
			
		} catch (ErrorCompletingRequestException e) {
			logger.log(Level.SEVERE, "Error ErrorCompletingRequestException" 
				+ " for AS400 object: " + e.getMessage());
			
		} catch (AS400SecurityException e) {
			logger.log(Level.SEVERE, "Error AS400SecurityException" 
				+ " for AS400 object: " + e.getMessage());
		}finally {
			if(jobListObj != null) {
				try {
					jobListObj.close();
				} catch (Exception e) {
					logger.log(Level.WARNING, 
						"Close of job list object failed: " + e.getMessage());
				}
			}
		}
	} 
	return jobs;
}

/**
 * This method will return '<code>true</code>' or '<code>false</code>' 
 * depending on if this user has the required system permissions to 
 * perform critical actions against the System.
 * The following special authorities are required on the user profile:
 * 
 *	*ALLOBJ
 *	*SAVSYS
 *	*JOBCTL
 *	*SECADM
 *	
 * @param userProfile - the user profile to check.
 * @return  true if this user has all the required authority.
 */
public boolean hasPermissions(String userProfile) {
	
	boolean bHasRequiredAuthority = false;
	boolean allObj = false, savSys = false, jobCtl = false, secAdm = false;
	String requiredRole0 = "*ALLOBJ";
	String requiredRole1 = "*SAVSYS";
	String requiredRole2 = "*JOBCTL";
	String requiredRole3 = "*SECADM";
	
	RUser theUser = new RUser(this.as400, userProfile);
	try {

		String targetUser = (String) theUser.getAttributeValue("USER_PROFILE_NAME");
		String[] specialAuthorities = (String[]) theUser.getAttributeValue("SPECIAL_AUTHORITIES");
		logger.log(Level.INFO, "User Profile Name to check authorities against: " + targetUser);
		
		// All four authorities are checked even after one is missing, so every missing authority
		// is logged.
		if(theUser.hasSpecialAuthority(requiredRole0)) {
			allObj = true;
		}else {
			logger.log(Level.SEVERE, 
			"User '" + targetUser 
			+ "' doesn't have necessary authority of '" + requiredRole0 + "'");
		}
		if(theUser.hasSpecialAuthority(requiredRole1)) {
			savSys = true;
		}else {
			logger.log(Level.SEVERE, 
				"User '" + targetUser 
				+ "' doesn't have necessary authority of '" + requiredRole1 + "'");
		}
		if(theUser.hasSpecialAuthority(requiredRole2)) {
			jobCtl = true;
		}else {
			logger.log(Level.SEVERE, 
				"User '" + targetUser 
				+ "' doesn't have necessary authority of '" + requiredRole2 + "'");
		}
		if(theUser.hasSpecialAuthority(requiredRole3)) {
			secAdm = true;
		}else {
			logger.log(Level.SEVERE, 
				"User '" + targetUser 
				+ "' doesn't have necessary authority of '" + requiredRole3 + "'");
		}
		
		if(allObj && savSys && jobCtl && secAdm) {
			bHasRequiredAuthority = true;
		}
		
	} catch (ResourceException e) {
		logger.log(Level.SEVERE, 
			"Error thrown accessing attributes of the user.");
	}
		
	return bHasRequiredAuthority;
}

/**
 * This method will recursively delete the directory structure
 * as well as the parent directory name <code>igsDirPath</code>.
 * 
 * @param igsDirPath - full path of the i5/OS directory to be 
 * deleted.
 * 
 * @throws Exception on error thrown deleting the file or if
 * the delete action fails.
 */
public void deleteIFSDir(String igsDirPath)throws Exception{
	
	/////////////
	//Declarations
	////////////
	
	IFSFile targetDir = new IFSFile(as400, igsDirPath);
	
	try {
		logger.log(Level.INFO, "Attempting to delete IFS directory: " 
			+ igsDirPath);
		// recursiveIFSDelete returns false for a missing path, so unlike deleteIFSFile a missing
		// directory is an error.
		if(!recursiveIFSDelete(targetDir) ) {
			logger.log(Level.SEVERE, "Deleting the directory '"
				+ targetDir.getAbsolutePath() + "' failed");
			throw new Exception("Delete IFS dir '" 
			+ targetDir.getAbsolutePath() + "' failed!");
		}
		
	} catch (IOException e) {
		logger.log(Level.SEVERE, "Delete IFS dir failed. Reason: "
			+ e.getMessage());
	} 

}

/**
 * This method will delete the file <code>igsFilePath</code>.
 * 
 * @param igsFilePath - full path of the i5/OS file to be deleted
 * @throws Exception - if the file could not be deleted
 */
public void deleteIFSFile(String igsFilePath)throws Exception{
	
	/////////////
	//Declarations
	////////////
	
	IFSFile targetFile = new IFSFile(as400, igsFilePath);
	
	try {
		logger.log(Level.INFO, "Attempting to delete IFS file: " 
			+ igsFilePath);
		if(targetFile.exists() == true) {
			if(!targetFile.delete()) {
				
				logger.log(Level.SEVERE, "Deleting file '" 
					+ targetFile.getAbsolutePath() + "' failed");
				throw new Exception("Delete IFS file '" 
					+ targetFile.getAbsolutePath() + "' failed!");
			}
		}else {
			logger.log(Level.INFO, "Deletion of the file '"
				+ targetFile.getAbsolutePath() + "' is not necessary "
					+ "as it does not exist.");
		}
			
	} catch (IOException e) {
		logger.log(Level.SEVERE, "Delete IFS file failed. Reason: "
			+ e.getMessage());
	} 

}

/**
 * This method will delete the directory structure below
 * the parent directory named igsDirPath.
 * 
 * @param igsDirPath - full name of the directory
 * to be cleaned out, not removed.
 * @throws Exception if the clean up fails.
 */
public void cleanDir(String igsDirPath)throws Exception{
	
	/////////////
	//Declarations
	////////////
	IFSFile targetDir = new IFSFile(as400, igsDirPath);
	try {
	
		IFSFile[] fls = targetDir.listFiles();
		for(int i = 0; i < fls.length; i++){
			// Deletion stops at the first child that fails. Children handled before it are already
			// gone, and the directory itself is always kept.
			if(!recursiveIFSDelete(fls[i]) ) {
				logger.log(Level.SEVERE, "Cleaning the directory '"
					+ targetDir.getAbsolutePath() + "' failed");
				throw new Exception("Clean IFS dir failed!");
			}
		}
	} catch (IOException e) {
		logger.log(Level.SEVERE, "Clean IFS dir failed. Reason: "
			+ e.getMessage());
	} 

}

/**
 * Recursive delete method which contains logic to iterate
 * the input p_dirPath directory name structure to remove all 
 * files and directories underneath it. 
 * 
 * @param p_dirPath - full name of the directory to begin
 * the removal.
 * 
 * @return '<code>true</code>' if this action was successful,
 * '<code>false</code>' if some error occurred.
 */
private boolean recursiveIFSDelete(IFSFile p_dirPath){
	
	//////////////
	//Declarations
	/////////////
	boolean b_deleteSuccess = true;
	boolean b_deleteFinal = false;
	
	////////////
	//Logic
	///////////
	try {
		if(p_dirPath == null) {
			return false;
		}
		if(p_dirPath.exists()) {
			if(p_dirPath.isDirectory()) {
				IFSFile[] fls = p_dirPath.listFiles();
				if(fls != null) {
					for(int i = 0; i < fls.length; i++){
						// Non-short-circuit & keeps deleting the remaining children after one
						// fails. The result still turns false.
						b_deleteSuccess = b_deleteSuccess & recursiveIFSDelete(fls[i]);
					}
				}
			}
			
			// The entry itself is always attempted, even when a child failed. A non-empty
			// directory then fails to delete and the result is false.
			b_deleteFinal = b_deleteSuccess & p_dirPath.delete();
		}else {
			// A path that does not exist counts as a failure, so deleteIFSDir on a missing
			// directory throws.
			b_deleteFinal = false;
		}
		
	} catch (IOException e) {
		logger.log(Level.SEVERE, "Recursive deletion of files failed."
			+ e.getMessage());
		b_deleteFinal = false;
	}
	
	return b_deleteFinal;
}

/**
 * This method will copy directories or files on an i5/OS system
 * using the native JTOpen library calls. 
 * The method will recursively walk the directories below the 
 * source directory to retrieve their contents.
 * 
 * @param source - full path of the parent source directory to copy 
 * it's contents from the i5/Os system.
 * @param destParent - full path of the directory to copy the contents
 * into on the i5/Os system.
 * @param strChildDirs - the array of directories or files that are underneath 
 * the parent directory name specified as source.
 * 
 * @throws Exception thrown if the objects cannot be copied.
 */
public void copyIFSObjs(String source, String destParent, String[] strChildDirs) 
throws Exception{
	
	/**************
	 * Declarations
	 **************/
	
	IFSFile sourceParent = new IFSFile(as400, source);
	IFSFile destDir = new IFSFile(as400, destParent);
	
	byte[] buffer  = new byte[64*1024]; //64k buffer
	int readCount = 0;
	IFSFileInputStream in = null;
	IFSFileOutputStream out = null;
	
	/**************
	 * Logic
	 **************/
	
	if( (source != null) && (destParent != null) && (strChildDirs != null) ) {
		
		IFSFile src = null;
		IFSFile dest = null;
	
		for(int i = 0; i < strChildDirs.length; i++) {
			//create the new sourceParent with the child
			src = new IFSFile(as400, 
				sourceParent.getAbsolutePath() + '/' + strChildDirs[i]);
			//create the new destDir with the child
			dest = new IFSFile(as400, 
				destDir.getAbsolutePath() + '/' + strChildDirs[i]);
	
			if(src.exists()) {
				
				// Directories are copied one entry at a time through recursion. A missing
				// destination directory is created, and a missing source entry is skipped without
				// error.
				if(src.isDirectory()) {
					
					IFSFile[] fls = src.listFiles();
					
					if (!dest.exists() ) {
						dest.mkdir();
					}
					
					if(fls != null && fls.length != 0) {
						for(int j =0; j < fls.length; j++) {
							String[] strName = {fls[j].getName()};
							copyIFSObjs(src.getAbsolutePath(), dest.getAbsolutePath(), 
								strName);
						}
					}
					
				}else {
			
					try {
						in = new IFSFileInputStream(as400, src, 
							-4);
						// The append flag is false, so an existing destination file is replaced.
						out = new IFSFileOutputStream(as400, dest, 
							-4, false);
						
						// The copy loop ends as soon as read returns zero or less, which covers
						// end of file.
						readCount = in.read(buffer);
						while(readCount > 0) {
							out.write(buffer, 0, readCount);
							readCount = in.read(buffer);
						}
						
						in.close();
						out.close();
						// The timestamp is set after both streams are closed, so the copy ends
						// with the source's modification time.
						dest.setLastModified(src.lastModified() );
					} catch (Exception e) {
						
						logger.log(Level.SEVERE, "Copy IFSFile failed" 
							+ e.getMessage());
						throw new Exception("Copy IFSFile Failed: " + e);
					}
					logger.log(Level.INFO, 
						"File successfully copied: From -" 
							+ src.getAbsolutePath() 
							+ " To - "
							+ dest.getAbsolutePath() );
					
				}
			}
		}
	}else {
		
		// Any null argument fails before anything is copied.
		throw new Exception("Error with the CopyIFS parameters!");
	}
}

/**
 * Copies the file sourceFile to destFile, both located in the
 * directory source.
 */
public void copyIFSFile(String source, String destFile, String sourceFile) 
throws Exception{
	
	/**************
	 * Declarations
	 **************/
	
	IFSFile sourceParent = new IFSFile(as400, source);
	
	byte[] buffer  = new byte[64*1024]; //64k buffer
	int readCount = 0;
	IFSFileInputStream in = null;
	IFSFileOutputStream out = null;
	
	/**************
	 * Logic
	 **************/
	
	if( (source != null) && (destFile != null) && (sourceFile != null) ) {
		
		// Source and destination both live in the source directory; destFile is a bare name, not a
		// path.
		IFSFile src = new IFSFile(as400, 
			sourceParent.getAbsolutePath() + '/' + sourceFile);
		IFSFile dest = new IFSFile(as400, 
			sourceParent.getAbsolutePath() + '/' + destFile);
		

		if(!src.exists()) {
			logger.warning("Source file" + source + '/' 
				+ sourceFile + " for copy does not exist, exiting copyIFSFile.");
			// A missing source returns normally without an exception. The backups taken in
			// addTextToFile and removeTextFromFile are therefore skipped without any error
			// reaching the caller.
			return;
		}
		
		try {
			in = new IFSFileInputStream(as400, src, -4);
			out = new IFSFileOutputStream(as400, dest, -4, false);		
			readCount = in.read(buffer);
			
			while(readCount > 0) {
				out.write(buffer, 0, readCount);
				readCount = in.read(buffer);
			}
			
			in.close();
			out.close();
			dest.setLastModified(src.lastModified() );
		} catch (Exception e) {
			
			logger.log(Level.SEVERE, "Copy IFSFile failed" 
				+ e.getMessage());
			throw new Exception("Copy IFSFile Failed: " + e);
		}
		logger.log(Level.INFO, 
			"File successfully copied: From -" 
				+ src.getAbsolutePath() 
				+ " To - "
				+ dest.getAbsolutePath() );
	}else {
		
		throw new Exception("Error with the CopyIFS parameters!");
	}
}

/**
 * This method will return the contents of the filePath
 * as a String object. 
 * 
 * @param filePath full name of the file to retrieve content for.
 * @return String object having all the contents of the filePath
 * object on each line of the buffer.
 * 
 * @throws Exception of the file does not exist.
 */
public String getFileContentString(String filePath) throws Exception {

	///////////////
	//Declarations
	///////////////
	
	StringBuffer fileContents = new StringBuffer("");
	String readLine = "";
	AS400FileRecordDescription recordDescription = null;
	RecordFormat[] recordFormat = null;
	Record record = null;
	// filePath names a database file in QSYS form, not a stream file in the IFS.
	SequentialFile file = new SequentialFile(as400, filePath);

	////////////////
	//Logic
	////////////////
	try {
		
		recordDescription =
			new AS400FileRecordDescription(as400, filePath);
		recordFormat = recordDescription.retrieveRecordFormat();
		// Only the first record format of the file is used.
		file.setRecordFormat(recordFormat[0]);
		file.open(0, 100, 3);
		record = file.readNext();

		//while not end of file
		while (record != null) {
			// Only the last field of each record is kept, and it is trimmed, so leading blanks are
			// lost. Concatenating with "" turns a null field into the text "null".
			readLine = "" + record.getField(record.getNumberOfFields()-1); //only get the last field
			if (readLine.trim() != null) {
				fileContents = fileContents.append(readLine.trim() + "\n");
			}else {
				fileContents = fileContents.append("      " + "\n");
			}
				//read the next line in the file
				record = file.readNext();
		}// end while
		
		file.close();
		
		logger.log(Level.FINEST, "File " + filePath + " Contents:\n"
			+ fileContents);
		// This disconnects every service on the shared as400 object, and it runs only when reading
		// succeeded.
		as400.disconnectAllServices();
		
	} catch (AS400Exception e) {
		// AS400Exceptions can include a list of the AS400Messages
		// returned from IBM i or the Integrated xSeries Server
		logger.log(Level.SEVERE, "Exception thrown: " + e.getMessage());
		throw new Exception(e.getMessage());
	} catch (UnsupportedEncodingException e) {
		// The system does not support the CCSID.
		logger.log(Level.SEVERE, "Exception thrown: " + e.getMessage());
		throw new Exception(e.getMessage());
	} catch (AS400SecurityException e) {
		// --> User profile has insufficient authority to access the resource.
		logger.log(Level.SEVERE, "Exception thrown: " + e.getMessage());
		throw new Exception(e.getMessage());
	} catch (InterruptedException e) {
		// --> Request interrupted.
		logger.log(Level.SEVERE, "Exception thrown: " + e.getMessage());
		throw new Exception(e.getMessage());
	} catch (IOException e) {
		// --> TCP/IP communication error occurred.
		logger.log(Level.SEVERE, "Exception thrown: " + e.getMessage());
		throw new Exception(e.getMessage());
	} catch (PropertyVetoException e) {
		// The Access property cannot be changed.
		logger.log(Level.SEVERE, "Exception thrown: " + e.getMessage());
		throw new Exception(e.getMessage());
	}
	
	return fileContents.toString();
}

/**
 * Impelmented to use the jt400.jar API using the iSeries
 * host name to check the E1 servers configured on the instance 
 * passed in as 'instance'.
 * 
 * @param instance - specifically the name of the instance of the
 * enterprise server to check the status of. (name of the env)
 * @return a string of 'active' if any E1 jobs are found 
 * for this instance of the Ent server or 'stopped' if no E1 jobs for
 * this instance are found active.
 * @throws Exception of any communication with the jt400.jar
 * iSeries objects, Such as the JobList or Job based classes. 
 */
public String getIseriesE1Status(String instance) throws Exception{
	
	////////////////
	//Declarations
	///////////////
	Job[] jobs = null;
	String retStatus = null;
	////////////////
	//Logic
	///////////////
	//If the input parameters are not good, just return
	if (instance == null) {
		
		// The instance is compared with library names, hence the wording of this message.
		logger.severe("Library name sent in is null.");
		throw new Exception("Library name sent in is null.");
	}

	try {
		
		jobs = getIseriesE1Jobs();
		//parse each jobs for their current status
		if(jobs != null) {
	
			// A job counts as running for this instance when any entry in its user library list
			// equals the instance name, ignoring case.
			for(int i = 0; i < jobs.length; i++) {
				
				//Get the user profiles library List for the current job
				String[] libList = jobs[i].getUserLibraryList();
				
				/* If we get any user profile libruary list then 
				 * compare it with the input parameter instance.
				 * 
				 * If they are equal, then we're up
				 */
				if((libList != null) && (libList.length > 0) ) {
					
					for(int j = 0; j < libList.length; j++) {
						//If the library is equal to the instance
						if(libList[j].equalsIgnoreCase(instance) ) {
		
							logger.finer("Job '" + jobs[i]
								+ "' with user library '" + libList[j]
								+ "' is listed as active for this Enterprise Server instance.");
							//Set the status of the jobs and break out of this loop
							retStatus = "active";
							// This break leaves only the library loop. The remaining jobs are
							// still scanned, but the status stays "active".
							break;
						}
					}
				}
			}
		}
		
		//If no jobs found, then either the system or the 
		//enterprise server is down.
		if(retStatus == null) {
			logger.log(Level.FINEST, 
				"Setting status to stopped.");
			// Only "active" or "stopped" is ever returned; errors are thrown instead.
			retStatus = "stopped";
		}
	} catch (Exception e) {
		
		logger.log(Level.SEVERE, 
			"Exception: " + e.getMessage());
		throw new Exception(e.getMessage());
	} finally {
		if (jobs != null) {
	
			jobs = null;
		}
	}
	return retStatus;
}

/**
 * This method will create the directory <code>igsCfgDir</code>
 * including any missing parent directories.
 * 
 * @param igsCfgDir
 * @throws Exception - if an I/O error occurred.
 */
public void createIseriesConfigDir(String igsCfgDir) throws Exception {
	
	///////////////
	//Declarations
	///////////////
	
	IFSFile cfgDir = new IFSFile(as400, igsCfgDir);
	
	////////////////
	//Logic
	//////////////	
	
	try {
		
		// An existing directory is not an error; only an IOException throws.
		cfgDir.mkdirs();

	} catch (IOException e) {
		logger.log(Level.SEVERE, "IOException: " + e.getMessage());
		throw new Exception(e.getMessage());
	}
}

/**
 * Creates an empty file with the file name JDE.INI
 * in the directory passed in as <code>iniParentPath</code>.
 * 
 * @param iniParentPath - the full parent path of the
 * 'env\config' parent path on the iSeries system.
 * @throws Exception - If the file could not be created.
 */
public void createIseriesIniFile(String iniParentPath) throws Exception{
	
	///////////////
	//Declarations
	///////////////
	
	IFSFile jdeIni = new IFSFile(as400, iniParentPath, "JDE.INI");
	
	////////////////
	//Logic
	//////////////	

	try {
		
		// An existing JDE.INI is left as it is, not emptied.
		jdeIni.createNewFile();
		logger.log(Level.FINEST, "CCSID for JDE.INI file is: " 
				+ jdeIni.getCCSID());
		
	} catch (IOException e) {
		String errMsg = 
			"Problem creating the jde.ini file on the iSeries machine.";
		logger.log(Level.SEVERE, errMsg);
		// The original IOException message is not passed on.
		throw new Exception(errMsg);
	}
	
}

/**
 * Disconnects all the current connections to the system.
 * 
 */
public void cleanUp() {
	
	logger.finest("Disconnecting " + as400.getProxyServer() + "'");
	as400.disconnectAllServices();
}

/**
 * changeOS400DirOwner will change the owner of i5/os directory
 * to match the user profile of the target Parent directory name.
 * 
 * @param targetParent -  the parent directory that has the user 
 * profile that is the same as the source directory name.
 * A File object pointing to this parent directory.
 * @param sourceChild the source directory name to change the owner on.
 * A File object pointing to this child directory.
 */
public void changeOS400DirOwner(File targetParent, String sourceChild) {

	//////////////
	//Declarations
	/////////////

	IFSFile target = new IFSFile(as400, targetParent.getAbsolutePath());
	// These IFS paths come from a local java.io.File and File.separatorChar, so the local absolute
	// path must be the same path on the system.
	IFSFile source = new IFSFile(as400, 
		(targetParent.getAbsolutePath() + File.separatorChar + sourceChild));
	
	try {

		Permission targetPermission = target.getPermission();
		Permission sourcePermission = source.getPermission();

		//Set the owner permission for the source directory.
		sourcePermission.setOwner(targetPermission.getOwner(), true);
		//Apply the changed permission to the source directory.
		source.setPermission(sourcePermission);
		logger.log(Level.FINER,
						"Changing owner of '"
								+ (targetParent.getAbsolutePath() + File.separatorChar + sourceChild)
								+ "' to " + targetPermission.getOwner());
		
	} catch (Throwable e) {
		
		String errMsg =  "Unable to change owner of "
			+ (targetParent.getAbsolutePath() + File.separatorChar + sourceChild)
			+ "to match the parent directory " + targetParent.getAbsolutePath();
		logger.log(Level.WARNING,
			errMsg ,e);
		
	}
}

/**
 * This method will set the permission named for the user
 * on the specified directory <code>dirPath</code>.
 * 
 * @param dirPath - directory to set the specific permissions
 * @param userProfile - the userProfile to set the permissions on.
 * @param permName - permission to set on the user profile
 * @return true if this operation was successful and false 
 * if the operation did not work.
 */
public boolean assignDirPermissions(String dirPath, String userProfile, String permName) {

	//////////////
	//Declarations
	/////////////

	boolean permChanged = false;

	IFSFile source = new IFSFile(as400, dirPath);
	
	try {
		Permission curPermission = new Permission(source);
		//only root file system permissions (type 2) are handled
		if(2 == curPermission.getType()) {
			RootPermission userPermission = 
				(RootPermission)curPermission.getUserPermission(userProfile);
			// Only a user who already has an entry on the directory is changed; no new entry is
			// added.
			if(userPermission != null) {
				
				userPermission.setDataAuthority(permName);
				logger.log(Level.FINER,
					"Changing permission of user '" + userProfile + "' to " + permName 
					+ "' for directory '" + dirPath + "'");
				// The change is committed and then set on the directory; permChanged turns true
				// only after both succeed.
				curPermission.commit();
				
				logger.log(Level.FINER,
						"Committed permission change, permisson of user '" 
						+ userProfile + "' is now " 
						+ userPermission.getDataAuthority() + "' for directory '" + dirPath + "'");
				
				//update the permissions on the directory
				//in the file system
				source.setPermission(curPermission);
				permChanged = true;
			} else {
				logger.warning(
						"Couldn't find user '" + userProfile + "' having permissions for this folder '" 
						+ dirPath + "' no changes will be made.");
			}

		}else {
			logger.warning(
				"The type of object sent in for permssion change is '" 
				+ curPermission.getType() 
				+ "' must be type '" + 2 + "'");
		}
	} catch (Throwable e) {
		
		String errMsg =  "Unable to assign permissions for user '"
			+ userProfile + "' to permissions '" + permName + "'";
		logger.log(Level.WARNING,
			errMsg ,e);
		
	}
	
	return permChanged;
}

}
