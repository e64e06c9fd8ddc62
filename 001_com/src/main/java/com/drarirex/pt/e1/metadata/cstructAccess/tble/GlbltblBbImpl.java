package com.drarirex.pt.e1.metadata.cstructAccess.tble;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.tble.IDDTableOLInfo;
import com.drarirex.pt.e1.base.metadata.tble.ITable;
import com.drarirex.pt.e1.base.metadata.tble.ITableColumn;
import com.drarirex.pt.e1.base.metadata.tble.ITableIndex;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLVARLEN;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/** GLBLTBL table implementation. 
 */
public class GlbltblBbImpl extends MDObjBbImpl implements ITable
{
   /**
    * One shared factory; see GlbltblBbImplFactory.
    */
   public static final GlbltblBbImplFactory MY_FACTORY = new GlbltblBbImplFactory();
   
   private static final E1Logger sE1Logger = JdeLog.getE1Logger(GlbltblBbImpl.class.getName());
   /**
    * Values of mVers. New records are written as 9730, which is the only format read; 9716 and any
    * other value are rejected.
    */
   private static final int GLBLTBL_FORMAT_9730 = 9730;
   private static final int GLBLTBL_FORMAT_9716 = 9716;

   /** locates position of rest of structure */
   private SpecFieldLVARLEN mLVarLen;
   private SpecFieldUInt mIdDontUseAnyMore;
   private SpecFieldUShort mDataSeq;
   /** Format version of binary serialized/optimized GLBLTBL */
   private SpecFieldUShort mVers;
   /** Table name */
   private SpecFieldNID mSQLTableName;
   /** number of indices defined in table */
   private SpecFieldUShort mNumIndices;
   /** number of columns defined in table */
   private SpecFieldUShort mNumCols;
   /** more data? */
   private SpecFieldUShort mMoreData;
   
   /** array of table columns on GLBLTBL */
   private GlbltblColumnBbImpl[] mColumns;
   /** array of indices on GLBLTBL */
   private GlbltblIndexBbImpl[] mIndices;
   
	/** Obtains a buffer large enough to hold the given table. */
	private static ByteBuffer calcAndInitByteBuffer(ByteBufferAccess byteBufferAccess, ITable metaTable) {
		int size = calcNeededBufferSize(metaTable);
		return byteBufferAccess.getByteBuffer(size);
	}
	
	/**
	 * The size is the fixed header, then one entry per table column, then each index with its
	 * columns. This is the same order setupStructureAttributes writes, and it walks the same
	 * collections.
	 */
	public static int calcNeededBufferSize(ITable metaTable) {

		int tableColumnSz = metaTable.getTableColumns().size();
		int currentOffSet = 0;
		
		currentOffSet = getNeededBufferSize(GlbltblBbImpl.class);  //  initialize with size of complex type GLBLTBL header
		
		// The running offset is passed along with the count, so the array is sized for its
		// position in the buffer.
		currentOffSet += getNeededBufferSizeForArray(tableColumnSz, GlbltblColumnBbImpl.class, currentOffSet);
		
		currentOffSet += calcNeededBufferSizeForIndex(metaTable.getTableIndices(), currentOffSet);
		
		return currentOffSet;
	}
	
	/** This will calculate the size need for variable length table indices.
	 * It goes though each table index gets the count of columns and then determine how much size
	 * is need to hold the columns.
	 * @param tableIndices - is a collection of TableIndex objects
	 * @param startingOffSet is where the next place in the buffer to place the next index.
	 */
	private static int calcNeededBufferSizeForIndex(Collection tableIndices, int startingOffSet) {
		
		int currentOffSet = startingOffSet;
		int indexOffSet = 0;
		for (Iterator indIt=tableIndices.iterator(); indIt.hasNext(); ) {

			ITableIndex indexBase = (ITableIndex)indIt.next();
			Collection indexColumns = indexBase.getColumns();
			int indexColumnSz = indexColumns.size();
			
			currentOffSet += getNeededBufferSize(GlbltblIndexBbImpl.class, currentOffSet);  
			currentOffSet += getNeededBufferSizeForArray(indexColumnSz, GlbltblIndexColBbImpl.class, currentOffSet);
		}
		indexOffSet = currentOffSet - startingOffSet;
		// This returns the bytes added for all indexes, not an absolute offset; the caller adds it
		// to its own offset.
		return indexOffSet; 
	}

	/** This determines unknown field for GLBLTBL. Currently it throws and Assertion Error.
	 */	
	public static int getUnknownFieldSize(Field unknownField) {

      // Every call logs at severe and throws.
      AssertionError error = new AssertionError("GlbltblBbImpl.getUnknownFieldSize() called for field "+ unknownField.getName() + ", not implemented.");
      sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, error);
      throw error;

	}
    
	/** This determines the size for complex types field and alignment sizes. It should return null
	 *  since GLBLTBl does not have complex type fields. 
	 */

	public static int[] getComplexTypeFieldAndAlignmentSize(Field complexField) {
		// Null means there are no complex-type fields.
		return null;
	}

   /** constructor when we need to create our ByteBuffer 
    */
   public GlbltblBbImpl(ByteBufferAccess byteBufferAccess, ITable metaTable)
   {
   	// The buffer is sized inside the super argument because no statement may run before the super
   	// call.
   	super(calcAndInitByteBuffer(byteBufferAccess, metaTable));
   	// Passing the table puts setup in write mode; the ByteBuffer constructor reads values instead.
   	setupStructureAttributes(metaTable);
   }


   /** constructor when we are already given the ByteBuffer 
    */
   public GlbltblBbImpl(ByteBuffer data) {
       super(data);
       setupStructureAttributes();
   }

	/**
	 * @see com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#getFieldValue(Field)
	 */
	protected Object getFieldValue(Field field) throws IllegalAccessException
	{
		return field.get(this);
	}
	
	/** setup for speced fields
	 */
	protected void setupStructureAttributes() {
		// A null table means read mode: the version and counts come from the buffer.
		setupStructureAttributes(null);
	}
	
	/** setup for speced fields if copying from a table
	 */
	protected void setupStructureAttributes(ITable metaTable) {
		
		// initialize our main structure elements
		ByteBuffer bb = getSpecData();
		
		mLVarLen = new SpecFieldLVARLEN(bb);
		mIdDontUseAnyMore = new SpecFieldUInt(bb);
		mDataSeq = new SpecFieldUShort(bb);
		mVers = new SpecFieldUShort(bb);
		mSQLTableName = new SpecFieldNID(bb);
		mNumIndices = new SpecFieldUShort(bb);
		mNumCols = new SpecFieldUShort(bb);
		mMoreData = new SpecFieldUShort(bb);
		
		// Only a new record gets these header values; in read mode the stored values are kept.
		if(metaTable != null) mMoreData.setValue(0);	// initialize
		if(metaTable != null) mDataSeq.setValue(1);
		
		// This must follow the header fields, since its error messages read mSQLTableName. It must
		// also precede columns and indexes, so an unusable format stops before the arrays are
		// parsed.
		setupVersion(metaTable);
		
		// process all columns and then all the indexes (and index-columns)
		setupColumns(bb, metaTable);
		// Indexes follow all columns, the same order calcNeededBufferSize uses.
		setupIndexes(bb, metaTable);
		
		if(metaTable != null){
			// Every field advanced the shared buffer's position, so the position after the last
			// index marks the end of the written data.
			int sizeUsed = bb.position();
			mLVarLen.setValue(sizeUsed);		// set LVARLEN -- typically the total size
		}
		
	}

	private void setupVersion(ITable metaTable) {
		// take no action if unspecified structure or  version number matches
		if(metaTable != null) {
			// New records are always stamped with 9730, the only format this class reads back.
			mVers.setValue(GLBLTBL_FORMAT_9730);		// by default initialize to the latest file format
		} else if (mVers.getValue() == GLBLTBL_FORMAT_9716) {
			// old file format -- signal an error
			StringBuffer msg = new StringBuffer(286);
			msg.append("Format 9716 not implemented for GLBLTBL, table <");
			msg.append(mSQLTableName.toString());	
			msg.append(">");
			sE1Logger.severe(JdeLogComponent.METADATA, msg.toString(), null, null, null);
			// Thrown during construction, so no object exists for a 9716 buffer.
			throw new IllegalArgumentException(msg.toString());		// signal not implemented
		} else if (mVers.getValue() == GLBLTBL_FORMAT_9730) {	// most recent file format - use this
			// single latest format - just use it
		} else {
			StringBuffer msg = new StringBuffer(286);
			msg.append("Format <");
			msg.append(mVers.toString());
			msg.append("> unknown for GLBLTBL, table <");
			msg.append(mSQLTableName.toString());	
			msg.append(">");
			sE1Logger.severe(JdeLogComponent.METADATA, msg.toString(), null, null, null);
			throw new IllegalArgumentException(msg.toString());		// signal not implemented	
		}
	}

	private void setupColumns(ByteBuffer bb, ITable metaTable) {

		int numCols = 0;
		if(metaTable != null) {
			Collection columns = metaTable.getTableColumns();
			numCols = columns.size();
			mNumCols.setValue(numCols);				// set number of columns
		} else {
			// Read mode takes the count from the header field set up above.
			numCols = mNumCols.getValue();
		}

		// declare our column array
		mColumns = new GlbltblColumnBbImpl[numCols];

		if(metaTable != null) { // copy column data from the MetaTable
			Collection columns = metaTable.getTableColumns();
			Iterator colIt = columns.iterator();		
			// The loop bound is the collection's own size, so next() always has an element.
			for(int i=0; i<numCols; i++) {
				ITableColumn column = (ITableColumn)colIt.next();
				mColumns[i] = new GlbltblColumnBbImpl(bb, column);
			}
		} else { // create each Column
			for(int i=0; i<numCols; i++) {
				mColumns[i] = new GlbltblColumnBbImpl(bb);
			}
		}
	}

	private void setupIndexes(ByteBuffer bb, ITable metaTable) {

		int numIndices = 0;
		if(metaTable != null) {
			Collection indices = metaTable.getTableIndices();
			numIndices = indices.size();
			mNumIndices.setValue(numIndices);		// record number of indices
		} else {
			numIndices = mNumIndices.getValue();
		}
	
		// declare our index array
		mIndices = new GlbltblIndexBbImpl[numIndices];

		if(metaTable != null) { // copy indices from the MetaTable
			Collection indices = metaTable.getTableIndices();
			Iterator indexIt = indices.iterator();
			for(int i=0; i<numIndices; i++) {
				ITableIndex index =(ITableIndex)indexIt.next(); 
				// Entries are built in collection order and each takes the next bytes of the
				// buffer.
				mIndices[i] = new GlbltblIndexBbImpl(bb, index);
			}
		} else { // create each Index
			for(int i=0; i<numIndices; i++) {
				mIndices[i] = new GlbltblIndexBbImpl(bb);
			}
		}
	}
	
    /**
     * @see com.drarirex.pt.e1.base.metadata.tble.ITable#setTableName(NID)
     */
    public void setTableName(NID tableID)
    {
        if (tableID == null)
	          throw new IllegalArgumentException("tableID cannot be null.");

        mSQLTableName.setNID(tableID);
    }

	 /**
	  * @see com.drarirex.pt.e1.base.metadata.tble.ITable#getSQLTableName()
	  */
	public SQLTableName getSQLTableName() {
		return new SQLTableName( mSQLTableName.toString() );
	}
	
    /**
     * @see com.drarirex.pt.e1.base.metadata.tble.ITable#setSQLTableName(SQLTableName)
     */
    public void setSQLTableName(SQLTableName sqlTableID)
    {
        mSQLTableName.setString(sqlTableID.toString());
    }
	 
	/**
	 * @see com.drarirex.pt.e1.base.metadata.tble.ITable#getTableIndices()
	 */
	public Collection getTableIndices() {
		// Fixed-size view over the array: set writes through, and add or remove throws
		// UnsupportedOperationException.
		return Arrays.asList(mIndices);
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.tble.ITable#getTableColumns()
	 */
	public Collection getTableColumns() {
		return Arrays.asList(mColumns);
	}

	/**
	 * @return the database name of the table
	 * @see com.drarirex.pt.e1.base.metadata.tble.ITable#getTableName()
	 */
	public String getTableName() {
		return mSQLTableName.toString();
	}

    /**
     * @see com.drarirex.pt.e1.base.metadata.tble.ITable#getOLInfo()
     */
    public IDDTableOLInfo getOLInfo()
    {
		throw new UnsupportedOperationException("Not supported in this implementation.");
    }

   /**
    * @see com.drarirex.pt.e1.base.metadata.IMetaDataObject#getSpecType()
    */
   public JdeSpecType getSpecType()
   {
       return JdeSpecType.GLBLTBL;
   }

   /**
    * @see com.drarirex.pt.e1.base.metadata.IMetaDataObject#getID()
    */
   public String getID()
   {
		return TypeUtils.getObjectID(this);
   }
}
