package com.brivoza.database.services.currency;

public interface ICurrencyLookup
{
}
