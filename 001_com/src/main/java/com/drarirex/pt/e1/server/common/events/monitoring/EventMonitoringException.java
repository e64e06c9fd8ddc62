package com.drarirex.pt.e1.server.common.events.monitoring;

import com.brivoza.base.util.BaseChainedException;

/**
 * Thrown when queue or event monitoring information cannot be read or changed.
 */
public class EventMonitoringException extends BaseChainedException
{
	public EventMonitoringException(String mess)
	{
		super(mess);
	}

	/**
	 * th is kept as the cause, so the underlying failure stays in the chain.
	 */
	public EventMonitoringException(String mess, Throwable th)
	{
		super(mess, th);
	}

	public EventMonitoringException(Throwable th)
	{
		super(th);
	}
}
