/*
 * Gives typed get and set access to a form record's spec data, which lives in a ByteBuffer. The
 * private constructor runs the superclass first, then setupStructureAttributes binds one SpecField
 * accessor per member, in order, over the buffer from getSpecData. After that, each getter and
 * setter reads or writes the buffer through its accessor. The static factory wraps or creates
 * instances, sizes buffers from this class's layout and makes the matching builder.
 * getComplexTypeFieldAndAlignmentSize supplies sizes for the two nested-structure members, and
 * getKeyInfo builds the record key from the form name.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAForm;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecordKey;
import com.drarirex.pt.e1.base.metadata.types.DataTypeUtilities;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.cstructAccess.JdeLogFontBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * Title:  E1 Developer Toolkit 
 * Description:   This class implements the IFDAForm interface for the C structure based BinaryBufferImpl form of MDOs.
 */
public class FDAFormBbImpl extends MDObjBbImpl implements IFDAForm
{
	// E1Logger
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(FDAFormBbImpl.class.getName());

	/**
	 * getRecordType returns this constant, so every instance reports the form record type.
	 */
	final static IFDARecord.FDARecordTypes MY_TYPE = IFDARecord.FDARecordTypes.DR_FORM;

	static final IFDABbImplFactory myFactory = new IFDABbImplFactory()
	{
		public IFDARecord wrapFDARecordBbImpl(final ByteBuffer aBB)
		{
			return new FDAFormBbImpl(aBB);
		}


		// aFDARecord is not read here; the new object wraps aBB exactly as wrapFDARecordBbImpl
		// does.
		public IFDARecord createFDARecordBbImpl(final ByteBuffer aBB, final IFDARecord aFDARecord)
		{
           	return new FDAFormBbImpl(aBB);
		}

        public int calcNeededBufferSizeForFDARecord(IFDARecord aFDARecord, int aNumExtraBytesNeeded)
        {
            // The size comes from this class's structure layout plus aNumExtraBytesNeeded; the
            // record argument is not consulted.
            return getNeededBufferSize(FDAFormBbImpl.class, aNumExtraBytesNeeded);
        }

        public  FDARecordBuilder createMetadataBuilder(IFDARecord aFDARecord)
        {
            return new FDAFormBuilderBbImpl((IFDAForm)aFDARecord);
        }
	};
	///// END building this object  ////////

	/** This constructor is used to create a wrapped version of this object.
	* @param aBB the containing buffer the data.  This ByteBuffer should be at position
	* 0 aligned to the start of the MDO.
	*/
   	private FDAFormBbImpl(final ByteBuffer aBB)
   	{
   		// The superclass must run first so that getSpecData has a buffer to return when the fields
   		// are bound below.
   		super(aBB);
		setupStructureAttributes();
   	}

	/**
	 * Field.get checks access against the calling class, so calling it from here lets private
	 * fields of this class be read through reflection.
	 */
	protected Object getFieldValue(Field aFieldDO) throws IllegalAccessException
	{
		return aFieldDO.get(this);
	}

    ///// INFO REFERING TO THE PACKED STRUCTURES OF THE FDA MDO  ////////

	private SpecFieldNID            formName = null;
	private SpecFieldUInt           controlId = null;
	private SpecFieldUShort         event = null;
	private SpecFieldUInt           sequenceNumber = null;
    
	private SpecFieldNID            businessViewName = null;
	private SpecFieldUInt           count = null;
	private SpecFieldUInt           mode = null;
    
	private SpecFieldUInt           formType = null;
	private SpecFieldUInt           left = null;
	private SpecFieldUInt           top = null;
	private SpecFieldUInt           width = null;
	private SpecFieldUInt           height = null;
	private SpecFieldUInt           guiStyleFlag = null;
	
	private SpecFieldUInt           formTitleId = null;
	private SpecFieldUInt           overrideHelpTextId = null;
	private SpecFieldUInt           objectId = null;
	private SpecFieldUInt           nextObjectId = null;
    
	private JdeLogFontBbImpl        jdeLogFont = null;
	private SpecFieldUShort         color = null;
	private SpecFieldUShort         font = null;
    
	private SpecFieldNID            formClass = null;
	private SpecFieldUShort         formGuideHeight = null;      // form guide height
	private SpecFieldUShort         formGuideWidth = null;       // form guide width
    
	private FDACGOverrideBbImpl	cgOverride = null;

    /**
     * Binds every accessor to the same spec buffer, following the declaration order of the fields
     * above member for member.
     */
    protected void setupStructureAttributes()
    {
		ByteBuffer bb = getSpecData();
		
		formName = new SpecFieldNID(bb);
		controlId = new SpecFieldUInt(bb);
		event = new SpecFieldUShort(bb);
		sequenceNumber = new SpecFieldUInt(bb);

		businessViewName = new SpecFieldNID(bb);
		count = new SpecFieldUInt(bb);
		mode = new SpecFieldUInt(bb);

		formType = new SpecFieldUInt(bb);
		left = new SpecFieldUInt(bb);
		top = new SpecFieldUInt(bb);
		width = new SpecFieldUInt(bb);
		height = new SpecFieldUInt(bb);
		guiStyleFlag = new SpecFieldUInt(bb);
		
		formTitleId = new SpecFieldUInt(bb);
		overrideHelpTextId = new SpecFieldUInt(bb);
		objectId = new SpecFieldUInt(bb);
		nextObjectId = new SpecFieldUInt(bb);

		jdeLogFont = new JdeLogFontBbImpl(bb);
		color = new SpecFieldUShort(bb);
		font = new SpecFieldUShort(bb);

		formClass = new SpecFieldNID(bb);
		formGuideHeight = new SpecFieldUShort(bb);
		formGuideWidth = new SpecFieldUShort(bb);

		// Forms use the reserved override variant, while the edit and grid controls use their own
		// variant classes.
		cgOverride = new FDACGOverrideBbImpl(bb, FDACGOverrideBbImpl.CGOVerrideReservedBbImpl.class);
		
		// Runs only after every member is bound, so no field it reads is still null.
		dumpFieldValues();

    }


	/** Returns the array of two ints that is the (1) field and (2) alignment size required for the given complex structure member.
	* @param aField a valid Field.
	* @return an array of ints that is the field size and alignment size (this is how we do things in C a lot!)
	*
	*/
	public static int[] getComplexTypeFieldAndAlignmentSize(Field aField)
	{
		try
		{	
			// Field.equals compares declaring class, name and type, so only these two exact
			// members match. Any other field gets null, and getStructureSizes then returns a
			// two-element array holding size and alignment.
			if (aField.equals(FDAFormBbImpl.class.getDeclaredField("cgOverride")))
			{
				return MDObjBbImpl.getStructureSizes(FDACGOverrideBbImpl.class);
			}		
			else if (aField.equals(FDAFormBbImpl.class.getDeclaredField("jdeLogFont")))
			{
				return MDObjBbImpl.getStructureSizes(JdeLogFontBbImpl.class);
			}
			else
			{
				return null;
			}
		}
		catch(NoSuchFieldException e)
		{
			// Renaming cgOverride or jdeLogFont without changing the strings above makes every
			// call to this method fail here.
			throw new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
		}
	}

	///// BEGIN THE PUBLIC METHODS FOR THIS OBJECT  ////////

	public NID getFormName()
	{
		return formName.getNID();
	}


	public void setFormName(NID aFormName)
	{
		// Null is rejected here, but setBusinessViewName passes its argument on without any check.
		if (null == aFormName)
		{
			throw new IllegalArgumentException("Form Name should not be null");
		}
		formName.setNID(aFormName);
	}


	public NID getBusinessViewName()
	{
		return businessViewName.getNID();
	}


	public void setBusinessViewName(NID aBusinessViewName)
	{
		businessViewName.setNID(aBusinessViewName);
	}


	public FormTypes getFormType()
	{
		// The stored unsigned int is cut to its low 16 bits before the enum lookup, so a stored
		// 65537 is looked up as 1.
		return FormTypes.getEnumFromNum((short) formType.getValue());
	}


	public void setFormType(FormTypes aType)
	{
		if (null == aType)
		{
			throw new IllegalArgumentException("Form type should not be null");
		}

		formType.setValue(aType.toInt());
	}


	public UnsignedInt getWidth()
	{
		// Each call wraps the current buffer value in a new UnsignedInt, so later writes to the
		// buffer do not change a value already returned.
		return new UnsignedInt(width.getValue());
	}


	public void setWidth(UnsignedInt aWidth)
	{
		if (null == aWidth)
		{
			throw new IllegalArgumentException("Width should not be null");
		}

		width.setValue(aWidth.toLong());
	}


	public UnsignedInt getHeight()
	{
		return new UnsignedInt(height.getValue());
	}


	public void setHeight(UnsignedInt aHeight)
	{
		if (null == aHeight)
		{
			throw new IllegalArgumentException("Height should not be null");
		}

		height.setValue(aHeight.toLong());
	}


	public UnsignedInt getGUIStyleFlag()
	{
		return new UnsignedInt(guiStyleFlag.getValue());
	}


	public void setGUIStyleFlag(UnsignedInt aStyleFlag)
	{
		// Unlike the other setters, this one has no null check of its own; the conversion call
		// receives the argument as given.
		guiStyleFlag.setValue(DataTypeUtilities.unsignedIntToLong(aStyleFlag));
	}


	public UnsignedInt getFormTitleId()
	{
		return new UnsignedInt(formTitleId.getValue());
	}


	public void setFormTitleId(UnsignedInt aFormTitleId)
	{
		if (null == aFormTitleId)
		{
			throw new IllegalArgumentException("Form title id should not be null");
		}

		formTitleId.setValue(aFormTitleId.toLong());
	}


	public UnsignedInt getNextObjectId()
	{
		return new UnsignedInt(nextObjectId.getValue());
	}


	public void setNextObjectId(UnsignedInt aNextObjectId)
	{
		if (null == aNextObjectId)
		{
			throw new IllegalArgumentException("Next Object Id should not be null");
		}

		nextObjectId.setValue(aNextObjectId.toLong());
	}


	public UnsignedShort getFormGuideHeight()
	{
		return new UnsignedShort(formGuideHeight.getValue());
	}


	public void setFormGuideHeight(UnsignedShort formGuideHeight)
	{
		// A null argument does not throw; it stores the default height of 600.
		if (null == formGuideHeight)
		{
			// default height when none is given
			this.formGuideHeight.setValue(600);
		}
		else
		{
			this.formGuideHeight.setValue(DataTypeUtilities.unsignedShortToInt(formGuideHeight));
		}
	}


	public UnsignedShort getFormGuideWidth()
	{
		return new UnsignedShort(formGuideWidth.getValue());
	}


	public void setFormGuideWidth(UnsignedShort formGuideWidth)
	{
		if (null == formGuideWidth)
		{
			// A null argument stores the default width of 800.
			this.formGuideWidth.setValue(800);
		}
		else
		{
			this.formGuideWidth.setValue(DataTypeUtilities.unsignedShortToInt(formGuideWidth));
		}
	}

	public UnsignedInt getCgStyle()
	{
		// The CG style is kept in the override structure rather than in a member of this class.
		return cgOverride.getCgStyle();
	}
	
	public void setCgStyle(UnsignedInt anUnsignedInt)
	{
		if (null == anUnsignedInt)
		{
			throw new IllegalArgumentException("CGStyle should not be null");
		}
		cgOverride.setCgStyle(anUnsignedInt);
	}

	public FDARecordTypes getRecordType()
    {
            return MY_TYPE;
    }

    ///// END THE PUBLIC METHODS FOR THIS OBJECT  ////////

	@Override
	public IFDARecordKey getKeyInfo()
	{
		return
			new IFDARecordKey()
			{
				final public NID getKeyElement1()
				{
					// The form name is read on each call, so the key follows any later
					// setFormName; the other three elements are always zero.
					return FDAFormBbImpl.this.getFormName();
				}
				
				final public UnsignedInt getKeyElement2()
				{
					return UnsignedInt.ZERO_VALUE;
				}				
				
				final public UnsignedShort getKeyElement3()
				{
					return UnsignedShort.ZERO_VALUE;
				}				
				
				final public UnsignedInt getKeyElement4()
				{
					return UnsignedInt.ZERO_VALUE;
				}
			};	
	}
}
