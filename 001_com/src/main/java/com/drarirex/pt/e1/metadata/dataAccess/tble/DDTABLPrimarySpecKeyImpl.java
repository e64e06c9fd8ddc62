/*
 * Spec key that selects a data-dictionary table record by one column, the table name, stored under
 * the alias OBNM at position 0 and used with RDB index 2.
 */
package com.drarirex.pt.e1.metadata.dataAccess.tble;

import com.drarirex.pt.e1.base.metadata.dataAccess.tble.DDTABLPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.dataAccess.SpecKeyImpl;

import java.util.HashMap;
import java.util.Map;

public class DDTABLPrimarySpecKeyImpl extends SpecKeyImpl implements DDTABLPrimarySpecKey
{
  private static final int RDB_INDEX = 2;

  private static Map aliasLocationMap = new HashMap();

  static
  {
    aliasLocationMap.put("OBNM", new Integer(0));
  }

  public DDTABLPrimarySpecKeyImpl()
  {
    super(1, // columnCount
        RDB_INDEX, // rdbIndex
        aliasLocationMap, // aliasToLocationMapping
        DDTABLPrimarySpecKey.ALIASES);// alias mapping array
  }

  public String getTableName()
  {
    // Returns the value stored by setTableName; the cast assumes the OBNM slot holds a String.
    return (String) super.getValue("OBNM");
  }

  /**
   * Stores the NID's string form, so tableName must be non-null.
   */
  public void setTableName(NID tableName)
  {
    super.setValue("OBNM", tableName.toString());
  }

  public String toString()
  {
    StringBuffer buf = new StringBuffer("DDTABLSpeckey: ");
    buf.append(super.toString());
    return buf.toString();
  }

}
