package com.brivoza.database.services.currency;

/**
 * The information of CurrencyInformation, as its callers see it.
 */
public interface ICurrencyInformation
{
    public String getCurrencyCode();

    public String getDescription();

    public int getCurrencyDecimals();
}
