/*
 * Describes a view over database tables: column and primary-key DBRef vectors, the table list,
 * join info, a primary index, and four optional per-column flag arrays (required, search, display,
 * language) indexed like the column vector. Each flag array is created on the first setter call
 * whose length matches the column count; until then its query method returns false. toString
 * renders all of this, one section per line, through Statics helpers.
 */
package com.brivoza.base.spec;

import com.brivoza.base.util.Statics;

import java.io.Serializable;
import java.util.Vector;

public class BusViewInfo implements Serializable {

	private Object idBob;

	private Vector columns;

	private Vector primaryKeys;

	private Vector tables;

	private JoinInfo joins;

	/**
	 * Stays -1 until setPrimaryIndex is called; toString prints it beside the primary keys.
	 */
	private int idPrimaryIndex = -1;

	/**
	 * Being transient, this is null after deserialization, so isColRequired returns false for
	 * every column until a setter runs again.
	 */
	private transient boolean requiredCols[] = null;

	private boolean searchCols[] = null;

	private boolean displayCols[] = null;

	private boolean languageCols[] = null;

	public BusViewInfo(Object idBob, Vector columns, Vector primaryKeys) {
		this(idBob, columns, primaryKeys, null);
	}

	/**
	 * trimToSize shrinks the passed vectors in place; the caller's Vector objects are stored, not
	 * copied.
	 */
	public BusViewInfo(Object idBob, Vector columns, Vector primaryKeys, JoinInfo joins) {
		this.idBob = idBob;
		this.columns = columns;
		this.primaryKeys = primaryKeys;
		this.joins = joins;
		if ((columns != null) && (!columns.isEmpty())) {
			columns.trimToSize();
		}
		if ((primaryKeys != null) && (!primaryKeys.isEmpty())) {
			primaryKeys.trimToSize();
		}
	}

	/**
	 * Returns false for any index while the flags are unset; once they are set, an index outside
	 * the column range throws ArrayIndexOutOfBoundsException. The other three is-methods work the
	 * same way.
	 */
	public boolean isColRequired(int index) {
		boolean required = false;

		if (null != requiredCols) {
			required = requiredCols[index];
		}

		return required;
	}

	public boolean isColSearchable(int index) {
		boolean searchable = false;

		if (null != searchCols) {
			searchable = searchCols[index];
		}

		return searchable;
	}

	public boolean isColDisplayed(int index) {
		boolean displayed = false;

		if (null != displayCols) {
			displayed = displayCols[index];
		}

		return displayed;
	}

	public boolean isColLanguage(int index) {
		boolean language = false;

		if (null != languageCols) {
			language = languageCols[index];
		}

		return language;
	}

	/**
	 * The array is allocated only when the input length equals the column count, and later calls
	 * copy only an input of that same length; any other input is ignored without error. A null
	 * columns vector or null input throws NullPointerException.
	 */
	public void setRequiredColFlags(boolean[] requiredColFlags) {
		if (null == this.requiredCols) {
			if (this.columns.size() == requiredColFlags.length) {
				this.requiredCols = new boolean[this.columns.size()];
			}
		}

		if (null != this.requiredCols) {
			if (this.requiredCols.length == requiredColFlags.length) {
				// Copies the values, so later changes to the caller's array do not reach this
				// object.
				System.arraycopy(requiredColFlags, 0, this.requiredCols, 0, this.requiredCols.length);
			}
		}
	}

	/**
	 * Same allocate-on-matching-length rule as setRequiredColFlags.
	 */
	public void setSearchColFlags(boolean[] searchColFlags) {
		if (null == this.searchCols) {
			if (this.columns.size() == searchColFlags.length) {
				this.searchCols = new boolean[this.columns.size()];
			}
		}

		if (null != this.searchCols) {
			if (this.searchCols.length == searchColFlags.length) {
				System.arraycopy(searchColFlags, 0, this.searchCols, 0, this.searchCols.length);
			}
		}
	}

	/**
	 * Same allocate-on-matching-length rule as setRequiredColFlags.
	 */
	public void setDisplayColFlags(boolean[] displayColFlags) {
		if (null == this.displayCols) {
			if (this.columns.size() == displayColFlags.length) {
				this.displayCols = new boolean[this.columns.size()];
			}
		}

		if (null != this.displayCols) {
			if (this.displayCols.length == displayColFlags.length) {
				System.arraycopy(displayColFlags, 0, this.displayCols, 0, this.displayCols.length);
			}
		}
	}

	/**
	 * Same allocate-on-matching-length rule as setRequiredColFlags.
	 */
	public void setLanguageColFlags(boolean[] languageColFlags) {
		if (null == this.languageCols) {
			if (this.columns.size() == languageColFlags.length) {
				this.languageCols = new boolean[this.columns.size()];
			}
		}

		if (null != this.languageCols) {
			if (this.languageCols.length == languageColFlags.length) {
				System.arraycopy(languageColFlags, 0, this.languageCols, 0, this.languageCols.length);
			}
		}
	}

	/**
	 * Byte form of the required flags: numRequiredColFlags must equal the column count, and that
	 * many bytes are read from the array.
	 */
	public void setRequiredColFlags(byte[] requiredColFlags, int numRequiredColFlags) {
		if (null == this.requiredCols) {
			if (this.columns.size() == numRequiredColFlags) {
				this.requiredCols = new boolean[this.columns.size()];
			}
		}

		if (null != this.requiredCols) {
			if (this.requiredCols.length == numRequiredColFlags) {
				for (int i = 0; i < this.requiredCols.length; i++) {
					// Codes 1 and 2 mark a column required; every other byte, including 0, clears
					// it, so bytes {0,1,2,3} give {false,true,true,false}.
					switch (requiredColFlags[i]) {
					case 1:
					case 2:
						this.requiredCols[i] = true;
						break;
					default:
						this.requiredCols[i] = false;
						break;
					}
				}
			}
		}
	}

	public Object getIDBob() {
		return idBob;
	}

	public void setIDBob(Object idBob) {
		this.idBob = idBob;
	}

	public Vector getColumns() {
		return columns;
	}

	public void setColumns(Vector columns) {
		this.columns = columns;
	}

	public JoinInfo getJoins() {
		return joins;
	}

	public void setJoins(JoinInfo joins) {
		this.joins = joins;
	}

	/**
	 * Returns null when no column vector exists; otherwise elementAt throws for an index outside
	 * it.
	 */
	public DBRef getColumn(int index) {
		return getDBRef(columns, index);
	}

	/**
	 * Creates the vector on first use, then appends through setDBRef, which moves an equal
	 * existing column to the end.
	 */
	public void setColumn(DBRef column) {
		if (columns == null) {
			columns = new Vector();
		}
		setDBRef(columns, column);
	}

	public DBRef getPrimaryKey(int index) {
		return getDBRef(primaryKeys, index);
	}

	public void setPrimaryKey(DBRef pkey) {
		if (primaryKeys == null) {
			primaryKeys = new Vector();
		}
		setDBRef(primaryKeys, pkey);
	}

	protected DBRef getDBRef(Vector v, int index) {
		if (v == null) {
			return null;
		} else {
			return (DBRef) v.elementAt(index);
		}
	}

	/**
	 * Removes the first entry equal to dbRef before appending, so re-adding a reference moves it
	 * to the end: [A,B] plus A gives [B,A].
	 */
	protected void setDBRef(Vector v, DBRef dbRef) {
		if (v == null) {
			v = new Vector();
		}

		if (v.contains(dbRef)) {
			v.removeElement(dbRef);
		}

		v.addElement(dbRef);
	}

	public Vector getPrimaryKeys() {
		return primaryKeys;
	}

	public void setPrimaryKeys(Vector primaryKeys) {
		this.primaryKeys = primaryKeys;
	}

	public Vector getTables() {
		return tables;
	}

	public void setTables(Vector tables) {
		this.tables = tables;
	}

	public void setPrimaryIndex(int pIndex) {
		this.idPrimaryIndex = pIndex;
	}

	public int getPrimaryIndex() {
		return this.idPrimaryIndex;
	}

	/**
	 * Sections in order: id and tables, then primary keys or a note that there are none, then
	 * columns and joins, then each flag array only when it is set and non-empty.
	 */
	public String toString() {
		StringBuffer returnBuff = new StringBuffer(60);

		returnBuff.append(this.idBob);
		returnBuff.append(" | ");
		returnBuff.append(Statics.toBarredString(this.tables));

		if ((null != this.primaryKeys) && (this.primaryKeys.size() >= 1)) {
			returnBuff.append(Statics.gotoNewLine + "PRIMEKEYS: ");
			returnBuff.append(this.idPrimaryIndex);
			returnBuff.append(" | ");
			returnBuff.append(Statics.toBarredString(this.primaryKeys));
		} else {
			returnBuff.append(" | NO primary table keys");
		}

		returnBuff.append(Statics.gotoNewLine);
		returnBuff.append("COLS: ");
		returnBuff.append(Statics.toBarredString(this.columns));

		returnBuff.append(Statics.gotoNewLine + "JOINS: ");
		returnBuff.append(this.joins);

		if ((null != this.searchCols) && (this.searchCols.length > 0)) {
			returnBuff.append(Statics.gotoNewLine + "SEARCHCOLS: ");

			// box the flags into a Vector for Statics.toBarredString
			Vector searchFlags = new Vector();
			for (int i = 0; i < this.searchCols.length; i++) {
				searchFlags.addElement(new Boolean(this.searchCols[i]));
			}

			returnBuff.append(Statics.toBarredString(searchFlags));
		}

		if ((null != this.displayCols) && (this.displayCols.length > 0)) {
			returnBuff.append(Statics.gotoNewLine + "DISPLAYCOLS: ");

			// box the flags into a Vector for Statics.toBarredString
			Vector displayFlags = new Vector();
			for (int i = 0; i < this.displayCols.length; i++) {
				displayFlags.addElement(new Boolean(this.displayCols[i]));
			}

			returnBuff.append(Statics.toBarredString(displayFlags));
		}

		if ((null != this.languageCols) && (this.languageCols.length > 0)) {
			returnBuff.append(Statics.gotoNewLine + "LANGUAGECOLS: ");

			// box the flags into a Vector for Statics.toBarredString
			Vector languageFlags = new Vector();
			for (int i = 0; i < this.languageCols.length; i++) {
				languageFlags.addElement(new Boolean(this.languageCols[i]));
			}

			returnBuff.append(Statics.toBarredString(languageFlags));
		}

		return (returnBuff.toString());
	}
}
