package com.brivoza.jas.transaction;

import com.brivoza.base.util.UniqueKeyGenerator;

import java.io.Serializable;

/**
 * Identifies a transaction by a key from UniqueKeyGenerator. It is serializable, so it can travel
 * between client and server.
 */
public class TransactionID implements Serializable {
	protected String id;
	protected Object externalID;

	/**
	 * Constructor
	 * 
	 */
	public TransactionID() throws JASTransactionException {

		try {
			id = UniqueKeyGenerator.getNextKey();
		} catch (Exception e) {
			// Any key generator failure is rethrown with its message only.
			throw new JASTransactionException(e.getMessage());
		}
	}

	public String getID() {
		return id;
	}

	/**
	 * setExternalID
	 * @param externalID
	 */
	public void setExternalID(Object externalID) {
		this.externalID = externalID;
	}

	/**
	 * getExternalID
	 * @return Object - external ID object maintained for this Transaction
	 */
	public Object getExternalID() {
		return externalID;
	}

	/**
	 * return the string representation of the transaction ID
	 * 
	 * @return String of the transaction ID
	 */
	public String toString() {
		return id;
	}

	/**
	 * Compute the hashcode, based on the id
	 * 
	 * @return int - computed hashcode
	 */
	public int hashCode() {
		// Hash and equality use only id, not externalID, so a deserialized copy finds the same map
		// entry.
		return id.hashCode();
	}

	/**
	 * Determine whether the TransactionIDs are equal (or not).
	 * 
	 * @return boolean - true if equal
	 */
	public boolean equals(Object object) {
		return id.equals(((TransactionID) object).id);
	}
}
