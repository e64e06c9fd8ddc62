package com.drarirex.pt.e1.metadata.castorAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.UserLoginInfo;
import com.brivoza.database.base.JDBException;
import com.drarirex.pt.e1.base.metadata.bsfn.IBSFNOLInfo;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVWColumnDDInfo;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVWOLInfo;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOVariableDDInfo;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateOLInfo;
import com.drarirex.pt.e1.base.metadata.fda.IASVRHeaderOLInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

/**
 * Creates the various database access objects needed by the MD API framework.
 * The implementations in the castorAccess.databaseAccess package are loaded
 * through reflection.  If those classes are not available at runtime, this
 * implementation will return null for all objects, causing the Java MD API to
 * run with database access disabled.<br/>
 */
public class DbAccessFactory
{
  private static final E1Logger sE1Logger = JdeLog.getE1Logger( DbAccessFactory.class.getName() );

  /**
   * The implementations are named only as strings and loaded by reflection, so this class compiles
   * and loads without them. When a class is absent, its create method returns null.
   */
  private static final String DATA_ACCESS_PKG = 
      "com.drarirex.pt.e1.metadata.castorAccess.databaseAccess.";

  private static final String BSVW_COL_DD_INFO = 
      DATA_ACCESS_PKG + "BSVWColumnDDInfoImpl";
  private static final String BSVW_OL_INFO = 
      DATA_ACCESS_PKG + "BSVWOLInfoImpl";
  private static final String BSFN_OL_INFO = 
      DATA_ACCESS_PKG + "BSFNOLInfoImpl";
  private static final String DSOVARIABLE_DD_INFO = 
      DATA_ACCESS_PKG + "DSOVariableDDInfoCbImpl";
  private static final String DSTEMPLATE_OL_INFO = 
      DATA_ACCESS_PKG + "DSTemplateOLInfoImpl";
  private static final String ASVRHEADER_OL_INFO = 
      DATA_ACCESS_PKG + "ASVRHeaderOLInfoImpl";

  private static Constructor constructBsvwColDDInfo = null;
  private static Constructor constructBsvwOLInfo = null;
  private static Constructor constructBsfnOLInfo = null;
  private static Constructor constructDSOVariableDDInfo = null;
  private static Constructor constructDstemplateOLInfo = null;
  private static Constructor constructASVRHeaderOLInfo = null;

  /**
   * Constructors are looked up once, when this class is initialized. A class missing at that
   * moment leaves its field null for the life of the class, and later create calls return null
   * without looking again.
   */
  static
  {
    /*
     * Initialize all of the constructors used to construct the database
     * access classes.
     */
    constructBsvwColDDInfo = getDatabaseConstructor
      ( BSVW_COL_DD_INFO, new Class[] {String.class, UserLoginInfo.class} );
    constructBsvwOLInfo = getDatabaseConstructor
      ( BSVW_OL_INFO, new Class[] { String.class, UserLoginInfo.class, 
                                    String.class } );
    // Each Class[] must match the implementation's public constructor exactly and in the same
    // order as the Object[] passed by its create method. For example, BSFN takes (userSpace,
    // objectName, userLoginInfo, sessionId).
    constructBsfnOLInfo = getDatabaseConstructor
      ( BSFN_OL_INFO, new Class[] { String.class, String.class, 
                                    UserLoginInfo.class, String.class} );
    constructDSOVariableDDInfo = getDatabaseConstructor
      ( DSOVARIABLE_DD_INFO, new Class[] {String.class, UserLoginInfo.class} );
    constructDstemplateOLInfo = getDatabaseConstructor
      ( DSTEMPLATE_OL_INFO, new Class[] {String.class, UserLoginInfo.class, 
                                         String.class} );
    constructASVRHeaderOLInfo = getDatabaseConstructor
      ( ASVRHEADER_OL_INFO, new Class[] {String.class, UserLoginInfo.class, 
                                         String.class} );
  }
  
  /**
   * Creates a database access object for BSVW column information.
   * 
   * @param objectName The name of the object for which to retrieve information.
   * @param userLoginInfo Security Token of valid user logged in.
   * @return IBSVWColumnDDInfo, or null if no database access is available
   */
  public static IBSVWColumnDDInfo createBSVWColumnDDInfo
    ( String objectName, UserLoginInfo userLoginInfo )
  {
    // Null is also returned when the implementation's constructor throws JDBException, so callers
    // must check for null in both cases.
    return ((IBSVWColumnDDInfo)callConstructor( constructBsvwColDDInfo, 
                                                new Object[] {objectName, userLoginInfo} ));
  }

  /**
   * Creates a database access object for OL information for a BSVW.
   * 
   * @param objectName The name of the object for which to retrieve information.
   * @param userLoginInfo Security Token of valid user logged in.
   * @param sessionId String Session Id.
   * @return OL like information about the object passed in.
   */
  public static IBSVWOLInfo createBSVWOLInfo 
    ( String objectName, UserLoginInfo userLoginInfo, String sessionId )
  {
    return (IBSVWOLInfo)callConstructor( constructBsvwOLInfo, 
                                         new Object[] {objectName, userLoginInfo, sessionId} );
  }

  /**
   * Creates a database access object for OL information for a BSFN.
   * 
   * @param userSpace The user space.
   * @param objectName The name of the object for which to retrieve information.
   * @param userLoginInfo Security Token of valid user logged in.
   * @param sessionId - String Session Id.
   * @return OL like information about the object passed in.
   */
  public static IBSFNOLInfo createBSFNOLInfo
    ( String userSpace, String objectName, UserLoginInfo userLoginInfo, String sessionId )
  {
    return (IBSFNOLInfo)callConstructor( constructBsfnOLInfo, 
                                         new Object[] {userSpace, objectName, userLoginInfo, sessionId} );
  }

  /**
   * Creates a database access object for DSO Variable information for a DSO.
   * 
   * @param ownerId The name of the object for which to retrieve information.
   * @param userLoginInfo Security Token of valid user logged in.
   * @return The DSOVariableDDInfoCbImpl object instance.
   */
  public static DSOVariableDDInfo createDSOVariableDDInfo
    ( String ownerId, UserLoginInfo userLoginInfo)
  {
    return (DSOVariableDDInfo)callConstructor( constructDSOVariableDDInfo, 
                                               new Object[] {ownerId, userLoginInfo} );
  }

  
  /**
   * Creates instance of the DSTemplate OL Info interface
   * 
   * @param objectName The name of the object for which to retrieve information.
   * @param userLoginInfo Security Token of valid user logged in.
   * @param fnSessionId - String Session Id.
   * @return IDSTemplateOLInfo, or null if no database access is available
   */
  public static IDSTemplateOLInfo createDSTemplateOLInfo
    ( String objectName, UserLoginInfo userLoginInfo, String fnSessionId )
  {
    return (IDSTemplateOLInfo)callConstructor( constructDstemplateOLInfo, 
                                               new Object[] {objectName, userLoginInfo, fnSessionId} );
  }
  /**
   * Creates a database access object for ASVR header OL information. Returns
   * null if no database access is available or the data cannot be fetched.
   * 
   * @param objectName The name of the object for which to retrieve information.
   * @param userLoginInfo Security Token of valid user logged in.
   * @param sessionId String Session Id.
   * @return OL like information about the object passed in.
   */
  public static IASVRHeaderOLInfo createASVRHeaderOLInfo 
    ( String objectName, UserLoginInfo userLoginInfo, String sessionId )
  {
    return (IASVRHeaderOLInfo)callConstructor( constructASVRHeaderOLInfo, 
                                               new Object[] {objectName, userLoginInfo, sessionId} );
  }

  /**
   * Looks up the public constructor of the given class for the given parameter types.
   * 
   * @param className The class on which to find the desired constructor.
   * @param parameterTypes The types of parameters that the constructor takes
   *                       for matching purposes.
   * @return A Constructor instance pertaining to the passed in class, or null
   *         if the current runtime does not have the database access classes
   *         available.
   */
  private static Constructor getDatabaseConstructor( String className,
                                                     Class []parameterTypes )
  {
    if( sE1Logger.isDebug() )
    {
      StringBuffer sb = new StringBuffer(286);
      sb.append("Attempting to load the class, ");
      sb.append(className);
      sb.append(".");

      sE1Logger.debug( JdeLogComponent.METADATA, sb.toString(), null, null, null );
    }
    try
    {
      // getConstructor finds only public constructors. Class.forName also initializes the loaded
      // class. Errors thrown while loading or initializing it are not caught here, and would fail
      // this class's own static initialization.
      return( Class.forName(className).getConstructor(parameterTypes) );
    }
    catch( ClassNotFoundException cnfe )
    {
      // A missing class is expected when running inside a C/C++ process, so it is logged only at
      // debug level and null is returned.
      if( sE1Logger.isDebug() )
      {
        StringBuffer sb = new StringBuffer(286);
        sb.append(className);
        sb.append(" class cannot be loaded.  Java MD API Info support ");
        sb.append("disabled.  Normal when running inside C/C++ process.");

        sE1Logger.debug( JdeLogComponent.METADATA, sb.toString(), null, null, cnfe );
      }
    }
    catch( NoSuchMethodException nsme )
    {
      // The class is present but the signature does not match, which is logged as severe. Database
      // access for this type is still disabled by returning null.
      StringBuffer sb = new StringBuffer(286);
      sb.append("Standard database access constructor not found in ");
      sb.append(className);
      sb.append(".  Java MD API Info support disabled.");

      sE1Logger.severe( JdeLogComponent.METADATA, sb.toString(), null, null, nsme );
    }
    return null;
  }

  /**
   * Checks for null constructor and then calls the constructor, handling
   * any exceptions that are thrown during the call.
   * 
   * @param constructor The Constructor to call.
   * @param parameters The parameters to pass the Constructor.
   * @return The result of the Constructor call.
   */
  private static Object callConstructor( Constructor constructor, Object [] parameters )
  {
    try
    {
      // A null constructor means the class was not available when this class was initialized; the
      // caller gets null instead of an exception.
      if( constructor == null )
      {
        if( sE1Logger.isDebug() )
        {
          sE1Logger.debug( JdeLogComponent.METADATA, "No database access available.  Normal when running inside C/C++ process.", null, null, null );
        }
        return null;
      }
      // The array is passed as the constructor's argument list. A count or type mismatch raises
      // IllegalArgumentException, which is not caught here.
      return constructor.newInstance( parameters );
    }
    catch( IllegalAccessException iae )
    {
      // Access and instantiation failures are turned into Error, so a catch of Exception in the
      // calling code will not swallow them.
      sE1Logger.severe( JdeLogComponent.METADATA, null, null, null, iae );

      throw new Error("Factory does not have access to construct " + constructor.getDeclaringClass().getName());
    }
    catch( InstantiationException ie )
    {
      sE1Logger.severe( JdeLogComponent.METADATA, null, null, null, ie );

      throw new Error(constructor.getDeclaringClass().getName() + " is abstract or defined as an interface!");
    }
    catch( InvocationTargetException ite )
    {
      // A JDBException from the constructor means the data could not be fetched. It is treated
      // like unavailable access: it is logged at debug level only and null is returned.
      if( ite.getTargetException() instanceof JDBException )
      {
        if( sE1Logger.isDebug() )
        {
          StringBuffer sb = new StringBuffer(286);
          sb.append("The class ");
          sb.append(constructor.getDeclaringClass().getName());
          sb.append(" failed to fetch data.  Parameters: ");
          sb.append(Arrays.toString(parameters));

          sE1Logger.debug( JdeLogComponent.METADATA, sb.toString(), null, null, ite);
        }
        return null;
      }
      else
      {
        // Any other exception from the constructor becomes an Error. Only its toString goes into
        // the message, because the Error is not given the exception as its cause; the full trace
        // is only in the log and on standard error.
        sE1Logger.severe( JdeLogComponent.METADATA, null, null, null,
                          ite.getTargetException() );

        ite.getTargetException().printStackTrace();

        throw new Error("The constructor for the class, " + constructor.getDeclaringClass().getName() + ", threw the exception, " + ite.getTargetException());
      }
    }
  }
}
