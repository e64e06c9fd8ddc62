package com.brivoza.database.impl.trigger;

public class JDBTriggerAccess
{
}
