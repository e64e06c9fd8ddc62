/*
 * Resolves a ledger type's currency code. It checks a per-session map on the current thread's user
 * session first, then falls back to the ledger type master table service. Each table read borrows
 * a reusable key from a shared dispenser, sets the ledger type on it, queries, and returns the key
 * in a finally block.
 */
package com.brivoza.database.services.ledgertype;

import com.brivoza.base.util.ObjectDispenser;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.system.bsfn.IUserSession;
import com.brivoza.system.bsfn.ThreadLocalUserSession;

/**
 * @aribaapi private
 */
public class LedgerTypeLookup implements ILedgerTypeLookup
{
	
	/**
	 * Shared by all instances. Keys come from the empty prototype and are overwritten through
	 * setLedgerType before each use.
	 */
	private static ObjectDispenser sLedgerTypeKeyDispenser = new ObjectDispenser(new LedgerTypeKey(), 5);

	private LedgerTypeMasterTable mLedgerTypeMasterTable;
	
    public LedgerTypeLookup(JDBDatabaseAccess aDatabaseAccess, JDBServiceCache aServiceCache, ObjectLookupService aObjectLookupService)
	{
		mLedgerTypeMasterTable = new LedgerTypeMasterTable(aDatabaseAccess, aServiceCache, aObjectLookupService);		
	}
	
	public String getLedgerTypeCurrencyCode(String aLedgerType) throws JDBException
	{
		if (aLedgerType == null)
		{
			throw new NullPointerException("ledgerType");
		}
		String currencyCode = null;
		IUserSession userSession = ThreadLocalUserSession.getUserSession();
		// With no session map, every call goes to the table. With a map, containsKey rather than a
		// null result decides a hit, so a ledger type whose lookup returned null is stored and not
		// queried again.
		if(userSession.getLedgerTypeInfoMap() == null) {
			currencyCode = getLedgerTypeCurrencyCodeFromOCM(aLedgerType);
		} else {
			if(userSession.getLedgerTypeInfoMap().containsKey(aLedgerType)) {
				currencyCode = (String) userSession.getLedgerTypeInfoMap().get(aLedgerType);
			} else {
				currencyCode = getLedgerTypeCurrencyCodeFromOCM(aLedgerType);
				userSession.getLedgerTypeInfoMap().put(aLedgerType, currencyCode);
			}			
		}
		return currencyCode;
	}
	
	private String getLedgerTypeCurrencyCodeFromOCM(String aLedgerType) throws JDBException {
		String currencyCode = null;
		LedgerTypeKey key = null;

		try
		{
			key = (LedgerTypeKey) sLedgerTypeKeyDispenser.getObject();
			key.setLedgerType(aLedgerType);

			LedgerTypeInformation ledgerTypeInfo = (LedgerTypeInformation) mLedgerTypeMasterTable.getSingle(key);
			currencyCode = (ledgerTypeInfo == null) ? null : ledgerTypeInfo.getCurrencyCode();
		}
		finally
		{
			sLedgerTypeKeyDispenser.releaseObject(key);
		}

		return currencyCode;
	}
}
