package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.UserLoginInfo;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.fda.IASVRHeader;
import com.drarirex.pt.e1.base.metadata.fda.IASVRHeaderOLInfo;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.cstructAccess.IByteBufferSpecTypeFactory;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * Handles reading attributes from and setting values on an IDE data structure
 * that implements the IASVRHeader interface. This allows creation of a
 * reference variable of type IASVRHeader that can be set to an
 * instance of this class.
 * 
 */
public class ASVRHeaderBbImpl extends MDObjBbImpl implements IASVRHeader
{
		//builder and wrapper logic creates an instance of this object
    public static final IByteBufferSpecTypeFactory myFactory= new IByteBufferSpecTypeFactory()
    {
        // Wraps a buffer that already holds a header record without resetting its contents.
        public IMetaDataObject createMetadataObject(final ByteBuffer data)
        {
        	return new ASVRHeaderBbImpl(data);
        }
        
        public Builder createMetadataBuilder(final ByteBufferAccess data) 
        {
    			return new ASVRHeaderBuilderBbImpl(data);
        }
    };

	//returns a logger that will work to log messages regarding SOMDOM objects.  
	private final static E1Logger sE1Logger = JdeLog.getE1Logger(FDAHyperitemBbImpl.class.getName());	
   
    //Variable Attributes
	private SpecFieldNID applicationName;
	private SpecFieldNID exeName;
	private SpecFieldString applicationDesc;
	private SpecFieldString systemCode;
	private SpecFieldNID processingOptionTemplateName;

	/**
     *  Wraps an existing buffer and sets up structure attributes.
     *  It does not initialize the contents of the buffer.
     */
    
    public ASVRHeaderBbImpl(final ByteBuffer data)
    { 		
        // The superclass must hold the buffer before setupStructureAttributes creates the fields
        // from getSpecData(); the buffer contents are left as they are.
        super(data);

	   	setupStructureAttributes();
   		
        if (sE1Logger.isDebug())
        {
        	sE1Logger.debug(JdeLogComponent.METADATA, "new ASVRHeaderBbImpl(ByteBuffer data) is called",
                       null, null, null);
        }

    }
    
    /**
     *  This constructor asks the ByteBufferAccess object 
     *  for a buffer, sets the whole buffer to zero, sets up
     *  access to structure attributes (which explains the layout
     *  of the buffer), then calls initBuffer to finish initializing
     *  things.
     *  
     */	
  	public ASVRHeaderBbImpl(final ByteBufferAccess dataAccess)
    {
        // The size comes from the layout of this class, including the string sizes reported by
        // getUnknownFieldSize.
        super(dataAccess.getByteBuffer( MDObjBbImpl.getNeededBufferSize(ASVRHeaderBbImpl.class)));
   		
   		// Zeroing comes first so every field that initBuffer does not set starts as zero.
   		clearBuffer();// this puts the buffer into a known state. 
   		
   		setupStructureAttributes();
   		
   		// initBuffer writes through the field objects, so it must run after they are created.
   		initBuffer();// this gets everything into a valid and default state.
   		
        if (sE1Logger.isDebug())
        {
        	sE1Logger.debug(JdeLogComponent.METADATA, "new ASVRHeaderBbImpl(ByteBufferAccess dataAccess) is called",
                       null, null, null);
        }

    }
    
    /**
	* This sets up the structure attributes that describe the layout
	* of the buffer.
	*/	
    protected void setupStructureAttributes()
	{
		ByteBuffer data= getSpecData();
		
		// Fields are created on the same buffer in turn, so this order must match the record
		// layout; reordering shifts every later field.
		applicationName= new SpecFieldNID(data);
		exeName= new SpecFieldNID(data);
		// These string lengths and the sizes that getUnknownFieldSize reports for the same fields
		// describe one layout; change them together.
		applicationDesc= new SpecFieldString(60,data);
		systemCode= new SpecFieldString(4,data);		
		processingOptionTemplateName= new SpecFieldNID(data);
		
		dumpFieldValues();
	}
    
    /**
     *  Sets up default values for the data from memory space on this
     *  buffer.
     * 
     */
	public void initBuffer()
	{
			// setup the required string fields.

        exeName.setNID(NID.createNIDNoThrow("")); 
        // The description and system code are given explicit values instead of being left as the
        // zeroes from clearBuffer.
        applicationDesc.setString("");
        systemCode.setString("");
	}

	protected Object getFieldValue(Field field)
	throws IllegalAccessException
	{
		return field.get(this);
	}

	/**
	 *  Returns JdeSpecType.SVRHDR
	 *  
	 *  @return JdeSpecType
	 */
	public JdeSpecType getSpecType()
	{
		return JdeSpecType.SVRHDR;
	}

    /**
     *  Returns the object id of the object represented by this java object.
     *
     *  @return       String object id of the object described by the data this
     *                object
     */
   	public String getID()
   	{
    	return TypeUtils.getObjectID(this);
    }

	/**
	 * Returns the amount of field space reserved for a string attribute.
	 * 
	 * @param   field Field name in corresponding IDE data structure that the client will be asking for data from.  
	 * @return  int  size of the field space for the string attribute.
	 * @throws  AssertionError if the field is not a supported string attribute.
	 */
    public static int getUnknownFieldSize(Field field) 
    {
		// Fields are looked up by name string, so renaming applicationDesc or systemCode makes
		// getDeclaredField throw, and the NoSuchFieldException path is taken.
		try 
		{
			if (field.equals(ASVRHeaderBbImpl.class.getDeclaredField("applicationDesc"))) 
			{
				// Space reserved for applicationDesc, which is created with length 60.
				return 122;
			}
			if (field.equals(ASVRHeaderBbImpl.class.getDeclaredField("systemCode")))
			{
				// Space reserved for systemCode, which is created with length 4.
				return 10;
			}
		}
		catch (NoSuchFieldException e)
		{
			AssertionError myError = new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
    		sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, myError);
    		throw myError;
		}
		// Any other field, including NID fields, is rejected; a new string field needs its own
		// branch here.
		throw new AssertionError(field.getName() + " attribute needs to be supported by getUnknownFieldSize().");		
	}
    
    /**
     *  Gets the processingOptionTemplateName from the metadata.  This 
     *  data item holds the name of
     *  a processing options template linked to the APPL SVR.
     */
    public NID getProcessingOptionTemplateName()
    {
        return processingOptionTemplateName.getNID();
    }

    /**
     *  Sets the processingOptionTemplateName in the metadata.
     *
     *  @param  nid the processingOptionTemplateName to be saved.  
     */
    public void setProcessingOptionTemplateName(final NID nid)
    {
        processingOptionTemplateName.setNID(nid);
    }
    
    /**
     *  Gets the applicationName from the metadata.  This data item holds the 
     *  name of the application associated with  
     *  an APPL SVR.  
     *
     */
    public NID getApplicationName()
    {
        return applicationName.getNID();
    }

    /**
     *  Sets the applicationName in the metadata.  This data item holds the 
     *  name of the application associated with 
     *  an APPL SVR.  
     *
     *  @param  nid the applicationName to be saved.  Can't be null since
     *  the value is required.
     */ 
    public void setApplicationName(final NID nid)
    {
        if (null == nid)
        { 
            throw new IllegalArgumentException("Application Name should not be null");
        }
        applicationName.setNID(nid);
    }	

    /**
     *  Returns no OL info; always null for this implementation.
     */    
    public IASVRHeaderOLInfo getOLInfo(final UserLoginInfo olInfo, final String language)
    {
        // Callers must handle null; neither argument is used.
        return null;
    }
}
