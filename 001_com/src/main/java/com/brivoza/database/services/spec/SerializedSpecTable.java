package com.brivoza.database.services.spec;

import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.util.ObjectDispenser;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.services.base.JDBBaseUpdateService;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F989999;

/**
 * This class is designed to provide the basic capabilities to access
 * the physical serialized specification database table directly.
 */
class SerializedSpecTable extends JDBBaseUpdateService {

	private static final String SERVICE_NAME = "Serialized spec table";

	//constant FOR searching for an array of spec refernces FROM the database
	private static final JDBField[] SPEC_REFERENCE_QUERY_FIELDS =
		new JDBField[] { F989999.OBJECT_ID_FIELD };

	//Object Dispenser for spec key objects
	private static ObjectDispenser specKeyDispenser =
			SerializedSpecMap.specKeyDispenser;

	private JDBServiceCache serviceCache = null;

	/**
	 * Create a new instance of serialized spec table
	 * 
	 * @param databaseAccess - JDBDatabaseAccess to use when performing
	 *                         service operations.
	 */
	SerializedSpecTable(
		JDBDatabaseAccess databaseAccess,
		JDBServiceCache serviceCache) {

		// Lookups select rows through SerializedSpecSelectionFactory. Deletes build their
		// selection with SpecTableDeleteSelectionFactory instead, so changes to one do not reach
		// the other.
		super(
			databaseAccess,
			SERVICE_NAME,
			serviceCache,
			F989999.getInstance(),
			SerializedSpecSelectionFactory.INSTANCE, // new sel fact
			null,
			SerializedSpecDataFactory.INSTANCE, // new data fact
			null,
			null,
			false,
			SerializedSpecFieldAssignmentFactory.INSTANCE, // new field assign
			SpecTableDeleteSelectionFactory.INSTANCE); // new del sel fact
		this.serviceCache = serviceCache;
	}

	/**
	 * Returns the value of the specified serialized spec.
	 *
	 * @param specReference  - name of the specification
	 * @param user           - user's name or default "DEFAULT"
	 * @param language       - user's language or blank if non existant
	 */
	Object getSpec(
		SpecReference specReference,
		String user,
		String language)
		throws JDBException {
		return getSpec(specReference, user, language, false);
	}

	/**
	 * Returns the value of the specified serialized spec.
	 *
	 * @param specReference  - name of the specification
	 * @param user           - user's name or default "DEFAULT"
	 * @param language       - user's language or blank if non existant
	 * @param forUpdate      - true if the row should be locked
	 *                         for subsequent update
	 */
	Object getSpec(
		SpecReference specReference,
		String user,
		String language,
		boolean forUpdate)
		throws JDBException {

		// The null check runs before a key is taken from the dispenser, so a bad argument never
		// borrows a pooled key.
		if (specReference == null)
			throw new NullPointerException("specReference");

		// specKey starts as null so the finally block can still run if getObject fails.
		SerializedSpecKey specKey = null;
		
		try {
			// This dispenser is shared with SerializedSpecMap, so every borrowed key must be
			// released.
			specKey = (SerializedSpecKey) specKeyDispenser.getObject();
	
			// Pooled keys are reused, so every field the selection factory reads is set again on
			// each borrow.
			specKey.setSpecReference(specReference);
			specKey.setUser(user);
			specKey.setLanguage(language);
			
			return getSingle(specKey, forUpdate);
		} finally {
			// The release sits in finally so the key returns to the pool even when getSingle
			// throws. The key must not be used after this point.
			specKeyDispenser.releaseObject(specKey);
		}
	}

	/**
	 * Updates the value of the serialized spec.
	 *
	 * @param specReference - name of the spec
	 * @param user
	 * @param language
	 * @param serializedSpec
	 * @param updateFlag    - true if update to an existing row
	 *                        is to succeed
	 */
	void putSpec(
		SpecReference specReference,
		String user,
		String language,
		Object serializedSpec,
		boolean updateFlag)
		throws JDBException {

		// By default the row count is not validated and the personalization data type is not used.
		putSpec(
			specReference,
			user,
			language,
			serializedSpec,
			updateFlag,
			false,
			false);
	}

	/**
	 * Updates the value of the serialized spec.
	 *
	 * @param specReference  - name of the spec
	 * @param user
	 * @param language
	 * @param serializedSpec
	 * @param updateFlag     - true if update to an existing row
	 *                         is to succeed
	 * @param validateFlag   - true if the number of rows updated
	 *                         is to be validated as 1
	 * @param personalSpecs  - true if personalizationSpec data type 
  	 *                          must be used to serialize the spec object
	 * 
	 */
	void putSpec(
			SpecReference specReference,
			String user,
			String language,
			Object serializedSpec,
			boolean updateFlag,
			boolean validateFlag,
			boolean personalSpecs)
		throws JDBException {

		if (specReference == null)
			throw new NullPointerException("specReference");
		// A null spec is rejected before a key is borrowed.
		if (serializedSpec == null)
			throw new NullPointerException("spec");

		SerializedSpecKey specKey = null;
		
		try {
			specKey = (SerializedSpecKey) specKeyDispenser.getObject();
			
			// personalSpecs is set on every borrow because a pooled key can still carry the value
			// from its last use.
			specKey.setPersonalSpecs(personalSpecs);
			specKey.setSpecReference(specReference);
			specKey.setUser(user);
			specKey.setLanguage(language);

			put(specKey, serializedSpec, true, updateFlag, validateFlag);
		} finally {
			specKeyDispenser.releaseObject(specKey);
		}
	}

	/**
	 * delete the serialized spec using the given key
	 * 
	 * @param specReference - name of spec
	 * @param user
	 * @param language
	 */
	void deleteSpec(
		SpecReference specReference,
		String user,
		String language)
		throws JDBException {
		// By default the row count is not validated and personalization data is not retained.
		deleteSpec(specReference, user, language, false, false);
	}

	/**
	 * delete the serialized spec using the given key
	 * 
	 * @param specReference - name of spec
	 * @param user
	 * @param language
	 * @param validateFlag   - true if the number of rows updated
	 *                         is to be validated as 1
	 */
	void deleteSpec(
			SpecReference specReference,
			String user,
			String language,
			boolean validateFlag)
		throws JDBException {
			deleteSpec(specReference, user, language, validateFlag, false);
		}

	/**
	 * delete the serialized spec using the given key
	 * 
	 * @param specReference - name of spec
	 * @param user          - user's name or DEFAULT if non existant
	 * @param language      - specific language or blank if a delete
	 *                        of any language is to be performed
	 * @param validateFlag  - true if the number of rows updated
	 *                        is to be validated as 1
	 * @param personalSpecs  - true if personalizationSpec genName
	 *                        must be retained
	 */
	void deleteSpec(
			SpecReference specReference,
			String user,
			String language,
			boolean validateFlag,
			boolean personalSpecs)
		throws JDBException {

		if (specReference == null)
			throw new NullPointerException("specReference");

		SerializedSpecKey specKey = null;
		
		try {
			specKey = (SerializedSpecKey) specKeyDispenser.getObject();
			
			specKey.setPersonalSpecs(personalSpecs);
			specKey.setSpecReference(specReference);
			specKey.setUser(user);
			// The language is stored untrimmed here, unlike the get and put paths, so a blank
			// language reaches the delete selection as given.
			specKey.setLanguageNotrim(language);
			
			delete(specKey, false, validateFlag);
		} finally {
			specKeyDispenser.releaseObject(specKey);
		}
	}

	/**
	 * gets the spec references
	 *
	 * @param specReference  - name of spec
	 * @return SpecReference[] - set of spec names retrieved
	 */
	SpecReference[] getSpecReferences(SpecReference specReference)
		throws JDBException {

		JDBResultSet resultSet = null;
		SpecReference[] specReferences = null;

		System.out.println(
			"getSpecReferences:"
				+ new JDBFieldComparison(
					F989999.OBJECT_ID_FIELD,
					JDBComparisonOp.LIKE,
					specReference.toString())
				+ ":");
		// specReference.toString() is the LIKE pattern, so wildcard characters in the reference
		// match as a pattern, not literally. A null specReference already fails at the println
		// above.
		resultSet =
			getDatabaseAccess().select(
				getDatabaseObject(),
				SPEC_REFERENCE_QUERY_FIELDS,
				new JDBFieldComparison(
					F989999.OBJECT_ID_FIELD,
					JDBComparisonOp.LIKE,
					specReference.toString()),
				null);

		JDBFieldMap[] results = resultSet.fetchNext(-1);

		resultSet.close();

		// The array has one reference per fetched row, in fetch order.
		specReferences = new SpecReference[results.length];
		// Trailing blanks are trimmed from each stored object ID before it becomes a
		// SpecReference.
		for (int count = 0; count < specReferences.length; count++) {
			// move the reference we found to the array we are returning
			specReferences[count] =
				new SpecReference(
					results[count]
						.getString(F989999.OBJECT_ID_FIELD)
						.trim());
		}

		return specReferences;
	}
}
