package com.brivoza.base.spec;

import com.brivoza.base.util.Statics;

import java.io.Serializable;
import java.util.Vector;

/**
 * the class holding join information for a SQL (SELECT) query <br>
 * 
 * A JoinInfo has a join kind, an optional primary table and a Vector of
 * JoinItem objects linking the other tables.
 */
public class JoinInfo implements Serializable {

	static final long serialVersionUID = 901834222472L;

	/**
	 * the kinds of JoinInfo
	 */
	public static final int JOIN_BASED = 0;
	public static final int UNION_BASED = 1;
	public static final int DISTINCT_JOIN = 2;
	public static final int DISTINCT_UNION = 3;
	public static final int UNION_ALL_BASED = 4;
	public static final int DISTINCT_UNION_ALL = 5;
	public static final int UNDEFINED = -1;

	/**
	 * Stays UNDEFINED until set. Each isXxxKind method tests exactly one constant, so a
	 * DISTINCT_UNION info answers false to isUnionKind.
	 */
	int joinKind = UNDEFINED;

	/**
	 * the primaryTable for Join Based JoinKinds.
	 */
	Object primaryTable = null;

	/**
	 * the joinItems for JoinKinds.
	 */
	Vector joinItems = null;

	/** zero argument constructor */
	public JoinInfo() {
	}

	/** constructor with JoinKind and joinItems Vector */
	public JoinInfo(int joinKind, Vector joinItems) {
		// The primary table is left null; these kinds need no primary table.
		this(joinKind, null, joinItems);
	}

	/** constructor with JoinKind, primaryTable and joinItems Vector */
	public JoinInfo(int joinKind, Object primaryTable, Vector joinItems) {
		this.joinKind = joinKind;
		this.primaryTable = primaryTable;
		// The Vector is stored as given, so it is shared with the caller, and it may be null.
		this.joinItems = joinItems;
	}

	/** set the join info join kind as given */
	public void setJoinKind(int joinKind) {
		this.joinKind = joinKind;
	}

	/** get the join info join kind */
	public int getJoinKind() {
		return joinKind;
	}

	/** is this kind union based? */
	public boolean isUnionKind() {
		return (joinKind == UNION_BASED);
	}

	/** is this kind union all based? */
	public boolean isUnionAllKind() {
		return (joinKind == UNION_ALL_BASED);
	}

	/** is this kind join based? */
	public boolean isJoinKind() {
		return (joinKind == JOIN_BASED);
	}

	/** is this kind distinct union based? */
	public boolean isDistinctUnionKind() {
		return (joinKind == DISTINCT_UNION);
	}

	/** is this kind distinct join based? */
	public boolean isDistinctJoinKind() {
		return (joinKind == DISTINCT_JOIN);
	}

	/** is this kind distinct union all? */
	public boolean isDistinctUnionAllKind() {
		return (joinKind == DISTINCT_UNION_ALL);
	}

	/** set the primaryTable of this join info */
	public void setPrimaryTable(Object primaryTable) {
		this.primaryTable = primaryTable;
	}

	/**
	 * get this.primaryTable
	 */
	public Object getPrimaryTable() {
		return primaryTable;
	}

	/**
	 * set joinsItems Vector of this JoinInfo
	 */
	public void setJoinItems(Vector joinItems) {
		this.joinItems = joinItems;
	}

	/** get JoinItems vector */
	public Vector getJoinItems() {
		// Returns the stored Vector itself, which may be null, and changes to it affect this
		// JoinInfo.
		return joinItems;
	}

	/** not implemented; always returns null */
	public StringBuffer createJoinInfo() {
		return null;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(75);
		sb.append(joinKind);
		sb.append(" | ");
		sb.append(primaryTable);
		sb.append(" | ");
		sb.append(Statics.toBarredString(joinItems));// ok for null input
		return sb.toString();
	}
}
