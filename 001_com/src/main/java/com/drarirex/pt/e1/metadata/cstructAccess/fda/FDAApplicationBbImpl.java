package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAApplication;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecordKey;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * Handles reading attributes from an FDAApplication record.  It accesses
 * IDE data types, implements the IFDAApplication interface, and
 * provides a factory so the wrapper can create instances of this object.
 * 
 */
public class FDAApplicationBbImpl extends MDObjBbImpl implements IFDAApplication
{
	//returns a logger that will work to log messages regarding SOMDOM objects. 
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(FDAApplicationBbImpl.class.getName());	

    /**
     *  This record type is always the same for this class.
     */	
	static final FDARecordTypes MY_TYPE = FDARecordTypes.DR_APPLICATION;
    /**
     *
     *  Gets used by the wrapper to figure out what kind of object to create,
     *  this object or a different class.
     */
    static final IFDABbImplFactory myFactory = new IFDABbImplFactory()
    {
     	// Wraps an existing record buffer without changing its contents.
     	public IFDARecord wrapFDARecordBbImpl(final ByteBuffer data)
        {
            return new FDAApplicationBbImpl(data);
        }

       	// Builds the same wrapper as wrapFDARecordBbImpl; no values are taken from aRecord.
       	public IFDARecord createFDARecordBbImpl(final ByteBuffer data, final IFDARecord aRecord)
        {
            return new FDAApplicationBbImpl(data);
        }

        public int calcNeededBufferSizeForFDARecord(final IFDARecord amo,
                                                    final int additionalSpace)
        {
            // amo is not used; the size is the class layout plus additionalSpace.
            return MDObjBbImpl.getNeededBufferSize(FDAApplicationBbImpl.class, additionalSpace);
        }

		public FDARecordBuilder createMetadataBuilder(final IFDARecord aRecord)
		{
		    // The builder only holds aRecord; a record of another type fails this cast with
		    // ClassCastException.
		    return new FDAApplicationBuilderBbImpl((IFDAApplication) aRecord);
		}
    };

    //Variable Attributes
	private SpecFieldNID szApp1 = null;
	private SpecFieldUInt idApp2 = null;
	private SpecFieldUShort wEvent = null;
	private SpecFieldUInt idApp3 = null;
	private SpecFieldUInt textId = null;
	private SpecFieldUInt nextTextId = null;
	private SpecFieldNID poTemplate = null;

 
    /**
     *  Creates an instance of this w the given ByteBuffer wrapped
     *  around it.  
     *
     *  @param  data the wrappered ByteBuffer
     */

    private FDAApplicationBbImpl(final ByteBuffer data)
    {
        // The constructor is private, so instances come only from code in this class, such as
        // myFactory.
        super(data);
        setupStructureAttributes();
	}
    
	protected Object getFieldValue(Field field)
	throws IllegalAccessException
	{
		return field.get(this);
	}


	 protected void setupStructureAttributes()
    {
        ByteBuffer data = getSpecData();

		// Fields are created on the same buffer in turn, so this order must match the record
		// layout; reordering shifts every later field.
		szApp1 = new SpecFieldNID(data);
		idApp2 = new SpecFieldUInt(data);
		wEvent = new SpecFieldUShort(data);
		idApp3 = new SpecFieldUInt(data);
		textId = new SpecFieldUInt(data);
		nextTextId = new SpecFieldUInt(data);
		poTemplate = new SpecFieldNID(data);		

       	dumpFieldValues();
    }

    /**
     * Gets the textId
     */
    public UnsignedInt getTextId()
    {
        // Each call returns a new UnsignedInt built from the stored value.
        return new UnsignedInt(textId.getValue());
    }

    /**
     * Sets the textId; a null value stores 2000.
     * @param ui the text id
     */
    public void setTextId(final UnsignedInt ui)
    {
		// Unlike setNextTextId, null is accepted here and replaced by a fixed id.
		if( null != ui )
		{
        	textId.setValue(ui.toLong());
        }
        else
        {
        	textId.setValue(2000L);
        }
    }
   

    /**
     *  Gets the nextTextId
     */
    public UnsignedInt getNextTextId()
    {
        return new UnsignedInt(nextTextId.getValue());
    }

    /**
     *  Sets the nextTextId
     *  @param ui the next text id, must not be null
     */
    public void setNextTextId(final UnsignedInt ui)
    {
		// Null is refused before anything is written.
		if( null == ui )
		{
            throw new IllegalArgumentException("Next Text Id should not be null");
    	}
        nextTextId.setValue(ui.toLong());
    }
    
    /**
     *  Gets the processing option template from the spec.
     *
     * @return NID containing the processing option template.
     */
    public NID getProcessingOptionTemplate()
    {
        return poTemplate.getNID();
    }

    /**
     *  Sets the processingoption template.
     *
     *  @param nid the new template name.
     */
    public void setProcessingOptionTemplate(final NID nid)
    {
        poTemplate.setNID(nid);
    }   


    /**
     *  Gets the FDARecordTypes describing the type of record this is.
     *  
     *  @return  FDARecordTypes describing the type of record this object represents
     */
    public FDARecordTypes getRecordType()
    {
        return MY_TYPE;
    }

    /**
     *  Returns the object that represents the key to be used
     *  for searching for the record in the collection.
     *  
     * @return expression IFDARecordKey
     */
    public IFDARecordKey getKeyInfo()
    {
        // A new key object is returned on each call. Its first element is null and the numeric
        // elements are zero, so every application record gives the same key.
        return new IFDARecordKey()
        {
            public NID getKeyElement1()
            {
                return null;
            }

            public UnsignedInt getKeyElement2()
            {
                return UnsignedInt.ZERO_VALUE;
            }

            public UnsignedShort getKeyElement3()
            {
                return UnsignedShort.ZERO_VALUE;
            }

            public UnsignedInt getKeyElement4()
            {
                return UnsignedInt.ZERO_VALUE;
            }
        };
    }
}
