package com.brivoza.database.base;

import java.util.Arrays;

/**
* Represents a "set-based selection" clause on a database SQL statement.
* This is one of the JDBSelection clauses used in the overall JDBProcessSelection
* (which represents the SQL "WHERE" clause) to restrict a result-set
* to certain values.
* <p>The selection is rendered as <code>field [NOT] IN (value, ...)</code>;
* values that are not numbers are quoted.</p>
* @see JDBDatabaseTable
* @see JDBProcessSelection
*/
public class JDBSetSelection implements JDBFieldSelection {
    /**
     * Never null after construction, because every constructor rejects a null field. equals,
     * hashCode and toString therefore dereference it without a check.
     */
    private JDBField mField;
    private boolean  mNegated = false;
    /**
     * Holds Integer, Double or caller-supplied objects. The primitive constructors box each
     * element so that Arrays.equals and Arrays.hashCode compare by value. Integer.equals never
     * matches a Double, so an int[] selection and a double[] selection of the same numbers are not
     * equal.
     */
    private Object[] mValues;

	/**
	* Create a selection on a table, where the specified selection field
	* matches a set of values.
	* This method will build a JDBField object from the specified Ascii values
	* and then call the corresponding JDBSetSelection(JDBField, int[])
	* constructor.
	* @param		fieldName	A String that contains Ascii field name.
	* @param		values		Array of selection values for the selection field.
	* @see			#JDBSetSelection(JDBField, int[])
	* @exception	com.brivoza.database.base.JDBException
	*/
    public JDBSetSelection(String fieldName, int[] values) throws JDBException {
      this(JDBField.newField(fieldName), values);
    }

	/**
	* Create a selection on a table, where either the specified selection field
	* is equal to or is not equal to a set of values, depending upon whether
	* the <code>negate</code> parameter is <code>false</code> or
	* <code>true</code>.
	* This method will build a JDBField object from the specified Ascii values
	* and then call the corresponding JDBSetSelection(JDBField, int[], boolean)
	* constructor.
	* @param		fieldName	A String that contains Ascii field name.
	* @param		values		Array of selection values for the selection field.
	* @param	negate		<code>false</code> implies the selection field is compared to be equal;
	*							<code>true</code> implies that the selection field is compared to not be
	*							equal
	* @see			#JDBSetSelection(JDBField, int[], boolean)
	* @exception	com.brivoza.database.base.JDBException
	*/
    public JDBSetSelection(String fieldName, int[] values, boolean negate) throws JDBException {
      this(JDBField.newField(fieldName), values, negate);
    }

	/**
	* Create a selection on a table, where the specified selection field
	* matches a set of values.
	* This method will build a JDBField object from the specified Ascii values
	* and then call the corresponding JDBSetSelection(JDBField, double[])
	* constructor.
	* @param		fieldName	A String that contains Ascii field name.
	* @param		values		Array of selection values for the selection field.
	* @see			#JDBSetSelection(JDBField, double[])
	* @exception	com.brivoza.database.base.JDBException
	*/
    public JDBSetSelection(String fieldName, double[] values) throws JDBException {
      this(JDBField.newField(fieldName), values);
    }

	/**
	* Create a selection on a table, where either the specified selection field
	* is equal to or is not equal to a set of values, depending upon whether
	* the <code>negate</code> parameter is <code>false</code> or
	* <code>true</code>.
	* This method will build a JDBField object from the specified Ascii values
	* and then call the corresponding JDBSetSelection(JDBField, double[], boolean)
	* constructor.
	* @param		fieldName	A String that contains Ascii field name.
	* @param		values		Array of selection values for the selection field.
	* @param	negate		<code>false</code> implies the selection field is compared to be equal;
	*							<code>true</code> implies that the selection field is compared to not be
	*							equal
	* @see			#JDBSetSelection(JDBField, double[], boolean)
	* @exception	com.brivoza.database.base.JDBException
	*/
    public JDBSetSelection(String fieldName, double[] values, boolean negate) throws JDBException {
      this(JDBField.newField(fieldName), values, negate);
    }

	/**
	* Create a selection on a table, where the specified selection field
	* matches a set of values.
	* This method will build a JDBField object from the specified Ascii values
	* and then call the corresponding JDBSetSelection(JDBField, Object[])
	* constructor.
	* @param		fieldName	A String that contains Ascii field name.
	* @param		values		Array of selection values for the selection field.
	* @see			#JDBSetSelection(JDBField, Object[])
	* @exception	com.brivoza.database.base.JDBException
	*/
    public JDBSetSelection(String fieldName, Object[] values) throws JDBException {
      this(JDBField.newField(fieldName), values);
    }

	/**
	* Create a selection on a table, where either the specified selection field
	* is equal to or is not equal to a set of values, depending upon whether
	* the <code>negate</code> parameter is <code>false</code> or
	* <code>true</code>.
	* This method will build a JDBField object from the specified Ascii values
	* and then call the corresponding JDBSetSelection(JDBField, Object[], boolean)
	* constructor.
	* @param		fieldName	A String that contains Ascii field name.
	* @param		values		Array of selection values for the selection field.
	* @param	negate		<code>false</code> implies the selection field is compared to be equal;
	*							<code>true</code> implies that the selection field is compared to not be
	*							equal
	* @see			#JDBSetSelection(JDBField, Object[], boolean)
	* @exception	com.brivoza.database.base.JDBException
	*/
    public JDBSetSelection(String fieldName, Object[] values, boolean negate) throws JDBException {
      this(JDBField.newField(fieldName), values, negate);
    }

	/**
	* Create a selection on a table, where the specified selection field
	* matches a set of values.
	* @param		field		JDBField object for SQL "SELECT" statement.
	* @param		values		Array of selection value for selection field.
	* @exception	NullPointerException	if the <code>field</code> or
	* 									<code>values</code> parameter is null
	*/
    public JDBSetSelection(JDBField field, int[] values) {
		// The null checks come before getFieldFunction, so a null field yields
		// NullPointerException rather than failing inside the function check.
		if (field == null) {
			throw new NullPointerException("field");
		}

		if (values == null) {
			throw new NullPointerException("values");
		}

		// A field carrying a JDBFieldFunction is rejected with IllegalArgumentException. Every
		// JDBField constructor repeats this check after the null checks.
		if (field.getFieldFunction() != null) {
			throw new IllegalArgumentException(
						"JDBFieldFunction is not allowed in JDBFields of " +
						"JDBSetSelection"
					);
		}

		mField  = field;
		// An empty array is accepted, and the selection then renders as "field IN ()".
		mValues = new Integer[values.length];

		for (int i = 0; i < values.length; i++) {
			mValues[i] = new Integer(values[i]);
		}
    }

	/**
	* Create a selection on a table, where either the specified selection field
	* is equal to or is not equal to a set of values, depending upon whether
	* the <code>negate</code> parameter is <code>false</code> or
	* <code>true</code>.
	* @param		field		JDBField object for SQL "SELECT" statement.
	* @param		values		Array of selection value for selection field.
	* @param	negate		<code>false</code> implies the selection field is compared to be equal;
	*							<code>true</code> implies that the selection field is compared to not be
	*							equal
	* @exception	NullPointerException	if the <code>field</code> or
	* 									<code>values</code> parameter is null
	*/
    public JDBSetSelection(JDBField field, int[] values, boolean negate) {
		if (field == null) {
			throw new NullPointerException("field");
		}

		if (values == null) {
			throw new NullPointerException("values");
		}

		if (field.getFieldFunction() != null) {
			throw new IllegalArgumentException(
						"JDBFieldFunction is not allowed in JDBFields of " +
						"JDBSetSelection"
					);
		}

		mField   = field;
		mValues  = new Integer[values.length];
		mNegated = negate;

		for (int i = 0; i < values.length; i++) {
			mValues[i] = new Integer(values[i]);
		}
    }

	/**
	* Create a selection on a table, where the specified selection field
	* matches a set of values.
	* @param		field		JDBField object for SQL "SELECT" statement.
	* @param		values		Array of selection value for selection field.
	* @exception	NullPointerException	if the <code>field</code> or
	* 									<code>values</code> parameter is null
	*/
    public JDBSetSelection(JDBField field, double[] values) {
		if (field == null) {
			throw new NullPointerException("field");
		}

		if (values == null) {
			throw new NullPointerException("values");
		}

		if (field.getFieldFunction() != null) {
			throw new IllegalArgumentException(
						"JDBFieldFunction is not allowed in JDBFields of " +
						"JDBSetSelection"
					);
		}

		mField  = field;
		// Double.equals treats NaN as equal to NaN and 0.0 as unequal to -0.0, and those rules
		// carry into equals and hashCode. Values render through Double.toString, so 5 becomes 5.0.
		mValues = new Double[values.length];

		for (int i = 0; i < values.length; i++) {
			mValues[i] = new Double(values[i]);
		}
    }

	/**
	* Create a selection on a table, where either the specified selection field
	* is equal to or is not equal to a set of values, depending upon whether
	* the <code>negate</code> parameter is <code>false</code> or
	* <code>true</code>.
	* @param		field		JDBField object for SQL "SELECT" statement.
	* @param		values		Array of selection value for selection field.
	* @param	negate		<code>false</code> implies the selection field is compared to be equal;
	*							<code>true</code> implies the selection field is compared not to be equal
	* @exception	NullPointerException	if the <code>field</code> or
	* 									<code>values</code> parameter is null
	*/
    public JDBSetSelection(JDBField field, double[] values, boolean negate) {
		if (field == null) {
			throw new NullPointerException("field");
		}

		if (values == null) {
			throw new NullPointerException("values");
		}

		if (field.getFieldFunction() != null) {
			throw new IllegalArgumentException(
						"JDBFieldFunction is not allowed in JDBFields of " +
						"JDBSetSelection"
					);
		}

		mField   = field;
		mValues  = new Double[values.length];
		mNegated = negate;

		for (int i = 0; i < values.length; i++) {
			mValues[i] = new Double(values[i]);
		}
    }

	/**
	* Create a selection on a table, where the specified selection field
	* matches a set of values.
	* @param		field		JDBField object for SQL "SELECT" statement.
	* @param		values		Array of selection value for selection field.
	* @exception	NullPointerException	if the <code>field</code> or
	* 									<code>values</code> parameter is null
	*/
    public JDBSetSelection(JDBField field, Object[] values) {
		if (field == null) {
			throw new NullPointerException("field");
		}

		if (values == null) {
			throw new NullPointerException("values");
		}

		if (field.getFieldFunction() != null) {
			throw new IllegalArgumentException(
						"JDBFieldFunction is not allowed in JDBFields of " +
						"JDBSetSelection"
					);
		}

		mField  = field;
		// The caller's array is stored as given, not copied. Later changes to it change this
		// selection's equality, hash and text.
		mValues = values;
    }

	/**
	* Create a selection on a table, where either the specified selection field
	* is equal to or is not equal to a set of values, depending upon whether
	* the <code>negate</code> parameter is <code>false</code> or
	* <code>true</code>.
	* @param		field		JDBField object for SQL "SELECT" statement.
	* @param		values		Array of selection value for selection field.
	* @param	negate		<code>false</code> implies the selection field is compared to be equal;
	*							<code>true</code> implies that the selection field is compared to not be
	*							equal
	* @exception	NullPointerException	if the <code>field</code> or
	* 									<code>values</code> parameter is null
	*/
    public JDBSetSelection(JDBField field, Object[] values, boolean negate) {
		if (field == null) {
			throw new NullPointerException("field");
		}

		if (values == null) {
			throw new NullPointerException("values");
		}

		if (field.getFieldFunction() != null) {
			throw new IllegalArgumentException(
						"JDBFieldFunction is not allowed in JDBFields of " +
						"JDBSetSelection"
					);
		}

		mField   = field;
		mValues  = values;
		mNegated = negate;
    }

	/**
	* Determine if the <code>other</code> object represents same selection
	* criteria as this object does.
	*
	* @param other Object with which to compare this object.
	* @return <code>true</code> iff the <code>other</code> object is also a
	* 			JDBSetSelection and it has same selection criteria, otherwise
	*			<code>false</code> is returned.
	*/
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}

		if (!(other instanceof JDBSetSelection)) {
			return false;
		}

		JDBSetSelection otherSetSelection = (JDBSetSelection)other;

		// Negation is part of equality, so IN and NOT IN over the same values are not equal.
		return otherSetSelection.mField.equals(mField) &&
				Arrays.equals(otherSetSelection.mValues, mValues) &&
				otherSetSelection.mNegated == mNegated;
	}

	/**
	* Get the JDBField object for this JDBSetSelection.
	* @return	JDBField for SQL "SELECT" statement.
	*/
    public JDBField getField() {
		return mField;
    }

	/**
	* Get the array of test values for this JDBSetSelection.
	* @return	Array of selection value for selection field.
	*/
    public Object[] getValues() {
		// Returns the internal array, so writing to it alters this selection.
		return mValues;
    }

	/**
	* Compute the Java "hash key" value for this object.
	* @return	the Java "hash key" for this object.
	*/
	public int hashCode() {
		// Worked example: field hash 1, empty values (Arrays.hashCode gives 1), not negated gives
		// 37 * (37 * 630 + 1) + 1 = 862508. Larger hashes wrap silently on int overflow.
		int value = 629;

		value += mField.hashCode();
		value = 37 * value + Arrays.hashCode(mValues);
		// Negated contributes 0 and plain contributes 1, so the two otherwise identical selections
		// hash differently.
		value = 37 * value + (mNegated ? 0 : 1);

		return value;
	}

	/**
	* Determine if an equality or inequality test is performed with the
	* determined selection field and result values.
	*
	* @return <code>false</code> implies the selection field is compared to be equal;
	*			<code>true</code> implies the selection field is compared to not equal.
	*/
	public boolean isNegated() {
		return mNegated;
	}

	/**
	* Convert to a String.
	*
	* @return the JDBSetSelection as a String representation.
	*/
	public String toString() {
		// The initial capacity is only an estimate: 3 values give 25 + 30 = 55 characters, and the
		// buffer grows past it when needed.
		StringBuffer buffer = new StringBuffer(25 + mValues.length * 10);

		buffer.append(mField);
		if (mNegated) {
			buffer.append(" NOT");
		}
		buffer.append(" IN (");

		for (int i = 0; i < mValues.length; i++) {
			if (i > 0) {
				buffer.append(", ");
			}

			// Any value that is not a Number is wrapped in single quotes. A null element is not a
			// Number either, so it renders as 'null'.
			boolean useQuotes = !(mValues[i] instanceof Number);

			if (useQuotes) {
				buffer.append('\'');
			}

			buffer.append(mValues[i]);

			if (useQuotes) {
				buffer.append('\'');
			}
		}

		buffer.append(')');

		return buffer.toString();
	}
}
