package com.brivoza.jas;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.net.DBRequest;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResponse;

import java.util.Hashtable;

/**
 * Server component that passes database requests to the JDBCProxy component and exposes
 * processServerRequest as a JMI method.
 */
public class JDEUpdates
implements ServerComponent
{

	private static E1Logger sE1Logger = JdeLog.getE1Logger(JDEUpdates.class);

    public static final boolean TRACE = true;
	
    private JDBCProxy mJdbcProxy = null;
	
	/** Table mapping JMI method names to JMIMethod objects corresponding to the methods that they refer to.
	 */
	private Hashtable mJmiMethods = new Hashtable();


	public JDEUpdates() 
	{
	}

	public boolean serverInit(BaseServletProxy servlet)
	{
	 try {
	    // The proxy is looked up by class name. If it is missing or the lookup throws, init
	    // returns false before any JMI method is registered.
	    mJdbcProxy = (JDBCProxy)(servlet.getServerComponent("com.brivoza.jas.JDBCProxy"));
		if (mJdbcProxy == null) {
			return false;
		}
	 } catch ( Exception ex ) {
		sE1Logger.severe(JdeLogComponent.JAS, "Exception occured in the JDEUpdates.serverInit() :" + ex.getMessage(), null, null, ex);
		return false;
	 }

	  // Registering exposed methods
      JMIMethod.registerMethods(mJmiMethods, getClass().getMethods(),
							    new JMIMethod[] {
								    new JMIMethod("processServerRequest",JMISecurity.USER,JMISecurity.ALL)
						    });

		
		// Only processServerRequest is in the table, for logged-in users at any level. jdeUpdates
		// is public but getJMIMethod never returns it.
		return true;
	}
	public JMIMethod getJMIMethod(String sMethodId)
	{
		return (JMIMethod)mJmiMethods.get(sMethodId);
	}
	public void notifyShutdown()
	{
	}
    
  /**
   * Never returns null. A failed cast or proxy exception gives error 346, and a null proxy result
   * gives error 405.
   */
  public Object processServerRequest(UserSession userSession, Object sdt)
  {
    JASResponse response = null;
    try
    {
      DBRequest  req = (DBRequest)sdt;
      response = (DBResponse)mJdbcProxy.jdbcProxy(userSession, req);
    }
    catch (Exception e)
    {
      response = new DBResponse().addSystemError(JASOneWorldError.getErrorItem("346", e, userSession.getResourceBundle()));
    }
    if (response == null) {
      response = new DBResponse().addSystemError(JASOneWorldError.getErrorItem("405", userSession.getResourceBundle()));
    }
    return response;
  }
    
   /**
        * public JDEUpdates.jdeUpdates() is responsible for delegating the request to execute the SQLs to the JDBCProxy.
        * @param userSession Reference to the UserSession object assigned to the current request.
        * @param req Reference to the request details
        * @return Object will return DBResponse of JASResponse object created.
        */
   public Object jdeUpdates( UserSession userSession , DBRequest req ) {
	  //- Return JASResponse object
	  JASResponse response = null;
      try {
         // Unlike processServerRequest, a failure here is logged with user, environment and role.
         // The caller gets only the generic 405 error below.
         response = (DBResponse)mJdbcProxy.jdbcProxy(userSession,req);
      } catch ( Exception ex ) {
	    // - Log the send error
		StringBuffer msgBuff = new StringBuffer(286);
		msgBuff.append("Exception occured in the JDEUpdates.jdeUpdates():");
		msgBuff.append(ex.getMessage());
		msgBuff.append(" | ");
		msgBuff.append("An error occured while getting the DBResponse from the JAS for");
		msgBuff.append(", User Name : ");
		msgBuff.append(userSession.getUserName());
		msgBuff.append(", Environment : ");
		msgBuff.append(userSession.getUserEnvironment());
		msgBuff.append(", Role : ");
		msgBuff.append(userSession.getUserRole());
		sE1Logger.severe(JdeLogComponent.JAS, msgBuff.toString() , null, null, ex);
      }
	  
	  //- Check for the response
	  if ( response == null ) {
        response = new DBResponse().addSystemError(JASOneWorldError.getErrorItem("405",userSession.getResourceBundle()));
	  }
	  
	  // - Return the response
      return response;
   }
   
}
