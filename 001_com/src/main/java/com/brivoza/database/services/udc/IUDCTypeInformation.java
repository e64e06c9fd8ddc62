package com.brivoza.database.services.udc;

/**
 * The information of UDCTypeInformation, as its callers see it.
 */
public interface IUDCTypeInformation
{
    public String getDescription();

    /**
     * The length as the type's table gives it; nothing here checks values against it.
     */
    public int getLength();
}
