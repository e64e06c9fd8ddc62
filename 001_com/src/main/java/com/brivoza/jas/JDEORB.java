package com.brivoza.jas;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.CrossReference;
import com.brivoza.base.spec.PObject;
import com.brivoza.base.spec.SpecException;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.util.Statics;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.jdb.JDBSystem;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.database.services.serviceobj.F986101;
import com.brivoza.database.services.serviceobj.F98611;
import com.brivoza.database.services.serviceobj.F989998;
import com.brivoza.database.services.serviceobj.F989999;
import com.brivoza.database.services.spec.SerializedSpecMap;
import com.brivoza.jas.net.JASResponse;
import com.brivoza.jas.net.PORequest;
import com.brivoza.jas.net.POResponse;
import com.brivoza.system.kernel.GlossaryText;
import com.brivoza.system.security.UserOCMContextSession;

import java.util.Hashtable;

/**
    The JDEORB class represents a Server-Component that
    handles client/browser-initiated PO requests and
    serialized spec operations. */

public class JDEORB implements ServerComponent
{

    private static E1Logger sE1Logger = JdeLog.getE1Logger(JDEORB.class);

    /**
        Specifies a PUT request operation. */

    public static final short PUT = 0;

    /**
        Specifies a GET request operation. */

    public static final short GET = 1;

    /**
        Specifies a DEL request operation. */

    public static final short DEL = 2;

    /**
        Our reference to an instance of the UserManager Server-Component. */

    private UserManager mUserManager = null;

    /**
        A collection of all JMIMethods associated with this ServerComponent. */

    private Hashtable mJmiMethods = new Hashtable();


    JDBServiceCache cache = null;


    /**
        Initializes this ServerComponent, obtaining references to the
        other ServerComponent objects it depends on and registering
        its JMI methods.<p>

        @return False only if failure occured preventing initialization. */

    public boolean serverInit(BaseServletProxy jaseOwner)
    {
        try
        {
            // get reference(s) to other server components
            mUserManager = (UserManager)jaseOwner.getServerComponent("com.brivoza.jas.UserManager");

             cache = JDBBootstrapCaches.getBootstrapSpecCache();

            // success should depend upon getting these references
            if (mUserManager == null)
                return false;
        }
        catch (Exception e)
        {
            StringBuffer mBuff = new StringBuffer(286) ;
                          mBuff.append("Exception occured in the JDEORB.serverInit():") ;
                          mBuff.append("trying initializing the servlet & Server Component:") ;
                          mBuff.append(mUserManager).append("cache :") ;
            sE1Logger.severe(JdeLogComponent.JAS,mBuff.toString(),null,null,e);
            return false;
        }

        // register our methods with the Method Invocation Interface
        JMIMethod.registerMethods(mJmiMethods, getClass().getMethods(),
            new JMIMethod[]{
                new JMIMethod("processServerRequest",  (byte) 3, (byte) 0),
                new JMIMethod("getSpec",               (byte) 3, (byte) 0),
                new JMIMethod("doesSpecExist",         (byte) 3, (byte) 0),
                new JMIMethod("deleteSpec",            (byte) 3, (byte) 0),
                new JMIMethod("putSpec",               (byte) 3, (byte) 0),
                new JMIMethod("checkJavaObjectVersion",(byte) 3, (byte) 0),
                new JMIMethod("getIndexInfo",          (byte) 3, (byte) 0),
                new JMIMethod("deleteSpecAll",         (byte) 3, (byte) 0),
                new JMIMethod("putCrossReference",     (byte) 3, (byte) 0)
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
        return (JMIMethod)mJmiMethods.get(methodName);
    }


    /**
        Processes the specified <CODE>PORequest</CODE> object,
        returning the associated <CODE>POResponse</CODE>.

        @param  session      The <CODE>UserSession</CODE> context the method should be
                             invoked within.

        @param  poRequest    The <CODE>PORequest</CODE> object that specifies the request to be
                             processed.

        @return The <CODE>POResponse</CODE> object that the servlet proxy can then send back to
                the client based on that request.  Or the <CODE>JDEORB</CODE> returns the
                <CODE>POResponse</CODE> object with error messages. */

    public Object processServerRequest(UserSession session,Object poRequest)
    {   POResponse poResponse = new POResponse();
        try
        {
            // the ORB request
            PORequest request = (PORequest)poRequest;
            if (null == request)
            {
                sE1Logger.severe(JdeLogComponent.JAS,"Error in JDEORB.processServerRequest(), poRequest is : " + request,null,null,null);
                return( poResponse.addSystemError(
                        JASOneWorldError.getErrorItem("401",session.getResourceBundle())) );

            }

            // delegate the request
            poResponse = (POResponse)jdeORB(session,request);
        }
        catch(Exception exc)
        {
          StringBuffer mBuff = new StringBuffer(286) ;
              mBuff.append("Exception caught in the JDEORB.processServerRequest():") ;
              mBuff.append(" | An Error occured while  handling the PO request ") ;
              mBuff.append(", User Name : ").append(session.getUserName()) ;
              mBuff.append(", Environment : ").append(session.getUserEnvironment()) ;
              mBuff.append(", Role : ").append(session.getUserRole()) ;
          sE1Logger.severe(JdeLogComponent.JAS,mBuff.toString(),null,null,exc);
          return( poResponse.addSystemError(
                  JASOneWorldError.getErrorItem("346",exc,session.getResourceBundle())) );

        }
        if( null==poResponse )
        {
                return( poResponse.addSystemError(
                        JASOneWorldError.getErrorItem("346",session.getResourceBundle())) );
        }
        return poResponse;
    }


    /**
        Empty implementation of the notifyShutdown method. */

    public void notifyShutdown()
    {
    }


    public JASResponse jdeORB( UserSession session ,PORequest poRequest )
    {
        Object data        = null;
        Object classObject = null;
        int method         = 0;
        JASResponse poResponse = new POResponse();
        try
        {
            // apply the user/session
            Long sessonIdLong = new Long( session.getSessionID() );
            String sUserID = (String)poRequest.getUid() ;
            String sOID    = (String)poRequest.getOid();
            poRequest.getOperation();
            // a request has come through; update usage statistics
            mUserManager.userActive( sessonIdLong );

            if( null!=session )
	            {
	                poResponse.addSystemError(JASOneWorldError.getErrorItem("404",session.getResourceBundle())) ;
	            }
	            else
	            {
	                sE1Logger.severe(JdeLogComponent.JAS,"JDEORB.jdeORB() :User session expired...  | User Id  : " + sUserID,
	                                	            "Please relogin again...",null,null);
	                poResponse.addSystemError(JASOneWorldError.getErrorItem("0",session.getResourceBundle()));
            }


       }
        catch (Exception exc)
        {
          StringBuffer mBuff = new StringBuffer(286) ;
              mBuff.append("Exception caught in the JDEORB.jdeORB(): ") ;
              mBuff.append(" | An Error occured while  handling the PO request") ;
              mBuff.append(", User Name : ").append(session.getUserName()) ;
              mBuff.append(", Environment : ").append(session.getUserEnvironment()) ;
              mBuff.append(", Role : ").append(session.getUserRole()) ;
          sE1Logger.severe(JdeLogComponent.JAS,mBuff.toString(),null,null,exc);
          poResponse.addSystemError(JASOneWorldError.getErrorItem("346",exc,session.getResourceBundle()));
        }

        return poResponse ;
    }

   /**
    This method fetches the spec from the cache
    to the java

    @return Object    The spec object requested, or a POResponse containing
                      system errors if the spec could not be fetched. */

    public Object getSpec( UserSession session,SpecReference mSpecReference,String userName,String language,Boolean b )
    {
      try {
               Long sessionIdLong = new Long( session.getSessionID() ) ;
               // apply user/session, delegate, & return result
               mUserManager.userActive( sessionIdLong );

		    	SerializedSpecMap mSpecMap= new SerializedSpecMap(new UserOCMContextSession(session),session.getSpecConnection(),cache,session.getUserName(),language,b.booleanValue());
              if (mSpecReference.getType().isPersonalVersionApplicable())
                    return mSpecMap.getSpecByUserAndLanguage(mSpecReference,userName,language);
              return mSpecMap.getSpecAsPObject(mSpecReference);
            } catch (JDBException exception) {
                StringBuffer mBuffer = new StringBuffer(286) ;
                  mBuffer.append("JDBException caught in JDEORB.getSpec():") ;
                  mBuffer.append("  | An error occured when trying to get the serialized spec object");
                  mBuffer.append(", User Name : ").append(session.getUserName()) ;
                  mBuffer.append(", Environment : ").append(session.getUserEnvironment()) ;
                  mBuffer.append(", Role : ").append(session.getUserRole()) ;
                sE1Logger.severe(JdeLogComponent.JAS,mBuffer.toString(),null,null,exception);
                if (exception.toString().indexOf("Windows Only") != -1)
                    return (new POResponse()).addSystemError(JASOneWorldError.getErrorItem("432",session.getResourceBundle()));
                if (exception.toString().indexOf("Invalid") != -1) {
                        return (new POResponse()).addSystemError(JASOneWorldError.getErrorItem("433",session.getResourceBundle()));

                }
                return (new POResponse()).addSystemError(JASOneWorldError.getErrorItem("431",session.getResourceBundle()));
          }
    }
    /**
    The method is responsible for putting the spec from java into the
    cache.
    *
    * @return JAS response object signifying ths status of the request
    */
    public Object putSpec(UserSession session,SpecReference mSpecReference,String userName,String language,
                          PObject mPObject,Boolean keepBinary,Boolean runjobOnly,Boolean b)
    {
      try {
		// apply user/session, & delegate
        Long mLong = new Long( session.getSessionID() );
        mUserManager.userActive(mLong);
        SerializedSpecMap mSpecMap = new SerializedSpecMap(new UserOCMContextSession(session),session.getSpecConnection(),cache,session.getUserName(),language,b.booleanValue());
        // delegate to the serialized spec map
        mSpecMap.putSpec(mSpecReference,mPObject,keepBinary,runjobOnly);
        return new POResponse( 50331648,"OK");
         }
        catch (JDBException putSpecException)
        {
            StringBuffer mBuffer = new StringBuffer(286) ;
              mBuffer.append("JDBException caught in JDEORB.putSpec():") ;
              mBuffer.append(" | An error occured while Saving a serialized Java spec to the persistent cache");
              mBuffer.append(", User Name : ").append(session.getUserName()) ;
              mBuffer.append(", Environment : ").append(session.getUserEnvironment()) ;
              mBuffer.append(", Role : ").append(session.getUserRole()) ;
        sE1Logger.severe(JdeLogComponent.JAS,mBuffer.toString(),null,null,putSpecException);
        return (POResponse) (new POResponse()).addSystemError(JASOneWorldError.getErrorItem("431",session.getResourceBundle()));
        }
    }

    /**

     This Method Checking whether the Spec Object exists in the
     persistent cache or not.

     @param  mSpecReference  Reference to the spec object.

     @param  userName     User name used for personal versions.

     @param  language     Language of the spec object.

     @return Object which is a Boolean Object and true is returned if the specObject exists.

     If an exception occurs, a POResponse object containing system
     errors is returned.*/

    public Object doesSpecExist(UserSession session,SpecReference mSpecReference,String userName,String language)
    {  StringBuffer mBuffer = new StringBuffer(286) ;
        try
        {

            // apply user/session, & delegate
            Long mLong = new Long(session.getSessionID());
            mUserManager.userActive(mLong);
            SerializedSpecMap mSpecMap = new SerializedSpecMap(new UserOCMContextSession(session),session.getSpecConnection(),cache,session.getUserName(),language);
			// delegate to the serialized spec map
            if (mSpecReference.getType().isPersonalVersionApplicable())
                return mSpecMap.doesSpecExistByUserAndLanguage(mSpecReference,userName,language) ? Boolean.TRUE : Boolean.FALSE;
            return mSpecMap.doesSpecExist(mSpecReference) ? Boolean.TRUE : Boolean.FALSE;
        }
        catch (SpecException specException)
        {
                  mBuffer.setLength(0);
                  mBuffer.append("SpecException caught in JDEORB.doesSpecExist():");
                  mBuffer.append(" | An error occured while Checking the serialized spec object Exists or not");
                  mBuffer.append(", User Name : ").append(session.getUserName()) ;
                  mBuffer.append(", Environment : ").append(session.getUserEnvironment()) ;
                  mBuffer.append(", Role : ").append(session.getUserRole()) ;
                  mBuffer.append(", SpecType : ").append(mSpecReference.getType()) ;
                sE1Logger.severe(JdeLogComponent.JAS,mBuffer.toString(),null,null,specException);
            return (POResponse) (new POResponse()).addSystemError(JASOneWorldError.getErrorItem("431",session.getResourceBundle()));
        }
        catch (JDBException jdbException)
        {
                  mBuffer.setLength(0);
                  mBuffer.append("JDBException caught in JDEORB.doesSpecExist():");
                  mBuffer.append(" | An error occured while Checking the serialized spec object Exists or not");
                  mBuffer.append(", User Name : ").append(session.getUserName()) ;
                  mBuffer.append(", Environment : ").append(session.getUserEnvironment()) ;
                  mBuffer.append(", Role : ").append(session.getUserRole()) ;
                  mBuffer.append(", SpecType : ").append(mSpecReference.getType()) ;
                sE1Logger.severe(JdeLogComponent.JAS,mBuffer.toString(),null,null,jdbException);
            return (POResponse) (new POResponse()).addSystemError(JASOneWorldError.getErrorItem("431",session.getResourceBundle()));

        }

    }

    /**

     This Method Deleting the Spec Object corresponding to the given object type and the name.

     @param  mSpecReference  Reference to the spec object to delete.

     @param  userName     User name passed to the serialized spec map.

     @param  language     Language of the spec object.

     @return Null on success.

     If an exception occurs, a POResponse object containing system
     errors is returned.*/
    public Object deleteSpec(UserSession session,SpecReference mSpecReference,String userName,String language,boolean b) throws JDBException
    {
        try
        {
            // apply user/session, & delegate
            Long mLong = new Long( session.getSessionID() );
            mUserManager.userActive(mLong);

            // delegate to the serialized spec map
            SerializedSpecMap mSpecMap = new SerializedSpecMap(new UserOCMContextSession(session),session.getSpecConnection(),cache,userName,language,b);
            mSpecMap.deleteSpec(mSpecReference);
            if (SpecType.DICT == mSpecReference.getType())
                GlossaryText.clearGlossaryAndDescription(mSpecReference.getName(),session.getUserEnv());
            return null;
        }
        catch (JDBException jdbException)
        {
              StringBuffer mBuffer = new StringBuffer(286);
              mBuffer.append("JDBException caught in JDEORB.deleteSpec():");
              mBuffer.append(" | An error occured while Deleteing the spec object corresponding to the given object name and type");
              mBuffer.append(", User Name : ").append(session.getUserName()) ;
              mBuffer.append(", Environment : ").append(session.getUserEnvironment()) ;
              mBuffer.append(", Role : ").append(session.getUserRole()) ;
              mBuffer.append(", SpecType : ").append(mSpecReference.getType()) ;
            sE1Logger.severe(JdeLogComponent.JAS,mBuffer.toString(),null,null,jdbException);
            return (POResponse) (new POResponse()).addSystemError(JASOneWorldError.getErrorItem("431",session.getResourceBundle()));

        }
    }

    /**

     This Method Deletes All the Spec Object for the given object type.

     @param  mSpecType    The spec type whose objects are deleted.

     @param  language     Language passed to the serialized spec map.

     @return Null on success.

     If an exception occurs, a POResponse object containing system
     errors is returned.*/
    public Object deleteSpecAll(UserSession session,SpecType mSpecType,String userName,String language) throws JDBException
    {
        try
        {
            // apply user/session, & delegate
            Long mLong = new Long(session.getSessionID());
            mUserManager.userActive(mLong);

            // delegate to the serialized spec map
            SerializedSpecMap mSpecMap = new SerializedSpecMap(new UserOCMContextSession(session),session.getSpecConnection(),cache,session.getUserName(),language);
            mSpecMap.deleteSpecAll(mSpecType);
            return null;
        }
        catch (JDBException jdbException)
        {
              StringBuffer mBuffer = new StringBuffer(286);
              mBuffer.append("JDBException caught in JDEORB.deleteSpecAll():");
              mBuffer.append(" | An error occured while Deleteing all spec objects corresponding to the given object type");
              mBuffer.append(", User Name : ").append(session.getUserName()) ;
              mBuffer.append(", Environment : ").append(session.getUserEnvironment()) ;
              mBuffer.append(", Role : ").append(session.getUserRole()) ;
              mBuffer.append(", SpecType : ").append(mSpecType);
            sE1Logger.severe(JdeLogComponent.JAS,mBuffer.toString(),null,null,jdbException);
            return (POResponse) (new POResponse()).addSystemError(JASOneWorldError.getErrorItem("431",session.getResourceBundle()));

        }
    }


   /**

    Converts the given serialized bytes back into an object, admitting only the classes
    a code level object holds (the runtime's classes and the JDK classes they carry).

    @param  b  The serialized object.

    @return Object The deserialized object, null when the bytes hold another class.

    */
    public Object checkJavaObjectVersion(UserSession session,byte[] b)
    {
        // convert and return
        return Statics.binary2obj(b, CODE_LEVEL_PACKAGES);
    }

    /** The packages of the classes a serialized code level object holds. */
    private static final String[] CODE_LEVEL_PACKAGES = { "com.brivoza.", "com.drarirex.", "java.lang", "java.util",
        "java.math", "javax.swing.event", "javax.swing.tree", "sun.util.calendar" };



    /**

    This Method is responsible for getting the Indexinformation for the given
    table, using the connection that holds that table.

    @param  mTableName The parameter corresponded to the Tablename

    */
    public Object getIndexInfo(UserSession session,String mTableName)
    {
        Object mIndexInfoObject = null;
        Object mClassObject     = null;
        JDBDatabaseAccess mDBA  = null;
        JDBTable jTable         = null;
        try
        {
            Long mLong = new Long( session.getSessionID() );
            // apply user/session...
            mUserManager.userActive(mLong);
            if(mTableName.equals(F989999.getInstance().getName()) ||
               mTableName.equals(F989998.getInstance().getName()) )
                mDBA = session.getSpecConnection();
            else if(mTableName.equals(F98611.getInstance().getName()) ||
                    mTableName.equals(F986101.getInstance().getName()) )
                mDBA = JDBSystem.getPhysicalConnection(new UserOCMContextSession(session));
            else
                mDBA = session.getDatabaseAccess();
            // create jTable from the TableName
            jTable = new JDBTable (mTableName);
            mIndexInfoObject = mDBA.getIndexInfo(jTable);
            return mIndexInfoObject;

        } catch(JDBException jdbException)
        {
              StringBuffer mBuffer = new StringBuffer(286) ;
              mBuffer.append("JDBException caught in JDEORB.getIndexInfo():");
              mBuffer.append(" | An error occured while getting the IndexInformation for the table");
              mBuffer.append(", User Name : ").append(session.getUserName()) ;
              mBuffer.append(", Environment : ").append(session.getUserEnvironment()) ;
              mBuffer.append(", Role : ").append(session.getUserRole()) ;
              mBuffer.append(", TableName : ").append(mTableName);
            sE1Logger.severe(JdeLogComponent.JAS,mBuffer.toString(),null,null,jdbException);
            return (new POResponse()).addSystemError(JASOneWorldError.getErrorItem("431",session.getResourceBundle()));
        }
    }

    /**
    The method is responsible for putting the cross reference object from java into the
    F989998.
    *
    * @return JAS response object signifying ths status of the request
    */
    public Object putCrossReference(UserSession session,CrossReference mXRef,Boolean reserved1,Boolean reserved2)
    {
	try
	    {
		// apply user/session, & delegate
		Long mLong = new Long( session.getSessionID() );
		mUserManager.userActive(mLong);
		SerializedSpecMap mSpecMap = new SerializedSpecMap(new UserOCMContextSession(session),session.getSpecConnection(),cache,session.getUserName(),null);
		// delegate to the serialized spec map
		mSpecMap.putCrossReference(mXRef,reserved1,reserved2);	
		return new POResponse( 50331648,"OK");
	    }
	catch (JDBException putXRefException)
	    {
          StringBuffer mBuffer = new StringBuffer(286);
	          mBuffer.append("JDBException caught in JDEORB.putCrossReference():");
              mBuffer.append(" | An error occured while Saving a cross reference object to the cross reference table (F989998 table)");
              mBuffer.append(", User Name : ").append(session.getUserName()) ;
              mBuffer.append(", Environment : ").append(session.getUserEnvironment()) ;
              mBuffer.append(", Role : ").append(session.getUserRole()) ;
	    sE1Logger.severe(JdeLogComponent.JAS,mBuffer.toString(),null,null,putXRefException);
            return (POResponse) (new POResponse()).addSystemError(JASOneWorldError.getErrorItem("431",session.getResourceBundle()));
	    }
    }

}
