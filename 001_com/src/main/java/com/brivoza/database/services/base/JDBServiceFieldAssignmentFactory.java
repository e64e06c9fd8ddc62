package com.brivoza.database.services.base;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldMap;

/**
 * Builds the row an update service writes for a value.
 */
public interface JDBServiceFieldAssignmentFactory
{
  /**
   * @return the fields of the value.
   */
  public JDBFieldMap newFieldAssignment(Object value) throws JDBException;

  /**
   * @return the fields of the value and of the key it is stored under.
   */
  public JDBFieldMap newFieldAssignment(Object key, Object value) throws JDBException;
}
