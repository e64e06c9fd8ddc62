package com.brivoza.database.impl.transform;

public class JDBTransformAccess
{
}
