package com.brivoza.jas.net;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.spec.CrossReference;
import com.brivoza.base.spec.PObject;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.util.Statics;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBIndexMap;
import com.brivoza.database.impl.signon.JDBSignon;
import com.brivoza.database.jdb.JDBSystem;
import com.brivoza.database.services.udc.UDCInformation;
import com.brivoza.database.services.udc.UDCLookup;
import com.brivoza.jas.JASException;
import com.brivoza.services.ServiceException;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.services.objectlookup.ObjectLookupServiceLoader;
import com.brivoza.system.lib.dataformat.EditRuleException;
import com.brivoza.system.security.SecurityToken;
import com.brivoza.system.security.Session;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

/**
 * <code>NetManagerForRemoteJavaClient</code> is the <code>NetManager</code> used by a
 * remote Java client. Specification, cross reference, index and UDC text requests are
 * sent through <code>callJAS</code>; language and UDC information lookups use a local
 * database session.
 */
public class NetManagerForRemoteJavaClient extends NetManager 
{
    //------------------
    //Attributes
    //------------------
    private Session             mJDBSession       = null;

    //------------------
    // Constructors
    //------------------
    /**
     * Constructor
     * @param   netConnection 		NetConnection 
     */
    public NetManagerForRemoteJavaClient(NetConnection netConnection)		
    {
	    // Keeps whatever NetManager sets up and only assigns the connection.
	    super();
	    this.netConnection = netConnection;
    }

    //------------------

public NetManagerForRemoteJavaClient(NetConnection netConnection,
    int maxClientThreads, int asyncQueueDelay, int asyncQueueRetryMax) {
    super();
    this.netConnection = netConnection;

    // Thread count, queue delay and the dispatch retry limit come from the caller here. The
    // one-argument constructor leaves whatever NetManager sets.
    setMaxThreads(maxClientThreads);
    setAsyncQueueDelay(asyncQueueDelay);
    setMaxDispatch(asyncQueueRetryMax);
}

    //--------------------------
    // Public Methods
    // -------------------------

    /** 
    * Specification API call to get the Personal Specification on the back end. 
    * If Personal Specification name really does refer to an existing
    * Personal Specification, then a copy of the Personal Specification will be returned on
    * this <code>getPersonalSpec</code> call.
    *
    * @param	DSTR 		<code>Personal Specification</code> reference.
    * @param	environment		<code>JD Edwards</code> environment.
    * @param    role		role.
    * @param    isUpgrade	Flag indicate need of upgrading when dunking.
    * @return 	<code>PObject</code> Java object that represents copy of an 
    *			existing <code>Personal Specification</code>.
    * @throws	JASServiceException		service exception.
    */
    @Override
    public PObject getPersonalSpec(
        SpecReference DSTR, 
        String environment, 
        String role, 
        boolean isUpgrade) throws JASServiceException
    {
       	// The leading null fills the first slot of the argument array, and the booleans are boxed
       	// because the arguments travel as Object[]. Timeout -1 with no listener and no event, as
       	// in doesSpecExist.
       	return (PObject) callJAS("com.brivoza.jas.JDEORB", "getSpec",
	            new Object[]{null, DSTR, environment, role, isUpgrade?Boolean.TRUE:Boolean.FALSE}, 
	            -1, null, null);
    } // End getPersonalSpec(String, String, String).

    //------------------

    /** 
    * Specification API call does a check to make sure an existing 
    * Personal Specification for the given specifications exists.  
    *
    * @param	specName		<code>Personal Specification</code> reference.
    * @param	environment		<code>JD Edwards</code> environment.
    * @param    role		role.
    * @return 	<code>true</code> if the <code>Personal Specification</code> does really exist,
    *			<code>false</code> otherwise.
    * @throws	JASServiceException		service exception.
    */
    @Override
    public boolean doesSpecExist(
        SpecReference specName, 
        String environment, 
        String role)    
        throws JASServiceException       
    {
       	// The reply is cast straight to Boolean and unboxed, so a null reply throws
       	// NullPointerException instead of returning false.
       	return ((Boolean)(callJAS("com.brivoza.jas.JDEORB", "doesSpecExist",
	            new Object[]{null, specName, environment, role}, 
	            -1, null, null))).booleanValue();
      
    } // End doesSpecExist(String, String, String).

    //------------------

    /** 
    * Specification API call to put <code>PObject</code> on the server.
    *
    * @param	specName		<code>Personal Specification</code> reference.
    * @param	environment		<code>JD Edwards</code> environment.
    * @param    user			role.
    * @param	po				<code>PObject</code>
    * @param	isOverWritten				Flag to indicate whether the server accept this object if there's object already existing in the server.
    * @param	retainCheckout  If check out the object, then retain the check out status.
    * @param	validateCheckoutVersionFlag   		Validate the checkout version prior to the put spec.
    * @param	timeout			Time limit for the responses.
    * @param	listener		Callback event receiver.
    * @return 	the result of the server call.
    * @throws	JASServiceException		service exception.
    */
    @Override
    public Object putPersonalSpec(SpecReference specName,
                                  String environment, 
                                  String user,
                                  PObject po,
                                  boolean isOverWritten,
                                  boolean retainCheckout,
                                  boolean validateCheckoutVersionFlag,
                                  int timeout,
                                  ServerRequestListener listener)
    throws JASServiceException
    {
	    ServerRequestEvent request = null;
	
	    // An event is built only when a listener is given, so calls without a listener pass a null
	    // event.
	    if (listener != null)
	    {
	    	request = new ServerRequestEvent(
	 		50331649, 
	 		null);
	    }
	
	    // The PObject is attached to the event, which goes to callJAS together with the listener.
	    if (request != null)
	        request.setPObject(po);

        return callJAS("com.brivoza.jas.JDEORB", "putSpec", 
            new Object[]{null, specName, environment, user, po, 
                        isOverWritten?Boolean.TRUE:Boolean.FALSE,
                        retainCheckout?Boolean.TRUE:Boolean.FALSE,
                        validateCheckoutVersionFlag?Boolean.TRUE:Boolean.FALSE}, 
            timeout, listener, request);
    } // End putPersonalSpec((String, String, String .

    //------------------

    /** 
     * Specification API call to delete a <code>Personal Specification</code>.
     *
     * @param	specName		<code>Personal Specification</code> reference.
     * @param	environment		<code>JD Edwards</code> environment.
     * @param	user			role.
     * @param   timeout			Time limit for the responses.
     * @param   haltOnError		Flag passed to the server delete call.
     * @param	listener		Callback event receiver.
     * @throws	JASServiceException		service exception.
     */
     @Override
     public void deletePersonalSpec(SpecReference specName,
                                    String environment, 
                                    String user,
                                    int timeout,
                                    boolean haltOnError,
                                    ServerRequestListener listener)
     throws JASServiceException
     {
	    ServerRequestEvent request = null;
	
	    if (listener != null)
	    {
	    	request = new ServerRequestEvent(
	 		67108865, 
	 		null);
	    }
	
        callJAS("com.brivoza.jas.JDEORB", "deleteSpec",
            new Object[] {null, specName, environment, user, 
                            haltOnError?Boolean.TRUE:Boolean.FALSE},
            timeout, listener, request);
     }

    //------------------

	@Override
	public void deleteSpecAll(SpecType specType,
                              String environment, 
                              String user,
                              int timeout,
                              ServerRequestListener listener)
    throws JASServiceException
    {
	    ServerRequestEvent request = null;
	
	    if (listener != null)
	    {
	    	// Same event code as deletePersonalSpec, so a listener cannot tell the two deletes
	    	// apart by code.
	    	request = new ServerRequestEvent(
	 		67108865, 
	 		null);
	    }
	
        callJAS("com.brivoza.jas.JDEORB", "deleteSpecAll",
            new Object[] {null, specType, environment, user}, 
            timeout, listener, request);
    }

    //------------------

    /** 
     * Specification API call to put <code>CrossReference</code> on the server.
     *
     * @param	crossReference		<code>CrossReference</code>.
     * @param	bValidate		boolean specifying if we validate or not.
     * @param	bListBusinessFunctions	boolean specifying if we list business functions.
     * @param	timeout			Time limit for the responses.
     * @param	listener		Callback event receiver.
     * @return 	the result of the server call.
     * @throws	JASServiceException		service exception.
     */
    @Override
    public Object putCrossReference(CrossReference crossReference,
				    				boolean bValidate,
				    				boolean bListBusinessFunctions,
				    				int timeout,
				    				ServerRequestListener listener)
    throws JASServiceException
    {
	    ServerRequestEvent request = null;

	    // As in the spec calls, no event is built without a listener.
	    if (listener != null)
	    	request = new ServerRequestEvent(50331904,null);

        return callJAS("com.brivoza.jas.JDEORB", "putCrossReference", 
            new Object[]{null,crossReference,
                        bValidate?Boolean.TRUE:Boolean.FALSE,
                        bListBusinessFunctions?Boolean.TRUE:Boolean.FALSE}, 
            timeout, listener, request);
    } // End putCrossReference(CrossReference, boolean).

/**
     * Method to get UDC text.
     *
     * @param	type		Request type.
     * @param	operation	Value passed to the database request.
     * @param	data		Request data.
     * @param	properties	Properties.
     * @param	timeout			Time limit for the responses.
     * @param	listener		Callback event receiver.
     * @return		Return type.
     */
    public Object getUDCText( int type,  long   operation, 
                              Object data,  Hashtable properties,
                              int timeout, ServerRequestListener listener)
       throws JASServiceException
    {
        return getUDCText(type,operation,data,properties,timeout,listener,null);
    }

    public Object getUDCText( int type,  
                              long    operation, 
                              Object  data,  
                              Hashtable properties,
                              int     timeout, 
                              ServerRequestListener listener,
                              Object eventInfo)
        throws JASServiceException
    {
       // aOp stays 0 unless the masked type is recognised, and a zero aOp makes the method return
       // null without a server call.
       int    aOp = 0;
       String dstr = null;
       STemplate netRequest = null;
       int rowCount = 0;
       
       
       //convert the fetch type to network form
       
       switch(type&0x007F){  
       // 8 is TABLEFETCHSINGLE; a single fetch asks for one row.
       case 8 :
           dstr = "FETCHSINGLE";
           aOp =  FETCHSINGLE;
           rowCount = 1;
           break;
	   default:
	        // Any other subtype is only logged; aOp stays 0 and nothing is sent.
	        System.out.println("unknow type");
	        break;      
      
       }
       //template
       if((data instanceof Hashtable) && (aOp!= FETCHNEXT || aOp != NEXTPAGE)){
           // A Hashtable is turned into a new STemplate carrying aOp, so the request always holds
           // a template.
           netRequest = new STemplate(null,aOp);
           buildTemplate(netRequest,(Hashtable) data,properties);   
       }  
       // A caller-built STemplate is used as given, but its operation is overwritten with aOp.
       // Data of any other kind leaves netRequest null.
       if(data instanceof STemplate){
	   	   netRequest = (STemplate) data;
           netRequest.setOperation(aOp);
       }
       // With VIEWIO set the request is sent as VIEW instead of TABLE; both go to JDEUDCText.
       if( (type & VIEWIO) == VIEWIO)
	   {   
	       DBRequest DBRequest = new DBRequest(VIEW,
	    		 							   aOp, 
	    		 							   operation,
	    		 							   rowCount,
	    		 							   netConnection.getSessionID(),
	    		 							   netRequest);    
		   // The event type stays TABLE | aOp; for FETCHSINGLE that is 0x0004 | 0x200000 =
		   // 0x200004.
		   if(aOp!=0){
		    // the event type is TABLE based for view requests as well
 	 		return callJAS("com.brivoza.jas.JDEUDCText", DBRequest, timeout,
		   listener,listener == null ? null : new ServerRequestEvent(TABLE | aOp,eventInfo));
		   } else {
		   	return null;
		   }
	} // endif
       else 
       {
	   		DBRequest table = new DBRequest(TABLE, aOp, operation, 
	   					rowCount,
	   					netConnection.getSessionID(),
	   					netRequest);
	    		
           	if(aOp!=0){
		   	return  callJAS("com.brivoza.jas.JDEUDCText", table, timeout,
		   	 listener,
		   	 listener == null ? null : new ServerRequestEvent(TABLE | aOp,eventInfo));
           	}else {
		   	return  null;
           	}
       } // endif
    }

    //------------------

    /**
    * This method will get the locale for the language from the UDC table.
    * 
    * @param token			Security Token
    * @param user			sign-on role.
    * @param environment	sign-on environment
    * @param language		requested language
    * @return the locale, built from empty strings if the lookup fails.
    */
    @Override
    public Locale getLocalForLanguage(SecurityToken token, String user, String environment, String language) 
    {
        String strLanguage = "";
        String strCountry = "";
        JDBDatabaseAccess databaseAccess = null;        
        
        try {
	        // The session is signed on at first use and kept for later calls, including
	        // getUDCInformation. setJDBSession can replace it.
	        if (mJDBSession == null) {
	        	mJDBSession = JDBSignon.signon(token, environment, user);
	        }
	    
			ObjectLookupService objectLookupService =
				createObjectLookupService(mJDBSession);
		    // The logical connection lives for one call and is closed in finally, while the
		    // session outlives it.
		    databaseAccess = JDBSystem.getLogicalConnection(mJDBSession, objectLookupService);

		    UDCLookup lUDCLookup = new UDCLookup(databaseAccess, objectLookupService, null, token, environment, user);
        
	        // The language code of system 01, type LP for the requested language is parsed below
	        // as language_country.
	        UDCInformation udcInformation = lUDCLookup.getOverallUDCInformation("01", "LP", language);		    
	        strLanguage = udcInformation.getLanguageCode();
	        		   		    	        
		    strLanguage = strLanguage != null ? strLanguage.trim() : "";
		    
		    // Split at the first underscore: "en_US" gives language "en" and country "US". A code
		    // without an underscore becomes the language with an empty country.
		    int indexUnderscore = strLanguage.indexOf('_');

			if (indexUnderscore != -1) {	
				strCountry = strLanguage.substring(indexUnderscore + 1);
				strLanguage = strLanguage.substring(0, indexUnderscore);
			}
		} catch (Exception e) {
	        e.printStackTrace();				
		} finally {
			try {
				if (databaseAccess != null) {				
					databaseAccess.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// Returning from finally discards any exception, so this method always returns a
			// Locale.
			return new Locale(strLanguage, strCountry);
		}		
    }

    //-------------------------------------------
    // Private methods.
    //-------------------------------------------
    
    /** Create the Object Lookup Service
    * 
    * @return the Object Lookup Service
    * @exception JDBException if the service cannot be created
    */
    static private ObjectLookupService createObjectLookupService(Session session)
        throws JDBException
    {               
        Properties properties = new Properties();
        // findService receives the session through the "session" property.
        properties.put("session", session); 
        ObjectLookupService objectLookupService = null;
        try
        {            
            objectLookupService = 
                ObjectLookupServiceLoader.findService(properties);
        }
        catch (ServiceException se)
        {
            // The ServiceException is replaced by a fixed error code and its message is not
            // carried over.
            throw new JDBException(JDBErrorCode.OBJECT_LOOKUP_SERVICE_CREATE_FAILED);
        }
        return objectLookupService;
    }
  
    /******************************************************************************************
     * Get JDE index file information
     * 
     * @param  fileNam       JDE file name
     * @exception            JASServiceException
     * @return               JDBIndexMap        
     *
     *****************************************************************************************/
    @Override
    public JDBIndexMap getIndexInfo(String fileNam) throws JASServiceException
    {
    	// Synchronous call with no listener. The reply is cast to JDBIndexMap, so a reply of
    	// another type throws ClassCastException.
    	return (JDBIndexMap) NetManagerForRemoteJavaClient.this.callJAS("com.brivoza.jas.JDEORB", "getIndexInfo",
		            new Object[] {null, fileNam},            
		            SYNC, null, null);
    } // End getIndexInfo

    /******************************************************************************************
    * Check if JDE file's associated JavaObject correctly versioned
    *
    * @param  jdeFilePicData     JDE file's associated OMV variant JavaObject property 
    * @exception                 JASServiceException
    *
    *****************************************************************************************/
    @Override
    public boolean checkJavaObjectVersion(byte[] jdeFilePicData) throws JASServiceException
    {
        // Any non-null reply counts as correctly versioned; a null reply gives false.
        return (callJAS("com.brivoza.jas.JDEORB", "checkJavaObjectVersion",
                new Object[]{null,jdeFilePicData},
                SYNC, null, null) != null) ? true : false;
    } // Checkjavaobject
    
    //---------------------------------------------------
       
    /** Get the UDC text only.
     *
     * @param   templateData        Hashtable which wraps template information.
     * @return  String if successful, null otherwise.
     * @exception  EditRuleException
     */
    @Override
    public String getUDCText(Hashtable templateData) throws EditRuleException
    {
        OWResponse response = null;

        try
        {
            // Type 8 is TABLEFETCHSINGLE without VIEWIO, so this is a one-row table fetch with
            // timeout -1 and no listener.
            response = (OWResponse) getUDCText(8,0l,templateData,null,-1,null);
            // A null reply throws NullPointerException here, which the catch below prints before
            // null is returned.
            return response.getUDCDescription();
        }
        catch (Exception theException)
        {
            // Only JASException errors are passed on, as EditRuleException. Any other failure is
            // printed and the method returns null.
            if (theException instanceof JASException)
            {
                ErrorItem errors[] = ((JASException) theException).getErrors();
                throw new EditRuleException(errors);
            }
            else
               theException.printStackTrace();
        }

        return null;
    } 

    //-----------------------------------------------------
    /**
     * Method to get UDC information
     * 
     * @param	systemCode
     * @param	udcCode
     * @param	flag
     * @return	UDCInformation[]
     */
    @Override
    public Object[] getUDCInformation(String systemCode, String udcCode, boolean flag) throws JASServiceException  
    {      
        UDCInformation[] udcInformation = null;
 
        JDBDatabaseAccess databaseAccess = null;  
        // Token, environment, role and language come from the connection, while
        // getLocalForLanguage takes them as arguments.
        SecurityToken token =  netConnection.getToken(); 
        String environment = netConnection.getEnvironment();
        String user = netConnection.getRole();
        String language = netConnection.getUserPreference().getLanguagePreference();
 
        try {
	        // Shares the cached session with getLocalForLanguage.
	        if (mJDBSession == null) {
	        	mJDBSession = JDBSignon.signon(token, environment, user);
	        }
	    
			ObjectLookupService objectLookupService =
				createObjectLookupService(mJDBSession);
		    databaseAccess = JDBSystem.getLogicalConnection(mJDBSession, objectLookupService);

		    // The first lookup has a null language. The per-language pass below runs only when the
		    // user has a language preference.
		    UDCLookup lUDCLookup = new UDCLookup(databaseAccess, objectLookupService, null, null, token, environment, user);
        
		    udcInformation = lUDCLookup.getUDCInformation(systemCode, udcCode, flag);
		    
		    if (!Statics.isNullOrBlank(language)) {
		    	lUDCLookup = new UDCLookup(databaseAccess, objectLookupService, null, language, token, environment, user);
		    	// Replaces the descriptions in the first result with those for the user's
		    	// language, on the same connection.
		    	udcInformation = lUDCLookup.setDescriptionByLanguage(systemCode, udcCode, udcInformation, flag);
		    }
	    
        } catch (JDBException e) {
	        e.printStackTrace();				
		} finally {
			try {
				if (databaseAccess != null) {				
					databaseAccess.close();
				}
			} catch (JDBException ex) {
				ex.printStackTrace();
			}
			// Returning from finally means this never throws; a failed lookup leaves null.
			return udcInformation;
		}		
    } 

    /**
     * A session set here is reused by both lookups instead of signing on again, and nothing in
     * this class closes it.
     */
    public void setJDBSession(Session session) {
    	this.mJDBSession = session;
    }
}
