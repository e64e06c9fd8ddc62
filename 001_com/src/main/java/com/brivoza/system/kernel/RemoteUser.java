/*
 * Represents one user session opened inside a RemoteEnv under the settings of a RemoteTranContext.
 * execute sends a 902 request built from the env's message, carrying the env handle, the text "z",
 * the commit mode byte and the trigger flags. It keeps packet 0 of the reply as this user's handle
 * and then registers the user with both owners. commit, rollback and prepareToCommit all go
 * through internalRequest, using commands 913, 914 and 915. free sends 903 and unregisters, while
 * freeLocal only unregisters; neither does anything once the handle is null.
 */
package com.brivoza.system.kernel;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.lib.JdeUtil;
import com.brivoza.system.net.JdeDataPacket;
import com.brivoza.system.net.JdeMsg;

/**
 * A server side user object created within a RemoteEnv and owned by a
 * RemoteTranContext.
 */
class RemoteUser
{       
	/**
	 * E1logger attribute
	 */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(RemoteUser.class.getName());

    RemoteEnv remoteEnv;

    RemoteTranContext tranContext;

    /**
     * Null until executeRequest gets a non-null reply, and again after free or freeLocal; it
     * guards free, freeLocal and internalRequest.
     */
    byte handle[];

    private static final byte[] DUMMY_PKT = new byte[1];

    RemoteUser( RemoteEnv remoteEnv, RemoteTranContext tranContext )
    {
        this.remoteEnv = remoteEnv;
        this.tranContext = tranContext;
    }

    public byte[] getHandle()
    {
        return handle;
    }

    public RemoteEnv getEnv()
    {
        return remoteEnv;
    }

    public RemoteTranContext getTranContext()
    {
        return tranContext;
    }

    public String toString()
    {
        return JdeUtil.makeHexString(handle);
    }

    /**
     * Registers the user with both owners; removeSelf undoes both, and the tran context throws
     * JdeError if the user was not there.
     */
    public void addSelf()
    {
        remoteEnv.addRemoteUser(this);
        tranContext.addRemoteUser(this);
    }

    public void removeSelf()
    {
        remoteEnv.removeRemoteUser(this);
        tranContext.removeRemoteUser(this);
    }

    public synchronized void execute( long timeOut )
                          throws CallObjectSystemException
    {
        // Registration happens only after executeRequest returns, so a failed connect leaves the
        // user in neither list.
        executeRequest(timeOut);
        addSelf();
    }

    // just execute, don't add this to the list
    // of remoteUsers
    public synchronized void executeRequest( long timeOut )
                          throws CallObjectSystemException
    {
        JdeMsg newMsg = null;
        String host = getEnv().getHost();
        int port = getEnv().getPort();

        if( sE1Logger.isDebug() )
        {
            sE1Logger.debug(JdeLogComponent.KERNEL, "execute", null, null, null);
        }

        // The message is built from remoteEnv.getMsg(), so the env must already have been
        // executed.
        newMsg = new JdeMsg(remoteEnv.getMsg(), 902, 2, 0);

        // This local holds the env's handle and shadows the field. A null value, meaning the env
        // has not executed or was freed, throws error 1013. The field is assigned only from the
        // reply below.
        byte[] handle = remoteEnv.getHandle();
        if( handle == null )
            throw errorLog(new CallObjectSystemException(1013));

        newMsg.addData(handle);

        newMsg.addUnicodeData("z");

        newMsg.addData(tranContext.getManualCommitData());
        newMsg.addData(tranContext.getTriggerFlags());

        try
        {
            MsgHandler.executeCallObject(remoteEnv, newMsg, timeOut);
        }
        catch( CallObjectSystemException acose )
        {
            throw errorLog("execute", acose);
        }

        JdeDataPacket pkt = (JdeDataPacket) newMsg.getPacket(0);

        this.handle = pkt.getData();
        // A null reply handle leaves the field null and throws error 1011, so the user is never
        // registered.
        if( JdeUtil.isNull(this.handle) )
        {
            this.handle = null;
            throw errorLog("execute", new CallObjectSystemException(
                                                                    1011,
                                                                    "NULL handle was returned from server!"));
        }

        if( sE1Logger.isDebug() )
        {
            sE1Logger.debug(JdeLogComponent.KERNEL, "complete", null, null, null);
        }

    }

    public synchronized void free()
    {
        long timeout = JdeUtil.getDefaultTimeout();
        JdeMsg newMsg = null;

        // Does nothing when the handle is null. Send errors are only logged; the user is still
        // removed from its owners and its handle is cleared.
        if( handle == null )
            return;

        if( sE1Logger.isDebug() )
        {
            sE1Logger.debug(JdeLogComponent.KERNEL, "free", null, null, null);
        }

        newMsg = new JdeMsg(remoteEnv.getMsg(), 903, 2, 0);
        newMsg.addData(handle);

        try
        {
            MsgHandler.sendCallObject(remoteEnv, newMsg, timeout);
        }
        catch( CallObjectSystemException acose )
        {
            errorLog("free", acose);
        }

        // Remove the callobject from its owners
        // (must be before the handle is set to null)
        removeSelf();

        this.handle = null;
    }

    public synchronized void freeLocal()
    {
        if( sE1Logger.isDebug() )
        {
            sE1Logger.debug(JdeLogComponent.KERNEL, "freeLocal", null, null, null);
        }
        // Same local cleanup as free, without contacting the server.
        if( handle == null )
            return;

        // Remove the callobject from its owners (must be before the handle is
        // set to null)
        removeSelf();

        this.handle = null;
    }

    public void commit() throws CallObjectSystemException
    {
        // A false result from internalRequest becomes a CallObjectSystemException; a send failure
        // is already thrown from inside internalRequest.
        if( !internalRequest(913) )
            throw errorLog(new CallObjectSystemException(
                                                         "commit on server failed!"));

        if( sE1Logger.isDebug() )
        {
            sE1Logger.debug(JdeLogComponent.KERNEL, "commit complete", null, null, null);
        }

    }

    public void rollback() throws CallObjectSystemException
    {
        if( !internalRequest(914) )
            throw errorLog(new CallObjectSystemException(
                                                         "rollback on server failed!"));

        if( sE1Logger.isDebug() )
        {
            sE1Logger.debug(JdeLogComponent.KERNEL, "rollback complete", null, null,
                            null);
        }
    }

    public void prepareToCommit() throws CallObjectSystemException
    {
        if( !internalRequest(915) )
            throw errorLog(new CallObjectSystemException(
                                                         "prepareToCommit on server failed!"));

        if( sE1Logger.isDebug() )
        {
            sE1Logger.debug(JdeLogComponent.KERNEL, "prepareToCommit complete", null,
                            null, null);
        }
    }

    /*
     * commit, prepareToCommit rollback are no different in regards to the
     * server. We will use this internal request to share common code.
     */
    public synchronized boolean internalRequest( int command )
                                throws CallObjectSystemException
    {
        // Requires an executed user: a null handle throws error 1013 before anything is sent.
        if( handle == null )
            throw errorLog(new CallObjectSystemException(1013));

        JdeMsg newMsg = new JdeMsg(remoteEnv.getMsg(), command, 2, 0);
        newMsg.addData(handle);

        String host = getEnv().getHost();
        int port = getEnv().getPort();

        try
        {
            MsgHandler.executeCallObject(remoteEnv, newMsg, JdeUtil
                    .getDefaultTimeout());
        }
        catch( CallObjectSystemException acose )
        {
            throw errorLog("execute", acose);
        }

        JdeDataPacket intpkt = (JdeDataPacket) newMsg.getPacket(0);

        // It is permissable for the return to be
        // an invalid Handle. This means the request was bad,
        // or not permitted.
        boolean rc = true;
        // Returns false when packet 0 carries a null handle. Any non-null data yields true.
        if( JdeUtil.isNull(intpkt.getData()) )
            rc = false;

        return rc;
    }

    private CallObjectSystemException errorLog( CallObjectSystemException coe )
    {
        errorLog(coe.getMessage());
        return coe;
    }

    private CallObjectSystemException errorLog( String txt,
                                                CallObjectSystemException coe )
    {
        errorLog(txt + ':' + coe.getMessage());
        return coe;
    }

    /**
     * Logs at severe level with the kernel PID, which is NO_ASSOC_MSG_FOUND when the env has no
     * message, and with the handle while it is set.
     */
    private void errorLog( String txt )
    {
        StringBuffer stringbuffer = new StringBuffer(100);

        stringbuffer.append("*ERROR* ");
        stringbuffer.append("RemoteUser: ");
        stringbuffer.append(txt);
        stringbuffer.append(", kernel PID:");
        stringbuffer.append(remoteEnv.getKernelPID());

        if( handle != null )
        {
            stringbuffer.append(" h:");
            stringbuffer.append(JdeUtil.handleToString(handle));
        }

        sE1Logger.severe(JdeLogComponent.KERNEL, stringbuffer.toString()
                , null, null, null);
    }

    private void traceLog( String txt )
    {
        StringBuffer stringbuffer = new StringBuffer(120);

        stringbuffer.append("RemoteUser: ");
        stringbuffer.append(txt);
        if( remoteEnv != null )
        {
            stringbuffer.append(", host:");
            stringbuffer.append(remoteEnv.getHost());
            stringbuffer.append(":");
            stringbuffer.append(remoteEnv.getPort());
        }
        stringbuffer.append(", kernel PID:");
        stringbuffer.append(remoteEnv.getKernelPID());

        if( handle != null )
        {
            stringbuffer.append(" h:");
            stringbuffer.append(JdeUtil.handleToString(handle));
        }

        if( sE1Logger.isDebug() )
            sE1Logger.debug(JdeLogComponent.KERNEL, stringbuffer.toString(), null, null,
                            null);

    }

    /**
     * If free was never called and a handle remains, logs an error and calls free from the
     * finalizer.
     */
    protected void finalize()
    {
        if( handle != null )
        {
            errorLog("RemoteUser freed via finialize.  free() should ALWAYS be called explicitly");
            free();
        }
    }
}
