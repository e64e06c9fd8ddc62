package com.brivoza.database.impl.condensed;

public interface JDBOperationLog
{
}
