package com.brivoza.database.impl.physical;

public class JDBTableExistence
{
}
