package com.brivoza.database.services.role;

import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBConjunctionOp;
import com.brivoza.database.base.JDBExistsSubquery;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.base.JDBSetSelection;
import com.brivoza.database.base.JDBSubquery;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F00926;
import com.brivoza.database.services.serviceobj.F0093;
import com.brivoza.database.services.serviceobj.F00941;
import com.brivoza.database.services.serviceobj.F95921;
import com.brivoza.database.services.serviceobj.VJDBJEFPC;

/**
* Class that provides the query selection criteria
* used for role lookup queries.
*/
class RoleLookupSelectionFactory implements JDBServiceSelectionFactory {
	/**
	* Singleton instance of this class.
	*/
	final static RoleLookupSelectionFactory INSTANCE = new RoleLookupSelectionFactory();
	
	/**
	* Private constructor enforces singleton status.
	*/
	private RoleLookupSelectionFactory() {
	}
	
	/**
	* Constructs and returns a selection criteria that will
	* satisfy role information requirements associated with the
	* specified key. Unless a date is specified the current date
	* is used for the effective date and expiration date checks.
	* 
	* @param preparedKey The prepared RoleLookupKey instance.
	* @return The selection criteria for the specified key.
	*/
	public JDBSelection newSelection(JDBServiceKey preparedKey) {		
		/* Get access to the prepared key object. */
		RoleLookupKey key = (RoleLookupKey)preparedKey;
							
		/* Create the top level composite selection which has an implied
		AND conjunction between the components. 
		*/
		JDBCompositeSelection compositeSelection = new JDBCompositeSelection();
		
		/* Add the criteria matching the user specified in the key. */
		JDBSelection selection = new JDBFieldComparison(F95921.TO_ROLE_FIELD, JDBComparisonOp.EQ, key.getUser());
		// The key's user is matched against TO_ROLE_FIELD. Every other criterion below is ANDed
		// with this one.
		compositeSelection.addSelection(selection);
		
		/* If the user provided pathcodes then add them to the selection.
		This gives the user the ability to restrict the role assignments
		considered in the role lookup.
		*/
		String[] pathcodes = key.getPathcodes();
		// Null means no pathcode restriction at all.
		if(pathcodes != null) {
			/* Build the set criteria. This selection also forms the 
			sub-query.
			*/
			JDBCompositeSelection pathcodeSelection = new JDBCompositeSelection();
			pathcodeSelection.addSelection(new JDBFieldComparison(F00941.ENHV01_FIELD, JDBComparisonOp.EQ, "1"));		
			pathcodeSelection.addSelection(new JDBSetSelection(F00941.PATHCODE_FIELD, pathcodes));
			pathcodeSelection.addSelection(new JDBFieldComparison(F0093.USER_FIELD, JDBComparisonOp.EQ, "RLFRROLE", false));
			JDBSubquery pathcodeSubquery = new JDBSubquery(VJDBJEFPC.getInstance(), pathcodeSelection);
			JDBExistsSubquery existsSubquery = new JDBExistsSubquery(pathcodeSubquery);
			// A row passes only if the subquery finds at least one matching row for it.
			compositeSelection.addSelection(existsSubquery);			
		}
		
        /* If the environment was supplied then use it. */
        String environment = key.getEnvironment();
        if(environment != null) {
            // Only added for a non-null environment. The facade guarantees this is non-null when
            // the environment view is in use.
            compositeSelection.addSelection(new JDBFieldComparison(F0093.ENVIRONMENT_FIELD, JDBComparisonOp.EQ, environment));
        }
        
		/* Add the criteria matching the language. If specified add either that language
		or the catch-all language. Otherwise, just add the catch-all. The catch-all
		language entries always get added. 
		*/		
		JDBCompositeSelection languageSelection = new JDBCompositeSelection();
		// Catch-all rows always match. For example, with key language "E" the condition is
		// LANGUAGE = " " OR LANGUAGE = "E"; with null it is just LANGUAGE = " ".
		languageSelection.addSelection(new JDBFieldComparison(F00926.LANGUAGE_FIELD, JDBComparisonOp.EQ, " "));
		String key_language = key.getLanguage();
		if (key_language != null) {
			languageSelection.addSelection(JDBConjunctionOp.OR, new JDBFieldComparison(F00926.LANGUAGE_FIELD,
					JDBComparisonOp.EQ, key_language));
		}
		compositeSelection.addSelection(languageSelection);
		
		/* Add the criteria matching the effective date. If no date 
		was specified (pass a null) then assume the current date.
		*/
		SqlDate date = key.getDate();
		if(date == null) {
			// The clock is read each time a selection is built, and the same date is used for both
			// the effective and expiration checks below.
			date = new SqlDate(System.currentTimeMillis());
		}
		// A record becomes effective on its effective date itself (LE).
		compositeSelection.addSelection(new JDBFieldComparison(F95921.EFFECTIVE_DATE_FIELD, JDBComparisonOp.LE, date));
		
		/* Add the criteria matching the expiration date. 
		 * Records without an expiration date, or expiring
		 * after the date, are still effective.
		 */
		JDBCompositeSelection expirationDateSelection = new JDBCompositeSelection();
		expirationDateSelection.addSelection(new JDBFieldComparison(F95921.EXPIRATION_DATE_FIELD, JDBComparisonOp.EQ, (SqlDate)null));
		// The comparison is strictly greater than, so a record expiring on the lookup date is
		// already excluded. A null expiration date never expires.
		expirationDateSelection.addSelection(JDBConjunctionOp.OR, new JDBFieldComparison(F95921.EXPIRATION_DATE_FIELD, JDBComparisonOp.GT, date));
		compositeSelection.addSelection(expirationDateSelection);		
		
		/* Restrict to roles flagged as included in all. */
		if(key.getIncludedInAll()) {
			// When the flag is false, no FUROLE1 criterion is added at all; rows of any FUROLE1
			// value match.
			compositeSelection.addSelection(new JDBFieldComparison(F95921.FUROLE1_FIELD, JDBComparisonOp.EQ, "1"));
		}
		
		/* Return the complex selection object that includes all of
		the nested selections. 
		*/
		return compositeSelection;		
	}
}
