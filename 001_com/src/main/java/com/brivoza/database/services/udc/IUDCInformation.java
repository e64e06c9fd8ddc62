package com.brivoza.database.services.udc;

public interface IUDCInformation
{
}
