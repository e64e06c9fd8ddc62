package com.drarirex.pt.e1.server.common.events.adminservice;

import com.drarirex.pt.e1.common.events.EventProcessingException;

/**
 * Administration of the event system's cached data.
 */
public interface IAdminService
{
	/**
	 * Reloads the cached data of one category, such as "EventTypeDefinitions".
	 */
	public void reloadData(String category) throws EventProcessingException;
}
