package com.brivoza.mgmt;

/**
 * Checked exception identified either by a string id or by a numeric code. The string constructors
 * set messageID and leave messageNumber at 0; the long constructors set messageNumber and leave
 * messageID null, so only one of the two is meaningful per instance.
 */
public class SCFException extends Exception
{
	/**
	 * The unique message id of this exception
	 */
	private String messageID = null;

	/**
	 * The unique message id number of this exception
	 */
	private long messageNumber = 0;
	
	/**
	 * Start range for general exceptions.
	 */
	static final public long GENERAL_START                    = 100L;
	/**
	 * Each code is its range start plus an offset, so JAR_EXTRACTION_FAILED is 101 and
	 * UNABLE_SEND_FILE is 110. The next range begins at 1000, leaving offsets up to 899 before
	 * codes collide.
	 */
	static final public long JAR_EXTRACTION_FAILED            = GENERAL_START + 1L;
	static final public long INVALID_SOFTWARE_COMPONENT       = GENERAL_START + 2L;
	static final public long PREP_COMPONENT_FAILED            = GENERAL_START + 3L;
	static final public long UNABLE_LISTEN_JMX_PORT     	  = GENERAL_START + 4L;
	/**
	 * An int offset added to the long start widens to long, so the value is the same as with an L
	 * suffix: 105.
	 */
	static final public long CONSOLE_CONNECT_TO_DATABASE      = GENERAL_START + 5;
	static final public long LOG_VIEWER_FAVORITE_EXISTS       = GENERAL_START + 6;
	static final public long FILE_NOT_AUTHORIZED              = GENERAL_START + 7;
	static final public long INVALID_DIRECTORY_NAME           = GENERAL_START + 8;
	static final public long INVALID_FILE_NAME			      = GENERAL_START + 9;
	static final public long UNABLE_SEND_FILE				  = GENERAL_START + 10;
	static final public long UNABLE_SAVE_FILE				  = GENERAL_START + 11;
	
	/**
	 * Start range for security exceptions.
	 */
	static final public long SECURITY_START         = 1000L;
	/**
	 * Security codes run 1001 to 1015; the managed-target range starts at 2000.
	 */
	static final public long INVALID_ROLE_NAME      = SECURITY_START + 1L;
	static final public long ROLE_ALREADY_EXISTS    = SECURITY_START + 2L;
	static final public long ROLE_DOES_NOT_EXIST    = SECURITY_START + 3L;
	static final public long ROLE_ALREADY_HAS_PERMISSION = SECURITY_START + 4L;
	static final public long ROLE_LACKS_THIS_PERMISSION = SECURITY_START + 5L;
	static final public long USER_UNKNOWN           = SECURITY_START + 6L;
	static final public long USER_ALREADY_HAS_ROLE  = SECURITY_START + 7L;
	static final public long USER_LACKS_THIS_ROLE   = SECURITY_START + 8L;
	static final public long USER_ALREADY_EXISTS    = SECURITY_START + 9L;
	static final public long SAVE_USER_REPOSITORY_FAILED = SECURITY_START + 10L;
	static final public long INVALID_USER_NAME      = SECURITY_START + 11L;
	static final public long INVALID_PASSWORD      = SECURITY_START + 12L;
    static final public long ROLE_IN_USE   = SECURITY_START + 13L;
    static final public long ROLE_IS_FIXED   = SECURITY_START + 14L;
    static final public long IMPORT_SYSTEM_USERS_FAILED   = SECURITY_START + 15L;

    /**
     * Start range for managed target exceptions
     */
    static final public long MANAGED_TARGET_START = 2000;
    static final public long CHANGE_INSTANCE_PROPERTY_FAILED = MANAGED_TARGET_START + 1;
    
	/**
	 * Start of range for OAS exceptions
	 */
	static final public long OAS_START = 10000L;
	static final public long OAS_UNSUPPORTED_VERSION = OAS_START + 1L;
	static final public long OAS_INVALID_ADMINCLIENT_PATH = OAS_START + 2L;
	static final public long OAS_CLUSTER_CONNECT_FAILED = OAS_START + 3L;
	static final public long OAS_GENERAL_MBEAN_FAILURE = OAS_START + 4L;
	static final public long OAS_OPMN_RELOAD_FAILED = OAS_START + 5L;
	static final public long OAS_CREATE_OC4J_FAILED = OAS_START + 6L;
	static final public long OAS_DELETE_OC4J_FAILED = OAS_START + 7L;
	static final public long OAS_QUERY_GROUP_NAMES_FAILED = OAS_START + 8L;
	static final public long OAS_JMX_TUNNEL_FAILED = OAS_START + 9L;	
	static final public long OAS_OC4J_START_FAILED = OAS_START + 10L;
	static final public long OAS_OC4J_STOP_FAILED = OAS_START + 11L;
	/**
	 * Restart failures reuse the stop-failure code, 10011, so a caller holding only the number
	 * cannot tell a failed restart from a failed stop.
	 */
	static final public long OAS_OC4J_RESTART_FAILED = OAS_OC4J_STOP_FAILED;
	/**
	 * Numbering resumes at offset 12 after the shared code, so the remaining OAS codes run 10012
	 * to 10018.
	 */
	static final public long OAS_OC4J_GET_JVM_PARAMETER_FAILED = OAS_START + 12L;
	static final public long OAS_OC4J_SET_JVM_PARAMETER_FAILED = OAS_START + 13L;
	static final public long OAS_OC4J_SET_OC4J_OPTION_FAILED = OAS_START + 14L;
	static final public long OAS_OC4J_GET_OC4J_OPTION_FAILED = OAS_START + 15L;
	static final public long OAS_OC4J_GET_OC4J_NUMPROCS_FAILED = OAS_START + 16L;
	static final public long OAS_OC4J_SET_OC4J_NUMPROCS_FAILED = OAS_START + 17L;
	static final public long OAS_UNABLE_CONFIGURE_JVM_PARAMETER = OAS_START + 18L;
	
	/**
	 * Start of range for monitor exceptions
	 */
	static final public long MONITORS_START = 20000L;
	static final public long DELETE_PROTECTED_MONITOR = MONITORS_START + 1L;
	static final public long INVALID_SMTP_MAIL_SERVER = MONITORS_START + 2L;
	static final public long INVALID_SENDER_EMAIL = MONITORS_START + 3L;
	static final public long INVALID_EMAIL_ADDRESS = MONITORS_START + 4L;
	static final public long SEND_MESSAGE_FAILURE = MONITORS_START + 5L;
	

	/**
	 * Start of range for Enterprise Server exceptions
	 */
	static final public long ENTSERVER_START = 30000L;
	static final public long ENTSERVER_INVALID_VISUAL_STUDIO_VERSION = ENTSERVER_START + 1L;
	static final public long ENTSERVER_MISSING_CONFIGURATION_METRIC = ENTSERVER_START + 2L;
	static final public long ENTSERVER_RECONFIGURE_COMPILER_FAILED = ENTSERVER_START + 3L;
	static final public long ENTERPRISE_SERVER_CREATE_SCRIPTS_DIRECTORY_FAILED = ENTSERVER_START + 4L;
	static final public long ENTERPRISE_SERVER_CREATE_START_SCRIPT_FAILED = ENTSERVER_START + 5L;
	static final public long ENTERPRISE_SERVER_CREATE_STOP_SCRIPT_FAILED = ENTSERVER_START + 6L;
	static final public long ENTERPRISE_SERVER_CHMOD_FAILED = ENTSERVER_START + 7L;
	static final public long ENTERPRISE_SERVER_INSTALL_PATH_EXISTS = ENTSERVER_START + 8L;
	static final public long ENTERPRISE_SERVER_START_FAILED = ENTSERVER_START + 9L;
	static final public long ENTERPRISE_SERVER_STOP_FAILED = ENTSERVER_START + 10L;
	static final public long ENTERPRISE_SERVER_CHANGE_COMPONENT_FAILED = ENTSERVER_START + 11L;
	

	/**
	 * Start of range for SBF Server exceptions
	 */
	static final public long SBFSERVER_START = 40000L;
	/**
	 * Offsets here are int literals widened to long, giving 40001 and 40002.
	 */
	static final public long UNABLE_ENDPOINT_URI_BSSV = SBFSERVER_START + 1;
	static final public long PROFILE_NOT_SECURED = SBFSERVER_START + 2;
	

	/**
	 * Start of range for JAS exceptions
	 */
	static final public long JAS_START = 50000L;
	static final public long WSRP_ARTIFACTS_MISSING = JAS_START + 1L;
	static final public long WSRP_CONFIG_DATA_ERROR = JAS_START + 2L;
	static final public long WSRP_ZIP_EXTRACT_FAILURE = JAS_START + 3L;
	static final public long JAS_DEPLOY_ERROR = JAS_START + 4L;
	static final public long JAS_REDEPLOY_ERROR = JAS_START + 5L;
	
	/**
	 * Start of range for JDBC Server internal exceptions
	 */
	static final public long JDBCSERVER_START = 60000L;
	static final public long JDBCSERVER_INSTALL_PATH_IS_NOT_EMPTY = JDBCSERVER_START + 1L;
	
	/**
	 * Start of range for DA Driver internal exceptions
	 */
	static final public long DADRIVER_START = 70000L;
	static final public long DADRIVER_INVALID_USAGE_TYPE = DADRIVER_START + 1L;
	static final public long DADRIVER_INSTALL_PATH_NOT_FOUND = DADRIVER_START + 2L;
	static final public long DADRIVER_INSTALL_PATH_FULL = DADRIVER_START + 3L;	
	
	/**
	 * Start of range for WLS Server internal exceptions
	 */
	static final public long OWL_START = 80000L;
	static final public long OWL_UNSUPPORTED_CONN_TYPE = OWL_START + 1;
	/**
	 * These codes chain from the previous constant instead of from OWL_START, so inserting or
	 * reordering one shifts every later value; as written they run 80001 to 80009.
	 */
	static final public long OWL_JMX_CONNECT_FAILED = OWL_UNSUPPORTED_CONN_TYPE + 1;
	static final public long OWL_INVALID_WLJAR_PATH = OWL_JMX_CONNECT_FAILED + 1;
	static final public long OWL_EDIT_SESSION_ERROR = OWL_INVALID_WLJAR_PATH + 1;
	static final public long OWL_CREATE_SERVER_ERROR = OWL_EDIT_SESSION_ERROR + 1;
	static final public long OWL_DELETE_SERVER_ERROR = OWL_CREATE_SERVER_ERROR + 1;
	static final public long OWL_CONFIG_AUTH_PROVIDER_ERROR = OWL_DELETE_SERVER_ERROR + 1;
	static final public long OWL_CREATE_AUTH_PROVIDER_ERROR = OWL_CONFIG_AUTH_PROVIDER_ERROR + 1;
	static final public long OWL_EDIT_ATTRIBUTE_ERROR = OWL_CREATE_AUTH_PROVIDER_ERROR + 1;

	/**
	 * Construct a new exception whose message is its id.
	 * 
	 * @param id the unique id of this exception
	 */
	public SCFException(final String id)
	{
		// The id doubles as the message, so getMessage returns the id.
		super(id);
		this.messageID = id;
	}
	
	/**
	 * Construct a new exception complete with description 
	 * @param id the unique id of this exception
	 * @param message the text of the exception
	 */
	public SCFException(final String id, final String message)
	{
		// The message text replaces the id for getMessage; the id is kept only in messageID.
		super(message);
		this.messageID = id;
	}
	
	/**
	 * Construct a new exception with cause; its message is its id.
	 * 
	 * @param id the unique id of this exception
	 * @param cause the exception that generated this exception
	 */
	public SCFException(final String id, final Throwable cause)
	{
		super(id, cause);
		this.messageID = id;
	}
	
	/**
	 * Construct a new exception complete with description and cause
	 * @param id the unique id of this exception
	 * @param message the text of the exception
	 * @param cause the exception that generated this exception
	 */
	public SCFException(final String id, final String message, final Throwable cause)
	{
		super(message, cause);
		this.messageID = id;
	}

	/**
	 * Construct a new exception complete with description
	 * @param id the unique id number of this exception
	 * @param message the text of the exception
	 */
	public SCFException(final long id, final String message)
	{
		// Same as the three-argument form with no cause.
		this(id, message, null);
	}

	/**
	 * Construct a new exception complete with description and cause
	 * @param id the unique id number of this exception
	 * @param message the text of the exception
	 * @param cause the exception that generated this exception
	 */
	public SCFException(final long id, final String message, final Throwable cause)
	{
		super(message, cause);
		this.messageNumber = id;
	}
	
}
