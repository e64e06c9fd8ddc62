package com.brivoza.jdbc.base;

public class JDBCException extends java.sql.SQLException
{
}
