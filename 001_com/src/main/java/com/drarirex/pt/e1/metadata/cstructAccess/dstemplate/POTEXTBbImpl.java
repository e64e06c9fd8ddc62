package com.drarirex.pt.e1.metadata.cstructAccess.dstemplate;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.dataStructures.IPOTEXT;
import com.drarirex.pt.e1.base.metadata.dataStructures.POTextType;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.types.JDEDate;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.Language;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.IByteBufferSpecTypeFactory;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldJDEDate;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLVARLEN;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.Date;

/**
 * ByteBuffer based implementation of IPOTEXT, one line of processing option text.
 * 
 * <pre>
 *   LVARLEN   lVarLen;               // length of the record
 *   NID       szTemplateName;
 *   short     nTextType;             // POTextType
 *   int       nItemNumber;
 *   int       nSequenceNumber;
 *   JCHAR     szLanguage[3];
 *   NID       szUser;                // created by
 *   JDEDATE   jdUpdated;
 *   ID        ulTimeUpdated;         // HHMMSS
 *   NID       szGlossaryOverride;
 *   ID        idTopicNumber;
 *   NID       szTopicHelpFile;
 *   ID        ulPageTextLen;         // characters, without terminator
 *   ID        ulPOTextLen;
 *   followed by the page text and the PO text, each null terminated.
 * </pre>
 */
public class POTEXTBbImpl extends MDObjBbImpl implements IPOTEXT
{
	/**
	 * createMetadataObject wraps a record that already exists; createMetadataBuilder is used to
	 * lay out a new one.
	 */
	public static final IByteBufferSpecTypeFactory MY_FACTORY = new IByteBufferSpecTypeFactory()
	{
		public IMetaDataObject createMetadataObject(ByteBuffer bb)
		{
			return new POTEXTBbImpl(bb);
		}

		public Builder createMetadataBuilder(ByteBufferAccess bba)
		{
			return new POTEXTBuilderBbImpl(bba);
		}
	};

	private static final E1Logger sE1Logger = JdeLog.getE1Logger(POTEXTBbImpl.class.getName());

	private SpecFieldLVARLEN mLVarLen;

	private SpecFieldNID mSzTemplateName;

	private SpecFieldShort mNTextType;

	private SpecFieldInt mNItemNumber;

	private SpecFieldInt mNSequenceNumber;

	private SpecFieldString mSzLanguage;

	private SpecFieldNID mSzUser;

	private SpecFieldJDEDate mJdUpdated;

	private SpecFieldUInt mUlTimeUpdated;

	private SpecFieldNID mSzGlossaryOverride;

	private SpecFieldUInt mIdTopicNumber;

	private SpecFieldNID mSzTopicHelpFile;

	private SpecFieldUInt mUlPageTextLen;

	private SpecFieldUInt mUlPOTextLen;

	private SpecFieldString mPageText;

	private SpecFieldString mPOText;

	/**
	 * Wraps a buffer that already holds a record.
	 */
	public POTEXTBbImpl(ByteBuffer bb)
	{
		super(bb);
		setupStructureAttributes();
		// This must come after setupStructureAttributes, because the text fields are sized by the
		// two lengths read from the fixed part.
		setupTexts();
	}

	/**
	 * Creates an empty record with room for the texts of aTemplate.
	 */
	public POTEXTBbImpl(ByteBufferAccess dataAccess, IPOTEXT aTemplate)
	{
		// The buffer is sized from the template's texts before any field is laid over it.
		super(dataAccess.getByteBuffer(calcNeededBufferSize(aTemplate)));
		clearBuffer();
		setupStructureAttributes();
		// The record length is the whole buffer, texts included.
		mLVarLen.setValue(getSpecData().limit());
		// Both lengths must be stored before setupTexts, which sizes the text fields from them. A
		// null text counts as length 0.
		mUlPageTextLen.setValue(length(aTemplate.getPageTextString()));
		mUlPOTextLen.setValue(length(aTemplate.getPOTextString()));
		setupTexts();
		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.METADATA, "new POTEXTBbImpl(ByteBufferAccess, IPOTEXT) is called", null, null, null);
		}
	}

	private static int length(String aString)
	{
		return (null == aString) ? 0 : aString.length();
	}

	/**
	 * @return the bytes needed for a record holding the texts of aTemplate.
	 */
	public static int calcNeededBufferSize(IPOTEXT aTemplate)
	{
		int size = getNeededBufferSize(POTEXTBbImpl.class, 0);
		// Each text takes two bytes per character plus a two-byte terminator, aligned from the
		// running size. For example, 5 characters take (5 + 1) * 2 = 12 bytes plus any padding.
		size += calcAlignedSize(size, (length(aTemplate.getPageTextString()) + 1) * 2, SpecFieldString.BYTE_ALIGNMENT_SIZE);
		size += calcAlignedSize(size, (length(aTemplate.getPOTextString()) + 1) * 2, SpecFieldString.BYTE_ALIGNMENT_SIZE);
		return size;
	}

	protected void setupStructureAttributes()
	{
		ByteBuffer bb = getSpecData();
		// Fields are created in struct order, each following the last in the buffer. Reordering
		// them changes the layout.
		mLVarLen = new SpecFieldLVARLEN(bb);
		mSzTemplateName = new SpecFieldNID(bb);
		mNTextType = new SpecFieldShort(bb);
		mNItemNumber = new SpecFieldInt(bb);
		mNSequenceNumber = new SpecFieldInt(bb);
		mSzLanguage = new SpecFieldString(Language.MAX_LENGTH, bb);
		mSzUser = new SpecFieldNID(bb);
		mJdUpdated = new SpecFieldJDEDate(bb);
		mUlTimeUpdated = new SpecFieldUInt(bb);
		mSzGlossaryOverride = new SpecFieldNID(bb);
		mIdTopicNumber = new SpecFieldUInt(bb);
		mSzTopicHelpFile = new SpecFieldNID(bb);
		mUlPageTextLen = new SpecFieldUInt(bb);
		mUlPOTextLen = new SpecFieldUInt(bb);
	}

	/**
	 * The two texts follow the fixed part, sized by the lengths it holds.
	 */
	private void setupTexts()
	{
		ByteBuffer bb = getSpecData();
		mPageText = new SpecFieldString((int) mUlPageTextLen.getValue(), bb);
		mPOText = new SpecFieldString((int) mUlPOTextLen.getValue(), bb);
	}

	/**
	 * The language is the only string inside the fixed part without a fixed-length type; the two
	 * texts lie after the fixed part.
	 */
	public static int getUnknownFieldSize(Field field)
	{
		try
		{
			// Fields are matched by declared name, so renaming mSzLanguage, mPageText or mPOText
			// ends in an AssertionError.
			if (field.equals(POTEXTBbImpl.class.getDeclaredField("mSzLanguage")))
			{
				// This is MAX_LENGTH characters plus a terminator, two bytes each. For example, a
				// MAX_LENGTH of 2, as szLanguage[3] suggests, gives 6 bytes.
				return Language.MAX_LENGTH * 2 + 2;
			}
			if (field.equals(POTEXTBbImpl.class.getDeclaredField("mPageText"))
					|| field.equals(POTEXTBbImpl.class.getDeclaredField("mPOText")))
			{
				// The texts count as 0 here; calcNeededBufferSize adds them after the fixed part.
				return 0;
			}
		}
		catch (NoSuchFieldException e)
		{
			AssertionError ae = new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
			sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, ae);
			throw ae;
		}
		throw new AssertionError(field.getName() + " attribute needs to be supported by getUnknownFieldSize().");
	}

	protected Object getFieldValue(Field f) throws IllegalAccessException
	{
		return f.get(this);
	}

	public JdeSpecType getSpecType()
	{
		return JdeSpecType.POTEXT;
	}

	public String getID()
	{
		return TypeUtils.getObjectID(this);
	}

	public String getTemplateName()
	{
		return mSzTemplateName.toString();
	}

	public void setTemplateName(NID templateName)
	{
		mSzTemplateName.setNID(templateName);
	}

	public POTextType getTextType()
	{
		return POTextType.getEnumFromNum(mNTextType.getValue());
	}

	public void setTextType(POTextType textType)
	{
		mNTextType.setValue(textType.toShort());
	}

	public int getItemNumber()
	{
		return mNItemNumber.getValue();
	}

	public void setItemNumber(int itemNumber)
	{
		mNItemNumber.setValue(itemNumber);
	}

	public int getSequenceNumber()
	{
		return mNSequenceNumber.getValue();
	}

	public void setSequenceNumber(int sequenceNumber)
	{
		mNSequenceNumber.setValue(sequenceNumber);
	}

	public String getLanguagePreference()
	{
		return mSzLanguage.toString();
	}

	/**
	 * A null language stores the default language.
	 */
	public void setLanguagePreference(Language language)
	{
		mSzLanguage.setString(((null != language) ? language : Language.DEFAULT_LANG).toString());
	}

	public String getCreatedByUserString()
	{
		return mSzUser.toString();
	}

	public void setCreatedByUserString(String createdByUserString)
	{
		mSzUser.setString(createdByUserString);
	}

	/**
	 * @return the update date and time in the default time zone, or null without a date.
	 */
	public Date getUpdatedDateTime()
	{
		JDEDate date = mJdUpdated.getValue();
		if (null == date)
		{
			return null;
		}
		long time = mUlTimeUpdated.getValue();
		Calendar calendar = Calendar.getInstance();
		// Clearing drops the current time's fields, so unset parts such as milliseconds are 0.
		calendar.clear();
		// Calendar months are zero-based, hence the - 1. The time 143005 splits into 14, 30 and 5.
		calendar.set(date.getYear(), date.getMonth() - 1, date.getDay(), (int) (time / 10000),
				(int) (time / 100 % 100), (int) (time % 100));
		return calendar.getTime();
	}

	public JDEDate getUpdatedDate()
	{
		return mJdUpdated.getValue();
	}

	/**
	 * @param julianTimeUpdated - time of day as the decimal number HHMMSS
	 */
	public void setUpdatedDateTime(JDEDate dateUpdated, long julianTimeUpdated)
	{
		mJdUpdated.setValue(dateUpdated);
		mUlTimeUpdated.setValue(julianTimeUpdated);
	}

	public long getUpdatedTime()
	{
		return mUlTimeUpdated.getValue();
	}

	public String getPageTextString()
	{
		return mPageText.toString();
	}

	public void setPageTextString(String pageTextString)
	{
		mPageText.setString(pageTextString);
	}

	/**
	 * @return the override, or null when none is stored.
	 */
	public String getGlossaryOverride()
	{
		String value = mSzGlossaryOverride.toString();
		// An empty stored name is reported as null.
		return (value.length() > 0) ? value : null;
	}

	public void setGlossaryOverride(NID objectName)
	{
		mSzGlossaryOverride.setNID(objectName);
	}

	public long getTopicNumber()
	{
		return mIdTopicNumber.getValue();
	}

	/**
	 * A null topic number stores 0.
	 */
	public void setTopicNumber(UnsignedInt topicNo)
	{
		mIdTopicNumber.setValue((null != topicNo) ? topicNo.toLong() : 0);
	}

	/**
	 * @return the help file name, or null when none is stored.
	 */
	public String getTopicHelpFileName()
	{
		String value = mSzTopicHelpFile.toString();
		return (value.length() > 0) ? value : null;
	}

	public void setTopicHelpFileName(NID topicHelpFile)
	{
		mSzTopicHelpFile.setNID(topicHelpFile);
	}

	public String getPOTextString()
	{
		return mPOText.toString();
	}

	public void setPOTextString(String poTextString)
	{
		mPOText.setString(poTextString);
	}
}
