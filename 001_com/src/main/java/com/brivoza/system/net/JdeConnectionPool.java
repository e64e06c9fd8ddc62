/*
 * Keeps a bounded set of reusable JdeSocket connections to one host and port, in a fixed-size slot
 * array where a null slot is free and a non-null slot holds a socket flagged used or idle. Callers
 * take a socket with checkout and must return it with checkin, or with checkinBad if it failed, so
 * that the slot is released and a thread waiting in checkout is woken. Most methods lock the
 * pool's own monitor and then the connections array; checkout waits on the pool monitor, which
 * checkin and checkinBad notify. Connection failures are published as JMX notifications to
 * registered listeners.
 */
package com.brivoza.system.net;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.system.lib.JdeError;

import java.io.EOFException;
import java.io.IOException;
import java.util.Hashtable;

import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.ObjectName;

public class JdeConnectionPool extends NotificationBroadcasterSupport {

    private static E1Logger sE1Logger = JdeLog.getE1Logger( JdeConnectionPool.class.getName() );
    
    String host;
    int port;
    JdeSocket[] connections;
    int maxPoolSize;
    int numOfThreadsWaiting;
    int maxThreadsWaited;
    /**
     * Stays null unless registration with the management agent succeeds; it is then used as the
     * source of connect-failure notifications.
     */
    private ObjectName objectName = null;

    /**
     * The slot array is sized from maxPoolSize and starts all null, so sockets are only opened on
     * demand by checkout.
     */
    JdeConnectionPool(String host, int port, int maxPoolSize) {
        sE1Logger.debug(JdeLogComponent.JAS, "Creating a JDENET connection pool for host '"
                + host + ":" + port + "'.", null, null, null);
        this.host = host;
        this.port = port;
        this.maxPoolSize = maxPoolSize;
        this.connections = new JdeSocket[this.maxPoolSize];

        if ( E1Agent.getAgent().getInstanceName() != null ) {
            Hashtable table = new Hashtable();
            table.put( "hostName", host );
            table.put( "hostPort", Integer.toString( port ) );

            try {
                // A registration failure is only logged as a warning; the pool still works, but
                // notifications carry a null source.
                this.objectName = new ObjectName( Server.getServer().registerRuntimeMetric( this, table, "jdenet_connection_pool" ));
            } catch (Throwable t) {
                sE1Logger.warn(42, "Unable to register the JDENET "
                        + "connection pool for host '" + this.host + ":" + this.port + "'.", "The "
                        + "pool will not be manageable via SCF.", t);
            }
        }
    }

    /**
     * Loops until a socket is found or the timeout runs out; a timeout of 0 means wait with no
     * limit.
     */
    synchronized JdeSocket checkout(long timeout) throws JdeNetTimeoutException, JdeNetConnectFailedException, JdeNetHostException {

        JdeSocket sock = null;
        long start = System.currentTimeMillis();
        long wait = 0;
        // With timeout 0 the condition is always true, so only a found socket or an interrupt ends
        // the loop.
        while ((timeout == 0) || ((System.currentTimeMillis() - start) <= timeout)) {
            // try to get an unused connection or create a new one
            sock = getConnection();
            if (sock != null) {
                break;
            }

            // unable to get or create one so, wait for another thread to
            // finish
            if (timeout > 0) {
                // Elapsed time so far; for example, timeout 5000 and 1200 ms elapsed leads to
                // wait(3800) below.
                wait = System.currentTimeMillis() - start;
                if (wait >= timeout) {
                    break;
                }
            }
            
            try {            	        			
				// numOfThreadsWaiting counts threads currently blocked here, and maxThreadsWaited
				// keeps its highest value for monitoring.
				numOfThreadsWaiting++;
				if (maxThreadsWaited < numOfThreadsWaiting) {
				    maxThreadsWaited=numOfThreadsWaiting;
				}
            	
                // When timeout is 0, wait stays 0 and wait(0) blocks until a checkin or checkinBad
                // notify.
                wait(timeout - wait);
            } catch (InterruptedException e) {
                // An interrupt ends the wait with no socket, so it is reported as the timeout
                // exception below.
                break;
            } finally {
  
            	// Decremented in finally so that the count stays right even when the wait is
            	// interrupted.
            	numOfThreadsWaiting--;		                        	      	
            }
        }

        if (sock == null) {
            throw new com.brivoza.system.net.JdeNetTimeoutException( "Timeout waiting for connection checkout for "+host+":"+port );
        }

        if ( JdeNetUtil.getNetTraceFlag() ) {
            JdeNetUtil.traceLog( "Check out: " + sock );
        }
        
        // The checkout time is reset to 0 again by checkin.
        sock.setCheckoutTime(System.currentTimeMillis());

        return sock;
    }

    /**
     * Only a socket that is still in a slot can be returned; after closeAllConnections or
     * checkinBad the slot is null and this throws JdeError.
     */
    synchronized void checkin(JdeSocket sock) {

        if ( findSocket( sock ) == -1 ) {
            throw new com.brivoza.system.lib.JdeError("Checkin failed. Connection" + " not in pool.");
        }
        synchronized (connections) {
            sock.setTimeout(0);
            sock.setCheckoutTime(0);
            sock.setUsed(false);
        }
        if ( JdeNetUtil.getNetTraceFlag() ) {
            JdeNetUtil.traceLog( "Check in:  " + sock );
        }
        
        // Wakes one thread blocked in checkout so it can take the now idle socket.
        notify();
    }

    /**
     * Disconnect errors are ignored because the socket is being thrown away anyway.
     */
    synchronized void checkinBad(JdeSocket sock) {
        if ( JdeNetUtil.getNetTraceFlag() ) {
            JdeNetUtil.traceLog( "Bad Socket (closed by server?): " + sock );
        }

        try {
            sock.disconnect();
        } catch (IOException ioe) {
        }

        int idx = findSocket( sock );
        if ( idx == -1 ) {
            // A socket that is no longer in the pool is only disconnected; no waiter is notified.
            return;
        }

        synchronized (connections) {
            connections[idx] = null;
        }
        // Freeing the slot lets a later checkout open a new connection there; cleanPool also drops
        // any other idle dead sockets before a waiter is woken.
        cleanPool();
        notify();
    }

    /**
     * Matches by reference, not by equals, and returns -1 when the socket is absent.
     */
    int findSocket(JdeSocket sock) {
        int pos = -1;
        synchronized (connections) {
            for (int i = 0; i < maxPoolSize; i++) {
                if (connections[i] == sock) {
                    pos = i;
                    break;
                }
            }
        }
        
        return pos;
    }

    /**
     * Disconnects and clears every slot, including sockets currently checked out by other threads.
     */
    synchronized void closeAllConnections() {
        if ( JdeNetUtil.getNetTraceFlag() ) {
            JdeNetUtil.traceLog( "closeAllConnections: " + getName() );
        }
        
        synchronized (connections) {
            for (int i = 0; i < maxPoolSize; i++) {
                JdeSocket sock = connections[i];
                if (sock != null) {
                    try {
                        sock.disconnect();
                    } catch (IOException e) {

                        StringBuffer buff = new StringBuffer(286);
                        buff.append("Unable to close connection: ");
                        buff.append(sock);
                        buff.append("\n");
                        buff.append("trying findSocket.disconnect");
                        sE1Logger.severe(JdeLogComponent.NET, buff.toString(), null, null, e);

                    }
                }
                connections[i] = null;
            }
        }
    }

   
    /**
     * Get the number of Threads are the momment waiting for a free socket in this pool
     *
     */
    public int getNumOfThreadsWaiting() {
    	return this.numOfThreadsWaiting;
    }
    
    /**
     * Get the maximum number of Threads that have been concurrently waiting for a free socket in this pool
     *
     */    
    public int getMaxThreadsWaited() {
    	return this.maxThreadsWaited;
    }    

    /**
     * A single pass both looks for an idle socket and remembers the first null slot; an idle
     * socket is preferred, and a new connection is opened only when none exists and a slot is
     * free. Returns null when every slot holds a used socket.
     */
    private JdeSocket getConnection() throws JdeNetConnectFailedException, JdeNetHostException {
        JdeSocket sock = null;
        int freeIdx = -1;
        synchronized (connections) {
            for (int i = 0; i < maxPoolSize; i++) {
                JdeSocket s = connections[i];
                if (s == null) {
                    if (freeIdx == -1) {
                        freeIdx = i; // Free slot
                    }
                }
                else if (!s.getUsed()) {
                    // Marked used inside the array lock so that no other caller can take the same
                    // socket.
                    s.setUsed(true);
                    sock = s;
                    break;
                }
            }
        }
        
        if (sock == null && freeIdx > -1) {
            // create connection and put into connections[freeIdx]
            sock = createConnection();
            sock.setUsed(true);
            synchronized (connections) {
                connections[freeIdx] = sock;
            }
        }
        
        return sock;
    }

    private JdeSocket createConnection() throws JdeNetConnectFailedException, JdeNetHostException {

        if ( JdeNetUtil.getNetTraceFlag() ) {
            JdeNetUtil.traceLog( "Create new connection request for " + host + ":" + port );
        }

        JdeSocket sock = null;
        try {
            sock = new JdeSocket(host, port);
            sock.connect();
        } catch( EOFException e ) {
        	Notification n = new Notification( "jdenet.connect.failed", this.objectName, System.currentTimeMillis(), "Unable to connect to '" + host + ":" + port + "'." );
            n.setUserData( e );
            this.sendNotification( n );
            
            // errorLog logs the message and returns the same exception, which lets it be thrown in
            // one statement.
            throw errorLog(new JdeNetConnectFailedException("Connection closed by server - maximum JDENET_N connections exceeded?"));        	
        } catch (IOException e) {
        	Notification n = new Notification( "jdenet.connect.failed", this.objectName, System.currentTimeMillis(), "Unable to connect to '" + host + ":" + port + "'." );
            n.setUserData( e );
            this.sendNotification( n );
            
            throw errorLog(new JdeNetConnectFailedException(e.getMessage()));
        }

        if ( JdeNetUtil.getNetTraceFlag() ) {
            JdeNetUtil.traceLog( "New connection created: " + sock );
        }
        
        return sock;
    }

    /**
     * Removes bad connections from the pool.
     *
     */
    public synchronized void cleanPool() {

        if ( JdeNetUtil.getNetTraceFlag() ) {
            JdeNetUtil.traceLog( "Clean pool: " + getName() );
        }
        
        synchronized (connections) {
            for (int i = 0; i < maxPoolSize; i++) {
                JdeSocket s = connections[i];
                if (s == null) {
                    continue;
                }
                if ( (!s.getUsed()) && (!s.isSocketGood()) ) {
                    if (JdeNetUtil.getNetTraceFlag()) {
                        JdeNetUtil.traceLog( "Removing Bad connection in pool: "+s);
                    }
                    connections[i] = null;
                    
                    try {
                        s.disconnect();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    public int getMaxPoolSize() {
        return maxPoolSize;
    }

    /**
     * Adjust the size of the pools. Can only be used to adjust a pool larger
     * @param maxPoolSize The new maximun pool size.
     */
    public synchronized void setMaxPoolSize( int maxPoolSize ) {
        if ( maxPoolSize < this.maxPoolSize ) {
            throw errorLog( new JdeError( "Unable to shrink pool size" + " from " + this.maxPoolSize + " to "
                    + maxPoolSize ) );
        } else if ( this.maxPoolSize == maxPoolSize ) {
            return;
        }
        
        this.maxPoolSize = maxPoolSize;
        JdeSocket[] s = new JdeSocket[this.maxPoolSize];
        System.arraycopy( this.connections, 0, s, 0, this.connections.length );
        this.connections = s;
    }

    /**
     * The host comparison is case-sensitive; the manager upper-cases host names before looking a
     * pool up.
     */
    public boolean equals( String host, int port ) {
        return ( this.host.equals( host ) && this.port == port );
    }

    public boolean equals(Object o) {
        if ( !(o instanceof JdeConnectionPool) ) {
            return false;
        }
        
        JdeConnectionPool p = ( JdeConnectionPool ) o;
        
        return ( p.host.equals( this.host ) && p.port == port );
    }

    /**
     * Built from the same host and port that equals(Object) compares, so equal pools give equal
     * hash codes.
     */
    public int hashCode() {
        int hc = 17;
        if ( host != null ) {
            hc = (37 * hc) + host.hashCode();
        }

        return (37 * hc) + port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getName() {
        StringBuffer buff = new StringBuffer();
        buff.append( host );
        buff.append( ':' );
        buff.append( port );
        
        return buff.toString();
    }

    /**
     * Returns a compact copy holding only the occupied slots, so callers cannot change the pool's
     * array.
     */
    public JdeSocket[] getConnections() {
        JdeSocket[] clones = new JdeSocket[maxPoolSize];

        // Make a copy of the array so that we can read it.
        int n = 0;
        synchronized (connections) {
            for (int i = 0; i < maxPoolSize; i++) {
                JdeSocket s = connections[i];
                if ( s != null ) {
                    clones[n++] = s;
                }
            }
        }
        
        // Trim the array
        JdeSocket[] s = new JdeSocket[n];
        System.arraycopy( clones, 0, s, 0, n );

        return s;
    }

    private JdeError errorLog(JdeError e) {
        errorLog(e.getMessage());
        return e;
    }

    private JdeNetConnectFailedException errorLog( JdeNetConnectFailedException e) {
        errorLog( e.getMessage() );
        return e;
    }

    private JdeNetHostException errorLog(JdeNetHostException e) {
        errorLog(e.getMessage());
        return e;
    }

    /**
     * Prefixes the message with the pool's host:port name so that log entries show which pool
     * failed.
     */
    private void errorLog(String msg) {
        StringBuffer buff = new StringBuffer(75);

        buff.append("*ERROR* JdeConnectionPool ");
        buff.append(getName());
        buff.append(' ');
        buff.append(msg);
        sE1Logger.severe(JdeLogComponent.NET, buff.toString(), null, null, null);
    }

    /**
     * Reads the slots without taking any lock, so the listing may be out of date while other
     * threads use the pool.
     */
    public String toString() {
        StringBuffer buff = new StringBuffer(100 + (15 * maxPoolSize));

        JdeSocket s = null;
        int nSocks = 0;
        buff.append("Sockets for host [");
        buff.append(getName());
        buff.append('\n');
        for (int i = 0; i < maxPoolSize; i++) {
            s = connections[i];
            //note: s may be null, here
            if (s != null) {
                nSocks++;
                buff.append("   Sock:");
                buff.append(s.toString());
                buff.append('\n');
            }
        }
        buff.append(" Pool:");
        buff.append(nSocks);
        buff.append(" Max:");
        buff.append(maxPoolSize);

        buff.append("  Waiting:");
        buff.append(this.numOfThreadsWaiting);
        buff.append("  Max waited:");
        buff.append(this.maxThreadsWaited);

        return buff.toString();
    }

}
