package com.brivoza.base.util;

/**
 *	Cache statistics frozen at the time the snapshot was taken.
 */
public class SnapshotCacheStatistics implements CacheStatistics
{
	/**
	 * The fields are final and never change after construction.
	 */
	private final long hits;
	private final long misses;
	private final int numberOfEntries;

	public SnapshotCacheStatistics(long hits, long misses, int numberOfEntries)
	{
		this.hits = hits;
		this.misses = misses;
		this.numberOfEntries = numberOfEntries;
	}

	public long getTotalAccesses()
	{
		return hits + misses;
	}

	public long getHits()
	{
		return hits;
	}

	public double getHitRatio()
	{
		// With no accesses the ratio is 0, not NaN. For example, 3 hits and 1 miss give 0.75.
		return getTotalAccesses() != 0 ? ((double) hits) / getTotalAccesses() : 0;
	}

	public long getMisses()
	{
		return misses;
	}

	public int getNumberOfEntries()
	{
		return numberOfEntries;
	}

	/**
	 *	A snapshot never changes, so it is its own snapshot.
	 */
	public CacheStatistics getSnapshot()
	{
		return this;
	}
}
