package com.brivoza.base.util.fileutil;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * To validate the image files embedded with malicious content and files with blacklisted extensions.
 */
public class ImageFileUtil {
	
	private static E1Logger sE1Logger                =    JdeLog.getE1Logger(ImageFileUtil.class.getName());

	//Extensions of the image and media formats whose content gets checked
	private static final String  imageExtList       =    ".avi,.bmp,.dip,.gif,.ico,.img,.jpe,.jpeg,.jpg,.jfif,.tiff,.tif,.png"
                                                                                       +".mp2,.mp3,.mp4,.mpa,.mpe,.mpeg,.mpg,.mpv2,.mov,.qt";

	// List of image extensions to be sanitized
	private static final String  imageSanitizedList  =    ".bmp,.gif,.img,.jpe,.jpeg,.jpg,.tiff,.tif,.png";

	/**
	 * These are the texts whose bytes isImageFileClean searches for inside image data.
	 */
	private static final String IMAGE_XDOMAIN       =   "cross-domain-policy";
	private static final String IMAGE_PASSTHRU      =   "passthru";
	private static final String IMAGE_ASP_EXE       =   "Server.Execute";
	private static final String IMAGE_ASP_CREATEOBJ =   "CreateObject";
	private static final String IMAGE_ASP_CREATEFILE =  "CreateTextFile";
	private static final String IMAGE_ASP_COPYFILE =    "CopyFile";
	private static final String IMAGE_ASP_COPYFOLDER =  "CopyFolder";
	private static final String IMAGE_ASP_CREATEFOLDER ="CreateFolder";
	private static final String IMAGE_ASP_DELETEFOLDER="DeleteFolder";
	private static final String IMAGE_ASP_DELETEFILE =  "DeleteFile";
	private static final String IMAGE_ASP_MOVEFILE =    "MoveFile";
	private static final String IMAGE_ASP_MOVEFOLDER =  "ModeFolder";
	private static final String IMAGE_ASP_OPENFILE =    "OpenTextFile";

    //Hash Table with descriptive name for the arrays with the content of the malicious content injection
    private static Hashtable  mImageInjection    =    new Hashtable();

    /**
     * The table maps each pattern's text to its bytes. isImageFileClean reads only the byte values
     * and stops at any match, so the order in which Hashtable returns them does not change the
     * result.
     */
    static
    {
    	//load mImageInjection table
    	if(mImageInjection.isEmpty())
		 {
			  // All patterns are ASCII text, so getBytes gives one byte per character.
			  mImageInjection.put(IMAGE_XDOMAIN,IMAGE_XDOMAIN.getBytes());
			  mImageInjection.put(IMAGE_PASSTHRU,IMAGE_PASSTHRU.getBytes());
			  mImageInjection.put(IMAGE_ASP_EXE,IMAGE_ASP_EXE.getBytes());
			  mImageInjection.put(IMAGE_ASP_CREATEOBJ,IMAGE_ASP_CREATEOBJ.getBytes());
			  mImageInjection.put(IMAGE_ASP_CREATEFILE,IMAGE_ASP_CREATEFILE.getBytes());
			  mImageInjection.put(IMAGE_ASP_COPYFILE,IMAGE_ASP_COPYFILE.getBytes());
			  mImageInjection.put(IMAGE_ASP_COPYFOLDER,IMAGE_ASP_COPYFOLDER.getBytes());
			  mImageInjection.put(IMAGE_ASP_CREATEFOLDER,IMAGE_ASP_CREATEFOLDER.getBytes());
			  mImageInjection.put(IMAGE_ASP_DELETEFILE,IMAGE_ASP_DELETEFILE.getBytes());
			  mImageInjection.put(IMAGE_ASP_MOVEFILE,IMAGE_ASP_MOVEFILE.getBytes());
			  mImageInjection.put(IMAGE_ASP_OPENFILE,IMAGE_ASP_OPENFILE.getBytes());
			  mImageInjection.put(IMAGE_ASP_MOVEFOLDER,IMAGE_ASP_MOVEFOLDER.getBytes());
			  mImageInjection.put(IMAGE_ASP_DELETEFOLDER,IMAGE_ASP_DELETEFOLDER.getBytes());
		 }
    }

  /*****************************
   * Image Validation Check when we have the full path of the Asset
   * @param fullAssetFileName
   * @return boolean result
   *******************************/

	public static boolean isImageValid(String fullAssetFileName, ZipFile zipFile, ZipEntry zipEntry )
	{
		boolean result                                         = true;

		// A null or blank name is logged and treated as valid, not rejected.
		if (fullAssetFileName == null || fullAssetFileName.trim().length()<1){
			StringBuffer buf = new StringBuffer(286);
			buf.append("ImageFileUtil.isImageValid -- Invalid file name.  File name is BLANK ");
			sE1Logger.warn(JdeLogComponent.JAS, buf.toString(), null ,null, null);
			return result;
		}

      // strip just the Asset file name without the path information
      // just - Facebook.jpg
	    String fileName                                       = FileMimeTypeUtil.getFileName(fullAssetFileName);
	    // get the file extension from the file name - example for jpg the file extension is .jpg
	    String fileExtension                                  = FileMimeTypeUtil.getFileExtensionFromFileName(fileName);
	    
	    //ensure image is not zip file
	    if ( !isImageExtension(fileExtension) || !isLocalAZipFile(fileName, zipFile, zipEntry) ) {
	    	result = isZipLocalFileValid(fileName, zipFile, zipEntry);
	    } else {
	    	result = false;
	    }

	    return result;
	}

	/*****************************
	   * Check if local Asset is an unencoded zip file
	   * @param fileName
	   * @param zipFile
	   * @param zipEntry
	   * @return boolean result
	   *******************************/
	private static boolean isLocalAZipFile(String fileName, ZipFile zipFile, ZipEntry zipEntry)
	{
		InputStream is                      =     null;
		boolean isZipFile                   =     false;
		
		try {
			is                              =     zipFile.getInputStream(zipEntry);
			JarInputStream jar2             =     new JarInputStream(is);
			JarEntry entryIns               =     jar2.getNextJarEntry();
			
			// A non-null first entry means the data parses as a zip or jar stream from its first
			// byte, so an image-named entry that is really an archive is flagged.
			if (entryIns != null)
			{
				isZipFile                   =     true;
				StringBuffer info           =     new StringBuffer(858);
	          
				info.append("ImageFileUtil.isImageValid:  Image File failed with embedded malicious jar content in the image: ");
				info.append(" file name - ");
				info.append(fileName);
				info.append(" \nFollowing are the contents embedded in the image file -- \n");

				info.append(entryIns.getName() + " with " + entryIns.getSize() + " bytes \n");
				sE1Logger.severe(JdeLogComponent.JAS, info.toString(),null,null,null);
			}
				//close input stream
			if (is != null) {
				is.close();
				is = null;
			}	
		} catch (Exception ex)
		{
			if(sE1Logger.isDebug()) {
				StringBuffer info           =     new StringBuffer(858);
		          
				info.append("ImageFileUtil.isImageValid:  Image File has been validated and no jar contents found: ");
				info.append(" file name - ");
				info.append(fileName);

				sE1Logger.debug(JdeLogComponent.JAS, info.toString(), null, null, null);
			}
		} finally {
			if (is != null) {
				try {
					is.close();
					is = null;
				} catch ( Exception e ) {
					//do nothing
				}
			}
		}
	    return isZipFile;
	}

	/*****************************
	   * Check if local Asset is really a zip file, can this file be extracted locally into assets folder, finally is this
	   * file a malicious file 
	   * @param fileName
	   * @param zipFile
	   * @param zipEntry
	   * @return boolean result
	   *******************************/
	
	private static boolean isZipLocalFileValid(String fileName, ZipFile zipFile, ZipEntry zipEntry) {
		boolean result                                     =     true;
	    BufferedOutputStream bos                           =     null;
	    BufferedInputStream bis                            =     null;
	    FileOutputStream fos                               =     null;
	    InputStream is                                     =     null;
	    File localFile                                     =     null;
		
	    try {
            // The size is used only for the output buffer, not to limit how many bytes are copied.
            int size = (int) zipEntry.getSize();
            is = zipFile.getInputStream(zipEntry);
            bis  = new BufferedInputStream(is);
            String fileExtension = FileMimeTypeUtil.getFileExtensionFromFileName(fileName);
	        // If the extension is not registered, the method returns before any folder or file is
	        // created. The finally block still closes the open input streams.
	        if ( !FileMimeTypeUtil.validateExtension(fileExtension) ) {
	            result = false;
	            return result;
	        }
	        // Every dot in the archive path is replaced, including dots in folder names:
	        // "/tmp/v1.2/a.zip" becomes "/tmp/v1_2/a_zip".
	        String zipFolder = zipFile.getName().replace(".", "_");
	        File file = new File(zipFolder);
	        if ( !file.exists() ) {
	            file.mkdirs();
	        }
	        localFile = new File(zipFolder, fileName);
	        // The entry name comes from the archive, so it is checked against the extraction
	        // folder before anything is written to disk.
	        if ( !isInsideFolder(file, localFile) ) {
	            StringBuffer info           =     new StringBuffer(858);
	            info.append("ImageFileUtil.isZipLocalFileValid:  Error - file name resolves outside the extraction folder "
	            		+ "for file name - ");
	            info.append(fileName);
	            sE1Logger.severe(JdeLogComponent.JAS, info.toString(),null,null,null);
	            result = false;
	            return result;
	        }
	        fos = new FileOutputStream(localFile);
	        // getSize returns -1 when the size is unknown, so the entry size is used as buffer
	        // capacity only when it is positive.
	        bos = (size > 0) ? new BufferedOutputStream(fos, size) : new BufferedOutputStream(fos);
	        byte[] buffer = new byte[2048];
	        int bytesRead = 0;
            while ((bytesRead = bis.read(buffer, 0, buffer.length)) != -1) {
                bos.write(buffer, 0, bytesRead);
            }
            bos.flush();
                
            //close output stream
            bos.close();
        	bos = null;
        	fos.close();
        	fos = null;

        	//close input stream
        	bis.close();
        	bis  = null;
        	is.close();
        	is = null;

        	//check if immage file is clean and not malicious using the local file
        	if(isImageExtension(fileExtension))
        	{
        	      // Injection scanning is off here, so only the leading signature is checked.
        	      result = isImageSanitized(localFile.getAbsolutePath(), fileExtension,false);
        	      if ( !result ) {
        	            StringBuffer info           =     new StringBuffer(858);
        	        	info.append("ImageFileUtil.isZipLocalFileValid:  Error - file signature is invalid "
        	      		+ " or file might have malicious scripts for file name - ");
        	            info.append(fileName);
        	            sE1Logger.severe(JdeLogComponent.JAS, info.toString(),null,null,null);
        	      } 
        	} else
        	{
        	  //check to see if the non image file is a permitted file by ensuring it does not match malicious magic numbers
        	  //return true if the file is permitted i.e. does not match the known magic numbers
        	  //return false if the file is disallowed
        	  boolean dissallowedIsSafe = FileMimeTypeUtil.checkBlockMagicNumber(localFile.getAbsolutePath());	      
        	  // A true return from checkBlockMagicNumber means the file matches a blocked
        	  // signature, so it is rejected.
        	  result = ( dissallowedIsSafe ) ? false : true;
        	}
        } catch (Exception e) {
		//file could not be checked
		result = false;
		} finally {
			if (bos != null)    {
                try{
        			bos.flush();
        			bos.close();
                } catch (Exception ex)  { }
            }
            if (bis != null)    {
                try {
                	bis.close();
                } catch (Exception ex) { }
            }			
			if ( fos != null ) {
                try {
                    fos.close();
                } catch(Exception ex) {
                	//do nothing
                }
            }
			if ( is != null ) {
                try {
                	is.close();
                } catch(Exception ex) {
                	//do nothing
                }
            }
		}

		return result;
	}
	
	/*****************************
	   * Check that a file resolves to a location inside the given folder
	   * @param folder
	   * @param child
	   * @return boolean inside
	   *******************************/
	private static boolean isInsideFolder(File folder, File child) throws IOException {
		// Canonical paths resolve "..", "." and symbolic links, so a name such as "../x.png" is
		// compared by where it really lands.
		String base = folder.getCanonicalPath();
		String path = child.getCanonicalPath();
		// The separator is appended so a sibling folder sharing the prefix does not pass: with
		// base "/data/a_zip", the path "/data/a_zip2/x.png" fails while "/data/a_zip/x.png"
		// passes.
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return path.startsWith(prefix);
	}

	/*****************************
	   * Image Validation Check to see if its an embedded jar content in the image
	   * when we have the full path of the Asset
	   * Also check for file Injection while image sanitization
	   * @param fullAssetFileName
	   * @return boolean result
	   *******************************/
	  public static boolean isImageValid(String fullAssetFileName)
	  {
	    // The one-argument call checks jar content and the file signature but not the injection
	    // patterns.
	    return isImageValid(fullAssetFileName,false);
	  }

	  
	  
  /*****************************
   * Image Validation Check to see if its an embedded jar content in the image
   * when we have the full path of the Asset
   * Also check for file Injection while image sanitization
   * @param fullAssetFileName, checkInjection
   * @return boolean result
   *******************************/
    public static boolean isImageValid(String fullAssetFileName,boolean checkInjection)
    {

      boolean result                                        = true;

      // A null or blank name is logged and treated as valid, not rejected.
      if (fullAssetFileName == null || fullAssetFileName.trim().length()<1){
        StringBuffer buf = new StringBuffer(286);
        buf.append("ImageFileUtil.isImageValid -- Invalid file name.  File name is BLANK ");
        sE1Logger.warn(JdeLogComponent.JAS, buf.toString(), null ,null, null);
        return result;
      }

      // strip just the Asset file name without the path information
      // just - Facebook.jpg
      String fileName                                       = FileMimeTypeUtil.getFileName(fullAssetFileName);
      // get the file extension from the file name - example for jpg the file extension is .jpg
      String fileExtension                                  = FileMimeTypeUtil.getFileExtensionFromFileName(fileName);

      if ( !FileMimeTypeUtil.validateExtension(fileExtension) ) {
            return false;
      }
      //check if image must be sanitized
      if(isImageExtension(fileExtension))
      {
            try {
                  // Opening succeeds only if the file has a readable zip structure. That is enough
                  // to reject an image-named file, and the loop below only lists the entries in
                  // the log.
                  JarFile jf = new JarFile(fullAssetFileName);
                  result = false;
                  StringBuffer info = new StringBuffer(858);
                  info.append("ImageFileUtil.isImageValid:  Image File failed with embedded malicious jar content in the image: ");
                  info.append(" file name - ");
                  info.append(fileName);
                  info.append(" \nFollowing are the contents embedded in the image file -- \n");
                        
                  Enumeration entries            =     jf.entries();
                  while (entries.hasMoreElements())
                  {

                        JarEntry entryIns        =     (JarEntry) entries.nextElement();
                        info.append(entryIns.getName() + " with " + entryIns.getSize() + " bytes \n");
                  }
                  sE1Logger.severe(JdeLogComponent.JAS, info.toString(),null,null,null);
            } catch (ZipException ex)
            {
                  if(sE1Logger.isDebug()) {
                        StringBuffer info = new StringBuffer(858);
                        info.append("ImageFileUtil.isImageValid:  Image File has been validated and no jar contents found: ");
                        info.append(" file name - ");
                        info.append(fileName);
                        sE1Logger.debug(JdeLogComponent.JAS, info.toString(), null, null, null);
                  }
            } catch (Exception ex)  {

                  StringBuffer info                       = new StringBuffer(858);

                  info.append("ImageFileUtil.isImageValid:");
                  info.append(" No Embedded jar for file name - ");
                  info.append(fileName);
                  sE1Logger.debug(JdeLogComponent.JAS, info.toString(), null, null, ex);
            }
            // Sanitizing runs only when no jar structure was found; otherwise the false result
            // stands.
            if ( result ) {
                  result= isImageSanitized(fullAssetFileName, fileExtension,checkInjection);
            }
      } else
      {
      //check to see if the non image file is a permitted file by ensuring it does not match malicious magic numbers
      //return true if the file is permitted i.e. does not match the known magic numbers
      //return false if the file is disallowed
      boolean dissallowedIsSafe = FileMimeTypeUtil.checkBlockMagicNumber(fullAssetFileName);
      // A true return from checkBlockMagicNumber means the file matches a blocked signature, so it
      // is rejected.
      result = ( dissallowedIsSafe ) ? false : true;
      }

      return result;
    }

    /*****************************
     * check if the image file extension is registered as an image extension
     * @param fileExtension
     * @return  boolean isImage
     *****************************/
    private static boolean isImageExtension(String fileExtension)
    {
          boolean isImage                                       = false;

          // A null or blank extension is never treated as an image, so such files go to the
          // blocked-signature check instead.
          if (fileExtension == null  || fileExtension.trim().length()<=0){
              return isImage;
          }

          // This is a substring test on the comma-joined list, so any extension that appears
          // inside the list string counts as an image.
          isImage                                               = imageExtList.contains(fileExtension);
      return isImage;
    }
    /*
     * A bmp file consists of the following sections:

        File header - The bitmap file header. It is a 14-byte block which is same for all bmp file
        Bitmap information header - information about the bitmap image. It is a 40-byte block.
        Color table - color palette for monochrome, greyscale colors
        Image data - bytes that define the image
    */
    /*****************************
     * Check the sanity of each image using the magic number processing
     * @param fullAssetFileName
     * @param fileExt
     * @param checkInjection
     * @return   boolean signIsValid
     *****************************/
    private static boolean isImageSanitized(String fullAssetFileName, String fileExt,boolean checkInjection)
    {

          boolean signIsValid                                   = false;
          File allImageFile                                     = null;
          FileInputStream fin                                   = null;

          try {

            allImageFile                                        = new File(fullAssetFileName);
                  // check for the registered file extensions and exit based on the invalid file extension
            if ( !FileMimeTypeUtil.validateExtension(fileExt) ) {
                return signIsValid;
            }
            fin                                                 =     new FileInputStream(allImageFile);
            // The whole file is loaded into memory, sized by its length on disk.
            byte [] imgFileData                                 =     new byte[(int)allImageFile.length()];
            fin.read(imgFileData);
            signIsValid                                         = isFileSignatureValid(imgFileData);

            if (signIsValid) {
                  if(checkInjection) {
                        // The byte patterns are searched only when checkInjection is set; the
                        // one-argument isImageValid leaves it false.
                        signIsValid                             = isImageFileClean(imgFileData);
                        if (!signIsValid) {
                              StringBuffer info                 =     new StringBuffer(858);

                              info.append("ImageFileUtil.isImageSanitized: ");
                              info.append(" Invalid image file - file is not a clean file.  It might have some file injection ");

                            sE1Logger.severe(JdeLogComponent.JAS, info.toString(),null,null,null);
                        }
                  }
            }else {
                  StringBuffer info                             =     new StringBuffer(858);

                  info.append("ImageFileUtil.isImageSanitized: ");
                  info.append(" Error - file signature is invalid or file is not clean "
                  + "for file name - ");
                  info.append(fullAssetFileName);

                  sE1Logger.severe(JdeLogComponent.JAS, info.toString(),null,null,null);
            }

          } catch (Exception e) {

                  StringBuffer info                             =     new StringBuffer(858);

                  info.append("ImageFileUtil.isImageSanitized: ");
                  info.append(" Error in opening the image File: ");
                  info.append(" file name - ");
                  info.append(fullAssetFileName);
                  info.append("  Exception: ");

                  sE1Logger.severe(JdeLogComponent.JAS, info.toString(),null,null,e);
          } finally {

                try {
                    if (fin != null)
                    {
                      fin.close();
                    }
                } catch(Exception ex) {
                  //do nothing
                }
          }

          return signIsValid;
    }

    /*****************************
     * check the magic number for the file signature for that file
     * @param fileData
     * @return boolean fileSignIsValid
     ***************************/
    private static boolean isFileSignatureValid(byte[] fileData){
          boolean fileSignIsValid                               = false;

          // Data that starts with a blocked signature is rejected before the image table is
          // consulted.
          if ( FileMimeTypeUtil.checkBlockMagicNumberWithByte(fileData) ) {
              return fileSignIsValid;
          }

          try {
                  // image magic number table collection
                  int match                                     = 0;
                  Hashtable imgMagicNumTable                    = FileMimeTypeUtil.getImageMagicNumberTable();
                  Enumeration magicEnumeration                  = imgMagicNumTable.elements();
                  int count                                     =0;

                  // The search stops at the first table signature that is a full prefix of the
                  // data.
                  while ( magicEnumeration.hasMoreElements() && match == 0)
                  {
                        byte[] mgnum                            =(byte []) magicEnumeration.nextElement();

                        // A signature longer than the data leaves the loop, so the signatures
                        // after it are not tried.
                        if (mgnum.length > fileData.length)
                        {
                              break;
                        }

                        count                                   = 0;

                        // Bytes are compared from offset 0 only. With signature {0x47,0x49,0x46}
                        // and data starting 0x47,0x49,0x46,0x38, count reaches 3 and the data
                        // matches.
                        for(int k                               =0;k<mgnum.length && k<fileData.length;k++)
                        {
                              if (mgnum[k] == fileData [k])
                              {
                                    count++;
                              } else{
                                    break;
                              }
                        }
                        if ( count == mgnum.length ) {
                              match                             = 1;
                              break;
                        }
                  }

                  fileSignIsValid                               = (match       == 1);

            } catch ( Exception ex) {
                  StringBuffer info                             =     new StringBuffer(858);

                  info.append("ImageFileUtil.isFileSignatureValid: ");
                  info.append(" Invalid image file - File corruption with the exception");
                  info.append("  ");

                  sE1Logger.severe(JdeLogComponent.JAS, info.toString(),null,null,ex);
            }

          return fileSignIsValid;
    }


    /****
  * check for scripting tags in the image..
  *
  * @param imgFileByteData
  * @return  boolean is imagefile clean
  *****/

    private static boolean isImageFileClean(byte[] imgFileByteData) {

      boolean cleanFile                                           =     false;

          boolean matchFound                                    = false;
          int matchLength                                         =0;


      // Every offset of the data is tried against every pattern. The work grows with file size
      // times pattern count, and the first full match ends both loops.
      for (int j = 0; j < imgFileByteData.length; j++){

                  Enumeration inj                             = mImageInjection.elements();

            matchLength                                         =0;

                   // Search the entire array for each bad pattern match
          while ( inj.hasMoreElements() && !matchFound)
                  {
                        byte[] injArray                           = (byte []) inj.nextElement();
                        matchLength                               = 0;

                        // The first two bytes are compared before the full pattern. Every pattern
                        // in mImageInjection is at least eight bytes long, so injArray[1] always
                        // exists.
                        if (injArray[0] == imgFileByteData[j])
                        {
                              // we need to be sure we don't overrun the array
                              if ( (j+1) < imgFileByteData.length )
                              {
                                    if (injArray[1] == imgFileByteData[j+1])
                                    {
                                          int jCount                    = j;
                                          int kCount                    = 0;

                                          // The comparison stops at the end of the data, so a
                                          // pattern cut off by the end of the file leaves
                                          // matchLength short and is not counted as a match.
                                          for (kCount  = 0; (kCount    < injArray.length)
                                                && (jCount     < imgFileByteData.length);
                                                kCount++, jCount++)
                                          {
                                                       // The comparison is exact and case-sensitive, so
                                                       // "createobject" does not match "CreateObject".
                                                       if (injArray[kCount] != imgFileByteData[jCount]) {
                                                              break;
                                                        }
                                                        matchLength++;
                                          }
                                    }
                              }

                              if (matchLength == injArray.length) {
                                    matchFound                        = true;
                                    break;
                              }
                        }
                  }

                  if(matchFound) {
                        break;
                  }
      }

      if(!matchFound){
              cleanFile = true;
      }
      return cleanFile;
    }


}
