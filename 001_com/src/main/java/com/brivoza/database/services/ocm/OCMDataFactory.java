package com.brivoza.database.services.ocm;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.serviceobj.F986101;

/**************************************************************************************************
 * Creates DataSourceInformation instances based on data stored in the F986101.                    *
 **************************************************************************************************/
class OCMDataFactory implements JDBServiceDataFactory {

 /**
  * Constant instance of the OCMDataFactory.
  */
  static final JDBServiceDataFactory INSTANCE = new OCMDataFactory();

 /**
  * Returns the JDBFields used by this instance. For this factory, the JDBFields will
  * always be the FIELDS found within com.brivoza.database.services.serviceobj.F986101.
  * @see com.brivoza.database.services.serviceobj.F986101
  * @return The array of JDBFields used by this factory.
  */
  public JDBField[] getFields() {
    // Returns the shared FIELDS array itself, so callers must not modify it.
    return F986101.FIELDS;
  }

 /**
  * Returns the Class that every object returned by newObject(JDBFieldMap) can be cast
  * to. For this class, this value is always DataSourceInformation.class.
  * @return DataSourceInformation.class, used to cast each instance returned by newObject.
  */
  public Class getType() {
    return DataSourceInformation.class;
  }

 /**
  * Creates a new DataSourceInformation using the information within the JDBFieldMap.
  * For this method, the PRIMARY_DATA_SOURCE_FIELD, SECONDARY_DATA_SOURCE_FIELD, QBE_FIELD
  * and OCMDSC_FIELD are pulled from the F986101 fields.
  * @param jdbfm The JDBFieldMap that contains the values needed to build the object.
  * @return The newly created object.
  * @throws JDBException thrown if the creation of the object fails.
  * @see com.brivoza.database.services.serviceobj.F986101#PRIMARY_DATA_SOURCE_FIELD
  * @see com.brivoza.database.services.serviceobj.F986101#SECONDARY_DATA_SOURCE_FIELD
  * @see com.brivoza.database.services.serviceobj.F986101#QBE_FIELD
  * @see com.brivoza.database.services.serviceobj.F986101#OCMDSC_FIELD
  */
  public Object newObject(JDBFieldMap jdbfm) throws JDBException {
    // Each column is trimmed, so names passed on to the master-table lookups carry no surrounding
    // blanks. A column that comes back null would throw a NullPointerException on trim.
    return new DataSourceInformation(jdbfm.getString(F986101.PRIMARY_DATA_SOURCE_FIELD).trim(),
                                     jdbfm.getString(F986101.SECONDARY_DATA_SOURCE_FIELD).trim(),
                                     jdbfm.getString(F986101.QBE_FIELD).trim(),
                                     jdbfm.getString(F986101.OCMDSC_FIELD).trim());
  }
}
