/*
 * Samples JVM and user statistics on a background thread and writes one comma-separated row per
 * interval to a file. init runs during proxy startup, reads the LOGS settings and starts a logger
 * only when they pass its checks. The constructor starts the thread at once. run opens the file
 * and writes a header, then loops: optional garbage collection, a timestamped row of thread,
 * memory, user and session counts, a flush, and a sleep.
 */
package com.brivoza.jas;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.lib.JdeProperty;
import com.brivoza.system.lib.JdeUtil;
import com.brivoza.system.lib.cache.CacheGroup;
import com.brivoza.system.lib.cache.CacheManager;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Writes time-sampled stats to a file in csv format.
 * The following properties in jas.ini control stats logging:
 *
 *  [LOGS]
 *  statsLoggerFile=<output-file>
 *  statsLoggerInterval=5000  # logging interval in ms
 *  statsLoggerGC=true        # run the garbage collector before each sample
 */  
public class StatsLogger implements Runnable {
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(StatsLogger.class);
	
	String fileName;
	long interval;
	boolean garbageCollect;
	PrintWriter writer;
	
	static final byte[] LINE_SEPERATOR = JdeUtil.getLineSeparator().getBytes();
	static final String COLUMN_SEP = ",";
	
    /**
     * date formatter used for the timestamp column
     */  
	public final SimpleDateFormat dateFormatter;
	
	{
		dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}
	
	// called from servletproxy during init
	static void init() {
		// create and start logger instance
		String fileName = JdeProperty.getProperty("LOGS", "statsLoggerFile", null);
		// Defaults to 20000 ms when unset.
		long interval = JdeProperty.getProperty("LOGS", "statsLoggerInterval", 20000);
        boolean collect = JdeProperty.getProperty("LOGS", "statsLoggerGC", false);
		
		// A missing file name or an interval of 0 turns logging off without any message.
		if ((fileName == null) || (interval == 0)) {
			return;
		}
		
		// Intervals below 1000 ms, including negative ones, are rejected with a warning; for
		// example 500 logs "interval 500 too short" and no thread starts.
		if (interval < 1000) {
			StringBuffer sb = new StringBuffer(286);
			sb.append("StatsLogger.init() :  interval ");
			sb.append(interval);
			sb.append(" too short,");
			sb.append(" must be at least 1000ms.");
			int msgNumber = 7;
			sE1Logger.warn(msgNumber, sb.toString(), null, null, null);
			return;
		}
		sE1Logger.warn(JdeLogComponent.JAS, "StatsLogger.init(): StatsLogger started. Output:" + fileName, null, null, null);		
		//create stats logger instance
		new StatsLogger(fileName, interval, collect);
	}

	/**
	 * init keeps no reference; the started thread holds the instance for as long as it runs.
	 */
	public StatsLogger(String fileName, long interval, boolean collect) {
		this.fileName = fileName;
		this.interval = interval;
		this.garbageCollect = collect;
		
		Thread t  = new Thread(this);
		t.setName(t.getName() + "-statsLogger");
		t.start();
	}

	public void run() {
		try {
			// FileWriter without append truncates an existing file, so each start begins a fresh
			// log.
			writer = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));

			// labels
			writer.println("Timestamp, threads, totalMem, usedMem, freeMem, loggedInUsers, sessionsServiced");
			
			while (true) {
                // Runs before the memory readings, so they are taken after the requested
                // collection.
                if ( garbageCollect )
                    System.gc();
                
				// time
				writer.print(dateFormatter.format(new Date())); writer.print(COLUMN_SEP);

				// threads
				ThreadGroup tg = findTopThreadGroup();
				// activeCount on the root group estimates live threads across the whole JVM, not
				// just this thread's group.
				writer.print(tg.activeCount()); writer.print(COLUMN_SEP);

				// memory
				long total = Runtime.getRuntime().totalMemory();
				long free = Runtime.getRuntime().freeMemory();
				writer.print(total); writer.print(COLUMN_SEP);
				// Used memory is derived: a total of 512000000 and free of 128000000 give
				// 384000000.
				writer.print(total-free); writer.print(COLUMN_SEP);
				writer.print(free); writer.print(COLUMN_SEP);

				// users
				writer.print(getTotalUsers()); writer.print(COLUMN_SEP);
				
				// sessions serviced
				writer.print(ClientInfo.getSessionsServiced()); 
				
				writer.println("");
				writer.flush();
				
				// The interval is counted from after the row is written, so rows are spaced a
				// little more than interval apart.
				Thread.sleep(interval);
			}
		} catch (InterruptedException e) {
		} catch (Exception e) {
			// Interrupting the thread ends logging with no log entry; any other exception, such as
			// a write failure, is logged and also ends the thread.
			sE1Logger.severe(JdeLogComponent.JAS, "StatsLogger.run() : StatsLogger error", null, null, e);
		}
	}
	
	private static Vector getUsers() {
		CacheGroup userManagerGroup = null;
		CacheManager cacheManager = CacheManager.getInstance();

		userManagerGroup = cacheManager.getCacheGroup("UserManager");
		if (userManagerGroup == null) return(null);

		Vector v = userManagerGroup.getCacheElements();
		if (v == null) return(null);
		
		return(v);
	}
	
	/**
	 * Counts entries in the "UserManager" cache group, and returns 0 when the group or its element
	 * list is missing.
	 */
	private static int getTotalUsers() {
		Vector v = getUsers();
		return (v != null ? v.size() : 0);
	}

	/**
	 * Walks up parents until getParent returns null, so tg ends as the root group.
	 */
	private static ThreadGroup findTopThreadGroup() {
	ThreadGroup g = Thread.currentThread().getThreadGroup();
	ThreadGroup tg = null;

		// finds the top level/parent thread group
		while (g != null) {
			tg = g;
			g = g.getParent();
		}
		return (tg);
	}

}
