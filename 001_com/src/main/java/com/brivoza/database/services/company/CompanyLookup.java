/*
 * Answers company-level questions by reading single rows of the company master table through
 * CompanyMasterTable, using keys borrowed from a shared CompanyMasterKey pool.
 * getCompanyInformation returns the full record, and only its no-argument form, which looks up
 * company "00000", falls back to a built-in default. The currency code, book-to-tax and address
 * book accessors go through a map held by the current thread's user session, which stores a
 * CompanyInfoForJavaTriggerBSFN per company asked about. Every path ends in
 * getCompanyInformationFromOCM, which borrows a key, sets its company ID, runs getSingle and
 * releases the key in a finally block.
 */
package com.brivoza.database.services.company;

import com.brivoza.base.util.ObjectDispenser;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.system.bsfn.IUserSession;
import com.brivoza.system.bsfn.ThreadLocalUserSession;

public class CompanyLookup implements ICompanyLookup {

    private static final String COMPANY_BRIVOZA = "00000"; //$NON-NLS-1$

    /**
     * Returned when company "00000" has no row: empty currency code, environment value "Y" with
     * the flag true, and null book-to-tax and address book interface; the same instance goes to
     * every caller.
     */
    private static final CompanyInformation DEFAULT_COMPANY_INFORMATION = new CompanyInformation("", "Y", true, null,
            null);

    // Private Fields
    private CompanyMasterTable companyMasterTable;

    /**
     * Static, so every CompanyLookup draws its keys from this one pool instead of building a key
     * per lookup.
     */
    private static ObjectDispenser companyKeyDispenser = new ObjectDispenser(new CompanyMasterKey(), 5);

    public CompanyLookup(JDBDatabaseAccess databaseAccess, JDBServiceCache serviceCache, ObjectLookupService olService) {
        this.companyMasterTable = new CompanyMasterTable(databaseAccess, serviceCache, olService);

    }

    /**
     * Unlike the one-argument form, this never returns null, because a missing "00000" row yields
     * DEFAULT_COMPANY_INFORMATION.
     */
    public ICompanyInformation getCompanyInformation() throws JDBException {
        ICompanyInformation info = getCompanyInformationFromOCM(COMPANY_BRIVOZA);
        if (info == null) {
            info = DEFAULT_COMPANY_INFORMATION;
        }
        return info;
    }

    /**
     * Returns null when no row matches, and a null company throws NullPointerException.
     */
    public ICompanyInformation getCompanyInformation(String company) throws JDBException {
        return getCompanyInformationFromOCM(company);
    }

    /**
     * Returns null when the company has no row; the book-to-tax and address book accessors below
     * follow the same pattern.
     */
    public String getCompanyCurrencyCode(String company) throws JDBException {

        String currencyCode = null;

        CompanyInfoForJavaTriggerBSFN companyInfoForJavaTriggerBSFN = getCompanyInfoForJavaTriggerBSFN(company);

        if (companyInfoForJavaTriggerBSFN != null) {
            currencyCode = companyInfoForJavaTriggerBSFN.getCurrencyCode();
        }

        return currencyCode;
    }

    public String getCompanyBookToTax(String company) throws JDBException {

        String bookToTax = null;

        CompanyInfoForJavaTriggerBSFN companyInfoForJavaTriggerBSFN = getCompanyInfoForJavaTriggerBSFN(company);

        if (companyInfoForJavaTriggerBSFN != null) {
            bookToTax = companyInfoForJavaTriggerBSFN.getBookToTax();
        }

        return bookToTax;
    }

    public String getCompanyAddressBookInterface(String company) throws JDBException {

        String addressBookInterface = null;

        CompanyInfoForJavaTriggerBSFN companyInfoForJavaTriggerBSFN = getCompanyInfoForJavaTriggerBSFN(company);

        if (companyInfoForJavaTriggerBSFN != null) {
            addressBookInterface = companyInfoForJavaTriggerBSFN.getAddressBookInterface();
        }

        return addressBookInterface;
    }

    /**
     * Gets the cached companyInfoForJavaTriggerBSFN object from the current
     * UserSession.
     * 
     * @param company The F0010 COMPANY COMPANY IDENTIFIER.
     * @return The cached CompanyInfoForJavaTriggerBSFN
     * @throws JDBException
     */
    private CompanyInfoForJavaTriggerBSFN getCompanyInfoForJavaTriggerBSFN(String company) throws JDBException {

        // Checked before the session is read, so a null company fails the same way whether or not
        // a cache map exists.
        if (company == null) {
            throw new NullPointerException("companyIdentifier"); //$NON-NLS-1$
        }

        CompanyInfoForJavaTriggerBSFN companyInfo = null;

        IUserSession userSession = ThreadLocalUserSession.getUserSession();

        // If the cache Map is null, then just ask the OCM.
        if (userSession.getCompanyInfoMap() == null) {
            // Without a session map nothing is stored, so each call repeats the table lookup.
            return companyInfo = createCompanyInforForJavaTriggerBSFN(company);

        }

        // If the company information isn't already cached, then
        // go ask the OCM.
        if (!userSession.getCompanyInfoMap().containsKey(company)) {
            // put runs even when the lookup returned null, so a company with no row is afterwards
            // answered by the else branch from the map instead of the table.
            companyInfo = createCompanyInforForJavaTriggerBSFN(company);
            // Add the company information to the Map.
            userSession.getCompanyInfoMap().put(company, companyInfo);

        } else {
            companyInfo = (CompanyInfoForJavaTriggerBSFN) userSession.getCompanyInfoMap().get(company);
        }

        return companyInfo;
    }

    /**
     * Creates the CompanyInfoForJavaTriggerBSFN object from the F0010 company
     * value.
     * 
     * @param company The company key.
     * @return The CompanyInfoForJavaTriggerBSFN.
     * @throws JDBException
     */
    private CompanyInfoForJavaTriggerBSFN createCompanyInforForJavaTriggerBSFN(String company) throws JDBException {

        CompanyInfoForJavaTriggerBSFN companyInfo = null;

        ICompanyInformation ocmCompanyInformation = getCompanyInformationFromOCM(company);

        if (ocmCompanyInformation != null) {
            // Copies only the three values the accessors need; the currency environment fields are
            // dropped.
            companyInfo = new CompanyInfoForJavaTriggerBSFN(ocmCompanyInformation.getCurrencyCode(),
                    ocmCompanyInformation.getBookToTax(), ocmCompanyInformation.getAddressBookInterface());
        }

        return companyInfo;
    }

    private CompanyInformation getCompanyInformationFromOCM(String company) throws JDBException {

        if (company == null) {
            throw new NullPointerException("companyIdentifier"); //$NON-NLS-1$
        }

        CompanyMasterKey key = null;
        CompanyInformation info = null;

        try {
            // setCompanyID also clears the key's cached hash, so a pooled key hashes by its new
            // company ID.
            key = (CompanyMasterKey) companyKeyDispenser.getObject();
            key.setCompanyID(company);
            info = (CompanyInformation) this.companyMasterTable.getSingle(key);
        } finally {
            // Runs even when getSingle throws, so the borrowed key goes back to the pool; if
            // getObject itself threw, key is still null here.
            companyKeyDispenser.releaseObject(key);
        }
        return info;
    }

}
