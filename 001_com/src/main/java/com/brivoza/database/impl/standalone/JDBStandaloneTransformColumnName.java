package com.brivoza.database.impl.standalone;

import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldFunction;
import com.brivoza.database.base.JDBTable;

/**
 * Rewrites field references for standalone SQL. With more than one table, each column is qualified
 * by a positional table alias.
 */
class JDBStandaloneTransformColumnName {
	//*****************************************************************
	private static final String TABLE_ALIAS_PREFIX = "T" ;
	//*****************************************************************
	private JDBStandaloneTransformColumnName() {
		super();
	}
	//*****************************************************************
	/*
	 * Builds the column reference for a field. When more than one
	 * table is used, the field is qualified with the table alias
	 * (prefix plus the table's position in the table name array).
	 */
	static JDBField createColName(
			String[] pTableNames,
			JDBField pField) throws JDBException {

		// Fields without a column name are returned unchanged.
		if (pField.getField() == null) {
			return pField;
		}

		String fldName = pField.getField() ;
		int tbllen = pTableNames.length;
		boolean ismultiple = (tbllen > 1) ;

		int tableLocation = getTableLocation(pTableNames, pField);
		
		// Keep the field function, if any, on the new field.
		JDBField newField;
		JDBFieldFunction fieldFunction = pField.getFieldFunction() ;
		if (ismultiple) {
			StringBuffer sb = new StringBuffer() ;
			// Alias is the prefix plus the table's index. For tables {"A","B"}, a field on "B"
			// becomes "T1".
			sb.append(TABLE_ALIAS_PREFIX) ;
			sb.append(tableLocation) ;
			if (fieldFunction == null) {
				newField = new JDBField(new JDBTable(sb.toString()), fldName);
			}
			else {
				newField = new JDBField(new JDBTable(sb.toString()), fldName, fieldFunction);
			}
		} else {
			if (fieldFunction == null) {
				newField = new JDBField(fldName);			
			}
			else {
				newField = new JDBField(fldName, fieldFunction);
			}
		}

		return newField;
	}
	//*****************************************************************
	private static int getTableLocation(
			String[] pTableNames,
			JDBField pField) throws JDBException {
		int len = pTableNames.length;
		// With a single table the index is always 0, and the field's own table is not checked.
		if (len == 1) {
			return 0;
		}
		JDBFieldFunction fldFunc = null;
		
		JDBTable tbl = (JDBTable) pField.getDatabaseObject();
		fldFunc = pField.getFieldFunction();
		String fieldName = pField.getField();
		if (tbl == null && fieldName == null && fldFunc == JDBFieldFunction.COUNT) {
			return 0;		// a count without a table maps to the first table.
		}

		// With several tables, a field must name its table or no alias can be chosen.
		if (tbl == null) {
			throw new JDBException(
					JDBErrorCode.TABLE_NOT_SPECIFIED_IN_JDBFIELD,
					pField.toString());
		}
		String name = tbl.getName();

		// Loop through the table name array to find a match by name.
		// If a table appears more than once (self join), match it by instance.
		int inst = 0;
		// Instances count from 0 in array order. For tables {"A","B","A"}, a field on "A" with
		// instance 1 maps to index 2.
		for (int i = 0; i < len; ++i) {
			if (name.equals(pTableNames[i])) {
				if (inst == pField.getInstance()) {
					return i;
				}
				++inst;
			}
		}
		// Reached when the table name is absent or the instance exceeds its occurrences.
		throw new JDBException(
				JDBErrorCode.TABLE_NOT_SPECIFIED_IN_JDBFIELD,
				pField.toString());
	}
	//*****************************************************************
}
