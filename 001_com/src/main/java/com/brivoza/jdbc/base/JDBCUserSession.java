package com.brivoza.jdbc.base;

public class JDBCUserSession
{
}
