package com.brivoza.database.impl.retry;

public class JDBRetryAccess
{
}
