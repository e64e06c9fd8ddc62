package com.brivoza.jas.maf;

import java.util.Hashtable;

/**
 * Keeps the running application instances of the MAF container: each instance is added under a
 * new unique key (handed to the browser as jdemafjascacheUID) together with the id of the HTTP
 * session it runs in, and removed when the instance is destroyed.
 */
public final class JASMAFInstanceCache
{
	private static final Hashtable sInstances = new Hashtable();
	/**
	 * Keys count up from the start-up time in milliseconds, so each key handed out by this JVM is
	 * unique.
	 */
	private static long sNextKey = System.currentTimeMillis();

	private JASMAFInstanceCache()
	{
	}

	/**
	 * @return the key the instance is cached under
	 */
	public static synchronized String add(String instanceId, String sessionId)
	{
		// Base 36 keeps the key short; for example, 1000 becomes "rs".
		String key = Long.toString(sNextKey++, 36);
		sInstances.put(key, new String[] { instanceId, sessionId });
		return key;
	}

	/**
	 * Removes the entry of <code>key</code> when it still belongs to <code>instanceId</code>.
	 */
	public static synchronized void remove(String key, String instanceId)
	{
		String[] entry = (String[]) sInstances.get(key);
		// An entry whose key is now held by a different instance is left in place.
		if (entry != null && entry[0].equals(instanceId))
			sInstances.remove(key);
	}
}
