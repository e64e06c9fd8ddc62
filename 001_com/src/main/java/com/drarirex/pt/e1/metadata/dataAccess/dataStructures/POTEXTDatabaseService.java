/*
 * Maps POTEXT specs to rows of the F98306 table, which has no blob column, so each value sits in
 * its own column. newPKeyFieldMap builds the five-column key, newUpdateFieldMap builds the
 * remaining columns to write, and newSpecData turns a fetched row back into a POTEXTImpl wrapped
 * in SpecDataImpl. The column order in F98306_FIELDS drives the parallel name, type and decimal
 * arrays handed out by the getters. createDateTime joins the separate date and time columns into
 * one Date.
 */
package com.drarirex.pt.e1.metadata.dataAccess.dataStructures;

import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBTable;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecDBRepository;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecData;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecErrorCode;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataStructures.IPOTEXT;
import com.drarirex.pt.e1.base.metadata.dataStructures.POTextType;
import com.drarirex.pt.e1.base.metadata.types.JDEDate;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.metadata.dataAccess.ColType;
import com.drarirex.pt.e1.metadata.dataAccess.SpecDataImpl;
import com.drarirex.pt.e1.metadata.dataAccess.SpecDatabaseService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class POTEXTDatabaseService extends SpecDatabaseService
{
	/**
	 * Every ColType is given this prefix. getFieldsWithColumnPrefix returns the names built with
	 * it, while the other getters use the bare names.
	 */
	private static final String COL_PREFIX = "PT";
	private static final JDBTable F98306_TABLE = new JDBTable("F98306");
	
	private static final ColType OBNM_FIELD = new ColType("OBNM", 22, COL_PREFIX, 0, 0);
	private static final ColType POTP_FIELD = new ColType("POTP", 1, COL_PREFIX, 0, 0);
	private static final ColType ITNUM_FIELD = new ColType("ITNUM", 9, COL_PREFIX, 0, 0);
	private static final ColType SQNUM_FIELD = new ColType("SQNUM", 9, COL_PREFIX, 0, 0);
	private static final ColType LNGP_FIELD = new ColType("LNGP", 2, COL_PREFIX, 0, 0);
	private static final ColType CRTU_FIELD = new ColType("CRTU", 2, COL_PREFIX, 0, 0);
	private static final ColType UPMJ_FIELD = new ColType("UPMJ", 11, COL_PREFIX, 0, 0);
	private static final ColType TDAY_FIELD = new ColType("TDAY", 9, COL_PREFIX, 0, 0);
	private static final ColType PGTX_FIELD = new ColType("PGTX", 2, COL_PREFIX, 0, 0);
	private static final ColType GKEY_FIELD = new ColType("GKEY", 2, COL_PREFIX, 0, 0);
	private static final ColType HELPID1_FIELD = new ColType("HELPID1", 7, COL_PREFIX, 0, 0);
	private static final ColType HFNAME_FIELD = new ColType("HFNAME", 2, COL_PREFIX, 0, 0);
	private static final ColType POTEXT_FIELD = new ColType("POTX", 2, COL_PREFIX, 0, 0);
	/**
	 * Order matters here. Each array built by the getters below is indexed like this one, so entry
	 * i of the names, types and decimals always describes the same column. The first five entries
	 * are the key columns used by newPKeyFieldMap.
	 */
	private static final ColType[] F98306_FIELDS = { OBNM_FIELD, POTP_FIELD, ITNUM_FIELD, SQNUM_FIELD,
		LNGP_FIELD, CRTU_FIELD, UPMJ_FIELD, TDAY_FIELD, PGTX_FIELD, GKEY_FIELD, HELPID1_FIELD,
		HFNAME_FIELD, POTEXT_FIELD };
	
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(POTEXTDatabaseService.class.getName());

	public JDBFieldAssignment newPKeyFieldMap(IMetaDataObject metaDataObject) throws JDESpecException
	{
		IPOTEXT potext = (IPOTEXT)metaDataObject;
		String templateName = potext.getTemplateName();
		// The text type is written as the decimal string of its short code. newSpecData later
		// compares that same form against "1", "2" and "3".
		String potextType = String.valueOf(potext.getTextType().toShort());
		tagMathNumeric itemNumber = createMathNumeric(potext.getItemNumber());
		tagMathNumeric sequenceNumber = createMathNumeric(potext.getSequenceNumber());
		String languagePref = potext.getLanguagePreference();

		try
		{
			JDBFieldAssignment potextKeyMap = new JDBFieldAssignment("OBNM", templateName);
			potextKeyMap.addField("POTP", potextType);
			potextKeyMap.addField("ITNUM", itemNumber);
			potextKeyMap.addField("SQNUM", sequenceNumber);
			potextKeyMap.addField("LNGP", languagePref);
			return potextKeyMap;
		}
		catch(JDBException e)
		{
			throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e);
		}
	}
	
	public String[] getFields()
	{
		// A fresh array is built on each call, unlike the shared arrays of the other spec
		// services, so a caller may change it without affecting later calls.
		String[] fields = new String[F98306_FIELDS.length];
		for(int i=0; i < F98306_FIELDS.length; i++)
		{
			fields[i] = F98306_FIELDS[i].getName();
		}
		return fields;
	}
	
	public int[] getFieldTypes()
	{
		int[] fieldTypes = new int[F98306_FIELDS.length];
		for(int i=0; i < F98306_FIELDS.length; i++)
		{
			fieldTypes[i] = F98306_FIELDS[i].getType();
		}
		return fieldTypes;
	}
	
	protected String[] getFieldsWithColumnPrefix()
	{
		String[] fields = new String[F98306_FIELDS.length];
		for(int i=0; i < F98306_FIELDS.length; i++)
		{
			fields[i] = F98306_FIELDS[i].getFullName();
		}
		return fields;
	}
	
	public int[] getFieldDisplayDecimals()
	{
		int[] colDisplayDecimal = new int[F98306_FIELDS.length];
		for( int i=0; i<F98306_FIELDS.length; i++)
		{
			colDisplayDecimal[i] = F98306_FIELDS[i].getDisplayDecimal();
		}
		return colDisplayDecimal;
	}
	
	public int[] getFieldFileDecimals()
	{
		int[] colFileDecimal = new int[F98306_FIELDS.length];
		for( int i=0; i<F98306_FIELDS.length; i++)
		{
			colFileDecimal[i] = F98306_FIELDS[i].getFileDecimal();
		}
		return colFileDecimal;
	}
	
	public JDBDatabaseObject getDatabaseObject()
	{
		return F98306_TABLE;
	}
	
	public String getBlobFieldName()
	{
		// Returns null because every POTEXT value has its own column in F98306, so there is no
		// blob column.
		return null;
	}
	
	public JdeSpecType getSpecType()
	{
		return JdeSpecType.POTEXT;
	}

	public JDBFieldMap newUpdateFieldMap(IMetaDataObject metaDataObject) throws JDESpecException
	{
		IPOTEXT potext = (IPOTEXT)metaDataObject;
		// This map holds only the non-key columns, from CRTU through POTX. The key columns come
		// from newPKeyFieldMap.
		JDBFieldAssignment potextFieldMap = new JDBFieldAssignment();

		try
		{
			// createdByUser
			potextFieldMap.addField(CRTU_FIELD.getName(), potext.getCreatedByUserString());
			// date
			JDEDate date = potext.getUpdatedDate();
			if(date != null)
			{
				potextFieldMap.addField(UPMJ_FIELD.getName(), 
					new SqlDate(date.getYear(), date.getMonth(), date.getDay()));
			}
			else
			{
				// A missing date still adds UPMJ with a null value, so the column stays part of
				// the update instead of being dropped.
				potextFieldMap.addField(UPMJ_FIELD.getName(), null);
			}
			// time
			potextFieldMap.addField(TDAY_FIELD.getName(), createMathNumeric(potext.getUpdatedTime()));
			// pageText
			potextFieldMap.addField(PGTX_FIELD.getName(), potext.getPageTextString());
			// glossaryKey
			potextFieldMap.addField(GKEY_FIELD.getName(), potext.getGlossaryOverride());
			// topicNumber
			potextFieldMap.addField(HELPID1_FIELD.getName(), new Long(potext.getTopicNumber()));
			// topicHelpFileName
			potextFieldMap.addField(HFNAME_FIELD.getName(), potext.getTopicHelpFileName());
			// POTextString
			potextFieldMap.addField(POTEXT_FIELD.getName(), potext.getPOTextString());

			// HELPID1 was added as a Long, which is the same type newSpecData unboxes when it
			// reads the row back.
			return potextFieldMap;
		}
		catch(JDBException e)
		{
			throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e);
		}
	}
	
	public JDESpecData newSpecData(JDBFieldMap specDataMap, JDESpecDBRepository specDBRepository) throws JDESpecException
	{
		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.METADATA,
				" Entering POTEXTDatabaseService.newSpecData().",
				null, null, null);
		}
		// A null row means nothing was found, so null is returned instead of an exception.
		if(specDataMap == null)
		{
			if (sE1Logger.isDebug())
			{
				sE1Logger.debug(JdeLogComponent.METADATA,
					" Exiting POTEXTDatabaseService.newSpecData() with no data.",
					null, null, null);
			}
			return null;
		}

		try
		{
			POTEXTImpl potext;
			// A null column among the trimmed or unboxed values raises NullPointerException, and a
			// value of an unexpected type raises ClassCastException. Both end up in the catch
			// below as SPEC_DATA_CREATE_FAILURE.
			String templateName = ((String)specDataMap.getValue(OBNM_FIELD.getName())).trim();
			String potextTypeString = ((String)specDataMap.getValue(POTP_FIELD.getName())).trim();
			int itemNumber = ((tagMathNumeric)specDataMap.getValue(ITNUM_FIELD.getName())).getIntValue();
			int sequenceNumber = ((tagMathNumeric)specDataMap.getValue(SQNUM_FIELD.getName())).getIntValue();
			// LNGP, PGTX and POTX are kept untrimmed, while OBNM, POTP, CRTU, GKEY and HFNAME have
			// surrounding whitespace trimmed.
			String languagePreference = (String)specDataMap.getValue(LNGP_FIELD.getName());
			String createdByUser = ((String)specDataMap.getValue(CRTU_FIELD.getName())).trim();
			SqlDate date = (SqlDate)specDataMap.getValue(UPMJ_FIELD.getName());
			tagMathNumeric time = (tagMathNumeric)specDataMap.getValue(TDAY_FIELD.getName());
			String pageText = (String)specDataMap.getValue(PGTX_FIELD.getName());
			String glossaryKey = ((String)specDataMap.getValue(GKEY_FIELD.getName())).trim();
			long topicNumber = ((Long)specDataMap.getValue(HELPID1_FIELD.getName())).longValue();
			String topicHelpFileName = ((String)specDataMap.getValue(HFNAME_FIELD.getName())).trim();
			String poTextString = (String)specDataMap.getValue(POTEXT_FIELD.getName());
			
			POTextType potextType = null;
			// Unknown text type values fall back to POTextType.COMMENT.
			if (!"1".equals(potextTypeString) && !"2".equals(potextTypeString) && !"3".equals(potextTypeString))
			{
				potextType = POTextType.COMMENT;
				if (sE1Logger.isDebug())
				{ 
					StringBuffer errorMsg= new StringBuffer(286);
					errorMsg.append("Retrieved undefined value (");
					errorMsg.append(potextTypeString);
					errorMsg.append(") for text type field for POTEXT spec from RDB. ");
					errorMsg.append("Setting the text type to the default POTextType.COMMENT.");
					sE1Logger.debug(JdeLogComponent.METADATA,errorMsg.toString(),null, null, null);
				}
			}
			else
			{
				// Only "1", "2" or "3" reach this point, so the Short parse cannot fail here.
				potextType = POTextType.getEnumFromNum(new Short(potextTypeString));
			}
			
			// Date and time may each be null. createDateTime then parses whichever part exists, or
			// returns null.
			Date dateTime = createDateTime(date, time);
			potext = new POTEXTImpl(templateName, potextType, itemNumber, sequenceNumber,
				languagePreference, createdByUser, dateTime, pageText, glossaryKey,
				topicNumber, topicHelpFileName, poTextString); 
			
			if (sE1Logger.isDebug())
			{
				sE1Logger.debug(JdeLogComponent.METADATA,
					"POTEXT spec = " + potext,
					null, null, null);
			}
			
			SpecDataImpl specData = new SpecDataImpl(potext, null);
			if (sE1Logger.isDebug())
			{
				sE1Logger.debug(JdeLogComponent.METADATA,
					" Exiting POTEXTDatabaseService.newSpecData() with data.",
					null, null, null);
			}
			return specData;
		}
		catch(Exception e)
		{
			// Catching Exception rather than only JDBException also turns casting, unboxing and
			// enum lookup failures into a JDESpecException.
			throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e);
		}
	}
	
	/**
	 * Method to combine the RDB date and time values into a Date object.
	 * 
	 * @param date
	 *            RDB date value
	 * @param time
	 *            RDB time value
	 * @return Date object
	 */
	static Date createDateTime(SqlDate date, tagMathNumeric time)
	{
		// The date part is appended first and the time part second, and this order must match the
		// MMddyyyyHHmmss pattern used when both are present.
		StringBuffer dateTimeString = new StringBuffer();
		SimpleDateFormat dateFormat = new SimpleDateFormat("MMddyyyy");
		Date dateTime;

		if(date != null)
		{
			// The date is rendered to eight MMddyyyy digits with this same formatter, before its
			// pattern may be changed below.
			dateTimeString.append(dateFormat.format(date.getCalendar().getTime()));
		}
		if(time != null)
		{
			// A value that is already six characters or longer is appended unchanged, and only
			// shorter ones are padded.
			String timeString = time.toString();
			// Pads a short time such as 93015 to 093015, read as 09:30:15. Zeros are added up to
			// six digits.
			for(int i = timeString.length(); i < 6; i++)
			{
				dateTimeString.append("0");
			}
			dateTimeString.append(timeString);
			// With a time alone, the string holds only the time digits, so the pattern switches to
			// HHmmss. If no time was given, the date pattern stays.
			dateFormat.applyPattern("HHmmss");
		}
		if(date != null && time != null)
		{
			// When both are present, eight date digits followed by a padded time such as 093015
			// give a 14-digit string, which is read with the combined pattern.
			dateFormat.applyPattern("MMddyyyyHHmmss");
		}

		try
		{
			// With neither date nor time the string is empty, so parse throws ParseException and
			// the result is null. SimpleDateFormat is lenient by default, so out-of-range parts
			// roll over rather than fail.
			dateTime = dateFormat.parse(dateTimeString.toString());
		}
		catch(ParseException e)
		{
			// An unparsable value yields a null date instead of failing.
			dateTime = null;
			if (sE1Logger.isDebug())
			{ 
				StringBuffer errorMsg= new StringBuffer(286);
				errorMsg.append("Unable to parse dateTime String ");
				errorMsg.append(dateTimeString.toString());
				errorMsg.append(" . Either the date or time field retrieved from RDB");
				errorMsg.append(" for POTEXT spec was invalid. Setting the dateTimeField");
				errorMsg.append(" in IPOTEXT to null.");
				sE1Logger.debug(JdeLogComponent.METADATA, errorMsg.toString(), null, null, null);			
			}
		}
		// The Date is in the JVM's default time zone, because the formatter is built without one.
		return dateTime;
	}
}
