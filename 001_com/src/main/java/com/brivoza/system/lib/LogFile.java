package com.brivoza.system.lib;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogFile 
{

	static final int FLUSH_INTERVAL = 10000; // 10 Seconds

	final static byte[] LINE_SEPERATOR = JdeUtil.getLineSeparator().getBytes();

	public final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

	private static E1Logger sE1Logger = JdeLog.getE1Logger(LogFile.class.getName());

	OutputStream out;

	File file;

	boolean open;

	boolean flushData;

	int bufferSize;

	long lastWrittenTime;

	FlushJob flushJob;

	/**
	 * Specifiy a custom stream.
	 * <p>
	 * bufferSize Specify 0 to disable buffering.
	 */
	public LogFile(OutputStream out, int bufferSize)
	{
		this.out = out;
		this.bufferSize = bufferSize;
	}

	/**
	 * Returns the last time a log entry was written to a file(appended not flushed)
	 */
	public long getLastWrittenTime()
	{
		return lastWrittenTime;
	}

	// ---------------------------------------------------------------------------
	// Access file information
	// ---------------------------------------------------------------------------

	/**
	 * Return the filename that has been set.
	 */
	public String getFilename()
	{
		if(file==null)
			return null;

		return file.getPath();
	}

	/**
	 * Return the file size or -1 if no file name set.
	 */
	public synchronized long length()
	{
		if(file==null)
			return -1;
		return file.length();
	}

	/**
	 * This flushes the stream and writes the record to the output stream. If count is
	 * equal to 0 then return the entire file. You should open the file
	 * before calling this on for best performance!
	 * <p>
	 * This method flushes the log stream before returning data. If you want to append
	 * to this log then close the file and specify append.
	 */
	public void get(OutputStream target, long count) throws IOException
	{
		long fileLength;
		long skipBytes = 0;
		int remainderLen = 0;
		int bufSize = 4096;
		int totalBytes = 0;

		int bytesRead;

		if(file==null)
			return;

		// Buffered entries must reach the file before its length is read, or the newest lines
		// would be left out.
		synchronized(this)
		{
			if(out!=null)
				out.flush();
			fileLength = file.length();
		}

		if(count==0)
			count = fileLength;

		byte[] buffer = new byte[bufSize];

		// Only the last count bytes are sent. For a 10000 byte file and count 4096, the first 5904
		// bytes are skipped.
		if (fileLength > count)
			skipBytes = fileLength - count;

		FileInputStream in = new FileInputStream(file);
		try
		{
			in.skip(skipBytes);

			// A skip usually lands mid-line. The rest of that line, plus two bytes, is counted toward
			// count but not copied. It is written as trailing spaces so the output stays count bytes
			// long, unless the file ends first.
			if(skipBytes!=0)
			{
				// make total equal the remainder of the line we skipped
				while (in.read() != '\n')
					remainderLen++;
				remainderLen += 2;
				totalBytes += remainderLen;
			}

			while (totalBytes < count)
			{
				bytesRead = in.read(buffer);

				if (bytesRead == -1)
					break;

				totalBytes += bytesRead;

				// Trim the last read so no more than count bytes are copied in total.
				if (totalBytes > count)
					bytesRead -= totalBytes - count;

				target.write(buffer, 0, bytesRead);
			}

			// fill in short record for skip over text(pad with spaces)
			for (int i = 0; i < remainderLen; i++)
				target.write(' ');
		}
		finally
		{
			in.close();
		}

	}

	// ---------------------------------------------------------------------------
	// Open/Close methods
	// ---------------------------------------------------------------------------

	public boolean isOpen()
	{
		return open;
	}

	public void open(boolean append) throws IOException
	{
		open(append, true);
	}

	/**
	 * Open this log file for sequential access
	 * 
	 * It will open the output stream if necessary and write a short header recod before the log
	 */
	public void open(boolean append, boolean runFlushJob) throws IOException
	{
		if(file==null)
			throw new IOException("Filename not specified before open");

		if(!file.exists())
		{
			file.getAbsoluteFile().getParentFile().mkdirs();
			file.createNewFile();
		}

		FileOutputStream fout = new FileOutputStream(file.getAbsolutePath(), append);

		if(bufferSize>0)
			out = new BufferedOutputStream(fout, bufferSize);
		else
			out = fout;

		// Set before the header is written, since println only needs a stream.
		open = true;

		writeLog("LIB", "***** File ["+file.getAbsolutePath()+"] opened");
		// Unbuffered streams write straight through and need no background flush.
		if(runFlushJob && bufferSize>0)
			flushJob = new FlushJob();

		// Push the header out at once instead of waiting up to FLUSH_INTERVAL.
		out.flush();

	}

	/**
	 * Note: this method closes the current log file but does not open the new one.
	 * The file must be opened explicitly.
	 */
	public synchronized void setFilename(String filename) throws IOException
	{
		setFile(new File(filename));
	}

	/**
	 * Note: this method closes the current log file but does not open the new one.
	 * The file must be opened explicitly.
	 */
	public synchronized void setFile(File file) throws IOException
	{
		// The old file is closed first so its stream and flush job are released before the new
		// name is set.
		close();
		this.file = file;
	}

	public synchronized void close() throws IOException
	{
		close(true);
	}

	/**
	 * This will close the file if it is open.
	 */
	public synchronized void close(boolean stopFlushJob) throws IOException
	{
		if(file==null)
			return;

		if(open)
		{
			writeLog("LIB", "***** File has been closed");

			out.flush();
			out.close();
			out = null;
			open = false;
			if(stopFlushJob && flushJob!=null)
			{
				flushJob.shutdown();
				flushJob = null;
			}

		}
	}

	/**
	 * Delete the file if it exists. If it doesn't exist then the file name is still
	 * set, but this is Ok.
	 * <p>
	 * 
	 * If the file was open then a new empty file will exist when returned.
	 */
	public synchronized void delete() throws IOException
	{
		if(file==null)
			return;

		boolean wasOpen = open;

		// The flush job is kept running, so reopening below does not start a second one.
		close(false);

		// truncate and delete the file
		new FileOutputStream(file.getAbsolutePath(), false).close();
		file.delete();

		// reopen the file if it was open before
		if(wasOpen)
			open(false, false);
	}

	// ---------------------------------------------------------------------------
	// Writing/reading log files
	// ---------------------------------------------------------------------------

	public synchronized void writeLog(String p_messageId, String p_message, Exception p_e)
	{
		StringBuffer threadInfo = new StringBuffer(200);
		String threadName = Thread.currentThread().getName();

		threadInfo.append(dateFormatter.format(new Date()));
		threadInfo.append(" [");
		threadInfo.append(threadName);

		// this will line up log entries, but the string buffer cannot be reset
		int padcount = threadName.length();
		if (padcount < 12)
			padcount = 12 - padcount;
		else
			padcount = 0;
		JdeUtil.padStringMax(threadInfo, "] ", padcount, 0);
		JdeUtil.padStringMax(threadInfo, p_messageId, 8, 8);
		threadInfo.append(": ");

		threadInfo.append(p_message);

		println(threadInfo.toString(), p_e);
	}

	public synchronized void writeLog(String p_messageId, byte p_bytes[], Exception p_e)
	{
		println(p_bytes, p_e);
	}

	public synchronized void writeLog(String p_messageId, String p_message)
	{
		writeLog(p_messageId, p_message, null);
	}

	public synchronized void writeLog(String p_messageId, byte p_bytes[])
	{
		writeLog(p_messageId, p_bytes, null);
	}

	synchronized void println(String line, Exception e)
	{
		if(out==null)
			return;

		try
		{
			out.write(line.getBytes());
			out.write(LINE_SEPERATOR);
			// The stack trace follows the line on the same stream.
			if (e != null)
				e.printStackTrace(new PrintWriter(out, true));
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}
		// Updated even if the write failed. I/O errors are printed, not thrown.
		lastWrittenTime = System.currentTimeMillis();
		if(bufferSize>0)
			flushData = true;
	}

	synchronized void println(byte line[], Exception e)
	{
		if(out==null)
			return;

		try
		{
			out.write(line);
			out.write(LINE_SEPERATOR);
			if (e != null)
				e.printStackTrace(new PrintWriter(out, true));
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}
		lastWrittenTime = System.currentTimeMillis();
		if(bufferSize>0)
			flushData = true;
	}

	/**
	 * Periodically flushes the buffered stream in the background
	 */
	class FlushJob implements Runnable, JdeEventListener
	{
		Thread thread;
		boolean shutdownJob;

		public void shutdown()
		{
			shutdownJob = true;
			thread.interrupt();
		}

		FlushJob()
		{
			// A SHUTDOWN notification stops the job and closes the file, so buffered lines are not
			// lost on exit.
			NotificationManager.add("SHUTDOWN", this);
			thread = new Thread(this);
			thread.setName(thread.getName()+"-FlushLog");
			thread.setPriority(Thread.MIN_PRIORITY);
			
			thread.start();
		}

		public void run()
		{
			while (true)
			{
				try
				{
					while (true)
					{
						Thread.sleep(FLUSH_INTERVAL);

						// This is checked without the lock. A write racing past it sets flushData
						// again, so it is flushed on the next pass.
						if(open && flushData)
						{
							synchronized(LogFile.this)
							{
								// Cleared before flushing under the same lock as the writers. A
								// line written after this point sets it again.
								flushData = false;
								try { out.flush(); } catch(Exception e) { }
							}
						}
					}	
				}
				catch (InterruptedException ie)
				{
					// Only shutdown() ends the thread. Any other interrupt is logged and the sleep
					// loop resumes.
					if(shutdownJob)
					{
						// If this is still the current job, this closes the enclosing LogFile, which
						// writes the closing record and flushes it.
						synchronized(LogFile.this)
						{
							if(flushJob==this)
								try { close(); } catch(IOException e) { }
						}
						return;
					}
					else
						sE1Logger.severe(JdeLogComponent.LIB, "trying implementing run", null, null, ie);
					
				}
			}
		}

		public void notifyEvent(JdeEvent event)
		{
			shutdown();
		}
	}

}
