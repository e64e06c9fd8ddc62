package com.brivoza.database.services.base;

public class JDBBusinessViewSpec
{
}
