package com.brivoza.database.services.datadictionary;

/**
 * The information of DataDictionaryItem, as its callers see it.
 */
public interface IDataDictionaryItem
{
    public int getDisplayDecimals();

    public String getDefaultValue();

    public String getAS400EditParm1();

    public String getAS400EditParm2();

    public String getAS400EditRule();
}
