package com.brivoza.database.services.spec;

public class SerializedSpecMap
{
}
