package com.brivoza.database.services.base;

import com.brivoza.base.spec.DDInfo;
import com.brivoza.database.base.JDBField;

/**
 * The data dictionary spec of a service table column, built into the code so that the bootstrap
 * services can read their tables before any spec can be read: the column's alias, its length and
 * its Everest type.
 */
public class JDBDataDictionarySpec extends DDInfo
{
  public JDBDataDictionarySpec(JDBField field, int length, int type)
  {
    // The alias names both the dictionary item and the column, as table specs list columns by
    // alias.
    setDDict(field.getField());
    setAlias(field.getField());
    setLength(length);
    setType(type);
    // No texts and no edit rule: the row description comes from F9202, as for any item.
    setLongName("");
    setDesc("");
    setAS400EditRule("");
    setAS400EditParm1("");
    setAS400EditParm2("");
  }
}
