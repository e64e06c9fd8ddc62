package com.brivoza.database.services.udc;

import com.brivoza.base.util.ObjectDispenser;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.system.security.SecurityToken;

import java.util.Arrays;

/**
 * Looks up user defined codes: the code types of F0004, their values of F0005 and the value
 * descriptions in other languages of F0005D. With a language, descriptions are given in that
 * language where it has one. The user's token, environment and role identify the user the
 * lookups are made for.
 */
public class UDCLookup implements IUDCLookup
{
    static ObjectDispenser sUdcKeyDispenser = new ObjectDispenser(new UDCKey(), 5);
    static ObjectDispenser sUdcKeySortDispenser = new ObjectDispenser(new UDCKeySort(), 5);

    private JDBDatabaseAccess mDatabaseAccess;
    private ObjectLookupService mObjectLookupService;
    private JDBServiceCache mCache;
    private String mLanguage;
    private String mUser;
    private String mPassword;
    private SecurityToken mToken;
    private String mEnvironment;
    private String mRole;

    private UDCTableValue mValueTable;
    private UDCTypeTable mTypeTable;

    public UDCLookup(JDBDatabaseAccess databaseAccess, ObjectLookupService objectLookupService,
                     JDBServiceCache cache, SecurityToken token, String environment, String role)
    {
        // No language, user or password; the last argument is taken as the role.
        this(databaseAccess, objectLookupService, cache, null, null, null, token, environment, role);
    }

    public UDCLookup(JDBDatabaseAccess databaseAccess, ObjectLookupService objectLookupService,
                     JDBServiceCache cache, String language, SecurityToken token, String environment,
                     String user)
    {
        // Here the last argument is the user, not the role; password and role stay null.
        this(databaseAccess, objectLookupService, cache, language, user, null, token, environment, null);
    }

    public UDCLookup(JDBDatabaseAccess databaseAccess, ObjectLookupService objectLookupService,
                     JDBServiceCache cache, String user, String password, SecurityToken token,
                     String environment, String role)
    {
        this(databaseAccess, objectLookupService, cache, null, user, password, token, environment, role);
    }

    public UDCLookup(JDBDatabaseAccess databaseAccess, ObjectLookupService objectLookupService,
                     JDBServiceCache cache, String language, String user, String password,
                     SecurityToken token, String environment, String role)
    {
        mDatabaseAccess = databaseAccess;
        mObjectLookupService = objectLookupService;
        mCache = cache;
        // A blank language counts as none, so every later mLanguage == null check also covers
        // blanks.
        mLanguage = (language == null || language.trim().length() == 0) ? null : language;
        mUser = user;
        mPassword = password;
        mToken = token;
        mEnvironment = environment;
        mRole = role;
        // Both tables share this lookup's database access, cache and object lookup service.
        mValueTable = new UDCTableValue(databaseAccess, cache, objectLookupService);
        mTypeTable = new UDCTypeTable(databaseAccess, cache, objectLookupService);
    }

    /**
     * @return the value's information in the base language, or null when the value is not
     *   defined.
     */
    public IUDCInformation getUDCInformation(String systemCode, String userCode, String value)
        throws JDBException
    {
        // Searches every value of the code type; the match ignores trailing blanks on either side.
        return findValue(mValueTable.getUDCInformation(systemCode, userCode), value);
    }

    /**
     * @return the value's information in the language, or null when the language has no
     *   description of the value.
     */
    public IUDCInformation getUDCInformation(String systemCode, String userCode, String language, String value)
        throws JDBException
    {
        // A new table is made per call because the language is a parameter here; mLanguage is not
        // used.
        return new UDCByLanguageTable(mDatabaseAccess, mCache, mObjectLookupService, language)
            .getUDCInformation(systemCode, userCode, value);
    }

    /**
     * @param sorted order the values by their value
     * @return every value of the code type in the base language.
     */
    public UDCInformation[] getUDCInformation(String systemCode, String userCode, boolean sorted)
        throws JDBException
    {
        UDCInformation[] values = mValueTable.getUDCInformation(systemCode, userCode);
        // A code type without values gives an empty array, never null.
        if (values == null)
            return new UDCInformation[0];
        // The array is copied, not its elements: sorting leaves the table's array in its order,
        // but the elements are the table's own objects.
        values = values.clone();
        if (sorted)
            Arrays.sort(values);
        return values;
    }

    /**
     * Replaces the descriptions of the values with those of this lookup's language, where the
     * language has one.
     */
    public UDCInformation[] setDescriptionByLanguage(String systemCode, String userCode, UDCInformation[] values,
                                                     boolean sorted)
        throws JDBException
    {
        // Without a language the array comes back as given and unsorted, even when sorted is true.
        if (mLanguage == null || values == null)
            return values;
        // Works on the caller's array and elements in place; it is not copied.
        UDCInformation[] translated = new UDCByLanguageTableValue(mDatabaseAccess, mCache, mObjectLookupService,
                                                                  mLanguage).getUDCInformation(systemCode, userCode);
        for (int i = 0; i < values.length; i++)
        {
            UDCInformation language = findValue(translated, values[i].getValue());
            // Values the language does not describe keep the description they had.
            if (language != null)
                values[i].setDescription(language.getDescription());
        }
        if (sorted)
            Arrays.sort(values);
        return values;
    }

    /**
     * @return the value's information, with the description of this lookup's language when it has
     *   one; null when the value is not defined.
     */
    public UDCInformation getOverallUDCInformation(String systemCode, String userCode, String value)
        throws JDBException
    {
        // The element found is the table's own object, so the translated description is set on it,
        // not on a copy.
        UDCInformation base = findValue(mValueTable.getUDCInformation(systemCode, userCode), value);
        if (base == null || mLanguage == null)
            return base;
        // Goes through the per-call language lookup, with this lookup's language.
        IUDCInformation language = getUDCInformation(systemCode, userCode, mLanguage, value);
        if (language != null)
            base.setDescription(language.getDescription());
        return base;
    }

    public IUDCTypeInformation getUDCTypeInformation(String systemCode, String userCode) throws JDBException
    {
        return mTypeTable.getUDCTypeInformation(systemCode, userCode);
    }

    /**
     * Values are compared without their trailing blanks, as the table pads them.
     */
    private static UDCInformation findValue(UDCInformation[] values, String value)
    {
        // A missing list or value finds nothing.
        if (values == null || value == null)
            return null;
        // Only trailing spaces go: "AB  " matches "AB", but " AB" does not.
        String wanted = rtrim(value);
        for (int i = 0; i < values.length; i++)
        {
            // The first match wins; entries whose value is null are skipped.
            if (values[i].getValue() != null && rtrim(values[i].getValue()).equals(wanted))
                return values[i];
        }
        return null;
    }

    /**
     * Strips trailing ' ' only, not tabs or leading blanks: " A1  " gives " A1".
     */
    private static String rtrim(String text)
    {
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == ' ')
            end--;
        return text.substring(0, end);
    }
}
