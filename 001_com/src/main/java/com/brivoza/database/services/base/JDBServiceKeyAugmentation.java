/*
 * Holds the data source that qualifies a service key, so equal service keys from different data
 * sources compare unequal. Equality and hashing depend only on that data source, and the hash is
 * cached until setDatabaseDataSource resets it.
 */
package com.brivoza.database.services.base;

import com.brivoza.base.util.Prototype;
import com.brivoza.services.objectlookup.DatabaseDataSource;

class JDBServiceKeyAugmentation implements Prototype
{
  private DatabaseDataSource mDatabaseDataSource;
  private int mHashCode = -1;

  JDBServiceKeyAugmentation() {}

  JDBServiceKeyAugmentation(DatabaseDataSource databaseDataSource)
  {
    mDatabaseDataSource = databaseDataSource;
  }

  public boolean equals(Object obj)
  {
    if (obj == this) return true;
    if (obj instanceof JDBServiceKeyAugmentation == false) return false;

    JDBServiceKeyAugmentation castedObject = (JDBServiceKeyAugmentation)obj;

    // Differing cached hashes reject unequal objects before the data sources are compared.
    if (castedObject.hashCode() != this.hashCode()) return false;

    if (mDatabaseDataSource == null) return castedObject.mDatabaseDataSource == null;
    return mDatabaseDataSource.equals(castedObject.mDatabaseDataSource);
  }

  public int hashCode()
  {
    // -1 marks a hash not yet computed.
    if (mHashCode == -1)
      mHashCode = calculateHashCode();
    return mHashCode;
  }

  public Object newCopy()
  {
    return new JDBServiceKeyAugmentation(mDatabaseDataSource);
  }

  void setDatabaseDataSource(DatabaseDataSource dataSource)
  {
    mDatabaseDataSource = dataSource;
    mHashCode = -1;
  }

  private int calculateHashCode()
  {
    // With no data source the hash is 629; with one whose hash is 5 it is 37 * 629 + 5 = 23278.
    int hashResult = 629;

    int THIRTY_SEVEN = 37;


    if (mDatabaseDataSource != null)
      hashResult = THIRTY_SEVEN * hashResult + mDatabaseDataSource.hashCode();

    return hashResult;
  }

  public String toString()
  {
    StringBuffer toStringBuffer = new StringBuffer(40);
    toStringBuffer.append(mDatabaseDataSource);
    return toStringBuffer.toString();
  }
}
