/*
 * Wraps a Castor TableColumn and exposes its SQL column name, special and security flags, and data
 * dictionary item through ITableColumn. Every column holds a non-null parent table. The table name
 * and the 1-based sequence number come from that parent, and the sequence number is worked out
 * from the column's position in the parent's column collection. Dictionary data goes through a
 * DDictCbImpl over the column's DataItem, which is created when missing. The static wrapperFactory
 * builds instances when a TableCbImpl wraps an existing Castor table.
 */
package com.drarirex.pt.e1.metadata.castorAccess.tble;

import com.drarirex.pt.e1.base.metadata.dictionary.IDDictSetter;
import com.drarirex.pt.e1.base.metadata.tble.ITable;
import com.drarirex.pt.e1.base.metadata.tble.ITableColumn;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.castorAccess.AggrCollUtil;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.dictionary.DDictCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DataItem;
import com.drarirex.pt.e1.metadata.castorAccess.generated.TableColumn;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.util.Collection;

/**
 * @see com.drarirex.pt.e1.base.metadata.tble.ITableColumn
 */
public class TableColumnCbImpl implements ITableColumn, ICastorWrapper {

	/**
	 * Instance Data
	 */
	private TableColumn castorTableCol;

	/**
	 * Wraps the DataItem held by castorTableCol, so setColumnAlias, which writes that DataItem
	 * directly, changes what this wrapper sees.
	 */
	private DDictCbImpl ddict;
	/**
	 * Never null after construction; table name and sequence queries go through it.
	 */
	private ITable myParent;

	// ====================================================
	// Constructors
	// ====================================================
	/**
	 * Creates a column backed by a new Castor TableColumn object.
	 */
	public TableColumnCbImpl(ITable myParent) {
		// The new column is not added to the parent here; TableBuilderCbImpl.buildColumn does
		// that.
		this(new TableColumn(), myParent);
	}

	/**
	 * Main constructor
	 */
	public TableColumnCbImpl(TableColumn castorTableCol, ITable parent) {
		this.castorTableCol = castorTableCol;
		// @@Create the child objects
		if (this.castorTableCol.getDataItem() == null) {
			// Ensures the DataItem exists before DDictCbImpl wraps it.
			this.castorTableCol.setDataItem(new DataItem());
		}
		this.ddict = new DDictCbImpl(this.castorTableCol.getDataItem());
		// A null parent is rejected, since getTableName and getSequenceNumber need it.
		if (parent == null) {
			throw new IllegalArgumentException(
					"Table column must have a non-null reference to its parent.");
		}
		this.myParent = parent;
	}

	// ====================================================
	// Interface ITableColumn
	// ====================================================

	/**
	 * @see ITableColumn#getColumnName()
	 */
	public String getColumnName() {
		// Returns the stored SQL column name string.
		return castorTableCol.getSQLColumnName();
	}

	/**
	 * @see ITableColumn#setColumnName(SQLColumnName)
	 */
	public void setColumnName(final SQLColumnName inSQLColName) {
		if (inSQLColName == null)
			throw new IllegalArgumentException("sqlColName cannot be null.");
		// Stores the string form of the SQLColumnName.
		castorTableCol.setSQLColumnName(inSQLColName.toString());
	}

	/**
	 * @see ITableColumn#isSpecial()
	 */
	public boolean isSpecial() {
		// The flag is read straight from the Castor object.
		return castorTableCol.getIsSpecial();
	}

	/**
	 * @see ITableColumn#setSpecial(boolean)
	 */
	public void setSpecial(final boolean specialFlg) {
		// Setting false also deletes the flag, so it is unset in the Castor object rather than
		// stored as false.
		castorTableCol.setIsSpecial(specialFlg);
		if (!specialFlg) {
			// Only the false case deletes the value, so a true flag stays present.
			castorTableCol.deleteIsSpecial();
		}
	}

	/**
	 * @see ITableColumn#hasSecurity()
	 */
	public boolean hasSecurity() {
		// The flag is read straight from the Castor object.
		return castorTableCol.getHasSecurity();
	}

	/**
	 * @see ITableColumn#setSecurity(boolean)
	 */
	public void setSecurity(final boolean securityFlg) {
		// Handled like the special flag: false leaves the value unset.
		castorTableCol.setHasSecurity(securityFlg);
		if (!securityFlg) {
			castorTableCol.deleteHasSecurity();
		}
	}

	/**
	 * @see ITableColumn#getDDict()
	 */
	public IDDictSetter getDDict() {
		// The same DDictCbImpl is returned each time; it was built over this column's DataItem.
		return ddict;
	}

	/**
	 * @see ITableColumn#getTableName()
	 */
	public String getTableName() {
		// The name is the parent's table ID, so all columns of one table report the same value.
		return myParent.getTableName();
	}

	/**
	 * @see ITableColumn#getColumnAlias()
	 */
	public String getColumnAlias() {
		// The alias is the dictionary name read through the DDict wrapper.
		NID dictName = getDDict().getDictName();
		return dictName.toString();
	}

	/**
	 * @see ITableColumn#getSequenceNumber()
	 */
	public int getSequenceNumber() {
		// 1-based position, found by identity with == rather than equals. For example, the third
		// column in the parent's collection returns 3. Each call scans the collection from the
		// start.
		int index = 1;
		for (TableColumnCbImpl col : (Collection<TableColumnCbImpl>) myParent
				.getTableColumns()) {
			if (col == this)
				return index;
			index++;
		}
		// Reached only if this column is not in its parent's collection.
		throw new Error("The column is not contained in its parent, "
				+ myParent);
	}

	/**
	 * @see com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper#getCastorObject()
	 */
	public Object getCastorObject() {
		return castorTableCol;
	}

	/**
	 * Method toString.
	 * 
	 * @return A string representation of this object.
	 */
	public String toString() {
		return ReflectionBasedToStringHelper.toString("ITableColumn", this);
	}

	// *****************
	// Factory
	// *****************

	/**
	 * @see com.drarirex.pt.e1.metadata.castorAccess.AggrCollUtil.WrapperFactory
	 */
	static AggrCollUtil.WrapperFactory wrapperFactory = new AggrCollUtil.WrapperFactory() {
		// The parent passed in by TableCbImpl.wrapCollections is the table, cast to ITable.
		public Object wrapObject(Object parent, Object castorObject) {
			return new TableColumnCbImpl((TableColumn) castorObject,
					(ITable) parent);
		}

		// Fixed label naming the kind of object this factory wraps.
		public String getTypeForInfo() {
			return "Table Column";
		}
	};

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.drarirex.pt.e1.base.metadata.tble.ITableColumn#setTableName(com.drarirex.pt.e1.base.metadata.types.NID)
	 */
	public void setTableName(NID tableName) {
		// Renames the parent table itself, which every column of that table reports.
		myParent.setTableName(tableName);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.drarirex.pt.e1.base.metadata.tble.ITableColumn#setColumnAlias(com.drarirex.pt.e1.base.metadata.types.NID)
	 */
	public void setColumnAlias(NID columnAlias) {
		// Writes the alias straight onto the DataItem that the DDict wrapper reads.
		castorTableCol.getDataItem().setAlias(columnAlias.toString());
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.drarirex.pt.e1.base.metadata.tble.ITableColumn#setColumnName(java.lang.String)
	 */
	public void setColumnName(String sqlColumnName) {
		// This String overload has no null check, unlike the SQLColumnName overload.
		castorTableCol.setSQLColumnName(sqlColumnName);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.drarirex.pt.e1.base.metadata.tble.ITableColumn#setSequenceNumber(short)
	 */
	public void setSequenceNumber(short sequence) {
		// Always throws, because the sequence comes from the column's position in the parent's
		// column collection.
		throw new UnsupportedOperationException(
				"Column sequence must be changed at the ITable level.");

	}
}
