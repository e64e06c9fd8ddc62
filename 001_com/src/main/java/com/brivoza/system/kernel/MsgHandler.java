package com.brivoza.system.kernel;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.net.JdeConnectionManager;
import com.brivoza.system.net.JdeMsg;
import com.brivoza.system.net.JdeNetAssociatedKernelException;
import com.brivoza.system.net.JdeNetConnectFailedException;
import com.brivoza.system.net.JdeNetConnectionClosedException;
import com.brivoza.system.net.JdeNetHostException;
import com.brivoza.system.net.JdeNetInvalidRequestException;
import com.brivoza.system.net.JdeNetTimeoutException;
import com.brivoza.system.net.JdeSocket;

import java.io.IOException;

/**
 * MsgHandler - this class provides the static method to execute a JdeMsg.
 *   There are two methods -> one that describes the JdeMsg in a 
 *   J98MsgKernel class (RemoteEnv) and another that describes the JdeMsg
 *   in the Host, Port, and Timeout passed to our method.
 * 
 * The MsgHandler does the management of reusing or getting a new 
 *   JdeSocket connection.  
 * 
 * It also catches all the Jde Network Exceptions and converts them
 *   into CallObjectSystemExceptions.
 */
class MsgHandler
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(MsgHandler.class.getName());

    /*---------------------------------------------------------------------- 
     * Executes a kernel task without using an associated kernel.
     *---------------------------------------------------------------------- */ 
    public static void executeCallObject(JdeMsg          msg, 
                                         String          host, 
                                         int             port, 
                                         long            timeout) 
        throws CallObjectSystemException
    {
        // A null env means the host and port given here are used.
        MsgHandler.executeCallObject(
            null, 
            msg, 
            host, 
            port, 
            timeout,
            true);  
    }

    /*---------------------------------------------------------------------- 
     * Executes a kernel task using an associated kernel. 
     *---------------------------------------------------------------------- */
    public static void executeCallObject(RemoteEnv       env, 
                                         JdeMsg          msg, 
                                         long            timeout) 
        throws CallObjectSystemException
    {
        // Host null and port 0 are ignored, because a non-null env supplies the host and port.
        MsgHandler.executeCallObject(
            env, 
            msg, 
            null, 
            0, 
            timeout,
            true);  
    }

    /*---------------------------------------------------------------------- 
     * Sends a message to the kernel task using an associated kernel. 
     *---------------------------------------------------------------------- */
    public static void sendCallObject(RemoteEnv       env, 
                                      JdeMsg          msg, 
                                      long            timeout) 
        throws CallObjectSystemException
    {
        // The only difference from the execute path is that msg.send is called instead of
        // msg.execute.
        MsgHandler.executeCallObject(
            env, 
            msg, 
            null, 
            0, 
            timeout,
            false);  
    }

    /*======================================*/
    /* Static Methods                       */
    /*======================================*/

    /*=======================================================================
     * executeCallObject - this method is called by all other executeCallObject
     *   methods in this class and the RemoteEnv.
     *  
     *   The 'env' parameter is the RemoteEnv that has the J98MsgKernel to 
     *   use to build the Kernel Task.  
     * 
     *   The 'host' and 'port' contain the parameters that will be used if
     *   the 'env' parameter is NOT passed in.
     * 
     *   The 'timeout' parameter passes the milliseconds for 
     *     how long to wait for an available connection (checkout) and how
     *     long to set the network operations timeout.
     */
    static void executeCallObject(RemoteEnv       env, 
                                  JdeMsg          msg, 
                                  String          host, 
                                  int             port, 
                                  long            timeout,
                                  boolean         execute) 
        throws CallObjectSystemException
    {
        JdeSocket sock = null;
        // success turns false only for closed-connection and IOException failures. Those two check
        // the socket in as bad, while every other failure returns it to the pool as good.
        boolean success = true;

        /*------------------------------------------------------------------*/
        /* 1. Derive the host from the parameters/RemoteEnv.                *
         *                                                                  *
         *    First lets see if we have a J98MsgKernel with our RemoteEnv.  *
         *    if so, use that.                                              *
         *                                                                  *
         *    Otherwise use the host/port passed in.                        *
         *------------------------------------------------------------------*/
        String hostname;
        int portnum;
        // A RemoteEnv always takes precedence over the host and port arguments.
        if (env != null)
        {
            hostname = env.getHost();
            portnum = env.getPort();
        }  // kernel exists
        else
        {
            hostname = host;
            portnum = port;
        }  // else make a reference to use passed in host/port
        /*---------------------------------------------------------*/
        /* 2.  Now we catch any exceptions that could happen when  */
        /*     executing the msg JdeMsg.                           */
        /*---------------------------------------------------------*/
        try 
        {
            /*----------------------------------------------------*/
            /* First, attempt to check out a socket from the Pool */
            /*  -> pass in the timeout parameter.                 */
            /*----------------------------------------------------*/
            sock = JdeConnectionManager.getManager().checkout(hostname, portnum, timeout);
            
            /*----------------------------------------------------*/
            /* Now set timeout to our socket before executing     */
            /*   the JdeMsg.                                      */
            /*----------------------------------------------------*/
            sock.setTimeout(timeout);
        
            /*----------------------------------------------------------*/
            /* Now execute our message -> the JdeSocket is not null and */
            /*   it is checked out for us and can be used immediately.  */
            /*----------------------------------------------------------*/
            if (execute)
            {
                // The socket timeout is the same value used for the checkout wait.
                msg.execute(sock);
            }
            else
            {
                msg.send(sock);
            }
        }  // try to execute message 
        
        /*---------------------------------------------------------------------*/
        /* 3.  Catch all the Jde Network Exceptions and throw the appropriate  */
        /*      CallObjectSystemExceptions.                                    */
        /*---------------------------------------------------------------------*/
        catch (JdeNetConnectionClosedException cx) 
        {
            success = false;
            throw new CallObjectSystemException(1015, hostName(hostname, portnum, sock));
        } 
        catch (JdeNetConnectFailedException ex) 
        {
            // The message names the requested host and port rather than a socket.
            throw new CallObjectSystemException(1002, hostname + ":" +portnum);
        } 
        catch (JdeNetHostException nhx) 
        {
            throw new CallObjectSystemException(1003, hostname);
        } 
        catch (JdeNetInvalidRequestException ex) 
        {
            // The message type is included with 1016, which KernelRecycleManager treats as an
            // expected reply and does not log.
            throw new CallObjectSystemException(1016, hostName(hostname, portnum, sock) + " " + "msgType:" + msg.getMsgHdr().getMsgType());
        } 
        catch (JdeNetAssociatedKernelException kx) 
        {
            // The env is freed before the exception is thrown, so callers get a RemoteEnv that has
            // already run freeLocal.
            if (env != null)
            {
                StringBuffer sb = new StringBuffer(286);
                sb.append("*ERROR* Associated kernel ").append(env.getKernelPID()).append(" not found ").append(hostName(hostname, portnum, sock)).append(", freeLocal");
                sE1Logger.severe(JdeLogComponent.KERNEL, sb.toString(), null, null, kx);
                env.freeLocal();
            }  // if environment
            // The PID shows as 0 when there is no env.
            throw new CallObjectSystemException(1017, hostName(hostname, portnum, sock) + " " + "PID:" + ((env != null) ? env.getKernelPID() : 0));
        }
        catch (JdeNetTimeoutException cx) 
        {
            String strKernelInfo = " " + "PID:" + ((env != null) ? env.getKernelPID() : 0);
            throw new CallObjectTimeoutException("timeout after " + timeout + "ms" + hostName(hostname, portnum, sock) + strKernelInfo);
        } 
        catch (IOException cx) 
        {
            success = false;
            throw new CallObjectSystemException(1004, hostName(hostname, portnum, sock) + ": " + cx.getClass().getName() + " " + cx.getMessage());
        } 
        finally 
        {
            /*---------------------------------------------------------------------*/
            /* 4.  Now we are finished so let's check in this socket when done.    */
            /*---------------------------------------------------------------------*/
            if (sock != null) 
            {
                 if (success) 
                 {
                     JdeConnectionManager.getManager().checkin(sock);
                 }  // good connection
                 else 
                 {
                     JdeConnectionManager.getManager().checkinBad(sock);
                 }  // attempt to cleanup connection from Pool
            }  // if a socket was checked out
        }  // finally check in the socket
    } // executeCallObject

    /**
     * Text including tcp name
     */
    static String hostName(String predefinedHost, int predefinedPort, JdeSocket theSockt) 
    {
        // The socket's own format name is preferred, and the given host:port is used only when no
        // socket was checked out.
        StringBuffer sb = new StringBuffer(20);
        sb.append(" host ");
        if (theSockt != null)
            sb.append(theSockt.getFormatName());
        else
            sb.append(predefinedHost).append(":").append(predefinedPort);
        return sb.toString();
    }


    }  // class MsgHandler
