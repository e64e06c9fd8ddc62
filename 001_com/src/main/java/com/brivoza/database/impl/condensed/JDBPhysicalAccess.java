package com.brivoza.database.impl.condensed;

public interface JDBPhysicalAccess
{
}
