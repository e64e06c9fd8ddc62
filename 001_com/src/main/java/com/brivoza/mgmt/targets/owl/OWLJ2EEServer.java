package com.brivoza.mgmt.targets.owl;

import com.brivoza.mgmt.SCFException;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.components.ComponentCollection;
import com.brivoza.mgmt.components.JDBCDriverComponent;
import com.brivoza.mgmt.targets.IJ2EEServer;
import com.brivoza.mgmt.targets.webserver.WebServer;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Attribute;
import javax.management.MBeanInfo;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.QueryExp;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class represents an Oracle WebLogic server.  This could either be an actual
 * container (aka server) or a cluster.
 */
@SuppressWarnings("unchecked")
public class OWLJ2EEServer implements IJ2EEServer, MBeanRegistration, NotificationListener
{
	/* Variables */
    private ObjectName             objectName                    = null;

	private static final Logger    logger                        = Logger.getLogger(OWLJ2EEServer.class.getName());

	protected OWLDomain            parent                        = null;

	protected XMLElement           serverInfo                    = null;

	private String                 serverName                    = null;

    private String                 listenPort                    = "7001";

    /**
     * "0" means no SSL port is known. configureHttpsPort acts only in that case.
     */
    private String                 sslListenPort                 = "0";

	protected String               machineName                   = null;

	protected String               clusterName                   = null;

    protected ObjectName           remoteObjectName              = null;

    private MBeanServer            mBeanServer;

    /* JSR-77 state: 0 starting, 1 running, 2 stopping, 3 stopped, 4 failed, -1 unknown */
    private int                    state						 = -1;

    /**
     * Start and stop use the cached state for this server instead of querying.
     */
    private boolean                theAdminServer                = false;

    private String                 owlServerHome                 = null;

    private String                 initialHeapSize               = null;
    private String                 maxHeapSize                   = null;

    private String                 deployedLocation              = null;
    
    private String                 appStgPath                    = null;

    private String                 owlStgDir                     = null;
    
    private String                 jmsServerName                 = null;
    
    private boolean                isJmsServerCreated            = false;
    
    private String                 jmsModuleName                 = null;
    
    private boolean                isJmsModuleCreated            = false;
    
    private String                 jmsSubDeployName              = null;
    
    private boolean                isJmsServerAndModuleCreated   = false;
    
    private WebServer              application                   = null;
    
    private boolean                sslEnabled                    = false;
    private static String          TMP_CLEAN_PATH                = "tmp" + File.separatorChar + "_WL_user";
    private static String          SERVERS 						 = "servers";
    
    
	/**
	 * Constructor.
	 */
	public OWLJ2EEServer(OWLDomain parent, String serverName, XMLElement serverInfo) throws Exception
	{
		/* Log a message */
		logger.finer( "Creating the management object for Oracle Weblogic domain '" +
			parent.getDomainName() + "', J2EE server '" + serverName + "'." );

		/* Set the domain */
		this.parent = parent;

		/* Set the sever name */
		this.serverName = serverName;

        this.serverInfo = serverInfo;
        // Taken from the server's config element. 7001 stays in place when it is missing or empty.
        String listen = E1AgentUtils.getChildElementValue( serverInfo, "listen-port" );
        logger.finest( "Setting listen port for '" + serverName + "' to '" + listen + "'" ); 

		if ( listen != null && ! listen.equals("") ){
			logger.finest( "Setting listen port to " + listen + " based on config.xml." );
			listenPort = listen;
		}
        
        // The admin port is handed to the domain only while parent.isAdminEnabled() is false.
        if (parent.getAdminServer().equals( serverName) && !parent.isAdminEnabled()) {
        	//the admin servername equals the definition of this server, thus we need to set the admin port
            parent.setAdminPort( listenPort );
            logger.finest( "'" + serverName + "' is the admin server for '" + parent.getDomainName() + "'");
        } 
               
        //Tell us if this is the admin server or not
        this.setTheAdminServer(parent.getAdminServer().equals( serverName));

		NodeList sslNodes = serverInfo.getChildrenByTagName("ssl");
		// SSL is read only when there is exactly one ssl child element.
		if ( sslNodes != null && sslNodes.getLength() == 1 ) {
			String sslPort = E1AgentUtils.getChildElementValue( sslNodes.item(0), "listen-port" );
			String sslEnabled = E1AgentUtils.getChildElementValue( sslNodes.item(0), "enabled" );
			if ( "true".equalsIgnoreCase( sslEnabled ) ){
				//ssl is enabled - ignore any apps that don't use ssl
				this.setSslEnabled(true);
			}

			if ((sslPort != null) && (sslPort != ""))
			{
				//in most cases we use the ssl port - only used the non-ssl port if ssl is disabled for this server
				this.sslListenPort = sslPort;
				// When SSL is enabled, listenPort becomes the SSL port. sslListenPort is recorded
				// either way.
				if ( this.isSslEnabled() ){
					logger.finest( "Setting listen port equal to sslPort ("+ sslPort + ") - sslEnabled." );
					this.listenPort = sslPort;
				}
			}
		}


        // "<domain>/servers/<server>".
        owlServerHome = parent.getDomainPath() + File.separatorChar + SERVERS + File.separatorChar + serverName;
		
		/* Log a message */
		logger.fine( "Created Oracle Weblogic Server object '" + this.getDescription() + "'.");

	}

    public ObjectName getObjectName()
    {
        return this.objectName;
    }

	/**
	 * {@inheritDoc}
	 **/
	public String getType()
	{
		/* We are a j2eeserver */
		return "J2EEServer";
	}

	/**
	 * {@inheritDoc}
	 **/
	public int getState() {
		            
        //For the admin server, first refresh whether it is reachable.
        if (parent.getAdminServer().equals(serverName)) {
        	parent.checkIfAdminServerRunning();
        }
        /*
            Get the current state, note that this could fail when the server
        is stopped, so the exception is caught below.
        */
        ObjectName runtimeLifeCycleObjectName = null;
        String     state                      = null;
        int tempState = -1;

        try{
            runtimeLifeCycleObjectName = parent.getOwlServerRtLifeCycleObjName( serverName );

            if ( runtimeLifeCycleObjectName == null){
                throw new Exception("ServerRuntimeLifeCycle object for server '" + serverName + "' is null." );
            }

            state = (String) this.getAttribute( runtimeLifeCycleObjectName,
                                                      "State",OWLDomain.DOMAIN_RT_SERVER );

            // An unrecognised WebLogic state gives -1. A null State value throws and ends in the
            // catch below.
            tempState = this.convertOwlToJsr77State( state);

        }
        catch(Exception e) {
            String msg =""; 
        	msg = "Problem getting state of server '" + this.serverName + "': " + e.getMessage();
            logger.finest( msg );

            /*
                If this is the admin server, and we cannot get the state, then
            we assume the server is stopped.
            */
            if(parent.getAdminServer().equals(serverName))
            {
            	// Only the admin server is forced to stopped (3) when its state cannot be read,
            	// and the domain's connections are cleaned up. A managed server in the same
            	// situation reports -1.
            	tempState = 3;
                String stoppedState = "STOPPED";
                parent.cleanupConnections();
            }
        }

        //Need to return a jsr77 State
        this.state = tempState;

		// this.state is written only here. start, stop, startApplication and
		// updateApplicationFiles read it as the last known state.
		return tempState;

	}
	
	/**
	 * Returns the state of the cluster: running if this server or any other
	 * server in the cluster is running, otherwise the state of this server.
	 **/
	public int getClusteredState(){
		
		int clusteredState = this.getState();
        
		
		// One running member makes the result 1. Otherwise this server's own state is returned,
		// not the states of the other members. Each member check is a separate getState query.
		if ( 1 != clusteredState){
			
			/*
			 * If this server is not running, check the other servers in the cluster.
			 * 
			 * If at least one other server is running, then we'll consider the cluster up.
			 */
			Iterator servers = getOtherServersInCluster().iterator();
			int tempState = -1;
					
			while ( servers != null && servers.hasNext())
			{
				String memberServerName = (String) servers.next();
				// Every name in the cluster's server list needs an entry in
				// getOwlActualJ2EEServers. A missing entry throws NullPointerException here.
				OWLJ2EEServer  memberServer = (OWLJ2EEServer) parent.getOwlActualJ2EEServers().get( memberServerName );

			
				// The getState() should always return a matching state for what we'll consider to be 'up'.
				tempState = memberServer.getState();
				
				if ( 1 == tempState )
				{
					clusteredState = tempState;
					break;
				}
			}
		}
		
		return clusteredState;

	}
    
    public int convertOwlToJsr77State( String owlState )
    {

        // Matching is exact and case-sensitive, and the codes follow the JSR-77 list on the state
        // field. A null argument throws NullPointerException.
        if( owlState.equals("RUNNING")
                || owlState.equals("STATE_ACTIVE")  //OWLAdmin server state
            )
			return 1;

        else if( owlState.equals("STARTING")
                || owlState.equals("RESUMING")
            )
			return 0;

        else if( owlState.equals("STOPPING")
				|| owlState.equals("SHUTTING_DOWN")
				|| owlState.equals("FORCE_SHUTTING_DOWN")
            )
			return 2;

        else if( owlState.equals("FAILED")
				|| owlState.equals("FAILED_NOT_RESTARTABLE")
                || owlState.equals("STATE_FAILED") //OWLAdmin server state
			)
			return 4;

        else if( owlState.equals("SHUTDOWN")
                || owlState.equals("STATE_PREPARED") //OWLAdmin server state 
                || owlState.equals("STATE_NEW") //OWLAdmin server state    
            )
			return 3;

        else if( owlState.equals("UNKNOWN"))
			return 3;

        else if( !owlState.equals("UNKNOWN"))
			logger.info("WLS state '"+owlState+"' is unrecognized.");

        // Only unrecognised strings reach this line. UNKNOWN is mapped to stopped (3) above, not
        // to -1.
        return -1;
    }

	/**
	 * {@inheritDoc}
	 **/
    public int getApplicationState( final String applicationName ) {
    	// For a clustered server the application itself is never checked. The answer is the
    	// cluster's server state.
    	if (isClustered()) {//early on return a clustered state at this point
    		return this.getClusteredState();
    	}
    	int tempState = this.getState();

    	//First, if the server is not running, no reason to check application state.
    	if ( tempState != 1)
    		return tempState;

    	/*
    	 * Verify we even have an application state to check, and
    	 * make sure it's running.
    	 */
    	String component = getApplicationComponentName();
    	if ( component == null){
    		/*
    		 * no application defined, we'll return the current state of
    		 * the container.
    		 */
    		return tempState;
    	}


    	Set appRuntimeObjectNames;
		try {

			// FIXME - Need to query based on component and application name
			ObjectName appRuntimeObjectName = ObjectName.getInstance("com.bea:Name=AppRuntimeStateRuntime,Type=AppRuntimeStateRuntime,*");
			// The pattern matches every AppRuntimeStateRuntime bean, and only the first one is
			// used. The application is chosen by passing its name and this server's name to
			// getCurrentState.
			appRuntimeObjectNames = (parent).queryNames( appRuntimeObjectName, null, OWLDomain.DOMAIN_RT_SERVER);
		} catch (Exception e) {
			logger.finer( "Failed to query WebLogic domain runtime server: " + e.getMessage() + ". Returning STATE_UNKNOWN for " + applicationName + ".");
			
			return -1;
		}


		ObjectName appRuntimeObjectName = (ObjectName) appRuntimeObjectNames.iterator().next();

		Object[]   params     = {applicationName, serverName};

		String[] signature   = {"java.lang.String", "java.lang.String"};
		try {
			// Any failure, including a null state string, gives -1 instead of an exception.
			tempState = this.convertOwlToJsr77State((String) parent.invoke( appRuntimeObjectName, "getCurrentState", params, signature, OWLDomain.DOMAIN_RT_SERVER ));

			return tempState;
		} catch (Throwable e) {
			logger.finer( "Failed on invoke of 'getCurrentState': " + e.getMessage() + ". Returning STATE_UNKNOWN for " + applicationName + ".");

			return -1;
		}

    }


    /**
     * {@inheritDoc}
     **/
	public String getDescription()
	{
		StringBuffer result = new StringBuffer(128);

		result.append( "Oracle WebLogic Instance: ");
		result.append( parent.getParent().getInstanceName() );

		result.append( ", Domain: ");
		result.append( parent.getDomainName() );

		if(isClustered())
		{
			result.append( ", Cluster: ");
			result.append( this.getClusterName());
		}
		else
		{
			result.append( ", Server: ");
			result.append( this.serverName );
		}

		return result.toString();

	}


	/**
	 * {@inheritDoc}
	 **/
	public String getName()
	{
		/* Just return the name */
		return this.serverName;

	}


	/**
	 * {@inheritDoc}
	 **/
	public void start() throws Exception
	{
        /* Log a message */
		logger.finer( "Recieved request to start server '" + this.serverName + "'" );
        int tempState = -1;

        // For the admin server the cached state is used without a query. An admin server that was
        // never queried (-1) is therefore started.
        if (this.isTheAdminServer())
        	tempState = this.state;
        else
        	tempState = this.getState();


        /* If we are running or starting, then ignore it */
        if( tempState == 1
        	|| tempState == 0

          ){
		    	// Already running or starting is not an error here, unlike in stop().
		    	String message = "Server '" + serverName + "' is already in a running or starting state.  No need to start." ;
					logger.fine( message );
		}

        else{
        	try {
				parent.startServer( serverName, theAdminServer);
				logger.finer( "Started server '" + serverName + "' successfully." );
			} catch (Exception e1) {


				String msg = "Server '" + this.serverName + "' could not be started:  " + e1.getLocalizedMessage();
				logger.warning(msg);
				throw new Exception(msg);
			}
			try {
				// A failed rediscovery is only logged, and the start still counts as successful.
				this.parent.discover();
			} catch (Exception e) {

				String msg = "Error during discover of domain '" + this.parent.getDomainName() + "'.";
				logger.fine(msg);
			}

        }




	}


	/**
	 * {@inheritDoc}
	 **/
	public void stop() throws Exception
	{
        /* Log a message */
		logger.finer( "Recieved request to stop server '" + this.serverName + "'" );

		int tempState = -1;

        if (this.isTheAdminServer())
        	tempState = this.state;
        else
        	tempState = this.getState();


        /* If we are stopped or stopping, then there is nothing to do */
        if( tempState == 3
        	|| tempState == 2

            )
		{
        	String message = "Server '" + serverName + "' is already in a stopped or stopping state.  No need to stop."  ;
			logger.fine( message );
			// An already stopped or stopping server throws. restart, stopAll and similar callers
			// catch this when they only need the server down.
			throw new Exception(message);
		}
		else
		{
            //Stop the server.
            try {
				parent.stopServer( serverName, true, theAdminServer );
				logger.finer( "Stopped server '" + serverName + "' successfully." );
				this.discover();
			} catch (Exception e) {

				String message = "Server '" + this.serverName + "' could not be stopped:  " + e.getLocalizedMessage();
				logger.warning(message);
				throw new Exception(message);
			}

		}



	}
	

	/**
	 * Stops this server and, when clustered, the other servers in the cluster.
	 **/
public void stopAll(String theString) throws Exception{
		
		/* Log a message */
		logger.finer( "Recieved request to stop " + theString);
		
		/*
		 * If this stop is being called via a managed server, it really need to be called as a clustered stop.
		 */

		try {
			// A failed or redundant stop of this server is logged, and the other cluster members
			// are still stopped.
			stop();
		} catch (Exception e) {
			String message = "Server '" + serverName + "' could not be stopped:  " + e.getLocalizedMessage();
			logger.warning(message);
		}
		
		if (isClustered())
			stopClusteredServers();
		try {
			this.discover();
			logger.finer( "All servers stopped'" );
		} catch (Exception e) {
			
			String message = "Server '" + this.serverName + "' could not be stopped:  " + e.getLocalizedMessage();
			logger.warning(message);
			throw new Exception(message);
		}
		

		
	}



	/**
	 * {@inheritDoc}
	 **/
	public void restart() throws Exception
	{

        /* Log a message */
		logger.finer( "Attmepting to restart server '" + this.serverName + "'" );

        /*
            Stop the server, we really don't validate anything in here and will
        just call both of the methods.
        */
        try{ stop(); } catch(Exception e){}

        /* Wait for the server to be fully stopped */
        int tempState = this.getState();

        // Polls at most 10 times, 4 s apart (about 40 s), for state 3. Stop errors are ignored
        // above, so a server that is already stopped goes straight to start.
        int attempt = 0;

        while( tempState != 3 && attempt < 10 ){
            // Interrupts are swallowed and polling continues.
            try{ Thread.currentThread().sleep( 4000 ); } catch (InterruptedException e){}
            tempState = this.getState();
            attempt++;
        }

        /* If we are stopped, then start */
        if(  tempState==3){
            this.start();

			/* Log a message */
			logger.finer( "Restarted server '" + this.serverName + "'" );

        }
		/* Else throw an exception */
		else
		{
			String message = "Couldn't restart server '" + this.serverName + "', server state is not 'STOPPED'." ;
			logger.finer( message  );
			throw new Exception(message);
		}




	}

    
    public void startWithWlst() throws Exception {

        // An already running server returns without running WLST.
        if(this.getState() == 1 ){
            /* The server is already running. */
            return;
        }

    	/* Log a message */
    	logger.finer( "Attempting to start server '" + serverName + "' using WLST.");

       	ArrayList wlstCmdStart = parent.getParent().getWlstCmdStart();

       	wlstCmdStart.add( parent.getParent().wlstStart(serverName, "Server", parent.getWlstConnUrl()) );

       	java.util.Map env=null;
       	String workingDirectory = null;
       	
       	logger.finest("About to run command: " + wlstCmdStart.toString());
       	
       	E1AgentUtils.CommandLineReader wLstInstanceStop = E1AgentUtils.CommandLineReader.getWlstInstance((String[])wlstCmdStart.toArray(new String[wlstCmdStart.size()]),env,workingDirectory);
       	
       	String stdStop = wLstInstanceStop.getStdout();
       	String stdErrStop = wLstInstanceStop.getStderr();
       	
        logger.finest("Stdout: "+stdStop+" Exitcode: "+ wLstInstanceStop.getExitCode());
        logger.finest("Stderr: "+stdErrStop);
        
        // Success needs exit code 0 plus either the "started successfully" text or an empty
        // stderr.
        if (wLstInstanceStop.getExitCode()==0 && (stdStop.indexOf("started successfully")!=-1 || (stdErrStop == null || stdErrStop.length()==0))){
            logger.finer( "Successfully started server '" + this.serverName + "' using WLST.");
        }else{
        	String errorString = "WLST FAILED: Could not start server '" + this.serverName + "' using WLST.";
        	
        	throw new Exception(errorString);
        }
    }
    
	/**
	 * {@inheritDoc}
	 **/
	public void startApplication( final String applicationName ) throws Exception
	{
	    final int timeout = 600; //10 minutes
	    this.getState();
	    /* Ensure the server if up, if not start */
	    if(this.state != 1 
	    		&& this.state != 0
	    		){

			// start() is tried only when the server is neither running nor starting. Cluster
			// members are started as well.
			start();
			/*
			 * If the server is part of a cluster, we need to start all the other
			 * managed servers in the cluster as well.
			 */
			if (isClustered())
				startClusteredServers();
		}
	    
        // 600 / 10 gives 60 passes. The 10 s sleep happens only while not running, so the wait is
        // at most 10 minutes. Passes after the server is up do nothing.
        for(int i = 0; i < (timeout/10); i++){
        if(this.state != 1){
    	this.getState();
    	    /* Wait for the server to be fully started */
    	    Thread.sleep( 10000 );
        }
    	    
        }

	    //* Ensure the server is up and running */
	    if ( this.state == 1 ) {

	    	/*
	    	 * Now that the server is up, and running, let's make sure the application is deployed,
	    	 * and running.
	    	 */

	    	if ( this.getApplicationState(applicationName) != 1
					&&  this.state != 0){
	    		/*
	    		 * The application is not running, so we'll start it.
	    		 */

	    		logger.fine("Container '" + this.serverName + "' started, but application '" + applicationName + "' is not running.  Will try to start application.");

	   	       	// For a clustered server getApplicationState returns the server state, which is
	   	       	// already 1 here. This WLST start therefore runs only for unclustered servers.
	   	       	ArrayList wlstCmdStart = parent.getParent().getWlstCmdStart();

	   	       	wlstCmdStart.add( parent.getParent().wlstStartApplication(parent.getWlstConnUrl(),applicationName, this.getTarget()) );

            	java.util.Map env=null;
            	String workingDirectory = null;
            	
            	logger.finest("About to run command: " + wlstCmdStart.toString());
            	
            	// The WLST run is limited to 2 * 60 * 1000 = 120000 ms.
            	E1AgentUtils.CommandLineReader wLstInstanceStart = E1AgentUtils.CommandLineReader.getWlstInstance( (String[]) wlstCmdStart.toArray(new String[wlstCmdStart.size()]), env, workingDirectory,( 2 * 60 * 1000) );
            	
            	String stdStart    = wLstInstanceStart.getStdout();
                String stdErrStart = wLstInstanceStart.getStderr();
                
                if (wLstInstanceStart.getExitCode()==0)
                {
                	logger.finer( "Successfully executed the starting of application '" + applicationName + "' Return code " + wLstInstanceStart.getExitCode() + "'");
                	return;
                }
                logger.finer("WLST: Start of application '" + applicationName + "'");
                logger.finest("Stdout: " + stdStart);
                logger.finest("Stderr: " + stdErrStart);
                
                
                // The WLST output goes only to the log. The exception just points there.
                throw new Exception( "Error starting application'" + applicationName + "' - See log for details.");
	    	}

	    }
	    else {
	    	String msg = "Container '" + this.serverName + "' for application '" + applicationName +
	    		"' is not running.  Please check WebLogic console for possible errors." ;
	    	// A container that is still down after the wait is logged, not thrown. The caller
	    	// returns normally.
	    	logger.finer(msg);
	    }
	}

	/**
	 * {@inheritDoc}
	 **/
	public void stopApplication( final String applicationName )
	{
   	       	ArrayList wlstCmdStart = parent.getParent().getWlstCmdStart();

   	       	wlstCmdStart.add( parent.getParent().wlstStopApplication(parent.getWlstConnUrl(),applicationName, this.getTarget()) );

       	java.util.Map env=null;
       	String workingDirectory = null;
       	
       	logger.finest("About to run command: " + wlstCmdStart.toString());
       	
       	E1AgentUtils.CommandLineReader wLstInstanceStart = E1AgentUtils.CommandLineReader.getWlstInstance( (String[]) wlstCmdStart.toArray(new String[wlstCmdStart.size()]), env, workingDirectory);
       	
       	String stdStart    = wLstInstanceStart.getStdout();
        String stdErrStart = wLstInstanceStart.getStderr();
        
        // Never throws. A failed WLST stop shows up only in the log.
        if (wLstInstanceStart.getExitCode()==0)
        {
        	logger.finer( "Successfully executed the stop of application '" + applicationName + "' Return code " + wLstInstanceStart.getExitCode() + "'");
        }
        logger.finer("WLST: Stop of application '" + applicationName + "'");
        logger.finest("Stdout: " + stdStart);
        logger.finest("Stderr: " + stdErrStart);

	}


	/**
	 * {@inheritDoc}
	 **/
	public void restartApplication( final String applicationName ) throws Exception
	{
		// The stop result is not checked. startApplication decides from the application state it
		// reads itself.
		this.stopApplication( applicationName );
		this.startApplication( applicationName );
	}
	
	/**
     * Configures the E1 authentication provider, named in the application's
     * scf-manifest.xml, in the domain's default security realm.
	 */
	protected void configureJAASAuthenticator(File appDir) throws SCFException
	{
		logger.finest( "Configuring JAAS authentication at '" + appDir + "'");

		File manifestFile = new File( appDir.getAbsolutePath() + File.separatorChar + "scf-manifest.xml" );
		
			String scfPathsPath = manifestFile.getAbsolutePath();
			final String WLS_LOGIN_MODULE_XPATH = 
				"/scf-manifest/SBFAppServer/JAASConfig/wls/@WLSLoginModule";
			final String WLS_LOGIN_MODULE_LOCATION_XPATH = 
				"/scf-manifest/SBFAppServer/JAASConfig/wls/@location";
			
			String loginModule = (String) E1AgentUtils.extractXMLValue(scfPathsPath, WLS_LOGIN_MODULE_XPATH, 
					"java.lang.String", null);
			
			String location = (String) E1AgentUtils.extractXMLValue(scfPathsPath,WLS_LOGIN_MODULE_LOCATION_XPATH,"java.lang.String", null);
			
			// The jar is copied to the WebLogic server directory plus the manifest's location
			// attribute.
			String wlsLocation = this.parent.getParent().getWlServerDir()+File.separator+location;
			
			// WLSLoginModule holds a jar file name. The provider is named after the part before
			// ".jar", and its class sits in package "security". Example: "E1Auth.jar" gives
			// provider "E1Auth" and class "security.E1Auth". A null value, or one without ".jar",
			// throws before anything is changed.
			String authName	= loginModule.substring(0, loginModule.indexOf(".jar"));
			String authClass = "security." + authName;
			File jar = new File( appDir, loginModule );
			ObjectName m = null;
			Object [] params = null;
			String [] signature = null;

			String name = "com.bea:Name="+this.parent.getDomainName()+",Type=SecurityConfiguration";
			try
        	{
				parent.checkIfAdminServerRunning();
				ObjectName on = ObjectName.getInstance(name);
        		m = (ObjectName) (parent).invoke( on, "findDefaultRealm", null, null, OWLDomain.EDIT_SERVER);
        		params     = new Object[]{ authName };
        		signature = new String[]{ "java.lang.String"};
        		
        		// When a provider with that name already exists, nothing is copied and no server
        		// is restarted.
        		ObjectName provider = (ObjectName) (parent).invoke( m, "lookupAuthenticationProvider", params, signature, OWLDomain.EDIT_SERVER);
        		if( provider != null ){
        			logger.finer("E1 authentication provider '" + authName + "' already exists.");
        		}
        		else{
        			try{
        				
        				   E1AgentUtils.copyFile(jar,new File(wlsLocation));     	 /*
        					 * Stop this managed server, if running, and restart the
        					 * admin server.
        					 */
        					boolean wasRunning = false;
        					
        					// A running managed server is stopped first. wasRunning brings it back
        					// only after both admin restarts succeed. A failure in between leaves
        					// it stopped.
        					if (this.getState() == 1){
        						this.stop();
        						wasRunning = true;
        					}
        					
        					parent.stopAdminServer();
        					parent.startAdminServer();
        					// timeout / 10 gives 12 checks. Each check sleeps 10 s only while the
        					// admin server is not yet seen running, so the wait is at most 120 s.
        					// The code throws below if the admin server is still down.
        					int timeout = 120;
        					for(int i = 0; i < (timeout/10); i++){
        						if(!parent.adminServerRunning){
        						parent.checkIfAdminServerRunning();
        					    /* Wait for the server to be fully started */
        						    Thread.sleep( 10000 );
        						}
        						    
        					}

        					if(!parent.adminServerRunning){
        						
        						throw new Exception("Could not connect to the admin server within the timeout of "
        								+ timeout + " seconds.  Check the admin server log for possible problems.");
        					}

       					
       				    // The provider is created between the two admin restarts. The second
       				    // restart comes after the creation.
       				    parent.createAuthenticationProvider( m, authName, authClass );
       					/*
       					 * Restart the admin server again after creating the provider.
       					 */

       					parent.stopAdminServer();
       					parent.startAdminServer();

       					for(int i = 0; i < (timeout/10); i++){
       						if(!parent.adminServerRunning){
       						parent.checkIfAdminServerRunning();
       						
       					    /* Wait for the server to be fully started */
       						    Thread.sleep( 10000 );
       						}
       						    
       					}

       					if(!parent.adminServerRunning){
       						
       						throw new Exception("Could not connect to the admin server within the timeout of "
       								+ timeout + " seconds.  Check the admin server log for possible problems.");
       					}

       					/*
       					 * Finally, fire the managed server back up.
       					 */
       					if (wasRunning)
       						start();
       					
       				
        			}catch (Exception e) {
        				String prob = "Error creating authentication provider: " + e.getMessage();
						logger.warning(prob);
						throw new SCFException(SCFException.OWL_CREATE_AUTH_PROVIDER_ERROR,e.getMessage());
					}
        			

        		}
        		
        		
   
        	}catch(Exception e)
        	{
        		String prob = "Error during lookup of E1 authentication provider: " + e.getMessage();
        		logger.warning( prob);
        		throw new SCFException(SCFException.OWL_CREATE_AUTH_PROVIDER_ERROR,prob);
        	}
		
	}


	/**
	 * Builds the server start class path of a BSSV server from the JDBC driver
	 * entries of the existing class path, the SBF jars and the application's
	 * classes directory.
	 */
	private void configureSBFClassPath(File appDir, String earFile, String appName,File tmpDir) throws SCFException
	{		
		logger.finest("Configuring classpath for '" + appDir + "'");

		try{
		File manifestFile = new File( appDir.getAbsolutePath() + File.separatorChar + "scf-manifest.xml" );
        /*
            Grab the SBF jars parameter and split it into the single jars.
        */
        String scfPathsPath = manifestFile.getAbsolutePath();
        final String SBF_JARS_XPATH =
			"/scf-manifest/SBFAppServer/JAASConfig/wls/SBFJARS/@name";
        String sbfParam  = (String) E1AgentUtils.extractXMLValue(scfPathsPath, SBF_JARS_XPATH, 
        		"java.lang.String", null);
        
		ArrayList sbfJars = new ArrayList();
        // SBFJARS is a comma-separated list, and each name is trimmed. A missing value throws and
        // becomes an SCFException below.
        StringTokenizer SBFJarsTokens    =  new StringTokenizer( sbfParam, "," );
        while( SBFJarsTokens.hasMoreTokens()){
           sbfJars.add(SBFJarsTokens.nextToken().trim());
        }
        //Add the conversion jar to the jar list
        if (tmpDir.exists()){
        	sbfJars.add(tmpDir.getName());//just add the name, we have the location from the WAR extraction
        }
        
        String webUri = E1AgentUtils.getApplXmlElementValue(earFile, "web-uri");
        // Example: staging directory "/s", application "A", web-uri "w.war" gives
        // "/s/A/app/w.war/WEB-INF/lib".
        String jarFilePath = this.getDeployedLocation(appName) + File.separatorChar + "app" + File.separatorChar + webUri + File.separatorChar + "WEB-INF" + File.separatorChar+ "lib";
        String classFilePath = this.getDeployedLocation(appName) + File.separatorChar + "app" + File.separatorChar + webUri + File.separatorChar + "WEB-INF" + File.separatorChar+ "classes";
        Attribute attrService = null;
        String entryCP = null;
        ObjectName m = new ObjectName( "com.bea:Name=" + serverName + ",Type=ServerStart,Server=" + serverName );

        //before writing the classpath for this BSSV instance, we will first see if an existing classpath is set
        //the first time this is run, this will be null, which is totally acceptable
        String masterClasspathValue = null;
        String owlWeblogicJarSetting = this.parent.getParent().getOwlWeblogicJar();

        try {
			// A failed read, which is expected on the first deploy to a new server, leaves the
			// value null. The new class path then starts from the WebLogic jar alone.
			masterClasspathValue = (String)getAttribute( m, "ClassPath", OWLDomain.EDIT_SERVER );
		} catch (Exception e) {
			//this likely should only happen the first time the classpath reference is built for the WebLogic specific jars
			logger.warning("Caught an Exception trying to determine existing Classpath, this will likely happen for first time deploy to new BSSV Instance. Contained message is " + e.getMessage());

		}
		if ((null!=masterClasspathValue)&&(!masterClasspathValue.trim().equalsIgnoreCase(""))){
			//since we have found an existing classpath, we will determine if we need to add in other entries from the original entry to the new master entry we are creating
			
			
			logger.info("Determined existing Classpath entry for this BSSV Instance to be " + masterClasspathValue.toString());
			StringBuilder originalOutputBuilder = new StringBuilder("");
            String cpDefaultPathSep = System.getProperty("path.separator");
			
			//check entry to see if it utilizes any of the JDBC drivers we support,
			//if so, add the information to the Classpath swapped reference we will be sending to the BSSV
			
               for (String driverType : JDBCDriverComponent.DRIVER_TYPES) {
                    String[] requiredFileNames = JDBCDriverComponent.getRequiredDriverFiles(driverType);
                    for (String requiredFile : requiredFileNames) {
                    	// Only entries of the existing class path that contain a required file
                    	// name of some supported driver type are kept. All other entries are
                    	// dropped and rebuilt below. An entry that matches several names is kept
                    	// once per match.
                    	StringTokenizer tokens = new StringTokenizer(masterClasspathValue.trim(), cpDefaultPathSep);
                    	while ((tokens != null) && (tokens.hasMoreTokens())) {
                    		String originalEntry = tokens.nextToken();
                    	
                    	if ((originalEntry != null) && (originalEntry.trim().length() != 0) && (originalEntry.indexOf(requiredFile) != -1)) {
                    		originalOutputBuilder.append(originalEntry);
                    		originalOutputBuilder.append(cpDefaultPathSep);
                    		originalEntry = "";
                    		}                    	
                    }
                } 


     }

			//now that we have compared original classpath to supported

			if ((null!=originalOutputBuilder.toString())&&(originalOutputBuilder.toString().trim().length()!=0)){
				// The last character, the separator appended in the loop, is dropped. Example:
				// existing "/a/wl.jar:/j/drv1.jar:/x/other.jar", with drv1.jar a required driver
				// file and "/a/wl.jar" the WebLogic jar, gives "/a/wl.jar:/j/drv1.jar".
				entryCP = owlWeblogicJarSetting + cpDefaultPathSep + (originalOutputBuilder.toString().substring(0, (originalOutputBuilder.toString().length())-1));
				
			}else{
				entryCP = owlWeblogicJarSetting + cpDefaultPathSep;
			}
			
		}else{
			//we did not find existing classpath
			logger.info("Unable to determing existing Classpath entry for this BSSV instance, this is common for first time deployments.");
			entryCP = owlWeblogicJarSetting;
		}

		logger.finer("Using existing Classpath entry "+entryCP+" for this BSSV Instance");

        for( int i=0; i < sbfJars.size(); i++ ) {
			// A jar is skipped when its name appears anywhere in the path built so far, as a plain
			// substring.
			if (entryCP.indexOf(sbfJars.toArray()[i].toString())==-1){
				//the jar is not in the entry, so now we add it
				entryCP  = entryCP + File.pathSeparatorChar + jarFilePath + File.separatorChar + sbfJars.toArray()[i].toString() ;
			}
        }
        
        //also need to add the classes folder
        entryCP = entryCP + File.pathSeparatorChar + classFilePath;
        // The whole ClassPath attribute is replaced, not appended to.
        attrService = new Attribute( "ClassPath", entryCP );
        parent.editAttribute( m, attrService);
        
		}catch(Exception e2)
		{
			logger.finer( "Failure occurred: " + e2.getMessage() );
			// Every failure becomes an SCFException without a code.
			throw new SCFException(e2.getMessage() );
		}

		/* Log a message */
		logger.info( "Successfully configured classpath for server '" + this.getDescription() + "'." );

	}


	/**
	 * Security configuration step for a BSSV server; nothing to do here.
	 */
	private void configureSBFSecurity()
	{


	}



	/**
	 * Stages the extracted EAR as an exploded application directory.
	 */
	private void stageDeployment( final String earFile, String appName ) throws SCFException
	{

        //Get setup prepped
        File earF   = new File( earFile );

        // Example: "/d/e1.ear" gives "/d/owl_deployment/e1.ear/app". The path is kept in
        // appStgPath, which deployEAR and redeployEAR pass to WLST, so this method must run first.
        appStgPath  = earF.getParent()+ File.separatorChar +  "owl_deployment" + File.separatorChar + earF.getName()+ File.separatorChar  + "app";
        File stageDirF = new File( appStgPath );
        if( !stageDirF.exists() )
			stageDirF.mkdirs();

		/*
		 * The 'temp' directory is the extracted EAR directory.
		 */
		try{
			// The extracted EAR sits next to the EAR as "<ear>.tmp". META-INF is always copied;
			// rte and scf only when present.
			File tmp = new File( earFile + ".tmp");
			E1AgentUtils.copyDirectory( new File( tmp.getAbsolutePath() + File.separatorChar + "META-INF"), stageDirF );


            File rteF = new File( tmp.getAbsolutePath() + File.separatorChar + "rte" );
			if( rteF.exists() )
				E1AgentUtils.copyDirectory( rteF, stageDirF );

			File scfF = new File( tmp.getAbsolutePath() + File.separatorChar + "scf" );
			if( scfF.exists() )
				E1AgentUtils.copyDirectory( scfF, stageDirF );
            
			/*
			 * BSSV Specific configuration gets kicked off here..
			 */
			if( "sbfserver".equals(getApplicationType()) ) {
				/*
				 * A BSSV needs the E1 authentication provider.
				 */
				try{
					// tmp.getParentFile() is the EAR's own directory, where scf-manifest.xml is
					// read. A failure here is only logged, and staging continues without the
					// provider.
					this.configureJAASAuthenticator(tmp.getParentFile());
				}catch(Exception e){
					logger.info( "E1 BSSV custom authentication provider could not be set up.  This is likely " +
							"due to one or more WebLogic managed servers that were running.  In order for Server Manager to " +
							"configure the E1 BSSV authentication provider automatically, all WebLogic managed servers must be stopped.");
				}

			}
			
			/*
			 * COPY all the JAR files into the staging directory.
			 */
			File []jarFiles = tmp.listFiles(
                new FilenameFilter()
                {
                    public boolean accept( File dir, String name )
                    {
                        return( name.toLowerCase().endsWith( ".jar" ) );
                    }
                });
			// Only jar files at the top level of the extracted EAR are copied. listFiles does not
			// descend into subdirectories.
			if( jarFiles != null && jarFiles.length > 0 ) {
                for( int iter = 0; iter < jarFiles.length; iter++ ) {
                    //Copy the file
                    E1AgentUtils.copyFile( jarFiles[iter], stageDirF );
                }
            }
            
            // Copy the .txt files into the staging directory as well.
			File []txtFiles = tmp.listFiles(
		                new FilenameFilter()
		                {
		                    public boolean accept( File dir, String name )
		                    {
		                        return( name.toLowerCase().endsWith( ".txt" ) );
		                    }
		                });
				if( txtFiles != null && txtFiles.length > 0 ) {
		                for( int iter = 0; iter < txtFiles.length; iter++ ) {
		                    //Copy the file
		                    E1AgentUtils.copyFile( txtFiles[iter], stageDirF );
		                }
		        }

            // Extract each .war file into its own directory in the staging directory.
            File []warFiles = tmp.listFiles(
                new FilenameFilter()
                {
                    public boolean accept( File dir, String name )
                    {
                        return( name.toLowerCase().endsWith( ".war" ) );
                    }
                });
            
            File wfF = null;
			for( int iter = 0; iter < warFiles.length; iter++ ) {
				
		           String msg = "Extracting the WAR file '" + warFiles[iter].getAbsolutePath() + "'.";
		       	   logger.log( Level.FINE, msg);
			       
		       	   // Each WAR is extracted into a directory named after the WAR file. wfF ends up
		       	   // as the last WAR's directory, which the BSSV step below uses.
		       	   wfF = new File( appStgPath + File.separatorChar +
		       			   warFiles[iter].getName());
			        /*
			         * Prepare the directory if it does not exist yet.
			         */
			        if( !wfF.exists() ) {
			            wfF.mkdirs();
			        }
		 	 	    E1AgentUtils.extractJarFile( warFiles[iter].getAbsolutePath(), wfF.getAbsolutePath(), true );

			}   

            /*
             * Set the destination directory on the component
             */
            this.setDeployedLocation(getOwlStgDir());

           //NOW, for the E1BSSV specific stuff.
            if( "sbfserver".equals(getApplicationType()) ) {
                // The conversion jar is copied into WEB-INF/lib of the last extracted WAR.
                // configureSBFClassPath lists it by name under that lib directory.
                File tmpDirFileSBF = new File(tmp,"APP-INF"+ File.separatorChar + "lib"+ File.separatorChar + "oc4jwsbackward.jar");
                if(tmpDirFileSBF.exists()){
                    //copy the conversion jar into the lib directory of the extracted war
                    E1AgentUtils.copyFile( tmpDirFileSBF, new File(wfF, "WEB-INF" + File.separatorChar + "lib"));
                }
                else
                {
                    logger.finest("Conversion JAR '"+tmpDirFileSBF.getAbsolutePath()+"' does not exist.");
                }
                    // configureSBFClassPath adds only this jar's name, and only when the file
                    // exists.
                    this.configureSBFClassPath(tmp.getParentFile(), earFile, appName,tmpDirFileSBF);
                    
            } 
			
		}catch( IOException e){
			String msg = "Couldn't process ear file '" + earFile + "' to '" + appStgPath + "' Error: " +
				e.getLocalizedMessage();

			logger.finer(msg);
			// Only IOException is converted here. Other exceptions, including SCFException from
			// the class path step, pass through unchanged.
			throw new SCFException(SCFException.JAS_DEPLOY_ERROR, msg);
		}
	}


	/**
	 * {@inheritDoc}
	 **/
	public String deployEAR( final String earFile, String appName, Map appAttributes ) throws SCFException
	{


		/* Log a message */
		logger.finer( "Beginning the deployEAR for application '" + appName + "' using file '" +
                                earFile + "'" );

		try{			
	
		     // Staging must come first because it sets appStgPath, which the deploy command below
		     // uses.
		     this.stageDeployment(earFile,appName);
		    ArrayList wlstCmdStart = parent.getParent().getWlstCmdStart();
	
	   	    wlstCmdStart.add(  parent.getParent().wlstDeployApp(parent.getWlstConnUrl(),appName,appStgPath, this.getTarget()) );
	   	    
	   	    java.util.Map env=null;
	       	String workingDirectory = null;
	       	
	       	logger.finest("About to run command: " + wlstCmdStart.toString());
	       	
	       	E1AgentUtils.CommandLineReader wLstInstanceStart = E1AgentUtils.CommandLineReader.getWlstInstance( (String[]) wlstCmdStart.toArray(new String[wlstCmdStart.size()]), env, workingDirectory);
	       	
	       	String stdStart    = wLstInstanceStart.getStdout();
	        String stdErrStart = wLstInstanceStart.getStderr();
	        
	        logger.finest("Stdout: "+stdStart+" Exitcode: "+ wLstInstanceStart.getExitCode());
	        logger.finest("Stderr: "+stdErrStart);
	        /*
	         * Valid outputs are either
	         * "Completed the deployment of Application with status completed"
	         * or no error output.
	         */
	        if (wLstInstanceStart.getExitCode()==0){
	        	logger.finer("Successfully executed the deploy command of application '" + 
			          appName + "' Return code " + wLstInstanceStart.getExitCode() + "'");
			       // Success needs exit code 0 plus either the completion text or an empty stderr.
			       // Anything else falls through to the throw.
			       if(stdStart.indexOf("Completed the deployment of Application with status completed")!=-1 || (stdErrStart == null || stdErrStart.length()==0)){
			    	   
			    	   /*
			    	    * Configure security for a BSSV server.
			    	    */
			    	   if( "sbfserver".equals(getApplicationType()) ) {
			     			this.configureSBFSecurity();
			    	   }     	
			    	   logger.info("Deployment succeeded for application '" + appName + "', to server '" + this.serverName + "'");
	            	   if (application != null) {
	            		   // The configuration is marked clean only on success.
	            		   application.setConfigDirty(false);
	            	   }
	            	   return "Success";
			    	   
			       }
	         }
	        
	        String errorString = "WLST FAILED: Deployment to server '" + this.serverName + "' of application '" + 
	          appName + "' using ear file '" + earFile + "'.";
	        throw new Exception(errorString);	
	

        } catch (Exception e) {
            
			String msg = "Deployment error thrown.  Exception: " + e.getLocalizedMessage();
			logger.finer(msg);
			// Every failure, including the WLST failure thrown above, reaches the caller as
			// SCFException 50004.
			throw new SCFException(SCFException.JAS_DEPLOY_ERROR, msg);
		}

	}


	/**
	 * Redeploys the application from the given location after making sure the
	 * server (and the other servers in its cluster) are running.
	 **/
        public boolean updateApplicationFiles( String appName, String target, String location , String wsXml) throws Exception
        {
                // this.state is the last cached value. -1, before any query, also triggers a
                // start, and start() does nothing for a running or starting server.
                if (this.state != 1 ){
                        logger.finest( "Attempting to start server '" + this.serverName + "' for updating purposes.");
                        this.start();
                }
                if (isClustered()){
                        startClusteredServers();
                }
                /* Wait for the server to be fully started */
                int timeout = 600;
                boolean tempState = true;
                // Up to 60 checks, 10 s apart (600 s). A check passes only when this server and
                // every other cluster member report 1.
                for(int i = 0; i < (timeout/10); i++){
                        tempState = true;
                        if (this.getState() != 1){
                                tempState = false;
                        }
                        if (isClustered() && tempState){
                                Iterator servers = getOtherServersInCluster().iterator();
                                while ( servers != null && servers.hasNext())
                                {
                                        String memberServerName = (String) servers.next();
                                        OWLJ2EEServer  memberServer = (OWLJ2EEServer) parent.getOwlActualJ2EEServers().get( memberServerName );
                                        if (1 != memberServer.getState())
                                        {
                                                tempState = false;
                                                break;
                                        }
                                }

                        }
                        if (tempState){
                                break;
                        }
                    Thread.sleep( 10000 );
                }

                if (!tempState){
                        String msg = "Unable to start J2EE server(s) within timeout period. Cannot synchronize application files. J2EE servers must be running for successful update." ;
                        logger.info(msg);
                        throw new Exception(msg);
                }
                try{
                        /* Since we are doing a redeploy; we need to run the deploy script, but add the -redeploy argument  */
                	    ArrayList deployerCmdStart = parent.getParent().getDeployerCmdStart();
                        ArrayList wlstCmdStart = parent.getParent().updateCmdLineParms(deployerCmdStart, appName,parent.getWlstConnUrl(),location);

                        java.util.Map env=null;
                        String workingDirectory = null;

                        logger.finest("About to run command: " + wlstCmdStart.toString());

                	
                	E1AgentUtils.CommandLineReader wLstInstanceUpdate = E1AgentUtils.CommandLineReader.getWlstInstance((String[]) wlstCmdStart.toArray(new String[wlstCmdStart.size()]),env,workingDirectory);


	                String stdUpdate = wLstInstanceUpdate.getStdout();
	                String stdErrUpdate = wLstInstanceUpdate.getStderr();

                        if (wLstInstanceUpdate.getExitCode()==0)
                        {
                                logger.finer( "Successfully executed the redeploy command of application '" + appName + "' Return code " + wLstInstanceUpdate.getExitCode() + "'");
                                if(stdUpdate.indexOf("Target state: redeploy completed on")!=-1 || (stdErrUpdate == null || stdErrUpdate.length()==0)){
                                        logger.info("Update succeeded for application '" + appName + "', from location '" +  location + "'");
                                        return true;
                                 }
                                else if (stdUpdate.indexOf("Target state: redeploy deferred on")!=-1 || (stdErrUpdate == null || stdErrUpdate.length()==0)){
                                	logger.info("Update deferred for application '" + appName + "', from location '" +  location + "'");
                                	logger.finer("Update deferred.  Most likey because one or more of the managed servers in cluster is not running.  Make sure all servers are running and execute the synch configuration again.");
                                	throw new Exception("Update deferred.  Most likey because one or more of the managed servers in cluster is not running.  Make sure all servers are running and execute the synch configuration again.");
                                }
                        }

                        logger.warning("Stdout: "+stdUpdate+" Exitcode: "+ wLstInstanceUpdate.getExitCode());
                        logger.warning("Stderr: "+stdErrUpdate);
                        String errorString = "UPDATE FAILED: Redeploy of application '" +
                          appName + "' using location '" + location + "'.";
                        throw new Exception(errorString);
                } catch (Exception e) {

                                        String msg = "Update application files.  Exception: " + e.getLocalizedMessage();
                                        logger.warning(msg);
                                        // Every failure, including the deferred redeploy, becomes
                                        // SCFException 50005.
                                        throw new SCFException(SCFException.JAS_REDEPLOY_ERROR, msg);
                }
        }
        
        /**
         * Deletes the application's directory in the WebLogic server temp directory
         * prior to a redeploy.
         */        
        private void cleanTempDir(final String applicationName) {
        	
           	// Example: "<domain>/servers/<server>/tmp/_WL_user/<app>".
           	File tmpDir = new File(this.parent.getDomainPath() + File.separatorChar + SERVERS + File.separatorChar + this.getServerName() + File.separatorChar + TMP_CLEAN_PATH + File.separatorChar + applicationName);
           	if (tmpDir.exists())
           	{
              	/* Log a message */
           		logger.finer( "Cleaning the temp directory of WLS '" + tmpDir.getAbsolutePath());
           		try {
           			E1AgentUtils.recursiveDelete(tmpDir);
				} catch (Exception e) {
					// A failed delete is only logged, and the redeploy goes on.
					logger.finer( "Cleaning the temp directory of WLS failed. Please delete the contents of the directory '" + tmpDir.getAbsolutePath() + " manually.");
					logger.warning("The EnterpriseOne HTML Server may not run with the cached files in the directory " + tmpDir.getAbsolutePath() + " until manually deleted.");
				}

           	}
        }
        

	/**
	 * Stages the EAR again and redeploys the application.
	 **/
	public String redeployEAR( final String earFile, String appName, Map appAttributes ) throws Exception
	{
		
		/* Log a message */
		logger.finer( "Beginning the redeployEAR for application '" + appName + "' using file '" +
                                earFile + "'" );

		try{	
			/*
			 * We need to first explode the ear, then build the location
			 */

		     this.stageDeployment(earFile,appName);
		     // The WebLogic temp copy is removed after staging and before the redeploy command.
		     // Unlike deploy, the redeploy command carries no target.
		     cleanTempDir(appName);
		    ArrayList wlstCmdStart = parent.getParent().getWlstCmdStart();
	
	   	    wlstCmdStart.add( parent.getParent().wlstRedeployApp(parent.getWlstConnUrl(),appName) );
	   	    
	   	    java.util.Map env=null;
	       	String workingDirectory = null;
	       	
	       	logger.finest("About to run command: " + wlstCmdStart.toString());
	       	
	       	E1AgentUtils.CommandLineReader wLstInstanceStart = E1AgentUtils.CommandLineReader.getWlstInstance( (String[]) wlstCmdStart.toArray(new String[wlstCmdStart.size()]), env, workingDirectory);
	       	
	       	String stdStart    = wLstInstanceStart.getStdout();
	        String stdErrStart = wLstInstanceStart.getStderr();
	        
	        logger.finest("Stdout: "+stdStart+" Exitcode: "+ wLstInstanceStart.getExitCode());
	        logger.finest("Stderr: "+stdErrStart);
	        /*
	         * Valid outputs are either
	         * "Completed the redeployment of Application with status completed"
	         * or no error output.
	         */
	        if (wLstInstanceStart.getExitCode()==0){
	        	logger.finer("Successfully executed the redeploy command of application '" + 
			          appName + "' Return code " + wLstInstanceStart.getExitCode() + "'");
			       // Same success rule as deployEAR, with the redeployment text.
			       if(stdStart.indexOf("Completed the redeployment of Application with status completed")!=-1 || (stdErrStart == null || stdErrStart.length()==0)){
			    	   
			    	   /*
			    	    * Configure security for a BSSV server.
			    	    */
			    	   if( "sbfserver".equals(getApplicationType()) ) {
			     			this.configureSBFSecurity();
			    	   }     	
			    	   logger.info("Redeployment succeeded for application '" + appName + "', to server '" + this.serverName + "'");
			    	   if (application != null) {
			    		   application.setConfigDirty(false);
			    	   }
			    	   return "Success";
			    	   
			       }
	         }
	        
	        String errorString = "WLST FAILED: Deployment to server '" + this.serverName + "' of application '" + 
	          appName + "' using ear file '" + earFile + "'.";
	        throw new Exception(errorString);	
	

        } catch (Exception e) {
            
			String msg = "Deployment error thrown.  Exception: " + e.getLocalizedMessage();
			logger.finer(msg);
			throw new SCFException(SCFException.JAS_DEPLOY_ERROR, msg);
		}

	}



    /**
     * Does nothing for Oracle WebLogic.
     **/
    public void unconfigureHttpPort( final String applicationName, int port, String hostName ) {
    }


	/**
	 * {@inheritDoc}
	 **/
	public boolean undeployApplication( final String applicationName )
	{
		/* Log a message */
		logger.fine( "Beginning to undeploy application '" + applicationName + "'" );

        //If the application is running, then let's stop it first.
		int appState = this.getApplicationState( applicationName );
		
		// A running or starting application is stopped first. stopApplication never throws.
		if(appState == 1 
				|| appState == 0)
			this.stopApplication( applicationName );

        try
        {
            try{
	    		ObjectName m = ObjectName.getInstance("com.bea:Name=" + applicationName + ",Type=AppDeployment");
	    		Set appDeployList = parent.queryNames( m, null, OWLDomain.EDIT_SERVER);
	    		
	    		// No AppDeployment bean means nothing is deployed, so the method returns true and
	    		// forgets the application. If the query itself fails, the undeploy runs anyway.
	    		if (appDeployList.isEmpty()) {
	    			/* No need to undeploy */
	    			logger.finer( "Executed a query to find the AppDeployment object and did not find anything.  Undeploy does not need to happen for application '" + applicationName + "'" );
	    			this.application = null;
	    			return true;
	    		}
            	
            }catch(Exception e){
            	//we will do our best to get the object name, but if we can't, we try to undeploy anyway
            	logger.warning( "Problem when trying to make sure the deployment was deleted.  Not a critical error, just a warning.");
            }

	        ArrayList wlstCmdStart = this.parent.getParent().getWlstCmdStart();
	        
       	    wlstCmdStart.add( this.parent.getParent().wlstUndeployApp(this.parent.getWlstConnUrl(),applicationName, this.getTarget()) );
       	    
	       	java.util.Map env=null;
	       	String workingDirectory = null;
	       	
	       	logger.finest("About to run command: " + wlstCmdStart.toString());
	       	E1AgentUtils.CommandLineReader wlstInstanceUndeploy = E1AgentUtils.CommandLineReader.getWlstInstance((String[]) wlstCmdStart.toArray(new String[wlstCmdStart.size()]), env, workingDirectory);

	        String stdUnDeploy    = wlstInstanceUndeploy.getStdout();
	        String stdErrUnDeploy = wlstInstanceUndeploy.getStderr();
	        
            // A non-zero WLST exit code makes the method return false below.
            if (wlstInstanceUndeploy.getExitCode()==0)
            {
            	logger.finer( "Successfully executed the undeployment of application '" + 
            			this.serverName + "' Return code " + wlstInstanceUndeploy.getExitCode() + "'");
            }
            logger.finer("WLST: Undeployment to server '" + this.serverName + "' of application '" + 
                    applicationName + "'" );
            logger.finest("Stdout: "+ stdUnDeploy );
            logger.finest("Stderr: "+ stdErrUnDeploy);
            if (wlstInstanceUndeploy.getExitCode()!=0)
            {
            	logger.warning( "WLST FAILED: Undeployment to server '" + this.serverName + "' of application '" + applicationName + "'.");
            	return false;
            }
            
            try{
	    		ObjectName m = ObjectName.getInstance("com.bea:Name=" + applicationName + ",Type=AppDeployment");
	    		Set appDeployList = parent.queryNames( m, null, OWLDomain.EDIT_SERVER);
	    		
	    		if (appDeployList.isEmpty()) {
	    			/* The AppDeployment object is gone, so the undeploy succeeded */
	    			logger.finer( "Executed a query to find the AppDeployment object and did not find anything.  This shows successful undeploy." );
	            }
            }catch(Exception e){
            	logger.warning( "Problem when trying to make sure the deployment was deleted.  Not a critical error, just a warning.");
            }
            //As long as we are undeploy, we will also attempt to remove the working directory 
            String pathName = this.getDeployedLocation(applicationName);
            logger.info("Application deployed location is. " + pathName);
            File whatWillBeDeletedIfWereLucky= new File (pathName);
            
          
                try {
					logger.finer( "Attempting to delete the directory. '" + pathName + "'");
					E1AgentUtils.recursiveDelete(whatWillBeDeletedIfWereLucky);
					// If the directory survives the delete, the managed server and the admin
					// server are both stopped, the delete is retried, and both are started again.
					if (whatWillBeDeletedIfWereLucky.exists()){
						logger.info("The deploy location " + pathName + " did not get deleted correctly, this directory is probably locked by managed server or admin server, hence taking remedial action.");
						/* 
						 * Now we will stop the managed server and admin server and clean up the deploy location
						 */

							this.parent.stopServer(this.getServerName(), true, false);
							boolean isAlive=true;
						// Polls once per second with no limit until state 3. A -1 state keeps the
						// loop going.
						while (isAlive){
							
							if (this.getState()==3){
								logger.info(this.getServerName()+" Server has stopped successfully.");
								isAlive=false;
							}
							else{
								logger.info("Waiting for " + this.getServerName() + " to stop.");
								Thread.sleep(1000);
							}
						}

						this.parent.stopAdminServer();
						boolean admIsAlive=true;
					while (admIsAlive){

						// Reads parent.adminServerRunning once per second with no limit.
						if (!this.parent.adminServerRunning){
							logger.info(this.parent.getAdminServer()+" Server has stopped successfully.");
							admIsAlive=false;
						}
						else{
							logger.info("Waiting for " + this.parent.getAdminServer() + " to stop.");
							Thread.sleep(1000);
						}
					}

							E1AgentUtils.recursiveDelete(whatWillBeDeletedIfWereLucky);
							if (!whatWillBeDeletedIfWereLucky.exists()){
								logger.info("Successfully deleted the directory. '" + pathName + "'");
							}
							else{
								logger.info("The directory '" + pathName + " still exists, re-deploy will most likely fail.'");
							}

							this.parent.startAdminServer();
							logger.info("Successfully started admin server.");	
							// Both servers are started again whether or not the second delete
							// worked.
							this.parent.startServer(this.getServerName(), false);
							logger.info("Successfully started server. "+this.getServerName());

					}
				} catch (Exception e1) {
					logger.finer( "Tried to cleanup the weblogic directory, Exception: " + e1.getLocalizedMessage());
				}

        }
        catch(Exception e)
        {
            logger.finer( "Problem while undeploying the application '" +
					applicationName + "'.  Exception: '" + e.getLocalizedMessage());
        }

		/* Log a message */
		logger.info( "Successfully completed the undeploy of application '" + applicationName + "'" );
		this.application = null;
		// Returns true unless the WLST undeploy command failed. Other errors are not passed to the caller.
		return true;

    }


    /**
     * {@inheritDoc}
     **/
    public void installJDBCDriver( String driverDownloadUrl, String driverType )
        throws Exception
    {
    	// The DB2 native client check applies only to driver type "udb214_15".
    	if(("udb214_15").equals(driverType) && !E1AgentUtils.isDB2InstalledConfigured()){
           throw new Exception("Unable to load DB2 Native Client/Server Library, this generally indicates that the DB2 Native Client/Server has not been installed or configured correctly " +
           		"(i.e the Environment Variables have not been configured correctly.) DB2 JDBC Driver installation will fail as the Legacy Type-2 Driver requires the DB2 Native Client/Server " +
           		"to be installed and configured correctly. Refer to Agent logs for more details.");
        }
    	//The Oracle JDBC drivers are internal to the Oracle WebLogic server
    	if(driverType.startsWith("oracle")){

    		// Driver types starting with "oracle" get no files and no class path change.
    		logger.fine("Oracle JDBC drivers are internal to Oracle WebLogic Server.  No action taken.");
    		return;
    	}
    	
       	// "<configDir>/jdbc/<domain>/<server>", the same directory used by uninstall and
       	// getInstalledJDBCDrivers.
       	String dir = parent.getParent().getConfigDir() + File.separatorChar +
    			"jdbc" + File.separatorChar + this.parent.getDomainName() + File.separatorChar + this.serverName;
       	
       	File dirF = new File( dir );

       	/* Create the directory if needed */
       	if(!dirF.exists() && !dirF.mkdirs())
       	{
       		String message = "Unable to install the JDBC driver type '" + driverType + "';  the directory '" + 
       	        dirF.getAbsolutePath() + "' could not be accessed.";
       		logger.warning( message );
   			throw new Exception( message );
       	}
       	
       	String[] requiredFiles = JDBCDriverComponent.getRequiredDriverFiles( driverType );
       	
       	if( requiredFiles == null || requiredFiles.length == 0 )
       	{
       		String message = "Unable to install the JDBC driver of type '" + driverType + "' to j2ee server '" +
       		    this.getDescription() + "';  the driver was not recognized.";
       		logger.warning( message );
       		throw new Exception( message );
       	}
       	
       	if( driverDownloadUrl == null || driverDownloadUrl.length() < 1 )
       	{
       	    String message = "Unable to download the JDBC driver from url '" + driverDownloadUrl +
       	        "' to location '" + dir + "';  the URL does not specify an actual file to download.";
       	    logger.warning( message );
       		throw new Exception( message );
       	}
       	
        ObjectName thisObjectName = null;
       	
       	try
       	{

            thisObjectName = new ObjectName( "com.bea:Name=" + serverName + ",Type=ServerStart,Server=" + serverName );
       	 	String cp = (String) parent.getAttribute( thisObjectName, "ClassPath", OWLDomain.EDIT_SERVER);
          	// A missing or blank ClassPath is treated as "".
          	if( cp != null && cp.length() > 0 )
        		cp = cp.trim(); 
       	 	if( cp == null )
       	 		cp = "";
       	 	
       	 	String owlWeblogicJar = this.parent.getParent().getOwlWeblogicJar();
       	 	// The WebLogic jar is appended only when absent. When present, its position stays as
       	 	// it is.
       	 	if (cp.indexOf(owlWeblogicJar) == -1) {
                if( cp.length() > 0 )
        		{
        			cp = cp + File.pathSeparatorChar;
        		}
        		cp = cp + owlWeblogicJar; 
       	 	}
        	/*
        	 * For each required file, download it and add it to the class path
        	 */
        	for (int iter = 0; iter < requiredFiles.length; iter++ )
        	{
        	   // The URL is used as a prefix, and the file name is appended with no separator in
        	   // between, so the URL must end with one.
        	   ComponentCollection.downloadFile( driverDownloadUrl + requiredFiles[iter], dir );
        	   
        	   cp = cp + File.pathSeparatorChar + new File( dir, requiredFiles[iter] ).getAbsolutePath();
        	}
        	
            /*
             * Configure the class path to include the above jars.
             */
    	
	        Attribute attrService = new Attribute( "ClassPath", cp );
			parent.editAttribute( thisObjectName, attrService);

       	}
       	catch( Exception e )
       	{
       		logger.finer( "Failure occurred: " + e.getMessage() );
       		// Exceptions are rethrown unchanged. Files downloaded before the failure stay on disk.
       		throw e;
       	}

        /* Log a message */
       	logger.info( "Successfully installed the JDBC driver '" + driverType + "' to server '" +
       	    getDescription() + "'." );

    }


    /**
     * {@inheritDoc}
     **/
    public void uninstallJDBCDriver( String driverType )
        throws Exception
    {
    	//Ignored for the internal types
    	if(driverType.startsWith("oracle")){
    		logger.fine("Oracle JDBC drivers are internal to Oracle WebLogic Server.  No action taken.");
    		return;
    	}

       	String dir = parent.getParent().getConfigDir() + File.separatorChar +
			"jdbc" + File.separatorChar + this.parent.getDomainName() + File.separatorChar + this.serverName;

       	File dirF = new File( dir );
       	
       	// The directory must already exist and be readable.
       	if( !dirF.exists() || !dirF.canRead() )
       	{
       		String message = "Unable to uninstall the JDBC driver type '" + driverType + "';  the directory '" +
       	        dirF.getAbsolutePath() + "' could not be accessed.";
       		logger.warning( message );
       		throw new Exception( message );
       	}
       	
       	String[] requiredFiles = JDBCDriverComponent.getRequiredDriverFiles( driverType );
       	
       	if( requiredFiles == null || requiredFiles.length == 0 )
       	{
       		String message = "Unable to uninstall the JDBC driver of type '" + driverType + "' from j2ee server '" +
       		    this.getDescription() + "';  the driver was not recognized.";
       		logger.warning( message );
       		throw new Exception( message );
       	}
       	
        ObjectName thisObjectName = null;
       	
       	try
       	{	
            thisObjectName = new ObjectName( "com.bea:Name=" + serverName + ",Type=ServerStart,Server=" + serverName  );
       	 	String cp = (String) parent.getAttribute( thisObjectName, "ClassPath", OWLDomain.EDIT_SERVER);
       	 	
       	 	
            /*
             * Configure the class path to exclude the above jars.
             */
       	 	String owlWeblogicJarSetting = this.parent.getParent().getOwlWeblogicJar();
       	 	
       	 	// The WebLogic jar entry is removed on every uninstall.
       	 	cp = E1AgentUtils.removePathEntry(cp, owlWeblogicJarSetting);
			
			/*
       	     * Delete each required file and remove it from the class path
       	     */
       	    for( int iter = 0; iter < requiredFiles.length; iter++ )
       	    {
       	       File f = new File( dir, requiredFiles[ iter ] );
       	       
       	       // An entry is removed only when its file existed and was deleted. A file that
       	       // cannot be deleted stays on the class path.
       	       if( f.exists() && f.delete() )
       	       {
                   logger.log( Level.FINE, "Removing the JDBC driver file '" + f.getAbsolutePath() + "' : " );

                   cp = E1AgentUtils.removePathEntry( cp, f.getAbsolutePath() );
       	       }
       	    }

	        Attribute attrService = new Attribute( "ClassPath", cp );
			parent.editAttribute( thisObjectName, attrService);

       	}
       	catch( Exception e )
       	{
       		logger.finer( "Failure occurred: " + e.getMessage() );
       		throw e;
       	}

        /* Log a message */
       	logger.info( "Successfully uninstalled the JDBC driver '" + driverType + "' from server '" +
       	    getDescription() + "'." );

    }


    /**
     * {@inheritDoc}
     * **/
    public String[] getInstalledJDBCDrivers()
    {

        /* Lets lookat the jdbc directory */
       	String dir = parent.getParent().getConfigDir() + File.separatorChar +
			"jdbc" + File.separatorChar + this.parent.getDomainName() + File.separatorChar +
            this.serverName;

       	File dirF = new File( dir );

       	List result = new ArrayList();

       	String[] types = JDBCDriverComponent.DRIVER_TYPES;

       	for( int loop1 = 0; loop1 < types.length; loop1++ )
       	{
            
            // Types starting with "oracle" are reported as installed without looking at the
            // directory.
            if(types[loop1].startsWith("oracle")){
            	result.add(types[loop1]);
            }
       		String[] names = JDBCDriverComponent.getRequiredDriverFiles( types[loop1] );
       		
       		/* If there are no required files, ignore */
       		if( names != null && names.length > 0 )
       		{
       			boolean allFilesExist = true;
       			
       			/* For the driver type, ensure that it has been installed */
       			for( int loop2 = 0; loop2 < names.length; loop2++ )
       			{
       				File f = new File( dirF, names[ loop2 ] );
       				// The non-short-circuit & checks every file. All of them must exist.
       				allFilesExist = allFilesExist & f.exists();
       			}
       			
       			/* If all of the files exist, then add */
       			if( allFilesExist )
       				result.add( types[ loop1 ] );
       		}
       	}

       	/* Send back the string array */
       	return (String[]) result.toArray( new String[ result.size() ] );

    }


	/**
	 * {@inheritDoc}
	 **/
	public void configureHttpPort( final String applicationName, int port, String hostName ) throws Exception
	{

		//don't call parent for configure ports method, since the application could be shared amongst managed servers in the
		//cluster
		
        /* Log a message */
		logger.finer( "Setting http port for application '" + applicationName +
			"' (server '" + this.serverName + "')" );

        //since this could get set multiple times (when managed servers exist) we'll set the port instead of using the method invocation 
        Integer portNumber = new Integer(port);
        ObjectName configObjectName  = new ObjectName( "com.bea:Name=" + this.parent.getDomainName() + ",Type=Domain" );
        Object [] params = null;
        String [] signature = null;
		params = new Object[]{ serverName };
		signature = new String[]{ "java.lang.String" };
		// The Server bean is looked up by name through the Domain bean on the edit server. The
		// cached listenPort is updated only after the write succeeds.
		ObjectName serverObjectName = (ObjectName) (parent).invoke( configObjectName, "lookupServer", params, signature, OWLDomain.EDIT_SERVER);
        Attribute attrService = new Attribute( "ListenPort", portNumber );
		parent.editAttribute( serverObjectName, attrService);
        setListenPort(portNumber.toString()); 

	}


	/**
	 * {@inheritDoc}
	 **/
	public void configureHttpsPort( final String applicationName, int port, String hostName ) throws Exception
	{
		ObjectName name = new ObjectName("com.bea:Name="+serverName+",Type=SSL,Server="+serverName);

			// Acts only when no SSL port is recorded yet ("0", the initial value) and the assigned
			// application uses SSL. Otherwise this is a no-op. The plain listen port is also set,
			// so the application port follows the SSL port.
			if (this.sslListenPort.equalsIgnoreCase("0") && this.applicationUsesSsl() ) {
				logger.finer( "Setting https port for application '" + applicationName +
				"' (server '" + this.serverName + "')" );
				parent.editAttribute(name,new Attribute( "ListenPort", new Integer(port) ));
				parent.editAttribute(name,new Attribute( "Enabled", true ));
				this.setSslEnabled(true);
				this.setSslListenPort((new Integer(port)).toString());
				this.setListenPort((new Integer(port)).toString());
			}

	}


	/**
	 * {@inheritDoc}
	 **/
	public String getInitialHeapSize()
	{
        ObjectName objectName  = null;

		try{
			objectName   = new ObjectName( "com.bea:Name=" + this.serverName + ",Type=ServerStart,Server=" + this.serverName );
			String jvmArgs = (String) parent.getAttribute( objectName, "Arguments" );

            if( jvmArgs != null && jvmArgs.length() > 0 )
            {
				// The trailing space makes sure indexOf(" ") finds an end even when -Xms is the
				// last argument. Example: "-Xmx1g -Xms256m" becomes "-Xmx1g -Xms256m ", the index
				// is 7, and substring(11, 15) yields "256m". The stored value has no "-Xms"
				// prefix.
				String paddedArgs = jvmArgs + " ";
				int index = paddedArgs.indexOf("-Xms");
				if(index==-1){
					// Not found clears the cached size. Empty Arguments or a failed read leave the
					// previous cached value in place, and that value is returned.
					this.initialHeapSize=null;
				}
				else{
					this.initialHeapSize=paddedArgs.substring(index+4,index+paddedArgs.substring(index).indexOf(" "));
				}
            }

		} catch(Exception err)
		{
			logger.finer( "Unable to determine initialHeapSize for '" + this.serverName + "': " + err.getMessage() );
		}

		return this.initialHeapSize;

	}


	/**
	 * {@inheritDoc}
	 **/
	public void setInitialHeapSize( String size)
	{
		logger.info("Setting Initial Heap size to '"+size+"'.");
		// Here the field carries the "-Xms" prefix, while getInitialHeapSize stores the bare size.
		// configureJVMOption swaps the whole "-Xms..." token. Example: size "1024m" turns
		// "-Xms512m -Xmx1g" into "-Xms1024m -Xmx1g".
		this.initialHeapSize = "-Xms"+size;
		this.configureJVMOption("-Xms", this.initialHeapSize);
	}


	/**
	 * {@inheritDoc}
	 **/
	public String getMaxHeapSize()
	{
        ObjectName objectName  = null;

		try{
			objectName   = new ObjectName( "com.bea:Name=" + this.serverName + ",Type=ServerStart,Server=" + this.serverName );
			String jvmArgs = (String) parent.getAttribute( objectName, "Arguments" );

            if( jvmArgs != null && jvmArgs.length() > 0 )
            {
				String paddedArgs = jvmArgs + " ";
				int index = paddedArgs.indexOf("-Xmx");
				if(index==-1){
					this.maxHeapSize= null;
				}
				else{
					this.maxHeapSize=paddedArgs.substring(index+4,index+paddedArgs.substring(index).indexOf(" "));
				}
            }


		} catch(Exception err)
		{
			logger.finer( "Unable to determine maxHeapSize for '" + this.serverName + "': " + err.getMessage() );
		}

		return this.maxHeapSize;
	}


	/**
	 * {@inheritDoc}
	 **/
	public void setMaxHeapSize( String size )
	{
		logger.info("Setting Max Heap size to '"+size+"'.");
		// Same rule as setInitialHeapSize, for the "-Xmx" token.
		this.maxHeapSize = "-Xmx"+size;
		this.configureJVMOption("-Xmx", this.maxHeapSize);
	}


	/**
	 * Applies the JVM options and heap sizes defined in the instance's
	 * scf-manifest.xml, using 512m heap sizes by default.
	 **/
    public void configureHeap()
        throws Exception
    {
        /* Create holder for old/new heap sizes */
        String oldInitialHeapSize = null;
        String oldMaxHeapSize = null;
        String newInitialHeapSize = null;
        String newMaxHeapSize = null;

		//When multiple domains exist, we need to read the scf-manifest.xml file from the instance to get a handle
        final File manifest = new File( E1Agent.getAgent().getTargetsDirectory().getAbsolutePath() + File.separatorChar + this.parent.getParent().getInstanceName(), "scf-manifest.xml" );

        // The manifest is read from the instance's own directory under the agent targets
        // directory, because several domains may exist. Without it, only the heap defaults below
        // apply.
        if( manifest.exists() )
        {
            /* Prepare the XML parser */
            final DOMParser parser = new DOMParser();

            /* Parse the manifest file into an XML document */
            parser.parse( manifest.toURL() );

            /* Get the root node of the XML document */
            final Document document = parser.getDocument();
            final Element root = document.getDocumentElement();

            /* Traverse the XML document hunting for matching tags */
            XMLElement jvmArgs = (XMLElement)E1AgentUtils.xmlFindFirstChild( root, "jvm-args" );

            /* If a <jvm-args> element was found, act on the values defined in it */
            if( jvmArgs != null )
            {
                /* Lets extract heap info */
                newInitialHeapSize = jvmArgs.getAttribute( "initialHeapSize" );
                newMaxHeapSize = jvmArgs.getAttribute( "maxHeapSize" );

                /*
                 * Lets now loop through "parameter" elements, updating the JVM as specified in the attributes.
                 */
                for( Node child = jvmArgs.getFirstChild(); child != null; child = child.getNextSibling() )
                {
                    /* If the value is an element and it is a parameter, process it */
                    if( child.getNodeType() == Node.ELEMENT_NODE && "parameter".equals( child.getNodeName() ) )
                    {   
                        /* Get the "match" attribute */
                        String match = ((Element)child).getAttribute( "match" );

                        /* If the match attribute was not found, skip it */
                        if( match == null ){
                            logger.log( Level.WARNING, "Unable to modify the JVM options using the parameters defined in the " +
                                "scf-manifest.xml;  a required attribute of the 'parameter' element named 'match' was not defined.  " +
                                "The JVM option will not be configured." );
                            continue;
                        }

                        /* Get and validate the "value" attribute */
                        String value = ((Element)child).getAttribute( "value" );
                        if( value == null ){
                            logger.log( Level.WARNING, "Unable to modify the JVM options using the parameters defined in the " +
                                "scf-manifest.xml;  a required attribute of the 'parameter' element named 'value' was not defined.  " +
                                "The JVM option will not be configured." );
                            continue;
                        }
                        
                        /* Check if the JVM should be configured based on the current platform */
                        String platforms = ((Element)child).getAttribute( "platform" );
                        if( platforms != null && platforms.length() > 0 )
                        {
                            /* Determine if the current platform is on the list of platforms that require this JVM option */
                            String[] tokens = platforms.split( "," );
                            boolean match2 = false;
                            
                            if( tokens == null || tokens.length == 0 )
                                match2 = false;
                            else {
                                for( int loop1 = 0; loop1 < tokens.length; loop1++ ) {
                                    // The platform attribute is a comma-separated list. Each entry
                                    // is trimmed and compared exactly with the agent platform. A
                                    // parameter whose list does not name this platform is skipped.
                                    if( E1Agent.getAgent().getPlatform().equals(tokens[loop1].trim()) ) {
                                        match2 = true;
                                        break;
                                    }
                                }
                            }
                            
                            if(!match2)
                            {
                                logger.log( Level.FINE, "Not modifying the JVM options to include " +
                                    "value {0} because it is not required on the current platform", new Object[] { value } );
                                continue;
                            }
                        }

                        try {
                            this.configureJVMOption( match, value );
                        }
                        catch( Throwable t ) {
                            logger.log( Level.WARNING, MessageFormat.format( "Unable to modify the JVM option {0} using search text " +
                                "{1} defined in the scf-manifest.xml;  the application server threw an exception while configuring the " +
                                "values.  The JVM parameter will not be set.", new Object[]{ match, value } ), t );
                        }
                    }
                }
            }
        }
        


        /* Lets get the heap size - we will override it if new value was specified */
        oldInitialHeapSize = this.getInitialHeapSize();
        oldMaxHeapSize = this.getMaxHeapSize();
        if( newInitialHeapSize != null && newInitialHeapSize.length() > 0 ){
            this.initialHeapSize = newInitialHeapSize;
        }
        if( newMaxHeapSize != null && newMaxHeapSize.length() > 0 ){
            this.maxHeapSize = newMaxHeapSize;
        }

        //We will set the IH to 512
        if( this.initialHeapSize == null ){
            this.initialHeapSize = "512m";
        }

        //We will set the MaxHS to 512
        if( this.maxHeapSize == null ){
            this.maxHeapSize = "512m";
        }
        //Only set it if the new value is larger than the current one
        if(compareHeapSizes(this.initialHeapSize, oldInitialHeapSize) > 0)
        {
              	logger.finer( "Setting server initialHeapSize to " + this.initialHeapSize +" for instance "+this.parent.getParent().getInstanceName());
               	this.setInitialHeapSize(this.initialHeapSize);
        }
       	else
       	{
       		logger.finer("Existing initialHeapSize setting of " + oldInitialHeapSize +" was not changed for instance "+this.parent.getParent().getInstanceName());
       	}

        //Only set it if the new value is larger than the current one
        if(compareHeapSizes(this.maxHeapSize, oldMaxHeapSize) > 0)
        {
              	logger.finer( "Setting server maxHeapSize to " + this.maxHeapSize+" for instance "+this.parent.getParent().getInstanceName());
               	this.setMaxHeapSize(this.maxHeapSize);
        }
       	else
       	{
       		logger.finer("Existing maxHeapSize setting of " + oldMaxHeapSize +" was not changed for instance "+this.parent.getParent().getInstanceName());
       	}


    }

	/**
	 * Creates (or recreates) the JMS server and its file store for the given server.
	 **/
	private void createJMSServer(String theServerName) throws Exception
	{
		ArrayList jmsOutputArgs = null;

		/*
		 * The JMS server needs a file store, so we create the FileStore directory ourselves first
		 */
		String jmsServerName = "JMSServer-"+theServerName;
		// These names must match jmsServerExists, deleteJMSServer and deleteJMSFileStoreDir.
		String fileStoreName = "FileStore-"+theServerName;
		
			//test to see if the JMSServer exists, if so delete it
			if (jmsServerExists(theServerName)){
				logger.finest("Found the JMSServer '" + jmsServerName + "', deleting this to create a new one.");
					// An existing JMS server is deleted so that it can be recreated.
					deleteJMSServer(theServerName);
			}
			
			logger.finer("Creating JMSServer " + jmsServerName + " configured for server '" + theServerName + "'");
			
			jmsOutputArgs = parent.getParent().getWlstCmdStart();
			String filestoreDir =this.parent.getDomainPath() + File.separator + fileStoreName;
			File filestoreDirFile = new File(filestoreDir);
			try {
				if (!filestoreDirFile.exists()){
					// mkdir creates only the last level, so the domain directory must exist.
					filestoreDirFile.mkdir();
				}
				
			} catch (Exception e1) {
				logger.finer("Failure occurred creating the filestore directory: " + e1.getMessage());
				String errorString = "Creation of JMS FileStore directory failed for '" + jmsServerName + "' for server '" + theServerName + "'.";
				throw new Exception(errorString);
			}
			if ( isClustered()) {
				// A clustered server targets its "<server> (migratable)" target. A single server
				// targets its Server bean.
				jmsOutputArgs.add( parent.getParent().wlstCreateClusterJMSServer(parent.getWlstConnUrl(),jmsServerName,theServerName +" (migratable)",fileStoreName) );
			}
			else{
				jmsOutputArgs.add( parent.getParent().wlstCreateJMSServer(parent.getWlstConnUrl(),jmsServerName,this.getOwlServerObjName().getCanonicalName(),fileStoreName) );
			}
			
		       	java.util.Map env=null;
		       	String workingDirectory = null;
		       	
		       	logger.finest("About to run command: " + jmsOutputArgs.toString());
		       	
		       	E1AgentUtils.CommandLineReader wLstInstance = E1AgentUtils.CommandLineReader.getWlstInstance((String[])jmsOutputArgs.toArray(new String[jmsOutputArgs.size()]),env,workingDirectory);
		       	
		       	String std = wLstInstance.getStdout();
		       	String stdErr = wLstInstance.getStderr();
		       	
		        logger.finest("Stdout: "+std+" Exitcode: "+ wLstInstance.getExitCode());
		        logger.finest("Stderr: "+stdErr);
		        if (wLstInstance.getExitCode()==0){
		        	logger.finer("Successfully executed the create JMSServer command, creating '" + jmsServerName + "' Return code " + wLstInstance.getExitCode() + "'");
				       // Success needs exit code 0 plus either "Activation completed" or an empty
				       // stderr.
				       if(std.indexOf("Activation completed")!=-1 || (stdErr == null || stdErr.length()==0)){

				    	   logger.finer("Creation succeeded for JMS Server '" + jmsServerName + "', to server '" + theServerName + "'");
				    	   return;				    	   
				       }
		         }
		        
		        String errorString = "WLST FAILED: Creation of JMS Server '" + jmsServerName + "' for server '" + theServerName + "'.";
				throw new Exception(errorString);	

	}
	
	/**
	 * Creates (or recreates) the JMS module and its subdeployment for this server or cluster.
	 **/
	private void createJMSModuleAndSubDeploy() throws Exception
	{
		ArrayList jmsOutputArgs = null;

		if (isClustered()){
			//cluster name will be used
			jmsModuleName = "JMSModule-" + this.clusterName;
			jmsSubDeployName = "JMSSubDeploy-"+this.clusterName;
		}
		else 
		{
			jmsModuleName = "JMSModule-" + this.serverName;

			jmsSubDeployName = "JMSSubDeploy-"+this.serverName;
			
			//With single servers, we also need to know the JMS Server for the SubDeployment
			jmsServerName = "JMSServer-"+this.serverName;
			
		}
		
		//test to see if the JMSModule exists, if so delete it
		if (jmsModuleExists()){
			logger.finest("Found the JMSModule '" + jmsModuleName + "', deleting this to create a new one.");
				// An existing module is deleted so that it can be recreated.
				deleteJMSModule();
		}
		

		jmsOutputArgs = parent.getParent().getWlstCmdStart();

		if (isClustered()){
			logger.finer("Creating JMSModule '" + jmsModuleName + "' configured for cluster '" + this.clusterName + "'");
			jmsOutputArgs.add( parent.getParent().wlstCreateClusterJMSSystemResAndSubDeploy(parent.getWlstConnUrl(),jmsModuleName,jmsSubDeployName,this.clusterName) );
		}
		else
		{
			logger.finer("Creating JMSModule '" + jmsModuleName + "' configured for server '" + this.serverName + "'");
			// jmsServerName was set just above. getOwlJMSSvrObjName reads it.
			jmsOutputArgs.add ( parent.getParent().wlstCreateJMSSystemResAndSubDeploy( parent.getWlstConnUrl(), jmsModuleName, this.getOwlServerObjName().getCanonicalName(), jmsSubDeployName, this.getOwlJMSSvrObjName().getCanonicalName() ) );
		}


       	java.util.Map env=null;
       	String workingDirectory = null;
       	
       	logger.finest("About to run command: " + jmsOutputArgs.toString());
       	
       	E1AgentUtils.CommandLineReader wLstInstance = E1AgentUtils.CommandLineReader.getWlstInstance((String[])jmsOutputArgs.toArray(new String[jmsOutputArgs.size()]),env,workingDirectory);
       	
       	String std = wLstInstance.getStdout();
       	String stdErr = wLstInstance.getStderr();
       	
        logger.finest("Stdout: "+std+" Exitcode: "+ wLstInstance.getExitCode());
        logger.finest("Stderr: "+stdErr);
        if (wLstInstance.getExitCode()==0){
        	logger.finer("Successfully executed the create JMSModule command, creating '" + jmsModuleName + "' and SubDeployment '" + jmsSubDeployName + "' Return code " + wLstInstance.getExitCode() + "'");
		       if(std.indexOf("Activation completed")!=-1 || (stdErr == null || stdErr.length()==0)){

		    	   logger.finer("Creation succeeded for JMS Module '" + jmsModuleName + "', to server '" + this.serverName + "'");
		    	   return;
		    	   
		       }
         }
        
        String errorString = "WLST FAILED: Creation of JMS Module '" + jmsModuleName + "' for server '" + this.serverName + "'.";
		throw new Exception(errorString);	
		
	}

	/**
	 * Creates the JMS server(s) and the JMS module if they have not been created yet.
	 **/
	public void createJmsServerAndModule() throws Exception{
		
	try {
			// The flags live on this object, so parts already created are skipped on later calls.
			// Each cluster member gets its own JMS server.
			if (!isJmsServerCreated) {
				/*
				 * If we aren't clustered, just create the JMS Server, when we are clustered, each server gets a JMS Server
				 */		
				if (isClustered()) {
					
					OWLCluster cluster  =  (OWLCluster) parent.getOwlActualClusters().get( this.getClusterName() );
					// An unknown cluster creates no JMS server and leaves isJmsServerCreated
					// false, but the module below is still created.
					if ( cluster != null ){
						Set <String> servers = cluster.getServerList();
						
						for (String theString:servers){
							createJMSServer(theString);
						}
						isJmsServerCreated=true;
					}
				} else{
					createJMSServer(this.serverName);
					isJmsServerCreated=true;
				}
			}
			
			if(!isJmsModuleCreated){
				createJMSModuleAndSubDeploy();
				isJmsModuleCreated=true;
			}
			
			if ( isJmsServerCreated && isJmsModuleCreated){
				isJmsServerAndModuleCreated = true;
			}

		} catch (Exception e) {
				logger.finer("Failure occurred: " + e.getMessage());
				throw new Exception( e.getMessage());
		}
		
	}

	/**
	 * {@inheritDoc}
	 **/
	public void createJmsEntity(String type, String theEntity, String resourceName, String digStart, String startDig, String queueTable) throws Exception {
		
		try {
			// The JMS server and module are created on the first entity. That step also sets
			// jmsModuleName and jmsSubDeployName.
			if (!isJmsServerAndModuleCreated){
				parent.checkIfAdminServerRunning();
				createJmsServerAndModule();
			}
			
		ArrayList jmsOutputArgs = parent.getParent().getWlstCmdStart();

		logger.finer("Creating JMS Entity '" + theEntity + "' of type '" + type + "'");
		if (isClustered()) {
			jmsOutputArgs.add (parent.getParent().wlstCreateClusterJMSResource(parent.getWlstConnUrl(), jmsModuleName,jmsSubDeployName,theEntity,resourceName,type) );
		} else 
		{
			jmsOutputArgs.add (parent.getParent().wlstCreateJMSResource(parent.getWlstConnUrl(), jmsModuleName,jmsSubDeployName,theEntity,resourceName,type));
		}
		
	       	java.util.Map env=null;
	       	String workingDirectory = null;
	       	
	       	logger.finest("About to run command: " + jmsOutputArgs.toString());
	       	
	       	E1AgentUtils.CommandLineReader wLstInstance = E1AgentUtils.CommandLineReader.getWlstInstance((String[])jmsOutputArgs.toArray(new String[jmsOutputArgs.size()]),env,workingDirectory);
	       	
	       	String std = wLstInstance.getStdout();
	       	String stdErr = wLstInstance.getStderr();
	        
	        logger.finest("Stdout: "+std+" Exitcode: "+ wLstInstance.getExitCode());
	        logger.finest("Stderr: "+stdErr);
	        if (wLstInstance.getExitCode()==0){
	        	logger.finer("Successfully executed the create JMSResource command, creating '" + theEntity + "' type '" + type + "' Return code " + wLstInstance.getExitCode() + "'");
	        	//for our purposes, stdout must contain "Activation completed" or have no stderr messages 
			    if(std.indexOf("Activation completed")!=-1 || (stdErr == null || stdErr.length()==0)){
	        	
			    	logger.finer("Creation succeeded for JMS Resource '" + theEntity + "', type '" + type + "'");
			    	return;				    	   
			    }
	         }
	        
	        String errorString = "WLST FAILED: Creation of JMS Resource '" + theEntity + "', type '" + type + "'";
			throw new Exception(errorString);

		} catch (Exception e) {
			logger.finer("Failure occurred: " + e.getMessage());
			throw new Exception( e.getMessage());
		}
	}
	
	/**
	 * {@inheritDoc}
	 **/
	public void createJmsEntityFactory(String type, String theEntity, String resourceName, String digStart, String startDig) throws Exception {
		
		try {
			
	       	ArrayList jmsOutputArgs = parent.getParent().getWlstCmdStart();
	        
			logger.finer("Creating JMS Entity Factory '" + theEntity + "' with jndi '" + resourceName + "'");
			// Does not create the module. The names come from an earlier createJmsEntity or
			// createJmsServerAndModule on this object.
			jmsOutputArgs.add (parent.getParent().wlstCreateConnFactory(parent.getWlstConnUrl(), jmsModuleName,jmsSubDeployName,theEntity,resourceName));
		
	       	java.util.Map env=null;
	       	String workingDirectory = null;
	       	
	       	logger.finest("About to run command: " + jmsOutputArgs.toString());
	       	
	       	E1AgentUtils.CommandLineReader wLstInstance = E1AgentUtils.CommandLineReader.getWlstInstance((String[])jmsOutputArgs.toArray(new String[jmsOutputArgs.size()]),env,workingDirectory);
	       	
	       	String std = wLstInstance.getStdout();
	       	String stdErr = wLstInstance.getStderr();
	        
	        logger.finest("Stdout: "+std+" Exitcode: "+ wLstInstance.getExitCode());
	        logger.finest("Stderr: "+stdErr);
	        if (wLstInstance.getExitCode()==0){
	        	
			    if(std.indexOf("Activation completed")!=-1 || (stdErr == null || stdErr.length()==0)){
	        	
			    	logger.finer("Creation succeeded for JMS Entity Factory '" + theEntity + "' with jndi '" + resourceName + "'");
			    	return;				    	   
			    }
	         }
	        
	        String errorString = "WLST FAILED: Creation of JMS Entity Factory '" + theEntity + "' with jndi '" + resourceName + "'";
			throw new Exception(errorString);

		} catch (Exception e) {
			logger.finer("Failure occurred: " + e.getMessage());
			throw new Exception( e.getMessage());
		}
	}
	
	private boolean jmsModuleExists(){
		ObjectName m = null;
		try {
			// Uses the jmsModuleName field, so callers set it first. As a side effect it updates
			// isJmsModuleCreated, and a failed query counts as absent.
			m = ObjectName.getInstance("com.bea:Name=" + jmsModuleName + ",Type=JMSSystemResource");
			Set jmsModuleList = parent.queryNames( m, null, OWLDomain.EDIT_SERVER);
			if (jmsModuleList.isEmpty()){
				this.isJmsModuleCreated = false;
			} else{
				logger.finest("Found JMSModule '" + jmsModuleName + "' for server " + this.serverName  );
				this.isJmsModuleCreated = true;
			}
		} catch (Exception e) {
			logger.finer("Failure occurred: " + e.getMessage());
			this.isJmsModuleCreated = false;
		}
		return this.isJmsModuleCreated;
	}

	/**
	 * Returns whether the JMS server of the given server exists.
	 **/
	private boolean jmsServerExists(String theServerName){
		ObjectName m = null;
		// Local name for the given server. The flag reflects the last server queried.
		String jmsServerName = "JMSServer-"+theServerName;
		try {
			m = ObjectName.getInstance("com.bea:Name=" + jmsServerName + ",Type=JMSServer");
			Set jmsServerList = parent.queryNames( m, null, OWLDomain.EDIT_SERVER);
			if (jmsServerList.isEmpty()){
				this.isJmsServerCreated = false;
			} else{
				logger.finest("Found JMSServer '" + jmsServerName + "' for server " + theServerName  );
				this.isJmsServerCreated = true;
			}
		} catch (Exception e) {
			logger.warning("Problem when trying to find JMSServer. Exception: " + e.getMessage());
			this.isJmsServerCreated = false;
		}
		return this.isJmsServerCreated;
	}
	
	/**
	 * Deletes the JMS module if it exists.
	 **/
	private void deleteJMSModule() throws Exception{
		
		// Re-queries before deleting. An absent module is not an error.
		if (!jmsModuleExists()){
			logger.finest( "Could not find JMSModule '"+ jmsModuleName+"', no need to delete.");
			this.isJmsModuleCreated=false;

		} else{
			logger.finer("Deleting JMS Module '" + jmsModuleName + "'");
			
			ArrayList jmsOutputArgs = parent.getParent().getWlstCmdStart();

			jmsOutputArgs.add (parent.getParent().wlstDeleteJMSModule(parent.getWlstConnUrl(), jmsModuleName));
			
			   	java.util.Map env=null;
			   	String workingDirectory = null;
				
			   	logger.finest("About to run command: " + jmsOutputArgs.toString());
			   	
			   	E1AgentUtils.CommandLineReader wLstInstance = E1AgentUtils.CommandLineReader.getWlstInstance((String[])jmsOutputArgs.toArray(new String[jmsOutputArgs.size()]),env,workingDirectory);
			   	
			   	String std = wLstInstance.getStdout();
			   	String stdErr = wLstInstance.getStderr();
			    
			    logger.finest("Stdout: "+std+" Exitcode: "+ wLstInstance.getExitCode());
			    logger.finest("Stderr: "+stdErr);
			    
			    if (wLstInstance.getExitCode()==0){
			    	logger.finer("Successfully executed the delete JMS Module '" + jmsModuleName + "' Return code " + wLstInstance.getExitCode() + "'");
			    	
			    		if(std.indexOf("Activation completed")!=-1 || (stdErr == null || stdErr.length()==0)){
						    	logger.finer("Deletion succeeded for JMS Module '" + jmsModuleName + "'");
						    	this.isJmsModuleCreated=false;
						    	return;				    	   
						}
			    }
			    String errorString = "WLST FAILED: Deletion of JMS Module '" + jmsModuleName + "'";
			    	throw new Exception(errorString);

		}
	}
	
	/**
	 * Deletes the JMS server of the given server if it exists.
	 **/
	private void deleteJMSServer(String theServerName) throws Exception{
		String jmsServerName = "JMSServer-"+theServerName;
		String fileStoreName = "FileStore-"+theServerName;
		
		if (!jmsServerExists(theServerName)){
			logger.finest("Could not find the JMSServer '" + jmsServerName + "', no need to delete.");
			this.isJmsServerCreated=false;

		} else{
			logger.finer("Deleting JMS Server '" + jmsServerName + "'");
			
	       	ArrayList jmsOutputArgs = parent.getParent().getWlstCmdStart();

			jmsOutputArgs.add (parent.getParent().wlstDeleteJMSServer(parent.getWlstConnUrl(),jmsServerName,fileStoreName));
			
			   	java.util.Map env=null;
			   	String workingDirectory = null;
				
			   	logger.finest("About to run command: " + jmsOutputArgs.toString());
			   	
			   	E1AgentUtils.CommandLineReader wLstInstance = E1AgentUtils.CommandLineReader.getWlstInstance((String[])jmsOutputArgs.toArray(new String[jmsOutputArgs.size()]),env,workingDirectory);
			   	
			   	String std = wLstInstance.getStdout();
			   	String stdErr = wLstInstance.getStderr();
			    
			    logger.finest("Stdout: "+std+" Exitcode: "+ wLstInstance.getExitCode());
			    logger.finest("Stderr: "+stdErr);
			    
			    if (wLstInstance.getExitCode()==0){
			    	logger.finer("Successfully executed the delete JMS Server '" + jmsServerName + "' Return code " + wLstInstance.getExitCode() + "'");
			    	
			    		if(std.indexOf("Activation completed")!=-1 || (stdErr == null || stdErr.length()==0)){
						    	logger.finer("Deletion succeeded for JMS Server '" + jmsServerName + "'");
						    	this.isJmsServerCreated=false;
						    	return;				    	   
						}
			    }
			    String errorString = "WLST FAILED: Deletion of JMS Server '" + jmsServerName + "'";
			    	throw new Exception(errorString);

		}
	}
	
	/**
	 * {@inheritDoc}
	 **/
	public void cleanupJMSEntities() throws Exception {
		if(isClustered()){
			// The name is set before the delete because deleteJMSModule reads the field.
			this.jmsModuleName = "JMSModule-"+this.clusterName;
			deleteJMSModule();	
			OWLCluster cluster  =  (OWLCluster) parent.getOwlActualClusters().get( this.clusterName );
			if ( cluster != null ){
				Set <String> servers = cluster.getServerList();
				
				for (String theString:servers){
					deleteJMSServer(theString);
					deleteJMSFileStoreDir(theString);
				}
			}

	}else{  
		this.jmsModuleName = "JMSModule-"+this.serverName;
		deleteJMSModule();
		deleteJMSServer(this.serverName);
		deleteJMSFileStoreDir(this.serverName);
	}
	// Reset so that the next createJmsEntity rebuilds the server and the module.
	isJmsServerAndModuleCreated=false;
	}

	/**
	 * Deletes the JMS file store directory of the given server.
	 **/
	public void deleteJMSFileStoreDir(String theServerName) throws Exception{
		String fileStoreName = "FileStore-"+theServerName;
		String filestoreDir =this.parent.getDomainPath() + File.separator + fileStoreName;
		File filestoreDirFile = new File(filestoreDir);
		try {
			if (filestoreDirFile.exists()){
				logger.finer("Deleting filestore '" + fileStoreName + "'");
				// A failed delete is only logged.
				E1AgentUtils.recursiveDelete(filestoreDirFile);
				logger.finer("Deletion succeeded for filestore '" + fileStoreName + "'");
			}
			
		} catch (Exception e1) {
			logger.finer("Tried to cleanup the filestore folder, Exception: " + e1.getLocalizedMessage());
			logger.finer("Try to delete the filestore folder "+fileStoreName+" manually");
		}
	}
	


	/**
	 * {@inheritDoc}
	 **/
	public void createActivationSpec(String spec, String jndiName, String queue, String name){
		//do nothing
	}


	/**
	 * {@inheritDoc}
	 **/
	public void createSIBus(String busName, String dataStoreName, String connUrl) {
       //do nothing
		
	}


	/**
	 * {@inheritDoc}
	 **/
	public void removeSIBus(String name, String connUrl) {
		//do nothing
		
	}


	/**
	 * {@inheritDoc}
	 **/
	public void attachPolicyBinding(String app, String warName) throws Exception {
		//do nothing
		
	}


	/**
	 * {@inheritDoc}
	 **/
	public String retrieveRMIPort() {
		//do nothing
		return null;
	}


	/**
	 * {@inheritDoc}
	 **/
	public String retrieveJMSServerQueuedPort() {
		//do nothing
		return null;
	}
	
    /**
     * {@inheritDoc}
     **/
    public void configureJVMOption( String match, String value)
    {
      
        ObjectName m = null;
        StringBuffer buffer = null;
        
        /* Get the current setting */
		try{
			m   = new ObjectName( "com.bea:Name=" + this.serverName + ",Type=ServerStart,Server=" + this.serverName );
			
			/*
			 * Grab the original settings.
			 */
			String originalAtt =  (String) this.getAttribute( m, "Arguments", OWLDomain.EDIT_SERVER);
			
           	if( originalAtt != null && originalAtt.length() > 0 ) {
        		originalAtt = originalAtt.trim();
           	}
           	buffer = new StringBuffer();
            if( originalAtt == null || originalAtt.length() < 1 ) {
        		buffer.append(value);
            }
            else {
				// The match is a plain substring search, so the first occurrence anywhere wins,
				// even inside a longer option. Everything from that occurrence up to the next
				// space is replaced by value. Example: original "-Xms256m -Xmx512m", match "-Xms",
				// value "-Xms512m" gives "-Xms512m -Xmx512m".
				int originalIndex = originalAtt.indexOf(match);

				if( originalIndex == -1)  // not found, append new JVM args
				{
					buffer.append(originalAtt);
					// When the option is not present, it is appended after a single space.
					buffer.append(" " + value);
				}
				//we found a match, so the option up to the next space is replaced with the new value
				else
				{				
					int absMaxIndex = originalAtt.substring(originalIndex).indexOf(" ");
					if(absMaxIndex == -1)
					{
						//the parameter does not have a space after it
						buffer.append(originalAtt.substring(0, originalIndex));
						// The matched option is the last one, so value replaces everything from it
						// to the end.
						buffer.append(value);
					}
					else
					{
						buffer.append(originalAtt.substring(0, originalIndex));
						buffer.append(value);
						// The space before the next option is kept. With an empty value, as
						// removeGenericJvmArguments passes, "-Xms256m -Xmx512m" minus "-Xms256m"
						// becomes " -Xmx512m".
						buffer.append(originalAtt.substring(originalIndex+absMaxIndex));
					}
				}
			}
           	
           	parent.editAttribute( m, new Attribute( "Arguments", buffer.toString() ));

		} catch(Exception err)
		{
			// Failures are only logged. Callers such as setInitialHeapSize get no exception, and
			// their field already holds the new value.
			logger.finer( "Failure occurred: " + err.getMessage() );
        }
		
		/* Log a message */
		logger.finer( "Configured attribute 'Arguments' to '" + ( buffer == null ? "NULL" : buffer.toString() ) + "' for object '" + ( m == null ? "NULL" : m.getCanonicalName() ) + "'");
        
    }

    /**
     * Sets each of the given JVM arguments, replacing an existing option of the same name.
     **/
    public void setGenericJvmArguments( String[] args ) throws Exception
    {
    	List params = Arrays.asList(args);

    	String[] split = null;
    	
    	/* Log a message */
    	logger.fine( "Setting JVM parameters '" + params.toString() + "' for Oracle WebLogic instance '" + this.getDescription() + "'." );
    	
    	Iterator iter = params.iterator();
    	
    	while( iter.hasNext() )
    	{
    		String string = (String) iter.next();
    		
    		/* Split based on the '=' */
    		split = string.split("=", 2 );
    		
    		if( split[0].equals( string) )
    		{
    			/* No '=' specified */
                configureJVMOption( split[0], string );
    		}
    		else
            {
                configureJVMOption( split[0], string);
    		}
    	}
    }
    


    /**
     * Removes each of the given JVM arguments.
     **/
    public void removeGenericJvmArguments( String[] args ) throws Exception
    {
    	List params = Arrays.asList(args);
    	
    	/* Log a message */
    	logger.fine( "Removing JVM parameters '" + params.toString() + "' from Oracle WebLogic instance '" + this.getDescription() + "'." );
    	
    	Iterator iter = params.iterator();
    	
    	while( iter.hasNext() )
    	{
    		String string = (String) iter.next();
    		
           // The full argument text is the match, so "-Dx" also cuts "-Dx=1" out of "-Dx=1
           // -Xmx1g", leaving " -Xmx1g".
           configureJVMOption( string, "" );

    	}
    }
     

    /**
     * {@inheritDoc}
     **/
    public ObjectName preRegister( MBeanServer server, ObjectName name )
        throws MalformedObjectNameException
    {
        /*
            For the name, we set the domain to "jde", the rest of the items
        are as follows:

        instanceName:               {instanceName}
        targetType:                 {targetType}
        metricName:                 owl_J2EEServer
        domainName:                 {domainName}
        name:                       {serverName}
        j2eeType:                   J2EEServer

        */
        Hashtable table = new Hashtable();
        table.put( "instanceName", parent.getParent().getInstanceName() );
        table.put( "targetType", parent.getParent().getTargetType() );
        table.put( "metricName", "owl_" + "J2EEServer" );
        table.put( "domainName", parent.getDomainName() );
        table.put( "name", serverName );

        table.put( "j2eeType", "J2EEServer");
        
        // The name is built under domain "jde" with the keys listed above. The stored MBeanServer
        // is what setClusterName uses.
        this.objectName = ObjectName.getInstance( "jde", table );
        this.mBeanServer = server;
        
        return this.objectName;

    }


    /**
     * {@inheritDoc}
     **/
    public void postRegister( Boolean value )
    {
        logger.finest( "OWLJ2EEServer: Registration done for " + this.serverName + ": '" + value.booleanValue() + "'");
    }


    /**
     * {@inheritDoc}
     **/
    public void preDeregister()
    {
    }


    /**
     * {@inheritDoc}
     **/
    public void postDeregister()
    {
    }


    /**
     * This method is called (by the {@link OWLDomain} object) to (re)discover the
     * status of the server.
     *
     * @param  serverName  The name of the server
     * @param  config      The serve configuration XML element
     **/
	public void discover( final String serverName, final XMLElement config )
	{
		this.serverName = serverName;
		this.serverInfo = config;
		
		//let's also refresh our port(s)
        String listen = E1AgentUtils.getChildElementValue( this.serverInfo, "listen-port" );
		if ( listen != null && ! listen.equals("") ){
			logger.finest( "Setting listen port to " + listen + " based on current serverInfo." );
			listenPort = listen;

		}

		
		NodeList sslNodes = serverInfo.getChildrenByTagName("ssl");
		if ( sslNodes != null && sslNodes.getLength() == 1 ) {
			String sslPort = E1AgentUtils.getChildElementValue( sslNodes.item(0), "listen-port" );
			String sslEnabled = E1AgentUtils.getChildElementValue( sslNodes.item(0), "enabled" );
			if ( "true".equalsIgnoreCase( sslEnabled ) ){
				//ssl is enabled - ignore any apps that don't use ssl
				this.setSslEnabled(true);
			}

			if ((sslPort != null) && (sslPort != ""))
			{
				//in most cases we use the ssl port - only used the non-ssl port if ssl is disabled for this server
				this.sslListenPort = sslPort;
				if ( this.isSslEnabled() ){
					logger.finest( "Setting listen port equal to sslPort ("+ sslPort + ") - sslEnabled." );
					this.listenPort = sslPort;
				}
			}
		}

		// The port is passed to the application as an Integer. A non-numeric listen-port throws
		// NumberFormatException.
		this.setApplicationPort(listenPort);
		
		this.machineName = E1AgentUtils.getChildElementValue( this.serverInfo, "machine" );

        // A changed cluster name also moves this server between the cluster beans.
        this.setClusterName(E1AgentUtils.getChildElementValue( this.serverInfo, "cluster"));


		this.discover();

	}
	
	/**
     * This method is called (by the {@link OWLDomain}) to (re)discover the
     * status of the server.
     **/
    public void discover(){
    	try{
    		//The remoteObjectName of the admin server is set in the parent.
    		this.remoteObjectName = parent.getOwlServerRtObjName( serverName );
    	}catch(Exception e)
    	{
    		// The lookup fails, for example while the server is down, and the remote name is then
    		// null.
    		this.remoteObjectName = null;
    	}
    }


    /**
     * {@inheritDoc}
     **/
    public void handleNotification( Notification notification, Object handback ){
    }


	/**
	 * This method used to get the value of the member variable 'serverName'.
	 *
	 * @return  The value of member variable 'serverName'
	 **/
	public String getServerName(){
		return this.serverName;
	}

	/**
	 * This method used to set the value of the member variable 'clusterName'.
	 *
	 * @param  clusterName  The cluster name
	 **/
	public void setClusterName( String clusterName ){

        //No need to continue if the clusterName has not changed.
        if(clusterName != null && clusterName.equals(this.clusterName))
        {
            return;
        }

        // null and "" become "NONE", which isClustered treats as unclustered. The equality check
        // above runs before this step.
        if( clusterName == null || clusterName.equals("") )
        {
         clusterName = "NONE";
        }

        /* Get the list of clusters from the domain */
        Map clusters = this.parent.getOwlClusters();

        /* Look at the current cluster and remove the server from it */
        if( this.clusterName != null )
        {
            // This server is removed from the old cluster bean. Failures are only logged.
            ObjectName clusterObjectName = (ObjectName) clusters.get( this.clusterName );

            try{
                mBeanServer.invoke( clusterObjectName, "removeServer",
                                new Object[] { this.serverName },
                                new String[] { "java.lang.String" } );
            }catch(Throwable t)
            {
                logger.finer( "Problem calling removeServer method for object '" + clusterObjectName.getCanonicalName() + "'.");
            }
        }

        /* Add the server to the new cluster */
        ObjectName clusterObjectName = (ObjectName) clusters.get( clusterName );

        try{
            mBeanServer.invoke( clusterObjectName, "addServer",
                            new Object[] { this.serverName },
                            new String[] { "java.lang.String" } );
        }catch(Throwable t)
        {
            logger.finer( "Problem calling addServer method for object '" + clusterObjectName.getCanonicalName() + "'.");
        }


        // The name is stored whether or not the remove and add calls succeeded.
        this.clusterName = clusterName;

	}


    /**
     * Returns the name of the cluster this server belongs to.
     **/
    public String getClusterName(){
        return( this.clusterName );
    }
    
	/**
	 * {@inheritDoc}
	 **/
	public boolean isDeployable() throws Exception
	{
		// The admin server is never a deploy target, and neither is a server that already holds an
		// application.
		if (parent.getAdminServer().equals(this.getServerName()))
			return false;
		
		//if we have a application assigned to this server, 
		//no need to do anything else, since were deployed already
		if (this.application!=null){
			return false;
		}
		
		//otherwise, deployable
		return true;
	}

	/**
	 * This method will construct and return an ObjectName for this server.
	 */
	private ObjectName getOwlServerObjName() throws Exception
	{
		return new ObjectName( "com.bea:Name=" + this.serverName + ",Type=Server");
	}
	
	/**
	 * This method will construct and return an ObjectName for the JMS server associated with this server.
	 */
	private ObjectName getOwlJMSSvrObjName() throws Exception
	{
		return new ObjectName( "com.bea:Name="+jmsServerName+",Type=JMSServer");
	}
	
	/**
	 * This method will call the parent to get the method info for a specific object in WLS
	 */
	   public MBeanInfo getMBeanInfo( ObjectName name, String server ) throws Exception
	   {
	
	       return( parent.getMBeanInfo( name, server ) );   
	
	   }


	   /**
		 * This method will call the parent to execute a setAttribute
		 */
	    public void setAttribute( ObjectName name, Attribute attribute ) throws Exception
	    {
	
	        parent.setAttribute( name,attribute);   
	
	    }


	   /**
		 * This method will call the parent to execute a queryNames
		 */
	    public Set queryNames( ObjectName name, QueryExp query, String server ) throws Exception
	    {
	
	        return( parent.queryNames( name,query,server));   
	
	    }



	   /**
		 * This method will call the parent to execute a getAttribute
		 */
	    public Object getAttribute( ObjectName name, String attribute ) throws Exception
	    {
	
	        return( parent.getAttribute( name,attribute));   
	
	    }


	   /**
		 * This method will call the parent to execute a getAttribute
		 */
	    public Object getAttribute( ObjectName name, String attribute, String server) throws Exception
	    {
	
	        return( parent.getAttribute( name,attribute,server));   
	
	    }


	   /**
		 * This method will call the parent to execute a invoke
		 */
	    public Object invoke( ObjectName name,String method, Object [] params , String []signature, String server) throws Exception
	    {
	
	        return( parent.invoke( name, method,params,signature,server));   
	
	    }
	
	
	public ObjectName getRemoteObjectName() {
		return remoteObjectName;
	}

	/**
	 * This method will set whether this is the admin server
	 */
	public void setTheAdminServer (boolean theBool) {
		this.theAdminServer = theBool;
	}
	
	/**
	 * This method will return true if the server is the admin server
	 */
	public boolean isTheAdminServer () {
		return this.theAdminServer;
	}

	/**
	 * This method will set the machineName 
	 */
	public void setMachineName (String theMachineName) {
		this.machineName = theMachineName;
	}
	
	/**
	 * This method will return the machine name 
	 */
	public String getMachineName () {
		return this.machineName;
	}
	
	
	/**
	 * This method will set the listenPort 
	 */
	public void setListenPort (String theListenPort) {
		this.listenPort = theListenPort;
	}
	
	/**
	 * This method will return the listenPort 
	 */
	public String getListenPort () {
		return this.listenPort;
	}

	/**
	 * This method will return the deployedLocation string
	 */
	public String getDeployedLocation (String theAppName) 
	{
		// Example: staging directory "/s" and application "A" give "/s/A".
		return getOwlStgDir()+File.separatorChar+theAppName;
	}
	

	/**
	 * This method will set the deployedLocation string
	 */
	private void setDeployedLocation ( String theLoc ) 
	{
		this.deployedLocation = theLoc;
	}
	
	/**
	 * This method will get the staging directory name
	 */
	public String getOwlStgDir () {
		   try {
				// Queried on every call. A failed query returns the last value read, which is null
				// if none was ever read.
				this.owlStgDir = (String) getAttribute( this.getOwlServerObjName(), "StagingDirectoryName");
		       } catch(Exception e)
		       {
		           logger.finer( "Problem getting the staging directory from the owl mbean server." );
		       }
		return this.owlStgDir;
	}
	
	/**
	 * This method will get the JMS server name
	 */
	public String getJmsServerName () {
		return this.jmsServerName;
	}
	
	/**
	 * This method will return the proper target - either a clustername or server name
	 */
	private String getTarget(){
		String theTarget = null;
		// This is the WLST deploy target name.
		if(isClustered()){
			theTarget = this.clusterName;
		}else{
			theTarget = this.serverName;
		}
		return theTarget;

	}
	
	/**
	 * This method will return a true or false depending on whether or not the server is configured in a cluster
	 */
	public boolean isClustered() {
		boolean result = false;
		// null, "" and "NONE" all mean not clustered.
		if(null!=this.clusterName&&!"".equals(this.clusterName)&&!"NONE".equals(this.clusterName)){
			result = true;
		}
		return result;
	}
	
	private Set getOtherServersInCluster()
	{
		Set serverList = null;
		Set returnSet = new HashSet();
		OWLCluster cluster  =  (OWLCluster) parent.getOwlActualClusters().get( clusterName );
		if ( cluster != null ){
			serverList = cluster.getServerList();
			// The result is a copy, so removing this server leaves the cluster's own set intact.
			// It is empty when the cluster is unknown.
			returnSet.addAll(serverList);
			if ((returnSet!=null)&&(returnSet.contains(serverName))){
				/*
				 * Leave this server out of the result.
				 */
				returnSet.remove(serverName);
			}
		}
		return returnSet;
	}
	
	private void startClusteredServers() throws Exception{
        
		Iterator servers = getOtherServersInCluster().iterator();
	    String server = null;
	    OWLJ2EEServer mServer = null;
		while ( servers != null && servers.hasNext())
		{
			try{
				
				server = (String) servers.next();
				
				mServer = (OWLJ2EEServer) parent.getOwlActualJ2EEServers().get( server );
				// A failure for one member is logged, and the loop continues.
				parent.startServer( mServer.getServerName(), false);
				
			}
			catch(Exception e){
				logger.fine("Unable to start server " + mServer.getServerName());
			}
		}
	}
	
	private void stopClusteredServers() throws Exception{
        
		Iterator servers = getOtherServersInCluster().iterator();
	    String server = null;
	    OWLJ2EEServer mServer = null;
		while ( servers != null && servers.hasNext())
		{
			try{
				
				server = (String) servers.next();
				
				mServer = (OWLJ2EEServer) parent.getOwlActualJ2EEServers().get( server );
				parent.stopServer( mServer.getServerName(), true, false);
				
			}
			catch(Exception e){
				logger.fine("Unable to stop server " + mServer.getServerName());
			}
		}
	}

	
	public void setApplication ( WebServer theApp) {
			
			storeApplication( theApp);
			
			// Every member of the cluster shares the same WebServer.
			if( isClustered() ) {
				Iterator servers = getOtherServersInCluster().iterator();
			    OWLJ2EEServer mServer = null;
				while ( servers != null && servers.hasNext())
				{
					String server = (String) servers.next();
					mServer = (OWLJ2EEServer) parent.getOwlActualJ2EEServers().get( server );
					mServer.storeApplication( theApp);
				}
			}
	}
	
	
	public void storeApplication ( WebServer theApp) {
		this.application = theApp;
		// Also registers this server with the application, so theApp must not be null.
		application.addServer( serverName, this );
	}
	
	public String getApplicationName() {
		String result = null;
		
		if( application != null) {
			result = application.getInstanceName();
		}
		
		return( result );
		
	}
	
	public String getApplicationType() {
		String result = null;
		
		if( application != null) {
			result = application.getTargetType();
		}
		
		return( result );
		
	}
	
	public String getApplicationComponentName() {
		String result = null;
		
		if( application != null) {
			result = application.getComponentName();
		}
		
		return( result );
		
	}
	
	public ObjectName getApplicationObjectName() {
		ObjectName result = null;
		
		if( application != null) {
			result = application.getObjectName();
		}
		
		return( result );
		
	}
	
	
	
	public boolean applicationUsesSsl(){
		if (application!= null) {
			return application.isUseSsl();
		}
		return false;
	}

	public void setSslEnabled(boolean sslEnabled) {
		this.sslEnabled = sslEnabled;
	}

	public boolean isSslEnabled() {
		return sslEnabled;
	}

	public void setSslListenPort(String sslListenPort) {
		this.sslListenPort = sslListenPort;
	}

	public String getSslListenPort() {
		return sslListenPort;
	}

	private void setApplicationPort(String thePort) {
		if (application != null) {
			application.setHttpPort( new Integer(thePort) );
		}
	}
	
	public String getProviderURL(){
		String providerURL = "t3://";
		
		if (isClustered() == true) {
			//build from the other servers in the cluster
			
			OWLCluster cluster  =  (OWLCluster) parent.getOwlActualClusters().get( clusterName );
			if ( cluster != null ){
				
				
	            Set <String> servers = cluster.getServerList();

	            Iterator serverIterator = servers.iterator();

	            String theNeatServerEntry = null;
	                   
	        	while (serverIterator.hasNext()){
	            	OWLJ2EEServer otherServer = (OWLJ2EEServer) parent.getOwlActualJ2EEServers().get((String)serverIterator.next());
	            	theNeatServerEntry = otherServer.getMachineName() + ":" + otherServer.getListenPort();
	                providerURL = providerURL + theNeatServerEntry + ",";
	                
	            }
			}
			
		}else {
			
		
		String server = getMachineName();
		String server_listenPort = getListenPort();
		
		// An unnamed machine falls back to the agent's host name.
		if (server == null || server.equals(""))
			server = E1Agent.getAgent().getHostName();
		
		providerURL = providerURL + server+":"+server_listenPort;
		}
		
		if (providerURL.endsWith(",")){
			providerURL = providerURL.substring(0,providerURL.length()-1);
		}
		
		return providerURL;
	}
	
public Iterator getClusterServerObjectNames()
{
		
		Set serverList = null;
		Set returnSet = new HashSet();
		OWLCluster cluster  =  (OWLCluster) parent.getOwlActualClusters().get( clusterName );
		if ( cluster != null ){
			serverList = cluster.getServerList();
			Iterator servers = serverList.iterator();
			while ( servers != null && servers.hasNext())
			{
				String server = (String) servers.next();
				OWLJ2EEServer mServer = (OWLJ2EEServer) parent.getOwlActualJ2EEServers().get( server );
				// Every member must already be registered (preRegister). Otherwise getObjectName
				// is null.
				String maybe = mServer.getObjectName().getCanonicalName();
				if (!returnSet.contains(maybe)){
				returnSet.add(maybe);
				}
				
				
			}
		}
		return returnSet.iterator();
	}

  /*
    Compares two size parameters, such as 128m or 256m, and returns
  > 0 if p1 is greater, 0 for equal, or < 0 if the first parameter is less than
  the second parameter.
  */
	private int compareHeapSizes( String p1, String p2 ){

    // If null, make it ""
    if( p1 == null ){
      p1 = "";
    }
        
    if( p2 == null ){
      p2 = "";
    }
    
    // Sizes that both carry a k, m or g unit are compared in kilobytes, so "2g" beats "512m".
    long k1 = WebServer.heapSizeInKb( p1 ), k2 = WebServer.heapSizeInKb( p2 );
    if( k1 >= 0 && k2 >= 0 ){
      return( Long.compare( k1, k2 ) );
    }

    // Get the length of both.
    int l1 = p1.length();
    // Other sizes compare length before value, so the longer string counts as larger.
    int l2 = p2.length();
    
    // If the length is not  equal, simply compare lengths
    if( l1 > l2 ){
        return( 1 );
    }
    else if( l1 < l2 ){
      return( -1 );
    }
    
    // If they are exactly equal, then return 0
    if( p1.equals( p2 ) ){
      return( 0 );
    }
    
    // If the length is less than 2
    if( l1 < 2){
      // Two different one-character strings, such as "5" and "6", have no number left once the
      // unit is stripped, so they compare as equal.
      return( 0 );
    }

    // Lets take the last character (the unit) off of the string
    String n1 = p1.substring( 0, l1 -1 );
    // Only the text before the last character is compared here, and the unit letter is not read.
    String n2 = p2.substring( 0, l2 -1 );
    
    int i1,i2 = 0;
    
    try{
      i1 = Integer.parseInt(n1);
    }
    catch(Exception e){
      // A remainder that does not parse as an int counts as 0.
      i1 = 0;
    }
    
    try{
      i2 = Integer.parseInt(n2);
    }
    catch(Exception e){
      i2 = 0;
    }

    // Compare the numeric values
    if( i1 > i2 ){
        return( 1 );
    }
    else if( i1 < i2 ){
        return( -1 );
    }
    else{
        return( 0 );
    }
  }


}
