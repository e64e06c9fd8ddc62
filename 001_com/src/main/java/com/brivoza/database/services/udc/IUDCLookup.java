package com.brivoza.database.services.udc;

public class IUDCLookup
{
}
