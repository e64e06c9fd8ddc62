/*
 * Parses a multipart upload from a Maflet request through GenericMultipartUpload. The constructor
 * sets the MO queue folder as the default path and UTF-8 as the encoding before parsing starts.
 * With inMemUpload, ParseLine receives two tables, which getFile and getFileName later read by
 * name.
 */
package com.brivoza.runtime.virtual;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.ServletProxyInstance;
import com.drarirex.e1.container.MafletServiceRequest;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

public class MultipartUpload extends GenericMultipartUpload
{
	private File mDir = null;
	private Hashtable mFiles = new Hashtable();
	private Hashtable mFileNames = new Hashtable();

	private static E1Logger sE1Logger = JdeLog.getE1Logger(MultipartUpload.class.getName());

	public MultipartUpload(MafletServiceRequest request) throws IOException {
		// 1024 * 1024 is 1048576 bytes, and dir is passed as null.
		this(request, null, 1024 * 1024, false);    // Default of 1MB size limit
	}

	public MultipartUpload(MafletServiceRequest request, String dir) throws IOException {
		this(request, dir, 1024 * 1024, false);	    // Default of 1MB size limit
	}

	public MultipartUpload(MafletServiceRequest request, int maxSize) throws IOException {
		this(request, null, maxSize, false);
	}

	public MultipartUpload(MafletServiceRequest request, int maxSize, boolean inMemUpload) throws IOException {
		this(request, null, maxSize, inMemUpload);
	}

	public MultipartUpload(MafletServiceRequest request, String dir, int maxSize) throws IOException {
		this(request, dir, maxSize, false);
	}

	public MultipartUpload(MafletServiceRequest request, String dir, int maxSize, boolean inMemUpload) throws IOException {
		super(request, dir, maxSize, inMemUpload);
		super.setDefaultPath(getMOQueuePath());
		super.setEncoding("UTF-8");
		
		ParseRequest(inMemUpload);
	}
	
	protected void ParseRequest(boolean inMemUpload) throws IOException 
	{
		super.ParseRequest();
		// Either loop repeats ParseLine until it returns false.
		if (inMemUpload)
			while (super.ParseLine(mFiles, mFileNames)) ;
		else
			while (super.ParseLine()) ;
	}
	
	/**
	 * Resolves dir under the MO queue folder, creates it if absent and stores it in mDir. A
	 * leading double backslash is cut to one before joining, and an unwritable folder throws
	 * IllegalArgumentException. A null dir returns null and leaves mDir unchanged.
	 */
	private String getMOPath(String dir)
	{
		String mDirPath = null;
		if (dir != null)
		{
			// Convert a raw directory or file into a real File object
			if (dir.startsWith("\\\\")) // 4 chars to 2 backslashes
			    dir = dir.substring(1);
			mDirPath = getMOQueuePath() + dir;
			if (File.separatorChar != '\\')
			    mDirPath = mDirPath.replace('\\','/');
			mDir = new File(mDirPath);
			if (!mDir.exists()) // if it doesn't exist
			    mDir.mkdirs();  // create it
			if (!mDir.canWrite())
				throw new IllegalArgumentException("Not writable: " + dir);
		}
		return mDirPath;
	}
	
	/**
	 * Returns null when no in-memory file was stored under name, which holds for every name after
	 * a parse without inMemUpload.
	 */
	public byte[] getFile(String name) {
		return (byte[])mFiles.get(name);
	}
    
	public String getFileName(String name) {
		return (String)mFileNames.get(name);
	}
	
	private String getMOQueuePath() {
		return ServletProxyInstance.getInstance().getMOQueuePath();
	}

}
