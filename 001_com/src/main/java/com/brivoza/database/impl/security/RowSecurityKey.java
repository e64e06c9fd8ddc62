package com.brivoza.database.impl.security;

import com.brivoza.database.services.security.SecurityType;

/**
 * <p>
 * Provide a hashable key for the row security definition.
 * </p>
 *
 */
public class RowSecurityKey {

	/** the type */
	private SecurityType mSecurityType;

	/** the dictionary name */
	private String mDbObjectName;

	/** the column name */
	private String mField;

	/** the user name */
	private String mUser;

	/** the environment name */
	private String mEnvironment;

	/** the role name */
	private String mRole;

	/** the cached hash code */
	private int mhashCode = -1;

	/** the printable form */
	private String asString = null;

	/**
	 * <p>
	 * Construct the key.
	 * </p>
	 *
	 * @param securityType
	 *            the type
	 * @param dbObjectName
	 *            the dictionary name
	 * @param field
	 *            the column name
	 * @param user
	 *            the user
	 * @param environment
	 *            the env
	 * @param role
	 *            the role
	 */
	public RowSecurityKey(SecurityType securityType, String dbObjectName,
			String field, String user, String environment, String role) {
		mSecurityType = securityType;
		mDbObjectName = dbObjectName;
		mField = field;
		mUser = user;
		mEnvironment = environment;
		mRole = role;
	}

	/** {@inheritDoc} */
	public boolean equals(Object o) {

		if (o == this) {
			return true;
		}

		if (!(o instanceof RowSecurityKey)) {
			return false;
		}

		RowSecurityKey another = (RowSecurityKey) o;

		// The cheap rejection comes first. Equal keys always have equal hashes, because both
		// methods use the same fields.
		if (another.hashCode() != this.hashCode()) {
			return false;
		}

		// The environment is not compared, hashed or printed, so keys that differ only in
		// environment are equal.
		return (mSecurityType == another.mSecurityType
				&& nullSensitiveCompare(mDbObjectName, another.mDbObjectName)
				&& nullSensitiveCompare(mField, another.mField)
				&& nullSensitiveCompare(mUser, another.mUser) && nullSensitiveCompare(
				mRole, another.mRole));
	}

	/**
	 * <p>
	 * Perform a comparison on two objects. If both are null return true,
	 * otherwise using the equals method of the object, compare.
	 * </p>
	 *
	 * @param one
	 *            the first value
	 * @param two
	 *            the second value
	 * @return true if they are equal
	 */
	private static boolean nullSensitiveCompare(Object one, Object two) {

		if (one == null) {
			return two == null;
		} else if (two == null) {
			return false;
		} else {
			return one.equals(two);
		}
	}

	/** {@inheritDoc} */
	public int hashCode() {

		// -1 marks the hash as not computed, so a key whose hash really is -1 recomputes it on
		// every call. Caching holds because the fields are set only in the constructor.
		if (mhashCode == -1) {
			mhashCode = calculateHashCode();
		}

		return mhashCode;
	}

	/**
	 * <p>
	 * Calculate the hash code for the class. Note that the fields can be null,
	 * so the method checks each field for null before hashing.
	 * </p>
	 *
	 * @return the hash code
	 */
	private int calculateHashCode() {

		// Null fields are skipped rather than hashed, so a key with every field null hashes to 17.
		int result = 17; // start with prime

		if (mSecurityType != null) {
			result = 37 * result + mSecurityType.hashCode();
		}

		if (mDbObjectName != null) {
			result = 37 * result + mDbObjectName.hashCode();
		}

		if (mField != null) {
			result = 37 * result + mField.hashCode();
		}

		if (mUser != null) {
			result = 37 * result + mUser.hashCode();
		}

		if (mRole != null) {
			result = 37 * result + mRole.hashCode();
		}

		return result;
	}

	/** {@inheritDoc} */
	public String toString() {

		if (asString == null) {

			// The form is type_object-field-user_role, with null fields printed as "null". It is
			// built once and cached.
			StringBuffer buf = new StringBuffer(70);

			buf.append(mSecurityType);
			buf.append('_');
			buf.append(mDbObjectName);
			buf.append('-');
			buf.append(mField);
			buf.append('-');
			buf.append(mUser);
			buf.append('_');
			buf.append(mRole);

			asString = buf.toString();
		}

		return asString;
	}
}
