package com.brivoza.base.util;

/**
 * Interface for access to statistics about a cache.
 */
public interface CacheStatistics
{
	/**
	 *	Get the total number of cache accesses.
	 */
	public long getTotalAccesses();

	/**
	 *	Get the total number of cache hits.
	 */
	public long getHits();

	/**
	 *	Get the cache hit ratio. Returns 0 if there have been no accesses.
	 */
	public double getHitRatio();

	/**
	 *	Get the total number of cache misses.
	 */
	public long getMisses();

	/**
	 *	Get the current number of entries in the cache.
	 */
	public int getNumberOfEntries();

	/**
	 *	Create a snapshot of the statistics. The values will never be
	 *	changed in the snapshot statistics.
	 */
	public CacheStatistics getSnapshot();
}
