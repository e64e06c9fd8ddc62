package com.brivoza.system.lib.cache;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 
 * This goal of this class is to make sure we are always running ontop of
 * the cache and handle the process gracefully.
 * All cache groups register themselves here; a CacheMonitor thread cleans
 * them up and this manager restarts the monitor if it appears blocked.
 * 
 * Environment Requirements:
 *   CACHE:CacheCheck
 *   
 */
public class CacheManager  implements Runnable
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(CacheManager.class.getName());
	Vector cacheGroups;
	Hashtable cacheGroupIndex;
	Thread cacheDeamon;
	boolean green = true;
	long sleepTime = 0;
	String cachecheck = null;
	long cachecheck_time = 0;
	CacheMonitor cacheMonitor = null;

	/**
	 * SimpleDateFormat is not thread-safe; here it is used only from the manager thread.
	 */
	static SimpleDateFormat dateFormatter = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss.SSS  ");
	static Vector cacheErrors;


	/**
	 * Created at class load, which starts the manager thread; the first CacheGroup constructed
	 * triggers it.
	 */
	static CacheManager cacheManager = new CacheManager();


	protected CacheManager() {
		super();
		cacheGroups = new Vector();
		cacheGroupIndex = new Hashtable(5,5.0f);

		// Go to the cache thread...
		cacheDeamon = new Thread(this);
		cacheDeamon.setName(cacheDeamon.getName() + "-CacheManager-Deamon");

		// Check interval for the cache manager, defaults to 5 Min
		cachecheck = com.brivoza.system.lib.JdeProperty.getProperty("CACHE","CacheCheck",null);
		if (cachecheck != null){
			// CacheCheck is read as whole milliseconds. A non-numeric value throws here and fails
			// class initialisation.
			cachecheck_time = (new Integer(cachecheck)).longValue();
		}else{
			cachecheck_time = 5*60*1000; //five minutes in milliseconds
		}
		cacheErrors = new Vector();
		// Daemon, so the manager does not keep the JVM alive.
		cacheDeamon.setDaemon(true);
		cacheDeamon.start();
	}

	public static CacheManager getInstance() {
		return cacheManager;
	}

	/**
	* Add the cache group to the list of groups.
	* after that the user can use it.
	 * @param cg CacheGroup
	 * @param priority int
	 * @return void
	* 
	 */
	public void registerCacheGroup(CacheGroup cg, int priority){
		if (cacheGroupIndex.get(cg) == null){
			cacheGroupIndex.put(cg.getCacheGroupName(), cg);
			cacheGroups.addElement(cg);
		}
	}


	public void deregisterCacheGroup(CacheGroup cg)
	{
		if (cacheGroupIndex.get(cg.getCacheGroupName()) != null)
		{
			cacheGroupIndex.remove(cg.getCacheGroupName());
			cacheGroups.removeElement(cg);
		}
	}
	/**
	 * Get the cache group....
	 * @param cacheGroupName String
	 * @return CacheGroup
	 */
	public CacheGroup getCacheGroup(String cacheGroupName){
		return (CacheGroup)cacheGroupIndex.get(cacheGroupName);
	}


	/**
	 * Starts the cache monitor and periodically checks whether it is blocked;
	 * a blocked monitor is killed and replaced by a new one.
	 */
	public void run()
	{
		// The monitor shares the same Vector, so groups registered later are seen by it.
		cacheMonitor = new CacheMonitor(cachecheck_time, cacheGroups);

		while(green){
			int ft=0;
			try{
				// Wait twice the cache check interval between checks
				Thread.sleep(2*cachecheck_time);

				if ( cacheGroups != null){
					// ft stops the scan after the first blocked group, so at most one monitor is
					// replaced per check.
					for (int i = 0; i < cacheGroups.size() && ft==0; i++ ){
						if ( ((CacheGroup)cacheGroups.elementAt(i)).isMonitorBlocked() ){
							try{
								// kill returns null when nothing is being disposed. The resulting
								// exception is logged, and the monitor is still replaced below.
								Object oTmp = cacheMonitor.kill();
								if ( sE1Logger.isDebug() )
									sE1Logger.debug(JdeLogComponent.BASE, "Killing cacheMonitor thread",null,null,null);
								// Stored as "class:time"; getErrorClass and getErrorTime split at
								// the first colon, so the time keeps its own colons.
								cacheErrors.addElement( oTmp.getClass() + ":" + dateFormatter.format(new Date()));
								if ( sE1Logger.isDebug() )
									sE1Logger.debug(JdeLogComponent.BASE, "Object causing block :" + oTmp.getClass(),null,null,null);
							}
							catch(Exception e){
								sE1Logger.severe(JdeLogComponent.BASE, "Error while Interrupting Cache Monitor",null,null,e);
							}

							cacheMonitor = new CacheMonitor(cachecheck_time, cacheGroups);

							if ( sE1Logger.isDebug() )
								sE1Logger.debug(JdeLogComponent.BASE, "Created new cacheMonitor thread",null,null,null);
							ft=1;
						}
					}
				}
			}catch(Throwable t){
				sE1Logger.severe(JdeLogComponent.BASE, "trying cacheGroups.elementAt.isMonitorBlocked|cacheGroupCleanup/cacheDeamon.sleep",null,null,t);
			}
		}
	}

	public void stop(){
		sE1Logger.severe(JdeLogComponent.BASE, "CacheManager stopped",null,null,null);

		// The monitor ends after its current pass; this loop ends after its current sleep.
		cacheMonitor.stop();
		green = false;
	}

	/**
	 * Prints the manager information.
	 * @return String
	 */
	public String toString(){
		return "CacheManager@" + String.valueOf(hashCode()) + " ";
	}

	public static int getErrorSize(){
		if(cacheErrors != null){
			return cacheErrors.size();
		}
		return 0;
	}

	public static String getErrorClass(int i){
		if(cacheErrors != null && i < cacheErrors.size() ){
			String t = (String)cacheErrors.elementAt(i);
			return t.substring(0,t.indexOf(":"));
		}
		return "";
	}

	public static String getErrorTime(int i){
		if(cacheErrors != null && i < cacheErrors.size() ){
			String t = (String)cacheErrors.elementAt(i);
			return t.substring(t.indexOf(":")+1);
		}
		return "";
	}


	public static String clearErrors(){
		if(cacheErrors != null ){
			cacheErrors.removeAllElements();
		}
		return "";
	}

}
