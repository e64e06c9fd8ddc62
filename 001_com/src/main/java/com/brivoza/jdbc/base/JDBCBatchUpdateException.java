package com.brivoza.jdbc.base;

public class JDBCBatchUpdateException extends java.sql.BatchUpdateException
{
}
