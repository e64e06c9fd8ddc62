package com.brivoza.jdbc.base;

public class JDBCDriverPropertyInfoList
{
}
