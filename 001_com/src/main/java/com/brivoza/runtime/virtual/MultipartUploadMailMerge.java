package com.brivoza.runtime.virtual;

import com.drarirex.e1.container.MafletServiceRequest;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Hashtable;

import javax.servlet.ServletInputStream;

/**
 * Parses a multipart/form-data request in the constructor. Plain fields go to mParams, and file
 * parts are written into mDir under the client's file name with any path removed.
 */
public class MultipartUploadMailMerge
{
	private static final String NO_FILE = "unknown";

	private MafletServiceRequest mMafletServiceRequest = null;
	private int mMaxSize = 0;
	private File mDir = null;
	private String mFilename = null;
	private String mUploadfilename = null;
	private Hashtable mParams = new Hashtable();
	private boolean mSuccess = false;
	private long mBytesRead = 0;

	public MultipartUploadMailMerge(MafletServiceRequest request) throws IOException
	{
		this(request, null, 1024 * 1024); //Default of 1MB size limit
	}

	public MultipartUploadMailMerge(MafletServiceRequest request, String dir)
						throws IOException
	{
		this(request, dir, 1024 * 1024); //Default of 1MB size limit
	}

	public MultipartUploadMailMerge(MafletServiceRequest request, int maxSize)
						throws IOException
	{
		this(request, null, maxSize);
	}

	public MultipartUploadMailMerge(MafletServiceRequest request, String dir, int maxSize)
						throws IOException
	{
		mMafletServiceRequest = request;
		mMaxSize = maxSize;

		if (dir != null)
		{
			// Convert a raw directory or file into a real File object
			if (dir.startsWith("\\\\")) // 4 chars to 2 backslashes
			    dir = dir.substring(1);
			mDir = new File(dir);
			if (!mDir.exists()) // if it doesn't exist
			    mDir.mkdirs();  // create it
			if (!mDir.canWrite())
					throw new IllegalArgumentException("Not writable: " + dir);
		}

		ParseRequest();
	}

	protected void ParseRequest() throws IOException
	{
		// Check the content size
		int contentLength = mMafletServiceRequest.getContentLength();
		if (contentLength > mMaxSize)
		{
			throw new IOException("Posted content length of " + contentLength +
				" exceeds limit of " + mMaxSize);
		}

		// Get the boundary string; it's included in the content type.
		// Should look something like "------------------------12012133613061"
		String contentType = mMafletServiceRequest.getContentType();
		if (contentType == null ||
			!contentType.toLowerCase().startsWith("multipart/form-data"))
		{
			throw new IOException("Posted content type isn't multipart/form-data");
		}

		String boundary = GetBoundary(contentType);
		if (boundary == null)
		{
			throw new IOException("Separation boundary was not specified");
		}

		String line = GetNextLine();
		if (!line.startsWith(boundary))
		{
			throw new IOException("Corrupt form data: missing boundary");
		}

		// Now, on to the body parts...
		while (ParseLine(boundary))
			;
	}

	private String GetBoundary(String contentType)
	{
		// The last "boundary=" in the header is used, and everything after it becomes the
		// boundary. For example, "multipart/form-data; boundary=abc" gives "--abc", so the closing
		// "--abc--" also matches by prefix.
		int bIndex = contentType.lastIndexOf("boundary=");
		if (bIndex == -1)
		{
			return null; // no boundary found
		}

		String boundary = contentType.substring(bIndex + 9); // 9 for "boundary="
		return "--" + boundary; // start with submitted boundary
	}

	/**
	 * readLine stops after '\n', so a completely filled 8K buffer means the line may continue, and
	 * reading repeats. ISO-8859-1 maps each byte to one char. Returns null at end of stream;
	 * otherwise the last two chars are dropped as the line's "\r\n".
	 */
	private String GetNextLine() throws IOException
	{
		int i = 0; // temporary
		byte[] buf = new byte[8 * 1024]; // 8K
		StringBuffer newline = new StringBuffer();
		do
		{
			// keep reading while the buffer fills up without reaching a newline
			i = readLimitedLine(buf);
			if (i != -1)
			    newline.append(new String(buf, 0, i, "ISO-8859-1"));
		}
		while (i == buf.length);

		if (newline.length() == 0)
			return null;
		// Chop off the trailing \r\n
		newline.setLength(newline.length() - 2);

		return newline.toString();
	}

	// Reads one line and counts it against the size limit, which holds without a declared length too
	private int readLimitedLine(byte[] buf) throws IOException
	{
		int i = ((ServletInputStream) mMafletServiceRequest.getInputStream()).readLine(buf, 0, buf.length);
		if (i > 0 && (mBytesRead += i) > mMaxSize)
			throw new IOException("Posted content exceeds limit of " + mMaxSize);
		return i;
	}

	// Return false if no more parts
	protected boolean ParseLine(String boundary) throws IOException
	{
		String line = GetNextLine();
		if (line == null || line.length() == 0)
		{
			return false; // empty lines signal arrival at the final boundary
		}

		// Parse the content disposition
		String[] dispInfo = ParseDispositionInfo(line);
		String disposition = dispInfo[0];
		String name = dispInfo[1];

		// Parse the content type
		String contentType = ParseContentType(GetNextLine());
		if (contentType != null)
		{
			// Throw away the blank line that follows a content type
			String blankLine = GetNextLine();
			if (blankLine == null || blankLine.length() > 0)
			{
				throw new IOException("Malformed line after content type: " +
					blankLine);
			}
		}

		// Now, we're on a blank or on data

		if (dispInfo[2] == null)
		{
			// If it's not a file, then place in a Hashtable as <name, value> pair
			String value = ParseParameter(boundary);
			if (value.equals("")) // convert empty strings to null
				value = null;
			mParams.put(name, value);
		}
		else if (!dispInfo[2].equals(NO_FILE))
		{
			// It's a file upload, so write the bytes to disk
			UploadFile(boundary);
		}
		else
		{
			ParseParameter(boundary);
		}

		// Otherwise, it's a file upload that doesn't include a file; that
		// is, the user didn't enter a value into the file field.  Ignore it.

		return true;
	}

	// Parses a disposition line
	private String[] ParseDispositionInfo(String line) throws IOException
	{
		// Return the line's data as an array: disposition, name, filename
		String[] dispInfo = new String[3];
		String origline = line;
		line = line.toLowerCase();

		// Get the content disposition, should be "form-data"
		int start = line.indexOf("content-disposition: ");
		int end = line.indexOf(";");
		if (start == -1 || end == -1)
		{
			throw new IOException("Content disposition corrupt: " + origline);
		}
		// 21 is the length of "content-disposition: "; the value runs up to the first ';' on the
		// line.
		String disposition = line.substring(start + 21, end);
		if (!disposition.equals("form-data"))
		{
			throw new IOException("Invalid content disposition: " + disposition);
		}

		// Get the field name
		start = line.indexOf("name=\"", end); // start at last semicolon
		end = line.indexOf("\"", start + 7); // skip name=\"
		if (start == -1 || end == -1)
		{
			throw new IOException("Content disposition corrupt: " + origline);
		}
		// Indexes come from the lowercased copy, but the text is cut from origline, so field and
		// file names keep their case. This relies on both strings having the same length.
		String name = origline.substring(start + 6, end);

		// See if there's a filename
		String filename = null;
		start = line.indexOf("filename=\"", end + 2); // start after name
		end = line.indexOf("\"", start + 10); // skip filename=\"
		if (start != -1 && end != -1)
		{
			filename = origline.substring(start + 10, end);

			// The filename may contain a full path.  Cut to just the filename.
			mFilename = filename;
			mUploadfilename = filename;
			int slash = -1;
			// Both separators are treated as path breaks, so "C:\docs\a.doc" and "/home/a.doc"
			// both reduce to "a.doc". An empty result becomes NO_FILE, which ParseLine skips.
			// mUploadfilename keeps the full name as sent.
			slash = Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\'));
			if (slash > -1)
				filename = filename.substring(slash + 1);
			if (filename.equals(""))
				filename = NO_FILE; // sanity check
			mFilename = filename; // set after slash processing
		}

		// Return a String array: disposition, name, filename
		dispInfo[0] = disposition;
		dispInfo[1] = name;
		dispInfo[2] = filename;

		return dispInfo;
	}

	// Parses a content-type line
	private String ParseContentType(String line) throws IOException
	{
		String origline = line;
		line = line.toLowerCase();

		// Get the content type, if any
		if (line.startsWith("content-type"))
		{
			int start = line.indexOf(" ");
			if (start == -1)
			{
				throw new IOException("Content type corrupt: " + origline);
			}
			// Everything after the first space, lowercased; for example, "Content-Type:
			// text/plain" gives "text/plain".
			return line.substring(start + 1);
		}
		else if (line.length() != 0) // no content type, so should be empty
		{
			throw new IOException("Malformed line after disposition: " + origline);
		}

		return null; // there was no content type
	}

	// Reads and saves an uploaded file
	protected void UploadFile(String boundary) throws IOException
	{
		// An existing file of the same name in mDir is overwritten. Without mDir there is no place
		// for the file.
		if (mDir == null)
			throw new IOException("No save directory for file: " + mFilename);
		String path = mDir + File.separator + mFilename;
		File f = new File(path);
		OutputStream output = new BufferedOutputStream(new FileOutputStream(f), 8 * 1024);

		int i = 0;
		boolean prependCrlf = false;
		byte[] buf = new byte[100 * 1024];
		// Each line's trailing CRLF is held back and written only if another data line follows.
		// This keeps the CRLF that precedes the boundary out of the saved file.
		while ((i = readLimitedLine(buf)) != -1)
		{
			// Cheap byte test before decoding the line for the full boundary comparison.
			if (i > 2 && buf[0] == '-' && buf[1] == '-') // quick pre-check
			{
				if (new String(buf, 0, i, "ISO-8859-1").startsWith(boundary))
				    break;
			}

			if (prependCrlf)
			{
				output.write('\r'); // write the \r\n left behind
				output.write('\n'); // on the last iteration
				prependCrlf = false;
			}

			if (i >= 2 && buf[i - 2] == '\r' && buf[i - 1] == '\n')
			{
			    i -= 2;
			    prependCrlf = true;
			}
			output.write(buf, 0, i);
		}
		output.flush();
		output.close();
		// Set only once a file part has been fully written; it stays false for a form with only
		// plain fields.
		mSuccess = true;
	}

	// Return the value of a parameter
	protected String ParseParameter(String boundary) throws IOException
	{
		// Lines up to the boundary are joined with "\r\n", and the final one is removed. An empty
		// field therefore gives "", which ParseLine turns into null.
		StringBuffer param = new StringBuffer();
		String line = null;
		while ((line = GetNextLine()) != null)
		{
			if (line.startsWith(boundary)) // did we hit the boundary?
				break;
			param.append(line + "\r\n");
		}

		if (param.length() == 0)
			return null;
		param.setLength(param.length() - 2); // chop off trailing \r\n

		return param.toString();
	}

	public String getParameter(String name)
	{
		return (String)mParams.get(name);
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
}
