package com.drarirex.pt.e1.metadata.cstructAccess.tble;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.tble.IDDKEYD;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.IByteBufferSpecTypeFactory;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUByte;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * This class represents the DDKEYD structure of the JDE 
 * C LIBRARY.  It uses the ByteBuffer class in order to provide efficient data
 * storage as well as storage of "unknown" (using C LIBRARY speak) attributes.
 * <p>
 * The following serialization-order of attributes is as follows:
 * <UL>
 * <li> TableName  </li>
 * <li> IndexIdentifier </li> 
 * <li> ColumnSequence </li> 
 * <li> ColumnAlias</li> 
 * <li> OrderBy (ascending or descending)</li>
 * </UL>
 */
public class DDKEYDBbImpl extends MDObjBbImpl implements IDDKEYD, IMetaDataObject 
{
	public static final IByteBufferSpecTypeFactory MY_FACTORY = new IByteBufferSpecTypeFactory()	{
		public IMetaDataObject createMetadataObject( ByteBuffer buffer )
		{
			return new DDKEYDBbImpl( buffer );
		}

		public Builder createMetadataBuilder( ByteBufferAccess access )
		{
			return new DDKEYDBuilderBbImpl( access );
		}
	};		
	
	private SpecFieldNID mSzTable;
	private SpecFieldUInt mIdIndex;
	private SpecFieldUShort mNKeySeq;
	private SpecFieldNID mSzDict;
	private SpecFieldUByte mCSortOrder;

	private final static E1Logger sE1Logger = JdeLog.getE1Logger(DDKEYDBbImpl.class.getName());					
		
	public DDKEYDBbImpl(ByteBuffer aMetaDataByteBuffer4READONLY)
	{
		super( aMetaDataByteBuffer4READONLY );
		setupStructureAttributes();
		if ( sE1Logger.isDebug() )
		{
			sE1Logger.debug( JdeLogComponent.METADATA, "new DDKEYDBbImpl(ByteBuffer data) is called", null, null, null );
		}			
	}
	
	public DDKEYDBbImpl(ByteBufferAccess aByteBufferAccess)
	{
		// Takes a buffer of exactly the structure size and zeroes it. Unlike DDCLMN, this
		// structure has no length field to set.
		super( aByteBufferAccess.getByteBuffer(getNeededBufferSize(DDKEYDBbImpl.class)) );
		clearBuffer();
		setupStructureAttributes();
		if ( sE1Logger.isDebug() )
		{
			sE1Logger.debug( JdeLogComponent.METADATA, "new DDKEYDBbImpl(ByteBufferAccess dataAccess) is called", null, null, null );
		}	
	}
	
	/**
	 * Construction order defines the byte layout: table, index, key sequence, column alias, sort
	 * order.
	 */
	protected void setupStructureAttributes()
	{
		ByteBuffer buffer = getSpecData();
		mSzTable = new SpecFieldNID(buffer);
		mIdIndex = new SpecFieldUInt(buffer);
		mNKeySeq = new SpecFieldUShort(buffer);
		mSzDict = new SpecFieldNID(buffer);
		mCSortOrder = new SpecFieldUByte(buffer);
	}

	protected Object getFieldValue(Field field) throws IllegalAccessException
	{
		return field.get(this);
	}

	/**
	 * Implementation of the ISpecType interface.
	 */
	public JdeSpecType getSpecType()
	{
		return JdeSpecType.DDKEYD;
	}

	/**
	 * Implementation of the ISpecType interface.
	 */
	public String getID()
	{
		return TypeUtils.getObjectID( this );
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.tble.IDDKEYD#getTableName()
	 */
	public String getTableName()
	{
		return mSzTable.toString();
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.tble.IDDKEYD#setTableName(NID tablename)
	 */
	public void setTableName(NID aTableName)
	{
		mSzTable.setNID(aTableName);	
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.tble.IDDKEYD#getIndexIdentifier()
	 */
	public long getIndexIdentifier()
	{
		// Unsigned 32-bit value, returned as long so values above Integer.MAX_VALUE stay positive.
		return mIdIndex.getValue();
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.tble.IDDKEYD#setIndexIdentifier(UnsignedInt indexIdentifier)
	 */
	public void setIndexIdentifier(UnsignedInt aIdIndex)
	{
		// aIdIndex must not be null.
		mIdIndex.setValue(aIdIndex.toLong());
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.tble.IDDKEYD#getColumnSequence()
	 */
	public int getColumnSequence()
	{
		return mNKeySeq.getValue();
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.tble.IDDKEYD#setColumnSequence(int columnSequence)
	 */
	public void setColumnSequence(int aNKeySeq)
	{
		mNKeySeq.setValue(aNKeySeq);
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.tble.IDDKEYD#getColumnAlias()
	 */
	public String getColumnAlias()
	{
		return mSzDict.toString();
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.tble.IDDKEYD#setColumnAlias(NID alias)
	 */
	public void setColumnAlias(NID aColumnAlias)
	{
		mSzDict.setNID(aColumnAlias);
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.tble.IDDKEYD#getOrderBy()
	 */
	public OrderBy getOrderBy()
	{
		// An unrecognized sort code is reported as ASCENDING, so this never returns null.
		OrderBy orderBy = IDDKEYD.OrderBy.getEnumFromNum(mCSortOrder.getValue());
		// ensure we never return null.
        if(orderBy == null)
        {
            orderBy = IDDKEYD.OrderBy.ASCENDING;
        }
        return orderBy;		
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.tble.IDDKEYD#setOrderBy(OrderBy orderBy)
	 */
	public void setOrderBy(OrderBy aOrderBy)
	{
		// A null order is stored as ASCENDING, which matches the getter's default.
		if (aOrderBy != null)
		{
			mCSortOrder.setValue( aOrderBy.toShort() );
		}	
		else
		{
			mCSortOrder.setValue( OrderBy.ASCENDING.toShort() );
		}
	}
}
