package com.brivoza.base.util.fileutil;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.io.File;
import java.io.IOException;

public class FileDownloadValidation
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(FileDownloadValidation.class);

	//Overloading methods with string filename and string type
	public static boolean validateDownloadPath(String fileName, String sessionId, String fileType, String bContextPathName)
	{
		//Convert the fileType in string type to integer
		int type = Integer.valueOf(fileType).intValue();
		boolean rc = false;

			//File Location passed in is full qualified name
			//Location is path/fileName
		if ( bContextPathName != null && bContextPathName.equals("true") )
		{
			rc = validateDownloadPath(fileName, type);
		}
		else
		{
				//File Location passed in contextPathName/fileName
				//Location is path/.../contectPathName/fileName
				rc = validateDownloadPath(fileName, sessionId, type);
		}

		return rc;
	}//validateDownloadPath()


	//Overloading methods with int for fileType
	//This method will validate whether the filePath is an existing file, no session id is need to validate
	public static boolean validateDownloadPath(String fileName, int fileType)
	{
		boolean rc = false;
		String sFilePath;

		if (File.separatorChar == '\\')
		{
			sFilePath = fileName.replace('/', File.separatorChar);
		}
		else
		{
			sFilePath = fileName.replace('\\', File.separatorChar);
		}

		String orgFileName = removeDuplicateSepator(sFilePath).toLowerCase();
		if (orgFileName.charAt(0) == File.separatorChar)
		{
			orgFileName = orgFileName.substring(1);
		}

		File orgFile = new File(sFilePath);
		if (orgFile.isFile())
		rc = true;

		if (!rc)
		{
			StringBuffer sErrMsg = new StringBuffer(286);
			sErrMsg.append("FileDownloadValidation.validateDownloadPath -- Invalid Path. ");
			sErrMsg.append(FileConstants.getDownloadTypeDescription(fileType));
			sE1Logger.severe(JdeLogComponent.JAS, sErrMsg.toString(), null, null, null);
		}

		return rc;
	}//validateDownloadPath()


	public static boolean validateDownloadPath(String fileName, String sessionId, int fileType)
	{
		boolean rc = false;
		String sFilePath;

		if (fileType >= FileConstants.VALID_PATH.length)
		{
			//Invalid downlaod
			StringBuffer sErrMsg = new StringBuffer(286);
			sErrMsg.append("FileDownloadValidation.validateDownloadPath -- Invalid download.  ");
			sErrMsg.append(FileConstants.getDownloadTypeDescription(fileType));
			sE1Logger.severe(JdeLogComponent.JAS, sErrMsg.toString(), null, null, null);
			return rc;
		}

		if (fileName == null || fileName.trim().length() < 1)
		{
			//Invalid fileName
			StringBuffer sErrMsg = new StringBuffer(286);
			sErrMsg.append("FileDownloadValidation.validateDownloadPath -- Filename is NULL or blank. ");
			sErrMsg.append(FileConstants.getDownloadTypeDescription(fileType));
			sE1Logger.severe(JdeLogComponent.JAS, sErrMsg.toString(), null, null, null);
			return rc;
		}

		String validPath = FileConstants.VALID_PATH[fileType];

		if (File.separatorChar == '\\')
		{
			sFilePath = fileName.replace('/', File.separatorChar);
		}
		else
		{
			sFilePath = fileName.replace('\\', File.separatorChar);
		}
		String orgFileName = sFilePath;
		String fileName2 = null;
		StringBuffer sb = new StringBuffer(572);

		//Build validate filePath based on fileType
		sb.append(FileConstants.getRelativePath() + File.separator);

		if (validPath.equalsIgnoreCase(FileConstants.PATH_SESSIONID))
		{
			if (sessionId != null && sessionId.trim().length() > 0)
			{
				sb.append(FileConstants.PATH_DEFAULT + File.separator);
				sb.append(sessionId);
			}
		}
		else if (validPath.equalsIgnoreCase(FileConstants.PATH_E1PACKAGE))
		{
			sb.append(FileConstants.PATH_E1PACKAGE);
		}
		else if (validPath.equalsIgnoreCase(FileConstants.PATH_DEFAULT))
		{
			sb.append(FileConstants.PATH_DEFAULT);
		}
		else if (validPath.equalsIgnoreCase(FileConstants.PATH_INI_TMPDIR))
		{
			sb.delete(0, sb.length());
			sb.append(FileConstants.PATH_INI_TMPDIR);
		}
		else if (validPath.equalsIgnoreCase(FileConstants.PATH_MODIR))
		{
			sb.append(FileConstants.PATH_MODIR);
		}
		else if (validPath.equalsIgnoreCase(FileConstants.PATH_INI_MAIL))
		{
			sb.delete(0, sb.length());
			sb.append(FileConstants.PATH_INI_MAIL);
		}
		else // you get to this point if this is not a known FileDownload type
		{	
			sb.append(FileConstants.PATH_DEFAULT); 
		}

		//This is the folder the downloaded file must lie in
		String path = sb.toString();
		if (File.separatorChar == '\\')
		{
			fileName2 = path.replace('/', File.separatorChar);
		}
		else
		{
			fileName2 = path.replace('\\', File.separatorChar);
		}

		// Both paths are made canonical; strip a leading separator from both so they are compared alike.
		fileName2 = getCanonicalFilePath(fileName2);
		if (fileName2 != null && fileName2.charAt(0) == File.separatorChar)
		{
			fileName2 = fileName2.substring(1);
		}
		String validFileName = (fileName2 != null) ? fileName2.toLowerCase() : null;
		String canonicalFileName = getCanonicalFilePath(orgFileName);

		if (validFileName != null && canonicalFileName != null && canonicalFileName.length() > 0)
		{
			orgFileName = removeDuplicateSepator(canonicalFileName).toLowerCase();

			if (orgFileName.charAt(0) == File.separatorChar)
			{
				orgFileName = orgFileName.substring(1);
			}

			if (orgFileName.startsWith(validFileName + File.separator))
			{
				File orgFile = new File(canonicalFileName);

				if (orgFile.isFile())
				{
					rc = true;
				}
			}
		}

        if (!rc)
        {
			StringBuffer sErrMsg = new StringBuffer(286);
			sErrMsg.append("FileDownloadValidation.validateDownloadPath -- Invalid Path. ");
			sErrMsg.append(FileConstants.getDownloadTypeDescription(fileType));
			sE1Logger.severe(JdeLogComponent.JAS, sErrMsg.toString(), null, null, null);
        }

		return rc;
	} // validateDownloadPath()


   /**
	*
	* 	Method: 		removeDuplicateSepator(String filePath)
	*  	Description: 	Removes duplicate separators of the current platform from a file path
	*
	* 	Preconditions:  If passasing a backslash, in Java  \\ is actually just a \
	* 	Postconditons: 	Returns String with No Duplicated Separators
	*
    * 	Example of the System and expected behavior
    * assert ( removeDuplicateSepator("/").equals("/") );
    * assert ( removeDuplicateSepator("test/ing").equals("test/ing") );
    * assert ( removeDuplicateSepator("//home//user//foo//").equals("/home/user/foo/") );
    * assert ( removeDuplicateSepator("//home/user//foo//").equals("/home/user/foo/") );
    * assert ( removeDuplicateSepator("//home/user//foo//bar").equals("/home/user/foo/bar") );
    * assert ( removeDuplicateSepator("//home/user//foo///../bar//").equals("/home/user/foo/../bar/") );
    *
	* @param  filePath  the path to clean
	* @return a String with duplicates removed.
	*/

	private static String getCanonicalFilePath(String filePath)
	{
		try
		{
			return new File(filePath).getCanonicalPath();
		}
		catch (IOException e)
		{
			return null;
		}
	}

	private static String removeDuplicateSepator(String filePath)
	{
		// String filePath is input; String duplicateFree will be output/return

		StringBuffer duplicateFree = new StringBuffer(filePath.length() + 50);

		if(filePath.indexOf(File.separator + File.separator) < 0)
			return filePath;

		int i;
		boolean previousIterationWasASeparator = false; // This will take true/false to indicate duplicates
		char sep = File.separatorChar;  // This will take either a back slash or a forward slash depending on OS
		for (i = 0; i < filePath.length(); i++)
		{
			if( filePath.charAt( i ) != sep)
			{
				// If Reglular, append it.
				duplicateFree.append(filePath.charAt( i ));
				previousIterationWasASeparator = false;
			}
			else if( previousIterationWasASeparator == false )
			{	// Only the first separator of a run is appended
				previousIterationWasASeparator = true;
				duplicateFree.append(filePath.charAt( i ));
			}
		}

		return duplicateFree.toString();
	} // removedDuplicateSepator(String filePath)

}
