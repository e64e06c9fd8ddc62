package com.brivoza.database.services.base;

import com.brivoza.base.spec.TableInfo;
import com.brivoza.database.base.JDBField;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A TableInfo built from JDBField arrays.
 *
 */
public class JDBTableSpec extends TableInfo
{
  /**
   * Create a table with no primary keys, no index info, and no secondary fields
   * @param table Table name
   * @param system System code
   * @param data Primary fields
   */
  public JDBTableSpec(String table, String system, JDBField[] data)
  {
    // The table name fills both of the first two TableInfo arguments.
    super(table,table,system,fieldsToVector(data),0,new Vector());
    setPrimaryKeys(new Vector());
    // Every constructor ends with an empty sec-columns list, whether or not secondaryFields was
    // given.
    setSecColumns(new Vector());
  }

  /**
   * Create a table with no primary keys, no index info, but with secondary fields
   * @param table Table name
   * @param system System code
   * @param data Primary fields
   * @param secondaryFields Secondary fields
   */
  public JDBTableSpec(String table, String system, JDBField[] data, JDBField[] secondaryFields)
  {
    super(table,table,system,fieldsToVector(data),0,fieldsToVector(secondaryFields));
    setPrimaryKeys(new Vector());
    setSecColumns(new Vector());
  }

  public JDBTableSpec(String table, String system, JDBField[] data, JDBField[] primaryKeys, Hashtable indexInfos)
  {
    super(table,table,system,fieldsToVector(data),0,new Vector());
    // Primary keys are stored as the field values from getField, in array order.
    setPrimaryKeys(fieldsToVector(primaryKeys));
    setIndexInfos(indexInfos);
    setSecColumns(new Vector());
  }

  public JDBTableSpec(String table, String system, JDBField[] data, JDBField[] secondaryFields, JDBField[] primaryKeys, Hashtable indexInfos)
  {
    super(table,table,system,fieldsToVector(data),0,fieldsToVector(secondaryFields));
    setPrimaryKeys(fieldsToVector(primaryKeys));
    setIndexInfos(indexInfos);
    setSecColumns(new Vector());
  }

  /**
   * Keeps the getField() value of each element, in order, and an empty array gives an empty
   * Vector. A null array or null element throws NullPointerException.
   */
  private static Vector fieldsToVector(JDBField[] names)
  {
    Vector v = new Vector();
    for (int i = 0; i < names.length; i++)
    {
      v.add(names[i].getField());
    }
    return v;
  }
}
