/*
 * Routes each request from a user session to one server-side service and wraps the result in a
 * response object: BSFN calls through CallObject, cache fetches for bulk tree load, data
 * dictionary validation, media object files and queues, glossary and help text, and UBE and report
 * submission. serverInit must run first. It reads properties into instance fields, builds the
 * jargon caches, registers the methods that getJMIMethod exposes and installs CallObject plug-ins,
 * and the handlers depend on that state. processServerRequest is the entry point and hands each
 * request to jdeOWDirect, which tests the request kind in a fixed order and calls one handler.
 * Media object transfers choose between direct file access and FTP or URL transfer using the
 * useMOWinNTShare flag, and they share the queue path taken from the proxy. Most failures are
 * logged and turned into system errors on the response rather than thrown to the caller.
 */
package com.brivoza.jas;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.NULLObject;
import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.behaviorcom.BehaviorCom;
import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.spec.BSFNBLCSpec;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.DSTemplate2;
import com.brivoza.base.spec.MOInfo;
import com.brivoza.base.spec.MOObjData;
import com.brivoza.base.spec.SpecException;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.util.MOUtil;
import com.brivoza.base.util.Statics;
import com.brivoza.base.util.cache.CacheMap;
import com.brivoza.base.util.ftp.FTPConnection;
import com.brivoza.base.util.ftp.FTPFile;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBConjunctionOp;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBPropertyName;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBSortDirection;
import com.brivoza.database.base.JDBSortField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.database.services.pathcode.PathcodeLookupService;
import com.brivoza.database.services.pathcode.PathcodeMasterLookupService;
import com.brivoza.database.services.spec.SerializedSpecMap;
import com.brivoza.jas.exception.BLCSpecNullException;
import com.brivoza.jas.exception.DSTemplateNullException;
import com.brivoza.jas.exception.JASMOException;
import com.brivoza.jas.net.JASResponse;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.OWRequest;
import com.brivoza.jas.net.OWResponse;
import com.brivoza.jas.net.QBEStatus;
import com.brivoza.jas.services.ddlookup.DDLookupUtil;
import com.brivoza.jas.services.ddlookup.DDTextLookup;
import com.brivoza.jas.services.ddlookup.F00165Lookup;
import com.brivoza.jas.services.ddlookup.F9202Lookup;
import com.brivoza.jas.transaction.JASTransactionException;
import com.brivoza.jas.transaction.RemoteTransaction;
import com.brivoza.jas.transaction.TransactionFactory;
import com.brivoza.jas.transaction.TransactionID;
import com.brivoza.services.objectlookup.BusinessLogicDataSource;
import com.brivoza.services.objectlookup.DataSourceNotFoundException;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.services.objectlookup.ObjectLookupServiceLoader;
import com.brivoza.services.objectlookup.ObjectType;
import com.brivoza.system.kernel.BSFNData;
import com.brivoza.system.kernel.CacheFetch;
import com.brivoza.system.kernel.CallObject;
import com.brivoza.system.kernel.CallObjectErrorItem;
import com.brivoza.system.kernel.CallObjectErrorList;
import com.brivoza.system.kernel.CallObjectException;
import com.brivoza.system.kernel.CallObjectSystemException;
import com.brivoza.system.kernel.GlossaryText;
import com.brivoza.system.kernel.LaunchUBE;
import com.brivoza.system.kernel.OCMInterfaceImpl;
import com.brivoza.system.kernel.RemoteEnv;
import com.brivoza.system.kernel.RemoteTranContext;
import com.brivoza.system.kernel.UserEnv;
import com.brivoza.system.kernel.XmlpReportProcessor;
import com.brivoza.system.lib.JdeProperty;
import com.brivoza.system.lib.cache.CacheGroup;
import com.brivoza.system.lib.cache.CacheGroupListener;
import com.brivoza.system.lib.cache.CacheGroupListenerEvent;
import com.brivoza.system.net.JdeConnectionManager;
import com.brivoza.system.net.JdeMsg;
import com.brivoza.system.net.JdeNetConnectionClosedException;
import com.brivoza.system.net.JdeNetTimeoutException;
import com.brivoza.system.net.JdeNetUtil;
import com.brivoza.system.net.JdeSocket;
import com.brivoza.system.security.UserOCMContextSession;
import com.drarirex.pt.e1.ppm.api.IPSPerf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Registers itself as a listener on the user manager cache group in serverInit, but cacheCleaned
 * does nothing, so cache events have no effect here; the ServerComponent side consists of
 * serverInit, getJMIMethod and notifyShutdown.
 */
public class JDEOWDirect implements CacheGroupListener, ServerComponent
{
	/**
	 * Static logger shared by all instances of this class.
	 */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(JDEOWDirect.class);
	final int DEFAULT_BUFFER_SIZE = 1024;
	final String DEFAULT_PRINTER = "Default";
	/**
	 * Chooses the media object transport. True reads and writes queue files through java.io.File
	 * paths; false uses FTP for UNC-style paths and URL connections for http, https and ftp URLs.
	 * serverInit overwrites this with a property whose default is true.
	 */
	private boolean useMOWinNTShare = false;
	/**
	 * Read in serverInit; when false, mediaObject converts non-RTF text notes itself instead of
	 * passing them to MediaObject.getText.
	 */
	private boolean isSupportActiveXIE = false;

	/**
	 * FTP transfer mode passed to every FTPConnection built here; serverInit overwrites it, and
	 * the port, user and password below, from OWWEB properties.
	 */
	private int ftpMode = 1;
	private int DEFAULT_FTP_PORT = 21;
	private String DEFAULT_FTP_USR = "anonymous";
	private String DEFAULT_FTP_PWD = "anonymous";

	/**
	 * Required service: serverInit fails without it, and later code uses it to mark sessions
	 * active and, in getSpec, to look sessions up by ID.
	 */
	private UserManager userManager;
	/**
	 * Fetched lazily on the first jdeOWDirect call; javaCallObject asks it whether auditing is on
	 * for the session.
	 */
	private AuditComponent auditComponent = null;

	// Constants
	private static final String NOT_SET = "not set";
	private static final String ENABLED = "enabled";
	private static final String DISABLED = "disabled";

	/**
	 * Stays null unless the CACHE/DDItem expiration property is nonzero; doDDJava caches associate
	 * text in it only when it exists.
	 */
	private CacheGroup ddItemCache = null;

	/**
	 * Queue name read from the OWWEB/UBEQueue property and exposed through getUBEQueueName.
	 */
	private String ubeQueueName = null;

	/**
	 * Maps method names to the JMIMethod descriptors registered in serverInit; getJMIMethod reads
	 * from it.
	 */
	private Hashtable jmiMethods = new Hashtable();

	/**
	 * Fallback date format and separator used by format and javaCallObject when the user's
	 * preference is blank; serverInit replaces these defaults from properties.
	 */
	private String systemDateFormat = "MDE";
	private String systemDateSeparator = "/";

	/**
	 * Table handles for media object record deletes (F00166), queue lookups (F98MOQUE) and,
	 * further down, BSFN module lookups (F9860).
	 */
	private static final JDBTable F00166_Table = new JDBTable("F00166");
	private static final JDBTable F98MOQUE_TABLE = new JDBTable("F98MOQUE");

	/**
	 * Static, so it is read once when the class loads; when true, javaCallObject resolves a BSFN
	 * type before each call.
	 */
	private static boolean WEB_DEVELOPMENT_SETUP = JASProperty.getProperty("WEB DEVELOPMENT", "WebDevelopment", false);

	private static final JDBDatabaseObject F9860_TABLE = new JDBTable("F9860" );
	/**
	 * The only column that getBSFNType reads from F9860.
	 */
	private static final String[] BFLOCN_FIELD =  new String[] { "BFLOCN" };

	// jargon cache info
	private static final String GLOSSARY_OBJ = "GT92002";
	/**
	 * Jargon caches built in serverInit with the jargonCacheTimeout purge value. alphaCache feeds
	 * DDTextLookup, glossaryCache feeds F00165Lookup and rowColumnCache feeds F9202Lookup; the
	 * clear methods refresh them.
	 */
	private JDBServiceCache alphaCache = null;
	private JDBServiceCache glossaryCache = null;
	private JDBServiceCache rowColumnCache = null;
	private int serviceCachePurge = 0;

	// cache for locally installed BSFNs
	private static CacheMap bsfnTypeCache = new CacheMap();

	// error code for bulk tree load
	private static int BTL_CACHEFAILED = 5;

	/**
	 * Object name passed to getInteropServiceDataSource to find the server that
	 * clearTransactionServerCache sends its message to.
	 */
	private static final String INTEROP_OBJECT_NAME = "RTE";
	/**
	 * The two category strings that clearTransactionServerCache accepts; any other category is
	 * rejected there.
	 */
	String EVENT_TYPE_CATEGORY = "EventTypeDefinitions";
	String SUBSCRIBER_CATEGORY = "SubscriberDefinitions";


	// Queue path
    private static String moQueuePath = null;
	private static String INVALID_MOEXTENSION = "Invalid MO Extension";
	/**
	 * Prefix placed before the alpha description in the jargon path of getGlossaryText.
	 */
	private static String INFORMATIONAL = "Informational:";
	/**
	 * Static map from a queue path to the names of the queues using that path. fetchQueueNames
	 * builds it once and mediaObjectIsFileInReference reads it; all instances share it.
	 */
	private static HashMap quepathtoname;

	/**
	 * Does nothing; fields receive their configured values in serverInit, which must run before
	 * any request is served.
	 */
	public JDEOWDirect()
	{
	}

	/**
	 * Wires this component into the server. It returns false at once when no UserManager component
	 * is registered; otherwise it loads properties, builds caches, registers callable methods and
	 * plug-ins, and returns true. Request handlers read the fields set here, so they must not run
	 * before this method.
	 */
	public boolean serverInit(BaseServletProxy proxy)
	{
		// Find and load the services we need
		userManager = (UserManager)proxy.getServerComponent("com.brivoza.jas.UserManager");

		if (userManager == null)
		{
			return false;
		}

		// Hook to cache group
		CacheGroup userManagerCacheGroup = userManager.getUserManagerCacheGroup();
		if (userManagerCacheGroup != null)
		{
			// Being a listener means cacheCleaned is called on events of the user manager cache
			// group.
			userManagerCacheGroup.addCacheGroupListener(this);
		}

		// Install OCM
		CallObject.installOCM(new OCMInterfaceImpl());
		// Each of the three callers receives its own OCMInterfaceImpl instance.
		LaunchUBE.installOCM(new OCMInterfaceImpl());
		XmlpReportProcessor.installOCM(new OCMInterfaceImpl());

		// Transport flag and FTP settings; the in-code field defaults matter only if a request
		// arrives before this method runs.
		useMOWinNTShare = JASProperty.getProperty("OWWEB", "UseMOWinNTShare", true);
		isSupportActiveXIE = JASProperty.getProperty("OWWEB", "SupportActiveXIE", false);
		ftpMode = JASProperty.getProperty("OWWEB", "FtpMode", 1);
		DEFAULT_FTP_PORT = JASProperty.getProperty("OWWEB", "FtpPort", 21);
		DEFAULT_FTP_USR = JASProperty.getProperty("OWWEB", "FtpUsr", "anonymous");
		DEFAULT_FTP_PWD = JASProperty.getProperty("OWWEB", "FtpPwd", "anonymous");
		// The queue name defaults to QBATCH when the property is missing. The queue path read next
		// from the proxy is what getMOQueuePath later requires to be non-null.
		ubeQueueName = JASProperty.getProperty("OWWEB", "UBEQueue", "QBATCH");

		// Get the queue path from the server property
		moQueuePath = proxy.getMOQueuePath();

		// Get the local date format and separator from the properties
		systemDateFormat = JASProperty.getProperty("OWWEB", "SystemDateFormat", "MDE");
		// These date settings are the fallbacks that format and javaCallObject use for users
		// without a date preference.
		systemDateSeparator = JASProperty.getProperty("OWWEB", "SystemDateSeparator", "/");

		// ddItem cache
		int ddItemCacheExpiration = JASProperty.getProperty("CACHE", "DDItem", 0);
		// A zero expiration, which is the default, leaves ddItemCache null and turns associate
		// text caching off; any other value is used for both expiration arguments of the
		// CacheGroup.
		if (ddItemCacheExpiration != 0)
		{
			ddItemCache = new CacheGroup("DDItem CacheGroup", ddItemCacheExpiration, ddItemCacheExpiration, 3);
		}


		// Parse out methods for server component
		JMIMethod.registerMethods
		(
			jmiMethods,
			this.getClass().getMethods(),
			new JMIMethod[]
				{
					new JMIMethod("processServerRequest",		(byte) 3, (byte) 0),
					new JMIMethod("getDDText",		(byte) 3, (byte) 0),
					new JMIMethod("getServerHostName",		(byte) 3, (byte) 0),
					new JMIMethod("getDataSourceName",		(byte) 3, (byte) 0),
					new JMIMethod("getQBEStatus",		(byte) 3, (byte) 0),
					new JMIMethod("clearTransactionServerCache",		(byte) 3, (byte) 0),
				}
		);

		// Get cache timeout values
		serviceCachePurge = JASProperty.getProperty("SERVER", "jargonCacheTimeout", 360000);

		// Create our caches
		alphaCache = new JDBServiceCache(serviceCachePurge, "alphaCache");
		// All three jargon caches share one purge value, which is 360000 when the
		// SERVER/jargonCacheTimeout property is absent.
		glossaryCache = new JDBServiceCache(serviceCachePurge, "glossaryCache");
		rowColumnCache = new JDBServiceCache(serviceCachePurge, "rowColumnCache");

		// register plugin
		CallObject.registerPlugIn("IsClientRunningOnWTS", "com.brivoza.jas.bsfnplugin.IsClientRunningOnWTS");
		// Each call maps a plug-in name to a class name in CallObject's plug-in registry.
		CallObject.registerPlugIn("SetF986110DS", "com.brivoza.jas.bsfnplugin.SetF986110DS");
		CallObject.registerPlugIn("NotifyPerfMonOfConfigChange", "com.brivoza.jas.bsfnplugin.NotifyPerfMonOfConfigChange");
		CallObject.registerPlugIn("GetPerfMonURL", "com.brivoza.jas.bsfnplugin.GetPerfMonURL");
		CallObject.registerPlugIn("SetServerOCM", "com.brivoza.jas.bsfnplugin.SetServerOCM");
		CallObject.registerPlugIn("VerifyTableInDataSource", "com.brivoza.jas.bsfnplugin.VerifyTableInDataSource");
		CallObject.registerPlugIn("encryptValue", "com.brivoza.jas.bsfnplugin.encryptValue");
		CallObject.registerPlugIn("decryptValue", "com.brivoza.jas.bsfnplugin.decryptValue");

		return true;
	}

	/**
	 * Returns null for a name that serverInit did not register.
	 */
	public JMIMethod getJMIMethod(String methodName)
	{
		return (JMIMethod)jmiMethods.get(methodName);
	}

	/**
	 * There is nothing to release on shutdown.
	 */
	public void notifyShutdown()
	{}

	/**
	 * Entry point for requests. It casts the request to OWRequest and delegates to jdeOWDirect. A
	 * NullPointerException becomes system error 105, and any other exception, including a failed
	 * cast, becomes error 405; both are logged with the user, environment and role.
	 */
	public Object processServerRequest(UserSession userSession, Object request)
	{
		Object response=null;
		try
		{	response = jdeOWDirect(userSession, (OWRequest)request);
		}
		catch(NullPointerException npe)
		{
			StringBuffer sb = new StringBuffer(24+262);
		    sb.append("NullPointerException caught in the JDEOWDirect.processServerRequest():");
			sb.append(" | User Name : ");
			sb.append(userSession.getUserName());
			sb.append(", Environment : ");
			sb.append(userSession.getUserEnvironment());
			sb.append(", Role : ");
			sb.append(userSession.getUserRole());
	      	sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, npe);
	      	// If jdeOWDirect threw, response is still null here, so a new OWResponse carries the
	      	// error.
	      	if(response == null) response = new OWResponse();
	      	((OWResponse)response).addSystemError(JASOneWorldError.getErrorItem("105", userSession.getResourceBundle()));
		}
		catch(Exception e)
		{
   			StringBuffer sb = new StringBuffer(24+262);
   		    sb.append("Exception caught in the  JDEOWDirect.processServerRequest():");
   			sb.append(" | User Name : ");
			sb.append(userSession.getUserName());
			sb.append(", Environment : ");
			sb.append(userSession.getUserEnvironment());
			sb.append(", Role : ");
			sb.append(userSession.getUserRole());
	      	sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, e);
	      	if(response == null) response = new OWResponse();
	      	((OWResponse)response).addSystemError(JASOneWorldError.getErrorItem("405", userSession.getResourceBundle()));
		}
		return response;
	}

	/**
	 * Dispatches one request to a handler by testing its kind in a fixed order, so a request that
	 * reports several kinds goes to the first match. Media object queue/path, file and update are
	 * tested before the general media object case. The user is marked active first. A
	 * JASException, or a request that matches no branch, ends as error 405.
	 */
	public Object jdeOWDirect(UserSession userSession, OWRequest owReq)
	{
		JASResponse returnObject =null;
		Object response = null;
		Object responseData = null;
		try
		{
			//Update the session with this request
			if ( userManager != null )
				userManager.userActive( new Long(String.valueOf(userSession.getSessionID())) );

			// Get a handle to the Auditor component if not already available
			if (auditComponent == null) auditComponent = (AuditComponent)ServletProxyInstance.getInstance().getServerComponent("com.brivoza.jas.AuditComponent");

		    // For BSFN calls, the session's database access gets its exclusive application
		    // security property set from the request before the call. A failure to set it is
		    // logged, and the call still goes ahead.
		    if (owReq.isBusinessFunction())
			{
		    	if (userSession.getUserDBAccess() != null)
		    	{
			     	// Set Exclusive Application Security
			     	try
			     	{
			     		JDBDatabaseAccess userDBAccess = userSession.getUserDBAccess();
			     		if(owReq.getHasExAppSecurity())
			     			userDBAccess.setProperty(JDBPropertyName.EXCLUSIVE_APPLICATION_SECURITY,ENABLED);
			     		else
					    	userDBAccess.setProperty(JDBPropertyName.EXCLUSIVE_APPLICATION_SECURITY, DISABLED);
			     	}
			     	catch (JDBException je)
			     	{
      		 			StringBuffer sb = new StringBuffer(24+262);
			     	    sb.append("Unable to set Exclusive Application Securit.JDBException occured.");
			      		sb.append(" | User Name : ");
						sb.append(userSession.getUserName());
						sb.append(", Environment : ");
						sb.append(userSession.getUserEnvironment());
						sb.append(", Role : ");
						sb.append(userSession.getUserRole());
		      			sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, je);
			     	}
		    	}
				response = callJavaBSFN(userSession, owReq);
			}
			else if (owReq.isCacheFetch())
			{
				response = BulkTreeLoadCacheFetch(userSession, owReq);
			}
			// DD search or text retrieval ?
			else if (owReq.isDDValidation() || owReq.isAssociateText())
			{
				response = doDD(userSession, owReq);
			}
			// Media Object Services ?
			else if (owReq.isMediaObjectQueue() || owReq.isMediaObjectPath())
			{
				response = mediaObjectQueue(userSession, owReq);
			}
			else if (owReq.isMediaObjectFile())
			{
				response = mediaObjectFile(userSession, owReq);
			}
			else if (owReq.isMediaObjectUpdate())
			{
				response = mediaObjectUpdate(userSession, owReq);
			}
			else if (owReq.isMediaObject())
			{
				response = mediaObject(userSession, owReq);
			}
			// Associate Glossary and mediaObjectHelp
			else if(owReq.isItemHelp() || owReq.isGlossaryText() || owReq.isErrorItem())
			{
				response = getGlossaryText(userSession, owReq);
			}
			else if(owReq.isLaunchUBE())
			{
				// Each submission creates a new SubmitUBERI with this component passed as its
				// helper.
				response = new SubmitUBERI(this).launchUBE(userSession, owReq);
			}
			else if(owReq.isLaunchUBEWEB())
			{
				// The environment's path code decides whether the UBE is submitted in XML or
				// binary form. Both lookups use the bootstrap security cache, and a JDBException
				// from either leaves the response carrying error 405.
				try
				{
	    			// Determine if the Path Code is XML
	    			String pathcode = new PathcodeLookupService(userSession.getLogicalConnection(), JDBBootstrapCaches.getBootstrapSecurityCache()).getPathcodeInformation(userSession.getUserEnvironment()).getPathcode();

	    			// choose XML or binary submission
	    			if(new PathcodeMasterLookupService(userSession.getLogicalConnection(), JDBBootstrapCaches.getBootstrapSecurityCache()).getPathcodeInformation(pathcode).isXML())
						response = new SubmitUBEXML(this).launchUBE(userSession, owReq);
					else
						response = new SubmitUBEBinary(this).launchUBE(userSession, owReq);
				}
				catch(JDBException jdbe)
				{
		 			StringBuffer sb = new StringBuffer(24+262);
		      		sb.append("Unable to submit UBE because path code of environment could not be determined.JDBException occured.");
		      		sb.append(" | User Name : ");
					sb.append(userSession.getUserName());
					sb.append(", Environment : ");
					sb.append(userSession.getUserEnvironment());
					sb.append(", Role : ");
					sb.append(userSession.getUserRole());
		      		sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, jdbe);
					if(response == null) response = new OWResponse();
					((OWResponse)response).addSystemError(JASOneWorldError.getErrorItem("405", userSession.getResourceBundle()));
				}
			}
        	else if((owReq.isXmlpExecuteReport()) | (owReq.isXmlpRepublishXmlOutput()) | (owReq.isXmlpRetrieveObject()))
        	{
               // The three report checks above are joined with the non-short-circuit operator |,
               // so all three are evaluated before this line runs.
               response = new SubmitXmlpReport(this).execute(userSession, owReq);
        	}
		}
		catch(JASException je)
		{
			// Handlers can also throw JASException; it becomes error 405 here.
			if(response == null) response = new OWResponse();
			((OWResponse)response).addSystemError(JASOneWorldError.getErrorItem("405", userSession.getResourceBundle()));
		}
		// A request that matched none of the branches arrives here with response still null.
		if(response == null)
		{
			returnObject = new OWResponse();
			((OWResponse)returnObject).addSystemError(JASOneWorldError.getErrorItem("405", userSession.getResourceBundle()));
		}
		else
			returnObject=(JASResponse)response;

		return returnObject;
	}

	//For Bulk Tree Load
	protected JASResponse BulkTreeLoadCacheFetch(UserSession session, OWRequest request)
	{
		// Unpacks the cache fetch fields of the request and passes them on unchanged to
		// javaCacheFetch.
		return javaCacheFetch(
			(short)request.getOperation(),
			request.getCacheName(),
			request.getDSName(),
			request.getParentValue(),
			request.getNodeValue(),
			request.getNodeDescription(),
			session,
			request.getTransactionID(),
			request.getAutoTransactionID()
			);
	}

	/**
	 * Runs one CacheFetch and returns its output through an OWResponse. The error code on the
	 * response is the fetch's return value, or BTL_CACHEFAILED when anything throws.
	 */
	protected JASResponse javaCacheFetch(
		short operation,
		String cacheName,
		String dsName,
		int parentValue,
		int nodeValue,
		int nodeDescription,
		UserSession userSession,
		TransactionID transactionID,
		TransactionID autoTransactionID)
	{

		// setup for call
		Vector value = new Vector();
		// CacheFetch fills this array with the node data types.
		int[] arrDataTypes = new int[3];
		OWResponse response = new OWResponse();
		// The response holds references to value and arrDataTypes before the fetch runs, so
		// whatever CacheFetch writes into them is what the caller receives.
		response.setCFResponse(value);
		response.setNodeDataTypeArr(arrDataTypes);

		RemoteTranContext remoteTranContext = null;
		RemoteTranContext autoTransactionCtx = null;
		try
		{
			// A null transaction ID falls back to the session default inside getRemoteTranContext;
			// a missing transaction throws and ends up as BTL_CACHEFAILED.
			remoteTranContext = getRemoteTranContext(userSession, transactionID);

			// A separate auto-commit context is looked up only when both IDs are present and
			// differ. Otherwise the fetch uses one context for both roles; for example, a null
			// transactionID shares the default context even when autoTransactionID is set.
			if ((transactionID != null) && !transactionID.equals(autoTransactionID))
			{
				autoTransactionCtx = getRemoteTranContext(userSession, autoTransactionID);
			}
			else
			{
				autoTransactionCtx = remoteTranContext;
			}

			CacheFetch cacheFetch = new CacheFetch(
				userSession.getUserEnv(), // user env
				remoteTranContext, // remote tran ctx
				null, // behavior com
				cacheName, // cache name
				dsName, // DS Name
				parentValue, // parent value
				nodeValue, // node value
				nodeDescription, // node description
				value, // output data
				arrDataTypes, // node data types
				autoTransactionCtx);

			// The user's language preference becomes the code page of the fetch.
			String codePage = userSession.getUserPreference().getLanguagePreference();
			cacheFetch.setCodePage(codePage);
			// The request operation is passed as the BOB mode of the fetch's BehaviorCom.
			cacheFetch.getBehaviorCom().setBOBMode(operation);

			int err = cacheFetch.execute();
			response.setErrorCode(err);
		}
		catch (Exception e)
		{
			// Failure is reported only through the error code. The log entry is written at debug
			// level alone, so it is absent under normal logging.
			response.setErrorCode(BTL_CACHEFAILED);

			StringBuffer sb = new StringBuffer(26+262);
			sb.append("Exception occured in the JDEOWDirect.javaCacheFetch() : ");
	 		sb.append(" | BulkTreeLoadCacheFetch failed. ");
	 		sb.append(" | User Name : ");
			sb.append(userSession.getUserName());
			sb.append(", Environment : ");
			sb.append(userSession.getUserEnvironment());
			sb.append(", Role : ");
			sb.append(userSession.getUserRole());
			if(sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.JAS, sb.toString(), null, null, e);
		}
		return response;
	}

	/***************************************************
	* Service Functions
	**/
	protected JASResponse callJavaBSFN(UserSession userSession, OWRequest owReq)
	{
		// The request OID is the BSFN name, and getOperation is narrowed to short. The data
		// structure template is loaded before the call is built in javaCallObject.
		String bsfnName=(String)owReq.getOid();
		short operation=(short)owReq.getOperation();

		// Formats Date values in the request data in place, so the same table goes to the call and
		// comes back in the response.
		Hashtable queryData=getQueryData(owReq.getRequestData(), userSession);
		try
		{
			// The time spent loading the data structure template is measured; javaCallObject adds
			// it to the BLC load time and sets the total as the serialized object time on the
			// CallObject.
			long currTime = System.currentTimeMillis();
			DSTemplate2 dsTemplate = getDSTemplate(owReq.getDSTRName(), userSession);
			long dsTemplateTime = System.currentTimeMillis() - currTime;

			return javaCallObject(
				bsfnName,
				operation,
				dsTemplate,
				queryData,
				userSession,
				owReq.getTransactionID(),
				owReq.getAutoTransactionID(),
				owReq.getHasExAppSecurity(),
				owReq.getSubscriberID(),
				owReq.getErrorCount(),
				owReq.getWarnCount(),
				owReq.getBehaviorCom(),
				owReq.getAuditInfo(),
				owReq.getScopeID(),
				owReq.getIPSPerf(),
				dsTemplateTime);
		}
		catch(JASException ae)
		{
			StringBuffer sb = new StringBuffer(24+262);
		  	sb.append("JASException occured in the JDEOWDirect.callJavaBSFN():");
		  	sb.append(ae.getMessage());
		  	sb.append(" | An Error occured while getting the BSFN data structure template");
		  	sb.append(", BSFN Name : ");
		  	sb.append(bsfnName);
		  	sb.append(", TransactionID :");
		  	sb.append(owReq.getTransactionID());
		  	sb.append(", SubscriberID :");
		  	sb.append(owReq.getSubscriberID());
		  	sb.append(", User Name : ");
			sb.append(userSession.getUserName());
			sb.append(", Environment : ");
			sb.append(userSession.getUserEnvironment());
			sb.append(", Role : ");
			sb.append(userSession.getUserRole());
	    	sE1Logger.warn(JdeLogComponent.JAS, sb.toString(), null, null, ae);
			// A template that is missing or cannot be loaded returns the formatted request data
			// unchanged, together with the exception's error item.
			return new OWResponse().setData(queryData).addSystemError(ae.getErrorItem(userSession.getResourceBundle()));
		}
	}

	/**
	 * Prepares call parameters keyed by data structure item ID. A NULLObject entry is removed so
	 * that the item is sent as null, and a string or character item with no entry gets a single
	 * space.
	 */
	protected void clearParam(DSTemplate2 dsTemplate, Hashtable params)
	{
		for (int i = 0; i < dsTemplate.size; i++)
		{
			// if there is a NULLObject, then remove the param from the hashtable so it can be
			// sent as NULL.
			Object param = params.get(new Long(String.valueOf(dsTemplate.dsItem[i].idItem)));
			// Keys are Long values built from idItem, so the caller's table must use Long keys for
			// any entry to match.
			if (param instanceof NULLObject)
			{
				params.remove(new Long(String.valueOf(dsTemplate.dsItem[i].idItem)));
			}
			// if no param was passed, just pass in a space for these item types
			else if (param == null)
			{
				// Items of other data types that have no entry are left absent.
				int type = dsTemplate.dsItem[i].dataType;
				if ((type == DataTypes.EVDT_STRING) || (type == DataTypes.EVDT_CHAR) || (type == DataTypes.EVDT_STRING))
				{
					params.put(new Long(String.valueOf(dsTemplate.dsItem[i].idItem)), " ");
				}
			}
		}
	}

	/**
	 * Loads the BSFN/UBE data structure template through getSpec with no language. The name is
	 * trimmed first, so a null name throws NullPointerException, and a null spec becomes
	 * DSTemplateNullException.
	 */
	protected DSTemplate2 getDSTemplate(String dsTRName, UserSession userSession)
		throws DSTemplateNullException, JASException
	{
		dsTRName = dsTRName.trim();

		DSTemplate2 dsTemplate =
			(DSTemplate2)
				getSpec(
					userSession.getUserName(),
					new SpecReference(dsTRName, SpecType.BSFNUBE_DSTR),
					null,
					new Long(userSession.getSessionID()));

		if (dsTemplate == null)
		{
			// The message names the template and environment so the log shows which spec is
			// missing.
			String err = "dsTemplate is null, " + dsTRName.trim() + "/" + userSession.getUserEnvironment() + ". Most likely it needs to be generated";
			sE1Logger.severe(JdeLogComponent.JAS, err, null, null, null);
			throw new DSTemplateNullException(err, 1);
		}
		else
			return dsTemplate;
	}

	/**
	 * Same lookup as getDSTemplate but for the BLC spec of a BSFN; a null spec throws
	 * BLCSpecNullException with code BLC_NULL.
	 */
	protected BSFNBLCSpec getBLCSpec(String blcSpecName, UserSession userSession)
		throws BLCSpecNullException, JASException
	{
		blcSpecName = blcSpecName.trim();

		BSFNBLCSpec blc =
			(BSFNBLCSpec)
				getSpec(
					userSession.getUserName(),
					new SpecReference(blcSpecName, SpecType.BLC),
					null,
					new Long(userSession.getSessionID()));

		if (blc == null)
		{
			String err = "BLCSpec is null, " + blcSpecName.trim() + "/" + userSession.getUserEnvironment() + ". Most likely it needs to be generated";
			sE1Logger.severe(JdeLogComponent.JAS, err, null, null, null);
			throw new BLCSpecNullException("BLC_NULL", -1);
		}
		else
			return blc;
	}

	/**
	 * Finds the remote transaction context for an ID, using the session's default transaction ID
	 * when none is given. Throws JASTransactionException when TransactionFactory has no
	 * transaction for the ID.
	 */
	private RemoteTranContext getRemoteTranContext(UserSession userSession, TransactionID tranID)
		throws JASTransactionException
	{

		if (tranID == null)
		{
		    if (sE1Logger.isDebug()){
				StringBuffer sb =  new StringBuffer(25+262);
				sb.append("Using Default transactionID for the ");
			 	sb.append(", User Name : ");
			 	sb.append(userSession.getUserName());
			 	sb.append(", Environment : ");
				sb.append(userSession.getUserEnvironment());
				sb.append(", Role : ");
			 	sb.append(userSession.getUserRole());
            	sE1Logger.debug(JdeLogComponent.JAS, sb.toString(), null, null, null);
			}
			tranID = userSession.getDefaultTransactonID();
		}

		RemoteTransaction tran = TransactionFactory.get(tranID);

		if (tran != null){
    		if (sE1Logger.isDebug()){
				StringBuffer sb =  new StringBuffer(25+262);
			    sb.append("Using Default transactionID for the ");
				sb.append(tranID);
			 	sb.append(", User Name : ");
			 	sb.append(userSession.getUserName());
			 	sb.append(", Environment : ");
			 	sb.append(userSession.getUserEnvironment());
			 	sb.append(", Role : ");
			 	sb.append(userSession.getUserRole());
            	sE1Logger.debug(JdeLogComponent.JAS, sb.toString(), null, null, null);
			}
			return tran.getRemoteTranContext();
		}
		else
		{
			if (sE1Logger.isDebug()){
				StringBuffer sb = new StringBuffer(25+262);
				sb.append("Unable to obtain transaction context!!");
				sb.append("| User Name : ");
			 	sb.append(userSession.getUserName());
			 	sb.append(", Environment : ");
				sb.append(userSession.getUserEnvironment());
			 	sb.append(", Role : ");
			 	sb.append(userSession.getUserRole());
            	sE1Logger.debug(JdeLogComponent.JAS, sb.toString(), null, null, null);
			}
			throw new JASTransactionException("remote transaction context is null");
		}
	}

	/**
	 * Short form that passes no security flag, a zero subscriber ID and zero counts, no behavior,
	 * audit or performance objects, scope 0 and zero template time.
	 */
	protected Object javaCallObject(
		String bsfnName,
		short operation,
		DSTemplate2 dsTemplate,
		Hashtable userData,
		UserSession userSession,
		TransactionID defaultTransactionID,
		TransactionID autoTransactionID)
	{
		return javaCallObject(
			bsfnName,
			operation,
			dsTemplate,
			userData,
			userSession,
			defaultTransactionID,
			autoTransactionID,
			false,
			0,
			0,
			0,
			null,
			null,
			0,
			null,
			0);

	}

	/**
	 * Builds and executes a CallObject for one BSFN and collects its errors, actions, property
	 * items and return code into an OWResponse whose BSFN data is userData. Transaction contexts
	 * are resolved first, then date preferences are set on the BSFNData, then the BLC spec
	 * supplies the source file and module. Failures become CO_1 or CO_2 system errors rather than
	 * exceptions.
	 */
	protected JASResponse javaCallObject(
		String bsfnName,
		short operation,
		DSTemplate2 dsTemplate,
		Hashtable userData,
		UserSession userSession,
		TransactionID defaultTransactionID,
		TransactionID autoTransactionID,
		boolean hasExAppSec,
		int subscriberID,
		int errorCount,
		int warnCount,
		BehaviorCom behaviorCom,
		AuditInfo auditInfo,
		int scopeID,
		IPSPerf ipsPerf,
		long dsTemplateTime)
	{
		// Setup the transaction context
		OWResponse jasRespData = new OWResponse().setBSFNResponse(userData);
		RemoteTranContext defaultTransactionCtx = null;
		RemoteTranContext autoTransactionCtx = null;

		try
		{
			defaultTransactionCtx = getRemoteTranContext(userSession, defaultTransactionID);

			// Same rule as javaCacheFetch: a distinct auto context is used only when both IDs are
			// set and differ.
			if ((defaultTransactionID != null) && !defaultTransactionID.equals(autoTransactionID))
			{
				autoTransactionCtx = getRemoteTranContext(userSession, autoTransactionID);
			}
			else
			{
				autoTransactionCtx = defaultTransactionCtx;
			}

			// Construct data structure
			BSFNData bsfnData = new BSFNData(dsTemplate, userData);
			String datePreference = userSession.getUserPreference().getDateFormat();
			String datePrefSeparator = userSession.getUserPreference().getDateSeparator();

			// A blank user date format or separator falls back to the system values loaded in
			// serverInit.
			if (datePreference.equals(""))
				datePreference = systemDateFormat;

			if (datePrefSeparator.equals(""))
				datePrefSeparator = systemDateSeparator;

			// The separator is passed first and the format second.
			bsfnData.setDatePreference(datePrefSeparator, datePreference);

			long currTime = System.currentTimeMillis();

			// The BLC spec supplies the source file and the module name, taken from its author
			// field, used below.
			BSFNBLCSpec blc = getBLCSpec(bsfnName, userSession);

			long blcTime = System.currentTimeMillis()- currTime;

			// Construct the call object data structure
			CallObject callObject =
				new CallObject(
					userSession.getUserEnv(), // user env
					defaultTransactionCtx, // remote tran ctx
					behaviorCom, // behavior com
					bsfnName, // package name
					blc.sourceFile, // source file
					blc.author, // dll name
					bsfnData,
					autoTransactionCtx);

			String codePage = userSession.getUserPreference().getLanguagePreference();

			// Only in a web development setup is the locally installed BSFN type resolved, through
			// an F9860 lookup cached per module.
			if (WEB_DEVELOPMENT_SETUP)
			{
				// resolve the locally installed BSFN type from the module name
				String bsfnType = getBSFNType(userSession, blc.author );
				callObject.setBSFNtype( bsfnType );
			}

			// set the code page for the call object
			callObject.setCodePage(codePage);

			// Set the Run Scope ID
			callObject.setRunScopeID(scopeID);

			// performance monitor is set only when a perf object was passed
			if (ipsPerf != null)
			{
				if(sE1Logger.isDebug()){
					StringBuffer sb = new StringBuffer(23+262);
					sb.append("Peformance Monitor is turned on for jasCallObject");
					sb.append(", BSFN Name : ");
					sb.append(bsfnName);
				 	sb.append(", User Name : ");
				 	sb.append(userSession.getUserName());
				 	sb.append(", Environment : ");
				 	sb.append(userSession.getUserEnvironment());
				 	sb.append(", Role : ");
				 	sb.append(userSession.getUserRole());
            		sE1Logger.debug(JdeLogComponent.JAS, sb.toString(), null, null, null);
				}
				// The performance object is attached only when the request carried one; either
				// way, the state is logged at debug level.
				callObject.setPSPerf(ipsPerf);

			} else
			{
			    if(sE1Logger.isDebug()){
    				StringBuffer sb = new StringBuffer(24+262);
    				sb.append("Peformance Monitor is turned off for jasCallObject");
    				sb.append(", BSFN Name : ");
    				sb.append(bsfnName);
    			 	sb.append(", User Name : ");
				    sb.append(userSession.getUserName());
    			 	sb.append(", Environment : ");
    			 	sb.append(userSession.getUserEnvironment());
    			 	sb.append(", Role : ");
    			 	sb.append(userSession.getUserRole());
                	sE1Logger.debug(JdeLogComponent.JAS, sb.toString(), null, null, null);
				}
			}

			// Set the time spent creating the serialized object on the Call Object
			callObject.setSerializedObjectTime(dsTemplateTime + blcTime);

			// BehaviorCom receives the operation as BOB mode, the subscriber ID, this server's
			// local IP and listen port, and the error and warning counts from the request.
			callObject.getBehaviorCom().setBOBMode(operation);
			callObject.getBehaviorCom().setClientID(subscriberID);
			callObject.getBehaviorCom().setClientIP(JdeNetUtil.getLocalIP());
			callObject.getBehaviorCom().setClientPort(JdeNetUtil.getLocalListenPort());
			callObject.getBehaviorCom().setErrorCount(errorCount);
			callObject.getBehaviorCom().setWarnCount(warnCount);

			// Set Exclusive Application Security for callObject
			callObject.setExAppSecurity(hasExAppSec);

			// the audit information is only set when auditing is on and it was passed
			if((Boolean)auditComponent.isAuditOn(userSession))
			{
				// Audit info is attached only when the audit component reports auditing on for the
				// session and the request supplied the info.
				if(auditInfo != null)
				{
					callObject.setAuditInfo(auditInfo);
				}
			}

			// Execute Call Object
			CallObjectErrorList errorList = callObject.execute();

			// Errors are copied only when the list reports an error, and carriage returns are
			// stripped from each description and glossary text.
			if (errorList.hasError())
			{
				Vector errors = new Vector( 5 );
				for (int i = 0; i < errorList.length(); i++)
				{
					CallObjectErrorItem errorItem = errorList.getItem(i);
					ErrorItem ei = new ErrorItem(
						errorItem.getErrorLevel(),
						errorItem.getErrorID(),
						errorItem.getDDItem(),
						errorItem.getSubText(),
						Statics.replace(errorItem.getAlphaDescription(),"\r", ""),
						Statics.replace(errorItem.getGlossaryText(),"\r", "")
						);
					// The file name and line number are carried over to the ErrorItem as well.
					ei.setFileName(errorItem.getFileName());
					ei.setLineNumber(errorItem.getLineNumber());
					errors.addElement(ei);
				}
				jasRespData.setErrors(errors);
			}
			// Actions, property items and the BSFN return code are set whether or not errors
			// occurred.
			jasRespData.setActions(callObject.getActions());
			jasRespData.setPropertyItems(callObject.getPropertyItems());

			jasRespData.setBSFNReturnCode(errorList.getBSFNErrorCode());

		}
		catch (CallObjectException coe)
		{
			// A CallObjectException keeps its own error code on the response; any other exception
			// sets error code 1.
			jasRespData.addSystemError(JASOneWorldError.getErrorItem("CO_1", coe.getMessage(), userSession.getResourceBundle())); // Could not call the object %1
			jasRespData.setErrorCode(coe.getErrorCode());
			if (sE1Logger.isDebug())
			{
				StringBuffer sb = new StringBuffer(24+262);
				sb.append("CallObjectException occured while executing the Java Call Object");
				sb.append(" | Msg :");
				sb.append(coe.getMessage());
				sb.append(", BSFN Name : ");
				sb.append(bsfnName);
			 	sb.append(", User Name : ");
				sb.append(userSession.getUserName());
			 	sb.append(", Environment : ");
				sb.append(userSession.getUserEnvironment());
				sb.append(", Role : ");
				sb.append(userSession.getUserRole());
            	sE1Logger.debug(JdeLogComponent.JAS, sb.toString(), null, null, coe);
			}
		}
		catch (Exception e)
		{
			jasRespData.addSystemError(JASOneWorldError.getErrorItem("CO_2", e.getMessage(), userSession.getResourceBundle())); // Could not call the object %1
			jasRespData.setErrorCode(1);

			if (sE1Logger.isDebug())
			{
				StringBuffer sb = new StringBuffer(24+262);
				sb.append("Exception occured while executing the Java Call Object");
				sb.append(" | Msg :");
				sb.append(e.getMessage());
				sb.append(", BSFN Name : ");
				sb.append(bsfnName);
			 	sb.append(", User Name : ");
				sb.append(userSession.getUserName());
			 	sb.append(", Environment : ");
				sb.append(userSession.getUserEnvironment());
				sb.append(", Role : ");
				sb.append(userSession.getUserRole());
            	sE1Logger.debug(JdeLogComponent.JAS, sb.toString(), null, null, e);
			}
		}

		return jasRespData;
	}

	// Returns the locally installed type of a BSFN module, cached per module name.
	private String   getBSFNType(UserSession userSession, String objName )
		throws CallObjectSystemException
	{
		// Selects BFLOCN from F9860 where OBNM equals the module name.
		JDBFieldComparison selection = new JDBFieldComparison(new JDBField( "OBNM" ), JDBComparisonOp.EQ , objName);

		try
		{
			// Cached types are reused for the life of the JVM; the cache is static and is not
			// cleared here.
			if (bsfnTypeCache.containsKey(objName))
			{
				return (String)bsfnTypeCache.get(objName);
			}

			JDBFieldMap map = userSession.getDatabaseAccess().selectSingleRow(F9860_TABLE, BFLOCN_FIELD , selection, null);
			// if there is no row for F9860 then
			if( map == null )
			{
				// A module with no F9860 row yields an empty type, which is not cached, so the
				// query runs again on the next call.
				return "";
			}

			String type = null;
			// A row with a null BFLOCN is an error. This exception is caught by the handler below
			// and rethrown with code 1014.
			if ( (type = map.getString("BFLOCN")) == null )
			{
				if ( sE1Logger.isDebug() )
				{
					StringBuffer sb = new StringBuffer(24+262);
					sb.append("BSFN module record unavailable in F9860 ");
                    sb.append(" | Module Name :");
                    sb.append(objName);
                    sb.append(", User Name : ");
                    sb.append(userSession.getUserName());
                    sb.append(", Environment : ");
                    sb.append(userSession.getUserEnvironment());
                    sb.append(", Role : ");
                    sb.append(userSession.getUserRole());
                    sE1Logger.debug(JdeLogComponent.JAS, sb.toString(), null, null, null);
				}
				throw new CallObjectSystemException(1009, "BSFN module record unavailable in F9860");
			}

			// Types are trimmed before they are cached and returned.
			bsfnTypeCache.put(objName, type.trim());
			return type.trim();
		}
		catch (Exception ex)
		{
			StringBuffer sb = new StringBuffer(24+262);
			sb.append("Trying to check BSFN type for ");
            sb.append(" | Module Name :");
            sb.append(objName);
            sb.append(", User Name : ");
            sb.append(userSession.getUserName());
            sb.append(", Environment : ");
            sb.append(userSession.getUserEnvironment());
            sb.append(", Role : ");
            sb.append(userSession.getUserRole());
            sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, ex);
			// Every failure, including database errors, leaves as CallObjectSystemException 1014
			// with the module name in the message.
			throw new CallObjectSystemException(1014, "Trying to check BSFN type for "+objName+": " + ex.getMessage());
		}
	}

	/**
	 * Replaces each value in the request table with the result of format, so Date values become
	 * strings in the user's date pattern. Null or empty tables are returned as they are.
	 */
	private Hashtable getQueryData(Hashtable data, UserSession userSession)
	{
		if (data == null || data.isEmpty())
			return data;

		Object obj = null;
		Object dataObj = null;
		for (Enumeration e = data.keys(); e.hasMoreElements();)
		{
			obj = e.nextElement();
			// Only existing keys are rewritten, so no keys are added during the enumeration.
			data.put(obj, format(data.get(obj), userSession));
		}
		return data;
	}

	// DD validations from here
	private JASResponse doDD(UserSession userSession, OWRequest owReq)
	{
		// DD validation and associate text requests both go to doDDJava.
		return doDDJava(userSession, owReq);
	}

	/**
		Validates a data dictionary value and returns its associated text.
	*/
	private JASResponse doDDJava(UserSession userSession, OWRequest owReq)
	{

		// Only associate text requests are served. The text comes from the DD item cache, or from
		// validating the value against the dictionary spec.
		Hashtable request=owReq.getRequestData();
		OWResponse response;

		// A missing DICT or VALUE turns into the text null through String.valueOf, not into a null
		// reference.
		String dictName = String.valueOf(request.get("DICT"));
		String entry = String.valueOf(request.get("VALUE"));
		String value=null;

		response = new OWResponse();

		// Request Associate Text ?
		if (owReq.isAssociateText())
		{
			// The buffer first builds the cache key and is later cleared to receive the associate
			// text.
			StringBuffer ddKey = new StringBuffer(10 + dictName.length() + entry.length());
			String ddItemKey = null;

			// The cache key is environment_dictionary_value; for example, environment DV, item AN8
			// and value 100 give DV_AN8_100.
			if (ddItemCache != null)
			{
				ddKey.append(userSession.getUserEnvironment());
				ddKey.append("_");
				ddKey.append(dictName);
				ddKey.append("_");
				ddKey.append(entry);
				ddItemKey = ddKey.toString();
				value = (String)ddItemCache.get(ddItemKey);
			}

			// On a cache miss, or when there is no cache, the dictionary spec is loaded in the
			// user's language and the value is validated against it.
			if (value == null)
			{
				DDInfo specData = null;

				try
				{
					specData = (DDInfo)getSpec(
						userSession.getUserName(),
						new SpecReference(dictName, SpecType.DICT),
						userSession.getUserPreference().getLanguagePreference(),
						new Long(String.valueOf(userSession.getSessionID())));

					Vector errors = new Vector(1);
					// the buffer receives the associated text
					ddKey.setLength(0);
					// On success, DDValidation has written the associate text into ddKey; only
					// successful results are cached.
					if (DDValidation.validate(specData, entry, ddKey, errors, userSession))
					{
						value = ddKey.toString();
						response.setDDAssociateText(value);

						if (ddItemCache != null)
						{
							ddItemCache.put(ddItemKey, value);
						}
					}
					else
					{
						// Failed validation, spec errors and requests that are not for associate
						// text all end as a system error with a null item.
						response.addSystemError((ErrorItem) null);
					}
				}
				catch (JASException e)
				{
					response.addSystemError((ErrorItem) null);
				}
			}
			else
			{
				response.setDDAssociateText(value);
			}
		}
		else
			response.addSystemError((ErrorItem) null);

		return response;
	}

	/**
	 * Copies a remote media object file (fileType) to the local queue location filename and
	 * returns filename, or null on failure; exceptions are logged, not thrown.
	 */
	private String mediaObjectCopyFile(String filename, String fileType)
		throws JASMOException
	{
		String strReturn = null;

		try
		{
			if (useMOWinNTShare)
			{
				filename = copyFileMOWinNTShare(filename, fileType);
			}
			else
			{
				// FTP and URL copies use the configured default FTP user and password. Passing
				// null as the host makes copyFileFTP take the host from the path.
				filename = copyFileFTP(null, DEFAULT_FTP_USR, DEFAULT_FTP_PWD, filename, fileType);
			}

			if (filename != null)
			{
				strReturn = filename;
			}
			else if (sE1Logger.isDebug())
			{
				StringBuffer sb = new StringBuffer(25+262);
				sb.append("MO QUEUE get file failed:");
                sb.append("| File Name :");
                sb.append(fileType);
                sb.append(",TargetFile Name :");
                sb.append(filename);
                sE1Logger.debug(JdeLogComponent.JAS, sb.toString(), null, null, null);
			}
		}
		catch (Exception e)
		{
			StringBuffer sb = new StringBuffer(24+262);
			sb.append("Exception occured in the JDEOWDirect.mediaObjectCopyFile(): ");
            sb.append("| file : ");
            sb.append(fileType);
            sb.append(", targetfile :");
            sb.append(filename);
            sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, e);
		}

		return strReturn;
	}

	/**
	 * Copies one file by plain file I/O, with both names resolved under the queue path: the second
	 * argument is read and the first is written. Returns the written path, or null when the source
	 * is missing or copying fails.
	 */
	private String mediaObjectCopySTGFile(String target, String source) throws JASMOException
	{
		String strReturn = null;

		String filename = null;
		String fileType = null;


		// A leading double backslash loses one character, so queue path C:\moque and name
		// \\host\dir\a.txt give C:\moque\host\dir\a.txt; other names are simply appended.
		if (target.length() > 2 && target.charAt(0) == '\\' && target.charAt(1) == '\\')
		{
			filename = getMOQueuePath() + target.substring(1);
		}
		else
		{
			filename = getMOQueuePath() + target;
		}

		if (source.length() > 2 && source.charAt(0) == '\\' && source.charAt(1) == '\\')
		{
			fileType = getMOQueuePath() + source.substring(1);
		}
		else
		{
			fileType = getMOQueuePath() + source;
		}

		// On platforms whose separator is not a backslash, both paths switch to forward slashes.
		if (File.separatorChar != '\\')
		{
			fileType = fileType.replace('\\', '/');
			filename = filename.replace('\\', '/');
		}

		try
		{
			File filPointer = new File(fileType);
			File localfilPointer = new File(filename);
			// The copy runs on every call, with no size or date check, and overwrites the target.
			if (filPointer.exists())
			{
				// copy the file into the media object cache directory
				// the copy is performed on every request.
				FileInputStream inFile = new FileInputStream(filPointer);
				FileOutputStream outFile = new FileOutputStream(localfilPointer);
				byte[] b = new byte[4096];
				int bytesRead = inFile.read(b);

				while (bytesRead != -1)
				{
					outFile.write(b, 0, bytesRead);
					bytesRead = inFile.read(b);
				}

				outFile.flush();
				outFile.close();
				inFile.close();
				strReturn = filename;
			}
			else
			{
				sE1Logger.severe(JdeLogComponent.JAS,"Error: MediaObject file not found or accessable: " + fileType + "Verify the Application Server service is running under a valid domain user ID.", null, null, null);
			}
		}
		catch (java.io.FileNotFoundException fnf)
		{
			StringBuffer sb = new StringBuffer(24+262);
		    sb.append("FileNotFoundException occured in the JDEOWDirect.mediaObjectCopySTGFile()");
            sb.append("| File not found : ");
            sb.append(fnf.getMessage());
            sb.append(", File Name: ");
            sb.append(fileType);
            sb.append(",TargetFile Name:");
            sb.append(filename);
            sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, fnf);
		}
		catch (Exception e)
		{
			StringBuffer sb = new StringBuffer(24+262);
			sb.append("Exception occureed in the JDEOWDirect.mediaObjectCopySTGFile() ");
            sb.append("| File not found : ");
            sb.append(e.getMessage());
            sb.append(", File: ");
            sb.append(fileType);
            sb.append(",TargetFile:");
            sb.append(filename);
            sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, e);
		}

		return strReturn;
	}


	/**
	 * Uploads the local queue copy of a file to its remote location fileType; returns the remote
	 * path, or null when the upload fails.
	 */
	private String mediaObjectSaveFile(String fileType) throws JASMOException
	{
		String strReturn = null;
		String filename = null;

		// The local source path is derived from the remote name by the same double-backslash rule
		// as in mediaObjectCopySTGFile.
		if (fileType.length() > 2 && fileType.charAt(0) == '\\' && fileType.charAt(1) == '\\')
		{
			filename = getMOQueuePath() + fileType.substring(1);
		}
		else
		{
			filename = getMOQueuePath() + fileType;
		}

		try
		{
			if (useMOWinNTShare)
			{
				// In share mode, the local copy is written over fileType when the sizes differ or
				// the local copy is newer.
				filename = saveFileMOWinNTShare(filename, fileType);
			}
			else
			{
				// Otherwise saveFileFTP sends the local file to the FTP host or URL named in
				// fileType.
				filename = saveFileFTP(null, DEFAULT_FTP_USR, DEFAULT_FTP_PWD, filename, fileType);
			}
			if (filename != null)
			{
				strReturn = filename;
			}
			else if (sE1Logger.isDebug())
			{
				StringBuffer sb = new StringBuffer(24+262);
				sb.append("Media Object save file failed:");
				sb.append(", Source File Name :");
				sb.append(filename);
				sb.append(", Target File Name:");
				sb.append(fileType);
				sE1Logger.debug(JdeLogComponent.JAS, sb.toString(), null, null, null);
			}
		}
		catch (Exception e)
		{
			StringBuffer sb = new StringBuffer(24+262);
			sb.append("Exception occured in the JDEOWDirect.mediaObjectSaveFile(): ");
			sb.append(", Source File Name :");
            sb.append(filename);
            sb.append(", Target File Name :");
            sb.append(fileType);
            sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, e);
		}

		return strReturn;
	}

	/**
	 * Removes the local cached copy and the remote file unless fileInReference is true, in which
	 * case nothing is deleted. Returns fileType after a share or URL attempt, the host-relative
	 * path after an FTP login, and null when an exception occurs or, outside share mode, when the
	 * name has no known prefix.
	 */
	private String mediaObjectDeleteFile(String fileType, boolean fileInReference) throws JASMOException
	{
		if(fileInReference)
		{
			// This message is logged at debug level without an isDebug check.
			StringBuffer sb = new StringBuffer(24+262);
			sb.append("Media Object Delete File, File Name :");
            sb.append(fileType);
            sb.append(", Shall not be delete as it's used by another MO record");
            sE1Logger.debug(JdeLogComponent.JAS, sb.toString(), null, null, null);
		}
		String strReturn = null;
		String filename = null;

		if (fileType.length() > 2 && fileType.charAt(0) == '\\' && fileType.charAt(1) == '\\')
		{
			filename = getMOQueuePath() + fileType.substring(1);
		}
		else
		{
			filename = getMOQueuePath() + fileType;
		}

		if (File.separatorChar != '\\')
		{
			filename = filename.replace('\\', '/');
		}



		// The local cached copy is removed first, separately from the remote delete.
		File filPointer = new File(filename);
		if (filPointer.exists() && !fileInReference)
		{
			filPointer.delete(); // delete local copy from cached directory.
		}

		try
		{
			if (useMOWinNTShare)
			{
				// In share mode, fileType itself is a reachable file path and is deleted directly.
				File fp = new File(fileType);
				if (fp.exists() && !fileInReference)
				{
					fp.delete();
				}
				fp = null;
				strReturn = fileType;
			}
			else if (fileType.startsWith("http://") || fileType.startsWith("https://") || fileType.startsWith("ftp://"))
			{
				// For URLs the remote file is not deleted; a zero-byte body is written to the
				// connection instead.
				URL url = new URL(fileType);
				URLConnection urlConn = url.openConnection();
				urlConn.setDefaultUseCaches(true);
				byte[] b = new byte[0];

				// empty write to the file
				if(!fileInReference)
				{
					OutputStream out = urlConn.getOutputStream();
					out.write(b);
					out.flush();
					out.close();
				}

				b = null;
				urlConn = null;
				url = null;
				strReturn = fileType;
			}
			else if (fileType.startsWith("\\\\"))
			{
				// get the Host from the path.
				String hostname = getMOHost(fileType);
				// Strips the host: \\host\q\a.txt with host length 4 drops 6 characters, giving
				// \q\a.txt, which then becomes /q/a.txt.
				fileType = fileType.substring((hostname.length() + 2));
				fileType = fileType.replace('\\','/');
				FTPConnection client =
					new FTPConnection(
						InetAddress.getByName(hostname),
						DEFAULT_FTP_PORT,
						DEFAULT_FTP_USR,
						DEFAULT_FTP_PWD,
						ftpMode);
				try
				{
					if (client.login() != false)
					{
						if(!fileInReference)
						client.deleteFile(fileType);
						strReturn = fileType;
					}
				}
				finally
				{
					if(client != null)
					{
		    			// Logout runs even when login failed.
		    			client.logout();
		    			client = null;
					}
				}
			}
		}
		catch (Exception e)
		{
			StringBuffer sb = new StringBuffer(24+262);
	    	sb.append("Exception occured in the JDEOWDirect.mediaObjectDeleteFile(): ");
	    	sb.append("An Error occured while deleting the MO file |");
            sb.append(", File Name :");
            sb.append(fileType);
            sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, e);
		}

		return strReturn;
	}


	/**
	 * Reads a media object file's content as a String, or as a String array when it exceeds 65535
	 * characters or bytes; returns null on any failure.
	 */
	private Object mediaObjectGetFileData(String fileType) throws JASMOException
	{
		Object strReturn = null;

		try
		{
			if (useMOWinNTShare)
			{
				strReturn = getFileDataMOWinNTShare(fileType);
			}
			else
			{
				strReturn = getFileDataFTP(null, DEFAULT_FTP_USR, DEFAULT_FTP_PWD, fileType);
			}
			if (strReturn == null && sE1Logger.isDebug())
			{
				sE1Logger.debug(JdeLogComponent.JAS, "MO QUEUE get file data failed ,File Name :" + fileType, null, null, null);
			}
		}
		catch (Exception e)
		{
		 	sE1Logger.severe(JdeLogComponent.JAS, "Exception occured in the JDEOWDirect.mediaObjectGetFileData(): , File Name:" + fileType, null, null, e);
		}

		return strReturn;
	}


	/**
	 * Writes String or String array data to target using the configured transport; returns the
	 * target path, or null on failure.
	 */
	private Object mediaObjectSaveFileData(String target, Object source) throws JASMOException
	{
		String strReturn = null;

		try
		{
			if (useMOWinNTShare)
			{
				strReturn = saveFileDataMOWinNTShare(target, source);
			}
			else
			{
				strReturn = saveFileDataFTP(null, DEFAULT_FTP_USR, DEFAULT_FTP_PWD, target, source);
			}
			if (strReturn == null && sE1Logger.isDebug())
			{
				sE1Logger.debug(JdeLogComponent.JAS, "MO QUEUE save file data failed , File Name :" + target, null, null, null);
			}
		}
		catch (Exception e)
		{
		 	sE1Logger.severe(JdeLogComponent.JAS, "Exception occured in the JDEOWDirect.mediaObjectSaveFileData(): , File Name : " + target, null, null, e);
		}

		return strReturn;
	}

	/**
	 * Handles the general media object request. The first matching branch decides the action:
	 * image copy, save, delete, get data, save data, STG copy or F00166 delete. Otherwise it looks
	 * up media object records for OID and KEY, either testing whether they exist or fetching them.
	 * Errors become system errors on the response.
	 */
	private JASResponse mediaObject(UserSession userSession, OWRequest req)
	{
		String fileName = null;
		OWResponse response = new OWResponse();
		Hashtable moParams = req.getRequestData();
		fileName = (String) moParams.get("FILE");
		try
		{
			// Validate the extensions of file names
			if (MOUtil.isInvalidMOExtensions(fileName))
			{
				// A rejected extension returns the empty response with no error item and only a
				// debug log.
				sE1Logger.debug(JdeLogComponent.JAS, "Invalid extension for media object file: " + fileName, null, null, null);
				return response;
			}
			if (req.isMOImage())
			{
				String source = null;
				// The local cache path for the image follows the same double-backslash rule, and
				// the remote name fileName is the copy source.
				if (fileName.length() > 2 && fileName.charAt(0) == '\\' && fileName.charAt(1) == '\\')
				{
					source = getMOQueuePath() + fileName.substring(1);
				}
				else
				{
					source = getMOQueuePath() + fileName;
				}
				response.setData(mediaObjectCopyFile(source, fileName));
			}
			else if (req.isMOSaveFile())
			{
				response.setData(mediaObjectSaveFile(fileName));
				// A failed save is reported as MO error 1 in share mode and 2 otherwise, with the
				// file name as the description.
				if (response.getData() == null)
				{
					if (useMOWinNTShare)
					{
						response.setMOError(1);
					}
					else
					{
						response.setMOError(2);
					}
					response.setMOErrorDescription(fileName);
				}
			}
			else if(req.isMODeleteFile())
			{
				// Before deleting, checks whether a record in another queue with the same path
				// still refers to the file name.
				response.setData(mediaObjectDeleteFile(fileName, mediaObjectIsFileInReference(userSession, req.getRequestData(), fileName)));
			}
			else if (req.isMOGetFileData())
			{
				response.setData(mediaObjectGetFileData(fileName));
			}
			else if (req.isMOSaveFileData())
			{
				// For save data, KEY holds the content to write to fileName.
				Object target = moParams.get("KEY");
				response.setData(mediaObjectSaveFileData(fileName, target));
			}
			else if (req.isMOCopySTGFile())
			{
				// Copy the MO from the STG device into the local cache directory.
				String source = (String) moParams.get("KEY");
				// mediaObjectCopySTGFile writes its first argument and reads its second, so the
				// file named by KEY is written from fileName here.
				String target = fileName;
				response.setData(mediaObjectCopySTGFile(source, target));
			}
			else if (req.isDeleteF00166())
			{
				String oid = (String) moParams.get("OID");
				// The vector's first element is the text key, and each later element is a sequence
				// number to delete.
				Vector key = (Vector) moParams.get("KEY");
				Object results = deleteF00166Records(userSession, oid, key);
				response.setData(results);
			}
			else
			{
				String oid = (String) moParams.get("OID");
				Object key = moParams.get("KEY");

				// Only the presence of RTF matters. When it is present, even as false, text is
				// kept rich rather than converted to plain text.
				Boolean moImageFrom = (Boolean) moParams.get("RTF");

				boolean plainText = true;
				if(moImageFrom == null)
					{plainText = true;}
				else
					{plainText = false;}

				MOInfo moInfo = new MOInfo();
				// An empty MOInfo is the response data unless a later branch replaces it.
				response.setData(moInfo);
				ObjectLookupService objLookupService = userSession.getObjectLookupService();

				// check and get MO data source
				DatabaseDataSource moDataSrc = null;
				// A missing data source throws and ends in the general exception handler.
				moDataSrc = objLookupService.getDatabaseDataSource(oid, ObjectType.MEDIA_OBJECT);

				// Operation 4352 asks whether records exist rather than fetching them.
				if (req.getOperation() == 4352)
				{
					//plural part
					Hashtable keyHash = null;
					if (key instanceof Hashtable)
					{
						keyHash = (Hashtable)key;
					}
					// A Hashtable KEY maps caller keys to text keys. Each entry's value is
					// replaced by Boolean.TRUE or Boolean.FALSE in the same table, and that table
					// becomes the response.
					if (keyHash != null && !keyHash.isEmpty())
					{
						Object[] keys = new Object[keyHash.size()];
						String[] keysConverted = new String[keyHash.size()];

						int i = 0;
						for(Enumeration e = keyHash.keys(); e.hasMoreElements();)
						{
							keys[i] = e.nextElement();
							// i is advanced inside the index expression, after keys[i] has been
							// used to read the text key.
							keysConverted[i] = (String)keyHash.get(keys[i++]);
						}

						// exist returns one flag per text key, in the same order; a null result
						// marks every key false.
						boolean[] exist = MediaObject.exist(userSession, oid, keysConverted, moDataSrc);

						for (int ii = 0; ii < keys.length; ii++)
						{
							if (exist != null && exist[ii])
							{
								keyHash.put(keys[ii], Boolean.TRUE);
							}
							else
							{
								keyHash.put(keys[ii], Boolean.FALSE);
							}
						}

						key = null;
						exist = null;
						keys = null;
						keysConverted = null;
						// The response is replaced, so the MOInfo set earlier is dropped.
						response = new OWResponse().setMOResponse(keyHash);
					}
					else if (key instanceof String)
					{
						// A String KEY gets a single Boolean; a KEY of any other type leaves the
						// empty MOInfo response.
						if (MediaObject.exist(userSession, oid, (String)key, moDataSrc))
						{
							response = new OWResponse().setMOResponse(Boolean.TRUE);
						}
						else
						{
							response = new OWResponse().setMOResponse(Boolean.FALSE);
						}
					}
				}
				else
				{
					moInfo = MediaObject.fetch(userSession, oid, (String) key, moDataSrc);

					if(null != moInfo)
					{
						Vector moobjectvector = moInfo.getAllMOObjects();
						if (null !=moobjectvector)
						{
							for ( int loop=0; loop < moobjectvector.size(); loop++ )
							{
								MOObjData moobjdata = (MOObjData)moobjectvector.elementAt(loop);
								// text notes
								if (moobjdata.getMOType() == 0)
								{
									// Type 0 records are text notes, and their data is rewritten
									// before it is returned.
									String strUserLang = userSession.getUserPreference().getLanguagePreference().trim();
									String strReturn = "";
									String origText = moobjdata.getData().toString();

									// Without ActiveX support, non-RTF text is either converted
									// from HTML to plain text or left as it is, depending on
									// plainText. RTF text, or any text when ActiveX is supported,
									// goes through MediaObject.getText with the user's language.
									if (!isSupportActiveXIE && !origText.startsWith("{\\rtf"))
									{
										if (plainText)
										{
 											strReturn = MediaObject.htmlToPlainText(origText);
										}
										else
										{
											strReturn = origText;
										}
									}
									else
									{
									strReturn = MediaObject.getText(origText, plainText, strUserLang);
									}

									// A null conversion result is stored as an empty string.
									if (strReturn == null) strReturn = "";
									moobjdata.setData(strReturn);
								}
							}
							moobjectvector = null;
						}
					}
					// Queue paths are set on the fetched MOInfo before it replaces the placeholder
					// as the response data.
					MediaObject.setQueuePath(userSession, moInfo);
					response.setData(moInfo);
				}
			}
		}
		catch (JASException jasE)
		{
			StringBuffer sb = new StringBuffer(24+262);
	    	sb.append("JASException occured in the JDEOWDirect.mediaObject(): Fetch Media Object Failed");
	    	sb.append("| File Name :");
            sb.append(fileName);
		 	sb.append(", User Name : ");
			sb.append(userSession.getUserName());
			sb.append(", Environment : ");
		 	sb.append(userSession.getUserEnvironment());
		 	sb.append(", Role : ");
		 	sb.append(userSession.getUserRole());
            sE1Logger.warn(JdeLogComponent.JAS, sb.toString(), null, null, jasE);
			response.addSystemError(jasE.getErrorItem(userSession.getUserPreference().getMessageResourceBundle()));
		}
		catch (Exception e)
		{
			StringBuffer sb = new StringBuffer(24+262);
	        sb.append("Exception occured in the JDEOWDirect.mediaObject(): Fetch Media Object Failed:");
	        sb.append("| File Name :");
            sb.append(fileName);
	        sb.append(", User Name : ");
			sb.append(userSession.getUserName());
			sb.append(", Environment : ");
            sb.append(userSession.getUserEnvironment());
            sb.append(", Role : ");
            sb.append(userSession.getUserRole());
	        sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, e);
			response.addSystemError((ErrorItem) null);
		}
		return response;
	}

	//
	// Takes the host name from a fully qualified UNC path name
	//
	private static String getMOHost(String targetFileName)
	{
		// Takes the text between the two leading characters and the next backslash, so
		// \\host\dir\a.txt gives host. A path with no backslash after the host throws
		// StringIndexOutOfBoundsException.
		String temp = targetFileName.substring(2);
		return temp.substring(0, temp.indexOf("\\"));
	}

	private boolean fileLengthEqual(File classFile, File localClassFile)
	{
		// Only lengths are compared, so files of equal size with different content count as equal;
		// callers also compare modification times for that reason.
		if (classFile.length() != localClassFile.length())
			return false;

		return true;
	}

	private boolean fileLengthEqual(FTPFile classFile, File localClassFile)
	{
		if (classFile.getLength() != localClassFile.length())
			return false;

		return true;
	}

	/**
	 * Converts both slash kinds in the target to the platform separator, but only when the source
	 * path starts with a separator; a null or empty target is returned unchanged.
	 */
	private String replaceFileSeparators(String targetFilename, String sourceFilename)
	{
		if (targetFilename != null && targetFilename.length() > 0)
		{
			if (sourceFilename.startsWith("\\") || sourceFilename.startsWith("/"))
			{
				targetFilename =
					targetFilename
										.replace('\\', System.getProperty("file.separator").charAt(0))
										.replace('/', System.getProperty("file.separator").charAt(0));
			}
		}
		return targetFilename;
	}

	/**
	 * Copies a remote media object file (p_sSource) into the local cache. URLs are downloaded,
	 * UNC-style paths are fetched over FTP when the size or date differs, and any other form
	 * throws IOException. Returns p_sTarget, or null when p_sSource is null.
	 */
	public String copyFileFTP(String p_sRemote, String p_sAs400Usr, String p_sAs400Pwd, String p_sTarget, String p_sSource)
		throws Exception
	{
		if (p_sSource == null)
		{
			return null;
		}
		else if (p_sSource.startsWith("http://") || p_sSource.startsWith("https://") || p_sSource.startsWith("ftp://"))
		{
			URL url = new URL(p_sSource);
			URLConnection urlConn = url.openConnection();
			urlConn.setDefaultUseCaches(true);

			// The URL download goes under the queue path, not to p_sTarget. The text from one past
			// the colon, such as //h/d/f.gif, becomes \\h\d\f.gif and is appended to the queue
			// path.
			FileOutputStream outFile = new FileOutputStream(getMOQueuePath() + Statics.replace(p_sSource.substring(p_sSource.indexOf("://") + 1),"/", "\\"));
			//get inputSteam from the url
			InputStream inFile = urlConn.getInputStream();
			byte[] b = new byte[4096];
			int bytesRead = inFile.read(b);

			// write the input stream into the output stream
			while (bytesRead != -1)
			{
				outFile.write(b, 0, bytesRead);
				bytesRead = inFile.read(b);
			}
			// release resources
			inFile.close();
			outFile.close();
			url = null;
			urlConn = null;
		}
		else if (p_sSource.startsWith("\\\\"))
		{
			if (p_sRemote == null)
			{
				// get the Host from the path.
				p_sRemote = getMOHost(p_sSource);
			}
			// newPath keeps its leading backslash: \\host\d\f.gif with host length 4 gives
			// \d\f.gif. That leading separator is also what lets replaceFileSeparators normalise
			// p_sTarget.
			String newPath = p_sSource.substring((p_sRemote.length() + 2));
			FTPConnection client = new
				FTPConnection(
					InetAddress.getByName(p_sRemote),
					DEFAULT_FTP_PORT,
					p_sAs400Usr,
					p_sAs400Pwd,
					ftpMode
				);

			try
			{
				if (client.login() != false)
				{
					// normalize the separators of the local target
					p_sTarget = replaceFileSeparators(p_sTarget, newPath);
					// need to create a directory on the local machine tree if it does not exist
					File f = new File(p_sTarget.substring(0, p_sTarget.lastIndexOf(System.getProperty("file.separator").charAt(0))));
					// The parent directory of the target is created when missing; a failure to
					// create it is logged but does not stop the method.
					if (!f.exists())
					{
						if (!f.mkdirs())
						{
							sE1Logger.severe(JdeLogComponent.JAS, "Unsuccessful directory creation, Path Name :" + p_sTarget, null, null, null);
						}
						else
						{
							if (sE1Logger.isDebug())
							{
								sE1Logger.debug(JdeLogComponent.JAS, "Directory created, Path Name :" + p_sTarget, null, null, null);
							}
						}
					}
					//
					FTPFile[] ff = client.getDirList(newPath);
					File localClassFile = new File(p_sTarget);

					// the remote file date may not be available; a failure keeps the date check false
					boolean modifiedDate = false;
					try
					{
						// A newer remote date forces a copy. If the listing has no date, the
						// exception leaves modifiedDate false.
						modifiedDate = (localClassFile.lastModified() < ff[0].getDate().getTime());
					}
					catch(Exception e)
					{
						sE1Logger.severe(JdeLogComponent.JAS, "Failed to get timestamp", null, null, null);
					}

					// copy only when the size differs or the remote file is newer
					if (fileLengthEqual(ff[0], localClassFile) == false || modifiedDate)
					{
						// The remote file is written over the local target.
						FileOutputStream ostream = new FileOutputStream(p_sTarget);
						client.retrieveFile(newPath, ostream, 0);
						ostream.close();
					}
					localClassFile = null;
					//
				}
				else
				{
					StringBuffer sb = new StringBuffer(24+262);
			        sb.append("ftp login failed");
			        sb.append("| INetAddress :");
			        sb.append(InetAddress.getByName(p_sRemote));
			        sb.append(", Port :");
			        sb.append(DEFAULT_FTP_PORT);
			        sb.append(", User Name :");
			        sb.append(p_sAs400Usr);
			        sb.append(", Type :");
			        sb.append(ftpMode);
					sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, null);
					// A failed login is logged and thrown as IOException; the finally block still
					// logs out.
					throw new IOException("MOCPYFILE: FTP login failed");
				}
			}
			finally
			{
			    if(client != null) client.logout();
			    client = null;
			}
		}
		else
		{
			// Local queue paths are rejected.
			sE1Logger.severe(JdeLogComponent.JAS, "LOCAL queue is deteted, Queue not valid= " + p_sSource, null, null, null);
			throw new IOException("MOCPYFILE: Queue not valid= " + p_sSource);
		}

		return p_sTarget;
	}

	/**
	 * Uploads local file p_sSource to p_sTarget. URLs receive the bytes on the connection's output
	 * stream, UNC-style targets go by FTP, and other targets are left alone. Returns the
	 * host-relative forward-slash path for FTP, p_sTarget unchanged otherwise, or null when
	 * p_sTarget is null.
	 */
	public String saveFileFTP(
		String p_sRemote,
		String p_sAs400Usr,
		String p_sAs400Pwd,
		String p_sSource,
		String p_sTarget)
		throws Exception
	{

		FTPConnection client = null;
		FileInputStream infile = null;

		// don't need to do anything if there is no target.
		if (p_sTarget == null)
		{
			return null;
		}
		else if (p_sTarget.startsWith("http://") || p_sTarget.startsWith("https://") || p_sTarget.startsWith("ftp://"))
		{


			URL url = new URL(p_sTarget);
			URLConnection urlConn = url.openConnection();
			urlConn.setDefaultUseCaches(true);
			// Backslashes in the local source become forward slashes before the file is opened.
			infile = new FileInputStream(p_sSource.replace('\\', '/'));
			OutputStream out = urlConn.getOutputStream();
			byte[] b = new byte[4096];

			int bytesRead = infile.read(b);
			while (bytesRead != -1)
			{
				out.write(b, 0, bytesRead);

				bytesRead = infile.read(b);
			}
			infile.close();
			out.close();

			infile = null;
			url = null;
			urlConn = null;
		}
		else if (p_sTarget.startsWith("\\\\"))
		{
			if (p_sRemote == null)
			{
				// get the Host from the path.
				p_sRemote = getMOHost(p_sTarget);
			}

			// \\host\q\a.txt becomes /q/a.txt for the FTP server.
			p_sTarget = p_sTarget.substring((p_sRemote.length() + 2)).replace('\\', '/');

			try
			{
				client = new FTPConnection(InetAddress.getByName(p_sRemote), DEFAULT_FTP_PORT, p_sAs400Usr, p_sAs400Pwd, ftpMode);

				if (client.login() != false)
				{
					infile = new FileInputStream(p_sSource.replace('\\', '/'));
					client.sendFile(p_sTarget, infile, 0);
					infile.close();
					infile = null;
				}
				else
				{
					System.err.println("ftp login failed");
					throw new IOException("MOCPYFILE: FTP login failed");
				}
			}
			catch (Exception e)
			{
				// Every FTP-side failure, login included, is logged and replaced by a generic
				// IOException, so the caller sees FTP connection failed whatever the cause.
				StringBuffer sb = new StringBuffer(24+262);
			    sb.append("JDEOWDirect.saveFileFTP(): Invalid FTPConnection exeption is caught");
			    sb.append(" Host Name: ");
			    sb.append(p_sRemote);
			    sb.append(", User Name : ");
			    sb.append(p_sAs400Usr);
			    sb.append(", File path : ");
			    sb.append(p_sTarget);
			    if(sE1Logger.isDebug())
					{sE1Logger.debug(JdeLogComponent.JAS, sb.toString(), null, null, e);}
				else
					{sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, null);}

				System.err.println("ftp connection failed");
				throw new IOException("FTP connection failed");
			}
			finally
			{
			    if(client != null) client.logout();
			    infile = null;
			    client = null;
		    }
		}

		return p_sTarget;
	}

	/**
	 * Returns the buffer as a string, or as an array of strings when it exceeds the chunk size.
	 */
	private Object getDataObject(StringBuffer sb)
	{
		// Splits content so that no returned piece exceeds 65535 characters; content within the
		// limit is returned as one String.
		int chunkSize = 65535;

		if (sb.length() > chunkSize)
		{
			// break StringBuffer into seperate strings.
			int arrSize = sb.length() / chunkSize;
			// The chunk count rounds up. For example, 140000 characters give 140000/65535 = 2 with
			// a remainder of 8930, so three strings of 65535, 65535 and 8930 characters.
			if ((sb.length() % chunkSize) > 0)
				arrSize++;

			String[] strArray = new String[arrSize];
			int start = 0;

			// One char buffer is reused; each String copies it, so earlier pieces do not change
			// when later chunks are read.
			char[] c = new char[chunkSize];

			int i;
			for (i = 0; i < arrSize - 1; i++)
			{
				sb.getChars(start, start + chunkSize, c, 0);
				strArray[i] = new String(c);
				start += chunkSize;
			}

			// The last piece is built from the remaining character count only, because the buffer
			// may still hold characters from the previous chunk.
			sb.getChars(start, sb.length(), c, 0);

			// using constructor String(char[], int, int) so that we don't encode and return characters from an un-intialized array.
			strArray[i] = new String(c, 0, (sb.length() - start));
			return strArray;
		}
		else
			return sb.toString();
	}

	/**
	 * Returns the stream content as a string, or as an array of strings when it exceeds the chunk size.
	 */
	private Object getDataObject(ByteArrayOutputStream out)
	{
		// Same split as the StringBuffer version but on bytes, with each chunk decoded using the
		// platform default charset.
		int chunkSize = 65535;

		if (out.size() > chunkSize)
		{
			// break byte array into seperate strings (java.lang.String)
			int arrSize = out.size() / chunkSize;
			if ((out.size() % chunkSize) > 0)
				arrSize++;

			String[] strArray = new String[arrSize];
			int start = 0;

			byte[] b = out.toByteArray();

			int i;
			for (i = 0; i < arrSize - 1; i++)
			{
				strArray[i] = new String(b, start, chunkSize);
				start += chunkSize;
			}

			strArray[i] = new String(b, start, b.length - start);
			return strArray;
		}
		else
			return out.toString();
	}

	// writes a string or an array of strings to the stream
	private void saveDataObject(OutputStream out, Object data) throws Exception
	{
		// Strings are encoded with the platform default charset; any non-String value must be a
		// String array, whose pieces are written in order.
		if (data instanceof String)
			out.write(((String)data).getBytes());
		else
		{
			String[] str = (String[])data;
			for (int i = 0; i < str.length; i++)
			{
				out.write(str[i].getBytes());
			}
		}
	}

	/**
	 * Cache group events need no action here.
	 */
	public void cacheCleaned(CacheGroupListenerEvent evt)
	{}

	/**
	 * Turns a Date into a string using the user's date format and separator, falling back to the
	 * system values. Other objects, and null, are returned unchanged.
	 */
	public Object format(Object result, UserSession userSession)
	{
		if (result == null)
			return null;

		UserPreference userPref = userSession.getUserPreference();

		String sep = userPref.getDateSeparator();
		String format = userPref.getDateFormat();

		// Always use the system property if the user value is null or blank
		if ((sep == null) || sep.length() == 0)
			sep = systemDateSeparator;

		if ((format == null) || format.length() == 0)
			format = systemDateFormat;

		if (result instanceof Date)
		{
			StringBuffer sb = new StringBuffer(14);

			// Codes are compared ignoring case. MDY and MDE put the month first, DMY and DME the
			// day first, and any other code the year first; separator - with code DMY gives the
			// pattern dd-MM-yyyy.
			if ("MDY".equalsIgnoreCase(format) || "MDE".equalsIgnoreCase(format))
			{
				sb.append("MM");
				sb.append(sep);
				sb.append("dd");
				sb.append(sep);
				sb.append("yyyy");
			}
			else if ("DMY".equalsIgnoreCase(format) || "DME".equalsIgnoreCase(format))
			{
				sb.append("dd");
				sb.append(sep);
				sb.append("MM");
				sb.append(sep);
				sb.append("yyyy");
			}
			else
			{
				sb.append("yyyy");
				sb.append(sep);
				sb.append("MM");
				sb.append(sep);
				sb.append("dd");
			}

			// A new SimpleDateFormat is created per call and uses the JVM's default locale and
			// time zone.
			SimpleDateFormat sdf = new SimpleDateFormat(sb.toString());

			return sdf.format((Date) result);
		}
		else
			return result;
	}

	/**
	 * Reads a remote media object file into memory and returns it through getDataObject as a
	 * String or String array. URLs are read through a URLConnection and UNC-style paths over FTP.
	 */
	public Object getFileDataFTP(String p_sRemote, String p_sAs400Usr, String p_sAs400Pwd, String p_sSource)
		throws Exception
	{
		if (p_sSource.startsWith("http://") || p_sSource.startsWith("https://") || p_sSource.startsWith("ftp://"))
		{

			StringBuffer sb = new StringBuffer(4096);

			URL url = new URL(p_sSource);
			URLConnection urlConn = url.openConnection();
			urlConn.setDefaultUseCaches(true);

			//get inputSteam from the url
			InputStream inFile = urlConn.getInputStream();
			byte[] b = new byte[4096];
			int bytesRead = inFile.read(b);

			// append the input stream to the buffer
			while (bytesRead != -1)
			{
				// Each block of up to 4096 bytes is decoded separately with the default charset
				// before it is appended.
				sb.append(new String(b, 0, bytesRead));
				bytesRead = inFile.read(b);
			}
			// release resources
			inFile.close();
			url = null;
			urlConn = null;
			return getDataObject(sb);
		}
		else if (p_sSource.startsWith("\\\\"))
		{
			if (p_sRemote == null)
			{
				// get the Host from the path.
				p_sRemote = getMOHost(p_sSource);
			}

			p_sSource = p_sSource.substring((p_sRemote.length() + 2)).replace('\\', '/');

			FTPConnection client = new FTPConnection(InetAddress.getByName(p_sRemote), DEFAULT_FTP_PORT, p_sAs400Usr, p_sAs400Pwd, ftpMode);

			try
			{
				if (client.login() != false)
				{
					ByteArrayOutputStream outFile = new ByteArrayOutputStream();

					client.retrieveFile(p_sSource, outFile, 0);
					outFile.flush();

					// returns string or array of data.
					Object o = getDataObject(outFile);
					outFile.close();
					outFile = null;
					return o;
				}
				else
				{
					System.err.println("ftp login failed");
					throw new IOException("getFileDataFTP: FTP login failed");
				}
			}
			finally
			{
			    if(client != null) client.logout();
			    client = null;
		    }
		}

		// Any other path form returns null.
		return null;
	}

	/**
	 * Writes in-memory String or String array data to a URL or, by FTP, to a UNC-style target;
	 * other targets are left alone. Returns the same path forms as saveFileFTP.
	 */
	public String saveFileDataFTP(
		String p_sRemote,
		String p_sAs400Usr,
		String p_sAs400Pwd,
		String p_sTarget,
		Object data)
		throws Exception
	{

		FTPConnection client = null;
		ByteArrayInputStream outFile = null;

		// don't need to do anything if there is no target.
		if (p_sTarget == null)
		{
			return null;
		}
		else if (p_sTarget.startsWith("http://") || p_sTarget.startsWith("https://") || p_sTarget.startsWith("ftp://"))
		{


			URL url = new URL(p_sTarget);
			URLConnection urlConn = url.openConnection();
			urlConn.setDefaultUseCaches(true);

			OutputStream out = urlConn.getOutputStream();
			saveDataObject(out, data);
			out.close();

			outFile = null;
			url = null;
			urlConn = null;
		}
		else if (p_sTarget.startsWith("\\\\"))
		{
			if (p_sRemote == null)
			{
				// get the Host from the path.
				p_sRemote = getMOHost(p_sTarget);
			}

			p_sTarget = p_sTarget.substring((p_sRemote.length() + 2)).replace('\\', '/');

			try
			{
				client = new FTPConnection(InetAddress.getByName(p_sRemote), DEFAULT_FTP_PORT, p_sAs400Usr, p_sAs400Pwd, ftpMode);

				if (client.login() != false)
				{
					byte[] dataAsBytes;
					if (data instanceof String)
						dataAsBytes = ((String)data).getBytes();
					else
					{
						// The pieces of a String array are joined before encoding, so the FTP
						// upload is a single stream.
						String[] str = (String[])data;
						StringBuffer sb = new StringBuffer();
						for (int i = 0; i < str.length; i++)
						{
							sb.append(str[i]);
						}

						dataAsBytes = sb.toString().getBytes();
					}

					outFile = new ByteArrayInputStream(dataAsBytes);
					client.sendFile(p_sTarget, outFile, 0);
					outFile.close();
					outFile = null;
				}
				else
				{
					System.err.println("ftp login failed");
					throw new IOException("MOCPYFILE: FTP login failed");
				}
			}
			finally
			{
			    if(client != null) client.logout();
			    outFile = null;
			    client = null;
		    }
		}

		return p_sTarget;
	}

	/**
	 * Copies a file on a share (fileType) to the local cache path filename, creating the local
	 * directory if needed, but only when the sizes differ or the source is newer. Returns filename
	 * when the source exists and no error occurs, otherwise null.
	 */
	private String copyFileMOWinNTShare(String filename, String fileType)
	{

		try
		{
			File fp = new File(fileType);
			File localfp = new File(filename);
			// The directory is everything before the last backslash; a filename with no backslash
			// makes substring throw, and that ends in the general handler.
			File directory = new File(filename.substring(0, filename.lastIndexOf("\\")));

			if (fp.exists())
			{
				// directory must be created local to new local file.
				if (!directory.exists())
				{
					sE1Logger.debug(JdeLogComponent.JAS,
						"Info: MediaObject directory does not exist, creating: " + directory.getAbsolutePath(), null, null, null);
					directory.mkdirs();
					if (!directory.exists())
					{
						throw new Exception("Unable to create MediaObject directory:" + directory.getAbsolutePath());
					}
				}
				if (directory.canWrite() == false)
				{
					throw new Exception("Unable to WRITE to MediaObject directory:" + directory.getAbsolutePath());
				}
				boolean bModifiedDate = false;
				try
				{
					// A missing local file reports 0 for both lastModified and length, so it is
					// copied unless the source is also empty with time 0.
					bModifiedDate = (localfp.lastModified() < fp.lastModified());
				}
				catch(Exception e)
				{
					sE1Logger.severe(JdeLogComponent.JAS, "Failed to get timestamp", null, null, null);
				}

				if (fileLengthEqual(fp, localfp) == false || bModifiedDate)
				{
					// copy the file into the media object cache directory
					// when the size differs or the source is newer.
					FileInputStream inFile = new FileInputStream(fp);
					FileOutputStream outFile = new FileOutputStream(localfp);
					byte[] b = new byte[4096];
					int bytesRead = inFile.read(b);

					while (bytesRead != -1)
					{
						outFile.write(b, 0, bytesRead);
						bytesRead = inFile.read(b);
					}

					outFile.flush();
					outFile.close();
					inFile.close();
				}
				return filename;
			}
			else
			{
				sE1Logger.severe(JdeLogComponent.JAS,
					"Error: MediaObject file not found or accessable: " + fileType,
					"Verify the Application Server service is running under a valid domain user ID.", null, null);
			}
		}
		catch (java.io.FileNotFoundException fnf)
		{
			StringBuffer sb = new StringBuffer(24+262);
            sb.append("FileNotFoundException occured in the JDEOWDirect.copyFileMOWinNTShare(): ");
            sb.append("| File Name :");
            sb.append(fileType);
            sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, fnf);
		}
		catch (Exception e)
		{
			StringBuffer sb = new StringBuffer(24+262);
            sb.append("Exception occured in the JDEOWDirect.copyFileMOWinNTShare():");
            sb.append("| File Name :");
            sb.append(fileType);
            sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, e);
		}
		return null;
	}

	/**
	 * Reads a whole file from a share into memory and returns it through getDataObject; returns
	 * null when the file is missing or reading fails.
	 */
	private Object getFileDataMOWinNTShare(String fileType) throws JASMOException
	{

		try
		{
			File fp = new File(fileType);

			StringBuffer sb = new StringBuffer(4096);

			if (fp.exists())
			{
				// read the whole file into the buffer
				FileInputStream inFile = new FileInputStream(fp);
				byte[] b = new byte[4096];
				int bytesRead = inFile.read(b);

				while (bytesRead != -1)
				{
					sb.append(new String(b, 0, bytesRead));
					bytesRead = inFile.read(b);
				}

				inFile.close();
				inFile = null;
				return getDataObject(sb);
			}
			else
			{
				sE1Logger.severe(JdeLogComponent.JAS, "Error: MediaObject file not found or accessable: " + fileType,
					"Verify the Application Server service is running under a valid domain user ID.", null, null);
			}
		}
		catch (java.io.FileNotFoundException fnf)
		{
			StringBuffer sb = new StringBuffer(24+262);
            sb.append("FileNotFoundException occured in the JDEOWDirect.getFileDataMOWinNTShare(): ");
            sb.append("| File Name :");
            sb.append(fileType);
			sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, fnf);
		}
		catch (Exception e)
		{
			StringBuffer sb = new StringBuffer(24+262);
            sb.append("Exception occured in the JDEOWDirect.getFileDataMOWinNTShare():");
            sb.append("| File Name :");
            sb.append(fileType);
            sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, e);
		}
		return null;
	}

	/**
	 * Copies local file filename to the shared target fileType when the sizes differ or the source
	 * is newer; returns fileType, or null on any failure.
	 */
	private String saveFileMOWinNTShare(String filename, String fileType) throws JASMOException
	{

		try
		{
		 	File fp = new File(filename);
			File localfp = new File(fileType);
			File directory = new File(fileType.substring(0, fileType.lastIndexOf("\\")));
		 	boolean bModifiedDate = false;

	 		// do not overwrite the shared file when the source is missing
		 	if(!fp.exists())
			{
				// A missing source returns null before the target is touched.
				sE1Logger.severe(JdeLogComponent.JAS,"Error: MediaObject source file not exists."+"| source file Name :"+filename, null, null, null);
				return null;
			}

 			// the target directory must be writable
			if(directory.canWrite() == false)
			{
				sE1Logger.debug(JdeLogComponent.JAS,"Unable to WRITE to MediaObject File : "+localfp.getAbsolutePath(), null, null, null);
				throw new Exception("Unable to WRITE to MediaObject File : "+localfp.getAbsolutePath());
			}

			try
			{
				 bModifiedDate = (localfp.lastModified() < fp.lastModified());
			}
			catch(Exception e)
			{
				sE1Logger.severe(JdeLogComponent.JAS, "Failed to get timestamp", null, null, null);
			}

			if (fileLengthEqual(fp, localfp) == false || bModifiedDate)
			{
					// copy the file to the target when the size differs or the source is newer.
					FileInputStream  inFile  = new FileInputStream (fp);
					FileOutputStream outFile = new FileOutputStream(localfp);
					byte []b = new byte[4096];
					int bytesRead = inFile.read(b);

					while(bytesRead != -1)
					{
			  		 	outFile.write(b,0, bytesRead);
						bytesRead = inFile.read(b);
					}

					outFile.flush();
					outFile.close();
					inFile.close();
			}
			// fileType is returned even when no copy was needed.
			return fileType;

		}
		catch(java.io.FileNotFoundException fnf)
		{
			StringBuffer sb = new StringBuffer(24+262);
            sb.append("FileNotFoundException occured in the JDEOWDirect.saveFileMOWinNTShare(): ");
            sb.append("| source file Name :");
            sb.append(filename);
            sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, fnf);
		}
		catch(Exception e)
		{
			StringBuffer sb = new StringBuffer(24+262);
		    sb.append("Exception occured in the JDEOWDirect.saveFileMOWinNTShare():");
            sb.append("| source file Name :");
            sb.append(filename);
            sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, e);
		}
		return null;
	}

	/**
	 * Writes data to target on a share and replaces any existing content; the parent directory
	 * must already exist and be writable.
	 */
	private String saveFileDataMOWinNTShare(String target, Object source) throws JASMOException
	{

		try
		{
			File fp = new File(target);
			File directory = new File(target.substring(0, target.lastIndexOf("\\")));

			// the target directory must be writable
			if(directory.canWrite() == false)
			{
				sE1Logger.debug(JdeLogComponent.JAS,"Unable to WRITE to MediaObject File : "+fp.getAbsolutePath(), null, null, null);
				throw new Exception("Unable to WRITE to MediaObject File : "+fp.getAbsolutePath());
			}

			FileOutputStream outFile = new FileOutputStream(fp);

			saveDataObject(outFile, source);
			outFile.flush();
			outFile.close();

			return target;
		}
		catch(java.io.FileNotFoundException fnf)
		{
			StringBuffer sb = new StringBuffer(24+262);
		    sb.append("FileNotFoundException occured in the JDEOWDirect.saveFileDataMOWinNTShare(): ");
		    sb.append("| target file Name :");
            sb.append(target);
            sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, fnf);
		}
		catch(Exception e)
		{
			StringBuffer sb = new StringBuffer(24+262);
		    sb.append("Exception occured in the JDEOWDirect.saveFileDataMOWinNTShare():");
		    sb.append("target file Name :");
            sb.append(target);
            sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, e);
		}
		return null;
	}

	/**
	 * Deletes F00166 rows for one object name and text key, with one delete for each sequence
	 * number in keys from index 1 on; returns idDict on success.
	 */
	private String deleteF00166Records(UserSession userSession, String idDict, Vector keys) throws JASException
	{
		String strReturn;
	 	JDBDatabaseAccess JDBDatabaseAccess = userSession.getDatabaseAccess();
	 	try
	 	{
			// Form SQL query
	 		JDBFieldComparison selection1 = new JDBFieldComparison("OBNM", JDBComparisonOp.EQ, idDict);
	  		JDBFieldComparison selection2 = new JDBFieldComparison("TXKY", JDBComparisonOp.EQ, (String)keys.elementAt(0));

	 		JDBCompositeSelection compositeSelection = new JDBCompositeSelection(selection1, selection2);

	 		// Delete the media objects based on the sequences passed
			for (int i = 1 ; i < keys.size() ; i++)
	   			{
					// A new composite for each sequence keeps earlier sequence conditions from
					// accumulating on the selection.
					compositeSelection = new JDBCompositeSelection(selection1, selection2);
					compositeSelection.addSelection(new JDBFieldComparison("MOSEQN", JDBComparisonOp.EQ, keys.elementAt(i)));
	   				JDBDatabaseAccess.delete(F00166_Table, compositeSelection);
	   			}
	 		// When the vector holds only the text key, no rows are deleted, but idDict is still
	 		// returned.
	 		strReturn = idDict;
	 	}
	 	catch (JDBException je)
		{
			StringBuffer sb = new StringBuffer(24+262);
	        sb.append("JDBException occured while executing JDEOWDirect.deleteF00166Records()");
	        sb.append(" User Name : ");
			sb.append(userSession.getUserName());
			sb.append(", User Environment : ");
			sb.append(userSession.getUserEnvironment());
			sb.append(", Role : ");
			sb.append(userSession.getUserRole());
			sb.append(", Oid :");
			sb.append(idDict);
			sb.append(", Key :");
			sb.append(keys);
	        sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, je);
			throw new JASException("JAS_MSG346", 1);
	 	}
	 	return strReturn;
	}


	/**
	 * Applies an MOInfo sent by the client to the media object store and, when the MOInfo reports
	 * isNull, deletes its categories. Responds with data SUCCESS, or with FAILED plus a system
	 * error when anything throws.
	 */
	private JASResponse mediaObjectUpdate(UserSession userSession, OWRequest req)
		throws JASException
	{
		OWResponse response = new OWResponse();
		String oid = null;
		JDBDatabaseAccess JDBDatabaseAccess = null;

		try
		{
			Hashtable params = req.getRequestData();

			oid = (String)params.get("OID");
			String key = (String)params.get("KEY");
			MOInfo moInfo = (MOInfo)params.get("MOINFO");

			if (sE1Logger.isDebug())
			{
				StringBuffer sb = new StringBuffer(24+262);
		        sb.append("In JDEOWDirect.mediaObjectUpdateJava oid = ");
		        sb.append(oid);
		        sb.append(", key = ");
		        sb.append(key);
	        	sE1Logger.debug(JdeLogComponent.JAS, sb.toString(), null, null, null);
			}

			ObjectLookupService objLookupService = userSession.getObjectLookupService();

            // check and get MO data source
            DatabaseDataSource moDataSrc = null;

            try
            {
              // Objects not mapped as media objects fall back to the table data source of the same
              // name.
              moDataSrc = objLookupService.getDatabaseDataSource(oid, ObjectType.MEDIA_OBJECT);
            }
            catch (DataSourceNotFoundException dsnf)
            {
              moDataSrc = objLookupService.getDatabaseDataSource(oid, ObjectType.TABLE);
            }

			if (moInfo != null)
			{
				MediaObject.update(userSession, moInfo, moDataSrc);
			}

			if(moInfo.isNull())
			{
				// Delete the Categories against the MO object
				MediaObject.deleteMediaObjectCategories(userSession, moInfo.getName(),moInfo.getKey() );
			}

			response.setData("SUCCESS");
		}
		catch(Exception  e)
		{
			StringBuffer sb = new StringBuffer(24+262);
		    sb.append("Exception occured in the JDEOWDirect.mediaObjectUpdate()");
		    sb.append(", User Name : ");
			sb.append(userSession.getUserName());
			sb.append(", Environment : ");
			sb.append(userSession.getUserEnvironment());
			sb.append(", Role : ");
			sb.append(userSession.getUserRole());
			sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, e);
			response.addSystemError((ErrorItem) null);
			response.setData("FAILED");
		}
		return response;
	}// mediaObjectUpdate()

	/**
	 * Reads F98MOQUE either for a list of queues of one type or for the path of one named queue.
	 * For a list, the data is a Vector in which each matching row adds its name and then, when
	 * present, its path; for a path, the data is the trimmed path string. An empty result is a
	 * system error, and a database error is rethrown as JAS_MSG346.
	 */
	private JASResponse mediaObjectQueue(UserSession userSession, OWRequest req)
		throws JASException
	{
		JASResponse response = new OWResponse();
		JDBDatabaseAccess JDBDatabaseAccess = userSession.getDatabaseAccess();
		Hashtable params = req.getRequestData();
		String queueType = (String)params.get("QUEUETYPE"); // queue type
		JDBResultSet JDBResultSet = null;
		try
		{
			JDBSortField jdbC1S = null;
			JDBFieldComparison jdbFComp = null;
			if (req.isMediaObjectQueue())
			{
				// A queue list reads every row sorted by name; a path request filters on QUEUE
				// with no sort.
				jdbC1S = new JDBSortField("QUNAM", JDBSortDirection.ASCENDING);
			}
			else
			{
				String queueName = (String)params.get("QUEUE");
				jdbFComp = new JDBFieldComparison("QUNAM", JDBComparisonOp.EQ, queueName);
			}

			JDBResultSet = JDBDatabaseAccess.select(F98MOQUE_TABLE, jdbFComp, jdbC1S);
			//get "queue Path" or "path" fields based on F98MOQUE record
			JDBField queuePathField = MediaObject.getQueuePathField( JDBResultSet.getFieldMetaData() );
			JDBFieldMap jdbFMap = JDBResultSet.fetchNext();

			if (req.isMediaObjectQueue())
			{
				Vector vectMoQueue = new Vector();
				while( jdbFMap != null)
				{// queueType is either "01" for DATA queue or "02" for OLE
					// With the current path column, a row is kept when QUTYP matches the requested
					// type and the path passes validateQueuePath.
					if( MediaObject.isLegacyQueuePathField( queuePathField ) == false )
					{
						String queueName =	jdbFMap.getString("QUNAM");
						String queuePath =	jdbFMap.getString(queuePathField);
						String temp 	= jdbFMap.getString("QUTYP");

						if ((temp != null) && (temp.trim().equals(queueType)) && MediaObject.validateQueuePath( queuePath ))
						{
							if(queueName != null)		vectMoQueue.addElement( queueName.trim() );
							if(queuePath != null)		vectMoQueue.addElement( queuePath.trim() );
						}
					}
					else // legacy queue path field
					{
						// With the legacy column there is no type filter: type 01 keeps every
						// queue except OLEQUE, type 02 keeps only OLEQUE, and other types keep
						// nothing.
						String queueName =	jdbFMap.getString("QUNAM");
						String queuePath =	jdbFMap.getString(queuePathField);

						if(queueName != null)
						{
							queueName = queueName.trim();
							if("01".equals(queueType))
							{
								if(!queueName.equalsIgnoreCase( "OLEQUE" ) && MediaObject.validateQueuePath( queuePath ))
								{//don't add "OLEQUE" in response
									vectMoQueue.addElement( queueName );
									if(queuePath != null)		vectMoQueue.addElement( queuePath.trim() );
								}
							}
							else if("02".equals(queueType))
							{
								if(queueName.equalsIgnoreCase("OLEQUE") && MediaObject.validateQueuePath( queuePath ))
								{
									vectMoQueue.addElement( queueName );
									if(queuePath != null)		vectMoQueue.addElement( queuePath.trim() );
								}
							}
						}
					}
					jdbFMap = JDBResultSet.fetchNext();
				}

				// Closed and set to null here so the finally block does not close it again.
				JDBResultSet.close();
				JDBResultSet = null;
				if(0 == vectMoQueue.size())
				{
					response.addSystemError((ErrorItem) null);
				}
				else
				{
					response.setData(vectMoQueue);
				}
			}
			else // media object path
			{
				if(jdbFMap == null)
				{
					response.addSystemError((ErrorItem) null);
				}
				else
				{
					String strRetValue = jdbFMap.getString( queuePathField );
					if (strRetValue != null)
					{
						response.setData(strRetValue.trim());
					}
					else
					{
						response.addSystemError((ErrorItem) null);
					}
				}
			}
		}
		catch(JDBException jde)
		{
			StringBuffer sb = new StringBuffer(24+262);
		    sb.append("JDBException occured in the JDEOWDirect.mediaObjectQueue()");
		    sb.append(", User Name : ");
			sb.append(userSession.getUserName());
			sb.append(", Environment : ");
			sb.append(userSession.getUserEnvironment());
			sb.append(", Role : ");
			sb.append(userSession.getUserRole());
			sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, jde);
			throw new JASException("JAS_MSG346", 1);
		}
		finally
		{
			if (JDBResultSet != null)
			{
				try
				{
					JDBResultSet.close();
				}
				catch (Exception e)
				{
					sE1Logger.warn(JdeLogComponent.JAS, "Exception occured while closing the result set in JDEOWDirect.mediaObjectQueue()", null, null, e);
				}
			}
		}
		return response;
	}// mediaObjectQueue()

	/**
	 * Lists the file names in the queue directory PATH, locally in share mode or by FTP otherwise;
	 * a listing failure becomes a system error.
	 */
	private JASResponse mediaObjectFile(UserSession userSession, OWRequest req)
	{
		JASResponse response = new OWResponse();

		Hashtable params = req.getRequestData();

		String sPath = (String)params.get("PATH");

		try
		{
			if (useMOWinNTShare)
			{
				return response.setData(mediaObjectFileProxy(sPath));
			}
			else
			{
				return response.setData(mediaObjectFileFTP(null, DEFAULT_FTP_USR, DEFAULT_FTP_PWD, sPath));
			}
		}
		catch(JASException jasE)
		{
			StringBuffer sb = new StringBuffer(24+262);
		    sb.append("JASException occured in the JDEOWDirect.mediaObjectFile()");
		    sb.append("| User Name : ");
			sb.append(userSession.getUserName());
			sb.append(", Environment : ");
			sb.append(userSession.getUserEnvironment());
			sb.append(", Role : ");
			sb.append(userSession.getUserRole());
			sb.append(", Queue Path : ");
			sb.append(sPath);
			sE1Logger.warn(JdeLogComponent.JAS, sb.toString(), null, null, jasE);
			response.addSystemError(jasE.getErrorItem(userSession.getUserPreference().getMessageResourceBundle()));
			return response;
		}
	}

	/**
	 * Lists a remote directory over FTP and returns an array with one slot per entry, where
	 * entries that are not files leave null slots. Any failure, including a failed login or a null
	 * listing, ends in JASMOException MOFLIST-02.
	 */
	private String[] mediaObjectFileFTP(String p_sRemote, String p_sAs400Usr, String p_sAs400Pwd, String sQueuePath)
		throws JASMOException
	{
		FTPConnection client = null;

		if (p_sRemote == null)
		{
			// get the Host from the path.
			p_sRemote = getMOHost(sQueuePath);
		}
		sQueuePath = sQueuePath.substring((p_sRemote.length() + 2));
		try
		{
			client =
				new FTPConnection(
					InetAddress.getByName(p_sRemote),
					DEFAULT_FTP_PORT,
					p_sAs400Usr,
					p_sAs400Pwd,
					ftpMode
				);

			if (client.login())
			{
				FTPFile[] ff = client.getDirList(sQueuePath);
				if (ff != null)
				{
					String[] strArr = new String[ff.length];

					for (int i = 0; i < strArr.length; i++)
					{
						if (ff[i].isFile())
						{
							strArr[i] = ff[i].getName();
						}
					}

					return strArr;
				}
				sE1Logger.warn(JdeLogComponent.JAS, "Directory is empty, No MO files could be listed in the Path :" + sQueuePath, null, null, null);
			}
			else
			{
				if (sE1Logger.isDebug())
				{
					StringBuffer sb = new StringBuffer(24+262);
					sb.append("ftp Login failed. ");
		            sb.append("| Host :");
		            sb.append(p_sRemote);
		            sb.append(", INetAddress :");
		            sb.append(InetAddress.getByName(p_sRemote));
		            sb.append(", User :");
		            sb.append(p_sAs400Usr);
		            sb.append(", Path :");
		            sb.append(sQueuePath);
		            sE1Logger.debug(JdeLogComponent.JAS, sb.toString(), null, null, null);
				}
			}
		}
		catch (Exception e)
		{
			StringBuffer sb = new StringBuffer(24+262);
		    sb.append("Exception occured in the JDEOWDirect.mediaObjectFileFTP(): | FTP get File list failed");
		    sb.append(", Host :");
            sb.append(p_sRemote);
            sb.append(", User :");
            sb.append(p_sAs400Usr);
            sb.append(", Path :");
            sb.append(sQueuePath);
            sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, null);
		}
		finally
		{
		    if(client != null) client.logout();
		    client = null;
	    }
		// Reached after every failure path, once the finally block has logged out.
		throw new JASMOException("MOFLIST-02", 2);
	}

	/**
	 * File.list returns null for a path that is not a directory or cannot be read, and that null
	 * is returned as it is.
	 */
	private String[] mediaObjectFileProxy(String sQueuePath) throws JASMOException
	{
		File f = null;
		try
		{

			f = new File(sQueuePath);
			return f.list();
		}
		catch (Exception e)
		{
		 	sE1Logger.severe(JdeLogComponent.JAS, "Exception occured in the JDEOWDirect.mediaObjectFileProxy()"+"| Queue Path :"+sQueuePath, null, null, null);
		 	throw new JASMOException("OWD-M09", 2);
		}
	}

	private String getMOQueuePath()
	{
		// A proxy that supplied no queue path makes every call here throw NullPointerException.
		if (moQueuePath == null)
		{
			sE1Logger.debug(JdeLogComponent.JAS,
				"Media Object Queues supported only on WebServer. No support exists for MO in Standalone ServletProxyWrapper.",
				null, null, null);
			throw new NullPointerException("Media Object Queues supported only on WebServer. No support exists for MO in Standalone ServletProxyWrapper.");
		}

		return moQueuePath;
	}

	/* Associate Text and error items */
	private JASResponse getGlossaryText(UserSession userSession, OWRequest owReq)
	{
		// Builds an ErrorItem holding the alpha description and glossary text for an item help,
		// glossary or error request. With jargon enabled, item help comes from database lookups;
		// every other case asks the server through GlossaryText on a remote environment,
		// optionally adding form help text from the glossary media object. Failures become error
		// G02.
		OWResponse response = null;
		response=new OWResponse();
		if(userSession != null)
		{
			// Used only in the debug log below.
			int type 		= owReq.getOperation();
			Hashtable request  = owReq.getRequestData();
			String iddict 	= (String)request.get("OID");
			String subtext 	= (String)request.get("SUBTEXT");
			String formName = (String)request.get("FORM");
			String defaultForm = (String)request.get("DEFAULTFORM");
			String language = (String)request.get("LANGUAGE");
			String systemCode  = (String)request.get("SYSTEMCODE");
			String menuCode   = (String)request.get("MENUCODE");
			Boolean useHelpDivider = (Boolean)request.get("USEHELPDIVIDER");

			// if nulls come back, cast them to blanks
			if( language == null || language.equals("E") )
				language = "";

			// A language of E, like a missing one, becomes blank above, so default-language keys
			// are built; missing system and menu codes become blank too.
			if( systemCode == null )
				systemCode = "";

			if( menuCode == null )
				menuCode = "";

			// Read on each call; only item help requests use the jargon lookups.
			String jargon = JASProperty.getProperty("SERVER", "enableJargon", "false");
			int errorLevel=0;
			ErrorItem errorItem=null;
			if(jargon.equalsIgnoreCase("TRUE") && owReq.isItemHelp()) {

				try {
					if(subtext == null) subtext = " ";
					// The alpha description template comes from DDTextLookup through the alpha
					// cache, and getGlossaryText then substitutes subtext, which is a single space
					// when none was sent.
					String alDesc = (String) new DDTextLookup(userSession.getDatabaseAccess(),  alphaCache, userSession.getObjectLookupService()).getAlphaDescriptionTemplate(iddict, systemCode, menuCode, language);
					String alphaDescription = DDLookupUtil.getGlossaryText(alDesc, subtext);
					alphaDescription = DDLookupUtil.replace(alphaDescription,"\r","");
					String uwSystemInfo = INFORMATIONAL + alphaDescription;

					DatabaseDataSource moDataSrc = userSession.getObjectLookupService().getDatabaseDataSource(GLOSSARY_OBJ, ObjectType.MEDIA_OBJECT);
					JDBDatabaseAccess connection = userSession.getDatabaseAccess( moDataSrc.getName());
					// Without a connection to the glossary data source, the empty response is
					// returned with a warning logged but no error item.
					if (connection == null) {
					  // log error and return
	        		 	StringBuffer sb = new StringBuffer(23+262);
    					sb.append("JDB connect failure occured in retrieving datsource for F00165");
					 	sb.append("| User Name : ");
						sb.append(userSession.getUserName());
					 	sb.append(", Environment : ");
						sb.append(userSession.getUserEnvironment());
						sb.append(", Role : ");
						sb.append(userSession.getUserRole());
    					sb.append(", Data source :");
					 	sb.append(moDataSrc);
    					sE1Logger.warn(JdeLogComponent.JAS, sb.toString(), null, null, null);
					  return response;
					} // end if connection is null

					String glossaryText = DDLookupUtil.getGlossaryText(new F00165Lookup(connection, glossaryCache, userSession.getObjectLookupService()).getGlossaryTextTemplate(iddict, systemCode, language, formName, defaultForm, menuCode, useHelpDivider), subtext);
					// Jargon results carry error level 0 and error ID 0.
					ErrorItem ei = new ErrorItem(errorLevel,
						0,
						iddict,
						subtext,
						uwSystemInfo,
						glossaryText
					);
					response.setData(ei);
					return response;
				} catch (Exception e) {
	        		 	StringBuffer sb = new StringBuffer(23+262);
					 	sb.append("Exception occured in the JDEOWDirect.getGlossaryText(): | Error in get glossary text : ");
					 	sb.append(", User Name : ");
						sb.append(userSession.getUserName());
					 	sb.append(", Environment : ");
						sb.append(userSession.getUserEnvironment());
					 	sb.append(", Role : ");
						sb.append(userSession.getUserRole());
    					sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, e);
						response.addSystemError(JASOneWorldError.getErrorItem("G02", userSession.getResourceBundle()));
					return response;
				}

			}

			UserEnv userEnv = userSession.getUserEnv();

			RemoteEnv[] renvs = userEnv.getRemoteEnvs();
			RemoteEnv renv = null;

			// With no remote environment, or one with no users, a BSFN is called asynchronously
			// only to make the session create an environment; its result is ignored.
			if ( renvs.length == 0 || renvs[0].getRemoteUsers().size() == 0)
			{
				if (sE1Logger.isDebug())
				{
	        		 	StringBuffer sb = new StringBuffer(23+262);
    					sb.append("Remote Env is null. Creating a remote environment");
					 	sb.append(", User Name : ");
						sb.append(userSession.getUserName());
					 	sb.append(", Environment : ");
						sb.append(userSession.getUserEnvironment());
					 	sb.append(", Role : ");
						sb.append(userSession.getUserRole());
    					sE1Logger.debug(JdeLogComponent.JAS, sb.toString(), null, null, null);
				}
				// Call a business function so that a remote environment gets created;
				// the result of the call itself is not used.
				NetManager netManager = userSession.getNetManager();

				try
				{
					netManager.callBusinessFunction(
						"LeftJustifyUDCValue",
						"D9800150C",
						new Hashtable(),
						6,
						NetManager.ASYNC,
						null,
						false);
				}
				catch (JASServiceException e)
				{
        		 	StringBuffer sb = new StringBuffer(26+262);
					sb.append("CallBusinessFunction LeftJustifyUDCValue Failed:");
					sb.append("| User Name : ");
					sb.append(userSession.getUserName());
					sb.append(", Environment : ");
					sb.append(userSession.getUserEnvironment());
					sb.append(", Role : ");
					sb.append(userSession.getUserRole());
		  			sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, e);
				}
			}

			// Read again after the call above, and the first remote environment is used.
			renvs = userEnv.getRemoteEnvs();
			renv = renvs[0];

			if (subtext == null)
			{
				subtext = " ";
			}

			if (sE1Logger.isDebug())
			{
        		 	StringBuffer sb = new StringBuffer(25+262);
		            sb.append("getGlossaryTextJava >> type=");
		            sb.append(Integer.toHexString(type));
		            sb.append(", iddict=");
		            sb.append(iddict);
		            sb.append(", subtext=");
		            sb.append(subtext);
            		sE1Logger.debug(JdeLogComponent.JAS, sb.toString(), null, null, null);
			}

			try
			{

				String alphaDescription = null;
				String glossaryText = null;
				// get the alpha description and parse off the 4 digits
				alphaDescription = GlossaryText.getAlphaDescription(iddict, subtext, renv, userEnv);
				String errorItemLevel ="";
				// The first four characters of the alpha description hold the error level:
				// 0002Invalid value gives level 2 and the description Invalid value.
				errorItemLevel = alphaDescription.substring(0,4);
				try
				{
					errorLevel=Integer.valueOf( errorItemLevel.trim() ).intValue();
					alphaDescription = alphaDescription.substring(4,alphaDescription.length());
					// An empty remainder means the error ID is unknown, so level 1 and a generated
					// message naming the OID are used.
					if(alphaDescription.equals(""))
					{
						errorLevel=1;
						alphaDescription="Error: Error Code " + owReq.getRequestData().get("OID") + " does not exist";
					}
				}
				catch (Exception e)
				{
					// to handle the case when the server does not support errorelevel
        		 	StringBuffer sb = new StringBuffer(24+262);
					sb.append("Exception occured: Glossary text server does not support errorLevel (server build too old) | alpha Description :");
 		            sb.append(alphaDescription);
		            sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, e);
					// If the prefix does not parse, level 1 is used and the description keeps its
					// first four characters.
					errorLevel=1;
				}
				glossaryText = GlossaryText.getGlossaryText(iddict, subtext, renv, userEnv);

				// Remove Cariage Return Line Feeds !!!!
				alphaDescription = Statics.replace(alphaDescription,"\r", "");
				glossaryText = Statics.replace(glossaryText,"\r", "");

				if (sE1Logger.isDebug())
				{
					StringBuffer sb = new StringBuffer(24+262);
					sb.append("alphaDescription:");
					sb.append(alphaDescription);
					sb.append("\n");
					sb.append("glossaryText:");
					sb.append(glossaryText);
					sb.append("errorLevel:");
					sb.append(errorLevel);
            		sE1Logger.debug(JdeLogComponent.JAS, sb.toString(), null, null, null);
				}

				// Request Glossary Text and Help Text ?
				if (formName != null)
				{

					// From here, help text for the form is looked up and combined with the
					// glossary text.
					String defaultHelpText = null;
					String helpText = null;

					ObjectLookupService objLookupService = userSession.getObjectLookupService();

		            // check and get MO data source
					DatabaseDataSource moDataSrc = objLookupService.getDatabaseDataSource(GLOSSARY_OBJ, ObjectType.MEDIA_OBJECT);
					// The table data source for F00165 is the fallback when the glossary object
					// has none.
					if( moDataSrc == null )
						moDataSrc = objLookupService.getDatabaseDataSource("F00165", ObjectType.TABLE);

					if (moDataSrc != null)
					{
						MOInfo moInfo = null;


						// The divider text uses key HLPDVD|language||, for example HLPDVD|F|| for
						// language F, and falls back to HLPDVD||| when a language was given.
						moInfo = MediaObject.fetch( userSession, GLOSSARY_OBJ, "HLPDVD"+"|"+language+"||", moDataSrc );
						if(moInfo != null)
						{
							defaultHelpText = MediaObject.getText(moInfo.getText());
						} else if(!language.equals("") ) {
						// Try to get default Helpdiv language if available
							moInfo = MediaObject.fetch( userSession, GLOSSARY_OBJ, "HLPDVD"+"|||", moDataSrc );
							if(moInfo != null)
							{
								defaultHelpText = MediaObject.getText(moInfo.getText());
							}

						}

						// The form help key is iddict|language||form. If that record exists but
						// has no text and a default form was sent, the default form is tried.
						StringBuffer keyString = new StringBuffer(iddict);

						keyString.append("|");
						keyString.append(language);
						keyString.append("||");
						keyString.append(formName);

						moInfo = MediaObject.fetch(userSession, GLOSSARY_OBJ, keyString.toString(), moDataSrc);
						if (null != moInfo && null == moInfo.getText() && null != defaultForm)
						{
							keyString.setLength(0);
							keyString.append(iddict);
							keyString.append("|");
							keyString.append(language);
							keyString.append("||");
							keyString.append(defaultForm);
							moInfo = MediaObject.fetch(userSession, GLOSSARY_OBJ, keyString.toString(), moDataSrc);
						}

						if(moInfo != null)
						{
							helpText = MediaObject.getText(moInfo.getText());
						}
						else if(!language.equals("") )
						{
							// Try to get default Helpdiv language if available

							keyString.setLength(0);
							// When nothing was found for a nonblank language, the same form and
							// default form lookups are repeated with a blank language.
							keyString.append(iddict);
							keyString.append("|||");
							keyString.append(formName);

							moInfo = MediaObject.fetch( userSession, GLOSSARY_OBJ, keyString.toString(), moDataSrc );
							if (null != moInfo && null == moInfo.getText() && null != defaultForm)
							{
								keyString.setLength(0);
								keyString.append(iddict);
								keyString.append("|||");
								keyString.append(defaultForm);
								moInfo = MediaObject.fetch(userSession, GLOSSARY_OBJ, keyString.toString(), moDataSrc);
							}

							if(moInfo != null)
							{
								helpText = MediaObject.getText(moInfo.getText());
							}
						}
						// without the help divider the help text replaces the glossary text
						if(useHelpDivider != null && !useHelpDivider.booleanValue())
						{
							// When useHelpDivider is explicitly false, any help text found
							// replaces the glossary text.
							if(helpText != null)
								glossaryText = helpText;
						}
						else
						{
							if(helpText != null)
							{
								// Otherwise the glossary text, divider text and help text are
								// joined with newlines; a missing divider leaves an empty middle
								// line.
								keyString.setLength( 0 );	// Empty the buffer
								keyString.append( glossaryText );
								keyString.append("\n");
								if(defaultHelpText == null) defaultHelpText = "";
								keyString.append(defaultHelpText);
								keyString.append("\n");
								keyString.append(helpText);
								glossaryText = keyString.toString();
							}
						}
					}
				}

				errorItem = new ErrorItem(
					errorLevel,
					0,
					iddict,
					subtext,
					alphaDescription,
					glossaryText
				);
				response.setData(errorItem);
			}
			catch (Exception e)
			{
				sE1Logger.severe(JdeLogComponent.JAS, "trying implementing getGlossaryTextJava", null, null, e);
				response.addSystemError(JASOneWorldError.getErrorItem("G02", userSession.getResourceBundle()));
			}

		}

		if(response == null)
			response.addSystemError(JASOneWorldError.getErrorItem("G01", userSession.getResourceBundle()));

		return response;
	}

	public void clearGlossaryCache()
	{
		glossaryCache.refresh();
	}

	public void clearAlphaCache()
	{
		alphaCache.refresh();
	}

	public void clearRowColumnCache()
	{
		rowColumnCache.refresh();
	}

	/**
	 * Returns the live cache objects, not copies.
	 */
	public Hashtable getJargonCacheInfo()
	{
		Hashtable caches = new Hashtable();
		caches.put("glossaryCache", glossaryCache);
		caches.put("alphaCache", alphaCache);
		caches.put("rowColumnCache", rowColumnCache);
		return caches;
	}

	/**
	 * Returns the host that OCM maps to the table and object type for the session, with LOCALHOST
	 * in any letter case reported as LOCAL; any failure becomes JASException JAS_MSG346.
	 */
	public Object getServerHostName(UserSession userSession, String tableName, String objectType) throws JASException
	{
		// Update the session with this request
		String hostName = "";
		if ( userManager != null )
			userManager.userActive( new Long(String.valueOf(userSession.getSessionID())) );

		try
		{
			OCMInterfaceImpl ocmImpl = new OCMInterfaceImpl();

			hostName = ocmImpl.getHAP(userSession.getUserEnv(), tableName, objectType).getHost();

			if (hostName.equalsIgnoreCase("LOCALHOST"))
		  	{
				hostName = "LOCAL";
			}
			return hostName;
		}
		catch (Exception e)
		{
			StringBuffer sb = new StringBuffer(24+262);
			sb.append("Exception occured in the JDEOWDirect.getServerHostName():");
			sb.append(" | Host :");
 		 	sb.append(hostName);
			sb.append(", User Name : ");
			sb.append(userSession.getUserName());
			sb.append(", Environment : ");
			sb.append(userSession.getUserEnvironment());
			sb.append(", Role : ");
			sb.append(userSession.getUserRole());
        	sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, e);
			throw new JASException("JAS_MSG346", 1);
		}
	}

	/**
	 * R asks F9202 for a row description; any other code asks for a column description.
	 */
	private Object getDDDescription(UserSession userSession, String objectName, String subColumn, String languageCode, String ddQuery ) throws JDBException {

	    Object description = null;
		if (ddQuery.equals("R"))
		{
			description = new F9202Lookup(userSession.getDatabaseAccess(), rowColumnCache, userSession.getObjectLookupService()).getRowDescription(objectName, subColumn, languageCode);
		}
		else
		{
			description = new F9202Lookup(userSession.getDatabaseAccess(), rowColumnCache, userSession.getObjectLookupService()).getColumnDescription(objectName, subColumn, languageCode);
		}

		return description;
	}

	/**
	 * With jargon enabled, reads the description from F9202 through the row/column cache, retrying
	 * with a two-space language code when nothing is found; otherwise asks the server through
	 * GlossaryText. Success returns a String, possibly null, and failure returns an OWResponse
	 * with G03, so callers must check the type.
	 */
	public Object getDDText(UserSession userSession, String objectName, String subColumn, String languageCode, String ddQuery)
	{
		userManager.userActive( new Long( userSession.getSessionID() ) );
		OWResponse response = new OWResponse();
		if (userSession != null)
		{
			// Read through JdeProperty here, while getGlossaryText reads the same setting through
			// JASProperty.
			String jargon = JdeProperty.getProperty("SERVER", "enableJargon", "FALSE");

			if (jargon.equalsIgnoreCase("TRUE"))
			{
	      		if(sE1Logger.isDebug()){
	       			StringBuffer sb = new StringBuffer(36+262);
	       			sb.append("Calling getDDText using Jargon");
	       			sb.append(", User Name : ");
					sb.append(userSession.getUserName());
					sb.append(", Environment : ");
					sb.append(userSession.getUserEnvironment());
					sb.append(", Role : ");
					sb.append(userSession.getUserRole());
					sb.append(" , Jargon :");
					sb.append(jargon);
	            	sE1Logger.debug(JdeLogComponent.JAS, sb.toString(), null, null, null);
	     		}

				// A null language means the user's preferred language.
				if ( languageCode == null )
				{
					languageCode = userSession.getUserPreference().getLanguagePreference();
				}

				String ddTextDesc = null;
				try
				{
					Object desc = getDDDescription( userSession, objectName, subColumn, languageCode, ddQuery );

					// The two-space code is tried only when the first language code was not blank.
					if (desc == null && !Statics.isNullOrBlank(languageCode) )
						desc = getDDDescription( userSession, objectName, subColumn, "  ", ddQuery );

					if (desc != null)
						ddTextDesc = DDLookupUtil.replace((String)desc,"\r","");
				}
				catch (Throwable e)
				{
					if(sE1Logger.isDebug()) {
    					StringBuffer sb = new StringBuffer(38+262);
		            	sb.append("Error occured during ddText retrieval using Jargon");
		            	sb.append(", User Name : ");
						sb.append(userSession.getUserName());
						sb.append(", Environment : ");
						sb.append(userSession.getUserEnvironment());
						sb.append(", Role : ");
						sb.append(userSession.getUserRole());
	            		sE1Logger.debug(JdeLogComponent.JAS, sb.toString(), null, null, e);
		     		}
					response.addSystemError(JASOneWorldError.getErrorItem("G03", userSession.getResourceBundle()));
					return response;
				}
				finally
				{
		      		// Runs on both the error return and the normal return.
		      		if(sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.JAS, "Returning from getDDText using Jargon. | ddTextDesc :"+ddTextDesc, null, null, null);

				} // end finally
				return ddTextDesc;
			} else {

				UserEnv userEnv = userSession.getUserEnv();

				RemoteEnv[] renvs = userEnv.getRemoteEnvs();
				RemoteEnv renv = null;

				// With no remote environment, renv stays null for GlossaryText.getDDText.
				if(renvs.length == 0)
				{
					if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.JAS, "No existing remote env. in getDDText, will use UBE kernel", null, null, null);
				} else {

					renv = renvs[0];
				}
				if (sE1Logger.isDebug()){
					StringBuffer sb = new StringBuffer(26+262);
 		            sb.append("getDDText >> type=");
		            sb.append(ddQuery);
 		            sb.append(", iddict=");
 		            sb.append(objectName);
		            sE1Logger.debug(JdeLogComponent.JAS, sb.toString(), null, null, null);
				}
				String ddText = null;

				try
				{
					ddText = GlossaryText.getDDText(objectName, ddQuery, renv, userEnv);

					// Remove Cariage Return Line Feeds !!!!
					ddText = Statics.replace(ddText,"\r", "");
					if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.JAS, "ddText:"+ddText, null, null, null);

					return ddText;
				}
				catch (Exception e)
				{
					StringBuffer sb = new StringBuffer(24+262);
		            sb.append("Exception occured in the JDEOWDirect.getDDText():");
		            sb.append(" | User Name : ");
					sb.append(userSession.getUserName());
					sb.append(", Environment : ");
					sb.append(userSession.getUserEnvironment());
					sb.append(", Role : ");
					sb.append(userSession.getUserRole());
		            sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, e);
					response.addSystemError(JASOneWorldError.getErrorItem("G03", userSession.getResourceBundle()));
					return response;
				}
			} // end if jargon
		} //end if userSession != null
		return response;
	}

	/**
	 * Loads a spec for the user through a SerializedSpecMap built on the session's spec connection
	 * and the bootstrap spec cache. Database and spec errors are logged and rethrown as
	 * JASException JAS_MSG346.
	 */
	public Object getSpec(String userProfile, SpecReference spec, String language, Long sessionId) throws JASException
	{
		UserSession userSession = null;

		try
		{
			//Update the session with this request
			userManager.userActive( sessionId );

			JDBServiceCache bpCache = JDBBootstrapCaches.getBootstrapSpecCache();
			userSession = userManager.getUserSession( sessionId );
			SerializedSpecMap specMap = new SerializedSpecMap(new UserOCMContextSession(userSession), userSession.getSpecConnection(), bpCache, userProfile, language);

			if(language == null)
				return specMap.getSpec(spec);
			else
				return specMap.getSpec(spec);
		}
		catch(JDBException jdbe)
		{
			StringBuffer sb= new StringBuffer(24+262);
			sb.append("JDBException occured in the JDEOWDirect.getSpec():");
			sb.append(" | User Name : ");
  			sb.append(userSession.getUserName());
  			sb.append(", Environment : ");
  			sb.append(userSession.getUserEnvironment());
  			sb.append(", Role : ");
  			sb.append(userSession.getUserRole());
			sb.append(", Language : ");
			sb.append(language);
      		sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, jdbe);
			throw new JASException("JAS_MSG346", 1);
		}
		catch(SpecException se)
		{
			StringBuffer sb= new StringBuffer(24+262);
			sb.append("SpecException occured in the JDEOWDirect.getSpec():");
			sb.append(" | User Name : ");
   			sb.append(userSession.getUserName());
   			sb.append(", Environment : ");
   			sb.append(userSession.getUserEnvironment());
   			sb.append(", Role : ");
   			sb.append(userSession.getUserRole());
			sb.append(", Language : ");
			sb.append(language);
      		sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, se);
			throw new JASException("JAS_MSG346", 1);
		}
	}

	/**
	 * A JDE Application specific method that can be used to find the datasource name given an
	 * object and its type.
	 */
	public String getDataSourceName(
 		UserSession userSession,
 		String objectName,
		String objectTypeName) throws JASException
	{
		// The object lookup service is found from a context that holds the session wrapped as an
		// OCM context session.
		Properties context = new Properties();
		context.put("session", new UserOCMContextSession(userSession));
		try
		{
			ObjectLookupService objSrv = ObjectLookupServiceLoader.findService(context);

			ObjectType objType = ObjectType.getInstance(objectTypeName);

			// Batch applications and BSFNs use the first business logic data source; media objects
			// and tables use their database data source.
			if (objType == ObjectType.BATCH_APPLICATION || objType == ObjectType.BUSINESS_FUNCTION)
			{
				BusinessLogicDataSource[] blcDS = objSrv.getBusinessLogicDataSources(objectName, objType);
				return blcDS[0].getName();
			}
			else if (objType == ObjectType.MEDIA_OBJECT || objType == ObjectType.TABLE)
			{

				DatabaseDataSource mediaObjectDataSource = objSrv.getDatabaseDataSource(objectName, objType);
				return mediaObjectDataSource.getName();
			}
			else
			{
			sE1Logger.warn(JdeLogComponent.JAS, "Unknown objectType "+objectTypeName, null, null, null);
			// This is thrown inside the try, so the catch below logs it again and throws a new
			// JAS_MSG346.
			throw new JASException("JAS_MSG346", 1);
			}
		}
		catch(Exception e)
		{
			StringBuffer sb = new StringBuffer(24+262);
		    sb.append("Exception occured in the JDEOWDireect.getDataSourceName(): | Failed to get DataSourceName:");
		    sb.append(", Table Name : ");
 			sb.append(objectName);
 			sb.append(" | User Name : ");
 			sb.append(userSession.getUserName());
 			sb.append(", Environment : ");
 			sb.append(userSession.getUserEnvironment());
 			sb.append(", Role : ");
 			sb.append(userSession.getUserRole());
	  		sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, e);
			throw new JASException("JAS_MSG346", 1);
		}
	}

	/**
	 * A JDE Application specific method that can be used to find the status of QBE for a table.
	 */
	public QBEStatus getQBEStatus(UserSession userSession, String objectName) throws JASServiceException
	{
		try
		{
	  		if (sE1Logger.isDebug())
	  		{
	   			StringBuffer sb = new StringBuffer(29+262);
 			    sb.append("Entering JDEOWDirect.getQBEStatus for user");
 			    sb.append(" | User Name : ");
  				sb.append(userSession.getUserName());
  				sb.append(", Environment : ");
  				sb.append(userSession.getUserEnvironment());
  				sb.append(", Table Name: ");
  				sb.append(objectName);
      			sE1Logger.debug(JdeLogComponent.JAS, sb.toString(), null, null, null);
	  		}

	  		// Any lookup value not listed below keeps this default.
	  		QBEStatus tableQBEStatus = QBEStatus.QBE_DISABLE_NONINDEXED;
	  		String tokenTableName = null;

	  		// A null table name is looked up as DEFAULT.
	  		if (objectName == null)
			{
	   			tokenTableName = "DEFAULT";
			}
			else
			{
	    		tokenTableName = objectName;
			}

			ObjectLookupService lookupService = userSession.getObjectLookupService();

			String isQBEEnabled = lookupService.getQBEStatus(tokenTableName);

			// 1, Y in any case, or an empty value opens QBE; 2 or N in any case hides it; null or
			// any other value keeps the default.
			if ("1".equals(isQBEEnabled) || "Y".equalsIgnoreCase(isQBEEnabled) || "".equals(isQBEEnabled))
			{
	    		tableQBEStatus = QBEStatus.QBE_OPEN;
			}
			else if ("2".equals(isQBEEnabled) || "N".equalsIgnoreCase(isQBEEnabled))
	    	{
       			tableQBEStatus = QBEStatus.QBE_HIDDEN;
	    	}

	  		if (sE1Logger.isDebug())
	  		{
   				sE1Logger.debug(JdeLogComponent.JAS, "Exiting JDEOWDirect.getQBEStatus with QBE Status = "+tableQBEStatus, null, null, null);
	  		}

	  		return tableQBEStatus;

		}
		catch(Exception e)
		{
			throw new JASServiceException(objectName, e);
		}
	}

	/**
	 * A JDE Application specific method that can be used to clear the transaction server cache.
	 */
	public void clearTransactionServerCache(UserSession userSession, String category) throws JASServiceException
	{
		// Sends a clear-cache message for one category to the server behind the interop data
		// source; any failure is logged and thrown as JASServiceException.
		try
		{
	  		if (sE1Logger.isDebug())
	  		{
	   			StringBuffer sb = new StringBuffer(27+262);
	   			sb.append("Entering JDEOWDirect.clearTransactionServerCache for user ");
 			    sb.append(" | User Name : ");
  				sb.append(userSession.getUserName());
  				sb.append(", Environment : ");
  				sb.append(userSession.getUserEnvironment());
  				sb.append(", category : ");
  				sb.append(category);
            	sE1Logger.debug(JdeLogComponent.JAS, sb.toString(), null, null, null);
	  		}

	  		int messageID = -1;

	  		if (EVENT_TYPE_CATEGORY.equals(category)) {

	  			if (sE1Logger.isDebug()){
	  				sE1Logger.debug(JdeLogComponent.JAS, " Sending clear cache message for event cache to Transaction Server.", null, null, null);
	 			}
	  			// These are the message IDs sent for the event type and subscriber categories.
	  			messageID = 15502;

	 		}else if (SUBSCRIBER_CATEGORY.equals(category)) {

	  			if (sE1Logger.isDebug()){
	  				sE1Logger.debug(JdeLogComponent.JAS, " Sending clear cache message for subscriber cache to Transaction Server.", null, null, null);
	  			}
	  			messageID = 15503;

	 		}else {
	  			sE1Logger.severe(JdeLogComponent.JAS, "Invalid category "+category+" passed to clearTransactionServerCache.", null, null, null);
           		// The IllegalArgumentException is caught by the outer handler and wrapped in
           		// JASServiceException.
           		throw new IllegalArgumentException("Invalid category "+category+" passed to clearTransactionServerCache.");
	 		}

		  	// Get my RTE dataSource.
	  		BusinessLogicDataSource dataSource = userSession.getObjectLookupService().getInteropServiceDataSource(INTEROP_OBJECT_NAME);


          	JdeSocket socket = null;
      		// Cleared on closed connections and I/O errors so that the socket is checked in as
      		// bad; a timeout leaves it true.
      		boolean goodConnection = true;

          	if (sE1Logger.isDebug())
          	{
          		sE1Logger.debug(JdeLogComponent.JAS, "Sending message to Transaction Server:" + dataSource.getServerHost()+":"+dataSource.getServerPort(), null, null, null);
      		}

      		JdeMsg msg = new JdeMsg(messageID, 2, 0);
      		try
      		{
      			// Checkout waits up to 30000 ms for a connection to the host and port of the
      			// interop data source.
      			socket = JdeConnectionManager.getManager().checkout(dataSource.getServerHost(), new Integer(dataSource.getServerPort()), 30000L);
          		msg.send(socket);
      		}
      		catch(JdeNetConnectionClosedException nonne)
      		{
      			goodConnection = false;
      			StringBuffer sb = new StringBuffer(24+262);
      			sb.append("JdeNetConnectionClosedException occured in the JDEOWDirect.clearTransactionServerCache()");
      			sb.append("failed to send message to Transaction Server:");
      			sb.append(dataSource.getServerHost());
      			sb.append(":");
      			sb.append(dataSource.getServerPort());
          		sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, nonne);
      			throw new JASServiceException("Connection closed: ", nonne);
      		}
      		catch(JdeNetTimeoutException ntexp)
      		{
      			StringBuffer sb = new StringBuffer(24+262);
      			sb.append("JdeNetTimeoutException occured in the JDEOWDirect.clearTransactionServerCache():");
      			sb.append("failed to send message to Transaction Server:");
      			sb.append(dataSource.getServerHost());
      			sb.append(":");
      			sb.append(dataSource.getServerPort());
          		sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, ntexp);
      			throw new JASServiceException("Connection timed out: ", ntexp);
      		}
      		catch(IOException ioe)
  			{
      			goodConnection = false;
      			StringBuffer sb = new StringBuffer(24+262);
      			sb.append("IOException occured in the JDEOWDirect.clearTransactionServerCache():");
      			sb.append("failed to send message to Transaction Server:");
      			sb.append(dataSource.getServerHost());
      			sb.append(":");
      			sb.append(dataSource.getServerPort());
          		sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, ioe);
      			throw new JASServiceException("Connection IOException: ", ioe);
      		}
      		finally
      		{
      			if (socket != null)
      			{
      				if (goodConnection){
      					JdeConnectionManager.getManager().checkin(socket);
      				}else{
      					JdeConnectionManager.getManager().checkinBad(socket);
      				}
      			}
      		}

	  		if (sE1Logger.isDebug())
	  		{
   				sE1Logger.debug(JdeLogComponent.JAS, "Exiting JDEOWDirect.clearTransactionServerCache successfully.", null, null, null);
	  		}
	  		return;
		}
		catch(Exception e)
		{
      		sE1Logger.severe(JdeLogComponent.JAS, "Exception  occured in the JDEOWDirect.clearTransactionServerCache()", null, null, e);
			// Wraps every failure, including the JASServiceExceptions thrown above, in a new
			// JASServiceException.
			throw new JASServiceException("Exception: ", e);
		}
	}

	// checks whether the file is still referenced by another MO record of a queue with the same path
	private boolean mediaObjectIsFileInReference(UserSession userSession, Hashtable h, String sParam)
	{
		// Returns true when some queue sharing the file's directory path has a record naming the
		// file for this OID; mediaObject uses the result to keep such files from being deleted.
		boolean fileInRef = false;
		// The queue path map is built on first use and is not rebuilt here.
		if(null == quepathtoname)
		{
			fetchQueueNames(userSession);
		}
		String oid = (String)h.get("OID");
		// Splits at the last backslash, so \\host\q\a.txt gives path \\host\q and name a.txt; a
		// name with no backslash makes substring throw.
		String filename  = sParam.substring(sParam.lastIndexOf('\\')+1);
		String filepath = sParam.substring(0, sParam.lastIndexOf('\\'));
		// Matches by exact string against the stored QUPATH values, which are not trimmed.
		Vector v = (Vector) quepathtoname.get(filepath);
		if(null != v)
		{
			try
			{
				//get the MO data Source
				DatabaseDataSource moDataSrc = userSession.getObjectLookupService().getDatabaseDataSource(oid, ObjectType.MEDIA_OBJECT);
				int i = 0;
				// Stops at the first queue whose records contain the file.
				while( !fileInRef && i < v.size())
				{
					String queueName = (String) v.get(i);
					fileInRef = MediaObject.exist(userSession,queueName,filename,oid, moDataSrc);
					i++;
				}
			}
			catch(DataSourceNotFoundException dsnf)
			{
				StringBuffer sb = new StringBuffer(24+262);
				sb.append("DataSourceNotFoundException occured in the JDEOWDirect.mediaObjectIsFileInReference():");
				sb.append(dsnf.getMessage());
				sb.append(" | An Error occured while getting the F00165 data source");
		    	sE1Logger.warn(JdeLogComponent.JAS, sb.toString(), null, null, dsnf);
			}
			catch(Exception e)
			{
				StringBuffer sb = new StringBuffer(24+262);
				sb.append("Exception occured in the JDEOWDirect.mediaObjectIsFileInReference():");
				sb.append(e.getMessage());
				sb.append(" | An Error occured in mediaObjectIsFileInReference");
		    	sE1Logger.warn(JdeLogComponent.JAS, sb.toString(), null, null, e);
			}
		}
		// Returns false when the path is unknown or a lookup fails.
		return fileInRef;
	}

	/**
	 * Builds the path-to-queue-names map from F98MOQUE rows of type 02 or 05, checking for null
	 * again after taking the lock before building.
	 */
	private synchronized void fetchQueueNames(UserSession userSession)
	{
		if(quepathtoname == null )
		{
			// The map is assigned before it is filled, so a failed read leaves it partly filled
			// and no retry happens.
			quepathtoname = new HashMap();
			JDBDatabaseAccess JDBDatabaseAccess = userSession.getDatabaseAccess();
			JDBResultSet JDBResultSet = null;
			JDBFieldMap jdbFMap = null;
			String qutype = "QUTYP";
			String queue = "QUNAM";
			try
			{
				JDBFieldComparison jdbComp = null;
				JDBFieldComparison jdbComp2 = null;
				JDBCompositeSelection jdbCompSelection = null;
				jdbComp = new JDBFieldComparison(qutype, JDBComparisonOp.EQ, "02");
				jdbComp2 = new JDBFieldComparison(qutype, JDBComparisonOp.EQ, "05");
				jdbCompSelection = new JDBCompositeSelection(jdbComp, JDBConjunctionOp.OR, jdbComp2);
				JDBResultSet = JDBDatabaseAccess.select(F98MOQUE_TABLE, jdbCompSelection, null);
				jdbFMap = JDBResultSet.fetchNext();
				while(jdbFMap != null)
				{
					String queueName = jdbFMap.getString(queue);
					String queuePath = jdbFMap.getString("QUPATH");
					Vector v = (Vector) quepathtoname.get(queuePath);
					if(null == v)
					{
						v = new Vector();
						quepathtoname.put(queuePath,v);
					}
					v.add(queueName);
					jdbFMap = JDBResultSet.fetchNext();
				}
			}
			catch (JDBException jde)
			{
				StringBuffer sb = new StringBuffer(24+262);
				sb.append("JDBException occured in the JDEOWDirect.fetchQueueNames():");
				sb.append(jde.getMessage());
				sb.append(" | An Error occured while fetching from F98MOQUE table");
		    	sE1Logger.warn(JdeLogComponent.JAS, sb.toString(), null, null, jde);
			}
			catch(Exception e)
			{
				StringBuffer sb = new StringBuffer(24+262);
				sb.append("Exception occured in the JDEOWDirect.fetchQueueNames():");
				sb.append(e.getMessage());
		    	sE1Logger.warn(JdeLogComponent.JAS, sb.toString(), null, null, e);
			}
		}
	}

	/**
	 * Returns the queue name read in serverInit, or null if serverInit has not run.
	 */
	public String getUBEQueueName()
	{
		return ubeQueueName;
	}
}
