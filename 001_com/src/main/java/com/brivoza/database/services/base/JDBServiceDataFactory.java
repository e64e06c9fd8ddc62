package com.brivoza.database.services.base;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;

/**
 * Builds the objects a lookup service returns from the rows it reads.
 */
public interface JDBServiceDataFactory
{
  /**
   * @return the fields to read, or null for all.
   */
  public JDBField[] getFields();

  /**
   * @return the class of the objects built, the component type of the arrays the service returns.
   */
  public Class getType();

  /**
   * Called once for each row read, with the fields named by getFields, or every field when that
   * returns null.
   */
  public Object newObject(JDBFieldMap fieldMap) throws JDBException;
}
