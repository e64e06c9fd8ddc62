package com.drarirex.pt.e1.base.metadata.dataAccess;

import com.brivoza.base.install.PackageInfo;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.EnumBase;
import com.brivoza.base.util.UserLoginInfo;
import com.drarirex.pt.e1.base.metadata.types.FixedLengthString;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

/**
 * This class is the starting point for connecting to specs.
 * The implementation classes are loaded via reflection.
 *
 * To connect you must pick one of the following connect methods below:
 *
 * <ul>
 *   <li>connectToLocal(UserLoginInfo)</li>
 *   <li>connectToLocal(Session)</li>
 *   <li>connectToCentral(UserLoginInfo, String)</li>
 *   <li>connectToCentral(Session, String)</li>
 *   <li>connectToWorkflow(UserLoginInfo, String)</li>
 *   <li>connectToWorkflow(Session, String)</li>
 *   <li>connectToRemote(UserLoginInfo, PackageInfo)</li>
 *   <li>connectToRemote(Session, PackageInfo)</li>
 *   <li>connectToRemoteFile(String, AccessMode)</li>
 *   <li>connectToRemoteTempFile(String, String)</li>
 * </ul>
 */
public class JDESpecManager
{
  /** E1Logger for this class. */
  private static final E1Logger sE1Logger = JdeLog.getE1Logger(JDESpecManager.class.getName());
  /** Class implementing the JDESpecRepository. */
  private static final Class SPECDBREPOSITORYIMPLCLASS;
  private static final Class SPECFILEREPOSITORYIMPLCLASS;
  private static final Class SPECUTILITYCLASS;
  private static final Class [] CONNECTTOLOCALARGSCLASS = new Class [] {UserLoginInfo.class};
  /**
   * The first slot holds the Session class. The static block fills it in only when that class
   * loads; otherwise it stays null, and each session connect method checks it for null before use.
   */
  private static final Class [] CONNECTTOLOCAL_SESSION_ARGSCLASS = new Class [] {null};
  private static final Class [] CONNECTTOCENTRALARGSCLASS = new Class [] {UserLoginInfo.class, PathCode.class};
  private static final Class [] CONNECTTOCENTRAL_SESSION_ARGSCLASS = new Class [] {null, PathCode.class};
  private static final Class [] CONNECTTOWORKFLOWARGSCLASS = new Class [] {UserLoginInfo.class, DataSource.class};
  private static final Class [] CONNECTTOWORKFLOW_SESSION_ARGSCLASS = new Class [] {null, DataSource.class};
  private static final Class [] CONNECTTOREMOTEARGSCLASS = new Class [] {UserLoginInfo.class, PackageInfo.class};
  private static final Class [] CONNECTTOREMOTE_SESSION_ARGSCLASS = new Class [] {null, PackageInfo.class};
  private static final Class [] CONNECTTOREMOTEFILEARGSCLASS = new Class [] {String.class, AccessMode.class};
  private static final Class [] CONNECTTOREMOTETEMPFILEARGSCLASS = new Class [] {String.class, String.class};
  /**
   * This instance is created before the static block runs, because static initializers execute in
   * textual order. That is harmless only while the constructor reads none of the class fields set
   * below.
   */
  private static JDESpecManager sSingleton = new JDESpecManager();

  static
  {
    String implName = "com.drarirex.pt.e1.metadata.dataAccess.SpecDBRepositoryImpl";
    Class implClass = null;
    try
    {
      implClass = Class.forName(implName);
    }
    catch (ClassNotFoundException e)
    {
      // 286 is only the initial capacity. A longer message still grows the buffer.
      StringBuffer buffer = new StringBuffer(286);

      buffer.append("The JDESpecRepository implementation, ");
      buffer.append(implName);
      buffer.append(", cannot be found!  Cannot access metadata!");

      // The error is logged rather than thrown so this class still loads.
      // SPECDBREPOSITORYIMPLCLASS then stays null, and every database connect fails later with
      // SPEC_REP_LOAD_FAILED.
      sE1Logger.severe(JdeLogComponent.METADATA, buffer.toString(), null, null, e);
    }

    SPECDBREPOSITORYIMPLCLASS = implClass;

    /*
     * The session class may legitimately be missing; in that case the session
     * based connect methods are unavailable and only a warning is logged.
     */
    String sessionName = "com.brivoza.system.security.Session";

    try
    {
      Class sessionClass = Class.forName(sessionName);

      // All four session argument arrays receive the same class. A null check on any one of them
      // therefore reflects the same load result.
      CONNECTTOLOCAL_SESSION_ARGSCLASS[0] = sessionClass;
      CONNECTTOCENTRAL_SESSION_ARGSCLASS[0] = sessionClass;
      CONNECTTOWORKFLOW_SESSION_ARGSCLASS[0] = sessionClass;
      CONNECTTOREMOTE_SESSION_ARGSCLASS[0] = sessionClass;
    }
    catch (ClassNotFoundException e)
    {
      StringBuffer buffer = new StringBuffer(286);

      buffer.append("The E1 Session class , ");
      buffer.append(sessionName);
      buffer.append(", cannot be found.  Will not be able to connect with a session.  ");
      buffer.append("Is System_JAR included in the class path?");

      // This is only a warning, not severe, because only the session overloads depend on this
      // class.
      sE1Logger.warn(JdeLogComponent.METADATA, buffer.toString(), null, null, e);
    }

    String fileImplName = "com.drarirex.pt.e1.metadata.dataAccess.SpecFileRepositoryImpl";
    try
    {
      implClass = Class.forName(fileImplName);
    }
    catch (ClassNotFoundException e)
    {
      StringBuffer buffer = new StringBuffer(286);

      buffer.append("The JDESpecRepository implementation, ");
      buffer.append(fileImplName);
      buffer.append(", cannot be found!  Cannot access metadata!");

      sE1Logger.severe(JdeLogComponent.METADATA, buffer.toString(), null, null, e);
    }

    SPECFILEREPOSITORYIMPLCLASS = implClass;

    String utilityName = "com.drarirex.pt.e1.metadata.dataAccess.SpecUtilityImpl";
    try
    {
      implClass = Class.forName(utilityName);
    }
    catch (ClassNotFoundException e)
    {
      StringBuffer buffer = new StringBuffer(286);

      buffer.append("The JDESpec utilities implementation, ");
      buffer.append(utilityName);
      buffer.append(", cannot be found!");

      sE1Logger.severe(JdeLogComponent.METADATA, buffer.toString(), null, null, e);
    }

    SPECUTILITYCLASS = implClass;
  }

  /**
   * The access mode used by the connectToRemoteFile() spec repository.
   */
  public static final class AccessMode extends EnumBase
  {
    /** Read access. */
    public static final AccessMode READ = new AccessMode("READ MODE");
    /** Write access. */
    public static final AccessMode WRITE = new AccessMode("WRITE MODE");

    /**
     * Private constructor for enum.
     * @param name The name of the AccessMode instance.
     */
    private AccessMode(String name)
    {
      super(name, AccessMode.class);
    }

    /**
     * Method to return a instance from a value.
     * @param num The number for which an enum is being sought.
     * @return AccessMode The access mode instance.
     */
    public static AccessMode getEnumFromNum(short num)
    {
      return (AccessMode)EnumBase.getEnumFromNum(AccessMode.class, num);
    }
  }

  /**
   * Class holding the name of the data source which has access to
   * the workflow tables.
   */
  public static class DataSource extends FixedLengthString
  {
    /**
     * This is the fixed length passed to FixedLengthString for a workflow data source name.
     */
    public static final int MAX_LENGTH = 30;

    /**
     * Constructor to create a datasource based on a passed data source.
     * @param dataSource The data source to use for workflow table access.
     */
    public DataSource(String dataSource)
    {
      super(MAX_LENGTH, dataSource);
    }
  }

  /**
   * Class notifying spec access what path code to connect to.
   */
  public static class PathCode extends FixedLengthString
  {
    /**
     * This is the fixed length passed to FixedLengthString for a path code.
     */
    public static final int MAX_LENGTH = 10;

    /**
     * Constructor to create a path code based on a passed string.
     * @param pathCode The path code to connect to.
     */
    public PathCode(String pathCode)
    {
      super(MAX_LENGTH, pathCode);
    }
  }

  /**
   * Replaces the singleton with a "stub" implementation, e.g. for testing.
   * A matching resetBackToRealImpl() should be called afterwards to return
   * to the real implementation.
   * @param manager The spec manager to use instead of the real implementation.
   */
  protected static void setManagerStub(JDESpecManager manager)
  {
    if (sE1Logger.isDebug())
    {
      // The manager must not be null. With debug logging on, getClass() fails here before the
      // swap; with it off, a null would be stored and later returned by getSingleton().
      sE1Logger.debug(JdeLogComponent.METADATA, "JDESpecManager being stubbed out to : " + manager.getClass().getName(), null, null, null);
    }

    // This replaces the instance returned by getSingleton(). References obtained earlier keep
    // pointing at the previous manager.
    sSingleton = manager;
  }

  /**
   * Makes the singleton use the real implementation again after stubbing.
   */
  protected static void resetBackToRealImpl()
  {
    if (sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.METADATA, "JDESpecManager moving back to real implementation.", null, null, null);
    }

    // This creates a fresh manager rather than restoring the earlier one. Callers still holding
    // the stub keep using it.
    sSingleton = new JDESpecManager();
  }

  /**
   * Get the singleton instance.
   * @return JDESpecManager The singleton instance of JDESpecManager. */
  public static JDESpecManager getSingleton()
  {
    return sSingleton;
  }

  /**
   * Constructor to hide this class's constructor since a singleton.
   */
  protected JDESpecManager()
  {
  }

  /**
   * Method to connect to local specs using the context of an active E1 session.
   * The parameter must be a com.brivoza.system.security.Session object.
   * @param userSession The valid User Session object.
   * @return JDESpecRepository The repository implemenation.
   */
  public JDESpecRepository connectToLocal(Object userSession) throws JDESpecException
  {
    // Null means the Session class failed to load during class initialization. This is reported as
    // IllegalStateException, not JDESpecException.
    if (CONNECTTOLOCAL_SESSION_ARGSCLASS[0] == null)
    {
      throw new IllegalStateException("com.brivoza.system.security.Session could " +
                                      " not be loaded.  Cannot connect to specs using a "
                                      + "session object.  Is System_JAR.jar included in the class path?");
    }

    // isInstance() returns false for null, so a null session is rejected here with
    // IllegalArgumentException before any reflection.
    if (!CONNECTTOLOCAL_SESSION_ARGSCLASS[0].isInstance(userSession))
    {
      throw new IllegalArgumentException("The userSession object, " +
                                         userSession + ", is not of the type, " +
                                         CONNECTTOLOCAL_SESSION_ARGSCLASS[0]);
    }

    // The argument order must match CONNECTTOLOCAL_SESSION_ARGSCLASS, because the constructor is
    // looked up by exactly those types.
    Object [] args = new Object [] {userSession};

    return loadSpecRepository(CONNECTTOLOCAL_SESSION_ARGSCLASS, args, getSpecDBRepositoryImpl());
  }

  /**
   * Method to connect to local specs.
   * @param loginInfo The valid E1 login info.
   * @return JDESpecRepository The repository implemenation.
   */
  public JDESpecRepository connectToLocal(UserLoginInfo loginInfo) throws JDESpecException
  {
    Object [] args = new Object [] {loginInfo};

    return loadSpecRepository(CONNECTTOLOCALARGSCLASS, args, getSpecDBRepositoryImpl());
  }

  /**
   * Method to connect to central specs using the passed path code.
   * @param loginInfo The valid E1 login info.
   * @param pathCode The path code to connect to.
   * @return JDESpecRepository The repository implemenation.
   */
  public JDESpecRepository connectToCentral(UserLoginInfo loginInfo, String pathCode) throws JDESpecException
  {
    // The path code is wrapped in PathCode because the repository constructor is looked up with a
    // PathCode parameter, not a String.
    Object [] args = new Object [] {loginInfo, new PathCode(pathCode)};

    return loadSpecRepository(CONNECTTOCENTRALARGSCLASS, args, getSpecDBRepositoryImpl());
  }

  /**
   * Method to connect to central specs using the passed path code.
   * The parameter must be a com.brivoza.system.security.Session object.
   * @param userSession The valid User Session object.
   * @param pathCode The path code to connect to.
   * @return JDESpecRepository The repository implemenation.
   */
  public JDESpecRepository connectToCentral(Object userSession, String pathCode) throws JDESpecException
  {
    if (CONNECTTOCENTRAL_SESSION_ARGSCLASS[0] == null)
    {
      throw new IllegalStateException("com.brivoza.system.security.Session could " +
                                      " not be loaded.  Cannot connect to specs using "
                                      + "a session object.  "
                                      + "Is System_JAR.jar included in the class path?");
    }

    if (!CONNECTTOCENTRAL_SESSION_ARGSCLASS[0].isInstance(userSession))
    {
      throw new IllegalArgumentException("The userSession object, " +
                                         userSession + ", is not of the type, " +
                                         CONNECTTOCENTRAL_SESSION_ARGSCLASS[0]);
    }

    Object [] args = new Object [] {userSession, new PathCode(pathCode)};

    return loadSpecRepository(CONNECTTOCENTRAL_SESSION_ARGSCLASS, args, getSpecDBRepositoryImpl());
  }

  /**
   * Method to connect to specs in the passed workflow data source.
   * @param loginInfo The valid E1 login info.
   * @param workflowDataSource The data source name.
   * @return JDESpecRepository The repository implemenation.
   */
  public JDESpecRepository connectToWorkflow(UserLoginInfo loginInfo, String workflowDataSource) throws JDESpecException
  {
    // The name is wrapped in DataSource because the repository constructor is looked up with a
    // DataSource parameter, not a String.
    Object [] args = new Object [] {loginInfo, new DataSource(workflowDataSource)};

    return loadSpecRepository(CONNECTTOWORKFLOWARGSCLASS, args, getSpecDBRepositoryImpl());
  }

  /**
   * Method to connect to specs in the passed workflow data source.
   * The parameter must be a com.brivoza.system.security.Session object.
   * @param userSession The valid User Session object.
   * @param workflowDataSource The data source name.
   * @return JDESpecRepository The repository implemenation.
   */
  public JDESpecRepository connectToWorkflow(Object userSession, String workflowDataSource) throws JDESpecException
  {
    if (CONNECTTOWORKFLOW_SESSION_ARGSCLASS[0] == null)
    {
      throw new IllegalStateException("com.brivoza.system.security.Session could " +
                                      " not be loaded.  Cannot connect to specs using a "
                                      + "session object.  Is System_JAR.jar included "
                                      + "in the class path?");
    }

    if (!CONNECTTOWORKFLOW_SESSION_ARGSCLASS[0].isInstance(userSession))
    {
      throw new IllegalArgumentException("The userSession object, " +
                                         userSession + ", is not of the type, " +
                                         CONNECTTOWORKFLOW_SESSION_ARGSCLASS[0]);
    }

    Object [] args = new Object [] {userSession, new DataSource(workflowDataSource)};

    return loadSpecRepository(CONNECTTOWORKFLOW_SESSION_ARGSCLASS, args, getSpecDBRepositoryImpl());
  }

  /**
   * Method to connect to remote specs using a package info object.
   * @param loginInfo The valid E1 login info.
   * @param packageInfo The package information for locating specs.
   * @return JDESpecRepository The repository implemenation.
   */
  public JDESpecRepository connectToRemote(UserLoginInfo loginInfo, PackageInfo packageInfo) throws JDESpecException
  {
    Object [] args = new Object [] {loginInfo, packageInfo};

    return loadSpecRepository(CONNECTTOREMOTEARGSCLASS, args, getSpecDBRepositoryImpl());
  }

  /**
   * Method to connect to remote specs using a package info object.
   * The parameter must be a com.brivoza.system.security.Session object.
   * @param userSession The valid User Session object.
   * @param packageInfo The package information for locating specs.
   * @return JDESpecRepository The repository implemenation.
   */
  public JDESpecRepository connectToRemote(Object userSession, PackageInfo packageInfo) throws JDESpecException
  {
    if (CONNECTTOREMOTE_SESSION_ARGSCLASS[0] == null)
    {
      throw new IllegalStateException("com.brivoza.system.security.Session could " +
                                      " not be loaded.  Cannot connect to specs using a "
                                      + "session object.  Is System_JAR.jar included in "
                                      + "the class path?");
    }

    if (!CONNECTTOREMOTE_SESSION_ARGSCLASS[0].isInstance(userSession))
    {
      throw new IllegalArgumentException("The userSession object, " +
                                         userSession + ", is not of the type, " +
                                         CONNECTTOREMOTE_SESSION_ARGSCLASS[0]);
    }

    Object [] args = new Object [] {userSession, packageInfo};

    return loadSpecRepository(CONNECTTOREMOTE_SESSION_ARGSCLASS, args, getSpecDBRepositoryImpl());
  }

  /**
   * Method to connect to remote specs using a file.
   * @param zipFileName A String file name.
   * @param mode The mode in which the file will be used.
   * @return JDESpecRepository The repository implemenation.
   */
  public JDESpecRepository connectToRemoteFile(String zipFileName, AccessMode mode) throws JDESpecException
  {
    Object [] args = new Object [] {zipFileName, mode};

    // File connections use the file repository class, not the database one.
    return loadSpecRepository(CONNECTTOREMOTEFILEARGSCLASS, args, getSpecFileRepositoryImpl());
  }

  /**
   * Method to connect to specs using a temporary file.
   * @param dbJar A String name passed to the file repository.
   * @param zipFileName A String file name.
   * @return JDESpecRepository The repository implemenation.
   */
  public JDESpecRepository connectToRemoteTempFile(String dbJar, String zipFileName) throws JDESpecException, IOException
  {
    Object [] args = new Object [] {dbJar, zipFileName};

    return loadSpecRepository(CONNECTTOREMOTETEMPFILEARGSCLASS, args, getSpecFileRepositoryImpl());
  }

  /**
   * Method to return the implementation for the spec repository.  The default returns the
   * implementation class for the JDESpecDBRepository.
   * @return the class reference for the full implementation class.
   */
  protected Class getSpecRepositoryImpl()
  throws ClassNotFoundException
  {
    // Subclasses may override this to supply another implementation. The ClassNotFoundException it
    // declares is converted to JDESpecException by getSpecDBRepositoryImpl().
    return SPECDBREPOSITORYIMPLCLASS;
  }

  /**
   * Method to return the implementation for the spec repository.  The default returns the
   * implementation class for the JDESpecDBRepository.
   * @return the class reference for the full implementation class.
   */
  private Class getSpecDBRepositoryImpl()
  throws JDESpecException
  {
    try
    {
      return getSpecRepositoryImpl();
    }
    catch (ClassNotFoundException e)
    {
      throw new JDESpecException(JDESpecErrorCode.SPEC_REP_LOAD_FAILED, e);
    }
  }

  /**
   * Method to return the implementation for the file spec repository.  The default
   * returns the implementation class for the JDESpecFileRepository.
   * @return the class reference for the full implementation class.
   */
  protected Class getSpecFileRepositoryImpl()
  throws JDESpecException
  {
    return SPECFILEREPOSITORYIMPLCLASS;
  }


  /**
   * Internal method to load the spec repository via reflection.
   * @param argClasses The classes of the repository constructor parameters.
   * @param args The argument parameters to be passed to the constructor.
   * @param repClass The repository class.
   * @return the loaded JDESpecRepository object.
   */
  private JDESpecRepository loadSpecRepository(Class [] argClasses, Object [] args, Class repClass) throws JDESpecException
  {
    try
    {
      // A null class comes from a failed load during class initialization or from an override
      // returning null. The JDESpecException thrown here is not caught by the handlers below and
      // reaches the caller directly.
      if (repClass == null)
      {
        sE1Logger.severe(JdeLogComponent.METADATA, "JDESpecAccess implementation not defined!", null, null, null);
        throw new JDESpecException(JDESpecErrorCode.SPEC_REP_LOAD_FAILED);
      }

      if (sE1Logger.isDebug())
      {
        sE1Logger.debug(JdeLogComponent.METADATA, "Loading JDESpecAccess implementation class : " + repClass.getName(), null, null, null);
      }

      // getConstructor() matches only a public constructor whose declared parameter types equal
      // argClasses exactly. A constructor declared with a supertype is not found and ends in
      // NoSuchMethodException.
      return (JDESpecRepository)(repClass.getConstructor(argClasses).newInstance(args));
    }
    catch (IllegalAccessException e)
    {
      throw new JDESpecException(JDESpecErrorCode.SPEC_REP_LOAD_FAILED, e);
    }
    catch (InstantiationException e)
    {
      throw new JDESpecException(JDESpecErrorCode.SPEC_REP_LOAD_FAILED, e);
    }
    catch (InvocationTargetException e)
    {
      // A JDESpecException thrown by the repository constructor is rethrown unchanged so its own
      // error code reaches the caller. Any other cause is wrapped as SPEC_REP_LOAD_FAILED.
      if (e.getTargetException() instanceof JDESpecException)
      {
        throw (JDESpecException)e.getTargetException();
      }
      else
      {
        throw new JDESpecException(JDESpecErrorCode.SPEC_REP_LOAD_FAILED, e.getTargetException());
      }
    }
    catch (NoSuchMethodException e)
    {
      throw new JDESpecException(JDESpecErrorCode.SPEC_REP_LOAD_FAILED, e);
    }
  }

  /**
   * Method to return spec repository utilities implementation.
   * @return JDESpecUtility The spec utility implementation.
   */
  public JDESpecUtility getSpecUtility() throws JDESpecException
  {
    Object [] args = null;

    try
    {
      // A null parameter-type array selects the public no-argument constructor, and newInstance
      // treats the null args as no arguments. If SPECUTILITYCLASS is null, this throws
      // NullPointerException, which none of the handlers below convert.
      return (JDESpecUtility)(SPECUTILITYCLASS.getConstructor((Class[])null).newInstance(args));
    }
    catch (IllegalAccessException e)
    {
      throw new JDESpecException(JDESpecErrorCode.FAILURE_TO_CREATE_UTILITIES, e);
    }
    catch (InstantiationException e)
    {
      throw new JDESpecException(JDESpecErrorCode.FAILURE_TO_CREATE_UTILITIES, e);
    }
    catch (InvocationTargetException e)
    {
      // Unlike loadSpecRepository(), the cause is not unwrapped here. Even a JDESpecException from
      // the constructor arrives as FAILURE_TO_CREATE_UTILITIES.
      throw new JDESpecException(JDESpecErrorCode.FAILURE_TO_CREATE_UTILITIES, e);
    }
    catch (NoSuchMethodException e)
    {
      throw new JDESpecException(JDESpecErrorCode.FAILURE_TO_CREATE_UTILITIES, e);
    }
  }
}
