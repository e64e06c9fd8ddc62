package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAComObject;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecordKey;
import com.drarirex.pt.e1.base.metadata.gbrspec.types.JdeGuidString;
import com.drarirex.pt.e1.base.metadata.types.DataTypeUtilities;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUByte;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.TypeUtilities;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * Record of type DR_COMOBJECT laid over spec data in a ByteBuffer: fixed fields, then two length
 * prefixes and the two byte arrays whose lengths they give.
 */
public class FDAComObjectBbImpl extends MDObjBbImpl implements IFDAComObject
{ 
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(FDAComObjectBbImpl.class.getName());
	
	static final FDARecordTypes MY_TYPE = FDARecordTypes.DR_COMOBJECT;

	/**
	 * Factory used either to wrap a buffer that already holds a record or to lay out a new record
	 * copied from a template record.
	 */
	static final IFDABbImplFactory myFactory = new IFDABbImplFactory() 
	{	
		public IFDARecord wrapFDARecordBbImpl(ByteBuffer bb)
		{
			return new FDAComObjectBbImpl(bb);
		}

		public IFDARecord createFDARecordBbImpl(ByteBuffer bb, IFDARecord FDARecord)
		{
			return new FDAComObjectBbImpl(bb, FDARecord);
		}

		// Total size is the fixed fields, measured by reflection from startPos, plus the variable
		// license key and properties bytes.
		public int calcNeededBufferSizeForFDARecord(IFDARecord FDARecord, int startPos)
		{
			return ( FDAComObjectBbImpl.getNeededBufferSize(FDAComObjectBbImpl.class, startPos) + 
							FDAComObjectBbImpl.calcNeededBufferSize((IFDAComObject) FDARecord));
		}

		public FDARecordBuilder createMetadataBuilder(IFDARecord record)
		{
			return (FDARecordBuilder) new FDAComObjectBuilderBbImpl((IFDAComObject)record);
		}
	};
	
	private SpecFieldNID formName = null;
	/**
	 * The field is called control object Id in the spec; we rename it here to
	 * match the DTD in GBR.
	 * "controlId" / CONTROLOBJECTID
	 * this is called the Active X Control Object Id in gbr.
	 */
	private SpecFieldUInt controlId = null;
	/**
	 * "automationObjectSequenceNumber" / AUTOMATIONOBSEQ
	 * this is called the Active X Control Automation Object Sequence Number in GBR.
	 */
	private SpecFieldUShort automationObjectSequenceNumber = null;
	/**
	 * "unUsedId" / Unused1 - This field is used to pad the two 16bit automation object seq number
	 * 	to 4 bytes so that when the lLicesneKeySize reads 4 bytes and calculates the licenseKeySize, 
	 * 	it will be aligned.
	 */
	private SpecFieldUShort unusedId = null;
	/**
	 * "comObjectType" / Unknown variable to track object type
	 */
	private SpecFieldInt comObjectType = null;
	/**
	 * "comClassId" / Unknown variable to track GUID
	 */
	private SpecFieldString comClassId = null;
	/**
	 * "iIDCP" / Unknown variable to track IIDCP (Interface Id of the Connection Point)
	 */
	private SpecFieldString iIDCP = null;
	/**
	 * "majorLibVersionNumber" / MAJOR
	 */
	private SpecFieldShort majorLibVersionNumber = null;
	/**
	 * "minorLibVersionNumber" / MINOR
	 */
	private SpecFieldShort minorLibVersionNumber = null;
	/**
	 * "flags" / Unknown variable to track flags
	 */
	private SpecFieldUInt flags = null;
	/**
	 * "licenseKeySize" / NOTES Size of License Key Array
	 */
	private SpecFieldUInt licenseKeySize = null;
	/**
	 * "propertiesSize" / PROPERTIES	Size of Properties Array
	 */
	private SpecFieldUInt propertiesSize = null;
	/**
	 * "licenseKeyByteArray" / NOTELIST Array of data for NOTES
	 */
	private SpecFieldUByte[] licenseKeyByteArray = null;
	/**
	 * "propertiesByteArray" / PROPERTYSTRINGS Array of data for
	 *  Properties
	 */
	private SpecFieldUByte[] propertiesByteArray = null;
	
	/**
	 * A non-null record is the template whose array lengths size this record. Null means the
	 * buffer already holds a record to read.
	 */
	private FDAComObjectBbImpl(ByteBuffer bb, IFDARecord IMdBbImplFDARecord)
	{
		super(bb);
		setupStructureAttributes(IMdBbImplFDARecord);
	}	
	private FDAComObjectBbImpl(ByteBuffer bb)
	{
		this(bb, null);
	}
	
	@Override
	protected Object getFieldValue(Field f) throws IllegalAccessException
	{
		return f.get(this);
	}
	
	/**
	 * The layout needs the template record, so only the overload that takes it may be used.
	 */
	@Override
	protected void setupStructureAttributes()
	{
		throw new Error("Do not call setupStructureAttributes() in this class.  see overload of this method.");
	}

	protected void setupStructureAttributes(IFDARecord FDARecord)
	{
		ByteBuffer specBuff = getSpecData();
		// Each field is built from the same specBuff in turn, so the order of these lines is the
		// record layout. Reordering them misreads existing data.
		formName = new SpecFieldNID(specBuff);
		controlId = new SpecFieldUInt(specBuff);
		automationObjectSequenceNumber = new SpecFieldUShort(specBuff);
		unusedId = new SpecFieldUShort(specBuff);
		comObjectType = new SpecFieldInt(specBuff);
		comClassId = new SpecFieldString(36, specBuff);
		iIDCP = new SpecFieldString(36, specBuff);
		majorLibVersionNumber = new SpecFieldShort(specBuff);
		minorLibVersionNumber = new SpecFieldShort(specBuff);
		flags = new SpecFieldUInt(specBuff);
		// Must follow flags, since the length prefixes and arrays sit after the fixed fields.
		// FDARecord must be an IFDAComObject or null.
		populateByteArray((IFDAComObject)FDARecord);
		dumpFieldValues();
	}

	/**
	 * This is a populated object.
	 * @param comObject
	 * @return the number of bytes required for the internal data.
	 * (Does not include the size of the standard header)
	 */
	public static int calcNeededBufferSize(IFDAComObject comObject)
	{
		//length of license key array plus length of properties array minus one. 
		int sizeFromTemplateObject = 
			comObject.getLicenseKeyByteArray().length + comObject.getPropertiesByteArray().length - 1;
		// With a 4-byte license key and a 6-byte properties array this gives 4 + 6 - 1 = 9. With
		// both arrays empty it is -1, which is clamped to 0 here.
		if(sizeFromTemplateObject < 0) 
		{
			if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "COM object template does not have a license key or a properties array.", null, null, null);
			sizeFromTemplateObject = 0;
		}
		return sizeFromTemplateObject;
	}
	
	@SuppressWarnings("null")
	private void populateByteArray(IFDAComObject FDARecord)
	{
		ByteBuffer specBuff = getSpecData();
		// The length prefixes come before the arrays. Both are read from the buffer first, so the
		// template branch can then overwrite them.
		licenseKeySize = new SpecFieldUInt(specBuff);
		propertiesSize = new SpecFieldUInt(specBuff);
		//NOTES length is the template objects' notes array byte length. 
		//PROPERTIESSTRINGS length is the template objects' proeperties array byte length.
		//To support temp/tmplprop creation in java, we have to also update the internal byte arrays of the constructed type
		//if we have been created from a  template.
		if(null == FDARecord) ; //do nothing in this case, the bytebuffer will be sized to calcNeededBufferSizeForFDARecord returned
		else
		{
			// Template lengths replace whatever the new buffer held, so the arrays below match the
			// template. Their contents are written later by the setters.
			licenseKeySize.setValue(FDARecord.getLicenseKeyByteArray().length);
			propertiesSize.setValue(FDARecord.getPropertiesByteArray().length);
		}

		// The arrays are sized from the prefixes. A stored length above Integer.MAX_VALUE turns
		// negative on the cast, and the allocation throws.
		licenseKeyByteArray = new SpecFieldUByte[(int) licenseKeySize.getValue()];
		for(int i=0; i< (int)licenseKeySize.getValue(); ++i)
		{
			licenseKeyByteArray[i] = new SpecFieldUByte(specBuff);
		}
		propertiesByteArray = new SpecFieldUByte[(int) propertiesSize.getValue()];
		for(int j=0; j< (int)propertiesSize.getValue(); ++j)
		{
			propertiesByteArray[j] = new SpecFieldUByte(specBuff);
		}
	}

	/**
	 * Sizes for fields whose size cannot be taken from their type: 74 for each fixed GUID string,
	 * 1 for the license key array and 0 for the properties array. Any other field is an error.
	 */
	public static int getUnknownFieldSize(Field field)
	{
		int result;
		try
		{
			// The names here must match the field declarations. A rename makes getDeclaredField
			// throw, and the catch below logs and rethrows it.
			if (field.equals(FDAComObjectBbImpl.class.getDeclaredField("comClassId")) || field.equals(FDAComObjectBbImpl.class.getDeclaredField("iIDCP")))
			{
				result = 74;
			}
			else if (field.equals(FDAComObjectBbImpl.class.getDeclaredField("licenseKeyByteArray")))
			{
				result = 1;
			}
			else if (field.equals(FDAComObjectBbImpl.class.getDeclaredField("propertiesByteArray")))
			{
				result = 0;
			}
			else 
			{
				result = 0;
				throw new AssertionError(field.getName() + " attribute needs to be supported by getUnknownFieldSize().");
			}
		}
		catch(NoSuchFieldException e1) 
		{
			AssertionError err = new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
			sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, err);
			throw err;
		}
		return result;
	}

	public FDARecordTypes getRecordType()
	{
		return MY_TYPE;
	}

	/**
	 * The key is form name, control id and sequence number, and the fourth element is always zero.
	 * The getters run on each call, so the key follows later setter changes.
	 */
	public IFDARecordKey getKeyInfo()
	{
		IFDARecordKey result = 	new IFDARecordKey()
		{
			public NID getKeyElement1()
			{
				return getFormName();
			}

			public UnsignedInt getKeyElement2()
			{
				return getActiveXControlObjectId();
			}

			public UnsignedShort getKeyElement3()
			{
				return getAutomationObjectSequenceNumber();
			}
			public UnsignedInt getKeyElement4()
			{
				return UnsignedInt.ZERO_VALUE;
			}
		};
		return result;
	}

	public NID getFormName()
	{
		return formName.getNID();
	}
	public void setFormName(NID nid)
	{
		formName.setNID(nid);
	}

	public UnsignedShort getAutomationObjectSequenceNumber()
	{
		return new UnsignedShort(automationObjectSequenceNumber.getValue());
	}
	public void setAutomationObjectSequenceNumber(UnsignedShort aos)
	{
		if(null == aos)throw new IllegalArgumentException("Automation Object Sequence Number must not be null");
		automationObjectSequenceNumber.setValue(aos.toInt());
	}

	public UnsignedInt getActiveXControlObjectId()
	{
		return new UnsignedInt(controlId.getValue());
	}
	public void setActiveXControlObjectId(UnsignedInt aX)
	{
		if(null == aX) throw new IllegalArgumentException("activeXControlObjectId must not be null");
		controlId.setValue(aX.toLong());
	}
	
	/**
	 * Stored as an int but narrowed to short before the lookup, so values outside the short range
	 * wrap.
	 */
	public ComObjectType getComObjectType()
	{
		return ComObjectType.getEnumFromNum((short) comObjectType.getValue());
	}
	public void setComObjectType(ComObjectType com)
	{
		// A null type is stored as 0.
		if(null != com)
		{
			comObjectType.setValue(com.toInt());
		}
		else comObjectType.setValue(0);
	}

	public JdeGuidString getCOMClassId()
	{
		return new JdeGuidString(comClassId.toString());
	}
	public void setCOMClassId(JdeGuidString jdeG)
	{
		if(null == jdeG) throw new IllegalArgumentException("COM Class Id should not be null");
		comClassId.setString(jdeG.toString());
	}
	
	/**
	 * Built with createGuidNoThrow, while getCOMClassId uses the JdeGuidString constructor.
	 */
	public JdeGuidString getIIDCP()
	{
		return JdeGuidString.createGuidNoThrow(iIDCP.toString());
	}
	public void setIIDCP(JdeGuidString jdeG)
	{
		// Unlike setCOMClassId, null is accepted here and passed on to setString.
		if(null != jdeG)
		{
			iIDCP.setString(jdeG.toString());
		}
		else iIDCP.setString(null);
	}

	public short getMajorLibVersionNumber()
	{
		return majorLibVersionNumber.getValue();
	}
	public void setMajorLibVersionNumber(short majorNum)
	{
		majorLibVersionNumber.setValue(majorNum);
	}
	
	public short getMinorLibVersionNumber()
	{
		return minorLibVersionNumber.getValue();
	}
	public void setMinorLibVersionNumber(short minorNum)
	{
		minorLibVersionNumber.setValue(minorNum);
	}
	
	public UnsignedInt getFlags() 
	{
		return new UnsignedInt(flags.getValue());
	}
	public void setFlags(UnsignedInt flag)
	{
		flags.setValue(DataTypeUtilities.unsignedIntToLong(flag) );
	}

	/**
	 * note: since this is byte array here, the buffer has no endian-ness. You do not pass this to fillbuffer.
	 * you encode it whenever you are ready to fill as appropriate.
	 */
	public byte[] getPropertiesByteArray()
	{
		// Returns a fresh copy, so changing it does not touch the buffer.
		byte[] temp = new byte[propertiesByteArray.length];
		for(int i=0; i < propertiesByteArray.length; ++i)
		{
			temp[i] = TypeUtilities.shortToUnsignedByte(propertiesByteArray[i].getValue());
		}
		return temp;
	}

	public void setPropertiesByteArray(byte[] pBA)
	{
		// Writes only pBA.length entries into the array sized at construction. A longer array
		// throws ArrayIndexOutOfBoundsException, a shorter one leaves the tail unchanged, and null
		// throws NullPointerException.
		for(int i = 0; i< pBA.length; ++i)
		{
			propertiesByteArray[i].setValue(TypeUtilities.unsignedByteToShort(pBA[i]) );
		}
	}

	/**
	 * @return the licenseKeyByteArray
	 */
	public byte[] getLicenseKeyByteArray()
	{
		// Returns a fresh copy, so changing it does not touch the buffer.
		byte[] temp = new byte[licenseKeyByteArray.length];
		for(int i=0; i< licenseKeyByteArray.length; ++i)
		{
			temp[i] =  TypeUtilities.shortToUnsignedByte(licenseKeyByteArray[i].getValue());
		}
		return temp;
	}

	/**
	 * @param lKBA the license key byte array to set
	 */
	public void setLicenseKeyByteArray(byte[] lKBA)
	{
		// The same rule as setPropertiesByteArray applies: the length is fixed at construction and
		// only lKBA.length entries are written.
		for(int i=0; i< lKBA.length; ++i)
		{
			licenseKeyByteArray[i].setValue(TypeUtilities.unsignedByteToShort(lKBA[i]));
		}
	}
}
