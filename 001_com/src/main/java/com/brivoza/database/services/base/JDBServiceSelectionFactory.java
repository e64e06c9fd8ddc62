package com.brivoza.database.services.base;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBSelection;

/**
 * Builds the selection that reads the rows of a service key.
 */
public interface JDBServiceSelectionFactory
{
  /**
   * The update service also uses this selection to update and delete rows, so it must select
   * exactly the key's rows.
   */
  public JDBSelection newSelection(JDBServiceKey key) throws JDBException;
}
