package com.brivoza.base.util;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;

/**
 *	The CacheStatistics for a cache endowed with the ability to report its statsitics,
 * along with a name to identify it.
 * 
 */
public abstract class BaseCacheStatistics implements CacheStatistics
{
	private static E1Logger sE1Logger =
	JdeLog.getE1Logger(BaseCacheStatistics.class.getName());
    private static final boolean isDebugLogEnabled;
    
	static
	{
		isDebugLogEnabled = sE1Logger.isDebug();	
	}

	private String name;

	/**
	 * totalAccesses always equals hits plus misses, because every mark method raises it together
	 * with exactly one of them.
	 */
	private long totalAccesses = 0;
	private long hits = 0;
	private long misses = 0;

	/**
	 *	Get the total number of cache accesses.
	 */
	public long getTotalAccesses()
	{
		return totalAccesses;
	}

	/**
	 *	Get the total number of cache hits.
	 */
	public long getHits()
	{
		return hits;
	}
	
	/**
	 *	Get the total number of cache misses.
	 */
	public long getMisses()
	{
		return misses;
	}
	
	/**
	 *	Get the cache hit ratio. Returns 0 if there have been no accesses.
	 */
	public double getHitRatio()
	{
		// For example, 3 hits in 4 accesses gives 0.75. With no accesses it returns 0 rather than
		// NaN.
		return totalAccesses != 0 ? ((double) hits) /totalAccesses : 0;
	}
	
	/**
	 *	Create a snapshot of the statistics. The values will never be
	 *	changed in the snapshot statistics.
	 */
	public CacheStatistics getSnapshot()
	{
		// The snapshot takes hits, misses and the subclass's entry count as they are at this call.
		return new SnapshotCacheStatistics(hits, misses, getNumberOfEntries());
	}

	
	/**
	 * Create a CacheStatistics using the given name for the cache.
	 */
	public BaseCacheStatistics(String name)
	{
		this.name = name;
	}

	/**
	 * Get the name of the cache.
	 */
	public Object getName()
	{
		return name;
	}

	/**
	 * Increment the number of cache accesses and, if hit is true,
	 * increment the number of hits, otherwise increment the number of misses.
	 */
	public void markAccess(boolean hit)
	{
		totalAccesses += 1;

		if (hit)
		{
			hits += 1;
		}
		else
		{
			misses += 1;
		}
	}

	/**
	 * Increment the number of hits and the number of accesses.
	 */
	public void markHit()
	{
		totalAccesses += 1;
		hits += 1;
	}

	/**
	 * Increment the number of misses and the number of accesses.
	 */
	public void markMiss()
	{
		totalAccesses += 1;
		misses += 1;
	}

	/**
	 * Returns a string giving the name of the cache, if it has one, followed by the
	 * hit ratio of the cache, in the form of:<blockquote><pre>
	 * <i>cacheName</i>: <i>numberOfEntries</i> entries,
	 * <i>totalAccesses</i> accesses, <i>hits</i> hits (<i>hitRatio</i>%)
	 * </pre></blockquote>
	 */
	public String toString()
	{
		StringBuffer buffer = new StringBuffer(60);

		// If there is no name, the "name: " prefix is left out.
		if (name != null)
		{
			buffer.append(name).append(": ");
		}

		buffer.append(getNumberOfEntries()).append(" entries, ");
		buffer.append(getTotalAccesses()).append(" accesses, ");
		buffer.append(getHits()).append(" hits (");
		// The ratio is scaled to a percentage, so 0.75 prints as 75.0%.
		buffer.append(getHitRatio() * 100).append("%)");

		return buffer.toString();
	}
}
