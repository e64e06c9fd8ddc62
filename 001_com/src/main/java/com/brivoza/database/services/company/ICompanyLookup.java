package com.brivoza.database.services.company;

public interface ICompanyLookup
{
}
