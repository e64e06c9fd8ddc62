package com.drarirex.pt.e1.base.metadata.dataAccess;

/**
 * A record of column values for a spec.
 */
public interface JDESpecRecord
{
  /**
   * Method to return the value for the passed ordinal position.
   * @param columnOrdinalPosition The ordinal column position being queried (starts at 0).
   * @return Object The value for the passed column position.
   */
  public Object getValue(int columnOrdinalPosition);

  /**
   * Method to return the value for the passed E1 simple column alias.
   * Column aliases are upper case (e.g. "MCMCU", "MCSTYL", ...).
   * @param columnAlias The alias for the column for which a value is needed.
   * @return Object The value for the passed column alias.
   */
  public Object getValue(String columnAlias);

  /**
   * Method to set the value for the passed ordinal position.
   * @param columnOrdinalPosition The ordinal column position being set (starts at 0).
   * @param value The integer value to set.
   */
  void setValue(int columnOrdinalPosition, int value);

  /**
   * Method to set the value for the passed E1 simple column alias.
   * @param columnAlias The alias for the column being set.
   * @param value The integer value to set.
   */
  void setValue(String columnAlias, int value);

  /**
   * Method to set the value for the passed ordinal position.
   * @param columnOrdinalPosition The ordinal column position being set (starts at 0).
   * @param value The object to set.
   */
  void setValue(int columnOrdinalPosition, Object value);

  /**
   * Method to set the value for the passed E1 simple column alias.
   * @param columnAlias The alias for the column being set.
   * @param value The object to set.
   */
  void setValue(String columnAlias, Object value);

  /**
   * Method to return the value for the passed E1 simple column alias as an integer.
   * Column aliases are upper case (e.g. "MCMCU", "MCSTYL", ...).
   * @param columnAlias The alias for the column for which a value is needed.
   * @return Integer value of the column field.
   */
  public int getInt(String columnAlias);

  /**
   * Method to return the value for the passed ordinal position as an integer.
   * @param ordinal The ordinal column position being queried (starts at 0).
   * @return int value of the column field.
   */
  public int getInt(int ordinal);

  /**
   * Returns true if the record contains the passed alias, otherwise false is returned.
   * @param alias The alias to check in this record.
   * @return boolean True if the alias is part of this record, otherwise false.
   */
  public boolean containsValue(String alias);

  /**
   * Returns true if the record contains the passed index, otherwise false is returned.
   * @param index The index to check in this record.
   * @return boolean True if the index is part of this record, otherwise false.
   */
  public boolean containsValue(int index);

  /**
   * Method to return the number of simple column values in this record.
   * @return int The number of column values in the record.
   */
  public int getColumnCount();

  /**
   * Method to return the aliases in the JDESpecRecord.
   * @return A String[] of the column aliases.
   */
  public String [] getColumnAliases();
}
