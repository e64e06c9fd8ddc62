/*
 * Hands out augmented keys that pair a service key with the data source a lookup service reports
 * for one table, and takes them back. With no lookup service, every key gets one shared default
 * augmentation that holds no data source. Otherwise an augmentation is taken from a static
 * dispenser and filled on each call. Key and augmentation objects come from two static dispensers
 * that all factory instances share, and releaseAugmentedKey returns them there.
 */
package com.brivoza.database.services.base;

import com.brivoza.base.util.ObjectDispenser;
import com.brivoza.base.util.Prototype;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBTable;
import com.brivoza.services.objectlookup.DataSourceNotFoundException;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.services.objectlookup.ObjectType;

class JDBServiceAugmentedKeyFactory implements Prototype
{
  /**
   * Used when no lookup service is set; releaseAugmentedKey skips the augmentation in that same
   * case, so this instance stays out of the dispenser.
   */
  private static final JDBServiceKeyAugmentation DEFAULT_AUGMENTATION =  new JDBServiceKeyAugmentation();

  private static ObjectDispenser sAugmentedKeyDispenser = new ObjectDispenser(new JDBServiceAugmentedKey(), 5);
  private static ObjectDispenser sAugmentationDispenser = new ObjectDispenser(new JDBServiceKeyAugmentation(), 5);

  private ObjectLookupService mObjectLookupService;
  private JDBTable mTable;

  JDBServiceAugmentedKeyFactory() {}

  JDBServiceAugmentedKeyFactory(ObjectLookupService objectLookupService, JDBTable table)
  {
    mObjectLookupService = objectLookupService;
    mTable = table;
  }


  JDBServiceAugmentedKey newAugmentedKey(JDBServiceKey serviceKey) throws JDBException
  {
    JDBServiceKeyAugmentation augmentation = null;

    if (mObjectLookupService == null)
    {
      // No augmentation
      //
      augmentation = DEFAULT_AUGMENTATION;
    }
    else
    {
      try
      {
        augmentation = (JDBServiceKeyAugmentation)sAugmentationDispenser.getObject();
        // The table name, looked up as ObjectType.TABLE, selects the data source; a missing source
        // surfaces as a JDBException with DATA_SOURCE_NOT_FOUND.
        augmentation.setDatabaseDataSource(mObjectLookupService.getDatabaseDataSource(mTable.getName(), ObjectType.TABLE));
      }
      catch (DataSourceNotFoundException exc)
      {
        throw new JDBException(JDBErrorCode.DATA_SOURCE_NOT_FOUND, exc, exc.getMessage());
      }
    }

    JDBServiceAugmentedKey newAugmentedKey = (JDBServiceAugmentedKey)sAugmentedKeyDispenser.getObject();
    newAugmentedKey.setServiceKey(serviceKey);
    newAugmentedKey.setAugmentation(augmentation);

    return newAugmentedKey;
  }

  public Object newCopy()
  {
    return new JDBServiceAugmentedKeyFactory();
  }

  void releaseAugmentedKey(JDBServiceAugmentedKey augKey) throws JDBException
  {
    if (mObjectLookupService != null && augKey != null)
      sAugmentationDispenser.releaseObject(augKey.getAugmentation());

    sAugmentedKeyDispenser.releaseObject(augKey);
  }

  void setObjectLookupService(ObjectLookupService objectLookupService) { mObjectLookupService = objectLookupService; }
  void setTable(JDBTable table) { mTable = table; }
}
