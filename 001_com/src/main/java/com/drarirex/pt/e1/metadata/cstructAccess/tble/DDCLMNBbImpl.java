/*
 * Exposes one DDCLMN record (table, column alias, sequence number and SQL column name) as typed
 * field accessors laid over a ByteBuffer. The read-only constructor wraps an existing buffer. The
 * ByteBufferAccess constructor instead obtains a buffer sized for this class, clears it and
 * records its length. Either way setupStructureAttributes binds the accessors to getSpecData(),
 * and the column getters and setters then go through those accessors. MY_FACTORY is the entry
 * point that chooses between wrapping a buffer and handing out a builder.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.tble;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.tble.IDDCLMN;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.cstructAccess.IByteBufferSpecTypeFactory;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLVARLEN;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString30;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * This class represents the DDCLMN structure of the JDE 
 * C LIBRARY.  It uses the ByteBuffer class in order to provide efficient data
 * storage as well as storage of "unknown" (using C LIBRARY speak) attributes.
 * <p>
 * The following serialization-order of attributes is as follows:
 * <UL>
 * <li> TableName  </li>
 * <li> ColumnAlias </li> 
 * <li> SequenceNumber </li> 
 * <li> ColumnName </li> 
 * </UL>
 */
public class DDCLMNBbImpl extends MDObjBbImpl implements IDDCLMN, IMetaDataObject 
{
	/**
	 * Lets generic code create this type without naming it: createMetadataObject wraps bytes
	 * already read, while createMetadataBuilder returns a DDCLMNBuilderBbImpl that allocates a new
	 * record through the given access.
	 */
	public static final IByteBufferSpecTypeFactory MY_FACTORY = new IByteBufferSpecTypeFactory()	{
		public IMetaDataObject createMetadataObject( ByteBuffer buffer )
		{
			return new DDCLMNBbImpl( buffer );
		}

		public Builder createMetadataBuilder( ByteBufferAccess access )
		{
			return new DDCLMNBuilderBbImpl( access );
		}
	};		
	
	private SpecFieldLVARLEN mLVarLen;
	private SpecFieldUInt mIdFormatNum;
	private SpecFieldNID mSzTable;
	private SpecFieldNID mSzDict;
	private SpecFieldShort mNSeq;
	private SpecFieldString30 mSzSQLColumnName;
	
	private final static E1Logger sE1Logger = JdeLog.getE1Logger(DDCLMNBbImpl.class.getName());	
			
	/**
	 * Used for existing data: the buffer is wrapped as is, with no clearing, so the accessors read
	 * whatever bytes it already holds.
	 */
	public DDCLMNBbImpl(ByteBuffer aMetaDataByteBuffer4READONLY)
	{
		super( aMetaDataByteBuffer4READONLY );
		setupStructureAttributes();
		if ( sE1Logger.isDebug() )
		{
			sE1Logger.debug( JdeLogComponent.METADATA, "new DDCLMNBbImpl(ByteBuffer data) is called", null, null, null );
		}			
	}
	
	public DDCLMNBbImpl(ByteBufferAccess aByteBufferAccess)
	{
		super( aByteBufferAccess.getByteBuffer(getNeededBufferSize(DDCLMNBbImpl.class)) );
		// Clearing before the accessors are bound means a new record starts from a cleared buffer
		// rather than whatever bytes the access handed out.
		clearBuffer();
		setupStructureAttributes();
		// Must follow setupStructureAttributes, because mLVarLen is null until then; it stores the
		// buffer's limit as the record length, so a buffer with limit 64 records 64.
		mLVarLen.setValue(getSpecData().limit());
		if ( sE1Logger.isDebug() )
		{
			sE1Logger.debug( JdeLogComponent.METADATA, "new DDCLMNBbImpl(ByteBufferAccess dataAccess) is called", null, null, null );
		}	
	}

	/**
	 * All six accessors share the one buffer from getSpecData and are created in the order length,
	 * format number, table, alias, sequence, SQL column name; both constructors call this after
	 * super so that the buffer already exists.
	 */
	protected void setupStructureAttributes()
	{
		ByteBuffer buffer = getSpecData();
		mLVarLen = new SpecFieldLVARLEN(buffer);
		mIdFormatNum = new SpecFieldUInt(buffer);
		mSzTable = new SpecFieldNID(buffer);
		mSzDict = new SpecFieldNID(buffer);
		mNSeq = new SpecFieldShort(buffer);
		mSzSQLColumnName = new SpecFieldString30(buffer);
	}

	/**
	 * Because Field.get is invoked from inside this class, reflection can read the private
	 * accessor fields declared here without setAccessible.
	 */
	protected Object getFieldValue(Field field) throws IllegalAccessException
	{
		return field.get(this);
	}

	/**
	 * Implementation of the ISpecType interface.
	 */
	public JdeSpecType getSpecType()
	{
		return JdeSpecType.DDCLMN;
	}

	/**
	 * Implementation of the ISpecType interface.
	 */
	public String getID()
	{
		return TypeUtils.getObjectID( this );
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.tble.IDDCLMN#getTableName()
	 */
	public String getTableName()
	{
		return mSzTable.toString();
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.tble.IDDCLMN#setTableName(NID tablename)
	 */
	public void setTableName(NID aTableName)
	{
		mSzTable.setNID(aTableName);	
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.tble.IDDCLMN#getColumnAlias()
	 */
	public String getColumnAlias()
	{
		return mSzDict.toString();
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.tble.IDDCLMN#setColumnAlias(NID alias)
	 */
	public void setColumnAlias(NID aColumnAlias)
	{
		mSzDict.setNID(aColumnAlias);
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.tble.IDDCLMN#getColumnName()
	 */
	public String getColumnName()
	{
		return mSzSQLColumnName.toString();
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.tble.IDDCLMN#setColumnName(String columnName)
	 */
	public void setColumnName(String aColumnName)
	{
		mSzSQLColumnName.setString(aColumnName);
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.tble.IDDCLMN#getSequenceNumber()
	 */
	public int getSequenceNumber()
	{
		return mNSeq.getValue();
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.tble.IDDCLMN#setSequenceNumber(short seqNum)
	 */
	public void setSequenceNumber(short aSeqNum)
	{
		// Takes a short while the getter returns int, so values outside the short range cannot be
		// stored through this setter.
		mNSeq.setValue(aSeqNum);
	}
}
