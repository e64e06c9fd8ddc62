package com.brivoza.database.services.currency;

import com.brivoza.database.base.JDBException;

/**
 * The lookup service of CurrencyLookup, as its callers see it.
 */
public interface ICurrencyLookup
{
    public Integer getCurrencyDecimals(String currencyCode) throws JDBException;
}
