/*
 * Turns each F9861 row into a Boolean that is true when the row has a non-null object name and
 * false otherwise, so a lookup reports presence rather than row data.
 */
package com.brivoza.database.services.omw;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.serviceobj.F9861;

class OLDetailDataFactory implements JDBServiceDataFactory {
	   static final OLDetailDataFactory INSTANCE = new OLDetailDataFactory();

	   private OLDetailDataFactory() {};
	   public JDBField[] getFields() {
	      return F9861.FIELDS;
	   }
	   /**
	    * Boolean.class matches what newObject returns, and OLDetailLookupService casts its results
	    * to Boolean.
	    */
	   public Class getType() {
	      return Boolean.class;
	   }
	   public Object newObject(JDBFieldMap fieldMap) throws JDBException {
	      return (fieldMap.getString(F9861.OBJECT_NAME_FIELD) != null) ? new Boolean(true) : new Boolean(false);
	   }
	}
