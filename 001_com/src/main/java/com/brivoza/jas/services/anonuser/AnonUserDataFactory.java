/*
 * Singleton data factory that reports the F00926 fields and Class as its type. It builds no object
 * from a record, because newObject returns null for every field map. The private constructor keeps
 * INSTANCE the only instance.
 */
package com.brivoza.jas.services.anonuser;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.serviceobj.F00926;

/**
 * This is an empty data factory; it creates no objects for the selected
 * records.
 *
 */
class AnonUserDataFactory implements JDBServiceDataFactory
{

   static final AnonUserDataFactory INSTANCE = new AnonUserDataFactory();

   private AnonUserDataFactory()
   {
   }

   public JDBField[] getFields()
   {
      return F00926.FIELDS;
   }

   public Class getType()
   {
      return Class.class;
   }

   public Object newObject(JDBFieldMap data) throws JDBException
   {
      return null;
   }
}
