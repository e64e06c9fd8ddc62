package com.brivoza.system.lib.cache;

/**
 * This interface is to allow cacheGroup listener of events.
 *  
 */
public interface CacheGroupListener {
	
	/**
	 * Called synchronously from remove; a listener that blocks stalls the cleanup pass and can get
	 * the monitor killed.
	 */
	public void cacheCleaned( CacheGroupListenerEvent cgle );
	
}
