package com.brivoza.database.services.company;

/**
 * The information of CompanyInformation, as its callers see it.
 */
public interface ICompanyInformation
{
    public String getCurrencyCode();

    public String getCurrencyEnvironmentValue();

    public boolean isCurrencyEnvironment();

    public String getBookToTax();

    public String getAddressBookInterface();
}
