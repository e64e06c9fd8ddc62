package com.brivoza.jas;

import java.util.Date;

/**
 * Holds the status information of a server: whether the server and its
 * business functions are up, their latencies, the number of users and
 * whether problem emails are to be sent.
 * Only classes of this package may modify it.
 *
 */
public class ServerStatus
{
	// state variables
	public static final short DOWN  = 0;
	/**
	 * NA is the starting state of both statuses, until the first set call.
	 */
	public static final short UP    = 1;
	public static final short NA    = 2;

	// Boolean flags to keep track of process of sending email for problems
	//    e.g. keep from further emails until problem is resolved
	protected boolean bsfnEmail   = true;
	/**
	 * Both flags start true, so the first problem seen can trigger an email.
	 */
	protected boolean serverEmail = true;

	// server statistical state info
	protected String  serverName      = null;
	protected String  username        = null;
	protected String  password        = null;
	protected String  environment     = null;

	protected Integer numUsers        = null;
	protected Integer numLocalUsers   = null;

	protected short   serverStatus    = NA;
	protected short   bsfnStatus      = NA;
	/**
	 * A latency of -1 means no measurement has been recorded yet.
	 */
	protected long    bsfnLatency     = -1;
	protected long    serverLatency   = -1;

	/**
	 * Each date stays null until the first transition into DOWN.
	 */
	protected Date serverDown        = null;
	protected Date bsfnDown          = null;

	public ServerStatus(String serverName, String username, String password, String environment)
	{
		this.serverName = serverName;
		this.username = username;
		this.password = password;
		this.environment = environment;
	}

	public Date getServerDownDate()  { return serverDown; }

	public Date getBSFNDownDate()    { return bsfnDown; }

	public String getEnvironment()    { return environment; }

	public short  getServerStatus()   { return serverStatus; }

	public long   getServerLatency()  { return serverLatency; }

	public short  getBSFNStatus()     { return bsfnStatus; }

	public long   getBSFNLatency()    { return bsfnLatency; }

	public String getServerName()     { return serverName; }

	public Integer getNumUsers()      { return numUsers; }

	public Integer getNumLocalUsers() { return numLocalUsers;}

	protected      boolean getBSFNEmailStatus() { return bsfnEmail; }

	protected      boolean getServerEmailStatus() { return serverEmail; }

	protected void setBSFNEmailStatus(boolean status) { bsfnEmail = status; }

	protected void setServerEmailStatus(boolean status) { serverEmail = status; }

	/**
	 * Only a change from a non-DOWN state to DOWN stamps serverDown. Repeated DOWN reports keep
	 * the first date, and moving back UP leaves the old date in place.
	 */
	protected void setServerStatus(short status) {

		// remember when the server went down
		if (status == DOWN && serverStatus !=  DOWN)
			serverDown = new Date();

		serverStatus = status;
	}

	protected void setServerLatency(long millis)
	{
		serverLatency = millis;
	}

	/**
	 * Follows the same rule as setServerStatus: bsfnDown is stamped only on entering DOWN and is
	 * never cleared.
	 */
	protected void setBSFNStatus(short status) {

		// remember when the business functions went down
		if (status == DOWN && bsfnStatus != DOWN)
			bsfnDown = new Date();

		bsfnStatus = status;
	}

	protected void setBSFNLatency(long millis)
	{
		bsfnLatency = millis;
	}

	protected void setServerName(String serverName) { this.serverName = serverName; }

	public String toString()
	{
	  return serverName + " " + username + " " + "****" + " " + environment;
	}

}
