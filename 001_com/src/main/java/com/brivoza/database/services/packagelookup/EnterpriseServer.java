/*
 * Holds an enterprise server's host and port, fixed at construction; package lookup uses both
 * values as keys when reading the server tables.
 */
package com.brivoza.database.services.packagelookup;

public class EnterpriseServer
{
    private final String mHost;
    private final int mPort;

    public EnterpriseServer(String host, int port)
    {
        mHost = host;
        mPort = port;
    }
    
    public String getHostname()
    {
        return mHost;
    }
    
    public int getPort()
    {
        return mPort;
    }

    public String toString()
    {
        return "Enterprise server: host=" + mHost + ", port=" + mPort;
    }
}
