package com.brivoza.system.lib;

/**
 * HAP is a class that represents the JDE separated Host and Port Number 
 * Contains support for Clustered Server represented as two HAPs.
 * 
 * 
 */
public class HAP
{
	final String host;
	final int port;
	
	/**
	 * Boolean value to indicate whether the two HAPs this one represents are clustered or not. 
	 */
	private boolean isClustered = false;
	
	/**
	 * Server Enterprise Platform
	 */
	final int platform;
	public static int PLATFORM_UNKNOWN = 0;
	public static int PLATFORM_AS400 = 1;
	public static int PLATFORM_UNIX = 2;
	public static int PLATFORM_WINDOW = 3;
		
	public HAP( String hostAndPort)
	{
		// Splits at the first colon. An index below 1 rejects both a missing colon and an empty
		// host such as ":80".
		int idx = hostAndPort.indexOf(':');
		
		if (idx < 1)
		{
			throw new JdeError("Invalid host and port string, missing port number (format: HOST:PORT): " + hostAndPort);  
		}

		// This constructor keeps the host's case as given.
		host = hostAndPort.substring(0, idx);
		
		try 
		{
			// Everything after the first colon must parse as an int, so "h:1:2" or "h:" ends in
			// JdeError.
			port = Integer.parseInt(hostAndPort.substring(idx+1, hostAndPort.length()));
		}
		catch (Exception e)
		{
			throw new JdeError("Invalid host and port string (format: HOST:PORT): " + hostAndPort);  
		}	
		platform = PLATFORM_UNKNOWN;
	}
	
	public HAP(String host, int port)
	{
		// host is stored upper-cased
		this.host = host.toUpperCase();
		this.port = port;
		platform = PLATFORM_UNKNOWN;
	}

	// Upper-cases the host only when blnconvert is set
	public HAP(String host, int port, boolean blnconvert)
	{
		if(blnconvert){
			this.host = host.toUpperCase();
		}else{
			this.host = host;
		}
		this.port = port;
		platform = PLATFORM_UNKNOWN;
	}

	public HAP(String host, int port, String platform)
	{
		this.host = host.toUpperCase();
		this.port = port;
		// One-letter codes, case-insensitive: O is UNIX; I, 4 and R are AS400; S and A are WINDOW;
		// anything else is UNKNOWN.
		if (platform.equalsIgnoreCase("O"))
			this.platform = PLATFORM_UNIX;
		else if (platform.equalsIgnoreCase("I") || platform.equalsIgnoreCase("4") || platform.equalsIgnoreCase("R"))
			this.platform = PLATFORM_AS400;
		else if (platform.equalsIgnoreCase("S") || platform.equalsIgnoreCase("A"))
			this.platform = PLATFORM_WINDOW;
		else
			this.platform = PLATFORM_UNKNOWN;
	}

	public HAP(String host, int port, String platform, boolean isClustered)
	{
		// The host is upper-cased and the platform mapped here.
		this(host, port, platform);
		this.isClustered = isClustered;
	}

	public boolean isClustered() {
		return isClustered;
	}

	public int getPlatform() {
		return platform;
	}

	public String getHost()
	{
		return host;
	}

	public int getPort()
	{
		return port;
	}
	
	@Override
	public String toString()
	{
		return host + ":" + port;
	}

}
