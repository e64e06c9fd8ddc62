package com.brivoza.base.spec;

import java.io.Serializable;

/**
 * JoinItem is the simplest element of each join info a query aggregates<br>
 * 
 * JoinItem is constituted by a pair of DBRef values (f and p component),
 * an operator and a join type.
 */
public class JoinItem implements Serializable {

	static final long serialVersionUID = 901834219638L;

	DBRef fDBRef = null;
	DBRef pDBRef = null;
	byte bOperator = -1;
	/**
	 * A value of -1 means the operator or type has not been set.
	 */
	byte bType = -1;

	/** zero args constructor */
	public JoinItem() {
	}

	/**
	 * constructor with roles of references, operator and type
	 * OK for null values in <i>roles</i>
	 */
	public JoinItem(DBRef f, DBRef p, byte operator, byte type) {
		fDBRef = f;
		pDBRef = p;
		bOperator = operator;
		bType = type;
	}

	/** @param f the f db reference (won't check for consistency) */
	public void setFDBRef(DBRef f) {
		this.fDBRef = f;
	}

	/** @return the f db reference */
	public DBRef getFDBRef() {
		return fDBRef;
	}

	/** @param p the p db reference (won't check for consistency) */
	public void setPDBRef(DBRef p) {
		this.pDBRef = p;
	}

	/** @return the p db reference */
	public DBRef getPDBRef() {
		return pDBRef;
	}

	/** @param operator the JDE value for SQL op (equal, lt, gt etc) */
	public void setOperator(byte operator) {
		this.bOperator = operator;
	}

	/** @return the JDE value for SQL op (equal, lt, gt etc) */
	public byte getOperator() {
		return bOperator;
	}

	/** @param type the join type */
	public void setType(byte type) {
		this.bType = type;
	}

	/** @return the join type */
	public byte getType() {
		return bType;
	}

	/** @return the f-table of joinItem */
	public Object getFTable() {
		return (fDBRef == null) ? null : fDBRef.getTable();
	}

	/** @return the f-dict of joinItem */
	public Object getFDict() {
		return (fDBRef == null) ? null : fDBRef.getDict();
	}

	/** @return the f-instance of joinItem */
	public long getFInstance() {
		// Returns -1 when there is no f reference, so -1 stands for a missing reference here and
		// in getPInstance.
		return (fDBRef == null) ? -1 : fDBRef.getIdInstance();
	}

	/** @return the p-table of joinItem */
	public Object getPTable() {
		return (pDBRef == null) ? null : pDBRef.getTable();
	}

	/** @return the p-dict of joinItem */
	public Object getPDict() {
		return (pDBRef == null) ? null : pDBRef.getDict();
	}

	/** @return the p-instance of joinItem */
	public long getPInstance() {
		return (pDBRef == null) ? -1 : pDBRef.getIdInstance();
	}

	/**
	 * @return the JoinItem that has f and p items in the
	 *         reverse order. It has f->p type swap too.
	 */
	public JoinItem invert() {
		// The refs are reused, not copied, and the operator is kept. For example, f = A, p = B,
		// type 1 inverts to f = B, p = A, type 2. Inverting twice gives back the original refs and
		// type.
		return new JoinItem(pDBRef, fDBRef, bOperator, reverse(bType));
	}

	/** swaps join types 1 and 2; any other type is kept */
	private byte reverse(byte type) {
		if (type == 1)
			return 2;
		if (type == 2)
			return 1;
		return type;
	}

	/** just prints joinItem info */
	public void print() {
		// Writes to standard output, not to any log.
		System.out.println("\r\n ---- JoinItem ---- \r\n");
		System.out.println("fDBRef = " + fDBRef + "\r\n");
		System.out.println("pDBRef = " + pDBRef + "\r\n");
		System.out.println("bOperator = " + bOperator + "\r\n");
		System.out.println("bType = " + bType + "\r\n");
		System.out.println("\r\n ---- -------- ---- \r\n");
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(50);
		sb.append(bOperator);
		sb.append(" | ");
		sb.append(bType);
		sb.append(" | ");
		// String.valueOf prints "null" for a missing reference instead of throwing.
		sb.append(String.valueOf(fDBRef));
		sb.append(" | ");
		sb.append(String.valueOf(pDBRef));

		return sb.toString();
	}

}
