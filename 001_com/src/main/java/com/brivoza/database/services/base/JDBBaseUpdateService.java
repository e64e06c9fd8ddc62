package com.brivoza.database.services.base;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.base.JDBSort;
import com.brivoza.database.base.JDBTable;
import com.brivoza.services.objectlookup.ObjectLookupService;

/**
 * A lookup service that also writes: put stores a value under a key and delete removes the rows
 * of a key, each dropping the key's cached results.
 */
public class JDBBaseUpdateService extends JDBBaseLookupService
{
  /**
   * May be null; put and delete then skip the cache refresh.
   */
  private JDBServiceCache mCache;
  private JDBTable mTable;
  private JDBServiceSelectionFactory mSelectionFactory;
  private JDBServiceFieldAssignmentFactory mFieldAssignmentFactory;
  private JDBServiceSelectionFactory mDeleteSelectionFactory;

  /**
   * @param fieldAssignmentFactory builds the row written for a key and value
   * @param deleteSelectionFactory builds the selection of the rows a delete removes; null uses
   *          the lookup selection factory
   */
  public JDBBaseUpdateService(JDBDatabaseAccess access, String serviceName, JDBServiceCache cache, JDBTable table,
                              JDBServiceSelectionFactory selectionFactory, JDBSort sort,
                              JDBServiceDataFactory dataFactory, JDBServiceKeyFactory keyFactory,
                              ObjectLookupService objectLookupService, boolean cacheNotFoundIndicators,
                              JDBServiceFieldAssignmentFactory fieldAssignmentFactory,
                              JDBServiceSelectionFactory deleteSelectionFactory)
  {
    super(access, serviceName, cache, table, selectionFactory, sort, dataFactory, keyFactory, objectLookupService,
          cacheNotFoundIndicators);
    if (fieldAssignmentFactory == null)
    {
      throw new NullPointerException("fieldAssignmentFactory");
    }
    mCache = cache;
    mTable = table;
    mSelectionFactory = selectionFactory;
    mFieldAssignmentFactory = fieldAssignmentFactory;
    // With no delete factory, delete removes exactly the rows that a get for the same key reads.
    mDeleteSelectionFactory = deleteSelectionFactory != null ? deleteSelectionFactory : selectionFactory;
  }

  /**
   * Stores the value under the key, updating an existing row when updateFlag is set and inserting
   * one otherwise.
   */
  public void put(JDBServiceKey key, Object value, boolean refreshCache, boolean updateFlag) throws JDBException
  {
    put(key, value, refreshCache, updateFlag, false);
  }

  /**
   * @param refreshCache drop the cached results of the key
   * @param updateFlag update the row of the key when it exists; when no row is updated, one is
   *          inserted
   * @param validateFlag fail when the update would change more than one row
   */
  public void put(JDBServiceKey key, Object value, boolean refreshCache, boolean updateFlag, boolean validateFlag)
    throws JDBException
  {
    // The row holds both key and value fields, so an inserted row can be found again by its key.
    JDBFieldMap row = mFieldAssignmentFactory.newFieldAssignment(key, value);
    long count = 0;
    if (updateFlag)
    {
      JDBSelection selection = mSelectionFactory.newSelection(key);
      // The count runs before the update, so a failed check leaves the table unchanged.
      if (validateFlag && getDatabaseAccess().count(mTable, selection) > 1)
      {
        throw new JDBException(JDBErrorCode.SERVICE_PUT_MULTIPLE_ROWS_EXIST, getServiceName(), key);
      }
      count = getDatabaseAccess().update(mTable, selection, row);
    }
    // count is still 0 when updateFlag is off, or when the update matched no row. Either way a new
    // row is inserted, so put works as an upsert. If 3 rows match and validateFlag is off, all 3
    // are updated and nothing is inserted.
    if (count == 0)
    {
      getDatabaseAccess().insert(mTable, row);
    }
    // A write that throws skips this, leaving the cached results as they were.
    if (refreshCache && mCache != null)
    {
      mCache.refresh(key);
    }
  }

  public long delete(JDBServiceKey key) throws JDBException
  {
    // Drops the key's cached results and deletes every matching row without a count check.
    return delete(key, true, false);
  }

  /**
   * @param refreshCache drop the cached results of the key
   * @param validateFlag fail when more than one row would be deleted
   * @return the number of rows deleted
   */
  public long delete(JDBServiceKey key, boolean refreshCache, boolean validateFlag) throws JDBException
  {
    JDBSelection selection = mDeleteSelectionFactory.newSelection(key);
    if (validateFlag && getDatabaseAccess().count(mTable, selection) > 1)
    {
      throw new JDBException(JDBErrorCode.SERVICE_PUT_MULTIPLE_ROWS_EXIST, getServiceName(), key);
    }
    // When validateFlag is set, more than one matching row throws before anything is deleted.
    long count = getDatabaseAccess().delete(mTable, selection);
    if (refreshCache && mCache != null)
    {
      mCache.refresh(key);
    }
    return count;
  }
}
