package com.brivoza.mgmt.targets.log;

import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.Server;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.apache.commons.httpclient.methods.RequestEntity;

/**
 * The ServerLogFile class represents a single JDE_DEBUG.log type file.
 * It is used to delete or truncate log files as well as to request information
 * about the log file.
 *
 */
public class ServerLogFile implements MBeanRegistration {


    /**
     * The CharSet specifying the encoding for the log
     */
    private Charset charset = null;


    /**
     * This class uses a regular expression pattern to use as a delimiter when
     * processing. The delimiter pattern is used to establish the individual lines
     * in a file.
     */
    private static final Pattern linePattern = Pattern.compile(".*\r?\n");


    /**
     * Load a logger for managing the relogging of events
     */
    private static final Logger logger = Logger.getLogger(ServerLogFile.class.getName());


    /**
     * This is a reference to the MBeanServer that will manage this component
     */
    private MBeanServer mBeanServer = null;


    /**
     *   This variable stores the object name of this component and is cleared
     *   when the component is deregistered.
     */
    ObjectName objectName = null;


    /**
     * The File object that is being managed
     */
    private File logFile = null;


    /**
     * The instance name of the entity that manages this server log
     */
    private String instanceName = null;


    /**
     * The type of instance.
     */
    private String targetType = null;


    /**
     * Last log count
     */
    private long lastLogCount=0;


    /**
     * Last time modified timestamp
     */
    private long lastTimeStamp=0;


    /**
     * last file size 
     */
    private long lastFileSize=0;


    /**
     * The maximum number of log files to allow for any target.
     */
    private static int logFileLimit = 500;
    /**
     * Used only when max.log.files parses to a value below 1.
     */
    public static int defaultLogFileLimit = 500;


    /**
     * Consturct a server log object based on an input file name
     * @param instanceName The instance name of the entity that generated the file
     * @param targetType The target type of the instance that generated the file
     * @param filename The name of the file to create
     * @throws FileNotFoundException if the file does not exist
     */
    public ServerLogFile(String instanceName, String targetType, String filename) throws FileNotFoundException {
        logger.log(Level.FINE, "Creating a server log file object for instance {0}:{1} using filename {2}", new Object[]{instanceName, targetType, filename});
        this.instanceName = instanceName;
        this.targetType = targetType;
        this.logFile = new File(filename);
        // This constructor decodes as IBM1047 only for entserver targets on os400. The
        // filename-only constructor below does so for any file on os400.
        if ("os400".equals(E1Agent.getAgent().getPlatform()) && "entserver".equals(targetType)) {
            setCharset("IBM1047");
        } else {
            setCharset("ISO-8859-15");
        }
        // Test to see if the file exists
        if (!this.logFile.exists() || this.logFile.isDirectory()) {
            throw new FileNotFoundException("The specified log file '" + filename + "' does not exist.");
        }
    }


    /**
     * Constructor
     * @param filename The name of the file to create
     * @throws FileNotFoundException if the file does not exist
     */
    public ServerLogFile(String filename) throws FileNotFoundException {
        logger.log(Level.FINE, "Creating a server log file object for filename {0}", filename);
        this.logFile = new File(filename);
        if ("os400".equals(E1Agent.getAgent().getPlatform())) {
            setCharset("IBM1047");
        } else {
            setCharset("ISO-8859-15");
        }
        // Test to see if the file exists
        if (!this.logFile.exists() || this.logFile.isDirectory()) {
            throw new FileNotFoundException("The specified log file '" + filename + "' does not exist.");
        }
    }
    

    /**
     * Return the filename represented by this object
     */
    public String getFilename() {
		return this.logFile.getAbsolutePath();
    }


    /**
     * Return the size of the file in bytes
     */
    public long getSize() {
		return this.logFile.length();
    }


    /**
     * Return the time that the file was last modified
     */
    public long getLastModified() {
		return this.logFile.lastModified();
    }


    /**
     * This method is used to send a copy of a specified file to a specified URL.  This
     * method relies on the ability to upload a file to an HTTP url and is very similar
     * to the ability to post a file via HTTP.
     *
     * This is dependent upon the RequestEntity used by the HttpClient.
     */
    public int send(String url) throws IOException {
        // A null or empty URL, an HttpException and an IOException all return 404, so callers
        // cannot tell them apart from a real 404. Otherwise the server's status code is returned.
        if ((url != null) && (url.length() != 0)) {
            org.apache.commons.httpclient.HttpClient client = new org.apache.commons.httpclient.HttpClient();
            org.apache.commons.httpclient.methods.PostMethod method = new org.apache.commons.httpclient.methods.PostMethod(url);
            method.setRequestEntity(new FileRequestEntity(logFile));
            try {
                return(client.executeMethod(method));
            } catch (org.apache.commons.httpclient.HttpException e) {
                logger.log(Level.WARNING, "Unable to open specified component " + url, e);
                return(HttpURLConnection.HTTP_NOT_FOUND);
            } catch (IOException e) {
                logger.log(Level.WARNING, "Unable to open specified component " + url, e);
                return(HttpURLConnection.HTTP_NOT_FOUND);
            }
        } else {
            logger.warning("Unable to download component:  invalid URL specified");
            return(HttpURLConnection.HTTP_NOT_FOUND);
        }
    }


   /**
     *  This method is used to send a copy of a specified file
     *  to a specified URL with bmd data parsing.  This
     *  method relies on the ability to upload a file to an HTTP url and is very similar
     *  to the ability to post a file via HTTP.
     *
     *  This is dependent upon the RequestEntity used by the HttpClient.
     *
     * @param url to send file to
     * @param parse type: all bmd options turn on -bmdall, or turn on bmd option but remove all entries with zero differences -bmdnozero, or jade data -jade2
     */
    public int send(String url, String parseType) throws IOException {
        if ((url != null) && (url.length() != 0)) {
            org.apache.commons.httpclient.HttpClient client = new org.apache.commons.httpclient.HttpClient();
            org.apache.commons.httpclient.methods.PostMethod method = new org.apache.commons.httpclient.methods.PostMethod(url);
            method.setRequestEntity(new FileRequestParseEntity(logFile, parseType));
            try {
                return(client.executeMethod(method));
            } catch (org.apache.commons.httpclient.HttpException e) {
                logger.log(Level.WARNING, "Unable to open specified component " + url, e);
                return(HttpURLConnection.HTTP_NOT_FOUND);
            } catch (IOException e) {
                logger.log(Level.WARNING, "Unable to open specified component " + url, e);
                return(HttpURLConnection.HTTP_NOT_FOUND);
            }
        } else {
            logger.warning("Unable to download component:  invalid URL specified");
            return(HttpURLConnection.HTTP_NOT_FOUND);
        }
    }




    /**
     * This method is used to send a copy of a specified file to a specified URL.  This
     * method relies on the ability to upload a file to an HTTP url and is very similar
     * to the ability to post a file via HTTP.
     *
     * This is dependent upon the RequestEntity used by the HttpClient.
     * @param url to send stream to
     * @param pattern of lines to include or exclude
     * @param returnMatches returns individual lines that match specified regular expression pattern - or returns lines that do not match if set to false
     * @param startLine line number to start reading lines
     * @param stopLine line number to stop reading lines
     *
     *
     */
    public int send(String url, String pattern, boolean returnMatches, long startLine, long stopLine) throws IOException {
        if ((url != null) && (url.length() != 0)) {
            org.apache.commons.httpclient.HttpClient client = new org.apache.commons.httpclient.HttpClient();
            org.apache.commons.httpclient.methods.PostMethod method = new org.apache.commons.httpclient.methods.PostMethod(url);
            method.setRequestEntity(new FileRequestGrepEntity(logFile, pattern, returnMatches, startLine, stopLine));
            try {
                return(client.executeMethod(method));
            } catch (org.apache.commons.httpclient.HttpException e) {
                logger.log(Level.WARNING, "Unable to open specified component " + url, e);
                return(HttpURLConnection.HTTP_NOT_FOUND);
            } catch (IOException e) {
                logger.log(Level.WARNING, "Unable to open specified component " + url, e);
                return(HttpURLConnection.HTTP_NOT_FOUND);
            }
        } else {
            logger.warning("Unable to download component:  invalid URL specified");
            return(HttpURLConnection.HTTP_NOT_FOUND);
        }
    }




    /**
     * Get the object name of this managed component
     */
    public ObjectName getObjectName() {
		return(this.objectName);
    }


    /**
     * This method is used to delete this file
     */
    public boolean delete() throws IOException {
        // logFile is cleared by postDeregister, so delete after deregistration throws
        // IllegalStateException.
        if (this.logFile == null) {
            throw new IllegalStateException("The delete method may not be invoked on a null FILE object.");
        }
        logger.log(Level.INFO, "Deleting the log file '" + this.logFile.getAbsolutePath() + "'.");
        // A failed delete counts as success if the file is already gone, for example if another
        // process removed it.
        if (!this.logFile.delete() && this.logFile.exists()) {
            throw new IOException("Unable to delete the log file '" + this.logFile.getAbsolutePath() + "'.  The file may be in use by another process or application.");
        }
        logger.log(Level.FINE, "Successfully deleted the log file '" + this.logFile.getAbsolutePath() + "'.");
        // Now that the file has been deleted, unregister this component from the server
        Server.getServer().unregisterComponent(objectName);
        return true;
    }


    /**
     * This method is used to truncate the current log file
     */
    public void truncate() throws IOException {
        logger.log(Level.INFO, "Truncating the log file '" + this.logFile.getAbsolutePath() + "'.");
        // This check matters because opening a FileOutputStream on a missing path would create an
        // empty file.
        if (!this.logFile.exists()) {
            logger.log(Level.FINE, "Unable to truncate the log file '" + this.logFile.getAbsolutePath() + "', it does not exist.");
            return;
        }
        FileOutputStream fos = null;
        FileChannel fc = null;
        try {
            // Opening without append already empties the file. Failures are rethrown as
            // RuntimeException, not as IOException.
            fos = new FileOutputStream(this.logFile);
            fc = fos.getChannel();
            fc.truncate(0);
            logger.log(Level.FINE, "Successfully truncated the log file '" + this.logFile.getAbsolutePath() + "'.");
            fc.close();
            fos.close();
        } catch (IOException e) {
            logger.log(Level.WARNING, "Unable to truncate the log file '" + this.logFile.getAbsolutePath() + "'.", e);
            throw new RuntimeException("Unable to truncate the log file '" + this.logFile.getAbsolutePath() + "'.", e);
        }
    }


    /**
     * Allows the MBean to perform any operations it needs before being registered in the MBean server.
     *
     * @param server The MBean server in which the MBean will be registered.
     * @param name The object name of the MBean. This name is null if the name parameter to one of the 
     * createMBean or registerMBean methods in the MBeanServer interface is null. In that case, this 
     * method must return a non-null ObjectName for the new MBean.
     */
    public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception {
        this.mBeanServer = server;
        // The HashTable that holds our configured properties
        Hashtable properties;
        // If a name was passed in then get its properties
        if (name != null) {
            properties = name.getKeyPropertyList();
        // Otherwise create a new hash table of properties
        } else {
            properties = new Hashtable();
        }
        // If the service name has been defined in this object then use it
        if (this.instanceName != null) {
            // Values already in the supplied name take precedence. Ours only fill keys that are
            // absent.
            if (properties.get("instanceName") == null) {
                // No instance name defined in the properties so use our value
                properties.put("instanceName", this.instanceName);
            }
            // No target type defined in the properties so use our value
            if (properties.get("targetType") == null) {
                // Hashtable rejects null values, so targetType must be set whenever instanceName
                // is.
                properties.put("targetType", this.targetType);
            }
        }
        properties.put("metricName", "logFile");
        properties.put("metricType", "runtime");
        // This element uses the filename as key, this will allow for making sure that we don't 
        // multi-register the same log file, more than once!
        properties.put("filename", ObjectName.quote(this.logFile.getAbsolutePath()));
        // Set the object name
        this.objectName = ObjectName.getInstance((name != null ? name.getDomain() : "jde"), properties);

        // Return the object name object
		return(this.objectName);
    }



    /**
     * Allows the MBean to perform any operations needed after having been registered
     * in the MBean server or after the registration has failed.
     *
     * @param registrationDone Indicates whether or not the MBean has been successfully 
     * registered in the MBean server. The value false means that the registration phase has failed.
     */
    public void postRegister(Boolean registrationDone) {
    }


    /**
     * Allows the MBean to perform any operations it needs before being de-registered by the MBean server.
     */
    public void preDeregister() {
    }


    /**
     * Allows the MBean to perform any operations needed after having been de-registered in the MBean server.
     */
    public void postDeregister() {
        // Make sure that the various reference variables are reset
        objectName = null;
        // After this, methods that read logFile fail; getShortFileName returns null.
        logFile = null;
        instanceName = null;
        targetType = null;
    }


    /**
     * This method is invoked to recursively find all logs within a set of start directories.
     *
     * The return value returns the number of discovered log files.
     *
     * @param instanceName The instance that is managing all the log files
     * @param targetType The target type of the instance that is managing the log files
     * @param additionalName A string to be added to the object name
     * @param directory The root directory to recursively process
     * @param filter A filter used to only return specific kinds of log files
     * @param recurse A boolean that determine if subdirectories should be recursed.
     */
    public static int discoverLogs(String instanceName, String targetType, String additionalName, String directory, FilenameFilter filter, boolean recurse) {
        return discoverLogsExtended(instanceName, targetType, additionalName, null, new String[] {directory}, filter, recurse);
    }


    /**
     * This method is invoked to recursively find all logs within a set of start directories.
     *
     * The return value returns the number of discovered log files.
     *
     * @param instanceName The instance that is managing all the log files
     * @param targetType The target type of the instance that is managing the log files
     * @param directory The root directory to recursively process
     * @param filter A filter used to only return specific kinds of log files
     * @param recurse A boolean that determine if subdirectories should be recursed.
     */
    public static int discoverLogs(String instanceName, String targetType, String directory, FilenameFilter filter, boolean recurse) {
        // "NULL" is a literal string stored as the additionalName key value. Logs found through
        // these overloads share it and are matched by it in registerLogs.
        return discoverLogsExtended(instanceName, targetType, "NULL", null, new String[] {directory}, filter, recurse);
    }


    /**
     * This method is invoked to recursively find all logs within a set of start directories.
     *
     * The additional properties paramter adds more key/value parts in the object name for this set
     * of log files.
     *
     * The return value returns the number of discovered log files.
     *
     * @param instanceName The instance that is managing all the log files
     * @param targetType The target type of the instance that is managing the log files
     * @param additionalProperties A list of key/value pair properties to add to the managed component registration
     * @param directory The root directory to recursively process
     * @param filter A filter used to only return specific kinds of log files
     * @param recurse A boolean that determine if subdirectories should be recursed.
     */
    public static int discoverLogs(String instanceName, String targetType, Hashtable additionalProperties, String directory, FilenameFilter filter, boolean recurse) {
        return discoverLogsExtended(instanceName, targetType, "NULL", additionalProperties, new String[] {directory}, filter, recurse);
    }


    /**
     * This method is invoked to recursively find all logs within a set of start directories.
     *
     * The additional properties paramter adds more key/value parts in the object name for this set
     * of log files.
     *
     * The return value returns the number of discovered log files.
     *
     * @param instanceName The instance that is managing all the log files
     * @param targetType The target type of the instance that is managing the log files
     * @param additionalProperties A list of key/value pair properties to add to the managed component registration
     * @param directories One or more directories to recursively process
     * @param filter A filter used to only return specific kinds of log files
     * @param recurse A boolean that determine if subdirectories should be recursed.
     */
    public static int discoverLogs(String instanceName, String targetType, Hashtable additionalProperties, String[] directories, FilenameFilter filter, boolean recurse) {
        return discoverLogsExtended(instanceName, targetType, "NULL", additionalProperties, directories, filter, recurse);
    }


    /**
     * This method is invoked to recursively find all logs within a set of start directories.
     *
     * The additional properties parameter adds more key/value parts in the object name for this set
     * of log files.
     *
     * The return value returns the number of discovered log files.
     *
     * @param instanceName The instance that is managing all the log files
     * @param targetType The target type of the instance that is managing the log files
     * @param additionalName A string to be added to the object name
     * @param additionalProperties A list of key/value pair properties to add to the managed component registration
     * @param directories One or more directories to recursively process
     * @param filter A filter used to only return specific kinds of log files
     * @param recurse A boolean that determine if subdirectories should be recursed.
     */
    public static int discoverLogsExtended(String instanceName, String targetType, String additionalName,
					   Hashtable additionalProperties, String[] directories,
					   FilenameFilter filter, boolean recurse) {
        // see if a new logFileLimit was set, otherwise use default value
        try {
            // logFileLimit is static, so a value read here holds for every later call until it is
            // read again. If the property is missing or not a number, the exception is ignored and
            // the previous limit stays. Values below 1 fall back to defaultLogFileLimit.
            logFileLimit = Integer.valueOf(E1Agent.getAgent().getAgentProperty("max.log.files")).intValue();
            
            if (logFileLimit < 1) logFileLimit = defaultLogFileLimit;
            
            logger.finest("Setting log file limit to " + logFileLimit);
            
        } catch (Exception e) {
            //ignore
        }        
        
        HashMap allLogs = new HashMap();
        allLogs = findAllLogs(instanceName, directories, filter, recurse);
        // Figure out how many file entries there are
        int totalFiles = allLogs.size();
        // Now register anything that has not yet been discovered
        registerLogs(allLogs, instanceName, targetType, additionalName, additionalProperties);
        return(totalFiles);
    }





    /**
     *  findAllLogs
     *
     * @param instanceName Instance name that is using the log file
     * @param directories Set of strings that represent directories
     * @param filter Filter to be applied to each discovered log
     * @param recurse Recurse - set to true if recursing directories
     */
    private static HashMap findAllLogs(String instanceName, String[] directories, FilenameFilter filter, boolean recurse) {
        File root = null;
        HashMap allLogs = new HashMap();
        for (int i = 0; i < directories.length; i++) {
            File[] files = null;
            root = new File(directories[i]);

	    // A start path that is a readable plain file is added as it is, without being passed
	    // through the filter.
	    if ((!root.isDirectory()) && 
		(root.canRead())) allLogs.put(root.getAbsolutePath(), new Long(root.lastModified()));
            // First get check if the local (original) root is a directory and
            // then get all files within
            if ((root.isDirectory()) && (root.canRead())) {
                if (filter != null) {
                    files = root.listFiles(filter);
                } else {
                    // listFiles returns null on an I/O error, which the null check below treats as
                    // an empty directory.
                    files = root.listFiles();
                }
            }
            // If any files returned then process them
            if (files != null) {
                // Loop through a set of files returned by the current root directory
                for (int j = 0; j < files.length; j++) {
                    // If not a directory then report it as being processed and create
                    // a new entry in the tree
                    if (!files[j].isDirectory()) {
                        allLogs.put(files[j].getAbsolutePath(), new Long(files[j].lastModified()));
                    // If the entry is a directory then we need to recursively process
                    // all of the directory.
                    } else if (recurse) {
                        // Subdirectories are reached only if the filter accepts the directory
                        // entry itself. Results are keyed by absolute path, so overlapping start
                        // directories do not produce duplicates.
                        allLogs.putAll(findAllLogs(instanceName, new String[] {files[j].getAbsolutePath()}, filter, recurse));
                    }
                }
            }
        }
        logger.finest("Found " + allLogs.size() + " logs for instance '" + instanceName + "'.");
    	return allLogs;
    }



    /**
     *  registerLogs
     *
     *
     * @param allLogs Map of log file paths to their last modified times
     * @param instanceName Instance name that is using the log file
     * @param targetType Monitored instance type
     * @param additionalName An additional string to identify the set of log files
     * @param additionalProperties Set of name=value pairs to add to the object name
     */
    private static void registerLogs(HashMap allLogs, String instanceName, String targetType, String additionalName, Hashtable additionalProperties) {
        // Create a set of File names that are already registered with the agent so we can
        // skip over them in the current directory tree
        HashSet registeredFiles = new HashSet();
        try {
            MBeanServer mBeanServer = Server.getServer().getMBeanServer();
            // Create a query to find all registered server log file MBeans so we can skip
            // them automatically
            String queryParameters = "jde:metricName=logFile,instanceName=" + instanceName + ",additionalName=" + additionalName;
            // Add any additional parameters to the query if they have been defined
            if (additionalProperties != null) {
                Iterator i = additionalProperties.keySet().iterator();
                while (i.hasNext()) {
                    Object key = i.next();
                    queryParameters += ("," + key.toString() + "=" + additionalProperties.get(key).toString());
                }
            }
            // Query for all the object names in the server.  This should handle things
            // like old legacy loggers and other things like that.  We want to be able to
            // remove older loggers that may still be registered still.
            Iterator i = mBeanServer.queryNames(ObjectName.getInstance(queryParameters + ",*"), null).iterator();
            while (i.hasNext()) {
                registeredFiles.add(mBeanServer.getAttribute((ObjectName) i.next(), "filename"));
            }
        } catch (Throwable e) { /** Ignore this for now */ }

        // set allLogs hashmap into a SortedSet, newest first
        TreeSet set = new TreeSet(new Comparator() {
            public int compare(Object o1, Object o2) {
                // Sort on time stamp
                int result = ((Comparable)((Map.Entry) o2).getValue()).compareTo(((Map.Entry) o1).getValue());
                // If the time stamps are the same then sort based on filename
                if (result != 0) return result;
                return ((Comparable)((Map.Entry) o2).getKey()).compareTo(((Map.Entry) o1).getKey());
            }
        });
        set.addAll(allLogs.entrySet());
        // Set up process and loop through the tree until done!
        int i=0;
        for (Iterator it = set.iterator(); it.hasNext();) {
            String logName = (String) ((Map.Entry)it.next()).getKey();
            try {
                // The counter includes files that are already registered, so the limit keeps the
                // newest logFileLimit files overall, not the newest unregistered ones.
                i++;
                // limit the number of log files to log
                if (i <= logFileLimit) {
                    // if we haven't registered this file
                    if (!registeredFiles.contains(logName)) {      
                        Hashtable props = new Hashtable();
                        props.put("instanceName", instanceName);
                        props.put("targetType", targetType);
                        props.put("additionalName", additionalName);
                        // if additional properties were passed in add them all to the object name
                        if (additionalProperties != null) props.putAll(additionalProperties);
                        // The constructor throws FileNotFoundException if the file vanished after
                        // discovery. This is logged, and the loop goes on to the next file.
                        Server.getServer().registerRuntimeMetric(new ServerLogFile(instanceName, targetType, logName), props, "logFile");
                    }                
                }
                else
                    allLogs.remove(logName);
            } catch (Exception e) {
                logger.log(Level.WARNING, "Unable to create log file management object for '" + logName + "'", e);
            }
        }
        // Now iterate through the old set and remove those that are no longer available
        for (Iterator it = registeredFiles.iterator(); it.hasNext();) {
            String logName = (String) it.next();
            if (!allLogs.containsKey(logName)) {
                try {
                    Hashtable props = new Hashtable();
                    // if service name has been set
                    if (instanceName != null) {
                        if (props.get("instanceName") == null) {
                            props.put("instanceName", instanceName);
                        }
                        if (props.get("targetType") == null) {
                            props.put("targetType", targetType);
                        }
                        if (props.get("additionalName") == null) {
                            props.put("additionalName", additionalName);
                        }
                    }
                    // These keys rebuild what preRegister adds to the name at registration. The
                    // name must match the registered one key for key, including the quoted
                    // filename, or unregisterMBean will not find it.
                    props.put("metricName", "logFile");
                    props.put("metricType", "runtime");
                    // if additional properties were passed in add them all to the object name
                    if (additionalProperties != null) props.putAll(additionalProperties);
                    props.put("filename", ObjectName.quote(logName));
                    ObjectName oldLog = ObjectName.getInstance("jde", props);
                    Server.getServer().getMBeanServer().unregisterMBean(oldLog);
                } catch (Throwable e) {
                    // Ignore the error
                }
            }
        }
    }


    /**
     * Set the service name associated with this log file.
     */
	public void setInstanceName(String service) {
		this.instanceName = service;
	}


    /**
     * Get the service name to which this log is associated.
     */
	public String getInstanceName() {
		return(this.instanceName);
	}


    /**
     * Set the target type associated with this log file.
     */
	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}


    /**
     * Get the target type associated with this log file.
     */
	public String getTargetType() {
			return(this.targetType);
	}


    /**
     * Calculate the 16 bit checksum on the contents of a file.  In order to track updates to a
     * file we can use a checksum method to determine the update.  This method will rotate
     * and add to calculate a 16-bit checksum.
     */
    private static int sum(ByteBuffer buffer) {
        // Initialize the final sum value
        int sum = 0;
        // Loop through the bytebuffer one byte at a time.  This will include an
        // beginning to end run and is somewhat fast but note that checksums can
        // always be subject to errors.  This is generally a fast but weak method.
        while (buffer.hasRemaining()) {
            // Rotates the 16-bit sum right by one bit and then adds the next byte. For the bytes
            // 0x41 0x42, sum becomes 0x41, then (0x41>>1)+0x8000 = 0x8020, and adding 0x42 gives
            // 0x8062.
            if ((sum & 1) != 0) {
                sum = ((sum >> 1) + 0x8000);
            } else {
                sum >>= 1;
            }
            sum += ((buffer.get() & 0x00FF));
            // Keeps the sum within 0 to 0xFFFF after each byte.
            sum &= 0xFFFF;
        }
        return(sum);
    }


    /**
     * This method loads all the contents of the log file and calculates a
     * simple checksum for the contents.
     */
    public int getChecksum() throws Exception {
        FileChannel fc = null;
        try {
            // Open a File stream and channel to the log file
            fc = new FileInputStream(this.logFile).getChannel();
            // Get the size of the whole file
            int size = (int) fc.size();
            // Read the file as one big mapped buffer
            MappedByteBuffer vbb = fc.map(FileChannel.MapMode.READ_ONLY, 0, size);
            // Calculate a simple checksum and return the value
            int checksum = sum(vbb);
            fc.close();
            return(checksum);
        } catch (Throwable e) {
            String msg = "Unable to determine the number of lines in the log file '" + this.logFile.getAbsolutePath() + "'.";
            logger.log(Level.WARNING, msg, e);
            throw new Exception(msg, e);
        } finally {
            if (fc != null) try { fc.close(); } catch (Throwable e) { }
        }
    }
    
    
    /**
     * This method loads the first 1000 lines of the log file and checks for the
     * BMD level description that lets admins know if BMD logging is turned on.
     * NOTE - we only check the first 1000 lines for effeciency reasons.
     */
    public int getBmdLevel() throws Exception {
        BufferedReader br = null;
        int bmd = -1;
	int lineCounter = 0;
        try {
            br = new BufferedReader(new InputStreamReader(new FileInputStream(this.logFile), charset));
	    try {
		    // Returns -1 when the level is unknown, 0 when BMD is off, and otherwise the single
		    // digit parsed.
		    for (String currentLine = br.readLine(); currentLine != null; currentLine = br.readLine()) {		 		
		    	// check for on/off lines
		    	if (currentLine.indexOf("BMD") != -1) {
			    	//on = BMD ON ... level n
			    	if (currentLine.indexOf("BMD ON") != -1){
					int on_index = currentLine.indexOf(" level ");
					if (on_index != -1){
						// Seven is the length of " level ". Only the one character after it is
						// parsed, so "level 2" gives 2.
						String onSubStr = currentLine.substring(on_index + 7);
						try{
							bmd = Integer.parseInt(onSubStr.substring(0,1));
						}catch (Throwable t){
							// ignore
						}
						// guard against devious bmd levels like 46 :)
						if (bmd < 1 && bmd > 3) bmd = -1;
					}
				//off = BMD OFF
			    	} else if (currentLine.indexOf("BMD OFF") != -1){
			    		bmd = 0;
			    	}
			    
			    	if (bmd == -1){
			    	
			    		int bmd_index = currentLine.indexOf("BMD level ");
			    	
				    	if (bmd_index != -1){
					    	// Ten is the length of "BMD level ". As above, only one digit is read.
					    	String bmdSubStr = currentLine.substring(bmd_index + 10);
					    	try{
							bmd = Integer.parseInt(bmdSubStr.substring(0,1));
						}catch (Throwable t){
							// ignore
						}
						// guard against devious bmd levels like 46 :)
						if (bmd < 1 && bmd > 3) bmd = -1;
				    	}
			    		
			    	}
		    	
			    	// if we have not updated bmd level check this line for BMD cpu entries
		    		if (bmd == -1){
					if (currentLine.indexOf("BMD1 cpu") != -1) bmd = 1;
					else if (currentLine.indexOf("BMD2 cpu") != -1) bmd = 2;
					else if (currentLine.indexOf("BMD3 cpu") != -1) bmd = 3;
	    			}
				
			    	// if the bmd level was determined then we can break out out the loop
			    	if (bmd != -1) break;
		    	}
			    
			// if we get here then we did not find the BMD level yet.
		    	// let's only search the first 1000 lines to keep things
		    	//peppy 
			if (++lineCounter >= 1000) break;                     	    
		    	    
		    }
		    
		// the whole file was read in fewer than 1000 lines without finding a level,
		// so assume that BMD is turned off
		    
		if ((bmd == -1) && (lineCounter < 1000)) bmd = 0;
		    
	    } finally {
			br.close();
		}	  
        } catch (Throwable t) {
        	logger.log(Level.WARNING,"Error in ServerLogFile.getBmdlevel() file " + this.logFile.getName() + ": " + t.getMessage());
	}
        return(bmd);
    }  
    


    /**
     * This method will map the contents of the file to memory and then try to find
     * all the linebreaks in the file.  This counts the number of newline characters in the
     * mapped file giving the number of lines.  The count is cached and reused while the
     * file's modification time and size are unchanged.
     */
    public long getLineCount() throws Exception {
    	
	// don't execute code if file has not changed
	if ((logFile.lastModified() != lastTimeStamp) || (logFile.length() != lastFileSize)) {
		long currLogCount = 0;
	
		// IBM1047 encoded logs and jdedebug logs are counted line by line with a reader,
		// all other logs are counted on a memory mapped buffer
		if (!(getCharset().indexOf("1047") != -1) && !(logFile.getName().toLowerCase().indexOf("jdedebug") != -1)) {
		    FileChannel fc = null;
		    FileInputStream fis = null;
		    try {
			// Open a File stream and channel to the log file
			fis = new FileInputStream(this.logFile);
			fc = fis.getChannel();
			// Get the size of the whole file
			int size = (int) fc.size();
			// Read the file as one big mapped buffer
			MappedByteBuffer vbb = fc.map(FileChannel.MapMode.READ_ONLY, 0, size);
			// Decode the specified character set so we can work on the data
			CharsetDecoder decoder = charset.newDecoder();
			// linePattern matches only text ending in \n, so a final line without a newline is not
			// counted on this path. The reader path below does count it.
			Matcher matcher = linePattern.matcher(decoder.decode(vbb));
			// Loop through the Mapped File and find each line break and count
			// as we go
			while (matcher.find()) { currLogCount++; }
			// Close the channel
			fc.close();
			// set the time stamp variables since we are about to exit this method
			lastTimeStamp = logFile.lastModified();
			lastFileSize = logFile.length();
			// set the local count variable to this instanceGlobal var
			lastLogCount = currLogCount;
			// return the line count
			return(currLogCount);
		    } catch (Throwable e) {
			String msg = "Unable to determine the number of lines in the log file '" + this.logFile.getAbsolutePath() + "'.";
			logger.log(Level.WARNING, msg, e);
			throw new Exception(msg, e);
		    } finally {
			if (fc != null) try { fc.close(); } catch (Throwable e) { }
			if (fis != null) try { fis.close(); } catch (Throwable e) { }
		    }
		// count the lines as the reader splits them
		} else {
		    try {
			BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(this.logFile), charset));
			try {
			    while (br.readLine() != null) currLogCount++;	  
			} finally {
			    br.close();
			}
		    } catch (Throwable e) {
			String msg = "Unable to determine the number of lines in the log file '" + this.logFile.getAbsolutePath() + "'.";
			logger.log(Level.WARNING, msg, e);
			throw new Exception(msg, e);
		    }
		}
	
		// set the local count variable to this instanceGlobal var
		lastLogCount = currLogCount;
		// set the time stamp variables
		lastTimeStamp = logFile.lastModified();
		lastFileSize = logFile.length();
	}	
    	
    // return the instance variable we already know
	return lastLogCount;

    }


    /**
     * get log file short name to only the relative name
     */
	public String getShortFileName() {
        return (this.logFile != null) ? this.logFile.getName() : null;
    }


    /**
     * Function used to change the character set used to decode the log file.
     *
     * @param charsetName The name of the character set to use to decode the log file.
     */
    public void setCharset(String charsetName) {
        logger.log(Level.FINEST, "Setting the character set for the log file to '" + charsetName + "'");
        try {
            // On an unknown or unsupported name, the previous charset is kept and only a FINE
            // message is logged.
            this.charset = Charset.forName(charsetName);
            if (objectName != null) {
                logger.log(Level.FINE, "Character set for '" + this.logFile.getAbsolutePath() + "' changed to '" + charsetName + "'.");
            }
        } catch (Throwable e) {
            logger.log(Level.FINE, "Unable to change the character set for '" + this.logFile.getAbsolutePath() + "' to '" + charsetName + "'.", e);
        }
    }


    /**
     * Function used to get the charset used to decode the log file.
     */
    public String getCharset() {
        // Callers test this name for "1047" to choose the line-reader paths.
        return(this.charset.displayName());
    }

    /**
     * This method is used to get the names of the character sets available on a machine.
     */
    public String[] getAvailableCharsets() {
        return(Charset.availableCharsets().keySet().toArray(new String[0]));
    }


    /**
     * This request entity sends the contents of a file.
     */
    public class FileRequestEntity implements RequestEntity {
        // the file for this entity being sent
        private File file = null;

        /**
         * Constructor, set the file
         */
        public FileRequestEntity(File f) {
            this.file = f;
        }

        /**
         * return whether this entity is repeatable
         */
        public boolean isRepeatable() {
            // The body can be regenerated from the file, so HttpClient may resend it.
            return(true);
        }

        /**
         * get the content type for this entity
         */
        public String getContentType() {
            return("text/plain; charset=UTF-8");
        }

        /**
         * Suck the contents of the file into the output stream
         * @param outStream
         */
        public void writeRequest(OutputStream outStream) {
            try {
                BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(this.file), charset));
                BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(outStream));
                try {
                    String currentLine = br.readLine();
                    while (currentLine != null) {
                        bw.write(currentLine);
                        bw.newLine();
                        currentLine = br.readLine();
                    }
                } finally {
                    // The output stream belongs to HttpClient, so it is only flushed here, not
                    // closed.
                    br.close();
                    bw.flush();
                }
            } catch (Throwable t) {
                // Ignore this error
            }
        }

        /**
         * get the length of the sent entity
         */
        public long getContentLength(){
            // A negative length means unknown, so HttpClient does not send a fixed Content-Length.
            return(-1);
        }

    }






    /**
     * This request entity sends a filtered copy of the log file.
     * Incoming parameters include
     * Pattern pattern - regular expression used to do the line matching if pattern set
     * returnMatches - send the matching lines if true, the non-matching lines if false
     * long startLine - line to start processing
     * long stopLine - last line to be processed
     */
    public class FileRequestGrepEntity implements RequestEntity {
        // the file for this entity being sent
        private File file = null;
	// regular expression support
	Pattern pattern=null;
	long startLine=0;
	long stopLine = Long.MAX_VALUE;
	boolean returnMatches=true;

        /**
         * Constructor, set the file
         */
        public FileRequestGrepEntity(File f, String pat, boolean matches, long start, long stop) {
            file = f;
	    returnMatches=matches;
	    startLine=start;
	    stopLine=stop;
	    // A null or empty pattern disables filtering, so every line in range is sent. An invalid
	    // regular expression throws PatternSyntaxException here, before any request is made.
	    if ((pat != null) && (pat.length() > 0)) {
			pattern = Pattern.compile(pat);
	    }
        }

        /**
         * return whether this entity is repeatable
         */
        public boolean isRepeatable() {
            return(true);
        }

        /**
         * get the content type for this entity
         */
        public String getContentType() {
            return("text/plain; charset=UTF-8");
        }

        /**
         * Suck the contents of the file into the output stream
         * @param outStream
         */
        public void writeRequest(OutputStream outStream) {
            FileChannel fc = null;
	    long curLine = 0;

        //  IBM1047 log files are read line by line with a reader
        if (getCharset().indexOf("1047") != -1) {
            try {  
                BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file), charset));
                BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(outStream));
                String currentLine = br.readLine();
                while (currentLine != null) {
                     curLine++;
                     if (curLine >= startLine) {
                        if (curLine <= stopLine) {
                            bw.write(currentLine);
                            bw.newLine();
                        } else {
                            break;
                        }
                    } 
                    currentLine = br.readLine();
                    }
                    bw.flush();
                    br.close();
            } catch (Throwable e) {
                String msg = "Unable to determine the send the requested log file '" + ServerLogFile.this.logFile + "'.";
                logger.log(Level.WARNING, msg, e);
            }                
            } else {
                try {
                    // Open a File stream and channel to the log file
                    fc = new FileInputStream(logFile).getChannel();
                    // Get the size of the whole file
                    int size = (int) fc.size();
                    // Read the file as one big mapped buffer
                    MappedByteBuffer vbb = fc.map(FileChannel.MapMode.READ_ONLY, 0, size);
                    // Decode the specified character set so we can work on the data
                    CharsetDecoder decoder = charset.newDecoder();
                    CharBuffer cb=decoder.decode(vbb);
                    Matcher matcher = linePattern.matcher(cb);

		    // peppy matcher used if we are doing filters
		    Matcher peppyMatcher=null;

                    for(;;) {
                            if (!matcher.find())
                                break;
                            curLine++;

                            // Line numbers are 1-based and both ends are inclusive. A startLine of
                            // 0 or 1 begins at the first line. With startLine=3 and stopLine=5,
                            // lines 3, 4 and 5 are sent.
                            if (curLine < startLine) continue;
			    if (curLine > stopLine) break;
    
			    // The group includes the line's own \n or \r\n, so sent lines keep the file's
			    // original terminators.
			    String currentLine = matcher.group();
		
			    // if a regExp pattern has been set - this line to see if it is a match
			    if (pattern != null) {
				// reuse matcher for speed reasons
				if (peppyMatcher == null) peppyMatcher = pattern.matcher(currentLine);
				else peppyMatcher.reset(currentLine);
		
				// if (1) returnMatches=T and the regexp matched this line or
				//    (2) returnMatches=F and the regexp had no match on this line
				//    then we want to return the current line
				if (returnMatches == peppyMatcher.find()) outStream.write(currentLine.toString().getBytes());
			
			    } else {
				outStream.write(currentLine.toString().getBytes());
			    }
    
                            // Check to see if we are at the end of the file
                            if (matcher.end() != cb.limit())
                                continue;
                            
                            break;
                    }
            
                    fc.close();
                } catch (Throwable e) {
                    String msg = "Unable to determine the send the requested log file '" + ServerLogFile.this.logFile + "'.";
                    logger.log(Level.WARNING, msg, e);
                } finally {
                    // Close the channel
                    if (fc != null) try { fc.close(); } catch (Throwable e) { }
                }  
            }
        }

        /**
         * get the length of the sent entity
         */
        public long getContentLength(){
            return(-1);
        }

    }
    





    /**
     * This request entity sends a parsed bmd or jade
     * copy of the file - based on parse type
     *
     */
    public class FileRequestParseEntity implements RequestEntity {
        // the file for this entity being parsed and sent
        private File file = null;
        private String parseType = null;
	
        /**
         * Constructor, set the file
         */
        public FileRequestParseEntity(File f, String parseType) {
            this.file = f;
            this.parseType = parseType;
        }

        /**
         * return whether this entity is repeatable
         */
        public boolean isRepeatable() {
            return(true);
        }

        /**
         * get the content type for this entity
         * since we are returning parsed data its not plain text
         */
        public String getContentType() {
            return("application/csv");
        }

        /**
         * Parse the contents of the file into the output stream
         * @param outStream
         */
        public void writeRequest(OutputStream outStream) {

	    // An unknown or null parseType is only logged. Neither parse runs, so the request body is
	    // empty.
	    if (!"bmdall".equals(parseType) && !"bmdnozero".equals(parseType) && !"jade2".equals(parseType)) {
	    	if (parseType == null) parseType = "null";
	    	logger.log(Level.WARNING, "Invalid parse type [" + parseType + "] must be one of bmdall, bmdnozero, jade2");
	    }
		
            try {
		    BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(this.file), charset));
		    BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(outStream));

		    try {
			if ("bmdall".equals(parseType) || "bmdnozero".equals(parseType)) doBmdParse(br, bw);
			else if ("jade2".equals(parseType)) doJadeParse(br, bw);
		    } finally {
			// Close the BufferedStreams
			br.close();
			bw.flush();
		    }
            } catch (Throwable t) {
		logger.log(Level.WARNING,"Error parsing file " + this.file.getName() + " parse type " + parseType + ": " + t.getMessage());	
            }
        }


	/**
	 * Works in two passes over one reader. The first pass finds the BMD level and writes a single
	 * CSV header. The second pass picks up at the line where the first stopped and writes one row
	 * per matching "BMDn cpu" line. If no level is ever found, the first pass reads to the end, no
	 * header is written, and only the not-found message is written.
	 */
	private void doBmdParse(BufferedReader br, BufferedWriter bw) throws IOException {
		// first find the level and output the header string
	    	int bmd = -1;	    	
	    	String bmdDescr = "No BMD header description found in log file";

		// read line by line
		String currentLine = br.readLine();
		while (currentLine != null) {
			
		// check for a String containing BMD 
		    if (currentLine.indexOf("BMD") != -1) {
			// find bmd level 1-3
			int bmd_index = currentLine.indexOf("BMD level ");
		
			// check if BMD level string was found
			if (bmd_index != -1) 
			{
				// get substring the the bmd_level integer and try to parse into an int
				String bmdSubStr = currentLine.substring(bmd_index + 10);
				try{
					bmd = Integer.parseInt(bmdSubStr.substring(0,1));
				}catch (Throwable t){
					// ignore
				}
			
				// guard against devious bmd levels like 46 :)
				if (bmd < 1 && bmd > 3) bmd = -1;
				else {
				    // if we got here then bmd level is good we can grab the bmd description header
				    bmdDescr = bmdSubStr.substring(3).replace(',',';');
				    // Advances past the level line, so the line after it is the first one checked
				    // for detail rows.
				    currentLine = br.readLine();
				}
			}

		    	// if we have not updated bmd level check this line for BMD cpu entries

		    	if (bmd == -1){
				if (currentLine.indexOf("BMD1 cpu") != -1) bmd = 1;
				else if (currentLine.indexOf("BMD2 cpu") != -1) bmd = 2;
				else if (currentLine.indexOf("BMD3 cpu") != -1) bmd = 3;
		    	}
		
		    	// if the bmd level was determined then we can break out and do the detailed data
		    	if (bmd != -1) {
			    	// determine header
				String header;
			    	switch (bmd) {
					case 1:         
							header = "seqnum,month/date time_of_day,cpu,mem, \"BMD Level " + bmd + ": " + bmdDescr + "\"";
							break;
					case 2:         
					case 3:
							
							header = "seqnum,month/date time_of_day,cpu,mem,delta_mem,BSFN_lev,BSFN_Name, \"BMD Level " + bmd + ": " + bmdDescr + "\"";
							break;
					default:        header = "";
							break;
			    	}
		
			    	// write header
			    	bw.write(header);
			    	bw.newLine();
		    	
			    	// Breaking skips the readLine at the end of the loop. When the level came from
			    	// a "BMDn cpu" line, that same line becomes the first detail row.
			    	break;
		    	}
		    }
	    
		currentLine = br.readLine();
			    
		}	    
		    
		    
		// now grab the detail data
		// first should we include bmd data that has delta mem of 0?
		boolean showZeros = true;
		    
		// if we are supposed to show non-zero delta's only - then set var here
	    	if ("bmdnozero".equals(parseType)) showZeros = false;
		
			int seqnum = 0;
			String bmdHeader = "BMD" + bmd + " cpu";
			while (currentLine != null) {
				// output only useful bmd lines
				if (currentLine.indexOf(bmdHeader)  != -1 && (showZeros || currentLine.indexOf(" eq ") == -1)){
					
					seqnum++;
					
					String date;
					// With a limit of 4, the first three whitespace-separated tokens become the
					// date. For example, "A B C rest" gives "A/B C". Lines with fewer tokens get
					// "error".
					String[] dateFields = currentLine.split("[ \t]+",4);
					if (dateFields.length == 4) date = dateFields[0] + "/" + dateFields[1] + " " + dateFields[2];
					else date = "error"; 
			    		
				    	// Eight is the length of bmdHeader for levels 1 to 3, e.g. "BMD2 cpu". The
				    	// remaining text starts with a space.
				    	String bmdSubStr = currentLine.substring(currentLine.indexOf(bmdHeader) + 8);
				    	String outputStr;
				    			    	
				    	switch (bmd) {
						case 1:         
								//mem output 
								String[] memFields = bmdSubStr.split(" +",0);
								if (memFields.length == 4) 
									outputStr = seqnum + "," + date + "," + memFields[1] + "," + memFields[3];
								else outputStr = seqnum + "," + date + ",error,error";
								
								break;
						case 2:         
						case 3:
								String[] mem2Fields = bmdSubStr.split(" +",0);
								if (mem2Fields.length == 8) 
									outputStr = seqnum + "," + date + "," + mem2Fields[1] + "," + mem2Fields[3] + "," + mem2Fields[5] + "," + mem2Fields[6].substring(4) + "," + mem2Fields[7];
								else outputStr = seqnum + "," + date + ",error,error,error,error,error";
								
								break;
						default:        
								outputStr = "";
								break;
				    	}
			    
				    	bw.write(outputStr);
				    	bw.newLine();
				}
		
				// Do next line 
				currentLine = br.readLine();
			}
			
			// if we got all the way to the end and we didn't find any bmd info then try to tell the customer why!
			if (seqnum==0) {
				bw.write("BMD data not found - either BMD logging was not turned on - or the BMD trigger conditions were not reached");
				bw.newLine();		
			}	
	}


	private void doJadeParse(BufferedReader br, BufferedWriter bw) throws IOException {
		// the header strings for the summary and detail sections
	    	String jadeHeaderSum = "seqnum,month/date time_of_day,setNumber,.,BSFNpntrs,.,BSFNbytes,.,Allpntrs,.,Allbytes,SummaryOfSet";
	    	String jadeHeaderDetail = "seqnum,month/date time_of_day,setNumber,indexInSet,pointer,memSize,bsfnName,fileNameLineNumber";
	    	boolean dumpSummary = false;
	    	String currentLine;
		int seqnum = 0;
			
		// Start with JADE2, which is the log token for jade
		String lbt = "JADE2,";
		int lbtLen = lbt.length();

		// read line by line
		currentLine = br.readLine();
		
		// final output output string that we are going to arrange with date and seqnum up front
		String outputStr;
			
		while (currentLine != null) {
		    	int index;
			//output only useful lbt lines
		    	if ((index = currentLine.indexOf(lbt)) != -1){
					
				seqnum++;
	

				String date;
				String[] dateFields = currentLine.split("[ \t]+",4);
				if (dateFields.length == 4) date = dateFields[0] + "/" + dateFields[1] + " " + dateFields[2];
				else date = "error"; 
			    	
				// Keeps only the text after "JADE2,". The sequence number and date are placed in
				// front of it.
				String lbtSubStr = currentLine.substring(index+lbtLen);
				outputStr = seqnum + "," + date + "," + lbtSubStr;
			
				// if we found the header then we know when to start the detail section
				if (lbtSubStr.indexOf("JADE SUM") != -1){
					bw.write(jadeHeaderSum);
					bw.newLine();
					dumpSummary = true;
				} else if (dumpSummary) {
					bw.write(jadeHeaderDetail);
					bw.newLine();
						
					// now that we have dumped the header we are done dumping summary rows
					dumpSummary = false;
				}

				bw.write(outputStr);
				bw.newLine();
			}
		
			// Do next line 
			currentLine = br.readLine();
		}
			
		// if we got all the way to the end and we didn't find any jade info then try to tell the customer why!
		if (seqnum==0) {
			bw.write("JADE data not found - either JADE tracking was not turned on - or the JADE data was never dumped to the log file");
			bw.newLine();		
		}	
	}


        /**
         * get the length of the sent entity
         */
        public long getContentLength(){
            return(-1);
        }

    }


}
