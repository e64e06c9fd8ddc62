/*
 * Lazily creates one shared IAdminService from the class named by a system property, and hands
 * that same instance to every later caller.
 */
package com.drarirex.pt.e1.server.common.events.adminservice;

import com.drarirex.pt.e1.common.events.EventProcessingException;

/**
 * Gives the event system's admin service: the IAdminService class named by the system property
 * <code>com.drarirex.pt.e1.server.common.events.adminservice.IAdminService</code>, created once.
 */
public final class AdminServiceFactory
{
	public static final String PROPERTY = IAdminService.class.getName();

	private static IAdminService sAdminService = null;

	private AdminServiceFactory()
	{
	}

	public static synchronized IAdminService getAdminService() throws EventProcessingException
	{
		// The class lock of this synchronized method makes the null check and the creation one
		// step, so concurrent first callers get one instance; a failed attempt leaves the field
		// null and the next call tries again.
		if (sAdminService == null)
		{
			String className = System.getProperty(PROPERTY);
			if (className == null)
				throw new EventProcessingException("no event admin service is configured (" + PROPERTY + ")");
			try
			{
				sAdminService = (IAdminService) Class.forName(className).newInstance();
			}
			catch (Exception e)
			{
				throw new EventProcessingException("event admin service " + className + " could not be created", e);
			}
		}
		return sAdminService;
	}
}
