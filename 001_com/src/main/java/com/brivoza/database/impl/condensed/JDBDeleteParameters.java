package com.brivoza.database.impl.condensed;

public class JDBDeleteParameters
{
}
