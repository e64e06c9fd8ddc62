package com.brivoza.database.impl.condensed;

public interface JDBParameters
{
}
