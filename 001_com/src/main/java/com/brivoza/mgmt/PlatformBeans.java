/*
 * Exposes operating system, runtime, threading and memory figures as plain beans for the
 * management server. The first call to getInstance builds the single PlatformBeans, whose
 * constructor creates one of each inner bean and registers it with the server's registry under a
 * jde:type name. The inner classes are non-static, so they can only be created through an outer
 * instance, which the constructor supplies. The getters read System properties, Runtime or the
 * thread groups afresh on each call.
 */
package com.brivoza.mgmt;

import com.brivoza.mgmt.agent.Server;

import java.lang.management.MemoryUsage;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlatformBeans 
{
	/**
	 * Set only by getInstance, and only after the constructor returns. If any registration throws,
	 * it stays null and the next getInstance call tries the whole construction again.
	 */
	private static PlatformBeans beans = null;
	
	private PlatformBeans() throws Exception
	{
  		Server.getServer().getRegistry().registerComponent(new OperatingSystemBean(),"jde:type=OperatingSystem","OperatingSystem");
  		Server.getServer().getRegistry().registerComponent(new RuntimeBean(),"jde:type=Runtime","Runtime");
  		Server.getServer().getRegistry().registerComponent(new ThreadBeans(),"jde:type=Threading","Threading");
  		Server.getServer().getRegistry().registerComponent(new MemoryBean(),"jde:type=Memory","Memory");
	}
	
	/**
	 * Synchronized on the class so two threads cannot both see null and build and register the
	 * beans twice.
	 */
	public synchronized static PlatformBeans getInstance() throws Exception
	{
		return (beans == null) ? beans = new PlatformBeans() : beans;
	}
	  
	public class MemoryBean
	{
		
		public int getObjectPendingFinalizationCount()
		{
			throw new java.lang.UnsupportedOperationException("Method not implemented getObjectPendingFinalizationCount()");
		}
		
		public MemoryUsage getHeapMemoryUsage()
		{
			// MemoryUsage treats an init of -1 as undefined. Used is total minus free, committed
			// is the total heap and max is the heap limit; for example, a total of 256 MB with 56
			// MB free gives used 200 MB and committed 256 MB.
			return new MemoryUsage(-1L,Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory(),Runtime.getRuntime().totalMemory(),Runtime.getRuntime().maxMemory());
		}
		
		public MemoryUsage getNonHeapMemoryUsage(){throw new java.lang.UnsupportedOperationException("Method not implemented getNonHeapMemoryUsage()");}
		public boolean isVerbose(){return false;}
		
		public void setVerbose(boolean arg0)
		{
			throw new java.lang.UnsupportedOperationException("Method not implemented setVerbose()");
		}
		
		public void gc()
		{
			System.gc();
		}
	}
	  
	public class ThreadBeans 
	{

		/**
		 * Holds the thread count taken when the bean is built, and is set again to the current
		 * count whenever resetPeakThreadCount runs.
		 */
		private int maxThreads = getThreadCount();
		
		private ThreadGroup getTopThreadGroup()
		{
			// Climbs from the caller's group to the root group so that the counts cover threads in
			// every group, not just the caller's.
			ThreadGroup tg = Thread.currentThread().getThreadGroup();
			while(tg.getParent() != null) tg = tg.getParent();
			return tg;
		}
		
		public int getThreadCount()
		{	
			return getTopThreadGroup().activeCount();
		}
	
		public int getDaemonThreadCount()
		{
			ThreadGroup tg = getTopThreadGroup();
			// activeCount is only an estimate, so ten spare slots leave room for threads started
			// before enumerate runs. enumerate silently drops any thread that does not fit.
			Thread[] threads = new Thread[tg.activeCount() + 10];
			int count = tg.enumerate(threads,true);
			int n = 0;
			// Only the first count slots are filled by enumerate; reading past them would hit null
			// entries.
			for(int i=0;i<count;i++) if (threads[i].isDaemon()) n++;
			return n;
		}
		
		public ThreadInfoBean[] getThreadInfo()
		{
			int max = getThreadCount();
			ArrayList<ThreadInfoBean> tibs = new ArrayList<ThreadInfoBean>();
			Thread[] threads = new Thread[getTopThreadGroup().activeCount() + 10];
			int count = getTopThreadGroup().enumerate(threads,true);		
			for(int i=0;i<count;i++)
			{
				try
				{
					// A thread whose ThreadInfoBean cannot be built is skipped, so the returned
					// array may be shorter than count.
					tibs.add(new ThreadInfoBean(threads[i]));
				}
				catch(Exception e){}
			}
			return tibs.toArray(new ThreadInfoBean[tibs.size()]);
		}
		
		public boolean isThreadCpuTimeSupported(){return false;}
		
		public boolean isCurrentThreadCpuTimeSupported()
		{
			return false;
		}
		
		public boolean isThreadCpuTimeEnabled()
		{
			return false;
		}
		
		public void resetPeakThreadCount()
		{
			maxThreads = getThreadCount();
		}
	  
	}
	
	public class OperatingSystemBean
	{
		
		  public String getName(){return System.getProperty("os.name");}
		  public String getArch(){return System.getProperty("os.arch");}
		  public String getVersion(){return System.getProperty("os.version");}
		  public int getAvailableProcessors(){return Runtime.getRuntime().availableProcessors();}
		 
	}
	
	public class RuntimeBean
	{
		
		public String getName()
		{
			throw new java.lang.UnsupportedOperationException("unsupported method getName()");
		}
		
		public String getVmName()
		{ 
			return System.getProperty("java.vm.name");
		}
		
		public String getVmVendor()
		{
			return System.getProperty("java.vm.vendor");
		}
		public String getVmVersion()
		{
	 		return System.getProperty("java.vm.version");
		} 
		  
		public String getSpecName()
		{
			return System.getProperty("java.vm.specification.name");
		}
		
		public String getSpecVendor()
		{
			return System.getProperty("java.vm.specification.vendor");
		}
		
		public String getSpecVersion()
		{
			return System.getProperty("java.vm.specification.version");
		}
		
		public String getManagementSpecVersion()
		{
			throw new java.lang.UnsupportedOperationException("unsupported method getManagementSpecVersion()");
		}
		
		public String getClassPath()
		{	
			return System.getProperty("java.class.path");
		}
		
		public String getLibraryPath()
		{	
			return System.getProperty("java.library.path");
		} 
		
		public boolean isBootClassPathSupported()
		{
			throw new java.lang.UnsupportedOperationException("unsupported method isBootClassPathSupported()");
		}
		
		public String getBootClassPath()
		{
			throw new java.lang.UnsupportedOperationException("unsupported method getBootClassPath()");
		}
		
		public List getInputArguments()
		{
			throw new java.lang.UnsupportedOperationException("unsupported method getInputArguments()");
		}
		
		public long getUptime()
		{
			throw new java.lang.UnsupportedOperationException("unsupported method getUptime()");
		}
		
		public long getStartTime()
		{
			throw new java.lang.UnsupportedOperationException("unsupported method getStartTime()");
		}
		
		public Map getSystemProperties()
		{
			return System.getProperties();
		}
		
		public String getSystemProperty(String key)
		{
			// A null key yields null here instead of reaching System.getProperty, which rejects a
			// null key with a NullPointerException.
			return (key != null) ? System.getProperty(key) : null;
		}
		
	}
}
