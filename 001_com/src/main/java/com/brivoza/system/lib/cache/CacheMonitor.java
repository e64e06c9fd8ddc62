package com.brivoza.system.lib.cache;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.util.Vector;

/**
 * 
 * Runs a daemon thread that periodically checks the registered cache groups
 * and cleans up the ones that are ready for cleanup.
 * 
 */
public class CacheMonitor implements Runnable{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(CacheMonitor.class.getName());
	private boolean green = true;
	private Vector cacheGroups;
	private long cacheCheckTime;
	private Thread cleaner;
	private int currCG;
   
	public CacheMonitor(long t, Vector cg){
		super();
		cacheGroups = cg;
		cacheCheckTime = t;
		cleaner = new Thread(this);
		cleaner.setName(cleaner.getName() + "-CacheMonitor-Daemon");
		cleaner.setDaemon(true);
		cleaner.start();
	}
	
	public void run(){
      
		while(green){
			try{
				if ( cacheGroups != null)
				{
					for (int i = 0; i < cacheGroups.size(); i++ )
					{
						// Recorded so kill can report the object being disposed in this group.
						currCG = i;
						
						// Check to see if the cache group is ready for cleanup...
						if ( ((CacheGroup)cacheGroups.elementAt(i)).ready(cacheCheckTime))
						{
							if ( sE1Logger.isDebug() )
								sE1Logger.debug(JdeLogComponent.BASE, "clean cache group -> " + ((CacheGroup)cacheGroups.elementAt(i)).getCacheGroupName(),null,null,null);
							
							// cleanup starting...
							((CacheGroup)cacheGroups.elementAt(i)).cacheGroupCleanup();
						}				   					
					}
				}
				// An interrupt from kill lands here or inside a cleanup. It is caught below, and
				// the loop then exits because green is false.
				Thread.sleep(cacheCheckTime);
			}catch(Throwable t){
				// Throwable is caught so one failing group does not end the monitor thread.
				sE1Logger.severe(JdeLogComponent.BASE, "trying cacheGroups.elementAt.ready|cacheGroupCleanup/cacheDeamon.sleep",null,null,t);
			}
		}
	}


	/**
	 *  Stops the monitor loop after its current pass.
	 */
	public void stop(){
		green = false;
	}
   
	/**
	 * Returns the object being disposed in the group last visited, or null when none is.
	 */
	public Object kill(){
		green = false;
		cleaner.interrupt();
		cleaner = null;
		return ((CacheGroup)cacheGroups.elementAt(currCG)).getObjectBeingCleaned();
	}
    
}
