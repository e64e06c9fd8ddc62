package com.brivoza.database.services.ledgertype;

public interface ILedgerTypeLookup
{
}
