package com.brivoza.database.base;

import java.util.Arrays;

/**
 * Represents an SQL subquery, i.e. a SQL SELECT statement to produce a set of
 * values for an SQL IN type of selection criteria.
 * @see			com.brivoza.database.base.JDBSelection
 * @see         com.brivoza.database.base.JDBFieldSelection
 * @see         com.brivoza.database.base.JDBBooleanSelection
 * */
public class JDBSubquery {
	/**
	 * Holds the SELECT text built by the first toString call. It is never cleared.
	 */
	private String			mAsString 	 = null;
	/**
	 * Each constructor sets exactly one of mDatabaseObject and mJoin, so this is null when the
	 * subquery was built from a JDBJoin.
	 */
	private JDBDatabaseObject mDatabaseObject = null;
	/**
	 * Null means the text is rendered as "SELECT *". A JDBField array passed in is kept, not
	 * copied.
	 */
	private JDBField[]	 	mFields 	 = null;
	/**
	 * Null means no WHERE clause is rendered; no constructor checks this argument.
	 */
	private JDBSelection 	mSelection 	 = null;
	private JDBJoin          mJoin        = null;
	/**
	 * Null means no GROUP BY clause is rendered; no constructor checks this argument.
	 */
	private JDBGroupBy 	  	mGroupBy 	 = null;

	/**
	 * Construct a new JDBSubquery Object with a JDBDatabaseObject.
	 * @param databaseObject The implied FROM statement in the SQL SELECT.
	 */
	public JDBSubquery(JDBDatabaseObject databaseObject) {
		if (databaseObject == null) {
			throw new NullPointerException("databaseObject");
		}
		mDatabaseObject = databaseObject;
	}

	/**
	 * Construct a new JDBSubquery Object with a JDBDatabaseObject and a
	 * list of fields to be returned in the SQL SELECT statement.
	 * @param databaseObject The implied FROM statement in the SQL SELECT.
	 * @param fieldNames		A list of field names that will produce the set of values
	 * 							for the SQL IN comparison. If the fieldNames
	 * 							parameter is null, then the "*" (i.e. all fields)
	 * 							will be used for the field selection list.
	 * @exception	com.brivoza.database.base.JDBException
	 */
	public JDBSubquery(JDBDatabaseObject databaseObject, String[] fieldNames)
		throws JDBException {
		if (databaseObject == null) {
			throw new NullPointerException("databaseObject");
		}
		// mDatabaseObject must be set before checkandSetDatabaseObject runs, because that method
		// copies it into the fields.
		mDatabaseObject = databaseObject;
		if (fieldNames == null) {
			mFields = null;
		} else {
			// Only the name form goes through JDBField.newArray, which may throw JDBException. A
			// null name list skips both the conversion and the field assignment.
			mFields = JDBField.newArray(fieldNames);
			checkandSetDatabaseObject();
		}
	}

	/**
	 * Construct a new JDBSubquery Object with a JDBDatabaseObject and a
	 * list of fields to be returned in the SQL SELECT statement.
	 * @param databaseObject The implied FROM statement in the SQL SELECT.
	 * @param fields			A list of fields that will produce the set of values
	 * 							for the SQL IN comparison. If the fields
	 * 							parameter is null, then the "*" (i.e. all fields)
	 * 							will be used for the field selection list.
	 */
	public JDBSubquery(JDBDatabaseObject databaseObject, JDBField[] fields) {
		if (databaseObject == null) {
			throw new NullPointerException("databaseObject");
		}
		mDatabaseObject = databaseObject;
		// The caller's JDBField objects are not copied. checkandSetDatabaseObject changes them in
		// place, so a field passed here may carry this database object afterwards. A null element
		// in the array causes a NullPointerException there.
		mFields = fields;
		checkandSetDatabaseObject();
	}

	/**
	 * Construct a new JDBSubquery Object with a JDBDatabaseObject and a
	 * JDBSelection.
	 * @param databaseObject The implied FROM statement in the SQL SELECT.
	 * @param selection		The WHERE clause on the SQL SELECT. A single
	 * 						field must be returned by the query.
	 */
	public JDBSubquery(JDBDatabaseObject databaseObject, JDBSelection selection) {
		if (databaseObject == null) {
			throw new NullPointerException("databaseObject");
		}
		mDatabaseObject = databaseObject;
		mSelection = selection;
	}

	/**
	 * Construct a new JDBSubquery Object with a JDBDatabaseObject and a
	 * list of fields to be returned in the SQL SELECT statement and
	 * a JDBSelection.
	 * @param databaseObject The implied FROM statement in the SQL SELECT.
	 * @param fieldNames 	A list of field names that will produce the set of values
	 * 						for the SQL IN comparison. If the fieldNames
	 * 						parameter is null, then the "*" (i.e. all fields)
	 * 						will be used for the field selection list.
	 * @param selection		The WHERE clause on the SQL SELECT. A single
	 * 						field must be returned by the query.
	 */
	public JDBSubquery(JDBDatabaseObject databaseObject, String[] fieldNames, JDBSelection selection)
		throws JDBException {
		if (databaseObject == null) {
			throw new NullPointerException("databaseObject");
		}
		mDatabaseObject = databaseObject;
		if (fieldNames == null) {
			mFields = null;
		} else {
			mFields = JDBField.newArray(fieldNames);
			checkandSetDatabaseObject();
		}
		mSelection = selection;
	}

	/**
	 * Construct a new JDBSubquery Object with a JDBDatabaseObject and a
	 * list of fields to be returned in the SQL SELECT statement and
	 * a JDBSelection.
	 * @param databaseObject The implied FROM statement in the SQL SELECT.
	 * @param fields			A list of fields that will produce the set of values
	 * 							for the SQL IN comparison. If the fields
	 * 							parameter is null, then the "*" (i.e. all fields)
	 * 							will be used for the field selection list.
	 * @param selection		The WHERE clause on the SQL SELECT. A single
	 * 						field must be returned by the query.
	 */
	public JDBSubquery(JDBDatabaseObject databaseObject, JDBField[] fields, JDBSelection selection) {
		if (databaseObject == null) {
			throw new NullPointerException("databaseObject");
		}
		mDatabaseObject = databaseObject;
		mFields = fields;
		mSelection = selection;
		// The call here follows storing the selection, but its effect depends only on
		// mDatabaseObject and mFields being set first.
		checkandSetDatabaseObject();
	}

	/**
	 * Construct a new JDBSubquery Object with a JDBJoin.
	 * @param join The implied FROM statement in the SQL SELECT.
	 */
	public JDBSubquery(JDBJoin join) {
		if (join == null) {
			throw new NullPointerException("join");
		}
		mJoin = join;
	}

	/**
	 * Construct a new JDBSubquery Object with a JDBJoin and a
	 * list of fields to be returned in the SQL SELECT statement.
	 * @param join The implied FROM statement in the SQL SELECT.
	 * @param fieldNames		A list of field names that will produce the set of values
	 * 							for the SQL IN comparison. If the fieldNames
	 * 							parameter is null, then the "*" (i.e. all fields)
	 * 							will be used for the field selection list.
	 * @exception	com.brivoza.database.base.JDBException
	 */
	public JDBSubquery(JDBJoin join, String[] fieldNames)
		throws JDBException {
		if (join == null) {
			throw new NullPointerException("join");
		}
		mJoin = join;
		if (fieldNames == null) {
			mFields = null;
		} else {
			mFields = JDBField.newArray(fieldNames);
			checkandSetDatabaseObject();
		}
	}

	/**
	 * Construct a new JDBSubquery Object with a JDBJoin and a
	 * list of fields to be returned in the SQL SELECT statement.
	 * @param join The implied FROM statement in the SQL SELECT.
	 * @param fields			A list of fields that will produce the set of values
	 * 							for the SQL IN comparison. If the fields
	 * 							parameter is null, then the "*" (i.e. all fields)
	 * 							will be used for the field selection list.
	 */
	public JDBSubquery(JDBJoin join, JDBField[] fields) {
		if (join == null) {
			throw new NullPointerException("join");
		}
		mJoin = join;
		mFields = fields;
		checkandSetDatabaseObject();
	}

	/**
	 * Construct a new JDBSubquery Object with a JDBJoin and a
	 * JDBSelection.
	 * @param join The implied FROM statement in the SQL SELECT.
	 * @param selection		The WHERE clause on the SQL SELECT. A single
	 * 						field must be returned by the query.
	 */
	public JDBSubquery(JDBJoin join, JDBSelection selection) {
		if (join == null) {
			throw new NullPointerException("join");
		}
		mJoin = join;
		mSelection = selection;
	}

	/**
	 * Construct a new JDBSubquery Object with a JDBJoin and a
	 * list of fields to be returned in the SQL SELECT statement and
	 * a JDBSelection.
	 * @param join The implied FROM statement in the SQL SELECT.
	 * @param fieldNames 	A list of field names that will produce the set of values
	 * 						for the SQL IN comparison. If the fieldNames
	 * 						parameter is null, then the "*" (i.e. all fields)
	 * 						will be used for the field selection list.
	 * @param selection		The WHERE clause on the SQL SELECT. A single
	 * 						field must be returned by the query.
	 */
	public JDBSubquery(JDBJoin join, String[] fieldNames, JDBSelection selection)
		throws JDBException {
		if (join == null) {
			throw new NullPointerException("join");
		}
		mJoin = join;
		if (fieldNames == null) {
			mFields = null;
		} else {
			mFields = JDBField.newArray(fieldNames);
			checkandSetDatabaseObject();
		}
		mSelection = selection;
	}

	/**
	 * Construct a new JDBSubquery Object with a JDBJoin and a
	 * list of fields to be returned in the SQL SELECT statement and
	 * a JDBSelection.
	 * @param join The implied FROM statement in the SQL SELECT.
	 * @param fields			A list of fields that will produce the set of values
	 * 							for the SQL IN comparison. If the fields
	 * 							parameter is null, then the "*" (i.e. all fields)
	 * 							will be used for the field selection list.
	 * @param selection		The WHERE clause on the SQL SELECT. A single
	 * 						field must be returned by the query.
	 */
	public JDBSubquery(JDBJoin join, JDBField[] fields, JDBSelection selection) {
		if (join == null) {
			throw new NullPointerException("join");
		}
		mJoin = join;
		mFields = fields;
		mSelection = selection;
		checkandSetDatabaseObject();
	}

	/**
	 * Construct a new JDBSubquery Object with a JDBDatabaseObject and a
	 * JDBGroupBy.
	 * @param databaseObject The implied FROM statement in the SQL SELECT.
	 * @param groupBy		The GROUP BY clause on the SQL SELECT.
	 */
	public JDBSubquery(JDBDatabaseObject databaseObject, JDBGroupBy groupBy) {
		if (databaseObject == null) {
			throw new NullPointerException("databaseObject");
		}
		mDatabaseObject = databaseObject;
		mGroupBy = groupBy;
	}

	/**
	 * Construct a new JDBSubquery Object with a JDBDatabaseObject and a
	 * list of fields to be returned in the SQL SELECT statement and
	 * a JDBGroupBy.
	 * @param databaseObject The implied FROM statement in the SQL SELECT.
	 * @param fieldNames 	A list of field names that will produce the set of values
	 * 						for the SQL IN comparison. If the fieldNames
	 * 						parameter is null, then the "*" (i.e. all fields)
	 * 						will be used for the field selection list.
	 * @param groupBy		The GROUP BY clause on the SQL SELECT.
	 */
	public JDBSubquery(JDBDatabaseObject databaseObject, String[] fieldNames, JDBGroupBy groupBy)
		throws JDBException {
		if (databaseObject == null) {
			throw new NullPointerException("databaseObject");
		}
		mDatabaseObject = databaseObject;
		if (fieldNames == null) {
			mFields = null;
		} else {
			mFields = JDBField.newArray(fieldNames);
			checkandSetDatabaseObject();
		}
		mGroupBy = groupBy;
	}

	/**
	 * Construct a new JDBSubquery Object with a JDBDatabaseObject and a
	 * list of fields to be returned in the SQL SELECT statement and
	 * a JDBGroupBy.
	 * @param databaseObject The implied FROM statement in the SQL SELECT.
	 * @param fields			A list of fields that will produce the set of values
	 * 							for the SQL IN comparison. If the fields
	 * 							parameter is null, then the "*" (i.e. all fields)
	 * 							will be used for the field selection list.
	 * @param groupBy		The GROUP BY clause on the SQL SELECT.
	 */
	public JDBSubquery(JDBDatabaseObject databaseObject, JDBField[] fields, JDBGroupBy groupBy) {
		if (databaseObject == null) {
			throw new NullPointerException("databaseObject");
		}
		mDatabaseObject = databaseObject;
		mFields = fields;
		mGroupBy = groupBy;
		checkandSetDatabaseObject();
	}

	/**
	 * Construct a new JDBSubquery Object with a JDBDatabaseObject and a
	 * JDBSelection and a JDBGroupBy.
	 * @param databaseObject The implied FROM statement in the SQL SELECT.
	 * @param selection		The WHERE clause on the SQL SELECT. A single
	 * 						field must be returned by the query.
	 * @param groupBy		The GROUP BY clause on the SQL SELECT.
	 */
	public JDBSubquery(JDBDatabaseObject databaseObject, JDBSelection selection, JDBGroupBy groupBy) {
		if (databaseObject == null) {
			throw new NullPointerException("databaseObject");
		}
		mDatabaseObject = databaseObject;
		mSelection = selection;
		mGroupBy = groupBy;
	}

	/**
	 * Construct a new JDBSubquery Object with a JDBDatabaseObject and a
	 * list of fields to be returned in the SQL SELECT statement and
	 * a JDBSelection and a JDBGroupBy.
	 * @param databaseObject The implied FROM statement in the SQL SELECT.
	 * @param fieldNames 	A list of field names that will produce the set of values
	 * 						for the SQL IN comparison. If the fieldNames
	 * 						parameter is null, then the "*" (i.e. all fields)
	 * 						will be used for the field selection list.
	 * @param selection		The WHERE clause on the SQL SELECT. A single
	 * 						field must be returned by the query.
	 * @param groupBy		The GROUP BY clause on the SQL SELECT.
	 */
	public JDBSubquery(JDBDatabaseObject databaseObject, String[] fieldNames, JDBSelection selection, JDBGroupBy groupBy)
		throws JDBException {
		if (databaseObject == null) {
			throw new NullPointerException("databaseObject");
		}
		mDatabaseObject = databaseObject;
		if (fieldNames == null) {
			mFields = null;
		} else {
			mFields = JDBField.newArray(fieldNames);
			checkandSetDatabaseObject();
		}
		mSelection = selection;
		mGroupBy = groupBy;
	}

	/**
	 * Construct a new JDBSubquery Object with a JDBDatabaseObject and a
	 * list of fields to be returned in the SQL SELECT statement and
	 * a JDBSelection and a JDBGroupBy.
	 * @param databaseObject The implied FROM statement in the SQL SELECT.
	 * @param fields			A list of fields that will produce the set of values
	 * 							for the SQL IN comparison. If the fields
	 * 							parameter is null, then the "*" (i.e. all fields)
	 * 							will be used for the field selection list.
	 * @param selection		The WHERE clause on the SQL SELECT. A single
	 * 						field must be returned by the query.
	 * @param groupBy		The GROUP BY clause on the SQL SELECT.
	 */
	public JDBSubquery(JDBDatabaseObject databaseObject, JDBField[] fields, JDBSelection selection, JDBGroupBy groupBy) {
		if (databaseObject == null) {
			throw new NullPointerException("databaseObject");
		}
		mDatabaseObject = databaseObject;
		mFields = fields;
		mSelection = selection;
		mGroupBy = groupBy;
		checkandSetDatabaseObject();
	}

	/**
	 * Construct a new JDBSubquery Object with a JDBJoin and a
	 * JDBGroupBy.
	 * @param join The implied FROM statement in the SQL SELECT.
	 * @param groupBy		The GROUP BY clause on the SQL SELECT.
	 */
	public JDBSubquery(JDBJoin join, JDBGroupBy groupBy) {
		if (join == null) {
			throw new NullPointerException("join");
		}
		mJoin = join;
		mGroupBy = groupBy;
	}

	/**
	 * Construct a new JDBSubquery Object with a JDBJoin and a
	 * list of fields to be returned in the SQL SELECT statement and
	 * a JDBGroupBy.
	 * @param join The implied FROM statement in the SQL SELECT.
	 * @param fields			A list of fields that will produce the set of values
	 * 							for the SQL IN comparison. If the fields
	 * 							parameter is null, then the "*" (i.e. all fields)
	 * 							will be used for the field selection list.
	 * @param groupBy		The GROUP BY clause on the SQL SELECT.
	 */
	public JDBSubquery(JDBJoin join, JDBField[] fields, JDBGroupBy groupBy) {
		if (join == null) {
			throw new NullPointerException("join");
		}
		mJoin = join;
		mFields = fields;
		mGroupBy = groupBy;
		checkandSetDatabaseObject();
	}

	/**
	 * Construct a new JDBSubquery Object with a JDBJoin and a
	 * JDBSelection and a JDBGroupBy.
	 * @param join The implied FROM statement in the SQL SELECT.
	 * @param selection		The WHERE clause on the SQL SELECT. A single
	 * 						field must be returned by the query.
	 * @param groupBy		The GROUP BY clause on the SQL SELECT.
	 */
	public JDBSubquery(JDBJoin join, JDBSelection selection, JDBGroupBy groupBy) {
		if (join == null) {
			throw new NullPointerException("join");
		}
		mJoin = join;
		mSelection = selection;
		mGroupBy = groupBy;
	}

	/**
	 * Construct a new JDBSubquery Object with a JDBJoin and a
	 * list of fields to be returned in the SQL SELECT statement and
	 * a JDBSelection and a JDBGroupBy.
	 * @param join The implied FROM statement in the SQL SELECT.
	 * @param fields			A list of fields that will produce the set of values
	 * 							for the SQL IN comparison. If the fields
	 * 							parameter is null, then the "*" (i.e. all fields)
	 * 							will be used for the field selection list.
	 * @param selection		The WHERE clause on the SQL SELECT. A single
	 * 						field must be returned by the query.
	 * @param groupBy		The GROUP BY clause on the SQL SELECT.
	 */
	public JDBSubquery(JDBJoin join, JDBField[] fields, JDBSelection selection, JDBGroupBy groupBy) {
		if (join == null) {
			throw new NullPointerException("join");
		}
		mJoin = join;
		mFields = fields;
		mSelection = selection;
		mGroupBy = groupBy;
		checkandSetDatabaseObject();
	}

	/**
	* Determine if the <code>other</code> object represents the same subquery
	* as this object does.
	*
	* @param other Object with which to compare this object.
	*
	* @return <code>true</code> iff the <code>other</code> object is also a
	* 			JDBSubquery and it has the same database object, selection,
	*			fields, join and group by, otherwise <code>false</code> is returned.
	*/
    @Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}

		if (!(other instanceof JDBSubquery)) {
			return false;
		}

		JDBSubquery subquery = (JDBSubquery)other;
		// For each part, two nulls compare equal and a null never matches a non-null.
		// Arrays.equals likewise treats two null field arrays as equal.
		return
				nullSensitiveCompare(subquery.mDatabaseObject, this.mDatabaseObject) &&
				nullSensitiveCompare(subquery.mSelection, this.mSelection) &&
				Arrays.equals(this.mFields, subquery.mFields) &&
				nullSensitiveCompare(subquery.mJoin, this.mJoin) &&
				nullSensitiveCompare(subquery.mGroupBy, this.mGroupBy);
	}

	/**
	 * Get the JDBDatabaseObject for this JDBSubquery.
	 * @return JDBDatabaseObject implied by SQL "FROM" statement.
	 */
	public JDBDatabaseObject getDatabaseObject() {
		return mDatabaseObject;
	}

	/**
	 * Get the list of JDBField objects for this JDBSubquery.
	 * @return Array of JDBField objects for this JDBSubquery.
	 */
	public JDBField[] getFields() {
		// Returns the internal array, so changes to it affect equality, hashing and any text not
		// yet cached.
		return mFields;
	}

	/**
	 * Get the JDBJoin for this JDBSubquery.
	 * @return JDBJoin implied by SQL "FROM" statement.
	 */
	public JDBJoin getJoin() {
		return mJoin;
	}

	/**
	 * Get the JDBSelection for this JDBSubquery.
	 * @return JDBSelection for the SQL "WHERE" clause.
	 */
	public JDBSelection getSelection() {
		return mSelection;
	}

	/**
	 * Get the JDBGroupBy for this JDBSubquery.
	 * @return JDBGroupBy for the SQL "GROUP BY" clause.
	 */
	public JDBGroupBy getGroupBy() {
		return mGroupBy;
	}

	/**
	* Compute the Java "hash key" value for this object.
	*
	* @return	the Java "hash key" for this object.
	*/
    @Override
	public int hashCode() {
		// Null parts are skipped rather than hashed. Example: a database object with hash 5 and
		// nothing else gives 629 + 5 = 634. A null element in mFields throws NullPointerException
		// here.
		int value = 629;

		if (mDatabaseObject != null) value += mDatabaseObject.hashCode();
		if (mJoin != null) value = 37 * value + mJoin.hashCode();
		if (mFields != null) for (int i = 0; i < mFields.length; i++) value = 37 * value + mFields[i].hashCode();
		if (mSelection != null) value = 37 * value + mSelection.hashCode();
		if (mGroupBy != null) value = 37 * value + mGroupBy.hashCode();

		return value;
	}

	/**
	 * Null matches only null; otherwise item.equals(other) decides.
	 */
	private boolean nullSensitiveCompare(Object item, Object other) {
		if (item == null) return (other == null);
		if (other == null) return false;
		return item.equals(other);
	}

	/**
	 * Build (once) and return the SQL SELECT text of this subquery.
	 */
	@Override
	public String toString() {
		// Once the text is cached, later changes to the fields array or to the field, selection or
		// group-by objects do not appear in it.
		if (mAsString == null) {
			StringBuffer buffer = new StringBuffer(100);
			buffer.append("SELECT ");
			if (mFields == null) {
				buffer.append('*');
			} else {
				for (int i = 0; i < mFields.length; i++) {
					if (i > 0) {
						// Fields are separated by a comma with no space, for example "SELECT A,B
						// FROM ...".
						buffer.append(',');
					}
					buffer.append(mFields[i]);
				}
			}
			buffer.append(" FROM ");
			buffer.append(mDatabaseObject != null ? (Object)mDatabaseObject : (Object)mJoin);
			if (mSelection != null) {
				buffer.append(" WHERE ");
				buffer.append(mSelection);
			}
			if (mGroupBy != null) {
				buffer.append(" GROUP BY ");
				buffer.append(mGroupBy);
			}
			mAsString = buffer.toString();
		}

		return mAsString;
	}

	// Assigns this subquery's database object to every field that has none yet.
	private void checkandSetDatabaseObject() {
		// A null mFields stands for "*", so there is nothing to assign.
		if (mFields != null) {
			for (int i = 0; i < mFields.length; i++) {
				if (mFields[i].getDatabaseObject() == null) {
					mFields[i].setDatabaseObject(mDatabaseObject);
				}
			}
		}
	}

}
