package com.drarirex.pt.e1.metadata.cstructAccess.tble;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.tble.IDDTABL;
import com.drarirex.pt.e1.base.metadata.tble.IDDTableOLInfo;
import com.drarirex.pt.e1.base.metadata.tble.ITable;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.cstructAccess.IByteBufferSpecTypeFactory;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLVARLEN;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString30;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString4;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * JDE******.TXT          DDTABL
 */
public class DDTABLBbImpl extends MDObjBbImpl implements IDDTABL
{
	/** ByteBuffer specific implementation of the IByteBufferSpecTypeFactory */
	public static final IByteBufferSpecTypeFactory MY_FACTORY =
		new IByteBufferSpecTypeFactory() {
		   // Wraps a buffer that already holds a record; unlike the ByteBufferAccess constructor,
		   // no defaults are written.
		   public IMetaDataObject createMetadataObject(ByteBuffer data) {
		      return new DDTABLBbImpl(data);
		   }
			public Builder createMetadataBuilder(ByteBufferAccess byteBufferAccess) {
				return new DDTABLBuilderBbImpl(byteBufferAccess);
      }
	};
    /** DDTABL attribute that holds the Length of Variabel Packet */
    private SpecFieldLVARLEN mLVarLen;

    /** DDTABL attribute that holds the Table format number */
    private SpecFieldUInt mIdFormatNum;

    /**
     * DDTABL attribute that holds the Table database name
     */
    private SpecFieldNID mSzTable;

    /** DDTABL attribute that holds the Table SQL name of the object */
    private SpecFieldString30 mSzSQLTableName;

    /** DDTABL attribute that holds the Table description */
    private SpecFieldString mSzDescription;
    /**
     * These character limits size both the string fields and the byte counts in
     * getUnknownFieldSize, so changing one changes both.
     */
    private static final int DESC_MAX_LEN = 60;

    /** DDTABL attribute that holds the Functional-Use Code */
    private SpecFieldString mSzFunctionalUseCode;
    private static final int FUNC_USE_MAX_LEN = 3;

    /** DDTABL attribute that holds the System Code */
    private SpecFieldString4 mSzSystemCode;

    /**
     * DDTABL attribute with holds the first two characters of each column name in the table.
     * The first two characters construct a prefix so each column name can be associated with
     * each table.
     */
    private SpecFieldString mSzColumnPrefix;
    private static final int FUNC_SYS_CODE_MAX_LEN = 2;


   private static final E1Logger sE1Logger = JdeLog.getE1Logger(DDTABLBbImpl.class.getName());
   
   /**
    * DDTABLBbImple constructor - accepts a ByteBuffer object
    */

    public DDTABLBbImpl(ByteBuffer data){
    	super(data);
    	setupStructureAttributes();
    	if (sE1Logger.isDebug()){
    		sE1Logger.debug(JdeLogComponent.METADATA, "new DDTABLBbImpl(ByteBuffer data) is called",null, null, null);
    	}
    }

    /**
     * DDTABLBbImpl constructor - accepts ByteBufferAccess object
     */
    public DDTABLBbImpl(ByteBufferAccess dataAccess)
    {
    	super(dataAccess.getByteBuffer(getNeededBufferSize(DDTABLBbImpl.class)));
    	// Clearing comes before field setup, so a new record starts from a blank buffer.
    	clearBuffer();
    	setupStructureAttributes();
    	
    	// Set Unknown Fields to the default data
    	mLVarLen.setValue(getSpecData().limit());
    	// The strings with no setter start empty. Together with LVARLEN set to the buffer limit
    	// just above, this gives a complete record even if no setter is called.
    	mSzDescription.setString("");
    	mSzFunctionalUseCode.setString("");
    	mSzSystemCode.setString("");
    	mSzColumnPrefix.setString("");
    	if (sE1Logger.isDebug()){
    		sE1Logger.debug(JdeLogComponent.METADATA, "new DDTABLBbImpl(ByteBufferAccess dataAccess) is called",null, null, null);
    	}
    }
 
 
    /** Method to determine the number of bytes needed to hold Unknown fields
     * @param field - specified attribute being checked.
     * @return number of bytes used to hold specified field.
     */
    public static int getUnknownFieldSize(Field field)
    {
       int unknownFieldSize;

       try
       {
          // Fields are matched by declared name through reflection. Renaming one of these fields
          // without updating the string lands in the NoSuchFieldException branch.
          if ( field.equals(DDTABLBbImpl.class.getDeclaredField("mSzDescription")) )
          {
             // Two bytes per character plus two more: 60*2+2 = 122 bytes.
             unknownFieldSize = DESC_MAX_LEN*2 + 2;
          }
          else if ( field.equals(DDTABLBbImpl.class.getDeclaredField("mSzFunctionalUseCode")) )
          {
             // 3*2+2 = 8 bytes.
             unknownFieldSize = FUNC_USE_MAX_LEN*2 + 2;
          }
          else if ( field.equals(DDTABLBbImpl.class.getDeclaredField("mSzColumnPrefix")) )
          {
             // 2*2+2 = 6 bytes.
             unknownFieldSize = FUNC_SYS_CODE_MAX_LEN*2 + 2;
          }
          else
          {
             // Only the three SpecFieldString fields are handled here. Any other field,
             // mSzSystemCode included, ends in an AssertionError.
             throw new AssertionError( field.getName() + " attribute needs to be supported by getUnknownFieldSize().");
          }
       }
       catch (NoSuchFieldException e)
       {
             // Raised as an Error, not a checked exception, so a caller cannot quietly carry on
             // with a wrong size.
             AssertionError ae = new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
             sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, ae);

             throw ae;  // throw Java Error - this should never happen - program can not recover.
       }

       return unknownFieldSize;
    }

	/**
	 * Template method that is implemented to set up the structure size and attributes.  
	 */
    protected void setupStructureAttributes()
    {
       ByteBuffer bb = getSpecData();
       
       // Construction order is the record layout; each field takes the next bytes of the shared
       // buffer.
       mLVarLen = new SpecFieldLVARLEN(bb);
       mIdFormatNum = new SpecFieldUInt(bb);
       mSzTable = new SpecFieldNID(bb);
       mSzSQLTableName = new SpecFieldString30(bb);
       // These three fields take their lengths from the constants used by getUnknownFieldSize.
       mSzDescription = new SpecFieldString(DESC_MAX_LEN, bb);
       mSzFunctionalUseCode = new SpecFieldString(FUNC_USE_MAX_LEN, bb);
       mSzSystemCode = new SpecFieldString4(bb);
       mSzColumnPrefix = new SpecFieldString(FUNC_SYS_CODE_MAX_LEN, bb);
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
        return JdeSpecType.DDTABL;
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.IMetaDataObject#getID()
     */
    public String getID()
    {
        return TypeUtils.getObjectID(this);
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.tble.IDDTABL#getTableName()
     */
    public String getTableName()
    {
        return mSzTable.toString();
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.tble.IDDTABL#setTableName(NID)
     */
    public void setTableName(NID tableID)
    {
        mSzTable.setNID(tableID);
    }

	/**
	 * @see com.drarirex.pt.e1.base.metadata.tble.IDDTABL#getSQLTableName()
	 */
	public ITable.SQLTableName getSQLTableName() {
		return new ITable.SQLTableName(mSzSQLTableName.toString());
	}

    /**
     * @see com.drarirex.pt.e1.base.metadata.tble.IDDTABL#setSQLTableName(SQLTableName)
     */
    public void setSQLTableName(ITable.SQLTableName sqlTableID)
    {
        mSzSQLTableName.setString(sqlTableID.toString());
    }

	 /**
		 * @see com.drarirex.pt.e1.base.metadata.tble.IDDTABL#getOLInfo()
		 */
	public IDDTableOLInfo getOLInfo() {
		return null;
	}
}
