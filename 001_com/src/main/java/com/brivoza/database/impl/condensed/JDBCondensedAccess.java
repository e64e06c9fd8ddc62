package com.brivoza.database.impl.condensed;

public interface JDBCondensedAccess
{
}
