/*
 * Holds one transaction setup, made of a commit mode and trigger flags, for a group of RemoteUser
 * sessions, and drives commit, rollback and prepare across them. getRemoteUser returns the user
 * already registered for a RemoteEnv or connects a new one, which then registers itself both here
 * and in its RemoteEnv. commit and rollback forward to each user and then call free. free releases
 * every user and marks the context dead; after that, getRemoteUser, commit, rollback and
 * prepareToCommit throw, and free returns at once.
 */
package com.brivoza.system.kernel;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.system.lib.JdeError;
import com.brivoza.system.lib.JdeUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Groups the RemoteUser objects that share the same commit and controls
 * their transaction.
 */
public class RemoteTranContext implements TransactionResource
{
	/**
	 * E1logger attribute
	 */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(RemoteTranContext.class.getName());
	
    UserEnv userEnv;
    String appName;
    /**
     * Fixed at construction. It chooses the one-byte commit mode each RemoteUser sends, and
     * whether commit, rollback and prepareToCommit contact the users.
     */
    boolean manualCommit;
    /**
     * Four bytes sent with each user connect; setTriggerFlags enforces the length, but the
     * constructors do not.
     */
    byte triggerFlags[];
    /**
     * Filled by RemoteUser.addSelf and emptied by RemoteUser.removeSelf.
     */
    Vector remoteUsers;
    /**
     * Created on the first overrideServer call; maps an object name to a server name.
     */
    Hashtable overrideServers;
    /**
     * Set by setCacheFlag and cleared by clearCacheState; RemoteEnv.hasOnGoingTransactions reads
     * it.
     */
    boolean hasCache;

    /**
     * Set by markInvalid, including at the end of free; nothing in this class clears it again.
     */
    boolean deadTransaction;

    /**
     * Creates a RemoteTranContext with AUTO commit mode.
     * 
     * @param env      The UserEnv owner.   
     * @param appName  Application name
     */
    public RemoteTranContext( UserEnv env, String appName )
    {
        this(env, appName, false, DEFAULT_TRIGGER_FLAGS);
    }

    /**
     * Creates a RemoteTranContext with the given commit mode.
     * 
     * @param env          The UserEnv owner.   
     * @param appName      Application name
     * @param manualCommit Set to MANUAL commit if true
     */
    public RemoteTranContext( UserEnv env, String appName,
                              boolean manualCommit )
    {
        this(env, appName, manualCommit, DEFAULT_TRIGGER_FLAGS);
    }

    /**
     * The connection is stored after the delegated constructor runs; the other constructors leave
     * mConnection null.
     */
    public RemoteTranContext( UserEnv env, String appName, boolean manualCommit,
			JDBDatabaseAccess connection ) {
    	this(env, appName, manualCommit, DEFAULT_TRIGGER_FLAGS);
    	this.mConnection = connection;
    }
    
    public RemoteTranContext( UserEnv env, String appName, boolean manualCommit,
                              byte triggerFlags[] )
    {
        this.appName = appName;
        this.manualCommit = manualCommit;
        this.triggerFlags = triggerFlags;
        this.userEnv = env;

        remoteUsers = new Vector();
    }

    /**
     * All four bytes are 0x7F. The constructors store this same array reference, so changing its
     * contents affects every context that uses the default.
     */
    public static final byte[] DEFAULT_TRIGGER_FLAGS = new byte[]
                                                              { (byte) 0x7F,
            (byte) 0x7F, (byte) 0x7F, (byte) 0x7F };

    public static byte JDEDB_COMMIT_AUTO[] = new byte[]
                                                     { 0 };

    public static byte JDEDB_COMMIT_MANUAL[] = new byte[]
                                                        { 1 };

    // Used internally only
    void addRemoteUser( RemoteUser remoteUser )
    {
        remoteUsers.addElement(remoteUser);
    }

    // Used internally only
    void removeRemoteUser( RemoteUser remoteUser )
    {
        // Throws JdeError when the user was not registered, so a double removal is caught here.
        if( !remoteUsers.removeElement(remoteUser) )
            throw new JdeError(
                               "Internal Error: remoteUser was not in list");
    }

    // Will be created if does not exist.
    public synchronized RemoteUser getRemoteUser( RemoteEnv env )
                           throws CallObjectException
    {
        RemoteUser remoteUser = null;

        if( deadTransaction )
            throw new CallObjectException(
                                          "RemoteTranContext is dead, a new one must be created.");

        for( Enumeration e = remoteUsers.elements(); e.hasMoreElements(); )
        {
            RemoteUser user = (RemoteUser) e.nextElement();
            // Matches by reference identity, so a different RemoteEnv object always gets its own
            // user.
            if( user.getEnv() == env )
            {
                remoteUser = user;
                break;
            }
        }

        // Creating a user connects it on the server; on failure the exception propagates and
        // nothing is registered.
        if( remoteUser == null )
            remoteUser = createNewRemoteUser(env);

        return remoteUser;
    }

    // env should be obtained from a userEnv. Basically, we are doing a connect
    RemoteUser createNewRemoteUser( RemoteEnv env ) throws CallObjectException
    {
        long timeOut = JdeUtil.getDefaultTimeout();

        RemoteUser remoteUser = new RemoteUser(env, this);
        // execute registers the user here and in its env only after the server returns a non-null
        // handle.
        remoteUser.execute(timeOut);

        return remoteUser;
    }

    public UserEnv getUserEnv()
    {
        return userEnv;
    }

    public String getAppName()
    {
        return appName;
    }

    public boolean getManualCommit()
    {
        return manualCommit;
    }

    /**
     * Returns a shared one-byte array, 1 for manual and 0 for auto; RemoteUser appends it to its
     * connect message.
     */
    public byte[] getManualCommitData()
    {
        if( manualCommit )
            return JDEDB_COMMIT_MANUAL;
        else
            return JDEDB_COMMIT_AUTO;
    }

    public byte[] getTriggerFlags()
    {
        return triggerFlags;
    }

    public void setTriggerFlags( byte[] triggerFlags )
    {
        // Any length but 4 gets JdeError; a null argument fails on .length.
        if( triggerFlags.length != 4 )
            throw new JdeError("Trigger flag must be 4 bytes");

        this.triggerFlags = triggerFlags;
    }

    void overrideServer( String object, String server )
    {
        // Hashtable rejects null keys and values with NullPointerException; a later put for the
        // same object replaces the server.
        if( overrideServers == null )
            overrideServers = new Hashtable();

        overrideServers.put(object, server);
    }

    public void clearCacheState()
    {
        hasCache = false;
    }

    public boolean hasCache()
    {
        return hasCache;
    }

    void setCacheFlag()
    {
        hasCache = true;
    }

    public void clearOverrideServers()
    {
        overrideServers = null;
    }

    /**
     * Returns null when there are no overrides or none for this object.
     */
    public String overrideServerFor( String object )
    {
        String server = null;
        if( overrideServers != null )
            server = (String) overrideServers.get(object);

        return server;
    }

    public void markInvalid()
    {
        deadTransaction = true;
    }

    public String toString()
    {
        return appName;
    }

    // free all remoteUsers
    public synchronized void free()
    {
        // A dead context returns at once, so a second free does nothing.
        if( deadTransaction )
            return;

        int size = remoteUsers.size();
        // Iterates over a copy because each RemoteUser.free removes the user from remoteUsers
        // through removeSelf.
        RemoteUser[] remoteUserArray = new RemoteUser[size];
        remoteUsers.copyInto(remoteUserArray);
        for( int i = 0; i < size; i++ )
            remoteUserArray[i].free();

        markInvalid();

        // Any user left over, for example one whose free returned early because its handle was
        // null, makes this throw JdeError after the context is already marked dead.
        if( remoteUsers.size() != 0 )
            throw new JdeError(
                               "Internal error: remoteUsers should be zero, but is: "
                               + remoteUsers.size());
    }

    /**
     * In auto-commit mode no user is contacted and the context is only freed. If a user's commit
     * throws, free is not reached and the context stays usable.
     */
    public synchronized void commit() throws CallObjectException
    {
        if( deadTransaction )
            throw new CallObjectException(
                                          "RemoteTranContext is dead, cannot perform commit.");

        if( manualCommit )
        {
            for( Enumeration e = remoteUsers.elements(); e.hasMoreElements(); )
            {
                RemoteUser user = (RemoteUser) e.nextElement();
                user.commit();
            }
        }

        // Telling the Server to commit, implicitly free()'s it.
        free();
    }

    public synchronized void rollback() throws CallObjectException
    {
        if( deadTransaction )
            throw new CallObjectException(
                                          "RemoteTranContext is dead, cannot perform rollback.");

        // Only manual mode allows rollback; auto mode throws without freeing the context.
        if( !manualCommit )
        {
            if( sE1Logger.isDebug() )
            {
                sE1Logger.debug(JdeLogComponent.KERNEL,
                                "rollback not aollowed for auto-commit.", null,
                                null, null);
            }
            throw new CallObjectException(
                                          "rollback not aollowed for auto-commit.");
        }

        for( Enumeration e = remoteUsers.elements(); e.hasMoreElements(); )
        {
            RemoteUser user = (RemoteUser) e.nextElement();
            user.rollback();
        }

        // Telling the Server to roll back, implicitly free()'s it.
        free();

    }

    public synchronized void prepareToCommit() throws CallObjectException
    {
        if( deadTransaction )
            throw new CallObjectException(
                                          "RemoteTranContext is dead, cannot perform prepareToCommit.");

        // Auto mode returns quietly instead of throwing. In either mode the context is not freed.
        if( !manualCommit )
        {
            if( sE1Logger.isDebug() )
            {
                sE1Logger
                         .debug(JdeLogComponent.KERNEL,
                                "prepareToCommit not aollowed for auto-commit.",
                                null, null, null);
            }
            return;
        }

        for( Enumeration e = remoteUsers.elements(); e.hasMoreElements(); )
        {
            RemoteUser user = (RemoteUser) e.nextElement();
            user.prepareToCommit();
        }
    }

	public JDBDatabaseAccess getConnection() {
		return mConnection;
	}

	public void setConnection(JDBDatabaseAccess connection) {
		this.mConnection = connection;
	}

	/**
	 * Null unless set by the JDBDatabaseAccess constructor or by setConnection.
	 */
	private JDBDatabaseAccess mConnection;

}
