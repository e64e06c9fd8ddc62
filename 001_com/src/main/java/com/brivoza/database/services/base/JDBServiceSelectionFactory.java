package com.brivoza.database.services.base;

public interface JDBServiceSelectionFactory
{
}
