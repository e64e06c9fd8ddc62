package com.brivoza.database.services.udc;

/**
 * The lookup service of UDCLookup, as its callers see it.
 */
public interface IUDCLookup
{

}
