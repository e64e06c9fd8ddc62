package com.brivoza.system.lib.cache;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A CacheGroup supports caching of freq used items to improve performance on
 * the server. This technology breaks the
 * cache up into groups. This allows the application team add appropiate
 * cache behavior to items they are trying to cache things by 
 * providing ability to set:
 * <ul>
 * <li> TimeToLive - how long application will live in the cache 
 * <li> TimeToClean - when the cache will expire 
 * <li> UseFuzzy - this boolean flag indicates whether you want to use fuzzy logic
 * <li> ThreshHold - this number indicates when you want to invoke the fuzzy algorithm
 * </ul>
 * There is no limitation on the number of cache groups you can use as well as the names..
 * Fuzzy expiration algorithm is pretty simple.  It tries to detect the number of caches on,
 * and expires caches that are older depending on how many caches there are.
 * For example, if ThreshHold is set to 100.
 * <code>
 * If ( numOfCacheElements &lt 50 )
 *   setCacheLiveTime = timeToLive * 100 ( milliseconds)
 * </code>
 * 
 */


public class CacheGroup extends Object
{
	/**
	 * Durations below are milliseconds: SHORT is 300,000, LONG 600,000, LONGER 9,000,000, LONGEST
	 * 1,200,000.
	 */
	private static E1Logger sE1Logger		= JdeLog.getE1Logger(CacheGroup.class.getName());  

	/**
	 * Zero means "never"; both constants are 0, and cacheGroupCleanup compares timeToLive against
	 * NEVER_CLEAN.
	 */
	public static final long NEVER_EXPIRE = 0;
	public static final long NEVER_CLEAN = 0;
	
  	/*************
  	  The following time values are in milliseconds so they reflect
  	  a second being 1000 msec, a minute being 60*1000 msec and so on
  	******/
	public static final long SHORTEST = 1*60*1000;
	public static final long SHORT = 5*60*1000;
	public static final long LONG = 10*60*1000;
	public static final long LONGER = 150*60*1000;
	public static final long LONGEST = 20*60*1000;

	
	/**
	 * Smaller number is higher priority. It is stored and passed to registerCacheGroup, which does
	 * not use it.
	 */
	public static final int LOWEST  = 5;
	public static final int LOWER   = 4;
	public static final int NORMAL  = 3;
	public static final int HIGHER  = 2;
	public static final int HIGHEST = 1;
	

    private String cacheGroupName;
  
    /**
     * Created on the first addCacheGroupListener call; null until then, which fireCacheCleaned
     * checks.
     */
    Vector cacheListeners;
    /**
     * Time To Live is the length of time that an object will exist in the cache.
     * There are several types of cache live time.
     * By default the value is set to 5Min ( Normal )
     * Note: The constants have been convered to milliseconds
     */
    long timeToLive;
    
    /**
     * Time To Clean is the maximum amount of time a cache object can be ready for clean up.
     * Time is in msec
     * By default the value is set to 5Min ( Normal )
     */
    long timeToClean;
    
    /**
     * This allows user to use fuzzy rules and logic 
     */
    boolean useFuzzy = false;
    
	/**
	 * This holds the max number of cache objects you want to see...
	 * This is used to fine tune cache when you start running...
	 * NOTE:: If your threshHole is close to ZERO, it can cause a lot of
	 * thruput lag between cache iteration and creation and removal
	 */
	int threshHole = Integer.MAX_VALUE;
	
	/**
	 * Indicates the priority of this cache to the CacheManager
	 *  1 is highest, 5 is lowest.
	 *  This parameter is not in use at the moment.
	 */
	int priority = NORMAL;

    
    /**
     * This holds all the caches for this particular cache group
     */
    Hashtable myCache;
    
    /**
     * Non-null only while remove or removeObject is disposing an entry; CacheMonitor.kill reports
     * it when a cleanup appears stuck.
     */
    private Object beingCleaned;
      private long timeCleanupStarted;
    private long timeCleanupEnded;
    /**
     * Set when isMonitorBlocked finds expired entries during an unfinished pass; cleared only when
     * a cleanup pass completes.
     */
    private boolean wasUnclean = false;
    
    /**
     * This is the constructor to be used in the public syntax.
     * An unique cache group name is required, typical values to group your items may be
     * Guest, Part, UOM, GPS.  This is not used as an ID since you do not know what type of object
     * will have a duplicate objID.
     * @param cacheGroupName
     */
    public CacheGroup(String cacheGroupName){
    		this(cacheGroupName, SHORT, SHORT, NORMAL);
    }
    
    /**
     * Creates a cache group with the given live time, clean time and priority,
     * and registers it with the CacheManager.
     * 
     * @param cacheGroupName
     */
    public CacheGroup(String cacheGroupName, long timeToLive, long timeToClean, int priority)
    {
        this.cacheGroupName = cacheGroupName;
		this.timeToLive = timeToLive;
        this.timeToClean = timeToClean;
		this.priority = priority;
    	
      	// Equal start and end times mean no cleanup is running; isMonitorBlocked scans only when
      	// the end is older than the start.
      	timeCleanupStarted = System.currentTimeMillis();
      	timeCleanupEnded = timeCleanupStarted;
                
        myCache = new Hashtable();
        
        
		// Register this cache group with the CacheManager
		CacheManager.getInstance().registerCacheGroup(this, priority);
		
		// The group is registered as a runtime metric only when the agent has an instance name.
		if(com.brivoza.mgmt.agent.E1Agent.getAgent().getInstanceName() != null)
		{
			final Hashtable metricProps = new Hashtable();
			metricProps.put("cacheGroupName",cacheGroupName);
			com.brivoza.mgmt.agent.Server.getServer().registerRuntimeMetric(this, metricProps, "cache_group");
		}
    }
    
    /**
     * We are encoring caches to use this instead of the get all the times, 
     * and be sure the cache is the instance of Cache Wrapper...
     * @param key Object
     * @return Object
     */
    public final Object getCacheObject(Object key){
    	Cache temp = (Cache)myCache.get(key);
		if (temp != null){
			// Caller-supplied wrappers come back as the wrapper itself and are not counted as an
			// access; internal ones are unwrapped and their idle clock restarts.
			if(temp.isExternal){
				return temp;
			}else{
				return temp.getObject();
			}
		}
		return null;
    }
        
    /**
    * Getter for property CacheManagerName.
    * @return Value of property CacheManagerName.
    */
    public final String getCacheGroupName()
    {
        return cacheGroupName;
    }
    
    /**
     * Setter for the setCacheLiveTime
     * @param cacheLiveTime long
     */
    public final void setCacheLiveTime(long cacheLiveTime){
    	this.timeToLive = cacheLiveTime;
    }
    
    /**
     * Setter for the setCacheExpireTime
     * @param cacheExpireTime long
     */
    public final void setCacheExpireTime(long cacheExpireTime){
    	this.timeToClean = cacheExpireTime;
    }
    
    /**
     * Getter for fuzzy logic
     * @return boolean
     */
    public final boolean getUseFuzzy(){
    	return useFuzzy;
    }
    
    /**
     * Setter for fuzzy logic
     * @param useFuzzy boolean
     */
    public final void setUseFuzzy(boolean useFuzzy){
    	this.useFuzzy = useFuzzy;
    	
    }
    
    /**
     * Set the ThreshHole
     * @param threshHole int
     */
    public final void setThreshHole(int threshHole){
    	this.threshHole = threshHole;
    }

    /**
     * Cleanup the cacheGroup based on the current cacheLiveTime for this
     * cache group
     */
    public void cacheGroupCleanup(){
    	
    	// Shortcut if the timeToLive is 0, it means never age out
    	if( timeToLive == NEVER_CLEAN)
    	{
    		// A timeToLive of 0 skips the pass; without this, isExpired(0) would drop every entry
    		// idle for more than a millisecond.
    		sE1Logger.debug(JdeLogComponent.BASE, "Cache never expire... " + cacheGroupName,null,null,null);
    		return;
    	}
    	
        // Assume that trying to remove old caches or 
    	// deevaluate the cache will improve systems performance...
        // these are JUST guess
  	   	timeCleanupStarted = System.currentTimeMillis();
        long currentCacheLiveTime = timeToLive;
        if(useFuzzy){
        }
        
        // Hashtable key enumerations do not fail on change, so entries can be removed inside this
        // loop.
        Enumeration keys = myCache.keys();
        Object temp = null;
        Object key = null;
        
        while(keys.hasMoreElements())
        {
            key = keys.nextElement();
            temp = myCache.get(key);
            if( ((Cache)temp).isExpired(currentCacheLiveTime)){
            	// Session entries are not removed here. They get disposeByTimeout and stay in the
            	// group, so every later pass calls it again until they are removed elsewhere.
            	if ( ((Cache)temp).isUserSessionCache())
            	{
					if ( sE1Logger.isDebug() )
				    	sE1Logger.debug(JdeLogComponent.BASE,"Expired User start ForceLogout CacheGroup " + cacheGroupName,null,null,null);

            		((Cache)temp).disposeByTimeout();
            	}
            	else
            	{
					if ( sE1Logger.isDebug() )
			    		sE1Logger.debug(JdeLogComponent.BASE, "ENTER:  remove() CacheGroup " + cacheGroupName,null,null,null);
					// remove disposes the entry and notifies listeners on this thread.
					remove(key);
					if ( sE1Logger.isDebug() )
						sE1Logger.debug(JdeLogComponent.BASE, "RETURN: remove() CacheGroup " + cacheGroupName,null,null,null);
            	}
            }
        }
        
        // Indicate tinme cleanup was finish.
        timeCleanupEnded = System.currentTimeMillis();
        wasUnclean = false;
        
    }

    /**
	 * Test to see if theres anything in the cache thats older than cache
	 * clean time - we should've cleaned that up by now.
	 * <br>The checks are delayed until the
	 *   second time around.  The first time we find dead data, we note it.  The
	 *   second time it shows up we note it, take it off of the first count and report
	 *   blocked.  The idea is to reduce false alarms while not noting what amounts to
	 *   a very small delay
     */
    public boolean isMonitorBlocked(){
        // Two-strike check: the first call that sees expired entries during an unfinished pass
        // only sets wasUnclean and returns false. Later calls return the result of the current
        // scan until a completed pass clears the flag.
        boolean isBlocked = false;
       		// if time cleanup has not finished - it is still running and some things
		        // in the cache might still be aging
      	if (timeCleanupEnded < timeCleanupStarted){

    		// check to see if something is really old
			// and it MIGHT block.
          	Enumeration keys = myCache.keys();
          	long curCacheLiveTime = timeToLive;
          	while( keys.hasMoreElements() && !isBlocked )
          	{
              	Object key = keys.nextElement();
      				Object tempCache = myCache.get(key);
      				if( ((Cache)tempCache).isExpired(curCacheLiveTime) ){
      		  		isBlocked = true;
						}
          	} // end of while
				}
				
				if (wasUnclean)
				{
					if (isBlocked)
					{
						return true;
					}
					return false;
				}
				
				wasUnclean = isBlocked;
				
      	// no block since we will take care of these problems
      	// later...
        return false;

    }
    /**
     * This goal of this is to find the fuzzy time liveTime to wait for.
     * 
     * @return long
     */
    public long getFuzzyTime()
    {
    	long fuzzyTime = timeToLive;
    	// Example: 40 entries with threshHole 100 gives ratio 0.4. The cast truncates 1.4 to 1, so
    	// the result is 100 × timeToLive for every ratio below 0.5. With threshHole 0 the ratio is
    	// NaN or Infinity, and timeToLive is returned unchanged.
    	float ratio = (float)(long) myCache.size() / threshHole;
    	
    	if(ratio < 0.5){
    		// speed up the clean up calls....
    		fuzzyTime = (long)(ratio+1.0f) * 100L * timeToLive;
		
		}
    	
    	return fuzzyTime;
    }

    
    /**
     * Gets the timeToLive for this cacheGroup
     * @return long time to live in milliseconds.
     */
    public long getTimeToLive(){
    	return timeToLive;
    }

    /**
	 * Fires an event notifying all registered listeners of the cache 
	 * having been cleaned from the group.
	 * @param id Object key of the cleaned entry
	 * @param data Object the cleaned entry
	 * @return void
	 */
    public void fireCacheCleaned(Object id, Object data)
    {   
    	// Only do something if there might be some listeners...
        if (cacheListeners != null )
        {
        	// Each listener gets its own event, always typed TIMEOUT. Listeners run on the
        	// caller's thread, usually the monitor.
        	for(int i = 0; i < cacheListeners.size(); i++ )
        	{
		     	((CacheGroupListener)cacheListeners.elementAt(i)).cacheCleaned( new CacheGroupListenerEvent(this, id, CacheGroupListenerEvent.TIMEOUT, data));
		    }
        }
    }

	 
	 /**
	  * Add the Cache listener to get events on cache clean up
	  * @param cgl CacheGroupListener
	  * @return void
	  */
    public final void addCacheGroupListener( CacheGroupListener cgl){
		
      	if( cacheListeners == null ){
			cacheListeners = new Vector(2,2);
		}
		// Adding the same listener again is ignored (equals match).
		if (!cacheListeners.contains(cgl)){
			cacheListeners.addElement(cgl);
		}
    }
    
	 /**
	  * Remove the Cache listener from cache events.
	  * @param cgl CacheGroupListener
	  * @return void
	  */
    public final void removeCacheGroupListener(CacheGroupListener cgl){
      	if( cacheListeners != null ){
			cacheListeners.removeElement(cgl);
		}
    }

	/**
	 * Method to get the Object that is currently being cleaned up.
	 * @return Object of the object being cleaned (null if none)
	 */
    public Object getObjectBeingCleaned () { return beingCleaned; }

      /**
     * Removes and closes the cached object. What this is going to do is to
     * fire a cacheCleaned event, and remove from hastable. It will 
     * also close the object and set it to null. 
     * @param key Object
     * @return Object
     */
    public final Object remove(Object key)
    {
    	Object tempObj = null;
    	
    	if(key != null){
    		// Taken out of the table before disposal, so other threads stop finding it while it is
    		// being disposed.
    		Cache tempCache = (Cache) myCache.remove(key);	
    		if (tempCache != null){
    			// Captured before dispose, which nulls the object in internal wrappers. This read
    			// also counts a hit on the removed wrapper.
    			tempObj = tempCache.getObject();
    			// A wrapper holding null is dropped silently: no dispose and no event.
    			if (tempObj != null){
    				if(sE1Logger.isDebug())
    				{
    					StringBuffer message = new StringBuffer(286);
    					  				message.append("In CacheGroup.remove() before calling dispose(), CacheGroup ");
    					message.append(cacheGroupName);
    					message.append(" ");
    					message.append(tempObj.getClass());
    					message.append(" Object ID ");
    					message.append(tempObj.hashCode());
    					sE1Logger.debug(JdeLogComponent.BASE, message.toString(),null,null,null);
    				}
    				
    				// Exposed while dispose runs, so a hung dispose can be named by
    				// CacheMonitor.kill.
    				beingCleaned = tempObj;
    				tempCache.dispose();
    				
    				if(sE1Logger.isDebug()){
    					StringBuffer message = new StringBuffer(286);
    					message.append("In CacheGroup.remove(), before fireCacheCleaned, CacheGroup ");
    					message.append(cacheGroupName);
    					message.append(" ");
    					message.append(tempObj.getClass());
    					message.append(" Object ID ");
    					message.append(tempObj.hashCode());
    					sE1Logger.debug(JdeLogComponent.BASE, message.toString(),null,null,null);
    				}
    				// Going to fire object, if its not a cache wrapper!
    				if (tempCache.isExternal){
    					fireCacheCleaned(key, tempCache);			
    				}else{
    					fireCacheCleaned(key, tempObj);
    				}

    				beingCleaned = null;
    			} // if tempObj
    		}
    	}
    	return tempObj;
    }

    
    /**
     * Removes the cached object. What this is going to do is to
     * remove the dipose from hastable, and dispose the Object.
     * 
     * @param key Object
     * @return Object
     */
    public final Object removeObject(Object key)
    {
    	Object tempObj = null;
    	
    	if(key != null){
    		// Same as remove, but without logging or listener events.
    		Cache tempCache = (Cache) myCache.remove(key);	
    		if (tempCache != null){
    			tempObj = tempCache.getObject();
    			if (tempObj != null){
    				beingCleaned = tempObj;
    				tempCache.dispose();
    				beingCleaned = null;
    			} // if tempObj
    		}
    	}
    	return tempObj;
    }
    
    /**
     * This put a new object into the cache.
     * @param key Object 
     * @param val Object
     * @return Hashtable
     */
    public final Object put(Object key, Object val)
    {
      return put(key, val, false);
    }
    
    public final Object put(Object key, Object val, boolean isUserSessionCache){
     
      	// Plain values are wrapped. A Cache passed in is marked external, so its object survives
      	// dispose. The return is the previous wrapper from Hashtable.put, which is not disposed.
      	if(!(val instanceof Cache)){
			val = new Cache(val);
      	}else{
			((Cache)val).isExternal = true;
      	} 
		((Cache)val).setUserSessionCache(isUserSessionCache);
		return myCache.put(key,val);
    }
    
    /**
     * Get object from the cache.
     * @param key Object
     * @return Object from Cache
     */
    public final Object get(Object key){
    	Cache temp = (Cache)myCache.get(key);
		if (temp != null){
			// Counts as an access and pushes back expiry.
			return temp.getObject();
		}
		return null;
    }
    
    /**
     * Gets the Object that was cached, without updating it's access time.
     * @param key Object
     * @return Object
     */
    public final Object getNoUpdate(Object key){
    	Cache tempCache = (Cache)myCache.get(key);
		if (tempCache != null){
			return tempCache.getObjectNoUpdate();
		}
		return null;	    
    }
    
	/**
	 * gets the cache wrapper without updating it minimize the contention...
	 * @param key Object
	 * @return Cache object associated with this key 
	 */
	public final Cache getCacheWrapper(Object key){
		// Neither the idle clock nor hits are touched.
		return (Cache) myCache.get(key);
	}
    
    /**
     * Get all objects' keys from the cache
     * @return Enumeration
     */
    public final Enumeration keys()
    {
        return myCache.keys();
    }
	
    /**
     * Get all objects contained in the cache as a vector~~
     * @return Vector
     */
    public final Vector getCacheElements()
    {
        Vector temp = new Vector(myCache.size());
        Enumeration elems = myCache.elements();
        
        while(elems.hasMoreElements()){
            temp.addElement(elems.nextElement());
        }
        return temp;
    }
    
    /**
     * get all objects from the cache
     * @return Enumeration
     */
    public final Enumeration elements(){
    	// Duplicates collapse by equals/hashCode. getObject restarts the idle clock of every
    	// entry.
    	Hashtable unique = new Hashtable(myCache.size());
    	Enumeration elems = myCache.elements();
    	while(elems.hasMoreElements()){
      		Object key = ((Cache)elems.nextElement()).getObject();
         	// add the object to a hashmap to strip out the duplicate values
         	unique.put(key, String.valueOf(""));
      	}
		
		// Return the keys
      	return unique.keys();
    }


    /**
     * Removes all obj associated with this cache group
     */
    public final void removeAll(){
      	// remove all the object associated with this cache wrapper
      	Enumeration keys = myCache.keys();
      	while(keys.hasMoreElements()){
			// Each entry is disposed and reported to listeners as if it timed out.
			remove(keys.nextElement());
      	}
      	
    }

	public int size(){
		return myCache.size();
	}

	/**
	 * Only display the object name of the cacheGroup
	 */
	public String toString(){
		StringBuffer buf = new StringBuffer(64);
		buf.append("CacheGroup@");
		buf.append(Integer.toHexString(hashCode()));
		buf.append("[");
		buf.append(cacheGroupName);
		buf.append("]");
		return buf.toString();
	}

	/**
	 * Keep track if this thing is ready to be cleaned up.
	 * @param increment long, msec increment
	 * @return boolean - true if this thingy should be cleaned up.
	 */
	public boolean ready(long increment){
		// timeToClean works as an accumulator. Example: timeToLive and increment both 300,000. The
		// first call finds 300,000 ≥ 150,000, returns true and resets to 0. The next adds to
		// 300,000 and returns false. Cleanup therefore runs every second tick. setCacheExpireTime
		// overwrites this counter.
		if (this.timeToClean >= (this.timeToLive * 0.5)){
			this.timeToClean = 0;
			return true;
		}else{
			this.timeToClean = this.timeToClean + increment;
		}
		return false;
	}
}
