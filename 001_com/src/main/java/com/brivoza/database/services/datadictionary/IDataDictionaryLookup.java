package com.brivoza.database.services.datadictionary;

public interface IDataDictionaryLookup
{
}
