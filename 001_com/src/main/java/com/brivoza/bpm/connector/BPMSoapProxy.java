package com.brivoza.bpm.connector;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.bpm.soapmsg.base.ActionHeader;
import com.brivoza.bpm.soapmsg.base.BPMSoapBody;
import com.brivoza.bpm.soapmsg.base.BPMSoapDecoder;
import com.brivoza.bpm.soapmsg.base.BPMSoapException;
import com.brivoza.bpm.soapmsg.base.BPMSoapHeader;
import com.brivoza.bpm.soapmsg.base.BPMSoapMessage;
import com.brivoza.bpm.soapmsg.base.BPMSoapResponse;
import com.brivoza.bpm.soapmsg.base.BPMSoapSerializer;
import com.brivoza.bpm.utils.BPMConfig;
import com.brivoza.bpm.utils.Queue;
import com.brivoza.bpm.utils.WSDLReader;

import java.util.Vector;

/**
 * BPMSoapProxy is the Top level class in connector package. It is used to
 * provide the ability that publisher call Web services from a subscriber of
 * BPM. Each connector can have many proxies. To use BPMSoapProxy , consumer
 * calls methods as follow: <br>
 * <code>  BPMConnector connector = new BPMConnector();<br>
 * connector.init("moduleName");<br>
 *   
 *  BPMSoapProxy proxy = connector.createProxy();<br>
 *  proxy.init("service.wsdl", "targetModule");<br>
 *  proxy.invoke("add", params);</code>
 *  <br>
 *   For every web service calling:<br>
 *  1.Build a web service calling soap message<br>
 *  2.Send the message to the connector proxy's OutputQueue<br>
 *  3.Receive response from ResponseQueue and decode it into a response object
 *  
 *  
 */
public class BPMSoapProxy {
	
    private final static E1Logger LOG = JdeLog.getE1Logger(BPMSoapProxy.class
            .getName());

    /**
     * Capacity of each proxy's own response queue.
     */
    private static final int RESPONSE_QUEUE_SIZE = 20;

    /**
     * To ensure the proxy name is unique, the proxy name is constructed by the
     * mSrcModul of the connector and a ID. The upper level guarentees
     * different proxy has different ID for each connector
     */
    private String mProxyID;

    private String mProxyName;

    private String mSrcModule;

    /**
     * Only initialized in init()
     */
    private String mTargetModule;

    /**
     * Only initialized in init()
     */
    private String mTargetService;

    private WSDLReader mWsdlReader;

    private BPMSoapSerializer mSerializer;

    private BPMSoapDecoder mDecoder;

    /**
     * Connector object which creates this Proxy object
     */
    private BPMConnector mConnector;

    /**
     * When the listener thread of the connector receives response message (will
     * be generated after soap message encoding) from the broker, it places
     * the message in mResponseQueue and BPMSoapProxy retrieves the message from
     * mResponseQueue and decodes the soap message
     */
    private Queue mResponseQueue;
    
    
    /**
     * a static proxyID counter
     */
    private static int sProxyIDCounter = 0;

    /**
     * 1.Set mTargetModule through the constructor parameter. Set mTargetService 
     * through the WSDL file name search. 2.Add this proxy to the connector's
     * proxy polls by calling connector.addProxy. A proxy instance with the same
     * targetModule and targetService but with a different instance ID will have
     * a different name in the proxy pool from its companion.
     * 
     * @param wsdlFile
     * @param targetModule
     * doInit():<br>
     * If there is already a proxy with the same name in mConnector, the proxy
     * can not be add to the connector object. That means, two proxies with the
     * same targetModule and targetService can not be registered to one
     * connector. They must be registered to another connector by creating new
     * connector instance.
     * 
     * @see BPMSoapDecoder
     * @see BPMSoapSerializer
     */
    public synchronized boolean init(String wsdlFile,
            String targetModule) throws ProxyException {
        //Normalize the targetModule name
        mTargetModule = BPMSoapHeader.normalizeName(targetModule);
        
        //wsdlFile is a string indicating path of the wsdl file
        mWsdlReader = new WSDLReader();

        // The name is checked and added under the connector's lock. If loadWSDLFile then throws,
        // the proxy stays in the pool, so a second init returns false.
        boolean result = mConnector.addProxy(mProxyName, this);
        if (result == true) {
            //Set mTargetService and load wsdl file into WSDLReader
            loadWSDLFile(wsdlFile);
        }
        return result;
    }

    /**
     * Invoke a web service with the methodName, parameters and use the default
     * targetModule <br>
     * 
     * @param method
     * @param params
     * @return BPMSoapResponse
     * doInovke<br>
     *           
     */
    public BPMSoapResponse invoke(String method,
            Vector params) throws ProxyException, BPMSoapException {
        return doInvoke(method, params, mTargetModule, mTargetService);
    }

    /**
     * Invoke a web service with method and parameters and a different
     * targetModule
     * 
     * @param method
     * @param params
     * @param targetModule - a new module instance name
     * @return BPMSoapResponse - result of web service invocation
     * doInovke<br>
     *          
     */
    public BPMSoapResponse invokeInstance(String method,
            Vector params, String targetModule)
            throws ProxyException, BPMSoapException {
        // Here the normalized target module also serves as the target service, instead of the
        // service read from the WSDL.
        String normalizedTargetModule = BPMSoapHeader.normalizeName(targetModule);
        return doInvoke(method, params, normalizedTargetModule,
        		normalizedTargetModule);
    }

    /**
     * Constructor for BPMSoapProxy.
     */
    BPMSoapProxy(BPMConnector connector) {
        mConnector = connector;
        // createProxy connects the connector first, so the module name is already set here.
        mSrcModule = mConnector.getModuleName();

        /*
         * Proxy id uses mSrcModule to make it unique and if there are two
         * proxies with the same targetModule and targetService, this two
         * proxies will have different proxy name.
         */
        mProxyID = String.valueOf(sProxyIDCounter++);
        // The counter is static and shared by all connectors. Module "ModA" with counter value 2
        // gives "ModA#2", and the counter moves to 3.
        mProxyName = mSrcModule + "#" + mProxyID;

        mResponseQueue = new Queue(RESPONSE_QUEUE_SIZE);
        // One serializer and one decoder per proxy, reused for every call.
        mSerializer = BPMConfig.getSerializerFactory().create();
        
        mDecoder = BPMConfig.getDecoderFactory().create();
    }

    /**
     * Gets messages from its own response queue
     * 
     * @return BPMSoapMessage
     */
    BPMSoapMessage getResponseQueue() {
        BPMSoapMessage result = null;
        try {
            // Returns null if the wait fails.
            result = (BPMSoapMessage) mResponseQueue.get();
        } catch (Exception ex) {
            LOG.severe(JdeLogComponent.BPM, "Excerption in getResponseQueue: ", null, null, ex);
        }
        return result;
    }

    /**
     * Put the response message generated by the listener thread to internal
     * response Queue.
     * 
     * @param message
     * @return boolean
     */
    boolean putResponseQueue(BPMSoapMessage message) {
        try {
            mResponseQueue.put(message);
            return true;
        } catch (Exception ex) {
            LOG.severe(JdeLogComponent.BPM, "Exception in putResponseQueue: ", null, null, ex);
            return false;
        }
    }

    /**
     * Get the proxy name after the proxy is initiated.
     * 
     * @return String - proxyName<br>
     *         The proxy name is constructed by the mSrcModul of the connector
     *         and a proxy id.
     */
    String getProxyName() {
        return mProxyName;
    }

    /**
     * Load wsdl file into the mWsdlReader mWsdlReader will load the web
     * services definitions to the local memory of the proxy.
     * 
     * @param wsdlPath
     */
    private void loadWSDLFile(String wsdlPath)  throws ProxyException{
    	String wsdlURL = "file:///"+wsdlPath; 
        try {
            mWsdlReader.parse(wsdlURL);
            mDecoder.setWSDL(wsdlURL);        
        } catch (Exception ex) {
        	ex.printStackTrace();
        	throw new ProxyException("Fail to load WSDL file: " + ex.toString());
        }

        String[] services = mWsdlReader.getServiceNames();

        if ((services == null) || (services.length == 0)) {
            throw new ProxyException("No service is found from WSDL file");
        }
        // Only the first service is used; the rest are reported at debug level.
        if(services.length > 1 && LOG.isDebug()){
            LOG.debug(JdeLogComponent.BPM, "More than one service found from WSDL file, only the first service "
                    + services[0] + " is used", null, null, null);
        }
        mTargetService = services[0];
    }

    /**
     * The routine check if the targetModule &  targetService is null.
     * If they are not null, the calling of the routine will then invoke checkMethod(String) to do further check.
     * Then the routine get the serializer instance and call setMethodName and setParameters for serializer
     * serialize()<br>
     * Serialize the method and parameters into a xml document. set target info into header
     * of BPMSoapMessage, set messagetext into body of BPMSoapMessage <br>
     * Send the message to the connector's Outputqueue<br>
     * Get the returned message from the response queue of the proxy and call decode() decode the result into BPMSoapResponse
     * 
     * @return BPMSoapResponse
     * @throws ProxyException, BPMSoapException
     *             Thrown when the targetService or targetModule is null,
     * @see ProxyException BPMSoapException
     */
    private BPMSoapResponse doInvoke(String method,
            Vector params, String targetModule, String targetService)
            throws ProxyException, BPMSoapException {
        BPMSoapMessage result = null;
        
        // Both targets are required; a proxy never initialized has neither and fails here.
        if (targetModule == null || targetModule.length() == 0) {
            throw new ProxyException("targetModule is required");
        } else if (targetService == null || targetService.length() == 0) {
            throw new ProxyException("targetService is required");
        }
        
        // This runs before getMethodNamespaceURI, so an unknown operation throws BPMSoapException
        // instead of reaching a null operation.
        checkMethod(method);
        mSerializer.setMethodName(method);
        mSerializer.setMethodNamespaceURI(getMethodNamespaceURI(method));
        mSerializer.setParameters(params);
        String messageText = mSerializer.serialize();        
        // The length is String.length(), a count of characters, not of encoded bytes.
        ActionHeader header = new ActionHeader(mSrcModule, mProxyID,
                targetModule, targetService, true, messageText.length());
        BPMSoapMessage message = new BPMSoapMessage(header, new BPMSoapBody(
                messageText));
        mConnector.putOutputQueue(message);

        // The next message on this proxy's response queue is taken as the reply. Replies match
        // calls only while one call at a time is in progress on this proxy.
        result = getResponseQueue();
        if (result == null) {
            throw new ProxyException("No response message received");
        }
        if (LOG.isDebug()) {
			LOG.debug(JdeLogComponent.BPM, "Receiving response message:\n" + result.toString(),
                      null, null, null);
		}
        
         
        return mDecoder.decode(result.getBody().toString());
    }

    private String getMethodNamespaceURI(String method){
    	return mWsdlReader.getOperation(method).getTargetNamespace();
    }
    
    /**
     * Check if the soap method name is correct against WSDL file for the
     * service
     * 
     * @param method to call
     * @throws BPMSoapException
     */
    private void checkMethod(String method) throws BPMSoapException {
        if(mWsdlReader.getOperation(method) == null){
            throw new BPMSoapException("Unable to find method " + method
                    + " in the service " + mTargetService);
        }
    }
}
