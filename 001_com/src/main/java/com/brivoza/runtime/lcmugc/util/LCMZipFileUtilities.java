package com.brivoza.runtime.lcmugc.util;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.homepage.HomePageUtilities;
import com.brivoza.runtime.model.enduserreport.EURLogger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class LCMZipFileUtilities
{

	/* Static class variable */
	private static E1Logger sE1Logger 
											= JdeLog.getE1Logger(LCMZipFileUtilities.class);
	private static EURLogger logger = new EURLogger(
																				LCMZipFileUtilities.class.getName());
	String zipFilename;

	/**
	 * Utility methods for zip file
	 * 	
	 */
	public LCMZipFileUtilities()
	{
		super();
	}
	
	/**
	 * Build zip file from the specific directory
	 * 
	 * @param out ZipOutputStream
	 * @param zipFilename String
	 * @param dir_name String
	 * @param recurse_subdirectory boolean
	 */
	@SuppressWarnings("unused")
	public static void buildZipFileFromDir(ZipOutputStream out, String zipFilename, String dir_name, boolean recurse_subdirectory){  
		boolean isNewStream = false;
		File dir = new File(dir_name);
		if(!dir.isDirectory()) return; // No need to throw an exception
		byte[] buffer = new byte[4096]; // Create a buffer for copying
		int bytesRead;
		String[] children = dir.list();
		ZipOutputStream zout = null;
		try{
			// A stream is created and owned only when out is null, and only that stream is closed
			// in finally. A caller's stream stays open for recursive calls and further use.
			if(out == null){
				zout = new ZipOutputStream(new FileOutputStream(zipFilename));
				isNewStream = true;
			}else{
				zout = out;
			}
			for (int i=0; i<children.length; i++) {
				// Create File objects from the names of the directory and file
				File f = new File(dir_name, children[i]);
				logger.app("buildZipFileFromDir",f.getAbsolutePath() +":entry:"+children[i]);
				String child_name = f.getPath();
				// If this file/directory is a subdirectory, and we're recursing
				// down directories, then add its files under their path in it.
				if (f.isDirectory()) {
					if (recurse_subdirectory) writeFiles(zipFilename, zout, child_name, children[i] + File.separator);
					continue; // try next item
				}
				// Otherwise, add the contents of the file to the zip file
				// handling errors along the way.
				FileInputStream in = new FileInputStream(f);
				// A file of this directory is named after the plain file name
			      String entry_name = f.getName();
			      // Add the entry to the zip file and copy the bytes
			      ZipEntry ze = new ZipEntry(entry_name);
			      zout.putNextEntry(ze);
			      while ((bytesRead = in.read(buffer)) != -1)
			        zout.write(buffer, 0, bytesRead);
			      in.close();
			      zout.closeEntry();
			}
		}catch(Exception e){
			return;
		}
		finally
		{
			if (isNewStream)
			{
				try
				{
					zout.close();
				}
				catch(Exception e)
				{}
			}
		}
	}
	
	/**
	 * Unpack the files in the given zip file to the given location
	 * @param reportDir
	 * @param zipFileName
	 */
	public static boolean unpackContents(String reportDir, String zipFileName){
		boolean returnStatus = true;
		java.util.zip.ZipFile zip_file = null;
		InputStream ins = null;
		java.io.FileOutputStream fos = null;
		try{
			zip_file = new ZipFile(zipFileName);
			File baseDir = new File(reportDir);
			String namePrefix = null;
			// Entry paths below are built by plain concatenation, reportDir + name. So when
			// reportDir has no trailing separator, files land beside it, not in it. For example,
			// "/tmp/rep" + "a.txt" gives "/tmp/repa.txt". The containment base is therefore
			// widened to the parent, "/tmp", and every target must also start with "/tmp/rep".
			if (reportDir.length() > 0){
				char lastChar = reportDir.charAt(reportDir.length() - 1);
				if (lastChar != '/' && lastChar != '\\'){
					File parentDir = baseDir.getAbsoluteFile().getParentFile();
					if (parentDir != null){
						namePrefix = new File(parentDir.getCanonicalPath(), baseDir.getName()).getPath();
						baseDir = parentDir;
					}
				}
			}
			Enumeration en = zip_file.entries();
			// Iterate through the zip file entries.
			while (en.hasMoreElements()){
				ZipEntry zen = (ZipEntry)en.nextElement();
				File outFile = new File(reportDir + zen.getName());
				// Every target is checked before anything is created or written. An entry that
				// resolves outside the base throws, and the whole unpack returns false.
				checkWithinDir(baseDir, outFile);
				checkNamePrefix(namePrefix, outFile);
				if (zen.isDirectory()){
					if(!outFile.exists()){
						outFile.mkdirs(); // Create any necessary directories.
						HomePageUtilities.setE1PagePermissions(outFile);
						// An existing directory entry does not continue here. It is skipped by the
						// length check further down.
						continue;
					}else HomePageUtilities.setE1PagePermissions(outFile);
				}
				// Get the input stream for this zip entry.
		         // Make sure the subdirectories exist and if not, create them.
		         // This may be redundant if the directories were clearly marked.
				// Try to handle the different separator types used by the 
		         // "zip" format.
				String tmpName = zen.getName();
		         // Zip names may use either slash. Both are mapped to the platform separator
		         // before the directory part is split off.
		         if (File.separatorChar != '\\')
		        	 tmpName = tmpName.replace('\\', File.separatorChar);
		         else
		        	 tmpName = tmpName.replace('/', File.separatorChar);
		         int n = tmpName.lastIndexOf(File.separatorChar);
		         if (n > -1){
			        String subdir = tmpName.substring(0,n+1);
			        File subdirs = new File(reportDir + subdir);
			        checkWithinDir(baseDir, subdirs);
			        checkNamePrefix(namePrefix, subdirs);
			        if (!subdirs.exists()){subdirs.mkdirs();} // Create any necessary directories.
			        HomePageUtilities.setE1PagePermissions(subdirs);
			        // Common case of "directory" entry in the zip file
					if (zen.getName().length()<=subdir.length()){
						continue; // Don't try and write out a directory yet
			        }
		        }
				ins = zip_file.getInputStream(zen);
		        fos = new FileOutputStream(outFile);

		        final int blockLength = 2048;
				byte buf[] = new byte[blockLength];
				int n2 = 0;
				while ( (n2 = ins.read(buf,0,buf.length)) != -1 ){
					fos.write(buf,0,n2);
				}
				//close the output stream and inputStream... 
				if (fos != null){
					fos.close();
					HomePageUtilities.setE1PagePermissions(outFile);
					fos = null;
				}
		        if (ins != null){
		        	ins.close();
		        	ins = null;
		        }
			}
			return returnStatus;
		}catch(Exception e){
			StringBuffer msb = new StringBuffer(572);
			msb.append("LCMZipFileUtilities.unpackContents():  ");
			msb.append("Unpacking zip file fail for file:");
			msb.append(zipFileName);
			sE1Logger.severe(JdeLogComponent.JAS,
					msb.toString(),
					null,
					null,
					e);
			returnStatus = false;
		}finally{
			if (fos != null){
				try{
					fos.close();
				}catch(Exception e){}
			}
			if (ins != null){
				try{
					ins.close();
				}catch(Exception e){}
			}
			if (zip_file != null){
				try{
					zip_file.close();
				}catch(Exception e){}
			}
			zip_file = null;
			zipFileName = null;
		}
		return returnStatus;
	}
	
	/**
	 * Unpack the files in the given zip file to the given location
	 * @param reportDir
	 * @param zipFileName
	 */
	public static boolean unpackZipFileContents(String reportDir, String zipFileName){
		boolean returnStatus = true;
		java.util.zip.ZipFile zip_file = null;
		BufferedInputStream ins = null;
		BufferedOutputStream fos = null;
		File destinationDir = new java.io.File(reportDir);
		java.util.ArrayList nestedZipFileName = new java.util.ArrayList();
		String entryName = null;
		try{
			zip_file = new ZipFile(zipFileName);
			String zipFileEntryName = zip_file.getName();
			Enumeration en = zip_file.entries();
			// Iterate through the zip file entries.
			while (en.hasMoreElements()){
				entryName = null;
				ZipEntry zen = (ZipEntry)en.nextElement();
				String fName = setDefaultFileSeparator(zen.getName());
				//check if it is the zip(tar file) file itself...
				if (isFileNameEqual(fName,zipFileEntryName))continue;
				//get the plain file name here First...
				entryName = null;
				String newDirName = null;
				int ep = -1;
				String dirName = "";
				// getFileName splits off only names that contain a dot. "docs/readme" comes back
				// whole, so dirName stays empty and the file goes under destinationDir by its full
				// relative path.
				entryName = getFileName(fName);
				if (entryName != null && entryName.trim().length() > 0){
					int nameLen = fName.length();
					int fileNameLen = entryName.length();
					if (fileNameLen < nameLen)
						dirName = fName.substring( 0, nameLen-fileNameLen);
				}
				else
				{
					dirName = fName;
				}
				if (dirName != null && dirName.trim().length() > 0)
				{
					//check the first char of directory... 
					if (dirName.charAt(0) == '\\' ||
					dirName.charAt(0) == '/')
						newDirName = setDefaultFileSeparator(dirName);
				}
				// A leading separator is added so that appending to the absolute destination path
				// yields a child path.
				if (newDirName == null)newDirName = File.separatorChar+dirName;
				File subdirs = new File(destinationDir.getAbsolutePath()+newDirName);
				checkWithinDir(destinationDir, subdirs);
				if (!subdirs.exists()){				
					subdirs.mkdirs(); // Create any necessary directories.
					HomePageUtilities.setE1PagePermissions(subdirs);
					// Only a newly created directory with no file name ends here. Otherwise the
					// entry goes on, and is written as a file unless it is a directory entry.
					if (entryName == null || entryName.trim().length() < 1) continue;
				}else HomePageUtilities.setE1PagePermissions(subdirs);
				File outFile = new File(subdirs,entryName);
				checkWithinDir(destinationDir, outFile);
				if (zen.isDirectory()){
					if (!outFile.exists()) outFile.mkdirs();
					HomePageUtilities.setE1PagePermissions(outFile);
					continue;
				}
				File parentDir = outFile.getParentFile();
				if (!parentDir.exists()){
					parentDir.mkdirs();
					HomePageUtilities.setE1PagePermissions(parentDir);
				}
				logger.app("unpackZipFileContents",outFile.getAbsolutePath());
				ep = entryName.lastIndexOf(".");
				// Files whose extension is in E1PAGE_VALID_UPLDEXT are queued as nested archives.
				// They are unpacked only after this archive is fully written and closed.
				if (ep > -1){
					String fileExtn = entryName.substring(ep).trim();
					boolean vf = false;
					for (int j = 0;j < LCMConstants.E1PAGE_VALID_UPLDEXT.length;j++){
						if (fileExtn.equalsIgnoreCase(LCMConstants.E1PAGE_VALID_UPLDEXT[j])){
							vf = true;
							break;
						}
					}
					if (vf)
						nestedZipFileName.add(outFile.getAbsolutePath());
				}
				// Get the input stream for this zip entry.
		        ins = new BufferedInputStream(zip_file.getInputStream(zen));
		        final int blockLength = 2048;
		        byte buf[] = new byte[blockLength];
		        int n2 = 0;
				fos = new BufferedOutputStream(new FileOutputStream(outFile),buf.length);
				while ( (n2 = ins.read(buf,0,buf.length)) != -1 ){
					fos.write(buf,0,n2);
				}
				//close the OutputStream and InputStream immediately.. 
				if (fos != null){
					fos.flush();
					fos.close();
					fos = null;
					HomePageUtilities.setE1PagePermissions(outFile);
				}
				if (ins != null){
		        	ins.close();
		        	ins = null;
		        }
			}
			
			//close the zip file before unpacking any nested zip files.
			if (zip_file != null)
			{
				// Closed before recursing, so the outer archive is not held open while each nested
				// one is read.
				zip_file.close();
				zip_file = null;
			}
			
			for (int i=0;i < nestedZipFileName.size(); i++){
				entryName = (String)nestedZipFileName.get(i);
				File parent = null;
				int ef = entryName.lastIndexOf("/");
				//look out for backslash... on windows environment...
				if (ef < 0)ef = entryName.lastIndexOf("\\");
				String dirName = null;
				// A nested archive is unpacked into the directory that holds it. For example,
				// "/a/b/c.zip" goes into "/a/b". The entry in it named like the archive is skipped
				// by isFileNameEqual.
				if (ef > -1)dirName = entryName.substring(0,ef);
				else dirName = entryName;
				unpackZipFileContents(dirName,entryName);
			}
			return returnStatus;
		}catch(Exception e){
			StringBuffer msb = new StringBuffer(572);
			msb.append("LCMZipFileUtilities.unpackZipFileContents():  ");
			msb.append("Unpacking zip file fail for file:");
			msb.append(zipFileName);
			if (entryName != null && entryName.length() > 0){
				msb.append("  Zip Entry  Name: ");
				msb.append(entryName);
			}
			sE1Logger.severe(JdeLogComponent.JAS,
					msb.toString(),
					null,
					null,
					e);
			returnStatus = false;
		}finally{
			if (fos != null){
				try{
					fos.close();
				}catch(Exception e){}
				}
				if (ins != null){
					try{
						ins.close();
					}catch(Exception e){}
				}
				if (zip_file != null){
					try{
						zip_file.close();
					}catch(Exception e){}
			}
			nestedZipFileName = null;
			destinationDir = null;
			entryName = null;
			zip_file = null;
			fos = null;
			ins = null;
			zipFileName = null;
		}
		return returnStatus;
	}
	
	/**
	 * Canonical paths resolve ".." and symbolic links before comparing. The trailing separator on
	 * the prefix stops a sibling from passing, e.g. base "/data/rep" must not accept
	 * "/data/rep2/x". The base path itself is accepted.
	 */
	private static void checkWithinDir(File baseDir, File target) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		if (!targetPath.equals(basePath) && !targetPath.startsWith(basePrefix))
			throw new IOException("Zip entry is outside of the target directory: " + target.getPath());
	}
	
	private static void checkNamePrefix(String prefix, File target) throws IOException {
		if (prefix != null && !target.getCanonicalPath().startsWith(prefix))
			throw new IOException("Zip entry is outside of the target directory: " + target.getPath());
	}
	
	private static boolean isFileNameEqual(String zipEntryFileName,String zipFileName){
		if (getFileName(zipEntryFileName).trim().equalsIgnoreCase(getFileName(zipFileName).trim()))
			return true;
		else
			return false;
	}
	
	public static boolean buildZipFileFromBlob(byte zipfileblob[], String outputFilename){
		boolean returnStatus = true;
		FileOutputStream fos = null;
		ByteArrayInputStream is = null;
		InputStream fis = null;
		try{
			// The output file is created or truncated before the null check. A null blob therefore
			// leaves an empty file and returns true.
			fos = new FileOutputStream(outputFilename);
			if ( zipfileblob == null ) return returnStatus;
			try{
				final int blockLength = 4606;
				byte buf[] = new byte[blockLength];
				int n2 = 0;
				is = new ByteArrayInputStream(zipfileblob);
				//wrap the byte stream in a buffered input stream.. 
				fis = new BufferedInputStream( is );
				while ( (n2 = fis.read(buf)) != -1 ){
					fos.write(buf,0,n2);
				}
			}catch(Exception e){
				StringBuffer msb = new StringBuffer(286);
				msb.append("An error occurred trying to write to the ");
				msb.append("OutputStream.");
				sE1Logger.severe(JdeLogComponent.JAS,
						msb.toString(),
						null,
						null,
						e);
				returnStatus = false;
			}
		}catch(Exception e){
			StringBuffer msb = new StringBuffer(286);
			msb.append("An error occurred trying to an output file.. ");
			msb.append(outputFilename);
			sE1Logger.severe(JdeLogComponent.JAS,
					msb.toString(),
					null,
					null,
					e);
			returnStatus = false;
		}finally{
			try{
				if (fos != null)
					fos.flush();
			}catch(Exception e){}
			
			try{
				if (is != null){
					is.close();
				}
			}catch(Exception e){}
			
			try{
				if (fis != null){
					fis.close();
				}
			}catch(Exception e){}

			try{
				if (fos != null){
					fos.close();
				}
			}catch(Exception e){}
			
			is = null;
			fis = null;
			fos = null;
		}
		return returnStatus;
	}
	
	public static String getFileName(String path){
		String fileName = null;
		int ep = -1;
		// A path containing a dot is cut after its last platform separator, e.g. "a/b/c.txt" gives
		// "c.txt" on Unix. A path without a dot is returned whole, with separators normalized.
		ep = path.lastIndexOf(".");
		fileName = setDefaultFileSeparator(path);
		if (ep > -1){
			fileName = path;
			ep = path.lastIndexOf(File.separator);
			if (ep > -1){
				if (ep >= path.length())
					fileName = path.substring(0,ep);
				else
					fileName = path.substring(ep+1);
			}
		}
		return fileName;
	}
	
	public static String setDefaultFileSeparator(String path){
		String pathName = path;
		// A null or blank path gives "". Otherwise both slash kinds become the platform separator.
		if (path == null || path.trim().length() < 1) return "";
		if (File.separatorChar != '\\')
			pathName = pathName.replace('\\', '/');
		else
			pathName = pathName.replace('/', '\\');
		return pathName;
	}
	
	/**
	 * Recursively traverse the folder and add the all files to the zip file.
	 * @param reportLog_ZipFileName String
	 * @param zout ZipOutputStream
	 * @param srcDir String
	 * @param path String
	 */
	@SuppressWarnings("unused")
	public static  void writeFiles(String reportLog_ZipFileName, ZipOutputStream zout, String srcDir, String path){
		logger.app("writeFiles", "dir:"+srcDir +":"+path);
        try{
        	byte[] buffer = new byte[4096]; // Create a buffer for copying
			int bytesRead;
	        File d = new File(srcDir);
	        if (!d.isDirectory()) return;
	        String[] list = d.list();
	        for (int i = 0; i < list.length; i++) {
	            File f = new File(srcDir, list[i]);
	            String nm = f.getName();
	            // Skips the archive itself, so an archive written inside srcDir is kept out of itself.
	            if (f.getCanonicalPath().equals(new File(reportLog_ZipFileName).getCanonicalPath()))continue;
	            if (f.isDirectory()) {
	                // path builds the relative entry prefix, e.g. "sub" + separator + "file.txt".
	                writeFiles(reportLog_ZipFileName, zout, f.getAbsolutePath(), path + nm + File.separator);
	            } else {
	            	FileInputStream in = new FileInputStream(f);
	            	String entry_name = f.getName();
	      		    // Add the entry to the zip file and copy the bytes
	      		    ZipEntry ze = new ZipEntry(path + entry_name);
	      		    logger.app("writeFiles", "entry:"+path +entry_name);
	
	      		    zout.putNextEntry(ze);
	      		    while ((bytesRead = in.read(buffer)) != -1)
	      		    zout.write(buffer, 0, bytesRead);
	      		    in.close();
	      		    zout.closeEntry();
	            }
	        }
        }catch(Exception e){
        	return;
        }
    }
	

    /** 
     * Method to create the Zip file with the support of nested directories.
     * @param zipFileName String
     * @param dir String
     */
    public static void buildZipFileFromDir(String zipFileName, String dir){
    	logger.app("buildZipFileFromDir", zipFileName +":"+dir);
    	ZipOutputStream zout = null;
    	try{
	    	// writeFiles is given the archive name so the archive being built inside dir is not
	    	// added to itself.
	    	zout = new ZipOutputStream(new FileOutputStream(zipFileName));
	        writeFiles(zipFileName,zout, dir,"");
	    }catch(Exception e){
	    	return;
	    }finally{
	    	try{
		    	zout.close();
	    	}catch(Exception e){}
	    }
	}
	
}
