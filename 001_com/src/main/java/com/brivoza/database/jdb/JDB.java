package com.brivoza.database.jdb;

public class JDB
{
}
