package com.brivoza.bpm.connector;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.bpm.soapmsg.base.BPMServiceProvider;
import com.brivoza.bpm.soapmsg.base.BPMSoapHeader;
import com.brivoza.bpm.soapmsg.base.BPMSoapMessage;
import com.brivoza.bpm.soapmsg.base.RegisterServiceHeader;
import com.brivoza.bpm.soapmsg.base.UnregisterServiceHeader;
import com.brivoza.bpm.utils.Queue;
import com.brivoza.base.util.UniqueKeyGenerator;
import com.brivoza.bpm.utils.WSDLReader;

/**
 * BPMService is the top level class to provide the services on the subscriber
 * side of BPM.<br>
 * BPMService is created by BPMConnector and how to use BPMService is as follow:<br> <code>
 * BPMConnector connector = new BPMConnector(); <br> connector.init("moduleName");  <br>
 * BPMService service = connector.createService();  <br>
 * service.init("service.wsdl", "service.dd");</code>
 * <br> All Web service calls requests coming from the broker is pushed into the Request Queue and handled by ServiceThreads
 * @see ServiceThread
 */
public class BPMService {
    private final static E1Logger LOG = JdeLog.getE1Logger(BPMService.class
            .getName());

    /**
     * Sets both how many service threads start and how many unregister messages stop() queues.
     */
    public static final int SERVER_POOL_SIZE = 1;
    public static final int REQUEST_QUEUE_SIZE = 20;

    /*
     * mRequestQueue contains the web service calls from the publisher. Multiple
     * service thread(defined in SERVER_POOL_SIZE) use this queue.
     */
    private Queue mRequestQueue = new Queue(REQUEST_QUEUE_SIZE);

    private BPMConnector mConnector;

    /**
     * Only the array's length is used, by stop(); started threads are not stored in it. With
     * SERVER_POOL_SIZE = 1, stop queues exactly one unregister message.
     */
    private ServiceThread[] mServiceThreads = new ServiceThread[SERVER_POOL_SIZE];

    //this service could be PassiveService or ActiveService
    private BPMServiceAdaptor mServiceAdaptor;

    private String mServiceInterfaceName;

    private String mServiceInstanceID;

    /**
     * BPMService is only built in createService() of connector
     */
    BPMService(BPMConnector parent) throws ServiceException {
        mConnector = parent;
    }

    /**
     * Initialize this BPMService object - uses a WSDL file to determine the
     * service name <br>
     * 
     * @param wsdlPath
     * @param ddPath
     * 
     * doInit():<br>
     * <br> If there is already a service with the same name in mConnector, the service
     * can not be add to the connector object. That means, two service with the
     * same service name can not be registered to one connector. They must be
     * registered another connector by creating new connector instance. <br> startServiceThreads():
     * All the initialized services under mConnector start to work by calling
     * startServiceThreads(). <br> This routine generates
     * SERVER_POOL_SIZE ServiceThread objects and run them through a separate
     * thread.
     */
    public synchronized void init(String wsdlPath, String ddPath)
            throws ServiceException {
        // The dd and WSDL files are read in the adaptor's constructor, so a bad file throws before
        // anything is registered with the connector or broker.
        mServiceAdaptor = new PassiveService(wsdlPath, ddPath, this);
        doInit();
    }

    /**
     * Initialize this BPMService object - uses a BPMServiceProvider instance to
     * determine the service name <br>
     * 
     * doInit():<br>
     * If there is already a service with the same name in mConnector, the
     * service can not be add to the connector object. That means, two service
     * with the same service name can not be registered to one connector. They
     * must be registered another connector by creating new connector instance.
     * <br>
     * startServiceThreads():<br>
     * All the initialized services under mConnector start to
     * work by startServiceThreads(). <br>
     * This routine generates SERVER_POOL_SIZE ServiceThread objects and run
     * them through a separate thread.
     * 
     * @param provider
     */
    public synchronized void init(BPMServiceProvider provider) throws ServiceException {
        mServiceAdaptor = new ActiveService(provider, this);
        doInit();
    }
    
    
    /**
     * Stop this service by send an unregister message to the broker
     * and terminate all threads running
     */
    public void  stop(){  
        //sending the unregister message to the broker and the broker will know to remove this service
    	mConnector.removeService(mServiceInstanceID);
        // The service leaves the connector's table before the broker is told. The same message
        // object is then queued once per service thread so each thread receives one.
        BPMSoapMessage msg = new BPMSoapMessage(new UnregisterServiceHeader(mServiceInstanceID));
        //Sent the message to the broker
        mConnector.putOutputQueue(msg);
        
        //Put an unregister message to all threads
        for(int i=0; i<mServiceThreads.length; i++){//Put number of mServiceThreads.length unregister messages into queue
            putRequestQueue(msg);
        }
        //There is one unregister message in the queue for every serivice thread to receive
    }

    /**
     * Returns the interface name of this service
     * 
     * @return
     */
    String getServiceInterfaceName() {
        return mServiceInterfaceName;
    }

    /**
     * Returns the instance ID of this service
     * 
     * @return
     */
    String getServiceInstanceID() {
        return mServiceInstanceID;
    }

    /**
     * Get a soap message from private Queue of this service
     * 
     * @return BPMSoapMessage
     */
    BPMSoapMessage getRequestQueue() {
        // Returns null when interrupted; service threads receive null in that case.
        try {
            return (BPMSoapMessage) mRequestQueue.get();
        } catch (InterruptedException ex) {
            LOG.severe(JdeLogComponent.BPM, "Fail to get Request Queue:"
                            + ex.toString(), null, null, null);
            return null;
        }
    }

    /**
     * Put a soap message into private queue of this service
     * 
     * @param message
     * @return boolean
     */
    boolean putRequestQueue(BPMSoapMessage message) {
        // Returns false on failure; stop() ignores this result.
        try {
            mRequestQueue.put(message);
            return true;
        } catch (Exception ex) {
            LOG.severe(JdeLogComponent.BPM, "Fail to get Request Queue:"
                            + ex.toString(), null, null, null);
            return false;
        }
    }

    /**
     * Put a soap message into queue of the connector
     * 
     * @param message
     * @return boolean
     */
    boolean putOutputQueue(BPMSoapMessage message) {
        return mConnector.putOutputQueue(message);
    }

    /**
     * Do initializing
     * 1.Add this service to the connector
     * 2.Build a "RegisterServiceHeader" message and send it through the OuputQueue to the broker
     * 3.The broker establishes a service pool for this service and keep the service endpoint
     * 4.Invoke startServiceThreads to start all servive threads which create all services 
     * @throws ServiceException
     */
    private void doInit() throws ServiceException {
        // Both names are normalized before use, so the connector key and the register header carry
        // the same normalized ID.
        mServiceInterfaceName = BPMSoapHeader.normalizeName(mServiceAdaptor.getServiceInterfaceName());
        mServiceInstanceID = BPMSoapHeader.normalizeName(mServiceAdaptor.getServiceInstanceID());

        // A duplicate ID fails here, before any message is queued or thread started.
        if (mConnector.addService(mServiceInstanceID, this) == false) {
            throw new ServiceException("The service with serviceID <"
                    + mServiceInstanceID + "> has already been initialized");
        }
        BPMSoapMessage message = new BPMSoapMessage(new RegisterServiceHeader(
                mServiceInterfaceName, mServiceInstanceID));
        // Registration is queued on the connector before the service threads start.
        mConnector.putOutputQueue(message);
        startServiceThreads();
    }

    /**
     * start all ServiceThreads not yet launched
     * @throws ServiceException
     */
    private void startServiceThreads() throws ServiceException {
        // Threads are not kept. Each iteration asks the adaptor for a new ServiceThread: passive
        // ones each get the dd path, active ones share the one provider.
        for (int i = 0; i < SERVER_POOL_SIZE; i++) {
            new Thread(mServiceAdaptor.createServiceThread()).start();
        }
    }

    /**
     * Supplies the service's interface name and instance ID, and builds its service threads, for
     * either a dd/WSDL pair or a provider object.
     */
    private  abstract class BPMServiceAdaptor {
        protected BPMService mService;

        public BPMServiceAdaptor(BPMService service) {
            mService = service;
        }

        /**
         * Returns the interface name of this service
         * 
         * @return
         */
        abstract String getServiceInterfaceName();

        /**
         * Returns the instance ID of this service
         * 
         * @return
         */
        abstract String getServiceInstanceID();

        /**
         * return service thread created
         * 
         * @return
         */
        abstract ServiceThread createServiceThread()
                throws ServiceException;

    }

    /**
     * The instance ID comes from the dd file and the interface name from the WSDL file.
     */
    class PassiveService extends BPMServiceAdaptor {

        private String mServiceInterfaceName;

        private String mServiceInstanceID;
        
        private String mDd;

        public PassiveService(String wsdlPath, String ddPath,
                BPMService service) throws ServiceException {
            super(service);

            mDd = ddPath;
            // The dd file is read first, so a dd failure throws before the WSDL file is parsed.
            mServiceInstanceID = loadServiceID(mDd);
            mServiceInterfaceName = loadServiceInterfaceName(wsdlPath);
        }

        @Override
        public String getServiceInterfaceName() {
            return mServiceInterfaceName;
        }

        @Override
        public String getServiceInstanceID() {
            return mServiceInstanceID;
        }

        /**
         * create a passive service thread
         */
         @Override
         protected ServiceThread createServiceThread()  throws ServiceException{
            return new ServiceThread(mService, mDd);
        }

        /**
         * Load the service name from the WSDL file
         * 
         * @param wsdlPath
         * @return service name
         */
        private String loadServiceInterfaceName(String wsdlPath)
                throws ServiceException {
            WSDLReader reader = new WSDLReader();

            try {
                reader.parse(wsdlPath);
            } catch (Exception ex) {
                throw new ServiceException(
                        "Fail to parse the WSDL file:" + wsdlPath + ":"
                                + ex.toString());

            }
            String[] serviceNames = reader.getServiceNames();

            if ((serviceNames == null) || (serviceNames.length == 0)) {
                throw new ServiceException(
                        "There is no service defined in WSDL file" + wsdlPath);
            } else {
                if(serviceNames.length > 1){
	                if (LOG.isDebug()) {
						LOG.debug(
								JdeLogComponent.BPM,
								"There are more one services defined in WSDL file "
										+ wsdlPath + " only service" + serviceNames[0]
										+ " is used", null,  null, null);
					}
                }
                // Only the first service in the WSDL is used; any others are noted at debug level
                // only.
                return serviceNames[0];
            }
        }
        
        private String loadServiceID(String ddPath) throws ServiceException {
        	String result = null;
			try {
				
				DDReader reader = new DDReader();
				reader.parse("file:///"+ddPath);
			    result = reader.getServiceID();
			
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new ServiceException("Fail to create the service: fail to load service dd: "
											+ ex.toString());
			}
			
        	return result;
        }
	}
     
    /**
     * Takes both names from the provider. A null or empty instance ID is replaced by the interface
     * name, "#", and the next key from UniqueKeyGenerator.
     */
    class ActiveService extends BPMServiceAdaptor {
        BPMServiceProvider mServiceProvider;

        private String mServiceInterfaceName;

        private String mServiceInstanceID;

        public ActiveService(BPMServiceProvider serviceProvider,
                BPMService service) throws ServiceException {
            super(service);
            mServiceProvider = serviceProvider;

            mServiceInterfaceName = mServiceProvider
                    .getServiceInterfaceName();
            mServiceInstanceID = mServiceProvider.getServiceInstanceID();

            if (mServiceInstanceID == null
                    || mServiceInstanceID.length() == 0) {
                try {
                    mServiceInstanceID = mServiceInterfaceName + "#"
                            + UniqueKeyGenerator.getNextKey();
                } catch (Exception ex) {
                    throw new ServiceException(
                            "Unable to generate a unique ID for the service :"
                                    + ex.toString());
                }
            }
        }

        @Override
        public String getServiceInterfaceName() {
            return mServiceInterfaceName;
        }

        @Override
        public String getServiceInstanceID() {
            return mServiceInstanceID;
        }

        /**
         * create an active service thread
         */
        @Override
        protected ServiceThread createServiceThread()
                throws ServiceException {
            return new ServiceThread(mService, mServiceProvider);
        }

        public boolean isCacheable(){
        	return true;
        }
        public void  setCacheable(boolean value){
        }
    }
}
