package com.brivoza.database.impl.resultset;

public class JDBFieldMapDelegate
{
}
