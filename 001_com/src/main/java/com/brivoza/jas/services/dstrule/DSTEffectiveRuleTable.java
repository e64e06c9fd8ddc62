/*
 * Lookup service over F00085A that selects rows by rule name, orders them by effective year with
 * the largest first, and turns each into a DSTRule via DSTEffectiveRuleFactory;
 * DSTEffectiveRuleLookup calls its get and casts the result to DSTRule[].
 */
package com.brivoza.jas.services.dstrule;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBSort;
import com.brivoza.database.base.JDBSortDirection;
import com.brivoza.database.base.JDBSortField;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F00085A;
import com.brivoza.services.objectlookup.ObjectLookupService;

class DSTEffectiveRuleTable extends JDBBaseLookupService 
{
    private final static String SERVICE_NAME = "DST Effective Rule lookup";
	/**
	 * Names the DSAVEFFYR column directly rather than through F00085A, for use in SORT.
	 */
	private final static JDBField EFF_YEAR = new JDBField("DSAVEFFYR");
    
    /**
     * Descending, so the row with the largest effective year comes first.
     */
    private final static JDBSort SORT =
        new JDBSortField(EFF_YEAR, JDBSortDirection.DESCENDING);

    public DSTEffectiveRuleTable(JDBDatabaseAccess d, ObjectLookupService serviceRegistry, JDBServiceCache container)
    {
        super(d, SERVICE_NAME, container, F00085A.getInstance(),
              DSTEffectiveRuleSelectionFactory.INSTANCE, SORT,
              DSTEffectiveRuleFactory.INSTANCE, null, serviceRegistry,
              true);
    }
}
