/*
 * Wraps a Castor Table object that holds a table ID, an SQL table name, columns and indexes, and
 * reads and writes it as XML through MarshallingUtility. There are three ways to build one: a new
 * empty table, a wrapped Castor object, or an object unmarshalled from a Reader. The last two also
 * wrap the existing columns and indexes so that each child gets this table as its parent. The
 * column and index collections are views over the Castor lists, and builders and callers add
 * children through them. myFactory creates instances from a Reader and supplies a new
 * TableBuilderCbImpl.
 */
package com.drarirex.pt.e1.metadata.castorAccess.tble;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.tble.IDDTableOLInfo;
import com.drarirex.pt.e1.base.metadata.tble.ITable;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.castorAccess.AggrCollUtil;
import com.drarirex.pt.e1.metadata.castorAccess.AggregateCollection;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorSpecTypeFactory;
import com.drarirex.pt.e1.metadata.castorAccess.IMarshaler;
import com.drarirex.pt.e1.metadata.castorAccess.MarshallingUtility;
import com.drarirex.pt.e1.metadata.castorAccess.generated.Table;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;

import org.exolab.castor.xml.Marshaller;

/**
 * TableCbImpl impl
 * 
 */
public class TableCbImpl implements ITable, IMarshaler {

	/**
	 * myFactory implementation of ICastorSpecTypeFactory
	 */
	public static final ICastorSpecTypeFactory myFactory = new ICastorSpecTypeFactory() {
		// Parses the XML from the reader into a fully wrapped table; parse failures surface as
		// SerializationException.
		public IMetaDataObject createMetadataObject(Reader reader)
				throws SerializationException {
			return new TableCbImpl(reader);
		}

		public Builder createMetadataBuilder() {
			// The builder starts with no target; its buildTable creates the table.
			return new TableBuilderCbImpl();
		}
	};

	/**
	 * Instance Data
	 */
	private Table castorTable;
	/**
	 * Both views are created by initialize over the Castor lists and are returned by
	 * getTableColumns and getTableIndices.
	 */
	private AggregateCollection aggregateColumns;
	private AggregateCollection aggregateIndices;

	static final private E1Logger sE1Logger = JdeLog
			.getE1Logger(TableCbImpl.class.getName());

	// ====================================================
	// Constructors
	// ====================================================
	/**
	 * Default constructor.
	 */
	public TableCbImpl() {
		// A fresh Castor table has no children, so there is nothing to wrap.
		castorTable = new Table();
		initialize();
	}

	/**
	 * Constructor wrapping an existing Castor Table object.
	 */
	public TableCbImpl(final Table jrulesTableObjCbImp)
			throws SerializationException {
		// The object is wrapped, not copied, so changes made through this wrapper update the
		// object passed in.
		castorTable = jrulesTableObjCbImp;
		initialize();
		wrapCollections();
	}

	/**
	 * Wraps the collections in this object with their java.util.collection
	 * wrapper classes.
	 * 
	 * @throws SerializationException
	 */
	private void wrapCollections() throws SerializationException {
		// Passes this table as parent, so each column's getTableName and getSequenceNumber work
		// through this object. This must follow initialize, because the target collections come
		// from it.
		AggrCollUtil.wrapCastorCollection(this, castorTable
				.getTableColumnAsReference(), getTableColumns(),
				TableColumnCbImpl.wrapperFactory);
		AggrCollUtil.wrapCastorCollection(this, castorTable
				.getTableIndexAsReference(), getTableIndices(),
				TableIndexCbImpl.wrapperFactory);
	}

	/**
	 * @param reader
	 */
	public TableCbImpl(Reader reader) throws SerializationException {
		// Order matters: unmarshal sets castorTable, initialize reads its lists, and
		// wrapCollections fills the wrappers. initialize before unmarshal would read a null
		// castorTable.
		unmarshal(reader);
		initialize();
		wrapCollections();
	}

	/**
	 * Called by every constructor once castorTable is set. It builds the column and index views
	 * over the Castor lists.
	 */
	private void initialize() {
		aggregateColumns = new AggregateCollection(TableColumnCbImpl.class,
				new ArrayList(), castorTable.getTableColumnAsReference());
		aggregateIndices = new AggregateCollection(TableIndexCbImpl.class,
				new ArrayList(), castorTable.getTableIndexAsReference());

	}

	private void unmarshal(Reader reader) throws SerializationException {
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.METADATA,
					"Entering RDASpecCbImpl unmarshal", null, null, null);
		// Replaces castorTable with the object parsed from the reader.
		castorTable = (Table) MarshallingUtility.unmarshalObject(reader,
				Table.class);
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.METADATA,
					"Existing RDASpecCbImpl unmarshal", null, null, null);
	}

	/**
	 * marshal
	 * 
	 * @param writer
	 */
	public void marshal(Writer writer) throws SerializationException {
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.METADATA,
					"begin TableCbImpl marshal", null, null, null);
		// Writes a complete XML document with the "et" prefix bound to the erptypes namespace
		// before the Castor table is marshalled.
		Marshaller marshaller = MarshallingUtility.getMarshaller(writer);
		marshaller.setMarshalAsDocument(true);
		marshaller.setNamespaceMapping("et",
				"http://drarirex.com/e1/metadata/v1.0/erptypes");
		MarshallingUtility.marshalObject(castorTable, marshaller);
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.METADATA,
					"end TableCbImpl marshal", null, null, null);
	}

	// ====================================================
	// Interface ITable
	// ====================================================

	/**
	 * @see ITable#setTableName(NID)
	 */
	public void setTableName(final NID inTableID) {
		if (inTableID == null)
			throw new IllegalArgumentException("tableID cannot be null.");
		// The ID is stored in its string form.
		castorTable.setTableID(inTableID.toString());
	}

	/**
	 * @see ITable#getTableName()
	 */
	public String getTableName() {
		// Returns the raw ID string, although the setter takes an NID.
		return castorTable.getTableID();
	}

	/**
	 * @see ITable#getSQLTableName()
	 */
	public SQLTableName getSQLTableName() {
		// A new SQLTableName is built from the stored string on each call.
		return new SQLTableName(castorTable.getSQLTableName());
	}

	/**
	 * @see ITable#setSQLTableName(SQLTableName)
	 */
	public void setSQLTableName(SQLTableName sqlTableName) {
		// A null name is rejected before the Castor object is changed.
		if (null == sqlTableName)
			throw new IllegalArgumentException("sqlTableName cannot be null.");
		castorTable.setSQLTableName(sqlTableName.toString());
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.drarirex.pt.e1.base.metadata.tble.ITable#getTableIndices()
	 */
	public Collection getTableIndices() {
		// The live index view is returned, and TableBuilderCbImpl.addTableIndex adds to it.
		return aggregateIndices;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.drarirex.pt.e1.base.metadata.tble.ITable#getTableColumns()
	 */
	public Collection getTableColumns() {
		// The live column view is returned. TableColumnCbImpl.getSequenceNumber finds a column's
		// position by iterating it.
		return aggregateColumns;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.drarirex.pt.e1.base.metadata.tble.ITable#getOLInfo()
	 */
	public IDDTableOLInfo getOLInfo() {
		// Always throws, so callers cannot get online info from this class.
		throw new UnsupportedOperationException(
				"Need to implement with data access");
	}

	/**
	 * Method toString.
	 * 
	 * @return A string representation of this object.
	 */
	public String toString() {
		// Builds the text by reflection, labelled "ITable".
		return ReflectionBasedToStringHelper.toString("ITable", this);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.drarirex.pt.e1.base.metadata.tble.ITable#getSpecType()
	 */
	public JdeSpecType getSpecType() {
		// Every instance reports GLBLTBL, whatever its content.
		return JdeSpecType.GLBLTBL;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.drarirex.pt.e1.base.metadata.tble.ITable#getID()
	 */
	public String getID() {
		// The ID is derived by TypeUtils from this object.
		return TypeUtils.getObjectID(this);
	}

}
