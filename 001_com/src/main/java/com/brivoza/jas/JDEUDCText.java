package com.brivoza.jas;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.net.DBRequest;
import com.brivoza.jas.net.OWResponse;

import java.util.Hashtable;

/**
    The JDEUDCText class represents a Server Component that delegates
    a JDE UDC text request to the appropriate UDC JDBC component.<p> */

public class JDEUDCText implements ServerComponent
{

   /**
    * Shared by all instances. Failures are logged here at severe level with the exception
    * attached.
    */
   private static E1Logger sE1Logger = JdeLog.getE1Logger(JDEUDCText.class);
   /**
        A collection of all JMIMethods associated with this ServerComponent. */

   private Hashtable mJmiMethods = new Hashtable();

   /**
        Our reference to a UDCJDBC object. */

   private UDCJDBC mUdcJDBC = null;


   /**
        Initializes this ServerComponent, obtaining a reference to the
        UDCJDBC component and registering its JMI methods.<p>

        @return false only if failure occured preventing initialization. */

   public boolean serverInit(BaseServletProxy jaseOwner)
   {
      // If the UDCJDBC lookup throws or returns null, initialization fails and nothing is
      // registered.
      try
      {
         // get reference to UDCJDBC
         mUdcJDBC = (UDCJDBC)jaseOwner.getServerComponent("com.brivoza.jas.UDCJDBC");

         // Registration below is reached only when this reference is set.
         if (mUdcJDBC == null)
            return false;
      }
      catch (Exception e)
      {
          sE1Logger.severe(JdeLogComponent.JAS,"Exception occured in the JDEUDCText.serverInit():" + e.getMessage(),null,null,e);
          return false;
      }

      // only register with the JMI once the server-component has initialized
      JMIMethod.registerMethods(mJmiMethods, getClass().getMethods(),
         new JMIMethod[]{
            new JMIMethod("processServerRequest", (byte) 3,
                                                  (byte) 0)
         }
      );

      // ok
      return true;
   }


   /**
        Returns a JMIMethod object identifying the JMIMethod
        by the specified name.<p>

        @return Null if no method was found by the specified name. */

   public JMIMethod getJMIMethod(String methodName)
   {
      return (JMIMethod)mJmiMethods.get(methodName);
   }


   /**
        Empty implementation of the notifyShutdown method. */

   public void notifyShutdown()
   {
   }


   /**
        Processes the specified <CODE>DBRequest</CODE> object,
        returning the associated <CODE>OWResponse</CODE>.<p>

        The real work is delegated to the UDCJDBC component.

        @param  session      The <CODE>UserSession</CODE> context the method
                             should be invoked within.

        @param  requestObj    The <CODE>DBRequest</CODE> object representing the request.

        @return The <CODE>OWResponse</CODE> object based on the request.  An object
                instance will always be returned; never null. */

   public Object processServerRequest(UserSession session,Object requestObj)
   {
      // The response is created before the try so that the success path and the error path fill
      // the same object.
      OWResponse owResponse = new OWResponse();
      try
      {
         // fetch the UDC description text
         String descText = (String)jdeUDCText(session, (DBRequest)requestObj);
         // Null text is passed to setUDCDescription as null, not as the four-character text "null"
         // that String.valueOf would produce.
         if (null != descText)
              descText =  String.valueOf(descText) ;
         owResponse.setUDCDescription(descText);
      }
      catch (Exception exc)
      {
          StringBuffer mBuffer = new StringBuffer(286);
          mBuffer.append("Exception occured in the JDEUDCText.processServerRequest() :");
          mBuffer.append(exc.getMessage());
          mBuffer.append(" | An Error occured while processing the serverRequest for");
          mBuffer.append(", User Name : ").append(session.getUserName()) ;
          mBuffer.append(", Environment : ").append(session.getUserEnvironment()) ;
          mBuffer.append(", Role : ").append(session.getUserRole()) ;
          sE1Logger.severe(JdeLogComponent.JAS,mBuffer.toString(), null, null, exc);
          // jdeUDCText catches its own fetch failures, so errors reaching this point come from the
          // cast or from setUDCDescription.
          owResponse.addSystemError(JASOneWorldError.getErrorItem("500",session.getResourceBundle()));
      }
      if( null==owResponse )
      {
             owResponse.addSystemError(JASOneWorldError.getErrorItem("405",session.getResourceBundle()));
      }
       return owResponse;
   }


   /**
        Delegates the specified messages to the underlying
        UDCJDBC object for handling, returning the result as
        a String object.

        @param  session       The UserSession context the method should be
                              invoked within.

        @param  dbRequest The default message to be passed.

        @return The fetched UDC data.  Null if the fetch failed.<p> */

   public Object jdeUDCText(UserSession session, DBRequest dbRequest)
   {
      // initializations
      String data = null;

      // Exceptions from fetchData are logged and not rethrown. The caller then receives null,
      // which processServerRequest stores as a null description without adding any error.
      try
      {
         // do a UDC fetch and return the data by calling the udcjdbc fetchData method.
         data = mUdcJDBC.fetchData(session, dbRequest);
      }
      catch (Exception exc)
      {
           StringBuffer mBuffer = new StringBuffer(286);
           mBuffer.append ("Exception occured in the JDEUDCText.jdeUDCText():");
           mBuffer.append(" | An Error occured while Fetching the UDC Data Using JDBj UDC Service for");
           mBuffer.append(", User Name : ").append(session.getUserName());
           mBuffer.append(", Environment : ").append(session.getUserEnvironment()) ;
           mBuffer.append(", Role : ").append(session.getUserRole()) ;
           sE1Logger.severe(JdeLogComponent.JAS,mBuffer.toString(), null, null, exc);
      }
      // Returns null when the fetch failed or found no data.
      return data;
   }



}
