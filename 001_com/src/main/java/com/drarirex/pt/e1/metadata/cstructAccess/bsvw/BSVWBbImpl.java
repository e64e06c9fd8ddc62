package com.drarirex.pt.e1.metadata.cstructAccess.bsvw;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.UserLoginInfo;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVW;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVWOLInfo;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.castorAccess.DbAccessFactory;
import com.drarirex.pt.e1.metadata.cstructAccess.DBREFBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.IByteBufferSpecTypeFactory;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.JdeNativeAlignmentMember;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLVARLEN;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.List;

/**
 * ByteBuffer based implementation of IBSVW, the business view spec.
 * 
 * <pre>
 *   LVARLEN   lVarLen;           // length of the whole record
 *   NID       szView;            // view name
 *   ID        idStyle;           // style flags
 *   short     nType;             // IBSVW.Types
 *   NID       szTable;           // primary table
 *   WORD      nNumTables;
 *   WORD      nNumColumns;
 *   WORD      nNumJoins;
 *   WORD      nNumKeys;
 *   JdeNativeAlignmentMember
 *   followed by nNumTables BSVWTable, nNumColumns BSVWColumn, nNumJoins BSVWJoin,
 *   nNumKeys DBREF and the GT header with its GT entries.
 * </pre>
 */
public class BSVWBbImpl extends MDObjBbImpl implements IBSVW
{
	public static final IByteBufferSpecTypeFactory myFactory = new IByteBufferSpecTypeFactory()
	{
		public IMetaDataObject createMetadataObject(ByteBuffer bb)
		{
			return new BSVWBbImpl(bb);
		}

		public Builder createMetadataBuilder(ByteBufferAccess bba)
		{
			return new BSVWBuilderBbImpl(bba);
		}
	};

	private static final E1Logger sE1Logger = JdeLog.getE1Logger(BSVWBbImpl.class.getName());

	private SpecFieldLVARLEN lVarLen;

	private SpecFieldNID szView;

	private SpecFieldUInt idStyle;

	private SpecFieldShort nType;

	private SpecFieldNID szTable;

	private SpecFieldUShort nNumTables;

	private SpecFieldUShort nNumColumns;

	private SpecFieldUShort nNumJoins;

	private SpecFieldUShort nNumKeys;

	private JdeNativeAlignmentMember nativeAlignMember;

	private List tables;

	private List columns;

	private List joins;

	private List keys;

	private BSVWGTHeaderBbImpl gtHeader;

	/**
	 * Wraps a buffer that already holds a business view; the counts in the header decide how
	 * many entries are wrapped.
	 */
	public BSVWBbImpl(ByteBuffer bb)
	{
		super(bb);
		setupStructureAttributes();
		// The header fields must be set up first, because the counts they hold decide how many
		// entries are wrapped. Passing -1 makes the GT header read its own count.
		setupCollections(nNumTables.getValue(), nNumColumns.getValue(), nNumJoins.getValue(),
				nNumKeys.getValue(), -1);
	}

	/**
	 * Creates an empty business view with room for the given numbers of entries, in a buffer
	 * from dataAccess.
	 */
	public BSVWBbImpl(ByteBufferAccess dataAccess, int numTables, int numKeys, int numColumns,
			int numJoins, int numGTs)
	{
		// Static, because the size is needed before the superclass constructor runs. Keys come
		// second here and in calcNeededBufferSize, but last in setupCollections.
		super(dataAccess.getByteBuffer(calcNeededBufferSize(numTables, numKeys, numColumns, numJoins, numGTs)));
		clearBuffer();
		setupStructureAttributes();
		// The record length covers the whole buffer, including all entries and GTs.
		lVarLen.setValue(getSpecData().limit());
		// The counts are written to the header so that a later read of this buffer wraps the same
		// number of entries.
		nNumTables.setValue(numTables);
		nNumColumns.setValue(numColumns);
		nNumJoins.setValue(numJoins);
		nNumKeys.setValue(numKeys);
		setupCollections(numTables, numColumns, numJoins, numKeys, numGTs);
		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.METADATA, "new BSVWBbImpl(ByteBufferAccess ...) is called", null, null, null);
		}
	}

	/**
	 * @return the bytes needed for a view with the given numbers of entries.
	 */
	public static int calcNeededBufferSize(int numTables, int numKeys, int numColumns, int numJoins, int numGTs)
	{
		// Each part is sized from the running total, which is its starting offset. Parts must be
		// added in the same order that setupCollections wraps them, or the size will not match the
		// layout.
		int size = getNeededBufferSize(BSVWBbImpl.class, 0);
		size += getNeededBufferSizeForArray(numTables, BSVWTableBbImpl.class, size);
		size += getNeededBufferSizeForArray(numColumns, BSVWColumnBbImpl.class, size);
		size += getNeededBufferSizeForArray(numJoins, BSVWJoinBbImpl.class, size);
		size += getNeededBufferSizeForArray(numKeys, DBREFBbImpl.class, size);
		size += getNeededBufferSize(BSVWGTHeaderBbImpl.class, size);
		size += getNeededBufferSizeForArray(numGTs, BSVWGTBbImpl.class, size);
		return size;
	}

	protected void setupStructureAttributes()
	{
		ByteBuffer bb = getSpecData();
		lVarLen = new SpecFieldLVARLEN(bb);
		szView = new SpecFieldNID(bb);
		idStyle = new SpecFieldUInt(bb);
		nType = new SpecFieldShort(bb);
		szTable = new SpecFieldNID(bb);
		nNumTables = new SpecFieldUShort(bb);
		nNumColumns = new SpecFieldUShort(bb);
		nNumJoins = new SpecFieldUShort(bb);
		nNumKeys = new SpecFieldUShort(bb);
		// Created last, so that the entries following the header start on the alignment it sets.
		nativeAlignMember = new JdeNativeAlignmentMember(bb);
	}

	/**
	 * Wraps the entries that follow the header, in layout order. A negative numGTs reads the GT
	 * count from the buffer.
	 */
	private void setupCollections(int numTables, int numColumns, int numJoins, int numKeys, int numGTs)
	{
		ByteBuffer bb = getSpecData();
		// The loops follow the layout order: tables, columns, joins, keys, then the GT header.
		// Each wrapper takes the next position in bb.
		tables = new ArrayList(numTables);
		for (int i = 0; i < numTables; i++)
		{
			tables.add(new BSVWTableBbImpl(bb));
		}
		columns = new ArrayList(numColumns);
		for (int i = 0; i < numColumns; i++)
		{
			columns.add(new BSVWColumnBbImpl(bb));
		}
		joins = new ArrayList(numJoins);
		for (int i = 0; i < numJoins; i++)
		{
			joins.add(new BSVWJoinBbImpl(bb));
		}
		keys = new ArrayList(numKeys);
		for (int i = 0; i < numKeys; i++)
		{
			keys.add(new DBREFBbImpl(bb));
		}
		// A count of zero or more lays out a new GT header with room for that many entries.
		gtHeader = (numGTs < 0) ? new BSVWGTHeaderBbImpl(bb) : new BSVWGTHeaderBbImpl(bb, numGTs);
	}

	/**
	 * The entry lists and the GT header lie after the header and are not part of its layout.
	 */
	public static int[] getComplexTypeFieldAndAlignmentSize(Field f)
	{
		return null;
	}

	protected Object getFieldValue(Field f) throws IllegalAccessException
	{
		return f.get(this);
	}

	public JdeSpecType getSpecType()
	{
		return JdeSpecType.BUSVIEW;
	}

	public String getID()
	{
		return TypeUtils.getObjectID(this);
	}

	public NID getSzView()
	{
		return szView.getNID();
	}

	public void setSzView(NID pSzView)
	{
		szView.setNID(pSzView);
	}

	public int getIdStyle()
	{
		// The unsigned value is cast to int, so 0x80000000 comes back as Integer.MIN_VALUE. The
		// bit pattern is kept.
		return (int) idStyle.getValue();
	}

	/**
	 * @return the style flags, bit i set when flag (1 << i) is.
	 */
	public BitSet getIdStyleBitSet()
	{
		BitSet bits = new BitSet(32);
		int style = getIdStyle();
		for (int i = 0; i < 32; i++)
		{
			// For example, a style of 5 sets bits 0 and 2.
			if ((style & (1 << i)) != 0)
			{
				bits.set(i);
			}
		}
		return bits;
	}

	public void setIdStyle(int pIdStyle)
	{
		// The mask keeps the same 32 bits as an unsigned value, so -1 is stored as 4294967295.
		idStyle.setValue(pIdStyle & 0xFFFFFFFFL);
	}

	public void setIdStyle(BitSet pBitfield)
	{
		int style = 0;
		// Bits at 32 and above in pBitfield are ignored.
		for (int i = 0; i < 32; i++)
		{
			if (pBitfield.get(i))
			{
				style |= (1 << i);
			}
		}
		setIdStyle(style);
	}

	public Types getNType()
	{
		return Types.getEnumFromNum(nType.getValue());
	}

	public void setNType(Types pBsvwType)
	{
		nType.setValue(pBsvwType.toShort());
	}

	public NID getSzTable()
	{
		return szTable.getNID();
	}

	public void setSzTable(NID pSzTable)
	{
		szTable.setNID(pSzTable);
	}

	public Collection getTables()
	{
		// The live list is returned. Adding to it or removing from it does not change nNumTables
		// or the buffer; the same holds for the other entry lists.
		return tables;
	}

	public Collection getColumns()
	{
		return columns;
	}

	public Collection getJoins()
	{
		return joins;
	}

	public Collection getKeys()
	{
		return keys;
	}

	public void addGTDataStructure(NID sz_gtDS)
	{
		gtHeader.addGTDataStructure(sz_gtDS);
	}

	/**
	 * The GT entries are laid out when the view is created, so none can be taken out.
	 */
	public void removeGTDataStructure(NID sz_gtDS)
	{
		throw new UnsupportedOperationException("GT data structures cannot be removed from a ByteBuffer business view.");
	}

	public String[] getGTDataStructures()
	{
		return gtHeader.getGTDataStructures();
	}

	public IBSVWOLInfo getOLInfo(UserLoginInfo userLoginInfo, String localeCode)
	{
		// The lookup uses the view name as it is read from the buffer.
		return DbAccessFactory.createBSVWOLInfo(getSzView().toString(), userLoginInfo, localeCode);
	}
}
