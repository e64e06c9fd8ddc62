/*
 * Reads every business unit listed in F95302 for one user or role. getBusinessUnit borrows a key
 * from a static dispenser, sets it to the given value and asks the lookup-service base for all
 * matches. The selection factory compares only the user field, and the data factory turns the
 * business-unit field of each row into a String. BusinessUnitSecurity calls it first with the user
 * ID. When that yields nothing, it calls it with the role name, or with each of the user's roles.
 */
package com.brivoza.database.services.security.businessunit;

import com.brivoza.base.util.ObjectDispenser;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F95302;

class UserRoleBULookupService
  extends JDBBaseLookupService
{
  private static final String SERVICE_NAME = "User role BU relationship";
  private static ObjectDispenser userRoleBUKeyDispenser = 
    new ObjectDispenser(new UserRoleBUKey(), 5);

  private static final JDBServiceSelectionFactory SELECTION_FACTORY = 
    new JDBServiceSelectionFactory() {
      public JDBSelection newSelection(JDBServiceKey userrolebukey)
      {
        UserRoleBUKey key = (UserRoleBUKey)userrolebukey;
        JDBCompositeSelection selection = new JDBCompositeSelection();
        // Users and roles share this one column, so a role name is matched here exactly like a
        // user ID.
        selection.addSelection(new JDBFieldComparison(F95302.USER_FIELD,
            JDBComparisonOp.EQ, key.getUserRole()));
        return selection;
      }
    };

  private static final JDBServiceDataFactory DATA_FACTORY = 
    new JDBServiceDataFactory() 
    {
      // Only the business-unit column is fetched for each row.
      private JDBField[] FIELDS = {F95302.BUVALUE_FIELD};

      public JDBField[] getFields()
      {
        return FIELDS;
      }

      public Class getType()
      {
        return String.class;
      }

      public Object newObject(JDBFieldMap dataMap) throws JDBException
      {
        return dataMap.getString(F95302.BUVALUE_FIELD);
      }
    };

  UserRoleBULookupService(JDBDatabaseAccess databaseAccess, 
      JDBServiceCache serviceCache)  {

    super(databaseAccess, 
        SERVICE_NAME, 
        serviceCache, 
        F95302.getInstance(),
        SELECTION_FACTORY,
        null,
        DATA_FACTORY,
        null,
        null,
        true);
  }

  public String[] getBusinessUnit(String userrole)
    throws JDBException
  {
    UserRoleBUKey userRoleBUKey = null;
    try {
      userRoleBUKey = (UserRoleBUKey)userRoleBUKeyDispenser.getObject();
      userRoleBUKey.setUserRole(userrole);
      
      // get returns all matching values, cast to String[]; BusinessUnitSecurity treats null or an
      // empty array as no entries for this user or role.
      return (String[]) super.get(userRoleBUKey);

    }
    finally {
      // Runs on both paths, so the borrowed key always goes back to the dispenser after the
      // lookup.
      userRoleBUKeyDispenser.releaseObject(userRoleBUKey);
    }
  }
}
