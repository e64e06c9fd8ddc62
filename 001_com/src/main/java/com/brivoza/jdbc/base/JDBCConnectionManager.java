package com.brivoza.jdbc.base;

public class JDBCConnectionManager
{
}
