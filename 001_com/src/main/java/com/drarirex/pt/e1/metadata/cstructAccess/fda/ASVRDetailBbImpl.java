package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.fda.IASVRDetail;
import com.drarirex.pt.e1.base.metadata.types.DataTypeUtilities;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.cstructAccess.IByteBufferSpecTypeFactory;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * Handles reading attributes from and setting values on an IDE data structure
 * that implements the IASVRDetail interface. This allows creation of a
 * reference variable of type IASVRDetail that can be set to an
 * instance of this class.
 * 
 */
public class ASVRDetailBbImpl extends MDObjBbImpl implements IASVRDetail
{
		//builder and wrapper logic creates an instance of this object
    public static final IByteBufferSpecTypeFactory myFactory= new IByteBufferSpecTypeFactory()
    {
        // Wraps a buffer that already holds a detail record; its contents are read as they are,
        // not reset.
        public IMetaDataObject createMetadataObject(final ByteBuffer data)
        {
        	return new ASVRDetailBbImpl(data);
        }
        
        // Returns a builder that allocates and initializes a fresh buffer only when its build
        // method is called.
        public Builder createMetadataBuilder(final ByteBufferAccess data) 
        {
    			return new ASVRDetailBuilderBbImpl(data);
        }
    };

	//returns a logger that will work to log messages regarding SOMDOM objects.  
	private final static E1Logger sE1Logger = JdeLog.getE1Logger(FDAHyperitemBbImpl.class.getName());	
   
    //Variable Attributes
	private SpecFieldNID applicationName;
	private SpecFieldNID formName;
	private SpecFieldShort isEntryPoint;
	private SpecFieldUShort ordinal;
	private SpecFieldNID formInterconnectTemplateName;

	/**
     *  Wraps an existing buffer and sets up structure attributes.
     *  It does not initialize the contents of the buffer.
     */
    
    public ASVRDetailBbImpl(final ByteBuffer data)
    { 		
        // The superclass must hold the buffer before setupStructureAttributes, which creates every
        // field from getSpecData(). Unlike the ByteBufferAccess constructor, nothing is written to
        // the buffer here.
        super(data);

	   	setupStructureAttributes();
   		
        if (sE1Logger.isDebug())
        {
        	sE1Logger.debug(JdeLogComponent.METADATA, "new ASVRDetailBbImpl(ByteBuffer data) is called",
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
  	public ASVRDetailBbImpl(final ByteBufferAccess dataAccess)
    {
        // The size comes from the layout of this class, so the buffer is requested before any
        // field object exists.
        super(dataAccess.getByteBuffer( MDObjBbImpl.getNeededBufferSize(ASVRDetailBbImpl.class)));
   		
   		// Zeroing comes first so every field that initBuffer leaves alone starts as zero instead
   		// of holding stale bytes.
   		clearBuffer();// this puts the buffer into a known state. 
   		
   		setupStructureAttributes();
   		
   		// initBuffer writes through the field objects, so it must run after
   		// setupStructureAttributes.
   		initBuffer();// this gets everything into a valid and default state.
   		
        if (sE1Logger.isDebug())
        {
        	sE1Logger.debug(JdeLogComponent.METADATA, "new ASVRDetailBbImpl(ByteBufferAccess dataAccess) is called",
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
		
		// Each field is created on the same buffer in turn, so this order must match the record
		// layout; adding, removing or reordering a line shifts every later field.
		applicationName= new SpecFieldNID(data);
		formName= new SpecFieldNID(data);		
		isEntryPoint= new SpecFieldShort(data);
		ordinal= new SpecFieldUShort(data);
		formInterconnectTemplateName= new SpecFieldNID(data);
		
		dumpFieldValues();
	}
    
    /**
     *  Sets up default values for the data from memory space on this
     *  buffer.
     * 
     */
	public void initBuffer()
	{
		// Only ordinal gets an explicit default; the other fields keep the zeroes written by
		// clearBuffer.
		ordinal.setValue(0);		
	}

	/**
	 * The private fields are read from inside this class, so the reflective get passes Java's
	 * access check without setAccessible.
	 */
	protected Object getFieldValue(Field field)
	throws IllegalAccessException
	{
		return field.get(this);
	}

	/**
	 *  Returns JdeSpecType.SVRDTL
	 *  
	 *  @return JdeSpecType
	 */
	public JdeSpecType getSpecType()
	{
		return JdeSpecType.SVRDTL;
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
     *  Gets the formInterconnectTemplateName from the metadata.  This 
     *  data item holds the name of a 
     *  processing options interconnect template linked to the SVR.
     */
    public NID getFormInterconnectTemplateName()
    {
        return formInterconnectTemplateName.getNID();
    }

    /**
     *  Sets the formInterconnectTemplateName in the metadata.
     *
     *  @param  nid the formInterconnectTemplateName to be saved.  
     */
    public void setFormInterconnectTemplateName(final NID nid)
    {
        formInterconnectTemplateName.setNID(nid);
    }
    
    /**
     *  Gets the applicationName from the metadata.  This data item holds the 
     *  name of the application associated with  
     *  a form or APPL SVR.  
     *
     */
    public NID getApplicationName()
    {
        return applicationName.getNID();
    }

    /**
     *  Sets the applicationName in the metadata.  This data item holds the 
     *  name of the application associated with 
     *  a form or APPL SVR.  
     *
     *  @param  nid the applicationName to be saved.  Can't be null since
     *  the value is required.
     */ 
    public void setApplicationName(final NID nid)
    {
        // The application name is required, so null is refused before the buffer is touched.
        if (null == nid)
        { 
            throw new IllegalArgumentException("Application Name should not be null");
        }
        applicationName.setNID(nid);
    }	
    
    /**
     *  Gets the formName from the metadata.  This data item holds the 
     *  name of the form associated with the SVR.  
     *
     */
    public NID getFormName()
    {
        return formName.getNID();
    }

    /**
     *  Sets the formName in the metadata.  This data item holds the 
     *  name of the form associated with  the SVR.  
     *
     *  @param  nid the formName to be saved.  Can't be null since
     *  the value is required.
     */ 
    public void setFormName(final NID nid)
    {
        // The form name is required; null is refused before anything is written.
        if (null == nid)
        { 
            throw new IllegalArgumentException("Form Name should not be null");
        }
        formName.setNID(nid);
    }	
    
    /**
     *  Returns true if the SVR is an entry point.
     *
     *  @return     boolean True if the SVR is an entry point, False if not.
     */
    public boolean getIsEntryPoint()
    {
        // The flag is stored as a short, and DataTypeUtilities converts it in both directions.
        return DataTypeUtilities.shortToBoolean(isEntryPoint.getValue());
    }

    /**
     *  Sets the isEntryPoint value in the metadata object.
     *
     *  @param isEntryPoint    boolean to be set.
     */
    public void setIsEntryPoint(final boolean isEntryPoint)
    {
        this.isEntryPoint.setValue(DataTypeUtilities.booleanToShort(isEntryPoint));   
    }

}
