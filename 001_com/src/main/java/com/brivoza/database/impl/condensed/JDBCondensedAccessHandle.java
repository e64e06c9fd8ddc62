package com.brivoza.database.impl.condensed;

public class JDBCondensedAccessHandle
{
}
