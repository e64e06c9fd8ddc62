package com.brivoza.database.services.base;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldMap;

/**
 * Builds the service key of a row, so that the rows read for a partial key can be cached under
 * their own keys.
 */
public interface JDBServiceKeyFactory
{
  /**
   * The key must equal the key a get would use for this row. Otherwise primed rows are cached
   * where no lookup finds them.
   */
  public JDBServiceKey newKey(JDBFieldMap fieldMap) throws JDBException;
}
