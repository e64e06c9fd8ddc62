package com.brivoza.base.logging.log4j;

import com.brivoza.base.logging.LogLevel;
import com.brivoza.base.logging.LogOutputHandler;

import java.io.File;
import java.io.IOException;

public class FileHandler extends java.util.logging.FileHandler implements LogOutputHandler
{
	private String handlerName = "";
		
	/**
	 * Creates a default file handler. 
	 * The name of the log file is created randomly so it will not clash with the
	 * log file of other processes.
	 * @throws IOException  
	 */
	public FileHandler() throws IOException
	{
		// java.util.logging.FileHandler also creates a lock file beside this path.
		super(getUniqueJavaTempFilePath());
		setLevel(LogUtils.getLevel(LogLevel.DEBUG));
	}
	
	/**
	 * Construct a FileHandler.
	 * @param pattern Filename pattern
	 * @param append  Append to the file or not
	 * @param maxBackupIndex Number of backup log files to have if rolling. 
	 * 0 = Non rolling, > 0 rolling
	 * @param maxFileSize Maximum file size in bytes
	 * @throws IOException
	 */
	public FileHandler(String pattern, boolean append, int maxBackupIndex, int maxFileSize)throws IOException 
	{
		// The base class takes the total file count, so this is backups plus the active file.
		// maxBackupIndex 3 gives 4 files; 0 gives a single file.
		super(pattern, maxFileSize, maxBackupIndex + 1, append);
		setLevel(LogUtils.getLevel(LogLevel.DEBUG));
	}
	
	public FileHandler(String pattern, boolean append, int maxBackupIndex, int maxFileSize,String handlerName)throws IOException 
	{
		super(pattern, maxFileSize, maxBackupIndex + 1, append);
		setLevel(LogUtils.getLevel(LogLevel.DEBUG));
		this.handlerName = handlerName;
	}
	public void closeHandler()
	{
		close(); 
	}
	public void setName(String handlerName) 
	{
		this.handlerName = handlerName;
	}
	
	public String getName() 
	{
		return handlerName;
	}
	static java.util.logging.Formatter formatter = new DefaultFormat();
	private static int counter = 1;    
	
	private static String getUniqueJavaTempFilePath()
	{
		// Scales a random fraction by the current time and adds a per-class counter, making name
		// clashes unlikely. The name is not checked against existing files.
		long unique = (long)((Math.random() * (double) System.currentTimeMillis()) + counter++);
		File dir = new File(System.getProperty("java.io.tmpdir"));
		// Order: tmpdir if it exists and is writable. If tmpdir exists but is read-only, a bare
		// name relative to the working directory is used. user.home is tried only when tmpdir does
		// not exist.
		if (dir.exists())
		{
			if(dir.canWrite())
			{
				String filename = dir.getAbsolutePath() + File.separator + "java" + unique + ".log";
				System.out.println("In FileHandler.getUniqueJavaTempFilePath, java temp log/lck file is " + filename);
				return filename;
			}
			else 
			{
				String filename = "java" + unique + ".log";
				System.err.println("In FileHandler.getUniqueJavaTempFilePath, unable to write into " + dir.getAbsolutePath() + 
						" , java logging may or may not work. Returning " + filename);
				return filename;
			}
		}
		
		else 
		{
			File dir2 = new File(System.getProperty("user.home"));
			if(dir2.canWrite())
			{
				String filename = dir2.getAbsolutePath() + File.separator + "java" + unique + ".log";
				System.out.println("In FileHandler.getUniqueJavaTempFilePath, java temp log/lck file is " + filename);
				return filename;
			}
			else 
			{
				String filename = "java" + unique + ".log";
				System.err.println("In FileHandler.getUniqueJavaTempFilePath, unable to write into " + dir2.getAbsolutePath() + 
				" , java logging may or may not work. Returning " + filename);
				return filename;
			}	
		}
	}		
		   
		
}
