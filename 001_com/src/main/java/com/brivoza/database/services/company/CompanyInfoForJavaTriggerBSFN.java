package com.brivoza.database.services.company;

/**
 * Holds the company information used by Java trigger business functions.
 * 
 */
public class CompanyInfoForJavaTriggerBSFN {
    // Private Fields
    private String mCurrencyCode;

    private String mBookToTax;

    private String mAddressBookInterface;

    /**
     * Constructs the company information holder.
     * 
     * @param currencyCode
     * @param bookToTax
     * @param addressBookInterface
     */
    CompanyInfoForJavaTriggerBSFN(String currencyCode, String bookToTax, String addressBookInterface) {

        // Values are stored as given, with no checks. CompanyLookup builds these from a
        // CompanyInformation, so an unknown company yields no instance at all rather than one with
        // null fields.
        mCurrencyCode = currencyCode;
        mBookToTax = bookToTax;
        mAddressBookInterface = addressBookInterface;

    }

    /**
     * Gets the Currency code for the user's company
     * 
     * @return String
     */
    public String getCurrencyCode() {

        return mCurrencyCode;
    }

    /**
     * Gets the Book to tax indicator.
     * 
     * @return String
     */
    public String getBookToTax() {

        return mBookToTax;

    }

    /**
     * Gets the Address book integrated indicator
     * 
     * @return String
     */
    public String getAddressBookInterface() {

        return mAddressBookInterface;

    }

}
