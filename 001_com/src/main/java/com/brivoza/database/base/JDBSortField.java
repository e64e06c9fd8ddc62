package com.brivoza.database.base;

/**
* Represents a single field in a "ORDER BY" clause on a SQL "SELECT"
* statement.
* <P>Each JDBSortField implies that data in a table is sorted on a single field.
* A JDBSortField object is not directly used with a JDBDatabaseTable; rather,
* it is used for initializing objects which implement JDBSort.</P>
* <p>The programmer may use the JDBSort interface or
* a subclass of JDBSort -- when building a sorting expression
* with JDBSortList.</p>
 * @see			JDBProcessSelection
 * @see			JDBSort
*/
public class JDBSortField implements JDBSort {
    /**
     * Used as is by the constructors that take no direction.
     */
    private JDBSortDirection   mDirection   = JDBSortDirection.ASCENDING;
    private JDBField           mField       = null;

	/**
	* Create a single sort on a field.
	* This method will build a JDBField object from the specified Ascii field
	* name and then call the corresponding JDBSortField(JDBField) constructor.
	* @param		fieldName	A String that contains Ascii field name.
	* @exception	com.brivoza.database.base.JDBException
	* @see			#JDBSortField(JDBField)
	* @see         #JDBSortField(String, JDBSortDirection)
	* @see         #JDBSortField(JDBField, JDBSortDirection)
	*/
    public JDBSortField(String fieldName) throws JDBException {
		this(JDBField.newField(fieldName));
    }

	/**
	* Create a single sort on a field.
	* This method will build a JDBField object from the specified Ascii field
	* name and then call the corresponding JDBSortField(JDBField, JDBSortDirection)
	* constructor.
	* @param		fieldName	A String that contains Ascii field name.
    * @param      direction   JDBSortDirection specifies ascending or descending
	* @see			#JDBSortField(JDBField)
	* @see			#JDBSortField(JDBField, JDBSortDirection)
	* @exception	com.brivoza.database.base.JDBException
	*/
    public JDBSortField(String fieldName, JDBSortDirection direction)
        throws JDBException {
        this(JDBField.newField(fieldName), direction);
    }

	/**
	* Create a single sort on a field, with the direction defaulting to
	* JDBSortDirection.ASCENDING.
	* @param		field		JDBField to sort on.
	* @exception	NullPointerException	if the <code>field</code> parameter is null
	*/
    public JDBSortField(JDBField field) {
		// The null check must precede getFieldFunction, which would otherwise dereference null.
		if (field == null) {
			throw new NullPointerException("field");
		}

		// A field carrying a JDBFieldFunction is rejected with IllegalArgumentException, as in
		// JDBSetSelection.
		if (field.getFieldFunction() != null) {
			throw new IllegalArgumentException(
						"JDBFieldFunction is not allowed in JDBFields of " +
						"JDBSortField"
					);
		}

		mField = field;
	}

	/**
	* Create a single sort on a field.
	*
	* @param		field		JDBField to sort on.
    * @param      direction   JDBSortDirection specifies ascending or descending
	* @exception	NullPointerException	if the <code>field</code> or
	* 									<code>direction</code> parameter is null
	*/
    public JDBSortField(JDBField field, JDBSortDirection direction) {
		if (field == null) {
			throw new NullPointerException("field");
		}

		if (direction == null) {
			throw new NullPointerException("direction");
		}

		if (field.getFieldFunction() != null) {
			throw new IllegalArgumentException(
						"JDBFieldFunction is not allowed in JDBFields of " +
						"JDBSortField"
					);
		}

		mField     = field;
		mDirection = direction;
    }

	/**
	* Determine if the <code>other</code> object represents same sorting
	* criteria as this object does.
	*
	* @param other Object with which to compare this object.
	*
	* @return <code>true</code> iff the <code>other</code> object is also a
	* 			JDBSortField and it has same sorting criteria, otherwise
	*			<code>false</code> is returned.
	*/
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}

		if (!(other instanceof JDBSortField)) {
			return false;
		}

		JDBSortField otherSortField = (JDBSortField)other;

		// Direction is compared by reference, not with equals. mField is never null after
		// construction, so it is dereferenced directly.
		return otherSortField.mField.equals(mField) &&
				otherSortField.mDirection == mDirection;
	}

	/**
	* Get the direction that this JDBSortField is using
	*
	* @return JDBSortDirection
	*/
	public JDBSortDirection getDirection() {
		return mDirection;
	}

	/**
	* Get the JDBField for this JDBSortField.
	*
	* @return JDBField for SQL "ORDER BY" statement.
	*/
	public JDBField getField() {
		return mField;
	}

	/**
	* Compute the Java "hash key" value for this object.
	*
	* @return	the Java "hash key" for this object.
	*/
	public int hashCode() {
		// Worked example: field hash 1 and direction hash 2 give 37 * (629 + 1) + 2 = 23312.
		int value = 629;

		value += mField.hashCode();
		value = 37 * value + mDirection.hashCode();

		return value;
	}

	/**
	* Convert to a String.
	*
	* @return	the JDBSortField as a String representation.
	*/
	public String toString() {
		StringBuffer buffer = new StringBuffer(25);

		// Renders as the field text, one space, then the direction's text.
		buffer.append(mField);
		buffer.append(' ');
		buffer.append(mDirection);

		return buffer.toString();
	}
}
