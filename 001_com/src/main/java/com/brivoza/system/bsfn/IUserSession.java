package com.brivoza.system.bsfn;

import com.brivoza.base.resource.UserPreference;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.company.ICompanyLookup;
import com.brivoza.database.services.currency.ICurrencyLookup;
import com.brivoza.database.services.datadictionary.IDataDictionaryLookup;
import com.brivoza.database.services.ledgertype.ILedgerTypeLookup;
import com.brivoza.database.services.udc.IUDCLookup;
import com.brivoza.system.security.SecurityToken;

import java.util.HashMap;

/**
 * An interface for the User Session for the Java BSSV to cache required
 * infomration for Kernel BSSV functions
 * 
 */
public interface IUserSession
{
    /**
     * Retrieves the user's environment
     * @return The user environment as {@link String}.
     */
    public String getUserEnvironment();
    
    /**
     * Retrieves the user's role
     * @return The user role as {@link String}.
     */
    public String getUserRole();

    /**
     * Retrieves the user name.
     * @return The user name as {@link String}.
     */
    public String getUserName();
    
    /**
     * Retrieves the user security toke associated with this user.
     * 
     * @return
     */
    public SecurityToken getSecurityToken();
    
    /**
     * Gets the user's DB access
     * @return JDBDatabaseAccess Object
     */
    public JDBDatabaseAccess getUserDBAccess();
    
    /**
     * Gets the spec file database db access
     * @return JDBDatabaseAccess Object
     */
    public JDBDatabaseAccess getSpecDBAccess();
    
    /**
     * Retrieves the User Preference
     * {@code UserPreference} object.
     * 
     * @return
     */
    public UserPreference getUserPreference();
    
    /**
     * Get the company lookup.
     * 
     * @return
     * @throws JDBException
     */
    public ICompanyLookup getCompanyLookup() throws JDBException;

    /**
     * Get the currency lookup.
     * 
     * @return
     * @throws JDBException
     */
    public ICurrencyLookup getCurrencyLookup() throws JDBException;

    /**
     * Get the data dictionary lookup.
     * 
     * @return
     * @throws JDBException
     */
    public IDataDictionaryLookup getDataDictionaryLookup() throws JDBException;

    /**
     * Get the ledger type lookup.
     * 
     * @return
     * @throws JDBException
     */
    public ILedgerTypeLookup getLedgerTypeLookup() throws JDBException;

    /**
     * Get the user defined code lookup.
     * 
     * @return
     * @throws JDBException
     */
    public IUDCLookup getUDCLookup() throws JDBException;
    
    /**
     * Map the fetched Ledger Type Information
     * @return
     */
    public HashMap getLedgerTypeInfoMap();
    
    /**
     * Map the fetched Currecy Information
     * @return
     */
    public HashMap getCurrencyInfoMap();
    
    /**
     * Map the fetched Company Infromation
     * @return CompanyInfo Map
     */
    public HashMap getCompanyInfoMap();
    
    /**
     * Map the fetched IER Module
     * @return
     */
    public HashMap getIERModuleMap();

    /**
     * Map the BSFN BLC Spec details
     * @return
     */
    public HashMap getBSFNBLCSpecMap();
    
    /**
     * Map the ER Spec Exisits
     * @return
     */
    public HashMap getERSpecExistMap();
    
    /**
     * Map the BSFN Spec Exisits
     * @return
     */
    public HashMap getBSFNSpecExistMap();
 
    /**
     * Map the Row Security Entries
     * @return {@code Hashmap}
     */
    public HashMap getRowSecurityEntries();
}
