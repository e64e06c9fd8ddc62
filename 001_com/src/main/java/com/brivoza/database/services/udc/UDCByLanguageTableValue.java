/*
 * Lists every UDC entry for a system code and user code in one language from the F0005D table, and
 * reads or stores such lists in the service cache, either plain or under a sorting type. Each
 * public method borrows a key from a pool, fills it, hands it to the base lookup service and
 * returns it in a finally block. Plain lists use UDCKey from one pool and sorted lists use
 * UDCKeySort from a second pool. The sort key's equality also compares the sort flag, so each
 * sorting type has its own key.
 */
package com.brivoza.database.services.udc;

import com.brivoza.base.util.ObjectDispenser;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBBaseLookupService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F0005D;
import com.brivoza.services.objectlookup.ObjectLookupService;

/**
 * This service will lookup the UDC information from the F0005D table.
 */
class UDCByLanguageTableValue extends JDBBaseLookupService implements UDCValueLookupService
{

    // class variables

    private static final String SERVICE_NAME        = "UDC by language table values"; //$NON-NLS-1$

    private static ObjectDispenser sUdcKeyDispenser = UDCLookup.sUdcKeyDispenser;
    /**
     * This is a separate pool for UDCKeySort keys, also taken from UDCLookup; keys borrowed from
     * it go back to this pool, not to sUdcKeyDispenser.
     */
    private static ObjectDispenser sUdcKeySortDispenser = UDCLookup.sUdcKeySortDispenser;

    private static final JDBServiceSelectionFactory SELECTION_FACTORY = new JDBServiceSelectionFactory()
    {
        // No condition on VALUE_FIELD is added, so every value under the system code, user code
        // and language matches, and the base get returns them all.
        public JDBSelection newSelection(JDBServiceKey keyObject)
        {
            UDCKey key = (UDCKey)keyObject;

            JDBCompositeSelection andSelection = new JDBCompositeSelection();
            andSelection.addSelection(new JDBFieldComparison(F0005D.SYSTEM_CODE_FIELD, JDBComparisonOp.EQ, key.getSystemCode()));
            andSelection.addSelection(new JDBFieldComparison(F0005D.USER_CODE_FIELD, JDBComparisonOp.EQ, key.getUserCode()));
            andSelection.addSelection(new JDBFieldComparison(F0005D.LANGUAGE_FIELD,  JDBComparisonOp.EQ, key.getLanguage()));
            return andSelection;
        }
    };

    private static final JDBServiceDataFactory DATA_FACTORY = new JDBServiceDataFactory()
    {
        // This is the same column list as in the single-value service, so each row becomes a
        // UDCInformation carrying description, language code and value.
        private JDBField[] mFields = new JDBField[] { F0005D.DESCRIPTION_FIELD, 
                                                      F0005D.LANGUAGE_CODE_FIELD,
                                                      F0005D.VALUE_FIELD };

        public JDBField[] getFields()
        {
            return mFields;
        }

        public Class getType()
        {
            return UDCInformation.class;
        }

        public Object newObject(JDBFieldMap fieldMap) throws JDBException
        {
            String description = fieldMap.getString(F0005D.DESCRIPTION_FIELD);
            String languageCode = fieldMap.getString(F0005D.LANGUAGE_CODE_FIELD);
	    String value = fieldMap.getString(F0005D.VALUE_FIELD);
            return new UDCInformation(description, languageCode, value);
        }
    };

    // class data members

	private String mLanguage;

    /**
     * Constructor.
     */
    UDCByLanguageTableValue(JDBDatabaseAccess databaseAccess, JDBServiceCache serviceCache, ObjectLookupService ols, String language)
    {
        super(databaseAccess, SERVICE_NAME, serviceCache, F0005D.getInstance(),
              SELECTION_FACTORY, null, DATA_FACTORY, null, ols, true);
        mLanguage = language;
    }

    public UDCInformation[] getUDCInformation(String udcSystemCode, String udcUserCode ) throws JDBException
    {
        UDCKey key = null;
        try
        {
            key = (UDCKey)sUdcKeyDispenser.getObject();
	    key.setLanguage(mLanguage);
            key.setSystemCode(udcSystemCode);
            key.setUserCode(udcUserCode);
	    // The pooled key may carry a value from a single-value lookup, so it is cleared. With a
	    // null value, hashCode skips that part and equals only matches other null-valued keys,
	    // which keeps the list's key apart from single-value keys.
	    key.setValue( null );
	    
            // get is used here rather than getSingle, so the result is cast to an array of all
            // matches.
            return (UDCInformation[])super.get(key);
        }
        finally
        {
            sUdcKeyDispenser.releaseObject(key);
        }
    }

    public UDCInformation[] getUDCInformationCache(String udcSystemCode, String udcUserCode ) throws JDBException
    {
        UDCKey key = null;
        try
        {
            key = (UDCKey)sUdcKeyDispenser.getObject();
	    key.setLanguage(mLanguage);
            key.setSystemCode(udcSystemCode);
            key.setUserCode(udcUserCode);
	    key.setValue( null );
	    
            // getDataFromServiceCache is called instead of get. The key fields match those in
            // setUDCInformationToCache, so a list stored there under the same codes and this
            // instance's language is the one read here.
            return (UDCInformation[])super.getDataFromServiceCache(key);
        }
        finally
        {
            sUdcKeyDispenser.releaseObject(key);
        }
    }

    public void setUDCInformationToCache(String udcSystemCode, String udcUserCode, UDCInformation valList[] ) throws JDBException
    {
        UDCKey key = null;
        try
        {
            key = (UDCKey)sUdcKeyDispenser.getObject();
	    key.setLanguage(mLanguage);
            key.setSystemCode(udcSystemCode);
            key.setUserCode(udcUserCode);
	    key.setValue( null );
	    // No sorting or check is done on valList here; it goes into the cache under the filled
	    // key.
	    super.setDataInServiceCache( key, valList );
        }
        finally
        {
            sUdcKeyDispenser.releaseObject(key);
        }
    }    


    public UDCInformation[] getUDCSortInformationCache(String udcSystemCode, String udcUserCode, String sortingType ) throws JDBException
    {
        UDCKeySort key = null;
        try
        {
            // Sort keys come from the second pool, so the cast to UDCKeySort holds. The UDCKeySort
            // setters also reset the sort key's own cached hash, which is built from the UDCKey
            // hash plus the sort flag.
            key = (UDCKeySort)sUdcKeySortDispenser.getObject();
	    key.setLanguage(mLanguage);
            key.setSystemCode(udcSystemCode);
            key.setUserCode(udcUserCode);
	    // The sorting type becomes part of the key's equality and hash, so lists stored under
	    // different sorting types do not match each other.
	    key.setSortingType(sortingType);
	    key.setValue( null );
	    
            // This reads the cache under the sort key, giving whatever
            // setUDCSortedInformationToCache stored for the same codes, language and sorting type.
            return (UDCInformation[])super.getDataFromServiceCache(key);
        }
        finally
        {
            sUdcKeySortDispenser.releaseObject(key);
        }
    }

    public void setUDCSortedInformationToCache(String udcSystemCode, String udcUserCode, String sortingType, UDCInformation valList[] ) throws JDBException
    {
        UDCKeySort key = null;
        try
        {
            key = (UDCKeySort)sUdcKeySortDispenser.getObject();
	    key.setLanguage(mLanguage);
            key.setSystemCode(udcSystemCode);
            key.setUserCode(udcUserCode);
	    key.setSortingType(sortingType);
	    key.setValue( null );
	    // The array is stored as given under the sort key; this method does no sorting.
	    super.setDataInServiceCache( key, valList );
        }
        finally
        {
            // The key is released to the sort pool it came from.
            sUdcKeySortDispenser.releaseObject(key);
        }
    }    
}
