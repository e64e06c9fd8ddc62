package com.brivoza.database.services.currency;

import com.brivoza.base.util.ObjectDispenser;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.system.bsfn.IUserSession;
import com.brivoza.system.bsfn.ThreadLocalUserSession;

public class CurrencyLookup implements ICurrencyLookup {
    // Self Fields
    // --------------------------------------------------------------
    private static ObjectDispenser sCurrencyKeyDispenser = new ObjectDispenser(new CurrencyKey(),
            5);

    private CurrencyTable mCurrencyTable;

    // Constructor
    // --------------------------------------------------------------
    public CurrencyLookup(JDBDatabaseAccess databaseAccess, JDBServiceCache serviceCache,
            ObjectLookupService olService) {
        mCurrencyTable = new CurrencyTable(databaseAccess, serviceCache, olService);
    }

    /**
     * Obtains the Currency decimals for a given currency.
     * <p>
     * This method first queries the UserSession context to determine if it has the
     * corresponding currency decimals cached. If not, then it queries the currency
     * table and caches the result in the UserSession context, if that cache exists.
     * 
     * @param currencyCode The Currency Code
     * @return Integer the currency decimals associated to the given currencyCode.
     */
    public Integer getCurrencyDecimals(String currencyCode) throws JDBException {

        // Sanity check.
        if (currencyCode == null) {
            // Null is rejected so it never becomes a session map key or a key's currency code.
            throw new NullPointerException("currencyCode"); //$NON-NLS-1$
        }

        Integer currencyDecimals = null;

        IUserSession userSession = ThreadLocalUserSession.getUserSession();

        // If the cache Map is null, then just ask the OCM.
        if (userSession.getCurrencyInfoMap() == null) {
            // Without a session map nothing is cached, and each call reads through the currency
            // table.
            currencyDecimals = getCurrencyDecimalsFromOCM(currencyCode);
        } else {

            // If the currency ID Info isn't already cached, then
            // go ask the OCM.
            if (!userSession.getCurrencyInfoMap().containsKey(currencyCode)) {
                // A null result for an unknown currency is cached as well. The containsKey check
                // then keeps returning that null without a new lookup for this session.
                currencyDecimals = getCurrencyDecimalsFromOCM(currencyCode);
                // Add the currency decimals to the Map.
                userSession.getCurrencyInfoMap().put(currencyCode, currencyDecimals);
            } else {

                currencyDecimals = (Integer) userSession.getCurrencyInfoMap().get(currencyCode);
            }
        }

        return currencyDecimals;
    }

    private Integer getCurrencyDecimalsFromOCM(String currencyCode) throws JDBException {
        CurrencyKey key = null;
        CurrencyInformation currencyInfo = null;
        Integer currencyDecimals = null;

        try {
            key = (CurrencyKey) sCurrencyKeyDispenser.getObject();
            key.setCurrencyCode(currencyCode);
            currencyInfo = (CurrencyInformation) mCurrencyTable.getSingle(key);
            if (currencyInfo != null) {
                // Stays null when no row matches, which callers receive as the result for an
                // unknown currency.
                currencyDecimals = new Integer(currencyInfo.getCurrencyDecimals());
            }

        } finally {
            sCurrencyKeyDispenser.releaseObject(key);
        }
        return currencyDecimals;
    }

}
