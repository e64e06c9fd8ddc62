package com.brivoza.database.services.base;

public class JDBDataDictionarySpec
{
}
