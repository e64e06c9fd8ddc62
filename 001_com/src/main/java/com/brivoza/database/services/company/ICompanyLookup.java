/*
 * Declares the company lookups its callers use: a company's information, with or without a company
 * given, and its currency code, book to tax and address book interface read by company.
 */
package com.brivoza.database.services.company;

import com.brivoza.database.base.JDBException;

/**
 * The lookup service of CompanyLookup, as its callers see it.
 */
public interface ICompanyLookup
{
    public ICompanyInformation getCompanyInformation() throws JDBException;

    public ICompanyInformation getCompanyInformation(String company) throws JDBException;

    public String getCompanyCurrencyCode(String company) throws JDBException;

    public String getCompanyBookToTax(String company) throws JDBException;

    public String getCompanyAddressBookInterface(String company) throws JDBException;
}
