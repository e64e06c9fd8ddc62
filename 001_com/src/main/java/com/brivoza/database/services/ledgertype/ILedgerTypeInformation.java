package com.brivoza.database.services.ledgertype;

/**
 * The information of LedgerTypeInformation, as its callers see it.
 */
public interface ILedgerTypeInformation
{
    public String getLedgerType();

    public String getDescription();

    public String getCurrencyCode();
}
