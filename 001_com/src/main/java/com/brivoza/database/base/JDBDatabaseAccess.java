package com.brivoza.database.base;

public interface JDBDatabaseAccess
{
}
