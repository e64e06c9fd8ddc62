package com.brivoza.database.services.ledgertype;

import com.brivoza.database.base.JDBException;

/**
 * The lookup service of LedgerTypeLookup, as its callers see it.
 */
public interface ILedgerTypeLookup
{
    public String getLedgerTypeCurrencyCode(String aLedgerType) throws JDBException;
}
