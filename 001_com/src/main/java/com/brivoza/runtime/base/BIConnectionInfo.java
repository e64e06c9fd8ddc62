package com.brivoza.runtime.base;

import java.io.Serializable;

/**
 * Where the business intelligence (OBIEE) server of the web client is and how to sign on to it.
 * It is valid when a server is named.
 */
public class BIConnectionInfo implements Serializable
{
	private String mServer;
	private int mPort;
	private String mUser;
	private String mPassword;
	private String mRootCatalog;

	public BIConnectionInfo(String server, int port, String user, String password, String rootCatalog)
	{
		mServer = server;
		mPort = port;
		mUser = user;
		mPassword = password;
		mRootCatalog = rootCatalog;
	}

	public boolean isValid()
	{
		// A server of only blanks counts as no server; port, user, password and catalog are not
		// checked.
		return mServer != null && mServer.trim().length() > 0;
	}

	public String getServer()
	{
		return mServer;
	}

	public int getPort()
	{
		return mPort;
	}

	public String getUser()
	{
		return mUser;
	}

	public String getPassword()
	{
		return mPassword;
	}

	public String getRootCatalog()
	{
		return mRootCatalog;
	}
}
