package com.brivoza.base.util.ftp;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <p> FTP Connection class which wraps the basic FTP features into Java Methods. 
 *      
 *      The control channel connection yields a text based conversation with the server
 *      specified.  Each method represents a FTP command/response. Each method sends the command
 *      to server, retrieve the response, and perform business logic on the response. On error, a
 *      FTPException is raised. 
 *
 *      The FTP data channel is created on demand to transfer data.   Each data transfer has an FTP
 *      Command on the control channel, and a data channel transfer.  Blocking I/O is used to
 *      send/retrieve data.<p>
 *
 * <p> FTP Connections are not thread safe.  Multiple simultaneous threads will cause data integrity 
 *     issues.
 *</p>
 *
 */
public class FTPConnection {
	private static E1Logger sE1Logger = JdeLog.getE1Logger(FTPConnection.class.getName());

	
	// Connection variables.
	String username;
	String password;
	InetAddress serverAddress;
	int serverPort;
	/**
	 * login() opens the control socket. It is closed by logout(), or as soon as a write to it or a
	 * read from it fails.
	 */
	Socket control;
	/**
	 * Each initDataConnection() call replaces this handler, so one handler serves one transfer.
	 */
	FTPDataHandler dataHandler;
	boolean connected;
	BufferedReader controlReader;
	PrintWriter controlWriter;
	/**
	 * FTP_CONNECT_PASSIVE or FTP_CONNECT_ACTIVE. initDataConnection() sets up no data channel for
	 * any other value.
	 */
	int dataConnectionType;
	/**
	 * Set from PWD at login and after each successful changeDirectory(). The no-argument
	 * getDirList() lists this path without asking the server again.
	 */
	String currentPath;
	/**
	 * The first character of the working directory seen at login, e.g. '/' for "/home/user". It is
	 * used by replacePathSeparator and passed to every FTPFile.
	 */
	char separator;
	
		// Accepted FTP Response Code values.
		static final int FTP_DATA_CONN_ALREADY_OPEN = 125;
		static final int FTP_OPENING_FILE           = 150;
		static final int FTP_COMMAND_OK             = 200;
		static final int FTP_SERVICE_READY          = 220;
		static final int FTP_FILE_TRANSFER_SUCCESS  = 226;
		static final int FTP_PASV_RESPONSE          = 227;
		static final int FTP_LOGIN_SUCCESS          = 230;
		static final int FTP_FILE_ACTION_SUCCESS    = 250;
		static final int FTP_PATHNAME_CREATED       = 257;
		static final int FTP_USERNAME_OK            = 331;
		static final int FTP_AWAIT_NEXT_INPUT       = 350;
		static final int FTP_LOGIN_FAILED           = 530;
		
		
		// Public constants
		public static final int FTP_CONNECT_PASSIVE = 0;
		public static final int FTP_CONNECT_ACTIVE  = 1;
		/**
		 * Transfer modes for retrieveFile(). Any other value throws after the data channel is
		 * prepared but before RETR is sent.
		 */
		public static final int FTP_MODE_BINARY     = 0;
		public static final int FTP_MODE_ASCII      = 1;
		
	
	
	
	
	/**
	 * Constructor
	 * 
	 * @param serverAddress FTP Server IP Address
	 * @param serverPort FTP Server Control Channel Port Number (typically 21)
	 * @param username FTP Login Username
	 * @param password FTP Login Password
	 * @param dataConnectionType passive(0) or active(1)
	 */
	public FTPConnection(InetAddress serverAddress, int serverPort, String username,
			String password, int dataConnectionType) 
	{
		this.serverAddress = serverAddress;
		this.serverPort = serverPort;
		this.username = username;
		this.password = password;
		this.connected = false;
		this.dataConnectionType = dataConnectionType;
	}
	
	
	
	/**
	 * Login to the FTP Server using the specified credentials.
	 * 
	 * @return true if login was successful
	 */
	public boolean login() {
		FTPReply reply;
		
		// Any IOException from here on returns false and leaves connected false.
		try {
			// Create Control Channel Socket
			control = new Socket(serverAddress, serverPort);
			controlReader = new BufferedReader(new InputStreamReader(control.getInputStream()));
			controlWriter = new PrintWriter(control.getOutputStream());
		
			// Retrieve Connect Response
			reply = this.getReply();
			
			// Login to the FTP Server.
			while (reply.code != FTP_LOGIN_SUCCESS) {
				switch (reply.code) {
				case FTP_SERVICE_READY:
					// Connect accepted, send login credentials
					this.sendCommand("USER " + username);
					break;
				case FTP_USERNAME_OK:
					this.sendCommand("PASS " + password);
					break;
				default:
					sE1Logger.severe(JdeLogComponent.BASE, "FTP Connect error: " + reply.text, null, null, null);
					return false;
				}
				
				reply = this.getReply();
			}
			
			// If the server is an IBM iSeries, we wish to use the current directory format as the Path Separator type.
			this.sendCommand("SYST");
			reply = this.getReply();
			if (reply.text.indexOf("OS/400") != -1) {
				// Switch the AS/400 server to name format 1.
				this.sendCommand("SITE NAMEFMT 1");
				// This reply is read only to keep replies paired with commands. Its code is not
				// checked.
				reply = this.getReply();
			}
			
			currentPath = this.getCurrentDirectory();
			// If PWD fails, getCurrentDirectory() returns "/", so the separator becomes '/'.
			separator = currentPath.charAt(0);
			
		} catch (IOException ioe) {
			return false;
		}
		
		connected = true;
		return true;
	}
	
	
	
	/**
	 * Close/Logout from the FTP Connection
	 */
	public void logout() {
		try {
			// The QUIT reply is read before the socket is closed. Any failure is only printed, and
			// connected is cleared either way.
			this.sendCommand("QUIT");
			this.getReply();
			control.close();
		} catch(Exception e) {
			e.printStackTrace();
			// Errors are only printed since we are closing the connection.
		}
		
		connected = false;
	}
	
		
	
	/**
	 * Returns true if the Control Channel is still actively connected.
	 * 
	 * @return boolean showing the current connection status
	 */
	public boolean isConnected() {
		return connected;
	}
	
	
	
	/**
	 * Retrieve a file from the FTP Server.  The retrieved file is written to
	 * the OutputStream passed.
	 * 
	 * @param pathname file to receive
	 * @param o OutputStream to write to; is closed after returning.
	 * @throws FTPException
	 */
	public void retrieveFile(String pathname, OutputStream o, int transferMode) throws IOException, FTPException {
		FTPReply reply;
		
		// Prepare the Data Connection
		this.initDataConnection();
		
		// ASCII mode will perform newline translation where necessary (used for host OS text files).
		// Binary mode will not perform translation (used for image files, compressed files, etc).
		if (transferMode == FTP_MODE_ASCII)
			this.sendCommand("TYPE A");
		else if (transferMode == FTP_MODE_BINARY)
			this.sendCommand("TYPE I");
		else
			throw new FTPException("Unsupported transfer mode: " + transferMode);
		
		// The data channel is prepared before TYPE is sent. The 200 read here is therefore the
		// TYPE reply, since PORT's 200 was consumed in initDataConnection(), and it is what
		// triggers RETR.
		reply = this.getReply();
		
		pathname = this.replacePathSeparator(pathname);
		
		// Loop: 200 sends RETR, 125 or 150 copies the data into o and closes o, 226 or 250 ends
		// the loop. An IOException on the data channel is logged; the next control reply
		// decides whether an FTPException follows, and otherwise the IOException is rethrown.
		IOException dataError = null;
		while (reply.code != FTP_FILE_TRANSFER_SUCCESS && reply.code != FTP_FILE_ACTION_SUCCESS) {
			switch (reply.code) {
			case FTP_DATA_CONN_ALREADY_OPEN:
			case FTP_OPENING_FILE:
				// Ready to retrieve file's data
				try {
					// Blocks until the data channel reaches end of stream.
					dataHandler.handleDataDownload(o);
				} catch (IOException ioe) {
					sE1Logger.severe(JdeLogComponent.BASE, "FTPConnection: Unexpected closing of FTP Data Connection", null, null, ioe);
					dataError = ioe;
				}
				
				break;
			case FTP_COMMAND_OK:
				// Initiate retrieval of the file
				this.sendCommand("RETR " + pathname);
				break;
			default:
				sE1Logger.severe(JdeLogComponent.BASE, "FTPConnection: Unexpected reply " + reply.text, null, null, null);
				throw new FTPException(reply.text, reply.code);
			}
			
			reply = this.getReply();
		}
		
		if (dataError != null)
			throw dataError;
	}
	
	
	
	/**
	 * Send a file to the FTP Server.
	 * 
	 * @param filename Name of file to be sent into the destination directory
	 * @param i InputStream which contains the file data; is closed after returning.
	 * @throws IOException
	 * @throws FTPException
	 */
	public void sendFile(String filename, InputStream i, int transferMode) throws IOException, FTPException {
		FTPReply reply;
		
		// Prepare the Data Connection
		this.initDataConnection();
		
		if (transferMode == FTP_MODE_ASCII)
			this.sendCommand("TYPE A");
		else
			this.sendCommand("TYPE I");
		reply = this.getReply();
		
		IOException dataError = null;
		while (reply.code != FTP_FILE_TRANSFER_SUCCESS && reply.code != FTP_FILE_ACTION_SUCCESS) {
			switch (reply.code) {
			case FTP_DATA_CONN_ALREADY_OPEN:
			case FTP_OPENING_FILE:
				try {
					// Closing the data socket after the copy is how end of file is signalled to
					// the server in stream mode, which lets it send 226.
					dataHandler.handleDataUpload(i);
				} catch (IOException ioe) {
					sE1Logger.severe(JdeLogComponent.BASE, "FTPConnection: Unexpecting closing of FTP Data Connection", null, null, ioe);
					dataError = ioe;
				}
				
				break;
			case FTP_COMMAND_OK:
				// Initiate upload of the file
				this.sendCommand("STOR " + filename);
				break;
			default:
				sE1Logger.severe(JdeLogComponent.BASE, "FTPConnection: Unexpected reply " + reply.text, null, null, null);
				throw new FTPException(reply.text, reply.code);
			}
			
			reply = this.getReply();
		}
		
		if (dataError != null)
			throw dataError;
	}
	
	
	
	/**
	 * Change to a directory on the FTP Server.
	 * 
	 * @param pathname directory
	 * @throws IOException
	 * @throws FTPException
	 */
	public void changeDirectory(String pathname) throws IOException, FTPException {
		this.sendCommand("CWD " + pathname);
		FTPReply reply = this.getReply();
		
		// currentPath is refreshed only after a 250, so a failed CWD leaves it unchanged.
		if (reply.code != FTP_FILE_ACTION_SUCCESS)
			throw new FTPException(reply.text, reply.code);

		currentPath = this.getCurrentDirectory();
	}
	
	
	/**
	 * Create a directory on the FTP Server.
	 * 
	 * @param pathname directory
	 * @throws IOException
	 * @throws FTPException
	 */
	public void createDirectory(String pathname) throws IOException, FTPException {
		this.sendCommand("MKD " + pathname);
		FTPReply reply = this.getReply();
		
		// 257 is the success code for MKD. The same constant is also used to check PWD replies.
		if (reply.code != FTP_PATHNAME_CREATED)
			throw new FTPException(reply.text, reply.code);
	}
	
	
	
	/**
	 * Remove a directory on the FTP Server.
	 * 
	 * @param pathname directory which will be removed
	 * @throws IOException
	 * @throws FTPException
	 */
	public void removeDirectory(String pathname) throws IOException, FTPException {
		this.sendCommand("RMD " + pathname);
		FTPReply reply = this.getReply();
		
		if (reply.code != FTP_FILE_ACTION_SUCCESS)
			throw new FTPException(reply.text, reply.code);
	}
	
	
	
	/**
	 * Delete a file on the FTP Server.
	 * 
	 * @param pathname file which will be removed
	 * @throws IOException
	 * @throws FTPException
	 */
	public void deleteFile(String pathname) throws IOException, FTPException {
		this.sendCommand("DELE " + pathname);
		FTPReply reply = this.getReply();
		
		if (reply.code != FTP_FILE_ACTION_SUCCESS)
			throw new FTPException(reply.text, reply.code);
	}
	
	
	
	/**
	 * Rename a file on the FTP Server.
	 * 
	 * @param pathnameFrom Old file name
	 * @param pathnameTo New file name
	 * 
	 * @throws IOException
	 * @throws FTPException
	 */
	public void renameFile(String pathnameFrom, String pathnameTo) throws IOException, FTPException {
		// RNTO is sent only after RNFR gets a 350. Any other reply to RNFR is thrown and nothing
		// is renamed.
		this.sendCommand("RNFR " + pathnameFrom);
		FTPReply reply = this.getReply();
		
		if (reply.code != FTP_AWAIT_NEXT_INPUT)
			throw new FTPException(reply.text, reply.code);
		
		this.sendCommand("RNTO " + pathnameTo);
		reply = this.getReply();
		
		if (reply.code != FTP_FILE_ACTION_SUCCESS)
			throw new FTPException(reply.text, reply.code);
	}
	
	
	
	/**
	 * Return the current FTP Server Working Directory
	 * 
	 * @return current working directory
	 */
	public String getCurrentDir() {
		return currentPath;	
	}
	
	
	
	/**
	 * Retrieve the current FTP Server Working Directory list
	 * 
	 * @return directory listing of current working directory
	 * @throws IOException
	 * @throws FTPException
	 */
	public FTPFile[] getDirList() throws IOException, FTPException {
		// Lists the path cached at login or by the last changeDirectory(), not a fresh PWD.
		return this.getDirList(currentPath);
	}
	
	
	
	/**
	 * Retrieve an FTP Server Directory List. Only plain files are returned.
	 * 
	 * An FTPException will be thrown if the directory list format is not 
	 * recognized by the parser.
	 * 
	 * @param pathname - Directory to retrieve file listing
	 * @return FTPFile [] array showing directory listing
	 * @throws IOException
	 * @throws FTPException if listing can't be parsed
	 */
	public FTPFile[] getDirList(String pathname) throws IOException, FTPException {
		FTPReply reply;
		Vector files = new Vector();
		// The whole listing is buffered in memory before any line is parsed.
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		
		// Prepare the Data Connection
		this.initDataConnection();
		
		pathname = this.replacePathSeparator(pathname);
		
		// ASCII transfers are used for directory listings.
		this.sendCommand("TYPE A");
		
		// As in retrieveFile(), this 200 is the TYPE reply and triggers LIST.
		reply = this.getReply();
		
		while (reply.code != FTP_FILE_TRANSFER_SUCCESS && reply.code != FTP_FILE_ACTION_SUCCESS) {
			switch (reply.code) {
			case FTP_DATA_CONN_ALREADY_OPEN:
			case FTP_OPENING_FILE:
				try {
					// The handler closes this stream. toByteArray() below still works, since
					// closing a ByteArrayOutputStream has no effect.
					dataHandler.handleDataDownload(stream);
				} catch (IOException ioe) {
					sE1Logger.severe(JdeLogComponent.BASE, "FTPConnection: Unexpected closing of FTP Data Connection", null, null, ioe);
				}	
				break;
			case FTP_COMMAND_OK:
				this.sendCommand("LIST " + pathname);
				break;
				
			default:
				sE1Logger.severe(JdeLogComponent.BASE, "FTPConnection: Unexpected reply " + reply.text, null, null, null);
				throw new FTPException(reply.text, reply.code);
			}
			
			reply = this.getReply();
		}
		
		// Decoded with the platform default charset, because InputStreamReader is given none.
		BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(stream.toByteArray())));
		String line = reader.readLine();
		
		// An empty listing gives an empty array, not an exception.
		if (line == null)
			return new FTPFile[0];
		
		// There are three directory list formats supported by our parser. 
		//   The format is determined by analysing the first character of the first entry.
		//
		//   1) {digit}             Microsoft format   :: "12-15-99 10:26AM <DIR> Java"
		//   2) {upper case letter} AS/400 format
		//   3) anything else       Unix format        :: "drw-r----  <links> <owner> <group> <size> <month> <day> {time|year} <filename>"
		
		SimpleDateFormat df = new SimpleDateFormat();
		// The format is chosen from the first line only, and every later line must fit the same
		// layout. type and size live outside the loops, so an unparsable size keeps the previous
		// entry's value.
		int type = FTPFile.TYPE_FILE;
		long size = 0;
		if (Character.isDigit(line.charAt(0))) {
			// Microsoft format has been detected
			df.applyPattern("M-d-yy h:m a");
			
			while (line != null) {
				String tmpLine = line;
				StringTokenizer st = new StringTokenizer(line);
				String date;
				String time;
				String sizeString;
				String filename;

				// At least date, time, size or <DIR>, and name are required. Fewer tokens throw.
				if (st.countTokens() < 4)
					throw new FTPException("Unsupported Directory List Format");
				
				date = st.nextToken();
				// Each cut removes text up to the end of the token just read, so the next indexOf
				// searches after it and the name keeps its inner spaces. "12-15-99 10:26AM 1024 My
				// File.txt" gives the name "My File.txt".
				tmpLine = tmpLine.substring(tmpLine.indexOf(date)+date.length(),tmpLine.length());
				time = st.nextToken();
				tmpLine = tmpLine.substring(tmpLine.indexOf(time)+time.length(),tmpLine.length());
				
				sizeString = st.nextToken();
				if (sizeString.equals("<DIR>")) {
					type = FTPFile.TYPE_DIR;
					size = 0;
				} else {
					type = FTPFile.TYPE_FILE;
					try {
						size = Long.valueOf(sizeString).longValue();
					} catch(NumberFormatException nfe) {
						nfe.printStackTrace();
					}
				}
				
				tmpLine = tmpLine.substring(tmpLine.indexOf(sizeString)+sizeString.length(),tmpLine.length());
				
				filename = tmpLine.trim();
				

				Date tmpDate = null;
				String dateString = date + " " + time;
				try {
					// Splits off the AM/PM suffix to fit "M-d-yy h:m a": "12-15-99 10:26AM"
					// becomes "12-15-99 10:26 AM". A failed parse only prints and leaves the date
					// null.
					tmpDate = df.parse(dateString.substring(0,dateString.length()-2)+ " " + dateString.substring(dateString.length()-2));
				} catch(ParseException pe) {
					pe.printStackTrace();
				}
				
				// Directories are parsed but dropped. Only plain files are returned.
				if (type == FTPFile.TYPE_FILE)
					files.addElement(new FTPFile(filename, pathname, separator, type, tmpDate, size));
				
				line = reader.readLine();
			}
		} else if (Character.isUpperCase(line.charAt(0))) {
			// AS/400 format detected
			df.applyPattern("d.M.yy H:m:s");
			
			String date = null;
			
			while (line != null) {
				String attr;
				String filename;
				StringTokenizer st = new StringTokenizer(line);
				// Two shapes are accepted. Six or more columns: skipped, size, date, time,
				// skipped, name. Exactly three: skipped, skipped, name. Four or five columns
				// throw.
				int tokenCount = st.countTokens();
				
				if (tokenCount >= 6) {
					st.nextToken();
					String sizeString = st.nextToken();
					
					try {
						size = Long.valueOf(sizeString).longValue();
					} catch(NumberFormatException nfe) {
						nfe.printStackTrace();
					}
					
					String month = st.nextToken();
					String day = st.nextToken();
					
					// The two joined columns must match "d.M.yy H:m:s".
					date = month + " " + day;
				} else if (st.countTokens() == 3) {
					// The size, like the date, is kept from the previous entry.
					st.nextToken();
					
					// Entries this short carry no date; the date from the previous entry is used.
					
				} else {
					throw new FTPException("Unsupported Directory List Format");
				}
				
				st.nextToken();
								
				// With more than six columns, the rest of the line up to a '?' is taken as the name.
				if (tokenCount > 6) {
					// nextToken("?") switches the delimiter to '?', so the remaining text, spaces
					// included, is read up to the next '?' and then trimmed.
					attr = st.nextToken("?").trim();
				} else {
					attr = st.nextToken();
				}
				
				int tmpType;
				// A trailing '/' marks a directory. For other entries the first character is
				// dropped and the text after the next '/' is kept: "/LIB/FILE" gives "FILE".
				if (attr.endsWith("/")) {
					tmpType = FTPFile.TYPE_DIR;
					filename = attr.substring(0, attr.length()-1);
				} else {
					tmpType = FTPFile.TYPE_FILE;
					attr = attr.substring(1);
					filename = attr.substring(attr.indexOf("/")+1);
				}
					
				Date tmpDate = null;
				try {
					tmpDate = df.parse(date);
				} catch(ParseException pe) {
					pe.printStackTrace();
				}
							
				if (tmpType == FTPFile.TYPE_FILE)
					files.addElement(new FTPFile(filename, pathname, separator, tmpType,tmpDate,size));
				
				line = reader.readLine();
			}
		} else {
			// The Unix format has been detected
			df.applyPattern("MMM d H:m yyyy");
			// Supplies the current year for entries that show a time instead of a year.
			Calendar cal = Calendar.getInstance();
			
			while (line != null) {
				// Entry format:  <perm> <hardlink count> <owner username> <groupname> <size> <month> <day> {<time|year>} <filename>
				
				String tmpLine = line;
				StringTokenizer st = new StringTokenizer(line);
				
				String perm;
				String date;
				String filename;
				String month;
				String day;
				String owner;
				String group;
				String sizeString;
				String hardLink;
								
				perm = st.nextToken();
				
				// total for directory sizes - skipping
				if(perm.equals("total")) {
					line = reader.readLine();
					continue;
				}
				
				// After the permissions, at least eight columns are required: links, owner, group,
				// size, month, day, time or year, and name.
				if (st.countTokens() < 8)
					throw new FTPException("Unsupported Directory List Format");
				

				// Only entries starting with 'd', 'l' or '-' are parsed. Any other leading
				// character skips the line.
				if(perm.charAt(0) == 'd')
					type = FTPFile.TYPE_DIR;
				else if(perm.charAt(0) == 'l')
					type = FTPFile.TYPE_SYMLINK;
				else if(perm.charAt(0) == '-')
					type = FTPFile.TYPE_FILE;
				else
					type = -1;
				
				if(type == -1) {
					line = reader.readLine();
					continue;
				}
				
				hardLink = st.nextToken();
				tmpLine = tmpLine.substring(tmpLine.indexOf(hardLink)+hardLink.length(),tmpLine.length());
				owner = st.nextToken();
				tmpLine = tmpLine.substring(tmpLine.indexOf(owner)+owner.length(),tmpLine.length());
				group = st.nextToken();
				tmpLine = tmpLine.substring(tmpLine.indexOf(group)+group.length(),tmpLine.length());
				sizeString = st.nextToken();
				
				try {
					size = Long.valueOf(sizeString).longValue();
				} catch(NumberFormatException nfe) {
					nfe.printStackTrace();
				}
				
				tmpLine = tmpLine.substring(tmpLine.indexOf(sizeString)+sizeString.length(),tmpLine.length());
				
				month = st.nextToken();
				tmpLine = tmpLine.substring(tmpLine.indexOf(month)+month.length(),tmpLine.length());
			
				day = st.nextToken();
				tmpLine = tmpLine.substring(tmpLine.indexOf(day)+day.length(),tmpLine.length());
				
				date = month + " " + day;
				
				String lastTime = st.nextToken();
				// A time implies the current year: "Mar 7 14:05" becomes "Mar 7 14:05 <current
				// year>". A year gets midnight: "Mar 7 <year>" becomes "Mar 7 00:00 <year>".
				if((lastTime.indexOf(":")) != -1)
					date += " " + lastTime + " " + cal.get(Calendar.YEAR);
				else
					date += " 00:00 " + lastTime;
					
				tmpLine = tmpLine.substring(tmpLine.indexOf(lastTime)+lastTime.length(),tmpLine.length());
				
				if(type == FTPFile.TYPE_SYMLINK) {				
					// following the symbolic link part
					int index  = tmpLine.indexOf("->");
					// Cuts "name -> target" down to "name " before trimming.
					if(index != -1)
						tmpLine = tmpLine.substring(0, index);
				}
				
				filename = tmpLine.trim();
				

				Date tmpDate = null;
				try {
					// "MMM" is matched against month names of the default locale. A mismatch only
					// prints and leaves the date null.
					tmpDate = df.parse(date);
				} catch(ParseException pe) {
					pe.printStackTrace();
				}
				
				if (type == FTPFile.TYPE_FILE)
					files.addElement(new FTPFile(filename, pathname, separator, type, tmpDate, size));
			
				line = reader.readLine();
			}	
		}
		
		// Copied into a typed array because the Vector is raw.
		FTPFile [] fileArray = new FTPFile [files.size()];
		for (int i=0; i < files.size(); i++)
			fileArray[i] = (FTPFile) files.elementAt(i);
		
		return fileArray;
	}

        /**
	 * Replace the leading separator character of the path with the separator character that matched the 
         * standard format used by the current directory. A relative path is returned unchanged.
	 * 
	 * @param pathname remote path
	 * @return "converted" path
	 */
        private String replacePathSeparator(String pathname) {
            // replace(char, char) swaps every occurrence of the leading separator, not only the
            // first. With separator '/', "\dir\f.txt" becomes "/dir/f.txt". An empty path throws
            // StringIndexOutOfBoundsException.
            char first = pathname.charAt(0);
            return (first == '/' || first == '\\') ? pathname.replace(first, separator) : pathname;
        }  
        
        
	
	/**
	 * Retrieve the current working directory from the FTP Server.
	 * 
	 * @return current working directory
	 * @throws IOException
	 */
	private String getCurrentDirectory() throws IOException {
		this.sendCommand("PWD");
		FTPReply reply = this.getReply();
		
		// Any reply other than 257 falls back to "/".
		if (reply.code != FTP_PATHNAME_CREATED)
			return "/";
		
		return extractDataFromResponse(reply.text, "\"", "\"");
	}
	
	
	/**
	 * Extract the data between the token markers.
	 * 
	 * @param text Text which holds necessary info
	 * @param startToken Token before data
	 * @param endToken Token after data
	 * @return Parsed data between tokens
	 */
	private String extractDataFromResponse(String text, String startToken, String endToken) {
		// Takes the text from the first start token to the last end token, so quotes inside the
		// path survive: '257 "/home/user" is current' gives /home/user. start+1 assumes a
		// one-character start token. Returns null if either token is absent.
		int start = text.indexOf(startToken);
		int end = text.lastIndexOf(endToken);

		if (start == -1 || end == -1)
			return null;
		
		return text.substring(start+1, end);
	}
	
	
	
	/**
	 * Send an FTP command to the server and debug log the results.
	 * 
	 * @param command FTP protocol command
	 * @throws IOException
	 */
	private void sendCommand(String command) throws IOException {
		// Every command line ends in CRLF, as the FTP protocol requires.
		controlWriter.print(command + "\r\n");
		controlWriter.flush();
		
		// PrintWriter never throws on write, so checkError() is the only sign that the control
		// socket failed. The socket is closed and connected cleared before throwing.
		if (controlWriter.checkError()) {
			// Connection to the server has been lost
			connected = false;
			control.close();
			
			throw new IOException("FTP Control Channel Unexpectedly Disconnected");
		}
		
		// The password is masked so that it never reaches the log
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.BASE, command.startsWith("PASS ") ? "PASS ****" : command, null, null, null);
	}
	
	
	
	/**
	 * Retrieve the control channel response to any FTP Command
	 * 
	 * @return FTPReply structure containing the reply
	 * @throws IOException
	 */
	private FTPReply getReply() throws IOException {
		String firstLine = controlReader.readLine();
		
		if (firstLine == null) {
			// Connection to the server has been lost
			connected = false;
			control.close();
			
			throw new IOException("FTP Control Channel Unexpectedly Disconnected");
		}
		
		// The first three characters must be the numeric code. A shorter or non-numeric line
		// throws a runtime exception, not an IOException. "227 Entering Passive Mode" gives code
		// 227 and type 2.
		String tmpStr = firstLine.substring(0,3);
		int code = Integer.parseInt(tmpStr);
		int type = Integer.parseInt(firstLine.substring(0,1));
		String response = firstLine;
		
		// "230-" opens a multiline reply, which ends at a line starting with "230 ". Lines are
		// joined with no separator, so later searches see one string.
		if (response.length() >= 4 && response.charAt(3) == '-') {
			// Read multiline response
			boolean lastLine = false;
		
			while (!lastLine) {
				String tmpLine = controlReader.readLine();
				response += tmpLine;
			
				if (tmpLine.startsWith(tmpStr + " "))
					lastLine = true;
			}
		}
		
		return new FTPReply(response, code, type);
	}
	
	
	
	
	/**
	 * Prepare the data connection for file transfers/directory lists,
	 * using FTP_CONNECT_PASSIVE or FTP_CONNECT_ACTIVE as configured.
	 * 
	 * @throws IOException
	 * @throws FTPException
	 */
	private void initDataConnection() throws IOException, FTPException {
		
		// Active mode listens on a free local port, then announces it with PORT h1,h2,h3,h4,p1,p2,
		// where port = p1*256+p2. Port 50000 is sent as ",195,80". The listener exists before PORT
		// is sent, so the server's connect has somewhere to land.
		if (dataConnectionType == FTP_CONNECT_ACTIVE) {
			ActiveFTPDataConnection dataConnect = new ActiveFTPDataConnection();
			
			this.sendCommand("PORT " + 
					control.getLocalAddress().getHostAddress().replace('.',',') + 
					"," + (dataConnect.getLocalPort()/256) + "," + (dataConnect.getLocalPort()%256));

			FTPReply reply = this.getReply();
			if (reply.code != FTP_COMMAND_OK)
				throw new FTPException(reply.text, reply.code);
			
			dataHandler = new FTPDataHandler(dataConnect);
		} else if (dataConnectionType == FTP_CONNECT_PASSIVE) {
			this.sendCommand("PASV");
			FTPReply reply = this.getReply();
			if (reply.code != FTP_PASV_RESPONSE)
				throw new FTPException(reply.text, reply.code);
			
			String ip = extractDataFromResponse(reply.text, "(", ")");
			if (ip == null)
				throw new FTPException("Unsupported PASV response format");
			
			// The reply ends "(h1,h2,h3,h4,a,b)" and the port is a*256+b. Here p2 holds a and p1
			// holds b, so "...,19,137)" gives 19*256+137 = 5001. The host numbers are ignored and
			// serverAddress is used instead.
			int i = ip.lastIndexOf(",");
			int p1 = Integer.parseInt(ip.substring(i+1,ip.length()));
			
			ip = ip.substring(0,i);
			i = ip.lastIndexOf(",");
			int p2 = Integer.parseInt(ip.substring(i+1,ip.length()));
			
			PassiveFTPDataConnection dataConnect = new PassiveFTPDataConnection(serverAddress,256 * p2 + p1);
			
			dataHandler = new FTPDataHandler(dataConnect);
		}
	}
	
	
	
	
		
		
	//--------------------------------------------------------------------------------------------------------------------------------
	// 	SUBCLASSES
	//--------------------------------------------------------------------------------------------------------------------------------	
	class PassiveFTPDataConnection extends FTPDataConnection {
		InetAddress serverAddress;
		int port;
		Socket data;
		
		/**
		 * Connects in the constructor, before TYPE and the transfer command are sent, so connect()
		 * has nothing left to do.
		 */
		public PassiveFTPDataConnection(InetAddress serverAddress, int port) throws IOException {
			this.serverAddress = serverAddress;
			this.port = port;
			
			this.data = new Socket(this.serverAddress, port);
		}
		
		public int getLocalPort() {
			return data.getLocalPort();
		}
		
		public Socket getDataSocket() {
			return data;
		}
		
		public void connect() throws IOException
		{ }
		
		public void close() throws IOException {
			if (data != null)
				data.close();
		}
	}
	
	
		
	class ActiveFTPDataConnection extends FTPDataConnection {
		ServerSocket server;
		Socket data;
		
		public ActiveFTPDataConnection() throws IOException {
			// Port 0 lets the system pick a free port, which PORT then announces.
			server = new ServerSocket(0);
		}
		
		public int getLocalPort() {
			return server.getLocalPort();
		}
		
		public Socket getDataSocket() {
			return data;
		}
		
		public void connect() throws IOException {
			// Blocks with no timeout until the server opens the data connection, which happens
			// only after the transfer command.
			data = server.accept();
		}
		
		public void close() throws IOException {
			server.close();
			if (data != null)
				data.close();
		}
	}
	
	
	abstract class FTPDataConnection {
		public FTPDataConnection() { }
		
		public abstract int getLocalPort();
		public abstract void connect() throws IOException;
		public abstract Socket getDataSocket();
		public abstract void close() throws IOException;
	}
	
	
	class FTPDataHandler {
		FTPDataConnection data;
			
		public FTPDataHandler(FTPDataConnection data) {
			this.data = data;
		}
		
		/**
		 * Closing the socket's stream also closes the socket. The caller's stream is closed as
		 * well.
		 */
		public void handleDataDownload(OutputStream o) throws IOException {
			data.connect();
			
			InputStream i = data.getDataSocket().getInputStream();
			
			copyStream(i, o);
			
			i.close();
			o.close();
		}
	
		
		public void handleDataUpload(InputStream i) throws IOException {
			data.connect();
			
			OutputStream o = data.getDataSocket().getOutputStream();

			try {
				copyStream(i, o);
			} finally {
				o.close();
				i.close();
			}
		}
		
		
		/**
		 * Copies in 1024-byte chunks until end of stream. Neither stream is closed here.
		 */
		public void copyStream(InputStream in, OutputStream out) throws IOException {
			int c;
			byte [] b = new byte[1024];
			
			c = in.read(b);
			while (c != -1) {
				out.write(b,0,c);
				c = in.read(b);
			}
			
			out.flush();
		}
	}
	
	
	
	/**
	 * text holds the whole reply, code included. type is the first digit of the code. Every reply
	 * is logged at debug level.
	 */
	class FTPReply {
		String text;
		int code;
		int type;
		
		public FTPReply(String text, int code, int type) {
			this.text = text;
			this.code = code;
			this.type = type;
			
			if (sE1Logger.isDebug())
				sE1Logger.debug(JdeLogComponent.BASE, text, null, null, null);
		}
	}
}
