/*
 * Lookup service over F00085 that selects rows by rule name through DSTRuleSelectionFactory and
 * builds DSTRule objects through DSTRuleFactory; DSTRuleLookup reads one result with getSingle.
 */
package com.brivoza.jas.services.dstrule;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F00085;
import com.brivoza.services.objectlookup.ObjectLookupService;

class DSTRuleTable extends JDBBaseLookupService 
{
    private final static String SERVICE_NAME = "Daylight Savings Time Rule lookup";
    
    public DSTRuleTable(JDBDatabaseAccess d, ObjectLookupService serviceRegistry, JDBServiceCache container)
    {
        // No sort order is passed here, unlike DSTEffectiveRuleTable.
        super(d, SERVICE_NAME, container, F00085.getInstance(),
              DSTRuleSelectionFactory.INSTANCE, null,
              DSTRuleFactory.INSTANCE, null, serviceRegistry,
              true);
    }
}
