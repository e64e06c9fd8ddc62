/*
 * Opens and closes one connection environment on a remote kernel for a UserEnv, and tracks the
 * RemoteUser objects created inside it. The constructor only stores settings. execute builds a
 * request message (924) carrying the environment, user name, encrypted security token, code page,
 * local host name, session time and role, sends it through MsgHandler, and keeps packet 0 of the
 * reply as the server handle. That message stays in msg and is the base for the follow-on requests
 * built by RemoteUser and free. free releases each registered user on the server, tells the server
 * to drop the environment and removes this object from its UserEnv, while freeLocal only drops
 * local references.
 */
package com.brivoza.system.kernel;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.lib.JdeProperty;
import com.brivoza.system.lib.JdeUtil;
import com.brivoza.system.net.JdeDataPacket;
import com.brivoza.system.net.JdeMsg;
import com.brivoza.system.net.JdeNetUtil;
import com.brivoza.system.net.JdeUnicodePacket;
import com.brivoza.system.security.SecurityToken;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Vector;

public class RemoteEnv
{
    /**
     * E1logger attribute
     */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(RemoteEnv.class
                                                                      .getName());

    /**
     * Sentinel that getKernelPID returns while no request message exists, that is, before execute
     * has run.
     */
    public static int         NO_ASSOC_MSG_FOUND = -999;

    /**
     * Read once at class load from the OWWEB section; when true, executeRequest chooses the
     * message flags per user instead of always using 2.
     */
    private static boolean    bOneUserOnly       = JdeProperty.getProperty("OWWEB", "OneUserOnly", false);

    /**
     * Comma-separated user names compared with getUserName after trimming and ignoring case; null
     * means every user gets msgFlags when OneUserOnly is on.
     */
    private static String     bOneUserOnlyUsers  = JdeProperty.getProperty("OWWEB","OneUserOnlyUsers", null);

    /**
     * Flag value used for the request message in place of 2 for the users selected by the
     * OneUserOnly settings.
     */
    private static short      msgFlags           = 18;

    /**
     * Request message created by executeRequest; it is non-null after the first execute call and
     * serves as the base of later requests built from it.
     */
    private JdeMsg            msg;

    /**
     * RemoteUser objects registered through addRemoteUser and removed through removeRemoteUser,
     * both called from RemoteUser.
     */
    private Vector            remoteUsers;

    /**
     * Server handle taken from packet 0 of the execute reply; null before execute, after a null
     * reply, and after free or freeLocal. The log methods add the PID and handle only while it is
     * set.
     */
    byte[]                    handle;

    private UserEnv           userEnv;

    String                    host;

    int                       port;

    String                    envName;

    String                    userName;

    String                    password;

    String                    roleName;
    
    String                    codePage;

    /**
     * Copied from userEnv at construction; its token string is encrypted into the execute request.
     */
    SecurityToken             token = null;

    /**
     * Milliseconds, from CACHE/UserSession with a 20 minute default; executeRequest converts it
     * into the session value it sends.
     */
    long                      usersession_time;

    /**
     * Shared by all instances; filled lazily by getLocalHost and then kept.
     */
    static String             LocalHost;

    /**
     * Only stores connection settings and reads the token and session time; nothing is sent until
     * execute. userEnv must be non-null because getToken is called on it here.
     */
    public RemoteEnv( UserEnv userEnv, String host, int port, String userName,
                      String password, String envName, String roleName )
    {
        this.host = host;
        this.envName = envName;
        this.port = port;
        this.userName = userName;
        this.password = password;
        this.roleName = roleName;

        this.remoteUsers = new Vector();
        this.userEnv = userEnv;

        // Default code page sent with execute; setCodePage must be called before execute to change
        // what the server receives.
        this.codePage = "1252";
        token = userEnv.getToken();

        usersession_time = JdeProperty.getProperty("CACHE", "UserSession",
                                                   20 * 60 * 1000);

    }

    public String getCodePage() {
        return this.codePage;
    }
    
    public void setCodePage(String codePage) {
        this.codePage = codePage;
    }
    
    public String toString()
    {
        return JdeUtil.makeHexString(handle);
    }

    public byte[] getHandle()
    {
        return handle;
    }

    public JdeMsg getMsg()
    {
        return msg;
    }

    public String getHost()
    {
        return host;
    }

    public String getUserName()
    {
        return userName;
    }

    public int getPort()
    {
        return port;
    }

    /**
     * Returns the live list itself, so callers see users that are added or removed later.
     */
    public Vector getRemoteUsers()
    {
        return remoteUsers;
    }

    public UserEnv getUserEnv()
    {
        return userEnv;
    }

    public String getUserRole()
    {
        return roleName;
    }

    /**
     * free any remoteUser objects ... localOnly frees only the remote user
     * references, leaving the server side users untouched.
     */
    public synchronized void freeAllUsers( boolean localOnly )
    {
        long timeout = JdeUtil.getDefaultTimeout();
        // The count is taken once because each freed user removes itself from remoteUsers, so the
        // list shrinks while the loop runs.
        int size = remoteUsers.size();

        for( int i = 0; i < size; i++ )
        {
            // Always reads index 0. free and freeLocal on a RemoteUser with a handle call
            // removeSelf, which removes it from this list, so the next user moves to the front.
            // With three users the loop runs three times and empties the list.
            RemoteUser user = (RemoteUser) remoteUsers.elementAt(0);
            if( !localOnly )
                user.free();
            else
                user.freeLocal();
        }
    }

    /**
     * Returns true as soon as one user's transaction context is in manual commit mode or has its
     * cache flag set; returns false for an empty list.
     */
    public synchronized boolean hasOnGoingTransactions()
    {
        int size = remoteUsers.size();
        boolean hasOnGoingTransactions = false;

        for( int i = 0; i < size; i++ )
        {
            RemoteUser user = (RemoteUser) remoteUsers.elementAt(i);
            if( user.getTranContext().getManualCommit()
                    || user.getTranContext().hasCache() )
            {
                hasOnGoingTransactions = true;
                break;
            }
        }
        return hasOnGoingTransactions;
    }

    /**
     * Used internally by RemoteUser
     */
    void removeRemoteUser( RemoteUser remoteUser )
    {
        remoteUsers.removeElement(remoteUser);
    }

    /**
     * Used internally by RemoteUser
     */
    void addRemoteUser( RemoteUser remoteUser )
    {
        remoteUsers.addElement(remoteUser);
    }

    /**
     * Delegates to msg, so the result is NO_ASSOC_MSG_FOUND until executeRequest has created the
     * message.
     */
    public int getKernelPID()
    {
        if( msg == null )
            return NO_ASSOC_MSG_FOUND;

        return msg.getKernelPID();
    }

    /**
     * Wraps executeRequest with timing. The finally block records one CallObjectEvent tagged
     * "[init-remote-env]" with the elapsed milliseconds and rc. rc stays 0 unless a
     * CallObjectSystemException is caught, in which case it takes that error code before the
     * exception is rethrown. A PID of NO_ASSOC_MSG_FOUND or 0 after a successful request is only
     * logged, not thrown.
     */
    public void execute(long timeout) throws CallObjectSystemException {
    	int rc = 0;
    	long start_time = System.currentTimeMillis();
    	try
        {
    		executeRequest(timeout);
    		int pid = getKernelPID();
    		
    		if (pid == NO_ASSOC_MSG_FOUND) 
    			{
    			errorLog("Execution of remoteEnv failed.");
    			}
    		else if (pid == 0) {
    			errorLog("Execution of remoteEnv returned a zero for PID, this is invalid!");
    		}
    	}
    	catch(CallObjectSystemException cose) {
    		rc = cose.getErrorCode();
    		throw cose;
    	}
    	finally {
    		long elapsed_time = System.currentTimeMillis()-start_time;
    		CallObjectEvent event = new CallObjectEvent(this.host, this.port, "[init-remote-env]", elapsed_time, rc);
    		CallObjectStatsManager.getManager().update(event);
    	}
    }
	
    /**
     * Synchronized, so requests on one RemoteEnv do not overlap. Because msg is assigned before
     * the request is sent, any call after the first throws error 1001.
     */
    private synchronized void executeRequest( long timeout )
                          throws CallObjectSystemException
    {
        CallObjectSystemException coese = null;

        if( sE1Logger.isDebug() )
        {
            sE1Logger.debug(JdeLogComponent.KERNEL, "execute", null, null, null);
        }

        if( msg != null )
            throw errorLog("execute", new CallObjectSystemException(1001));

        
        // Flag choice: with OneUserOnly off the flags are 2, and with it on and no user list they
        // are msgFlags. With a list such as "USERA, userb", a user named "UserB" matches after
        // trim and case-insensitive comparison and gets msgFlags; any other user gets 2.
        if (bOneUserOnly == true) {
        	if (bOneUserOnlyUsers != null) {
    			boolean hasPriviledged = false;
                StringTokenizer st = new StringTokenizer(bOneUserOnlyUsers, ",");
                while (st.hasMoreTokens()) {
                	String aUser = st.nextToken().trim();
                	
                	if (aUser.equalsIgnoreCase(getUserName()) == true) {
                		hasPriviledged = true;
                		msg = new JdeMsg(924, msgFlags, 0);
                		break;
                	}
                }
                if (hasPriviledged == false) {
                	msg = new JdeMsg(924, 2, 0);
                }
    		}
    		else {
        		msg = new JdeMsg(924, msgFlags, 0);
    		}
        }
        else {
        	msg = new JdeMsg(924, 2, 0);
        }
        
        // Payload order: environment, user, encrypted token, "1", code page, host name, session
        // time, role, then a single 0x01 byte.
        msg.addUnicodeData(envName);
        msg.addUnicodeData(userName);
        
        byte[] data_mii = null;
        // The token is terminated with char 0 before conversion to Unicode bytes; an encoding
        // failure becomes error 99.
        String theUnencodeUsr_mii = token.getToken()
                + (char) 0;
        try
        {
            data_mii = JdeNetUtil
                               .getUnicodeBytes(theUnencodeUsr_mii);

        }
        catch( UnsupportedEncodingException ee )
        {
            coese = new CallObjectSystemException(99);
            throw errorLog("execute", coese);
        }
        // The byte array is passed to JdeNetUtil.encrypt, and then that same array is added to the
        // message.
        JdeNetUtil.encrypt(data_mii);
        msg.addData(data_mii);
        msg.addUnicodeData("1");
        msg.addUnicodeData(codePage);
        msg.addUnicodeData(getLocalHost());
        // Worked example with the default 1,200,000 ms: 1200000 / 1000 = 1200, times 5 gives
        // "6000". Integer division drops any fraction of a second before the multiply.
        String defSessionTime = (new Long(usersession_time / 1000 * 5)).toString();
        msg.addUnicodeData(defSessionTime);
        msg.addUnicodeData(roleName);
        byte[] dd = { (byte) 0x01 };
        msg.addData(dd);

        try
        {
            // Failures are logged through errorLog and rethrown unchanged.
            MsgHandler.executeCallObject(this, msg, timeout);
        }
        catch( CallObjectSystemException cose2 )
        {
            throw errorLog("execute", cose2, false);
        }

        // The reply is read back from the same msg object after the call, and packet 0 is cast to
        // JdeDataPacket.
        JdeDataPacket pkt = (JdeDataPacket) msg.getPacket(0);
        handle = pkt.getData();
        // A null handle counts as failure: the field is cleared and error 1010 is thrown. The
        // exception uses the text of packet 3 when the reply has at least four packets, and a
        // fixed message otherwise.
        if( JdeUtil.isNull(handle) )
        {
            handle = null;
            if( msg.getNumPackets() >= 4 )
            {
                JdeUnicodePacket txt = (JdeUnicodePacket) msg.getPacket(3);
                throw errorLog("execute", new CallObjectSystemException(1010,
                                                                        txt.getString()));
            } else
            {
                throw errorLog("execute", new CallObjectSystemException(1010,
                                                                        "NULL handle was returned from server!"));
            }
        }
        if( sE1Logger.isDebug() )
        {
            sE1Logger.debug(JdeLogComponent.KERNEL, "complete", null, null, null);
        }
    }

    /**
     * These overloads return the exception so that callers can log and throw in one expression, as
     * in throw errorLog(...).
     */
    private CallObjectSystemException errorLog( String txt,
                                                CallObjectSystemException coe,
                                                boolean severe )
    {
        errorLog(txt + ':' + coe.getMessage(), severe);
        return coe;
    }

    private CallObjectSystemException errorLog( String txt,
                                                CallObjectSystemException coe )
    {
        errorLog(txt + ':' + coe.getMessage(), true);
        return coe;
    }

    private void errorLog( String txt )
    {
        errorLog(txt, true);
    }

    /**
     * Builds one line with host, port, user and environment, plus the kernel PID and handle only
     * while handle is set, and logs it at severe level.
     */
    private void errorLog( String txt, boolean severe )
    {
        StringBuffer errorMsg = new StringBuffer(150);

        errorMsg.append("*ERROR* ");
        errorMsg.append("RemoteEnv: ");
        errorMsg.append(txt);
        errorMsg.append(" host:");
        errorMsg.append(host);
        errorMsg.append(':');
        errorMsg.append(port);
        errorMsg.append(" user:");
        errorMsg.append(userName);
        errorMsg.append(" Env:");
        errorMsg.append(envName);

        if( handle != null )
        {
            errorMsg.append(", kernel PID:");
            errorMsg.append(getKernelPID());
            errorMsg.append(" h:");
            errorMsg.append(JdeUtil.handleToString(handle));
        }

        sE1Logger.severe(JdeLogComponent.KERNEL, errorMsg.toString(), null, null, null);

    }

    private void traceLog( String txt )
    {
        StringBuffer trString = new StringBuffer(150);

        trString.append("RemoteEnv: ");
        trString.append(txt);
        trString.append(" host:");
        trString.append(host);
        trString.append(':');
        trString.append(port);
        trString.append(" user:");
        trString.append(userName);
        trString.append(" Env:");
        trString.append(envName);

        if( handle != null )
        {
            trString.append(", kernel PID:");
            trString.append(getKernelPID());
            trString.append(" h:");
            trString.append(JdeUtil.handleToString(handle));
        }

        if( sE1Logger.isDebug() )
            sE1Logger
                     .debug(JdeLogComponent.KERNEL, trString.toString(), null, null, null);
    }

    /**
     * Order of steps: users are freed on the server first, then a 905 message built from msg and
     * carrying the environment handle is sent, and finally this object is removed from userEnv.
     * Send errors are only logged, so the local cleanup always runs.
     */
    public synchronized void free()
    {
        long timeout = JdeUtil.getDefaultTimeout();

        if( sE1Logger.isDebug() )
        {
            sE1Logger.debug(JdeLogComponent.KERNEL, "free", null, null, null);
        }
        freeAllUsers(false);
        JdeMsg newMsg = new JdeMsg(msg, 905, 2, 0);
        newMsg.addData(handle);
        // Cleared before sending, so a log line from a failed send carries no PID or handle.
        handle = null;

        // Send command but ignore any errors
        try
        {
            MsgHandler.sendCallObject(this, newMsg, timeout);
        }
        catch( CallObjectSystemException acose )
        {
            errorLog("free", acose);
        }

        removeSelf();
    }

    /**
     * Drops local references only: users are freed locally and nothing is sent to the server.
     */
    public synchronized void freeLocal()
    {
        if( sE1Logger.isDebug() )
        {
            sE1Logger.debug(JdeLogComponent.KERNEL, "freeLocal", null, null, null);
        }
        freeAllUsers(true);

        // Remove the callobject remote reference from the
        // cache (must be before the handle is set to null)
        removeSelf();
        handle = null;
    }

    public void removeSelf()
    {
        userEnv.removeRemoteEnv(this);
    }

    /**
     * Resolves the host name once and caches it in the static field; the second null check inside
     * the lock stops two threads on the same instance from both resolving it. On
     * UnknownHostException, "<unknown>" is cached and the error is logged, so the lookup is not
     * retried and execute continues.
     */
    String getLocalHost()
    {
        if( LocalHost == null )
        {
            synchronized( this )
            {
                if( LocalHost == null )
                {
                    try
                    {
                        LocalHost = InetAddress.getLocalHost().getHostName();
                    }
                    catch( UnknownHostException uhe )
                    {
                        LocalHost = "<unknown>";
                        errorLog("execute",
                                 new CallObjectSystemException(1003,
                                                               "Unable to get localhost name:"
                                                               + uhe
                                                                       .getMessage()));
                    }
                }
            }
        }
        return LocalHost;
    }

    /**
     * If free was never called and a handle remains, logs an error and calls free from the
     * finalizer.
     */
    protected void finalize()
    {
        if( handle != null )
        {
            errorLog("RemoteEnv freed via finialize.  free() should ALWAYS be called explicitly");
            free();
        }
    }
}
