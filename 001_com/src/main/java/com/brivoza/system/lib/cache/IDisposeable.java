package com.brivoza.system.lib.cache;

/**
 * This interface is used to handle cleanup of objects
 * attached to the Cache Manager.
 *  
 */
public interface IDisposeable
{
    /**
     * Clean up the object attached to the cache timeout
      */
    public void disposeByTimeout();

	/**
	 * Clean up the object attached to the cache
	 */
	public void dispose();
}
