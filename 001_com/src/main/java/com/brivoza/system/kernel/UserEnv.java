/*
 * Holds one user's sign-on credentials, role, environment and optional database credentials, and
 * caches one RemoteEnv per server, keyed by the host, a colon and the port. getRemoteEnv returns a
 * cached entry or builds, executes and stores a new one; free releases every cached entry and
 * drops the table, after which free and freeRemoteEnvs return at once. Most table access is
 * synchronized on the instance, while getRemoteEnvs locks the table itself. Language, lookup
 * service, security token and sign-on session are plain attached values.
 */
package com.brivoza.system.kernel;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.system.bsfn.IUserSession;
import com.brivoza.system.lib.HAP;
import com.brivoza.system.lib.JdeUtil;
import com.brivoza.system.security.SecurityToken;
import com.brivoza.system.security.Session;

import java.util.Enumeration;
import java.util.Hashtable;

public class UserEnv
{

    private static E1Logger sE1Logger = JdeLog.getE1Logger(UserEnv.class.getName());

    /**
     * Maps host:port strings to RemoteEnv objects; set to null by free.
     */
    Hashtable userEnv;
    String envName;
    String userName;
    String password;
    String userRole;
    String userLang = "";
    String db_userName;
    String db_password;
    SecurityToken token = null;
    IUserSession sessionHandle;
    ObjectLookupService objectLookupService;

    /**
     * Sign-on session attached through setSignonSession, kept apart from the sessionHandle given
     * to the constructor.
     */
    private Session mSignonSession;

    public UserEnv(String userName, String password, String envName)
    {
        // The shorter constructors fill in role *ALL where none is given, and null for the
        // database credentials and the session handle.
        this(userName, password, envName, "*ALL", null, null);
    }

    public UserEnv(String userName, String password, String envName, String role )
    {
        this( userName, password, envName,role, null, null );
    }

    public UserEnv(String userName, String password, String envName, String role, String db_userName, String db_password )
    {
        this( userName, password, envName,role, db_userName, db_password, null );
    }

    public UserEnv(String userName, String password, String envName, String role,
                   String db_userName, String db_password, IUserSession sessionHandle )
    {
        userEnv = new Hashtable();
        this.envName = envName;
        this.userName = userName;
        this.password = password;
        this.userRole = role;
        this.db_userName = db_userName;
        this.db_password = db_password;
        this.sessionHandle = sessionHandle;
    }

    public String toString()
    {
        // Concatenates with no separator, so user U1 in environment E1 gives U1E1.
        return( userName + envName );
    }

    public String getEnvironmentName()
    {
        return( envName );
    }

    public String getUserName()
    {
        return( userName );
    }

    public String getUserRole()
    {
        return( userRole);
    }

    public String getDBUserName()
    {
        return( db_userName );
    }

    public String getDBPassword()
    {
        return( db_password );
    }

    public IUserSession getSessionHandle()
    {
        return( sessionHandle );
    }

    public String getPassword()
    {
        return( password );
    }

    void removeRemoteEnv(RemoteEnv remoteEnv) 
    {
        // Removes the entry keyed by the remote env's host and port; a missing key does not stop
        // the caller, it only produces a severe log entry.
        if(userEnv.remove(remoteEnv.getHost() + ":" + remoteEnv.getPort()) ==  null)
        {
            StringBuffer debugMsg = new StringBuffer(286);
            debugMsg.append("*ERROR* In UserEnv removeRemoteEnv, remoteEnv not found, ");
            debugMsg.append("user: ");
            debugMsg.append(userName);
            debugMsg.append(" env:");
            debugMsg.append(envName);
            debugMsg.append(" host: ");
            debugMsg.append(remoteEnv.getHost());
            debugMsg.append(" port: ");
            debugMsg.append(remoteEnv.getPort());
            sE1Logger.severe(JdeLogComponent.KERNEL, debugMsg.toString(), null, null, null);
        }
    }

    public synchronized void free()
    {
        // Each cached RemoteEnv is freed before the table is set to null, so a second call, or
        // finalize after an explicit free, does nothing.
        if (userEnv == null) return;
        RemoteEnv aRemEnv = null;
        Enumeration enum1 = userEnv.keys();
        while( enum1.hasMoreElements() )
        {
            String key = (String)enum1.nextElement();
            aRemEnv = (RemoteEnv)userEnv.get(key);
            aRemEnv.free();
        }
        userEnv = null;
    }

    public synchronized void freeRemoteEnvs()
    {
        if (userEnv == null) return;
        RemoteEnv aRemEnv = null;
        Enumeration enum1 = userEnv.keys();
        // Frees every cached RemoteEnv but does not itself remove entries or drop the table,
        // unlike free.
        while( enum1.hasMoreElements() )
        {
            String key = (String)enum1.nextElement();
            aRemEnv = (RemoteEnv)userEnv.get(key);
            aRemEnv.free();
        }
    }

    protected void finalize()
    {
        // Runs free only when it has not already been called, logging that fact at debug level.
        if( userEnv != null )
        {
            if(sE1Logger.isDebug())
            {
                StringBuffer warnMessage = new StringBuffer(286);
                warnMessage.append("UserEnv freed via finialize. ");
                warnMessage.append("free() should ALWAYS be called explicitly. ");
                warnMessage.append("user:");
                warnMessage.append(userName);
                warnMessage.append(" env:");
                warnMessage.append(envName);
                sE1Logger.debug(JdeLogComponent.KERNEL, warnMessage.toString(), null, null, null);
            }
            free();
        }
    }

    synchronized void freeRemoteEnv( HAP hap)
    {
        String aHost = hap.getHost();
        int aPort = hap.getPort();

        // Uses the same host:port key as createNewRemoteEnv; an unknown server is silently
        // ignored.
        RemoteEnv aRemEnv = (RemoteEnv)userEnv.get( aHost + ":" + aPort);
        if( aRemEnv != null )
        {
            aRemEnv.free();
        }

    }

    /**
     * Same lookup as freeRemoteEnv, but calls freeLocal on the cached entry instead of free.
     */
    synchronized void freeRemoteEnvLocal(HAP hap)
    {
        String aHost = hap.getHost();
        int aPort = hap.getPort();
        RemoteEnv aRemEnv = (RemoteEnv)userEnv.get( aHost + ":" + aPort);
        if( aRemEnv != null )
        {
            aRemEnv.freeLocal();
        }
    }

    public synchronized RemoteEnv getRemoteEnv( HAP hap, String codepage ) throws CallObjectException
    {
        String aHost = hap.getHost();
        int aPort = hap.getPort();
        // The codepage matters only when no entry exists yet; an existing RemoteEnv for
        // appsrv:6015 is returned whatever codepage is passed.
        RemoteEnv aRemEnv = (RemoteEnv)userEnv.get( aHost + ":" + aPort);
        if( aRemEnv == null )
        {
            aRemEnv = createNewRemoteEnv( aHost, aPort, codepage );
        }
        return( aRemEnv );
    }

    public synchronized RemoteEnv getRemoteEnv( HAP hap ) throws CallObjectException
    {
       return getRemoteEnv(hap, "1252");
    }

    public synchronized RemoteEnv getRemoteEnv( String host, int port, String codepage) throws CallObjectException
    {
        RemoteEnv aRemEnv = null;

        aRemEnv = (RemoteEnv)userEnv.get(host + ":" + port);

        if( aRemEnv == null )
        {
            aRemEnv = createNewRemoteEnv( host, port, codepage);
        }
        return( aRemEnv );
    }

   /**
    * Not synchronized itself, but the overload it calls is, and it supplies codepage 1252.
    */
   public RemoteEnv getRemoteEnv( String host, int port) throws CallObjectException
    {
      return getRemoteEnv(host, port, "1252");
    }

    public RemoteEnv[] getRemoteEnvs()
    {
        RemoteEnv[] remoteEnvs;
        int i = 0;
        // Sizing the array and filling it under the table's lock keeps the count and the
        // enumeration consistent, so the index never runs past the array.
        synchronized(userEnv)  //Hashtable is synchronized, so no overhead here
        {
            remoteEnvs = new RemoteEnv[userEnv.size()];
            for(Enumeration enumReminder = userEnv.elements(); enumReminder.hasMoreElements();)
            {
              remoteEnvs[i++] = ((RemoteEnv)enumReminder.nextElement());
            }
        }
        return remoteEnvs;
    }

    private RemoteEnv createNewRemoteEnv( String host, int port, String codepage ) throws CallObjectException
    {
        RemoteEnv aRemEnv;

        long timeout = JdeUtil.getDefaultTimeout();
         // The new RemoteEnv gets this UserEnv as its owner along with the user's credentials,
         // environment and role.
         aRemEnv = new RemoteEnv( this, host, port,  userName, password, envName, userRole );
                 
         aRemEnv.setCodePage( codepage );
        // execute runs before put, so if it throws CallObjectException nothing is cached and the
        // next getRemoteEnv for that server tries again.
        aRemEnv.execute(timeout);
        userEnv.put( host + ":" + port, aRemEnv );

        // Recycle information is recorded only after the entry is in the table.
        KernelRecycleManager.storeKernelRecycleInfo( aRemEnv );

        return( aRemEnv );
    }

    //Used for locale context that determines the language of the user
    public void setUserLanguage(String language)
    {
        this.userLang = language;
    }

    //Used for locale context that determines the language of the user
    public String getUserLanguage()
    {
        return this.userLang;
    }

    public ObjectLookupService getObjectLookupService(){
        return objectLookupService;
    }

    public void setObjectLookupService(ObjectLookupService objectLookupService){
        this.objectLookupService = objectLookupService;
    }

    /**
     * @return Returns the token.
     */
    public SecurityToken getToken() {
        return token;
    }
    /**
     * @param token The token to set.
     */
    public void setToken(SecurityToken token) {
        this.token = token;
    }

    public Session getSignonSession()
    {
        return mSignonSession;
    }

    public void setSignonSession(Session signonSession)
    {
        mSignonSession = signonSession;
    }
}
