package com.brivoza.database.services.datadictionary;

import com.brivoza.database.base.JDBException;

/**
 * The lookup service of DataDictionaryLookup, as its callers see it.
 */
public interface IDataDictionaryLookup
{
    public IDataDictionaryItem getDataDictionaryItem(String aItemName) throws JDBException;
}
