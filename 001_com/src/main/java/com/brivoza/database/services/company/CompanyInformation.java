package com.brivoza.database.services.company;

/**
 * Immutable snapshot of one F0010 row, built by CompanyMasterDataFactory. The raw currency
 * environment value is kept alongside the boolean derived from it.
 */
public class CompanyInformation implements ICompanyInformation {

    private String mCurrencyCode;

    private String mCurrencyEnvironmentValue;

    private boolean mCurrencyEnvironment;
    
    private String mBookToTax;
    
    private String mAddressBookInterface;

    /**
     * Constructs a company information object.
     * 
     * @param currencyCode The currency code in which this company reports.
     * @param currencyEnvironmentValue Indicates whether or not the company uses
     * multiple currencies.
     * @param currencyEnvironment
     * @param bookToTax
     * @param addressBookInterface
     */
    CompanyInformation(String currencyCode, String currencyEnvironmentValue, boolean currencyEnvironment, String bookToTax, String addressBookInterface) {

        mCurrencyCode = currencyCode;
        mCurrencyEnvironmentValue = currencyEnvironmentValue;
        mCurrencyEnvironment = currencyEnvironment;
        mBookToTax = bookToTax;
        mAddressBookInterface = addressBookInterface;

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.brivoza.database.services.company.ICompanyInformation#getCurrencyCode()
     */
    public String getCurrencyCode() {
        return mCurrencyCode;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.brivoza.database.services.company.ICompanyInformation#getCurrencyEnvironmentValue()
     */
    public String getCurrencyEnvironmentValue() {
        return mCurrencyEnvironmentValue;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.brivoza.database.services.company.ICompanyInformation#isCurrencyEnvironment()
     */
    public boolean isCurrencyEnvironment() {
        return mCurrencyEnvironment;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.brivoza.database.services.company.ICompanyInformation#getBookToTax()
     */
    public String getBookToTax() {
        return mBookToTax;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.brivoza.database.services.company.ICompanyInformation#getAddressBookInterface()
     */
    public String getAddressBookInterface() {
        return mAddressBookInterface;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(Object)
     */
    @Override
    public boolean equals(Object otherObj) {
        if (otherObj == this) {
            return true;
        }
        if (!(otherObj instanceof CompanyInformation)) {
            return false;
        }
        CompanyInformation other = (CompanyInformation) otherObj;
        // Equality compares every field. hashCode uses only the currency environment flag, which
        // stays consistent because equal objects always share that flag.
        return mCurrencyEnvironment == other.mCurrencyEnvironment
                && same(mCurrencyCode, other.mCurrencyCode)
                && same(mCurrencyEnvironmentValue, other.mCurrencyEnvironmentValue)
                && same(mBookToTax, other.mBookToTax)
                && same(mAddressBookInterface, other.mAddressBookInterface);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Yields 37*17 + 0 = 629 when the flag is false and 630 when it is true.
        int result = 17;
        int c = 0;
        if (mCurrencyEnvironment) {
            c = 1;
        }
        result = 37 * result + c;
        return result;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

}
