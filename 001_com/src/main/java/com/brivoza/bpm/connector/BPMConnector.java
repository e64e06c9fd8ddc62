package com.brivoza.bpm.connector;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.bpm.launchers.BrokerLauncher;
import com.brivoza.bpm.soapmsg.base.BPMSoapHeader;
import com.brivoza.bpm.soapmsg.base.BPMSoapMessage;
import com.brivoza.bpm.soapmsg.base.InitConnectionHeader;
import com.brivoza.bpm.soapmsg.base.TerminateConnectionHeader;
import com.brivoza.bpm.utils.BPMConfig;
import com.brivoza.bpm.utils.BPMConfigException;
import com.brivoza.bpm.utils.BPMProperties;
import com.brivoza.bpm.utils.Queue;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * BPMConnector serves as one connection with the broker while BPMService and BPMSoapProxy provide interfaces for subscribers and publishers respectively<br>
 * The general manner to use BPMConnector is:<br>
 * <code>     BPMConnector connector = new BPMConnector();  <br>
 *            connector.init("moduleName");  <br>
 *            ...  <br>
 *            BPMService service = connector.createService();  <br>
 *            service.init("service.wsdl", "service.dd"); <br>
 * </code>
 * If you want to invoke a Web service, you need to use BPMSoapProxy instead of BPMService
 */
public class BPMConnector 
{
    private static final E1Logger LOG = JdeLog.getE1Logger(BPMConnector.class.getName());
    public static final String DEFAULT_CONNECTION_NAME = "BPMConnector";
    
    
    private static final int OUTPUT_QUEUE_SIZE = 20;
    /**
     * doConnect receives this as its retry count, so one attempt plus up to 3 retries gives at
     * most 4 connection attempts before ConnectorException.
     */
    private static final int CONNTION_RETRY_TIME = 3;

    /**
     * These statics are shared by every connector in the JVM. Once a launch succeeds the flag
     * stays true, so the broker is never launched twice.
     */
    private static boolean sHasBrokerLaunched = false;
    private static BrokerLauncher sBrokerLauncher = new BrokerLauncher();
    /**
     * Loaded by init; launchBroker reads it, so it must run after at least one init has loaded the
     * properties.
     */
    private static BPMProperties sProperties = null;
    /**
     * Holds the names of connected connectors across the JVM, so two connectors cannot both be
     * initialized under one name.
     */
    private static List sModuleNames = new Vector();

    private String mModuleName;

    /**
     * Indicating whether this connector has connected to the broker
     */
    private boolean mIsConnected;

    /**
     * When BPMSoapProxy or BPMService use the connector to communicate with the
     * broker, they generate messages and put them into
     * this queue by calling putOutputQueue(BPMSoapMessage); and ConnectorSenderThread picks up the message and send it to the broker.
     * @see ConnectorSenderThread
     */
    private Queue mOutputQueue;

    /**
     * All proxies created by the connector
     */
    private Hashtable mProxies;
    /**
     * All services new created by the connector
     */
    private Hashtable mServices;

    private int mPort;
    private String mHost;

    private ConnectorListenerThread mListenerThread;
    private ConnectorSenderThread mSenderThread;

    private Socket mSocket;
    private OutputStream mOutStream;
    private InputStream mInStream;

    /**
     * Start the broker. if there are more than one connections with the same host and port, only one broker will be started.
     * @return
     */
    public synchronized static boolean launchBroker() {
        // Launching is attempted only when a BPMBroker section exists and MainClass is non-empty;
        // otherwise the current flag, false until a launch succeeds, is returned.
        if (!sHasBrokerLaunched) {
            if (sProperties.getPropertySection("BPMBroker") != null) {
                String vmParam = sProperties.getPropertyString("BPMBroker", "VMParams", "");
                String mainClass = sProperties.getPropertyString("BPMBroker", "MainClass", "");
                String classpath = sProperties.getPropertyString("BPMBroker", "Classpath", "");
                String jre = sProperties.getPropertyString("BPMBroker", "jre", "");
                if(mainClass.length() != 0){ //Check if the information definded
                    sBrokerLauncher.setMainClass(mainClass);
                    sBrokerLauncher.setAppParams(jre);
                    sBrokerLauncher.setClasspath(classpath);
                    sBrokerLauncher.setVMParams(vmParam);
                    // A failed launch leaves the flag false, so a later call tries again.
                    sHasBrokerLaunched = sBrokerLauncher.launch();
                }
            }
        }
        return sHasBrokerLaunched;
    }

    /**
     * Constructor for BPMConnector.
     * Create a queue for communicating with broker
     * Create Hashtables containting all proxies and services
     */
    public BPMConnector() {
        mOutputQueue = new Queue(OUTPUT_QUEUE_SIZE);
        mProxies = new Hashtable();
        mServices = new Hashtable();
    }

    /**
     * Initialize the connector so that it can connect the Broker and communicate with them. <br>
     * After init is called, the there is an connection connected to the broker and two threads are started,
     * one is listener thread, and the other is sender thread <br>
     * If the connector is already initialized, or a connector with the same module name exists, ConnectorException is thrown.
     * <br>If The broker has not been lauched, it will try lanuch the broker for 3 times. if it can not start the broker within
     * these three tries, ConnectorExceiton is thrown. If connecte the broker successfully, an "init" SOAP message is sent to
     * the broker to notify it to create responding proxy on the broker
     * @param moduleName
     * @throws ConnectorException
     */
    public synchronized void init(String moduleName) throws ConnectorException {
        // Properties are reloaded on every init into the shared static field. A config error
        // aborts init; any other exception is only logged and the previous value is kept.
        try {
            sProperties = BPMConfig.getProperties();
        } catch (BPMConfigException ee) {
            throw new ConnectorException("Could not initialize Connector: "
                    + ee.toString());
        } catch (Exception ee) {
            LOG.severe(JdeLogComponent.BPM, "Error calling getProperties() on BPMConfig:  "
				+ ee.toString(), null,  null, ee);
        }
        
        // This check comes after loading properties, so a second init on a connected connector
        // still reloads them before it fails.
        if (mIsConnected) {
            throw new ConnectorException("The connector has already been initialized");
        }
        
        // The duplicate check uses the name as passed, before normalization.
        if(sModuleNames.contains(moduleName)){
        	throw new ConnectorException("The connector with " + moduleName + " has already exist");
        }
        
        // Assign first, init later
        mModuleName = BPMSoapHeader.normalizeName(moduleName);
        // Fails on a missing port or host before any socket is opened.
        doInit();

        // we will research the connect for three times if failed
        doConnect(CONNTION_RETRY_TIME);
        // The listener and sender threads start before the init header is written. That header
        // goes straight to the socket, not through mOutputQueue.
        doStart();
        doSendInit();
        // Set only after every step succeeds. If any step throws, the connector stays unconnected
        // and its name unregistered, so init may be called again.
        mIsConnected = true;

        sModuleNames.add(moduleName);

        if (LOG.isDebug()) {
			LOG.debug(JdeLogComponent.BPM, "The connection " + moduleName + " is initialized.", null,  null, null);
		}
    }

    /**
     * Stop the connector. This method should be called only there is no service and proxy is created by this connector.
     * 
     */

    public synchronized void disconnect() {
        // Every failure here is logged and swallowed, so disconnect never throws; steps after the
        // failing one are skipped.
        try {
            // The terminate message is queued before the socket is closed, so the sender thread
            // can still deliver it.
            putOutputQueue(new BPMSoapMessage(new TerminateConnectionHeader()));
            if(mListenerThread != null){
            	mListenerThread.stopRunning();
            }
            // stop services
            Collection col;
            // Only services are stopped here; proxies in mProxies are left as they are.
            col = mServices.values();
            Iterator it = col.iterator();  // Get iterator
            while (it.hasNext()) {
                BPMService service = (BPMService) it.next();
                service.stop();
            }
            mIsConnected = false;
            sModuleNames.remove(mModuleName);
            // Give the sender thread time to send the last messages
            Thread.sleep(600);
            mSocket.close();
        } catch (Exception ex) {
            LOG.severe(JdeLogComponent.BPM, "The connection <" + mModuleName
                    + "> failed to  stop:  " + ex.getMessage(), null, null, ex);
        }
        if (LOG.isDebug()) {
			LOG.debug(JdeLogComponent.BPM, "The connection <" + mModuleName
                    + "> is stopped.", null, null, null);
		}
    }
    /**
     * Check whether the connector has created the connection with the broker. 
     * @return
     */
    public synchronized boolean isConnected() {
        // Set only by init and cleared only by disconnect.
        return mIsConnected;
    }
    /**
     * Create a service with default connection
     * @return returns BPMService instance to the caller
     * @throws ConnectorException
     */
    public synchronized BPMService createService()
            throws ConnectorException {
    	// A connector that was never initialized is initialized here under
    	// DEFAULT_CONNECTION_NAME. That fails if another connector already holds that name.
    	checkConnection();
        return new BPMService(this);
    }

    /**
     * Create a proxy with default connection<br>
     * @return
     * @throws ConnectorException
     */
    public synchronized BPMSoapProxy createProxy()
            throws ConnectorException {
    	checkConnection();
        return new BPMSoapProxy(this);
    }

    /**
     * Add a new service to the connector
     */
    synchronized boolean addService(String serviceID,
                                           BPMService service) {
                                           	
        // The lookup and the put run under one lock, so two services can never share an ID. A
        // duplicate returns false and is logged at debug level only.
        if(findService(serviceID) == null){
        	mServices.put(serviceID, service);
        	if (LOG.isDebug()) {
				LOG.debug(JdeLogComponent.BPM, "Adding service instance <"
						+ serviceID + "> ", null, null, null);
			}
        	return true;
        }else{
        	if (LOG.isDebug()) {
				LOG.debug(JdeLogComponent.BPM, "Unable to add service, the service with ID<"
					+ serviceID + "> already exsit", null, null,null);
			}
			return false;
        }
    }

    /**
     * Find a service by its ID
     * 
     */
    synchronized BPMService findService(String serviceID) {
        return (BPMService) mServices.get(serviceID);
    }

    /**
     * Remove a service by its ID
     * 
     * @param serviceID
     */
    synchronized boolean removeService(String serviceID) {
        return (mServices.remove(serviceID) != null);
    }

    /**
     * Add a new proxy to the connector
     */
    synchronized boolean addProxy(String name, BPMSoapProxy proxy) {
    	// Same rule as addService, except a duplicate name is logged as severe.
    	if(findProxy(name) == null){
    		mProxies.put(name, proxy);
            if (LOG.isDebug()) {
    			LOG.debug(JdeLogComponent.BPM, "Adding proxy <" + name + "> ",
    					null, null, null);
    		}
            return true;
    	}else{
            LOG.severe(JdeLogComponent.BPM, "Unable to add proxy, the proxy with " +  name
					+ " already exsit", null, null, null);

    		return false;
    	}
    }

    /**
     * Get a proxy by its name generated in constructor
     * 
     * @param name
     * @return
     */
    synchronized BPMSoapProxy findProxy(String name) {
        return (BPMSoapProxy) mProxies.get(name);
    }

    /**
     * Remove a proxy by its name generated in constructor
     * 
     * @param name
     */
    synchronized boolean removeProxy(String name) {
        return (mProxies.remove(name) != null);
    }
    
    /**
     * Get Connector's OutputQueue which contains the messages generated by proxies and services and waited to be sent to broker
     * Only ConnectorSenderThread calls this method
     * @return
     * 
     * @see ConnectorSenderThread
     * @see BPMService
     * @see BPMSoapProxy
     */
    BPMSoapMessage getOutputQueue() {
        // Not synchronized on the connector, so the sender thread waiting here does not block the
        // synchronized methods. Returns null when interrupted.
        BPMSoapMessage result = null;
        try {
            result = (BPMSoapMessage) mOutputQueue.get();
        } catch (InterruptedException ex) {
            LOG.severe(JdeLogComponent.BPM, "Fail to getout queue:" + ex.toString(), null, null, ex);
        }
        return result;
    }

    /**
     * Put the BPMSoapMessage message to the OutputQueue.
     * 
     * @param message
     * @return
     */
    boolean putOutputQueue(BPMSoapMessage message) {
        // Returns false when interrupted, and the message is then not queued.
        try {
            mOutputQueue.put(message);
            return true;
        } catch (InterruptedException ex) {
            LOG.severe(JdeLogComponent.BPM, "Fail to put queue:" + ex.toString(), null, null, ex);
            return false;
        }
    }

    /**
     * Returns the module name of the source or target side on the broker
     * This method is called in proxy and ActiveService
     * @return module name of the source or target side
     * 
     * @see BPMService
     * @see BPMSoapProxy
     */
    String getModuleName() {
        return mModuleName;
    }

    /**
     * The finalizer calls disconnect() to notify the broker
     * that this connection is dead and do some cleaning. You should always call disconnect() explictlly
     * to stop the connection if you know it won't be used any more
     * 
     * @see disconnect
     */
    protected void finalize() {
        disconnect();
    }
    
    private void checkConnection() throws ConnectorException{
    	// init is synchronized on this same object; callers already hold that lock, and Java
    	// monitors are reentrant.
    	if(!mIsConnected){
			// If the default connection has not been connected to the broker
			// create one
			init(DEFAULT_CONNECTION_NAME);
		}
    }
    /**
     * Load parameters from configurations
     * @throws ConnectorException
     */
    private void doInit() throws ConnectorException {


        // The defaults 0 and "" make a missing key fail the check below.
        mPort = sProperties.getPropertyInt("BPMBroker", "port", 0);
        mHost = sProperties.getPropertyString("BPMBroker", "host", "");

        if (mPort == 0 || mHost.length() == 0) {
            throw new ConnectorException("Invalid port or host");
        }
    }

    /**
     * doSendInit()
     * Sends the init message to the broker's server socket
     * 
     */
    private void doSendInit() throws ConnectorException{
        try {
            String header = (new InitConnectionHeader(mModuleName))
                    .toString();

            // getBytes uses the platform default charset.
            mOutStream.write(header.getBytes());
            mOutStream.flush();
        } catch (IOException ex) {
            throw new ConnectorException(ex.toString());
        }
    }

    /**
     * Connect tho the broker.
     * If the connection cannot be established, this means there is no broker running at the host and port.
     * This method invokes launchBroker() and retries the connection for three times
     */

    private void doConnect(int retries) throws ConnectorException{
        try {
            // Recursion depth is bounded by the retry count.
            mSocket = new Socket(mHost, mPort);
            LOG.severe(JdeLogComponent.BPM, "The connector is listen on: "
                    + mSocket.toString(), null, null, null);
            mOutStream = mSocket.getOutputStream();
            mInStream = mSocket.getInputStream();
        } catch (IOException ex) {
            LOG.severe(JdeLogComponent.BPM, "Cannot connected to the broker :" + ex.toString()
            		+ " \ntry to launch the broker", null,  null, ex);
            if (retries > 0) {
                boolean result = launchBroker();
                // After the first successful launch, launchBroker keeps returning true without
                // relaunching. Later retries then only wait and reconnect: 3 retries times 6000 ms
                // gives up to 18 s of sleeping before the final failure.
                if (result == true) {
                	try{
                		// Wait for several seconds till the broker is ready for
                		Thread.sleep(6000);
                	}catch(InterruptedException e){
                        LOG.severe(JdeLogComponent.BPM, e.toString(), null,  null, ex);
                	} 
                	LOG.severe(JdeLogComponent.BPM, "Try to connect to the broker at "
                    		+ mHost + ":" + mPort  + " again", null, null,
                            ex);
                    doConnect(retries - 1); // After launching   broker, try the connection again
                } else {
                    throw new ConnectorException("Failed to connect the broker at  "
                     		+ mHost + ":" + mPort);
                }
            } else {
                throw new ConnectorException("Failed to connect the broker at  "
                		+ mHost + ":" + mPort);
            }
        }
    }
    /**
     *  doStart()
     *  Initialize the listener and Sender Threads and start both of them
     */

    private void doStart() throws ConnectorException {
        try {
            // Both threads share the one socket opened by doConnect.
            mListenerThread = new ConnectorListenerThread(mSocket, this);
            mSenderThread = new ConnectorSenderThread(mSocket, this);
            new Thread(mListenerThread).start();
            new Thread(mSenderThread).start();
        } catch (Exception ex) {
            throw new ConnectorException("Failed to start the listener thread or sender thread"
            		+ ex.getMessage());
        }
    }




}
