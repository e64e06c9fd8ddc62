/*
 * Looks up one UDC entry in a fixed language by system code, user code and value, reading the
 * F0005D table through the base lookup service. getUDCInformation fills a pooled UDCKey, and the
 * base class turns it into a query through SELECTION_FACTORY and builds the result through
 * DATA_FACTORY. The key is then handed back to the pool. The language is set once per instance by
 * the constructor.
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
class UDCByLanguageTable extends JDBBaseLookupService
		implements UDCLookupService
{

	// class variables

	private static final String	SERVICE_NAME		= "UDC by language table"; //$NON-NLS-1$

	/**
	 * This is the same pool object as UDCLookup.sUdcKeyDispenser, so keys borrowed here come from
	 * the pool that any other code using that field also draws on.
	 */
	private static ObjectDispenser sUdcKeyDispenser = UDCLookup.sUdcKeyDispenser;

	/**
	 * Builds an AND of four exact-equality conditions, so a row matches only when system code,
	 * user code, value and language all equal the key's parts.
	 */
	private static final JDBServiceSelectionFactory SELECTION_FACTORY = new JDBServiceSelectionFactory()
	{
		public JDBSelection newSelection(JDBServiceKey keyObject)
		{
			// Every key reaching this factory must be a UDCKey or the cast fails;
			// getUDCInformation only ever passes one.
			UDCKey key = (UDCKey) keyObject;

			JDBCompositeSelection andSelection = new JDBCompositeSelection();
			andSelection
					.addSelection(new JDBFieldComparison(
							F0005D.SYSTEM_CODE_FIELD, JDBComparisonOp.EQ, key
									.getSystemCode()));
			andSelection.addSelection(new JDBFieldComparison(
					F0005D.USER_CODE_FIELD, JDBComparisonOp.EQ, key
							.getUserCode()));
			andSelection.addSelection(new JDBFieldComparison(
					F0005D.VALUE_FIELD, JDBComparisonOp.EQ, key
							.getValue()));
			andSelection.addSelection(new JDBFieldComparison(
					F0005D.LANGUAGE_FIELD, JDBComparisonOp.EQ, key
							.getLanguage()));
			return andSelection;
		}
	};

	private static final JDBServiceDataFactory DATA_FACTORY = new JDBServiceDataFactory()
	{
		// These are the columns read for each matching row, and newObject reads the same three
		// back from the field map.
		private JDBField[]	mFields	= new JDBField[]
		{
			F0005D.DESCRIPTION_FIELD,
			F0005D.LANGUAGE_CODE_FIELD,
			F0005D.VALUE_FIELD
		};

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
			String description = fieldMap
					.getString(F0005D.DESCRIPTION_FIELD);
			String languageCode = fieldMap
					.getString(F0005D.LANGUAGE_CODE_FIELD);
			String value = fieldMap.getString(F0005D.VALUE_FIELD);
			return new UDCInformation(description, languageCode, value);
		}
	};

	// class data members

	private String			mLanguage;

	/**
	 * Constructor.
	 */
	UDCByLanguageTable(JDBDatabaseAccess databaseAccess,
			JDBServiceCache serviceCache, ObjectLookupService ols, String language)
	{
		super(databaseAccess, SERVICE_NAME, serviceCache, F0005D.getInstance(),
				SELECTION_FACTORY, null, DATA_FACTORY, null, ols, true);
		mLanguage = language;
	}

	public UDCInformation getUDCInformation(String udcSystemCode,
			String udcUserCode, String udcValue) throws JDBException
	{
		UDCKey key = null;
		try
		{
			// A pooled key may still hold parts from an earlier use, so all four setters run
			// before the lookup; each setter also clears the cached hash code so the key hashes on
			// its new values.
			key = (UDCKey) sUdcKeyDispenser.getObject();
			key.setLanguage(mLanguage);
			key.setSystemCode(udcSystemCode);
			key.setUserCode(udcUserCode);
			key.setValue(udcValue);

			return (UDCInformation) super.getSingle(key);
		}
		finally
		{
			// Releasing in finally returns the key to the pool even when the lookup throws, so
			// keys are not lost from it.
			sUdcKeyDispenser.releaseObject(key);
		}
	}

}
