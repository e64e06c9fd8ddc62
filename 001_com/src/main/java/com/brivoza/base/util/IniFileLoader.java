package com.brivoza.base.util;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * 
 * Loads a properties file.
 */
public class IniFileLoader
{

    private static final String CONFIG_FILE_PROPERTY = "config_file";

    private static final String DEFAULT_PATH_PROPERTY = "default_path";

    /**
     * Helper for logging.
     */
    private static E1Logger sE1Logger =
        JdeLog.getE1Logger(IniFileLoader.class.getName());

    /**
     * default_path system property
     */
    private static String defaultPath = null;

    /**
     * A separate flag lets a null default_path count as already read. Later changes to the
     * property are therefore not seen by resolve.
     */
    private static boolean defaultPathInitialized = false;

    /**
     * Gets the default path.
     *
     *@return The default path.
     */
    private static String getDefaultPath()
    {
        if (!defaultPathInitialized)
        {
            defaultPath = System.getProperty(DEFAULT_PATH_PROPERTY);
            defaultPathInitialized = true;
        }
        return defaultPath;
    }

    /**
     * Loads a properties file. If the <code>config_file</code> system property
     * is set and the requested file is not tnsnames.ora, it is assumed that the
     * file specified by the property is the intended config file. Otherwise the
     * path where the config file should be is constructed using
     * <code>default_path</code>. If that is <code>null</code> or empty, then
     * <code>fileName</code> is assumed to be relative to the current directory
     * of the process. If the file is not found, then the classpath is searched.
     *
     * @param fileName The name of the file.
     *
     * @exception IOException is thrown if file not found, can't open file, or
     * other IO issue.
     *
     * @return IniFile containing all of the key/value pairs from the properties file.
     */
    public static IniFile load(String fileName) throws IOException
    {
        // Get the absolute pathname of the file from which to load the config
        String absFileName = getAbsoluteFileName(fileName);

        // Now load the config.
        InputStreamReader isr =
            new InputStreamReader(getInputStream(fileName, absFileName));
        // If getInputStream found neither the file nor a classpath resource, it returns null. The
        // InputStreamReader constructor then throws NullPointerException.
        return new IniFile(isr);
    } // end-load(String)

    /**
     * Lookup order: a non-empty config_file wins for every name except tnsnames.ora
     * (case-insensitive), without checking that the file exists. Otherwise the file under
     * default_path, or the current directory, is used if it exists. After that the classpath is
     * tried. If none of these yields a file, IOException is thrown.
     */
    public static String getAbsoluteFileName(String filename) throws IOException
    {
        // This is the absolute file name of the configuration file from which
        // to load the config.
        String absFileName = "";

        // Get the standard property indicating the file from which to load the
        // config.
        String config_file = System.getProperty(CONFIG_FILE_PROPERTY);

        // If the config_file property is set and the requested file is not
        // tnsnames.ora, the config_file property names the file to load.
        // Otherwise the file is looked up relative to the default_path system
        // property (or the current directory of the process) and, failing
        // that, on the classpath.

        if (!(((config_file != null) && (config_file.length() > 0)) && (!filename
            .equalsIgnoreCase("tnsnames.ora"))))
        {
            // The config_file property is not set, or tnsnames.ora was
            // requested. First check the default_path property. This may be
            // null, which indicates that the config file is in the current
            // directory of the process.

            String default_path = System.getProperty(DEFAULT_PATH_PROPERTY);
            // An unset or empty default_path means the current directory. For example,
            // default_path "/opt/e1" and "jas.ini" give /opt/e1/jas.ini.
            File propertiesFile =
                ((default_path == null) || (default_path.length() == 0))
                    ? new File(filename)
                    : new File(default_path.trim(), filename);
            if ((propertiesFile != null) && propertiesFile.exists())
            {
                absFileName = propertiesFile.getAbsolutePath();
                String pathInfo =
                    (default_path != null)
                        ? "default_path system property"
                        : " default (currency directory)";
                log(
                    "Loading config from file "
                        + propertiesFile.getPath()
                        + " per the "
                        + pathInfo);
            }
            // check in classpath.
            else
            {
                URL inifileLocation =
                    IniFileLoader.class.getClassLoader().getResource(filename);

                if (inifileLocation == null)
                {
                    throw new IOException(
                        "Unable to find the configure file " + filename);
                }
                // Only the URL's file part is kept. For a resource inside a jar that is not a
                // readable path, so getInputStream then falls back to the class loader stream.
                absFileName = inifileLocation.getFile().trim();
                log(
                    "Loading config "
                        + filename
                        + " from classpath:"
                        + inifileLocation.getPath());

            }

        }

        // Use the file named by the config_file property.
        else
        {
            // The named file is not checked here. If it cannot be opened, getInputStream falls
            // back to the classpath using the requested file name, not this one.
            absFileName = config_file.trim();
            log(
                "Loading config from file "
                    + config_file
                    + " per the "
                    + CONFIG_FILE_PROPERTY
                    + " system property.");
        }

        return absFileName;

    } // end getAbsoluteFileName(String)

    
    /**
     * Return an absolute path for the config file, derived from the
     * default_path system property (or the current directory of the process)
     * without regard to the config_file property. If the file does not exist
     * there, the classpath is searched.
     * <p>
     *
     * @param filename The filename to try to find an absolute path for.
     * @return The absolute path to the ini file, or the URL of the classpath
     *         resource as a string.
     * @throws IOException If the file cannot be found
     */
    public static String getAbsoluteFileName_NoConfigLocation(String filename) throws IOException {
    	// Ignores config_file. Unlike getAbsoluteFileName, a classpath hit is returned as the full
    	// URL string, for example with its "file:" or "jar:" prefix.
    	String absFileName = null;
    	File file = null;

    	// This will get the Default Path System Property
        // This is also the current directory of the process if run locally
    	String default_path = System.getProperty(DEFAULT_PATH_PROPERTY);
    	// Try to locate the file using the Default Path System Property (or current directory)
        file = (default_path == null || default_path.length() == 0) ?
    		new File(filename)
    		:
    		new File(default_path.trim(), filename);
    	if (file.exists()) {
    		absFileName = file.getAbsolutePath();
    	} else {
            // The file does not exist, let's see if it is accessible from the classpath. 
    		URL inifileLocation =
    				IniFileLoader.class.getClassLoader().getResource(filename);
    			if (inifileLocation == null)
    				throw new IOException(
                        "Unable to find the configure file " + filename);
    	
	        absFileName = inifileLocation.toString();
    	}
		return absFileName;
    } // End getAbsoluteFilename_NoConfigLocation(String)
    
    /**
     * Return an ini file with a BufferedReader
     *  This ignores the config_file property.
     *
     *@param filename
     *@return The Ini config as a buffered reader.
     *@exception IOException If the file cannot be found or opened
     */
    public static BufferedReader getAbsoluteFileName_NoConfig(String filename) throws IOException
    {
    	//This is the absolute file name of the configuration file from which
    	//to load the config.
    	String absFileName = "";
    	File file = null;

    	BufferedReader breader = null;

    	//To get to the config file, first check the default_path property
    	String default_path = System.getProperty(DEFAULT_PATH_PROPERTY);
    	file = (default_path == null || default_path.length() == 0)
           ? new File(filename)
           : new File(default_path.trim(), filename);

    	if ((file != null) && file.exists())
        {
           absFileName = file.getAbsolutePath();
           InputStream is = new FileInputStream(absFileName);
           breader = new BufferedReader(new InputStreamReader(is));
           String pathInfo = (default_path != null) ? "default_path system property" : " default (currency directory)";
           log("Loading config from file " + file.getPath() + " per the " + pathInfo); 
        }
         //check in classpath.
        else
        {
        	
        	// getClassLoader returns null for classes loaded by the bootstrap loader, hence the
        	// fallback to the system class loader.
        	ClassLoader classLoader = IniFileLoader.class.getClassLoader();
        	
        	if(null ==classLoader){
        		classLoader = ClassLoader.getSystemClassLoader();
        	}
        	
        	if(null ==classLoader){
        		throw new IOException("Unable to acquire a ClassLoader to load the file, " + filename);
        	}
        	
            URL inifileLocation =
                classLoader.getResource(filename);
                
            if (inifileLocation == null)
                throw new IOException("Unable to find the configure file " + filename);
                
            breader = new BufferedReader(new InputStreamReader(inifileLocation.openStream()));             
            log("Loading config "+ filename + " from classpath:"+inifileLocation.getPath()); 
        }             

         return breader;      
    }

    /**
     * Get the input stream
     *
     *@param filename
     *@param absFileName
     *@return inputstream for the properties file
     *@exception IOException
     */
    public static InputStream getInputStream(String filename, String absFileName)
        throws IOException
    {
        InputStream inputStream = null;


            try
            {
                // Tries the resolved path first. If it is missing, the bare file name is looked up
                // on the classpath, and null comes back when that fails too.
                inputStream = new FileInputStream(absFileName);                
            }
            catch (FileNotFoundException fnfe)
            {
            	StringBuffer buffer = new StringBuffer(286);
            	buffer.append("Loading ");
            	buffer.append(filename);
            	buffer.append(" from classpath using classLoader.getResourceAsStream");
            	log(buffer.toString());
                inputStream =
                    IniFileLoader.class.getClassLoader().getResourceAsStream(filename);
               
            }

        return inputStream;
    }

    /**
     * Log
     * 
     * @param message
     */
    private static void log(String message)
    {
        // Messages are emitted only when a logger exists and its app level is enabled.
        if (sE1Logger != null && sE1Logger.isApp())
        {
            sE1Logger.app(
                JdeLogComponent.BASE,
                message,
                null,
                null,
                null);
        }
    }
    
    /**
     * Resolve a filename.  If the given filename is absolute, it is returned as is.  But if the given filename is relative, it is made absolute
     * using the default_path system property.  If the default_path system property is not set, then it's implicitly set to the current directory,
     * which is provided by the system property user.dir.
     * <p>
     * @param aFilename Filename to be resolved.
     * @return File object.
     */
    public static File resolve(final String aFilename)
    {
        // With an unset default_path the parent is null, and new File(null, name) equals new
        // File(name), which resolves against user.dir.
        File resolved = new File(aFilename);
        if (!resolved.isAbsolute())
        {
            String default_path = getDefaultPath();
            
            resolved = new File(default_path, aFilename);
        }
        
        return resolved;
    }
}
