package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Statics;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.rda.IRDAText;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.Language;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.IByteBufferSpecTypeFactory;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldChar;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLVARLEN;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNullTermString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * RDA Text metadata object implementation which can populate objects from its {@link MDObjBbImpl MDObjBbImpl}
 * superclass or the user can populate the fields for later serialization.
 */
public class RDATextBbImpl extends MDObjBbImpl implements IRDAText
{
	/**
	 * Sizes are in characters. getUnknownFieldSize reports the matching byte sizes as double-byte
	 * text plus a terminator: (2 + 1) * 2 = 6 for language and (4 + 1) * 2 = 10 for system code.
	 */
	private static final int LANGUAGESIZE = 2;
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(RDATextBbImpl.class.getName());
	private static final int SYSTEMCODESIZE = 4;

	/**
	 * Lets generic code either get a builder for this spec type or wrap an existing serialized
	 * buffer.
	 */
	public static final IByteBufferSpecTypeFactory myFactory = new IByteBufferSpecTypeFactory() {

		public Builder createMetadataBuilder(ByteBufferAccess dataAccess)
		{
			return new RDATextBuilderBbImpl(dataAccess);
		}

		public IMetaDataObject createMetadataObject(ByteBuffer newSpec)
		{
			return new RDATextBbImpl(newSpec);
		}

	};

	private SpecFieldLVARLEN lVarLen = null;
	private SpecFieldUInt idFormatNum = null;
	private SpecFieldNID reportName = null;
	private SpecFieldNID version = null;
	private SpecFieldUInt idText = null;
	private SpecFieldString szLanguage = null;
	private SpecFieldString szSystemCode = null;
	private SpecFieldChar cTextType = null;
	private SpecFieldString szText = null;

	/**
	 * Constructor taking a {@link ByteBuffer} containing data in the RDA Text format.
	 * 
	 * @param newSpec
	 *            - the ByteBuffer containing serialized data for the RDA Text
	 */
	public RDATextBbImpl(ByteBuffer newSpec)
	{
		super(newSpec);

		setupStructureAttributes();
	}

	/**
	 * Constructor taking an {@link IRDAText} object from which construction of an RDA Text object is desired.
	 * 
	 * @param dataAccess
	 *            - the ByteBufferAccess from which to obtain a ByteBuffer to use in creating this object
	 * @param source
	 *            - the source for data to write to this object
	 */
	public RDATextBbImpl(ByteBufferAccess dataAccess, IRDAText source)
	{
		// The buffer size is computed from source before the superclass runs, so source and its
		// text must be non-null.
		super(dataAccess.getByteBuffer(calcNeededBufferSize(source)));

		// Make sure to clear the buffer before using it for new data.
		clearBuffer();

		// A non-null source selects the layout with fixed-size text.
		setupStructureAttributes(source);

		// Copy the source's data into this object.
		setReportName(source.getReportName());
		setVersiontName(source.getVersionName());
		setTextID(source.getTextID());
		setTextLanguage(source.getTextLanguage());
		setSystemCode(source.getSystemCode());
		setText(source.getText());

		if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "new RDATextBbImpl(ByteBufferAccess dataAccess) is called", null,
				null, null);
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public JdeSpecType getSpecType()
	{
		return JdeSpecType.RDATEXT;
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public String getID()
	{
		return TypeUtils.getObjectID(this);
	}

	/**
	 * 
	 * Called only from Super class.
	 * 
	 * @param field
	 * @return
	 * @throws IllegalAccessException
	 */
	@Override
	protected Object getFieldValue(Field field) throws IllegalAccessException
	{
		return field.get(this);
	}

	/**
	 * Sets up the attributes of the RDA Text structure.
	 * 
	 */
	@Override
	protected void setupStructureAttributes()
	{
		setupStructureAttributes(null);
	}

	/**
	 * Sets up the attributes of the RDA Text object.
	 * 
	 * @param source
	 *            - the {@link IRDAText} object from which data will be used to create this object
	 */
	private void setupStructureAttributes(IRDAText source)
	{
		// Each field takes the next bytes of dataBuffer in turn, so this order is the serialized
		// layout. Reordering or resizing a field shifts every field after it.
		ByteBuffer dataBuffer = getSpecData();

		lVarLen = new SpecFieldLVARLEN(dataBuffer);
		idFormatNum = new SpecFieldUInt(dataBuffer);
		reportName = new SpecFieldNID(dataBuffer);
		version = new SpecFieldNID(dataBuffer);
		idText = new SpecFieldUInt(dataBuffer);
		// key done
		szLanguage = new SpecFieldString(LANGUAGESIZE, dataBuffer);
		szSystemCode = new SpecFieldString(SYSTEMCODESIZE, dataBuffer);
		cTextType = new SpecFieldChar(dataBuffer);
		if (null == source)
		{
			// On the parse path the text runs to its null terminator, and illegal XML characters
			// are scrubbed from it.
			szText = new SpecFieldNullTermString(dataBuffer);
			szText.enableIllegalXMLCharacterScrubber();
		}
		else
		{
			// have fixed sized string, can't dump
			szText = new SpecFieldString(source.getText().length(), dataBuffer);
			// The record length is the number of bytes from the object's start to the end of the
			// text. It is written only when building; a parsed object keeps the length already
			// stored in the buffer.
			lVarLen.setValue(dataBuffer.position() - getByteBufferStartPos());
		}

	}

	/**
	 * Returns the number of bytes for the provided field.
	 * 
	 * @param field
	 *            - the field for which length is desired
	 * @return - an integer representing the number of bytes of data represented by the field
	 */
	public static int getUnknownFieldSize(Field field)
	{
		try
		{
			// Only fields whose size depends on the data are listed. Any other field throws
			// AssertionError, and a renamed field is logged and then throws too.
			if (field.equals(RDATextBbImpl.class.getDeclaredField("szLanguage"))) return 6; // null terminated double byte
			if (field.equals(RDATextBbImpl.class.getDeclaredField("szSystemCode"))) return 10; // null terminated double byte
			// Only the two-byte terminator is counted here; calcNeededBufferSize adds the text
			// bytes themselves.
			if (field.equals(RDATextBbImpl.class.getDeclaredField("szText"))) return 2; // "\0\0" null terminates double
																						// byte strig
		}
		catch (NoSuchFieldException exc)
		{
			AssertionError ae = new AssertionError(
					"Could not find known attribute name!  Name of attribute could have changed.");
			sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, ae);
			throw ae;
		}

		throw new AssertionError(field.getName() + " attribute needs to be supported by getUnknownFieldSize().");
	}

	/**
	 * Calculates the size that will be needed to allocate a buffer of suitable size to contain data from the provided
	 * source.
	 * 
	 * @param source
	 *            - the source RDA Text data to apply to this object
	 * @return - an integer representing the number of bytes that the buffer should contain
	 */
	public static int calcNeededBufferSize(IRDAText source)
	{
		// Start with the size of the class and add the length for the string, times 2 to account for double byte
		// character set
		return getNeededBufferSize(RDATextBbImpl.class) + (source.getText().length() * 2);
	}

	public static int[] getComplexTypeFieldAndAlignmentSize(Field aField)
	{
		return null;
	}

	public NID getReportName()
	{
		return NID.createNIDNoThrow(this.reportName.getNID().toString());
	}

	public void setReportName(NID reportName)
	{
		this.reportName.setNID(reportName);
	}

	public NID getVersionName()
	{
		return NID.createNIDNoThrow(this.version.getNID().toString());
	}

	public void setVersiontName(NID version)
	{
		this.version.setNID(version);
	}

	public UnsignedInt getTextID()
	{
		return new UnsignedInt(this.idText.getValue());
	}

	public void setTextID(UnsignedInt idText)
	{
		this.idText.setValue(idText.toLong());
	}

	public Language getTextLanguage()
	{
		// A blank or empty language in the buffer reads back as Language.DEFAULT_LANG.
		Language ret = Language.DEFAULT_LANG;
		String fromBuff = this.szLanguage.toString();
		if (false == Statics.isNullOrBlank(fromBuff))
		{
			ret = new Language(fromBuff);
		}
		return ret;
	}

	public void setTextLanguage(Language szLanguage)
	{
		this.szLanguage.setString(szLanguage.toString());
		return;
	}

	public RDATextSystemCode getSystemCode()
	{
		return new RDATextSystemCode(this.szSystemCode.toString());
	}

	public void setSystemCode(RDATextSystemCode systemCode)
	{
		if (null != systemCode)
		{
			this.szSystemCode.setString(systemCode.toString());
		}
		else
		{
			// A null system code is passed through to setString rather than rejected.
			this.szSystemCode.setString(null);
		}
		return;
	}

	public String getText()
	{
		return this.szText.toString();
	}

	public void setText(String szText)
	{
		// On a built object the text field's size was fixed from the source text's length at
		// construction.
		this.szText.setString(szText);
	}
}
