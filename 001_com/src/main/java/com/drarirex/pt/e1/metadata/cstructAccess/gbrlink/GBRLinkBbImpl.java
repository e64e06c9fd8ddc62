/*
 * Reads and writes one GBR link record held in a ByteBuffer, exposing it through the IGBRLink
 * getters and setters. Each constructor runs setupStructureAttributes to bind ten field accessors
 * to the buffer from getSpecData(). Every getter and setter then reads or writes through those
 * accessors rather than keeping its own copy. The ByteBuffer constructor wraps bytes that are
 * already filled. The ByteBufferAccess constructor takes a fresh buffer sized by
 * calcNeededBufferSize, clears it and seeds it with initBuffer. myFactory and GBRLinkBuilderBbImpl
 * are the entry points that choose between the two constructors.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.gbrlink;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.gbrlink.IGBRLink;
import com.drarirex.pt.e1.base.metadata.types.EventSpecKey;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.IByteBufferSpecTypeFactory;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLVARLEN;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * GBRLink meta data item implementation based on native Java ByteBuffers.
 */
public class GBRLinkBbImpl extends MDObjBbImpl implements IGBRLink
{
    /**
     * Factory handed to generic code: createMetadataObject wraps already-filled bytes, while
     * createMetadataBuilder returns a builder whose buildGBRLink allocates and seeds a new record.
     */
    public static final IByteBufferSpecTypeFactory myFactory	= new IByteBufferSpecTypeFactory() {
    		public IMetaDataObject createMetadataObject( ByteBuffer data )
    		{
    			return new GBRLinkBbImpl( data );
    		}
    		
    		public Builder createMetadataBuilder(ByteBufferAccess dataAccess)
    		{
    			return new GBRLinkBuilderBbImpl(dataAccess);
    		}			
    };
    
    private static final E1Logger sE1Logger = JdeLog.getE1Logger( GBRLinkBbImpl.class.getName() );
    
    /**
     * These accessors stay null until setupStructureAttributes binds them, so every getter, every
     * setter and initBuffer depend on that call having run first.
     */
    private SpecFieldLVARLEN lVarLen		= null;
    private SpecFieldUInt idFormNum			= null;
    private SpecFieldUShort nProductType	= null;
    private SpecFieldNID szApplication		= null;
    private SpecFieldNID szVersion			= null;
    private SpecFieldNID szForm				= null;
    private SpecFieldUInt id2				= null;
    private SpecFieldUInt idEvent			= null;
    private SpecFieldUInt id3				= null;
    private SpecFieldString szEventSpecKey	= null;

    public GBRLinkBbImpl(ByteBuffer data)
    {
    	super( data );
    	setupStructureAttributes();
    	
    	if (sE1Logger.isDebug())
    		sE1Logger.debug( JdeLogComponent.METADATA, "new GBRLinkBbImpl(ByteBuffer data) is called", 
    				null, null, null );
    }
    
    public GBRLinkBbImpl(ByteBufferAccess dataAccess) {
		// The buffer is requested at the size from calcNeededBufferSize before any field is bound.
		// The clear, bind, init order matters because initBuffer writes through the accessors and
		// would hit null fields if it ran before setupStructureAttributes.
		super(dataAccess.getByteBuffer( calcNeededBufferSize() ) );
		clearBuffer();
		setupStructureAttributes();
		initBuffer();
    	
    	if (sE1Logger.isDebug())
    		sE1Logger.debug( JdeLogComponent.METADATA, "new GBRLinkBbImpl(ByteBufferAccess dataAccess) is called", 
    				null, null, null );
	}
    
    public static int calcNeededBufferSize() {
    	return getNeededBufferSize(GBRLinkBbImpl.class);
	}
    
    public void initBuffer()
    {
    	// The length field takes the buffer's limit, so it records the whole allocated size. The
    	// form number and id3 start at zero, and the other fields keep whatever clearBuffer left.
    	lVarLen.setValue(getSpecData().limit());
    	idFormNum.setValue(0L);
    	id3.setValue(0L);
    }

    /**
     * Abstract method that every meta object should implement that will be 
     * called by constructor to setup object and its member attributes.
     */
	protected void setupStructureAttributes()
	{
        // All ten accessors are created over this one buffer in the sequence below; szEventSpecKey
        // is the only one given an explicit length, 36.
        ByteBuffer buf = getSpecData();

        lVarLen         = new SpecFieldLVARLEN(buf);
        idFormNum       = new SpecFieldUInt(buf);
        nProductType    = new SpecFieldUShort(buf);
        szApplication   = new SpecFieldNID(buf);
        szVersion       = new SpecFieldNID(buf);
        szForm          = new SpecFieldNID(buf);
        id2             = new SpecFieldUInt(buf);
        idEvent         = new SpecFieldUInt(buf);
        id3             = new SpecFieldUInt(buf);
        szEventSpecKey  = new SpecFieldString(36, buf); 
	}
	
	protected Object getFieldValue(Field field) throws IllegalAccessException {
		return field.get(this);
	}
	
	/**
	 * Reflective size hook that recognizes only szEventSpecKey, reporting 74 for it. Any other
	 * field raises an AssertionError. If szEventSpecKey is renamed, the lookup throws
	 * NoSuchFieldException, which is logged as severe and rethrown as an AssertionError.
	 */
	public static int getUnknownFieldSize(Field field) {

		try {
			
			if (field.equals(GBRLinkBbImpl.class.getDeclaredField(("szEventSpecKey")))) {
				return 74;
			}
			
			throw new AssertionError(field.getName() + "attribute needs to be supported by getUnknownFieldSize().");
			
		} catch (NoSuchFieldException e) {
			final AssertionError error = new AssertionError("Could not find known attribute name! Name of attribute could have changed.");
			sE1Logger.severe( JdeLogComponent.METADATA, null, null, null, error);
			throw error;
		}
	}	

	
	public ProductType getProductType()
	{
		// The stored unsigned short is narrowed to short before the lookup. An unknown number
		// makes getEnumFromNum return null, and that null is turned into an
		// IllegalArgumentException rather than returned.
		ProductType pt = ProductType.getEnumFromNum((short)nProductType.getValue());
		
		if (null == pt)
		{
			throw new IllegalArgumentException("Invalid product type found : " + nProductType.getValue());
		}
		
		return pt;
	}

	public void setProductType(ProductType productType)
	{
		if (null != productType)
		{
			nProductType.setValue(productType.toInt());
		}
		else
		{
			throw new IllegalArgumentException("product type should not be null");
		}
	}

	public NID getApplicationID()
	{
		return szApplication.getNID();
	}

	public void setApplicationID(NID application)
	{
		if (null != application)
		{
			szApplication.setNID(application);
		}
		else
		{
			throw new IllegalArgumentException("application ID should not be null");
		}
	}

	public NID getVersionID()
	{
		return szVersion.getNID();
	}

	/**
	 * Unlike setApplicationID, neither this setter nor setFormOrSectionID checks for null; the
	 * value goes straight to the accessor.
	 */
	public void setVersionID(NID version)
	{
		szVersion.setNID(version);
	}

	public NID getFormOrSectionID()
	{
		return szForm.getNID();
	}

	public void setFormOrSectionID(NID formOrSection)
	{
		szForm.setNID(formOrSection);
	}
	
	public UnsignedInt getObjectID()
	{
		return new UnsignedInt(id2.getValue());
	}
	
	/**
	 * A null id is stored as 0 instead of being rejected, unlike the event and application
	 * setters.
	 */
	public void setObjectID(UnsignedInt objId)
	{
		if (null != objId)
		{
			id2.setValue(objId.toLong());
		}
		else
		{
			id2.setValue(0L);
		}
	}

	public UnsignedInt getEventID()
	{
		return new UnsignedInt(idEvent.getValue());
	}

	public void setEventID(UnsignedInt event)
	{
		if (null != event)
		{
			idEvent.setValue(event.toLong());
		}
		else
		{
			throw new IllegalArgumentException("event ID should not be null");
		}
	}
	
	public EventSpecKey getEventSpecKey()
	{
		// A new EventSpecKey is built from the field's current text on every call.
		return new EventSpecKey(szEventSpecKey.toString());
	}
	
	public void setEventSpecKey(EventSpecKey key)
	{
		if (null != key)
		{
			szEventSpecKey.setString(key.toString());
		}
		else
		{
			throw new IllegalArgumentException("event specification key should not be null");
		}
	}
	/**
	 * @see com.drarirex.pt.e1.base.metadata.IMetaDataObject#getSpecType()
	 */
	public JdeSpecType getSpecType() {
		return JdeSpecType.GBRLINK;
	}
	/**
	 * @see com.drarirex.pt.e1.base.metadata.IMetaDataObject#getID()
	 */
	public String getID()
	{
		// The identifier is computed by TypeUtils from this object each time it is asked for.
		return TypeUtils.getObjectID( this );
	}
}
