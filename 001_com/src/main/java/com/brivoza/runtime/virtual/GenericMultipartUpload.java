package com.brivoza.runtime.virtual;

import com.brivoza.base.util.fileutil.FileMimeTypeUtil;
import com.brivoza.base.util.fileutil.FileUploadInclusionList;
import com.brivoza.base.util.fileutil.ImageFileUtil;
import com.drarirex.e1.container.MafletServiceRequest;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.servlet.ServletInputStream;

/**
 * Parses a multipart/form-data request line by line, keeping plain fields in mParams and writing
 * file parts to mDir or returning them as bytes. Error codes set before a throw or failure are 1
 * (not multipart or no boundary), 3 (too large), 6 (directory or path), 7 (malformed part), 8
 * (extension rejected) and 9 (content rejected).
 */
@SuppressWarnings("unchecked")
public class GenericMultipartUpload
{
	private static final String NO_FILE = "unknown";

	private MafletServiceRequest mMafletServiceRequest = null;
	private int mMaxSize = 0;
	private File mDir = null;
	private String mDefPath = null;
	private String mFilename = null;
	private String mUniquename = null;
	private String mUploadfilename = null;
	private Hashtable mParams = new Hashtable();
	private boolean mSuccess = false;
	private boolean mUploadToMemory = false;
	private String mBoundary = null;
	/**
	 * Used only when matching the boundary while saving a file. Header lines are always decoded as
	 * ISO-8859-1.
	 */
	private String mEncoding = "ISO-8859-1";
	private int mDataType = 0;
	private int mErrorCode = 0;
	private long mBytesRead = 0;

	public GenericMultipartUpload( MafletServiceRequest mafletServiceRequest ) throws IOException
	{
		// The default limit is 1024 * 1024 = 1048576 bytes.
		this( mafletServiceRequest, null, 1024 * 1024 );
	}

	public GenericMultipartUpload( MafletServiceRequest mafletServiceRequest, String saveDirectory ) throws IOException
	{
		this( mafletServiceRequest, saveDirectory, 1024 * 1024 );
	}

	public GenericMultipartUpload( MafletServiceRequest mafletServiceRequest, String saveDirectory, int maxPostSize, boolean uploadToMemory )
		throws IOException
	{

		this( mafletServiceRequest, saveDirectory, maxPostSize );
		// Set after the delegated constructor, so a given saveDirectory is still created and
		// checked.
		mUploadToMemory = uploadToMemory;
	}

	public GenericMultipartUpload( MafletServiceRequest mafletServiceRequest, int maxPostSize )
		throws IOException
	{
		this( mafletServiceRequest, null, maxPostSize );
	}

	public GenericMultipartUpload( MafletServiceRequest mafletServiceRequest, String saveDirectory, int maxPostSize ) throws IOException
	{
		mMafletServiceRequest = mafletServiceRequest;
		mMaxSize = maxPostSize;

		if ( saveDirectory != null )
		{
			// A leading pair of backslashes is cut to one.
			if ( saveDirectory.startsWith( "\\\\" ) )
			{
				saveDirectory = saveDirectory.substring( 1 );
			}

			mDir = new File( saveDirectory );
			if ( !mDir.exists() )
				mDir.mkdirs();

			if ( !mDir.canWrite() )
			{
				mErrorCode = 6;
				throw new IllegalArgumentException( "Not writable: " + saveDirectory + " " + "Upload Error Code: " + mErrorCode );
			}
		}
	}

	public void setDefaultPath( String defPath )
	{
		mDefPath = defPath;
	}

	public void setEncoding( String character_encoding )
	{
		if ( character_encoding != null && character_encoding.trim().length() > 0 )
		{
			mEncoding = character_encoding;
		}
	}

	public void startFileUpload() throws IOException
	{
		ParseRequest();

		boolean moreParams;
		do
		{
			moreParams = ParseLine();
		}
		while ( moreParams );
	}

	//
	// Parse the posted data and find the Boundary separator
	//
	protected void ParseRequest() throws IOException
	{
		int contentLength = mMafletServiceRequest.getContentLength();
		// The declared length is checked before any body is read.
		if ( contentLength > mMaxSize )
		{
			mErrorCode = 3;
			throw new IOException( "Posted content length of " + contentLength + " exceeds limit of " + mMaxSize + " " + "Upload Error Code: " + mErrorCode );
		}

		String contentType = mMafletServiceRequest.getContentType();
		if ( contentType != null && contentType.toLowerCase().startsWith( "multipart/form-data" ) )
		{
			// Get the boundary string; it's included in the content type.
			// Should look something like "Content-Type: multipart/form-data;
			// boundary=---------------------------7d21c518504be"
			String boundary = GetBoundary( contentType );

			if ( boundary != null )
			{
				String nextLine = GetNextLine();

				// The first body line must begin with the boundary, otherwise error 7.
				if ( nextLine.startsWith( boundary ) )
				{
					mBoundary = boundary;
				}
				else
				{
					mErrorCode = 7;
					throw new IOException( "Corrupt form data: missing boundary " + "Upload Error Code: " + mErrorCode );
				}
			}
			else
			{
				mErrorCode = 1;
				throw new IOException( "Separation boundary was not specified " + "Upload Error Code: " + mErrorCode );
			}
		}
		else
		{
			mErrorCode = 1;
			throw new IOException( "Posted content type isn't multipart/form-data " + "Upload Error Code: " + mErrorCode );
		}
	}

	// Extract the boundary string from the un trimmed contentType header.
	private String GetBoundary( String contentType )
	{
		// the boundary lines in the body carry two leading dashes
		String bounPrefix = "--";

		// there can be more than one space before the boundary,
		// therefore its best to find it from the last occurrence.
		int startPos = contentType.lastIndexOf( "boundary=" );
		if ( startPos == -1 )
		{
			return null;
		}
		else
		{
			// 9 is the length of "boundary=". With "multipart/form-data; boundary=XYZ" this
			// returns "--XYZ", and everything after the equals sign is kept.
			String boundary = contentType.substring( startPos + 9 );
			return bounPrefix + boundary;
		}
	}

	//
	// Read the next line of input. Constrain it to the end of the buffer.
	// Also will return null if we are at the end of the stream
	//
	private String GetNextLine() throws IOException
	{
		int read = 0;
		byte[] buf = new byte[8192];
		StringBuffer result = new StringBuffer();

		// readLine stops after '\n'. A read that fills the whole 8192-byte buffer means the line
		// continues, so the pieces are joined.
		do
		{
			read = readLimitedLine( buf );
			if ( read != -1 )
			{
				// ISO-8859-1 maps each byte to one char, so lengths in chars equal lengths in
				// bytes.
				result.append( new String( buf, 0, read, "ISO-8859-1" ) );
			}
		}
		while ( read == buf.length );

		if ( result.length() == 0 )
		{
			return null; // EOF
		}

		// the last 2 bytes are the CRLF...trim them
		result.setLength( result.length() - 2 );
		return result.toString();
	}

	private int readLimitedLine( byte[] buf ) throws IOException
	{
		int read = ( ( ServletInputStream ) mMafletServiceRequest.getInputStream() ).readLine( buf, 0, buf.length );
		if ( read > 0 )
		{
			mBytesRead += read;
			if ( mBytesRead > mMaxSize )
			{
				mErrorCode = 3;
				throw new IOException( "Posted content exceeds limit of " + mMaxSize + " " + "Upload Error Code: " + mErrorCode );
			}
		}
		return read;
	}

	protected boolean ParseLine() throws IOException
	{
		return ParseLine( null, null );
	}

	//
	// Parse input from the form until you find the boundary
// Return a boolean saying whether there was more data
	//
	protected boolean ParseLine( Hashtable content, Hashtable filePath ) throws IOException
	{
		String firstLine = GetNextLine();
		// A missing or blank line ends the loop in startFileUpload.
		if ( firstLine == null || firstLine.trim().length() == 0 )
		{
			return false;
		}

		// Get the disposition info from the first line.
		// Should look something like:
//  Content-Disposition: form-data; name="name"; filename="c:\test.txt"
		String[] sa = ParseDispositionInfo( firstLine );
		String name = sa[1];
		String fileName = null;

		if ( sa.length > 2 && sa[2] != null )
		{
			fileName = sa[2];
			// mDataType comes from a DATA_TYPE field, so that field must come before the file
			// part. Otherwise 0 is used.
			if ( fileName != null && !FileUploadInclusionList.validateFileExtension( fileName, mDataType ) )
			{
				mErrorCode = 8;
				mSuccess = false;
				// Returning false stops startFileUpload and leaves the rest of the body unread.
				return false;
			}
		}

		// Read the second line or, if its blank, the third.
		// Should be null, or look something like:
		// Content-Type: image/pjpeg
		String contentType = ParseContentType( GetNextLine() );

		// If a Content-Type was specified, read the next line,
// which should be blank.
		if ( contentType != null )
		{
			String line = GetNextLine();
			// After a Content-Type line the next line must be empty.
			if ( line == null || line.length() > 0 )
			{
				mErrorCode = 7;
				throw new IOException( "Malformed line after content type: " + line + " " + "Upload Error Code: " + mErrorCode );
			}
		}

		// Now, we're ready to save the file data.
		// Get the boundary for the multipart message.
		String boundaryLocal = mBoundary;

		// Either parse data, or just read and save a file
		if ( fileName == null )
		{
			// This is a normal form field, not a file. Get the parameter.
			String paramValue = ParseParameter( boundaryLocal );

			// don't put a blank string into the hash table
			if ( paramValue.equals( "" ) )
			{
				paramValue = null;
			}

			if ( paramValue != null )
			{
				// look for the data type that we are going to use later when we look at file contents
				if ( name.equalsIgnoreCase( "DATA_TYPE" ) )
				{
					// Integer.valueOf throws NumberFormatException on a non-numeric value.
					mDataType = Integer.valueOf( paramValue );
				}

				mParams.put( name, paramValue );
			}

			// a "path" field may set and create the upload directory
			setFileDirectory( paramValue, name );

			// uniquename renames only file parts that come after it.
			if ( name.compareTo( "uniquename" ) == 0 && paramValue != null )
			{
				mUniquename = new String( paramValue );
			}
		}
		else if ( fileName.equals( NO_FILE ) )
		{
			// empty file field, no data to save; its empty body is read up to the next boundary
			ParseParameter( boundaryLocal );
		}
		else
		{
			if ( !mUploadToMemory )
			{
				UploadFile( boundaryLocal ); // This is a file to be saved, so save the file.
			}
			else
			{
				// Save a file to memory
				byte[] content_byte = UploadFileToMemory( boundaryLocal );

				// The bytes are kept only when checkBlockMagicNumberWithByte returns false.
				// Otherwise error 9 is set and nothing is stored.
				if ( !FileMimeTypeUtil.checkBlockMagicNumberWithByte( content_byte ) )
				{
					if ( content != null )
					{
						content.put( name, content_byte );
					}

					if ( filePath != null )
					{
						filePath.put( name, fileName );
					}
					mSuccess = true;
				}
				else
				{
					mSuccess = false;
					mErrorCode = 9;
				}
			}
		}

		return true;
	}

	protected byte[] UploadFileToMemory( String boundaryLocal ) throws IOException
	{
		String character_encoding = "UTF-8";

		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		boolean sawRN = false;
		int read = 0;
		int bufsize = 100 * 1024;
		byte[] buf = new byte[bufsize];

		while ( ( read = readLimitedLine( buf ) ) != -1 )
		{
			// The two-dash test avoids decoding every line before the boundary comparison.
			if ( read > 2 &&
				buf[0] == (byte) '-' &&
				buf[1] == (byte) '-' &&
				new String( buf, 0, read, character_encoding ).startsWith( boundaryLocal ) )
			{
				break;
			}

			if ( sawRN )
			{
				buffer.write( '\r' );
				buffer.write( '\n' );
				sawRN = false;
			}

			// Only a full CRLF pair is held back here, and it is appended once the next line is
			// not a boundary.
			if ( read >= 2 &&
				buf[read - 2] == '\r' &&
				buf[read - 1] == '\n' )
			{
				sawRN = true;
				read = read - 2;
			}

			buffer.write( buf, 0, read );
		}

		return buffer.toByteArray();
	}

	// Create the requested directory if no directory was explicitly specified
	// and clean up the client abused parameter if needed; without a default path
	// the field names no folder and the directory stays unset
	private void setFileDirectory( String paramValue, String name )
	{
		String path = null;

		// if uploading to memory there is no need to verify the save directory
		if ( !mUploadToMemory )
		{
			if ( mDir == null && mDefPath != null && paramValue != null && ( name.compareTo( "path" ) == 0 ) )
			{
				if ( paramValue.startsWith( "\\\\" ) )
				{
					paramValue = paramValue.substring( 1 );
				}

				if ( mDefPath != null )
				{
					path = mDefPath + paramValue;
				}

				// cleanup the unix like path separator...support uses windows
				if ( File.separatorChar != '\\' )
				{
					path = path.replace( '\\', '/' );
				}

				if ( mDefPath != null )
				{
					// The base is converted the same way, so both sides are compared in one form.
					String basePath = ( File.separatorChar != '\\' ) ? mDefPath.replace( '\\', '/' ) : mDefPath;
					boolean inside;
					try
					{
						inside = isInsideDirectory( new File( basePath ), new File( path ) );
					}
					catch ( IOException e )
					{
						// A path that cannot be made canonical counts as outside.
						inside = false;
					}
					if ( !inside )
					{
						mErrorCode = 6;
						throw new IllegalArgumentException( "Invalid path: " + paramValue + " " + "Upload Error Code: " + mErrorCode );
					}
				}

				mDir = new File( path );
				if ( !mDir.exists() )
				{
					mDir.mkdirs();
				}
				if ( !mDir.canWrite() )
				{
					mErrorCode = 6;
					throw new IllegalArgumentException( "Not writable: " + paramValue + " " + "Upload Error Code: " + mErrorCode );
				}
			}
		}
	}

	private static boolean isInsideDirectory( File base, File target ) throws IOException
	{
		String basePath = base.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		// The trailing separator keeps "/up" from matching "/upload/x". Only the directory itself
		// or paths below it pass.
		String prefix = basePath.endsWith( File.separator ) ? basePath : basePath + File.separator;
		return targetPath.equals( basePath ) || targetPath.startsWith( prefix );
	}

	private String[] ParseDispositionInfo( String line ) throws IOException
	{
		// return the line in its original case
		String origline = line;

		// convert line to lower case
		line = line.toLowerCase();

		int start = line.indexOf( "content-disposition: " );
		int end = line.indexOf( ";" );

		if ( start == -1 || end == -1 )
		{
			mErrorCode = 7;
			throw new IOException( "Content disposition corrupt: " + origline + " " + "Upload Error Code: " + mErrorCode );
		}

		// 21 is the length of "content-disposition: ".
		String disposition = line.substring( start + 21, end );
		if ( !disposition.equals( "form-data" ) )
		{
			mErrorCode = 7;
			throw new IOException( "Invalid content disposition: " + disposition + "  " + "Upload Error Code: " + mErrorCode );
		}

		start = line.indexOf( "name=\"", end ); // start at last semicolon
		end = line.indexOf( "\"", start + 7 ); // skip name=\"
		int startOffset = 6;

		if ( start == -1 || end == -1 )
		{
			mErrorCode = 7;
			throw new IOException( "Content disposition corrupt: " + origline + " " + "Upload Error Code: " + mErrorCode );
		}
		String name = origline.substring( start + startOffset, end );

		start = line.indexOf( "filename=\"", end + 2 ); // end after name
		// 10 is the length of filename=" and the search starts past the name's closing quote.
		end = line.indexOf( "\"", start + 10 ); // skip filename=\"
		startOffset = 10;
		if ( start != -1 && end != -1 )
		{ // note the !=
			// Return only the file name from the filename field, which may
			// contain a path too.
			// Though the filename could be sucked from the path, we return
			// FILENAME as
			// its own array element
			mFilename = origline.substring( start + startOffset, end );
			// Keeps only the part after the last '/' or '\', so "c:\dir\a.txt" becomes "a.txt".
			int slash = Math.max( mFilename.lastIndexOf( '/' ), mFilename.lastIndexOf( '\\' ) );
			if ( slash > -1 )
			{
				mFilename = mFilename.substring( slash + 1 ); // past last slash
			}

			mUploadfilename = mFilename;

			// An empty filename becomes NO_FILE, so ParseLine skips the part as an empty file
			// field.
			if ( mFilename.equals( "" ) )
			{
				mFilename = NO_FILE; // sanity check
			}
		}

		return new String[] { disposition, name, ( start != -1 && end != -1 ) ? mFilename : null };
	}

	private String ParseContentType( String line ) throws IOException
	{
		// Return the line in its original case
		String origline = line;

		// Convert line to lower case
		line = line.toLowerCase();

		// Get the content type, if any
		if ( line.startsWith( "content-type" ) )
		{
			int start = line.indexOf( " " );

			if ( start == -1 )
			{
				mErrorCode = 7;
				throw new IOException( "Content type corrupt: " + origline + " " + "Upload Error Code: " + mErrorCode );
			}
			// Returns the lower-cased value after the first space.
			return line.substring( start + 1 );
		}
		else if ( line.length() != 0 )
		{
			// no content type, so
			// should be an empty
			// line
			mErrorCode = 7;
			throw new IOException( "Malformed line after disposition: " + origline + "  " + "Upload Error Code: " + mErrorCode );
		}

		return null;
	}

	protected void UploadFile( String boundaryLocal ) throws IOException
	{
		if ( mUniquename != null && mUniquename.trim().length() > 0 )
		{
			// With uniquename "u123" and file "photo.jpg" the saved name is "u123.jpg". If
			// uniquename has a dot, only the part from its last dot on is kept. A file name
			// without a dot is not renamed.
			int inx = mFilename.lastIndexOf( '.' );
			int inxUnique = mUniquename.lastIndexOf( '.' );

			if ( inx != -1 )
			{
				if ( inxUnique > -1 )
				{
					mUniquename = mUniquename.substring( inxUnique );
				}
				mFilename = mUniquename + mFilename.substring( inx );
			}
		}

		if ( mDir == null )
		{
			mErrorCode = 6;
			throw new IOException( "No save directory for file: " + mFilename + " " + "Upload Error Code: " + mErrorCode );
		}

		// display filename is used for image validation
		String displayFileName = mDir + File.separator + mFilename;

		File f = new File( displayFileName );

		// Canonical paths resolve ".." and links, so a name cannot leave mDir.
		if ( mDir != null && !isInsideDirectory( mDir, f ) )
		{
			mErrorCode = 6;
			throw new IOException( "Invalid file name: " + mFilename + " " + "Upload Error Code: " + mErrorCode );
		}

		BufferedOutputStream fileOut = new BufferedOutputStream( new FileOutputStream( f ), 8 * 1024 );
		int read = 0;
		int boundarylen = 0;
		int bufsize = 100 * 1024;
		byte[] buf = new byte[bufsize];
		boolean sawRN = false;
		boolean first = true;

		while ( ( read = readLimitedLine( buf ) ) != -1 )
		{
			// Any line starting with the boundary ends the part, including the closing
			// "--boundary--".
			if ( new String( buf, 0, read, mEncoding ).startsWith( boundaryLocal ) )
				break;

			// First execute the "deferred" procesing of the last buffer.
			if ( first )
			{
				// nothing deferred for the first buffer
				first = false;
			}
			else
			{
				// these can never be true when first is true
				if ( sawRN & boundarylen > 0 )
				{
					fileOut.write( '\r' ); // do delayed write of \r\n
					fileOut.write( '\n' );
					sawRN = false;
					boundarylen = 0;
				}

				if ( sawRN )
				{ // dump \r if it was deferred
					fileOut.write( '\r' );
					sawRN = false;
				}

				if ( boundarylen > 0 )
				{ // dump \n if it was deferred
					fileOut.write( '\n' );
					boundarylen = 0;
				}
			} // first if

			// The line's trailing CRLF is held back and written only after the next line proves
			// not to be a boundary, because the CRLF before a boundary belongs to the delimiter,
			// not the file. sawRN marks a deferred '\r' and boundarylen a deferred '\n'. They can
			// be split when a 100 KB read ends on '\r'.
			if ( read >= 2 &&
				buf[read - 2] == '\r' &&
				buf[read - 1] == '\n' )
			{
				// save/defer this \r\n
				boundarylen = 1;
				sawRN = true;
				read = read - 2;
			}
			else if ( read >= 1 && buf[read - 1] == '\r' )
			{
				// save/defer this \r
				sawRN = true;
				read = read - 1;
			}
			else if ( read >= 1 && buf[read - 1] == '\n' )
			{
				// save/defer this \n
				boundarylen = 1;
				read = read - 1;
			}
			if ( read != 0 )
			{ // only write if we have some bytes
				fileOut.write( buf, 0, read );
			}
		} // end while

		fileOut.flush();
		fileOut.close();

		// validate the saved file; an invalid file is deleted
		mSuccess = ImageFileUtil.isImageValid( displayFileName );
		if ( !mSuccess )
		{
			mErrorCode = 9;
			f = new File( displayFileName );
			f.delete();
		}
	}

	//
	// Parse the input until you get to a boundary line, then return a string
	// containing the lines from the current position until that boundary
	//
	protected String ParseParameter( String boundaryLocal ) throws IOException
	{
		StringBuffer sbParam = new StringBuffer();
		String line = null;

		while ( ( line = GetNextLine() ) != null )
		{
			if ( line.startsWith( boundaryLocal ) )
			{
				break;
			}
			else
			{
				// Lines are joined with CRLF and the last one is cut, so "a","b" gives "a\r\nb".
				sbParam.append( line + "\r\n" ); // add the \r\n in case there are many lines
			}
		}

		if ( sbParam.length() == 0 )
		{
			return null; // End of the multipart
		}

		sbParam.setLength( sbParam.length() - 2 ); // cut off the last line's \r\n
		return sbParam.toString();
	}

	public String getParameter( String name )
	{
		return ( String ) mParams.get( name );
	}

	public String getUploadedFileName()
	{
		return mUploadfilename;
	}

	public String getFileName()
	{
		return mFilename;
	}

	public boolean didSucceed()
	{
		return mSuccess;
	}

	public int getErrorCode()
	{
		return mErrorCode;
	}
}
