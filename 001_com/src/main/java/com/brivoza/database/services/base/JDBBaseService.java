package com.brivoza.database.services.base;

import com.brivoza.database.base.JDBDatabaseAccess;

/**
 * Base of the database services: the connection they read through and their name for the log.
 */
public class JDBBaseService
{
  private JDBDatabaseAccess mDatabaseAccess;
  private String mServiceName;

  public JDBBaseService(JDBDatabaseAccess access, String serviceName)
  {
    // Fails at construction rather than on the first read. The service name may be null, and
    // toString then returns null.
    if (access == null)
    {
      throw new NullPointerException("access");
    }
    mDatabaseAccess = access;
    mServiceName = serviceName;
  }

  public JDBDatabaseAccess getDatabaseAccess()
  {
    return mDatabaseAccess;
  }

  public String getServiceName()
  {
    return mServiceName;
  }

  public String toString()
  {
    return mServiceName;
  }
}
