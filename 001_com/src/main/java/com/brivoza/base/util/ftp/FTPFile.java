package com.brivoza.base.util.ftp;

import java.util.Date;

/**
 * <p> Holds basic attributes about FTP File Objects.  Allows the retrieval    
 *   of the File and parent directory.</p>
 *
 */
public class FTPFile {
	String filename;
	String pathname;
	char separator;
	/**
	 * One of the TYPE_ constants. FTPConnection.getDirList() only builds TYPE_FILE entries.
	 */
	int type;
	/**
	 * Null when the listing's date text could not be parsed.
	 */
	Date date;
	long length;
	
	/**
	 * The values are distinct bits, but the checks below compare with ==, so each file carries
	 * exactly one type.
	 */
	public static final int TYPE_FILE    = 0x0001;
	public static final int TYPE_DIR     = 0x0002;
	public static final int TYPE_SYMLINK = 0x0004;
	
	
	/**
	 * Protected constructor for FTP Files.  These are created and returned by
	 * FTP interface operations, and are not created by the user.
	 *
	 * @param filename - The filename.
	 * @param pathname - The directory containing this file.
	 * @param separator - The path separator of the remote system.
	 * @param type - The type of file (Either TYPE_FILE, TYPE_DIR or TYPE_SYMLINK)
	 * @param date - The last modified date
	 * @param length - The file size in Bytes.
	 *
	 */
	protected FTPFile(String filename, String pathname, char separator, int type, Date date, long length) {
		this.filename = filename;
		this.pathname = pathname;
		this.separator = separator;
		this.type = type;
		this.date = date;
		this.length = length;
	}
	
	
	/**
	 * Retrieve the displayed filename only. No path information is provided.
	 *
	 * @return the filename only
	 */
	public String getName() {
		return filename;
	}
		
	
	/**
	 * Return the directory of the file.
	 *
	 * @return the directory path.
	 */
	public String getPath() {
		return pathname;
	}
	
	
	/**
	 * Retrieve the full path with the filename.  Path separators are
	 * used as appropriate for the remote operating system.
	 *
	 * @return the entire file/path as an absolute pathname.
	 */
	public String getAbsolutePath() {	
		// Avoids a doubled separator: "/" with "a.txt" gives "/a.txt", and "/home" gives
		// "/home/a.txt". An empty pathname throws StringIndexOutOfBoundsException.
		if (pathname.charAt(pathname.length()-1) == separator)
			return pathname + filename;
		
		return pathname + separator + filename;
	}
	
	
	/**
	 * Check if this is a file.
	 * 
	 * @return true if file
	 */
	public boolean isFile() {
		return ( type == TYPE_FILE );
	}

	
	/**
	 * Check if this is a directory.
	 *
	 * @return true if directory
	 */
	public boolean isDirectory() {
		return ( type == TYPE_DIR );
	}

	
	/**
	 * Check if this is a link.
	 *
	 * @return true if link
	 */
	 public boolean isLink() {
		return ( type == TYPE_SYMLINK );	
	}
	 
	 
	/**
	 * Get the type of FTPFile.
	 *
	 * @return the type - One of TYPE_FILE, TYPE_DIR or TYPE_SYMLINK.
	 */
	public int getType() { return type; }
	
	
	/**
	 * Get this FTPFile as a String.
	 * 
	 * @return absolute pathname
	 */
	public String toString() {
		return this.getAbsolutePath();
	}
	
	
	public Date getDate()
	{
		return this.date;
	}
	
	
	public long getLength()
	{
		return this.length;
	}
}
