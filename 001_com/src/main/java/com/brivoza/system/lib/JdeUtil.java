package com.brivoza.system.lib;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.io.File;
import java.util.StringTokenizer;

/**
 * <p> 
 * This class holds methods to manipulate strings, bytes and get properties from JdeProperty to customize the logic to the needs of the business logic.
 * This class should not be extended.
 * </p>
 * @see JdeProperty
 */
public class JdeUtil {
	/** The default timeout set in JdeProperty */
	private static long DefaultTimeout = JdeProperty.getProperty("JDENET", "enterpriseServerTimeout", 60000);
	/** The line separator to use for the OS */
	static final String lineSeparator = (String) System.getProperties().get("line.separator");
	/** The code page from JdeProperty */
	static String CodePage = JdeProperty.getProperty("SERVER","codePage", "1252");
	/** The temporary file directory */
	static String tempFileDir = null;

	/**
	 * Like the timeout and code page above, this is read once when the class initializes. Later
	 * JdeProperty.setProperty calls do not change it.
	 */
	private static boolean WEB_DEVELOPMENT_SETUP = JdeProperty.getProperty("WEB DEVELOPMENT","WebDevelopment",false);
	public static final String JDE_INI_FILE_NAME = "jde.ini";
	/**
	 * Runs during class initialization, before sE1Logger below is assigned, so
	 * getJdeINILocationFromLibPath must not log. JDE_INI_FILE_NAME is a constant and is already
	 * set.
	 */
	public static final String JDE_INI_FILE_LOCATION = getJdeINILocationFromLibPath();

	/** The E1Logger for the calling class */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(JdeUtil.class.getName());
	
	/**
	 * <p>
	 * This class should not be instantiated.
	 * </p>
	 * 
	 */
	private JdeUtil() {
		;
	}

	/**
	 * <p>
	 * This method gets the lineSeparator.
	 * </p>
	 * 
	 * @return lineSeparator the line separator to use for the OS
	 * 
	 */
	public static String getLineSeparator() {
		 return lineSeparator;
	}

	/**
	 * <p>
	 * This method gets the code page for this session.
	 * </p>
	 * 
	 * @return CodePage the code page from JdeProperty
	 * 
	 */
	public static String getCodePage() {
		return CodePage;
	}

	/**
	 * <p>
	 * This method returns flag value for Web Development set in jas.ini
	 * </p>
	 * 
	 * @return WEB_DEVELOPMENT_SETUP the WebDevelopment flag set in jas.ini
	 * 
	 */
	public static boolean getIsWebDevelopmentEnabled() {
		return WEB_DEVELOPMENT_SETUP;
	}

	/**
	 * <p>
	 * This method returns true or false based on whether the code page is a 
	 * DBCS code page.
	 * </p>
	 * 
	 * @param codePage the code page
	 * @return true or false based on whether the code page is a DBCS code page.
	 * 
	 */
	public static boolean isDBCSCodePage(String codePage) {
		boolean isDBCSCodePage = false;

		// Only these four code pages count as double-byte.
		if (codePage.equals("932") || codePage.equals("936") || codePage.equals("949") || codePage.equals("950")) {
			isDBCSCodePage = true;
		}

		return isDBCSCodePage;
	}

	/**
	 * <p>
	 * This method returns the corresponding code page for the DB language.
	 * </p>
	 * 
	 * @param language the language code
	 * @return The corresponding code page for the DB language
	 * 
	 */
	public static String getCodePage(String language) {
		// Language codes not listed here, including "E" and blank, fall back to the code page from
		// the SERVER section, which defaults to "1252".
		if (language.equals("J"))
			return "932";
		else if (language.equals("CS"))
			return "936";
		else if (language.equals("CT"))
			return "950";
		else if (language.equals("KO"))
			return "949";
		else if (language.equals("PO") || language.equals("C") || language.equals("HU"))
			return "1250";
		else if (language.equals("RU"))
			return "1251";
		else if (language.equals("PO"))
			return "1250";
		else if (language.equals("C"))
			return "1250";
		else if (language.equals("TR"))
			return "1254";
		else if (language.equals("HU"))
			return "1250";
		else if (language.equals("GR"))
			return "1253";
		else if (language.equals("AR"))
			return "1256";
		else if (language.equals("E") || language.trim().equals(""))
			return getCodePage();
		else
			return getCodePage();
	}
	/**
	 * <p>
	 * This method is used to return the EBCDIC code page for the specified code page from JAS.ini file.
	 * </p>
	 * @param codePage is code page for ASCII
	 * @return the EBCDIC code page for the specified code page from JAS.ini file 
	 */
	public static String mapASCIItoEBCDICCodePage(String codePage) {
		String mappedCodePage;

		// Known ASCII pages map to their EBCDIC counterpart, and the five EBCDIC pages listed
		// below pass through unchanged. Anything else yields "1252". Example: "932" gives "939".
		if (codePage.equals("1252"))
			mappedCodePage = "37";
		else if (codePage.equals("932"))
			mappedCodePage = "939";
		else if (codePage.equals("950"))
			mappedCodePage = "937";
		else if (codePage.equals("936"))
			mappedCodePage = "935";
		else if (codePage.equals("949"))
			mappedCodePage = "933";
		else if (	codePage.equals("37") ||
					codePage.equals("939") ||
					codePage.equals("937") ||
					codePage.equals("935") ||
					codePage.equals("933") )
			mappedCodePage = codePage; 

		else if (codePage.equals("1251")) {
			mappedCodePage = "1025";
		}
		else if (codePage.equals("1250")) {
			mappedCodePage = "870";
		}
		else if (codePage.equals("1254")) {
			mappedCodePage = "1026";
		}
		else if (codePage.equals("1253")) {
			mappedCodePage = "875";
		}
		else if (codePage.equals("1256")) {
			mappedCodePage = "420";
		}

		else
			mappedCodePage = "1252";

		return mappedCodePage;
	}
	/**
	 * <p>
	 * This method is used to return the ASCII code page for the specified code page from JAS.ini file.
	 * </p>
	 * @param codePage is code page for EBCDIC
	 * @return the ASCII code page for the specified code page from JAS.ini file 
	 */
	public static String mapEBCDICtoASCIICodePage(String codePage) {
		String mappedCodePage;

		// Inverse of mapASCIItoEBCDICCodePage: "939" gives "932". The five ASCII pages listed pass
		// through unchanged, and unknown input yields "1252".
		if (codePage.equals("37"))
			mappedCodePage = "1252";
		else if (codePage.equals("939"))
			mappedCodePage = "932";
		else if (codePage.equals("937"))
			mappedCodePage = "950";
		else if (codePage.equals("935"))
			mappedCodePage = "936";
		else if (codePage.equals("933"))
			mappedCodePage = "949";
		else if (	codePage.equals("1252") ||
					codePage.equals("932") ||
					codePage.equals("950") ||
					codePage.equals("936") ||
					codePage.equals("949") )
			mappedCodePage = codePage;

		else if (codePage.equals("1025")) {
			mappedCodePage = "1251";
		}
		else if (codePage.equals("870")) {
			mappedCodePage = "1250";
		}
		else if (codePage.equals("1026")) {
			mappedCodePage = "1254";
		}
		else if (codePage.equals("875")) {
			mappedCodePage = "1253";
		}
		else if (codePage.equals("420")) {
			mappedCodePage = "1256";
		}

		else
			mappedCodePage = "1252";

		return mappedCodePage;
	}
   /**
	* <p>
	* This method returns true or false based on whether the code page is a 
	* EBCDIC code page.
	* </p>
	* 
	* @param codePage the code page to check
	* @return true or false based on whether the code page is a EBCDIC code page.
	* 
	*/
	public static boolean isEBCDIC(String codePage) {
		boolean isEBCDIC = false;

		if (	codePage.equals("37") ||
			codePage.equals("939") ||
			codePage.equals("937") ||
			codePage.equals("935") ||
			codePage.equals("933") ) {
			isEBCDIC = true;
		}

		return isEBCDIC;
	}

	/**
	 * <p>
	 * This method is used to map names of a set of supported code pages to Java encoding.
	 * </p>
	 * @param codePage is a client specific code page specification
	 * @return a client specific code page mapped to a Java encoding 
	 */
	public static String getEncoding(String codePage) {
		String encoding;
		// Returns Java charset names. An unlisted code page falls back to ISO8859_1, the same name
		// used for 1252.
		if (codePage.equals("1252"))
			encoding = "ISO8859_1";
		else if (codePage.equals("1250"))
			encoding = "Cp1250";
		else if (codePage.equals("1251"))
			encoding = "Cp1251";
		else if (codePage.equals("1253"))
			encoding = "Cp1253";
		else if (codePage.equals("1254"))
			encoding = "Cp1254";
		else if (codePage.equals("1256"))
			encoding = "Cp1256";
		else if (codePage.equals("932"))
			encoding = "MS932";
		else if (codePage.equals("950"))
			encoding = "MS950";
		else if (codePage.equals("936"))
			encoding = "GBK";
		else if (codePage.equals("949"))
			encoding = "Cp949";
		else if (codePage.equals("37"))
			encoding = "Cp037";
		else if (codePage.equals("939"))
			encoding = "Cp939";
		else if (codePage.equals("937"))
			encoding = "Cp937";
		else if (codePage.equals("935"))
			encoding = "Cp935";
		else if (codePage.equals("933"))
			encoding = "Cp933";

		else if (codePage.equals("37"))
			encoding = "Cp037";
		else if (codePage.equals("939"))
			encoding = "Cp939";
		else if (codePage.equals("937"))
			encoding = "Cp937";
		else if (codePage.equals("935"))
			encoding = "Cp935";
		else if (codePage.equals("933"))
			encoding = "Cp933";
		else if (codePage.equals("1025"))
			encoding = "Cp1025";
		else if (codePage.equals("870"))
			encoding = "Cp870";
		else if (codePage.equals("1026"))
			encoding = "Cp1026";
		else if (codePage.equals("875"))
			encoding = "Cp875";
		else if (codePage.equals("420"))
			encoding = "Cp420";

		else
			encoding = "ISO8859_1";

		return encoding;
	}


	/**
	 * <p>
	 * This method is used to get the temporary file directory.
	 * </p>
	 * @return the temporary file directory fetched from JAS.ini file, or the default webclient/temp
	 */
	public static String gettempFileDir() {
		// Computed once and cached, so later changes to the tempFileDir property are not seen.
		if (JdeUtil.tempFileDir == null) {
			JdeUtil.tempFileDir = JdeProperty.getProperty("JDENET","tempFileDir","webclient/temp");
			if (JdeUtil.tempFileDir != null && JdeUtil.tempFileDir.length() > 0) {
				int len = JdeUtil.tempFileDir.length();
				// Ensures a trailing separator so callers can append a file name directly. On
				// Unix, "webclient/temp" becomes "webclient/temp/".
				if (!(JdeUtil.tempFileDir.substring(len - 1, JdeUtil.tempFileDir.length())).equals(File.separator)) {
					JdeUtil.tempFileDir = JdeUtil.tempFileDir + File.separator;
				}
			} else {
				JdeUtil.tempFileDir = new String();

				JdeUtil.tempFileDir = (new File(JdeUtil.tempFileDir)).getAbsolutePath();
				sE1Logger.warn(JdeLogComponent.LIB, "JAS.INI key tempFileDir in [JDENET] section not set, use working directory " + JdeUtil.tempFileDir + " for temporary files", null, null, null);
			}
			String tempTmpFileDir = JdeUtil.tempFileDir;
			if (JdeUtil.tempFileDir.endsWith(File.separator)) {
				// The trailing separator is removed only for the File check. The returned value
				// keeps it.
				tempTmpFileDir = JdeUtil.tempFileDir.substring(0, JdeUtil.tempFileDir.length() - 1);
			}
			File f = new File(tempTmpFileDir);
			// canWrite is false for a missing path, so a missing directory is created here. An
			// existing directory that cannot be written is only logged.
			if (!f.canWrite()) {
				if (!f.isDirectory()) {
					if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.LIB, "Creating directory for tempFileDir in INI file: " + JdeUtil.tempFileDir, null, null, null);
					f.mkdirs();
				} else {
					sE1Logger.severe(JdeLogComponent.LIB, "Can not write to directory " + JdeUtil.tempFileDir + ". Check tempFileDir in JAS.INI", null, null, null);
				}
			}
		}
		return JdeUtil.tempFileDir;
	}

	/**
	 * <p>
	 * This method is used to get the default timeout property for the server.
	 * </p>
	 * @return the default timeout fetched from JAS.ini file, or default value of 60s
	 */
	public static long getDefaultTimeout() {
		return DefaultTimeout;
	}
	
	/**
	 * <p>
	 * This method is used to set the default timeout property
	 * </p>
	 * @param aDefaultTimeout is the timeout value used as default timeout 
	 */
	public static void setDefaultTimeout(long aDefaultTimeout) {
		// Changes only the cached value returned by getDefaultTimeout. The jas.ini content is not
		// updated.
		DefaultTimeout = aDefaultTimeout;
		sE1Logger.debug(JdeLogComponent.LIB, "Default timeout set to " + aDefaultTimeout + "ms", null, null, null);
	}

	/**
	 * <p>
	 * This method will pads a StringBuffer with the String to a width with spaces to the left.
	 * </p>
	 * 
	 * @param sb The StringBuffer to append the padded String
	 * @param data The String to pad
	 * @param width The width of the padded space.
	 * @param maxLength the maximum length to add to the StringBuffer
	 */
	public static void padLeftStringMax(StringBuffer sb, String data, int width, int maxLength) {
		int dataLen = data.length();
		// Example: "ab" with width 5 appends "   ab". When data is longer than width, padding is
		// negative and no spaces are added.
		int padding = width - dataLen;
		if (padding > 0) {
			char[] padChars = new char[padding];
			for (int i = 0; i < padding; i++) {
				padChars[i] = ' ';
			}
			sb.append(padChars);
		}
		if (dataLen > width) {
			// Longer data is cut to maxLength when maxLength is positive and shorter than the
			// data. Otherwise it is appended whole.
			if (maxLength > 0 && maxLength < dataLen)
				sb.append(data.substring(0, maxLength));
			else 
				sb.append(data);
		} else {
			sb.append(data);
		}
	}

	/**
	 * <p>
	 * This method will pads a StringBuffer with the String to a width with spaces to the left.
	 * </p>
	 * 
	 * @param sb The StringBuffer to append the padded String
	 * @param data The String to pad
	 * @param width The width of the padded space.
	 */
	public static void padLeftString(StringBuffer sb, String data, int width) {
		// Passing width as the maximum makes longer data truncate to the width: "abcdef" with
		// width 4 appends "abcd".
		padLeftStringMax(sb, data, width, width);
	}

	/**
	 * <p>
	 * This method will pads a StringBuffer with the String to a width with spaces to the right.
	 * </p>
	 * 
	 * @param sb The StringBuffer to append the padded String
	 * @param data The String to pad
	 * @param width The width of the padded space.
	 * @param maxLength the maximum length to add to the StringBuffer
	 */
	public static void padStringMax(StringBuffer sb, String data, int width, int maxLength) {
		int dataLen = data.length();
		if (dataLen > width) { // truncate larger strings
			if (maxLength > 0 && maxLength < dataLen)
				sb.append(data.substring(0, maxLength));
			else 
				sb.append(data);
		}
		else {
			sb.append(data);

			// Example: "ab" with width 5 appends "ab   ". Data exactly width long gets no spaces.
			int padding = width - dataLen;

			char[] padChars = new char[padding];
			for (int i = 0; i < padding; i++) {
				padChars[i] = ' ';
			}

			sb.append(padChars);
		}
	}

	/**
	 * <p>
	 * This method pads a StringBuffer with the String to a width with spaces to the right.
	 * </p>
	 * 
	 * @param sb The StringBuffer to append the padded String
	 * @param data The String to pad
	 * @param width The width of the padded space.
	 */
	public static void padString(StringBuffer sb, String data, int width) {
		// Passing width as the maximum makes longer data truncate to the width: "abcdef" with
		// width 4 appends "abcd".
		padStringMax(sb, data, width, width);
	}

	/**
	 * <p>
	 * This method converts a byte array to a String.
	 * </p>
	 * @param byteArray The byte array to convert to a String
	 * @return The String form of the byte array
	 * 
	 */
	public static String handleToString(byte[] byteArray) {
		if (byteArray == null) return "[None]";
		
		StringBuffer handleStringBuffer = new StringBuffer(byteArray.length * 16);
        String str = null;
		
		for (int i = 0; i < byteArray.length; i++) {
			// Masking with 0xff stops sign extension, so byte -1 gives "ff" rather than
			// "ffffffff".
			str = Integer.toHexString(byteArray[i] & 0xff);
			// Single digits get a leading zero so each byte takes two characters: {0x0A, 0xFF}
			// gives "0aff".
			if(str.length() == 1)
				handleStringBuffer.append('0');
		    handleStringBuffer.append(str);
		}

		return handleStringBuffer.toString();
	}

	/**
	 * <p>
	 * This method makes a hex string from a byte array.
	 * </p>
	 * 
	 * @param byteArray The byte array to convert to a String
	 * @return The String form of the byte array
	 * 
	 */
	public static String makeHexString( byte[] byteArray ){
		if (byteArray == null) return "[None]";

		StringBuffer handleStringBuffer = new StringBuffer(byteArray.length * 16);
        String str = null;

		for (int i = 0; i < byteArray.length; i++) {
			str = Integer.toHexString(byteArray[i] & 0xff);
			if(str.length() == 1)
				handleStringBuffer.append('0');
		    handleStringBuffer.append(str);
		    // Each byte is followed by a space, including the last: {0x0A, 0xFF} gives "0a ff ".
		    handleStringBuffer.append(' ');
		}

		return handleStringBuffer.toString();
	}

	/**
	 * <p>
	 * This method returns a boolean as to whether the byteArray contains only zero bytes.
	 * </p>
	 * @param byteArray The byte array to check
	 * @return  A boolean as to whether the byteArray contains only zero bytes
	 * 
	 */
	public static boolean isNull(byte[] byteArray) {
		// An empty array returns true. The array must not be null.
		int i = 0;
		for (; i < byteArray.length; i++) {
			if (byteArray[i] != 0) break;
		}
		return (i >= byteArray.length);
	}

	/**
	 * <p>
	 * This method converts a String to a byte array.
	 * </p>
	 * 
	 * @param str The String to convert to a byte array
	 * @return The byte form of the String
	 * 
	 */
	public static byte[] getBytes(String str) {
		int len = str.length();
		char[] carray = new char[len];
		str.getChars(0, len, carray, 0);
		byte[] result = new byte[len];
		// Keeps only the low 8 bits of each char, with no character-set encoding. 'A' (0x41) gives
		// 0x41, and U+0141 also gives 0x41.
		for (int i = 0; i < len; i++)
			result[i] = (byte) carray[i];
		return result;
	}

	/**
	* <p>
	* This method figures out the location of the JDE.INI file
	* by searching the directories of java.library.path.
	* </p>
	* 
	* @return The path of the jde.ini file found, or null if it is not found
	* 
	*/	
	private static String getJdeINILocationFromLibPath() {
		
		 // Get list of paths from JVM property java.library.path
		 String dirPathSep = System.getProperty("path.separator");
		 String libPath = System.getProperty("java.library.path");
		
		 // Make a tokenizer to parse the list
		 StringTokenizer tokenizer = new StringTokenizer(libPath, dirPathSep);
		 
		 String dirPath = null;
		 boolean foundFile = false;
		 
		 // Loop thru list until we find the dir holding jde.ini
		 while (foundFile == false && tokenizer.hasMoreTokens()) { 
			  dirPath = tokenizer.nextToken();
			  // Empty entries and "." are skipped, so the working directory is never searched. The
			  // first listed directory holding jde.ini wins.
			  if ((dirPath.length() > 0) && (!dirPath.equals("."))) {
			  	  // Make sure there is a trailing path delimiter
				  if (!dirPath.endsWith(File.separator)) {
				  		dirPath += File.separatorChar;
				  }
				  // dirPath now holds the full file path, so the returned location includes the
				  // file name.
				  dirPath += JdeUtil.JDE_INI_FILE_NAME;
				  foundFile = (new File(dirPath)).exists();
			  }
		}
		
		// return null if target not found
		if (foundFile == false) {
			// When no directory holds the file, the last candidate path is discarded and null is
			// returned.
			dirPath = null;
		}
		
		return dirPath;
	}

}
