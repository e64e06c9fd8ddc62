package com.brivoza.base.util.fileutil;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.lib.JdeProperty;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Validates upload file names against per-type lists of allowed extensions. The lists are built
 * lazily from the ini, or from built-in defaults, and kept in static state for the life of the
 * class.
 */
public class FileUploadInclusionList
{
  // -------------------------------------------------------
  //  -- GLOBAL VARIABLES
  // -------------------------------------------------------

  private static E1Logger sE1Logger = JdeLog.getE1Logger(FileUploadInclusionList.class);

  // Load state per upload type:
  // 0 = not loaded, 1 = none defined, 2 = loaded, 3 = loaded and "noext" allowed
  private static int[] sLoadDefState = new int[FileConstants.TOTAL_TYPES];
  /**
   * Keys are the upload type autoboxed to Integer, and values are Vectors of extension strings.
   * Only non-empty vectors are ever stored.
   */
  private static Hashtable sInclusionList = new Hashtable();

  static {
    // Force to load the Default the first time the class is used.
    FileUploadInclusionList.getExtensionsList(0);
  };

  // -------------------------------------------------------
  //  -- PUBLIC METHOD
  // -------------------------------------------------------

  /**
   * @param fileName - file name to be validated.
   * @param uploadType - type of extension to be used in the validation.
   * Uses FileConstants for reference
   * @return true - If provided file name and extension are valid for
   * the type defined. false - for invalid file name / extension
   */
  public static boolean validateFileExtension(String fileName, String uploadType) {
    // Call the integer version of this function:
    int uploadTypeInt = (new Integer(uploadType)).intValue();
    // uploadType must be a decimal integer string. A non-numeric value throws
    // NumberFormatException from the parse above, before any validation takes place.
    return validateFileExtension(fileName, uploadTypeInt);
  }

  /**
   * Returns comma-delimited list of allowed extensions for requested upload type
   * @param uploadType - type of extension to be used in the validation.
   * Uses FileConstants for reference
   * @return String - comma delimited list of extensions
   */
  public static String getFileExtensionList(int uploadType) {
    Vector v = FileUploadInclusionList.getExtensionsList(uploadType);
    if (v == null || v.isEmpty())
      return null;
    // 286 is only an initial capacity, and the buffer grows as needed.
    StringBuffer extensionList = new StringBuffer(286);
    // This is only reached with a non-empty vector, because an empty list returns null above.
    // Example: state 3 with [".csv", ".txt"] gives "noext,.csv,.txt".
    if (sLoadDefState[uploadType] == 3) {
     extensionList.append("noext");
     extensionList.append(",");
    }
    for (int x = 0; x < v.size(); x++) {
      if (x > 0)
        extensionList.append(",");
      extensionList.append(v.elementAt(x));
    }
    return extensionList.toString();
  }

  /**
   * @param fileName - file name to be validated.
   * @param uploadType - type of extension to be used in the validation.
   * Uses FileConstants for reference
   * @return true - If provided file name and extension are valid for
   * the type defined. false - for invalid file name / extension
   */
  public static boolean validateFileExtension(String fileName, int uploadType) {
    // -- read allowable upload extensions for the upload type
    // -- If fine then return true
    // -- A file name without extension is only allowed when "noext" is configured
    String curFileExt = null;
    boolean validFile = false;
    StringBuffer warnMessage = null;

    // Blank names are rejected before any list is loaded, so they never change the load state.
    if ((fileName == null) || (fileName.trim().length() < 1)) {
      // nothing to check - upload file name is blank
      warnMessage = new StringBuffer(286);
      warnMessage.append(
        "FileUploadInclusionList.validateFileExtension -- Invalid file name.  File name is BLANK ");
      sE1Logger.warn(JdeLogComponent.JAS, warnMessage.toString(), null, null, null);     
      
      return validFile;
    }

    // Extract just the file name
    String shortFileName = FileMimeTypeUtil.getFileName(fileName);
    if (shortFileName == null || shortFileName.trim().length() < 1) {
      // nothing to check - upload file name is blank
      warnMessage = new StringBuffer(286);
      warnMessage.append(
        "FileUploadInclusionList.validateFileExtension -- Invalid file name. ");
      warnMessage.append("File name is blank - Upload type: ");
      warnMessage.append(uploadType);
      warnMessage.append(" - " + FileConstants.getUploadTypeDescription(uploadType));
      warnMessage.append(" file name: ");
      warnMessage.append(fileName);
      sE1Logger.warn(JdeLogComponent.JAS, warnMessage.toString(), null, null, null);   
      
      return validFile;
    }

    // Check for bad character
    if (FileMimeTypeUtil.checkFileNameFormat(shortFileName) == false) {
      // Found file name with bad character
      warnMessage = new StringBuffer(286 + shortFileName.length());
      warnMessage.append(
        "FileUploadInclusionList.validateFileExtension -- File name has invalid characters, file name: ");
      warnMessage.append(fileName);
      sE1Logger.warn(JdeLogComponent.JAS, warnMessage.toString(), null, null, null);   
      
      return validFile;
    }

    // get the file extension from shortfilename
    curFileExt = FileMimeTypeUtil.getFileExtensionFromFileName(shortFileName);    
    // A null extension means the name is rejected before the type's list is consulted. This case
    // is logged only when debug is enabled.
    if (curFileExt == null) {
        // multiple file extensions or otherwise unusable extension.
        // log it and return
        if (sE1Logger.isDebug()) {
          warnMessage = new StringBuffer(286);        
          warnMessage.append(
          "FileUploadInclusionList.validateFileExtension -- Invalid File extension - ");
          warnMessage.append("file name contains more than one file extensions - Upload type: ");
          warnMessage.append(uploadType);
          warnMessage.append(" - " + FileConstants.getUploadTypeDescription(uploadType));
          warnMessage.append(" file name: ");  
          warnMessage.append(fileName);
          sE1Logger.debug(JdeLogComponent.JAS, warnMessage.toString(), null, null, null);   

        }
        
        return false;
    }

    // --- check for listof allowable extensions
    Vector extensionList = null;
 
    // A type at or above TOTAL_TYPES is rejected without touching sLoadDefState, which is sized to
    // TOTAL_TYPES.
    if (uploadType < FileConstants.TOTAL_TYPES) {
      extensionList = FileUploadInclusionList.getExtensionsList(uploadType);
      
      // does the list of extensions exist?
      if (extensionList != null) {
        // validate extension
        validFile =
          FileUploadInclusionList.validateExtensionsList(extensionList, curFileExt, uploadType);
      }
      
      // A warning is logged both when the extension is not listed and when the type has no list at
      // all.
      if (!validFile) {
        warnMessage = new StringBuffer(286 + shortFileName.length());
        warnMessage.append(
          "FileUploadInclusionList.validateFileExtension -- File Extention is invalid.  File type: ");
        warnMessage.append(uploadType);
        warnMessage.append(" - " + FileConstants.getUploadTypeDescription(uploadType));
        warnMessage.append(" file name: ");
        warnMessage.append(fileName);
        sE1Logger.warn(JdeLogComponent.JAS, warnMessage.toString(), null, null, null);   
      }
    
    } else {
      // --- since this uploadType does not exist just return false
      warnMessage = new StringBuffer(286 + shortFileName.length());
      warnMessage.append(
        "FileUploadInclusionList.validateFileExtension -- Invalid Extension Type is used - type: ");
      warnMessage.append(uploadType);
      warnMessage.append(" - " + FileConstants.getUploadTypeDescription(uploadType));
      warnMessage.append(" file name: ");
      warnMessage.append(fileName);
      sE1Logger.warn(JdeLogComponent.JAS, warnMessage.toString(), null, null, null);   
      
    }
    
    return validFile;
  }
  
  // -------------------------------------------------------
  //  -- PRIVATE METHODS
  // -------------------------------------------------------

  /**
   * @param extensionList - vector object, contains list of allowed extensions for the type
   * @param fileExtension - file extension to be validated
   * @param uploadType - type of extension used in the validation
   *
   * @return true - If provided fileExtension is valid else return false
   */
  private static boolean validateExtensionsList(Vector extensionList, String fileExtension, int uploadType) {
    // file extension MUST match one of the extensions
    boolean validFile = false;

    // Validate file extension has at least one valid file extension and
    // the extension is not empty/null.  If this is the case, just return.  
    if ((fileExtension == null) || (fileExtension.trim().length() < 1)) {
      // If "noext" is configured for this type, an empty file extension
      // is valid.  Otherwise files without extension are rejected.
      if (sLoadDefState[uploadType] == 3)
        return true;
      
      // An empty extension is accepted only when the type is in state 3 ("noext" configured).
      return validFile;
    }

    if ((extensionList == null) || (extensionList.isEmpty())) {
      // Null or nothing - nothing to check
      return validFile;
    }

    // remove any blanks
    fileExtension = fileExtension.trim();

    // validate against extension list
    if (extensionList.indexOf(fileExtension) > -1)
      validFile = true;

    // get the valid extension from file and check for security
    if (validFile)
      validFile = FileMimeTypeUtil.validateExtension(fileExtension);
      
    // The list lookup uses Vector.indexOf, so it is exact and case-sensitive on the trimmed
    // extension. A listed extension still fails if FileMimeTypeUtil.validateExtension rejects it.
    return validFile;
  }

  /**
   * @param extensionList - vector object, will be populated with list of allowed extensions for the type
   * @param iniInclusionList - contains a list of allowed file extensions
   * @param isTypeZero - this flag indicates that the list is built for the default type
   *
   */
  private static void buildInclusionList(Vector extensionList, String iniInclusionList, boolean isTypeZero) {
    
    // build vector for valid file extensions for the type 
    // We will check for 'default' already in the list and if so, 
    // add default list automatically. If this is not for type = DEFAULT 
    // Check for blanks, split entries into an array using comma delimiter
    String[] entries = iniInclusionList.split(",");
    boolean addDefaultList = false;
    String entry = null;

    if ( (iniInclusionList != null) && (iniInclusionList.length() > 0) ) {
      // is there an entry?
      for (int i=0; i < entries.length; i++) {
        entry = entries[i].trim();
        
        if ((entry.length() > 0) && (entry.equalsIgnoreCase("default") == false))
        {
        // add the valid extension and prepend with a period
          if (entry.charAt(0) != '.') {
            // Entries are stored with a leading period, so "txt" and ".txt" in the ini give the
            // same ".txt" entry.
            extensionList.add("." + entry);
          } else {
            extensionList.add(entry);
          }
        }
      }

      // The "default" merge is triggered by a substring match on the whole raw string.
      if (iniInclusionList.indexOf("default") > -1)
          addDefaultList = true;
      
    } else {
      addDefaultList = true;
    }

    // Allowed File Extension defined for Default type?    
    if ((!isTypeZero) && (addDefaultList)) {
      // get default list from the list
      Vector defaultList = null;
      // Type 0's entries are copied one by one into this type's own vector. Later changes to type
      // 0's vector do not reach a type that was already built. Example: type 1 set to
      // "default,mp4" becomes [".mp4"] followed by every type 0 entry.
      if (sInclusionList.isEmpty() == false)
        defaultList = (Vector)sInclusionList.get(0);
      
      // Build vector for default list
      if (defaultList != null) {
        for (int i = 0; i < defaultList.size(); i++) {
          extensionList.add(defaultList.elementAt(i));
        }
      }
    }
  }

  /*
   * @param uploadType - contants used to identify the file extension type. (Grid, Mailmerge, ..etc)
   *
   * @return String containing list of file extensions
   */
  private static String getINIInclusionList(int uploadType) {
    String iniEntry[] = null;
    String section = "UPLOAD";
    String defaultIniValue[] = null;
    StringBuffer warnMessage = null;

    // iniEntry[] and defaultIniValue[] defines according to the jas.ini file entry. 
    // if jas.ini entries are modified then these defaults may need to be changed
    // also.
    // If new type of file extension is added to FileConstants.java, then this field
    // should also be changed
    iniEntry = new String[] {
      "AllowDefaultFileExt",
      "AllowMOFileExt",
      "AllowE1PageZip",
      "E1PageContentExtensionList",
      "AllowGridImport",
      "AllowXMLPFileExt",
      "AllowMailMergeFileExt"
    };
    
    // Each index must line up with iniEntry and with the type numbers in FileConstants. Example:
    // type 2 yields "jar,zip", which is stored as [".jar", ".zip"].
    defaultIniValue = new String[] {
      "csv,dip,doc,docx,dot,dotx,log,pdf,stg,txt,xls,xlsx,xlt",
      "avi,mp4,mov,m4v,bmp,csv,dip,doc,docx,dot,dotx,gif,jfif,jpe,jpeg,jpg,log,pdf,png,ppt,pptx,rtf,svg,tif,tiff,txt,xls,xlsx,xlt,xltx,xml",
      "jar,zip",
      "asp,bmp,css,dat,dip,gif,htm,html,ico,img,jfif,jpe,jpeg,jpg,js,mf,pdf,png,svg,tif,tiff,xml",
      "csv,txt,xls,xlsx,xlt,xltx",
      "pdf,rtf,xlf,xls,xml,xsl",
      "rtf"
    };

    // Check if iniEntry and defaultIniValue is matching the TOTAL_TYPES    
    
    if ((iniEntry.length != FileConstants.TOTAL_TYPES) || (defaultIniValue.length != FileConstants.TOTAL_TYPES)                          
       || (FileConstants.TOTAL_TYPES != FileConstants.TOTAL_TYPES)){
      // This indicates that the iniEntry and the defaultIniValue provided are not correct.
      // This not a valid type 
      // This needs code change
      warnMessage = new StringBuffer(286);
      warnMessage.append("FileUploadInclusionList.getINIInclusionList -- Programming ERROR - total array and/or TOTA_TYPES are not matching. ");
      warnMessage.append(" TOTAL_TYPES:  ");
      warnMessage.append(FileConstants.TOTAL_TYPES);
      warnMessage.append(" TOTAL iniEntry[]:  ");
      warnMessage.append(iniEntry.length);
      warnMessage.append(" TOTAL defaultIniValue[]:  ");
      warnMessage.append(defaultIniValue.length);
      sE1Logger.severe(JdeLogComponent.JAS, warnMessage.toString(), null, null, null);   
      
      // A null return here makes getExtensionsList mark the type as state 1, so it is rejected
      // until the class is reloaded.
      return null;
    }      

    if ((uploadType > iniEntry.length) || (uploadType > defaultIniValue.length)) { 
      // This indicates that the iniEntry and the defaultIniValue provided are not correct.
      // This not a valid type 
      // This needs code change
      warnMessage = new StringBuffer(286);
      warnMessage.append("FileUploadInclusionList.getINIInclusionList -- Invalid Type is used - type: ");
      warnMessage.append(uploadType);
      warnMessage.append(" - " + FileConstants.getUploadTypeDescription(uploadType));
      warnMessage.append(" -- Coding error: either iniEntry or defaultIniValue is missing for this type.");
      sE1Logger.severe(JdeLogComponent.JAS, warnMessage.toString(), null, null, null);   
      
      return null;
    }

    String fromIniInclusionList = null;

    // Only these types can be overridden by an ini entry
    if ( (uploadType == 0)      || 
         (uploadType == 1)        ||              
         (uploadType == 3) )    {
      
      // Take the ini entry, falling back to the built-in default
      fromIniInclusionList = 
          JdeProperty.getProperty(section, iniEntry[uploadType], defaultIniValue[uploadType]);

    } else {
      // these types have no ini entry
      fromIniInclusionList = defaultIniValue[uploadType];
    }
    
    return fromIniInclusionList;     
  }

  /**
   * @param uploadType - constants used to identify the file extension type. (Grid, Mailmerge, ..etc)
   *
   * @return Vector of allowed extensions for the type, or null if no
   *         extension is defined for the type.
   */
  private static Vector getExtensionsList(int uploadType) {

    StringBuffer warnMessage = null;
    
    boolean isTypeZero = false;
    Vector extensionList = null;

    // If the extension list has already been initialized, then
    // just return it.
    if (sLoadDefState[uploadType] != 0) {
      extensionList = (Vector)sInclusionList.get(uploadType);
      if ((extensionList != null) && (!extensionList.isEmpty())) {
        return extensionList;      
      }
    }

    // State 1 caches a "none defined" result, so the ini is not read again for this type while the
    // class stays loaded.
    if (sLoadDefState[uploadType] == 1) {
      // Earlier not found list of allowed extension for the given file type
      return null;
    }

    // Attemt to fetch the list from jas.ini    
    if ((sInclusionList.isEmpty()) || (sInclusionList.containsKey(uploadType) == false)){
        
      String iniInclusionList = null;
      // Get allowed list of extensions from jas.ini based on the uploadType
      iniInclusionList = getINIInclusionList(uploadType);
      
      // check to make sure something was read
      if ( (iniInclusionList == null) || (iniInclusionList.trim().length() < 1) ) {
        // Nothing was read out of jas.ini for the given type
        sLoadDefState[uploadType] = 1;

        // log it!
        warnMessage = new StringBuffer(286);
        warnMessage.append(
          "FileUploadInclusionList.getExtensionsList -- no extension defined for file upload type: ");
        warnMessage.append(uploadType);
        warnMessage.append(" - " + FileConstants.getUploadTypeDescription(uploadType));

        sE1Logger.warn(JdeLogComponent.JAS, warnMessage.toString(), null, null, null);   
        
        return null;
      }

      // Type 0 is the default list itself, so it never merges "default" into its own entries.
      isTypeZero = false;

      // Build vector for valid file extensions for the type 
      // We will check for 'default' already in the list and if so, 
      // add default list automatically. If this is not for type = DEFAULT 
      // Check for blanks, split entries into an array using comma delimiter
      if (uploadType == 0)
        isTypeZero = true;
      
      // initialize the vector object   
      extensionList = new Vector();
      
      // build an inclusion list with the entries retrieved from JDEIni
      // when there is an entry in the list for 'default' get the default values into the list
      FileUploadInclusionList.buildInclusionList(extensionList, iniInclusionList, isTypeZero);

      int noExt = -1;
      // "noext" is found by substring search on the raw ini string, so it counts anywhere in the
      // value, with or without a leading period.
      if ( (iniInclusionList != null) && (iniInclusionList.length() > 0) ) {
        // is there an entry?
        noExt = iniInclusionList.indexOf("noext");
      }

      // -- populate state table, hashTable.
      if (extensionList.isEmpty() == false)  {          
        if(noExt > -1) {
          sLoadDefState[uploadType] = 3;
        } else {
          sLoadDefState[uploadType] = 2;
        }
        
        // This keeps the first vector stored for a type and does not replace it.
        if (sInclusionList.containsKey(uploadType) == false)
          sInclusionList.put(uploadType, extensionList);
        
      } else {
        // the vector was built but came up empty
        
        if(noExt > -1)
          {
            sLoadDefState[uploadType] = 3;
          }
          else 
          {
            // log it!
            warnMessage = new StringBuffer(286);
            warnMessage.append(
              "FileUploadInclusionList.getExtensionsList -- no extension defined for file upload type: ");
            warnMessage.append(uploadType);
            warnMessage.append(" - " + FileConstants.getUploadTypeDescription(uploadType));

            sE1Logger.warn(JdeLogComponent.JAS, warnMessage.toString(), null, null, null);   

            // put in noDefaults
            sLoadDefState[uploadType] = 1;
          }

        // An empty list is never cached and the caller gets null. A type in state 3 with no
        // extensions therefore has no key in sInclusionList and is rebuilt from the ini on every
        // call.
        extensionList.clear();        
        extensionList = null;
      }
      
    }
 
    return extensionList;
  }
}
