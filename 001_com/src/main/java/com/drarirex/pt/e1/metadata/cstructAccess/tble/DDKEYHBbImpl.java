package com.drarirex.pt.e1.metadata.cstructAccess.tble;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.tble.IDDKEYH;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.IByteBufferSpecTypeFactory;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString30;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * The DDKEYHBbImpl implements the MDObjBbImpl and IDDKEYH interfaces to hold the generated DDKEYH specification records.</P>
 *
 * JDE******.TXT         DDKEYH
 *
 */
public class DDKEYHBbImpl extends MDObjBbImpl implements IDDKEYH, IMetaDataObject
{
	/** ByteBuffer specific implementation of the IByteBufferSpecTypeFactory */
	public static final IByteBufferSpecTypeFactory MY_FACTORY =
		new IByteBufferSpecTypeFactory() {
		   // Wraps a buffer that already holds a record; nothing is cleared, so the fields read
		   // the bytes already there.
		   public IMetaDataObject createMetadataObject(ByteBuffer data) {
		      return new DDKEYHBbImpl(data);
		   }
			// The builder path allocates a fresh buffer through the ByteBufferAccess when a record
			// is built.
			public Builder createMetadataBuilder(ByteBufferAccess byteBufferAccess) {
				return new DDKEYHBuilderBbImpl(byteBufferAccess);
      }
	};

   /** Attribute that holds the name of the Table w/o Module. */
   private SpecFieldNID mSzTable;

   /** Attribute that holds Standard Index UnsignedInt Identifier. */
   private SpecFieldUInt mIdIndex;

   /** Attribute that holds Description of the Index. */
   private SpecFieldString30 mSzName;

   /** Attribute that holds Flag to determin if it is the Primary Index. */
   private SpecFieldUShort mNPrimary;

   /** Attribute that holds Flag to determin if it is a Unique key. */
   private SpecFieldUShort mUnique;

   private static final E1Logger sE1Logger = JdeLog.getE1Logger(DDKEYHBbImpl.class.getName());
   
	/**
	 * Constructor that takes a ByteBuffer and hands it to its super class constuctor.
	 */
   public DDKEYHBbImpl(ByteBuffer data) {
      super(data);
      setupStructureAttributes();
      if (sE1Logger.isDebug()){
      	sE1Logger.debug(JdeLogComponent.METADATA, "new DDKEYHBbImpl(ByteBuffer data) is called",null, null, null);
      }
   }
   
	/**
	 * Constructor that takes a ByteBufferAccess, obtains a cleared buffer of the needed size from it
	 * and hands that buffer to its super class constuctor.
	 */
	public DDKEYHBbImpl(ByteBufferAccess dataAccess)
   {
	  // The size is computed inside the super argument because no statement may run before the
	  // super call.
	  super(dataAccess.getByteBuffer(getNeededBufferSize(DDKEYHBbImpl.class)));
	  // Clearing comes before field setup, so a new record starts from a blank buffer rather than
	  // whatever bytes the buffer held.
	  clearBuffer();
	  setupStructureAttributes();
      if (sE1Logger.isDebug()){
      	sE1Logger.debug(JdeLogComponent.METADATA, "new DDKEYHBbImpl(ByteBufferAccess dataAccess) is called",null, null, null);
      }
   }
   		
	/**
	 * Template method that is implemented to set up the structure size and attributes.  
	 */
   protected void setupStructureAttributes()
   {
      ByteBuffer bb = getSpecData();
      
      // Construction order is the record layout. Each field takes the next bytes of the shared
      // buffer, so reordering or inserting a field shifts every later one.
      mSzTable = new SpecFieldNID(bb);
      mIdIndex = new SpecFieldUInt(bb);
      mSzName = new SpecFieldString30(bb);
      mNPrimary = new SpecFieldUShort(bb);
      mUnique = new SpecFieldUShort(bb);
   }


	/**
	 * Template method that is implemented to get specific values from a field.
	 */
   protected Object getFieldValue(Field f) throws IllegalAccessException
   {
      return f.get(this);
   }

   /**
    * @see com.drarirex.pt.e1.base.metadata.IMetaDataObject#getSpecType()
    */
   public JdeSpecType getSpecType()
   {
       return JdeSpecType.DDKEYH;
   }

   /**
    * @see com.drarirex.pt.e1.base.metadata.IMetaDataObject#getID()
    */
   public String getID()
   {
       return TypeUtils.getObjectID(this);
   }

   /**
    * @see com.drarirex.pt.e1.base.metadata.tble.IDDKEYH#getTableName()
    */
   public String getTableName()
   {
       return mSzTable.toString();
   }

   /**
    * @see com.drarirex.pt.e1.base.metadata.tble.IDDKEYH#setTableName(NID)
    */
   public void setTableName(NID tableID)
   {
       mSzTable.setNID(tableID);
   }

   /**
    * @see com.drarirex.pt.e1.base.metadata.tble.IDDKEYH#getIndexIdentifier()
    */
   public long getIndexIdentifier()
   {
       // Returned as long because an unsigned 32-bit value such as 4294967295 does not fit in an
       // int.
       return mIdIndex.getValue();
   }

   /**
    * @see com.drarirex.pt.e1.base.metadata.tble.IDDKEYH#setIndexIdentifier(UnsignedInt)
    */
   public void setIndexIdentifier(UnsignedInt ididx)
   {
       mIdIndex.setValue(ididx.toLong());
   }

   /**
    * @see com.drarirex.pt.e1.base.metadata.tble.IDDKEYH#getDescription()
    */
   public String getDescription()
   {
       return mSzName.toString();
   }

   /**
    * @see com.drarirex.pt.e1.base.metadata.tble.IDDKEYH#setDescription(IndexDescription)
    */
   public void setDescription(IndexDescription desc)
   {
       mSzName.setString(desc.toString());
   }

   /**
    * @see com.drarirex.pt.e1.base.metadata.tble.IDDKEYH#isPrimary()
    */
   public boolean isPrimary()
   {
       // Only a stored 1 counts as true. Any other value, such as 2, reads as false.
       return mNPrimary.getValue() == 1 ? true : false;
   }

   /**
    * @see com.drarirex.pt.e1.base.metadata.tble.IDDKEYH#setPrimary(boolean)
    */
   public void setPrimary(boolean primary)
   {
       // Writes exactly 1 or 0, so the value reads back through isPrimary unchanged.
       mNPrimary.setValue(primary ? 1 : 0);
   }

   /**
    * @see com.drarirex.pt.e1.base.metadata.tble.IDDKEYH#isUnique()
    */
   public boolean isUnique()
   {
       // Same rule as isPrimary: only a stored 1 is true.
       return mUnique.getValue() == 1 ? true : false;
   }

   /**
    * @see com.drarirex.pt.e1.base.metadata.tble.IDDKEYH#setUnique(boolean)
    */
   public void setUnique(boolean unique)
   {
       mUnique.setValue(unique ? 1 : 0);
   }
}
