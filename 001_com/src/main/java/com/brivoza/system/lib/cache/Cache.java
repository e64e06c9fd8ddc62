package com.brivoza.system.lib.cache;

/**
 * Class Description:
 * This holds an entry to the cache, and keeps track of how often it is used.
 * It is used internally in the cache manager cleanup.
 *  
 */
public class Cache
{
	/**
	 *  Set when the wrapper was supplied by the caller; the cached object
	 *  is then kept when the wrapper is disposed.
	 */
	protected boolean isExternal = false;
	
	/**
	 *  The object added to the cache.
	 */
	private Object cache;
	
	/**
	 * Used for a future use - to determine the freq 
	 * an object is accessed....
	 * @issue performance & scalibility
	 */
	private long firstAccessTime;
	
	/**
	 * Last time the cache object was accessed..
	 * @issue performance & scalibility
	 */
	private long lastAccessTime;
	
	/**
	 * How many times it was accessed
	 * @issue performance & scalibility
	 */
	private long hits;
	protected String currentOwner_ = null;
	protected boolean isUserSessionCache = false;

	/**
	 * Creates a wrapper to handle caches
	 * @param obj Object - the object that we are trying to cache.
	 */
	public Cache(Object obj)
	{
		super();
		cache = obj;
		// A new entry starts its idle clock at creation, so one that is never read still expires
		// one live time after it was wrapped.
		firstAccessTime = System.currentTimeMillis();
		lastAccessTime = firstAccessTime;
		hits = 0;
	}

	/**
    * Getter for property lastAccessTime.
    * @return Value of property lastAccessTime.
    */
	public final long getLastAccessTime(){
		return lastAccessTime;
	}

	/**
	 * Do we need to expire this cache
	 * @param timeToLive
	 * @return
	 */
	public final boolean isExpired(long timeToLive)
	{
		// find out if the item has time to live..
		if (lastAccessTime <= 0)
			return false;

		// Check to see if the item has been around
		// for too long...
		if ((System.currentTimeMillis() - lastAccessTime) > timeToLive)
		{
			// Strictly greater: an entry idle for exactly timeToLive ms is still live. A
			// lastAccessTime of zero or below (set by disableCache) returns false above, so
			// disabled entries never expire.
			return true;
		}
		return false;
	}

	public final void setUserSessionCache(boolean isUserSessionCache) { this.isUserSessionCache = isUserSessionCache; }
	public final boolean isUserSessionCache() { return this.isUserSessionCache; }
	/**
	 * Getter for property hits.
   * @return Value of property hits.
	 */
	public final long getHits()
	{
		return hits;
	}
	
	/**
	 * Setter for the Object.
	 * @param obj
	 */
	public final void setObject(Object obj)
	{
		cache = obj;
	}

	/**
	 * Gets the object associated with this Wrapper
	 * @return
	 */
	public final Object getObject()
	{
		// Reading counts as use: it restarts the idle clock and bumps hits. Use getObjectNoUpdate
		// to look at the object without extending its life.
		lastAccessTime = System.currentTimeMillis();
		hits++;
		return cache;
	}
	
	/**
	 * Gets the object associated with this Wrapper  without updating the
	 * number of hits or execution time
	 * @return Cache  the object associated with this Wrapper
	 */
	public final Object getObjectNoUpdate(){
		return cache;
	}
	
	/**
    * Getter for property firstAccessTime.
    * @return Value of property firstAccessTime.
    */
	public final long getFirstAccessTime(){
		return firstAccessTime;
	}
	
	/**
	 * This disable the cache object by setting the lastAccessTime to -1
	 */
	public final void disableCache(){
		// -1 keeps isExpired false until enableCache stamps a real time again.
		lastAccessTime = -1; 
	}
    
	/**
	 * Reset the active state of the cache object
	 */
	public final void enableCache(){
		lastAccessTime = System.currentTimeMillis();
	}
	
	/**
	 * Handles destruction of the object.
	 */
	protected void finalize() throws Throwable
	{
		if(cache != null){
			cache = null;
		}
	}


    
	/**
	 * Disposes the cached Object contained in this Cache Wrapper
	 * by calling the IDisposeable interface.
	 * Requires the cached object to implement the IDisposeable interface. 
	 */
	public final void dispose()
	{
		// A caller-supplied wrapper keeps its object after dispose, so the caller's reference to
		// the wrapper still reaches it.
		if(cache != null){
			if (cache instanceof IDisposeable)
			{
				((IDisposeable)cache).dispose();
			} 
		
			// Determine if this is not void of cache wrapper resources..
			if(!isExternal){
				// turn off object associated with this cache wrapper
				cache = null;
			}
		}  	
	}
	
	/**
	 * Disposes the cached Object contained in this Cache Wrapper with timeout indicator
	 * by calling the IDisposeable interface.
	 * Requires the cached object to implement the IDisposeable interface. 
	 */
	public final void disposeByTimeout()
	{
		// Unlike dispose, this keeps the object reference; the entry stays in its group.
		if(cache != null){
			if (cache instanceof IDisposeable) {
				((IDisposeable)cache).disposeByTimeout();
			} 		
		}  	
	}

	
	public String getCurrentOwner()
	{
		return currentOwner_;
	}

	public void setCurrentOwner(String currentOwner)
	{
		currentOwner_ = currentOwner;
	}
  
	public String toString(){
		return "Cache@" +  String.valueOf(hashCode()) + ": " + cache;
	}

}
