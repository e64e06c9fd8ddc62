package com.brivoza.database.services.base;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.ObjectDispenser;
import com.brivoza.base.util.Prototype;
import com.brivoza.database.base.JDBException;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This <code>JDBLookupSequence</code> performs a sequence of key lookups through a
 * <code>JDBBaseLookupService</code>, recording the keys that were looked up. When
 * the sequence ends, shortcuts to the final result are added to the cache for each
 * recorded key. This sequence object must be initialized with the lookup service to be used.
 * 
 */
public class JDBLookupSequence implements Prototype
{
	/**
	 * The not found shortcut array.
	 */
	public static final Object[] NOT_FOUND_SHORTCUT_ARRAY = new Object[0];

	/**
	 * The not found shortcut object.
	 */
	public static final Object NOT_FOUND_SHORTCUT_OBJECT = new Object();
	
	/**
	 * The logger.
	 */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(JDBLookupSequence.class);
	
	/**
	 * The flag that indicates that this sequence is completed.
	 */
	private boolean mDone = false;	
	/**
	 * The list that stores the key instances described by the sequence.
	 */
	private List mContents = new LinkedList();
	/**
	 * The JDBServiceKey which stores the key instance of the last key.
	 */
	private JDBServiceKey mLastKey = null;
	/**
	 * The JDBBaseLookupService which stores the lookup service.
	 */
	private JDBBaseLookupService mLookupService;
	/**
	 * The service cache.
	 */
	private JDBServiceCache mServiceCache;
	/**
	 * The flag that indicates whether of placeholder items for expected lookups that
	 * the database found no records for should be cached. 
	 */
	private boolean mCacheNotFoundIndicators;
	/**
	 * The service name for the associated lookup service.
	 */
	private String mServiceName;
	/**
	 * The JDBServiceAugmentedKeyFactory dispenser.
	 */
	private static ObjectDispenser sKeyFactoryDispenser = new ObjectDispenser(new JDBServiceAugmentedKeyFactory(), JDBBaseLookupService.NEW_MUTABLE_OBJECT_COUNT);
	
	/**
	 * Constructor.
	 */
	public JDBLookupSequence()
	{
		// Do nothing - this is an Prototype, will be populated later
	}
	
	/**
	 * Constructor.
	 * @param lookupService the JDBBaseLookupService.
	 * @param serviceCache the JDBServiceCache.
	 * @param cacheNotFoundIndicators the boolean flag for caching cache not found indicator.
	 */
	public JDBLookupSequence(JDBBaseLookupService lookupService, JDBServiceCache serviceCache,
			boolean cacheNotFoundIndicators)
	{
		// The service name is read once here for log messages; the service must not be null.
		mLookupService = lookupService;
		mServiceName = lookupService.getServiceName();
		mServiceCache = serviceCache;
		mCacheNotFoundIndicators = cacheNotFoundIndicators;
	}

	/**
	 * Gets the data objects for the key through the lookup service and records the key.
	 */
	public Object[] get(JDBServiceKey key) throws JDBException
	{
		// A finished sequence cannot record further keys; call clear to reuse it.
		if (mDone)
		{
			throw new IllegalStateException("done");
		}
		JDBServiceKey copyKey = (JDBServiceKey) key.newCopy();
		mLastKey = copyKey;

		/* Do not replace existing cache entries; the shortcuts for the recorded keys
		 * are added when the sequence ends. */ 
		final Object[] result = mLookupService.get(copyKey, false /* not cache only */, false);
		mContents.add(copyKey);
		// The check is by identity: only the shared NOT_FOUND_SHORTCUT_ARRAY instance counts as a
		// stored not-found shortcut, not any other empty array. Either case, or real data, ends
		// the sequence at once.
		if ((result.length > 0) || (result == NOT_FOUND_SHORTCUT_ARRAY))
		{
			end(result);
		}

		return result;
	}

	/**
	 * Gets the first data object for the key.
	 * @return the first data object, NOT_FOUND_SHORTCUT_OBJECT for a not found shortcut,
	 *         or null if no objects match.
	 */
	public Object getSingle(JDBServiceKey key) throws JDBException
	{
		final Object[] objects = get(key);

		// Identity again separates a stored not-found shortcut from an ordinary empty result,
		// which yields null.
		if (objects == NOT_FOUND_SHORTCUT_ARRAY)
		{
			return NOT_FOUND_SHORTCUT_OBJECT;
		}

		if (objects.length == 0)
		{
			return null;
		}
		
		return objects[0];
	}

	/**
	 * Completes the sequence with a shortcut to nothing, adding join shortcuts
	 * to the cache. This indicates that no objects of interest matched.
	 * @throws JDBException if this database event cannot be completed.
	 */
	public void end() throws JDBException
	{
		// Ends with the shared empty array, which the lookups in get recognise as a not-found
		// shortcut.
		if (!mDone)
		{
			end(NOT_FOUND_SHORTCUT_ARRAY);
		}
	}
	
	/**
	 * Completes the sequence with a shortcut to the given single value.
	 * @throws JDBException if this database event cannot be completed.
	 */
	public void end(Object value) throws JDBException
	{
		if (!mDone)
		{
			// The single value is wrapped in a one-element array, so every recorded key maps to
			// it.
			end(new Object[] { value });
		}
	}

	/**
	 * Gets a new, empty lookup sequence.
	 */
	@Override
	public Object newCopy()
	{
		// The blank copy has no service or cache; the setters must populate it before get is
		// called.
		return new JDBLookupSequence();
	}

	/**
	 * Sets the associated lookup service.
	 */
	public void setJDBBaseLookupServiceParams(JDBBaseLookupService lookupService)
	{
		mLookupService = lookupService;
		mServiceName = lookupService.getServiceName();
	}

	/**
	 * Sets the service cache to be used. 
	 */
	public void setJDBServiceCache(JDBServiceCache serviceCache)
	{
		mServiceCache = serviceCache;
	}
	
	/**
	 * Set cacheNotFoundIndicators flag. 
	 */
	public void setCacheNotFoundIndicators(boolean cacheNotFoundIndicators)
	{
		mCacheNotFoundIndicators = cacheNotFoundIndicators;
	}
	
	/**
	 * Clears a sequence for reuse.
	 */
	public void clear()
	{
		// The lookup service, cache and indicator flag are kept, so a cleared sequence is reused
		// against the same service.
		mDone = false;
		mContents.clear();
		mLastKey = null;
	}

	/**
	 * Ends this sequence by adding join shortcuts to the cache for each key,
	 * unless something else caused a join shortcut.
	 * @throws JDBException if this database event cannot be completed. 
	 */
	private void end(Object[] results) throws JDBException
	{
		// Ending is idempotent; only the first completion writes shortcuts.
		if (mDone)
		{
			return;
		}
		
		// With no cache, nothing is stored and the sequence is not marked done.
		if (mServiceCache != null)
		{
			if (!mCacheNotFoundIndicators && (results.length == 0))
			{
				// An empty result that may not be cached returns without marking the sequence
				// done, so more keys can still be recorded.
				return;
			}

			// Before any get, mLastKey is null and ending has no effect.
			if (mLastKey != null)
			{
				// A sequence of a single key adds no shortcut entries but is still marked done.
				if (mContents.size() > 1)
				{
					Iterator iterator = mContents.iterator();
					while (iterator.hasNext())
					{
						// Every recorded key, the last one included, gets the results with the
						// last key as its shortcut target.
						JDBServiceKey key = (JDBServiceKey) iterator.next();
						if (sE1Logger.isDebug())
						{
							StringBuffer logginMessage = new StringBuffer(160);
					        logginMessage.append("JDBj lookup sequence for service [");
					        logginMessage.append(mServiceName);
					        logginMessage.append("] putting key [");
					        logginMessage.append(key);
					        logginMessage.append("] shortcut in the cache, returned ");
					        logginMessage.append(results.length);
					        logginMessage.append(" records.");
					        sE1Logger.debug(JdeLogComponent.JDBJ, logginMessage.toString(), null, null, null);
						}
						JDBServiceAugmentedKey augmentedKey = null;
						JDBServiceAugmentedKey shortcutTargetKey = null;
						JDBServiceAugmentedKeyFactory keyFactory = null;
						try
						{
							// Each key takes a factory from this class's own dispenser, configured
							// like the service's, and gives it back in the finally block.
							keyFactory = (JDBServiceAugmentedKeyFactory) sKeyFactoryDispenser.getObject();
							keyFactory.setObjectLookupService(mLookupService.getObjectLookupService());
							keyFactory.setTable(mLookupService.getJDBTable());
							augmentedKey = keyFactory.newAugmentedKey(key);
							shortcutTargetKey = keyFactory.newAugmentedKey(mLastKey);
							// Passing false keeps entries already cached for these keys.
							mServiceCache.put(augmentedKey, results, shortcutTargetKey, false);
						}
						finally
						{
							keyFactory.releaseAugmentedKey(augmentedKey);
							keyFactory.releaseAugmentedKey(shortcutTargetKey);
							sKeyFactoryDispenser.releaseObject(keyFactory);
						}
					}
				}
				mDone = true;
			}
		}
	}
}
