/*
 * Defines numeric file-transfer error codes and maps each one to a short English description for
 * messages.
 */
package com.brivoza.base.util.fileutil;

public class FileErrorConstants
{

	public static final int ERROR_FILE_NOERR 		= 0;
	public static final int ERROR_FILE_UNKONWN 		= 1;
	public static final int ERROR_FILE_NOT_FOUND 	= 2;

	public static final int ERROR_FILE_SIZE_EXCEEDS_LIMIT = 3;
	public static final int ERROR_FILE_UPLOADFAILS = 4;
	public static final int ERROR_FILE_DATAKEY = 5;
	public static final int ERROR_FILE_NOTWRITABLE = 6;
	public static final int ERROR_FILE_CORRUPT = 7;
	public static final int ERROR_FILE_INVALIDEXT = 8;
    /**
     * Code 9 is the highest value the switch below handles. A new code needs both a constant and a
     * case there, or it reads as "Unknown".
     */
    public static final int ERROR_FILE_MALICIOUS = 9;

	public static final String ERROR_MSG_UPLOAD = "Upload Error Code: ";

	/**
	 * Returns a description for every input and never returns null. ERROR_FILE_UNKONWN (1) has no
	 * case of its own, so it falls to the default and gives "Unknown", as do unlisted codes such
	 * as 10 or -1.
	 */
	public static String getErrorDescription(int errorCode)
	{
		String errDescription = null;
		switch (errorCode)
		{
			case ERROR_FILE_NOERR:
				errDescription = "Sucess";
				break;
			case ERROR_FILE_NOT_FOUND:
				errDescription = "File is not found";
				break;
			case ERROR_FILE_SIZE_EXCEEDS_LIMIT:
				errDescription = "File Size execeeds the maximum limits";
				break;
			case ERROR_FILE_UPLOADFAILS:
				errDescription = "File fails to upload";
				break;
			case ERROR_FILE_DATAKEY:
				errDescription = "Data Key is missing";
				break;
			case ERROR_FILE_NOTWRITABLE:
				errDescription = "Directory/File is not writable";
				break;
			case ERROR_FILE_CORRUPT:
				errDescription = "Corrupt Data";
				break;
			case ERROR_FILE_INVALIDEXT:
				errDescription = "Invalid File Extension";
				break;
			case ERROR_FILE_MALICIOUS:
				errDescription = "Possible malicious file";
				break;
			default:
				errDescription = "Unknown";
				break;
		}
		return errDescription;
	}//getErrorDescription()

}
