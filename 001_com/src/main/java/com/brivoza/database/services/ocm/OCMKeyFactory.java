package com.brivoza.database.services.ocm;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceKeyFactory;
import com.brivoza.database.services.serviceobj.F986101;
import com.brivoza.services.objectlookup.ObjectType;

/**************************************************************************************************
 * Creates OCMKey instances based the contents of the F986101.                                    *
 **************************************************************************************************/
class OCMKeyFactory implements JDBServiceKeyFactory {

 /**
  * Constant instance of the OCMKeyFactory.
  */
  static final OCMKeyFactory INSTANCE = new OCMKeyFactory();

 /**
  * Returns the Class of every key created by newKey(JDBFieldMap).
  * For the OCMKeyFactory, this value is OCMKey.class.
  * @see com.brivoza.database.base.JDBFieldMap
  * @return The Class to cast each instance to that is returned by newKey(JDBFieldMap).
  */
  public Class getType() {
    return OCMKey.class;
  }

 /**
  * Creates instances of OCMKey based on the information
  * within the JDBFieldMap. The JDBFieldMap will contain values
  * from the F986101 table.
  * @see com.brivoza.database.base.JDBFieldMap
  * @param jdbfm The JDBFieldMap that contains the values used to build the key.
  * @return The newly created key.
  */
  public JDBServiceKey newKey(JDBFieldMap jdbfm) throws JDBException {
    // Keys built from rows use the four-argument constructor, so their override is always null.
    // Each column is trimmed so it can equal the values callers pass in, and the object type text
    // is turned into an ObjectType through getInstance.
    return new OCMKey(jdbfm.getString(F986101.USER_OR_ROLE_FIELD).trim(),
                      jdbfm.getString(F986101.ENVIRONMENT_FIELD).trim(),
                      jdbfm.getString(F986101.OBJECT_NAME_FIELD).trim(),
                      ObjectType.getInstance(jdbfm.getString(F986101.OBJECT_TYPE_FIELD).trim()));
  }

}
