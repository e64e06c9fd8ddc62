package com.brivoza.jas;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.net.DBRequest;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResponse;

import java.util.Hashtable;

/**
    The JDEQueries class represents a Server-Component that delegates
    JDBC-related client/browser requests to the JDBCProxy component. */

public class JDEQueries implements ServerComponent
{
    /**
     * Shared by all instances. Failures are logged here at severe level with the exception
     * attached.
     */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(JDEQueries.class);
    /**
        Our reference to an instance of the JDBCProxy Server-Component. */

    private JDBCProxy mJdbcProxy = null;

    /**
        A collection of all JMIMethods associated with this ServerComponent. */

    private Hashtable mJmiMethods = new Hashtable();


    /**
        Initializes this ServerComponent, obtaining a reference to the
        JDBCProxy component and registering its JMI methods.<p>

        @return False only if failure occured preventing initialization. */

    public boolean serverInit(BaseServletProxy jaseOwner)
    {
        // If the JDBCProxy lookup throws or returns null, initialization fails and no JMI methods
        // are registered.
        try
        {
            // get reference(s) to other server components
            mJdbcProxy = (JDBCProxy)jaseOwner.getServerComponent("com.brivoza.jas.JDBCProxy");

            // success should depend upon getting these references
            if (mJdbcProxy == null)
                return false;
        }
        catch (Exception e)
        {
            sE1Logger.severe(JdeLogComponent.JAS,"Exception occured in the JDEQueries.serverInit():",null,null,e);
            // failed...
            return false;
        }

        // register our methods with the JMI
        JMIMethod.registerMethods(mJmiMethods, getClass().getMethods(),
            new JMIMethod[]{
                new JMIMethod("processServerRequest",   (byte) 3, (byte) 0)
            }
        );

        // a-ok
        return true;
    }


    /**
        Returns a JMIMethod object identifying the JMIMethod
        by the specified name.<p>

        @return Null if no method was found by the specified name. */

    public JMIMethod getJMIMethod(String methodName)
    {
        // The name must match exactly. The lookup returns null for every name until serverInit has
        // succeeded.
        return (JMIMethod)mJmiMethods.get(methodName);
    }


    /**
        Empty implementation of the notifyShutdown method. */

    public void notifyShutdown()
    {
    }


   /**
        Processes the specified <CODE>DBRequest</CODE> object,
        returning the associated <CODE>DBResponse</CODE>.

        @param  session      The <CODE>UserSession</CODE> context the method
                             should be invoked within.

        @param  serverRequest The <CODE>DBRequest</CODE> object to handle.

        @return The <CODE>DBResponse</CODE> object based on the request.  An object
                instance will always be returned; never null. */

    public Object processServerRequest(UserSession session,Object serverRequest)
    {
        JASResponse mDBResponse = null;
        Object retObj           = null;
        // A failed cast of a non-DBRequest and any exception from the proxy are logged with the
        // user's details and answered with a "346" system error.
        try
        {
            // the JDBC request
            DBRequest request = (DBRequest)serverRequest;

            // delegate the request
            mDBResponse = (DBResponse)mJdbcProxy.jdbcProxy(session,request);
        }

        catch (Exception exception)
        {
              StringBuffer mBuffer = new StringBuffer(286) ;
              mBuffer.append("Exception occured in the JDEQueries.processServerRequest():");
              mBuffer.append(" | An Error while Processing the server request");
              mBuffer.append(", User Name : ").append(session.getUserName()) ;
              mBuffer.append(", Environment : ").append(session.getUserEnvironment()) ;
              mBuffer.append(", Role : ").append(session.getUserRole()) ;
            sE1Logger.severe(JdeLogComponent.JAS,mBuffer.toString(),null,null,exception);
            mDBResponse = (new DBResponse()).addSystemError(JASOneWorldError.getErrorItem("346",exception,session.getResourceBundle()));
        }
        // A null proxy result becomes a "405" system error, so the caller always gets a response
        // object.
        if( null==mDBResponse )
        {
                mDBResponse = (new DBResponse()).addSystemError(JASOneWorldError.getErrorItem("405",session.getResourceBundle()));

        }
        return mDBResponse;
    }





   /**
        Delegates the specified request to the JDBCProxy component,
        returning its response.

        @param  session       The Session context the method should be
                              invoked within.

        @param  dbRequest The specific request to be passed.

        @return The response of the JDBCProxy component, or a response
                carrying a system error if none could be obtained.<p>

        @see JDEORB */

    public Object jdeQueries(UserSession session,DBRequest dbRequest)
    {
        // initializations
        JASResponse mDbResponse = null;

        // Unlike processServerRequest, an exception here is only logged. The null check that
        // follows turns it into a "405" error, not "346".
        try
        {
            // delegate to the associated ORB
            mDbResponse = (DBResponse)mJdbcProxy.jdbcProxy(session,dbRequest);
        }

        catch (Exception exception)
        {
            StringBuffer mBuffer = new StringBuffer(286) ;
              mBuffer.append("Exception occured in the JDEQuries.jdeQueries():") ;
              mBuffer.append("| An error occured while getting the DBResponse") ;
              mBuffer.append(", User Name : ").append(session.getUserName()) ;
              mBuffer.append(", Environment : ").append(session.getUserEnvironment()) ;
              mBuffer.append(", Role : ").append(session.getUserRole()) ;
            sE1Logger.severe(JdeLogComponent.JAS,mBuffer.toString(),null,null,exception);
            }
            // This covers both an exception and a null result from the proxy.
            if (null == mDbResponse)
            {
                mDbResponse = (new DBResponse()).addSystemError(JASOneWorldError.getErrorItem("405",session.getResourceBundle()));
            }
        return mDbResponse;
    }


}
