/*
 * Holds one PO text line record, with its template, type, item and sequence numbers, language,
 * user, update timestamp, page text, glossary and help-topic references, and the printed text. The
 * FACTORY hands reading to POTEXTDatabaseService and building to POTEXTBuilderImpl, and marshal
 * writes through the same service. The setters take typed values (NID, Language, UnsignedInt) and
 * store plain strings or a long. The update date and time live together in one Date, which
 * getUpdatedDate and getUpdatedTime split back into a JDEDate and an HHMMSS number.
 */
package com.drarirex.pt.e1.metadata.dataAccess.dataStructures;

import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.dataStructures.IPOTEXT;
import com.drarirex.pt.e1.base.metadata.dataStructures.POTextType;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.types.JDEDate;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.Language;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorSpecTypeFactory;
import com.drarirex.pt.e1.metadata.castorAccess.IMarshaler;

import java.io.Reader;
import java.io.Writer;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

/**
 * POTEXT persistence provider.
 */
public class POTEXTImpl implements IPOTEXT, IMarshaler
{
	
    /**
     * Implements the ICastorSpecTypeFactory interface.
     */
	public static final ICastorSpecTypeFactory FACTORY = new ICastorSpecTypeFactory() {
		
		// Parses the record from the reader by delegating to a new POTEXTDatabaseService, so its
		// failures surface here as SerializationException.
		public IMetaDataObject createMetadataObject(Reader reader) throws SerializationException {
			
			return new POTEXTDatabaseService().unmarshalFromJdbXML(reader);
			
		}
		
		// Each call returns a fresh builder instance.
		public Builder createMetadataBuilder() {
			
			return new POTEXTBuilderImpl();
			
		}
		
	};
	
	private String mTemplateName;
	private POTextType mTextType;
	private int mItemNumber;
	private int mSequenceNumber;
	private String mLanguagePref;
	private String mCreatedByUser;
	/**
	 * Single Date carrying both the update day and time of day; setUpdatedDateTime writes it and
	 * two getters read separate parts of it.
	 */
	private Date mDateTimeUpdated;
	private String mPageTextString;
	private String mGlossaryOverride;
	/**
	 * Kept as long because setTopicNumber widens an UnsignedInt through toLong; a null topic
	 * becomes 0.
	 */
	private long mTopicNumber;
	private String mTopicHelpFileName;
	private String mPoTextString;

	/**
	 * Leaves every field null or zero until the setters or marshalling code fill it.
	 */
	public POTEXTImpl() {
		
		// Default constructor
		
	}
	
    /**
     * String identifying the template name
     */

    public String getTemplateName() { return mTemplateName; }

    /**
     * PO Text Type
	 */
    public POTextType getTextType() { return mTextType; }

    /**
     * Item number for this text line
     */
    public int getItemNumber() { return mItemNumber; }

    /**
     * Sequence number for this text line
     */
    public int getSequenceNumber() { return mSequenceNumber; }
    
    /**
     * Language for this text line
     */
    public String getLanguagePreference() { return mLanguagePref; }

    /**
     * Identifies the user ID that created the record
     */
    public String getCreatedByUserString() { return mCreatedByUser; }

    /**
     * Date and time the user updated the record.
     */
    public Date getUpdatedDateTime() { return mDateTimeUpdated; }

    /**
     * Text that prints on the page
     */
    public String getPageTextString() { return mPageTextString; }

    /**
     * Alternate glossary item NID
     */
    public String getGlossaryOverride() { return mGlossaryOverride; }

    /**
     * Help topic number
     */
    public long getTopicNumber() { return mTopicNumber; }

    /**
     * Topic help file name
     */
    public String getTopicHelpFileName() { return mTopicHelpFileName; }

    /**
     * The printed PO text string
     */
    public String getPOTextString() { return mPoTextString; }

    public JdeSpecType getSpecType() { return JdeSpecType.POTEXT; }

    public String getID() {
        return TypeUtils.getObjectID(this);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer(125);

        sb.append(mTemplateName);
        sb.append("_");
        sb.append(mTextType);
        sb.append("_");
        sb.append(mItemNumber);
        sb.append("_");
        sb.append(mLanguagePref);
        sb.append("_");
        sb.append(mCreatedByUser);
        sb.append("_");
        sb.append(mDateTimeUpdated);
        sb.append("_");
        sb.append(mPageTextString);
        sb.append("_");
        sb.append(mGlossaryOverride);
        sb.append("_");
        sb.append(mTopicNumber);
        sb.append("_");
        sb.append(mTopicHelpFileName);
        sb.append("_");
        sb.append(mPoTextString);

        return sb.toString();
    }

	/**
	 * Assigns all twelve fields as given with no null defaults or conversions, unlike the typed
	 * setters, and keeps the caller's Date object itself.
	 */
	public POTEXTImpl(String templateName, POTextType textType, int itemNumber,
					  int sequenceNumber, String languagePref, String createdByUser,
					  Date dateTimeUpdated, String pageTextString,
					  String glossaryOverride, long topicNumber,
					  String topicHelpFileName, String poTextString) {
 
		mTemplateName = templateName;
		mTextType = textType;
		mItemNumber = itemNumber;
		mSequenceNumber = sequenceNumber;
		mLanguagePref = languagePref;
		mCreatedByUser = createdByUser;
		mDateTimeUpdated = dateTimeUpdated;
		mPageTextString = pageTextString;
		mGlossaryOverride = glossaryOverride;
		mTopicNumber = topicNumber;
		mTopicHelpFileName = topicHelpFileName;
		mPoTextString = poTextString;

	}

	/**
	 * Writes this record to the writer through a new POTEXTDatabaseService.
	 */
	public void marshal(Writer writer) throws SerializationException {
		
		new POTEXTDatabaseService().marshalToJdbXML(writer, this);
		
	}

	public void setTemplateName(NID templateName)
	{
		// Calls toString on the NID, so a null template name throws NullPointerException.
		mTemplateName = templateName.toString();
	}

	public void setTextType(POTextType textType)
	{
		mTextType =  textType;
	}

	public void setItemNumber(int itemNumber)
	{
		mItemNumber = itemNumber;
	}

	public void setSequenceNumber(int sequenceNumber)
	{
		mSequenceNumber = sequenceNumber;
	}

	public void setLanguagePreference(Language language)
	{
		// A null language is stored as the text of Language.DEFAULT_LANG rather than null.
		mLanguagePref = (language != null) ? language.toString() : Language.DEFAULT_LANG.toString();
	}

	public void setCreatedByUserString(String createdByUser)
	{
		mCreatedByUser = createdByUser;
	}

	public void setPageTextString(String pageTextString)
	{
		mPageTextString = pageTextString;
	}

	public void setGlossaryOverride(NID glossaryOverride)
	{
		// Null stays null here, unlike the template name setter.
		mGlossaryOverride = (glossaryOverride != null) ? glossaryOverride.toString() : null;
	}

	public void setTopicNumber(UnsignedInt topicNumber)
	{
		mTopicNumber = (topicNumber != null) ? topicNumber.toLong() : 0;
	}

	public void setTopicHelpFileName(NID topicHelpFileName)
	{
		mTopicHelpFileName = (topicHelpFileName != null) ? topicHelpFileName.toString() : null;
	}

	public void setPOTextString(String poTextString)
	{
		mPoTextString = poTextString;
	}

	public JDEDate getUpdatedDate() {
		
		JDEDate updatedDate = null;
		
		if (mDateTimeUpdated != null) {
		
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(mDateTimeUpdated);
			
			// Calendar.MONTH counts from zero, so March comes back as 2 and is stored as 3.
			updatedDate = new JDEDate((short) calendar.get(Calendar.YEAR),
					  		   		  (short) (calendar.get(Calendar.MONTH) + 1),
					  		   		  (short) calendar.get(Calendar.DAY_OF_MONTH));
			
		}
		
		return updatedDate;
		
	}

	/**
	 * The time is wrapped in a tagMathNumeric via BigDecimal, and both parts go to
	 * POTEXTDatabaseService.createDateTime to form the single stored Date.
	 */
	public void setUpdatedDateTime(JDEDate updatedDate, long updatedTime) {
		
		tagMathNumeric tagMathTime = new tagMathNumeric();
		tagMathTime.setBigDecimalValue(new BigDecimal(updatedTime));
		
		SqlDate updatedSqlDate = null;
		// With no date, a null SqlDate is passed on to createDateTime together with the time.
		if (updatedDate != null) {
			updatedSqlDate = new SqlDate(updatedDate.getYear(), updatedDate.getMonth(), updatedDate.getDay());
		}
		
		mDateTimeUpdated = POTEXTDatabaseService.createDateTime(updatedSqlDate, tagMathTime);

	}

	/**
	 * Returns the time of day packed as decimal digits HHMMSS, or 0 when no update timestamp is
	 * set; this matches the long form that setUpdatedDateTime accepts.
	 */
	public long getUpdatedTime() {
		
		long updatedTime = 0;
		
		if (mDateTimeUpdated != null) {
			
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(mDateTimeUpdated);
			
			StringBuffer buffer = new StringBuffer(6);
			
			// Each part is zero-padded to two digits so the fields line up; 09:05:07 builds
			// "090507", which parses to 90507.
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			if (hour < 10) buffer.append("0");
			buffer.append(hour);
			
			int minute = calendar.get(Calendar.MINUTE);
			if (minute < 10) buffer.append("0");
			buffer.append(minute);

			int second = calendar.get(Calendar.SECOND);
			if (second < 10) buffer.append("0");
			buffer.append(second);
			
			updatedTime = Long.parseLong(buffer.toString());
			
		}
		
		return updatedTime;
		
	}

}
