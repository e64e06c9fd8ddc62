package com.brivoza.database.services.base;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.HashMultiMap;
import com.brivoza.base.util.MultiMap;
import com.brivoza.base.util.ObjectDispenser;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBPropertyName;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBSort;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.base.JDBThreadLocalProperty;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.drarirex.pt.e1.ppm.api.IPSPerf;
import com.drarirex.pt.e1.ppm.api.IPSPerfContexts;
import com.drarirex.pt.e1.ppm.api.IPSPerfParams;
import com.drarirex.pt.e1.ppm.api.IPSPerfTrans;
import com.drarirex.pt.e1.ppm.api.IPSPerfTransInst;

import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.List;

/**
 * This is the Base Lookup service which implements the database access.
 * This will implement the main get and prime methods.
 * 
 */


public class JDBBaseLookupService extends JDBBaseService implements JDBLookupService 
{
  /**
   * The logger.
   *
   */
  private static E1Logger sE1Logger = JdeLog.getE1Logger(JDBBaseLookupService.class);

  /**
   * The number of mutable objects contained in each of the dispensers.
   */
  public static final int NEW_MUTABLE_OBJECT_COUNT = 5;

  /**
   * This is a dispenser for the service key factory.
   */
  private static ObjectDispenser sKeyFactoryDispenser = new ObjectDispenser(new JDBServiceAugmentedKeyFactory(), NEW_MUTABLE_OBJECT_COUNT);

  /**
   * Keep track of how many reads the service has done.
   */
  private static long sDatabaseAccessCount = 0;
  
  /**
   * The cache implementation, which may be <code>null</code>.
   */
  protected JDBServiceCache mServiceCache;

  /**
   * The database object to access.
   */
  private JDBDatabaseObject mDatabaseObject;

  /**
   * The selection factory.
   */
  private JDBServiceSelectionFactory mSelectionFactory;

  /**
   * The result set sort used to fetch data, which may be <code>null</code>.
   */
  private JDBSort mSort;
  
  /**
   * The data factory.
   */
  private JDBServiceDataFactory mDataFactory;

  /**
   * The key factory, which is required to prime the cache.
   */
  private JDBServiceKeyFactory mKeyFactory;

  /**
   * Controls caching of placeholder items for expected lookups that the
   * database found no records for.
   */
  private boolean mCacheNotFoundIndicators;
  
  /**
   * The lock that controls concurrent access to the cache.
   */
  private Object mLock = new Object();
  
  /**
   * The JDB table name.
   */
  private JDBTable mTableName;
  
  /**
   * The Object Lookup Service, which may be <code>null</code>.
   */
  private ObjectLookupService mObjectLookupService;
  
  /**
   * The JDBServiceAugmentedKey factory, to create a new JDBServiceAugmentedKey.
   */
  private JDBServiceAugmentedKeyFactory mAugmentedKeyFactory;

  /**
   * This allows a static constant Object[] to be returned for cache-only lookups that found nothing.
   *
   */
  private static final Object[] NO_DATA = new Object[] {null};

  /**
   * This constructor creates a database service that returns lookup results for the
   * specified key(s) from the cache or the database, importing the data as objects using 
   * a data factory. If a key factory is given, the cache can be primed by one database read
   * and multiple cache writes.
   * 
   * @param  access                  the database access helper
   * @param  serviceName             the service name
   * @param  cache                   the data cache, which may be <code>null</code>
   * @param  table                   the associated table name.
   * @param  selectionFactory        the selection factory which creates a selection from the key
   * @param  sort                    the result set sort order, which may be <code>null</code>
   * @param  dataFactory             the data factory that creates objects from <code>JDBField</code>
   * @param  keyFactory              the key factory that creates a key from a <code>JDBFieldMap</code>
   * @param  objectLookupService     the ObjectLookupService.
   * @param  cacheNotFoundIndicators controls caching of placeholder items for expected lookups that
   *           the database found no records for
   * @exception  NullPointerException  if the table, selection factory or data factory is <code>null</code>
   */
  public JDBBaseLookupService(final JDBDatabaseAccess access,
                                final String serviceName,
                                final JDBServiceCache cache,
                                final JDBTable table,
                                final JDBServiceSelectionFactory selectionFactory,
                                final JDBSort sort,
                                final JDBServiceDataFactory dataFactory,
                                final JDBServiceKeyFactory keyFactory,
                                final ObjectLookupService objectLookupService,
                                final boolean cacheNotFoundIndicators)
  {
     // The table serves both as the database object that is read and as the table handed to the
     // augmented key factory.
     this(access, serviceName, cache, table, selectionFactory, sort, dataFactory, keyFactory,
              objectLookupService, cacheNotFoundIndicators, table);
  }

  /**
   * This constructor creates a database service that returns lookup results for the
   * specified key(s) from the cache or the database, importing the data as objects using 
   * a data factory. If a key factory is given, the cache can be primed by one database read
   * and multiple cache writes.
   * 
   * @param  access                  the database access helper
   * @param  serviceName             the service name
   * @param  cache                   the data cache, which may be <code>null</code>
   * @param  databaseObject          the JDBDatabaseObject.
   * @param  selectionFactory        the selection factory which creates a selection from the key
   * @param  sort                    the result set sort order, which may be <code>null</code>
   * @param  dataFactory             the data factory that creates objects from <code>JDBField</code>
   * @param  keyFactory              the key factory that creates a key from a <code>JDBFieldMap</code>
   * @param  objectLookupService     the ObjectLookupService.
   * @param  cacheNotFoundIndicators controls caching of placeholder items for expected lookups that
   *           the database found no records for
   * @param  table                   the table to be passed to the JDBServiceAugmentedKeyFactory.
   * @exception  NullPointerException  if the database object, selection factory or data factory
   *                                     is <code>null</code>, or if the table is <code>null</code>
   *                                     while an object lookup service is given
   */
  public JDBBaseLookupService(final JDBDatabaseAccess access,
                                final String serviceName,
                                final JDBServiceCache cache,
                                final JDBDatabaseObject databaseObject,
                                final JDBServiceSelectionFactory selectionFactory,
                                final JDBSort sort,
                                final JDBServiceDataFactory dataFactory,
                                final JDBServiceKeyFactory keyFactory,
                                final ObjectLookupService objectLookupService,
                                final boolean cacheNotFoundIndicators, 
                                final JDBTable table)
  {
    // Reject missing collaborators before any field is set, so a service never exists half-built.
    super(access, serviceName);
    if (databaseObject == null)
    {
      throw new NullPointerException("databaseObject");
    }
    if (selectionFactory == null)
    {
      throw new NullPointerException("selectionFactory");
    }
    if (dataFactory == null)
    {
      throw new NullPointerException("dataFactory");
    }
    // Augmented keys need the table to resolve the data source name through the object lookup
    // service, so a lookup service without a table is refused.
    if ((objectLookupService != null) && (table == null))
    {
      throw new NullPointerException("Table Name cannot be null as service needs to resolve datasource name.");
    }
    
    mServiceCache = cache;
    mDatabaseObject = databaseObject;
    mSelectionFactory = selectionFactory;
    mSort = sort;
    mDataFactory = dataFactory;
    mKeyFactory = keyFactory;
    mCacheNotFoundIndicators = cacheNotFoundIndicators;
    mTableName = table;    
    mObjectLookupService = objectLookupService;
    // Each service takes its own augmented key factory from the shared dispenser and configures it
    // with this service's lookup service and table, so keys built here carry this service's
    // augmentation.
    mAugmentedKeyFactory = (JDBServiceAugmentedKeyFactory) sKeyFactoryDispenser.getObject();
    mAugmentedKeyFactory.setObjectLookupService(mObjectLookupService);
    mAugmentedKeyFactory.setTable(mTableName);
  }

  /**
   * Gets one or more data objects for the specified <code>JDBServiceKey</code>.
   * The cache is checked first; if the data is not found there, it is read from the database.
   *
   * @param  key  the key instance
   * @return  the data objects for the key, or an empty array if none were found
   * @throws JDBException if this database event cannot be completed.
   */
  @Override
  public Object[] get(final JDBServiceKey key) throws JDBException
  {
    // Reads through to the database on a miss, and a fresh result overwrites an existing not-found
    // placeholder.
    return get(key, false, true /* When imported, overwrite existing cache-miss placeholders */);
  }
  
  /**
   * Gets one or more data objects for the specified <code>JDBServiceKey</code>.
   * <p> If there is a data object, it is returned.
   * <p> If NO data is found and the key is found to be in the primed record set, this <code>get</code>
   * will return a NEW empty record set. (ie. new Object[0])
   * <p> If NO data is found in the cache and cache-only mode is requested, this
   * <code>get</code> returns the static {@link JDBBaseLookupService#NO_DATA} Object Array. {new Object[] null}
   * 
   * @param  key  the key instance
   * @param  cacheOnly boolean to indicate cache-only mode.
   * @return  the data objects for the key, or an empty array if none were found
   * @throws JDBException if this database event cannot be completed.
   */
  public Object[] get(final JDBServiceKey key, boolean cacheOnly) throws JDBException
  {
  return get(key, cacheOnly, true /* When imported, overwrite existing cache-miss placeholders */);
  }
  
  /**
   * This package-private method controls behavior over the cache when a database lookup
   * is necessary. The replace existing flag is passed to the cache when the result is stored.
   * 
   * @param key the JDBServiceKey to look up.
   * @param cacheOnly the boolean to force cache only search or not.
   * @param replaceExisting the replace existing boolean.
   * @return the array object.
   * @throws JDBException if this database event cannot be completed.
   */  
  Object[] get(final JDBServiceKey key, final boolean cacheOnly, final boolean replaceExisting)
        throws JDBException
  {
    if (key == null)
    {
      throw new NullPointerException("key");
    }
    JDBServiceAugmentedKey augmentedKey = null;
    final String serviceName = getServiceName();

    if (sE1Logger.isDebug())
    {
      StringBuffer logginMessage = new StringBuffer(100);
      logginMessage.append("JDBj service [");
      logginMessage.append(serviceName);
      logginMessage.append("] getting key [");
      logginMessage.append(key);
      logginMessage.append("].");
      sE1Logger.debug(JdeLogComponent.JDBJ, logginMessage.toString(), null, null, null);
    }
    
    try
    {
      // The augmented key is built before locking and released in the finally block on every path,
      // including the early returns from the cache.
      augmentedKey = mAugmentedKeyFactory.newAugmentedKey(key);
      
      /* If a cache is available, serialize access to it. */
      if (mServiceCache != null)
      {
        // The cache lookup and the primed-superset check share the lock that prime holds while
        // filling the cache, so a get never sees a prime half done.
        synchronized (mLock)
        {
          // A hit may be an empty array placeholder; it is returned as is, with length zero.
          Object[] cachedResult = (Object[]) mServiceCache.get(augmentedKey);
          if (cachedResult != null)
          {
            if (sE1Logger.isDebug())
            {
              StringBuffer logginMessage = new StringBuffer(125);
              logginMessage.append("JDBj service [");
              logginMessage.append(serviceName);
              logginMessage.append("] found key [");
              logginMessage.append(key);
              logginMessage.append("] in the cache, returned ");
              logginMessage.append(cachedResult.length);
              logginMessage.append(" records.");
              sE1Logger.debug(JdeLogComponent.JDBJ, logginMessage.toString(), null, null, null);
            }
            return cachedResult;
          }
          else if (mKeyFactory != null)
          {
            JDBServiceKey includingKey;
            // Primed supersets are only consulted when a key factory exists, because prime cannot
            // run without one.
            includingKey = mServiceCache.isIncludedInPrimed(augmentedKey);

            if (includingKey != null)
            {
              if (sE1Logger.isDebug())
              {
                StringBuffer logginMessage = new StringBuffer(286);
                logginMessage.append("JDBj service [");
                logginMessage.append(serviceName);
                logginMessage.append("] determined that a superset of key [");
                logginMessage.append(key);
                logginMessage.append("] was primed in the cache using key [");
                logginMessage.append(includingKey);
                logginMessage.append("], returned 0 records.");
                sE1Logger.debug(JdeLogComponent.JDBJ, logginMessage.toString(), null, null, null);
              }

              // Create the array but it will have a length of zero.
              cachedResult = (Object[]) Array.newInstance(mDataFactory.getType(), 0);

              // The empty array is stored under this key with the primed key as its target, so the
              // next get for the same key is a direct cache hit.
              JDBServiceAugmentedKey primedAugmentedKey = null;
              try
              {
                primedAugmentedKey = mAugmentedKeyFactory.newAugmentedKey(includingKey);
                mServiceCache.put(augmentedKey, cachedResult, primedAugmentedKey, replaceExisting);
              }
              finally
              {
                // Released even when the put throws.
                mAugmentedKeyFactory.releaseAugmentedKey(primedAugmentedKey);
              }
              return cachedResult;
            }
          }
        }
      }

      // No cache or not found in the cache above...
      if (cacheOnly)
      {
        // NO_DATA has length 1 and holds null, unlike the zero-length "nothing found" result, so
        // callers can tell a cache-only miss apart. The array is shared, so it must not be written
        // to.
        return NO_DATA;
      }
      
      if (sE1Logger.isDebug())
      {
        StringBuffer logginMessage = new StringBuffer(50);
        logginMessage.append("JDBj lookup service database access #");
        // The counter advances only while debug logging is enabled.
        logginMessage.append(++sDatabaseAccessCount);
        logginMessage.append(".");
        sE1Logger.debug(JdeLogComponent.JDBJ, logginMessage.toString(), null, null, null);
      }
      
      // Performance monitoring
      IPSPerf mon = null;
      IPSPerfTrans tran = null;
      IPSPerfContexts cons = null;
      IPSPerfParams params = null;
      IPSPerfTransInst trin = null;
      
      // PMU is 200
      mon = (IPSPerf)JDBThreadLocalProperty.getInstance().getProperty(JDBPropertyName.IPS_PERF_MON);
      // Monitoring runs only when this thread carries a monitor and the mask check passes;
      // otherwise the transaction objects stay null.
      if ((mon != null) && !mon.isMasked(6)) {
        if (sE1Logger.isDebug())
        {
          StringBuffer logginMessage = new StringBuffer(70);
          logginMessage.append("Performance Monitor is on for JDBj service get with PMU: ");
          logginMessage.append(200);
          logginMessage.append(".");
          sE1Logger.debug(JdeLogComponent.JDBJ, logginMessage.toString(), null, null, null);
        }
        tran = mon.newTransaction(2, 200, 6);
        if (tran != null) {
          cons = tran.newContexts();
          params = tran.newParams();
          trin = tran.start(params, cons, "Start JDBj Service get");
        }
      }
      
      
      // The database read happens outside the lock, so two threads missing on the same key may
      // both read it; replaceExisting decides whether the later store overwrites the earlier one.
      JDBResultSet resultSet = getDatabaseAccess().select(getDatabaseObject(), mDataFactory.getFields(),
                                                            mSelectionFactory.newSelection(key), mSort);
      
      // The result array is sized from whatever this fetch returns, and zero rows give an empty
      // array.
      final JDBFieldMap[] fieldMapArray = resultSet.fetchNext(-1);
      
      resultSet.close();

      // The array is created with the data factory's element type, so callers can cast it to that
      // typed array rather than only Object[].
      final Object[] result = (Object[]) Array.newInstance(mDataFactory.getType(), fieldMapArray.length);

      for (int index = 0; index < result.length; index++)
      {
        result[index] = mDataFactory.newObject(fieldMapArray[index]);
      }
      if (sE1Logger.isDebug())
      {
        StringBuffer logginMessage = new StringBuffer(150);
        logginMessage.append("JDBj service [");
        logginMessage.append(serviceName);
        logginMessage.append("] found key [");
        logginMessage.append(key);
        logginMessage.append("] in the database, returned ");
        logginMessage.append(result.length);
        logginMessage.append(" records.");
        sE1Logger.debug(JdeLogComponent.JDBJ, logginMessage.toString(), null, null, null);
      }
      
      // Eligibility also requires a cache, so the put below is never reached when the cache is
      // null.
      if (isEligibleForCaching(result))
      {
        mServiceCache.put(augmentedKey, result, null, replaceExisting);
      }

      // Performance Monitor
      if ((mon != null) && !mon.isMasked(6)) {
          if (trin != null)
          {
            if (cons != null)
            {
              cons.set(0, 5200, getDatabaseObject().getName());
              cons.set(1, 5201, "From Cache");
            }
            if (params != null)
            {
              params.setNumeric(0, 1L);
              params.setNumeric(2, 1L);
              params.setNumeric(3, result.length);
              params.setString(6, "Not Applicable");
            }
            trin.stop(1, params, cons, "Stop JDBj Service get");
          }
      }
      // end of performance monitoring
      
      return result;
    }
    finally
    {
      if (augmentedKey != null)
      {
        mAugmentedKeyFactory.releaseAugmentedKey(augmentedKey);
      }
    }    
  }

  /**
   * Gets the first data object for the specified <code>JDBServiceKey</code>.
   * 
   * @param  key  the key instance
   * @return  the first data object for the key, or <code>null</code> if none was found
   * @throws JDBException if this database event cannot be completed.
   */
  public Object getSingle(JDBServiceKey key) throws JDBException
  {
  return getSingle(key, false, true);
  }
  
  /**
   * Gets the first data object for the specified <code>JDBServiceKey</code>.
   * If it finds a cache hit, then the data is returned; if NO data is found and the
   * key is found to be in the primed record set, this getSingle will return null.
   * 
   * @param  key  the key instance
   * @param  cacheOnly boolean to indicate cache-only mode.
   * @return  the first data object for the key, or <code>null</code> if none was found
   * @throws JDBException if this database event cannot be completed.
   */
  public Object getSingle(JDBServiceKey key, boolean cacheOnly) throws JDBException
  {
  return getSingle(key, cacheOnly, true);
  }
  
  /**
   * This package-private method controls behavior over the cache when a database lookup
   * is necessary. The replace existing flag is passed to the cache when the result is stored.
   * 
   * @param key the JDBServiceKey to look up.
   * @param cacheOnly the boolean to force cache only search or not.
   * @param replaceExisting the replace existing boolean.
   * @return the first data object, or <code>null</code> if none was found.
   * @throws JDBException if this database event cannot be completed.
   */  
  Object getSingle(final JDBServiceKey key, final boolean cacheOnly, final boolean replaceExisting)
        throws JDBException
  {
    // A cache-only miss returns NO_DATA, whose single slot is null, so both that case and an empty
    // result yield null here.
    final Object[] data = get(key, cacheOnly, replaceExisting);

    if (data.length == 0)
    {
      return null;
    }
    return data[0];
  }
  /**
   * Gets the database object for this service's data.
   * 
   * @return the value
   */
  @Override
  public JDBDatabaseObject getDatabaseObject()
  {
    return mDatabaseObject;
  }

  /**
   * Gets the JDBTable for this service's data.
   * 
   * @return the value
   */
  public JDBTable getJDBTable()
  {
    return mTableName;
  }

  /**
   * Gets the ObjectLookupService for this service. This ObjectLookup Service may be null.
   * 
   * @return the value 
   */
  public ObjectLookupService getObjectLookupService()
  {
    return mObjectLookupService;
  }

  /**
   * Prime a superset of data in the cache for the specified <code>JDBServiceKey</code>.
   * This method uses the cache to record primed keys.
   * 
   * @param key the JDBServiceKey instance.
   * @throws JDBException if this database event cannot be completed.
   */
  public void prime(JDBServiceKey key) throws JDBException
  {
    JDBServiceAugmentedKey augmentedKey = null;
    try
    {
      augmentedKey = mAugmentedKeyFactory.newAugmentedKey(key);
      
      // The whole prime, database read included, runs under the lock, so gets on this service wait
      // until priming has finished.
      synchronized (mLock)
      {
        // Without a cache, or for a key already primed, nothing is read.
        if ((mServiceCache != null) && !mServiceCache.isKeyPrimed(augmentedKey))
        {
          // The key factory derives each row's own key; without it the rows could not be filed
          // under their keys.
          if (mKeyFactory == null)
          {
            throw new IllegalStateException("keyFactory");
          }

          if (sE1Logger.isDebug())
          {
            StringBuffer logginMessage = new StringBuffer(50);
            logginMessage.append("JDBj lookup service database access #");
            logginMessage.append(++sDatabaseAccessCount);
            logginMessage.append(".");
            sE1Logger.debug(JdeLogComponent.JDBJ, logginMessage.toString(), null, null, null);
          }

          JDBResultSet resultSet;
          resultSet = getDatabaseAccess().select(getDatabaseObject(),
                                                    mDataFactory.getFields(),
                                                    mSelectionFactory.newSelection(key),
                                                    mSort);
          JDBFieldMap fieldMap = resultSet.fetchNext();

          // The primed keys and data already found by this set.
          MultiMap primedSet = new HashMultiMap();
          int countRows = 0;
          while (fieldMap != null)
          {
            countRows++;
            
            // Retain the data so it can be safely added to the cache.
            JDBServiceKey availableKey = mKeyFactory.newKey(fieldMap);
            primedSet.put(availableKey, mDataFactory.newObject(fieldMap));
            
            if (sE1Logger.isDebug())
            {
              StringBuffer logginMessage = new StringBuffer(150);
              logginMessage.append("JDBj service [");
              logginMessage.append(getServiceName());
              logginMessage.append("] primed the cache with key [");
              logginMessage.append(availableKey);
              logginMessage.append("] from the database.");
              sE1Logger.debug(JdeLogComponent.JDBJ, logginMessage.toString(), null, null, null);
            }            
            fieldMap = resultSet.fetchNext();
          }

          resultSet.close();

          // Iterate through each key and add its data to the cache.
          Object[] array;
          Iterator iterator = primedSet.keySet().iterator();
          while (iterator.hasNext())
          {
            JDBServiceKey key2 = (JDBServiceKey) iterator.next();
            List list = primedSet.get(key2);
            array = (Object[]) Array.newInstance(mDataFactory.getType(), list.size());
            for (int index = 0; index < list.size(); index++)
            {
              array[index] = list.get(index);
            }
            JDBServiceAugmentedKey primedKey = null;
            try
            {
              primedKey = mAugmentedKeyFactory.newAugmentedKey(key2);
              // Passing false keeps entries that are already cached rather than replacing them
              // with primed data.
              mServiceCache.put(primedKey, array, null, false);
            }
            finally
            {
              mAugmentedKeyFactory.releaseAugmentedKey(primedKey);
            }
          }
          
          if (sE1Logger.isDebug())
          {
            StringBuffer logginMessage = new StringBuffer(150);
            logginMessage.append("JDBj service [");
            logginMessage.append(getServiceName());
            logginMessage.append("] found key [");
            logginMessage.append(key);
            logginMessage.append("] in the database, primed ");
            logginMessage.append(countRows);
            logginMessage.append(" records.");
            sE1Logger.debug(JdeLogComponent.JDBJ, logginMessage.toString(), null, null, null);
          }
          
          // Tag the key as primed only after all of the data has been added to the cache.
          mServiceCache.markKeyPrimed(augmentedKey);
        }
      }
    }
    finally
    {
      if (augmentedKey != null)
      {
        mAugmentedKeyFactory.releaseAugmentedKey(augmentedKey);
      }
    }
  }

  /**
   * Determine if a result returned from the database is eligible for caching.
   * A non-empty result is cached when a cache exists; an empty result only
   * when not-found indicators are cached.
   * 
   * @param results the <code>Object[]</code> returned from the database.
   * @return <code>true</code> if it can be cached, otherwise <code>false</code>.
   */
  private boolean isEligibleForCaching(final Object[] results)
  {
    // For example, with a cache present and indicators off, an empty result gives false and a
    // two-row result gives true. Without a cache the answer is always false.
    return ((mServiceCache != null) && (mCacheNotFoundIndicators || (results.length > 0)));
  }

  /**
   * Sets the data to the cache for the specified <code>JDBServiceKey</code>. This method can
   * be used to reduce database access hit.
   * If the cache already holds data for the key, nothing is changed.
   * 
   * @param  key  the key instance
   * @param  data  the data objects for the key
   * @throws JDBException if the cache operation cannot be completed.
   * @exception NullPointerException if key or data is null
   */
  public void setDataInServiceCache(final JDBServiceKey key, final Object[] data) throws JDBException
  {
    if (key == null)
    {
      throw new NullPointerException("key");      
    }
    
    if (data == null)
    {
      throw new NullPointerException("data");
    }
    
    // Ineligible data returns before any augmented key is taken; with no cache every call ends
    // here.
    if (!isEligibleForCaching(data))
    {
      if (sE1Logger.isDebug())
      { 
        StringBuffer msg = new StringBuffer(286); 
        msg.append("JDBj data passed in is not eligible for caching in set data - Key value[");
        msg.append(key);
        msg.append("].");
        sE1Logger.debug(JdeLogComponent.JDBJ, msg.toString(), null, null, null);
      } 
      
      return;
    }
    JDBServiceAugmentedKey augmentedKey = null;
    final String serviceName = getServiceName();
    if (sE1Logger.isDebug())
    {
      StringBuffer msg = new StringBuffer(286);
      msg.append("JDBj service [");
      msg.append(serviceName);
      msg.append("] Set Data key [");
      msg.append(key);
      msg.append("].");
      sE1Logger.debug(JdeLogComponent.JDBJ, msg.toString(), null, null, null);
    } 

    try
    {
      augmentedKey = mAugmentedKeyFactory.newAugmentedKey(key);
      
      if (mServiceCache != null)
      {
        synchronized(mLock)
        {
          // Data already cached for the key wins, and the given data is dropped.
          if ((Object[]) mServiceCache.get(augmentedKey) != null)
          {
            if (sE1Logger.isDebug())
            {
              StringBuffer msg = new StringBuffer(286);
              msg.append("JDBj service [");
              msg.append(serviceName);
              msg.append("] is found key [");
              msg.append(key);
              msg.append("] in the cache for Set Data");
              sE1Logger.debug(JdeLogComponent.JDBJ, msg.toString(), null, null, null);
            }            
            return;
          }
        }
        // Passing true lets this data replace a placeholder the cache would otherwise keep.
        mServiceCache.put(augmentedKey, data, null, true);
      }
    }
    finally
    {
      if (augmentedKey != null)
      {
        mAugmentedKeyFactory.releaseAugmentedKey(augmentedKey);
      }
    }

  }
  
/**
  * This method returns the data object set in the cache with the given service key. This
  * method can be used to reduce database access hit.
  * If the cache does not have a data set with this key, a null will be returned
  * 
  * @param  key  the key instance
  * @return  the value
  * @throws JDBException if the cache operation cannot be completed.
  * @exception NullPointerException if key is null
  */
  public Object[] getDataFromServiceCache(final JDBServiceKey key) throws JDBException
  {
    if (key == null)
    {
      throw new NullPointerException("key");      
    }
    
    // Stays null when there is no cache or the key misses; a hit may be an empty array
    // placeholder.
    Object[] result = null;
    final String serviceName = getServiceName();

    if (sE1Logger.isDebug())
    {
      StringBuffer msg = new StringBuffer(286);
      msg.append("JDBj service [");
      msg.append(serviceName);
      msg.append("] getting key [");
      msg.append(key);
      msg.append("].");
      sE1Logger.debug(JdeLogComponent.JDBJ, msg.toString(), null, null, null);
    } 
    JDBServiceAugmentedKey augmentedKey = null;
    
    try
    {
      augmentedKey = mAugmentedKeyFactory.newAugmentedKey(key);
    
      if (mServiceCache != null)
      {
        synchronized (mLock)
       {
         result = (Object[]) mServiceCache.get(augmentedKey);
         if ((result == null) && (sE1Logger.isDebug()))
         {
           StringBuffer msg = new StringBuffer(286);
           msg.append("JDBj service [");
           msg.append(serviceName);
           msg.append("] is not found key [");
           msg.append(key);
           msg.append("] in the cache ");
           sE1Logger.debug(JdeLogComponent.JDBJ, msg.toString(), null, null, null);
         }
       }    
      }
    }
    finally
    {
      if (augmentedKey != null)
      {
        mAugmentedKeyFactory.releaseAugmentedKey(augmentedKey);
      }
    }
    
    return result;
  }
    
}
