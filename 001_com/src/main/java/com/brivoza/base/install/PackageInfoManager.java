package com.brivoza.base.install;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.util.UserLoginInfo;

import java.lang.reflect.Constructor;

/**
 * Use of Package Info is contained by using the PackageInfoManager.
 * PackageInfoManager is the single point of access to use the Package Info
 * Classes. It is used to get an implementation of PackageInfoAccess.
 * By default PackageInfoManager is initialized with the class
 * LocalSpecPackageInfoAccess to allow PackageInfos to be created local to E1.
 *
 */
public class PackageInfoManager {
    private static E1Logger sE1Logger = JdeLog.getE1Logger(PackageInfoManager.class.getName());
    private static Class sImplClass;
    
    private final static String MAIN_IMPL_CLASS = "com.brivoza.install.LocalSpecPackageInfoAccess";
    private static final Class[] CONNECTTOLOCAL_SESSION_ARGSCLASS;
    static {
        // If the implementation class cannot be loaded, sImplClass stays null until setImplClass
        // is called.
        setMainImplClass();
        CONNECTTOLOCAL_SESSION_ARGSCLASS = new Class[1];
        String sessionClass = "com.brivoza.system.security.Session";
        try {
            // If Session is not found, element 0 stays null and the session-based lookup cannot
            // match a constructor taking Session.
            CONNECTTOLOCAL_SESSION_ARGSCLASS[0] = Class.forName(sessionClass);
        } catch (ClassNotFoundException e) {
            StringBuffer traceReasonSlb = new StringBuffer(286).append("The E1 Session class , ").append(sessionClass)
                    .append(", cannot be found.  Will not be able to connect with a session.  ").append("Is System_JAR included in the class path?");
            sE1Logger.warn(JdeLogComponent.BASE, traceReasonSlb.toString(), null, null, e);
        }
    }
    
    /*
     * The section label in spec.ini.
     */
    public final static String SPEC_LOCATIONS_SECTION = "SPEC LOCATIONS";
    
    public final static String DATASOURCENAME = "_DataSource";
    
    public final static String PACKAGENAME = "_Package";
    
    public final static String SPEC_INI_FILE_NAME = "spec.ini";
    
    /**
     * The constructor is protected so subclasses can reach the protected setters without the class
     * being instantiated directly.
     */
    protected PackageInfoManager() {
        // Prevents direct instantiation of this class.
    }
    
    protected static void setMainImplClass() {
        try {
            sImplClass = Class.forName(MAIN_IMPL_CLASS);
        } catch (ClassNotFoundException e) {
            StringBuffer sb = new StringBuffer(286).append("Unable to load ").append(MAIN_IMPL_CLASS).append(".  Class is needed for spec access.");
            sE1Logger.severe(JdeLogComponent.BASE, sb.toString(), null, null, e);
        }
    }
    
    /**
     * This replaces the class for every later caller in the JVM. The class must implement
     * PackageInfoAccess and have a public constructor taking Session or UserLoginInfo.
     */
    protected static void setImplClass(Class clazz) {
        PackageInfoManager.sImplClass = clazz;
    }
    
    /**
     * Provides access to Package Information using the session provided.
     * 
     * @param session
     *            E1 Session
     * @return A PackageInfoAccess extension. By default,
     *         LocalSpecPackageInfoAccess will be loaded.
     * @throws JDEPackageInfoException
     *             Could not load a PackageInfoAccess extension.
     */
    public static PackageInfoAccess getPackageInfoAccess(Object session) throws JDEPackageInfoException {
        // The session is typed as Object but is passed to a constructor declared with Session; an
        // object of another type fails in newInstance and is wrapped.
        Object[] args = { session };
        return loadPackageInfoAccess(CONNECTTOLOCAL_SESSION_ARGSCLASS, args);
    }
    
    /**
     * Provide access to a PackageInfoAccess based on UserLoginInfo.
     * 
     * @param loginInfo
     *            User login information.
     * @return A PackageInfoAccess extension.
     * @throws JDEPackageInfoException
     *             Could not load a PackageInfoAccess extension.
     */
    public static PackageInfoAccess getPackageInfoAccess(UserLoginInfo loginInfo) throws JDEPackageInfoException {
        Class[] argsClass = { UserLoginInfo.class };
        Object[] args = { loginInfo };
        return loadPackageInfoAccess(argsClass, args);
    }
    
    private static PackageInfoAccess loadPackageInfoAccess(Class[] argsClass, Object[] args) throws JDEPackageInfoException {
        if (sE1Logger.isApp()) {
            sE1Logger.app(JdeLogComponent.BASE, "Loading PackageInfoAccess implementation class: " + sImplClass.getName(), null, null, null);
        }
        
        PackageInfoAccess access = null;
        try {
            // getConstructor finds only public constructors whose parameter types match exactly.
            Constructor constructor = sImplClass.getConstructor(argsClass);
            Object obj = constructor.newInstance(args);
            access = (PackageInfoAccess) obj;
        } catch (Exception e) {
            throw new JDEPackageInfoException(JDEPackageInfoErrorCode.PACKAGE_INFO_ACCESS_LOAD_FAILED, e);
        }
        return access;
    }
}
