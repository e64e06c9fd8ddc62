package com.brivoza.database.impl.transaction;

public class JDBTransactionDelegate
{
}
